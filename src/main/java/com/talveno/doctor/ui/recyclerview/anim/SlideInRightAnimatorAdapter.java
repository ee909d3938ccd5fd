/*
 * Hands view creation, binding, count and view types to the wrapped adapter, and re-sends each of
 * its data-change notifications as its own, so the RecyclerView only needs this wrapper. After the
 * wrapped adapter binds a row, a position beyond any bound so far is slid in with a translationX
 * animation from the list's width down to 0.
 */
package com.talveno.doctor.ui.recyclerview.anim;

import android.animation.ObjectAnimator;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter so that each row slides in from the right the first time it is shown.
 * Everything else is left to the wrapped adapter.
 */
public class SlideInRightAnimatorAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int DURATION = 300;
    private final RecyclerView.Adapter<T> adapter;
    private final RecyclerView recyclerView;
    /**
     * The highest position animated so far. It only grows and is never reset, so rows bound again
     * after scrolling back, or after data changes at lower positions, appear without sliding.
     */
    private int lastAnimatedPosition = -1;

    public SlideInRightAnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        // The RecyclerView observes this wrapper, not the inner adapter, so without this relay the
        // inner adapter's changes would never reach the list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        adapter.onBindViewHolder(holder, position);
        // With positions 0 to 4 already bound, binding 5 animates and raises the mark to 5, and
        // binding 3 again does not animate.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // The slide starts one full list width to the right (1080 px on a 1080 px wide list);
            // if the list has not been laid out yet, its width is 0 and no movement shows.
            ObjectAnimator.ofFloat(holder.itemView, "translationX", recyclerView.getWidth(), 0)
                    .setDuration(DURATION).start();
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }
}
