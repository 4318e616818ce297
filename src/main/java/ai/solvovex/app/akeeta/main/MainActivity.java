/*
 * Hosts the bottom-tab navigation. It registers the push device listener, connects
 * BottomNavigationView to the NavController of the nav host fragment, and refuses tab switches
 * until the home fragment reports that its house setup succeeded. A destination listener records
 * the current destination id and notifies the fragment whose tag equals that id, if it implements
 * NavigationMenuListener. At startup, intent extras may open the invite dialog route. Leaving
 * requires two back presses within two seconds, after which the process is ended.
 */
package ai.solvovex.app.akeeta.main;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.CarrierHomeV1Fragment;
import ai.solvovex.app.akeeta.me.data.CarrierAccountRepository;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.push.CarrierPushManager;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.base.BoneCompatStatusBarActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.dorrovo.argracesdk.ArgUser;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

/**
 * Navigation Activity
 */
public class MainActivity extends BoneCompatStatusBarActivity {
    /**
     * Maximum gap in milliseconds between two back presses for the second press to exit.
     */
    private static final long PRESS_TIMES = 2000;
    /**
     * Starts at 0, so the first press always shows the toast.
     */
    private long mLastPressTimes = 0L;

    private MainViewModal viewModal;
    private NavController navController;
    /**
     * Last destination id seen by the listener; 0 until the first change. It is used to ignore
     * reselection and repeated callbacks.
     */
    private int curDestinationID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 注册设备推送监听
        CarrierPushManager.getInstance().registerDeviceListener(MainApplication.getMainApplication());

        // create() on the factory builds a new instance directly; the instance is not taken from
        // or stored in the activity's ViewModelStore.
        viewModal = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(MainViewModal.class);

        BottomNavigationView navView = findViewById(R.id.nav_view);

        // The container's host fragment holds the controller; its view has none yet during onCreate.
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Reselecting the current tab keeps it selected and does not navigate again.
                if (curDestinationID == item.getItemId()) {
                    return true;
                }

                // The home fragment is found by exact class among the fragments of the navigator's
                // manager. Returning false leaves the previously selected item highlighted.
                CarrierHomeV1Fragment coreHomeFragment = (CarrierHomeV1Fragment) findChildFragment(CarrierHomeV1Fragment.class);
                if (!coreHomeFragment.getInitNewHouseSuccess()) {
                    coreHomeFragment.showImproveFamilyInfoDialog();
                    return false;
                }

                // Navigates to the destination whose id equals the menu item id and reports
                // whether that succeeded.
                return NavigationUI.onNavDestinationSelected(item, navController);
            }
        });
        // A null tint list lets the icons show their own colours instead of a tint.
        navView.setItemIconTintList(null);
        // 导航栏被回收后移除目的地监听
        WeakReference<BottomNavigationView> weakReference = new WeakReference<>(navView);
        // The listener holds only a weak reference to the navigation view; once that view is
        // collected, the next destination change removes the listener.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                BottomNavigationView view = weakReference.get();
                if (view == null) {
                    navController.removeOnDestinationChangedListener(this);
                    return;
                }

                if (curDestinationID == destination.getId()) {
                    return;
                }
                curDestinationID = destination.getId();
                Collection<Fragment> fragments = getFragments();
                for (Fragment fragment : fragments) {
                    // MainTabFragmentNavigator tags each fragment with its destination id as a
                    // decimal string, so destination 42 matches tag "42". Only the first matching
                    // listener is notified.
                    String fragmentTag = String.valueOf(curDestinationID);
                    if (TextUtils.equals(fragment.getTag(), fragmentTag) && fragment instanceof NavigationMenuListener) {
                        ((NavigationMenuListener) fragment).onMenuChanged();
                        break;
                    }
                }
            }
        });

        // 处理邀请流程
        checkInvite();
    }

    /**
     * Handles two cases. With "houseId" in the extras, it fetches the user and opens the invite
     * dialog only when that user's id, as a string, equals "acceptUserId"; failures are ignored.
     * Otherwise, when "type" is "1", it opens the dialog at once and passes all extras through.
     */
    private void checkInvite() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("houseId")) {
            String houseName = bundle.getString("houseName");
            String houseId = bundle.getString("houseId");
            String shareUseId = bundle.getString("acceptUserId");
            String notificationContent = bundle.getString("content");
            CarrierAccountRepository.getInstance().getUserInfo().subscribe(new Consumer<ResponseModel<ArgUser>>() {
                @Override
                public void accept(ResponseModel<ArgUser> arg) throws Exception {
                    arg.handle(new DefaultOnModelCallback<ArgUser>() {
                        @Override
                        public void onSuccess(ArgUser data) {
                            if (String.valueOf(data.getId()).equals(shareUseId)) {
                                // Skips the dialog if the activity is already finishing when the
                                // result is handled.
                                if (!isFinishing()) {
                                    ARouter.getInstance().build("/family/inviteDialog")
                                            .withString("content", notificationContent)
                                            .withString("houseName", houseName)
                                            .withString("houseId", houseId)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            .navigation();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int status, String message) {
                        }
                    });
                }
            });
        } else if (bundle != null && "1".equals(bundle.getString("type"))) {
            ARouter.getInstance().build("/family/inviteDialog").with(bundle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms with the last press at 0 shows the toast and stores 10000.
        // A press at 11500 gives a gap of 1500, which is within the limit, so the app exits. A gap
        // of exactly 2000 also exits, because the test is strictly greater than.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastPressTimes > PRESS_TIMES) {
            ToastUtil.showToast(getString(R.string.press_again_exit, getString(R.string.app_name)));
            mLastPressTimes = currentTimeMillis;
        } else {
            // Shuts down the Tuya SDK, finishes the activity, and then ends the whole process with
            // status 1.
            TuyaHomeSdk.onDestroy();
            finish();
            System.exit(1);
        }
    }

    /**
     * Walks up the parent graphs and returns true if the destination itself or any ancestor has
     * the given id.
     */
    private boolean matchDestination(@NonNull NavDestination destination,
                                     @IdRes int destinationId) {
        NavDestination currentDestination = destination;
        while (currentDestination.getId() != destinationId
                && currentDestination.getParent() != null) {
            currentDestination = currentDestination.getParent();
        }
        return currentDestination.getId() == destinationId;
    }

    /**
     * Returns the tab fragment that the navigator last made primary, which is the tab currently
     * shown.
     */
    private Fragment getCurFragmentOfContent() {
        MainTabFragmentNavigator navigator = navController.getNavigatorProvider().getNavigator(MainTabFragmentNavigator.class);
        return navigator.getPrimaryNavigationFragment();
    }

    /**
     * getNavigator by class resolves through the class's Navigator.Name value, "fragment", so
     * these helpers reach whichever navigator is registered under that name.
     */
    private List<Fragment> getFragments() {
        MainTabFragmentNavigator navigator = navController.getNavigatorProvider().getNavigator(MainTabFragmentNavigator.class);
        return navigator.getFragments();
    }

    private Fragment findChildFragment(Class<?> clazz) {
        MainTabFragmentNavigator navigator = navController.getNavigatorProvider().getNavigator(MainTabFragmentNavigator.class);
        return navigator.getAddedFragmentByClass(clazz);
    }

    /**
     * Implemented by tab fragments that must react when their tab becomes the current destination.
     */
    public interface NavigationMenuListener {
        void onMenuChanged();
    }
}
