/*
 * Lets the user pick a room for a device, then moves on to the device naming screen. init reads
 * the device id, picture URL and name from the intent, builds a wrapping chip grid of rooms and
 * asks the view model for the room list. setupListener feeds that list into
 * CarrierSelectRoomAdapter and reacts to the result of a room change. Tapping a room sends a
 * change request, and tapping an entry without a room id opens room creation. A successful return
 * from room creation reloads the list, and EventBus pop events can finish the screen.
 */
package ai.solvovex.app.akeeta.devices;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.configuration.event.PopStackEvent;
import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;
import ai.solvovex.app.akeeta.databinding.ActivitySelectRoomBinding;
import ai.solvovex.app.akeeta.events.DeviceUpdateEvent;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierHomeRoomModel;
import ai.solvovex.app.akeeta.mvvm.DefaultOnModelCallback;
import ai.solvovex.app.akeeta.utils.ImageUtil;
import ai.solvovex.app.akeeta.utils.ResUtil;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class CarrierSelectRoomActivity extends
    BoneImmersiveMvvmActivity<CarrierDeviceModifyViewModel, ActivitySelectRoomBinding> {
  /**
   * Request code that onActivityResult matches to know the room creation screen has returned;
   * results for any other request code leave the list as it is.
   */
  private static final int REQUEST_NEW_ROOM = 0x10;
  /**
   * These three fields are filled by ARouter.getInstance().inject in init from the extras of the
   * same names. They stay null before inject runs or when an extra is missing, and they are passed
   * on unchanged to the set-name route.
   */
  @Autowired(name = "deviceId")
  String mDeviceId;
  @Autowired(name = "picUrl")
  String mPicUrl;
  @Autowired(name = "name")
  String mName;
  CarrierSelectRoomAdapter mAdapter;
  /**
   * Room last tapped; it is kept so the modify result can be matched against it, and only a result
   * for this room moves on.
   */
  String mRoomId;

  @Override
  public void onBackPressed() {
    // Posts a close-all pop event before the default back handling, so screens listening for
    // PopStackEvent can react as this one leaves.
    EventBus.getDefault().post(PopStackEvent.closeAll());
    super.onBackPressed();
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_select_room;
  }

  @Override
  protected void init(@Nullable Bundle bundle) {
    // Must run before mPicUrl and mDeviceId are read below and in the listeners, otherwise both
    // are still null.
    ARouter.getInstance().inject(this);
    // Paired with unregister in onDestroy; without this call onEvent never receives PopStackEvent.
    EventBus.getDefault().register(this);
    setImmersiveStatusBar(true, getResColor(android.R.color.white));
    mAdapter = new CarrierSelectRoomAdapter();
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      CarrierHomeRoomModel room = mAdapter.getItem(position);
      // A null item, or one with an empty room id, is the add entry, so it opens room creation
      // instead of changing rooms.
      if (room != null && !TextUtils.isEmpty(room.getRoomID())) {
        mRoomId = room.getRoomID();
        // 变更房间
        updateRoom(mRoomId);
      } else {
        // 添加房间
        toNewRoom();
      }
    });
    // Chips wrap horizontally with at most four per row, so six rooms fill one row of four and a
    // second row of two.
    ChipsLayoutManager manager = ChipsLayoutManager.newBuilder(this)
        .setMaxViewsInRow(4)
        .setOrientation(ChipsLayoutManager.HORIZONTAL).build();
    dataBinding.list.setLayoutManager(manager);
    // Converts 4 dp and 10 dp to pixels for the right gap and the bottom gap after each chip.
    dataBinding.list.addItemDecoration(new OneSpacingItemDecoration(dp2px(4), dp2px(10)));
    dataBinding.list.setAdapter(mAdapter);
    ImageUtil.load(dataBinding.icon, R.mipmap.ic_launcher, mPicUrl);
    // The rooms arrive through the bindRooms observer registered in setupListener, not as a return
    // value.
    viewModel.queryRooms();
  }

  private void toNewRoom() {
    String houseId = CarrierFamilyRepository.getInstance().getHouseId();
    // Without a house id there is no house to create a room in, so the tap does nothing.
    if (TextUtils.isEmpty(houseId)) {
      return;
    }
    Postcard postcard = ARouter.getInstance().build("/room/create");
    // Resolves the postcard's route so getDestination returns the activity class. The activity can
    // then be started with startActivityForResult and REQUEST_NEW_ROOM, rather than through plain
    // ARouter navigation.
    LogisticsCenter.completion(postcard);
    Class destination = postcard.getDestination();
    startActivityForResult(new Intent(this, destination).putExtra("houseID", houseId), REQUEST_NEW_ROOM);
  }

  @Override
  protected void setupListener() {
    setupToolbar(dataBinding.tbToolbar, false, view -> onBackPressed());
    viewModel.bindRooms().observe(this, listModel -> {
      listModel.handle(new DefaultOnModelCallback<List<CarrierHomeRoomModel>>() {
        @Override
        public void onSuccess(List<CarrierHomeRoomModel> models) {
          // Replaces the whole adapter list with the new result.
          mAdapter.setNewInstance(models);
        }

        @Override
        public void onFailure(int resultCode, String msg) {
          // Maps the result code to a message, falling back to the generic edit failure text.
          ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), resultCode, R.string.fail_to_edit));
        }
      });
    });
    dataBinding.nextButton.setOnClickListener(view -> {
      // Skips the room change and goes straight to naming, passing on the same three values this
      // screen received.
      ARouter.getInstance().build("/device/setName").withString("deviceId", mDeviceId)
          .withString("picUrl", mPicUrl)
          .withString("name", mName)
          .navigation();
    });
    viewModel.bindModifyState().observe(this, booleanModel -> {
      booleanModel.handle(new DefaultOnModelCallback<DeviceUpdateEvent>() {
        @Override
        public void onSuccess(DeviceUpdateEvent event) {
          // Only a result for the room last tapped moves on; a null event, or one for another
          // room, is ignored. For example, after two rooms are tapped quickly, an answer for the
          // first room is dropped.
          if (event != null && TextUtils.equals(event.roomId, mRoomId)) {
            // Announces the device change before leaving for the naming screen.
            EventBus.getDefault().post(DeviceUpdateEvent.create());
            ARouter.getInstance().build("/device/setName").withString("deviceId", mDeviceId)
                .withString("picUrl", mPicUrl)
                .withString("name", mName)
                .navigation();
          }
        }

        @Override
        public void onFailure(int resultCode, String msg) {
          // A result code of -1 shows the message as given; every other code is mapped to a
          // localized text.
          if (resultCode == -1) {
            ToastUtil.showToast(msg);
          } else {
            ToastUtil.showToast(ResUtil.getErrorMessageByCode(getApplicationContext(), resultCode, R.string.fail_to_edit));
          }
        }

        @Override
        public void onComplete() {
          super.onComplete();
          // Hides the loading indicator whether the change succeeded or failed.
          hideLoading();
        }
      });
    });
  }

  private void updateRoom(String roomId) {
    // Requests the change for the current device with an empty string as the third argument; the
    // outcome comes back through bindModifyState.
    viewModel.changeToRoom(mDeviceId, roomId, "");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed room creation returns without reloading the list.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_NEW_ROOM) {
        viewModel.queryRooms();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PopStackEvent event) {
    // Only a pop state of 0 finishes this screen; any other state keeps it open.
    if (event.getPopState() == 0) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Gives each chip a right gap and a bottom gap, with nothing on the left or top, so neighbouring
   * chips are separated by one gap rather than two.
   */
  public static class OneSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;

    /**
     * 每个item右侧和底部留出间距
     *
     * @param horizontalSpacing
     * @param verticalSpacing
     */
    public OneSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
      this.horizontalSpacing = horizontalSpacing;
      this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      outRect.left = 0;
      // With 4 dp here, two chips side by side end up 4 dp apart, and the last chip in a row keeps
      // a 4 dp margin on its right.
      outRect.right = horizontalSpacing;
      outRect.top = 0;
      outRect.bottom = verticalSpacing;
    }
  }
}
