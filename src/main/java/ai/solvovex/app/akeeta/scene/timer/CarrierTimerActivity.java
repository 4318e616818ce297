/*
 * Lets the user pick an hour, a minute and repeat days for a timer, then hands the choice back in
 * one of two ways. init reads the launch extras, and when the screen is opened from the timer list
 * a passed TimerBean takes priority; it then sets the wheels and the repeat text. Tapping the
 * repeat text opens CarrierTimerRepeatActivity, and its reply replaces repeatTime. The toolbar
 * option either returns the updated TimerBean as the activity result or wraps an
 * ArgSceneTimerConditionModel in a CarrierSceneTimerEvent and sends it on.
 */
package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityTimerBinding;
import ai.solvovex.app.akeeta.scene.edit.CarrierSceneConditionCategoryActivity;
import ai.solvovex.app.akeeta.scene.event.CarrierSceneTimerEvent;
import ai.solvovex.app.akeeta.scene.event.model.ArgSceneTimerConditionModel;
import ai.solvovex.app.akeeta.scene.utils.SceneDataUtil;
import ai.solvovex.app.akeeta.widget.wheelview.WheelItem;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class CarrierTimerActivity extends BoneImmersiveMvvmActivity<CarrierTimerViewModel, ActivityTimerBinding> implements View.OnClickListener {

    /**
     * Request code for the repeat-day picker, matched in onActivityResult.
     */
    public static final int TIMER_REPEAT_WEEKDAY = 101;

    /**
     * Values for the launchType extra. init falls back to CREATE_TIMER, and the value is only
     * copied into the scene event.
     */
    public static final int CREATE_TIMER = 1;
    public static final int MODIFY_TIMER = 2;

    int launchType;
    int[] repeatTime;
    /**
     * Index 0 holds the hour and index 1 the minute. The seconds slot is filled only by a
     * three-part time string, and the scene result always writes the seconds as 00.
     */
    int[] hourMinSecond = new int[3];
    int timerPosition;
    private boolean isFromTimerList;

    private String sceneType;
    private boolean isCreateScene;

    private TimerBean timerBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_timer;
    }

    @Override
    protected void init(Bundle bundle) {

        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // Runs before the extras are read, so both wheels already hold their items when
        // setSelectedIndex is called at the end of init.
        initTimerPick();

        sceneType = getIntent().getStringExtra("sceneType");
        launchType = getIntent().getIntExtra("launchType", CREATE_TIMER);
        repeatTime = getIntent().getIntArrayExtra("repeatTime");
        String timer = getIntent().getStringExtra("timer");
        timerPosition = getIntent().getIntExtra("position", 0);
        isCreateScene = getIntent().getBooleanExtra("createScene", false);
        isFromTimerList = getIntent().getBooleanExtra("isFromTimerList", false);
        timerBean = getIntent().getParcelableExtra("timerBean");

        // From the list, the TimerBean's week, hour and minute override the plain extras. Hour 7
        // and minute 5 become the string 7:5, which parses the same as 07:05.
        if (isFromTimerList) {
            dataBinding.rlSwitch.setVisibility(View.VISIBLE);
            dataBinding.tbToolbar.setOptionText(R.string.common_action_save);
            if (timerBean != null) {
                repeatTime = timerBean.getWeek();
                timer = timerBean.getHour() + ":" + timerBean.getMinute();
                dataBinding.switchButton.setChecked(timerBean.isSwitchOn());
            }
        }

        // A missing or empty repeat set becomes all seven day values 1 to 7, so the timer repeats
        // every day.
        if (repeatTime == null || repeatTime.length == 0) {
            repeatTime = new int[]{7, 1, 2, 3, 4, 5, 6};
        }

        // Each colon-separated part fills the next slot, so 07:30:00 gives 7, 30, 0. A part that
        // is not a number throws NumberFormatException.
        if (!TextUtils.isEmpty(timer)) {
            String[] times = timer.split(":");
            for (int i = 0; i < times.length; i++) {
                hourMinSecond[i] = (Integer.valueOf(times[i]));
            }

        } else {
            Calendar calendar = Calendar.getInstance();
            hourMinSecond[0] = (calendar.get(Calendar.HOUR_OF_DAY));
            hourMinSecond[1] = (calendar.get(Calendar.MINUTE));
        }

        // A wheel position equals its value, because loadData lists hours 0 to 23 and minutes 0 to
        // 59 in order.
        dataBinding.hour.setSelectedIndex(hourMinSecond[0]);
        dataBinding.min.setSelectedIndex(hourMinSecond[1]);
        dataBinding.tvRepeatWeek.setText(SceneDataUtil.weekDay2Desp(this, repeatTime));
    }

    @Override
    protected void setupListener() {
        dataBinding.tvRepeatWeek.setOnClickListener(this);
        dataBinding.switchButton.setOnClickListener(v -> dataBinding.switchButton.toggle());
        setupToolbar(dataBinding.tbToolbar, false, (v) -> finish());
        dataBinding.tbToolbar.setOptionOnClickListener(v -> {
            if (isFromTimerList) {
                setResultForTimerList();
            } else {
                setResultForScene();
            }
        });
    }

    /**
     * Writes the wheel positions, the switch state and the repeat days back into the TimerBean
     * from the extras, then returns it with RESULT_OK. The bean must be present; the timer list
     * supplies one on both its add and its edit launches.
     */
    private void setResultForTimerList() {
        timerBean.setHour(dataBinding.hour.getSelectedIndex());
        timerBean.setMinute(dataBinding.min.getSelectedIndex());
        timerBean.setSwitchOn(dataBinding.switchButton.isChecked());
        timerBean.setWeek(repeatTime);
        Intent intent = new Intent();
        intent.putExtra("timerBean", timerBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setResultForScene() {

        ArgSceneTimerConditionModel carrierTimerConditionModel = new ArgSceneTimerConditionModel();
        carrierTimerConditionModel.setCreateTime(System.currentTimeMillis() + "");

        hourMinSecond[0] = dataBinding.hour.getSelectedIndex();
        hourMinSecond[1] = dataBinding.min.getSelectedIndex();

        String hour = hourMinSecond[0] + ":";
        String min = hourMinSecond[1] + "";

        // Single digits get a leading zero so the timer reads HH:mm:ss. Hour 7 and minute 5 give
        // 07:05:00.
        if (hourMinSecond[0] < 10) {
            hour = "0" + hourMinSecond[0] + ":";
        }

        if (hourMinSecond[1] < 10) {
            min = "0" + hourMinSecond[1];
        }

        String countDownTime = hour + min + ":00";

        carrierTimerConditionModel.setDaysOfWeek(repeatTime);
        carrierTimerConditionModel.setTimer(countDownTime);
        CarrierSceneTimerEvent carrierSceneTimerEvent = new CarrierSceneTimerEvent();
        carrierSceneTimerEvent.setLaunchType(launchType);
        carrierSceneTimerEvent.setPosition(timerPosition);
        carrierSceneTimerEvent.setTimerCondition(carrierTimerConditionModel);

        // The close signal is posted before the branch, so it goes out on both paths.
        EventBus.getDefault().post("activity.close");

        // When a scene is being created, the event is serialized into the next screen's extras
        // under timer_condition. Otherwise it is posted on the default EventBus.
        if (isCreateScene) {
            Intent intent = new Intent(this, CarrierSceneConditionCategoryActivity.class);
            intent.putExtra("sceneType", sceneType);
            intent.putExtra("conditionOrAction", 2);
            intent.putExtra("createScene", true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("timer_condition", carrierSceneTimerEvent);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            EventBus.getDefault().post(carrierSceneTimerEvent);
        }

        finish();
    }

    private void initTimerPick() {
        dataBinding.hour.setMaskLineColor(getResources().getColor(R.color.color_CBCBCB));
        dataBinding.min.setMaskLineColor(getResources().getColor(R.color.color_CBCBCB));
        loadData();
    }

    private void loadData() {
        // Labels are zero-padded to two digits, so index 9 shows 09 and index 10 shows 10.
        WheelItem[] hour = new WheelItem[24];
        String label;

        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                label = "0" + i;
            } else {
                label = i + "";
            }
            hour[i] = new WheelItem(label);
        }

        dataBinding.hour.setItems(hour);

        WheelItem[] min = new WheelItem[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                label = "0" + i;
            } else {
                label = i + "";
            }
            min[i] = new WheelItem(label);
        }
        dataBinding.min.setItems(min);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any reply that carries data replaces repeatTime whatever the result code, and the repeat
        // text is redrawn from it.
        if (requestCode == TIMER_REPEAT_WEEKDAY && data != null) {
            repeatTime = data.getIntArrayExtra("repeatTime");
            dataBinding.tvRepeatWeek.setText(SceneDataUtil.weekDay2Desp(this, repeatTime));
        }
    }

    @Override
    public void onClick(View v) {

        if (v == dataBinding.tvRepeatWeek) {
            Intent intent = new Intent(this, CarrierTimerRepeatActivity.class);
            intent.putExtra("repeatTime", repeatTime);
            startActivityForResult(intent, TIMER_REPEAT_WEEKDAY);
        }
    }
}
