package com.cn.nordenor.fragment;

import android.view.View;

        class LeagueFragment$SkuPopListener$CouponEditClickListener implements View.OnClickListener {

            final LeagueFragment$SkuPopListener popListener;

            LeagueFragment$SkuPopListener$CouponEditClickListener(LeagueFragment$SkuPopListener popListener) {
                this.popListener = popListener;
            }

            @Override
            public void onClick(View view) {
                popListener.fragment.showCouponDialog();
            }
        }
