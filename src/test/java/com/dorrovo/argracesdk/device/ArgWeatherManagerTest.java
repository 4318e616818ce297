/*
 * Checks ArgWeatherManager's two lookups against a local test cloud, logged in as one account.
 * House weather follows the city the house is edited to. The "now" call goes to whatever URL the
 * WEATHER_URL_PROPERTY system property holds.
 */
package com.dorrovo.argracesdk.device;

import static com.dorrovo.argracesdk.CloudSession.await;
import static org.junit.Assert.assertEquals;

import com.dorrovo.argracesdk.ArgApplication;
import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.common.entity.ArgWeatherInfo;
import com.dorrovo.argracesdk.common.entity.WeatherInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The house's weather and the weather "now" call, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArgApplication.class)
public class ArgWeatherManagerTest {

    private CloudSession session;
    private final ArgWeatherManager weather = new ArgWeatherManager();

    @Before
    public void setUp() {
        session = CloudSession.start("13800000003");
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so the URL override is cleared here to keep it
        // out of later tests.
        System.clearProperty(ArgWeatherManager.WEATHER_URL_PROPERTY);
        session.stop();
    }

    @Test
    public void houseWeatherFollowsTheHouseCity() {
        // The language is set before the lookup; the condition expected back is the English text
        // "Cloudy".
        session.post("/api/oem_app/user/language/set", "language", "en_US");
        // The house's city is edited through the cloud API first, and requestWeather then reports
        // the weather for that city.
        session.post("/api/oem_app/house/edit", "houseId", session.houseId, "city", "Shanghai");
        WeatherInfo info = await(cb -> weather.requestWeather(session.houseId, cb));
        assertEquals("Cloudy", info.getCondition());
        assertEquals("24", info.getTemperature());
        assertEquals("1", info.getIcon());
    }

    @Test
    public void weatherNowGoesToTheConfiguredService() {
        // Points the "now" lookup at this session's server instead of an outside service.
        System.setProperty(ArgWeatherManager.WEATHER_URL_PROPERTY, session.cloud.baseUrl() + "s6/weather/now");
        // The location argument is a latitude,longitude pair, and the expected reply names
        // Hangzhou.
        ArgWeatherInfo info = await(cb -> weather.requsetWeatherNow("30.27,120.15", "key", cb));
        ArgWeatherInfo.HeWeather6Bean place = info.getHeWeather6().get(0);
        assertEquals("Hangzhou", place.getBasic().getLocation());
        assertEquals("19", place.getNow().getTmp());
    }
}
