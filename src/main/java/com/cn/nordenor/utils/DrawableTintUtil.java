/*
 * Tints a drawable with one color without touching other drawables that share its state. It clones
 * the drawable through its constant state, then wraps and mutates it with DrawableCompat before
 * applying the tint.
 */
package com.cn.nordenor.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableTintUtil {

    //复制一份Drawable并包装成可着色的实例
    private static Drawable copyDrawable(Drawable drawable){
        Drawable.ConstantState constantState = drawable.getConstantState();
        // With no constant state, the caller's own drawable is wrapped and mutated, so that
        // instance is the one tinted.
        if(constantState!=null){
            drawable = drawable.getConstantState().newDrawable();
        }
        return DrawableCompat.wrap(drawable).mutate();

    }

    /**
     * 动态修改Drawable的颜色值，返回一个新的实体
     */
    public static  Drawable tintDrawable(Drawable drawable,int color){
        Drawable wrappedDrawable = copyDrawable(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

}
