/*
 * Drives device flows through the SDK against a local test cloud, one CloudSession per test,
 * opened in setUp and closed in tearDown after the push socket is dropped. Most tests start with
 * pairAndBind: fetch a pairing token, have the cloud join a device with that token, find the
 * device by the token, then bind it to the session's house. From there the tests cover gateway
 * binding and sub-device discovery, timers, a property command with its pushed report, and a
 * firmware upgrade. Every SDK call goes through the static await helper, which passes a callback
 * into the call and hands back its result.
 */
package com.dorrovo.argracesdk.device;

import static com.dorrovo.argracesdk.CloudSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrovo.argracesdk.ArgApplication;
import com.dorrovo.argracesdk.ArgDeviceListener;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgDeviceAlarm;
import com.dorrovo.argracesdk.device.entity.ArgDeviceChange;
import com.dorrovo.argracesdk.device.entity.ArgGateWayCandidateNode;
import com.dorrovo.argracesdk.device.entity.ArgGateWayDetail;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;
import com.dorrovo.argracesdk.device.entity.timer.ArgSchedule;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleDetail;
import com.dorrovo.argracesdk.device.entity.timer.ArgScheduleTimer;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceUpgradeStatus;
import com.dorrovo.argracesdk.device.entity.upgrade.ArgDeviceVersion;
import com.dorrovo.argracesdk.push.entity.ArgDeviceUpgradeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pairing, binding, commands with their pushed reports, and OTA, through the SDK against the
 * cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArgApplication.class)
public class ArgDeviceCloudTest {

    /**
     * Opened fresh for each test; its houseId is the house devices are bound to, and its post
     * method lets a test act directly on the cloud, outside the SDK.
     */
    private CloudSession session;
    /**
     * JUnit 4 builds a new test object for each test, so this registration is never shared between
     * tests.
     */
    private final ArgDeviceRegistration registration = new ArgDeviceRegistration();

    @Before
    public void setUp() {
        // Every test in this class logs in as this account; the house that pairAndBind binds into
        // comes from this session.
        session = CloudSession.start("13800000001");
    }

    @After
    public void tearDown() {
        ((ArgApplication) RuntimeEnvironment.getApplication()).disconnectWebSocket();
        session.stop();
    }

    /** A device joins with a pairing token the SDK fetched; the SDK binds it to the house. */
    private ArgDevice pairAndBind(String productKey, String name) {
        // This one token is used for the join, for fetchDevicesOfToken and for the bind request;
        // all three must carry the same value.
        ArgTuyaDeviceConfig config = await(cb -> registration.getDeviceConfigToken(cb));
        // The device side of pairing is played by the cloud's own join endpoint, not by an SDK
        // call.
        session.post("/standin/device/join", "token", config.getToken(), "productKey", productKey, "name", name);
        ArgTuyaTokenDevices joined = await(cb -> registration.fetchDevicesOfToken(config.getToken(), cb));
        // The token was fetched just above, so the join on the previous line is the only one that
        // can match it, and exactly one success device is expected.
        assertEquals(1, joined.getSuccessDevices().size());
        ArgTuyaTokenDevices.ArgTuyaDevice found = joined.getSuccessDevices().get(0);
        assertEquals(productKey, found.getProductId());
        assertEquals(name, found.getName());

        ArgCreateDevice create = new ArgCreateDevice();
        create.setDeviceId(found.getId());
        create.setHouseId(session.houseId);
        create.setName(name);
        // An ordinary device is bound with node type "0" through reigsterDevice, whereas the
        // gateway test passes "1" to registerGateWayDevice.
        create.setNodeType("0");
        create.setToken(config.getToken());
        create.setCommonDevice(true);
        // The bound device must carry the same id that the token lookup found; this ties pairing
        // and binding together.
        ArgDevice device = await(cb -> registration.reigsterDevice(create, cb));
        assertEquals(found.getId(), device.getDeviceId());
        return device;
    }

    @Test
    public void pairingTokenFindsTheDeviceThatJoinedWithIt() {
        ArgDevice device = pairAndBind("pkPlug", "Desk plug");
        assertEquals(session.houseId, device.getHouseId());
        assertEquals("pkPlug", device.getProductKey());
    }

    @Test
    public void gatewayBindsWithoutRoomOrToken() {
        ArgTuyaDeviceConfig config = await(cb -> registration.getDeviceConfigToken(cb));
        // The gateway joins without a name, and its deviceId is read from the join reply itself
        // instead of from a token lookup.
        JsonObject gateway = session.post("/standin/device/join", "token", config.getToken(), "productKey", "pkZbGateway")
                .getAsJsonObject();
        ArgCreateDevice create = new ArgCreateDevice();
        create.setDeviceId(gateway.get("deviceId").getAsString());
        create.setHouseId(session.houseId);
        create.setName("Hub");
        create.setNodeType("1");
        // Unlike pairAndBind, this request sets no room and no token.
        await(cb -> registration.registerGateWayDevice(create, cb));

        // A bare ArgDevice that holds only the id is enough to request the gateway's node list;
        // the name "Hub" is expected to come back from the cloud.
        ArgDevice hub = new ArgDevice();
        hub.setDeviceId(create.getDeviceId());
        ArgGateWayDetail detail = await(hub::fetchDeviceNodeList);
        assertEquals("Hub", detail.getGateway().getName());
    }

    @Test
    public void gatewayFindsASubDeviceWhileItDiscovers() {
        ArgDevice hub = pairAndBind("pkZbGateway", "Hub");
        // Starts discovery on the hub for product pkSmoke; the hub id is passed as both of the
        // first two arguments.
        await(cb -> registration.startGateWayDeviceBinding(hub.getDeviceId(), hub.getDeviceId(), "pkSmoke", "60", cb));
        // The sub-device joins from another thread 1.5 s later, so the candidate fetch below
        // begins before any node exists. If that sleep is interrupted, the join is skipped and the
        // assertions fail.
        new Thread(() -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                return;
            }
            session.post("/standin/gateway/join", "gatewayId", hub.getDeviceId(), "productKey", "pkSmoke");
        }).start();

        // The first polls find nothing yet; polling goes on until the node shows up.
        List<ArgGateWayCandidateNode> nodes = await(cb -> registration.fetchCandidateList(hub.getDeviceId(), "0", 10, cb));
        // Exactly one candidate is expected: the single pkSmoke node that joined after the delay.
        assertEquals(1, nodes.size());
        assertEquals("pkSmoke", nodes.get(0).getProductKey());
    }

    @Test
    public void addedTimerIsListedWithItsCommandAndTime() {
        ArgDevice device = pairAndBind("pkPlug", "Desk plug");
        // Hour, minute and week days are all given as strings; here that is 22:30 on days
        // "1,2,3,4,5".
        ArgScheduleTimer timer = new ArgScheduleTimer();
        timer.setHour("22");
        timer.setMinute("30");
        timer.setWeek("1,2,3,4,5");
        ArgSchedule schedule = new ArgSchedule();
        schedule.setType("1");
        schedule.setName("Night");
        schedule.setEnable("1");
        // The command is a map from property name to value, and the listed timer must return it
        // unchanged.
        schedule.setCmd(Collections.singletonMap("Switch", "0"));
        schedule.setTimer(timer);
        // The id returned by addSchedule is the one the listed timer is checked against.
        ArgScheduleDetail added = await(cb -> device.addSchedule(schedule, cb));

        List<ArgScheduleDetail> timers = await(device::fetchScheduleList);
        assertEquals(1, timers.size());
        assertEquals(added.getId(), timers.get(0).getId());
        assertEquals("0", timers.get(0).getCmd().get("Switch"));
        assertEquals("22", timers.get(0).getTimer().getHour());
    }

    @Test
    public void commandChangesThePropertyAndItsReportIsPushed() throws Exception {
        ArgDevice device = pairAndBind("pkPlug", "Desk plug");
        CompletableFuture<ArgDeviceChange> pushed = new CompletableFuture<>();
        // The device is added to the device manager and the listener is registered before any
        // command is sent. The listener only completes the future when the reported device is this
        // very instance (identity, not equals).
        ArgSessionManager.sharedInstance().getArgDeviceManager().addDevice(device);
        ArgSessionManager.sharedInstance().addDeviceListener(new ArgDeviceListener() {
            @Override
            public void onDeviceStatusChange(boolean online, ArgDevice changed) {
            }

            @Override
            public void onDevicePropertyChange(ArgDevice changed, ArgDeviceChange change) {
                if (changed == device) pushed.complete(change);
            }

            @Override
            public void onDeviceRemoveChange(ArgDevice changed) {
            }

            @Override
            public void onDeviceAddChange(ArgDevice changed) {
            }

            @Override
            public void onDeviceAlarm(ArgDevice changed, ArgDeviceAlarm alarm) {
            }

            @Override
            public void onDeviceUpgradeReport(ArgDeviceUpgradeInfo upgradeReport) {
            }
        });
        ArgApplication app = (ArgApplication) RuntimeEnvironment.getApplication();
        // Opens the push socket and polls isConnect up to 100 times at 50 ms, about 5 s, so that
        // the socket is up before the command goes out.
        app.initWebSocketPush();
        for (int i = 0; i < 100 && !app.isConnect(); i++) Thread.sleep(50);
        assertTrue(app.isConnect());

        // The command is JSON text that sets Switch to "1".
        await(cb -> device.modifyDevicePropertys("{\"Switch\":\"1\"}", cb));

        // The change is converted to a JSON tree with Gson so its fields can be read by name; the
        // test waits up to 10 s for the push.
        JsonObject change = new Gson().toJsonTree(pushed.get(10, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals(device.getDeviceId(), change.get("deviceId").getAsString());
        assertEquals("Switch", change.get("changeProperty").getAsString());
        assertEquals("1", change.get("changePropertyValue").getAsString());
        // The property read back afterwards holds the new value, nested as Switch.value.
        Object status = await(device::fetchDevicePropertys);
        assertEquals("1", new Gson().toJsonTree(status).getAsJsonObject().getAsJsonObject("Switch").get("value").getAsString());
    }

    @Test
    public void confirmedUpgradeProgressesToTheNewVersion() throws Exception {
        ArgDevice device = pairAndBind("pkPlug", "Desk plug");
        // A newly bound plug is expected to list its module firmware as 1.0.0, with 1.2.0
        // available.
        List<ArgDeviceVersion> versions = await(device::checkDeviceUpgradeList);
        ArgDeviceVersion module = versions.get(0);
        assertEquals("module", module.getFirmwareType());
        assertEquals("1.0.0", module.getCurrentFirmwareVersion());
        assertEquals("1.2.0", module.getNewFirmwareVersion());

        await(cb -> device.confirmDeviceUpgrade("module", "thing.service.device.upgrade.confirm", "Yes", cb));
        ArgDeviceUpgradeStatus status = await(cb -> device.checkDeviceUpgradeProgress("module", cb));
        // Straight after confirming, the task is "updating". The loop then polls up to 100 times
        // at 100 ms, about 10 s, and stops as soon as the status reads "success".
        assertEquals("updating", status.getTaskStatus());
        for (int i = 0; i < 100 && !"success".equals(status.getTaskStatus()); i++) {
            Thread.sleep(100);
            status = await(cb -> device.checkDeviceUpgradeProgress("module", cb));
        }
        assertEquals("success", status.getTaskStatus());
        // On success the step is "100", and the upgrade list now reports 1.2.0 as the current
        // version.
        assertEquals("100", status.getOtaStep());
        versions = await(device::checkDeviceUpgradeList);
        assertEquals("1.2.0", versions.get(0).getCurrentFirmwareVersion());
    }
}
