/*
 * Reuses UISwitchButton's drawing and changes only the checked colour, keeping the grey unchecked
 * track.
 */
package com.talveno.doctor.ui.MySwitchButton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The same switch in the app's blue.
 */
public class UISwitchButton2 extends UISwitchButton {

    public UISwitchButton2(Context context) {
        this(context, null);
    }

    public UISwitchButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set right after the parent constructor and before any draw, so every draw uses the blue.
        checkedColor = Color.parseColor("#3F8CFF");
    }
}
