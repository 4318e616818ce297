/*
 * Implements the weather status binding. It locates ten views, watches the weather model for
 * changes, wires the click listener to the failure and location-fault rows, and decides whether
 * the failure row is shown. Setters and model callbacks only OR bits into mDirtyFlags under the
 * lock and request a rebind. executeBindings then takes and clears the mask and recomputes the
 * failure row's visibility from the model's loading, permission and success state. Bits above 0x80
 * are set only on the local copy during a pass, to record which branch each test took.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewWeatherStatusBindingImpl extends ViewWeatherStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.air_quality_status, 3);
        sViewsWithIds.put(R.id.air_quality, 4);
        sViewsWithIds.put(R.id.temperature_status, 5);
        sViewsWithIds.put(R.id.temperature_unit, 6);
        sViewsWithIds.put(R.id.weather_icon, 7);
        // This entry uses the platform id android.R.id.progress, not an app id, so the progress
        // bar is found through that id and placed in slot 8.
        sViewsWithIds.put(android.R.id.progress, 8);
        sViewsWithIds.put(R.id.ll_weather_current, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewWeatherStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots: the constructor reads the root from slot 0 and the failure
        // and location-fault rows from slots 1 and 2, and the id table above supplies slots 3 to
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewWeatherStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the weather model is the only observed object,
        // registered as local field 0 by setWeather.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            );
        this.llWeatherFailed.setTag(null);
        this.llWeatherLocationFault.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough because both masks tested in executeBindings, 0xf1 and
                // 0x88, include it.
                mDirtyFlags = 0x80L;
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
        if (12 == variableId) {
            setIsWeatherSuccess((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setIsWeatherLoading((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (23 == variableId) {
            setWeather((ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsWeatherSuccess(@Nullable java.lang.Boolean IsWeatherSuccess) {
        this.mIsWeatherSuccess = IsWeatherSuccess;
    }
    public void setIsWeatherLoading(@Nullable java.lang.Boolean IsWeatherLoading) {
        this.mIsWeatherLoading = IsWeatherLoading;
    }
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setWeather(@Nullable ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel Weather) {
        // Registers this model as local field 0, so its own property changes come back through
        // onFieldChange.
        updateRegistration(0, Weather);
        this.mWeather = Weather;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change needs a rebind; any other local field
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWeather((ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeather(ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel Weather, int fieldId) {
        // Each recognised field id sets its own bit (0x1, 0x10, 0x20, 0x40), and all of them fall
        // inside 0xf1, so any of them makes executeBindings recompute the failure row; any other
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel weather = mWeather;
        int failedVisibility = android.view.View.VISIBLE;
        boolean weatherNotLoading;
        boolean weatherHasPermission;
        boolean weatherNotSuccess;

        // A null model counts as not loading; the outcome is recorded on the local mask as 0x2000
        // (not loading) or 0x1000.
        if ((dirtyFlags & 0xf1L) != 0) {
            weatherNotLoading = !(weather != null ? weather.isLoading() : false);
            if (weatherNotLoading) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        else {
            weatherNotLoading = false;
        }
        // permission is only read when the weather is not loading
        if ((dirtyFlags & 0x2000L) != 0 && weather != null) {
            weatherHasPermission = weather.isHasPermission();
        }
        else {
            weatherHasPermission = false;
        }
        // Forces permission to false while the model is loading, then records 0x200 (permitted) or
        // 0x100; a null model always ends at 0x100.
        if ((dirtyFlags & 0xf1L) != 0) {
            if (!weatherNotLoading) {
                weatherHasPermission = false;
            }
            if (weatherHasPermission) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        else {
            weatherHasPermission = false;
        }
        // isSuccess is queried only when 0x200 was set in this pass, which needs a non-null model.
        if ((dirtyFlags & 0x200L) != 0) {
            weatherNotSuccess = !(weather != null ? weather.isSuccess() : false);
        }
        else {
            weatherNotSuccess = false;
        }
        if ((dirtyFlags & 0xf1L) != 0) {
            if (!weatherHasPermission) {
                weatherNotSuccess = false;
            }
            // Example: a model that is not loading, has permission and reports isSuccess false
            // gives 0x2000, then 0x200, then weatherNotSuccess true and 0x800, so failedVisibility
            // stays VISIBLE; a loading or successful model ends in GONE.
            dirtyFlags |= weatherNotSuccess ? 0x800L : 0x400L;
            // the failure view shows only when not loading, permitted and not successful
            if (!weatherNotSuccess) {
                failedVisibility = android.view.View.GONE;
            }
        }
        // 0x88 is the listener bit (0x8) plus invalidate-all (0x80), so a model change alone does
        // not reassign the listeners.
        if ((dirtyFlags & 0x88L) != 0) {
            this.llWeatherFailed.setOnClickListener(onClickListener);
            this.llWeatherLocationFault.setOnClickListener(onClickListener);
        }
        // After only setOnClickListener, failedVisibility keeps its VISIBLE default but is not
        // applied here, so the row keeps its current visibility.
        if ((dirtyFlags & 0xf1L) != 0) {
            this.llWeatherFailed.setVisibility(failedVisibility);
        }
    }
    // 0x1: weather, 0x8: onClickListener, 0x10/0x20/0x40: weather fields, 0x80: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
