// Stand-in for the Tuya home SDK's activator factory (what TuyaHomeSdk.getActivatorInstance() returns).
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;

public class TuyaActivatorCreator {
    /**
     * A Wi-Fi device (EZ or AP mode) that joins the router named in the builder.
     */
    public ITuyaActivator newActivator(ActivatorBuilder builder) {
        return new TuyaDeviceActivator(false, builder.getSsid(), builder.getToken(), builder.getTimeOut(), builder.getListener());
    }

    /**
     * A wired gateway on the phone's network.
     */
    public ITuyaActivator newGwActivator(TuyaGwActivatorBuilder builder) {
        return new TuyaDeviceActivator(true, null, builder.getToken(), builder.getTimeOut(), builder.getListener());
    }
}
