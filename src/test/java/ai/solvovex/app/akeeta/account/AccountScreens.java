/*
 * Helpers the account screen tests share. waitFor is the basis of the rest: it alternates
 * main-looper idles with short sleeps so that results from network threads can land. nextStarted,
 * toast and confirm are all built on it. code fetches the last verification code the test
 * session's server recorded for an account over HTTP. find is the depth-first view search that
 * toast and typeCode use to reach an inner TextView or EditText.
 */
package ai.solvovex.app.akeeta.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrovo.argracesdk.CloudSession;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test support for the account screens: waiting on the stand-in, reading codes, toasts and dialogs. */
final class AccountScreens {

    private AccountScreens() {
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier done) {
        // Wall-clock deadline of 10 000 ms; the check happens before each idle, so a condition
        // that never holds fails with "timed out" instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling runs everything queued on the main looper, such as callbacks that network
            // threads posted back.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms sleep gives real background threads (HTTP calls) time to finish before
                // the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds, so work queued by the event that satisfied it
        // also runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts. */
    static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda store the intent it polled, because lambdas can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity in start order.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The last code the stand-in "sent" to the account. */
    static String code(CloudSession session, String account) {
        // The account is appended to the query string as given; the helper is only used with plain
        // digit numbers.
        Request request = new Request.Builder().url(session.cloud.baseUrl() + "standin/authcode?account=" + account).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The response body is JSON whose "object" field holds the code as a string, for
            // example a six-digit value that typeCode then enters.
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject().get("object").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast and returns its text. */
    static String toast() {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Reads the text from the toast's own view, so it only works for toasts that carry a view
        // containing a TextView; find returning null would throw here.
        View view = ShadowToast.getLatestToast().getView();
        return find(view, TextView.class).getText().toString();
    }

    /** Types a six-digit code into the code screen's code view. */
    static void typeCode(View codeView, String code) {
        // Setting the text on the first EditText inside the code view is enough for the screen's
        // text watcher, and the idle lets its reaction (enabling the next button) run.
        find(codeView, EditText.class).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the confirm button of the dialog shown under the tag. */
    static void confirm(FragmentActivity activity, String tag) {
        // A dialog shown with show() is added by a fragment transaction, so the tag lookup only
        // succeeds after the looper has run it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // tv_common_define is the dialog layout's confirm view; clicking it runs the dialog's
        // positive action.
        dialog.getView().findViewById(ai.solvovex.app.akeeta.R.id.tv_common_define).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen's current step is whichever fragment sits in the fcl_content container; it is
     * null until the first transaction has run.
     */
    static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ai.solvovex.app.akeeta.R.id.fcl_content);
    }

    /**
     * Returns the view itself if it already has the type, otherwise the first match in depth-first
     * child order, or null when nothing in the tree matches.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean finished(Activity activity) {
        return activity.isFinishing();
    }
}
