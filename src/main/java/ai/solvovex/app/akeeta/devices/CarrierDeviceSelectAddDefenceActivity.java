/*
 * Screen for adding devices to the defence list. init builds the adapter and list. setupListener
 * wires the add callback, observes the candidate list and the add result, and then requests the
 * first list of candidates. A tap on a row's add icon sends its device id to the view model. A
 * successful add reloads the candidates, posts a DefenceDeviceChangeEvent on EventBus for
 * subscribers elsewhere and shows a toast; a failure shows a toast only.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivitySelectAddDefenceDevicesBinding;
import ai.solvovex.app.akeeta.events.DefenceDeviceChangeEvent;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrovo.argracesdk.family.entity.ArgDefenceDevices;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 布防名单-添加设备界面
 */
public class CarrierDeviceSelectAddDefenceActivity extends BoneImmersiveMvvmActivity<CarrierDeviceSelectAddDefenceViewModel,
        ActivitySelectAddDefenceDevicesBinding> {

    /**
     * setupListener registers the add listener on this adapter, so it must be created in init
     * first.
     */
    private CarrierDeviceDefenceChooseAddAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_add_defence_devices;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        adapter = new CarrierDeviceDefenceChooseAddAdapter(R.layout.item_zigbee_device_add);
        dataBinding.rvChooseAddDevice.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.rvChooseAddDevice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds an 8 dp gap below every row, the last one included.
                outRect.bottom = dp2px(8);
            }
        });

        // The adapter shows this view whenever the candidate list is empty.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_view_defence_add_device, null));

        dataBinding.rvChooseAddDevice.setAdapter(adapter);
    }

    @Override
    protected void setupListener() {

        setupToolbar(dataBinding.tbToolbar, false, v -> finish());

        adapter.setOnDeviceAddClickedListener(new CarrierDeviceDefenceChooseAddAdapter.OnDeviceAddClickedListener() {
            @Override
            public void onDeviceAdd(ArgDefenceDevices defenceDevices) {
                viewModel.addDefenceDevice(defenceDevices.getDeviceId());
            }
        });

        viewModel.getDefenceDeviceCanAddLiveData().observe(this, new Observer<List<ArgDefenceDevices>>() {
            @Override
            public void onChanged(List<ArgDefenceDevices> canAddDevices) {
                // setNewInstance replaces the whole list, so each reload shows exactly the latest
                // candidates.
                adapter.setNewInstance(canAddDevices);
            }
        });

        viewModel.getAddDefenceDeviceResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    //添加成功 重新获取可以添加的布防设备
                    viewModel.getDefenceDevicesCanAdd();
                    // The reloaded list arrives through the candidate observer above, not here.
                    EventBus.getDefault().post(new DefenceDeviceChangeEvent());
                    ToastUtil.showToast(R.string.add_device_success);
                } else {
                    ToastUtil.showToast(R.string.add_device_failed);
                }
            }
        });

        // Called after both observers are registered, so the first list reaches the adapter
        // through the observer above.
        viewModel.getDefenceDevicesCanAdd();
    }
}
