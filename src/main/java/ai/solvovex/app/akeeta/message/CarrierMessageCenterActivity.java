/*
 * Message center screen that shows a device-alert tab and a system-message tab over a ViewPager2,
 * with each tab drawn from a custom view that holds a title and a red dot. init sets the adapter,
 * adds a listener that restyles the tab title on selection, lets TabLayoutMediator build the
 * custom tab views, and then sets each red dot from the unread counts kept by
 * CarrierMessageStateHelper. The dot updates must come after the mediator attaches, because
 * toggleRodDot reads the tab's custom view. The activity is registered on the EventBus only
 * between onResume and onPause.
 */
package ai.solvovex.app.akeeta.message;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityMessageCenterBinding;
import ai.solvovex.app.akeeta.events.MessageEvent;
import ai.solvovex.app.akeeta.helper.CarrierMessageStateHelper;
import ai.solvovex.app.akeeta.me.CarrierUserCenterViewModel;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarrierMessageCenterActivity extends BoneImmersiveMvvmActivity<CarrierUserCenterViewModel,
        ActivityMessageCenterBinding> {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void init(Bundle bundle) {
        //状态栏
        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        TabLayout tabLayout = dataBinding.tabLayout;
        // The adapter has to be on the ViewPager2 before TabLayoutMediator.attach runs, because
        // attach throws an IllegalStateException when the pager has no adapter.
        dataBinding.viewPager.setAdapter(new TabContentAdapter(this));
        // The listener is added before the mediator attaches, so the select() calls made while the
        // tabs are configured already restyle their titles.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                toggleOnTebItem(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                toggleOnTebItem(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        new TabLayoutMediator(tabLayout, dataBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                LogUtils.d(tab.getTag(), position);
                // Position 0 gets the device-alert title and every other position gets the
                // system-message title, which matches the type 0 and type 1 fragments in
                // TabContentAdapter.
                View itemView = getItemView(position == 0 ? R.string.message_device : R.string.message_system);
                tab.setCustomView(itemView).select();
            }
        }).attach();
        // 0 设备告警 1 系统消息
        dataBinding.viewPager.setCurrentItem(0);

        // 状态改变
        toggleRodDot(0, CarrierMessageStateHelper.getInstance(getApplication()).getCount(0) <= 0);
        // Each flag is count <= 0, and toggleRodDot hides the dot when the flag is true. A count
        // of 3 gives false and a visible dot. A count of 0 gives true and an invisible dot.
        toggleRodDot(1, CarrierMessageStateHelper.getInstance(getApplication()).getCount(1) <= 0);
    }

    /**
     * Tabs without a custom view are skipped. A selected tab gets bold type and the first colour,
     * and an unselected tab gets default type and the second colour.
     */
    private void toggleOnTebItem(TabLayout.Tab tab, boolean selected) {
        View itemView = tab.getCustomView();
        if (itemView == null) {
            return;
        }
        // This relies on layout_message_tab_item having a TextView with the android.R.id.title id,
        // the same view that getItemView fills in.
        TextView tabTitle = itemView.findViewById(android.R.id.title);
        tabTitle.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        @ColorInt int tabTitleColor = getResColor(selected ? R.color.color_FF181818 : R.color.colorBlackAlpha40);
        tabTitle.setTextColor(tabTitleColor);
    }


    private View getItemView(@StringRes int titleRes) {
        // Because the inflate call is given a null parent, the layout parameters on the XML root
        // are ignored and TabLayout applies its own.
        View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_message_tab_item, null);
        TextView tabTitle = itemView.findViewById(android.R.id.title);
        tabTitle.setText(titleRes);
        tabTitle.setFocusable(true);
        return itemView;
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is paired with the unregister in onPause, so events reach this screen
        // only while it is in the foreground. EventBus throws if the same subscriber is registered
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置圆点显示状态
     */
    public void toggleRodDot(int position, boolean show) {
        // A position with no tab returns null, and the method then does nothing.
        TabLayout.Tab tab = dataBinding.tabLayout.getTabAt(position);
        if (tab == null) {
            return;
        }
        View itemView = tab.getCustomView();
        if (itemView != null) {
            View redDot = itemView.findViewById(R.id.red_dot);
            // Logs whether the dot is hidden before it is changed.
            LogUtils.d("redDot", position, redDot.getVisibility() == View.INVISIBLE);
            redDot.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        } else {
            LogUtils.d("tab.getCustomView() == null");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }


    /**
     * 页面容器
     */
    public static class TabContentAdapter extends FragmentStateAdapter {
        /**
         * Both fragments are built once in the constructor, and createFragment hands back those
         * same instances instead of making new ones.
         */
        private List<Fragment> mFragments = new ArrayList<>();

        public TabContentAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            CarrierMessageListFragment mDeviceFragmentListFragment = new CarrierMessageListFragment();
            CarrierMessageListFragment mSystemFragmentListFragment = new CarrierMessageListFragment();
            Bundle bundle1 = new Bundle();
            Bundle bundle2 = new Bundle();
            // The "type" argument tells each list fragment which kind of message to show: 0 for
            // device alerts and 1 for system alerts.
            bundle1.putInt("type", 0);//设备告警
            bundle2.putInt("type", 1);//系统告警
            mDeviceFragmentListFragment.setArguments(bundle1);
            mSystemFragmentListFragment.setArguments(bundle2);
            mFragments.add(mDeviceFragmentListFragment);//设备信息列表
            mFragments.add(mSystemFragmentListFragment);//系统消息列表
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Only positions 0 and 1 are valid here, and any other index throws
            // IndexOutOfBoundsException.
            return mFragments.get(position);
        }


        @Override
        public int getItemCount() {
            return mFragments.size();
        }

        /**
         * The request code and data are forwarded to every fragment, and each one is always given
         * RESULT_OK.
         */
        public void notifyOnActivityResult(int requestCode, Intent data) {
            for (Fragment fragment : mFragments) {
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
            }
        }
    }
}
