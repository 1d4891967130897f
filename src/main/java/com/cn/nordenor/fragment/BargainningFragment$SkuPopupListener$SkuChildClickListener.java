package com.cn.nordenor.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;

/**
 * rel_1 opens the price input (type 1, decimal) and rel_2 the stock input (type 2, whole numbers).
 * The row index is unused because the value is applied to every SKU.
 */
class BargainningFragment$SkuPopupListener$SkuChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final BargainningFragment$SkuPopupListener popupListener;

    BargainningFragment$SkuPopupListener$SkuChildClickListener(BargainningFragment$SkuPopupListener listener) {
        popupListener = listener;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (view.getId()) {
            case R.id.rel_1:
                popupListener.fragment.showPriceOrStockInput("请输入砍后价", 1);
                break;

            case R.id.rel_2:
                popupListener.fragment.showPriceOrStockInput("请输入库存", 2);
                break;
        }
    }
}
