/*
 * Abstract binding for activity_device_name that exposes its toolbar, icon, name field and next
 * button. The static inflate and bind methods all go through ViewDataBinding with this layout id.
 * The short overloads add DataBindingUtil's default component, and a subclass supplies the views
 * through the protected constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceNameBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText edit;

  @NonNull
  public final Button nextButton;

  /**
   * Views arrive already found by the subclass and are kept in final fields; the local field count
   * tells the base class how many observed fields to track.
   */
  protected ActivityDeviceNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, ImageView icon, EditText edit, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.icon = icon;
    this.edit = edit;
    this.nextButton = nextButton;
  }

  /**
   * The parent gives layout parameters; attachToRoot decides whether the new view is also added to
   * it.
   */
  @NonNull
  public static ActivityDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout id makes the returned binding an ActivityDeviceNameBinding, which
    // makes the generic call's type safe.
    return ViewDataBinding.<ActivityDeviceNameBinding>inflateInternal(inflater, R.layout.activity_device_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityDeviceNameBinding>inflateInternal(inflater, R.layout.activity_device_name, null, false, component);
  }

  public static ActivityDeviceNameBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_device_name, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view from this layout, which is why the layout id is passed
    // along.
    return (ActivityDeviceNameBinding)bind(component, view, R.layout.activity_device_name);
  }
}
