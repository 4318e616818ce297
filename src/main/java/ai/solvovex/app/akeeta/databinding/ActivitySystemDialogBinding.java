/*
 * Gives static ways to get a binding for R.layout.activity_system_dialog, a layout that exposes no
 * child views, only the root held by ViewDataBinding. The inflate overloads create the views, and
 * bind wraps a view that already exists. Overloads without a component forward DataBindingUtil's
 * default component to the deprecated Object-typed variants.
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

public abstract class ActivitySystemDialogBinding extends ViewDataBinding {

  protected ActivitySystemDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);

  }

  @NonNull
  public static ActivitySystemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<ActivitySystemDialogBinding>inflateInternal(inflater, R.layout.activity_system_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root comes back detached.
    return ViewDataBinding.<ActivitySystemDialogBinding>inflateInternal(inflater, R.layout.activity_system_dialog, null, false, component);
  }

  public static ActivitySystemDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views from R.layout.activity_system_dialog, because the layout id
    // picks the binding class.
    return (ActivitySystemDialogBinding)bind(component, view, R.layout.activity_system_dialog);
  }
}
