/*
 * Runs three base-library pieces inside Robolectric activities: BoneActivity's progress dialog
 * fragment, BoneCompatStatusBarActivity's content frame, and VerificationCodeView's input
 * callbacks. Fragment transactions commit asynchronously, so the dialog test idles the main looper
 * after both show and dismiss before looking the fragment up by its tag.
 */
package ai.solvovex.app.akeetabone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import ai.solvovex.app.akeetabone.base.BoneActivity;
import ai.solvovex.app.akeetabone.base.BoneCompatStatusBarActivity;
import ai.solvovex.app.akeetabone.widget.VerificationCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The base library's screen parts: the progress dialog, the status-bar frame, the code boxes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoneScreenTest {

    @Test
    public void progressDialogShowsItsMessageAndGoes() {
        BoneActivity activity = Robolectric.setupActivity(BoneActivity.class);
        activity.showProgressDialog("title", "Uploading");
        // Without idling, the commit would still be pending and the tag lookup would return null.
        ShadowLooper.idleMainLooper();
        ProgressDialogFragment dialog = (ProgressDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("progressDialogFragment");
        // The message sits in a TextView with the framework id android.R.id.message.
        TextView message = dialog.getView().findViewById(android.R.id.message);
        assertEquals("Uploading", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());

        activity.dismissProgressDialog();
        ShadowLooper.idleMainLooper();
        // Once the dismissal has run, the tag lookup is null, so the fragment was removed, not
        // just hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("progressDialogFragment"));
    }

    @Test
    public void compatScreenPutsContentBelowTheStatusBarPlace() {
        BoneCompatStatusBarActivity activity = Robolectric.setupActivity(BoneCompatStatusBarActivity.class);
        // Any layout would do; this one contains a view with android.R.id.message, used to find
        // where the content was placed.
        activity.setContentView(R.layout.layout_progress_dialog);
        View content = activity.findViewById(android.R.id.message);
        View frame = activity.findViewById(R.id.frame_layout_content_place);
        // The message's parent is the inflated layout's root, and that root's parent is the frame
        // placeholder, so setContentView wraps the given layout inside the frame.
        assertSame(frame, ((View) content.getParent()).getParent());
        // The placeholder above the content is sized to exactly the status bar height.
        assertEquals(activity.getStatusBarHeight(),
                activity.findViewById(R.id.view_status_bar_place).getLayoutParams().height);
    }

    @Test
    public void codeIsCompleteAtSixDigits() {
        BoneActivity activity = Robolectric.setupActivity(BoneActivity.class);
        VerificationCodeView view = new VerificationCodeView(activity);
        List<String> events = new ArrayList<>();
        view.setInputCompleteListener(new VerificationCodeView.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String code) {
                events.add("complete " + code);
            }

            @Override
            public void onAfterInput(String code) {
                events.add("input " + code);
            }
        });
        view.setCode("12345");
        view.setCode("123456");
        view.setCode("");
        // Five digits fire only onAfterInput; six fire onInputComplete without onAfterInput;
        // clearing fires onAfterInput with an empty string.
        assertEquals("[input 12345, complete 123456, input ]", events.toString());
    }
}
