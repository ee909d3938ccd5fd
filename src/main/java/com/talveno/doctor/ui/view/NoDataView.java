/*
 * Empty-state panel that inflates no_data_view, sets its message and optional top icon from XML
 * attributes, and consumes all touches.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talveno.doctor.R;

public class NoDataView extends ConstraintLayout {

    private TextView textView;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.no_data_view, this, true);
        this.textView = this.findViewById(R.id.tv_no_data);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoDataView);
        // Styleable index 1 is the icon and index 0 is the text. Without an icon, the TextView
        // keeps whatever drawables the layout gave it.
        Drawable topIcon = typedArray.getDrawable(1);
        if (topIcon != null) textView.setCompoundDrawablesWithIntrinsicBounds(null, topIcon, null, null);
        // An unset text attribute yields null, which shows as empty text.
        textView.setText(typedArray.getString(0));
        typedArray.recycle();
    }


    public void setText(String string) {
        this.textView.setText(string);
    }


    //避免重复点击
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true stops touches from passing through to views behind the panel.
        return true;
    }
}
