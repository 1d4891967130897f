package com.cn.nordenor.fragment;

import android.view.View;

import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.view.CommonPopWindow;

class BargainningFragment$SkuPopupListener$ClosePopupClickListener implements View.OnClickListener {

    final BargainningFragment$SkuPopupListener popupListener;

    BargainningFragment$SkuPopupListener$ClosePopupClickListener(BargainningFragment$SkuPopupListener listener) {
        popupListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first so it does not stay open after the popup closes.
        ClipboardKeyboardUtils.hideKeyboard(popupListener.fragment.getContext(), view);
        CommonPopWindow.dismiss();
    }
}
