package ai.solvovex.app.akeeta.networksdk;

import ai.solvovex.app.akeeta.networksdk.protocol.CallBack;
import ai.solvovex.app.akeeta.networksdk.protocol.SendClient;
import ai.solvovex.app.akeeta.networksdk.protocol.SmartConfigUtil2V;
import ai.solvovex.app.akeeta.networksdk.protocol.SoftApUtil;

import android.app.Application;

/**
 * Entry point of device provisioning: picks the protocol with use() and hands the router's
 * credentials to the device with send().
 */
public class Client {
    /**
     * The device runs its own hotspot and the phone has joined it (UDP on the hotspot).
     */
    private static final int MODE_AP = 0;
    /**
     * The device listens to the router's traffic; credentials go out as packet lengths.
     */
    private static final int MODE_SMART_CONFIG = 1;

    private final Application mApplication;
    private SendClient mSendClient;

    public Client(Application application) {
        mApplication = application;
    }

    /**
     * Chooses the protocol for the next send; any run of the previous one is stopped. Modes other
     * than MODE_SMART_CONFIG use softAP.
     */
    public void use(int mode) {
        // The previous sender is destroyed before the new one is created, so two runs never
        // overlap.
        clear();
        if (mode == MODE_SMART_CONFIG) {
            mSendClient = new SmartConfigUtil2V();
        } else {
            mSendClient = new SoftApUtil(mApplication);
        }
    }

    public void send(String ssid, String pwd, int cloudType, CallBack callBack) {
        if (mSendClient == null) {
            // If use() was never called, or clear() was called since, softAP is used.
            use(MODE_AP);
        }
        // cloudType is passed through to the sender unchanged.
        mSendClient.send(ssid, pwd, cloudType, callBack);
    }

    public void clear() {
        if (mSendClient != null) {
            mSendClient.onDestroy();
            // Dropped after onDestroy, so the next send starts a fresh softAP sender unless use()
            // picks another mode.
            mSendClient = null;
        }
    }
}
