/*
 * Opens the weather detail page through its ARouter route, with the SDK's weather URL property
 * pointed at a CloudSession's server, then pumps the main looper until the page fills in or a
 * toast appears. A session with a logged-in account is started before each test and stopped after
 * it. The property is cleared in tearDown so later tests do not inherit this address. One test
 * checks the rendered fields; the other stops the server first to take the failure path.
 */
package ai.solvovex.app.akeeta.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ai.solvovex.app.akeeta.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.device.ArgWeatherManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The weather detail page: the "now" weather at the place's coordinates, from the configured
 * weather service.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierWeatherDetailActivityTest {

    private CloudSession session;

    @Before
    public void setUp() {
        // Starting the session logs in through the SDK, so the page's request carries a token.
        session = CloudSession.start("13800000063");
    }

    @After
    public void tearDown() {
        System.clearProperty(ArgWeatherManager.WEATHER_URL_PROPERTY);
        session.stop();
    }

    @Test
    public void showsTheWeatherNowAtThePlace() {
        System.setProperty(ArgWeatherManager.WEATHER_URL_PROPERTY, session.cloud.baseUrl() + "s6/weather/now");
        CarrierWeatherDetailActivity activity = open();
        // Six rows in the info list marks the point where the reply has been rendered; asserting
        // earlier would read empty views.
        waitFor(() -> activity.dataBinding.weatherInfoList.getChildCount() == 6);
        assertEquals("Zhejiang-Hangzhou", activity.dataBinding.city.getText().toString());
        assertEquals("Light rain", activity.dataBinding.condText.getText().toString());
        assertEquals("19", activity.dataBinding.weatherCond.getText().toString());
        assertEquals(View.VISIBLE, activity.dataBinding.celsius.getVisibility());
        // Row 1 is expected to hold humidity, with its value in the framework two-line item's
        // text2 view.
        View humidity = activity.dataBinding.weatherInfoList.getChildAt(1);
        assertEquals("88%", ((TextView) humidity.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void unreachableServiceShowsTheDataError() {
        // Stopping first keeps baseUrl usable as a string but leaves nothing answering at it, so
        // the page's request fails.
        session.stop();
        System.setProperty(ArgWeatherManager.WEATHER_URL_PROPERTY, session.cloud.baseUrl() + "s6/weather/now");
        CarrierWeatherDetailActivity activity = open();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(activity.getString(R.string.data_error),
                ((TextView) toast.getView().findViewById(R.id.tv_toast_text)).getText().toString());
        // A failed request adds no rows.
        assertEquals(0, activity.dataBinding.weatherInfoList.getChildCount());
    }

    /** Opens the page as its route does, at Hangzhou's coordinates (longitude, latitude). */
    private static CarrierWeatherDetailActivity open() {
        // Longitude and latitude go in as doubles under lng and lat, with weatherCode as a string;
        // under Robolectric the start is only recorded, so the next line collects the intent.
        ARouter.getInstance().build("/weather/detail").withDouble("lng", 120.15).withDouble("lat", 30.27)
                .withString("weatherCode", "101").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() drives create, start and resume, so the page has issued its request before this
        // returns.
        return Robolectric.buildActivity(CarrierWeatherDetailActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) {
        // Ten-second deadline; each round advances the main looper by 100 ms so posted and delayed
        // work runs, then sleeps 20 ms of real time so the network thread can deliver its reply.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when the condition never held before the deadline.
        throw new AssertionError("the screen did not change in time");
    }
}
