/*
 * Renders the shopping cart grouped by shop. Each shop row gets a rounded, shadowed card, the shop
 * name, a shop checkbox, a coupon link shown only when the shop has coupons, and a nested vertical
 * list of its products driven by ShoppingItemAdapter. Product-level events from that nested
 * adapter are passed to one OnProductChangeListener, tagged with both the shop's position and the
 * product's position. Shop checkbox and coupon taps go through the base adapter's child-click
 * listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopCarListBean;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class ShoppingAdapter extends BaseQuickAdapter<ShopCarListBean.ShopsBean, BaseViewHolder> {
    private Context context;
    private OnProductChangeListener listener;

    public ShoppingAdapter(int layoutResId, @Nullable List<ShopCarListBean.ShopsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Rebinds the shop row at position, which also rebuilds that shop's nested product list in
     * convert.
     */
    public void refreshItem(int position, boolean checkbox) {
        notifyItemChanged(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopCarListBean.ShopsBean item) {
        QMUILinearLayout ly_parent = helper.getView(R.id.ly_parent);
        // A 10 dp corner radius is converted to pixels for the card; the shadow uses elevation 1
        // and alpha 0.4.
        int radius = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10);
        ly_parent.setRadiusAndShadow(radius, 1, 0.4F);

        List<ShopCarListBean.ShopsBean.Coupons> coupons = item.getCoupons();///判断优惠券
        helper.setText(R.id.tvShopName, item.getShopname());
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        // A new layout manager and product adapter are created on every bind, so a recycled row
        // always shows the current shop's products.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);


        List<ShopCarListBean.ShopsBean.ProductListBean> productList = item.getProductList();
        ShoppingItemAdapter adapter = new ShoppingItemAdapter(R.layout.layout_shopping_recy_item_item, productList, context, coupons);
        adapter.setOnCartItemChangeListener(new ShoppingItemAdapter.OnCartItemChangeListener() {
            @Override
            public void onCartItemChanged(int position, boolean isChecked, boolean isCountChanged, int count) {
                if (listener != null) {
                    // The shop position is read when the callback fires rather than when the row
                    // was bound, so it follows later inserts or removals. It can be
                    // RecyclerView.NO_POSITION if the row is gone.
                    listener.onProductChanged(helper.getAdapterPosition(), position, isChecked, isCountChanged, count);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);


        helper.setChecked(R.id.mCheckBox, item.isCheckbox());

        // A null or empty coupon list hides the coupon link.
        if (item.getCoupons() != null && item.getCoupons().size() != 0) {
            helper.setGone(R.id.tvLingQuan, true);
        } else {
            helper.setGone(R.id.tvLingQuan, false);
        }

        helper.addOnClickListener(R.id.mCheckBox); //店铺状态
        helper.addOnClickListener(R.id.tvLingQuan);//领券

    }

    public void setOnProductChangeListener(OnProductChangeListener listener) {
        this.listener = listener;
    }

    /**
     * childPosition is the product's index within the shop. isCountChanged is true for quantity
     * changes, with count holding the new quantity, and false for checkbox toggles, where count is
     * 0.
     */
    public interface OnProductChangeListener {
        void onProductChanged(int parentPosition, int childPosition, boolean isChecked, boolean isCountChanged, int count);
    }
}
