/*
 * A circular image view with no changes of its own, with one constructor for code and one for
 * layout inflation.
 */
package com.talveno.doctor.ui.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Head picture shaped as a circle.
 */
public class CustomShapeImageView extends CircleImageView {

    public CustomShapeImageView(Context context) {
        super(context);
    }

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
