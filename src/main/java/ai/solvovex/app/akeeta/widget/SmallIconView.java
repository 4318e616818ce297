/*
 * Image view that shows one of three icons by state: an idle icon, a loading icon that spins
 * endlessly, or a complete icon. The idle and complete icons come from XML attributes, and the
 * loading icon is a fixed resource. setState swaps the drawable, sets the selected flag and starts
 * or stops the rotation animator, and detaching from the window stops the animator.
 */
package ai.solvovex.app.akeeta.widget;

import ai.solvovex.app.akeeta.R;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

public class SmallIconView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * setState treats any value above LOADING as COMPLETE and any value below it as IDLE; for
     * example, 5 shows the complete icon and -1 shows the idle icon.
     */
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int COMPLETE = 2;

    private int state = IDLE;
    private Drawable idelIcon;
    private Drawable loadingIcon;
    private Drawable completeIcon;

    private ObjectAnimator animator;

    /**
     * This constructor reads no attributes, so the idle and complete icons stay null, and it
     * applies no initial state.
     */
    public SmallIconView(@NonNull Context context) {
        super(context);
        init();
    }

    public SmallIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if(attrs!=null){

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmallIconView, defStyleAttr,0);
            idelIcon = typedArray.getDrawable(R.styleable.SmallIconView_idleIcon);
            completeIcon = typedArray.getDrawable(R.styleable.SmallIconView_completeIcon);
            typedArray.recycle();
        }

        init();
        // Applies the initial IDLE state so the idle icon from XML shows at once.
        setState(state);
    }

    public SmallIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);


    }

    /**
     * The loading icon is centred without scaling, so it turns about its own centre.
     */
    private void init(){
        loadingIcon = ResourcesCompat.getDrawable(getResources(),R.mipmap.icon_loading_wifi_small,null);
        setScaleType(ScaleType.CENTER);
    }

    public void setState(int state) {
        if(state>=LOADING){

            setSelected(true);
            if(state==LOADING){

                setImageDrawable(loadingIcon);
                startAnimator();
            }
            else{

                setImageDrawable(completeIcon);
                stopAnimator();
            }
        }
        else{

            setImageDrawable(idelIcon);
            setSelected(false);
            stopAnimator();
        }

    }

    /**
     * Stops the endless animator once the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimator();
    }

    /**
     * Cancelling any earlier animator first keeps a single rotation running. A repeat count of -1
     * repeats forever, and each one-second cycle restarts from 0 to 360 degrees.
     */
    private void startAnimator(){
        stopAnimator();

        animator = ObjectAnimator.ofFloat(this,"rotation",0,360);
        animator.setDuration(1000);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    /**
     * Cancels the animator and drops the reference; with no animator, the call does nothing.
     */
    public void stopAnimator(){
        if(animator!=null)
            animator.cancel();
        animator = null;

    }
}
