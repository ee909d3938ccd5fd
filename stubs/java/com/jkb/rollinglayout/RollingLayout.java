// Stand-in for RollingLayout (com.jkb.rollinglayout): shows one adapter item at a time and rolls on to the next.
package com.jkb.rollinglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class RollingLayout extends FrameLayout {
    private static final long ROLLING_INTERVAL = 3000;
    private Adapter adapter;
    private int current;
    private boolean rolling;
    private RollingLayoutAction.OnRollingItemClickListener onRollingItemClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showItem(current, false);
        }

        @Override
        public void onInvalidated() {
            showItem(current, false);
        }
    };

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            showItem(current + 1, true);
            postDelayed(this, ROLLING_INTERVAL);
        }
    };

    public RollingLayout(Context context) {
        super(context);
    }

    public RollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        showItem(0, false);
    }

    public void setOnRollingItemClickListener(RollingLayoutAction.OnRollingItemClickListener onRollingItemClickListener) {
        this.onRollingItemClickListener = onRollingItemClickListener;
    }

    public void startRolling() {
        rolling = true;
        removeCallbacks(rollTask);
        postDelayed(rollTask, ROLLING_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rolling) {
            removeCallbacks(rollTask);
            postDelayed(rollTask, ROLLING_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    private void showItem(int position, boolean animate) {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            current = 0;
            return;
        }
        current = position % count;
        final int index = current;
        View item = adapter.getView(index, null, this);
        item.setOnClickListener(v -> {
            if (onRollingItemClickListener != null) {
                onRollingItemClickListener.onRollingItemClick(v, RollingLayout.this, index);
            }
        });
        addView(item);
        if (animate && getHeight() > 0) {
            item.setTranslationY(getHeight());
            item.animate().translationY(0).setDuration(300).start();
        }
    }
}
