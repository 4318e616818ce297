/*
 * Holds the views of a list layout and has no bindable variables. They are a message container, a
 * pull-to-refresh wrapper, the list, a no-more-messages text and an empty-state block. The static
 * inflate and bind factories all resolve to the fragment_list layout and use DataBindingUtil's
 * default component when none is given.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvNoMoreMessage;

  @NonNull
  public final LinearLayout layoutMessageEmpty;

  /**
   * Views are stored exactly as the subclass passes them and, being final, cannot be replaced
   * later.
   */
  protected FragmentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMessage, SmartRefreshLayout refreshLayout, RecyclerView list, TextView tvNoMoreMessage, LinearLayout layoutMessageEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMessage = llMessage;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.tvNoMoreMessage = tvNoMoreMessage;
    this.layoutMessageEmpty = layoutMessageEmpty;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with a null root no layout parameters are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fragment_list layout id.
    return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, null, false, component);
  }

  public static FragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_list for the cast to this binding to hold.
    return (FragmentListBinding)bind(component, view, R.layout.fragment_list);
  }
}
