/*
 * Shows the devices of the current house that can be picked for a scene condition or action, and
 * opens the property list for the tapped device. init reads the scene extras, takes the house id
 * from the family repository, shows loading and asks the view model to load devices. setupListener
 * observes the result and either fills the adapter or shows an empty or error hint. The list kept
 * from a successful load is what item clicks index into, and an EventBus close tag can finish the
 * screen from elsewhere.
 */
package ai.solvovex.app.akeeta.scene.device;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.databinding.ActivitySceneDeviceListBinding;
import ai.solvovex.app.akeeta.scene.device.adapter.CarrierSceneDeviceListAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;

import com.dorrovo.argracesdk.device.entity.ArgDevice;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarrierSceneDeviceListActivity extends BoneImmersiveMvvmActivity<CarrierSceneDeviceListViewModel, ActivitySceneDeviceListBinding> {
    private String sceneType;               // 场景类型
    private CarrierSceneDeviceListAdapter adapter;
    /**
     * Set only when a load returns at least one device. It stays null after an empty or failed
     * load, which is the case the click handler checks before indexing.
     */
    private List<ArgDevice> deviceList;
    private boolean isCreateScene;
    private int conditionOrAction;  // 1:条件；其他:动作
    private String houseId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scene_device_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        sceneType = getIntent().getStringExtra("sceneType");
        isCreateScene = getIntent().getBooleanExtra("createScene", false);
        // Defaults to 1 when the extra is missing, and is passed unchanged both to the view model
        // and to the next screen.
        conditionOrAction = getIntent().getIntExtra("conditionOrAction", 1);
        houseId = CarrierFamilyRepository.getInstance().getHouseId();

        showLoading();

        // The view model posts its result to LiveData, and LiveData hands its latest value to an
        // observer added later. The result is therefore not lost if it arrives before the observer
        // in setupListener is registered.
        viewModel.loadDevices(houseId, conditionOrAction);

        adapter = new CarrierSceneDeviceListAdapter(this);
        dataBinding.listviewDevice.setAdapter(adapter);
        dataBinding.listviewDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (deviceList == null || deviceList.get(position) == null) {
                    return;
                }
                Intent intent = new Intent(CarrierSceneDeviceListActivity.this, CarrierSceneDevicePropertyListActivity.class);
                // All incoming extras are copied first. The scene flags and the tapped device's
                // product key and placeholder id are then set on top, overriding any keys with the
                // same name.
                intent.putExtras(getIntent().getExtras());
                intent.putExtra("createScene", isCreateScene);
                intent.putExtra("sceneType", sceneType);
                intent.putExtra("productKey", deviceList.get(position).getProductKey());
                intent.putExtra("placeHolderId", deviceList.get(position).getPlaceHolderId());
                intent.putExtra("conditionOrAction", conditionOrAction);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewModel.getDevices().observe(this, new Observer<ResponseModel<List<ArgDevice>>>() {
            @Override
            public void onChanged(ResponseModel<List<ArgDevice>> argDevices) {
                argDevices.handle(new ResponseCallback<List<ArgDevice>>() {
                    @Override
                    public void onSuccess(List<ArgDevice> devices) {
                        hideLoading();
                        // A null or empty list counts as no devices: the list view is hidden and
                        // the no-device hint is shown in its place.
                        if (devices != null && devices.size() > 0) {
                            deviceList = devices;
                            adapter.refreshData(devices);
                        } else {
                            dataBinding.llNoDataDefault.setVisibility(View.VISIBLE);
                            dataBinding.listviewDevice.setVisibility(View.GONE);
                            dataBinding.ivHint.setImageResource(R.mipmap.ic_no_data_default);
                            dataBinding.tvHint.setText(R.string.no_device);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        hideLoading();
                        dataBinding.llNoDataDefault.setVisibility(View.VISIBLE);
                        dataBinding.listviewDevice.setVisibility(View.GONE);
                        dataBinding.ivHint.setImageResource(R.mipmap.ic_server_error);
                        dataBinding.tvHint.setText(R.string.data_acquisition_failed);
                    }
                });
            }
        });
    }

    /**
     * Every activity registered on the default bus with this handler, including the property list
     * screen, finishes when the string "activity.close" is posted. Empty tags and other strings
     * are ignored.
     */
    @Subscribe
    public void onHandler(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        switch (tag) {
            case "activity.close":
                finish();
                break;
            default:
                break;
        }
    }
}
