package com.bumptech.glide.request.OooOOOo;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 *  动画转换-渐变
 */
public class OooOo00 implements Oooo000<Drawable> {
    private final int OooO00o;
    private final boolean OooO0O0;

    public OooOo00(int duration, boolean isCrossFadeEnabled) {
        this.OooO00o = duration;
        this.OooO0O0 = isCrossFadeEnabled;
    }

    /**
     * Fades from the drawable now shown to the new one, installs the transition through the
     * adapter and returns true.
     */
    @Override
    public boolean OooO00o(Drawable current, Oooo000.OooO00o_2 adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        // 动画的前后的两张图
        if (previous == null) {
            // With nothing shown yet, fade in from transparent color 0, so TransitionDrawable
            // always gets two layers.
            previous = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previous, current});
        // When false, the first layer stays opaque under the new one instead of fading out.
        transitionDrawable.setCrossFadeEnabled(OooO0O0);
        transitionDrawable.startTransition(OooO00o);
        adapter.setDrawable(transitionDrawable);
        return true;
    }
}
