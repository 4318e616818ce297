/*
 * Shows a swipeable introduction of three pages, with a row of dot indicators and an exit button.
 * The ViewPager2 is fed by GuideControlAdapter, which builds one GuideFragment per page from an
 * icon and a text resource passed as arguments. addPoint creates one dot per adapter item, and the
 * page-change callback enables the dot of the selected page and shows the exit button only on the
 * last page. The exit button opens the login screen or the main screen depending on login state,
 * then closes this activity.
 */
package ai.solvovex.app.akeeta.main;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.account.data.CarrierLoginRepository;
import ai.solvovex.app.akeeta.account.ui.login.CarrierLoginActivity;
import ai.solvovex.app.akeeta.databinding.ActivityGuideBinding;
import ai.solvovex.app.akeeta.databinding.FragmentGuideBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class CarrierGuideActivity extends BoneImmersiveMvvmActivity<BoneViewModel, ActivityGuideBinding> {

    /**
     * The pager receives its own separate adapter instance in init, so this field serves only for
     * getItemCount, which decides the dot count and the last page.
     */
    private GuideControlAdapter mAdapter;
    /**
     * Index of the dot that is currently enabled; it must stay in step with the pager's selected
     * page.
     */
    private int mPrePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // API 28 is the level that introduced layoutInDisplayCutoutMode; on older devices the
        // attributes are written back unchanged.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;//设置页面全屏显示
        }
        getWindow().setAttributes(lp);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//内容延伸到状态栏下
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        mAdapter = new GuideControlAdapter(this);
        dataBinding.viewPager.setAdapter(new GuideControlAdapter(this));
        dataBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // With three pages, the button shows only at position 2 and is GONE elsewhere.
                dataBinding.btnExit.setVisibility(position == mAdapter.getItemCount() - 1 ? View.VISIBLE : View.GONE);
                //切换滑动点
                if (mPrePosition != position) {
                    // Relies on addPoint having added one dot per page in page order. For example,
                    // swiping from page 0 to page 1 enables dot 1, disables dot 0 and stores 1.
                    dataBinding.pointController.getChildAt(position).setEnabled(true);
                    dataBinding.pointController.getChildAt(mPrePosition).setEnabled(false);
                    mPrePosition = position;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
        addPoint();
    }

    /**
     * Rebuilds the indicator row: it clears the container, adds one dot per page with 6dp margins
     * on each side, enables only the first dot, and resets mPrePosition to 0 so the callback and
     * the dots agree.
     */
    private void addPoint() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp2px(6f);
        params.rightMargin = dp2px(6f);
        dataBinding.pointController.removeAllViews();
        mPrePosition = 0;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ImageView iv = new ImageView(getApplicationContext());
            iv.setBackgroundResource(R.drawable.selector_point);
            iv.setEnabled(mPrePosition == i);
            dataBinding.pointController.addView(iv, params);
        }

    }

    @Override
    protected void setupListener() {

        // A user who is neither logged in nor has a cached login goes to the login screen; anyone
        // else goes to MainActivity. finish() removes the guide from the back stack either way.
        dataBinding.btnExit.setOnClickListener(v -> {
            boolean login = CarrierLoginRepository.getInstance().isLoggedIn();
            if (!login && !CarrierLoginRepository.getInstance().cacheLoginAvailable()) {
                startActivity(CarrierLoginActivity.buildStartIntent());
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        });
    }

    public static class GuideFragment extends BoneMvvmFragment<BoneSubViewModel, FragmentGuideBinding> {

        /**
         * Puts both resource ids into the arguments under the keys that init reads; pages built
         * with the plain constructor would have no arguments and so no icon or text.
         */
        public static GuideFragment getInstance(int iconResId, int textResId) {
            Bundle bundle = new Bundle();
            bundle.putInt("iconResId", iconResId);
            bundle.putInt("textResId", textResId);
            GuideFragment fragment = new GuideFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected void init(Bundle bundle) {
            super.init(bundle);
            // The arguments bundle from getInstance is read, so the icon and text are set only
            // when arguments are present.
            if (bundle != null) {
                dataBinding.icon.setImageResource(bundle.getInt("iconResId"));
                dataBinding.text1.setText(bundle.getInt("textResId"));
            }
        }

        @Override
        protected int getContentViewId() {
            return R.layout.fragment_guide;
        }

        @Override
        protected void setupListener() {

        }

    }

    /**
     * Supplies three pre-built pages in fixed order; getItemCount drives both the pager and the
     * number of dots.
     */
    public static class GuideControlAdapter extends FragmentStateAdapter {
        private List<GuideFragment> mFragments = new ArrayList<>();

        public GuideControlAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            mFragments.add(GuideFragment.getInstance(R.mipmap.bg_guide_01, R.string.guide_01));
            mFragments.add(GuideFragment.getInstance(R.mipmap.bg_guide_02, R.string.guide_02));
            mFragments.add(GuideFragment.getInstance(R.mipmap.bg_guide_03, R.string.guide_03));
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The position runs from 0 to 2 and indexes the list built in the constructor.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

    }
}
