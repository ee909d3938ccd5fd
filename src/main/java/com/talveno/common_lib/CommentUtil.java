/*
 * Static helpers shared across screens. They cover a toast that replaces the previous one,
 * null-tolerant empty and equality checks, screen and system-bar metrics, device and app identity
 * strings, and a Wi-Fi check. Further helpers control the soft keyboard, build intents for dialing
 * the service number, the app's settings page and plain activity launches, set up video autoplay
 * and format time with zero padding. Only showSingleToast keeps state between calls, in the static
 * toast field. secToTime builds on getDisPlayNumber, and the two bar-height getters share one
 * resource lookup.
 */
package com.talveno.common_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.talveno.doctor.utils.Utils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.MyVideoInterface;

import java.util.Collection;

public class CommentUtil {

    // 客服电话
    public static final String CUSTOM_TEL = "4000000000";

    /**
     * Last toast shown, kept so the next showSingleToast can cancel it before showing a new one;
     * being static, it is shared by every caller.
     */
    private static Toast toast;

    /**
     * 只显示一个Toast, 新的内容替换旧的
     */
    public static void showSingleToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // Built from the application context, so the toast held in the static field references no
        // Activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEquals(String a, String b) {
        // Two nulls count as equal, a null and a non-null do not, otherwise String.equals decides.
        return a == null ? b == null : a.equals(b);
    }

    public static float dpToPx(Context context, int dp) {
        // The result is dp scaled by the display density and is not rounded, e.g. 16 dp on a
        // density of 3.0 gives 48.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getDimensionPixelSize(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getDimensionPixelSize(context, "navigation_bar_height");
    }

    private static int getDimensionPixelSize(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // The name is looked up among the platform's own "android" dimen resources; an id of 0
        // means it is not defined there, and 0 px is returned.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, an empty version string is returned
            // instead of the exception.
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 是否连接WIFI
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network (nothing connected) gives false, and so does a connected network
        // of any type other than Wi-Fi, such as mobile data.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void closeInput(Activity activity) {
        Utils.closeInput(activity);
    }

    public static void showInput(EditText editText, Context context) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void callCustomTel(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + CUSTOM_TEL));
        // NEW_TASK lets this start from a non-Activity context; ACTION_DIAL only opens the dialer
        // with the number filled in and does not place the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开应用的权限设置页
     */
    public static void openSettingPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 设置视频并自动播放
     */
    public static void autoPlayVideo(JCVideoPlayerStandard player, String url, String title, MyVideoInterface videoInterface) {
        player.setUp(url, JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, title);
        player.setVideoInterface(videoInterface);
        player.startVideo();
    }

    /**
     * 个位数前补0
     */
    public static String getDisPlayNumber(int number) {
        // Only values below 10 are padded: 7 gives "07", while 12 gives "12" and 125 gives "125".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public static Spanned htmlToText(String html) {
        // A null html is turned into an empty string before Html.fromHtml sees it.
        return Html.fromHtml(html == null ? "" : html);
    }

    /**
     * 秒数转为 时:分:秒 (不足一小时为 分:秒)
     */
    public static String secToTime(int time) {
        // Trace for 3725 s: hour 1, minute 3725 % 3600 / 60 = 2, second 5, giving "01:02:05"; for
        // 125 s hour is 0, so only "02:05" is returned.
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        String ms = getDisPlayNumber(minute) + ":" + getDisPlayNumber(second);
        return hour > 0 ? getDisPlayNumber(hour) + ":" + ms : ms;
    }
}
