/*
 * Holds LiveData for a gateway's node list and network info, filled from the shared
 * CarrierDeviceRepository. postValue is used so repository callbacks on any thread reach observers
 * on the main thread. The first child's deviceId from the latest non-empty node list is kept as
 * the target the screen uses for its self-check order. sendSubDeviceOrder posts a single property
 * key/value to the server and only logs the outcome.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.data.CarrierDeviceRepository;
import ai.solvovex.app.akeeta.mvvm.RxBaseViewModel;
import ai.solvovex.app.akeetabone.mvvm.OnRepositoryListener;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.device.ArgDeviceRegistration;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgGateWayDetail;
import com.dorrovo.argracesdk.device.entity.ArgGateWayInfoModel;
import com.dorrovo.argracesdk.network.ArgHTTPClient;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.BaseObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarrierGatewayDetailViewModel extends RxBaseViewModel {


	private CarrierDeviceRepository deviceRepository = CarrierDeviceRepository.getInstance();
	private ArgDeviceRegistration mDeviceRegistration = new ArgDeviceRegistration();

	public CarrierGatewayDetailViewModel(Application application) {
		super(application);
	}

	/**
	 * Both LiveData fields are public and also returned by getters. Observers receive a
	 * ResponseModel that wraps either the data or the bizCode and message.
	 */
	public MutableLiveData<ResponseModel<ArgGateWayDetail>> nodeList = new MutableLiveData<>();
	public MutableLiveData<ResponseModel<ArgGateWayInfoModel>> argGatewayModel = new MutableLiveData<>();

	public MutableLiveData<ResponseModel<ArgGateWayDetail>> getNodeList() {
		return nodeList;
	}

	public MutableLiveData<ResponseModel<ArgGateWayInfoModel>> getArgGatewayModel() {
		return argGatewayModel;
	}

	public String getSubDeviceTestId() {
		return subDeviceTestId;
	}

	/**
	 * Stays null until a node list with at least one device arrives. An empty list leaves the
	 * previous value in place.
	 */
	private String subDeviceTestId;

	public void fetchDeviceNodeList(String parentDeviceId) {

		deviceRepository.fetchDeviceNodeList(parentDeviceId, new OnRepositoryListener<ArgGateWayDetail>() {
			@Override
			public void onSuccess(ArgGateWayDetail data) {
				if (data.getDevices() != null && !data.getDevices().isEmpty()) {
					subDeviceTestId = data.getDevices().get(0).getDeviceId();
				}
				nodeList.postValue(ResponseModel.ofSuccess(data));
			}

			@Override
			public void onFailure(int bizCode, String message) {
				nodeList.postValue(ResponseModel.ofFailure(bizCode, message));
			}
		});
	}

	public void getGatewayIpInfo(String deviceId, String name) {
		deviceRepository.getGatewayIpInfo(deviceId, name, new OnRepositoryListener<ArgGateWayInfoModel>() {
			@Override
			public void onSuccess(ArgGateWayInfoModel data) {
				argGatewayModel.postValue(ResponseModel.ofSuccess(data));
			}

			@Override
			public void onFailure(int bizCode, String message) {
				argGatewayModel.postValue(ResponseModel.ofFailure(bizCode, message));
			}
		});
	}

	/**
	 * 发送子设备指令
	 *
	 * @param deviceId
	 */
	public void sendSubDeviceOrder(String deviceId,String propertySetKey,String propertySetValue) {

		ArgHTTPClient userClient = ArgHTTPClient.userServiceClient();

		// The request body holds deviceId and setParams, where setParams is a one-entry JSON
		// string such as {"self_checking":"1"}.
		Map<String,String> argMap = new HashMap<>();

		argMap.put("deviceId",deviceId);
		JSONObject orderJsonObject = new JSONObject();
		// If put throws (for example on a null key), the error is only printed and setParams is
		// sent as {}.
		try {
			orderJsonObject.put(propertySetKey,propertySetValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		argMap.put("setParams",orderJsonObject.toString());

		// The call runs on the IO scheduler with no observeOn. Both callbacks only log, so the
		// screen is never told whether the order succeeded.
		userClient.sServerInstance.modifyDevicePropertys("/api/oem_app/device/order/send",
				argMap)
				.subscribeOn(Schedulers.io())
				.subscribe(new BaseObserver<Object>() {
					@Override
					public void onSuccess(Object response) {
						LogUtils.dTag("tree",response);
					}

					@Override
					public void onFailure(ArgHTTPError httpError) {
						LogUtils.dTag("tree",httpError.getErrorCode(),httpError.getErrorMsg());
					}
				});

	}


}
