/*
 * Gives typed access to the views of the room settings screen: a room name row with label and
 * arrow, one list of added devices and one of available devices, a no-device message, and a
 * toolbar. Callers get an instance from one of the static inflate methods, which build the tree
 * from R.layout.activity_room_settings, or from bind, which wraps a tree already inflated from
 * that layout. Both paths go through the data binding library, which creates the concrete subclass
 * and passes the found views to the protected constructor, where they are kept in final public
 * fields for the screen's code.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each public field is set once in the constructor and never reassigned, so a reference taken from
 * it stays valid for the life of this binding.
 */
public abstract class ActivityRoomSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoomNameRoot;

  @NonNull
  public final ImageView ivRoomNameRightArrow;

  @NonNull
  public final LinearLayout llAddedDevicesRoot;

  @NonNull
  public final LinearLayout llAvailableDevicesRoot;

  @NonNull
  public final RecyclerView rvRoomSettingsAddedDevices;

  @NonNull
  public final RecyclerView rvRoomSettingsAvailableDevices;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomNameLabel;

  @NonNull
  public final TextView tvRoomSettingsNoDevice;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * fields the subclass tracks and goes straight to the library base class.
   */
  protected ActivityRoomSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoomNameRoot, ImageView ivRoomNameRightArrow,
      LinearLayout llAddedDevicesRoot, LinearLayout llAvailableDevicesRoot,
      RecyclerView rvRoomSettingsAddedDevices, RecyclerView rvRoomSettingsAvailableDevices,
      ExToolbar tbToolbar, TextView tvRoomName, TextView tvRoomNameLabel,
      TextView tvRoomSettingsNoDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoomNameRoot = clRoomNameRoot;
    this.ivRoomNameRightArrow = ivRoomNameRightArrow;
    this.llAddedDevicesRoot = llAddedDevicesRoot;
    this.llAvailableDevicesRoot = llAvailableDevicesRoot;
    this.rvRoomSettingsAddedDevices = rvRoomSettingsAddedDevices;
    this.rvRoomSettingsAvailableDevices = rvRoomSettingsAvailableDevices;
    this.tbToolbar = tbToolbar;
    this.tvRoomName = tvRoomName;
    this.tvRoomNameLabel = tvRoomNameLabel;
    this.tvRoomSettingsNoDevice = tvRoomSettingsNoDevice;
  }

  /**
   * Supplies the library's default binding component, so callers need none of their own; as with
   * LayoutInflater, attachToRoot true adds the new tree to root.
   */
  @NonNull
  public static ActivityRoomSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityRoomSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the result is typed to this class.
    return ViewDataBinding.<ActivityRoomSettingsBinding>inflateInternal(inflater, R.layout.activity_room_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * to one, for example through setContentView.
   */
  @NonNull
  public static ActivityRoomSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityRoomSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomSettingsBinding>inflateInternal(inflater, R.layout.activity_room_settings, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from activity_room_settings, because the
   * overload below casts the result to this type.
   */
  public static ActivityRoomSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityRoomSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRoomSettingsBinding)bind(component, view, R.layout.activity_room_settings);
  }
}
