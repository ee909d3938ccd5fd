/*
 * A small label with white text and tight padding whose background and wording switch between a
 * bound state and a historical binding state through setTextBackground.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.talveno.doctor.R;

/**
 *
 * 类说明：绑定，历史绑定的小标签view
 */

public class TextColorView extends AppCompatTextView {
    public TextColorView(Context context) {
        this(context, null);
    }

    public TextColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#ffffff"));
        // These values are pixels, so the padding does not scale with screen density.
        setPadding(6,1,6,1);
    }

    /**
     * True selects the first drawable with the bound label, false the second drawable with the
     * history label; background and text always change together.
     */
    public void setTextBackground(boolean isBind) {
        if (isBind) {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_text_color_view1));
            setText("绑定中");
        } else {
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_text_color_view2));
            setText("历史绑定");
        }
    }
}
