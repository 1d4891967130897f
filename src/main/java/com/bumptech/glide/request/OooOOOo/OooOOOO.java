package com.bumptech.glide.request.OooOOOo;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 *  动画工厂-渐变
 */
public class OooOOOO implements Oooo0<Drawable> {
     /**
      * Transition duration in milliseconds. The builder defaults it to 300.
      */
     private final int OooO00o;
     private final boolean OooO0O0;
     private OooOo00 OooO0OO;
 
     protected OooOOOO(int duration, boolean isCrossFadeEnabled) {
         this.OooO00o = duration;
         this.OooO0O0 = isCrossFadeEnabled;
     }
 
     /**
      * Builds one OooOo00 on first use and reuses it for every load that does not come from the
      * memory cache.
      */
     private Oooo000<Drawable> OooO0O0() {
         if (OooO0OO == null) {
             OooO0OO = new OooOo00(OooO00o, OooO0O0);
         }
         return OooO0OO;
     }
 
     @Override
     public Oooo000<Drawable> OooO00o(DataSource dataSource, boolean isFirstResource) {
         // Images from the memory cache appear at once with no animation. Every other source gets
         // the shared cross-fade.
         return dataSource == DataSource.MEMORY_CACHE ? OooOo.<Drawable>OooO0O0() : OooO0O0();
     }
 
     /**
      * A builder class for creating new {@link OooOOOO}.
      */
     public static class OooO00o_2 {
         private final int OooO00o;
         private boolean OooO0O0;
 
         /**
          * Default duration is 300 ms.
          */
         public OooO00o_2() {
             this(300);
         }
 
         public OooO00o_2(int duration) {
             this.OooO00o = duration;
         }
 
         public OooOOOO OooO00o() {
             return new OooOOOO(OooO00o, OooO0O0);
         }
     }
 }
