/*
 * Supplies a ViewPager2 with two pages: devices at position 0 and rooms at any other position. It
 * also forwards activity results to the page fragments it tracks.
 */
package ai.solvovex.app.akeeta.main.ui.home;

import ai.solvovex.app.akeeta.main.ui.home.tabs.CarrierHomeDevicesFragment;
import ai.solvovex.app.akeeta.main.ui.home.tabs.CarrierHomeRoomsFragment;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeTabContentAdapter extends FragmentStateAdapter {

    /**
     * The latest fragment instances; createFragment creates a fresh instance and stores it here,
     * and index 0 is devices, 1 is rooms.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    public HomeTabContentAdapter(@NonNull Fragment fragment) {
        super(fragment);
        init();
    }

    public HomeTabContentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        init();
    }

    /**
     * Seeds the list so getItemCount returns 2 before any page exists, and so the set call in
     * createFragment has an index to replace.
     */
    private void init() {
        mFragments.add(new CarrierHomeDevicesFragment());
        mFragments.add(new CarrierHomeRoomsFragment());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each call stores its new instance, so notifyOnActivityResult reaches the one most
        // recently created for that position.
        Fragment fragment = position == 0 ? new CarrierHomeDevicesFragment() : new CarrierHomeRoomsFragment();
        mFragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }

    /**
     * 通知页面返回的结果数据
     */
    public void notifyOnActivityResult(int requestCode, Intent data) {
        // Every tracked fragment receives the result with RESULT_OK, whichever page started the
        // request.
        for (Fragment fragment : mFragments) {
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        }
    }
}
