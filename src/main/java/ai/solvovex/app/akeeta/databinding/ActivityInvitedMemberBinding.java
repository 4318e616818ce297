/*
 * Holds the toolbar and the user-name EditText of activity_invited_member, and provides static
 * factories that inflate that layout or bind a view already inflated from it. Every inflate path
 * reaches inflateInternal with that layout id; the overloads without a component fill in
 * DataBindingUtil's default one.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInvitedMemberBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final EditText etUserName;

  /**
   * Both views are final and are set once from the views the subclass located.
   */
  protected ActivityInvitedMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, EditText etUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.etUserName = etUserName;
  }

  @NonNull
  public static ActivityInvitedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityInvitedMemberBinding>inflateInternal(inflater, R.layout.activity_invited_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvitedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvitedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the root detached for the caller to add.
    return ViewDataBinding.<ActivityInvitedMemberBinding>inflateInternal(inflater, R.layout.activity_invited_member, null, false, component);
  }

  public static ActivityInvitedMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvitedMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing root of this layout and casts the library's result to this type.
    return (ActivityInvitedMemberBinding)bind(component, view, R.layout.activity_invited_member);
  }
}
