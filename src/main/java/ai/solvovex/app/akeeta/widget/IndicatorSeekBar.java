/*
 * Wraps the platform seek-bar callback so one listener object gets progress both as an int and as
 * a percentage of the maximum, which the constructor sets to 100. The added
 * setOnSeekBarChangeListener overload installs that wrapper through the platform's own setter; the
 * fromUser flag is not passed on.
 */
package ai.solvovex.app.akeeta.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar from 0 to 100 whose listener is also given the progress as a float.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    public interface OnIndicatorSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, float progressFloat);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
    }

    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener listener) {
        // The bar holds one platform listener, so this replaces any set through the platform
        // overload, and vice versa.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The float is the progress as a percentage of the current maximum: with the
                // default max of 100 it equals progress, and with a max of 200, a progress of 50
                // gives 25.0.
                listener.onProgressChanged(seekBar, progress, 100f * progress / seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }
}
