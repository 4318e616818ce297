/*
 * Binds the home fragment layout. The constructor maps the inflated view tree into fourteen slots,
 * passes the twelve views that have ids up to the parent class, and keeps the weather card at slot
 * 13 itself. Setting the weather model or the click listener records one dirty bit and schedules a
 * rebind. executeBindings then copies and clears those bits under the object lock and pushes only
 * the changed values to the weather card and the family-name text. Every read and write of the bit
 * mask happens inside a synchronized block on this object.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;
import ai.solvovex.app.akeeta.main.ui.home.widget.WeatherView;
import ai.solvovex.app.akeetabone.view.AnimatedImageView;
import ai.solvovex.app.akeetabone.view.StickyLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each layout id maps to the slot in the bindings array where mapBindings stores that view;
    // slot 0 holds the root and slot 13 the weather card, which needs no id here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_sticky_header, 1);
    sViewsWithIds.put(R.id.iv_home_pull_refresh_bulb_light, 2);
    sViewsWithIds.put(R.id.aiv_home_pull_refresh_loading, 3);
    sViewsWithIds.put(R.id.tv_home_pull_refresh_status, 4);
    sViewsWithIds.put(R.id.cl_home_coordinator, 5);
    sViewsWithIds.put(R.id.abl_home_appbar, 6);
    sViewsWithIds.put(R.id.view_toolbar, 7);
    sViewsWithIds.put(R.id.text_home_family_name, 8);
    sViewsWithIds.put(R.id.rl_home_weather_info, 9);
    sViewsWithIds.put(R.id.tl_home_tabs, 10);
    sViewsWithIds.put(R.id.nsv_home_scrollview, 11);
    sViewsWithIds.put(R.id.vp_home_pager, 12);
  }
  @NonNull
  private final WeatherView mboundView13;
  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen is the slot count: the root, the twelve ids above and the weather card.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (StickyLayout) bindings[0]
        , (RelativeLayout) bindings[1]
        , (ImageView) bindings[2]
        , (AnimatedImageView) bindings[3]
        , (TextView) bindings[4]
        , (CoordinatorLayout) bindings[5]
        , (AppBarLayout) bindings[6]
        , (Toolbar) bindings[7]
        , (TextView) bindings[8]
        , (RelativeLayout) bindings[9]
        , (TabLayout) bindings[10]
        , (NestedScrollView) bindings[11]
        , (ViewPager2) bindings[12]
        );
    // The root's and the weather card's tags are cleared once both views are held in fields.
    this.slHomeRoot.setTag(null);
    this.mboundView13 = (WeatherView) bindings[13];
    this.mboundView13.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first pass pushes both the weather and the listener even if
    // neither setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 means a full refresh; the setters below use 0x1 for the weather and 0x2 for the
        // listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids fall through and return false, so the caller can tell the variable was not
    // accepted here.
    if (23 == variableId) {
      setWeather((CarrierWeatherInfoModel) variable);
    }
    else if (17 == variableId) {
      setOnClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setWeather(@Nullable CarrierWeatherInfoModel Weather) {
    this.mWeather = Weather;
    synchronized(this) {
        // Setting only this bit makes the next pass update the weather card and leave both
        // listeners untouched.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The copy and reset happen in one locked step, so a setter that runs during the rest of
      // this pass sets a fresh bit and gets its own later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CarrierWeatherInfoModel weather = mWeather;
    View.OnClickListener onClickListener = mOnClickListener;

    // Mask 0x5 is the weather bit or the full-refresh bit. For example, after setWeather alone the
    // flags are 0x1: 0x1 & 0x5 is nonzero and 0x1 & 0x6 is zero, so only this branch runs.
    if ((dirtyFlags & 0x5L) != 0) {
        this.mboundView13.setWeather(weather);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // The same listener goes on both the weather card and the family-name text, and a null
        // listener is passed through unchanged to both.
        this.mboundView13.setOnClickListener(onClickListener);
        this.textHomeFamilyName.setOnClickListener(onClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
