/*
 * Gives typed access to the eleven views of the activity_destroy_account layout: a toolbar, a
 * bottom container, a next button and eight text views for titles and content. Instances come from
 * the static inflate overloads, which inflate the layout, or from bind, which wraps an existing
 * view tree of that layout. Each overload goes through ViewDataBinding's inflateInternal or bind
 * with R.layout.activity_destroy_account. No bindable variables are declared, so the class holds
 * only final view references, each set once in the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDestroyAccountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvGroup2Content1;

  @NonNull
  public final TextView tvGroup3Content1;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Views arrive in alphabetical order of field name, and the subclass supplies them from its
   * bindings array in this order. Adding a view therefore means adding a parameter in the matching
   * position and passing the right slot for it.
   */
  protected ActivityDestroyAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomContainer, Button btnNext, ExToolbar tbToolbar,
      TextView tvContent1, TextView tvContent2, TextView tvContent3, TextView tvContent4,
      TextView tvGroup2Content1, TextView tvGroup3Content1, TextView tvTitle1,
      TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.btnNext = btnNext;
    this.tbToolbar = tbToolbar;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvGroup2Content1 = tvGroup2Content1;
    this.tvGroup3Content1 = tvGroup3Content1;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. Callers that need a custom component use the
    // deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDestroyAccountBinding>inflateInternal(inflater, R.layout.activity_destroy_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached and the
    // caller must attach it.
    return ViewDataBinding.<ActivityDestroyAccountBinding>inflateInternal(inflater, R.layout.activity_destroy_account, null, false, component);
  }

  public static ActivityDestroyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDestroyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so a view whose binding belongs to another layout class
    // throws ClassCastException.
    return (ActivityDestroyAccountBinding)bind(component, view, R.layout.activity_destroy_account);
  }
}
