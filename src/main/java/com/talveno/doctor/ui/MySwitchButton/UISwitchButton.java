/*
 * Draws a switch itself instead of using CompoundButton's default look. onMeasure asks for 51 by
 * 31 dp unless the parent fixes the size, and onDraw paints a rounded track in the checked or
 * unchecked colour with a white knob at the matching end. A tap goes through CompoundButton's
 * toggle to setChecked, whose override redraws. Subclasses recolour it through the protected
 * colour fields.
 */
package com.talveno.doctor.ui.MySwitchButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * iOS-style switch: a rounded track, green when checked and grey when not, with a white knob on
 * the checked or unchecked end. A tap toggles it and calls the OnCheckedChangeListener.
 */
public class UISwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Protected so subclasses can change the colours in their constructors before the first draw.
     */
    protected int checkedColor = Color.parseColor("#4CD964");
    protected int uncheckedColor = Color.parseColor("#E5E5E5");

    public UISwitchButton(Context context) {
        this(context, null);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickability is what lets a tap reach CompoundButton's toggle.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // invalidate() makes onDraw repaint with the new colour and knob position.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size unless the spec limits it: at density 2 this asks for
        // 102 by 62 px, and an exact or smaller limit from the parent wins.
        int width = resolveSize((int) (51 * density), widthMeasureSpec);
        int height = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // A radius of half the height makes both ends of the track full semicircles.
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(isChecked() ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The knob is inset by one sixteenth of the height: at height 62 the radius is 31 and the
        // knob 27.125, leaving a 3.875 px ring of track.
        float knobRadius = radius - height / 16;
        // The knob centre sits one radius in from an end: with width 102 and height 62, x is 71
        // when checked and 31 when not.
        float cx = isChecked() ? getWidth() - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, paint);
    }
}
