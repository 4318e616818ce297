/*
 * Takes the "fragment" navigator name so that tab switches hide and show fragments instead of
 * replacing them, which keeps each tab's fragment and view alive. navigate reuses a fragment found
 * by a tag equal to the destination id, or creates and adds one. It then hides the previous
 * primary fragment and makes the new one primary, without adding a fragment back-stack entry.
 * mBackStack is saved and restored with the navigator state, but navigate never adds to it, so
 * popBackStack returns false while it is empty. The remaining methods expose the manager's
 * fragments to MainActivity.
 */
package ai.solvovex.app.akeeta.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.util.ArrayDeque;
import java.util.List;

@Navigator.Name("fragment")
public class MainTabFragmentNavigator extends FragmentNavigator {

    private static final String KEY_BACK_STACK_IDS =
            "androidx-nav-fragment:navigator:backStackIds";
    /**
     * Destination ids of this navigator's back stack; in this class entries come only from
     * onRestoreState.
     */
    private ArrayDeque<Integer> mBackStack = new ArrayDeque<>();
    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private final Context mContext;

    public MainTabFragmentNavigator(
            @NonNull Context context,
            @NonNull FragmentManager fragmentManager,
            int containerId) {
        super(context, fragmentManager, containerId);
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    /**
     * Builds names such as "2-7" for index 2 and destination 7; popBackStack uses this to find the
     * transaction to pop.
     */
    private String generateStackName(int backStackIndex, int destId) {
        return backStackIndex + "-" + destId;
    }

    private static final String TAG = MainTabFragmentNavigator.class.getSimpleName();

    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // After the manager has saved its state, committing would throw, so the call is dropped
        // and null is returned.
        if (mFragmentManager.isStateSaved()) {
            Log.i(TAG, "Ignoring navigate() call: FragmentManager has already"
                    + " saved its state");
            return null;
        }
        String className = destination.getClassName();
        // A class name that starts with a dot is relative to the app package, so ".HomeFragment"
        // becomes the package name followed by ".HomeFragment".
        if (className.charAt(0) == '.') {
            className = mContext.getPackageName() + className;
        }
        final FragmentTransaction ft = mFragmentManager.beginTransaction();

        // -1 means an animation was not set. If any of the four is set, the unset ones become 0
        // (none), because setCustomAnimations always takes all four.
        int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
        int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
        int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
        int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            enterAnim = enterAnim != -1 ? enterAnim : 0;
            exitAnim = exitAnim != -1 ? exitAnim : 0;
            popEnterAnim = popEnterAnim != -1 ? popEnterAnim : 0;
            popExitAnim = popExitAnim != -1 ? popExitAnim : 0;
            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        // The previous primary is hidden, not removed, so its view and state survive until the
        // user returns to that tab.
        Fragment preFragment = mFragmentManager.getPrimaryNavigationFragment();

        if (preFragment != null) {
            ft.hide(preFragment);
        }
        // The destination id as a string serves as the lookup key here and as the tag MainActivity
        // matches against.
        String tag = String.valueOf(destination.getId());
        Fragment curFragment = mFragmentManager.findFragmentByTag(tag);
        if (curFragment == null) {
            // A fragment is created only on the first visit, so args from later navigations to the
            // same destination never reach it.
            curFragment = instantiateFragment(mContext, mFragmentManager, className, args);
            curFragment.setArguments(args);
            ft.add(mContainerId, curFragment, tag);
        }

        ft.show(curFragment);
        // The primary fragment is the one hidden on the next switch and the one MainActivity
        // treats as current.
        ft.setPrimaryNavigationFragment(curFragment);
        // The transaction is committed asynchronously and never added to the back stack, so the
        // back button does not undo a tab switch.
        ft.commit();
        return destination;
    }

    @Override
    public boolean popBackStack() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        if (mFragmentManager.isStateSaved()) {
            Log.i(TAG, "Ignoring popBackStack() call: FragmentManager has already"
                    + " saved its state");
            return false;
        }
        // Pops, inclusively, the transaction named from the current stack size and top id, then
        // removes that id from the deque.
        mFragmentManager.popBackStack(generateStackName(mBackStack.size(), mBackStack.peekLast()),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        mBackStack.removeLast();
        return true;
    }

    @Nullable
    @Override
    public Bundle onSaveState() {
        Bundle b = new Bundle();
        // Ids are copied in deque order, from head to tail, so restoring rebuilds the same order.
        int[] backStack = new int[mBackStack.size()];
        int index = 0;
        for (Integer id : mBackStack) {
            backStack[index++] = id;
        }
        b.putIntArray(KEY_BACK_STACK_IDS, backStack);
        return b;
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedState) {
        if (savedState != null) {
            int[] backStack = savedState.getIntArray(KEY_BACK_STACK_IDS);
            if (backStack != null) {
                // The deque is replaced only when the saved bundle actually holds an id array.
                mBackStack.clear();
                for (int destId : backStack) {
                    mBackStack.add(destId);
                }
            }
        }
    }

    /**
     * 获取当前的Fragment
     */
    public Fragment getPrimaryNavigationFragment() {
        return mFragmentManager.getPrimaryNavigationFragment();
    }

    public List<Fragment> getFragments() {
        return mFragmentManager.getFragments();
    }

    /**
     * Matches the exact runtime class, so subclasses do not match. It returns the first match in
     * the manager's order, or null if none is found.
     */
    public Fragment getAddedFragmentByClass(Class clazz) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment.getClass() == clazz) {
                return fragment;
            }
        }

        return null;
    }
}
