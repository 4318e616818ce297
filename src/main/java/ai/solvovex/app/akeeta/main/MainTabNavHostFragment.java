package ai.solvovex.app.akeeta.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Nav host of MainActivity: registers MainTabFragmentNavigator under "fragment", so the tabs are
 * shown and hidden instead of replaced.
 */
public class MainTabNavHostFragment extends NavHostFragment {

    @NonNull
    @Override
    protected Navigator<? extends FragmentNavigator.Destination> createFragmentNavigator() {
        // Both 0 and NO_ID mean the fragment has no id of its own; in that case the library's
        // container id is used.
        int containerId = getId() != 0 && getId() != View.NO_ID ? getId() : androidx.navigation.fragment.R.id.nav_host_fragment_container;
        return new MainTabFragmentNavigator(requireContext(), getChildFragmentManager(), containerId);
    }
}
