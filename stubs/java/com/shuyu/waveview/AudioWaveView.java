// Stand-in for AudioWaveView (com.shuyu.waveview): draws the recorder's recent sound levels as a wave while it records.
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.czt.mp3recorder.MP3Recorder;

import java.util.ArrayList;

public class AudioWaveView extends View {
    private static final long FRAME_DELAY = 50;
    private final ArrayList<Short> recList = new ArrayList<>();
    private final Paint wavePaint = new Paint();
    private final Paint reversePaint = new Paint();
    private final Paint basePaint = new Paint();
    private final float step;
    private MP3Recorder recorder;
    private boolean drawBase = true;
    private boolean drawReverse;
    private boolean dataReverse;
    private boolean pause;
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!pause) {
                invalidate();
            }
            if (recorder == null || recorder.isRecording()) {
                postDelayed(this, FRAME_DELAY);
            } else {
                running = false;
            }
        }
    };

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        step = getResources().getDisplayMetrics().density;
        wavePaint.setColor(Color.WHITE);
        reversePaint.setColor(Color.WHITE);
        basePaint.setColor(Color.WHITE);
        wavePaint.setStrokeWidth(step);
        reversePaint.setStrokeWidth(step);
        basePaint.setStrokeWidth(step);
    }

    public ArrayList<Short> getRecList() {
        return recList;
    }

    public void setBaseRecorder(MP3Recorder recorder) {
        this.recorder = recorder;
    }

    public void setChangeColor(int waveColor, int reverseColor, int baseColor) {
        wavePaint.setColor(waveColor);
        reversePaint.setColor(reverseColor);
        basePaint.setColor(baseColor);
        invalidate();
    }

    public void setDrawBase(boolean drawBase) {
        this.drawBase = drawBase;
    }

    /** also draws each level mirrored below the middle line */
    public void setDrawReverse(boolean drawReverse) {
        this.drawReverse = drawReverse;
    }

    /** newest level on the left instead of the right */
    public void setDataReverse(boolean dataReverse) {
        this.dataReverse = dataReverse;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void startView() {
        synchronized (recList) {
            recList.clear();
        }
        pause = false;
        running = true;
        removeCallbacks(frame);
        post(frame);
    }

    public void stopView() {
        running = false;
        removeCallbacks(frame);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        if (drawBase) {
            canvas.drawLine(0, middle, getWidth(), middle, basePaint);
        }
        Short[] levels;
        synchronized (recList) {
            levels = recList.toArray(new Short[0]);
        }
        for (int i = 0; i < levels.length; i++) {
            // i counts back from the newest level
            float offset = (levels.length - 1 - i) * step;
            float x = dataReverse ? offset : getWidth() - offset;
            float amplitude = levels[i] / (float) Short.MAX_VALUE * middle;
            canvas.drawLine(x, middle - amplitude, x, middle, wavePaint);
            if (drawReverse) {
                canvas.drawLine(x, middle, x, middle + amplitude, reversePaint);
            }
        }
    }
}
