// Stand-in for FloatWindow (com.yhao.floatwindow): puts one view in a draggable overlay window and shows or hides it.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class FloatWindow {
    private static FloatWindow instance;

    private final Builder builder;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean added;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindow get() {
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.remove();
            instance = null;
        }
    }

    private FloatWindow(Builder builder) {
        this.builder = builder;
        windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = builder.width;
        params.height = builder.height;
        params.x = builder.x;
        params.y = builder.y;
        if (builder.moveType == MoveType.slide) {
            builder.view.setOnTouchListener(new DragListener());
        }
    }

    public void show() {
        if (!added) {
            // Without the overlay permission, this stub fails at once through onFail. The library
            // first opens its own permission request and then reports the user's answer.
            if (!PermissionUtil.hasPermission(builder.context)) {
                if (builder.permissionListener != null) {
                    builder.permissionListener.onFail();
                }
                return;
            }
            try {
                windowManager.addView(builder.view, params);
            } catch (RuntimeException e) {
                if (builder.permissionListener != null) {
                    builder.permissionListener.onFail();
                }
                return;
            }
            added = true;
            if (builder.permissionListener != null) {
                builder.permissionListener.onSuccess();
            }
        }
        builder.view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        builder.view.setVisibility(View.INVISIBLE);
    }

    private void remove() {
        if (added) {
            windowManager.removeView(builder.view);
            added = false;
        }
    }

    private void slideToEdge() {
        DisplayMetrics metrics = builder.context.getResources().getDisplayMetrics();
        int viewWidth = builder.view.getWidth();
        int target = params.x + viewWidth / 2 < metrics.widthPixels / 2
                ? builder.slideLeftMargin : metrics.widthPixels - viewWidth - builder.slideRightMargin;
        ValueAnimator animator = ValueAnimator.ofInt(params.x, target);
        animator.setDuration(builder.moveDuration);
        if (builder.moveInterpolator != null) {
            animator.setInterpolator(builder.moveInterpolator);
        }
        animator.addUpdateListener(animation -> {
            params.x = (int) animation.getAnimatedValue();
            if (added) {
                windowManager.updateViewLayout(builder.view, params);
            }
        });
        animator.start();
    }

    private class DragListener implements View.OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(builder.context).getScaledTouchSlop();
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging && added) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(builder.view, params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        slideToEdge();
                        return true;
                    }
                    break;
            }
            return dragging;
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int moveType;
        private int slideLeftMargin;
        private int slideRightMargin;
        private long moveDuration = 300;
        private TimeInterpolator moveInterpolator;
        private PermissionListener permissionListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int screenType, float ratio) {
            width = share(screenType, ratio);
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            height = share(screenType, ratio);
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            x = share(screenType, ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            y = share(screenType, ratio);
            return this;
        }

        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        public Builder setPermissionListener(PermissionListener permissionListener) {
            this.permissionListener = permissionListener;
            return this;
        }

        /**
         * The argument is ignored here. In the library, false hides the window while the app is in
         * the background.
         */
        public Builder setDesktopShow(boolean desktopShow) {
            // the overlay window always stays over other apps as well
            return this;
        }

        public void build() {
            // Building again removes the one window held here and replaces it. The library instead
            // keeps windows by tag and throws when a window with the same tag already exists.
            destroy();
            instance = new FloatWindow(this);
        }

        private int share(int screenType, float ratio) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return (int) ((screenType == Screen.width ? metrics.widthPixels : metrics.heightPixels) * ratio);
        }
    }
}
