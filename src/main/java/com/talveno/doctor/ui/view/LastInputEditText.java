/*
 * EditText that forces the caret to the end of its text whenever it is placed elsewhere.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed selection, a plain caret, is moved; a range selection is left alone.
        // For example, tapping at offset 2 in "hello" moves the caret to 5.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }
}
