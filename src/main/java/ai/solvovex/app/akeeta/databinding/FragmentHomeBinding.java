/*
 * Exposes the fragment_home layout as thirteen typed view fields, among them a StickyLayout, a
 * CoordinatorLayout, an AppBarLayout, a Toolbar, a TabLayout, a NestedScrollView and a ViewPager2.
 * It also adds two bindable values: a CarrierWeatherInfoModel and a click listener. The
 * constructor stores the views once. The two values live in protected fields that the getters
 * read; only a subclass can fill them, since the setters are abstract. Inflate and bind overloads
 * follow the same pattern as the other bindings, all naming R.layout.fragment_home.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;
import ai.solvovex.app.akeetabone.view.AnimatedImageView;
import ai.solvovex.app.akeetabone.view.StickyLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final StickyLayout slHomeRoot;

  @NonNull
  public final RelativeLayout rlStickyHeader;

  @NonNull
  public final ImageView ivHomePullRefreshBulbLight;

  @NonNull
  public final AnimatedImageView aivHomePullRefreshLoading;

  @NonNull
  public final TextView tvHomePullRefreshStatus;

  @NonNull
  public final CoordinatorLayout clHomeCoordinator;

  @NonNull
  public final AppBarLayout ablHomeAppbar;

  @NonNull
  public final Toolbar viewToolbar;

  @NonNull
  public final TextView textHomeFamilyName;

  @NonNull
  public final RelativeLayout rlHomeWeatherInfo;

  @NonNull
  public final TabLayout tlHomeTabs;

  @NonNull
  public final NestedScrollView nsvHomeScrollview;

  @NonNull
  public final ViewPager2 vpHomePager;

  @Bindable
  protected CarrierWeatherInfoModel mWeather;

  /**
   * Also starts null; getOnClickListener returns whatever a subclass last stored here.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Thirteen views arrive by position. Several share a type, such as the two TextViews and the two
   * RelativeLayouts, so the argument order must match the field list exactly or fields bind to the
   * wrong views with no compile error.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StickyLayout slHomeRoot, RelativeLayout rlStickyHeader, ImageView ivHomePullRefreshBulbLight, AnimatedImageView aivHomePullRefreshLoading, TextView tvHomePullRefreshStatus, CoordinatorLayout clHomeCoordinator, AppBarLayout ablHomeAppbar, Toolbar viewToolbar, TextView textHomeFamilyName, RelativeLayout rlHomeWeatherInfo, TabLayout tlHomeTabs, NestedScrollView nsvHomeScrollview, ViewPager2 vpHomePager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slHomeRoot = slHomeRoot;
    this.rlStickyHeader = rlStickyHeader;
    this.ivHomePullRefreshBulbLight = ivHomePullRefreshBulbLight;
    this.aivHomePullRefreshLoading = aivHomePullRefreshLoading;
    this.tvHomePullRefreshStatus = tvHomePullRefreshStatus;
    this.clHomeCoordinator = clHomeCoordinator;
    this.ablHomeAppbar = ablHomeAppbar;
    this.viewToolbar = viewToolbar;
    this.textHomeFamilyName = textHomeFamilyName;
    this.rlHomeWeatherInfo = rlHomeWeatherInfo;
    this.tlHomeTabs = tlHomeTabs;
    this.nsvHomeScrollview = nsvHomeScrollview;
    this.vpHomePager = vpHomePager;
  }

  /**
   * Abstract, so the subclass decides how the value is stored and whether a rebind follows; null
   * is allowed.
   */
  public abstract void setWeather(@Nullable CarrierWeatherInfoModel weather);

  /**
   * Returns the stored field without touching the view tree.
   */
  @Nullable
  public CarrierWeatherInfoModel getWeather() {
    return mWeather;
  }

  /**
   * Same contract as setWeather, for the click listener.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the overload it calls is deprecated but remains the one
    // that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated home tree has no parent until the caller adds it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
