/*
 * Runs the detail screen for one device, identified by a deviceId that ARouter injects at the
 * start of init. From there init asks the view model for the device info, the room list and
 * firmware versions, and registers with EventBus until onDestroy. setupListener observes the view
 * model's LiveData results and writes them into the data binding. A firmware check marks the
 * module or MCU row with a red dot and asks for that type's upgrade status. Clicking a marked row
 * opens the update screen for a result, and onActivityResult applies the status it returns.
 * Removing the device goes through a confirm dialog and then restarts MainActivity.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceDetailBinding;
import ai.solvovex.app.akeeta.events.DeviceUpdateEvent;
import ai.solvovex.app.akeeta.main.MainActivity;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.push.CarrierPushManager;
import ai.solvovex.app.akeeta.utils.NumberUtils;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceUpgradeStatus;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceVersion;
import com.dorrovo.argracesdk.network.ArgHTTPError;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarrierDeviceDetailActivity
        extends BoneImmersiveMvvmActivity<CarrierDeviceDetailViewModel, ActivityDeviceDetailBinding> {
    /**
     * Request code whose result carries an "account" extra; onActivityResult passes that extra to
     * shareDeviceToAccount.
     */
    private static final int REQUEST_SCAN_RESULT = 0x99;
    /**
     * Request codes for the module and MCU update screens, so onActivityResult can tell which row
     * a returned status belongs to.
     */
    private static final int REQUEST_FIRMWARE_UPDATE_RESULT = 0x01;
    private static final int REQUEST_MCU_UPDATE_RESULT = 0x02;
    /**
     * Firmware type keys, compared with ArgDeviceVersion and ArgDeviceUpgradeStatus types and sent
     * to the update screen as its "firmwareType" extra.
     */
    private static final String FIRMWARE_TYPE_MODULE = "module";
    private static final String FIRMWARE_TYPE_MCU = "mcu";

    /**
     * Filled from the "deviceId" extra by ARouter.inject in init; it stays null before that call.
     */
    @Autowired
    String deviceId;
    /**
     * Built on the first showDialog call and reused on later calls.
     */
    private CommonDialog<?> mCommonDialog;

    /**
     * Reads the "IS_SELF_OWNER" flag from the "HOME_CONFIG" preferences and hides the remove
     * button when it is false; the button is never re-shown here.
     */
    private void checkIsSelfOwner() {
        SPUtil spConfig = SPUtil.newInstance(MainApplication.getAppContext(), "HOME_CONFIG");
        boolean isSelfOwner = spConfig.getBoolean("IS_SELF_OWNER");
        if (!isSelfOwner){
            dataBinding.btnRemoveDevice.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {

        return R.layout.activity_device_detail;
    }

    @Override
    protected void init(Bundle bundle) {
        // 注入参数.
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));

        // deviceId is set only by the inject call above, so every view model request in init must
        // come after it.
        viewModel.getDeviceInfo(deviceId);

        // Paired with the unregister in onDestroy; while registered, onEvent receives
        // DeviceUpdateEvent on the main thread.
        EventBus.getDefault().register(this);
        viewModel.loadRooms();
        // Its result arrives in the bindCheckUpdateResult observer, which may then set red dots
        // and request upgrade status.
        viewModel.checkFirmwareUpdate(deviceId);
        checkIsSelfOwner();

    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());

        viewModel.bindDeviceInfo().observe(this, deviceInfo -> {
            if (deviceInfo == null) {
                return;
            }
            dataBinding.setDetail(deviceInfo);
            // Extra type 1 when the device has a non-empty room id, 0 otherwise; the room list
            // observer and onEvent also set this value.
            dataBinding.itemDeviceInRoom.setExtraType(!TextUtils.isEmpty(deviceInfo.getRoomId()) ? 1 : 0);
        });
        // Opens the modify screen with the device's placeholder id and current name; it does not
        // wait for a result.
        dataBinding.itemDeviceName.setOnClickListener(v -> {
            ArgDevice deviceInfo = viewModel.bindDeviceInfo().getValue();
            if (deviceInfo == null) {
                return;
            }
            ARouter.getInstance().build("/device/modify")
                    .withString("placeHolderId", deviceInfo.getPlaceHolderId())
                    .withString("deviceName", deviceInfo.getName())
                    .navigation();
        });

        // Uses the same modify route as the name row, with the current room id and updateRoom set
        // to true.
        dataBinding.itemDeviceInRoom.setOnClickListener(v -> {
            ArgDevice deviceInfo = viewModel.bindDeviceInfo().getValue();
            if (deviceInfo == null) {
                return;
            }
            ARouter.getInstance().build("/device/modify")
                    .withString("placeHolderId", deviceInfo.getPlaceHolderId())
                    .withString("roomId", deviceInfo.getRoomId())
                    .withBoolean("updateRoom", true)
                    .navigation();
        });

        dataBinding.itemDeviceAbout.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/device/about")
                    .withString("deviceId", deviceId)
                    .navigation();
        });

        // An update is offered only when the device's online state is exactly "1" and the row
        // shows the red dot. The dot is set by the firmware check observer, for example when
        // current "1.0.2" differs from new "1.0.3".
        dataBinding.itemFirmwareUpdate.setOnClickListener(v -> {
            ArgDevice deviceInfo = viewModel.bindDeviceInfo().getValue();
            if (deviceInfo == null) {
                return;
            }
            if (!"1".equals(deviceInfo.getOnlineState())) {
                ToastUtil.showToast(R.string.device_firmware_offline);
                return;
            }
            if (dataBinding.itemFirmwareUpdate.isRedDogVisible()) {
                ArgDeviceVersion deviceVersion = viewModel.getArgDeviceVersionByType(FIRMWARE_TYPE_MODULE);
                // Empty strings are sent when the view model has no version entry for this type.
                String currVersion = "";
                String newVersion = "";
                if (deviceVersion != null){
                    currVersion = deviceVersion.getCurrentFirmwareVersion();
                    newVersion = deviceVersion.getNewFirmwareVersion();
                }
                // Launched for a result, so the update screen's status comes back in
                // onActivityResult under REQUEST_FIRMWARE_UPDATE_RESULT; progress is the last
                // value stored from an upgrade status or a returned result.
                ARouter.getInstance().build("/device/update")
                        .withString("deviceId", deviceId)
                        .withString("firmwareType", FIRMWARE_TYPE_MODULE)
                        .withString("currVersion", currVersion)
                        .withString("newVersion", newVersion)
                        .withInt("progress", viewModel.getFirmwareProgress())
                        .navigation(this, REQUEST_FIRMWARE_UPDATE_RESULT);
            } else {
                ToastUtil.showToast(R.string.device_firmware_newest_version);
            }
        });
        // Mirrors the module row, using the MCU type, getMcuProgress and
        // REQUEST_MCU_UPDATE_RESULT.
        dataBinding.itemMcuUpdate.setOnClickListener(v -> {
            ArgDevice deviceInfo = viewModel.bindDeviceInfo().getValue();
            if (deviceInfo == null) {
                return;
            }
            if (!"1".equals(deviceInfo.getOnlineState())) {
                ToastUtil.showToast(R.string.device_firmware_offline);
                return;
            }
            if (dataBinding.itemMcuUpdate.isRedDogVisible()) {
                ArgDeviceVersion deviceVersion = viewModel.getArgDeviceVersionByType(FIRMWARE_TYPE_MCU);
                String currVersion = "";
                String newVersion = "";
                if (deviceVersion != null){
                    currVersion = deviceVersion.getCurrentFirmwareVersion();
                    newVersion = deviceVersion.getNewFirmwareVersion();
                }
                ARouter.getInstance().build("/device/update")
                        .withString("deviceId", deviceId)
                        .withString("firmwareType", FIRMWARE_TYPE_MCU)
                        .withString("currVersion", currVersion)
                        .withString("newVersion", newVersion)
                        .withInt("progress", viewModel.getMcuProgress())
                        .navigation(this, REQUEST_MCU_UPDATE_RESULT);
            } else {
                ToastUtil.showToast(R.string.device_firmware_newest_version);
            }
        });

        dataBinding.btnRemoveDevice.setOnClickListener(v -> {
            showDialog();
        });

        // Shows a toast for the result of shareDeviceToAccount, which onActivityResult triggers.
        viewModel.bindDeviceShareResult().observe(this, resource ->
                resource.handle(new DefaultOnModelCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(R.string.device_share_device);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.showToast(R.string.device_share_device_fail);
                    }
                }));

        // The loading view stays up from onLoading until onComplete. On success MainActivity is
        // started with FLAG_ACTIVITY_CLEAR_TASK and this screen finishes.
        viewModel.bindDeviceDeleteResult().observe(this, resource ->
                resource.handle(new DefaultOnModelCallback<Object>() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        startActivity(new Intent(CarrierDeviceDetailActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The gateway-still-has-devices error gets its own message. Any other code
                        // is mapped by ResUtil, with execute_fail as the fallback.
                        if (code == ArgHTTPError.ErrorType.GATEWAY_EXISTS_DEVICE.getErrorCode()) {
                            ToastUtil.showToast(R.string.remove_sub_devices);
                        } else {
                            ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), code, R.string.execute_fail));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        hideLoading();
                    }
                }));

        viewModel.getRoomList().observe(this, resource -> resource.handle(new DefaultOnModelCallback<List<CarrierHomeRoomModel>>() {
            @Override
            public void onLoading() {
                super.onLoading();
                showLoading();
            }

            @Override
            public void onSuccess(List<CarrierHomeRoomModel> data) {
                // A null or empty list shows the no-data label and turns off room selection.
                // Otherwise the label comes from getRoomName, which reads this same LiveData
                // value, so it is already filled in here.
                if (data == null || data.size() == 0) {
                    dataBinding.itemDeviceInRoom.setDetail(R.string.home_room_label_no_data);
                    dataBinding.setCanSelectRoom(false);
                    dataBinding.itemDeviceInRoom.setExtraType(0);
                } else {
                    dataBinding.itemDeviceInRoom.setDetail(getRoomName());
                    dataBinding.setCanSelectRoom(true);
                    dataBinding.itemDeviceInRoom.setClickable(true);
                    dataBinding.itemDeviceInRoom.setExtraType(1);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }

            // Failures are ignored, so the room row keeps whatever detail and extra type it
            // already had.
            @Override
            public void onFailure(int code, String msg) {

            }
        }));

        viewModel.bindCheckUpdateResult().observe(this, resource -> resource.handle(new DefaultOnModelCallback<List<ArgDeviceVersion>>() {
            @Override
            public void onLoading() {
                super.onLoading();
                showLoading();
            }

            @Override
            public void onSuccess(List<ArgDeviceVersion> data) {
                // Entries are matched by firmware type, and entries of any other type are skipped.
                // Plain string equality decides the dot: any difference between current and new
                // shows it, not only a higher new version.
                for (ArgDeviceVersion version : data) {
                    if (FIRMWARE_TYPE_MODULE.equals(version.getFirmwareType())) {
                        String currentFirmwareVersion = version.getCurrentFirmwareVersion();
                        String newFirmwareVersion = version.getNewFirmwareVersion();
                        dataBinding.itemFirmwareUpdate.setDetail(currentFirmwareVersion);
                        if (!currentFirmwareVersion.equals(newFirmwareVersion)) {
                            dataBinding.itemFirmwareUpdate.setRedDotViewVisibility(View.VISIBLE);
                            // Upgrade status is requested only for types whose versions differ;
                            // its result goes to the bindCheckUpdateStatusResult observer.
                            viewModel.checkFirmwareUpdateStatus(deviceId, version.getFirmwareType());
                        }
                    } else if (FIRMWARE_TYPE_MCU.equals(version.getFirmwareType())) {
                        String currentFirmwareVersion = version.getCurrentFirmwareVersion();
                        String newFirmwareVersion = version.getNewFirmwareVersion();
                        dataBinding.itemMcuUpdate.setDetail(currentFirmwareVersion);
                        if (!currentFirmwareVersion.equals(newFirmwareVersion)) {
                            dataBinding.itemMcuUpdate.setRedDotViewVisibility(View.VISIBLE);
                            viewModel.checkFirmwareUpdateStatus(deviceId, version.getFirmwareType());
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

        }));

        viewModel.bindCheckUpdateStatusResult().observe(this, resource -> resource.handle(new DefaultOnModelCallback<ArgDeviceUpgradeStatus>() {
            @Override
            public void onSuccess(ArgDeviceUpgradeStatus upgradeStatus) {
                // Only an "updating" task changes a row. Its OTA step is parsed into the progress
                // that the row's click handler later sends as the "progress" extra.
                if (upgradeStatus != null) {
                    if (FIRMWARE_TYPE_MODULE.equals(upgradeStatus.getFirmwareType()) &&
                            "updating".equals(upgradeStatus.getTaskStatus())) {
                        dataBinding.itemFirmwareUpdate.setDetail(getString(R.string.device_firmware_updating));
                        viewModel.setFirmwareProgress(NumberUtils.parseInt(upgradeStatus.getOtaStep()));
                    } else if (FIRMWARE_TYPE_MCU.equals(upgradeStatus.getFirmwareType()) &&
                            "updating".equals(upgradeStatus.getTaskStatus())) {
                        dataBinding.itemMcuUpdate.setDetail(getString(R.string.device_firmware_updating));
                        viewModel.setMcuProgress(NumberUtils.parseInt(upgradeStatus.getOtaStep()));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }));
    }

    /**
     * Returns the name of the room whose id equals the device's room id. It returns "" when there
     * is no device info, the room id is empty, the room list has no value or no room matches.
     */
    final String getRoomName() {
        ArgDevice deviceInfo = viewModel.bindDeviceInfo().getValue();
        if (deviceInfo != null) {
            String roomId = deviceInfo.getRoomId();
            if (!TextUtils.isEmpty(roomId)) {
                ResponseModel<List<CarrierHomeRoomModel>> value = viewModel.getRoomList().getValue();
                if (value != null) {
                    for (CarrierHomeRoomModel roomModel : value.getData()) {
                        if (roomModel.getRoomID().equals(roomId)) {
                            return roomModel.getRoomName();
                        }
                    }
                }

            }
        }
        return "";
    }

    /**
     * The confirm callback is the only path to removeDevice. The init listener applies the title,
     * the button texts and the style each time the dialog's view is set up.
     */
    private void showDialog() {
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog<>(null, CommonDialog.DIALOG_COMMON, this
                    , new CommonDialog.DialogCallBack<Object>() {
                @Override
                public void callback(Object data) {
                    viewModel.removeDevice(deviceId);
                }
            });
            mCommonDialog.setOnInitListener(new CommonDialog.OnInitListener() {
                @Override
                public void onInit() {
                    mCommonDialog
                            .setTitleTextAppearance(R.style.CommonDialogTitleBoldTextAppearance)
                            .setConfirmButtonText(R.string.common_action_remove)
                            .setCancelButtonText(R.string.common_action_cancel);
                    ArgDevice value = viewModel.bindDeviceInfo().getValue();
                    mCommonDialog.setTitle(R.string.device_delete_message);
                }
            });
        }
        // showNow adds the dialog at once under the "dialogDelete" tag.
        mCommonDialog.showNow(getSupportFragmentManager(), "dialogDelete");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are used only when they are RESULT_OK and carry data. A cancelled or empty
        // return changes no row.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == REQUEST_SCAN_RESULT) {
                String result = data.getStringExtra("account");
                viewModel.shareDeviceToAccount(deviceId, result);
            } else if (requestCode == REQUEST_FIRMWARE_UPDATE_RESULT) {
                // A missing "progress" extra stores 0. A status other than updating, success or
                // fail still stores the progress but leaves the row text unchanged.
                String updateStatus = data.getStringExtra("updateStatus");
                int progress = data.getIntExtra("progress", 0);
                viewModel.setFirmwareProgress(progress);
                if ("updating".equals(updateStatus)) {
                    dataBinding.itemFirmwareUpdate.setDetail(getString(R.string.device_firmware_updating));
                } else if ("success".equals(updateStatus)) {
                    // Success hides the dot and shows the new version as the row detail. Fail
                    // shows the current version again and keeps the dot.
                    dataBinding.itemFirmwareUpdate.setRedDotViewVisibility(View.GONE);
                    ArgDeviceVersion argDeviceVersion = viewModel.getArgDeviceVersionByType(FIRMWARE_TYPE_MODULE);
                    dataBinding.itemFirmwareUpdate.setDetail(argDeviceVersion.getNewFirmwareVersion());
                } else if ("fail".equals(updateStatus)) {
                    ArgDeviceVersion argDeviceVersion = viewModel.getArgDeviceVersionByType(FIRMWARE_TYPE_MODULE);
                    dataBinding.itemFirmwareUpdate.setDetail(argDeviceVersion.getCurrentFirmwareVersion());
                }
            } else if (requestCode == REQUEST_MCU_UPDATE_RESULT) {
                // Same handling as the module branch, applied to the MCU row and MCU progress.
                String updateStatus = data.getStringExtra("updateStatus");
                int progress = data.getIntExtra("progress", 0);
                viewModel.setMcuProgress(progress);
                if ("updating".equals(updateStatus)) {
                    dataBinding.itemMcuUpdate.setDetail(getString(R.string.device_firmware_updating));
                } else if ("success".equals(updateStatus)) {
                    dataBinding.itemMcuUpdate.setRedDotViewVisibility(View.GONE);
                    ArgDeviceVersion argDeviceVersion = viewModel.getArgDeviceVersionByType(FIRMWARE_TYPE_MCU);
                    dataBinding.itemMcuUpdate.setDetail(argDeviceVersion.getNewFirmwareVersion());
                } else if ("fail".equals(updateStatus)) {
                    ArgDeviceVersion argDeviceVersion = viewModel.getArgDeviceVersionByType(FIRMWARE_TYPE_MCU);
                    dataBinding.itemMcuUpdate.setDetail(argDeviceVersion.getCurrentFirmwareVersion());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops onEvent from touching the binding after the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceUpdateEvent event) {
        // Changes the ArgDevice held in the view model's LiveData in place rather than posting a
        // new value, then rebinds it with setDetail at the end.
        ArgDevice deviceInfo = viewModel.bindDeviceInfo().getValue();
        if (event == null || deviceInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(event.deviceName)) {
            deviceInfo.setName(event.deviceName);
            // Only a name change is passed on to CarrierPushManager.
            CarrierPushManager.updateDeviceInfo(deviceInfo);
        }
        // The room id is set before the room name check below, because getRoomName looks up the
        // room by the device's room id, now the new one.
        if (!TextUtils.isEmpty(event.roomId)) {
            deviceInfo.setRoomId(event.roomId);
        }
        if (!TextUtils.isEmpty(event.roomName)) {
            dataBinding.itemDeviceInRoom.setDetail(getRoomName());
            dataBinding.itemDeviceInRoom.setExtraType(1);
        }
        dataBinding.setDetail(deviceInfo);
    }
}
