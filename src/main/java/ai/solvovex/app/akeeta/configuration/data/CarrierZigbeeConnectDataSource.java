/*
 * Adapts ArgDeviceRegistration's HTTP callbacks to OnRepositoryListener for the steps of adding
 * devices under a gateway. These steps are: getting a configuration token, listing devices bound
 * to a token, fetching candidate nodes and a BLE gateway, starting gateway binding and registering
 * a device. Each method wraps the caller's listener in an InnerArgHttpCallback and forwards
 * success data, or the SDK's integer error code and message on failure. One registration client
 * built in the constructor serves every method except getDeviceToken, which creates its own. In
 * checkTuyaDeviceOnline the failure override only writes to the log.
 */
package ai.solvovex.app.akeeta.configuration.data;

import ai.solvovex.app.akeeta.data.BaseDataSource;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.dorrovo.argracesdk.device.ArgDeviceRegistration;
import com.dorrovo.argracesdk.device.entity.ArgBleGateway;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgGateWayCandidateNode;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import java.util.List;

public class CarrierZigbeeConnectDataSource extends BaseDataSource {


    /**
     * Created once per data source and shared by all request methods except getDeviceToken.
     */
    private ArgDeviceRegistration deviceRegistration;

    public CarrierZigbeeConnectDataSource() {
        deviceRegistration = new ArgDeviceRegistration();
    }

    /**
     * 获取设备添加到网关的token
     *
     * @param onRepositoryListener
     */
    public void getDeviceToken(OnRepositoryListener<ArgTuyaDeviceConfig> onRepositoryListener) {
        // A fresh client is built for this one request instead of reusing the field.
        ArgDeviceRegistration argDeviceRegistration = new ArgDeviceRegistration();
        argDeviceRegistration
                .getDeviceConfigToken(new InnerArgHttpCallback<ArgTuyaDeviceConfig>(onRepositoryListener) {
                    @Override
                    public void argHttpSuccessCallback(ArgTuyaDeviceConfig argTuyaDeviceConfig) {
                        onRepositoryListener.onSuccess(argTuyaDeviceConfig);
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                        // The failure shape is the SDK error code plus message, the same shape the
                        // other forwarding methods here use.
                        onRepositoryListener.onFailure(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg());
                    }
                });
    }

    /**
     * 根据token获取设备
     *
     * @param token
     * @param callback
     */
    public void checkTuyaDeviceOnline(String token, OnRepositoryListener<ArgTuyaTokenDevices> callback) {
        deviceRegistration
                .fetchDevicesOfToken(token, new InnerArgHttpCallback<ArgTuyaTokenDevices>(callback) {
                    @Override
                    public void argHttpSuccessCallback(ArgTuyaTokenDevices argTuyaTokenDevices) {
                        callback.onSuccess(argTuyaTokenDevices);
                    }

                    @Override
                    public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                        // This override never calls the callback's onFailure; it only logs the
                        // error message.
                        LogUtils.e("ArgHTTPError: " + argHTTPError.getErrorMsg());
                    }
                });
    }

    /**
     * 开始注册网关下的设备
     */
    public void startGateWayDeviceBinding(String gatewayId, String deviceId, String productId, String token, OnRepositoryListener<Object> onRepositoryListener) {
        long currentTime = System.currentTimeMillis() / 1000;
        // The SDK receives the arguments in the order gateway, device, product, token.
        deviceRegistration.startGateWayDeviceBinding(gatewayId, deviceId, productId, token, new InnerArgHttpCallback<Object>(onRepositoryListener) {
            @Override
            public void argHttpSuccessCallback(Object o) {
                onRepositoryListener.onSuccess(o);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                onRepositoryListener.onFailure(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg());
                // The listener is told first, then the whole error object is serialized to JSON
                // for the log.
                LogUtils.e("startGateWayDeviceBinding" + new Gson().toJson(argHTTPError));
            }
        });
    }

    public void fetchCandidateList(String deviceId, String token, OnRepositoryListener<List<ArgGateWayCandidateNode>> onRepositoryListener) {
        // At this level a null or empty node list is forwarded to the listener unchanged; only the
        // repository filters it.
        deviceRegistration.fetchCandidateList(deviceId, token, new InnerArgHttpCallback<List<ArgGateWayCandidateNode>>(onRepositoryListener) {
            @Override
            public void argHttpSuccessCallback(List<ArgGateWayCandidateNode> argGateWayCandidateNodes) {
                onRepositoryListener.onSuccess(argGateWayCandidateNodes);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                onRepositoryListener.onFailure(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg());
            }
        });
    }

    public void fetchBleGatewayList(String token, OnRepositoryListener<ArgBleGateway> onRepositoryListener) {
        // The token alone selects the result, and success yields a single ArgBleGateway rather
        // than a list.
        deviceRegistration.fetchBleGatewayList(token, new InnerArgHttpCallback<ArgBleGateway>(onRepositoryListener) {
            @Override
            public void argHttpSuccessCallback(ArgBleGateway argBleGateway) {
                onRepositoryListener.onSuccess(argBleGateway);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                onRepositoryListener.onFailure(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg());
            }
        });
    }


    /**
     * 注册设备
     *
     * @param createDevice
     * @param onRepositoryListener
     */
    public void bindDevice(ArgCreateDevice createDevice, OnRepositoryListener<ArgDevice> onRepositoryListener) {
        // Sends the ArgCreateDevice description to the SDK registration call; on success the
        // listener receives the resulting ArgDevice.
        deviceRegistration.reigsterDevice(createDevice, new InnerArgHttpCallback<ArgDevice>(onRepositoryListener) {
            @Override
            public void argHttpSuccessCallback(ArgDevice argDevice) {
                onRepositoryListener.onSuccess(argDevice);
            }

            @Override
            public void argHttpFailureCallbak(ArgHTTPError argHTTPError) {
                onRepositoryListener.onFailure(argHTTPError.getErrorCode(), argHTTPError.getErrorMsg());
            }
        });

    }


}
