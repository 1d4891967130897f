/*
 * Declares a transition on R that works through an adapter which reads and replaces the current
 * drawable.
 */
package com.bumptech.glide.request.OooOOOo;

import android.graphics.drawable.Drawable;

/**
 * 动画\设置占位图
 */
public interface Oooo000<R> {

  interface ViewAdapter {
     Drawable getCurrentDrawable();

     void setDrawable(Drawable drawable);
   }

   boolean transition(R current, ViewAdapter adapter);
 }
