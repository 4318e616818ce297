package ai.solvovex.app.akeeta.room;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.common.CarrierCommonRenameActivity;
import ai.solvovex.app.akeeta.databinding.ActivityRoomDetailBinding;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeDeviceModel;
import ai.solvovex.app.akeeta.main.ui.home.tabs.CarrierHomeDevicesAdapter;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.react.ReactNativeManager;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeeta.view.ColumnedDeviceItemDecoration;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.utils.SPUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * Shows the devices of one room in a two-column grid and lets the user toggle or open them. init
 * takes the room ID and name from the launch extras and the current house ID from the HOME_CONFIG
 * preferences, then refreshData asks the view model to load devices; the observer fills the count
 * label, the adapter and the empty view. A switch tap stores its position in
 * currClickSwitchPosition, and the modify result later flips that item locally. The settings icon
 * opens CarrierRoomSettingsActivity for a result; an OK return reloads the list, may update the
 * name and sets dataChanged, so exiting reports RESULT_OK.
 */
public class CarrierRoomDetailActivity extends BoneImmersiveMvvmActivity<CarrierRoomDetailViewModal, ActivityRoomDetailBinding> implements
    View.OnClickListener {

  /**
   * Created in init and used by doOpenDeviceControlPage to open a device's React Native panel.
   */
  private ReactNativeManager mReactNativeManager;

  private String houseID;
  private String roomID;
  private String roomName;
  private final int REQUEST_CODE_DEFAULT = 1000;
  private boolean dataChanged;

  /**
   * Only the room ID and name travel in the intent, under the keys init reads back; the house ID
   * comes from preferences instead.
   */
  public static Intent buildStartIntent(String roomID, String roomName) {
    Intent intent = new Intent(MainApplication.getAppContext(), CarrierRoomDetailActivity.class);
    intent.putExtra(getExtraKeyOfRoomID(), roomID);
    intent.putExtra("roomName", roomName);
    return intent;
  }

  @Override protected int getContentViewId() {
    return R.layout.activity_room_detail;
  }

  @Override protected void setupListener() {

    setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
      @Override public void onClick(View v) {
        exitAndBack();
      }
    });
    dataBinding.ivRoomSetting.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        doGotoRoomSettinsPage();
      }
    });

    // list view
    RecyclerView recyclerView = dataBinding.rvRoomDetailDevicesList;
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    int top = dp2px(10);
    recyclerView.addItemDecoration(new ColumnedDeviceItemDecoration(top, top));
    adapter = new RoomDetailDevicesAdapter();
    adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        doOpenDeviceControlPage(adapter.getDataItem(position));
      }

      @Override public void onItemLongClick(View view, int position) {
      }
    });
    adapter.setOnSwitchClickListener(new CarrierHomeDevicesAdapter.OnSwitchClickListener() {
      @Override public void onSwitchClick(int position) {
        CarrierHomeDeviceModel deviceModel = adapter.getDataItem(position);
        // Taps on offline devices are ignored. For an online device the requested value is the
        // opposite of its current state: a device that is on is sent "0", and one that is off is
        // sent "1".
        if (deviceModel.isOnline()) {
          // Stored so the modify result handler knows which item to flip; a second tap before the
          // first result arrives overwrites it.
          currClickSwitchPosition = position;
          viewModel.modifySwitchProperties(deviceModel.getDeviceID(), deviceModel.isPropertySwitchOn() ? "0" : "1");
        }
      }

      @Override public void onAddDevice() {
      }
    });
    recyclerView.setAdapter(adapter);

    initObserveCallback();
  }

  @Override protected void init(Bundle bundle) {
    setImmersiveStatusBar(true, getResColor(R.color.color_F6F6F6));
    mReactNativeManager = ReactNativeManager.with(this, getApplication());
    if (bundle != null) {
      // The house ID comes from shared preferences rather than the intent, and only when the
      // activity was started with extras.
      houseID = SPUtil.newInstance(this, "HOME_CONFIG").getString("CURRENT_HOUSE_ID", "");
      roomID = bundle.getString(getExtraKeyOfRoomID(), "");
      roomName = bundle.getString("roomName", "");

      // 设置房间名称
      dataBinding.tvRoomDetailName.setText(roomName);
    }
    // Runs on every start, so without extras roomID and houseID are still null here.
    refreshData();
    ((TextView) dataBinding.notDataContent.findViewById(R.id.tv_tips)).setText(R.string.no_device);
  }

  @Override public void onClick(View v) {
  }

  static class RoomDetailDevicesAdapter extends CarrierHomeDevicesAdapter {

    private RoomDetailDevicesAdapter() {
    }

    /**
     * Only devices with switch control enabled get view type 4; null items and all others get 3.
     */
    @Override public int getItemViewType(int position) {
      CarrierHomeDeviceModel model = getDataItem(position);
      if (model == null) {
        return 3;
      }
      if (model.isSwitchControlEnabled()) {
        return 4;
      } else {
        return 3;
      }
    }
  }

  RoomDetailDevicesAdapter adapter;
  private void initObserveCallback() {
    viewModel.getDeviceModels().observe(this, (model) -> model.handle(new ResponseCallback<List<CarrierHomeDeviceModel>>() {
      @Override public void onLoading() {
        showLoading();
      }

      @Override public void onSuccess(List<CarrierHomeDeviceModel> deviceModels) {
        int size = deviceModels != null ? deviceModels.size() : 0;
        // Counts of 0 and 1 both use the single-device wording and larger counts the plural one,
        // each filled in with the count; for example, 2 devices uses the multi string with 2.
        String desc = (size <= 1) ? getText(R.string.home_room_label_device_count_single).toString() : getText(R.string.home_room_label_device_count_multi).toString();
        dataBinding.tvRoomDetailDeviceCount.setText(String.format(desc, size));
        adapter.refreshDataSource(deviceModels);

        hideLoading();

        // The empty-state view appears only when the count is 0, which includes a null list.
        dataBinding.notDataContent.setVisibility(size != 0 ? View.GONE : View.VISIBLE);
      }

      @Override public void onFailure(int errorCode, String errorMsg) {
        hideLoading();
      }

      @Override public void onError(Throwable e) {
        hideLoading();
      }
    }));
    viewModel.getModifyResult().observe(this, (model) -> model.handle(new DefaultOnModelCallback<Object>() {
      @Override public void onSuccess(Object obj) {
        // Instead of reloading, this inverts the stored item's switch state and redraws only that
        // cell.
        CarrierHomeDeviceModel deviceModel = adapter.getDataItem(currClickSwitchPosition);
        deviceModel.setPropertySwitchOn(!deviceModel.isPropertySwitchOn());
        adapter.notifyItemChanged(currClickSwitchPosition);
      }

      @Override public void onFailure(int errorCode, String errorMsg) {
        // The failure message is shown, and the item keeps its old state.
        ToastUtil.showCustomToast(ToastUtil.ToastType.FAIL, errorMsg);
      }
    }));
  }

  private void refreshData() {
    // Also called after an OK return from settings, so the list reflects changes made there.
    viewModel.loadDevices(houseID, roomID);
  }

  private void exitAndBack() {
    if (dataChanged) {
      setResult(RESULT_OK);
    }
    finish();
  }

  int currClickSwitchPosition = -1;
  private void doOpenDeviceControlPage(CarrierHomeDeviceModel deviceModel) {
    // node type "1" opens the gateway page, everything else the React Native panel
    if (TextUtils.equals(deviceModel.getNodeType(), "1")) {
      ARouter
          .getInstance()
          .build("/devices/gateway")
          .withString("deviceId", deviceModel.getDeviceID())
          .withString("productKey", deviceModel.getProductKey())
          .withString("Name", deviceModel.getDeviceID())
          .navigation();
    } else {
      // Devices that are not gateways open the panel identified by their product key and device
      // holder ID.
      ReactNativeManager.PackageInfo packageInfo = new ReactNativeManager.PackageInfo(deviceModel.getProductKey(), deviceModel.getDeviceHolderID());
      mReactNativeManager.open(packageInfo);
    }
  }

  @Override public void onBackPressed() {
    if (dataChanged) {
      exitAndBack();
    } else {
      super.onBackPressed();
    }
  }

  private void doGotoRoomSettinsPage() {

    // The owner flag comes from the same HOME_CONFIG store as the house ID and is passed on to the
    // settings page.
    boolean selfOwner = SPUtil.newInstance(this, "HOME_CONFIG").getBoolean("IS_SELF_OWNER");
    // 配置设备-配置房间
    Intent intent = CarrierRoomSettingsActivity.buildStartIntent(roomID, roomName, selfOwner);
    startActivityForResult(intent, REQUEST_CODE_DEFAULT);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed returns change nothing; only an OK result for request code 1000 is
    // handled.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case REQUEST_CODE_DEFAULT: {
        // Any OK return from settings counts as a change, even without a rename, so exiting will
        // report RESULT_OK.
        dataChanged = true;
        // rename room
        if (data != null) {
          String modifyRoomName = data.getStringExtra(CarrierCommonRenameActivity.getExtraKeyRoomName());
          // An empty or missing name leaves the current title unchanged.
          if (!TextUtils.isEmpty(modifyRoomName)) {
            roomName = modifyRoomName;
            dataBinding.tvRoomDetailName.setText(modifyRoomName);
          }
        }
        // refresh data
        refreshData();
        break;
      }

      default: {
        break;
      }
    }

  }

  /**
   * Single source for the room ID extra key, used both when building the intent and when reading
   * it in init.
   */
  public static String getExtraKeyOfRoomID() {
    return "roomID";
  }
}
