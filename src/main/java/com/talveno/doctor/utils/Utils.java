/*
 * Holds UI helpers: a clickable consent sentence for a TextView, calls that show and hide the soft
 * keyboard, a check for whether a touch fell outside an EditText, and a seconds-to-minutes
 * formatter. Only initPrivacyPolicy is an instance method, reached through the lazily created
 * singleton; the rest are static and share no state. The keyboard helpers go through the
 * InputMethodManager system service and do nothing when it is unavailable.
 */
package com.talveno.doctor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talveno.doctor.R;
import com.talveno.doctor.activity.OneWebViewActivity;

public class Utils {


    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile Utils instance;

    public static Utils getInstance() {
        if (instance == null) {
            synchronized (Utils.class) {
                if (instance == null) {
                    instance = new Utils();
                }
            }
        }
        return instance;
    }


    public void initPrivacyPolicy(Context context, TextView view) {
       // The span offsets below depend on this exact text. Span 15–27 covers the first bracketed
       // title and span 28–40 the second, brackets included and ends exclusive. Changing the
       // message means recounting both pairs.
       String message="我已认真阅读并同意好睡眠365《好睡眠365使用协议》和《法律声明及隐私权政策》。";
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        ForegroundColorSpan regSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green));
        ForegroundColorSpan privSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green));
        builder.setSpan(regSpan, 15, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privSpan, 28, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);//设置文件颜色
                ds.setUnderlineText(false);//不显示下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context. The extra
                // is 0 for the first title and 1 for the second, and OneWebViewActivity chooses
                // its page from that value.
                context.startActivity(new Intent(context, OneWebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("WEBVIEW_GO_WEB_TYPE", 0));
            }
        }, 15, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);//设置文件颜色
                ds.setUnderlineText(false);//不显示下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(new Intent(context, OneWebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("WEBVIEW_GO_WEB_TYPE", 1));
            }
        }, 28, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(builder);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the titles
        // would be colored but could not be clicked.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 关闭软键盘
     *
     * @param mContext
     */
    public static void closeInput(Context mContext) {
        // mContext must be an Activity, or this cast throws. The keyboard is hidden only when a
        // view in the window has focus, because that view's window token is needed.
        Activity activity = (Activity) mContext;
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 展现软键盘
     *
     * @param v view
     */
    public static void showKeyboard(View v) {
        InputMethodManager inputManager = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Focus is requested first because showSoftInput acts on the focused view; flag 0
            // makes it an explicit request.
            v.requestFocus();
            inputManager.showSoftInput(v, 0);
        }
    }


    /**
     * 强制隐藏软键盘
     *
     * @param v view
     */
    public static void hintKeyBoards(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened, unlike HIDE_NOT_ALWAYS in
            // closeInput.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 根据点击的位置判断是否隐藏软键盘
     *
     * @param v
     * @param ev
     * @return
     */
    public static boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        // Returns true only for an EditText touched outside its window bounds; null or any other
        // view gives false, and a touch on the edge counts as outside. ev's coordinates are
        // compared directly with window coordinates. Example: an EditText at (100, 200) sized 300
        // by 50 spans x 100–400 and y 200–250, so a touch at (50, 220) returns true.
        boolean result = false;
        if (null != v && v instanceof EditText) {
            EditText edit = (EditText) v;
            int[] location = {0, 0};
            edit.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + edit.getHeight();
            int right = left + edit.getWidth();
            if (!(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 将秒转换成 分 秒
     * @param second
     * @return
     */
    public static String secondConvertHourMinSecond(int second){
        // Whole hours are computed but only the minutes and seconds of the remainder are
        // formatted. For 3725, hour is 1, less is 125, min is 2 and s is 5, giving "02分05秒".
        int hour = second / 3600;
        int less = second % 3600;
        int min = less / 60;
        int s = less % 60;
        return String.format("%02d分%02d秒",min,s);
    }

}
