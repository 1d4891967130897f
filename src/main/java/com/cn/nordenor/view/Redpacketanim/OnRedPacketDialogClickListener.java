/*
 * Callbacks the red packet view holder invokes when its buttons are pressed.
 */
package com.cn.nordenor.view.Redpacketanim;

/**
 * The red packet dialog's two buttons.
 */
public interface OnRedPacketDialogClickListener {
    void onCloseClick();

    void onOpenClick();
}
