package com.talveno.doctor.ui.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap between the rows of a grid; the first row keeps no space above it.
 */
public class GridTopBottomDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public GridTopBottomDecoration(int gap) {
        this.gap = gap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        outRect.top = parent.getChildAdapterPosition(view) >= spanCount ? gap : 0;
    }
}
