/*
 * Launches the app in Robolectric the way a home-screen launcher would. It resolves the launcher
 * activity from the manifest, creates it, and keeps replacing it with each activity it starts
 * while the current one is finishing, so splash-style screens are skipped. It then prints the
 * class and every visible non-empty text of the first screen that stays open. Finally it draws the
 * window's decor view into a PNG file, at a path the start.screenshot system property can
 * override.
 */
package ai.solvovex.app.akeeta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): opens the manifest's launcher activity as a phone's launcher does,
 * follows the screens it starts, prints what the first screen shows and saves a screenshot. Not a
 * test of its own: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Asks the package manager for MAIN/LAUNCHER activities limited to this package, which is
        // how a phone's launcher finds the entry point.
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first match; if the manifest declares no launcher activity the list is empty
        // and get(0) throws.
        String launcher = launchers.get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        // Running the main looper lets work posted during onCreate/onResume happen, such as a
        // delayed startActivity and finish, before the loop checks isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        // Follow the screens the launcher hands on to, as far as the first one that stays open.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null && activity.isFinishing();
             next = shadowOf(app).getNextStartedActivity()) {
            // Each followed screen is built from the exact intent the previous screen started, so
            // its extras arrive as on a device.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // createBitmap rejects a zero width or height, so a decor view that was never laid out
        // (0×0) still gives a 1×1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Without the property the file goes to target/start-screen.png relative to the working
        // directory; the directory must already exist or the stream fails.
        File file = new File(System.getProperty("start.screenshot", "target/start-screen.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order and appends each visible TextView text that is not
     * empty. A GONE or INVISIBLE view ends the walk for its whole subtree, so text inside a hidden
     * container is never printed even if the children themselves are visible.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
