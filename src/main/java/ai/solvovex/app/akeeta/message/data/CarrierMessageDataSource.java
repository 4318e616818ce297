/*
 * Wraps the SDK message manager so the repository can request the push-message history log and one
 * device's paged message detail. Each request hands the caller's repository listener to the SDK
 * inside a SimpleArgHttpCallback. The two string constants and the MessageType annotation name the
 * alarm and system message types.
 */
package ai.solvovex.app.akeeta.message.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import androidx.annotation.StringDef;

import com.dorrovo.argracesdk.message.ArgMessageManager;
import com.dorrovo.argracesdk.message.entity.ArgPushDeviceMessage;
import com.dorrovo.argracesdk.message.entity.ArgPushMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 信息提示
 */
public class CarrierMessageDataSource extends BaseDataSource {
    /**
     * 报警
     */
    public static final String TYPE_ALARM = "0";
    /**
     * Lint limits annotated String values to TYPE_ALARM or TYPE_SYSTEM; SOURCE retention keeps
     * nothing at runtime.
     */
    @StringDef({
            TYPE_ALARM,
            TYPE_SYSTEM
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
    }

    /**
     * 系统
     */
    public static final String TYPE_SYSTEM = "1";


    private ArgMessageManager mMessageManager = new ArgMessageManager();

    public void fetchPushMessageList(String type, String houseId,
                                     OnRepositoryListener<ArgPushMessage> listener) {
    }

    public void fetchPushMessageHistoryLog(OnRepositoryListener<ArgPushMessage> listener) {
        // The arguments 1 and 100 are fixed, so callers cannot choose a page.
        mMessageManager.fetchPushMessageHostroyLog(1, 100,
                new SimpleArgHttpCallback<>(listener));
    }

    public void fetchPushMessageDetail(String deviceId, String houseId, int pageNumber, int pageSize,
                                       OnRepositoryListener<ArgPushDeviceMessage> listener) {
        // All paging and id arguments pass through unchanged.
        mMessageManager.fetchPushMessageDetail(deviceId, houseId, pageNumber, pageSize,
                new SimpleArgHttpCallback<>(listener));
    }
}
