/*
 * A ViewPager whose swipe paging is off while noScroll is true, which it is by default;
 * setNoScroll(false) restores normal touch handling.
 */
package com.talveno.doctor.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 支持动画效果,且不支持滑动切换的ViewPager
 */
public class NoScrollAnimationViewPager extends ViewPager {
    private boolean noScroll = true;

    public NoScrollAnimationViewPager(Context context) {
        super(context);
    }

    public NoScrollAnimationViewPager(Context paramContext, AttributeSet attrs) {
        super(paramContext, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Returning false leaves the event unconsumed, so it goes back to the parent and no drag
     * starts.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);
    }

    /**
     * Not intercepting lets child views receive every touch while paging is disabled.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(event);
    }

}
