/*
 * Declares the feedback layout's toolbar and email text view as typed fields and provides factory
 * methods that inflate or attach R.layout.activity_feedback. The overloads without a component
 * pass DataBindingUtil's default component to their deprecated twins, which call inflateInternal.
 * bind casts the base lookup for a view that is already inflated. The constructor stores both
 * views unchanged.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvEmail;

  /**
   * The subclass passes the toolbar and the email view in this order, along with the
   * observed-field count for the base class.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, TextView tvEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.tvEmail = tvEmail;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_feedback and returns the binding created for that layout.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached layout with no container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // The view should be the root of an activity_feedback layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned by the base lookup.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
