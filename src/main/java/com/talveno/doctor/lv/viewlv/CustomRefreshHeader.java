/*
 * Pull-to-refresh header for the SmartRefreshLayout library. It inflates a layout that holds an
 * icon and a text view, and it scales the icon as the user drags. When the layout enters the
 * pull-down-to-refresh state, it spins the icon with a loaded animation. The layout drives this
 * class through its RefreshHeader callbacks: onPullingDown during the drag, onStateChanged on each
 * state switch, and onFinish to stop the spin.
 */
package com.talveno.doctor.lv.viewlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talveno.doctor.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {
    private ImageView mImage;
    private TextView tvload;
    /**
     * Reset to false during a partial pull and again in onFinish, ready for the next pull.
     */
    private boolean hasSetPullDownAnim = false;
    Animation rotateAnimation;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view as the parent, so the returned root is this header and the
        // lookups below search its children.
        View inflate = View.inflate(context, R.layout.widget_custom_refresh_header, this);
        mImage = inflate.findViewById(R.id.iv_refresh_header);
        tvload=inflate.findViewById(R.id.tv_load);
        // Loaded once and reused for every refresh cycle: onStateChanged restarts it and onFinish
        // clears it.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                // Clearing first drops any rotation still attached, so the animation restarts from
                // the beginning each time this state is entered.
                mImage.clearAnimation();
                mImage.startAnimation(rotateAnimation);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {
        // The icon scale follows the drag only below a full pull, so 0.5 draws it at half size; at
        // 1 or more the last scale set is kept.
        if (percent < 1) {
            mImage.setScaleX(percent);
            mImage.setScaleY(percent);
            if (hasSetPullDownAnim) {
                hasSetPullDownAnim = false;
            }
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Stops the rotation started in onStateChanged before the header closes.
        if (rotateAnimation != null) {
            mImage.clearAnimation();
        }
        hasSetPullDownAnim = false;
        return 0;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, and onHorizontalDrag below is left empty to match.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
