/*
 * Typed holder for the activity_code_login_verification layout: its root container, a fragment
 * container for the screen's content, and the toolbar. The inflate and bind overloads all resolve
 * to ViewDataBinding's inflateInternal or bind with that layout ID, with the default component
 * from DataBindingUtil unless one is passed in.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivityCodeLoginVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView fclContent;

  @NonNull
  public final ExToolbar tbToolbar;

  /**
   * Views arrive already resolved by the subclass; the component, root and field count pass
   * straight to ViewDataBinding.
   */
  protected ActivityCodeLoginVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, FragmentContainerView fclContent,
      ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fclContent = fclContent;
    this.tbToolbar = tbToolbar;
  }

  /**
   * attachToParent decides whether the root is added to parent; either way, parent can supply its
   * layout parameters.
   */
  @NonNull
  public static ActivityCodeLoginVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant of the overload above.
   */
  @NonNull
  @Deprecated
  public static ActivityCodeLoginVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityCodeLoginVerificationBinding>inflateInternal(inflater, R.layout.activity_code_login_verification, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere.
   */
  @NonNull
  public static ActivityCodeLoginVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCodeLoginVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCodeLoginVerificationBinding>inflateInternal(inflater, R.layout.activity_code_login_verification, null, false, component);
  }

  /**
   * Binds an already inflated view, which must come from activity_code_login_verification for the
   * cast to hold.
   */
  public static ActivityCodeLoginVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCodeLoginVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCodeLoginVerificationBinding)bind(component, view, R.layout.activity_code_login_verification);
  }
}
