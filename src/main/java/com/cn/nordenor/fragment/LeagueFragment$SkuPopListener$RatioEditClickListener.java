package com.cn.nordenor.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;

        class LeagueFragment$SkuPopListener$RatioEditClickListener implements BaseQuickAdapter.OnItemChildClickListener {

            final LeagueFragment$SkuPopListener popListener;

            LeagueFragment$SkuPopListener$RatioEditClickListener(LeagueFragment$SkuPopListener popListener) {
                this.popListener = popListener;
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ly_edit:
                        popListener.fragment.showRatioDialog("请输入佣金比例");
                        break;
                }
            }
        }
