/*
 * Abstract binding for the fragment_device_modify_room layout that exposes its room RecyclerView
 * as a public final field. The inflate overloads without a component forward the default component
 * to deprecated twins, which inflate the fixed layout through inflateInternal. The bind overloads
 * wrap a view tree that already exists and cast the result to this type. A subclass finds the list
 * and passes it to the protected constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDeviceModifyRoomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView roomList;

  protected FragmentDeviceModifyRoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView roomList) {
    // _localFieldCount tells the base class how many observable fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.roomList = roomList;
  }

  @NonNull
  public static FragmentDeviceModifyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceModifyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceModifyRoomBinding>inflateInternal(inflater, R.layout.fragment_device_modify_room, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceModifyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceModifyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root itself.
    return ViewDataBinding.<FragmentDeviceModifyRoomBinding>inflateInternal(inflater, R.layout.fragment_device_modify_room, null, false, component);
  }

  public static FragmentDeviceModifyRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceModifyRoomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_device_modify_room.
    return (FragmentDeviceModifyRoomBinding)bind(component, view, R.layout.fragment_device_modify_room);
  }
}
