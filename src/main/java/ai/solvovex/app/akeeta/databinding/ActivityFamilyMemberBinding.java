/*
 * Holds typed references to the family-member screen's toolbar, name, account and role text views,
 * and its remove button, plus the factory methods for that layout. Every inflate path ends in
 * inflateInternal with R.layout.activity_family_member. The overloads without a component supply
 * DataBindingUtil's default component. bind wraps a view that is already inflated and casts the
 * base result to this type. The constructor only stores the views it is given; a subclass must
 * pass them in matching order.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFamilyMemberBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvFamilyMemberName;

  @NonNull
  public final TextView tvFamilyMemberAccount;

  @NonNull
  public final TextView tvFamilyMemberRole;

  @NonNull
  public final Button btnFamilyMemberRemove;

  /**
   * The parameter order must match the subclass's cast order, because each argument is stored in
   * the field with the same name.
   */
  protected ActivityFamilyMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, TextView tvFamilyMemberName, TextView tvFamilyMemberAccount, TextView tvFamilyMemberRole, Button btnFamilyMemberRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.tvFamilyMemberName = tvFamilyMemberName;
    this.tvFamilyMemberAccount = tvFamilyMemberAccount;
    this.tvFamilyMemberRole = tvFamilyMemberRole;
    this.btnFamilyMemberRemove = btnFamilyMemberRemove;
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the layout is added to
    // root or only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed by the
    // generic argument.
    return ViewDataBinding.<ActivityFamilyMemberBinding>inflateInternal(inflater, R.layout.activity_family_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form produces an unattached layout with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no layout parameters come from a container.
    return ViewDataBinding.<ActivityFamilyMemberBinding>inflateInternal(inflater, R.layout.activity_family_member, null, false, component);
  }

  public static ActivityFamilyMemberBinding bind(@NonNull View view) {
    // The view must come from activity_family_member for the cast below to be valid.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class's lookup result to this layout's binding type.
    return (ActivityFamilyMemberBinding)bind(component, view, R.layout.activity_family_member);
  }
}
