/*
 * Static helpers for formatting prices and numbers, sizing text spans, animating view width,
 * height, translation and rotation, building file names and paths, checking parses, checking
 * activity state, gating on login and reading assets. The formatting helpers feed one another:
 * formatMoney rounds through roundTwoDecimals, formats to two places, then trims zeros with
 * trimTrailingZeros. The span builders format through formatPrice and assemble the result with
 * SpanTextBuilder. The mutable static fields chatType and userType are shared state that
 * getTypeName reads on every call.
 */
package com.cn.nordenor.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

import com.cn.nordenor.activity.LoginActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * Public and mutable. getTypeName compares against their current values, and if the two were
     * ever equal, "user" would win.
     */
    public static int chatType = 1;
    public static int userType = 5;

    /**
     * The prefix is drawn at textSize (sp), the price after it at smallTextSize scaled to 70%,
     * bold if asked.
     */
    public static SpannableStringBuilder buildPriceSpan(Context context, String prefix, double value, int textSize, int smallTextSize, boolean bold) {
        // smallTextSize passes through an sp-to-px-to-sp conversion before use, whereas
        // buildYuanPriceSpan passes it straight through.
        return SpanTextBuilder.of(context, prefix)
                .setTextSize(textSize)
                .append(formatPrice(value)).setSpan(new RelativeSizeSpan(0.7f))
                .setTextSize(com.qmuiteam.qmui.util.QMUIDisplayHelper.px2sp(context,
                        com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, smallTextSize)))
                .setBold(bold)
                .build();
    }

    public static void animateWidth(final View view, int ms, int startWidth, int endWidth, Animator.AnimatorListener animatorListener) {
        // A null view or a negative width does nothing at all, so the listener is never called.
        if (view != null && startWidth >= 0 && endWidth >= 0) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(startWidth, endWidth);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Each frame writes the animated int into the width and reassigns the params
                    // so the view is laid out again.
                    layoutParams.width = ((Integer) animation.getAnimatedValue()).intValue();
                    view.setLayoutParams(layoutParams);
                }
            });
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            if (animatorListener != null) {
                valueAnimator.addListener(animatorListener);
            }
            valueAnimator.setDuration((long) ms);
            valueAnimator.start();
        }
    }

    public static void collapseView(final View view) {
        view.measure(-1, -2);
        // The measured height is the starting height that shrinks toward zero.
        final int measuredHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                // On the last frame the view is hidden instead of set to height 0; its layout
                // height stays at the last intermediate value until expandView resets it.
                if (interpolatedTime == 1.0f) {
                    view.setVisibility(View.GONE);
                    return;
                }
                // Height shrinks linearly with progress: 200 px at interpolatedTime = 0.25 gives 150.
                view.getLayoutParams().height = measuredHeight - ((int) (((float) measuredHeight) * interpolatedTime));
                view.requestLayout();
            }
        };
        animation.setDuration(300);
        animation.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        view.startAnimation(animation);
    }

    public static void expandView(final View view) {
        view.measure(-1, -2);
        final int measuredHeight = view.getMeasuredHeight();
        // Height is set to 0 and the view made visible before animating, so it grows from nothing
        // rather than flashing at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                if (interpolatedTime == 1.0f) {
                    // The last frame restores WRAP_CONTENT, so later content changes can resize
                    // the view instead of leaving it fixed at the measured height.
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // Grows linearly: 200 px at interpolatedTime = 0.5 gives 100.
                    view.getLayoutParams().height = (int) (interpolatedTime * measuredHeight);
                }
                view.requestLayout();
            }
        };
        animation.setDuration(300);
        animation.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        view.startAnimation(animation);
    }

    public static double roundTwoDecimals(double d) {
        // US symbols keep the dot as the decimal separator so parseDouble can read the result
        // back. For example, 3.14159 formats as "3.14" and parses to 3.14.
        DecimalFormat twoDForm = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return Double.parseDouble(twoDForm.format(d));
    }

    public static SpannableString spanDecimalPart(String num) {
        SpannableString spannableString = new SpannableString(num);
        if (num.contains(".")) {
            // Everything from the first dot on is drawn at 70%, such as ".50" in "12.50".
            spannableString.setSpan(new RelativeSizeSpan(0.7f), num.indexOf("."), num.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    public static String formatPrice(double value) {
        // Uses the default locale's symbols and always shows two places: 5 gives "5.00" and 0.5
        // gives "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(value);
    }

    public static String createVideoFilePath(Context context) {
        File externalFilesDir = context.getExternalFilesDir((String) null);
        // Returns null when the external files directory is unavailable.
        if (externalFilesDir == null) {
            return null;
        }
        String dirPath = externalFilesDir + File.separator + "cdrtmp";
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Time is cut to whole seconds and turned back into milliseconds by appending "000", so
        // the name carries the time to the second. Calls within the same second return the same
        // path.
        String seconds = String.valueOf(System.currentTimeMillis() / 1000);
        String fileName = String.format("CDVideo_%s.mp4", new Object[]{new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(Long.valueOf(seconds + "000").longValue()))});
        return new StringBuilder().append(file).append("/").append(fileName).toString();
    }

    /**
     * Same layout with a "¥ " prefix, and smallTextSize is used directly.
     */
    public static SpannableStringBuilder buildYuanPriceSpan(Context context, double value, int textSize, int smallTextSize, boolean bold) {
        return SpanTextBuilder.of(context, "¥ ")
                .setTextSize(textSize)
                .append(formatPrice(value)).setSpan(new RelativeSizeSpan(0.7f))
                .setTextSize(smallTextSize)
                .setBold(bold)
                .build();
    }

    /**
     * Same layout as buildYuanPriceSpan with a caller-supplied prefix and text instead of a
     * formatted price.
     */
    public static SpannableStringBuilder buildTextSpan(Context context, String prefix, String text, int textSize, int smallTextSize, boolean bold) {
        return SpanTextBuilder.of(context, prefix)
                .setTextSize(textSize)
                .append(text).setSpan(new RelativeSizeSpan(0.7f))
                .setTextSize(smallTextSize)
                .setBold(bold)
                .build();
    }

    public static String getTypeName(int type) {
        if (type == userType) {
            return "user";
        }
        if (type == chatType) {
            return "chat";
        }
        return "";
    }

    public static String formatMoney(double amount) {
        // Rounds to two places, formats and strips zeros: 12.5 gives "12.50" and then "12.5",
        // while 3.0 gives "3.00" and then "3". Any exception yields "--".
        double amount1 = roundTwoDecimals(amount);
        double v = amount1 - ((double) ((int) amount1));
        try {
            if (v == 0.0d) {
                return trimTrailingZeros("" + new DecimalFormat("#0.00").format(amount1));
            }
            return trimTrailingZeros("" + new DecimalFormat("#0.00").format(amount1));
        } catch (Exception e) {
            return "--";
        }
    }


    public static String buildFileName(String folder, long timeMs, int rand, String suffix) {
        // Parts are concatenated with no separator between time and random number: folder "x",
        // time 1000, rand 1234 and suffix "png" give "x/a10001234.png".
        return folder + "/a" + timeMs + rand + "." + suffix;
    }

    public static String getImageSuffix(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //不去真的解析图片，只是获取图片的头部信息
        options.inJustDecodeBounds = true;
        // Only the header is read, so no bitmap is allocated; a file that cannot be decoded leaves
        // outMimeType empty and the suffix falls back to "png".
        BitmapFactory.decodeFile(imagePath, options);
        //拿到图片的格式
        String type = options.outMimeType;
        //outMimeType获取的格式是image/jpeg，其实我们只要jpeg后面那一段
        type = TextUtils.isEmpty(type) ? "png" : type.substring(6, type.length());
        LogUtil.printLongLog("图片格式", "suffix：" + type);
        return type;
    }

    public static int randomFourDigit() {
        // Math.random() is in [0,1), so the value runs from 1000 to 9999. For example, 0.5 gives
        // 5.5 * 1000 = 5500.
        return (int) ((Math.random() * 9 + 1) * 1000);
    }

    public static long getCurrentTime() {
        Date date = new Date();
        return date.getTime();
    }

    public static boolean isDouble(String str) {
        // Any parse failure, including a null argument, returns false. Forms Double.valueOf
        // accepts, such as "1e3" or "NaN", count as doubles.
        try {
            Double.valueOf(str).doubleValue();
            return true;
        } catch (Exception e) {
        }
        return false;
    }


    public static boolean isActivityDestroyed(Activity activity) {
        // Null, finishing or, from API 17 on, destroyed all count as destroyed; below API 17 only
        // finishing is checked.
        if (activity == null) return true;
        if (activity.isFinishing()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed();
        }
        return false;
    }


    public static boolean checkLoginOrRedirect(Context context, int requestCode) {
        // A non-empty stored user id counts as logged in. Otherwise the login screen opens with
        // requestCode and true, and false is returned.
        boolean isLogin = !TextUtils.isEmpty(UserPrefs.getUserId());
        if (!isLogin) {
            context.startActivity(LoginActivity.createIntent(context, requestCode, true));
        }
        return isLogin;
    }


    public static void startActivityWithTransition(Activity activity, Intent intent, Pair<View, String>... sharedElements) {
        // Each pair links a view to its transition name for the shared-element animation.
        Bundle option = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements).toBundle();
        activity.startActivity(intent, option);
    }


    public static String readAssetFile(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        InputStream stream = null;
        BufferedReader br = null;
        try {
            stream = context.getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(stream, "utf-8"));
            String line = null;
            // readLine drops line breaks, so the lines are joined with no separator: "a\nb"
            // becomes "ab". On an IO error, whatever was read so far is returned, possibly empty.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static boolean isInteger(String str) {
        // "1.0", null and values beyond int range all return false.
        try {
            Integer.valueOf(str).intValue();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean translateYPositive(Context context, int from, int distance, final View view) {
        // from is used as raw pixels, while distance is converted from dp. The view moves down
        // over 500 ms, and the method always returns false.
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

    public static boolean translateYNegative(Context context, int from, int distance, final View view) {
        // Same as translateYPositive but toward minus distance in dp, moving the view up; it
        // always returns true.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat((float) from, (float) (-com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, distance)));
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY(((Float) animation.getAnimatedValue()).floatValue());
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
        return true;
    }

    public static String trimTrailingZeros(String number) {
        String trimmed;
        // Zeros are trimmed only when a dot follows at least one digit; without this check, "100"
        // would lose its zeros. "12.500" becomes "12.5", "3.00" becomes "3." and then "3", and
        // ".50" is left unchanged.
        if (number.indexOf(".") > 0) {
            //正则表达
            trimmed = number.replaceAll("0+?$", "");
            trimmed = trimmed.replaceAll("[.]$", "");
        } else {
            trimmed = number;
        }
        return trimmed;
    }


    public static void rotateView(int from, int to, View view, int duration) {
        // Rotates about the view's centre. setFillAfter keeps the final angle.
        RotateAnimation ra = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setFillAfter(true);
        ra.setDuration((long) duration);
        view.startAnimation(ra);
    }
}
