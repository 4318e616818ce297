/*
 * Binds the V1 home layout, whose toolbar is a separate included binding. The constructor maps six
 * slots, with the toolbar binding at 1 and the weather card at 2, and hands the named views up.
 * Each setter stores its value, sets one dirty bit and schedules a rebind. executeBindings copies
 * and clears the bits under the lock, pushes only the changed values, then runs the toolbar's own
 * pending bindings in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * reach into the toolbar binding too, so the outer and inner bindings stay in step.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;
import ai.solvovex.app.akeeta.main.ui.home.widget.WeatherView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * homeName and onClickListener go on to the toolbar include; weather and onClickListener to the
 * weather card.
 */
public class FragmentHomeV1BindingImpl extends FragmentHomeV1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots. The include at root position 0 is recorded with its tag name, target slot 1 and
    // layout, so mapBindings builds a child binding there instead of storing a bare view.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"layout_home_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_home_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 3);
    sViewsWithIds.put(R.id.tab_layout, 4);
    sViewsWithIds.put(R.id.view_pager, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final WeatherView mboundView2;

  public FragmentHomeV1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentHomeV1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of local observable fields, matching the single case handled in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (SmartRefreshLayout) bindings[3]
        , (TabLayout) bindings[4]
        , (LayoutHomeToolbarBinding) bindings[1]
        , (ViewPager2) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (WeatherView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit; the setters use 0x2 for the weather, 0x4 for the home name
        // and 0x8 for the listener.
        mDirtyFlags = 0x10L;
    }
    // Without this, the toolbar's own bits would stay clear and executeBindingsOn would find
    // nothing to redo.
    tbToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending toolbar pass counts as pending for the whole layout.
    if (tbToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (23 == variableId) {
      setWeather((CarrierWeatherInfoModel) variable);
    }
    else if (8 == variableId) {
      // A null or String value is accepted; any other type throws on the cast.
      setHomeName((java.lang.String) variable);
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
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setHomeName(@Nullable String HomeName) {
    this.mHomeName = HomeName;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same owner, so any lifecycle-aware bindings inside it follow the same
    // lifecycle.
    tbToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        synchronized(this) {
          // Returning true reports that this field change needs a rebind.
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CarrierWeatherInfoModel weather = mWeather;
    String homeName = mHomeName;
    View.OnClickListener onClickListener = mOnClickListener;

    // For example, after setHomeName alone the flags are 0x4: 0x4 & 0x12 and 0x4 & 0x18 are both
    // zero, so only the home-name branch below runs.
    if ((dirtyFlags & 0x12L) != 0) {
        this.mboundView2.setWeather(weather);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.tbToolbar.setHomeName(homeName);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.mboundView2.setOnClickListener(onClickListener);
        // The weather card and the toolbar receive the same listener.
        this.tbToolbar.setOnClickListener(onClickListener);
    }
    // This runs after the values above are set, so the toolbar applies them in this same pass.
    executeBindingsOn(tbToolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
