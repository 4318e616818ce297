package ai.solvovex.app.akeeta.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home weather card: its binding follows the weather model and shows the failure panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewWeatherStatusBindingTest {

    private static ViewWeatherStatusBinding bindCard() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.view_weather_status, null, false);
        // what the app mapper does for the tag layout/view_weather_status_0
        ViewWeatherStatusBinding binding = new ViewWeatherStatusBindingImpl(null, root);
        assertSame(binding, DataBindingUtil.getBinding(root));
        return binding;
    }

    @Test
    public void failurePanelFollowsTheWeatherModel() {
        ViewWeatherStatusBinding binding = bindCard();
        CarrierWeatherInfoModel weather = CarrierWeatherInfoModel.ofLoading();
        binding.setWeather(weather);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.llWeatherFailed.getVisibility());

        // the query fails: the model changes, the card re-binds on the main looper
        weather.setLoading(false);
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.llWeatherFailed.getVisibility());

        // a tap on the failure panel reaches the listener the card was given
        View[] clicked = new View[1];
        binding.setOnClickListener(v -> clicked[0] = v);
        binding.executePendingBindings();
        binding.llWeatherFailed.performClick();
        assertSame(binding.llWeatherFailed, clicked[0]);

        weather.setSuccess(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.llWeatherFailed.getVisibility());
    }

    @Test
    public void failurePanelShowsOnlyForAPermittedFinishedFailure() {
        ViewWeatherStatusBinding binding = bindCard();
        binding.executePendingBindings();
        // no weather yet
        assertEquals(View.GONE, binding.llWeatherFailed.getVisibility());

        binding.setWeather(CarrierWeatherInfoModel.ofFailure());
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.llWeatherFailed.getVisibility());

        // no location permission: the location-fault panel is shown instead (by WeatherView)
        CarrierWeatherInfoModel noPermission = CarrierWeatherInfoModel.ofFailure();
        noPermission.setHasPermission(false);
        binding.setWeather(noPermission);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.llWeatherFailed.getVisibility());

        binding.setWeather(CarrierWeatherInfoModel.ofSuccess());
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.llWeatherFailed.getVisibility());
    }
}
