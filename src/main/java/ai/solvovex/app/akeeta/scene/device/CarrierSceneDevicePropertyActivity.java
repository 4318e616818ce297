/*
 * Lets the user pick a value for one device property, used as a scene condition or a scene action,
 * and hands the result to the scene editor. The property definition comes from intent extras or,
 * when they lack it, from the view model, whose LiveData observer feeds refreshUI. Bool and enum
 * properties show a selectable list. Numeric properties show a 0–100 seek bar mapped onto the
 * parsed range, plus step buttons. Every input path writes the shared cuttentValue string, and
 * conditions also keep a compare code. The toolbar option button packs the value and the
 * separately loaded device details into an event, then closes the screen.
 */
package ai.solvovex.app.akeeta.scene.device;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.databinding.ActivitySceneDevicePropertyBinding;
import ai.solvovex.app.akeeta.scene.device.entity.PropertyBean;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneConditionCategoryActivity;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneEditActivity;
import ai.solvovex.app.akeeta.scene.event.CarrierSceneDeviceActionEvent;
import ai.solvovex.app.akeeta.scene.event.CarrierSceneDeviceConditionEvent;
import ai.solvovex.app.akeeta.scene.event.model.ArgSceneActionModel;
import ai.solvovex.app.akeeta.scene.event.model.ArgSceneDeviceConditionModel;
import ai.solvovex.app.akeeta.widget.IndicatorSeekBar;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceChildProperty;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择设备属性值（条件或动作）
 */
public class CarrierSceneDevicePropertyActivity extends BoneImmersiveMvvmActivity<CarrierSceneDevicePropertyViewModel, ActivitySceneDevicePropertyBinding> implements View.OnClickListener {

    /**
     * Compare codes kept in propertyCompare and copied into the condition model. They are matched
     * only by string equality, and the tab clicks in onClick assign them.
     */
    public static final String COMPARE_EQUAL = "ALARMQ";
    public static final String COMPARE_LESS = "ALARML";
    public static final String COMPARE_MORE = "ALARMH";
    /**
     * Values for the "launchType" extra. CREATE_DEVICE_PROPERTY is the default when the extra is
     * missing, and launchType is only passed on to the outgoing event.
     */
    public static final int CREATE_DEVICE_PROPERTY = 1;
    /**
     * Property type strings compared against propertyType. They decide whether refreshUI builds
     * the list view or the seek bar, and curValueShowFormat checks int32 to drop fractions.
     */
    public static final String DATA_TYPE_BOOL = "bool";
    public static final String DATA_TYPE_DOUBLE = "double";
    public static final String DATA_TYPE_ENUM = "enum";
    public static final String DATA_TYPE_FLOAT = "float";
    public static final String DATA_TYPE_INT = "int32";
    public static final int MODIFY_DEVICE_PROPERTY = 2;

    /**
     * The chosen value as a string, shared by the list rows, the seek bar, the plus and minus
     * buttons and the confirm handler. It stays "0" unless the intent or the user changes it.
     */
    private String cuttentValue = "0";
    //默认是=
    private String propertyCompare;
    /**
     * Numeric range and step set by refreshUI for int32, double and float properties. They stay 0
     * for list types, and the step buttons and seek bar mapping read them.
     */
    float minValue;
    float maxValue;
    float step;
    /**
     * Unit suffix appended to the displayed number. It is replaced only when the parsed definition
     * has a non-empty unit.
     */
    String unit = "";

    private String nameLabel;

    /**
     * Last seek bar progress, 0–100, either computed from cuttentValue or reported by the seek bar
     * listener.
     */
    private int mProgress;
    //创建场景：true；更新场景：false;
    private boolean isCreateScene;

    //属性名
    private String propertyName;
    //属性类型
    private String propertyType;
    //属性值范围
    private String propertyValues;
    //valueRange
    private String valueRange;
    //操作ID
    private String placeHolderId;
    //产品key
    private String productKey;
    //产品名称
    private String deviceName;
    //产品图片
    private String deviceImage;
    //设备位置
    private int devicePosition;
    //房间名称
    private String roomName;
    //家庭ID
    private String houseId;
    //房间ID
    private String roomId;
    //conditionOrAction:1:条件，2：动作
    private int conditionOrAction;
    //区分自动还是手动
    private String sceneType;
    /**
     * Read from the intent and forwarded unchanged on both event types.
     */
    private int launchType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scene_device_property;
    }

    @Override
    protected void init(Bundle bundle) {
        // Reads every extra, then either draws the UI from the extras right away or starts a view
        // model fetch whose observer draws it later.
        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        sceneType = getIntent().getStringExtra("sceneType");
        //区分是创建场景还是编辑态场景
        isCreateScene = getIntent().getBooleanExtra("createScene", false);
        placeHolderId = getIntent().getStringExtra("placeHolderId");
        propertyValues = getIntent().getStringExtra("propertyValues");
        propertyType = getIntent().getStringExtra("propertyType");
        propertyName = getIntent().getStringExtra("propertyName");
        nameLabel = getIntent().getStringExtra("nameLabel");
        valueRange = getIntent().getStringExtra("valueRange");
        // Any value other than 2 is treated as a condition, and so is the default of 1.
        conditionOrAction = getIntent().getIntExtra("conditionOrAction", 1);
        productKey = getIntent().getStringExtra("productKey");
        //当前修改属性的位置
        devicePosition = getIntent().getIntExtra("position", 0);
        launchType = getIntent().getIntExtra("launchType", CREATE_DEVICE_PROPERTY);
        // The device lookup below needs both houseId and placeHolderId.
        houseId = CarrierFamilyRepository.getInstance().getHouseId();
        dataBinding.tbToolbar.setTitle(TextUtils.isEmpty(nameLabel) ? "--" : nameLabel);
        // An absent or empty "propertyCompare" extra falls back to COMPARE_EQUAL.
        propertyCompare = TextUtils.isEmpty(getIntent().getStringExtra("propertyCompare")) ? COMPARE_EQUAL : getIntent().getStringExtra("propertyCompare");
        // When "propertyValues" is present, the UI is built immediately and the "propertyValue"
        // extra is not read, so cuttentValue keeps its initial "0".
        if (TextUtils.isEmpty(propertyValues)) {
            if (getIntent().getStringExtra("propertyValue") != null) {
                cuttentValue = getIntent().getStringExtra("propertyValue");
            }
            // Loading is shown for each pending request and hidden by the matching LiveData
            // observer.
            showLoading();
            // The fetch is chosen by conditionOrAction. Either way the reply reaches the
            // getDeviceProperty observer, which calls refreshUI.
            if (conditionOrAction == 2) {
                viewModel.fetchProductActionPropertys(productKey, propertyName);
            } else {
                viewModel.fetchProductConditionPropertys(productKey, propertyName);
            }
        } else {
            refreshUI(propertyValues, valueRange);
        }

        // Comparison tabs apply only to conditions, so actions hide the compare row.
        if (conditionOrAction == 2) {
            dataBinding.constaintCompareType.setVisibility(View.GONE);
        } else {
            dataBinding.constaintCompareType.setVisibility(View.VISIBLE);
        }
        //根据placeHolderId获取设备信息
        if (!TextUtils.isEmpty(placeHolderId) && !TextUtils.isEmpty(houseId)) {
            showLoading();
            viewModel.getDevice(houseId, placeHolderId);
        }
    }

    /**
     * Builds the value picker from a property definition, a JSON string, and a range string such
     * as "[0,100]". It can run more than once: once from the extras or once per observed fetch
     * result.
     */
    private void refreshUI(String propertyValues, String propertyValueRange) {
        // All three inputs must be non-empty, so even bool and enum properties need a range string
        // before anything is drawn.
        if (TextUtils.isEmpty(propertyValues) || TextUtils.isEmpty(propertyType) || TextUtils.isEmpty(propertyValueRange)) {
            return;
        }

        //属性数据类型(bool\int32\double\float\enum)
        if (propertyType.equals(DATA_TYPE_BOOL)) {
            //显示选项列表
            dataBinding.llSelectModel.setVisibility(View.VISIBLE);
            dataBinding.llRangeModel.setVisibility(View.GONE);
            // For bool, propertyValues must be a JSON array of PropertyInfo entries.
            Type listType = new TypeToken<List<PropertyInfo>>() {
            }.getType();
            mList = new Gson().fromJson(propertyValues, listType);
            // Only this adapter callback, fired by a row tap inside getView, writes the chosen
            // value into cuttentValue.
            MyAdapter myAdapter = new MyAdapter(this, new OnItemClickListener() {
                @Override
                public void onItemClick(String value) {
                    cuttentValue = value;
                }
            });

            dataBinding.listviewPropertyValue.setAdapter(myAdapter);
            // Pre-selects every entry whose value equals the current value. With cuttentValue "1",
            // the entry whose value is "1" starts checked.
            for (PropertyInfo propertyInfo : mList) {
                if (propertyInfo.getValue().equals(cuttentValue + "")) {
                    propertyInfo.setSelected(true);
                }
            }
            myAdapter.refreshData(mList);

            // Moves the selection to the tapped row and redraws. It does not change cuttentValue.
            dataBinding.listviewPropertyValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (PropertyInfo propertyInfo : mList) {
                        propertyInfo.setSelected(false);
                    }
                    mList.get(position).setSelected(true);
                    myAdapter.refreshData(mList);
                }
            });
        } else if (propertyType.equals(DATA_TYPE_ENUM)) {
            // Enum is drawn exactly like bool: a JSON array of options with single selection.
            dataBinding.llSelectModel.setVisibility(View.VISIBLE);
            dataBinding.llRangeModel.setVisibility(View.GONE);
            Type listType = new TypeToken<List<PropertyInfo>>() {
            }.getType();
            mList = new Gson().fromJson(propertyValues, listType);
            MyAdapter myAdapter = new MyAdapter(this, new OnItemClickListener() {
                @Override
                public void onItemClick(String value) {
                    cuttentValue = value;
                }
            });

            dataBinding.listviewPropertyValue.setAdapter(myAdapter);
            for (PropertyInfo propertyInfo : mList) {
                if (propertyInfo.getValue().equals(cuttentValue + "")) {
                    propertyInfo.setSelected(true);
                }
            }
            myAdapter.refreshData(mList);

            dataBinding.listviewPropertyValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (PropertyInfo propertyInfo : mList) {
                        propertyInfo.setSelected(false);
                    }
                    mList.get(position).setSelected(true);
                    myAdapter.refreshData(mList);
                }
            });
        } else if (propertyType.equals(DATA_TYPE_INT) || propertyType.equals(DATA_TYPE_DOUBLE) || propertyType.equals(DATA_TYPE_FLOAT)) {
            // The listener must be installed before setProgress below, so the isEnable guard sees
            // that programmatic call.
            initSeekBar();
            //显示seekbar
            dataBinding.llSelectModel.setVisibility(View.GONE);
            dataBinding.llRangeModel.setVisibility(View.VISIBLE);
            //属性值范围
            if (propertyValueRange == null) {
                return;
            }
            try {
                // Decimal bounds and spaces around them parse too. For example, "[0,100]" gives
                // minValue 0 and maxValue 100, and "[0.5, 10]" gives 0.5 and 10. A bound that is not
                // a number throws here, is caught, and leaves the previous bounds.
                minValue = Float.valueOf(propertyValueRange.substring(propertyValueRange.indexOf("[") + 1, propertyValueRange.indexOf(",")));
                maxValue = Float.valueOf(propertyValueRange.substring(propertyValueRange.indexOf(",") + 1, propertyValueRange.indexOf("]")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For numeric types, propertyValues is parsed as a single JSON object. Only its unit
            // is used; the step comes from the type just below.
            ProperyValueInfo properyValueInfo = new Gson().fromJson(propertyValues, ProperyValueInfo.class);
            if (properyValueInfo != null) {
                if (!TextUtils.isEmpty(properyValueInfo.getUnit())) {
                    unit = properyValueInfo.getUnit();
                }
                // int32 moves by 1 per button press, while double and float move by 0.01.
                if (TextUtils.equals(propertyType, DATA_TYPE_INT)) {
                    step = 1;
                } else {
                    if (TextUtils.equals(propertyType, DATA_TYPE_DOUBLE) || TextUtils.equals(propertyType, DATA_TYPE_FLOAT)) {
                        step = 0.01f;
                    }
                }
            }
            // Shows the "ranges" string resource followed by the raw range text, or "--" when the
            // range is empty.
            dataBinding.tvRangeValues.setText(TextUtils.isEmpty(propertyValueRange) ? "--" : getString(R.string.ranges) + propertyValueRange);
            try {
                // Maps the current value onto 0–100 by linear interpolation. With range [10,30]
                // and value "20", the result is (20−10)/(30−10)×100 = 50. A non-numeric value
                // throws and is caught, leaving the bar and text untouched.
                mProgress = (int) ((Float.valueOf(cuttentValue) - minValue) / (maxValue - minValue) * 100);
                // Cleared so the seek bar's callback for this programmatic setProgress does not
                // rewrite cuttentValue.
                isEnable = false;
                dataBinding.indicatorSeekBar.setProgress(mProgress);
                dataBinding.tvContent.setText(curValueShowFormat(Float.valueOf(cuttentValue)) + unit);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A known compare code highlights its own tab. Any other string highlights only the
            // equal tab, while propertyCompare keeps that string.
            if (COMPARE_LESS.equals(propertyCompare) || COMPARE_EQUAL.equals(propertyCompare) || COMPARE_MORE.equals(propertyCompare)) {
                setTabSelected(COMPARE_LESS.equals(propertyCompare), COMPARE_EQUAL.equals(propertyCompare), COMPARE_MORE.equals(propertyCompare));
            } else {
                setTabSelected(false, true, false);
            }

        }
    }

    /**
     * Options parsed for bool and enum. The adapter receives this same list through refreshData,
     * so both row handlers mutate what the adapter displays.
     */
    private List<PropertyInfo> mList;

    @Override
    protected void setupListener() {
        // The toolbar back button just closes the screen, without posting an event.
        setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Receives the fetched definition, updates the type and values used later on confirm, and
        // redraws. The range goes straight into refreshUI and is not kept in valueRange.
        viewModel.getDeviceProperty().observe(this, new Observer<ArgDeviceChildProperty>() {
            @Override
            public void onChanged(ArgDeviceChildProperty argDeviceChildProperty) {
                hideLoading();
                propertyValues = argDeviceChildProperty.getPropertyValues();
                propertyType = argDeviceChildProperty.getPropertyType();
                refreshUI(propertyValues, argDeviceChildProperty.getPropertyValueRange());
            }
        });
        dataBinding.tvLess.setOnClickListener(this);
        dataBinding.tvEqual.setOnClickListener(this);
        dataBinding.tvMore.setOnClickListener(this);
        dataBinding.ivAdd.setOnClickListener(this);
        dataBinding.ivReduction.setOnClickListener(this);

        dataBinding.tbToolbar.setOptionOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts this plain string event before the result is built, on both the action
                // path and the condition path.
                EventBus.getDefault().post("activity.close");

                // conditionOrAction 2 builds an action model; every other value builds a condition
                // model.
                if (conditionOrAction == 2) {
                    ArgSceneActionModel argSceneActionModel = new ArgSceneActionModel();
                    argSceneActionModel.setPlaceHolderId(placeHolderId);
                    argSceneActionModel.setPropertyValue(cuttentValue + "");
                    argSceneActionModel.setPropertyName(propertyName);
                    argSceneActionModel.setPropertyNameLabel(nameLabel);
                    argSceneActionModel.setDeviceName(deviceName);
                    argSceneActionModel.setPropertyValues(propertyValues);
                    argSceneActionModel.setDeviceImage(deviceImage);
                    argSceneActionModel.setProductKey(productKey);
                    argSceneActionModel.setPropertyType(propertyType);
                    argSceneActionModel.setRoomId(roomId);
                    argSceneActionModel.setRoomName(roomName);
                    CarrierSceneDeviceActionEvent carrierSceneDeviceActionEvent = new CarrierSceneDeviceActionEvent();
                    carrierSceneDeviceActionEvent.setSceneAction(argSceneActionModel);
                    carrierSceneDeviceActionEvent.setLaunchType(launchType);
                    carrierSceneDeviceActionEvent.setPosition(devicePosition);
                    // When creating a scene, the event travels to the next screen as a serialized
                    // extra. When editing, it is posted on EventBus for an existing screen to
                    // receive.
                    if (isCreateScene) {
                        //创建新场景
                        Intent intent = new Intent(CarrierSceneDevicePropertyActivity.this, CarrierSceneEditActivity.class);
                        intent.putExtra("sceneType", sceneType);
                        // The extra is added unless the scene type is exactly "manual".
                        if (!TextUtils.equals(sceneType, "manual")) {
                            intent.putExtra("conditionOrAction", 2);
                        }
                        // Copies this screen's own extras, so the next screen receives them all
                        // plus "device_action".
                        Bundle bundles = getIntent().getExtras();
                        if (bundles == null) {
                            bundles = new Bundle();
                        }
                        // Marked only on the create path before the event is serialized.
                        carrierSceneDeviceActionEvent.setInitSceneName(true);
                        bundles.putSerializable("device_action", carrierSceneDeviceActionEvent);
                        intent.putExtras(bundles);
                        startActivity(intent);
                    } else {
                        //修改旧场景
                        EventBus.getDefault().post(carrierSceneDeviceActionEvent);
                    }
                } else {
                    ArgSceneDeviceConditionModel argSceneDeviceConditionModel = new ArgSceneDeviceConditionModel();
                    argSceneDeviceConditionModel.setProductKey(productKey);
                    argSceneDeviceConditionModel.setPropertyName(propertyName);
                    argSceneDeviceConditionModel.setPropertyNameLabel(nameLabel);
                    argSceneDeviceConditionModel.setPropertyType(propertyType);
                    // The condition value is sent as a whole number: "12.7" becomes "12". A
                    // non-numeric value leaves the property value unset.
                    try {
                        argSceneDeviceConditionModel.setPropertyValue(Float.valueOf(cuttentValue).intValue() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    argSceneDeviceConditionModel.setPropertyValues(propertyValues);
                    // A condition built here always covers the whole day.
                    argSceneDeviceConditionModel.setStartTime("00:00:00");
                    argSceneDeviceConditionModel.setStopTime("23:59:59");
                    argSceneDeviceConditionModel.setDeviceImage(deviceImage);
                    argSceneDeviceConditionModel.setDeviceName(deviceName);
                    argSceneDeviceConditionModel.setPlaceHolderId(placeHolderId);
                    argSceneDeviceConditionModel.setRoomName(roomName);
                    argSceneDeviceConditionModel.setRoomId(roomId);
                    argSceneDeviceConditionModel.setPropertyCompare(propertyCompare);
                    CarrierSceneDeviceConditionEvent deviceConditionEvent = new CarrierSceneDeviceConditionEvent();
                    deviceConditionEvent.setDeviceCondition(argSceneDeviceConditionModel);
                    deviceConditionEvent.setLaunchType(launchType);
                    deviceConditionEvent.setPosition(devicePosition);
                    // The create path forwards the condition under "device_condition" to the
                    // category screen, together with the original extras.
                    if (isCreateScene) {
                        //创建新场景
                        Intent intent = new Intent(CarrierSceneDevicePropertyActivity.this, CarrierSceneConditionCategoryActivity.class);
                        intent.putExtra("sceneType", sceneType);
                        intent.putExtra("createScene", isCreateScene);
                        Bundle bundles = getIntent().getExtras();
                        if (bundles == null) {
                            bundles = new Bundle();
                        }
                        bundles.putSerializable("device_condition", deviceConditionEvent);
                        intent.putExtras(bundles);
                        // Set after putExtras, so it replaces any "conditionOrAction" copied from
                        // this screen's extras.
                        intent.putExtra("conditionOrAction", 2);
                        startActivity(intent);
                    } else {
                        //修改旧场景
                        EventBus.getDefault().post(deviceConditionEvent);
                    }
                }
                // Runs on every path, after the next screen starts or after the event is posted.
                finish();
            }
        });


        // Fills the device details that the confirm handler copies into either model.
        viewModel.getDevice().observe(this, new Observer<ArgDevice>() {
            @Override
            public void onChanged(ArgDevice argDevice) {
                hideLoading();
                roomId = argDevice.getRoomId();
                deviceImage = argDevice.getImage();
                deviceName = argDevice.getName();
            }
        });

        // The room name arrives on its own LiveData and does not call hideLoading.
        viewModel.getRoomNameOfDevice().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String roomName) {
                CarrierSceneDevicePropertyActivity.this.roomName = roomName;
            }
        });
    }

    /**
     * The three compare tabs set propertyCompare and their highlight. The plus and minus buttons
     * move cuttentValue by step inside the range, then sync the text and the seek bar.
     */
    @Override
    public void onClick(View v) {
        if (v == dataBinding.tvLess) {
            propertyCompare = COMPARE_LESS;
            setTabSelected(true, false, false);
        } else if (v == dataBinding.tvEqual) {
            propertyCompare = COMPARE_EQUAL;
            setTabSelected(false, true, false);
        } else if (v == dataBinding.tvMore) {
            propertyCompare = COMPARE_MORE;
            setTabSelected(false, false, true);
        } else if (v == dataBinding.ivAdd) {
            // With int32 range [0,100] and value 99, one press gives 100. At 100, the guard below
            // skips the change.
            try {
                Float value = Float.valueOf(cuttentValue);
                // The new value is clamped to maxValue before it is shown and stored.
                if (value < maxValue) {
                    value = value + step;
                    // Example with float range [0,10] and step 0.01: from 9.995 a press exceeds 10
                    // and is stored as 10.
                    float valueTemp = value > maxValue ? maxValue : value;
                    cuttentValue = curValueShowFormat(valueTemp);
                    dataBinding.tvContent.setText(cuttentValue + unit);
                    mProgress = (int) ((value - minValue) / (maxValue - minValue) * 100);
                    isEnable = false;
                    dataBinding.indicatorSeekBar.setProgress(mProgress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == dataBinding.ivReduction) {
            // The mirror of plus: it only acts above minValue and clamps the result to minValue.
            try {
                Float value = Float.valueOf(cuttentValue);
                if (value > minValue) {
                    value = value - step;
                    float valueTemp = value < minValue ? minValue : value;
                    cuttentValue = curValueShowFormat(valueTemp);
                    dataBinding.tvContent.setText(cuttentValue + unit);
                    mProgress = (int) ((value - minValue) / (maxValue - minValue) * 100);
                    isEnable = false;
                    dataBinding.indicatorSeekBar.setProgress(mProgress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each flag selects one tab and gives it the highlight colour; the others get the normal
     * colour. Callers pass exactly one true.
     */
    private void setTabSelected(boolean le, boolean ee, boolean me) {
        dataBinding.tvLess.setSelected(le);
        dataBinding.tvLess.setTextColor(le ? getResColor(R.color.color_FFC71142) : getResColor(R.color.color_FF333333));
        dataBinding.tvEqual.setSelected(ee);
        dataBinding.tvEqual.setTextColor(ee ? getResColor(R.color.color_FFC71142) : getResColor(R.color.color_FF333333));
        dataBinding.tvMore.setSelected(me);
        dataBinding.tvMore.setTextColor(me ? getResColor(R.color.color_FFC71142) : getResColor(R.color.color_FF333333));
    }

    /**
     * The seek bar listener skips the callback right after a programmatic setProgress. Each
     * setProgress caller sets this to false first, and the first callback sets it back to true.
     */
    boolean isEnable = false;

    /**
     * Converts user drags into values. Progress p on range [10,30] gives 20×p/100+10, so p=25
     * becomes 15.
     */
    private void initSeekBar() {
        dataBinding.indicatorSeekBar.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
                mProgress = progress;
                // 程序设置进度后的第一次回调不更新数值
                if (!isEnable) {
                    // Consumes the callback caused by setProgress, so a computed progress does not
                    // overwrite the exact value already stored.
                    isEnable = true;
                } else {
                    // Reversing the earlier value-to-progress mapping, a drag can yield only 101
                    // distinct values across the range.
                    float valueTemp = (float) maxValue - minValue;
                    float value = valueTemp * progress / 100.0f + minValue;
                    cuttentValue = curValueShowFormat(value);
                    dataBinding.tvContent.setText(cuttentValue + unit);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Formats a value for storage and display. int32 truncates toward zero, so 3.9 becomes "3";
     * other types use Float's string form, so 0.5 stays "0.5".
     */
    private String curValueShowFormat(float value) {
        if (TextUtils.equals(propertyType, DATA_TYPE_INT)) {
            return (int) value + "";
        }
        return value + "";
    }

    /**
     * List adapter for bool and enum options. Its backing list is replaced wholesale by
     * refreshData, and each row shows the selection flag held in PropertyInfo.
     */
    class MyAdapter extends BaseAdapter {
        private List<PropertyInfo> propertyInfoList = new ArrayList<>();
        private Context mContext;
        private OnItemClickListener mOnItemClickListener;

        public MyAdapter(Context context, OnItemClickListener onItemClickListener) {
            this.mContext = context;
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getCount() {
            return propertyInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return propertyInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows through a view holder stored in the row's tag, so findViewById
            // runs only when a row is first inflated.
            MyViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device_property_value, null);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }


            PropertyInfo propertyInfo = propertyInfoList.get(position);
            holder.ivSelect.setSelected(propertyInfo.isSelected);
            // The text is written only for a non-empty description, so such a row keeps whatever
            // text the layout or a recycled row already holds.
            if (!TextUtils.isEmpty(propertyInfo.getDescription())) {
                holder.tvPropertyValue.setText(propertyInfo.getDescription());
            }

            // Hides the divider under the last row only.
            if (position + 1 == getCount()) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // Clears every flag, marks the tapped option, reports its value to the callback (which
            // stores it in cuttentValue), then redraws. It works on mList, the same list given to
            // refreshData.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (PropertyInfo info : mList) {
                        info.setSelected(false);
                    }
                    mList.get(position).setSelected(true);

                    mOnItemClickListener.onItemClick(mList.get(position).getValue());
                    refreshData(mList);
                }
            });
            return convertView;
        }

        /**
         * Stores the reference rather than a copy, then asks the ListView to redraw.
         */
        public void refreshData(List<PropertyInfo> data) {
            this.propertyInfoList = data;
            notifyDataSetChanged();
        }

        /**
         * Caches the row views looked up once at inflation.
         */
        class MyViewHolder {
            TextView tvPropertyValue;
            ImageView ivSelect;
            View divider;
            View itemView;

            public MyViewHolder(View itemView) {
                this.tvPropertyValue = itemView.findViewById(R.id.tv_property_value);
                this.ivSelect = itemView.findViewById(R.id.iv_selector);
                this.divider = itemView.findViewById(R.id.view_divider);
                this.itemView = itemView;
            }
        }


    }

    /**
     * Lets the adapter report the value of the option the user tapped.
     */
    interface OnItemClickListener {
        void onItemClick(String value);
    }

    /**
     * Gson target for a numeric property definition. Only unit is read in this class.
     */
    class ProperyValueInfo {
        int step;
        String unit;

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Adds a display-only selection flag to PropertyBean so the list can mark the chosen option.
     */
    class PropertyInfo extends PropertyBean {
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

}
