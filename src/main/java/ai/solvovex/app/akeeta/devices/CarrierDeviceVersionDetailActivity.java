/*
 * Shows a device's pending firmware version and description, and forwards to the update screen.
 * init injects the route extras into the fields. setupListener puts upgrade_version into the title
 * and upgrade_desc into the description. A tap on update opens "/device/update" for a result under
 * requestCode, and whatever that screen returns is passed back to this activity's caller before it
 * closes.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceVersionDetailBinding;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public class CarrierDeviceVersionDetailActivity extends BoneImmersiveMvvmActivity<RxBaseViewModel, ActivityDeviceVersionDetailBinding> implements View.OnClickListener {
    String deviceId;
    String upgrade_version;
    String current_version;
    int size;
    String upgrade_desc;
    int module_type;
    int upgrade_status;
    int requestCode;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_version_detail;
    }

    @Override
    protected void init(Bundle bundle) {
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> {
            finish();
        });
        dataBinding.tvTitle.setText(getString(R.string.device_update_find_new_version, upgrade_version));
        dataBinding.tvDescription.setText(getString(R.string.device_upgrade_description, upgrade_desc));
        dataBinding.tvUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Extras are passed under new keys: module_type as "moduleType", current_version as
        // "currVersion", upgrade_version as "newVersion" and upgrade_status as "updateStatus".
        ARouter.getInstance().build("/device/update")
                .withString("deviceId", deviceId)
                .withInt("moduleType", module_type)
                .withString("currVersion", current_version)
                .withString("newVersion", upgrade_version)
                .withInt("updateStatus", upgrade_status)
                .navigation(this,requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the update screen, including a cancel, is relayed to this screen's
        // caller with its data, so the caller sees the update outcome directly; the requestCode
        // parameter here hides the field of the same name.
        setResult(resultCode,data);
        finish();
    }
}
