/*
 * Turns a device's schedule list into TimerBean rows and back, and sends add, update and delete
 * requests for one device's timers. Each public action looks the device up by id through
 * CarrierDeviceRepository and does nothing when it is not found. Otherwise it posts a loading
 * state to its own LiveData, then a success or failure state from the asynchronous callback. Only
 * schedules whose type is "timer" are shown, and every outgoing schedule is built by
 * generateArgSchedule, which picks either a weekday list or a single date. Week values travel as
 * comma-separated strings and are split into int arrays on the way in.
 */
package ai.solvovex.app.akeeta.scene.timer;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.utils.NumberUtils;
import ai.solvovex.app.akeetabone.mvvm.BoneViewModel;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.timer.ArgSchedule;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleDetail;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleTimer;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CarrierTimerListViewModel extends BoneViewModel {

    private static final String TIMER_TYPE = "timer";

    /**
     * Each request type has its own LiveData, so an observer of one never sees another request's
     * loading or result states.
     */
    private MutableLiveData<ResponseModel<ArgScheduleDetail>> addTimerResp = new MutableLiveData<>();

    private MutableLiveData<ResponseModel<ArgScheduleDetail>> updateTimerResp = new MutableLiveData<>();

    private MutableLiveData<ResponseModel<List<TimerBean>>> timerBeanListResp = new MutableLiveData<>();

    private MutableLiveData<ResponseModel<Object>> deleteTimerResp = new MutableLiveData<>();


    public CarrierTimerListViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ResponseModel<ArgScheduleDetail>> getAddTimerResp() {
        return addTimerResp;
    }

    public MutableLiveData<ResponseModel<ArgScheduleDetail>> getUpdateTimerResp() {
        return updateTimerResp;
    }

    public MutableLiveData<ResponseModel<List<TimerBean>>> getTimerBeanListResp() {
        return timerBeanListResp;
    }

    public MutableLiveData<ResponseModel<Object>> getDeleteTimerResp() {
        return deleteTimerResp;
    }

    /**
     * switchKey is not read from the server data; it is stamped on every bean so that
     * TimerBean.isSwitchOn can look up its own entry in cmd.
     */
    public void fetchSchedule(String deviceId, String switchKey) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            return;
        }
        // Loading is posted only once the device is found, so an unknown id leaves the LiveData
        // unchanged and observers get no callback at all.
        timerBeanListResp.postValue(ResponseModel.ofLoading());
        device.fetchScheduleList(new BaseDataSource.InnerArgHttpCallback<List<ArgScheduleDetail>>(null) {
            @Override
            public void argHttpSuccessCallback(List<ArgScheduleDetail> argScheduleDetailList) {
                // A null or empty list posts an empty one, so the screen shows its empty hint.
                if (argScheduleDetailList != null && argScheduleDetailList.size() > 0) {
                    List<TimerBean> timerBeanList = new ArrayList<>();
                    TimerBean timerBean;
                    for (ArgScheduleDetail argSchedule : argScheduleDetailList) {
                        // Schedules of any other type are dropped, so the posted list can be
                        // shorter than the server's list, or empty when none of them are timers.
                        if (TIMER_TYPE.equals(argSchedule.getType())) {
                            timerBean = new TimerBean();
                            timerBean.setTimerId(argSchedule.getId());
                            timerBean.setHour(NumberUtils.parseInt(argSchedule.getTimer().getHour()));
                            timerBean.setMinute(NumberUtils.parseInt(argSchedule.getTimer().getMinute()));
                            timerBean.setDate(argSchedule.getTimer().getDate());
                            // A missing or empty week string becomes an empty array, which makes
                            // generateArgSchedule treat the timer as a one-time date timer when it
                            // is saved again.
                            timerBean.setWeek(getWeekArray(argSchedule.getTimer().getWeek()));
                            // Only the exact string "1" counts as enabled; "0", null or anything
                            // else gives false.
                            timerBean.setEnable("1".equals(argSchedule.getEnable()));
                            timerBean.setCmd(argSchedule.getCmd());
                            timerBean.setSwitchKey(switchKey);
                            timerBeanList.add(timerBean);
                        }
                    }
                    timerBeanListResp.postValue(ResponseModel.ofSuccess(timerBeanList));
                } else {
                    timerBeanListResp.postValue(ResponseModel.ofSuccess(new ArrayList<>()));
                }
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                timerBeanListResp.postValue(ResponseModel.ofFailure(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg()));
            }
        });
    }

    public void addSchedule(String deviceId, TimerBean timerBean) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            return;
        }
        addTimerResp.postValue(ResponseModel.ofLoading());
        device.addSchedule(generateArgSchedule(timerBean), new BaseDataSource.InnerArgHttpCallback<ArgScheduleDetail>(null) {
            @Override
            public void argHttpSuccessCallback(ArgScheduleDetail data) {
                addTimerResp.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                addTimerResp.postValue(ResponseModel.ofFailure(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg()));
            }
        });
    }


    public void updateSchedule(String deviceId, TimerBean timerBean) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            return;
        }
        // The server identifies the schedule by the timer id as a string, so 42 becomes "42"; the
        // body is rebuilt in full from the bean.
        String id = String.valueOf(timerBean.getTimerId());
        updateTimerResp.postValue(ResponseModel.ofLoading());
        device.updateSchedule(id, generateArgSchedule(timerBean), new BaseDataSource.InnerArgHttpCallback<ArgScheduleDetail>(null) {
            @Override
            public void argHttpSuccessCallback(ArgScheduleDetail data) {
                updateTimerResp.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                updateTimerResp.postValue(ResponseModel.ofFailure(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg()));
            }
        });
    }

    public void deleteSchedule(String deviceId, int timerId) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            return;
        }
        deleteTimerResp.postValue(ResponseModel.ofLoading());
        device.deleteSchedule(String.valueOf(timerId), new BaseDataSource.InnerArgHttpCallback<Object>(null) {
            @Override
            public void argHttpSuccessCallback(Object data) {
                deleteTimerResp.postValue(ResponseModel.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                deleteTimerResp.postValue(ResponseModel.ofFailure(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg()));
            }
        });
    }

    /**
     * Builds an ArgSchedule from a TimerBean
     */
    private ArgSchedule generateArgSchedule(TimerBean timerBean) {
        // Seconds are always sent as "0". A non-empty week array wins and no date is set;
        // otherwise the date is recomputed from hour and minute, so the bean's own date field is
        // never sent.
        ArgSchedule argSchedule = new ArgSchedule();
        ArgScheduleTimer argScheduleTimer = new ArgScheduleTimer();
        argScheduleTimer.setHour(String.valueOf(timerBean.getHour()));
        argScheduleTimer.setMinute(String.valueOf(timerBean.getMinute()));
        argScheduleTimer.setSecond("0");
        int[] week = timerBean.getWeek();
        if (week != null && week.length > 0) {
            argScheduleTimer.setWeek(weekToStr(week));
        } else {
            argScheduleTimer.setDate(generateDateStr(timerBean.getHour(), timerBean.getMinute()));
        }
        argSchedule.setTimer(argScheduleTimer);
        argSchedule.setType(TIMER_TYPE);
        // enable goes out as "1" or "0", the same form that fetchSchedule reads back.
        argSchedule.setEnable(timerBean.isEnable() ? "1" : "0");
        argSchedule.setCmd(timerBean.getCmd());
        return argSchedule;
    }

    /**
     * Returns the date, as yyyy-MM-dd in the default time zone, on which hour:minute next occurs:
     * today or tomorrow.
     */
    private String generateDateStr(int hour, int minute) {
        Calendar mCalendar = Calendar.getInstance();
        Date date = new Date();
        mCalendar.setTime(date);
        // Both sides are minutes since midnight, and seconds are ignored. At 14:30 now (870), a
        // 15:00 timer (900) is later and gets today's date, while 14:30 itself (870) is not
        // strictly later and moves to tomorrow.
        boolean isLaterThanNow =
                (hour * 60 + minute) > (mCalendar.get(Calendar.HOUR_OF_DAY) * 60 + mCalendar.get(Calendar.MINUTE));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (isLaterThanNow) {
            return dateFormat.format(mCalendar.getTime());
        }
        // 计算时间+1天
        return dateFormat.format(new Date(mCalendar.getTimeInMillis() + 24 * 3600 * 1000L));
    }

    // Convert week array to string, split by ","
    private String weekToStr(int[] week) {
        if (week != null && week.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int w : week) {
                sb.append(w);
                sb.append(",");
            }
            String str = sb.toString();
            // Every number is followed by a comma, so the last character is always a trailing
            // comma to drop: {1, 3, 5} gives "1,3,5".
            return str.substring(0, str.length() - 1);
        }
        return "";
    }

    /**
     * Inverse of weekToStr: "1, 3,5" splits on commas and each piece is trimmed, giving {1, 3, 5}.
     * Null or empty input returns a zero-length array, never null.
     */
    private int[] getWeekArray(String weekStr) {
        int[] weekList = new int[0];
        if (!TextUtils.isEmpty(weekStr)) {
            String[] weeks = weekStr.split(",");
            weekList = new int[weeks.length];
            for (int i = 0; i < weeks.length; i++) {
                weekList[i] = NumberUtils.parseInt(weeks[i].trim());
            }
        }
        return weekList;
    }

}
