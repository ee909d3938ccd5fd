/*
 * A LoadingView whose content is the simple_progress_bar layout, inflated into itself during
 * construction.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.talveno.doctor.R;

public class ProgressbarLoadingView extends LoadingView{

    public ProgressbarLoadingView(Context context) {
        this(context, null);
    }

    public ProgressbarLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attach set to true makes the inflated layout a child of this view, so
        // no addView call is needed.
        LayoutInflater.from(context)
                .inflate(R.layout.simple_progress_bar, this, true);
    }
}
