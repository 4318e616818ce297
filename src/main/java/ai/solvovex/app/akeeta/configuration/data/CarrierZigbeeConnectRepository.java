/*
 * Sits between callers and CarrierZigbeeConnectDataSource, re-wrapping each data-source listener
 * in an InnerOnRepositoryListener. Several methods add filtering on top of that.
 * checkTuyaDeviceOnline passes on only a non-empty list of successfully added devices and ignores
 * failures. fetchCandidateList drops null or empty lists, and fetchBleGatewayList drops a null
 * gateway. In those dropped cases the caller's listener gets no call from these overrides.
 * getDeviceToken, startGateWayDeviceBinding and bindDevice relay both outcomes unchanged. A lazily
 * created static instance is offered alongside a public constructor.
 */
package ai.solvovex.app.akeeta.configuration.data;

import ai.solvovex.app.akeeta.data.BaseRepository;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;

import com.dorrovo.argracesdk.device.entity.ArgBleGateway;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgGateWayCandidateNode;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;

import java.util.List;

public class CarrierZigbeeConnectRepository extends BaseRepository {

    private static CarrierZigbeeConnectRepository mInstance;
    private CarrierZigbeeConnectDataSource mDataSource;

    /**
     * Builds the shared instance on the first call and returns it on every later call.
     */
    public static CarrierZigbeeConnectRepository getInstance() {
        if (mInstance == null) {
            mInstance = new CarrierZigbeeConnectRepository();
        }
        return mInstance;
    }

    public CarrierZigbeeConnectRepository() {
        mDataSource = new CarrierZigbeeConnectDataSource();
    }

    public void getDeviceToken(OnRepositoryListener<ArgTuyaDeviceConfig> onRepositoryListener) {
        mDataSource.getDeviceToken(new InnerOnRepositoryListener<ArgTuyaDeviceConfig>(onRepositoryListener) {
            @Override
            public void onSuccess(ArgTuyaDeviceConfig argTuyaDeviceConfig) {
                onRepositoryListener.onSuccess(argTuyaDeviceConfig);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                onRepositoryListener.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 根据token获取设备
     *
     * @param token 设备token
     * @param callback
     */
    public void checkTuyaDeviceOnline(String token, OnRepositoryListener<List<ArgTuyaTokenDevices.ArgTuyaDevice>> callback) {

        // The data source delivers the whole token result, and this layer narrows it to the list
        // of devices that were added.
        mDataSource.checkTuyaDeviceOnline(token, new InnerOnRepositoryListener<ArgTuyaTokenDevices>(callback) {
            @Override
            public void onSuccess(ArgTuyaTokenDevices argTuyaTokenDevices) {
                if (argTuyaTokenDevices != null) {
                    //添加到网关的设备
                    List<ArgTuyaTokenDevices.ArgTuyaDevice> successDevices = argTuyaTokenDevices.getSuccessDevices();
                    // getSuccessDevices must return a list because size() is called on it
                    // directly. With an empty list the callback receives neither onSuccess nor
                    // onFailure, so a caller hears nothing until a later call finds at least one
                    // device.
                    if (successDevices.size() > 0) {
                        callback.onSuccess(successDevices);
                    }
                }
            }

            // Left empty; for this request the data source's failure path only logs and never
            // reaches this method.
            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });

    }


    public void startGateWayDeviceBinding(String gateWayId, String productId, String deviceId, String token
            , OnRepositoryListener<Object> listener) {
        mDataSource.startGateWayDeviceBinding(gateWayId, productId, deviceId, token, new InnerOnRepositoryListener<Object>(listener) {
            @Override
            public void onSuccess(Object o) {
                listener.onSuccess(o);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                listener.onFailure(errorCode, errorMsg);
            }
        });
    }

    public void fetchCandidateList(String gatewayId, String token
            , OnRepositoryListener<List<ArgGateWayCandidateNode>> onRepositoryListener) {
        mDataSource.fetchCandidateList(gatewayId, token, new InnerOnRepositoryListener<List<ArgGateWayCandidateNode>>(onRepositoryListener) {
            @Override
            public void onSuccess(List<ArgGateWayCandidateNode> argGateWayCandidateNodes) {
                // Example: a null list or a list of size 0 produces no listener call at all, while
                // a list of 2 nodes is delivered as is.
                if (argGateWayCandidateNodes != null && argGateWayCandidateNodes.size() > 0) {
                    onRepositoryListener.onSuccess(argGateWayCandidateNodes);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                onRepositoryListener.onFailure(errorCode, errorMsg);
            }
        });
    }

    public void fetchBleGatewayList(String productKey, OnRepositoryListener<ArgBleGateway> onRepositoryListener) {
        mDataSource.fetchBleGatewayList(productKey, new InnerOnRepositoryListener<ArgBleGateway>(onRepositoryListener) {
            @Override
            public void onSuccess(ArgBleGateway argBleGateway) {
                // A null gateway is dropped without notifying the listener, and a non-null one is
                // forwarded.
                if (argBleGateway != null) {
                    onRepositoryListener.onSuccess(argBleGateway);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                onRepositoryListener.onFailure(errorCode, errorMsg);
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
        // Straight pass-through: the registered ArgDevice or the error code and message reach the
        // listener unchanged.
        mDataSource.bindDevice(createDevice, new InnerOnRepositoryListener<ArgDevice>(onRepositoryListener) {
            @Override
            public void onSuccess(ArgDevice argDevice) {
                onRepositoryListener.onSuccess(argDevice);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                onRepositoryListener.onFailure(errorCode, errorMsg);
            }
        });

    }

}
