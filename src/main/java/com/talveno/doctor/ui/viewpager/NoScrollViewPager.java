package com.talveno.doctor.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager whose swiping can be turned off with setNoScroll.
 */
public class NoScrollViewPager extends NoScrollAnimationViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
