/*
 * Extends a horizontal progress bar so that each call to setProgress(int) is passed on to one
 * listener with the value the bar ended up holding and its maximum.
 */
package ai.solvovex.app.akeeta.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that tells a listener each time its progress is set.
 */
public class YGProgressBar extends ProgressBar {

    public interface OnProgressChangeListener {
        void onProgressChange(YGProgressBar view, int progress, int max);
    }

    private OnProgressChangeListener mOnProgressChangeListener;

    public YGProgressBar(Context context) {
        this(context, null);
    }

    public YGProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public YGProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mOnProgressChangeListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (mOnProgressChangeListener != null) {
            // Reports getProgress() rather than the argument, so the listener sees the value after
            // the base class has limited it to the bar's range, e.g. 150 with a max of 100 is
            // reported as 100.
            mOnProgressChangeListener.onProgressChange(this, getProgress(), getMax());
        }
    }
}
