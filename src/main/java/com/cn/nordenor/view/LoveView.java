/*
 * A RelativeLayout that watches its touch events for quick taps. A second press within 400 ms of
 * the previous one adds a heart image at the touch point that pops, tilts, rises and fades, then
 * removes itself. Every press also raises a tap counter and posts a check 400 ms later. That check
 * reports either a single tap or a double tap to the DouleClickCallBack and resets the counter.
 * The static helpers build the ObjectAnimators used by the heart animation. Events are always
 * passed on to the normal dispatch, so child views still receive them.
 */
package com.cn.nordenor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nordenor.chashangcheng.R;

import java.util.Random;

public class LoveView extends RelativeLayout {
    /**
     * One of these rotation angles, in degrees, is picked at random for each heart.
     */
    float num[] = new float[]{-30f, -20f, 0f, 20f, 30f};
    private Context mContext;
    /**
     * Starting at 0 makes the first press's time difference huge, so the first press never counts
     * as a double tap.
     */
    private long lastClickTime = 0;
    private long INTERVAL = 400;// 连击间隔时间
    private long TIMEOUT = 400;// 判断没有连击之后的时间
    private int clickCount = 0;
    /**
     * A no-argument Handler is bound to the looper of the thread that creates the view, where the
     * delayed tap checks run.
     */
    private Handler handler = new Handler();

    // 创建对象
    public LoveView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Fades the target's alpha linearly between the two values after waiting startDelay
     * milliseconds.
     */
    public static ObjectAnimator alpha(View target, float from, float to,
                                       long duration, long startDelay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha",
                new float[]{from, to});
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(startDelay);
        alpha.setDuration(duration);
        return alpha;
    }

    private void initView(Context context) {
        mContext = context;
    }

    /**
     * The interpolator returns its input unchanged, which makes the rotation linear. With one
     * value, the animation goes from the view's current rotation to that value.
     */
    public static ObjectAnimator rotation(View target, long duration,
                                          long startDelay, float... values) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(target, "rotation",
                values);
        rotation.setDuration(duration);
        rotation.setStartDelay(startDelay);
        rotation.setInterpolator(new TimeInterpolator() {
            // 返回的时候动画的位置
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });

        return rotation;
    }

    /***
     * 对外部的布局设置doubleclickListener
     */
    public void setDoubleClickListener(DouleClickCallBack douleClickCallBack) {
        this.douleClickCallBack = douleClickCallBack;
        // Replacing the handler means tap checks posted before this call stay on the old handler.
        handler = new Handler();
    }

    private DouleClickCallBack douleClickCallBack;

    public interface DouleClickCallBack {// 扩展双击的回调函数
        void oneClick();

        void doubleClick();
    }

    /**
     * The property name is passed in, so one helper serves both "scaleX" and "scaleY".
     */
    public static ObjectAnimator scale(View target, String scale, float from,
                                       float to, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, scale,
                new float[]{from, to});
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translationX(View target, float from,
                                              float to, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX",
                new float[]{from, to});
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    public static ObjectAnimator translationY(View target, float from,
                                              float to, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY",
                new float[]{from, to});
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获取当前时间
            final long currentTime = System.currentTimeMillis();
            // The gap is measured before lastClickTime is updated, so each press is compared with
            // the press just before it.
            long diff = currentTime - lastClickTime;
            lastClickTime = currentTime;
            if (diff < INTERVAL) {// 满足双击条件
                ImageView imageView = new ImageView(mContext);
                // The heart is 300 by 300 pixels. The margins centre it horizontally on the touch
                // and put its bottom edge at the touch: a touch at (500, 800) gives margins 350
                // and 500.
                LayoutParams layoutParams = new LayoutParams(300, 300);
                layoutParams.leftMargin = (int) (ev.getX()) - 150;
                layoutParams.topMargin = (int) (ev.getY()) - 300;
                imageView.setImageDrawable(getResources().getDrawable(
                        R.drawable.img_video_like_sel));// 动画资源
                imageView.setLayoutParams(layoutParams);
                addView(imageView);

                AnimatorSet set = new AnimatorSet();
                // All the animators start together and their delays set the order. From 0 to 100
                // ms the heart shrinks from 2x to 0.9x and fades in while jumping to its tilt.
                // From 150 to 200 ms it grows back to 1x. From 400 ms it rises 600 px over 800 ms,
                // fades out over 300 ms and grows to 3x over 700 ms, so the animation ends at 1200
                // ms.
                set.play(scale(imageView, "scaleX", 2f, 0.9f, 100, 0))
                        .with(scale(imageView, "scaleY", 2f, 0.9f, 100, 0))
                        .with(rotation(imageView, 0, 0, num[new Random()
                                .nextInt(num.length)]))
                        .with(alpha(imageView, 0f, 1f, 100, 0))
                        .with(scale(imageView, "scaleX", 0.9f, 1f, 50, 150))
                        .with(scale(imageView, "scaleY", 0.9f, 1f, 50, 150))
                        .with(translationY(imageView, 0f, -600f, 800, 400))
                        .with(alpha(imageView, 1f, 0f, 300, 400))
                        .with(scale(imageView, "scaleX", 1f, 3f, 700, 400))
                        .with(scale(imageView, "scaleY", 1f, 3f, 700, 400));
                set.start();
                // The listener is added after start but still fires, because the set ends 1200 ms
                // later. removeViewInLayout detaches the heart without requesting a new layout
                // pass.
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        removeViewInLayout(imageView);
                    }
                });
            }
            clickCount++;
            // Each press posts its own check, and the first one to run reports the result and
            // cancels the rest. For presses at 0 and 200 ms, the check at 400 ms sees a count of 2
            // and calls doubleClick, and the check due at 600 ms is dropped.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clickCount == 1) {
                        // 单击
                        if (douleClickCallBack != null)
                            douleClickCallBack.oneClick();
                    } else if (clickCount >= 2) {
                        // 双击
                        if (douleClickCallBack != null)
                            douleClickCallBack.doubleClick();
                    }
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }
            }, TIMEOUT);
        }
        // The super result is returned, so this view reads presses without consuming them.
        return super.dispatchTouchEvent(ev);
    }

    public LoveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

}
