/*
 * Declares typed handles for the nick-editing layout: an ExToolbar and a ClearableEditText, both
 * fixed once at construction. Instances come from the static inflate overloads, which all end in
 * inflateInternal with the activity_modify_nick layout, or from bind on a view already inflated
 * from that layout. The overloads without a component argument only fill in DataBindingUtil's
 * default component before delegating.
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

public abstract class ActivityModifyNickBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final ClearableEditText userNick;

  /**
   * The concrete subclass passes in the views it looked up; _localFieldCount is the number of
   * observable fields the binding tracks and goes straight to ViewDataBinding.
   */
  protected ActivityModifyNickBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, ClearableEditText userNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.userNick = userNick;
  }

  @NonNull
  public static ActivityModifyNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModifyNickBinding>inflateInternal(inflater, R.layout.activity_modify_nick, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyNickBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the result comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityModifyNickBinding>inflateInternal(inflater, R.layout.activity_modify_nick, null, false, component);
  }

  public static ActivityModifyNickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyNickBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is narrowed
    // to this type.
    return (ActivityModifyNickBinding)bind(component, view, R.layout.activity_modify_nick);
  }
}
