/*
 * Serves pre-built fragments by position to a ViewPager. The page count comes from fragments, and
 * titles are read at the same position, so titles must be at least as long as fragments.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; titles[i] is the tab title of fragments[i].
 */
public class CarrierFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public CarrierFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Only the visible page reaches RESUMED; the other pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter calls this only when no fragment is
        // already attached for the position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException when titles is shorter than fragments.
        return titles[position];
    }
}
