package ai.solvovex.app.akeeta.react.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.ArgSystemSettings;
import com.dorrovo.argracesdk.utils.ArgSystemUtils;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cloud.CloudStandIn;

/**
 * A panel's HTTP calls forwarded to the cloud through HttpBridgeModule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpBridgeModuleTest {
    private CloudStandIn cloud;
    private HttpBridgeModule module;

    @Before
    public void setUp() {
        cloud = CloudStandIn.start(0);
        System.setProperty(ArgSystemUtils.CLOUD_URL_PROPERTY, cloud.baseUrl());
        ArgSystemSettings settings = new ArgSystemSettings().defaultSystemSettings();
        settings.context = RuntimeEnvironment.getApplication();
        ArgSessionManager.sharedInstance().configSystemSetting(settings);
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        module = new HttpBridgeModule(context);
    }

    @After
    public void tearDown() {
        cloud.stop();
        System.clearProperty(ArgSystemUtils.CLOUD_URL_PROPERTY);
    }

    /** Calls forwardHttpRequest and returns what reached JS: ["ok", answer] or ["error", code, message]. */
    private List<Object> forward(String path, int method, JavaOnlyMap params) throws InterruptedException {
        List<Object> answer = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        module.forwardHttpRequest(path, method, params, args -> {
            answer.add("ok");
            answer.addAll(Arrays.asList(args));
            done.countDown();
        }, args -> {
            answer.add("error");
            answer.addAll(Arrays.asList(args));
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return answer;
    }

    @Test
    public void postThenGetReachTheCloudAndAnswerThroughTheCallback() throws Exception {
        assertEquals(Arrays.asList("ok", "true"),
                forward("api/v1/auth/user/get_registe_auth_code", 0, JavaOnlyMap.of("mobile", "13800000001")));

        List<Object> code = forward("standin/authcode", 1, JavaOnlyMap.of("account", "13800000001"));
        assertEquals("ok", code.get(0));
        assertTrue(code.get(1).toString().matches("\\d+"));
    }

    @Test
    public void aFailedCallAnswersThroughTheErrorCallbackWithTheCloudsCode() throws Exception {
        List<Object> answer = forward("api/no/such/path", 1, null);
        assertEquals("error", answer.get(0));
        assertEquals(404, answer.get(1));
    }
}
