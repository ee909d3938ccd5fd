/*
 * Overlay FrameLayout that fades itself in and out over 600 ms and consumes every touch. isVisible
 * records the requested state separately from the view's actual visibility. That way repeated show
 * or hide calls are ignored, and a fade-out that ends after a new show does not hide the view.
 */
package com.talveno.doctor.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class LoadingView extends FrameLayout {
    private static final String TAG = "LoadingView";

    private boolean isVisible;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Seeded from the XML visibility so the first guard in show or hide matches the view's
        // real initial state.
        isVisible = getVisibility() == VISIBLE;
    }

    public void show() {
        if (isVisible) return;
        isVisible = true;
        // From GONE or INVISIBLE, the view fades in starting at alpha 0. If it is already VISIBLE,
        // for example part way through a fade-out, it animates from its current alpha.
        if (getVisibility() != VISIBLE) {
            setAlpha(0F);
            setVisibility(VISIBLE);
        }
        animate()
                .alpha(1)
                .setDuration(600L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .start();
    }

    public void showImmediate() {
        isVisible = true;
        // Any running fade is cancelled so it cannot keep changing alpha after the jump to full
        // opacity.
        animate().cancel();
        setVisibility(VISIBLE);
        setAlpha(1F);
    }

    public void hide() {
        if (!isVisible) return;
        isVisible = false;
        // If the view is not VISIBLE, only the flag changes and no animation runs.
        if (getVisibility() == VISIBLE) {

            animate()
                    .alpha(0F)
                    .setDuration(600L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The flag is re-checked because show may have been called while the
                            // fade-out was running.
                            if (!isVisible) {
                                setVisibility(GONE);
                            }
                        }
                    })
                    .start();
        }
    }


    //避免重复点击
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so taps never reach the views underneath.
        return true;
    }
}
