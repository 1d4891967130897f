/*
 * A FrameLayout that owns one indeterminate ProgressBar centred inside it. show and hide change
 * only that bar's visibility, so the LoadingView itself stays laid out and visible.
 */
package com.cn.nordenor.live.view.loadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Spinner shown over the live video while the stream connects: show starts it spinning, hide
 * stops it.
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Starts GONE, so nothing spins until show is called.
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(GONE);
    }
}
