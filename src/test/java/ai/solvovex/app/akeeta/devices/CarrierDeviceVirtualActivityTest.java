/*
 * One Robolectric test opens the virtual-device list through its router path, taps the listed
 * "Smoke Detector" and checks the intent that launches the React panel. The intent must name the
 * module, point to a bundle file that exists on disk, and carry properties that mark the device as
 * virtual. The OkDownload provider and the file-system stats are set up first, so that a download
 * can start and write its file. The DeviceScreens session is created inside the test and stopped
 * in tearDown.
 */
package ai.solvovex.app.akeeta.devices;

import static ai.solvovex.app.akeeta.devices.DeviceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.R;
import ai.solvovex.app.akeeta.react.ReactActivity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.okdownload.OkDownloadProvider;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The virtual-device experience: the demo devices from the app's assets, opened in their panel. */
@RunWith(RobolectricTestRunner.class)
public class CarrierDeviceVirtualActivityTest {

    /**
     * Assigned in the test itself rather than in a setup method, then stopped in tearDown.
     */
    private DeviceScreens home;

    @After
    public void tearDown() {
        home.stop();
    }

    @Test
    public void demoDeviceOpensItsPanelAsVirtual() {
        Application app = RuntimeEnvironment.getApplication();
        home = new DeviceScreens("13800000056");
        // The manifest's provider that hands OkDownload its context, started as the system does.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "ai.solvovex.app.akeeta.com.liulishuo.okdownload");
        // The phone has room for the panel (okdownload checks before it writes a file of known length).
        ShadowStatFs.registerStats(app.getFilesDir(), 1024, 1024, 1024);
        // Robolectric records the started activity instead of running it, so the recorded intent
        // is what the screen is built from next.
        ARouter.getInstance().build("/device/virtual").navigation(app);
        CarrierDeviceVirtualActivity activity = Robolectric.buildActivity(CarrierDeviceVirtualActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        DeviceScreens.row(activity.dataBinding.list, R.id.tv_device_device_name, "Smoke Detector").performClick();
        // Waits up to 10 s for the panel launch; peek leaves the intent queued for
        // getNextStartedActivity.
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);

        Intent panel = shadowOf(app).getNextStartedActivity();
        assertEquals(ReactActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals("SmokeDetector", panel.getStringExtra("moduleName"));
        // The bundle path must name a real file, so the panel gets a bundle on disk and not just a
        // path.
        assertTrue(new File(panel.getStringExtra("jsBundleFile")).isFile());
        Bundle props = panel.getBundleExtra("jsProperties");
        // The panel's properties carry the demo device id and the virtual flag the panel is opened
        // with.
        assertEquals("virtual_smoke_1", props.getString("deviceId"));
        assertTrue(props.getBoolean("virtual"));
    }
}
