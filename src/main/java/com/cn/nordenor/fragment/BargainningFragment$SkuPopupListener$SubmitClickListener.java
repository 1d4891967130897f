package com.cn.nordenor.fragment;

import android.view.View;

class BargainningFragment$SkuPopupListener$SubmitClickListener implements View.OnClickListener {

    final BargainningFragment$SkuPopupListener popupListener;

    BargainningFragment$SkuPopupListener$SubmitClickListener(BargainningFragment$SkuPopupListener listener) {
        popupListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Submits with the bean and status captured when the popup was built.
        popupListener.fragment.submitSignUp(popupListener.bean, popupListener.position);
    }
}
