/*
 * Lists the devices of one product model in the current house and returns the one the user adds to
 * the calling screen. Callers build the start intent with buildStartIntent and start it for a
 * result. init reads the productModel extra and sets up the list. setupListener then wires the add
 * listener, observes the view model and starts the fetch, using the house id from the HOME_CONFIG
 * store. Tapping a device's add icon sets RESULT_OK with its name and roomName and finishes.
 */
package ai.solvovex.app.akeeta.scene.select;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivitySelectAddDevicesBinding;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.scene.entity.ArgSceneDeviceEntity;

public class CarrierDeviceSelectAddSceneActivity extends BoneImmersiveMvvmActivity<CarrierDeviceSelectAddViewModel, ActivitySelectAddDevicesBinding> {

    public static Intent buildStartIntent(String productModel) {
        // Built on the application context, so no activity is needed to make the intent.
        Intent intent = new Intent(MainApplication.getAppContext(), CarrierDeviceSelectAddSceneActivity.class);
        intent.putExtra("productModel", productModel);
        return intent;
    }

    /**
     * Stays null when init gets no bundle; when a bundle lacks the extra, it becomes empty.
     */
    String productModel;
    private CarrierDeviceSceneChooseAddAdapter adapter;
    private SPUtil spUtil;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_add_devices;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // The base activity passes the start intent's extras to init.
        if (bundle != null) {
            productModel = bundle.getString("productModel", "");
        }
        adapter = new CarrierDeviceSceneChooseAddAdapter(R.layout.item_zigbee_device_add);
        dataBinding.rvChooseAddDevice.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.rvChooseAddDevice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds an 8 dp gap below each row, converted to pixels.
                outRect.bottom = dp2px(8.0F);
            }
        });
        // The adapter shows this view when it has no rows.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_view_defence_add_device, null));
        dataBinding.rvChooseAddDevice.setAdapter(adapter);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
        // Uses the adapter created in init; if setupListener ran before init, this call would
        // fail.
        adapter.setOnDeviceAddClickedListener(new CarrierDeviceSceneChooseAddAdapter.OnDeviceAddClickedListener() {
            @Override
            public void onDeviceAdd(ArgSceneDeviceEntity device) {
                Intent intent = new Intent();
                intent.putExtra("name",device.getName());
                intent.putExtra("roomName",device.getRoomName());

                // Only the name and room go back; the picking screen reads them from the name and
                // roomName extras.
                setResult(RESULT_OK,intent);
                finish();

            }
        });
        // Each emission replaces the whole list through setNewInstance.
        viewModel.getSceneDeviceCanAddLiveData().observe(this, zigbeeDevices -> adapter.setNewInstance(zigbeeDevices));
        viewModel.fetchSceneDevice(productModel, getSpUtil().getString("CURRENT_HOUSE_ID"));
    }

    /**
     * The HOME_CONFIG store is opened lazily, on first use only.
     */
    private SPUtil getSpUtil() {
        if (spUtil == null) {
            spUtil = SPUtil.newInstance(this, "HOME_CONFIG");
        }
        return spUtil;
    }

}
