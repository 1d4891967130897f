/*
 * A callback for a tap on one cell, which is given by its position.
 */
package com.cn.nordenor.view.transformerslayout.listener;

/**
 * A tap on the cell at position (index into the loaded list).
 */
public interface OnTransformersItemClickListener {
    void onItemClick(int position);
}
