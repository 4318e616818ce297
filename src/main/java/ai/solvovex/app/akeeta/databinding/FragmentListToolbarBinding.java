/*
 * Exposes the toolbar view of fragment_list_toolbar and the nested binding of its included list
 * layout as final fields set once by the protected constructor. Each static inflate and bind
 * overload ends in the library's inflateInternal or bind with this layout's id. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated forms
 * that take it as Object.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentListToolbarBinding extends ViewDataBinding {
  @NonNull
  public final FragmentListBinding listContent;

  @NonNull
  public final ExToolbar tbToolbar;

  protected FragmentListToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentListBinding listContent, ExToolbar tbToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listContent = listContent;
    // Makes this binding the container of listContent, so rebind requests from the nested list
    // binding go through this one.
    setContainedBinding(this.listContent);
    this.tbToolbar = tbToolbar;
  }

  @NonNull
  public static FragmentListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListToolbarBinding>inflateInternal(inflater, R.layout.fragment_list_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot fixed to false, the returned root stays detached until
    // the caller adds it.
    return ViewDataBinding.<FragmentListToolbarBinding>inflateInternal(inflater, R.layout.fragment_list_toolbar, null, false, component);
  }

  public static FragmentListToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_list_toolbar, whose binding
    // class the library looks up by this layout id.
    return (FragmentListToolbarBinding)bind(component, view, R.layout.fragment_list_toolbar);
  }
}
