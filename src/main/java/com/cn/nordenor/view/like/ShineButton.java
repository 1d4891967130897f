/*
 * Switches between the empty and the filled heart image by checked state. setChecked(checked,
 * true) also plays a short pop on the heart.
 */
package com.cn.nordenor.view.like;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import com.nordenor.chashangcheng.R;

/**
 * Like button: shows the filled heart when checked and the empty one otherwise. Checking it with
 * animation makes the heart pop (grow and settle back). Clicks are left to the owner, which calls
 * setChecked once the like has been recorded.
 */
public class ShineButton extends AppCompatImageView {
    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.img_video_like);
    }

    public void setChecked(boolean checked) {
        // The one-argument form never animates, which suits restoring a saved state, for example
        // when a list row is bound.
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean anim) {
        setImageResource(checked ? R.drawable.img_video_like_sel : R.drawable.img_video_like);
        // Only checking animates; unchecking just swaps the image back.
        if (anim && checked) {
            AnimatorSet pop = new AnimatorSet();
            // Both axes grow from 60% to full size over 400 ms. The overshoot interpolator with
            // tension 3 takes the heart past full size before it settles back to 1.
            pop.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 0.6f, 1f),
                    ObjectAnimator.ofFloat(this, "scaleY", 0.6f, 1f));
            pop.setInterpolator(new OvershootInterpolator(3f));
            pop.setDuration(400);
            pop.start();
        }
    }
}
