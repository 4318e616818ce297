/*
 * Bottom popup for setting a countdown on a device: a switch turns the timer on or off, and two
 * wheels pick hours and minutes from now. On construction it asks the presenter for the device's
 * current timer, which comes back through showFetchSuccess into lastTimer. Confirm then adds a new
 * timer, updates lastTimer, or deletes it when the switch is off. Each success callback dismisses
 * the window and notifies the countdown listener, and dismissing detaches the window from the
 * presenter.
 */
package ai.solvovex.app.akeeta.widget.timerpopupwindow;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.scene.timer.TimerBean;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.wheelview.WheelItem;
import ai.solvovex.app.akeeta.widget.wheelview.WheelItemView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Map;

public class TimerPopupWindow extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ITimerPopupWindowView {

    private TextView tvTimerStatus;
    private TextView tvCancel;
    private TextView tvConfirm;
    private Switch switchButton;
    private FrameLayout flTimerPick;
    private WheelItemView wivHour;
    private WheelItemView wivMinute;
    private View maskView;

    /**
     * Notified after any successful add, update or delete; it may stay null.
     */
    private OnCountDownListener mOnCountDownListener;

    public void setOnCountDownListener(OnCountDownListener mOnCountDownListener) {
        this.mOnCountDownListener = mOnCountDownListener;
    }

    // 设备id
    private String deviceId;
    /**
     * Command map taken from the builder and attached to new timers, or to an existing timer that
     * has none.
     */
    private Map<String, String> cmd;
    private TimerPopupWindowPresenter presenter;
    /**
     * Null until the fetch reports a timer. It decides between add and update in onConfirm, and
     * whether switching off can delete anything.
     */
    private TimerBean lastTimer;

    /**
     *  TimerPopupWindow 相应事件回调,
     *  fetchSchedule事件完成回调，更新 lastTimer
     */
    @Override
    public void showFetchSuccess(TimerBean lastTimer) {
        this.lastTimer = lastTimer;
    }

    /**
     * 定时设置完成之后的回调
     */
    @Override
    public void showAddSuccess() {
        TimerPopupWindow.this.dismiss();
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onComplete();
        }
    }
    @Override
    public void showUpdateSuccess() {
        TimerPopupWindow.this.dismiss();
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onComplete();
        }
    }
    @Override
    public void showDeleteSuccess() {
        TimerPopupWindow.this.dismiss();
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onComplete();
        }
    }
    @Override
    public void showToast(String msg) {
        // The toast needs a context, which is taken from a wheel view; it always shows the fixed
        // execute-fail text.
        if (wivHour == null) return;
        ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL, wivHour.getContext().getString(R.string.execute_fail));
    }

    public static class Builder {
        private Context context;

        private String deviceId;
        private ArrayMap<String, String> cmd;
        /**
         * Initial wheel positions and switch state, so the picker opens at 00:00 with the timer
         * on.
         */
        private int selectHour = 0;
        private int selectMinute = 0;
        private boolean isChecked = true;

        /**
         * 构造方法
         *
         * @param context 上下文
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setCmd(ArrayMap<String, String> cmd) {
            this.cmd = cmd;
            return this;
        }

        public TimerPopupWindow build() {
            return new TimerPopupWindow(this);
        }

    }

    /**
     * deviceId is copied inside initLayout, so that call must come before fetchSchedule uses it.
     */
    private TimerPopupWindow(Builder builder) {
        super(builder.context);
        initLayout(builder);
        initTimerPick(builder);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.PopupWindowStyle);

        presenter = new TimerPopupWindowPresenter();
        presenter.setView(this);
        presenter.fetchSchedule(deviceId);
        setOnDismissListener(() -> presenter.setView(null));
    }

    public void showAtBottom(View contentView){
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initLayout(Builder builder) {
        View contentView = LayoutInflater.from(builder.context).inflate(R.layout.view_popup_timer,null);
        setContentView(contentView);
        tvTimerStatus = contentView.findViewById(R.id.tv_timer_status);
        switchButton = contentView.findViewById(R.id.switch_button);
        flTimerPick = contentView.findViewById(R.id.fl_timer_picker);
        tvTimerStatus = contentView.findViewById(R.id.tv_timer_status);
        wivHour = contentView.findViewById(R.id.wiv_hour);
        wivMinute = contentView.findViewById(R.id.wiv_minute);
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        tvConfirm = contentView.findViewById(R.id.tv_confirm);

        switchButton.setOnCheckedChangeListener(this);
        switchButton.setChecked(builder.isChecked);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvTimerStatus.setText(switchButton.isChecked() ? R.string.timer_has_opened : R.string.timer_has_closed);
        // Posted so it runs after layout, when the picker's first child has a measured height to
        // size the mask.
        flTimerPick.post(TimerPopupWindow.this::checkAddMaskView);
        this.deviceId = builder.deviceId;
        this.cmd = builder.cmd;
    }

    private void initTimerPick(Builder builder) {
        loadData();
        wivHour.setMaskLineColor(builder.context.getResources().getColor(R.color.color_CBCBCB));
        wivMinute.setMaskLineColor(builder.context.getResources().getColor(R.color.color_CBCBCB));
        wivHour.setSelectedIndex(builder.selectHour);
        wivMinute.setSelectedIndex(builder.selectMinute);
    }

    private void loadData() {
        // Labels are zero-padded ("00" to "23", "00" to "59") and each item's index equals its
        // number, which onConfirm relies on when it reads the selected indexes.
        WheelItem[] data = new WheelItem[24];
        String text;
        for (int i = 0; i < 24; i++) {
            text = i < 10 ? "0" + i : i + "";
            data[i] = new WheelItem(text);
        }
        wivHour.setItems(data);
        data = new WheelItem[60];
        for (int i = 0; i < 60; i++) {
            text = i < 10 ? "0" + i : i + "";
            data[i] = new WheelItem(text);
        }
        wivMinute.setItems(data);
    }

    private void onCancel(){
        dismiss();
    }

    private void onConfirm(){
        if (switchButton.isChecked()) {
            // The wheels give a duration, not a clock time. For example, hour index 1 and minute
            // index 30 give 90 minutes, so the target is now plus 90 minutes; at 22:45:10 that
            // yields hour 0, minute 15, second 10 and the next day's date string.
            int minute = wivHour.getSelectedIndex() * 60 + wivMinute.getSelectedIndex();
            long millisByNow = TimeUtils.getMillisByNow(minute, TimeConstants.MIN);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millisByNow);

            if (lastTimer == null) {
                TimerBean timerBean = new TimerBean();
                timerBean.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                timerBean.setMinute(calendar.get(Calendar.MINUTE));
                timerBean.setSecond(calendar.get(Calendar.SECOND));
                timerBean.setCmd(cmd);
                timerBean.setDate(TimeUtils.millis2String(millisByNow,"yyyy-MM-dd"));
                presenter.addSchedule(deviceId, timerBean);
            } else {
                lastTimer.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                lastTimer.setMinute(calendar.get(Calendar.MINUTE));
                lastTimer.setSecond(calendar.get(Calendar.SECOND));
                lastTimer.setDate(TimeUtils.millis2String(millisByNow,"yyyy-MM-dd"));
                // Keeps any command already on the timer and falls back to the builder's map only
                // when that command is null or empty.
                if (lastTimer.getCmd() == null || lastTimer.getCmd().isEmpty()) {
                    lastTimer.setCmd(cmd);
                }
                presenter.updateSchedule(deviceId, lastTimer);
            }

        } else {
            // 停止定时
            if (lastTimer != null) {
                // Deletes by the fetched timer's id; with no existing timer nothing is sent and
                // the window stays open.
                presenter.deleteSchedule(deviceId, lastTimer.getTimerId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only cancel and confirm are registered with this listener.
        switch (v.getId()) {
            case R.id.tv_cancel:
                onCancel();
                break;
            case R.id.tv_confirm:
                onConfirm();
                break;
        }
    }


    /**
     * Follows the switch: off stops both wheels scrolling and lays a translucent view over the
     * picker, while on removes that view and lets the wheels scroll again.
     */
    private void checkAddMaskView() {
        boolean checked = switchButton.isChecked();
        wivHour.setCanScroll(checked);
        wivMinute.setCanScroll(checked);

        if (!checked) {
            // Created once, sized to the height of the picker's first child, and reused on later
            // toggles.
            if (maskView == null) {
                Context context = getContentView().getContext();
                maskView = new View(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, flTimerPick.getChildAt(0).getHeight());
                maskView.setLayoutParams(params);
                maskView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_99FFFFFF));
            }
            flTimerPick.addView(maskView);
        } else {
            flTimerPick.removeView(maskView);
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on each switch toggle, updating the status text before the mask.
        tvTimerStatus.setText(isChecked ? R.string.timer_has_opened : R.string.timer_has_closed);
        checkAddMaskView();
    }

    public interface OnCountDownListener {
        void onComplete();
    }
}
