/*
 * Before the normal measure, measures the pages it holds at their natural height and makes itself
 * exactly as tall as the tallest of them.
 */
package com.talveno.doctor.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that is as tall as its tallest page, so it can sit inside a scrolling layout.
 */
public class MyWrapViewPager extends ViewPager {

    public MyWrapViewPager(Context context) {
        super(context);
    }

    public MyWrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each page is given the pager's width spec with no height limit, so it reports its
            // natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Only pages the ViewPager currently keeps as children are measured; for pages of 300
            // and 500 px the result is 500.
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or with all of them at height 0, the height spec from the parent is
        // kept.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
