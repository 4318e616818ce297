/*
 * Opens ReactActivity the way the panel route would, with a module name, a bundle file path and a
 * props Bundle, and reads the text its root view shows. With a bundle that registers the module,
 * that text names the module and lists its props. Device updates sent through CarrierPushManager
 * then arrive as events on DeviceBridgeModule's context, and a back press finishes the activity.
 * With a missing file, the root shows a load error instead.
 */
package ai.solvovex.app.akeeta.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ai.solvovex.app.akeeta.push.CarrierPushManager;
import ai.solvovex.app.akeeta.react.modules.DeviceBridgeModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrovo.argracesdk.device.entity.ArgDevice;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The device panel's host: ReactActivity opened with a bundle file, a module name and the panel's
 * props, as /rn/open is.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactActivityTest {
    /**
     * Holds the bundle file and is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds and sets up ReactActivity with module "PlugPanel", the given bundle path and props
     * deviceId "d1" and productKey "pkPlug".
     */
    private ReactActivity open(String bundleFile) {
        Bundle props = new Bundle();
        props.putString("deviceId", "d1");
        props.putString("productKey", "pkPlug");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReactActivity.class)
                .putExtra("moduleName", "PlugPanel")
                .putExtra("jsBundleFile", bundleFile)
                .putExtra("jsProperties", props);
        return Robolectric.buildActivity(ReactActivity.class, intent).setup().get();
    }

    /**
     * Reads the first child of the first view under the content frame, where the panel's root
     * writes its output; a different layout makes the casts throw.
     */
    private static String panelText(ReactActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        return ((TextView) root.getChildAt(0)).getText().toString();
    }

    @Test
    public void panelRunsTheBundleWithItsPropsAndDeviceEventsReachIt() throws Exception {
        File bundle = folder.newFile("index.android.bundle");
        // The bundle's single line registers PlugPanel, the module name open() passes.
        Files.write(bundle.toPath(), "AppRegistry.registerComponent('PlugPanel')".getBytes(StandardCharsets.UTF_8));

        ReactActivity activity = open(bundle.getPath());

        String text = panelText(activity);
        assertTrue(text, text.startsWith("PlugPanel"));
        assertTrue(text, text.contains("deviceId: d1"));
        assertTrue(text, text.contains("productKey: pkPlug"));

        // The panel's modules are registered in its context, so device updates are sent on to it.
        assertSame(activity, DeviceBridgeModule.reactApplicationContext.getCurrentActivity());
        ArgDevice device = new ArgDevice();
        device.setDeviceId("d1");
        // A device with only its id set is enough; the last event emitted afterwards is the
        // general notification, and its JSON carries that id.
        CarrierPushManager.updateDeviceInfo(device);
        List<ReactApplicationContext.EmittedEvent> events = DeviceBridgeModule.reactApplicationContext.getEmittedEvents();
        ReactApplicationContext.EmittedEvent last = events.get(events.size() - 1);
        assertEquals(DeviceBridgeModule.EVENT_NAME_NOTIFICATION, last.name);
        assertTrue((String) last.data, ((String) last.data).contains("\"deviceId\":\"d1\""));

        // A back press the panel does not take closes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingBundleIsReportedInsteadOfThePanel() {
        // The "p_pk" directory is never created, so the file does not exist.
        String missing = new File(folder.getRoot(), "p_pk/index.android.bundle").getPath();

        String text = panelText(open(missing));

        // The error is the fixed prefix followed by exactly the path that was passed in.
        assertEquals("Unable to load script from " + missing, text);
    }
}
