/*
 * Shows a water-leak linkage scene screen: on start it binds a fixed four-item list of scene
 * entries to the layout, and tapping the linkage device row opens a device picker. When the picker
 * returns a device, onActivityResult builds a new four-item list headed by that device's name and
 * room and rebinds it, replacing the earlier list. The toolbar's back action finishes the screen,
 * and its option button reaches saveWaterLinkage through onClick.
 */
package ai.solvovex.app.akeeta.scene.water;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityWaterLinkageBinding;
import ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel;
import ai.solvovex.app.akeeta.scene.select.CarrierDeviceSelectAddSceneActivity;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;

public class CarrierWaterLinkageActivity extends BoneImmersiveMvvmActivity<CarrierWaterLinkageViewModel, ActivityWaterLinkageBinding> implements View.OnClickListener {

    /**
     * Links the picker launched from the linkage device row to the result check in
     * onActivityResult, so both places must use this same value.
     */
    private final int REQUEST_CODE_SWITCH_DEVICE = 0x101;

    @Override
    protected void init(Bundle bundle) {
        // 设置状态栏高度
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) dataBinding.tbToolbar.getLayoutParams();
        // Pushes the toolbar down by the status bar height so that on this immersive screen it is
        // not drawn under the status bar.
        toolbarLayoutParams.topMargin = getStatusBarHeight();
        dataBinding.tbToolbar.setLayoutParams(toolbarLayoutParams);
        setImmersiveStatusBar(false);

        ArrayList<CarrierItemSceneRightModel> mItemSceneRightEntities = new ArrayList<>();

        CarrierItemSceneRightModel itemSceneRightEntity = new CarrierItemSceneRightModel(1, "", "");
        mItemSceneRightEntities.add(itemSceneRightEntity);

        CarrierItemSceneRightModel itemSceneRightEntity1 = new CarrierItemSceneRightModel(0, "", "");
        mItemSceneRightEntities.add(itemSceneRightEntity1);

        CarrierItemSceneRightModel itemSceneRightEntity4 = new CarrierItemSceneRightModel(0, "", "");
        mItemSceneRightEntities.add(itemSceneRightEntity4);

        CarrierItemSceneRightModel itemSceneRightEntity3 = new CarrierItemSceneRightModel(2, "Lina的水浸联动阀", "二楼厨房");
        mItemSceneRightEntities.add(itemSceneRightEntity3);

        // Binding hands the entries to the layout in this order, and a later picker result
        // replaces the whole list rather than editing it.
        dataBinding.setItemSceneRightEntitys(mItemSceneRightEntities);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_water_linkage;
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, (view) -> {
            finish();
        });
        dataBinding.tbToolbar.setOptionOnClickListener(this);

        dataBinding.itemSceneRightCondition.sceneLinkageDevice.setOnClickListener((view) -> {
            // Passes the string "tyflooddetector" to the picker and waits for its result under
            // REQUEST_CODE_SWITCH_DEVICE.
            startActivityForResult(CarrierDeviceSelectAddSceneActivity.buildStartIntent("tyflooddetector"), REQUEST_CODE_SWITCH_DEVICE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips cancelled picks, other request codes and a null Intent, which would make the
        // getStringExtra calls below fail.
        if (requestCode == REQUEST_CODE_SWITCH_DEVICE && resultCode == RESULT_OK && null != data) {
            LogUtils.d("当前的设备信息===" + data.getStringExtra("name"));

            ArrayList<CarrierItemSceneRightModel> mItemSceneRightEntities = new ArrayList<>();
            // The picked device's "name" and "roomName" extras fill the first entry, and a missing
            // extra arrives as null.
            CarrierItemSceneRightModel itemSceneRightEntity3 = new CarrierItemSceneRightModel(2, data.getStringExtra("name"), data.getStringExtra("roomName"));
            mItemSceneRightEntities.add(itemSceneRightEntity3);

            CarrierItemSceneRightModel itemSceneRightEntity1 = new CarrierItemSceneRightModel(0, "", "");
            mItemSceneRightEntities.add(itemSceneRightEntity1);

            CarrierItemSceneRightModel itemSceneRightEntity4 = new CarrierItemSceneRightModel(0, "", "");
            mItemSceneRightEntities.add(itemSceneRightEntity4);

            CarrierItemSceneRightModel itemSceneRightEntity6 = new CarrierItemSceneRightModel(2, "Lina的燃气阀", "二楼厨房");
            mItemSceneRightEntities.add(itemSceneRightEntity6);
            dataBinding.setItemSceneRightEntitys(mItemSceneRightEntities);
        }
    }

    @Override
    public void onClick(View view) {
        saveWaterLinkage();
    }

    private void saveWaterLinkage() {

    }
}
