/*
 * Item decoration that draws the theme's list divider below each visible item except the last, and
 * reserves room for it under every item. The divider is looked up once from
 * android.R.attr.listDivider and cached in mDrawable. When the theme supplies none, nothing is
 * drawn and no offset is added.
 */
package com.talveno.doctor.ui.view;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListViewDecoration extends RecyclerView.ItemDecoration{
    private Drawable mDrawable;

    private Drawable getDivider(RecyclerView parent) {
        if (mDrawable == null) {
            final TypedArray a = parent.getContext().obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            mDrawable = a.getDrawable(0);
            a.recycle();
        }
        return mDrawable;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) { //在指定位置绘制,这里是item下面 注意参数数值对应item的属性
        if (getDivider(parent) == null) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // The loop stops before the last child, so n visible children get n-1 dividers, even
        // though getItemOffsets still reserves space under the last one.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider begins just below the child's bottom margin. For example, a bottom of
            // 100, a margin of 4 and a 2px divider give bounds from 104 to 106, spanning the
            // padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDrawable.getIntrinsicHeight();
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(c);
        }
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, and it equals the divider's intrinsic height.
        outRect.set(0, 0, 0, getDivider(parent) == null ? 0 : mDrawable.getIntrinsicHeight());
    }
}
