package com.cn.nordenor.fragment;

import android.view.View;

        class LeagueFragment$SkuPopListener$SubmitClickListener implements View.OnClickListener {

            final LeagueFragment$SkuPopListener popListener;

            LeagueFragment$SkuPopListener$SubmitClickListener(LeagueFragment$SkuPopListener popListener) {
                this.popListener = popListener;
            }

            @Override
            public void onClick(View view) {//报名、修改
                popListener.fragment.submitRegist(popListener.bean, popListener.mode);
            }
        }
