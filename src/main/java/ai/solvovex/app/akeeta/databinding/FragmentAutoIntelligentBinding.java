/*
 * Abstract binding for the fragment_auto_intelligent layout that exposes its refresh layout and
 * RecyclerView as public final fields. Each inflate overload without a component forwards to its
 * deprecated twin with the default component, and that twin inflates the fixed layout resource
 * through inflateInternal. The bind overloads do the same for a view tree that already exists. A
 * subclass finds the two views and passes them to the protected constructor.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAutoIntelligentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSceneList;

  protected FragmentAutoIntelligentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvSceneList) {
    // _localFieldCount tells the base class how many observable fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSceneList = rvSceneList;
  }

  @NonNull
  public static FragmentAutoIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, when attachToRoot is false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoIntelligentBinding>inflateInternal(inflater, R.layout.fragment_auto_intelligent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAutoIntelligentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAutoIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller gets a detached root and must add it to a
    // container.
    return ViewDataBinding.<FragmentAutoIntelligentBinding>inflateInternal(inflater, R.layout.fragment_auto_intelligent, null, false, component);
  }

  public static FragmentAutoIntelligentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAutoIntelligentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_auto_intelligent.
    return (FragmentAutoIntelligentBinding)bind(component, view, R.layout.fragment_auto_intelligent);
  }
}
