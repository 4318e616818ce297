/*
 * Abstract binding for the fragment_device_modify_name layout that exposes its EditText as a
 * public final field. The inflate overloads without a component forward the default component to
 * deprecated twins, which inflate the fixed layout through inflateInternal. The bind overloads
 * wrap an existing view tree and cast the result to this type. A subclass finds the text field and
 * passes it to the protected constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDeviceModifyNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText deviceName;

  protected FragmentDeviceModifyNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText deviceName) {
    // _localFieldCount is the number of observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
  }

  @NonNull
  public static FragmentDeviceModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceModifyNameBinding>inflateInternal(inflater, R.layout.fragment_device_modify_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and no attach leaves the returned root detached.
    return ViewDataBinding.<FragmentDeviceModifyNameBinding>inflateInternal(inflater, R.layout.fragment_device_modify_name, null, false, component);
  }

  public static FragmentDeviceModifyNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceModifyNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is fragment_device_modify_name.
    return (FragmentDeviceModifyNameBinding)bind(component, view, R.layout.fragment_device_modify_name);
  }
}
