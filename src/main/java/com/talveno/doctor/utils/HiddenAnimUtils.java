/*
 * Holds one view and a duration in milliseconds. toggle chooses folding or unfolding from the
 * view's current visibility. Both paths drive the height through createHeightAnimator and
 * setHeight, which rewrite the layout params on every frame. At the end of either animation the
 * height goes back to WRAP_CONTENT, so the view sizes itself normally afterwards.
 */
package com.talveno.doctor.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows or hides a view by animating its height, over the given milliseconds.
 */
public class HiddenAnimUtils {
    private final View hideView;
    private final int duration;

    private HiddenAnimUtils(View hideView, int duration) {
        this.hideView = hideView;
        this.duration = duration;
    }

    /**
     * Only the view and duration are kept from these arguments.
     */
    public static HiddenAnimUtils newInstance(Context context, View hideView, int duration) {
        return new HiddenAnimUtils(hideView, duration);
    }

    /**
     * A shown view folds up and is then GONE; a hidden one is shown and unfolds to its full
     * height.
     */
    public void toggle() {
        // Any state other than VISIBLE, whether GONE or INVISIBLE, takes the unfold path.
        if (hideView.getVisibility() == View.VISIBLE) {
            ValueAnimator animator = createHeightAnimator(hideView.getHeight(), 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    hideView.setVisibility(View.GONE);
                    // Restoring WRAP_CONTENT after GONE means the next unfold measures the natural
                    // height instead of starting from a fixed 0.
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });
            animator.start();
        } else {
            // The view is measured against its parent's current width with no height limit to find
            // the height it will unfold to; the parent must be a View and should already be laid
            // out, or the width is 0.
            int width = View.MeasureSpec.makeMeasureSpec(((View) hideView.getParent()).getWidth(), View.MeasureSpec.AT_MOST);
            hideView.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The height is set to 0 before the view becomes visible, so it never shows a frame at
            // full height.
            setHeight(0);
            hideView.setVisibility(View.VISIBLE);
            // The target is the height measured above; a view 240 px tall grows from 0 to 240 over
            // the duration.
            ValueAnimator animator = createHeightAnimator(0, hideView.getMeasuredHeight());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });
            animator.start();
        }
    }

    private ValueAnimator createHeightAnimator(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the layout params, which triggers a
                // new layout.
                setHeight((int) animation.getAnimatedValue());
            }
        });
        return animator;
    }

    private void setHeight(int height) {
        // Requires the view to have layout params, that is, to be attached to a parent.
        ViewGroup.LayoutParams params = hideView.getLayoutParams();
        params.height = height;
        hideView.setLayoutParams(params);
    }
}
