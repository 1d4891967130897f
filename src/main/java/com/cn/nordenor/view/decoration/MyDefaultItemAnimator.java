/*
 * Item animator for RecyclerView whose single difference from DefaultItemAnimator is set once, in
 * the constructor.
 */
package com.cn.nordenor.view.decoration;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * DefaultItemAnimator without the change (cross-fade) animation, so rows refreshed with
 * notifyItemChanged do not flicker; adds, removes and moves still animate.
 */
public class MyDefaultItemAnimator extends DefaultItemAnimator {

    public MyDefaultItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
