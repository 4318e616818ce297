/*
 * Shows a gas-linkage scene screen built from a list of four row models bound to the layout. On
 * start it moves the toolbar below the status bar and binds the initial rows. Tapping the
 * linkage-device row opens the device picker for the NewGasDetector product model. A successful
 * pick rebuilds the list with the chosen device's name and room in the first row, while the other
 * three rows keep their fixed values. The toolbar's option button is routed to this activity's
 * onClick.
 */
package ai.solvovex.app.akeeta.scene.gas;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityGasLinkageBinding;
import ai.solvovex.app.akeeta.scene.data.CarrierItemSceneRightModel;
import ai.solvovex.app.akeeta.scene.select.CarrierDeviceSelectAddSceneActivity;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class CarrierGasLinkageActivity extends BoneImmersiveMvvmActivity<CarrierGasLinkageViewModel, ActivityGasLinkageBinding> implements View.OnClickListener {

    /**
     * Ties the picker's result back to onActivityResult; results that carry any other request code
     * are ignored there.
     */
    private final int REQUEST_CODE_SWITCH_DEVICE = 257;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gas_linkage;
    }

    @Override
    protected void init(Bundle bundle) {
        // The cast assumes the toolbar's parent is a RelativeLayout; the top margin equals the
        // status-bar height, so the toolbar sits below the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dataBinding.tbToolbar.getLayoutParams();
        lp.topMargin = getStatusBarHeight();
        dataBinding.tbToolbar.setLayoutParams(lp);
        setImmersiveStatusBar(false);
        ArrayList<CarrierItemSceneRightModel> list = new ArrayList<>();
        //传感器
        list.add(new CarrierItemSceneRightModel(1, "", ""));
        list.add(new CarrierItemSceneRightModel(0, "", ""));
        list.add(new CarrierItemSceneRightModel(0, "", ""));
        list.add(new CarrierItemSceneRightModel(2, "ALEX的燃气阀", "二楼厨房"));

        // Setting a new list through the binding redraws all rows.
        dataBinding.setItemSceneRightEntitys(list);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
        dataBinding.tbToolbar.setOptionOnClickListener(this);

        //设备联动
        dataBinding.itemSceneRightCondition.sceneLinkageDevice.setOnClickListener(v -> {
            // The picker returns the chosen device in the name and roomName extras.
            startActivityForResult(CarrierDeviceSelectAddSceneActivity.buildStartIntent("NewGasDetector")
                    , REQUEST_CODE_SWITCH_DEVICE);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, another request code or null data leaves the rows as they are.
        if (requestCode == REQUEST_CODE_SWITCH_DEVICE && resultCode == RESULT_OK && data != null) {
            ArrayList<CarrierItemSceneRightModel> list = new ArrayList<>();
            //传感器
            list.add(new CarrierItemSceneRightModel(2, data.getStringExtra("name"), data.getStringExtra("roomName")));
            list.add(new CarrierItemSceneRightModel(0, "", ""));
            list.add(new CarrierItemSceneRightModel(0, "", ""));
            list.add(new CarrierItemSceneRightModel(2, "ALEX的燃气阀", "二楼厨房"));

            dataBinding.setItemSceneRightEntitys(list);
        }

    }

    @Override
    public void onClick(View v) {
        // This activity is set as the listener only for the toolbar option, so only that button
        // reaches this method.
        saveGasLinkage();
    }

    private void saveGasLinkage(){

    }
}
