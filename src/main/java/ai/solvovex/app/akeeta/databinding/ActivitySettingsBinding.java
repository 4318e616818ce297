/*
 * Exposes the settings layout's toolbar, four YGListItemView rows and logout button as final
 * fields, with static factories for a binding. The inflate overloads create views from
 * R.layout.activity_settings, while bind wraps an existing view. Overloads without a component
 * pass DataBindingUtil's default component to the deprecated Object-typed variants, which do the
 * work through ViewDataBinding. The fields are filled once by the subclass constructor and never
 * reassigned.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;
import ai.solvovex.app.akeeta.widget.YGListItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final YGListItemView changePwd;

  @NonNull
  public final YGListItemView privacyAgreement;

  @NonNull
  public final YGListItemView serviceTerms;

  @NonNull
  public final YGListItemView destroyAccount;

  @NonNull
  public final Button btnLogout;

  /**
   * The parameter order is fixed. The concrete subclass casts its bindings array slots 1 to 6 into
   * exactly these positions, so reordering here requires matching changes there.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, YGListItemView changePwd, YGListItemView privacyAgreement, YGListItemView serviceTerms, YGListItemView destroyAccount, Button btnLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.changePwd = changePwd;
    this.privacyAgreement = privacyAgreement;
    this.serviceTerms = serviceTerms;
    this.destroyAccount = destroyAccount;
    this.btnLogout = btnLogout;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters and the inflated views are
    // not added to it.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class is created, so the cast only holds for views from
    // R.layout.activity_settings.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
