// Stand-in for the Tuya home SDK's entry point (com.tuya.smart.home.sdk.TuyaHomeSdk). The Tuya cloud and
// devices can't be had: the user API keeps its accounts in the app's process, the activators play the joining
// device against the cloud stand-in (see TuyaDeviceActivator), and homes and devices answer for the
// signed-in user.
package com.tuya.smart.home.sdk;

import android.app.ActivityThread;
import android.app.Application;

import com.tuya.smart.android.user.api.TuyaUserSession;

import java.util.Map;
import java.util.WeakHashMap;

public class TuyaHomeSdk {
    /** One session per application, as the SDK keeps one per app process. */
    private static final Map<Application, TuyaUserSession> USERS = new WeakHashMap<>();
    private static final TuyaActivatorCreator ACTIVATOR = new TuyaActivatorCreator();

    public static TuyaUserSession getUserInstance() {
        Application application = ActivityThread.currentApplication();
        synchronized (USERS) {
            TuyaUserSession user = USERS.get(application);
            if (user == null) {
                user = new TuyaUserSession();
                USERS.put(application, user);
            }
            return user;
        }
    }

    public static TuyaActivatorCreator getActivatorInstance() {
        return ACTIVATOR;
    }

    public static TuyaHome newHomeInstance(long homeId) {
        return new TuyaHome(homeId);
    }

    public static TuyaDevice newDeviceInstance(String devId) {
        return new TuyaDevice(devId);
    }

    /**
     * Releases the SDK: pairing attempts still running end.
     */
    public static void onDestroy() {
        TuyaDeviceActivator.stopAll();
    }
}
