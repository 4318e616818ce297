/*
 * Drives the SDK end to end against the cloud that SdkCloud.start() returns. An account logs in,
 * creates a house, pairs and binds a plug, and loads the house's rooms. A listener is then
 * registered, the application's websocket push is opened, and the cloud is asked to have the plug
 * report Switch as "1". The test passes when that report reaches ArgSessionManager's device
 * listener as the plug's ArgDevice plus a change naming the property and its value. setUp must run
 * Utils.init before anything logs, and tearDown closes the socket before stopping the cloud.
 */
package com.dorrovo.argracesdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.dorrovo.argracesdk.ArgApplication;
import com.dorrovo.argracesdk.ArgDeviceListener;
import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.SdkCloud;
import com.dorrovo.argracesdk.SdkCloud.Reply;
import com.dorrovo.argracesdk.device.ArgDeviceRegistration;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgDeviceAlarm;
import com.dorrovo.argracesdk.device.entity.ArgDeviceChange;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.family.ArgHouseManager;
import com.dorrovo.argracesdk.family.ArgRoomManager;
import com.dorrovo.argracesdk.family.entity.ArgHouseInfo;
import com.dorrovo.argracesdk.family.entity.ArgRoomInfo;
import com.dorrovo.argracesdk.push.entity.ArgDeviceUpgradeInfo;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import cloud.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The websocket push channel: a device's report pushed by the cloud reaches ArgDeviceManager's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArgApplication.class)
public class ArgWebSocketPushHandlerTest {

    /**
     * Started anew in setUp for each test and stopped in tearDown, after the websocket has been
     * closed.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() {
        // as the host app does at start: ArgApplication's socket listener logs through utilcode
        Utils.init(RuntimeEnvironment.getApplication());
        cloud = SdkCloud.start();
    }

    @After
    public void tearDown() {
        ((ArgApplication) RuntimeEnvironment.getApplication()).disconnectWebSocket();
        cloud.stop();
    }

    @Test
    public void aReportedPropertyIsPushedToTheDeviceListener() throws Exception {
        SdkCloud.registerAndLogin(cloud, "13700000001", "pw");
        Reply<ArgHouseInfo> house = new Reply<>();
        ArgHouseManager.initialize().createNewHouse("Home", null, null, null, null, null, house);
        String houseId = house.get().getHouseId();

        // a plug joins with the app's pairing token and is bound to the house
        Reply<ArgTuyaDeviceConfig> token = new Reply<>();
        new ArgDeviceRegistration().getDeviceConfigToken(token);
        // The join reply is read as text and the deviceId is cut out with a regex. For a reply
        // like {deviceId:d1,placeHolderId:7}, the capture stops at the next comma or brace, giving
        // d1. If the pattern does not match, replaceAll returns the whole reply unchanged.
        String deviceId = SdkCloud.standIn(cloud, "standin/device/join", "token", token.get().getToken(),
                "productKey", "pkPlug", "name", "Plug").replaceAll(".*[{,]deviceId:([^,}]*).*", "$1");
        ArgCreateDevice create = new ArgCreateDevice();
        create.setDeviceId(deviceId);
        create.setHouseId(houseId);
        create.setName("Plug");
        create.setNodeType("0");
        Reply<Object> bound = new Reply<>();
        new ArgDeviceRegistration().reigsterDevice(create, bound);
        // The result is discarded; get() is called so that the bind has answered before the rooms
        // are fetched.
        bound.get();
        Reply<List<ArgRoomInfo>> rooms = new Reply<>();
        // This fetch has to finish before the report is pushed, since the change is expected to
        // arrive with the ArgDevice of this deviceId.
        ArgRoomManager.initialize().fetchHouseRoomListAndDeives(houseId, rooms);
        rooms.get();

        // Capacity 4: add() in the listener throws IllegalStateException once four changes are
        // waiting unread.
        BlockingQueue<Object[]> changes = new ArrayBlockingQueue<>(4);
        ArgSessionManager.sharedInstance().addDeviceListener(new PropertyListener(changes));
        ArgApplication app = (ArgApplication) RuntimeEnvironment.getApplication();
        app.initWebSocketPush();
        // Waits at most 100 checks of 100 ms, about 10 s, for the socket to connect; the assert
        // then fails if it has not.
        for (int i = 0; i < 100 && !app.isConnect(); i++) Thread.sleep(100);
        assertTrue(app.isConnect());

        SdkCloud.standIn(cloud, "standin/device/report", "deviceId", deviceId, "params", "{\"Switch\":\"1\"}");
        // poll gives null after 10 s without a change, and the next line then fails with a
        // NullPointerException rather than an assertion message.
        Object[] change = changes.poll(10, TimeUnit.SECONDS);
        assertEquals(deviceId, ((ArgDevice) change[0]).getDeviceId());
        // ArgDeviceChange has no getters (its readers go through Gson)
        assertEquals("{\"deviceId\":\"" + deviceId + "\",\"changeProperty\":\"Switch\",\"changePropertyValue\":\"1\"}",
                new Gson().toJson(change[1]));
    }

    /** Queues each property change as {device, change}. */
    private static final class PropertyListener implements ArgDeviceListener {
        private final BlockingQueue<Object[]> changes;

        PropertyListener(BlockingQueue<Object[]> changes) {
            this.changes = changes;
        }

        @Override
        public void onDevicePropertyChange(ArgDevice device, ArgDeviceChange change) {
            changes.add(new Object[]{device, change});
        }

        /**
         * The other callbacks do nothing, so only property changes reach the queue.
         */
        @Override
        public void onDeviceStatusChange(boolean online, ArgDevice device) {
        }

        @Override
        public void onDeviceRemoveChange(ArgDevice device) {
        }

        @Override
        public void onDeviceAddChange(ArgDevice device) {
        }

        @Override
        public void onDeviceAlarm(ArgDevice device, ArgDeviceAlarm alarm) {
        }

        @Override
        public void onDeviceUpgradeReport(ArgDeviceUpgradeInfo upgradeReport) {
        }
    }
}
