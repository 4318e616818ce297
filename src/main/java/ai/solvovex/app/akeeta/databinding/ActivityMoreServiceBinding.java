/*
 * Declares typed handles for the more-service layout: an ExToolbar and three LinearLayout rows,
 * each set once at construction. Instances are produced by the static inflate overloads, which all
 * end in inflateInternal with the activity_more_service layout, or by bind on a view already
 * inflated from it. The overloads without a component argument fill in DataBindingUtil's default
 * component and delegate.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMoreServiceBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final LinearLayout llAmazon;

  @NonNull
  public final LinearLayout llGoogleAlexa;

  @NonNull
  public final LinearLayout llTmallGenie;

  /**
   * Receives the views the concrete binding located; the component, root and observable-field
   * count go to ViewDataBinding.
   */
  protected ActivityMoreServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, LinearLayout llAmazon, LinearLayout llGoogleAlexa, LinearLayout llTmallGenie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.llAmazon = llAmazon;
    this.llGoogleAlexa = llGoogleAlexa;
    this.llTmallGenie = llTmallGenie;
  }

  @NonNull
  public static ActivityMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMoreServiceBinding>inflateInternal(inflater, R.layout.activity_more_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // attachToRoot false with a null parent leaves the caller to add the root view to a hierarchy.
    return ViewDataBinding.<ActivityMoreServiceBinding>inflateInternal(inflater, R.layout.activity_more_service, null, false, component);
  }

  public static ActivityMoreServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding for this view; the result is narrowed to
    // this type.
    return (ActivityMoreServiceBinding)bind(component, view, R.layout.activity_more_service);
  }
}
