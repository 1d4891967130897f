/*
 * Lists shop coupons. Each row shows the shop name, the discount, the order threshold, the
 * reduction, and a button whose label and background depend on whether the coupon has already been
 * received. Each row also holds a horizontal list of that shop's products, and tapping a product
 * opens the product detail screen with its id. Clicks on the shop name and on the button go to the
 * host through the base adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.utils.CommonUtils2;

import java.util.List;

/** 优惠券 */
public class CouponShopAdapter extends BaseQuickAdapter<CouponShopBean, BaseViewHolder> {

    private final Context context;

    public CouponShopAdapter(Context context) {
        super(R.layout.item_coupon_shop);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponShopBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopname())
                .setText(R.id.tv_discount, CommonUtils2.formatPrice(item.getDiscount())+"折")
                .setText(R.id.tv_full, "满"+CommonUtils2.formatPrice(item.getOrderamount()))
                .setText(R.id.tv_reduct, "减"+CommonUtils2.formatPrice(item.getAmount()))
                .setText(R.id.btn_btn, item.getIsreceive() == 0 ? "免费领券" : "去使用");
        // An isreceive of 0 selects the free-claim label and the first background; any other
        // value, not only 1, selects the use label and the second background.
        helper.setBackgroundRes(R.id.btn_btn, item.getIsreceive() == 0 ? R.drawable.shape_btn_get_1 : R.drawable.shape_btn_get_2);

        List<CouponShopBean.ProductlistBean> productlist = item.getProductlist();
        RecyclerView rvProduct = helper.getView(R.id.rv_product);
        rvProduct.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new layout manager and nested adapter are created on every bind, so the inner list
        // always shows the current shop's products even after the row is recycled.
        final CouponShopProductAdapter couponShopProductAdapter = new CouponShopProductAdapter(context, productlist);
        rvProduct.setAdapter(couponShopProductAdapter);
        couponShopProductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the nested adapter's current data at the clicked position.
                int productid = couponShopProductAdapter.getData().get(position).getProductid();
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", productid);
                context.startActivity(intent);
            }
        });

        helper.addOnClickListener(R.id.tv_shop_name, R.id.btn_btn);
    }
}
