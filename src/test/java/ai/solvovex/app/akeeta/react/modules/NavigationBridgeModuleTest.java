package ai.solvovex.app.akeeta.react.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.solvovex.app.akeeta.main.MainActivity;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A panel leaving through NavigationBridgeModule.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationBridgeModuleTest {
    private Activity panel;
    private NavigationBridgeModule module;

    @Before
    public void setUp() {
        panel = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(panel);
        module = new NavigationBridgeModule(context);
    }

    @Test
    public void backRootPageReturnsToTheMainScreenAndClosesThePanel() {
        module.BackRootPage(JavaOnlyMap.of());

        Intent started = shadowOf(panel).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(panel.isFinishing());
    }
}
