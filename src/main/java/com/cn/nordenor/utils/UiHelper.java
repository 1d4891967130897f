/*
 * Static view helpers: translation animations on X or Y by a dp distance, replacing a color's
 * alpha, checking whether an activity is alive, setting a PopupWindow flag by reflection,
 * formatting prices and shrinking the decimal part of a number string. The methods share no state
 * and can be called in any order. Each translation runs 500 ms with deceleration from a raw pixel
 * start to a dp distance converted to pixels, and returns a fixed boolean per direction.
 */
package com.cn.nordenor.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

public class UiHelper {
    /**
     * Animates translationY from from pixels to minus distance dp, moving the view up; it always
     * returns true.
     */
    public static boolean translateYNegative(Context context, int from, int distance, final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat((float) from, (float) (-com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, distance)));
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY(((Float) animation.getAnimatedValue()).floatValue());
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
        return true;
    }

    public static int withAlpha(int color, float alpha) {
        // alpha is taken on a 0 to 1 scale and truncated: 0.5 gives 127. The color's own alpha is
        // discarded; only its red, green and blue are kept.
        int alphaValue = (int) (255.0F * alpha);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alphaValue, red, green, blue);
    }

    /**
     * Null returns false. From API 17, only a finishing and destroyed activity returns false;
     * every other case returns true. Below API 17, the result is simply not finishing. The result
     * is a boxed Boolean.
     */
    public static Boolean isActivityAlive(Activity activity) {
        Boolean flag = false;
        if (activity == null) {
            return flag;
        }
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            if ((activity.isFinishing()) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)) {
                if (activity.isDestroyed()) {
                    return false;
                } else {
                    flag = true;
                }
            }
            return true;
        } else
            flag = !activity.isFinishing();
        return flag;
    }

    public static void setLayoutInScreen(PopupWindow window, boolean value) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // From API 21 on, the private mLayoutInScreen field is set by reflection. A
                // missing field or denied access is printed and ignored, and below API 21 nothing
                // happens.
                Field f = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                f.setAccessible(true);
                f.set(window, value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    public static String formatPrice(double value) {

        // Uses default locale symbols and two fixed places: 7 gives "7.00".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(value);

    }

    /**
     * Everything from the first dot on is scaled by size.
     */
    public static SpannableString spanDecimalPart( String num, float size) {
        SpannableString spannableString = new SpannableString(num);
        // With size 0.5, "12.50" keeps "12" at full size and draws ".50" at half size; a string
        // without a dot is returned unstyled.
        if (num.contains(".")) {
            spannableString.setSpan(new RelativeSizeSpan(size), num.indexOf("."), num.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;

    }

    public static SpannableString spanDecimalPartSmall(String num) {
        SpannableString spannableString = new SpannableString(num);
        if (num.contains(".")) {
            // Fixed at 60%: "9.99" draws ".99" at 0.6 of the size of "9".
            spannableString.setSpan(new RelativeSizeSpan(0.6f), num.indexOf("."), num.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }


    public static boolean translateYPositive(Context context, int from, int distance, final View view) {
        // Moves the view down from from pixels to distance dp; it always returns false.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat((float) from, (float) com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, distance));
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
        return false;
    }


    public static boolean translateXPositive(Context context, int from, int distance, final View view) {
        // Moves the view right along X from from pixels to distance dp; it always returns false.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat((float) from, (float) com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, distance));
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
        return false;
    }


    public static boolean translateXNegative(Context context, int from, int distance, final View view) {
        // Moves the view left along X to minus distance dp; it always returns true.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat((float) from, (float) (-com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, distance)));
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
        return true;
    }
}
