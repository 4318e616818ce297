/*
 * Tests the two defence view models directly, without screens. A device is paired and bound
 * through the device-registration calls, then offered as addable, added, armed and removed, and
 * the armed count follows each step. Results arrive on MutableLiveData that the view models post
 * to. next waits for a value and clears it, so the following call's value cannot be mistaken for
 * the last one. Each test gets a fresh session, and the repository's house id points at it before
 * any view model is built.
 */
package ai.solvovex.app.akeeta.devices;

import static com.dorrovo.argracesdk.CloudSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.data.CarrierFamilyRepository;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.dorrovo.argracesdk.CloudSession;
import com.dorrovo.argracesdk.device.ArgDeviceRegistration;
import com.dorrovo.argracesdk.device.entity.ArgCreateDevice;
import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.dorrovo.argracesdk.device.entity.ArgTuyaDeviceConfig;
import com.dorrovo.argracesdk.device.entity.ArgTuyaTokenDevices;
import com.dorrovo.argracesdk.family.entity.ArgDefenceDevices;
import com.dorrovo.argracesdk.family.entity.ArgDefenceStatus;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Defence (arm/disarm): picking the house's devices for it, arming and disarming, and the status
 * the scene tab and the defence screen show.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierDefenceTest {

    private CloudSession session;
    private Application app;

    @Before
    public void setUp() {
        session = CloudSession.start("13800000031");
        app = RuntimeEnvironment.getApplication();
        // The view models are built with the application only, and these tests set the house on
        // the repository; the failure test overrides it.
        CarrierFamilyRepository.getInstance().setHouseId(session.houseId);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void pickedDeviceIsArmedWithTheHouseUntilRemoved() {
        String deviceId = pairAndBind("pkSmoke", "Hall smoke");
        CarrierDeviceSelectAddDefenceViewModel select = new CarrierDeviceSelectAddDefenceViewModel(app);
        // The call starts the request and the result is read from the live data afterwards, so the
        // call must come before next.
        select.getDefenceDevicesCanAdd();
        List<ArgDefenceDevices> canAdd = next(select.getDefenceDeviceCanAddLiveData());
        assertEquals(1, canAdd.size());
        assertEquals("Hall smoke", canAdd.get(0).getName());
        select.addDefenceDevice(deviceId);
        // next clears each result after reading it, so the status read further down cannot pick up
        // an older true.
        assertTrue(next(select.getAddDefenceDeviceResult()));

        CarrierDeviceSetDefenceViewModel defence = new CarrierDeviceSetDefenceViewModel(app);
        defence.getDefenceDeviceList();
        // the screen's list stays held: removing a device takes it out of this list
        assertEquals(deviceId, posted(defence.getDefenceDeviceLiveData()).get(0).getDeviceId());
        defence.setDefenceStatus(true);
        assertTrue(next(defence.getDefenceEnableLiveData()));
        defence.getSceneDefenceStatus(session.houseId);
        ArgDefenceStatus armed = next(defence.getArgDefenceStatus());
        // A count of 1 is the one device added above, and state true is the arming just done.
        assertEquals(1, armed.getCount());
        assertTrue(armed.isState());

        defence.deleteDefenceDevice(deviceId);
        assertEquals(0, (int) next(defence.getDeleteDefenceDeviceResult()));
        // This is read with getValue and no wait, because posted left the list value in place and
        // the delete is expected to have taken the device out of that same list.
        assertTrue(defence.getDefenceDeviceLiveData().getValue().isEmpty());
        defence.getSceneDefenceStatus(session.houseId);
        assertEquals(0, next(defence.getArgDefenceStatus()).getCount());
        select.getDefenceDevicesCanAdd();
        // The removed device is offered for adding again.
        assertEquals(deviceId, next(select.getDefenceDeviceCanAddLiveData()).get(0).getDeviceId());
    }

    @Test
    public void failedToggleHandsBackThePreviousState() {
        // A house id the session does not know makes the toggle fail, and the enable live data is
        // then expected to hold false.
        CarrierFamilyRepository.getInstance().setHouseId("no-such-house");
        CarrierDeviceSetDefenceViewModel defence = new CarrierDeviceSetDefenceViewModel(app);
        defence.setDefenceStatus(true);
        assertFalse(next(defence.getDefenceEnableLiveData()));
    }

    /** A device joins with a pairing token and is bound to the session's house. */
    private String pairAndBind(String productKey, String name) {
        // The order matters: fetch a token, join a device with it, ask which devices joined that
        // token, and register the first one into the house with node type 0. Each await passes a
        // callback to the call and returns the value it yields.
        ArgDeviceRegistration registration = new ArgDeviceRegistration();
        ArgTuyaDeviceConfig config = await(cb -> registration.getDeviceConfigToken(cb));
        session.post("/standin/device/join", "token", config.getToken(), "productKey", productKey, "name", name);
        ArgTuyaTokenDevices joined = await(cb -> registration.fetchDevicesOfToken(config.getToken(), cb));
        ArgCreateDevice create = new ArgCreateDevice();
        // Only the first successful device of the token is taken, so one device is expected to
        // join per token.
        create.setDeviceId(joined.getSuccessDevices().get(0).getId());
        create.setHouseId(session.houseId);
        create.setName(name);
        create.setNodeType("0");
        create.setToken(config.getToken());
        // The type witness is needed here because getDeviceId is chained onto the result, and
        // without it T would not be inferred as ArgDevice.
        return CloudSession.<ArgDevice>await(cb -> registration.reigsterDevice(create, cb)).getDeviceId();
    }

    /** Waits for the value the call under test posts, then clears it for the next call's value. */
    private static <T> T next(MutableLiveData<T> data) {
        T value = posted(data);
        // Clearing with setValue(null) makes a later next on the same live data wait for a fresh
        // post. setValue is allowed because Robolectric runs the test on the main thread.
        data.setValue(null);
        return value;
    }

    private static <T> T posted(MutableLiveData<T> data) {
        // Polls for up to 10000 ms. Each round idles the main looper so values given to postValue
        // are delivered, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // A timeout fails as 'nothing posted'. A call that only ever posts null looks the same.
        if (data.getValue() == null) {
            throw new AssertionError("nothing posted");
        }
        return data.getValue();
    }
}
