/*
 * Hosts the scene screen: a tab bar and pager with the manual and automatic scene lists as child
 * pages, a toolbar action that starts scene creation, and status bar styling applied through
 * MainActivity. setupListener builds all of this. onMenuChanged, required by
 * MainActivity.NavigationMenuListener, reapplies the status bar look.
 */
package ai.solvovex.app.akeeta.main.ui.intelligent;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.FragmentIntelligentBinding;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.main.ui.intelligent.adapter.CarrierFragmentPagerAdapter;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneConditionCategoryActivity;
import ai.solvovex.app.akeetabone.mvvm.BoneMvvmFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class CarrierIntelligentFragment extends BoneMvvmFragment<CarrierIntelligentViewModel, FragmentIntelligentBinding> implements MainActivity.NavigationMenuListener {
    /**
     * EventBus message string; CarrierAutoIntelligentFragment refetches its list when it receives
     * exactly this value.
     */
    public static final String REFRESH_SCENE_LIST = "refresh_scene_list";
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_intelligent;
    }

    @Override
    protected void init(@Nullable Bundle bundle) {

    }

    @Override
    protected void setupListener() {
        onMenuChanged();
        ((AppCompatActivity) getActivity()).setSupportActionBar(null);

        //初始化TabLayout的标题
        String[] sceneTab = getResources().getStringArray(R.array.array_scene_trigger_mode);
        for (int i = 0; i < sceneTab.length; i++) {
            dataBinding.tbScene.addTab(dataBinding.tbScene.newTab().setText(sceneTab[i]));
        }

        // 添加Fragment
        fragmentList.add(new CarrierManualIntelligentFragment());
        // The order matters: page 0 is manual and page 1 is automatic, matching the tab titles
        // array and the index check in the toolbar handler.
        fragmentList.add(new CarrierAutoIntelligentFragment());

        CarrierFragmentPagerAdapter fragmentPagerAdapter = new CarrierFragmentPagerAdapter(
                getChildFragmentManager(), fragmentList, sceneTab);
        dataBinding.vpScenePager.setAdapter(fragmentPagerAdapter);
        // TabLayout 关联 ViewPager
        dataBinding.tbScene.setupWithViewPager(dataBinding.vpScenePager);
        initObserveCallback();
        dataBinding.tbToolbar.setOptionOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CarrierSceneConditionCategoryActivity.class);
                intent.putExtra("createScene", true);
                // Selected tab 1 is the automatic page, so creation starts as "auto". Any other
                // position, including -1 when no tab is selected, gives "manual".
                intent.putExtra("sceneType", dataBinding.tbScene.getSelectedTabPosition() == 1 ? "auto" : "manual");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        removeObserveCallback();
        super.onDestroyView();
    }

    private void initObserveCallback() {
    }

    private void removeObserveCallback() {
    }


    private void switchStatusBarTheme() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.setImmersiveStatusBar(true, Color.WHITE);
        }
    }

    @Override
    public void onMenuChanged() {
        switchStatusBarTheme();
        // getActivity returns null once the fragment is detached, so the MainActivity casts are
        // skipped then. Otherwise the status bar placeholder stays visible, with dark icons on
        // white.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStatusBarPlaceGone(false);
            ((MainActivity) getActivity()).setStatusBarFontIconDark(true);
        }
    }
}
