/*
 * Typed holder for the activity_common_rename layout, exposing its clearable name field and its
 * toolbar; the root view is not exposed here. The static inflate and bind overloads all end in
 * ViewDataBinding with that layout ID and the default component unless one is passed.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeetabone.widget.ClearableEditText;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCommonRenameBinding extends ViewDataBinding {
  @NonNull
  public final ClearableEditText cetCommonName;

  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * Views arrive from the concrete subclass, which looks them up in the inflated layout.
   */
  protected ActivityCommonRenameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearableEditText cetCommonName, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cetCommonName = cetCommonName;
    this.tbToolbar = tbToolbar;
  }

  /**
   * parent supplies layout parameters and, when attachToParent is true, becomes the root's parent.
   */
  @NonNull
  public static ActivityCommonRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonRenameBinding>inflateInternal(inflater, R.layout.activity_common_rename, parent, attachToParent, component);
  }

  /**
   * Parentless inflation; the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityCommonRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonRenameBinding>inflateInternal(inflater, R.layout.activity_common_rename, null, false, component);
  }

  /**
   * The view must come from activity_common_rename for the cast to hold.
   */
  public static ActivityCommonRenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonRenameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonRenameBinding)bind(component, view, R.layout.activity_common_rename);
  }
}
