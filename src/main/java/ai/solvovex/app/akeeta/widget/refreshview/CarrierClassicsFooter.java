/*
 * Loading-more footer for a SmartRefreshLayout list that shows a spinning progress image while
 * loading and switches to a text line once the layout reports no more data. The layout drives it
 * through state, start and finish callbacks. The mNoMoreData flag set by setNoMoreData gates all
 * three, so once it is true the footer ignores them and only the no-more text remains.
 */
package ai.solvovex.app.akeeta.widget.refreshview;

import ai.solvovex.app.akeeta.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class CarrierClassicsFooter extends InternalAbstract implements RefreshFooter {

    /**
     * Changed only through setNoMoreData; while it is true, the load callbacks leave the views as
     * they are.
     */
    protected boolean                mNoMoreData = false;
    private ImageView mProgressView;
    private TextView mTitleText;

    private Animation rotateAnimation;

    public CarrierClassicsFooter(Context context) {
        this(context, null);
    }

    public CarrierClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate( context, R.layout.layout_classics_footer, this);
        mTitleText = findViewById(R.id.ak_classics_text);
        mProgressView = findViewById(R.id.ak_classics_progress);
        rotateAnimation = AnimationUtils.loadAnimation(
                context, R.anim.refresh_header_rotate_anim
        );

        // In the layout editor the title is hidden so the preview shows the spinner; at runtime
        // the spinner starts hidden until loading begins.
        if (isInEditMode()) {
            mTitleText.setVisibility(View.GONE);
        } else {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (!mNoMoreData) {
            mProgressView.clearAnimation();
            mProgressView.setVisibility(View.GONE);
            // Milliseconds the layout allows for the finish display; with no more data it gets 0,
            // since nothing is animating.
            return 500;
        }
        return 0;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        if (!mNoMoreData) {
            // The visibility check keeps repeated start calls from restarting the rotation
            // mid-turn.
            if(mProgressView.getVisibility() != View.VISIBLE){
                mProgressView.setVisibility(VISIBLE);
                mProgressView.startAnimation(rotateAnimation);
            }

        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change touches the views, so repeated calls with the same value keep the
        // current text.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mProgressView.setVisibility(View.GONE);
            mTitleText.setText(noMoreData ? R.string.no_more : R.string.has_more);
            mTitleText.setVisibility(VISIBLE);
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!mNoMoreData) {
            // None hides both the spinner and the title, and the three loading states hide only
            // the title. Every other state returns early and leaves both views unchanged.
            switch (newState) {
                case None:
                    mProgressView.setVisibility(GONE);
                    break;
                case Loading:
                case LoadReleased:
                case Refreshing:
                    break;
                default:
                    return;
            }
            mTitleText.setVisibility(GONE);
        }
    }

}
