// Stand-in for SmartRefreshLayout 1.0.x: pulling the content down past the header's height refreshes, pulling it up at the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, RefreshKernel {
    private final int touchSlop;
    private final int headerHeight;
    private RefreshHeader header;
    private OnRefreshLoadmoreListener listener;
    private boolean enableLoadmore = true;
    private RefreshState state = RefreshState.None;
    private boolean dragging;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (100 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
    }

    @Override
    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        View view = header.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        header.onInitialized(this, headerHeight, headerHeight);
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState != newState) {
            state = newState;
            if (header != null) {
                header.onStateChanged(this, oldState, newState);
            }
        }
    }

    /** Shows the header pulled down by offset pixels (0 hides it). */
    private void moveSpinner(int offset) {
        if (header == null) {
            return;
        }
        View view = header.getView();
        view.setVisibility(offset > 0 ? VISIBLE : GONE);
        view.bringToFront();
        view.setTranslationY(offset - headerHeight);
        boolean translate = header.getSpinnerStyle() == SpinnerStyle.Translate;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != view) {
                child.setTranslationY(translate ? offset : 0);
            }
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        if (state == RefreshState.Refreshing || Math.abs(dy) < touchSlop) {
            return false;
        }
        View content = content();
        if (dy > 0) {
            return header != null && (content == null || !content.canScrollVertically(-1));
        }
        return enableLoadmore && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull(dy)) {
                    dragging = true;
                }
                if (dragging && dy > 0) {
                    int offset = (int) Math.min(dy / 2, headerHeight * 2);
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    header.onPullingDown(offset / (float) headerHeight, offset, headerHeight, headerHeight);
                    moveSpinner(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (dy > 0) {
                        release();
                    } else if (listener != null) {
                        // Load more goes straight to the listener with no footer and no loading
                        // state, so every upward pull past the end calls it again, whereas
                        // SmartRefreshLayout shows a footer and stays in its loading state until
                        // finishLoadmore is called.
                        listener.onLoadmore(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            // The duration that onFinish returns is ignored here and the header is hidden at once,
            // whereas SmartRefreshLayout waits that long before animating the header back.
            header.onFinish(this, true);
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            header.onReleasing(1, headerHeight, headerHeight, headerHeight);
            // The header and content jump straight to the resting offset here, where
            // SmartRefreshLayout animates the spinner to it.
            moveSpinner(headerHeight);
            setState(RefreshState.Refreshing);
            header.onStartAnimator(this, headerHeight, headerHeight);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else {
            header.onReleasing(0, 0, headerHeight, headerHeight);
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }
}
