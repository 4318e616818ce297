/*
 * A RecyclerView that claims a touch gesture from its parent on DOWN and hands it back once a move
 * is more vertical than horizontal, so horizontal swipes stay with the list while vertical drags
 * can reach an enclosing scroller.
 */
package ai.solvovex.app.akeeta.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecycleview extends RecyclerView {

    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;

    public HorizontalRecycleview(Context context) {
        super(context);
    }

    public HorizontalRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mLastXIntercept;
                float deltaY = y - mLastYIntercept;

                // Deltas compare against the previous event, not the DOWN point; e.g. 3px across
                // and 10px down releases the gesture, and nothing here reclaims it before the next
                // DOWN.
                if (Math.abs(deltaX)<Math.abs(deltaY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        // Stored after every event, DOWN included, so the first MOVE measures from the touch-down
        // point.
        mLastXIntercept = x;
        mLastYIntercept = y;

        return super.dispatchTouchEvent(ev);
    }
}
