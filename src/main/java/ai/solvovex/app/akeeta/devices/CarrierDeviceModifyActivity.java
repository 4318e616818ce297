/*
 * Hosts one of two fragments for editing a device: the name editor by default, or the room picker
 * when updateRoom is true. The toolbar's option view acts as the save button; a click posts into
 * the view model's save-click stream, and its enabled look follows the view model's save-enabled
 * flag. Results posted to the modify state drive the loading dialog and error toasts, and on
 * success the DeviceUpdateEvent is broadcast on EventBus and the screen closes.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ActivityDeviceModifyBinding;
import ai.solvovex.app.akeeta.devices.fragment.CarrierDeviceModifyNameFragment;
import ai.solvovex.app.akeeta.devices.fragment.CarrierDeviceModifyRoomFragment;
import ai.solvovex.app.akeeta.events.DeviceUpdateEvent;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

public class CarrierDeviceModifyActivity extends BoneImmersiveMvvmActivity<CarrierDeviceModifyViewModel, ActivityDeviceModifyBinding> {

    String placeHolderId;
    String deviceName;
    String roomId;
    /**
     * Stays false unless the "updateRoom" extra is present, and decides which fragment init shows.
     */
    boolean updateRoom = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_device_modify;
    }

    @Override
    protected void init(Bundle extras) {
        // Must run first so placeHolderId, deviceName, roomId and updateRoom hold the intent
        // extras before they are read below.
        ARouter.getInstance().inject(this);
        // 设置状态栏
        setImmersiveStatusBar(true, getResColor(android.R.color.white));
        // Each branch passes its fragment only the extras it needs; the room branch also retitles
        // the toolbar.
        if (!updateRoom) {
            Bundle bundle = new Bundle();
            bundle.putString("placeHolderId", placeHolderId);
            bundle.putString("deviceName", deviceName);

            navigation(CarrierDeviceModifyNameFragment.class, bundle);
        } else {
            dataBinding.tbToolbar.setTitle(R.string.device_in_room);
            Bundle bundle = new Bundle();
            bundle.putString("placeHolderId", placeHolderId);
            bundle.putString("roomId", roomId);

            navigation(CarrierDeviceModifyRoomFragment.class, bundle);
        }
    }

    @Override
    protected void setupListener() {
        setupToolbar(dataBinding.tbToolbar, false, view -> {
            finish();
        });

        dataBinding.tbToolbar.setOptionOnClickListener(view -> {
            // The posted number is a random value from 0 to 9; LiveData notifies observers on
            // every post even when the value repeats.
            viewModel.bindSaveBtnOnClick().postValue(new Random().nextInt(10));
        });
        // The view model posts false when it is built, so the option view starts disabled once
        // that value arrives.
        viewModel.bindSaveEnableState().observe(this, aBoolean -> {
            if (aBoolean) {
                dataBinding.tbToolbar.enableOptionView();
            } else {
                dataBinding.tbToolbar.disableOptionView();
            }
        });
        viewModel.bindModifyState().observe(this, model -> model.handle(new DefaultOnModelCallback<DeviceUpdateEvent>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onSuccess(DeviceUpdateEvent event) {
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // Code -1 is used by modifyDeviceName for a failed local name check whose message
                // is already readable; other codes are mapped by ResUtil with fail_to_edit as the
                // fallback text.
                if (code == -1) {
                    ToastUtil.showToast(message);
                } else {
                    ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), code, R.string.fail_to_edit));
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Closes the dialog opened in onLoading.
                hideLoading();
            }
        }));
    }

    /**
     * replace swaps whatever fragment_container holds for a new instance of cls with arg as its
     * arguments; commit runs the change later, not immediately.
     */
    private void navigation(Class<? extends Fragment> cls, Bundle arg) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, cls, arg);
        fragmentTransaction.commit();
    }
}
