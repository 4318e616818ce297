package ai.solvovex.app.akeeta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** Test support: the running test's application, set up as a phone runs the app. */
public final class AppUnderTest {

    private AppUnderTest() {
    }

    /**
     * ARouter is initialised once per JVM and routes without a context start from its first application: points it
     * at this test's. Starting an activity that the manifest doesn't declare fails, as on a phone.
     */
    public static Application routeFromThisApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        try {
            // The field is static, so it is set with a null target. If the class or field is
            // renamed, this fails loudly as an AssertionError instead of leaving routing on
            // another test's context.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return app;
    }
}
