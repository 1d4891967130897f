/*
 * Two display states; moving between them folds or unfolds the text.
 */
package com.cn.nordenor.video.ait.expand;

/**
 * Whether long text is shown in full or folded.
 */
public enum StatusType {
    EXPAND,
    CONTRACT
}
