/*
 * Starts and stops the inherited header animation whenever this header itself is shown or hidden,
 * rather than waiting for the refresh layout to report states.
 */
package com.talveno.doctor.ui.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talveno.doctor.lv.viewlv.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The pull-to-refresh header of the home, patient and lecture lists: CustomRefreshHeader's icon,
 * spinning for as long as the refresh layout shows it.
 */
public class MyPullToRefreshHeader extends CustomRefreshHeader {

    public MyPullToRefreshHeader(Context context) {
        super(context);
    }

    public MyPullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPullToRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor changes visibility; only changes to this
        // header itself are acted on.
        if (changedView != this) {
            return;
        }
        if (visibility == VISIBLE) {
            // Becoming visible is reported to the inherited state handler as a move from None to
            // PullDownToRefresh, with null as the refresh layout.
            onStateChanged(null, RefreshState.None, RefreshState.PullDownToRefresh);
        } else {
            onFinish(null, true);
        }
    }
}
