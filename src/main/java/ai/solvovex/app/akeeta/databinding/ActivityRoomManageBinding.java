/*
 * Declares the views of the room management layout and the static factories that inflate or bind
 * it. The constructor stores seven views in final fields: a toolbar, two LinearLayouts, a
 * RecyclerView, an ImageView, a TextView and a Button. The inflate overloads without a component
 * look up DataBindingUtil's default component and fall through to the deprecated ones, which
 * inflate R.layout.activity_room_manage via inflateInternal. bind wraps a view that was already
 * inflated from that layout.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRoomManageBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final LinearLayout llRoomManageListRoot;

  @NonNull
  public final RecyclerView rvRoomManageList;

  @NonNull
  public final LinearLayout llNoDataDefault;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final Button btnRoomManageAddRoom;

  /**
   * _localFieldCount tells the base class how many observable fields to watch;
   * ActivityRoomManageBindingImpl passes 0, so there are none to listen to.
   */
  protected ActivityRoomManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, LinearLayout llRoomManageListRoot, RecyclerView rvRoomManageList, LinearLayout llNoDataDefault, ImageView ivHint, TextView tvHint, Button btnRoomManageAddRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.llRoomManageListRoot = llRoomManageListRoot;
    this.rvRoomManageList = rvRoomManageList;
    this.llNoDataDefault = llNoDataDefault;
    this.ivHint = ivHint;
    this.tvHint = tvHint;
    this.btnRoomManageAddRoom = btnRoomManageAddRoom;
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated tree is added to it or whether
    // root only lends layout params.
    return ViewDataBinding.<ActivityRoomManageBinding>inflateInternal(inflater, R.layout.activity_room_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root element's layout_ attributes are not applied.
    return ViewDataBinding.<ActivityRoomManageBinding>inflateInternal(inflater, R.layout.activity_room_manage, null, false, component);
  }

  public static ActivityRoomManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type, which holds when the view was inflated from
    // activity_room_manage.
    return (ActivityRoomManageBinding)bind(component, view, R.layout.activity_room_manage);
  }
}
