/*
 * Lists the properties of one product that can serve as a scene condition or action, and opens the
 * editor for the tapped one. init reads the product key, placeholder id and scene extras, then
 * asks the view model for condition or action properties. setupListener builds the adapter,
 * observes the property list and handles clicks. Only the child properties of the first returned
 * property group are shown and kept for clicks. Like the device list screen, it finishes when
 * "activity.close" is posted on EventBus.
 */
package ai.solvovex.app.akeeta.scene.device;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivitySceneDevicePropertyListBinding;
import ai.solvovex.app.akeeta.scene.device.adapter.CarrierScenePropertyListAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;

import com.dorrovo.argracesdk.scene.entity.ArgDeviceChildProperty;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceProperty;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarrierSceneDevicePropertyListActivity extends BoneImmersiveMvvmActivity<CarrierSceneDevicePropertyListViewModel, ActivitySceneDevicePropertyListBinding> implements View.OnClickListener {
    private String sceneType;               // 场景类型
    private CarrierScenePropertyListAdapter adapter;
    /**
     * Child properties of the first property group in the latest non-empty result; clicks index
     * into this list by position.
     */
    private List<ArgDeviceChildProperty> list;
    private boolean isCreateScene;
    private String productKey;
    private String placeHolderId;
    private int conditionOrAction;  // 1:条件；其他:动作

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scene_device_property_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        isCreateScene = getIntent().getBooleanExtra("createScene",false);
        productKey = getIntent().getStringExtra("productKey");
        placeHolderId = getIntent().getStringExtra("placeHolderId");
        conditionOrAction = getIntent().getIntExtra("conditionOrAction", 1);
        // Defaults to 1 when the extra is missing, so condition properties are requested; any
        // other value requests action properties.
        if (conditionOrAction == 1) {
            // Exceptions thrown while starting the condition request are printed here instead of
            // propagating out of init.
            try {
                viewModel.fetchProductConditionPropertys(productKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {// 任务属性
            viewModel.fetchProductActionPropertys(productKey);
        }
    }

    @Override
    protected void setupListener() {
        adapter = new CarrierScenePropertyListAdapter(this);
        dataBinding.listviewProperty.setAdapter(adapter);
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewModel.getDevicePropertyList().observe(this, new Observer<List<ArgDeviceProperty>>() {
            @Override
            public void onChanged(List<ArgDeviceProperty> devicePropertyList) {
                // A null or empty result leaves the previous children in list, and the adapter is
                // refreshed with them again.
                if (devicePropertyList != null && devicePropertyList.size() > 0) {
                    list = devicePropertyList.get(0).getChildPropertyList();
                }
                adapter.refreshData(list);
            }
        });
        dataBinding.listviewProperty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception while reading the tapped child or building the intent is printed,
                // and the click then starts nothing.
                try {
                    ArgDeviceChildProperty deviceChildProperty = list.get(position);
                    Intent intent = new Intent(CarrierSceneDevicePropertyListActivity.this, CarrierSceneDevicePropertyActivity.class);
                    // Incoming extras, including those forwarded from the device list screen, are
                    // copied first. The property's values, label, range, type and name are then
                    // added, along with the product key, placeholder id and the create launch
                    // type, for the property editor.
                    intent.putExtras(getIntent().getExtras());
                    intent.putExtra("createScene", isCreateScene);
                    intent.putExtra("sceneType", sceneType);
                    intent.putExtra("propertyValues", deviceChildProperty.getPropertyValues());
                    intent.putExtra("nameLabel", deviceChildProperty.getPropertyNameLabel());
                    intent.putExtra("valueRange", deviceChildProperty.getPropertyValueRange());
                    intent.putExtra("propertyType", deviceChildProperty.getPropertyType());
                    intent.putExtra("productKey", productKey);
                    intent.putExtra("propertyName", deviceChildProperty.getPropertyName());
                    intent.putExtra("placeHolderId", placeHolderId);
                    intent.putExtra("launchType", CarrierSceneDevicePropertyActivity.CREATE_DEVICE_PROPERTY);
                    intent.putExtra("conditionOrAction", conditionOrAction);

                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finishes this screen when "activity.close" is posted on the bus; empty tags and other
     * strings are ignored.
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

    @Override
    public void onClick(View v) {

    }
}
