// Stand-in for LoopView (com.weigan.loopview): a wheel over a list of strings that reports the selected index.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Built on the platform NumberPicker rather than the self-drawn wheel View of the LoopView
 * library, so text size, item spacing and scroll feel follow NumberPicker.
 */
public class LoopView extends NumberPicker {
    private final Paint dividerPaint = new Paint();
    private boolean loop = true;
    private boolean drawDivider;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> items) {
        int last = Math.max(items.size() - 1, 0);
        int current = Math.min(getValue(), last);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(last);
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        setValue(current);
        setWrapSelectorWheel(loop);
    }

    public void setNotLoop() {
        loop = false;
        setWrapSelectorWheel(false);
    }

    public void setCurrentPosition(int position) {
        setValue(position);
    }

    public int getSelectedItem() {
        return getValue();
    }

    public void setCenterTextColor(int color) {
        setTextColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        drawDivider = true;
        setSelectionDividerHeight(0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawDivider) {
            // the selected item sits in the middle third of the wheel
            float top = getHeight() / 3f;
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, top * 2, getWidth(), top * 2, dividerPaint);
        }
    }
}
