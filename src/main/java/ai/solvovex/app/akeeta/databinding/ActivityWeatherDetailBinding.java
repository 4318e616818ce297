/*
 * Declares the binding type for the activity_weather_detail layout, which exposes four TextViews,
 * an AppCompatImageView, a SmartRefreshLayout, a toolbar and a WeatherDetailContainer as final
 * fields. The protected constructor takes them in alphabetical order of field name, and a concrete
 * subclass passes them from its slot array in that order. The static inflate overloads without a
 * component add DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads,
 * which call inflateInternal with this layout id. bind wraps a view that already exists.
 */
package ai.solvovex.app.akeeta.databinding;

import ai.solvovex.app.akeeta.view.WeatherDetailContainer;
import ai.solvovex.app.akeeta.widget.ExToolbar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityWeatherDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView celsius;
    @NonNull
    public final TextView city;
    @NonNull
    public final TextView condText;
    /**
     * In the concrete subclass this field is filled from the platform id android.R.id.icon, not
     * from an app-defined id.
     */
    @NonNull
    public final AppCompatImageView icon;
    /**
     * Holds the refresh container itself; the binding sets up no listeners on it.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ExToolbar tbToolbar;
    @NonNull
    public final TextView weatherCond;
    @NonNull
    public final WeatherDetailContainer weatherInfoList;

    /**
     * Arguments are stored by position, so swapping two TextViews (for example celsius and city)
     * still compiles but connects the wrong views.
     */
    protected ActivityWeatherDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView celsius
        , TextView city
        , TextView condText
        , AppCompatImageView icon
        , SmartRefreshLayout refreshLayout
        , ExToolbar tbToolbar
        , TextView weatherCond
        , WeatherDetailContainer weatherInfoList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.celsius = celsius;
        this.city = city;
        this.condText = condText;
        this.icon = icon;
        this.refreshLayout = refreshLayout;
        this.tbToolbar = tbToolbar;
        this.weatherCond = weatherCond;
        this.weatherInfoList = weatherInfoList;
    }
    @NonNull
    public static ActivityWeatherDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWeatherDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attachToRoot follow LayoutInflater rules: the new view joins root only
        // when attachToRoot is true.
        return (ActivityWeatherDetailBinding) ViewDataBinding.inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_weather_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWeatherDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWeatherDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view comes back detached.
        return (ActivityWeatherDetailBinding) ViewDataBinding.inflateInternal(inflater, ai.solvovex.app.akeeta.R.layout.activity_weather_detail, null, false, component);
    }
    public static ActivityWeatherDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWeatherDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id lets the library build the matching binding for view before the cast.
        return (ActivityWeatherDetailBinding)bind(component, view, ai.solvovex.app.akeeta.R.layout.activity_weather_detail);
    }
}
