/*
 * Renders a weather card from CarrierWeatherInfoModel through a data-binding layout that is
 * inflated once into this view. setWeather writes the loading and success flags into the binding,
 * fills and sizes the condition and temperature texts, shows or hides the current-weather and
 * location-fault rows, and sets the icon. It uses lastMode to decide whether an earlier reading is
 * still on screen.
 */
package ai.solvovex.app.akeeta.main.ui.home.widget;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.databinding.ViewWeatherStatusBinding;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;
import ai.solvovex.app.akeeta.utils.WeatherIconUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

/**
 * 天气信息
 */
public class WeatherView extends ConstraintLayout {

    /**
     * Guards against inflating twice, because onFinishInflate can be reached from both the
     * code-only constructor and XML inflation.
     */
    private boolean _inflated = false;

    private ViewWeatherStatusBinding binding;

    private CarrierWeatherInfoModel lastMode;

    public WeatherView(Context context) {
        super(context);
        // The inflater calls onFinishInflate only for views built from XML, so a view built in
        // code triggers it here to create the binding.
        onFinishInflate();
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        if (!_inflated) {
            _inflated = true;
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_weather_status, this, true);
        }
        super.onFinishInflate();
    }

    /**
     * 设置天气点击回调
     *
     * @param listener 回调
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // Passes the listener to the binding as a layout variable rather than registering it on
        // this view; binding exists only after onFinishInflate, so this must not be called
        // earlier.
        binding.setOnClickListener(listener);
    }

    public void setWeather(CarrierWeatherInfoModel weatherMode) {
        if (weatherMode == null) {
            return;
        }
        binding.setIsWeatherLoading(weatherMode.isLoading());
        binding.setIsWeatherSuccess(weatherMode.isSuccess());
        // 天气连接服务器成功拿到数据
        if (weatherMode.isSuccess()) {
            lastMode = weatherMode;
            binding.airQualityStatus.setText(weatherMode.getCondition());
            binding.temperatureStatus.setText(weatherMode.getTemperature());
            binding.setWeather(weatherMode);
            // A one-character condition is drawn at 46sp and anything longer at 32sp; the
            // temperature text is sized the same way.
            boolean oneWord = weatherMode.getCondition().length() > 1;
            binding.airQualityStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, oneWord ? 32 : 46);
            binding.temperatureStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, oneWord ? 32 : 46);
            binding.llWeatherCurrent.setVisibility(VISIBLE);
        } else {
            // 天气位置权限授权
            if (!weatherMode.isHasPermission()) {
                // 没有定位权限
                binding.llWeatherCurrent.setVisibility(GONE);
            } else {
                // With permission but nothing drawn yet, the row stays hidden; if an earlier
                // reading exists, it stays visible while loading.
                if (lastMode == null) {
                    binding.llWeatherCurrent.setVisibility(GONE);
                }
                if (!weatherMode.isLoading()) {
                    // The placeholders are written into the caller's own model object; "--" has
                    // two characters, so both texts get 32sp.
                    weatherMode.setCondition("--");
                    weatherMode.setTemperature("--");
                    binding.airQualityStatus.setText(weatherMode.getCondition());
                    binding.temperatureStatus.setText(weatherMode.getTemperature());
                    binding.setWeather(weatherMode);
                    lastMode = weatherMode;
                    boolean oneWord = weatherMode.getCondition().length() > 1;
                    binding.airQualityStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, oneWord ? 32 : 46);
                    binding.temperatureStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, oneWord ? 32 : 46);
                    binding.llWeatherCurrent.setVisibility(VISIBLE);
                }
            }
            binding.llWeatherLocationFault.setVisibility(!weatherMode.isHasPermission() ? VISIBLE : GONE);
        }

        // The icon changes only for a non-empty id, whether the fetch succeeded or failed;
        // otherwise the previous icon stays.
        if (!TextUtils.isEmpty(weatherMode.getWeatherIcon())) {
            binding.weatherIcon.setImageResource(WeatherIconUtil.getWeatherIconById(weatherMode.getWeatherIcon()));
        }

    }

}
