// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a ViewGroup hosting
// one content view with a header above it and a footer below it. Pulling the content down past the header's
// height (or autoRefresh) refreshes through the OnRefreshListener; pulling it up past the footer's height
// loads more through the OnLoadMoreListener. Header and footer follow the spinner (SpinnerStyle.Translate) and
// are told of every move and state change; finishRefresh/finishLoadMore close them after the delay they ask for.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, this stub implements no nested scrolling, so a pull starts only through its
 * own touch interception.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The finger moves the spinner by this share of its own travel. */
    private static final float DRAG_RATE = 0.5f;
    /** A header or footer may be dragged to this many times its height. */
    private static final float MAX_DRAG_RATE = 2.5f;

    /**
     * Neither the kernel type nor this instance has any members here, while the library's kernel
     * lets a header or footer move the spinner and change the state itself.
     */
    private final RefreshKernel mKernel = new RefreshKernel() {
    };
    private final int mDefaultHeight;
    private final int mTouchSlop;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mInitializedHeaderHeight = -1;
    private int mInitializedFooterHeight = -1;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mFooterFollowWhenNoMoreData;
    private boolean mNoMoreData;

    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private float mTouchY;
    private boolean mDragging;
    private boolean mDraggingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // The library reads its srl attributes from attrs (srlEnableLoadMore, srlDragRate and
        // more), but this stub reads none, so only the setters change its behavior.
        super(context, attrs);
        mDefaultHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML: a RefreshHeader is the header, a RefreshFooter the footer, the first other view
        // the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (mFooter == null && child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    // ---- what the project calls ----

    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mInitializedHeaderHeight = -1;
        addPart(header);
        return this;
    }

    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        mInitializedFooterHeight = -1;
        addPart(footer);
        if (mNoMoreData) {
            footer.setNoMoreData(true);
        }
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a listener turns loading more on, unless setEnableLoadMore has decided it. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) {
            mEnableLoadMore = true;
        }
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** With no more data, the footer stays with the content instead of being pulled out and bounced back. */
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    /**
     * Starts a refresh as if the content had been pulled down and let go: on the next turn of the main
     * loop, so a listener set right after this call is the one told. Does nothing unless idle.
     */
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        // The spinner jumps straight to the header height here, while the library animates the
        // pull down first.
        post(() -> {
            if (mState != RefreshState.None) {
                return;
            }
            setState(RefreshState.PullDownToRefresh);
            moveSpinner(headerHeight(), false);
            setState(RefreshState.ReleaseToRefresh);
            releaseToRefresh();
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            int delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
            setState(RefreshState.RefreshFinish);
            closeAfter(RefreshState.RefreshFinish, delay);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        finishLoading(true);
        return this;
    }

    /** Ends a running load and marks all data loaded: loading more stops until the next refresh. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        finishLoading(true);
        return this;
    }

    // ---- states ----

    private void setState(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, oldState, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, oldState, state);
        }
    }

    private void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
    }

    private void releaseToRefresh() {
        int height = headerHeight();
        setState(RefreshState.RefreshReleased);
        if (mHeader != null) {
            mHeader.onReleased(this, height, maxDrag(height));
        }
        moveSpinner(height, false);
        // A refresh starts the list over, so earlier "no more data" no longer holds.
        setNoMoreData(false);
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, height, maxDrag(height));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void releaseToLoad() {
        int height = footerHeight();
        setState(RefreshState.LoadReleased);
        if (mFooter != null) {
            mFooter.onReleased(this, height, maxDrag(height));
        }
        moveSpinner(-height, false);
        setState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, height, maxDrag(height));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void finishLoading(boolean success) {
        if (mState == RefreshState.Loading) {
            int delay = mFooter != null ? mFooter.onFinish(this, success) : 0;
            setState(RefreshState.LoadFinish);
            closeAfter(RefreshState.LoadFinish, delay);
        }
    }

    private void closeAfter(RefreshState finishState, int delay) {
        postDelayed(() -> {
            if (mState == finishState) {
                moveSpinner(0, false);
                setState(RefreshState.None);
            }
        }, Math.max(delay, 0));
    }

    // ---- spinner ----

    private void moveSpinner(int spinner, boolean isDragging) {
        // Every spinner change lands at once here, while the library animates releases and the
        // close with a rebound.
        int oldSpinner = mSpinner;
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(spinner, 0));
            if (spinner > 0 || oldSpinner > 0) {
                int height = headerHeight();
                int offset = Math.max(spinner, 0);
                mHeader.onMoving(isDragging, offset / (float) height, offset, height, maxDrag(height));
            }
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(Math.min(spinner, 0));
            if (spinner < 0 || oldSpinner < 0) {
                int height = footerHeight();
                int offset = Math.max(-spinner, 0);
                mFooter.onMoving(isDragging, offset / (float) height, offset, height, maxDrag(height));
            }
        }
    }

    private int headerHeight() {
        // With no header set, this stub shows none and pulls by the 60dp default, while the
        // library supplies a default header.
        int height = mHeader != null ? mHeader.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : mDefaultHeight;
    }

    private int footerHeight() {
        int height = mFooter != null ? mFooter.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : mDefaultHeight;
    }

    private static int maxDrag(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragging(ev.getY());
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragging(ev.getY());
                } else {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    drag(ev.getY());
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** A drag starts once the finger passes the touch slop toward a side the content cannot scroll to. */
    private void startDragging(float y) {
        float dy = y - mTouchY;
        if (mState != RefreshState.None || Math.abs(dy) < mTouchSlop) {
            return;
        }
        if (dy > 0 && !canScroll(mContent, -1)) {
            mDraggingDown = true;
        } else if (dy < 0 && mEnableLoadMore && !(mNoMoreData && mFooterFollowWhenNoMoreData)
                && !canScroll(mContent, 1)) {
            mDraggingDown = false;
        } else {
            return;
        }
        mDragging = true;
        mTouchY += dy > 0 ? mTouchSlop : -mTouchSlop;
        drag(y);
    }

    private void drag(float y) {
        // The pull is linear and capped at maxDrag here, while the library damps the pull more and
        // more as it nears its maximum.
        int spinner = (int) ((y - mTouchY) * DRAG_RATE);
        if (mDraggingDown) {
            int height = headerHeight();
            spinner = Math.min(Math.max(spinner, 0), maxDrag(height));
            moveSpinner(spinner, true);
            setState(spinner >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            // Loading more here needs a pull past the footer height, while by default the library
            // also loads on its own once the list is scrolled to its end.
            int height = footerHeight();
            spinner = Math.max(Math.min(spinner, 0), -maxDrag(height));
            moveSpinner(spinner, true);
            setState(!mNoMoreData && -spinner >= height ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            releaseToRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            releaseToLoad();
        } else {
            moveSpinner(0, false);
            setState(RefreshState.None);
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- measure and layout ----

    private void addPart(RefreshInternal part) {
        View view = part.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content added in code: the first child that is neither header nor footer.
        for (int i = 0; mContent == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                mContent = child;
            }
        }
        int contentWidth = 0;
        int contentHeight = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            contentWidth = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int partWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int partHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeader != null) {
            measureChild(mHeader.getView(), partWidthSpec, partHeightSpec);
        }
        if (mFooter != null) {
            measureChild(mFooter.getView(), partWidthSpec, partHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        // The header waits above the top edge and the footer below the bottom edge until the spinner moves them in.
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(0, top - header.getMeasuredHeight(), header.getMeasuredWidth(), top);
            int height = headerHeight();
            if (height != mInitializedHeaderHeight) {
                mInitializedHeaderHeight = height;
                mHeader.onInitialized(mKernel, height, maxDrag(height));
            }
        }
        if (mFooter != null) {
            View footer = mFooter.getView();
            int bottom = getMeasuredHeight() - getPaddingBottom();
            footer.layout(0, bottom, footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
            int height = footerHeight();
            if (height != mInitializedFooterHeight) {
                mInitializedFooterHeight = height;
                mFooter.onInitialized(mKernel, height, maxDrag(height));
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
