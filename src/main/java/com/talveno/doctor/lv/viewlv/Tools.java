package com.talveno.doctor.lv.viewlv;

import android.content.Context;

public class Tools {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px1(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
