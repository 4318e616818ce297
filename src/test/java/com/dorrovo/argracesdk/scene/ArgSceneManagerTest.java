/*
 * Exercises ArgSceneManager against a cloud session opened per test by CloudSession.start. Each
 * callback is turned into a return value or a failure through CloudSession.await and awaitFailure.
 * A plug is joined and bound by posting straight to the pairing, join and bind endpoints, and a
 * scene setting its Switch to "1" is built from the plug's placeholder id. The tests check that a
 * created scene is listed and, once executed, changes the plug's property. They also check that a
 * detail keeps ANY timer conditions in order, that a reply without a scene fails, and that product
 * properties keep only enabled children.
 */
package com.dorrovo.argracesdk.scene;

import static com.dorrovo.argracesdk.CloudSession.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorrovo.argracesdk.ArgApplication;
import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceChildProperty;
import com.dorrovo.argracesdk.scene.entity.ArgDeviceProperty;
import com.dorrovo.argracesdk.scene.entity.ArgSceneAction;
import com.dorrovo.argracesdk.scene.entity.ArgSceneBaseInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneCreateInfo;
import com.dorrovo.argracesdk.scene.entity.ArgSceneInfo;
import com.dorrovo.argracesdk.utils.ArgSystemUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Scenes through ArgSceneManager against the cloud stand-in: create, list, detail and execute.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArgApplication.class)
public class ArgSceneManagerTest {

    private CloudSession session;
    /**
     * One manager from getInstance() is shared by every test; each call below hands it a callback
     * that await waits on.
     */
    private final ArgSceneManager scenes = ArgSceneManager.getInstance();

    @Before
    public void setUp() {
        session = CloudSession.start("13800000002");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** A plug of the session's house, joined and bound through the stand-in. */
    private ArgDevice plug() {
        // The plug is made without the SDK's device classes: a pairing token, a join under product
        // key pkPlug, then a bind into session.houseId with node type "0". The returned ArgDevice
        // carries only the deviceId and placeHolderId from the join reply.
        JsonObject token = session.post("/api/v1/device/paring/token").getAsJsonObject();
        JsonObject joined = session.post("/standin/device/join", "token", token.get("token").getAsString(),
                "productKey", "pkPlug", "name", "Lamp plug").getAsJsonObject();
        session.post("/api/oem_app/show/device/bind", "deviceId", joined.get("deviceId").getAsString(),
                "houseId", session.houseId, "name", "Lamp plug", "nodeType", "0");
        ArgDevice device = new ArgDevice();
        device.setDeviceId(joined.get("deviceId").getAsString());
        device.setPlaceHolderId(joined.get("placeHolderId").getAsString());
        return device;
    }

    private ArgSceneCreateInfo sceneTurningOn(ArgDevice device, String name) {
        ArgSceneAction action = new ArgSceneAction();
        // The action points at the device through its placeholder id, not its deviceId.
        action.setPlaceHolderId(device.getPlaceHolderId());
        action.setPropertyName("Switch");
        action.setPropertyValue("1");
        ArgSceneCreateInfo info = new ArgSceneCreateInfo();
        info.setHouseId(session.houseId);
        info.setSceneName(name);
        // Builds a manual scene with ALL and no condition set; the auto-scene test below overrides
        // the type, the condition type and the condition.
        info.setSceneType(ArgSceneInfo.ArgSceneType.Manual);
        info.setConditionType(ArgSceneBaseInfo.ArgSceneConditionType.ALL);
        info.setActions(Collections.singletonList(action));
        info.setActionDeviceCount(1);
        return info;
    }

    @Test
    public void createdSceneIsListedAndExecutingItSetsTheDevice() {
        ArgDevice device = plug();
        await(cb -> scenes.createNewScene(sceneTurningOn(device, "Evening"), cb));

        List<ArgSceneInfo> list = await(cb -> scenes.fetchSceneList(session.houseId, cb));
        // One scene is expected: the one just created in this test's session.
        assertEquals(1, list.size());
        ArgSceneInfo scene = list.get(0);
        assertEquals("Evening", scene.getSceneName());
        assertEquals(ArgSceneInfo.ArgSceneType.Manual, scene.getSceneType());
        assertEquals("Switch", scene.getActions().get(0).getKey());
        // "Lamp plug" is the name given both at join and at bind, so this check holds whichever of
        // the two names the cloud reports.
        assertEquals("Lamp plug", scene.getActions().get(0).getDeviceName());

        await(cb -> scenes.executeScene(scene.getSceneId(), cb));
        // Gson turns the status into a JSON tree, so the test need not know its type. Once the
        // scene has run, the tree must hold a Switch object whose value is "1".
        Object status = await(device::fetchDevicePropertys);
        assertEquals("1", new Gson().toJsonTree(status).getAsJsonObject().getAsJsonObject("Switch").get("value").getAsString());
    }

    @Test
    public void detailReturnsTheTimersOfEachGroupWhenAnyConditionTriggers() {
        ArgDevice device = plug();
        ArgSceneCreateInfo info = sceneTurningOn(device, "Mornings");
        info.setSceneType(ArgSceneInfo.ArgSceneType.Auto);
        info.setConditionType(ArgSceneBaseInfo.ArgSceneConditionType.ANY);
        ArgSceneBaseInfo.ArgSceneCondition condition = new ArgSceneBaseInfo.ArgSceneCondition();
        ArgSceneBaseInfo.ArgSceneTimerCondition weekdays = new ArgSceneBaseInfo.ArgSceneTimerCondition();
        // Two timers are set: days 1 to 5 at 07:00, and day 7 at 09:30. The detail checks below
        // expect both back in this order, with index 0 the weekdays and index 1 the 09:30 one.
        weekdays.setTimer("07:00");
        weekdays.setDaysOfWeek(new int[]{1, 2, 3, 4, 5});
        ArgSceneBaseInfo.ArgSceneTimerCondition sunday = new ArgSceneBaseInfo.ArgSceneTimerCondition();
        sunday.setTimer("09:30");
        sunday.setDaysOfWeek(new int[]{7});
        condition.setTimer(Arrays.asList(weekdays, sunday));
        info.setCondition(condition);
        await(cb -> scenes.createNewScene(info, cb));
        List<ArgSceneInfo> list = await(cb -> scenes.fetchSceneList(session.houseId, cb));
        // The scene's id is known only from the list, so the list is fetched before asking for the
        // detail.
        String sceneId = list.get(0).getSceneId();

        ArgSceneBaseInfo detail = await(cb -> scenes.fetchSceneDetailInfo(sceneId, cb));
        assertEquals(ArgSceneBaseInfo.ArgSceneConditionType.ANY, detail.getConditionType());
        assertEquals(ArgSceneInfo.ArgSceneType.Auto, detail.getSceneType());
        assertEquals(2, detail.getCondition().getTimer().size());
        assertEquals("09:30", detail.getCondition().getTimer().get(1).getTimer());
        assertArrayEquals(new int[]{1, 2, 3, 4, 5}, detail.getCondition().getTimer().get(0).getDaysOfWeek());
        assertEquals("1", detail.getActions().get(0).getPropertyValue());
    }

    @Test
    public void detailWithoutASceneFails() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back from getAddress()
        // below. Every path gets the same reply: code 200 with an object holding only
        // conditionType 0.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{\"code\":200,\"msg\":\"ok\",\"object\":{\"conditionType\":0}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        System.setProperty(ArgSystemUtils.CLOUD_URL_PROPERTY, "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        try {
            // With the cloud URL property pointing at this server, the detail call gets that
            // reply. The test expects it to be reported as a failure with error code -1 rather
            // than as an ArgSceneBaseInfo.
            assertEquals(-1, CloudSession.<ArgSceneBaseInfo>awaitFailure(cb -> scenes.fetchSceneDetailInfo("42", cb)).getErrorCode());
        } finally {
            // Stopped with no delay in finally, so the port is freed even when the assertion
            // fails.
            empty.stop(0);
        }
    }

    @Test
    public void conditionAndActionPropertiesKeepOnlyTheirEnabledChildren() {
        // Both lists for product key pkSmoke come from the session's cloud, and only their first
        // property is checked. The condition property must have two children, each with linkEnable
        // "1", and the action property one child named Mute.
        List<ArgDeviceProperty> conditions = await(cb -> scenes.fetchProductConditionPropertys("pkSmoke", cb));
        List<ArgDeviceProperty> actions = await(cb -> scenes.fetchProductActionPropertys("pkSmoke", cb));
        assertEquals(2, conditions.get(0).getChildPropertyList().size());
        for (ArgDeviceChildProperty child : conditions.get(0).getChildPropertyList()) assertEquals("1", child.getLinkEnable());
        assertEquals(1, actions.get(0).getChildPropertyList().size());
        assertEquals("Mute", actions.get(0).getChildPropertyList().get(0).getPropertyName());
    }
}
