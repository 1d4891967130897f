package com.cn.nordenor.fragment;

import android.view.View;

import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.view.CommonPopWindow;

        class LeagueFragment$SkuPopListener$CloseClickListener implements View.OnClickListener {

            final LeagueFragment$SkuPopListener popListener;

            LeagueFragment$SkuPopListener$CloseClickListener(LeagueFragment$SkuPopListener popListener) {
                this.popListener = popListener;
            }

            @Override
            public void onClick(View view) {
                ClipboardKeyboardUtils.hideKeyboard(popListener.fragment.getContext(), view);
                CommonPopWindow.dismiss();
            }
        }
