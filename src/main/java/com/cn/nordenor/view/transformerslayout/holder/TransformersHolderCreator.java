/*
 * Pairs a cell layout resource id with a factory that wraps a view inflated from that layout in a
 * Holder.
 */
package com.cn.nordenor.view.transformerslayout.holder;

import android.view.View;

/**
 * Makes the cells of a TransformersLayout: the cell layout and the Holder for an inflated cell.
 */
public interface TransformersHolderCreator<T> {
    Holder<T> createHolder(View view);

    int getLayoutId();
}
