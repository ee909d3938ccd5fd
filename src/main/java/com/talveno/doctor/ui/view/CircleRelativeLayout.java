/*
 * RelativeLayout that paints a filled, anti-aliased circle in a colour read from XML behind its
 * children, then runs the normal layout drawing on top. The one-argument constructor skips init,
 * so the colour stays 0 there.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talveno.doctor.R;

public class CircleRelativeLayout extends RelativeLayout {

	private int defaultColor = 0;
	private int color;

	public CircleRelativeLayout(Context context) {
		super(context);
	}
	
	public CircleRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs);
		// ViewGroups skip onDraw by default, so without this call the circle would never be
		// painted.
		setWillNotDraw(false);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleRelativeLayoutLayout);
		// Reads styleable index 0. When the attribute is unset, the colour is 0, which is fully
		// transparent.
		this.color = array.getColor(0, defaultColor);
		array.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		int width = getMeasuredWidth();
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);//抗锯齿
		//半径为宽的一半
		//画实心的圆用circleRadius,
		float circleRadius = width / 2;
		// Centre x, centre y and radius are all half the measured width, and the height is
		// ignored. Integer division means a width of 101 gives a radius of 50.
		canvas.drawCircle(circleRadius, circleRadius, circleRadius, paint);
		super.onDraw(canvas);
	}
}
