/*
 * Holds one inflated mask view and moves it between product cards. setRootFrameLayout detaches the
 * mask from any previous card before adding it full size to the new one. Every tap, whether on an
 * action or on the mask's background, detaches the mask first. Action taps are then passed to the
 * listener by matching the tapped view's id.
 */
package com.cn.nordenor.view.itemMask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nordenor.chashangcheng.R;

/**
 * Dark mask laid over one product card (after a long press or its "more" button) with four
 * actions: collect, find similar, guess you like, not interested. Only one card shows the mask at
 * a time; tapping an action or the mask itself closes it, and the action goes to the listener.
 */
public class ItemLongClickMaskHelper implements View.OnClickListener {
    /**
     * A single instance is reused for every card, which is why only one card can show the mask.
     */
    private final View maskView;
    private ItemMaskClickListener listener;

    public ItemLongClickMaskHelper(Context context) {
        maskView = LayoutInflater.from(context).inflate(R.layout.layout_item_long_click_mask, null);
        maskView.setOnClickListener(this);
        maskView.findViewById(R.id.tv_mask_collection).setOnClickListener(this);
        maskView.findViewById(R.id.tv_mask_find_same).setOnClickListener(this);
        maskView.findViewById(R.id.tv_mask_find_like).setOnClickListener(this);
        maskView.findViewById(R.id.tv_mask_not_like).setOnClickListener(this);
    }

    /** Shows the mask over this card, taking it off the card that showed it before. */
    public void setRootFrameLayout(FrameLayout rootFrameLayout) {
        // A view can have only one parent; adding it again while it is attached elsewhere would
        // throw, so it is detached first.
        dismissMaskLayout();
        rootFrameLayout.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismissMaskLayout() {
        if (maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
    }

    public void setMaskItemListener(ItemMaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The mask closes even when no listener is set.
        dismissMaskLayout();
        if (listener == null) {
            return;
        }
        // A tap on the mask's background matches none of these ids, so it only closes the mask.
        int id = v.getId();
        if (id == R.id.tv_mask_collection) {
            listener.collection();
        } else if (id == R.id.tv_mask_find_same) {
            listener.findSame();
        } else if (id == R.id.tv_mask_find_like) {
            listener.findLike();
        } else if (id == R.id.tv_mask_not_like) {
            listener.notLike();
        }
    }

    public interface ItemMaskClickListener {
        void collection();

        void findLike();

        void findSame();

        void notLike();
    }
}
