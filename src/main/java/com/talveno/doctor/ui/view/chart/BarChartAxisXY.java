package com.talveno.doctor.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The Y axis of a bar chart: the labels from the lowest at the bottom to the highest at the top,
 * evenly spaced, each with a grid line to the right. The bars drawn beside it use
 * getYAxisHeight as the height of the top label.
 */
public class BarChartAxisXY extends View {
    private final List<String> lables = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public BarChartAxisXY(Context context) {
        this(context, null);
    }

    public BarChartAxisXY(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        linePaint.setColor(Color.parseColor("#EEEEEE"));
        linePaint.setStrokeWidth(1);
    }

    public void setLable(List<String> lable) {
        lables.clear();
        lables.addAll(lable);
        invalidate();
    }

    /**
     * Pixels from the bottom line to the top line; half a label's height is kept free above and
     * below so the end labels are not cut.
     */
    public float getYAxisHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom() - textPaint.getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lables.isEmpty()) {
            return;
        }
        float textSize = textPaint.getTextSize();
        float bottom = getHeight() - getPaddingBottom() - textSize / 2;
        float step = lables.size() > 1 ? getYAxisHeight() / (lables.size() - 1) : 0;
        float labelRight = getPaddingLeft() + textPaint.measureText(lables.get(lables.size() - 1)) + textSize / 2;
        for (int i = 0; i < lables.size(); i++) {
            float y = bottom - step * i;
            canvas.drawText(lables.get(i), labelRight - textSize / 4, y + textSize / 3, textPaint);
            canvas.drawLine(labelRight, y, getWidth() - getPaddingRight(), y, linePaint);
        }
    }
}
