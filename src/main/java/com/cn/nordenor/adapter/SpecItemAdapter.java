/*
 * Shows one child cell of a specification row, in one of two styles depending on the item string.
 * Exactly one of the views tv_hui and tv_red is shown, and clicks on both go to the adapter's
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;

import java.util.List;

public class SpecItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;


    public SpecItemAdapter(int layoutResId, List<String> data, Context ctx) {
        super(layoutResId, data);
        this.context = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Both views are hidden first, because a recycled cell may still show the other style;
        // then exactly one is shown.
        helper.setGone(R.id.tv_hui, false);
        helper.setGone(R.id.tv_red, false);
        // Only the literal "add_jia" item gets tv_hui; every other string gets tv_red.
        if (item.equals("add_jia")) {
            helper.setGone(R.id.tv_hui, true);
        } else {
            helper.setGone(R.id.tv_red, true);
        }
        // Registers both ids, so the parent's OnItemChildClickListener hears clicks on whichever
        // one is visible.
        helper.addOnClickListener(R.id.tv_hui);
        helper.addOnClickListener(R.id.tv_red);
    }
}
