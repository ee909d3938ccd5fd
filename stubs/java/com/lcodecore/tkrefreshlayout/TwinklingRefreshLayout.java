// Stand-in for TwinklingRefreshLayout: pulling the content down past the header height refreshes, pulling it up at the end loads more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.footer.LoadingView;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final float density;
    private View headerView;
    private View bottomView;
    private View targetView;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean floatRefresh;
    private float headerHeight;
    private float maxHeadHeight;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downY;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        headerHeight = 80 * density;
        maxHeadHeight = 150 * density;
        TextView header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("正在刷新...");
        setHeaderView(header);
        setBottomView(new LoadingView(context));
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
    }

    public void setBottomView(View bottom) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = bottom;
        bottom.setVisibility(GONE);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** The view whose scroll position decides whether a pull can start; by default the content. */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        // No edge bounce is drawn here, so there is nothing to switch.
    }

    /** Float: the header lies over the content instead of pushing it down. */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    /** In dp: how far the header must be pulled to refresh, and its height while refreshing. */
    public void setHeaderHeight(float headerHeight) {
        this.headerHeight = headerHeight * density;
    }

    /** In dp. */
    public void setMaxHeadHeight(float maxHeadHeight) {
        this.maxHeadHeight = maxHeadHeight * density;
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        // The header jumps to its height with no animation, where the library animates it.
        showHeader(headerHeight);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        // No onFinishRefresh callback is sent, though the library's RefreshListenerAdapter has
        // one.
        refreshing = false;
        showHeader(0);
    }

    /**
     * Private here, while the library offers startLoadMore as a public method.
     */
    private void startLoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        showBottom();
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        bottomView.setVisibility(GONE);
    }

    private void showHeader(float height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = (int) height;
        headerView.setLayoutParams(params);
        headerView.setVisibility(height > 0 ? VISIBLE : GONE);
        headerView.bringToFront();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) {
                child.setTranslationY(floatRefresh ? 0 : height);
            }
        }
    }

    private void showBottom() {
        bottomView.setVisibility(VISIBLE);
        bottomView.bringToFront();
    }

    private View target() {
        if (targetView != null) {
            return targetView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        if (refreshing || loadingMore || Math.abs(dy) < touchSlop) {
            return false;
        }
        View target = target();
        if (dy > 0) {
            return enableRefresh && (target == null || !target.canScrollVertically(-1));
        }
        return enableLoadmore && (target == null || !target.canScrollVertically(1));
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
                if (dragging) {
                    if (dy > 0) {
                        // No onPullingDown progress callback is sent while dragging, unlike the
                        // library.
                        showHeader(Math.min(dy / 2, maxHeadHeight));
                    } else {
                        showBottom();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (dy > 0) {
                        if (dy / 2 >= headerHeight) {
                            startRefresh();
                        } else {
                            showHeader(0);
                        }
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
