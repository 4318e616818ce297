/*
 * Lets the user name and create a room in the house given by the houseID extra. The toolbar option
 * button sends the typed name and houseID to CarrierNewRoomViewModal.addRoom, and the LiveData
 * result it posts drives the loading indicator, the toasts and, on success, closing the screen. A
 * three-column grid of suggested names from a string-array resource fills the name field on tap,
 * with vertical lines drawn between its columns. Only a successful creation sets dataChanged,
 * which is what makes exitAndBack and back presses report RESULT_OK.
 */
package ai.solvovex.app.akeeta.room;

import ai.solvovex.app.akeeta.MainApplication;
import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.data.model.CarrierSimpleRoomModel;
import ai.solvovex.app.akeeta.databinding.ActivityRoomAddBinding;
import ai.solvovex.app.akeeta.utils.ToastUtil;
import ai.solvovex.app.akeetabone.base.QuickAdapter;
import ai.solvovex.app.akeetabone.mvvm.BoneImmersiveMvvmActivity;
import ai.solvovex.app.akeetabone.mvvm.ResponseCallback;
import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public class CarrierNewRoomActivity extends BoneImmersiveMvvmActivity<CarrierNewRoomViewModal, ActivityRoomAddBinding> implements
    View.OnClickListener {

  /**
   * Stays null if the activity starts without extras and becomes empty if the extra is missing;
   * either value is passed unchanged to addRoom.
   */
  String houseID;
  private final int REQUEST_CODE_DEFAULT = 1000;

  /**
   * The house ID goes in the "houseID" extra, and init reads it back under the same key.
   */
  public static Intent buildStartIntent(String houseID) {
    Intent intent = new Intent(MainApplication.getAppContext(), CarrierNewRoomActivity.class);
    intent.putExtra("houseID", houseID);
    return intent;
  }

  @Override protected int getContentViewId() {
    return R.layout.activity_room_add;
  }

  @Override protected void setupListener() {

    // Navigation goes through exitAndBack rather than a plain finish, so a completed creation
    // still returns RESULT_OK.
    setupToolbar(dataBinding.tbToolbar, false, new View.OnClickListener() {
      @Override public void onClick(View v) {
        exitAndBack();
      }
    });

    // Creation starts only from this option button; doAddRoom sends whatever the name field holds,
    // and nothing here rejects an empty name.
    dataBinding.tbToolbar.setOptionOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        doAddRoom();
      }
    });

    //插入分割线
    MyDividerItemDecoration dividerItemDecoration = new MyDividerItemDecoration(this);
    RecyclerView recyclerView = dataBinding.rvNewRoomRecommendNames;
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    // The span count of 3 has to match MyDividerItemDecoration.COLUMN_COUNT, or the lines would be
    // drawn after the wrong columns.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    recyclerView.addItemDecoration(dividerItemDecoration);
    String[] names = getResources().getStringArray(R.array.new_room_recommend_names);
    adapter = new RecommendNamesAdapter(Arrays.asList(names));
    adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        // Picking a suggestion only replaces the text in the name field; the room is created
        // later, from the option button.
        dataBinding.cetNewRoomName.setText(adapter.getDataItem(position));
      }

      @Override public void onItemLongClick(View view, int position) {

      }
    });
    recyclerView.setAdapter(adapter);

    initObserveCallback();
  }

  @Override protected void init(Bundle bundle) {
    setImmersiveStatusBar(true, getResColor(android.R.color.white));
    if (bundle != null) {
      // the bundle is the launch intent's extras (the base activity hands them to init)
      houseID = bundle.getString("houseID", "");
    }
  }

  @Override public void onClick(View v) {

  }

  private void initObserveCallback() {
    // Each ResponseModel posted by the view model goes to one of these callbacks: loading shows
    // the spinner, and every other outcome hides it before its toast.
    viewModel.getCreatedResultModel().observe(this, (model) -> model.handle(new ResponseCallback<CarrierSimpleRoomModel>() {
      @Override public void onLoading() {
        showLoading();
      }

      @Override public void onSuccess(CarrierSimpleRoomModel room) {
        // Set before exitAndBack so the caller receives RESULT_OK for the new room.
        dataChanged = true;
        hideLoading();
        ToastUtil.showToast(R.string.common_action_result_success);
        exitAndBack();
      }

      @Override public void onFailure(int errorCode, String errorMsg) {
        hideLoading();
        // 16028: a room with the same name already exists
        if (errorCode == 16028) {
          ToastUtil.showCustomToast(ToastUtil.ToastType.HINT, getString(R.string.new_family_same_name));
        } else {
          ToastUtil.showToast(R.string.common_action_result_failure);
        }
      }

      @Override public void onError(Throwable e) {
        hideLoading();
        ToastUtil.showToast(R.string.common_action_result_failure);
      }
    }));
  }

  private void doAddRoom() {
    String roomName = dataBinding.cetNewRoomName.getText().toString();
    viewModel.addRoom(houseID, roomName);
  }

  boolean dataChanged;
  /**
   * Sets RESULT_OK only after a room was created; otherwise no result is set, and the caller gets
   * the default RESULT_CANCELED.
   */
  final void exitAndBack() {
    if (dataChanged) {
      setResult(RESULT_OK);
    }
    finish();
  }

  @Override public void onBackPressed() {
    if (dataChanged) {
      exitAndBack();
    } else {
      super.onBackPressed();
    }
  }

  private void doGotoRoomSettinsPage(CarrierSimpleRoomModel room) {
    // 配置设备-配置房间
    Intent intent = CarrierRoomSettingsActivity.buildStartIntent(room.getRoomID(), room.getRoomName(), true);
    startActivityForResult(intent, REQUEST_CODE_DEFAULT);
  }

  /**
   * Whatever request code or result comes back, this screen reports RESULT_OK and closes.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    setResult(RESULT_OK);
    finish();
  }

  /**
   * 推荐房间名列表
   */
  private RecommendNamesAdapter adapter;

  /**
   * Shows one suggested name per cell; convert casts the item view to TextView, so the item
   * layout's root must be a TextView.
   */
  private static class RecommendNamesAdapter extends QuickAdapter<String> {

    public RecommendNamesAdapter(List<String> list) {
      super(list);
    }

    @Override public int getLayoutId(int viewType) {
      return R.layout.view_room_add_recommend_names_item;
    }

    @Override public void convert(QuickViewHolder holder, String item, int position) {
      TextView tvRecommendName = (TextView) holder.itemView;
      tvRecommendName.setText(item);
    }
  }

  /**
   * 自定义分割线
   */
  private static class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    // column count
    private final int COLUMN_COUNT = 3;

    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    /**
     * 30dp gap that getItemOffsets reserves above each item; drawHorizontal also uses it to place
     * where each row's line starts.
     */
    private int offsetTop;

    public MyDividerItemDecoration(Context context) {
      mDivider = ContextCompat.getDrawable(context, R.drawable.divider_vertical_gray_line);
      offsetTop = ViewSizeUtil.dp2px(context, 30);
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
      canvas.save();

      int top;
      int bottom;

      // column line's top and bottom.
      if (parent.getClipToPadding()) {
        top = offsetTop + parent.getPaddingTop();
      } else {
        top = offsetTop;
      }

      final int childCount = parent.getChildCount();
      for (int i = 0; i < childCount; ++i) {
        final View child = parent.getChildAt(i);

        // The column comes from the child's index among attached views, so it matches the grid
        // column only while the first attached child begins a row.
        final int column = i % COLUMN_COUNT;

        // 最后一列没有竖线
        if ((column + 1) == COLUMN_COUNT) {
          continue;
        }

        parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);

        bottom = mBounds.bottom;

        // 首列仅仅需要添加text view顶部的margin，未考虑各个text view高度不一致的情形
        if (column == 0 && i > 0) {
          // A new row moves the line start down by one gap plus this child's height: with 30dp
          // gaps and 40dp cells, row 1 starts at 30dp, row 2 at 100dp, row 3 at 170dp.
          top += offsetTop + child.getMeasuredHeight();
        }

        // The line sits on the right edge of the cell, follows any horizontal translation during
        // animations, and is as wide as the drawable's intrinsic width.
        final int right = mBounds.right + Math.round(child.getTranslationX());
        final int left = right - mDivider.getIntrinsicWidth();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(canvas);

      }

      canvas.restore();
    }

    @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
      drawHorizontal(c, parent);
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.set(0, offsetTop, 0, 0);
    }

  }
}
