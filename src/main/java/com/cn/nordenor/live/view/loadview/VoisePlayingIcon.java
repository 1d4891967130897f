/*
 * Draws a row of rounded bars that rise and fall in a sine wave as a playing indicator. onLayout
 * creates one bar per configured count with random heights and works out the gap between bars. A
 * background WaveRunnable then rewrites every bar height each frame under a lock on the shared
 * bars list, and posts to refreshHandler so that invalidate and onDraw run on the view's thread.
 * startWave and stopWave only change the running flag the worker reads, while attaching and
 * detaching the view start and interrupt that worker.
 */
package com.cn.nordenor.live.view.loadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.cn.nordenor.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoisePlayingIcon extends View {
    private int barColor = Color.RED;
    private List<Bar> bars;
    private Paint paint;
    private int barCount;
    private float barSpacing;
    private float barWidth;
    /**
     * Left edge of the next bar during onDraw; it is reset to the left padding at the start of
     * every draw.
     */
    private float cursorX;
    /**
     * Baseline that all bars grow up from: the view height minus the bottom padding, set in
     * onLayout.
     */
    private float bottomY;
    /**
     * Read by the worker on each frame; while false, the phase stops and no redraws are posted, so
     * the bars keep their last heights.
     */
    private boolean running = false;
    private Thread animThread;
    private int frameDelay;

    public VoisePlayingIcon(Context context) {
        this(context, null);
        initPaint();
    }
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(barColor);
        bars = new ArrayList<>();
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults: color red, 4 bars, a frame delay of 40 ms (pointer_speed), bar width 5 (cut to
        // an int).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.voisePlayingIconAttr);
        barColor = typedArray.getColor(R.styleable.voisePlayingIconAttr_pointer_color, Color.RED);
        barCount = typedArray.getInt(R.styleable.voisePlayingIconAttr_pointer_num, 4);
        // A width of 5.8 becomes 5 dp before it is turned into pixels.
        barWidth = QMUIDisplayHelper.dp2px(getContext(), (int) typedArray.getFloat(R.styleable.voisePlayingIconAttr_pointer_width, 5));
        frameDelay = typedArray.getInt(R.styleable.voisePlayingIconAttr_pointer_speed, 40);
        initPaint();
        typedArray.recycle();
    }

    /**
     * The worker thread is created only once per attachment and is not ended here; later calls
     * only set running again.
     */
    public void startWave() {
        if (!running) {
            if (animThread == null) {
                animThread = new Thread(new WaveRunnable());
                animThread.start();
            }
            running = true;
        }
    }

    public void stopWave() {
        // The single invalidate redraws the bars at the heights the worker last wrote.
        running = false;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching drops the thread reference, so the worker is recreated here only if the wave
        // was playing.
        if (running && animThread == null) {
            animThread = new Thread(new WaveRunnable());
            animThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animThread != null) {
            // The interrupt wakes the worker from sleep and its catch returns, which ends the
            // thread; clearing the field lets startWave or the next attach create a new one.
            animThread.interrupt();
            animThread = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With 5 px bars and 26.67 px spacing, the second bar starts at padding + 31.67.
        cursorX = 0 + getPaddingLeft();
        for (int i = 0; i < bars.size(); i++) {
            canvas.drawRoundRect(new RectF(cursorX, bottomY - bars.get(i).getHeight(),
                    cursorX + barWidth, bottomY), 5, 5, paint);
            cursorX += barSpacing + barWidth;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bottomY = getHeight() - getPaddingBottom();
        Random random = new Random();
        synchronized (bars) {
            if (bars != null) {
                bars.clear();
            }
            for (int i = 0; i < barCount; i++) {
                // nextInt(10)+1 gives 1 to 10, so each bar starts at between 10% and 100% of the
                // height left after top and bottom padding.
                bars.add(new Bar((float) ((random.nextInt(10) + 1) * 0.1 *
                        (getHeight() - getPaddingBottom() - getPaddingTop()))));
            }
        }
        // spread the space left over by the bars evenly between them
        float availableSpace = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: content width 100 px and 4 bars of 5 px give (100 - 20) / 3 = 26.67 px between
        // neighbours, so the last bar ends at the right padding.
        barSpacing = (availableSpace - barCount * barWidth) / (barCount - 1);
    }

    public class WaveRunnable implements Runnable {
        @Override
        public void run() {
            float phase = 0;
            // In practice the loop ends when the thread is interrupted, which the catch below
            // turns into a return.
            while (phase < Integer.MAX_VALUE) {
                try {
                    synchronized (bars) {
                        for (int i = 0; i < bars.size(); i++) {
                            // Each bar's height is the content height times |sin(phase + i)|, so
                            // neighbouring bars are one radian apart; at phase 0, bar 0 gets 0 and
                            // bar 1 gets about 0.84 of the height.
                            bars.get(i).setHeight(
                                    (bottomY - getPaddingTop())
                                            * (float) Math.abs(Math.sin(phase + i)));
                        }
                    }
                    // Heights are written even while the wave is stopped, but with the phase
                    // frozen they are the same values.
                    Thread.sleep(frameDelay);
                    // the wave phase only advances while playing
                    if (running) {
                        // The handler runs the redraw on its own thread, not on this worker.
                        refreshHandler.sendEmptyMessage(0);
                        phase += 0.1;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * view.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
        }
    };

    /**
     * Height holder shared by the worker, which sets it, and onDraw, which reads it.
     */
    public class Bar {
        private float height;
        public Bar(float height) {
            this.height = height;
        }
        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
