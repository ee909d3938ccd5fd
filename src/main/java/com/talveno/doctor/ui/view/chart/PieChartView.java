/*
 * Rebuilds the whole picture on every onDraw from the held list. It sums the values, sizes the
 * radius so the marker lines and texts fit inside the view, then walks the pieces clockwise with a
 * shared running start angle. setData and setMarkerLineLength replace state and invalidate; no
 * angles are cached between draws.
 */
package com.talveno.doctor.ui.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: one piece per PieceDataHolder, its angle in proportion to its value, clockwise from
 * 12 o'clock. Each piece's marker text sits at the end of a line drawn out from the middle of its
 * arc; raised pieces are drawn pulled out from the centre.
 */
public class PieChartView extends View {
    private final List<PieceDataHolder> pieces = new ArrayList<>();
    private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Length in pixels of each marker line, measured outward from the arc.
     */
    private int markerLineLength = 30;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setColor(Color.parseColor("#666666"));
        markerPaint.setStrokeWidth(2);
        markerPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setMarkerLineLength(int markerLineLength) {
        this.markerLineLength = markerLineLength;
        invalidate();
    }

    /**
     * The pieces are copied into this view's own list, so changes to the caller's list afterwards
     * are not drawn.
     */
    public void setData(List<PieceDataHolder> data) {
        pieces.clear();
        pieces.addAll(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (PieceDataHolder piece : pieces) {
            total += piece.value;
        }
        // An empty list or a zero total draws nothing; this also avoids dividing by zero when
        // computing sweeps.
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float textWidth = markerPaint.measureText("100%");
        // Room is kept for a line plus a "100%"-wide text at the sides, and a line plus one text
        // height at the top and bottom. For example, on a 600x400 view with a line of 30, text
        // width 40 and text size 30: min(300-30-40, 200-30-30) = 140.
        float radius = Math.min(cx - markerLineLength - textWidth, cy - markerLineLength - markerPaint.getTextSize());
        if (radius <= 0) {
            // On a view too small for that, the radius falls back to 60% of half the shorter side,
            // and the markers may then reach past the edges.
            radius = Math.min(cx, cy) * 0.6f;
        }
        // A raised piece is moved out by one fifteenth of the radius, so by about 9.3 px when the
        // radius is 140.
        float raise = radius / 15;
        // Canvas angles run clockwise from 3 o'clock, so -90 starts the first piece at 12 o'clock.
        float startAngle = -90;
        for (PieceDataHolder piece : pieces) {
            // Values 1 and 3 give a total of 4, so the sweeps are 90 and 270 degrees.
            float sweep = piece.value / total * 360;
            // The middle of the arc sets both the direction a raised piece moves and the direction
            // of its marker line.
            double middle = Math.toRadians(startAngle + sweep / 2);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            float offset = piece.isRaised ? raise : 0;
            float pcx = cx + cos * offset;
            float pcy = cy + sin * offset;
            // The oval is centred on the shifted centre, so a raised piece is drawn moved outward
            // along its middle direction.
            oval.set(pcx - radius, pcy - radius, pcx + radius, pcy + radius);
            piePaint.setColor(piece.color);
            canvas.drawArc(oval, startAngle, sweep, true, piePaint);

            float lineStartX = pcx + cos * radius;
            float lineStartY = pcy + sin * radius;
            float lineEndX = pcx + cos * (radius + markerLineLength);
            float lineEndY = pcy + sin * (radius + markerLineLength);
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, markerPaint);
            // Pieces on the right half put their text to the right of the line end, and pieces on
            // the left half put it to the left, so the text always runs away from the pie.
            markerPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            // Moving the baseline down a third of the text size roughly centres the text on the
            // line end.
            canvas.drawText(piece.marker, lineEndX, lineEndY + markerPaint.getTextSize() / 3, markerPaint);
            startAngle += sweep;
        }
    }

    /**
     * One piece: its value, colour, marker text and whether it is raised.
     */
    public static class PieceDataHolder {
        private final float value;
        private final int color;
        private final String marker;
        private final boolean isRaised;

        public PieceDataHolder(float value, int color, String marker, boolean isRaised) {
            this.value = value;
            this.color = color;
            this.marker = marker;
            this.isRaised = isRaised;
        }
    }
}
