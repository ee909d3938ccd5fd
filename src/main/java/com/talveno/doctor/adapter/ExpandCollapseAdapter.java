/*
 * Shows at most getShortSize data rows plus one trailing expand/collapse row, or all data rows
 * plus that row once expanded. Subclasses supply the data count, data view types and holders; this
 * class adds the extra row, routes its view type, and flips the expanded flag before redrawing the
 * whole list. Lists no longer than the short size show only data rows and cannot be toggled.
 */
package com.talveno.doctor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ExpandCollapseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int SHORT_SIZE = 3;
    /**
     * Marks the trailing toggle row; subclass data view types must differ from -1 or data rows
     * would be built as toggle rows.
     */
    private static final int VIEW_TYPE_EXPAND = -1;

    private boolean expanded = false;

    @Override
    public int getItemCount() {
        // With 5 data items and short size 3, collapsed gives 3 + 1 = 4 rows and expanded gives 5
        // + 1 = 6; with 3 items the list is short and has 3 rows and no toggle.
        if(isShortList()) {
            return getDataItemCount();
        } else {
            int expand = 0;
            if(expanded) {
                expand = getDataItemCount();
            } else {
                expand = getShortSize();
            }

            //1 is for Expand/Collapse View
            return expand + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The toggle row is always last, so data positions stay 0-based and go straight to the
        // subclass.
        if(!isShortList() && position == getItemCount() - 1) {
            return VIEW_TYPE_EXPAND;
        }
        return getDataItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_EXPAND) {
            final ExpandCollapseViewHolder viewHolder = onCreateExpandCollapseViewHolder(parent);
            viewHolder.getExpandCollapseButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a holder with no adapter position, such as one being removed, are
                    // ignored.
                    if(viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        toggle();
                    }
                }
            });
            return viewHolder;
        } else {
            return onCreateDataViewHolder(parent, viewType);
        }
    }

    public void toggle() {
        if(isShortList()) return;

        expanded = !expanded;
        // The whole set is refreshed because the row count changes and the toggle row must rebind
        // its state.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recognised by holder type rather than position; it gets only the expanded flag, never
        // data.
        if(holder instanceof ExpandCollapseViewHolder) {
            ((ExpandCollapseViewHolder)holder).setExpanded(expanded);
            return;
        }
        onBindDataViewHolder(holder, position);
    }

    private boolean isShortList() {
        if(getDataItemCount() <= getShortSize()) {
            return true;
        }

        return false;
    }

    private int getExpandViewPosition() {
        if(isShortList()) {
            return RecyclerView.NO_POSITION;
        }

        if(expanded) {
            return getDataItemCount();
        } else {
            return getShortSize();
        }
    }

    protected int getShortSize() {
        return SHORT_SIZE;
    }

    protected abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract int getDataItemCount();

    protected abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    protected abstract ExpandCollapseViewHolder onCreateExpandCollapseViewHolder(ViewGroup parent);

    protected abstract int getDataItemViewType(int position);

    public abstract static class ExpandCollapseViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        public ExpandCollapseViewHolder(View view) {
            super(view);
            itemView = view;
        }

        public void setExpanded(boolean expanded) {
            itemView.setSelected(expanded);
        }

        public abstract View getExpandCollapseButton();
    }
}
