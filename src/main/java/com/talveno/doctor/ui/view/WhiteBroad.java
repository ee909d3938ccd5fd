/*
 * A freehand drawing surface: strokes are painted into an off-screen bitmap sized to the view, and
 * onDraw copies that bitmap to the screen. A touch-down starts a path, each move extends it and
 * repaints it into the bitmap, and lifting resets it. clean wipes the bitmap, and getmBitmap
 * returns the drawing only after something has been drawn.
 */
package com.talveno.doctor.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触屏设计规则：
 * 某一个事件<down><...><move><...><up>为一个完整的事件，<......>表示允许多次的调用该事件
 * --如果onTouchEvent(ACTION_DOWN)返回false，则后续的事件(move&up)不会被调用
 * --同理，如果在move事件中返回false，则后续的事件也不会被调用
 * --如果在down事件中，返回true，则后续事件都会被调用
 * --如果在一些事件中返回super.ontouchevent(event)会调用默认的ontounchevent中的事件进行处理
 */

public class WhiteBroad extends View {
    private Bitmap mBitmap;
    private Canvas mCanvas;         //画布
    private Paint mPaint;            //画笔
    private float mX, mY;
    private Path mPath;
    private int bgColor = 0xFFFFFFFF; //背景颜色

    /**
     * True until a move draws into the bitmap and set back by clean; getmBitmap depends on it.
     */
    private boolean isClean = true;

    public WhiteBroad(Context context) {
        this(context, null);
    }

    public void setShowNoticeListener(ShowNoticeListener showNoticeListener) {
        this.showNoticeListener = showNoticeListener;
    }

    private ShowNoticeListener showNoticeListener;

    public WhiteBroad(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteBroad(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPath = new Path();
        setFocusable(true);
        setFocusableInTouchMode(true);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);   //画笔初始化，抗锯齿适用于所有的绘制处理
        mPaint.setDither(true); //设置防抖动，主要是为图像设置
        mPaint.setStyle(Paint.Style.STROKE);    //样式：空心
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);   //类似笔尖，圆头
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.BLACK);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change, so strokes drawn before a resize are lost. mBitmap and
        // mCanvas stay null until the view first gets a size, so drawing and clean need layout to
        // have happened.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);     //rgb_565 每个像素点占16bit
        mCanvas = new Canvas(mBitmap);          // 所有的图形绘制在Bitmap上，当刷新的时候，
        // 将Bitmap绘制出来

        mCanvas.drawColor(bgColor);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(bgColor);


        canvas.drawBitmap(mBitmap, 0, 0, mPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (showNoticeListener != null) {
                    showNoticeListener.isShowNotice(false);
                }
                touchStart(x, y);
                invalidate(); //触发onDraw重绘
                break;

            case MotionEvent.ACTION_MOVE:
                // Each move draws into the bitmap from the last point to the new one, so only a
                // move marks the board as drawn on.
                touchMove(mX, mY, x, y);
                isClean = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp(x, y);
                invalidate();
                break;

        }
        // Returning true for every action, down included, keeps the move and up events of the
        // gesture coming to this view.
        return true;
    }

    /**
     * The path is not reset between moves, so each call adds a straight segment from (prex, prey)
     * to (x, y) and redraws the whole stroke since touch-down onto the bitmap.
     */
    private void touchMove(float prex, float prey, float x, float y) {

        mPath.moveTo(prex, prey);     //起始画路线
        mPath.quadTo(prex, prey, x, y); //圆滑度
        mX = x;
        mY = y;
        mCanvas.drawPath(mPath, mPaint);//画线


    }

    /**
     * Clears only the path; the finished stroke stays in the bitmap.
     */
    private void touchUp(float x, float y) {
        mPath.reset();

    }

    public interface ShowNoticeListener {
        public void isShowNotice(boolean isShow);
    }

    /**
     * Records the start point only; nothing is drawn until a move arrives, so a plain tap leaves
     * no mark.
     */
    private void touchStart(float x, float y) {
        mPath.reset(); //清除之前的轨迹
        mPath.moveTo(x, y);
        mX = x;
        mY = y;

    }

    /**
     * Paints the background over the whole bitmap, which erases every stroke, so getmBitmap
     * returns null until the next move.
     */
    public void clean() {
        if (showNoticeListener != null) {
            showNoticeListener.isShowNotice(true);
        }
        mCanvas.drawColor(bgColor);
        mPath.reset();
        isClean = true;
        invalidate();
    }

    /**
     * Returns the live bitmap itself, so later strokes or clean change what the caller holds.
     */
    public Bitmap getmBitmap() {
        if (!isClean) {
            if (mBitmap != null) {
                return mBitmap;
            }
        }
        return null;
    }

}
