/*
 * A row whose first child is the content and whose other children are menu buttons. Measuring
 * fixes the row height from the first child and sums the menu widths into menuWidth. Layout puts
 * every child side by side from x = 0, so the menu sits beyond the right edge until scrollX
 * reveals it. The touch methods share downX and lastX: interception takes over a horizontal drag,
 * onTouchEvent scrolls within 0 to menuWidth, and release animates through the Scroller and
 * computeScroll.
 */
package com.talveno.doctor.view.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A row whose first child is the content and whose other children are menu buttons laid out to
 * its right. Swiping left reveals the buttons; on release the menu snaps open when more than half
 * is shown and closed otherwise. While swiping is disabled the menu stays closed.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Drives the snap after release; computeScroll reads it on each frame.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private boolean swipeEnable = true;
    /**
     * Total width of the visible menu children, recomputed on every measure; it is the largest
     * scroll allowed.
     */
    private int menuWidth;
    private float downX;
    private float lastX;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            scroller.abortAnimation();
            // Switching swiping off stops any snap in progress and closes the menu at once.
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content fills the full given width, and its height becomes the row height;
                // if the first child is GONE, the height stays 0.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // Menu children take their own width and are forced to the row height, so a 120 px
                // and an 80 px button give a menuWidth of 200.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are laid out from x = 0 regardless of l, in child order, so the menu begins
            // exactly at the content's right edge.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch-down point is recorded here, because a child may take the touch and
                // onTouchEvent would then never see the ACTION_DOWN.
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag is taken over only once the horizontal distance from the down point
                // exceeds the system touch slop, so taps and small moves still reach the children.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    // This stops a scrolling parent, such as a list, from taking the gesture back
                    // while the row is being swiped.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX: at a scrollX of 50, a move from 300 to
                // 260 gives 90.
                int x = (int) (getScrollX() + lastX - ev.getX());
                // The scroll is clamped to between 0 and menuWidth, so the content can neither
                // move right nor go past the open menu.
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The halfway point uses integer division: with a menuWidth of 200, a scrollX of
                // 101 snaps open and 100 snaps closed.
                smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollTo(int x) {
        // The scroll from the current position to x runs over 200 ms; the invalidate starts the
        // computeScroll cycle.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Each frame asks for another draw until the Scroller finishes, which keeps the snap
            // moving.
            invalidate();
        }
    }
}
