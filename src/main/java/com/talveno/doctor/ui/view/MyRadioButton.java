/*
 * RadioButton that takes its top compound drawable from a custom attribute. Whenever drawables are
 * set through setCompoundDrawablesWithIntrinsicBounds, it sizes the top one to a my25dp square
 * instead of its intrinsic size.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.talveno.doctor.R;

public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context) {
        this(context, null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        Drawable drawableTop = typedArray.getDrawable(0);
        typedArray.recycle();
        // Null is passed for the left, right and bottom sides. If the attribute is unset, all four
        // sides end up cleared.
        setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // The super call gives the drawable its intrinsic bounds. These are then overwritten with
        // the my25dp square and re-applied through setCompoundDrawables, which uses bounds exactly
        // as set.
        if (top != null) {
            int mDrawableSize = getResources().getDimensionPixelOffset(R.dimen.my25dp);
            top.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        setCompoundDrawables(left, top, right, bottom);
    }
}
