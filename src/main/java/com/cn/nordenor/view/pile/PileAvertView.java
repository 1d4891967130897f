/*
 * Rebuilds its children on every setAvertImages call. It creates one ImageView per shown avatar,
 * places each by left margin, and lets Glide load each URL with a circle crop.
 */
package com.cn.nordenor.view.pile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Row of round avatars that overlap by a third of their width, the first on top. At most
 * maxCount are shown.
 */
public class PileAvertView extends FrameLayout {

    public PileAvertView(Context context) {
        super(context);
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param width    avatar width in px
     * @param height   avatar height in px
     * @param maxCount most avatars shown
     */
    public void setAvertImages(List<String> images, int width, int height, int maxCount) {
        // Old avatars are always removed first, so a null list leaves the view empty.
        removeAllViews();
        if (images == null) {
            return;
        }
        // A maxCount of 0 or less gives a count of 0, so nothing is shown.
        int count = Math.min(images.size(), maxCount);
        // Each avatar starts two thirds of a width after the previous one, so neighbours overlap
        // by one third. For example, with width 90 the left margins are 0, 60 and 120. Integer
        // division rounds the step down.
        int step = width * 2 / 3;
        // The loop runs from last to first because FrameLayout draws children in the order they
        // were added. The first avatar is added last, so it lies on top.
        for (int i = count - 1; i >= 0; i--) {
            ImageView avatar = new ImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(width, height);
            params.leftMargin = i * step;
            addView(avatar, params);
            Glide.with(getContext()).load(images.get(i)).apply(RequestOptions.circleCropTransform()).into(avatar);
        }
    }
}
