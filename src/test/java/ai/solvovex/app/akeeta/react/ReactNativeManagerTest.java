package ai.solvovex.app.akeeta.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.AppUnderTest;
import ai.solvovex.app.akeetabone.mvvm.ResponseModel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.dorrovo.argracesdk.CloudSession;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opening a device's panel as the device lists do: the panel version from the cloud, its zip
 * downloaded and unpacked, then /rn/open with the bundle, the module name and the device's props.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeManagerTest {
    private CloudSession session;
    private Application app;
    private ReactNativeManager manager;
    private final List<ResponseModel<Boolean>> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so that each test downloads the panel instead of reusing a saved p_pkPlug entry.
        app.getSharedPreferences("rn_config", Context.MODE_PRIVATE).edit().clear().commit();
        // As Android does at start for the manifest's providers: okdownload takes its context from its provider.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // The phone has room for the panel (okdownload checks before it writes a file of known length).
        ShadowStatFs.registerStats(app.getFilesDir(), 1024, 1024, 1024);
        session = CloudSession.start("13800000031");
        AppUnderTest.routeFromThisApp();
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        manager = ReactNativeManager.with(host, app);
        // Every open result is recorded in order; finished() looks only at the last one.
        manager.bindOpenResult().observeForever(results::add);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Opens the panel and waits (up to 10 s) for the last open result; returns the started screen, if any. */
    private Intent open(String productKey) throws InterruptedException {
        // "holder-1" is the id handed to the manager; it appears in the panel's props as deviceId.
        manager.open(new ReactNativeManager.PackageInfo(productKey, "holder-1"));
        // 200 rounds of 50 ms, about 10 s.
        for (int i = 0; i < 200 && !finished(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        // Runs any task queued with the final result, such as starting the panel.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean finished() {
        // No result yet counts as loading. Loading and progress are the only states that are not
        // final.
        int state = results.isEmpty() ? ResponseModel.STATE_LOADING : results.get(results.size() - 1).getState();
        return state != ResponseModel.STATE_LOADING && state != ResponseModel.STATE_PROGRESS;
    }

    @Test
    public void theDownloadedPanelOpensWithTheDevicesProps() throws Exception {
        Intent started = open("pkPlug");

        assertNotNull(started);
        assertEquals(ReactActivity.class.getName(), started.getComponent().getClassName());
        String bundle = started.getStringExtra("jsBundleFile");
        // The unpacked folder is p_<productKey>_ followed by the MD5 hex of the version, here
        // "1.1.0".
        assertEquals(new File(app.getFilesDir(), "rn_files/p_pkPlug_"
                + com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString("1.1.0") + "/index.android.bundle").getPath(), bundle);
        // The unpacked copy is kept for the next opening.
        assertTrue(app.getSharedPreferences("rn_config", Context.MODE_PRIVATE).getString("p_pkPlug", "").contains("\"version\":\"1.1.0\""));

        ReactActivity panel = Robolectric.buildActivity(ReactActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) root.getChildAt(0)).getText().toString();
        assertTrue(text, text.startsWith("SmartPlug"));
        assertTrue(text, text.contains("deviceId: holder-1"));
        assertTrue(text, text.contains("productKey: pkPlug"));
        assertTrue(text, text.contains("theme: blue"));
    }

    @Test
    public void aProductWithoutAPanelReportsAnErrorAndOpensNothing() throws Exception {
        // Null means no screen started within the wait.
        assertNull(open("pkUnknown"));
        assertEquals(ResponseModel.STATE_ERROR, results.get(results.size() - 1).getState());
    }
}
