/*
 * Exposes device, timer and message calls to JavaScript under the name DeviceBridgeModule. Most
 * methods follow one pattern. They look the device up by id in the device repository singleton and
 * report -1 with a message to the error callback when it is missing. Otherwise they call the SDK
 * with an InnerArgHttpCallback: its success branch sends the result to JS as a JSON string, and
 * its failure branch passes the SDK error code and message. The virtual device lookup runs instead
 * as an RxJava stream whose subscription is kept so onHostDestroy can dispose it. Each path
 * invokes at most one of the two callbacks, since React Native lets a callback run only once.
 */
package ai.solvovex.app.akeeta.react.modules;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.data.CarrierVirtualRepository;

import android.app.Application;
import android.util.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.timer.ArgSchedule;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleDetail;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleTimer;
import com.dorrovo.argracesdk.message.ArgMessageManager;
import com.dorrovo.argracesdk.message.entity.ArgPushMessage;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceBridgeModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    public final static String EVENT_NAME_NOTIFICATION = "Notification_Device_Native";
    public final static String EVENT_NAME_NOTIFICATION_PROPERTY = "Notification_Device_Property_Native";
    /**
     * Static and overwritten by each new instance, so it holds the context of the most recently
     * built module. onHostDestroy uses it to unregister this listener.
     */
    public static ReactApplicationContext reactApplicationContext;
    /**
     * Rx subscriptions from fetchVirtualDeviceInfo; the list is created on the first one and
     * disposed in onHostDestroy.
     */
    private List<Disposable> mDisposables;
    private CarrierVirtualRepository mVirtualRepository;

    public DeviceBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactApplicationContext = reactContext;
        // Registering here is what makes onHostDestroy run, and the listener is removed again
        // there.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "DeviceBridgeModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        return super.getConstants();
    }

    private Application getApplication() {
        // Prefers the current activity's application and falls back to the utility library's
        // global app when no activity is attached.
        if (getCurrentActivity() != null && getCurrentActivity().getApplication() != null) {
            return getCurrentActivity().getApplication();
        }
        return Utils.getApp();
    }

    public CarrierVirtualRepository getVirtualRepository() {
        // Built on first use, so the application is looked up only when a virtual device call
        // arrives.
        if (mVirtualRepository == null) {
            mVirtualRepository = new CarrierVirtualRepository(getApplication());
        }
        return mVirtualRepository;
    }

    private void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new ArrayList<>();
        }
        mDisposables.add(disposable);
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Only subscriptions that are still active are disposed, which stops any pending virtual
        // device callback from reaching JS after the host is gone.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        reactApplicationContext.removeLifecycleEventListener(this);
    }

    @ReactMethod
    public void fetchDevice(String deviceId, Callback callback) {
        // Unlike the other lookups, a missing device is still serialized and sent to the single
        // callback rather than reported as an error.
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (callback != null) {
            callback.invoke(GsonUtils.toJson(device));
        }
    }

    @ReactMethod
    public void fetchProperties(String deviceId, Callback callback, Callback errorCallback) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            errorCallback.invoke(-1, "not data");
            return;
        }
        // Success sends the SDK result as a JSON string, and failure sends the SDK's error code
        // and message as two arguments.
        device.fetchDevicePropertys(new BaseDataSource.InnerArgHttpCallback<Object>(null) {
            @Override
            public void argHttpSuccessCallback(Object result) {
                callback.invoke(GsonUtils.toJson(result));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                errorCallback.invoke(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    @ReactMethod
    public void fetchDevicePropertyHistoryLog(String deviceId, String localFloor, int page, int pageSize, Callback callback, Callback errorCallback) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            errorCallback.invoke(-1, "not data");
            return;
        }
        // Paging values are turned into strings by concatenation, so page 2 with pageSize 20 is
        // sent as "2" and "20"; localFloor is passed as given.
        device.fetchDevicePropertyHistoryLog(localFloor, page + "", pageSize + "", new BaseDataSource.InnerArgHttpCallback<Object>(null) {
            @Override
            public void argHttpSuccessCallback(Object result) {
                callback.invoke(GsonUtils.toJson(result));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                errorCallback.invoke(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    @ReactMethod
    public void fetchAlarmToggleList(String deviceId, Callback callback, Callback errorCallback) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            errorCallback.invoke(-1, "not data");
            return;
        }
        // The alarm list is scoped by the current house id from the family repository, not only by
        // the device.
        device.fetchAlarmToggleList(CarrierFamilyRepository.getInstance().getHouseId(), new BaseDataSource.InnerArgHttpCallback<Object>(null) {
            @Override
            public void argHttpSuccessCallback(Object result) {
                callback.invoke(GsonUtils.toJson(result));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                errorCallback.invoke(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    @ReactMethod
    public void modifyAlarmToggle(String deviceId, String alarmKey, String alarmText, Callback callback, Callback errorCallback) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            errorCallback.invoke(-1, "not data");
            return;
        }

        device.modifyAlarmToggle(alarmKey, alarmText, new BaseDataSource.InnerArgHttpCallback<Object>(null) {
            @Override
            public void argHttpSuccessCallback(Object result) {
                // Only success is reported, as true, and the SDK result itself is not sent to JS.
                callback.invoke(true);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                errorCallback.invoke(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    @ReactMethod
    public void fetchVirtualDeviceInfo(String mac, Callback successCallback, Callback errorCallback) {
        addDisposable(
                getVirtualRepository().fetchVirtualDeviceInfo(mac)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(virtualDevice -> {
                            successCallback.invoke(GsonUtils.toJson(virtualDevice));
                        }, t -> {
                            // Here the error code is the string "-1" and the message comes from
                            // the thrown error, whereas the device lookups report the number -1.
                            errorCallback.invoke("-1", t.getMessage());
                        })
        );
    }

    @ReactMethod
    public void modifyProperties(String deviceId, String value, Callback callback, Callback errorCallback) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            errorCallback.invoke(-1, "not data");
            return;
        }

        // value is handed to the SDK unparsed, and the SDK result comes back to JS as JSON.
        device.modifyDevicePropertys(value, new BaseDataSource.InnerArgHttpCallback<Object>(null) {
            @Override
            public void argHttpSuccessCallback(Object result) {
                callback.invoke(GsonUtils.toJson(result));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                errorCallback.invoke(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    @ReactMethod
    public void fetchFaultMsg(String deviceId, String param, Callback callback, Callback errorCallback) {
    }

    @ReactMethod
    public void fetchTimerList(String deviceId, String switchKey, Callback callback, Callback errorCallback) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            errorCallback.invoke(-1, "not find device by " + deviceId);
            return;
        }
        // The schedules arrive as a list of ArgScheduleDetail and are sent to JS as one JSON array
        // string.
        device.fetchScheduleList(new BaseDataSource.InnerArgHttpCallback<List<ArgScheduleDetail>>(null) {
            @Override
            public void argHttpSuccessCallback(List<ArgScheduleDetail> list) {
                callback.invoke(GsonUtils.toJson(list));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                errorCallback.invoke(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    @ReactMethod
    public void createCountDown(String deviceId, ReadableMap param, Callback callBack, Callback errCallBack) {
        // With no current activity the call returns without invoking either callback, so JS gets
        // no reply.
        if (getCurrentActivity() == null) {
            return;
        }
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            errCallBack.invoke(-1, "not find device by " + deviceId);
            return;
        }
        // getArgSchedule turns the JS map into the schedule body, and success returns the stored
        // ArgScheduleDetail as JSON.
        device.addSchedule(getArgSchedule(param), new BaseDataSource.InnerArgHttpCallback<ArgScheduleDetail>(null) {
            @Override
            public void argHttpSuccessCallback(ArgScheduleDetail schedule) {
                callBack.invoke(GsonUtils.toJson(schedule));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                errCallBack.invoke(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    // Builds a countdown schedule from the JS params; "cmd" entries are passed on as strings.
    private ArgSchedule getArgSchedule(ReadableMap param) {
        ArgSchedule argSchedule = new ArgSchedule();
        // Name, type and enabled flag are fixed here. Every schedule built by this method,
        // including those sent by modifyTimer, is therefore an enabled countdown.
        argSchedule.setName("countdown");
        argSchedule.setType("countdown");
        argSchedule.setEnable("1");
        ArgScheduleTimer timer = new ArgScheduleTimer();
        // date, hour, minute and second are read with getString, so JS must send them as strings.
        timer.setDate(param.getString("date"));
        timer.setHour(param.getString("hour"));
        timer.setMinute(param.getString("minute"));
        timer.setSecond(param.getString("second"));
        timer.setWeek("");

        ArrayMap<String, String> cmdTmp = new ArrayMap<>();
        ReadableMap map = param.getMap("cmd");
        // A missing cmd map yields an empty command map rather than an error.
        if (map != null) {
            Iterator<Map.Entry<String, Object>> iterator = map.getEntryIterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> next = iterator.next();
                // Each command value is converted with toString, so a JS true reaches the schedule
                // as the string "true".
                cmdTmp.put(next.getKey(), next.getValue().toString());
            }
        }
        argSchedule.setTimer(timer);
        argSchedule.setCmd(cmdTmp);
        return argSchedule;
    }

    @ReactMethod
    public void createTimer(String deviceId, ReadableMap param, Callback callback, Callback errorCallback) {
        // Despite its name, this does not create a timer. It opens the timer list screen through
        // ARouter with the device id and the map's switchKey, and it invokes neither callback.
        ARouter.getInstance().build("/timer/list").withString("deviceId", deviceId)
                .withString("switchKey", param.getString("switchKey"))
                .navigation();
    }

    @ReactMethod
    public void modifyTimer(String deviceId, ReadableMap param, Callback callBack, Callback errCallBack) {
        ArgDevice device = CarrierDeviceRepository.getInstance().queryDeviceById(deviceId);
        if (device == null) {
            errCallBack.invoke(-1, "not find device by " + deviceId);
            return;
        }

        // The schedule id comes from the same map as the timer fields, so param must carry id
        // alongside date, hour, minute, second and an optional cmd.
        device.updateSchedule(param.getString("id"), getArgSchedule(param), new BaseDataSource.InnerArgHttpCallback<ArgScheduleDetail>(null) {
            @Override
            public void argHttpSuccessCallback(ArgScheduleDetail schedule) {
                callBack.invoke(GsonUtils.toJson(schedule));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                errCallBack.invoke(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    @ReactMethod
    public void fetchPushMessageHostroyLogWithPageSize(int page, int pageSize, Callback callBack, Callback errCallBack) {
        // A new message manager is made for each call, and both callbacks are null-checked here,
        // unlike in the device methods.
        new ArgMessageManager().fetchPushMessageHostroyLog(page, pageSize, new BaseDataSource.InnerArgHttpCallback<ArgPushMessage>(null) {
            @Override
            public void argHttpSuccessCallback(ArgPushMessage result) {
                if (callBack != null) {
                    callBack.invoke(GsonUtils.toJson(result));
                }
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                if (errCallBack != null) {
                    errCallBack.invoke(error.getErrorCode(), error.getErrorMsg());
                }
            }
        });
    }

    @ReactMethod
    public void deleteTimer(String timerId, Callback callBack, Callback errCallBack) {
        // Deletion needs only the timer id, so a blank ArgDevice is used instead of a looked-up
        // device, and no device id is checked.
        new ArgDevice().deleteSchedule(timerId, new BaseDataSource.InnerArgHttpCallback<Object>(null) {
            @Override
            public void argHttpSuccessCallback(Object object) {
                // A null success result is replaced by a plain Object, so JS receives an empty
                // JSON object instead of null.
                if (object == null) {
                    object = new Object();
                }
                callBack.invoke(GsonUtils.toJson(object));
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError error) {
                errCallBack.invoke(error.getErrorCode(), error.getErrorMsg());
            }
        });
    }

    @ReactMethod
    public void devicePrioritySetting(String deviceId, Callback successCallback, Callback errorCallback) {
    }

    @ReactMethod
    public void devicePriorityFind(String deviceId, Callback successCallback, Callback errorCallback) {
    }

}
