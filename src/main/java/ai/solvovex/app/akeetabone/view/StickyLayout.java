/*
 * A LinearLayout whose header child, found by the header attribute's resource id, is collapsed to
 * zero height and can be pulled open by dragging, then snaps shut or stays open when released.
 * onInterceptTouchEvent records the down point and decides which drags belong to the header;
 * onTouchEvent then resizes it and moves a status (idle, pulled down, pushed up, hold release,
 * refreshing) that is reported to a listener. Height, state and status are fields also changed by
 * the animation and by the public hide and reset methods.
 */
package ai.solvovex.app.akeetabone.view;

import ai.solvovex.app.akeetabone.R;
import ai.solvovex.app.akeetabone.utils.ViewSizeUtil;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 1.下拉时header跟随touch恢复
 */
public class StickyLayout extends LinearLayout {
    /**
     * 拖动时的刷新状态
     */
    public static final int HEADER_STATUS_IDLE = 1;
    public static final int HEADER_STATUS_PULLED_DOWN = 2;
    public static final int HEADER_STATUS_PUSH_UP = 3;
    public static final int HEADER_STATUS_HOLD_RELEASE = 4;
    public static final int HEADER_STATUS_REFRESHING = 5;
    private final static int ANIMATION_DURATION = 800;
    public final static int STATE_EXPANDED = 1;
    public final static int STATE_COLLAPSED = 2;
    /**
     * Read from the headerActivated attribute; when false, status changes are never reported and
     * touches are never intercepted.
     */
    private boolean mHeaderActivated = false;
    private int mHeaderResID;
    private View mHeaderView;
    private OnInterceptTouchListener mInterceptListener;
    private OnHeaderStatusChangeListener mHeaderStatusListener;
    private OnHeaderVerticalSwipeListener mHeaderVerticalSwipeListener;
    /**
     * Accumulated from drag deltas in onTouchEvent, so it can leave the range from zero to the
     * original height.
     */
    private int mCurrHeaderHeight;
    /**
     * Full measured header height, captured once; zero means it has not been measured yet.
     */
    private int mOriginHeaderHeight;
    private int mLastY;
    /**
     * Y of the down event; intercept offsets are measured from it rather than from the previous
     * move.
     */
    private int mLastInterceptY;
    private int mState = STATE_COLLAPSED;
    private int mHeaderStatus = HEADER_STATUS_IDLE;
    /**
     * Five dp in pixels: the pull step that reports pulled down, and how close to full height
     * counts as hold release.
     */
    private int mVerticalTouchOffset;
    private int mScaledTouchSlop;

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StickyLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(attrs);
        mVerticalTouchOffset = ViewSizeUtil.dp2px(context, 5.0F);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Deferred to the message queue so measurement can run first; onWindowFocusChanged retries
        // if the height was still zero.
        post(new Runnable() {
            @Override
            public void run() {
                initHeaderView();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            initHeaderView();
        }
    }

    private void initHeaderView() {
        if (mHeaderView == null) {
            mHeaderView = findViewById(mHeaderResID);
        }

        // Runs only once a nonzero height is read, then collapses the header; while the
        // measurement is still zero, later calls retry.
        if (mOriginHeaderHeight == 0 && mHeaderView != null) {
            mOriginHeaderHeight = mHeaderView.getMeasuredHeight();
            mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            setHeaderHeight(0);
        }
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StickyLayout);
        mHeaderResID = typedArray.getResourceId(R.styleable.StickyLayout_header, 0);
        mHeaderActivated = typedArray.getBoolean(R.styleable.StickyLayout_headerActivated, false);
        typedArray.recycle();
    }

    /**
     * Animates between two heights over the given milliseconds, applying each frame through
     * setHeaderHeight; does nothing before the header view is found.
     */
    private void smoothSetHeaderHeight(int from, int to, int duration) {
        if (mHeaderView == null) {
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to).setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((int) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    private void setHeaderHeight(int height) {
        boolean isCollapsed;
        // The field keeps the raw value; only the applied layout height is clamped
        mCurrHeaderHeight = height;
        if (height <= 0) {
            isCollapsed = true;
            height = 0;
        } else {
            height = Math.min(height, mOriginHeaderHeight);
            isCollapsed = height == 0;
        }
        // mState is set before the idle report so that collapsing clears the refreshing lock and
        // the idle change can be delivered.
        mState = isCollapsed ? STATE_COLLAPSED : STATE_EXPANDED;
        if (isCollapsed) {
            updatePostHeaderStatus(HEADER_STATUS_IDLE);
        }
        ViewGroup.LayoutParams layoutParams = mHeaderView.getLayoutParams();
        layoutParams.height = height;
        mHeaderView.requestLayout();
    }

    /**
     * While open and refreshing, interception returns false and status updates are ignored until
     * the header collapses.
     */
    private boolean headerStatusIsLocked() {
        return mState == STATE_EXPANDED && mHeaderStatus == HEADER_STATUS_REFRESHING;
    }

    private void updatePostHeaderStatus(int currStatus) {
        if (!mHeaderActivated || headerStatusIsLocked()) {
            return;
        }

        // The listener receives the old and new status only on a real change, before the field is
        // updated.
        if (mHeaderStatus != currStatus) {
            if (mHeaderStatusListener != null) {
                mHeaderStatusListener.onChange(mHeaderStatus, currStatus);
            }
            mHeaderStatus = currStatus;
        }
    }

    /**
     * child view被拖动的时候，通过parent拦截touch时间
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mHeaderActivated || mHeaderView == null || headerStatusIsLocked()) {
            return false;
        }

        boolean intercept = false;
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mLastInterceptY stays fixed after this, so the move offset is the total drag
                // distance from the down point.
                mLastY = mLastInterceptY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetY = y - mLastInterceptY;
                // An upward drag on an open header is taken once it passes the touch slop; a
                // downward drag past the slop is taken only if the intercept listener agrees,
                // otherwise the status goes idle.
                if (mState == STATE_EXPANDED && offsetY < 0) {
                    intercept = offsetY <= -mScaledTouchSlop;
                    updatePostHeaderStatus(HEADER_STATUS_PUSH_UP);
                } else if (offsetY > mScaledTouchSlop) {
                    intercept = mInterceptListener != null && mInterceptListener.onInterceptTouchEvent(ev);
                    updatePostHeaderStatus(intercept ? HEADER_STATUS_PULLED_DOWN : HEADER_STATUS_IDLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                mLastInterceptY = 0;
                updatePostHeaderStatus(HEADER_STATUS_IDLE);
                break;
            default:
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetY = y - mLastY;
                // Deltas accumulate into the raw height: starting at 0, moves of 40 and 30 give
                // 70, shown as 70 when the full height is 300.
                mCurrHeaderHeight = mCurrHeaderHeight + offsetY;
                setHeaderHeight(mCurrHeaderHeight);

                if (offsetY < 0) {
                    updatePostHeaderStatus(HEADER_STATUS_PUSH_UP);
                    if (mHeaderVerticalSwipeListener != null) {
                        mHeaderVerticalSwipeListener.onSwipeUp(mOriginHeaderHeight, mCurrHeaderHeight);
                    }
                } else if (offsetY > 0) {
                    // Height still missing to full; within 5 dp of full, or past it (negative),
                    // the status becomes hold release, otherwise a single move of at least 5 dp
                    // reports pulled down.
                    int maxHeightDiff = mOriginHeaderHeight - mCurrHeaderHeight;
                    if (maxHeightDiff <= mVerticalTouchOffset) {
                        updatePostHeaderStatus(HEADER_STATUS_HOLD_RELEASE);
                    } else if (offsetY >= mVerticalTouchOffset) {
                        updatePostHeaderStatus(HEADER_STATUS_PULLED_DOWN);
                    }
                    if (mHeaderVerticalSwipeListener != null) {
                        mHeaderVerticalSwipeListener.onSwipeDown(mOriginHeaderHeight, mCurrHeaderHeight);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // While open and refreshing, lifting the finger leaves the header as it is.
                if (headerStatusIsLocked()) {
                    return true;
                }

                // Snaps at halfway: with full height 300, a release at 150 or less collapses and
                // one at 151 stays expanded.
                if (mCurrHeaderHeight <= mOriginHeaderHeight * 0.5) {
                    mState = STATE_COLLAPSED;
                    updatePostHeaderStatus(HEADER_STATUS_IDLE);
                } else {
                    mState = STATE_EXPANDED;
                    // Only a release from hold release starts refreshing; any other release of an
                    // expanded header goes idle.
                    updatePostHeaderStatus(mHeaderStatus == HEADER_STATUS_HOLD_RELEASE ? HEADER_STATUS_REFRESHING : HEADER_STATUS_IDLE);
                }

                // An expanded header stays open only while refreshing; every other case animates
                // back to zero height.
                if (mState == STATE_EXPANDED) {
                    if (mHeaderStatus != HEADER_STATUS_REFRESHING) {
                        smoothSetHeaderHeight(mCurrHeaderHeight, 0, ANIMATION_DURATION);
                    }
                } else {
                    smoothSetHeaderHeight(mCurrHeaderHeight, 0, ANIMATION_DURATION);
                }
                break;
            default:
                break;
        }
        mLastY = y;
        return super.onTouchEvent(event);
    }

    public void setInterceptListener(OnInterceptTouchListener listener) {
        mInterceptListener = listener;
    }

    public void setOnHeaderStatusListener(OnHeaderStatusChangeListener listener) {
        mHeaderStatusListener = listener;
    }

    public void setOnHeaderVerticalSwipeListener(OnHeaderVerticalSwipeListener listener) {
        mHeaderVerticalSwipeListener = listener;
    }

    /**
     * Animates from the raw current height to zero over 800 ms; reaching zero through
     * setHeaderHeight ends the refreshing lock.
     */
    public void hideHeader() {
        smoothSetHeaderHeight(mCurrHeaderHeight, 0, ANIMATION_DURATION);
    }

    /**
     * Collapses at once without animation, with the same state and status effects as reaching zero
     * in the animation.
     */
    public void hideHeaderQuickly() {
        if (mHeaderView != null) {
            setHeaderHeight(0);
        }
    }

    /**
     * Starts the hide animation, then sets state and status directly, so the listener is not told
     * of this change; later animation frames find the status already idle.
     */
    public void resetHeaderStatusIdle() {
        hideHeader();
        mState = STATE_COLLAPSED;
        mHeaderStatus = HEADER_STATUS_IDLE;
    }

    public boolean headerStatusIsRefreshing() {
        return mHeaderStatus == HEADER_STATUS_REFRESHING;
    }

    /**
     * Consulted on a downward drag past the touch slop; returning true hands the gesture to the
     * header.
     */
    public interface OnInterceptTouchListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }

    public interface OnHeaderVerticalSwipeListener {
        void onSwipeUp(int originHeaderHeight, int currHeaderHeight);

        void onSwipeDown(int originHeaderHeight, int currHeaderHeight);
    }

    public interface OnHeaderStatusChangeListener {
        void onChange(int before, int current);
    }
}
