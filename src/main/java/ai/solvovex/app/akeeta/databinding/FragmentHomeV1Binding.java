/*
 * Holds the views of the V1 home layout: the refresh container, the tab strip, the pager and the
 * binding of the included toolbar layout. It also carries three bindable values, the weather
 * model, the home name and a shared click listener. Subclasses implement the setters, which store
 * into the protected fields and schedule rebinds; the getters return those stored values. The
 * static inflate and bind factories resolve to the fragment_home_v1 layout, with DataBindingUtil's
 * default component when none is passed.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeV1Binding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is a nested binding, not a plain view; the subclass sets its variables during rebinding.
   */
  @NonNull
  public final LayoutHomeToolbarBinding tbToolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected CarrierWeatherInfoModel mWeather;

  @Bindable
  protected String mHomeName;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FragmentHomeV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, TabLayout tabLayout, LayoutHomeToolbarBinding tbToolbar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.tbToolbar = tbToolbar;
    // Registering the nested binding routes rebinds that the toolbar requests through this outer
    // binding.
    setContainedBinding(this.tbToolbar);
    this.viewPager = viewPager;
  }

  /**
   * Implementations must store the value in mWeather for getWeather to return it.
   */
  public abstract void setWeather(@Nullable CarrierWeatherInfoModel weather);

  @Nullable
  public CarrierWeatherInfoModel getWeather() {
    return mWeather;
  }

  public abstract void setHomeName(@Nullable String homeName);

  @Nullable
  public String getHomeName() {
    return mHomeName;
  }

  /**
   * One listener serves every clickable view the subclass wires it to.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentHomeV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeV1Binding>inflateInternal(inflater, R.layout.fragment_home_v1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeV1Binding>inflateInternal(inflater, R.layout.fragment_home_v1, null, false, component);
  }

  public static FragmentHomeV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeV1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_home_v1 for the cast to hold.
    return (FragmentHomeV1Binding)bind(component, view, R.layout.fragment_home_v1);
  }
}
