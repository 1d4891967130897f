/*
 * Measures time against SystemClock.elapsedRealtime, so wall-clock changes do not move the end.
 * start records the end time and posts a tick. Each tick recomputes the time left from that end
 * time and schedules the next tick at the next whole-second boundary. The running flag and
 * removeCallbacks keep only one chain of ticks alive, including across detaching and reattaching.
 */
package com.cn.nordenor.view.CountdownView;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import java.util.Locale;

/**
 * Countdown display: start(millis) shows the time left as "HH:mm:ss" (with "N天 " in front while
 * a day or more is left) and counts down each second until it reaches zero and stops.
 */
public class CountdownView extends AppCompatTextView {
    private static final long INTERVAL = 1000;

    private long endElapsed;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long remain = endElapsed - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                running = false;
                allShowZero();
                return;
            }
            showTime(remain);
            // Waiting remain % 1000 ms makes the next tick land just as the rounded-up seconds
            // drop: with 2500 ms left it shows 3 and ticks after 500 ms, then every 1000 ms.
            postDelayed(this, Math.min(INTERVAL, remain % INTERVAL == 0 ? INTERVAL : remain % INTERVAL));
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        allShowZero();
    }

    /** Counts down from millis; zero or less shows all zeros at once. */
    public void start(long millis) {
        // Cancels any earlier chain, so repeated start calls never run two tick loops.
        removeCallbacks(tick);
        if (millis <= 0) {
            running = false;
            allShowZero();
            return;
        }
        endElapsed = SystemClock.elapsedRealtime() + millis;
        running = true;
        showTime(millis);
        postDelayed(tick, millis % INTERVAL == 0 ? INTERVAL : millis % INTERVAL);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public void allShowZero() {
        setText("00:00:00");
    }

    private void showTime(long millis) {
        // Rounds up so a part second still shows: 1 ms left shows 00:00:01, and 90061000 ms gives
        // 1天 01:01:01.
        long seconds = (millis + INTERVAL - 1) / INTERVAL;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        setText(days > 0 ? days + "天 " + time : time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // running stays true while detached, so reattaching resumes from the stored end time with
        // the time spent off screen already counted.
        if (running) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
