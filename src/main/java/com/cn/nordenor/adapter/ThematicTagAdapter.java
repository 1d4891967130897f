/*
 * Shows header tag cards, each with a goods picture and a title, and makes every attached card bob
 * up and down with an endless translationY animation. convert styles a card by its layout
 * position: the background cycles through four drawables, and even positions get a larger image
 * and title than odd ones. Animations start in onViewAttachedToWindow and stop in
 * onViewDetachedFromWindow. animatedPositions records, per layout position, whether an animation
 * was started and not since stopped. runningAnimators maps each item view to its current animator,
 * so a view is never driven by two at once.
 */
package com.cn.nordenor.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.HashMap;
import java.util.Random;

/**
 * <p>Title:ThematicTagAdapter </p>
 * <p>Description:主题头部标签适配器 </p>
 */
public class ThematicTagAdapter extends BaseQuickAdapter<ThematicTopBean.YanXuanListBean, BaseViewHolder> {

    private final Context context;
    private Random random = new Random();
    /**
     * maxDelay and minDelay bound the random start delay used on attach, giving 500 to 1000 ms.
     */
    private int maxDelay = 1000; // 最大延迟时间
    private int minDelay = 500; // 最小延迟时间

    public ThematicTagAdapter(Context context) {
        super(R.layout.item_thematic_tag, null);
        this.context = context;
    }

    // 已开始浮动动画的位置
    private HashMap<Integer, Boolean> animatedPositions = new HashMap<>();

    // 各视图当前的浮动动画
    private HashMap<View, ObjectAnimator> runningAnimators = new HashMap<>();

    /**
     * Moves itemView 4px down, 4px up and back over 2000 ms, repeating forever after the given
     * delay, then marks the position as animated.
     */
    private void startFloatAnimation(int animatedPosition, View itemView, int delay, float... args) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(itemView, "translationY", args);
        animator.setDuration(2000); // 动画时长
        animator.setStartDelay(delay); // 动画开始延迟
        animator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        // Replaces and cancels any animator still registered for this view, so a reused view runs
        // only one animation.
        ObjectAnimator previous = runningAnimators.put(itemView, animator);
        if (previous != null) {
            previous.cancel();
        }
        animator.start();
        animatedPositions.put(animatedPosition, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicTopBean.YanXuanListBean item) {
        String coltitle = item.getColtitle();
        String picurl = item.getPicurl();
        int startTime = random.nextInt(maxDelay);
        int delay = startTime % (maxDelay - minDelay + 1);
        int layoutPosition = helper.getLayoutPosition();
        QMUILinearLayout lyParent = helper.getView(R.id.ly_parent);
        // The background cycles every four positions; e.g. position 6 gives 6 % 4 = 2 and
        // item_bg_3.
        int position = helper.getLayoutPosition() % 4;
        switch (position) {
            case 0:
                lyParent.setBackgroundResource(R.drawable.item_bg_1);
                break;
            case 1:
                lyParent.setBackgroundResource(R.drawable.item_bg_2);
                break;
            case 2:
                lyParent.setBackgroundResource(R.drawable.item_bg_3);
                break;
            case 3:
                lyParent.setBackgroundResource(R.drawable.item_bg_4);
                break;
        }
        // Sets 20dp corners with a shadow elevation of 14 and a shadow alpha of 0.8.
        lyParent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 20), 14, 0.8f);
        ImageView imageView = helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Odd positions use four fifths of the even size, multiplying before the integer division;
        // e.g. if 95dp is 285px, the width becomes 285 * 4 / 5 = 228px. The title drops from 13sp
        // to 10sp.
        if (layoutPosition % 2 == 0) {
            layoutParams.width = QMUIDisplayHelper.dp2px(context, 95);
            layoutParams.height = QMUIDisplayHelper.dp2px(context, 75);
            tvTitle.setTextSize(13f);
        } else {
            layoutParams.width = QMUIDisplayHelper.dp2px(context, 95) * 4 / 5;
            layoutParams.height = QMUIDisplayHelper.dp2px(context, 75) * 4 / 5;
            tvTitle.setTextSize(10f);
        }
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(picurl, AppConstants.ossThumb200), imageView);
        tvTitle.setText(TextUtils.isEmpty(coltitle) ? "" : coltitle);
    }


    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
        // Only a view that had a registered animator is reset. Its animator is cancelled, the view
        // returns to zero offset, and its position is marked false so the next attach there starts
        // a fresh animation.
        ObjectAnimator animator = runningAnimators.remove(holder.itemView);
        if (animator != null) {
            animator.cancel();
            holder.itemView.setTranslationY(0f);
            animatedPositions.put(holder.getLayoutPosition(), false);
        }
    }

    /**
     * Each layout position starts its animator once. A later attach at a position already marked
     * true in animatedPositions starts nothing new.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int layoutPosition = holder.getLayoutPosition();
        Boolean animated = animatedPositions.get(layoutPosition);
        int startTime = random.nextInt(maxDelay);
        // nextInt(1000) % 501 + 500 always lies in 500..1000 ms; e.g. 900 gives 399 + 500 = 899,
        // and 500 gives the maximum of 1000.
        int delay = startTime % (maxDelay - minDelay + 1) + minDelay;
        // A position never seen (null) or stopped on detach (false) starts animating; true skips
        // the start.
        if (animated == null) {
            startFloatAnimation(layoutPosition, holder.itemView, delay, 4f, -4f, 4f);
        } else if (!animated) {
            startFloatAnimation(layoutPosition, holder.itemView, delay, 4f, -4f, 4f);
        }
    }
}
