/*
 * Applies four fixed pixel offsets to every item, whatever its position.
 */
package com.talveno.doctor.ui.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space, in pixels, around every item: above, below, left and right.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    /**
     * The parameters arrive in the order top, bottom, left, right, but Rect.set below takes left,
     * top, right, bottom.
     */
    public SpaceItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adjacent items both get offsets, so the gap between two rows is this item's bottom plus
        // the next item's top.
        outRect.set(left, top, right, bottom);
    }
}
