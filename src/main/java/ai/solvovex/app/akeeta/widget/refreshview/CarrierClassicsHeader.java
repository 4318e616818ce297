/*
 * Pull-to-refresh header built on the library's classic header base, which supplies the arrow,
 * progress and finish-duration fields used here. While the user pulls, onStateChanged turns the
 * arrow to show whether releasing will refresh. Once refreshing starts, the arrow is hidden and
 * onStartAnimator spins the progress image, which onFinish stops and hides again.
 */
package ai.solvovex.app.akeeta.widget.refreshview;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class CarrierClassicsHeader  extends InternalClassics<CarrierClassicsHeader> implements RefreshHeader {

    private Animation rotateAnimation;

    public CarrierClassicsHeader(Context context) {
        this(context, null);
    }
    public CarrierClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate( context, R.layout.layout_classics_header, this);
        mArrowView = findViewById(R.id.ak_classics_arrow);
        mProgressView = findViewById(R.id.ak_classics_progress);
        rotateAnimation = AnimationUtils.loadAnimation(
                context, R.anim.refresh_header_rotate_anim
        );
        // Edit mode previews with the arrow hidden; at runtime the progress image starts hidden
        // and appears only in onStartAnimator.
        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        // Skipping when the image is already visible avoids restarting the rotation on repeated
        // calls.
        if(mProgressView.getVisibility() != View.VISIBLE){
            mProgressView.setVisibility(VISIBLE);
            mProgressView.startAnimation(rotateAnimation);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgressView.clearAnimation();
        mProgressView.setVisibility(GONE);
        // Returns the base class's finish duration rather than a fixed delay.
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        View arrowView = mArrowView;
        // The arrow at 0 degrees prompts a pull and at 180 prompts a release. For example, pulling
        // past the trigger gives ReleaseToRefresh and flips it, and backing off gives
        // PullDownToRefresh and turns it back. States not listed leave the arrow as it is.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                arrowView.setVisibility(VISIBLE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
