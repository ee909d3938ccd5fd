package com.talveno.doctor.lv.viewlv;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head picture of the chat and lecture lists; see ui.view.MyImageView.
 */
public class MyImageView extends com.talveno.doctor.ui.view.MyImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
