/*
 * Exposes the refresh layout, recycler view and no-data container of fragment_manual_intelligent
 * as final fields filled once through the protected constructor. Callers get an instance from an
 * inflate overload, which resolves to inflateInternal with this layout's id, or from bind on a
 * view already inflated from that layout. The forms that take the component as Object are
 * deprecated; the others supply DataBindingUtil's default component and delegate to them.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentManualIntelligentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSceneRecommendList;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Argument order must match the order in which the concrete subclass passes its slots, here
   * slots 1, 2 and 3; a swap would mis-assign a field or fail a cast.
   */
  protected FragmentManualIntelligentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvSceneRecommendList, LinearLayout llNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSceneRecommendList = rvSceneRecommendList;
    this.llNoData = llNoData;
  }

  @NonNull
  public static FragmentManualIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManualIntelligentBinding>inflateInternal(inflater, R.layout.fragment_manual_intelligent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManualIntelligentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManualIntelligentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false always yields a detached root that the caller must add
    // itself.
    return ViewDataBinding.<FragmentManualIntelligentBinding>inflateInternal(inflater, R.layout.fragment_manual_intelligent, null, false, component);
  }

  public static FragmentManualIntelligentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManualIntelligentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from fragment_manual_intelligent, the layout id the
    // library uses to pick the binding class.
    return (FragmentManualIntelligentBinding)bind(component, view, R.layout.fragment_manual_intelligent);
  }
}
