/*
 * Shows a loading spinner over the current screen, optionally with a line of message text. The two
 * factory methods store a style code in the arguments bundle, plus a title and message for the
 * text style. onCreateView reads these back to hide or fill the message view. onStart turns off
 * background dimming once the dialog window exists.
 */
package ai.solvovex.app.akeetabone;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Style codes stored under the "style" argument; onCreateView treats any value other than 1 as
     * spinner-and-text.
     */
    public static final int PROGRESS_STYLE_ONLY_SPINNER = 1;
    public static final int PROGRESS_STYLE_SPINNER_AND_TEXT = 2;

    public static ProgressDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putInt("style", PROGRESS_STYLE_ONLY_SPINNER);
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setArguments(bundle);
        return progressDialogFragment;
    }

    public static ProgressDialogFragment newInstance(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("style", PROGRESS_STYLE_SPINNER_AND_TEXT);
        bundle.putString("title", title);
        bundle.putString("message", message);
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setArguments(bundle);
        return progressDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; a dimAmount of 0 leaves the
        // screen behind at full brightness.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.dimAmount = 0.0f;
        window.setAttributes(p);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content is set, which is why
        // this runs in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_progress_dialog, container, false);
        TextView textView = view.findViewById(android.R.id.message);

        Bundle bundle = getArguments();
        // Defaults to spinner-only when there are no arguments or no stored style, so a fragment
        // built with the no-argument constructor shows no text.
        int style = 1;
        if (bundle != null) {
            style = bundle.getInt("style", 1);
        }
        if (style == PROGRESS_STYLE_ONLY_SPINNER) {
            textView.setVisibility(View.GONE);
        } else {
            // Only the message is displayed; both branches rely on the layout holding a TextView
            // with the platform id android.R.id.message.
            textView.setText(bundle.getString("message"));
            textView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns false, so as a key listener it consumes no key event.
        return false;
    }
}
