/*
 * Builds its whole layout in code: a vertical white column of four centred texts, made by
 * createText and added to the popup. The two number rows show their numbers after a label and
 * report the choice through PhoneOnClickListener. The title row has no click handler.
 */
package com.talveno.doctor.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Asks which line the call to the patient goes out on: the doctor's own number, advisoryMobile
 * (clickListener gets true), or the assistant's number, mobile (false). Cancel just closes it.
 */
public class PhonePopupView extends BasePopupView {

    public interface PhoneOnClickListener {
        /**
         * true means the doctor's own number (advisoryMobile); false means the assistant's number
         * (mobile).
         */
        void clickListener(boolean flag);
    }

    public PhonePopupView(Context context, String mobile, String advisoryMobile, final PhoneOnClickListener listener) {
        super(context);
        // 16 dp is converted to pixels, so it becomes 48 px at a density of 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(createText(context, "选择拨打方式", padding));
        TextView doctorTv = createText(context, "本人号码拨打 " + advisoryMobile, padding);
        doctorTv.setOnClickListener(v -> {
            // The popup is dismissed before the listener runs, so the listener can open something
            // else without this popup still showing.
            dismiss();
            listener.clickListener(true);
        });
        content.addView(doctorTv);
        // The number is joined as it is, so a null number shows the text "null".
        TextView assistantTv = createText(context, "助理号码拨打 " + mobile, padding);
        assistantTv.setOnClickListener(v -> {
            dismiss();
            listener.clickListener(false);
        });
        content.addView(assistantTv);
        TextView cancelTv = createText(context, "取消", padding);
        cancelTv.setTextColor(Color.GRAY);
        cancelTv.setOnClickListener(v -> dismiss());
        content.addView(cancelTv);
        addView(content);
    }

    /**
     * Every row gets the same padding on all four sides and centred text.
     */
    private TextView createText(Context context, String text, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
