/*
 * A TextView that draws its text rotated about its centre, by 310 degrees unless setRotateDegree
 * changes it, and optionally raised first.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *
 * 类说明：  文字旋转
 */

public class RotateTextView extends TextView {


    private int rotateDegree;
    private boolean isMove = false;
    public RotateTextView(Context context) {
        super(context);
        rotateDegree=310;
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotateDegree=310;
    }
    public void setRotateDegree(int degree){
        rotateDegree=degree;
    }
    public void setMove(boolean b){
        isMove=b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(isMove){
            // The shift comes before the rotation, so it moves the text 20 pixels straight up on
            // screen, not along the rotated axis.
            canvas.translate(0,-20);
        }
        // The pivot is the measured centre: a 100 by 40 view turns about (50, 20), so the text
        // stays centred while it tilts.
        canvas.rotate(rotateDegree, this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);

        super.onDraw(canvas);
    }
}
