/*
 * Declares typed handles for the product-service layout: an ExToolbar and seven YGListItemView
 * entries named question1 to question7, all set once at construction. Instances come from the
 * static inflate overloads, which all finish in inflateInternal with the activity_product_service
 * layout, or from bind on a view already inflated from that layout. The overloads lacking a
 * component argument only add DataBindingUtil's default component before delegating.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeeta.widget.YGListItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityProductServiceBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final YGListItemView question1;

  @NonNull
  public final YGListItemView question2;

  @NonNull
  public final YGListItemView question3;

  @NonNull
  public final YGListItemView question4;

  @NonNull
  public final YGListItemView question5;

  @NonNull
  public final YGListItemView question6;

  @NonNull
  public final YGListItemView question7;

  /**
   * Takes the eight views in slot order from the concrete subclass and passes the component, root
   * and observable-field count to ViewDataBinding.
   */
  protected ActivityProductServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, YGListItemView question1, YGListItemView question2, YGListItemView question3, YGListItemView question4, YGListItemView question5, YGListItemView question6, YGListItemView question7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.question4 = question4;
    this.question5 = question5;
    this.question6 = question6;
    this.question7 = question7;
  }

  @NonNull
  public static ActivityProductServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductServiceBinding>inflateInternal(inflater, R.layout.activity_product_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityProductServiceBinding>inflateInternal(inflater, R.layout.activity_product_service, null, false, component);
  }

  public static ActivityProductServiceBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build; the cast narrows the result to this
    // type.
    return (ActivityProductServiceBinding)bind(component, view, R.layout.activity_product_service);
  }
}
