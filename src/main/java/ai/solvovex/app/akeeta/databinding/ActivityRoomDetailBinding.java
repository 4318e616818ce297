/*
 * Declares the views of the room detail layout and the static factories that produce bindings for
 * it. The protected constructor stores six views in final fields: a toolbar, two TextViews, an
 * ImageView, a RecyclerView and a LinearLayout. The inflate overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads, which inflate
 * R.layout.activity_room_detail through inflateInternal. bind does the same for a view that is
 * already inflated, so callers reach a concrete subclass through these factories and not through
 * the constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityRoomDetailBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvRoomDetailName;

  @NonNull
  public final ImageView ivRoomSetting;

  @NonNull
  public final TextView tvRoomDetailDeviceCount;

  @NonNull
  public final RecyclerView rvRoomDetailDevicesList;

  @NonNull
  public final LinearLayout notDataContent;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * ActivityRoomDetailBindingImpl passes 0. Each view is stored once in a final field, so a
   * binding always points at the views it was built with.
   */
  protected ActivityRoomDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, TextView tvRoomDetailName, ImageView ivRoomSetting, TextView tvRoomDetailDeviceCount, RecyclerView rvRoomDetailDevicesList, LinearLayout notDataContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.tvRoomDetailName = tvRoomDetailName;
    this.ivRoomSetting = ivRoomSetting;
    this.tvRoomDetailDeviceCount = tvRoomDetailDeviceCount;
    this.rvRoomDetailDevicesList = rvRoomDetailDevicesList;
    this.notDataContent = notDataContent;
  }

  @NonNull
  public static ActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // added to root. root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomDetailBinding>inflateInternal(inflater, R.layout.activity_room_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, the same path the one-argument inflate takes, so the
    // root element's layout_ attributes are not applied.
    return ViewDataBinding.<ActivityRoomDetailBinding>inflateInternal(inflater, R.layout.activity_room_detail, null, false, component);
  }

  public static ActivityRoomDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the lookup which binding to build; the cast assumes the view tree came
    // from activity_room_detail.
    return (ActivityRoomDetailBinding)bind(component, view, R.layout.activity_room_detail);
  }
}
