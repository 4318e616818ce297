/*
 * Shows a device's connection progress by switching a title, an icon and a progress bar among the
 * State values. init reads the title text and two text sizes, inflates the child layout and caches
 * the children. setActive changes the selected flag and text size, and setState swaps the icon and
 * spinner. Both return the view so calls can be chained.
 */
package ai.solvovex.app.akeeta.view;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Compound view with a title, an icon and a progress bar, shown as one of four connection states.
 * Every constructor runs init, so setActive and setState can be called on any instance.
 */
public class YGDeviceConnectStateView extends ConstraintLayout {

    @IntDef({LOADING, SUCCESS, FAILURE, DEFAULT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    public static final int DEFAULT = 0;
    public static final int LOADING = DEFAULT + 1;
    public static final int SUCCESS = DEFAULT + 2;
    public static final int FAILURE = DEFAULT + 3;

    /**
     * Maps each state to a drawable resource id. DEFAULT is 0, which ImageView.setImageResource
     * treats as no image, so the default state clears the icon.
     */
    interface IconConfig {
        int DEFAULT = 0;
        int LOADING = R.mipmap.ic_device_connect_loading;
        int SUCCESS = R.mipmap.ic_device_connect_success;
        int FAILURE = R.mipmap.ic_device_connect_fail;
    }

    /**
     * Holds the last value passed to setState.
     */
    @State
    private int mState = DEFAULT;
    private TextView mTextView;
    private AppCompatImageView mIconView;
    private ProgressBar mProgressBar;
    private Animation mAnimation;
    /**
     * Both sizes are pixel values kept from init, so setActive can switch between them without
     * reading the attributes again.
     */
    private int mTextSize;
    private int mTextActiveSize;

    public YGDeviceConnectStateView(Context context) {
        super(context);
        init(context, null);
    }

    public YGDeviceConnectStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YGDeviceConnectStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attrs is null when the one-argument constructor is used. The title is then null and
        // shows as empty, and both sizes fall back to the dimen resources.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YGDeviceConnectStateView);
        String text = typedArray.getString(R.styleable.YGDeviceConnectStateView_stateText);
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.YGDeviceConnectStateView_stateTextSize, getResources().getDimensionPixelSize(R.dimen.device_state_text_size));
        mTextActiveSize = typedArray.getDimensionPixelSize(R.styleable.YGDeviceConnectStateView_stateTextActiveSize, getResources().getDimensionPixelSize(R.dimen.device_state_active_text_size));
        // The TypedArray is recycled as soon as its values are copied out; it must not be read
        // after this.
        typedArray.recycle();

        // attachToRoot is true, so the inflated children become direct children of this layout,
        // which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_device_connect_state, this, true);

        mTextView = findViewById(android.R.id.title);
        mIconView = findViewById(android.R.id.icon);
        mProgressBar = findViewById(R.id.loading);

        mTextView.setText(text);
        // COMPLEX_UNIT_PX is needed because getDimensionPixelSize already returned pixels; the
        // default sp unit would scale the size a second time.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    public YGDeviceConnectStateView setActive(boolean active) {
        setSelected(active);
        // For example, setActive(true) marks the view selected and shows the title at
        // mTextActiveSize; setActive(false) restores mTextSize.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, active ? mTextActiveSize : mTextSize);
        return this;
    }

    public YGDeviceConnectStateView setState(@State int state) {
        // The spinner is hidden first, so only LOADING shows it. LOADING, DEFAULT and any value
        // outside the switch keep iconRes at 0, which clears the icon.
        mProgressBar.setVisibility(GONE);
        int iconRes = IconConfig.DEFAULT;
        switch (state) {
            case FAILURE:
                iconRes = IconConfig.FAILURE;
                break;
            case SUCCESS:
                iconRes = IconConfig.SUCCESS;
                break;
            case LOADING:
                mProgressBar.setVisibility(VISIBLE);
                break;
        }
        mState = state;
        mIconView.setImageResource(iconRes);
        return this;
    }
}
