/*
 * Runs the QR scanning screen: the camera view hands decoded text to onScanQRCodeSuccess, and a
 * picked gallery image is decoded on a background thread and fed to the same method. The text is
 * checked in a fixed order against the device-share, add-device, PID-link and house-invite
 * formats, and share and invite codes only count when the shareDevice or inviteMember flag is set.
 * PID links go through the view model to fetch a product template, and toNext uses that result to
 * choose a pairing route. Zigbee sub-devices first need the user to pick an online gateway from a
 * fetched list. Unrecognised codes show a hint and restart spotting after one second, and all Rx
 * subscriptions are collected and disposed in onDestroy.
 */
package ai.solvovex.app.akeeta.scan;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.databinding.ActivityScanQrBinding;
import ai.solvovex.app.akeeta.events.DeviceConfigurationEvent;
import ai.solvovex.app.akeeta.main.ui.home.adapter.CarrierGatewayListAdapter;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.widget.CommonDialog;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dorrovo.argracesdk.product.entity.ArgChildProduct;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫描二维码
 */
public class CarrierScanQrActivity extends BoneImmersiveMvvmActivity<CarrierScanQrViewModel, ActivityScanQrBinding> implements QRCodeView.Delegate {

    /**
     * Invite format: HOUSE_REX_START, then letters, digits, @, dot or underscore, then ##, any
     * text and ##; onScanQRCodeSuccess strips the prefix and splits the rest on ##.
     */
    private final static String HOUSE_REX = "^(Kidde_ShareHouse:)[A-Za-z0-9@\\.\\_]+(##)(.)*(##)";
    private final static String HOUSE_REX_START = "Kidde_ShareHouse:";
    /**
     * Add-device formats: DEVICE_REX has an id followed by three ##-terminated parts and
     * MACRO_DEVICE_V1_REX has only the id; both start with REX_DEVICE_START and go through the
     * same parser.
     */
    private final static String DEVICE_REX = "^(CarrierAddDevice:)[A-Za-z0-9]+(##)(.)+(##)(.)+(##)$";
    private final static String MACRO_DEVICE_V1_REX = "^(CarrierAddDevice:)[A-Za-z0-9]+(##)$";
    /**
     * Share format: REX_START, an account and one trailing ##; removing REX_START and REX_END
     * leaves only the account.
     */
    private final static String SHARE_REX = "^(CarrierShareDevice:)[\\w-@.]+(##)$";
    private final static String REX_START = "CarrierShareDevice:";
    private final static String REX_END = "##";
    private final static String REX_DEVICE_START = "CarrierAddDevice:";
    /**
     * onActivityResult checks this code so that only a result from the gallery picker is decoded.
     */
    private final static int REQUEST_CODE_PICK_IMAGE = 0x99;
    String houseId;
    private CommonDialog mErrorDialog;
    private RxPermissions mPermissions;
    private boolean isScanPaused = false;
    /**
     * Each subscription made here is added to this list and disposed in onDestroy; entries are
     * never removed, so the list grows with each onStart.
     */
    private ArrayList<Disposable> mDisposables = new ArrayList<>();
    /**
     * 是否已经开启闪光灯
     */
    private boolean mFlashLightState = false;
    /**
     * toNext sets this before it fetches the gateway list, and the gateway dialog reads it later,
     * so the chosen gateway is paired with the scanned template.
     */
    private int currentTemplateId;
    boolean shareDevice = false;  //是否扫码把设备共享
    boolean inviteMember = false;  //是否邀请成员

    @Override
    protected void init(Bundle bundle) {
        ARouter.getInstance().inject(this);
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        mPermissions = new RxPermissions(this);

        // Only shareDevice is read from the extras bundle; inviteMember and houseId come only from
        // the injection above.
        if (bundle != null) {
            shareDevice = bundle.getBoolean("shareDevice");
        }
        // The title must be set after injection and the extras read, so it shows the final flags.
        dataBinding.tbToolbar.setTitle(shareDevice || inviteMember ? R.string.scan_title :  R.string.scan_device);
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, v -> finish());
        dataBinding.zxingView.setDelegate(this);
        dataBinding.switchFlashlight.setOnClickListener(v -> {
            adjustFlashLight(!mFlashLightState);
            v.setSelected(mFlashLightState);
        });
        dataBinding.tbToolbar.setOptionOnClickListener(v -> {
            requestPermissionsAndOpenGallery();
        });
        // Template lookups started by handleAddDevice land here: success continues to toNext, and
        // failure only shows the message as a toast.
        viewModel.getProductLiveData().observe(this, productResponseModel -> productResponseModel.handle(new ResponseCallback<ArgChildProduct>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(ArgChildProduct result) {
                toNext(result);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                ToastUtil.showToast(message);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        }));

        // This is reached only for a node type 0 Zigbee product in toNext; a failed fetch shows
        // nothing to the user.
        viewModel.getGatewayList().observe(this, gatewayListResponseModel -> gatewayListResponseModel.handle(new ResponseCallback<List<CarrierHomeDeviceModel>>() {
            @Override
            public void onSuccess(List<CarrierHomeDeviceModel> result) {

                // With no gateways, the no-gateway dialog is shown and the scan screen stays open.
                if (result == null || result.size() == 0){
                   new CommonDialog<>(null, CommonDialog.DIALOG_NO_GATEWAY, CarrierScanQrActivity.this, null)
                            .show(getSupportFragmentManager(), "noGatewayDialog");
                    return;
                }

                // Each home device is copied into an unselected GatewayDevice so the list dialog
                // can show it.
                List<CarrierGatewayListAdapter.GatewayDevice> deviceList = new ArrayList<>();
                for (CarrierHomeDeviceModel model : result){
                    CarrierGatewayListAdapter.GatewayDevice gatewayDevice = new CarrierGatewayListAdapter.GatewayDevice();
                    gatewayDevice.setSelected(false);
                    gatewayDevice.setDeviceHolderID(model.getDeviceHolderID())
                            .setIconUrl(model.getIconUrl())
                            .setRoomID(model.getRoomID())
                            .setRoomName(model.getRoomName())
                            .setProductKey(model.getProductKey())
                            .setNodeType(model.getNodeType())
                            .setDeviceName(model.getDeviceName())
                            .setOnline(model.isOnline())
                            .setDeviceID(model.getDeviceID());

                    deviceList.add(gatewayDevice);
                }


                new CommonDialog<>(deviceList, CommonDialog.DIALOG_GATEWAY_LIST, CarrierScanQrActivity.this, new CommonDialog.DialogCallBack<CarrierGatewayListAdapter.GatewayDevice>() {
                    @Override
                    public void callback(CarrierGatewayListAdapter.GatewayDevice model) {
                        // A null or offline pick does nothing here; otherwise pairing mode 4 opens
                        // with the template from currentTemplateId plus the gateway's device id
                        // and product key, and then this screen closes.
                        if (model == null || !model.isOnline()) return;
                        ARouter.getInstance().build("/device/mode")
                                .withInt("templateId", currentTemplateId)
                                .withString("deviceId", model.getDeviceID())
                                .withString("productKey", model.getProductKey())
                                .withInt("mode", 4).navigation();
                        finish();
                    }
                }).show(getSupportFragmentManager(), "gatelistDialog");
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }

        }));
    }

    private void toNext(ArgChildProduct product) {
        removeEvents();
        // A sticky post lets the next screen read the template id, protocol and name even though
        // it subscribes after this call.
        DeviceConfigurationEvent event = DeviceConfigurationEvent.create(String.valueOf(product.getTemplateId()), product.getProtocolType(), product.getName());
        event.setIconUrl(product.getPicUrl());
        EventBus.getDefault().postSticky(event);

        // Routes by node type and protocol with exact, case-sensitive string matches: node type 1
        // with Zigbee opens mode 3, node type 1 with wifi&zigbee opens mode 5, node type 0 with
        // Zigbee first asks for a gateway, and any other pair goes to Wi-Fi setup. For example,
        // nodeType "0" with "zigbee" in lower case falls to Wi-Fi setup.
        if (TextUtils.equals(product.getNodeType(), "1") && TextUtils.equals(product.getProtocolType(), "Zigbee")){
            ARouter.getInstance().build("/device/mode").withInt("templateId", product.getTemplateId()).withInt("mode", 3).navigation();
            finish();
        }else if (TextUtils.equals(product.getNodeType(), "1") && TextUtils.equals(product.getProtocolType(), "wifi&zigbee")){
            ARouter.getInstance().build("/device/mode").withInt("templateId", product.getTemplateId()).withInt("mode", 5).navigation();
            finish();
        }else if (TextUtils.equals(product.getNodeType(), "0") && TextUtils.equals(product.getProtocolType(), "Zigbee")){
            currentTemplateId = product.getTemplateId();
            // The house id comes from the family repository, not from the injected houseId field.
            viewModel.fetchGatewayList(CarrierFamilyRepository.getInstance().getHouseId());
        }else {
            ARouter.getInstance().build("/device/wifiSetting").withInt("templateId", product.getTemplateId()).withInt("devicetype", 0).navigation();
            finish();
        }
    }

    private void removeEvents() {
        DeviceConfigurationEvent event = EventBus.getDefault().getStickyEvent(DeviceConfigurationEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_qr;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning restarts on every onStart and is paired with stopCamera in onStop, so coming
        // back from another screen or the gallery resumes it.
        startScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dataBinding.zxingView.stopCamera();
    }

    private void startScan() {
        // Spotting starts and the scan frame appears once the permission request emits; if the
        // camera can't open, the scanner calls onScanQRCodeOpenCameraError.
        Disposable subscribe = mPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    dataBinding.zxingView.startSpotAndShowRect();
                });
        mDisposables.add(subscribe);
    }

    private void showPermissionDialog() {
        // A result equal to the string "0" closes this screen; any other result opens this app's
        // details page in system settings.
        CommonDialog dialog = new CommonDialog<Object>(null, CommonDialog.DIALOG_COMMON, this, result -> {
            if (result instanceof String && TextUtils.equals((String) result, "0")) {
                finish();
            } else {
                AppUtils.launchAppDetailsSettings();
            }
        });
        String tipTxt = getString(R.string.permission_tips, getString(R.string.camera));
        dialog.setOnInitListener(() -> {
            dialog.setTitle(tipTxt).setCancelClickable(true).setConfirmButtonText(R.string.action_to_settings);
        });
        dialog.show(getSupportFragmentManager(), "permissionDialog");
    }

    private void requestPermissionsAndOpenGallery() {
        Disposable subscribe = mPermissions
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    // The picker opens only when read-storage permission is granted; a denial
                    // emits nothing visible.
                    if (permission.granted) {
                        // 全部权限都已获取
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                    }
                });
        mDisposables.add(subscribe);
    }

    /**
     * Turns the torch on or off, switches the tip text to match and records the new state; the
     * click listener then copies that state onto the button's selected flag.
     */
    private void adjustFlashLight(boolean open) {
        if (open) {
            dataBinding.zxingView.openFlashlight();
            dataBinding.flashlightTip.setText(R.string.tap_to_close);
        } else {
            dataBinding.zxingView.closeFlashlight();
            dataBinding.flashlightTip.setText(R.string.light_touch);
        }
        dataBinding.switchFlashlight.setSelected(true);
        mFlashLightState = open;
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result shows no hint and restarts spotting after 1000 ms; this is also the path
        // for a gallery image that could not be decoded.
        if (TextUtils.isEmpty(result)) {
            LogUtils.d("onScanQRCodeSuccess: result is null,rescan ");
            dataBinding.zxingView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dataBinding.zxingView.startSpot();
                }
            }, 1000);
            return;
        }
        LogUtils.d("onScanQRCodeSuccess: " + result);
        vibrate();
        // Formats are tried in this order, so a share code scanned while shareDevice is false
        // fails every later check and ends with the invalid-code hint.
        if (shareDevice && RegexUtils.isMatch(SHARE_REX, result)) {   //扫二维码进行设备分享的
            // Example: REX_START + "abc##" becomes "abc", which goes back to the calling screen as
            // the account extra.
            String account = result.replace(REX_START, "").replace(REX_END, "");
            setResult(RESULT_OK, new Intent().putExtra("account", account));
            finish();
        } else if (RegexUtils.isMatch(MACRO_DEVICE_V1_REX, result) || RegexUtils.isMatch(DEVICE_REX, result)){   //扫码添加设备的二维码
            int modelId = -1; //模版id
            String productKey = "";
            String seriesCode = "";
            ToastUtil.showCustomToast(ToastUtil.ToastType.SUCCESS, getString(R.string.scan_successful));
            result = result.replace(REX_DEVICE_START, "");
            try {
                if (result.contains(REX_END)) {
                    // split drops trailing empty strings, so the final ## adds no part. Example:
                    // after the prefix is removed, "12##pk##sn##" gives 3 parts, and the cases
                    // fall through to set seriesCode sn, productKey pk and modelId 12, while
                    // "12##" gives only modelId 12. More than three parts matches no case and
                    // leaves modelId at -1, and a non-numeric first part throws and is caught
                    // below.
                    String[] args = result.split("##");
                    switch (args.length) {
                        case 3:
                            seriesCode = args[2];
                        case 2:
                            productKey = args[1];
                        case 1:
                            modelId = Integer.valueOf(args[0]);
                            break;
                    }
                }
                if (TextUtils.isEmpty(seriesCode)) {
                }
                if (modelId == -1) {   //二维码错误
                    showErrorMsg();
                    return;
                }
                // Wi-Fi setup gets the template id with devicetype 0, and this screen is not
                // finished here.
                ARouter.getInstance().build("/device/wifiSetting").withInt("templateId", modelId).withInt("devicetype", 0).navigation();
            } catch (Exception e) {
                showErrorMsg();
            }
        } else if ((result.startsWith("https://") || result.startsWith("http://")) && result.contains("PID")) {  //二维码中带PID参数的
            handleAddDevice(result);
        } else {  //其他的是共享家庭成员的二维码
            // Invites count only when inviteMember is set. Example: HOUSE_REX_START +
            // "user##nick##" splits into user and nick, which open the invited-member screen
            // together with the injected houseId.
            if (inviteMember && RegexUtils.isMatch(HOUSE_REX, result)){
                String resultInvite = result.replace(HOUSE_REX_START, "");
                if (resultInvite.contains(REX_END)){
                    String[] args = resultInvite.split("##");
                    String userName = args[0];
                    String nickName = args.length > 1 ? args[1] : "";
                    ARouter.getInstance().build("/family/InvitedMember")
                            .withString("houseId", houseId)
                            .withString("userName", userName)
                            .withString("nickName", nickName)
                            .withBoolean("qrCode", true)
                            .navigation();
                    finish();
                }else {
                    showErrorMsg();
                }
            }else {
                showErrorMsg();
            }
        }
    }

    /**
     * 处理带PID参数的添加设备二维码
     */
    private void handleAddDevice(String result) {
        // Everything after the first '=' in the whole text becomes the pid, so text ending in
        // ?PID=abc gives abc; with no '=' or nothing after it, nothing happens and no hint is
        // shown.
        int index = result.indexOf("=");
        if (index > 0) {
            String pid = result.substring(index + 1);
            if (!TextUtils.isEmpty(pid)) {
                viewModel.fetchDeviceTemplate(pid);
            }
        }
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        showPermissionDialog();
    }

    /*
        手机震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    private void showErrorMsg() {
        // Each invalid code restarts spotting after one second, so a code that stays in view is
        // read again and shows the hint again.
        ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.scan_invalidate_message));
        dataBinding.zxingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dataBinding.zxingView.startSpot();
            }
        }, 1000);

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful gallery pick is decoded, and showScanRect brings the frame back before
        // decoding starts.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE && data != null) {
            dataBinding.zxingView.showScanRect();
            decodeBitmap(data.getData());
        }
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released first; then every subscription still live is disposed, so
        // pending permission or decode callbacks are dropped.
        dataBinding.zxingView.onDestroy();
        super.onDestroy();
        for (Disposable disposable : mDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    private void decodeBitmap(Uri imageUri) {
        // Loads and decodes the picked image on a new thread and delivers the text on the main
        // thread. A null bitmap, an image without a QR code and any thrown error all become "",
        // which onScanQRCodeSuccess treats as an empty scan and answers by restarting spotting.
        // doFinally hides the loading view that doOnSubscribe showed.
        Disposable subscribe = Observable.just(imageUri)
                .map(uri -> MediaStore.Images.Media.getBitmap(getContentResolver(), uri))
                .map(bitmap -> {
                    if (bitmap == null) {
                        return "";
                    }
                    String qrResult = QRCodeDecoder.syncDecodeQRCode(bitmap);
                    return qrResult == null ? "" : qrResult;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .onErrorReturn(error -> "")
                .doFinally(() -> {
                    hideLoading();
                    isScanPaused = false;
                })
                .doOnError(error -> showErrorMsg())
                .doAfterNext(result -> {
                    onScanQRCodeSuccess(result);
                })
                .subscribe();
        mDisposables.add(subscribe);
    }
}
