/*
 * Checks that the home weather card's data-bound layout follows the model it is given, and keeps
 * following it as that model changes. Both tests build the card under Robolectric and reach the
 * binding through bindingOf. They set a model and drain the main looper with idle before reading
 * any view, because bound values are applied in a pending pass and not at once. The first test
 * changes the same model instance to show that the card re-binds without another setWeather call.
 * The second swaps in different models to check which panel shows.
 */
package ai.solvovex.app.akeeta.main.ui.home.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import ai.solvovex.app.akeeta.databinding.ViewWeatherStatusBinding;
import ai.solvovex.app.akeeta.main.ui.home.data.CarrierWeatherInfoModel;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home weather card: its data-bound layout follows the weather model it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherViewTest {

    /**
     * Fetches the binding from the card's single inflated child, not from the card itself. The two
     * assertions pin that the binding's root is that child and that the child has no tag, so a
     * layout change that moves the root fails here rather than deep inside a test.
     */
    private static ViewWeatherStatusBinding bindingOf(WeatherView card) {
        // the card inflates view_weather_status into itself; the binding is kept on that child
        View cardLayout = card.getChildAt(0);
        ViewWeatherStatusBinding binding = DataBindingUtil.getBinding(cardLayout);
        assertSame(cardLayout, binding.getRoot());
        assertNull(cardLayout.getTag());
        return binding;
    }

    /**
     * Runs the tasks queued on the main looper, which is where pending data-binding work lands.
     * Reads made before this call see the old values.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardBindsItsLayoutAndReBindsWhenTheModelChanges() {
        WeatherView card = new WeatherView(RuntimeEnvironment.getApplication());
        ViewWeatherStatusBinding binding = bindingOf(card);
        // A one-slot array lets the lambda record which view reached the card's listener; a plain
        // local could not be assigned from inside the lambda.
        View[] clicked = new View[1];
        card.setOnClickListener(v -> clicked[0] = v);

        // A failure model shows the failure panel and puts placeholder text in the air-quality
        // field.
        CarrierWeatherInfoModel weather = CarrierWeatherInfoModel.ofFailure();
        card.setWeather(weather);
        idle();
        assertEquals(View.VISIBLE, binding.llWeatherFailed.getVisibility());
        assertEquals("--", binding.airQualityStatus.getText().toString());
        // A click on the inner failure panel must reach the listener set on the card, and the view
        // passed along is the panel itself, not the card.
        binding.llWeatherFailed.performClick();
        assertSame(binding.llWeatherFailed, clicked[0]);

        // a new query starts on the same model: the card re-binds from the model alone
        weather.setLoading(true);
        // Calling the setter on the model alone schedules a re-bind, which shows the binding
        // observes the model; nothing has changed on screen yet.
        assertTrue(binding.hasPendingBindings());
        idle();
        assertEquals(View.GONE, binding.llWeatherFailed.getVisibility());

        weather.setLoading(false);
        // executePendingBindings applies the queued change at once, as an alternative to idling
        // the looper. Clearing loading brings the failure panel back.
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.llWeatherFailed.getVisibility());
    }

    @Test
    public void failurePanelOnlyForAFinishedFailureWithLocationPermission() {
        WeatherView card = new WeatherView(RuntimeEnvironment.getApplication());
        ViewWeatherStatusBinding binding = bindingOf(card);

        // A failed result without location permission shows the location-fault panel instead of
        // the failure panel, and hides the current weather.
        CarrierWeatherInfoModel noPermission = CarrierWeatherInfoModel.ofFailure();
        noPermission.setHasPermission(false);
        card.setWeather(noPermission);
        idle();
        assertEquals(View.GONE, binding.llWeatherFailed.getVisibility());
        assertEquals(View.VISIBLE, binding.llWeatherLocationFault.getVisibility());
        assertEquals(View.GONE, binding.llWeatherCurrent.getVisibility());

        // A successful model shows the current-weather section with its temperature and keeps the
        // failure panel hidden. The condition is set as well, but only the temperature text is
        // checked.
        CarrierWeatherInfoModel sunny = CarrierWeatherInfoModel.ofSuccess();
        sunny.setCondition("Sunny");
        sunny.setTemperature("21");
        card.setWeather(sunny);
        idle();
        assertEquals(View.GONE, binding.llWeatherFailed.getVisibility());
        assertEquals(View.VISIBLE, binding.llWeatherCurrent.getVisibility());
        assertEquals("21", binding.temperatureStatus.getText().toString());
    }
}
