/*
 * Registers a fixed set of fifteen like pictures with its parent when it is built, and exposes
 * addHeart as the call that releases one.
 */
package com.cn.nordenor.live.view.like;

import android.content.Context;
import android.util.AttributeSet;

import com.nordenor.chashangcheng.R;

/**
 * Floating-likes area of the live room: each addHeart sends one like picture (picked at random
 * from the live like pictures) floating up from the bottom, as KsgLikeView does.
 */
public class TCHeartLayout extends KsgLikeView {
    /**
     * The fifteen drawables ic_live_pic_0 through ic_live_pic_14, handed to addLikeDrawables as
     * one Integer array.
     */
    private static final Integer[] HEART_DRAWABLES = {
            R.drawable.ic_live_pic_0, R.drawable.ic_live_pic_1, R.drawable.ic_live_pic_2, R.drawable.ic_live_pic_3,
            R.drawable.ic_live_pic_4, R.drawable.ic_live_pic_5, R.drawable.ic_live_pic_6, R.drawable.ic_live_pic_7,
            R.drawable.ic_live_pic_8, R.drawable.ic_live_pic_9, R.drawable.ic_live_pic_10, R.drawable.ic_live_pic_11,
            R.drawable.ic_live_pic_12, R.drawable.ic_live_pic_13, R.drawable.ic_live_pic_14};

    public TCHeartLayout(Context context) {
        // Delegating with null attrs means both constructors register the pictures.
        this(context, null);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLikeDrawables(HEART_DRAWABLES);
    }

    public void addHeart() {
        // Each call emits one picture, so call it once for each like received.
        emitLike();
    }
}
