package com.cn.nordenor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.ActivityProjectSkuAdapter;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.view.CommonPopWindow;

/**
 * Wires the SKU popup's views into fields of the fragment. position holds the status passed from
 * showSkuPopup (0 sign-up, 1 edit), not a list index.
 */
class BargainningFragment$SkuPopupListener implements CommonPopWindow.ViewClickListener {

    final BargainningFragment fragment;
    final int position;
    final GroupBookingBean.ListBean bean;

    BargainningFragment$SkuPopupListener(BargainningFragment fragment, int position, GroupBookingBean.ListBean bean) {
        this.fragment = fragment;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
        //获取CommonPopWindow 中 View 的所有控件

        if (layoutResId == R.layout.layout_activity_project_sku_pop) {
            // These fragment fields are assigned only here, so fillAndShowSkuPopup relies on this
            // running while the popup is built.
            fragment.productImage = view.findViewById(R.id.pop_img);
            fragment.productNameText = view.findViewById(R.id.pop_tvTitle);
            fragment.marketPriceText = view.findViewById(R.id.poptvshichangPrice);
            fragment.memberPriceText = view.findViewById(R.id.poptvPrice);
            RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            // The adapter holds fragment.skuList itself, which fillAndShowSkuPopup later clears
            // and refills.
            fragment.skuAdapter = new ActivityProjectSkuAdapter(R.layout.layout_activity_project_sku_pop_recy_item, fragment.skuList, fragment.getContext());
            fragment.skuAdapter.setPriceType(2);
            fragment.submitButton = view.findViewById(R.id.tvWangcheng);
            recyclerView.setAdapter(fragment.skuAdapter);
            fragment.skuAdapter.setOnItemChildClickListener(new BargainningFragment$SkuPopupListener$SkuChildClickListener(this));
            // The button text is set here and again in fillAndShowSkuPopup; both use the same
            // status rule.
            if (position == 1) {
                fragment.submitButton.setText("保存修改");
            } else {
                fragment.submitButton.setText("报名");
            }
            // The submit and close listeners read the bean and status captured by this listener.
            view.findViewById(R.id.tvWangcheng).setOnClickListener(new BargainningFragment$SkuPopupListener$SubmitClickListener(this));
            view.findViewById(R.id.img_cha).setOnClickListener(new BargainningFragment$SkuPopupListener$ClosePopupClickListener(this));
        }
    }
}
