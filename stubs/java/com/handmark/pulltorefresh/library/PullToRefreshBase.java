// Stand-in for PullToRefresh's PullToRefreshBase: a refreshable view that refreshes when pulled down at its top and loads more when pulled up at its end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final int touchSlop;
    private final int refreshDistance;
    private final TextView headerView;
    private final TextView footerView;
    final FrameLayout refreshableViewWrapper;
    final T refreshableView;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    /**
     * Styled XML attributes such as ptrMode are not read here, while the library reads its
     * PullToRefresh attributes.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setVisibility(GONE);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setText("正在加载...");
        footerView.setVisibility(GONE);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.addView(headerView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(refreshableViewWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.addView(footerView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children given to this view (e.g. from XML) go inside the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup");
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Ends a refresh or load-more started by a pull. */
    public final void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    private boolean canPull(float dy) {
        if (refreshing || listener == null || Math.abs(dy) < touchSlop) {
            return false;
        }
        // Both directions are always open here, while the library's default mode pulls only from
        // the start unless a mode is set.
        return dy > 0 ? !refreshableView.canScrollVertically(-1) : !refreshableView.canScrollVertically(1);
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
                    // Only the header's text and visibility change, and the content does not
                    // follow the finger as it does in the library.
                    headerView.setText(dy / 2 >= refreshDistance ? "松开刷新" : "下拉刷新");
                    headerView.setVisibility(VISIBLE);
                } else if (dragging) {
                    footerView.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (dy > 0) {
                        if (dy / 2 >= refreshDistance) {
                            refreshing = true;
                            headerView.setText("正在刷新...");
                            listener.onPullDownToRefresh(this);
                        } else {
                            headerView.setVisibility(GONE);
                        }
                    } else {
                        refreshing = true;
                        listener.onPullUpToRefresh(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
