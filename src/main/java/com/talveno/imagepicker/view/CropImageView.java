/*
 * An ImageView that draws its image through one matrix the user changes by dragging one finger and
 * pinching, with a centered focus rectangle or circle outlined and the rest of the view masked.
 * onLayout sets the focus box and fits the image once per image or size change, guarded by
 * isInited, which the setters and setImageBitmap clear. The touch handlers add translations and
 * scales to that same matrix. getCropBitmap inverts it to find the focus box in bitmap pixels and
 * draws that area into a new bitmap of the requested size.
 */
package com.talveno.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可拖动、缩放图片的裁剪控件，焦点框以外半透明遮盖
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private Style mStyle = Style.RECTANGLE;
    private int mFocusWidth = 250;
    private int mFocusHeight = 250;
    private RectF mFocusRect = new RectF();
    private Matrix matrix = new Matrix();
    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mMaskPaint = new Paint();
    private Path mFocusPath = new Path();
    private ScaleGestureDetector mScaleDetector;
    /**
     * Last pointer position in view coordinates; each move pans by the difference from it.
     */
    private float lastX, lastY;
    /**
     * True once onLayout has fitted the current image; clearing it and requesting layout makes the
     * next layout refit and discard the user's pan and zoom.
     */
    private boolean isInited = false;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(2);
        mMaskPaint.setColor(0xAF000000);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the gesture's focal point keeps the spot between the fingers
                // fixed; postScale applies after any earlier pan already in the matrix.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setFocusStyle(Style style) {
        mStyle = style;
        invalidate();
    }

    public void setFocusWidth(int width) {
        mFocusWidth = width;
        isInited = false;
        requestLayout();
    }

    public void setFocusHeight(int height) {
        mFocusHeight = height;
        isInited = false;
        requestLayout();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        isInited = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || isInited) return;
        //焦点框不超过控件，图片缩放到恰好盖住焦点框并居中
        float fw = Math.min(mFocusWidth, getWidth());
        float fh = Math.min(mFocusHeight, getHeight());
        // A circle needs a square box, so it takes the shorter of the two sides.
        if (mStyle == Style.CIRCLE) fw = fh = Math.min(fw, fh);
        mFocusRect.set((getWidth() - fw) / 2, (getHeight() - fh) / 2, (getWidth() + fw) / 2, (getHeight() + fh) / 2);
        float scale = Math.max(fw / d.getIntrinsicWidth(), fh / d.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(matrix);
        isInited = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mFocusPath.reset();
        if (mStyle == Style.CIRCLE) {
            mFocusPath.addCircle(mFocusRect.centerX(), mFocusRect.centerY(), mFocusRect.width() / 2, Path.Direction.CCW);
        } else {
            mFocusPath.addRect(mFocusRect, Path.Direction.CCW);
        }
        Path mask = new Path();
        // Under EVEN_ODD the focus area lies inside both the full-view rectangle and the focus
        // path, so it is left unfilled and the mask gets a hole there.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addPath(mFocusPath);
        canvas.drawPath(mask, mMaskPaint);
        canvas.drawPath(mFocusPath, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so isInProgress below already reflects this event.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only single-finger moves outside a pinch pan; the last position is still updated
                // so the first pan after a pinch doesn't jump.
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to another pointer: if index 0 lifted it
                // uses index 1, otherwise index 0.
                int remain = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remain);
                lastY = event.getY(remain);
                break;
        }
        // Returning true claims the gesture so the following move events keep arriving here.
        return true;
    }

    /**
     * 取出焦点框内的图片，缩放到期望大小；圆形且不按矩形保存时，框外部分透明
     */
    public Bitmap getCropBitmap(int expectWidth, int expectHeight, boolean isSaveRectangle) {
        Drawable d = getDrawable();
        // Returns null for a drawable that isn't a bitmap or for a non-positive output size.
        if (!(d instanceof BitmapDrawable) || expectWidth <= 0 || expectHeight <= 0) return null;
        Bitmap source = ((BitmapDrawable) d).getBitmap();
        Matrix inverse = new Matrix();
        // The inverse takes view coordinates to bitmap pixels; with the fit from onLayout, focus x
        // 415..665 maps to (415-290)/0.5 = 250 up to 750.
        matrix.invert(inverse);
        RectF src = new RectF(mFocusRect);
        inverse.mapRect(src);
        Bitmap output = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF dst = new RectF(0, 0, expectWidth, expectHeight);
        // The opaque oval is drawn first and SRC_IN then keeps bitmap pixels only where the oval
        // is; everything else stays transparent, as a new ARGB_8888 bitmap starts cleared.
        if (mStyle == Style.CIRCLE && !isSaveRectangle) {
            canvas.drawOval(dst, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        Matrix m = new Matrix();
        // FILL stretches each axis separately, so an output size with another aspect ratio than
        // the focus box distorts the crop.
        m.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
        canvas.drawBitmap(source, m, paint);
        return output;
    }
}
