package ai.solvovex.app.akeeta.scene.edit;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivitySceneConditionCategoryBinding;
import ai.solvovex.app.akeeta.scene.device.CarrierSceneDeviceListActivity;
import ai.solvovex.app.akeeta.scene.timer.CarrierTimerActivity;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * First step of adding to a scene: choose a timer or a device. For a condition both rows show;
 * for an action (conditionOrAction 2, and every manual scene, which has no conditions) only the
 * device row. The extras this screen got, such as a condition picked earlier while creating a
 * scene, are passed on to the next screen.
 */
public class CarrierSceneConditionCategoryActivity extends BoneImmersiveMvvmActivity<BoneViewModel, ActivitySceneConditionCategoryBinding>
        implements View.OnClickListener {

    private boolean isCreateScene;
    private String sceneType;
    private int conditionOrAction;
    /**
     * Set by the edit screen while a timer already exists under ALL; the timer row is then off.
     */
    private boolean forbidTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer and device-property screens post "activity.close" when their choice is made.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate. Without it the bus keeps a reference to this
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scene_condition_category;
    }

    @Override
    protected void init(Bundle bundle) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        isCreateScene = getIntent().getBooleanExtra("createScene", false);
        sceneType = getIntent().getStringExtra("sceneType");
        // A missing extra means adding a condition.
        conditionOrAction = getIntent().getIntExtra("conditionOrAction", CarrierSceneEditActivity.TYPE_CONDITION_ADD);
        // A manual scene has no conditions, so it is forced into action mode whatever the extra
        // said.
        if (TextUtils.equals(sceneType, CarrierSceneEditActivity.MANUAL_SCENETYPE)) {
            conditionOrAction = CarrierSceneEditActivity.TYPE_ACTION_ADD;
        }
        forbidTimer = getIntent().getBooleanExtra("forbidTimer", false);

        if (conditionOrAction == CarrierSceneEditActivity.TYPE_ACTION_ADD) {
            dataBinding.llTimerCondition.setVisibility(View.GONE);
            dataBinding.ivTimerTag.setVisibility(View.GONE);
            dataBinding.divider.setVisibility(View.GONE);
        } else if (forbidTimer) {
            // The row is disabled and dimmed, not hidden, so the user still sees that a timer
            // exists.
            dataBinding.llTimerCondition.setEnabled(false);
            dataBinding.llTimerCondition.setAlpha(0.4f);
            dataBinding.ivTimerTag.setAlpha(0.4f);
        }
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
        dataBinding.llTimerCondition.setOnClickListener(this);
        dataBinding.llDeviceCondition.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v == dataBinding.llTimerCondition) {
            // This is a second guard besides the disabled row, in case a click arrives anyway.
            if (forbidTimer) {
                return;
            }
            intent = new Intent(this, CarrierTimerActivity.class);
        } else if (v == dataBinding.llDeviceCondition) {
            intent = new Intent(this, CarrierSceneDeviceListActivity.class);
        } else {
            return;
        }
        // Every incoming extra is copied first. The three puts below then replace any stale values
        // with this screen's, including the manual-scene action override.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("createScene", isCreateScene);
        intent.putExtra("sceneType", sceneType);
        intent.putExtra("conditionOrAction", conditionOrAction);
        startActivity(intent);
    }

    /**
     * Any String posted on the default bus arrives here, but only "activity.close" acts.
     */
    @Subscribe
    public void onHandler(String tag) {
        if (TextUtils.equals(tag, "activity.close")) {
            finish();
        }
    }
}
