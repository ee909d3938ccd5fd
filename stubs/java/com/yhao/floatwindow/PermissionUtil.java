// Stand-in for FloatWindow (com.yhao.floatwindow) PermissionUtil: checks the draw-over-other-apps permission.
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

public class PermissionUtil {

    public static boolean hasPermission(Context context) {
        // Below Android 6.0 this stub reports the permission as held without checking, while
        // FloatWindow asks the system's overlay app-op.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean hasPermissionOnActivityResult(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Android 8.0 reports the new grant late, so try adding a window instead
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            View probe = new View(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSPARENT);
            try {
                windowManager.addView(probe, params);
                windowManager.removeView(probe);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return hasPermission(context);
    }
}
