/*
 * Picks a Glide transition for each loaded Drawable. build returns the shared no-animation
 * transition from OooOo when the image came from the memory cache. For any other source it returns
 * a cross-fade OooOo00, which is created on first use and then reused. The Builder passes a
 * duration, 300 ms unless one is given, together with its cross-fade flag.
 */
package com.bumptech.glide.request.OooOOOo;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 *  动画工厂-渐变
 */
public class OooOOOO implements TransitionFactory<Drawable> {
     private final int duration;
     private final boolean isCrossFadeEnabled;
     /**
      * Stays null until the first non-cache build, then holds the one instance that every later
      * non-cache build returns.
      */
     private OooOo00 resourceTransition;
 
     protected OooOOOO(int duration, boolean isCrossFadeEnabled) {
         this.duration = duration;
         this.isCrossFadeEnabled = isCrossFadeEnabled;
     }
 
     private Transition<Drawable> getResourceTransition() {
         if (resourceTransition == null) {
             resourceTransition = new OooOo00(duration, isCrossFadeEnabled);
         }
         return resourceTransition;
     }
 
     @Override
     public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
         // Memory-cache hits appear at once with no fade, while every other source, disk cache
         // included, fades in; isFirstResource plays no part in the choice.
         return dataSource == DataSource.MEMORY_CACHE ? OooOo.<Drawable>get() : getResourceTransition();
     }
 
     /**
      * A builder class for creating new {@link OooOOOO}.
      */
     public static class Builder {
         private final int durationMillis;
         private boolean isCrossFadeEnabled;
 
         public Builder() {
             this(300);
         }
 
         public Builder(int duration) {
             this.durationMillis = duration;
         }
 
         public OooOOOO build() {
             return new OooOOOO(durationMillis, isCrossFadeEnabled);
         }
     }
 }
