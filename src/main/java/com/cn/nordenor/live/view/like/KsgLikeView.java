/*
 * Shows floating like icons. Its attributes pick a default drawable and the two durations, and the
 * decoded drawable's size fixes every icon's layout params. Each emitted ImageView is handed to
 * HeartAnimator, which adds, animates and removes it. Icons are picked at random from drawables
 * registered through addLikeDrawables, so that call must come before any emit. emitLike shows one
 * icon; between startEmitting and stopEmitting, one icon is shown every 500 ms on the main looper.
 */
package com.cn.nordenor.live.view.like;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nordenor.chashangcheng.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KsgLikeView extends RelativeLayout {

    private final String className = KsgLikeView.class.getName();

    private HeartAnimator heartAnimator;
    private List<Integer> likeDrawables;

    private Handler handler = new Handler(Looper.getMainLooper());

    private RelativeLayout.LayoutParams itemLayoutParams;

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int resourceId, scaleAlphaDuration, bezierDuration;

        // Recycled right after reading, since the needed values are copied into locals.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.cn.nordenor.R.styleable.KsgLikeView);
        // The scale/alpha duration defaults to 1500 ms, the float duration to 4500 ms. A value of -1
        // means the drawable is unset.
        resourceId = typedArray.getResourceId(com.cn.nordenor.R.styleable.KsgLikeView_ksg_default_image, -1);
        scaleAlphaDuration = typedArray.getInteger(com.cn.nordenor.R.styleable.KsgLikeView_ksg_enter_duration, 1500);
        bezierDuration = typedArray.getInteger(com.cn.nordenor.R.styleable.KsgLikeView_ksg_curve_duration, 4500);
        typedArray.recycle();

        initAnimation(resourceId, scaleAlphaDuration, bezierDuration);
    }

    private void initAnimation(int resourceId, int scaleAlphaDuration, int bezierDuration) {
        likeDrawables = new ArrayList<>();
        if (resourceId == -1) {
            // Falls back to a bundled drawable when the attribute is absent.
            resourceId = R.drawable.ic_live_pic_0;
        }

        // Decoded only to learn its intrinsic size; every emitted icon gets its own image but is
        // laid out at this size.
        Drawable drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), resourceId));
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        itemLayoutParams = new RelativeLayout.LayoutParams(drawableWidth, drawableHeight);
        // Centered at the bottom, matching the float start point HeartAnimator computes.
        itemLayoutParams.addRule(CENTER_HORIZONTAL);
        itemLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        heartAnimator = new HeartAnimator(scaleAlphaDuration, bezierDuration);
        heartAnimator.setDrawableSize(drawableWidth, drawableHeight);
    }

    Runnable emitRunnable = new Runnable() {
        @Override
        public void run() {
            emitLike();
            // Re-posts itself, so emitting continues until stopEmitting removes the pending
            // callback; a second startEmitting queues another chain, and removeCallbacks clears
            // both since they share this runnable.
            handler.postDelayed(this, 500);
        }
    };

    public void startEmitting() {
        handler.postDelayed(emitRunnable, 500);
    }

    public void stopEmitting() {
        if (handler != null) {
            handler.removeCallbacks(emitRunnable);
        }
    }

    public void emitLike() {
        ImageView item = new ImageView(getContext());
        // nextInt throws on an empty list, so at least one drawable must be registered first.
        int drawableIndex = Math.abs(heartAnimator.random.nextInt(likeDrawables.size()));
        item.setImageResource(likeDrawables.get(drawableIndex));
        heartAnimator.addAndAnimate(item, KsgLikeView.this, itemLayoutParams);
    }

    /**
     * 点赞表情可以add不同的点赞表情
     *
     * @param drawables 所添加的图片的drawable res id
     */
    public void addLikeDrawables(Integer[] drawables) {
        likeDrawables.addAll(Arrays.asList(drawables));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth gives the size from the last layout, which is 0 before the first one, so
        // onSizeChanged also passes the new size.
        heartAnimator.setContainerSize(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        heartAnimator.setContainerSize(getWidth(), getHeight());
    }
}
