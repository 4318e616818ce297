/*
 * Builds its content in code as a horizontal bar and a percentage label on a white rounded panel.
 * setProgress may be called before the view exists: it stores the clamped value in mProgress, and
 * onCreateView applies it once the widgets are made. show and remove go through the activity's
 * support fragment manager under the tag TAG, and both check isAdded, so a repeated show or a
 * remove of a dialog not shown does nothing.
 */
package ai.solvovex.app.akeeta.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

/**
 * Shows how far a download has got, as a bar and a percentage. It cannot be cancelled by the user:
 * the caller removes it when the download ends.
 */
public class DownloadProgressDialog extends DialogFragment {

    private static final String TAG = "DownloadProgressDialog";

    private ProgressBar mProgressBar;
    private TextView mPercentView;
    private int mProgress;

    public DownloadProgressDialog() {
        // Blocks back-press and outside-tap dismissal, so only remove takes the dialog away.
        setCancelable(false);
    }

    /**
     * Shown at once, so {@link #isAdded()} is true when this returns.
     */
    public void show(FragmentActivity activity) {
        // showNow commits at once, which the fragment manager refuses once the activity's state is
        // saved, so in that case the dialog is simply not shown.
        if (activity == null || isAdded() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        showNow(activity.getSupportFragmentManager(), TAG);
    }

    public void remove(FragmentActivity activity) {
        if (activity != null && isAdded()) {
            // Allowing state loss lets the dialog be removed even after the activity's state has
            // been saved.
            activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void setProgress(int progress) {
        // Clamped to the bar's 0 to 100 range: 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, 100));
        // Null until onCreateView has run; the stored value is applied there instead.
        if (mProgressBar != null) {
            mProgressBar.setProgress(mProgress);
            mPercentView.setText(mProgress + "%");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Dropping the title must happen before the window receives its content, which is why it
        // is the first step.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        int padding = ViewSizeUtil.dp2px(inflater.getContext(), 20);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(ViewSizeUtil.dp2px(inflater.getContext(), 8));
        root.setBackground(background);

        mProgressBar = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(ViewSizeUtil.dp2px(inflater.getContext(), 220), ViewGroup.LayoutParams.WRAP_CONTENT));
        mPercentView = new TextView(inflater.getContext());
        mPercentView.setTextColor(Color.DKGRAY);
        root.addView(mPercentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Applies any progress set before the view existed.
        setProgress(mProgress);
        return root;
    }
}
