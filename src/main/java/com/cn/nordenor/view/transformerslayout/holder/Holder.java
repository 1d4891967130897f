/*
 * Base for a cell's view holder: the constructor hands the cell view to RecyclerView.ViewHolder
 * and then calls initView, so a subclass looks up its views before any bindData call.
 */
package com.cn.nordenor.view.transformerslayout.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One cell of a TransformersLayout. initView runs from the constructor to find the cell's views;
 * bindData fills them for an item.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        // This runs before the subclass's own field initializers, so a field given a value where
        // it is declared overwrites whatever initView set.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindData(Context context, T data);
}
