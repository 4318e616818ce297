/*
 * Gives typed access to the toolbar and the RecyclerView of activity_modify_list_view, plus
 * factories that inflate that layout or bind an already inflated root of it. The four inflate
 * overloads differ only in whether a parent and attach flag are passed and whether the default
 * component is filled in. All of them finish in inflateInternal with
 * R.layout.activity_modify_list_view.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityModifyListViewBinding extends ViewDataBinding {
  @NonNull
  public final ExToolbar tbToolbar;

  @NonNull
  public final RecyclerView listView;

  /**
   * Both views are final and are set once from the views the subclass located; the local field
   * count goes to the base class.
   */
  protected ActivityModifyListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExToolbar tbToolbar, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbToolbar = tbToolbar;
    this.listView = listView;
  }

  @NonNull
  public static ActivityModifyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return ViewDataBinding.<ActivityModifyListViewBinding>inflateInternal(inflater, R.layout.activity_modify_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved and the view
    // starts detached.
    return ViewDataBinding.<ActivityModifyListViewBinding>inflateInternal(inflater, R.layout.activity_modify_list_view, null, false, component);
  }

  public static ActivityModifyListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the result is cast to
    // this type.
    return (ActivityModifyListViewBinding)bind(component, view, R.layout.activity_modify_list_view);
  }
}
