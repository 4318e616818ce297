package ai.solvovex.app.akeeta.helper;

import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Application;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CarrierMessageStateHelper {

    /**
     * 设备状态
     */
    public static final int DEVICE = 0;

    /**
     * 系统消息
     */
    public static final int SYSTEM = 1;

    /**
     * 两者都有
     */
    public static final int BOTH = 2;

    @IntDef({DEVICE, SYSTEM, BOTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Label {

    }

    private static final String KEY_DEVICE = "KEY_DEVICE";
    private static final String KEY_SYSTEM = "KEY_SYSTEM";
    private static CarrierMessageStateHelper sInstance;

    private SPUtil mSPUtil;
    private Application mApplication;
    private static final String SP_MESSAGE = "SP_MESSAGE";


    private CarrierMessageStateHelper(Application application){
        this.mApplication = application;
    }

    public static CarrierMessageStateHelper getInstance(Application application){
        if (sInstance == null){
            sInstance = new CarrierMessageStateHelper(application);
        }
        return sInstance;
    }


    public synchronized void setCount(@Label int type,int count){
        if (type==BOTH){
            return;
        }

        getSpUtil().putInt(type==DEVICE?KEY_DEVICE:KEY_SYSTEM,count);
    }

    public synchronized int getCount(@Label int type){
        if (type==BOTH){
            return getSpUtil().getInt(KEY_DEVICE)+getSpUtil().getInt(KEY_SYSTEM);
        }

        return getSpUtil().getInt(type==DEVICE?KEY_DEVICE:KEY_SYSTEM);
    }


    public synchronized void clear(@Label int type){
        getSpUtil().clear();
    }


    private SPUtil getSpUtil() {
        if (mSPUtil == null) {
            mSPUtil = SPUtil.newInstance(mApplication, SP_MESSAGE);
        }
        return mSPUtil;
    }

}
