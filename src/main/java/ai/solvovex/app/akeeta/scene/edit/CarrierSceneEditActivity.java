/*
 * Edits one scene: its name, background index, condition relation (ALL or ANY), a list of timer
 * conditions, a list of device conditions and a list of device actions, then creates or updates it
 * through the view model. Intent extras seed the screen, and for an existing scene a LiveData
 * observer delivers the stored detail, which replaces the three lists. Picker screens started from
 * here report back through EventBus events, or through the same events bundled into the launch
 * intent. Each handler that accepts an event ends in transDataUpdateConditionActionList, which
 * rebuilds both list adapters from the shared lists. Change flags decide whether leaving prompts a
 * save, and checkValidCommitData gates every create or update.
 */
package ai.solvovex.app.akeeta.scene.edit;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.databinding.ActivitySceneEditBinding;
import ai.solvovex.app.akeeta.scene.device.CarrierSceneDevicePropertyActivity;
import ai.solvovex.app.akeeta.scene.device.entity.PropertyBean;
import ai.solvovex.app.akeeta.scene.edit.adapter.CarrierConditionActionAdapter;
import ai.solvovex.app.akeeta.scene.event.CarrierSceneDeviceActionEvent;
import ai.solvovex.app.akeeta.scene.event.CarrierSceneDeviceConditionEvent;
import ai.solvovex.app.akeeta.scene.event.CarrierSceneTimerEvent;
import ai.solvovex.app.akeeta.scene.event.model.ArgSceneActionModel;
import ai.solvovex.app.akeeta.scene.event.model.ArgSceneDeviceConditionModel;
import ai.solvovex.app.akeeta.scene.event.model.ArgSceneTimerConditionModel;
import ai.solvovex.app.akeeta.scene.timer.CarrierTimerActivity;
import ai.solvovex.app.akeeta.scene.utils.SceneDataUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeeta.widget.OptionsPopupWindow;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrovo.argracesdk.scene.entity.ArgSceneAction;
import com.dorrovo.argracesdk.scene.entity.ArgSceneBaseInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneCreateInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneDetail;
import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is its own click listener; onClick dispatches by comparing the clicked view with
 * the bound widgets.
 */
public class CarrierSceneEditActivity extends BoneImmersiveMvvmActivity<CarrierSceneEditViewModel, ActivitySceneEditBinding>
        implements View.OnClickListener {
    public static final String CarrierScene_Manual_Defalut_GoodMorning = "#01#1024@GoodMorning@8421#10#";
    public static final String CarrierScene_Manual_Defalut_GoHome = "#01#1024@GoHome@8421#10#";
    public static final String CarrierScene_Manual_Defalut_GoodNight = "#01#1024@GoodNight@8421#10#";
    public static final String CarrierScene_Manual_Defalut_LeftHome = "#01#1024@LeftHome@8421#10#";
    /**
     * type of condition add
     */
    public static final int TYPE_CONDITION_ADD = 1;
    /**
     * type of action add
     */
    public static final int TYPE_ACTION_ADD = 2;
    /**
     * constant string of scene type
     */
    public static final String AUTO_SCENETYPE = "auto";
    /**
     * manual type scene
     */
    public static final String MANUAL_SCENETYPE = "manual";
    /**
     * device type
     */
    public static final int TYPE_DEVICE = 2;
    /**
     * timer type
     */
    public static final int TYPE_TIMER = 1;
    /**
     * scene background setting
     */
    public static final int SCENE_BG_SETTING = 101;
    /**
     * Background index used when the intent carries none; it is parsed with Integer.valueOf, so it
     * must stay a decimal integer string.
     */
    public static final String SCENE_BG_IMAGE_DEFAULT = "0";
    /**
     * is update current scene
     */
    private boolean updateScene = false;
    /**
     * timer condition
     */
    private List<ArgSceneBaseInfo.ArgSceneTimerCondition> timerConditionList = new ArrayList<>();
    /**
     * device condition
     */
    private List<ArgSceneBaseInfo.ArgSceneDeviceCondition> deviceConditionList = new ArrayList<>();
    /**
     * device action
     */
    private List<ArgSceneAction> actions = new ArrayList<>();
    /**
     * Both adapters are recreated on every refresh, so these fields always point at the adapters
     * currently attached to the two list views.
     */
    private CarrierConditionActionAdapter conditionAdapter;
    private CarrierConditionActionAdapter actionAdapter;
    /**
     * Name edit dialog, replaced each time the name label is tapped.
     */
    private CommonDialog commonDialog;
    /**
     * Null or empty means a new scene: the delete entry is hidden and saveData creates instead of
     * updating.
     */
    private String sceneId;
    /**
     * Raw, untranslated name that is sent on save and checked for recommended-scene status, while
     * the label shows the translated form.
     */
    private String sceneName;
    /**
     * Either AUTO_SCENETYPE or MANUAL_SCENETYPE once initView has run; it is compared with equals
     * throughout, so it must be set before any list refresh.
     */
    private String sceneType;
    /**
     * Background index as given by the intent; saving reads the image view's tag instead of this
     * field.
     */
    private String sceneImage;
    /**
     * How conditions combine, ALL by default. On save, ALL accepts at most one timer condition and
     * ANY needs more than one condition.
     */
    private ArgSceneBaseInfo.ArgSceneConditionType relationType;
    // popup window of condition selection
    private OptionsPopupWindow popupWindowOptions;
    /**
     * Relation labels: index 0 is shown for ALL and index 1 for ANY, the same order as the popup
     * rows.
     */
    private String[] optionsArray;
    // 是否修改了场景名
    private boolean sceneNameChange;
    //是否修改了场景设定触发条件的类型
    private boolean conditionTypeChange;
    // 是否修改了场景联动中的设备执行信息
    private boolean deviceActionChange;
    //是否修改了场景联动的设备条件
    private boolean deviceConditionChange;
    //是否修改了设备定时条件
    private boolean timerConditionChange;
    //是否修改了场景封面设置
    private boolean scenePicIdChange;
    /**
     * Last detail delivered by the view model; initUI copies its lists into the editing fields.
     */
    private ArgSceneBaseInfo mSceneBaseInfo;
    //当前场景仅设定触发条件的数量提示框
    private CommonDialog dialogOneCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so a destroyed screen stops
        // receiving picker events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scene_edit;
    }

    /**
     * init view and data
     *
     * @param extras 启动参数
     */
    @Override
    protected void init(Bundle extras) {
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // sceneId selects update versus create; updateScene picks the toolbar title and, together
        // with a non-empty sceneId, the update path on save.
        sceneId = getIntent().getStringExtra("sceneId");
        updateScene = getIntent().getBooleanExtra("updateScene", false);
        sceneType = getIntent().getStringExtra("sceneType");
        sceneName = getIntent().getStringExtra("sceneName");
        sceneImage = getIntent().getStringExtra("sceneBgPicId");
        optionsArray = getResources().getStringArray(R.array.array_condition_type);
        // initView must run before the bundled events below, because their handlers refresh the
        // lists and read sceneType, which initView defaults to auto when it is missing.
        initView();
        // Events in the launch bundle go through the same handlers as EventBus events, so a scene
        // can open with a device condition, timer or action already added.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getSerializable("device_condition") != null) {
                this.onHandler((CarrierSceneDeviceConditionEvent) bundle.getSerializable("device_condition"));
            }
            if (bundle.getSerializable("timer_condition") != null) {
                this.onHandler((CarrierSceneTimerEvent) bundle.getSerializable("timer_condition"));
            }
            if (bundle.getSerializable("device_action") != null) {
                this.onHandler((CarrierSceneDeviceActionEvent) bundle.getSerializable("device_action"));
            }
        }
        // 添加或修改网络场景
        if (TextUtils.isEmpty(sceneId)) {
            // A new scene has nothing stored to delete.
            dataBinding.tvSceneDelete.setVisibility(View.GONE);
        } else {
            // Loading is asynchronous; the getSceneBaseInfo observer hides the loader and calls
            // initUI, which replaces the condition and action lists with the fetched ones.
            showLoading();
            viewModel.fetchSceneDetailInfo(sceneId);//获取场景信息
        }
    }

    private void initView() {
        // These defaults keep later code away from null: a missing type becomes auto and a missing
        // background becomes index 0.
        if (TextUtils.isEmpty(sceneType)) {
            sceneType = AUTO_SCENETYPE;
        }
        if (TextUtils.isEmpty(sceneImage)) {
            sceneImage = SCENE_BG_IMAGE_DEFAULT;
        }
        SceneDataUtil.setSceneBg(Integer.valueOf(sceneImage), dataBinding.ivSceneBg);
        dataBinding.tbToolbar.setTitle(updateScene ? R.string.common_action_edit
                : R.string.common_action_new_item);
        if (!TextUtils.isEmpty(sceneName)) {
            dataBinding.tvSceneName.setText(SceneDataUtil.translateSceneName(this, sceneName));
        } else {
            sceneName = dataBinding.tvSceneName.getText().toString();
        }
        // A new screen starts with ALL; initUI overwrites this when a stored scene arrives.
        relationType = ArgSceneBaseInfo.ArgSceneConditionType.ALL;
        dataBinding.tvCurrentConditionType.setText(optionsArray[0]);
        // Manual scenes take no trigger conditions: the add controls are hidden, the relation
        // picker is disabled, and its label shows the manual hint instead of a relation.
        if (sceneType.equals(MANUAL_SCENETYPE)) {
            dataBinding.ivConditionDirection.setVisibility(View.GONE);
            dataBinding.tvConditionAdd.setVisibility(View.GONE);
            dataBinding.ivConditionAdd.setVisibility(View.GONE);
            dataBinding.llManualExecution.setVisibility(View.VISIBLE);
            dataBinding.llConditionType.setEnabled(false);
            dataBinding.tvCurrentConditionType.setText(getString(R.string.manual_condition_hint));
            // 手动联动推荐场景
            if (updateScene && SceneDataUtil.isRecommendScene(sceneName)) {
                // An edited recommended manual scene cannot be deleted, renamed or given a new
                // background.
                dataBinding.tvSceneDelete.setVisibility(View.GONE);
                dataBinding.ivSettingBackgroud.setVisibility(View.GONE);
                dataBinding.ivSymbolEdit.setVisibility(View.GONE);
                dataBinding.tvSceneName.setEnabled(false);
            }
        }
        // Recommended scenes start with the save option enabled; other scenes wait for
        // transDataUpdateConditionActionList to enable it once the lists allow a save.
        if (SceneDataUtil.isRecommendScene(sceneName)) {
            dataBinding.tbToolbar.enableOptionView();
        } else {
            dataBinding.tbToolbar.disableOptionView();
        }
    }

    /**
     * set listeners for view
     */
    @Override
    protected void setupListener() {
        dataBinding.tvSceneName.setOnClickListener(this);
        dataBinding.ivConditionAdd.setOnClickListener(this);
        dataBinding.tvConditionAdd.setOnClickListener(this);
        dataBinding.llConditionType.setOnClickListener(this);
        dataBinding.ivActionAdd.setOnClickListener(this);
        dataBinding.tvActionAdd.setOnClickListener(this);
        dataBinding.tvSceneDelete.setOnClickListener(this);
        dataBinding.ivSettingBackgroud.setOnClickListener(this);
        // 删除场景
        viewModel.deleteSceneSuccess().observe(this, new Observer<ResponseModel<Object>>() {
            // ResponseModel.handle routes to onSuccess or onFailure; on success the
            // refresh_scene_list string is posted on EventBus before the screen closes.
            @Override
            public void onChanged(ResponseModel<Object> objectResponseModel) {
                objectResponseModel.handle(new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        EventBus.getDefault().post("refresh_scene_list");
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL,
                                getString(R.string.failed_to_delete));
                    }
                });
            }
        });
        // 监听更新UI
        viewModel.getSceneBaseInfo().observe(this, new Observer<ArgSceneBaseInfo>() {
            // Fires when the fetched detail arrives; the stored copy is what initUI reads.
            @Override
            public void onChanged(ArgSceneBaseInfo argSceneBaseInfo) {
                hideLoading();
                mSceneBaseInfo = argSceneBaseInfo;
                initUI();
            }
        });
        // Toolbar back follows the same rule as onBackPressed: any set change flag prompts a save
        // dialog, otherwise the screen closes.
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monitorInfoChange()) {
                    showConditionErrorDialog(CommonDialog.DIALOG_SCENE_SAVE);
                } else {
                    finish();
                }
            }
        });
        dataBinding.tbToolbar.setOptionOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar option view is the save button; initView and
                // transDataUpdateConditionActionList enable or disable it.
                saveData();
            }
        });
        // 更新场景
        viewModel.updateSceneInfo().observe(this, new Observer<ResponseModel<Object>>() {
            @Override
            public void onChanged(ResponseModel<Object> objectResponseModel) {
                objectResponseModel.handle(new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // Same success path as creation: post the refresh string and close.
                        EventBus.getDefault().post("refresh_scene_list");
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // 15015: 场景名称重复
                        if (code == 15015) {
                            ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL,
                                    getString(R.string.scene_name_cannot_be_repeated));
                        } else {
                            // Any failure code other than 15015 shows the generic save-failed
                            // toast.
                            ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL,
                                    getString(R.string.save_failed));
                        }
                    }
                });
            }
        });
        // 创建场景
        viewModel.createSceneInfo().observe(this, new Observer<ResponseModel<Object>>() {
            @Override
            public void onChanged(ResponseModel<Object> objectResponseModel) {
                objectResponseModel.handle(new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        EventBus.getDefault().post("refresh_scene_list");
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // 15015: 场景名称重复
                        if (code == 15015) {
                            ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL,
                                    getString(R.string.scene_name_cannot_be_repeated));
                        } else {
                            ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL,
                                    getString(R.string.save_failed));
                        }
                    }
                });
            }
        });
    }

    /**
     * 去重复手动联动的设备
     *
     * @param list 设备列表
     * @return 数据
     */
    private List<ArgSceneAction> removeDuplicateOrder(List<ArgSceneAction> list) {   //按placeHolderId删除重复元素
        // A TreeSet with a placeHolderId comparator treats actions on the same placeholder as
        // equal, so addAll keeps only the first one seen for each id. Example: ids b, a, b give a
        // set of two, ordered a then b. Both callers use only the size, as the number of distinct
        // devices acted on.
        Set<ArgSceneAction> set = new TreeSet<ArgSceneAction>(new Comparator<ArgSceneAction>() {
            @Override
            public int compare(ArgSceneAction o1, ArgSceneAction o2) {
                //字符串,则按照asicc码升序排序
                return o1.getPlaceHolderId().compareTo(o2.getPlaceHolderId());
            }
        });
        set.addAll(list);
        return new ArrayList<ArgSceneAction>(set);

    }

    /**
     * save data
     */
    private void saveData() {
        // Validation may itself close the screen or open a dialog, so nothing is sent unless it
        // returns true.
        if (checkValidCommitData()) {
            // Updating needs both the flag and an id; without an id the scene is saved as a new
            // one.
            if (updateScene && !TextUtils.isEmpty(sceneId)) {
                updateScene();
            } else {
                createScene();
            }
        }
    }

    /**
     * 更新场景
     */
    private void updateScene() {
        ArgSceneDetail sceneDetail = new ArgSceneDetail();
        sceneDetail.setSceneId(sceneId);
        // Counts distinct placeholders, not action entries: two actions on one device count as
        // one.
        sceneDetail.setActionDeviceCount((removeDuplicateOrder(actions)).size());//动作数量
        sceneDetail.setCommonScene(false);
        sceneDetail.setConditionType(relationType);//条件关系
        // The saved background index is whatever the image view's tag holds, turned into a string,
        // so the tag is the source for the background on save.
        sceneDetail.setSceneImage(dataBinding.ivSceneBg.getTag() + "");//背景图索引
        sceneDetail.setSceneName(sceneName);
        sceneDetail.setSceneType(sceneType.equals(MANUAL_SCENETYPE) ?
                ArgSceneInfo.ArgSceneType.Manual : ArgSceneInfo.ArgSceneType.Auto);//自动或手动
        ArgSceneBaseInfo.ArgSceneCondition condition = new ArgSceneBaseInfo.ArgSceneCondition();//触发条件
        condition.setDevice(deviceConditionList);//设备条件
        //定时条件
        List<ArgSceneBaseInfo.ArgSceneTimerCondition> timersToSave = null;
        if (timerConditionList != null) {
            // Timers are deep-copied through a Gson round trip so that getZoneTime rewrites only
            // the copy sent to the server. The on-screen timerConditionList keeps the form set by
            // initUI or the timer picker, and saving again does not convert the same strings
            // twice.
            timersToSave = new Gson().fromJson(new Gson().toJson(timerConditionList),
                    new TypeToken<List<ArgSceneBaseInfo.ArgSceneTimerCondition>>() {
                    }.getType());
            for (ArgSceneBaseInfo.ArgSceneTimerCondition timerCondition : timersToSave) {
                String utcTime = timerCondition.getTimer();
                timerCondition.setTimer(SceneDataUtil.getZoneTime(utcTime));
            }
        }
        // Null is passed on when there is no timer list.
        condition.setTimer(timersToSave);
        sceneDetail.setCondition(condition);//条件
        sceneDetail.setActions(actions);//动作
        // The result arrives through the updateSceneInfo observer registered in setupListener.
        viewModel.updateScene(sceneDetail);//更新场景信息
    }

    /**
     * 创建场景
     */
    private void createScene() {
        ArgSceneCreateInfo sceneCreateInfo = new ArgSceneCreateInfo();
        // A new scene is attached to the current house from the family repository; updates carry
        // the scene id instead.
        String homeId = CarrierFamilyRepository.getInstance().getHouseId();
        sceneCreateInfo.setHouseId(homeId);
        sceneCreateInfo.setActionDeviceCount((removeDuplicateOrder(actions)).size());
        sceneCreateInfo.setCommonScene(false);
        sceneCreateInfo.setConditionType(relationType);
        sceneCreateInfo.setSceneImage(dataBinding.ivSceneBg.getTag() + "");
        sceneCreateInfo.setSceneName(sceneName);
        sceneCreateInfo.setSceneType(sceneType.equals(MANUAL_SCENETYPE) ?
                ArgSceneInfo.ArgSceneType.Manual : ArgSceneInfo.ArgSceneType.Auto);
        ArgSceneBaseInfo.ArgSceneCondition condition = new ArgSceneBaseInfo.ArgSceneCondition();
        condition.setDevice(deviceConditionList);
        //定时条件
        List<ArgSceneBaseInfo.ArgSceneTimerCondition> timersToSave = null;
        if (timerConditionList != null) {
            // Same copy-and-convert step as in updateScene, so the displayed timers stay
            // unconverted.
            timersToSave = new Gson().fromJson(new Gson().toJson(timerConditionList),
                    new TypeToken<List<ArgSceneBaseInfo.ArgSceneTimerCondition>>() {
                    }.getType());
            for (ArgSceneBaseInfo.ArgSceneTimerCondition timerCondition : timersToSave) {
                String utcTime = timerCondition.getTimer();
                timerCondition.setTimer(SceneDataUtil.getZoneTime(utcTime));
            }
        }
        condition.setTimer(timersToSave);
        sceneCreateInfo.setCondition(condition);
        sceneCreateInfo.setActions(actions);
        // Completion is handled by the createSceneInfo observer.
        viewModel.createScene(sceneCreateInfo);//创建场景
    }

    /**
     * check data number
     *
     * @return result
     */
    private boolean checkValidCommitData() {
        // The condition count sums timers and device conditions, with a null list counting as
        // zero.
        int conditionSize = 0;
        if (timerConditionList != null) {
            conditionSize = timerConditionList.size();
        }
        if (deviceConditionList != null) {
            conditionSize += deviceConditionList.size();
        }
        // Only auto scenes need a trigger; a manual scene may have zero conditions.
        if (sceneType.equals(AUTO_SCENETYPE) && (conditionSize == 0)) {
            ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.please_set_conditions));
            return false;
        }
        // ANY with a single condition is refused, and confirming the dialog switches the relation
        // back to ALL. Example: one timer and no device conditions under ANY give conditionSize 1
        // and stop here.
        if ((relationType == ArgSceneBaseInfo.ArgSceneConditionType.ANY) && (conditionSize == 1)) {
            //message dialog
            showConditionErrorDialog(CommonDialog.DIALOG_SCENE_ONLY_ONE_CONDITION);
            return false;
        }
        // ALL accepts at most one timer condition; confirming the dialog switches to ANY. Example:
        // an auto scene with two timers under ALL has conditionSize 2, passes the two checks above
        // and stops here.
        if (timerConditionList != null && (timerConditionList.size() > 1) && (relationType == ArgSceneBaseInfo.ArgSceneConditionType.ALL)) {
            showConditionErrorDialog(CommonDialog.DIALOG_SCENE_MORE_TIMER_CONDITION);
            return false;
        }
        // An empty action list never saves: a recommended scene closes without saving, any other
        // scene shows a hint.
        if (actions == null || actions.size() == 0) {
            //推荐场景未设置动作时直接退出
            if (SceneDataUtil.isRecommendScene(sceneName)) {
                finish();
            } else {
                ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.please_set_action));
            }
            return false;
        }
        // Reached only with at least one action and, for auto scenes, with a condition set that
        // fits the relation.
        return true;
    }

    /**
     * whether any scene info has changed
     *
     * @return result
     */
    private boolean monitorInfoChange() {
        // True once any edit flag is set. The flags are set by the event handlers, swipe
        // deletions, the name dialog, the relation picker and the background result, and nothing
        // here resets them, so an edit that was undone still counts.
        return deviceActionChange || deviceConditionChange || timerConditionChange || scenePicIdChange || sceneNameChange || conditionTypeChange;
    }

    /**
     * 展示错误信息的提示框
     *
     * @param type 错误类型
     */
    private void showConditionErrorDialog(final int type) {
        // An unknown type leaves the message empty.
        String content = "";
        if (type == CommonDialog.DIALOG_SCENE_ONLY_ONE_CONDITION) {
            content = getString(R.string.only_one_condition_tips);
        } else if (type == CommonDialog.DIALOG_SCENE_MORE_TIMER_CONDITION) {
            content = getString(R.string.more_timer_condition_tips);
        } else if (type == CommonDialog.DIALOG_SCENE_SAVE) {
            content = getString(R.string.save_or_not);
        } else if (type == CommonDialog.DIALOG_SCENE_DELETE) {
            content = getString(R.string.delete_or_not);
        }
        // One field holds whichever prompt is open; the callback branches on the captured type,
        // not on the message text.
        dialogOneCondition = new CommonDialog<>(content, type, this, new CommonDialog.DialogCallBack<String>() {
            @Override
            public void callback(String content) {
                // Confirming a rule dialog only changes the relation and its label; the user must
                // press save again to retry.
                if (type == CommonDialog.DIALOG_SCENE_ONLY_ONE_CONDITION) {
                    relationType = ArgSceneBaseInfo.ArgSceneConditionType.ALL;
                    dataBinding.tvCurrentConditionType.setText(optionsArray[0]);
                } else if (type == CommonDialog.DIALOG_SCENE_MORE_TIMER_CONDITION) {
                    relationType = ArgSceneBaseInfo.ArgSceneConditionType.ANY;
                    dataBinding.tvCurrentConditionType.setText(optionsArray[1]);
                } else if (type == CommonDialog.DIALOG_SCENE_DELETE) {
                    viewModel.deleteScene(sceneId);
                } else if (type == CommonDialog.DIALOG_SCENE_SAVE) {
                    // For the save prompt the dialog reports its choice as a string: "0" discards
                    // the edits and closes, anything else, null included, runs saveData, which may
                    // still stop on validation.
                    if (content != null && content.equals("0")) {
                        finish();
                    } else {
                        saveData();
                    }
                }
            }
        });
        dialogOneCondition.show(getSupportFragmentManager(), "onlyOneCondition");
    }

    /**
     * init UI
     */
    private void initUI() {
        if (mSceneBaseInfo != null) {
            // sceneName takes the raw stored name, while the label shows its translated form.
            sceneName = mSceneBaseInfo.getSceneName();
            dataBinding.tvSceneName.setText(SceneDataUtil.translateSceneName(this, mSceneBaseInfo.getSceneName()));
            // Any other condition type leaves relationType and the label as they were.
            if (mSceneBaseInfo.getConditionType() == ArgSceneBaseInfo.ArgSceneConditionType.ALL) {
                dataBinding.tvCurrentConditionType.setText(optionsArray[0]);
                relationType = ArgSceneBaseInfo.ArgSceneConditionType.ALL;
            } else if (mSceneBaseInfo.getConditionType() == ArgSceneBaseInfo.ArgSceneConditionType.ANY) {
                dataBinding.tvCurrentConditionType.setText(optionsArray[1]);
                relationType = ArgSceneBaseInfo.ArgSceneConditionType.ANY;
            }
            // The stored image is parsed as an integer index, so it must be a decimal string.
            SceneDataUtil.setSceneBg(Integer.valueOf(mSceneBaseInfo.getSceneImage()),
                    dataBinding.ivSceneBg);
            if (mSceneBaseInfo.getCondition() != null) {
                // These lists come straight from the detail and may be null, which is why the code
                // below and the event handlers check for null.
                deviceConditionList = mSceneBaseInfo.getCondition().getDevice();
                timerConditionList = mSceneBaseInfo.getCondition().getTimer();
                //定时条件
                if (timerConditionList != null) {
                    // Timer strings are converted in place with getDefaultZoneTime for display and
                    // editing; saving converts a copy with getZoneTime.
                    for (ArgSceneBaseInfo.ArgSceneTimerCondition timerCondition : timerConditionList) {
                        String utcTime = timerCondition.getTimer();
                        timerCondition.setTimer(SceneDataUtil.getDefaultZoneTime(utcTime));
                    }
                }
            }
            actions = mSceneBaseInfo.getActions();
            // Rebuilds both adapters from the fields just set.
            transDataUpdateConditionActionList();
        }
    }

    /**
     * trans model data and update list
     */
    private void transDataUpdateConditionActionList() {
        // Both display lists are rebuilt on each call from timerConditionList, deviceConditionList
        // and actions, so those fields are the only editing state and the adapters hold no edits
        // of their own.
        List<CarrierConditionActionAdapter.ConditionActionItem> conditionList = new ArrayList<CarrierConditionActionAdapter.ConditionActionItem>();
        List<CarrierConditionActionAdapter.ConditionActionItem> actionList = new ArrayList<CarrierConditionActionAdapter.ConditionActionItem>();
        // For auto scenes the condition placeholder shows, and save is disabled, while there are
        // no conditions; manual scenes never show it.
        if (sceneType.equals(AUTO_SCENETYPE)) {
            if ((timerConditionList == null || timerConditionList.size() == 0) &&
                    (deviceConditionList == null || deviceConditionList.size() == 0)) {
                dataBinding.tvConditionAdd.setVisibility(View.VISIBLE);
                dataBinding.tbToolbar.disableOptionView();
            } else {
                dataBinding.tvConditionAdd.setVisibility(View.GONE);
            }
        } else {
            dataBinding.tvConditionAdd.setVisibility(View.GONE);
        }
        // With no actions, only a recommended scene may save. With actions, a manual scene may
        // always save and an auto scene only when a timer or device condition exists; an auto
        // scene with actions but no conditions stays disabled from the branch above.
        if (actions == null || actions.size() == 0) {
            dataBinding.tvActionAdd.setVisibility(View.VISIBLE);
            if (SceneDataUtil.isRecommendScene(sceneName)) {
                dataBinding.tbToolbar.enableOptionView();
            } else {
                dataBinding.tbToolbar.disableOptionView();
            }
        } else {
            dataBinding.tvActionAdd.setVisibility(View.GONE);
            if (!sceneType.equals(MANUAL_SCENETYPE)) {
                if (timerConditionList != null && timerConditionList.size() > 0) {
                    dataBinding.tbToolbar.enableOptionView();
                } else {
                    if (deviceConditionList != null && deviceConditionList.size() > 0) {
                        dataBinding.tbToolbar.enableOptionView();
                    }
                }
            } else {
                dataBinding.tbToolbar.enableOptionView();
            }
        }
        // Timers are listed first and device conditions after them; the swipe and click handlers
        // and the device condition event rely on this order to turn a row position into a list
        // index.
        if (timerConditionList != null && timerConditionList.size() > 0) {
            for (ArgSceneBaseInfo.ArgSceneTimerCondition timerCondition : timerConditionList) {
                CarrierConditionActionAdapter.ConditionActionItem conditionActionItem = new CarrierConditionActionAdapter.ConditionActionItem();
                if (!TextUtils.isEmpty(timerCondition.getTimer())) {
                    // A three-part time drops its seconds for display, so 07:30:00 shows as 07:30;
                    // any other shape is shown unchanged.
                    String[] timers = timerCondition.getTimer().split(":");
                    if (timers.length == 3) {
                        String value = timers[0] + ":" + timers[1];
                        conditionActionItem.setTopDesp(value);
                    } else {
                        conditionActionItem.setTopDesp(timerCondition.getTimer());
                    }
                }
                conditionActionItem.setRepeatOfWeek(timerCondition.getDaysOfWeek());
                conditionActionItem.setType(TYPE_TIMER);
                conditionList.add(conditionActionItem);
            }
        }
        if (deviceConditionList != null && deviceConditionList.size() > 0) {
            for (ArgSceneBaseInfo.ArgSceneDeviceCondition deviceCondition : deviceConditionList) {
                CarrierConditionActionAdapter.ConditionActionItem conditionActionItem = new CarrierConditionActionAdapter.ConditionActionItem();
                conditionActionItem.setImgUrl(deviceCondition.getDeviceImage());
                conditionActionItem.setPlaceHolderId(deviceCondition.getPlaceHolderId());
                // The top text is the property label, a full-width colon and the value
                // description; bool and enum properties pass an empty comparison, so no less,
                // equal or more prefix is added.
                conditionActionItem.setTopDesp(deviceCondition.getPropertyNameLabel()
                        + "：" + propValue2Desp(deviceCondition.getPropertyValues(), deviceCondition.getPropertyValue(),
                        (TextUtils.equals(deviceCondition.getPropertyType(), "bool") || TextUtils.equals(deviceCondition.getPropertyType(), "enum")) ? "" :
                                deviceCondition.getPropertyCompare()));
                conditionActionItem.setBottomDesp(deviceCondition.getDeviceName());
                conditionActionItem.setType(TYPE_DEVICE);
                conditionList.add(conditionActionItem);
            }
        }
        // Actions carry no comparison, so their descriptions never get a prefix.
        if (actions != null && actions.size() > 0) {
            for (ArgSceneAction action : actions) {
                CarrierConditionActionAdapter.ConditionActionItem conditionActionItem = new CarrierConditionActionAdapter.ConditionActionItem();
                conditionActionItem.setImgUrl(action.getDeviceImage());
                conditionActionItem.setPlaceHolderId(action.getPlaceHolderId());
                conditionActionItem.setTopDesp(action.getPropertyNameLabel()
                        + "：" + propValue2Desp(action.getPropertyValues(), action.getPropertyValue(), ""));
                conditionActionItem.setBottomDesp(action.getDeviceName());
                conditionActionItem.setType(TYPE_DEVICE);
                actionList.add(conditionActionItem);
            }
        }
        // Each swipe deletion triggers a full rebuild that replaces this adapter.
        conditionAdapter = new CarrierConditionActionAdapter(conditionList, this, new CarrierConditionActionAdapter.OnItemTouchListener() {
            @Override
            public void onSwipeDel(int position) {
                int timerCount = timerConditionList == null ? 0 : timerConditionList.size();
                // Below the timer count the position indexes timerConditionList, otherwise
                // deviceConditionList at position minus that count. Example: with 2 timers and 3
                // device conditions, position 3 removes device condition 1.
                if (position < timerCount) {
                    timerConditionList.remove(position);
                    timerConditionChange = true;
                } else {
                    // A null timer list counts as no timers.
                    deviceConditionList.remove(position - timerCount);
                    deviceConditionChange = true;
                }
                transDataUpdateConditionActionList();
            }

            @Override
            public void onItemClick(int position) {
                CarrierConditionActionAdapter.ConditionActionItem conditionActionItem =
                        conditionList.get(position);
                // A timer row's position equals its timer index because timers are listed first;
                // the timer screen returns it with MODIFY_TIMER so the handler removes that entry
                // and appends the edited one.
                if (conditionActionItem != null && conditionActionItem.getType() == TYPE_TIMER) {
                    Intent i = new Intent(getBaseContext(), CarrierTimerActivity.class);
                    i.putExtra("launchType", CarrierTimerActivity.MODIFY_TIMER);
                    i.putExtra("timer", conditionActionItem.getTopDesp());
                    i.putExtra("position", position);
                    i.putExtra("repeatTime", conditionActionItem.getRepeatOfWeek());
                    startActivity(i);
                } else if (conditionActionItem != null && conditionActionItem.getType() == TYPE_DEVICE) {
                    Intent i = new Intent(getBaseContext(), CarrierSceneDevicePropertyActivity.class);
                    // Device rows are matched back to their condition by placeHolderId, and the
                    // first match supplies the extras. The position sent is the row's place in the
                    // combined list, which the handler later reduces by the timer count.
                    for (ArgSceneBaseInfo.ArgSceneDeviceCondition device : deviceConditionList) {
                        if (conditionActionItem.getPlaceHolderId().equals(device.getPlaceHolderId())) {
                            i.putExtra("productKey", device.getProductKey());
                            i.putExtra("placeHolderId", device.getPlaceHolderId());
                            i.putExtra("propertyName", device.getPropertyName());
                            i.putExtra("propertyValue", device.getPropertyValue());
                            i.putExtra("nameLabel", device.getPropertyNameLabel());
                            i.putExtra("propertyCompare", device.getPropertyCompare());
                            i.putExtra("position", position);
                            i.putExtra("launchType", CarrierSceneDevicePropertyActivity.MODIFY_DEVICE_PROPERTY);
                            i.putExtra("conditionOrAction", 1);
                            break;
                        }
                    }
                    startActivity(i);
                }
            }
        });
        // Action rows map one to one onto actions, so positions index it directly.
        actionAdapter = new CarrierConditionActionAdapter(actionList, this, new CarrierConditionActionAdapter.OnItemTouchListener() {
            @Override
            public void onSwipeDel(int position) {
                actions.remove(position);
                deviceActionChange = true;
                transDataUpdateConditionActionList();
            }

            @Override
            public void onItemClick(int position) {
                ArgSceneAction action = actions.get(position);
                Intent i = new Intent(getBaseContext(), CarrierSceneDevicePropertyActivity.class);
                i.putExtra("nameLabel", action.getPropertyNameLabel());
                i.putExtra("productKey", action.getProductKey());
                i.putExtra("propertyValue", action.getPropertyValue());
                i.putExtra("propertyName", action.getPropertyName());
                i.putExtra("placeHolderId", action.getPlaceHolderId());
                i.putExtra("launchType", CarrierSceneDevicePropertyActivity.MODIFY_DEVICE_PROPERTY);
                i.putExtra("position", position);
                // conditionOrAction 2 marks an action edit for the property screen, where the
                // condition adapter sends 1.
                i.putExtra("conditionOrAction", 2);
                startActivity(i);
            }
        });
        dataBinding.listviewCondition.setAdapter(conditionAdapter);
        dataBinding.listviewAction.setAdapter(actionAdapter);
    }

    /**
     * 将属性值转化为描述
     *
     * @param propertyValues  属性选择值
     * @param property        选定值
     * @param propertyCompare 比较
     * @return 属性描述
     */
    private String propValue2Desp(String propertyValues, String property, String propertyCompare) {
        String result = "";
        // No value schema gives an empty description; callers still prepend the label and colon.
        if (TextUtils.isEmpty(propertyValues)) {
            return result;
        }
        // A schema that mentions both unit and step is read as a numeric range, and the result is
        // the comparison prefix, the raw value and the unit. Example: unit °C, value 26 and
        // compare ALARMH give the more_than text, a space, then 26°C.
        if (propertyValues.contains("unit") && propertyValues.contains("step")) {
            PropertyStepInfo info = new Gson().fromJson(propertyValues, PropertyStepInfo.class);
            // A schema without a unit gives an empty result.
            if (info != null && info.getUnit() != null) {
                result = propertyCompare2Desp(propertyCompare) + property + info.getUnit();
            }
        } else {
            // Otherwise the schema is read as a JSON list of value and description entries, and
            // the description of the entry whose value equals the selected one is used.
            Type listType = new TypeToken<List<PropertyBean>>() {
            }.getType();
            List<PropertyBean> beans = new Gson().fromJson(propertyValues, listType);
            if (beans != null) {
                // The loop does not stop at a match, so with repeated values the last matching
                // entry wins; no match leaves the result empty.
                for (PropertyBean propertyBean : beans) {
                    if (propertyBean != null && propertyBean.getValue().equals(property)) {
                        result = propertyCompare2Desp(propertyCompare) + propertyBean.getDescription();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 将比较类型转化为描述
     *
     * @param propertyCompare 比较类型
     * @return 比较描述
     */
    private String propertyCompare2Desp(String propertyCompare) {
        String resultNameLabel = "";
        // Null, or any code other than the three below, gives an empty prefix; each known code
        // gives its localized word followed by a space.
        if (propertyCompare == null) {
            return resultNameLabel;
        }
        switch (propertyCompare) {
            case "ALARML":
                resultNameLabel = getString(R.string.less_than) + " ";
                break;
            case "ALARMQ":
                resultNameLabel = getString(R.string.equal) + " ";
                break;
            case "ALARMH":
                resultNameLabel = getString(R.string.more_than) + " ";
                break;
        }
        return resultNameLabel;
    }

    @Override
    public void onClick(View view) {
        if (view == dataBinding.tvSceneName) {
            commonDialog = new CommonDialog<>(getString(R.string.edit_name), dataBinding.tvSceneName.getText().toString(),
                    CommonDialog.DIALOG_EDIT_SCENE_NAME, this, new CommonDialog.DialogCallBack<String>() {
                @Override
                public void callback(String data) {
                    // The name and its change flag change only when the dialog returns non-null
                    // text that differs from the current label.
                    if (data != null && !data.equals(dataBinding.tvSceneName.getText().toString())) {
                        dataBinding.tvSceneName.setText(data);
                        sceneName = dataBinding.tvSceneName.getText().toString();
                        sceneNameChange = true;
                    }
                }
            });
            commonDialog.show(getSupportFragmentManager(), "edit_scene_name");
        } else if (view == dataBinding.ivConditionAdd || view == dataBinding.tvConditionAdd) {
            Intent intent = new Intent(this, CarrierSceneConditionCategoryActivity.class);
            intent.putExtra("conditionOrAction", 1);
            // forbidTimer is true exactly when a timer already exists under ALL, the case in which
            // the save check rejects a second timer.
            intent.putExtra("forbidTimer", timerConditionList != null && timerConditionList.size() > 0 && relationType == ArgSceneBaseInfo.ArgSceneConditionType.ALL);
            startActivity(intent);
        } else if (view == dataBinding.ivActionAdd || view == dataBinding.tvActionAdd) {
            Intent intent = new Intent(this, CarrierSceneConditionCategoryActivity.class);
            intent.putExtra("conditionOrAction", 2);
            startActivity(intent);
        } else if (view == dataBinding.llConditionType) {
            doOpenInvitedPopupWindow();
        } else if (view == dataBinding.tvSceneDelete) {
            showConditionErrorDialog(CommonDialog.DIALOG_SCENE_DELETE);
        } else if (view == dataBinding.ivSettingBackgroud) {
            Intent intent = new Intent(this, CarrierSceneBackgroundActivity.class);
            if (dataBinding.ivSceneBg.getTag() != null) {
                // The current index is sent only when the tag is set; the choice comes back in
                // onActivityResult under SCENE_BG_SETTING.
                intent.putExtra("bgScenePicId", (int) dataBinding.ivSceneBg.getTag());
            }
            startActivityForResult(intent, SCENE_BG_SETTING);
        }

    }

    /**
     * System back follows the same rule as the toolbar back: prompt to save when any change flag
     * is set.
     */
    @Override
    public void onBackPressed() {
        if (monitorInfoChange()) {
            showConditionErrorDialog(CommonDialog.DIALOG_SCENE_SAVE);
        } else {
            finish();
        }
    }

    /**
     * device condition
     *
     * @param event event hand
     */
    @Subscribe
    public void onHandler(CarrierSceneDeviceConditionEvent event) {
        if (event != null) {
            if (deviceConditionList == null) {
                deviceConditionList = new ArrayList<>();
            }
            // For an edit, the returned position is a combined-list position, so subtracting the
            // timer count gives the device index. The old entry is removed and the new one
            // appended, so an edited condition moves to the end of the device list; an
            // out-of-range position skips the removal and the result is simply added.
            if (event.getLaunchType() == CarrierSceneDevicePropertyActivity.MODIFY_DEVICE_PROPERTY && event.getPosition() - timerConditionList.size() < deviceConditionList.size()) {
                deviceConditionList.remove(event.getPosition() - timerConditionList.size());
            }
            deviceConditionChange = true;
            // The event model is copied field by field into the entity type that saving sends.
            ArgSceneDeviceConditionModel deviceConditionModel = event.getDeviceCondition();
            ArgSceneBaseInfo.ArgSceneDeviceCondition deviceCondition = new ArgSceneBaseInfo.ArgSceneDeviceCondition();
            deviceCondition.setStartTime(deviceConditionModel.getStartTime());
            deviceCondition.setStopTime(deviceConditionModel.getStopTime());
            deviceCondition.setDeviceImage(deviceConditionModel.getDeviceImage());
            deviceCondition.setDeviceName(deviceConditionModel.getDeviceName());
            deviceCondition.setPlaceHolderId(deviceConditionModel.getPlaceHolderId());
            deviceCondition.setProductKey(deviceConditionModel.getProductKey());
            deviceCondition.setPropertyCompare(deviceConditionModel.getPropertyCompare());
            deviceCondition.setPropertyName(deviceConditionModel.getPropertyName());
            deviceCondition.setPropertyNameLabel(deviceConditionModel.getPropertyNameLabel());
            deviceCondition.setPropertyType(deviceConditionModel.getPropertyType());
            deviceCondition.setPropertyValue(deviceConditionModel.getPropertyValue());
            deviceCondition.setPropertyValues(deviceConditionModel.getPropertyValues());
            deviceCondition.setRoomId(deviceConditionModel.getRoomId());
            deviceCondition.setRoomName(deviceConditionModel.getRoomName());
            deviceConditionList.add(deviceCondition);
            transDataUpdateConditionActionList();//更新action和condition列表
        }
    }

    /**
     * device action
     *
     * @param event event hand
     */
    @Subscribe
    public void onHandler(CarrierSceneDeviceActionEvent event) {
        if (event != null) {
            if (actions == null) {
                actions = new ArrayList<>();
            }
            // An edit removes the old action at its position and appends the new one, so an edited
            // action moves to the end of the list; an out-of-range position just appends.
            if (event.getLaunchType() == CarrierSceneDevicePropertyActivity.MODIFY_DEVICE_PROPERTY && event.getPosition() < actions.size()) {
                int position = event.getPosition();
                actions.remove(position);
            }
            deviceActionChange = true;
            ArgSceneActionModel actionModel = event.getSceneAction();
            ArgSceneAction action = new ArgSceneAction();
            action.setProductKey(actionModel.getProductKey());
            action.setDeviceImage(actionModel.getDeviceImage());
            action.setDeviceName(actionModel.getDeviceName());
            action.setPropertyName(actionModel.getPropertyName());
            action.setPropertyNameLabel(actionModel.getPropertyNameLabel());
            action.setPlaceHolderId(actionModel.getPlaceHolderId());
            action.setPropertyType(actionModel.getPropertyType());
            action.setPropertyValue(actionModel.getPropertyValue());
            action.setPropertyValues(actionModel.getPropertyValues());
            action.setRoomId(actionModel.getRoomId());
            action.setRoomName(actionModel.getRoomName());
            // 设置名称提示
            if (event.isInitSceneName()) {
                // When the event asks for a name, one is built from the first timer, or else from
                // the first device condition, plus this action, and written straight into
                // sceneName and the label.
                String conditionName = null;
                if (timerConditionList != null && timerConditionList.size() > 0) {
                    ArgSceneBaseInfo.ArgSceneTimerCondition timerCondition = timerConditionList.get(0);
                    if (!TextUtils.isEmpty(timerCondition.getTimer())) {
                        // Same seconds-dropping rule as the timer rows in the list.
                        String[] timers = timerCondition.getTimer().split(":");
                        if (timers.length == 3) {
                            String value = timers[0] + ":" + timers[1];
                            conditionName = value;
                        } else {
                            conditionName = timerCondition.getTimer();
                        }
                    }
                    conditionName = "如果 定时:" + conditionName + " "
                            + SceneDataUtil.weekDay2Desp(this, timerCondition.getDaysOfWeek()) + "，";
                } else {
                    // A device condition is used for the name only when there is no timer.
                    if (deviceConditionList != null && deviceConditionList.size() > 0) {
                        ArgSceneBaseInfo.ArgSceneDeviceCondition deviceCondition =
                                deviceConditionList.get(0);
                        conditionName = "如果 \"" + deviceCondition.getDeviceName() + "\""
                                + deviceCondition.getPropertyNameLabel()
                                + ": " + propValue2Desp(deviceCondition.getPropertyValues(), deviceCondition.getPropertyValue(),
                                (TextUtils.equals(deviceCondition.getPropertyType(), "bool") || TextUtils.equals(deviceCondition.getPropertyType(), "enum")) ? "" :
                                        deviceCondition.getPropertyCompare()) + "，";
                    }
                }
                // With no condition the prefix is empty and only the action clause remains.
                sceneName = (conditionName == null ? "" : conditionName) + "执行 \"" + actionModel.getDeviceName() + "\"" + actionModel.getPropertyNameLabel()
                        + ": " + propValue2Desp(actionModel.getPropertyValues(), actionModel.getPropertyValue(), "");
                dataBinding.tvSceneName.setText(sceneName);
            }
            // The action is appended after naming, so the name reflects only the first condition
            // and this new action.
            actions.add(action);
            transDataUpdateConditionActionList();  //更新action和condition列表
        }
    }

    /**
     * timer condition
     *
     * @param event event hand
     */
    @Subscribe
    public void onHandler(CarrierSceneTimerEvent event) {
        // Events without a timer payload are ignored entirely, and no change flag is set.
        if (event != null && event.getTimerCondition() != null) {
            if (timerConditionList == null) {
                timerConditionList = new ArrayList<>();
            }
            // MODIFY_TIMER removes the timer at the returned index and appends the new one; since
            // timers are listed first, that row position is also the timer index.
            if (event.getLaunchType() == CarrierTimerActivity.MODIFY_TIMER && event.getPosition() < timerConditionList.size()) {
                timerConditionList.remove(event.getPosition());
            }
            ArgSceneTimerConditionModel timerModel = event.getTimerCondition();
            ArgSceneBaseInfo.ArgSceneTimerCondition timerCondition = new ArgSceneBaseInfo.ArgSceneTimerCondition();
            // The string is kept as the picker sent it; conversion for the server happens only on
            // save.
            timerCondition.setTimer(timerModel.getTimer());
            timerCondition.setDaysOfWeek(timerModel.getDaysOfWeek());
            timerCondition.setCreateTime(timerModel.getCreateTime());
            timerConditionList.add(timerCondition);
            timerConditionChange = true;
            transDataUpdateConditionActionList();  //更新action和condition列表
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 背景设置
        if (requestCode == SCENE_BG_SETTING && data != null) {
            // A missing extra reads as background 0.
            int bgPicId = data.getIntExtra("bgScenePicId", 0);
            // Only a different index redraws the background and marks a change, so picking the
            // same image again leaves the flag untouched.
            if (bgPicId != (int) dataBinding.ivSceneBg.getTag()) {
                SceneDataUtil.setSceneBg(bgPicId, dataBinding.ivSceneBg);
                scenePicIdChange = true;
            }
        }
    }

    /**
     * select relation type of conditions
     */
    private void doOpenInvitedPopupWindow() {
        // The popup and its listener are built once and reused; later openings only recolour the
        // rows.
        if (popupWindowOptions == null) {
            popupWindowOptions = new OptionsPopupWindow();
            final List<String> options = new ArrayList<String>();
            options.add(optionsArray[0]);
            options.add(optionsArray[1]);
            popupWindowOptions.setupOptions(this, options).
                    setOptionItemListener(new OptionsPopupWindow.OnOptionItemListener() {
                        @Override
                        public void onOptionItemClick(int position) {
                            popupWindowOptions.dismiss();
                            // Row 0 maps to ALL and row 1 to ANY; choosing the current relation
                            // again changes nothing and leaves conditionTypeChange unset.
                            ArgSceneBaseInfo.ArgSceneConditionType type = (position == 0 ?
                                    ArgSceneBaseInfo.ArgSceneConditionType.ALL :
                                    ArgSceneBaseInfo.ArgSceneConditionType.ANY);
                            if (type != relationType) {
                                conditionTypeChange = true;
                                relationType = type;
                                dataBinding.tvCurrentConditionType.setText(options.get(position));
                            }
                        }
                    });
        }
        // Highlights the row of the current relation, taking children 0 and 2 of the root layout
        // as the ALL and ANY rows.
        try {
            LinearLayout rootLayout = ((LinearLayout) popupWindowOptions.getChildViewOfContent(R.id.ll_popup_options_root));
            TextView t1 = (TextView) (rootLayout.getChildAt(0));
            TextView t2 = (TextView) (rootLayout.getChildAt(2));

            if (relationType == ArgSceneBaseInfo.ArgSceneConditionType.ALL) {
                t1.setTextColor(getResColor(R.color.color_FFC71142));
            } else {
                t1.setTextColor(getResColor(R.color.color_FF333333));
            }
            if (relationType == ArgSceneBaseInfo.ArgSceneConditionType.ANY) {
                t2.setTextColor(getResColor(R.color.color_FFC71142));
            } else {
                t2.setTextColor(getResColor(R.color.color_FF333333));
            }
        } catch (Exception e){
            // Any failure to find or cast the rows is only logged, so the popup still opens, just
            // without the highlight.
            e.printStackTrace();
        }
        popupWindowOptions.showAtBottom(this);
    }

    /**
     * Gson target for the unit and step form of a property schema; Gson fills the fields by name
     * from the JSON.
     */
    class PropertyStepInfo {
        private String unit;
        private int step;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }
}
