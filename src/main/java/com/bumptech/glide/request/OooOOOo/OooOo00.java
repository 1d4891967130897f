/*
 * Cross-fades a new Drawable over whatever the target currently shows. It wraps both drawables in
 * a TransitionDrawable, starts it with the stored duration and hands it to the adapter.
 */
package com.bumptech.glide.request.OooOOOo;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.request.transition.Transition;

/**
 *  动画转换-渐变
 */
public class OooOo00 implements Transition<Drawable> {
    private final int duration;
    private final boolean isCrossFadeEnabled;

    public OooOo00(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable current, Transition.ViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        // 动画的前后的两张图
        if (previous == null) {
            // With nothing shown yet, the fade starts from a transparent color so the layer array
            // always has two entries.
            previous = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previous, current});
        transitionDrawable.setCrossFadeEnabled(isCrossFadeEnabled);
        transitionDrawable.startTransition(duration);
        adapter.setDrawable(transitionDrawable);
        // Returning true tells the caller that the adapter already received the drawable, so it
        // must not set the resource again.
        return true;
    }
}
