/*
 * ViewModel for the message center that exposes one LiveData for each query: device alerts, system
 * messages, history log, detail list, share result and system message body. Each query method
 * calls CarrierMessageRepository with a listener that wraps the result as ResponseModel success or
 * failure. Results are sent with postValue, so the listeners can run on any thread. The getters
 * return the MutableLiveData itself, so observers and callers share that same instance.
 */
package ai.solvovex.app.akeeta.message;

import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.message.data.CarrierMessageRepository;
import ai.solvovex.app.akeeta.message.data.model.CarrierMessageModel;
import ai.solvovex.app.akeetabone.mvvm.BoneSubViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.message.entity.ArgPushMessage;
import com.dorrovo.argracesdk.message.entity.ArgPushMessageDetail;

/**
 * =========================================================================================
 *
 * 描    述：消息中心,获取告警消息列表和系统消息列表
 * =========================================================================================
 */
public class CarrierMessageCenterViewModel extends BoneSubViewModel {

    /**
     * The device-alert and system-message lists are kept in separate LiveData so that each tab can
     * observe its own page results.
     */
    private MutableLiveData<ResponseModel<CarrierMessageModel>> mDeviceMassageList;
    private MutableLiveData<ResponseModel<CarrierMessageModel>> mSystemMassageList;
    private MutableLiveData<ResponseModel<ArgPushMessage>> mMassageList;// 消息列表
    private MutableLiveData<ResponseModel<CarrierMessageModel>> mMassageDetailList;//消息列表
    private MutableLiveData<ResponseModel<Pair<Integer, Boolean>>> mAcceptResult;
    private MutableLiveData<String> mDetailSystemMessage;// 系统消息正文

    private CarrierDeviceRepository mDeviceRepository;//获取设备信息
    private CarrierMessageRepository mMessageRepository;//消息中心

    public CarrierMessageCenterViewModel(@NonNull Application application) {
        super(application);
        mDeviceMassageList = new MutableLiveData<>();
        mSystemMassageList = new MutableLiveData<>();
        mMassageList = new MutableLiveData<>();
        mMassageDetailList = new MutableLiveData<>();
        mAcceptResult = new MutableLiveData<>();
        mDetailSystemMessage = new MutableLiveData<>();
        mDeviceRepository = CarrierDeviceRepository.getInstance();
        // Each ViewModel builds its own repository around the application context, while the
        // device repository is a shared singleton.
        mMessageRepository = new CarrierMessageRepository(application);
    }

    public void init() {
        // Uses setValue, so it must be called on the main thread. Observers of the detail list
        // then receive null until the next query posts a value.
        mMassageDetailList.setValue(null);
    }

    public MutableLiveData<ResponseModel<CarrierMessageModel>> getDeviceMassageList() {
        return mDeviceMassageList;
    }

    public MutableLiveData<ResponseModel<CarrierMessageModel>> getSystemMassageList() {
        return mSystemMassageList;
    }


    public MutableLiveData<ResponseModel<Pair<Integer, Boolean>>> getAcceptResult() {
        return mAcceptResult;
    }

    /**
     * The page number is passed straight to the repository. No loading state is posted first, so
     * observers only ever see a success or a failure.
     */
    public void queryDeviceMassageList(int page) {
        // 获取消息列表
        mMessageRepository.fetchAlarmPushMessageList(page, new OnRepositoryListener<CarrierMessageModel>() {
            @Override
            public void onSuccess(CarrierMessageModel model) {
                mDeviceMassageList.postValue(ResponseModel.ofSuccess(model));
            }

            @Override
            public void onFailure(int code, String msg) {
                mDeviceMassageList.postValue(ResponseModel.ofFailure(code, msg));
            }
        });
    }

    public void querySystemMassageList(int page) {
        // 获取消息列表
        mMessageRepository.fetchSystemPushMessageList(page, new OnRepositoryListener<CarrierMessageModel>() {
            @Override
            public void onSuccess(CarrierMessageModel model) {
                mSystemMassageList.postValue(ResponseModel.ofSuccess(model));
            }

            @Override
            public void onFailure(int code, String msg) {
                mSystemMassageList.postValue(ResponseModel.ofFailure(code, msg));
            }
        });
    }


    public void shareAccept(String shareCode, boolean isAccept, int position) {
        //接收分享
        OnRepositoryListener<Object> objectOnRepositoryListener = new OnRepositoryListener<Object>() {
            @Override
            public void onSuccess(Object o) {
                // On success the row position is posted together with the accept choice, for
                // example (2, true), so the observer knows which item to update.
                mAcceptResult.postValue(ResponseModel.ofSuccess(Pair.create(position, isAccept)));
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.d(code, msg);
                mAcceptResult.postValue(ResponseModel.ofFailure(code, msg));
            }
        };

        mAcceptResult.postValue(ResponseModel.ofLoading());
    }

    public void queryPushMessageHistoryLog() {
        // postValue keeps only the latest pending value. If the result arrives before the main
        // thread delivers the loading state, observers may never see that loading state.
        mMassageList.postValue(ResponseModel.ofLoading());
        mMessageRepository.fetchPushMessageHistoryLog(new OnRepositoryListener<ArgPushMessage>() {
            @Override
            public void onSuccess(ArgPushMessage argPushMessage) {
                mMassageList.postValue(ResponseModel.ofSuccess(argPushMessage));
            }

            @Override
            public void onFailure(int code, String msg) {
                mMassageList.postValue(ResponseModel.ofFailure(code, msg));
            }
        });
    }

    /**
     * 获取消息列表
     */
    public void queryPushMessageDetail(String deviceId, int messageListType) {
        // Posts a loading state, then the repository result for this device and list type.
        mMassageDetailList.postValue(ResponseModel.ofLoading());
        mMessageRepository.fetchPushMessageDetail(deviceId, messageListType, new OnRepositoryListener<CarrierMessageModel>() {
            @Override
            public void onSuccess(CarrierMessageModel argPushMessage) {
                mMassageDetailList.postValue(ResponseModel.ofSuccess(argPushMessage));
            }

            @Override
            public void onFailure(int code, String msg) {
                mMassageDetailList.postValue(ResponseModel.ofFailure(code, msg));
            }
        });
    }


    public MutableLiveData<ResponseModel<CarrierMessageModel>> getMassageDetailList() {
        return mMassageDetailList;
    }


    public MutableLiveData<ResponseModel<ArgPushMessage>> getMassageList() {
        return mMassageList;
    }

    public MutableLiveData<String> getDetailSystemMessage() {
        return mDetailSystemMessage;
    }

    /**
     * The message list carries each message's whole text, so the body is looked up there by id. A
     * failed query or an id not in the list posts null.
     */
    public void queryPushSystemMessageDetail(String msgId) {
        // Fetches the whole history log on each call and posts no loading state.
        mMessageRepository.fetchPushMessageHistoryLog(new OnRepositoryListener<ArgPushMessage>() {
            @Override
            public void onSuccess(ArgPushMessage argPushMessage) {
                String content = null;
                // A null message or a null data list also leaves content as null.
                if (argPushMessage != null && argPushMessage.getData() != null) {
                    for (ArgPushMessageDetail detail : argPushMessage.getData()) {
                        // TextUtils.equals also handles null ids. Null entries are skipped, and
                        // the first entry with a matching id wins.
                        if (detail != null && TextUtils.equals(detail.getMsgId(), msgId)) {
                            content = detail.getContent();
                            break;
                        }
                    }
                }
                mDetailSystemMessage.postValue(content);
            }

            @Override
            public void onFailure(int code, String msg) {
                mDetailSystemMessage.postValue(null);
            }
        });
    }

}
