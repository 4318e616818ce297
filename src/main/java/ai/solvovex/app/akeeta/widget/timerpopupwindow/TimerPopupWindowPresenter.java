/*
 * Connects a timer popup view to a device's schedule API, handling only countdown-type schedules.
 * Each public method looks the device up by id and wraps the SDK's callback-based HTTP call in an
 * RxJava Observable. It switches results to the Android main thread and passes success, or the
 * error message as a toast, to the attached view. All subscriptions share one CompositeDisposable,
 * which setView(null) disposes; RxJava then disposes anything added later, so the presenter cannot
 * be reused after detaching. TimerBean values are turned into ArgSchedule requests that repeat
 * weekly or run once on a computed date.
 */
package ai.solvovex.app.akeeta.widget.timerpopupwindow;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.scene.timer.TimerBean;
import ai.solvovex.app.akeeta.utils.NumberUtils;

import android.text.TextUtils;

import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.timer.ArgSchedule;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleDetail;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleTimer;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimerPopupWindowPresenter {
    /**
     * Used both to pick fetched schedules and as the type and name of every schedule this
     * presenter writes.
     */
    private static final String COUNT_DOWN_TYPE = "countdown";

    /**
     * Null while detached; every result consumer checks it before calling the view.
     */
    private ITimerPopupWindowView mView;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Passing null disposes all in-flight requests, so late HTTP results never reach a view that
     * is gone.
     */
    public void setView(ITimerPopupWindowView view) {
        if(view == null) {
            compositeDisposable.dispose();
        }
        this.mView = view;
    }

    /**
     * Emits at most one TimerBean, built from the first countdown schedule in the list. If no
     * schedule matches, the stream completes without an item, so showFetchSuccess is not called.
     * An unknown device id returns silently with no view callback.
     */
    public void fetchSchedule(String deviceId) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if(device == null) {
            return;
        }

        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<TimerBean>() {
            @Override
            public void subscribe(ObservableEmitter<TimerBean> emitter) throws Exception {
                device.fetchScheduleList(new BaseDataSource.InnerArgHttpCallback<List<ArgScheduleDetail>>(null) {
                    @Override
                    public void argHttpSuccessCallback(List<ArgScheduleDetail> argScheduleDetails) {
                        // A null or empty list falls straight through to onComplete.
                        if(argScheduleDetails != null && argScheduleDetails.size() > 0) {
                            for (ArgScheduleDetail detail : argScheduleDetails) {
                                if(COUNT_DOWN_TYPE.equals(detail.getType())) { // 只获取倒计时的定时器
                                    TimerBean bean = new TimerBean();
                                    bean.setTimerId(detail.getId());
                                    // Hour and minute come back as strings; week is a comma list,
                                    // so "1,3,5" becomes {1,3,5}.
                                    bean.setHour(NumberUtils.parseInt(detail.getTimer().getHour()));
                                    bean.setMinute(NumberUtils.parseInt(detail.getTimer().getMinute()));
                                    bean.setDate(detail.getTimer().getDate());
                                    bean.setWeek(getWeekArray(detail.getTimer().getWeek()));
                                    // Only the exact string "1" counts as enabled; any other
                                    // value, null included, is disabled.
                                    bean.setEnable("1".equals(detail.getEnable()));
                                    emitter.onNext(bean);
                                    // Stops at the first countdown schedule, so any further ones
                                    // are ignored.
                                    break;
                                }
                            }
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError e) {
                        // Skipping a disposed emitter keeps RxJava from handing the error to its
                        // global handler when no subscriber is left.
                        if(emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(e);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TimerBean>() {
                    // Runs on the main thread because of observeOn, so the view can be touched
                    // directly.
                    @Override
                    public void accept(TimerBean timerBean) throws Exception {
                        if (mView != null) {
                            mView.showFetchSuccess(timerBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mView != null) {
                            mView.showToast(throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * The server's returned ArgScheduleDetail is discarded; the view only learns that the add
     * succeeded.
     */
    public void addSchedule(String deviceId, TimerBean bean) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if(device == null) {
            return;
        }

        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<ArgScheduleDetail>() {
            @Override
            public void subscribe(ObservableEmitter<ArgScheduleDetail> emitter) throws Exception {
                // Built at subscription time, so a one-shot date is worked out against the clock
                // when the request starts.
                ArgSchedule schedule = generateArgSchedule(bean);
                device.addSchedule(schedule, new BaseDataSource.InnerArgHttpCallback<ArgScheduleDetail>(null) {
                    @Override
                    public void argHttpSuccessCallback(ArgScheduleDetail detail) {
                        emitter.onNext(detail);
                        emitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError e) {
                        if(emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(e);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArgScheduleDetail>() {
                    @Override
                    public void accept(ArgScheduleDetail detail) throws Exception {
                        if (mView != null) {
                            mView.showAddSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.showToast(throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * The bean must carry the server's timer id, sent as its decimal string, for the right
     * schedule to be replaced.
     */
    public void updateSchedule(String deviceId, TimerBean bean) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if(device == null) {
            return;
        }

        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<ArgScheduleDetail>() {
            @Override
            public void subscribe(ObservableEmitter<ArgScheduleDetail> emitter) throws Exception {
                String timerId = String.valueOf(bean.getTimerId());
                ArgSchedule schedule = generateArgSchedule(bean);
                device.updateSchedule(timerId, schedule, new BaseDataSource.InnerArgHttpCallback<ArgScheduleDetail>(null) {
                    @Override
                    public void argHttpSuccessCallback(ArgScheduleDetail detail) {
                        emitter.onNext(detail);
                        emitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError e) {
                        if(emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(e);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArgScheduleDetail>() {
                    @Override
                    public void accept(ArgScheduleDetail detail) throws Exception {
                        if (mView != null) {
                            mView.showUpdateSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mView != null) {
                            mView.showToast(throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Reports success through showDeleteSuccess; the view must remove the item itself.
     */
    public void deleteSchedule(String deviceId, final int timerId) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if(device == null) {
            return;
        }

        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                device.deleteSchedule(String.valueOf(timerId), new BaseDataSource.InnerArgHttpCallback<Object>(null) {
                    @Override
                    public void argHttpSuccessCallback(Object o) {
                        if(emitter.isDisposed()) {
                            return;
                        }
                        // This item only signals success and its value is ignored by the consumer;
                        // RxJava 2 rejects null items.
                        emitter.onNext("");
                        emitter.onComplete();
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError e) {
                        if(emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(e);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(mView != null) {
                            mView.showDeleteSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mView != null) {
                            mView.showToast(throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Copies hour, minute and second as strings and always sets type and name to countdown, enable
     * to "1" or "0", and the bean's command. Week days, if present, make a weekly schedule with no
     * date. Otherwise the schedule runs once, on a date chosen by generateDateStr.
     */
    private ArgSchedule generateArgSchedule(TimerBean bean) {
        ArgSchedule schedule = new ArgSchedule();
        ArgScheduleTimer scheduleTimer = new ArgScheduleTimer();
        scheduleTimer.setHour(String.valueOf(bean.getHour()));
        scheduleTimer.setMinute(String.valueOf(bean.getMinute()));
        scheduleTimer.setSecond(String.valueOf(bean.getSecond()));
        // Cleared first so a one-shot schedule still sends an empty week string.
        scheduleTimer.setWeek("");
        int[] weekArray = bean.getWeek();
        if (weekArray != null && weekArray.length > 0) {     //按周重复
            String weekStr = weekToStr(weekArray);
            scheduleTimer.setWeek(weekStr);
        } else {        //列表中的数据比较特殊，单次执行
            // For example, 08:30 asked for at 10:00 gets tomorrow's date.
            String targetDate = generateDateStr(bean.getHour(), bean.getMinute());
            scheduleTimer.setDate(targetDate);
        }
        schedule.setTimer(scheduleTimer);

        schedule.setType(COUNT_DOWN_TYPE);
        schedule.setName(COUNT_DOWN_TYPE);
        schedule.setEnable(bean.isEnable() ? "1" : "0");
        schedule.setCmd(bean.getCmd());

        return schedule;
    }

    /**
     * Compares minutes since midnight and ignores seconds. Asking for 9:15 (555) at 10:00 (600) is
     * not later, so tomorrow's date is returned. An equal time also counts as not later and gives
     * tomorrow.
     */
    private String generateDateStr(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        boolean isAfterNow = (hour * 60 + minute) > (calendar.get(Calendar.HOUR_OF_DAY) * 60 + (calendar.get(Calendar.MINUTE)));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if(isAfterNow) {    //设置比现在还晚，则设置为今天
            return format.format(calendar.getTime());
        } else {    //否则设置为明天
            // Adds one day of milliseconds to the current instant and formats that day.
            return format.format(new Date(calendar.getTimeInMillis() + 24*60*60*1000L));
        }
    }

    /**
     * Joins the days with commas and drops the trailing one: {1,3,5} gives "1,3,5". A null or
     * empty array gives "".
     */
    private String weekToStr(int[] weeks) {
        if (weeks != null && weeks.length > 0) {
            StringBuilder weekStr = new StringBuilder();
            for (int i : weeks) {
                weekStr.append(i).append(",");
            }
            String str = weekStr.toString();
            return str.substring(0, str.length() - 1);
        }
        return "";
    }

    /**
     * Inverse of weekToStr. A null or empty string gives an empty array, never null. Each part is
     * trimmed before parsing, so "1, 3" gives {1,3}.
     */
    final int[] getWeekArray(String weekStr) {
        int[] array = new int[0];
        if(!TextUtils.isEmpty(weekStr)) {
            String[] strArray = weekStr.split(",");
            array = new int[strArray.length];
            for(int i = 0; i < strArray.length; i++) {
                array[i] = NumberUtils.parseInt(strArray[i].trim());
            }
        }
        return array;
    }
}
