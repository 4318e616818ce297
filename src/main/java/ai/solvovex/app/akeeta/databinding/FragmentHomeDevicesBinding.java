/*
 * Holds the devices-list RecyclerView of the home devices layout. Static factories either inflate
 * that layout or attach to a view that is already inflated. Every inflate overload ends in
 * inflateInternal with the fragment_home_devices layout, and the overloads without a component
 * argument fill in DataBindingUtil's default component.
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

public abstract class FragmentHomeDevicesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHomeDevices;

  protected FragmentHomeDevicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvHomeDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    // The view is fixed at construction; subclasses pass it in from their mapped bindings array.
    this.rvHomeDevices = rvHomeDevices;
  }

  @NonNull
  public static FragmentHomeDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Under LayoutInflater's rules, attachToRoot true adds the inflated view to root, while false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeDevicesBinding>inflateInternal(inflater, R.layout.fragment_home_devices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentHomeDevicesBinding>inflateInternal(inflater, R.layout.fragment_home_devices, null, false, component);
  }

  public static FragmentHomeDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeDevicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that must come from fragment_home_devices; the cast assumes the returned
    // binding is of this type.
    return (FragmentHomeDevicesBinding)bind(component, view, R.layout.fragment_home_devices);
  }
}
