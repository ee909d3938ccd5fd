/*
 * Shows a modal popup asking the user to accept two agreements before continuing, with the two
 * bracketed titles in its message drawn as green, clickable links. The constructor builds the
 * message with getText, wires the decline and accept buttons, and turns off back-press and outside
 * taps so that one of the two buttons must be pressed. Declining can also finish the host
 * activity, and accepting hands the click on to the caller's listener.
 */
package com.talveno.doctor.popup;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talveno.doctor.R;
import com.talveno.doctor.activity.OneWebViewActivity;
import com.talveno.doctor.utils.Utils;

import razerdp.basepopup.BasePopupWindow;

public class PopupPrivacyPolicy extends BasePopupWindow {

    public PopupPrivacyPolicy(Activity context, View.OnClickListener listener, boolean isFinish) {
        super(context);
        // Hides the soft keyboard so it does not cover the popup.
        Utils.closeInput(context);
        TextView tv_message = (TextView) findViewById(R.id.tv_message);
        tv_message.setText(getText(context));
        // Without LinkMovementMethod, the ClickableSpans added in getText would not receive taps.
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.no).setOnClickListener(v -> {
            dismiss();
            // When isFinish is true, declining also closes the host activity.
            if (isFinish) {
                context.finish();
            }
        });
        // Accepting closes the popup first and then forwards the same view to the caller's
        // listener.
        findViewById(R.id.yes).setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
        setBackPressEnable(false);
        setAllowDismissWhenTouchOutside(false);
    }

    @Override
    public View onCreateContentView() {
        // The views looked up in the constructor come from this layout.
        return createPopupById(R.layout.popup_privacy_policy);
    }

    /**
     * The span offsets are hard-coded character indices into the message, and each end index is
     * exclusive. 13 to 25 covers the first bracketed title including its brackets, and 26 to 38
     * covers the second. If the text is edited, all four pairs must be recounted or the spans will
     * land on the wrong characters.
     */
    private SpannableStringBuilder getText(Activity context) {
        SpannableStringBuilder builder = new SpannableStringBuilder("请先阅读并同意好睡眠365《好睡眠365使用协议》和《法律声明及隐私权政策》。");
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green)), 13, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green)), 26, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour from the ForegroundColorSpan but drops the default
                // underline.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The first title sends WEBVIEW_GO_WEB_TYPE 0 and the second link sends 1.
                // NEW_TASK is added because the start goes through the passed context.
                context.startActivity(new Intent(context, OneWebViewActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("WEBVIEW_GO_WEB_TYPE", 0));
            }
        }, 13, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(new Intent(context, OneWebViewActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("WEBVIEW_GO_WEB_TYPE", 1));
            }
        }, 26, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
