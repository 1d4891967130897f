/*
 * Binds the product lines of a shop group in a submitted order: name, attributes, price, quantity
 * and a 300 thumbnail. The layout and initial list come from the caller.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ImageLoader;

import java.util.List;

public class ShopInnerAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.ShopsBean.ProductListBean, BaseViewHolder> {
    private Context context;
    public ShopInnerAdapter(int layoutResId, List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }    

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, OrderSubmitModle.DataBean.ShopsBean.ProductListBean bean) {
        holder.setText(R.id.tv_title, bean.getProduct_name());
        // Every 、 separator in the attribute text becomes an underscore, so a、b shows as a_b. When
        // the attributes are empty or null, the view is not written.
        if (!TextUtils.isEmpty(bean.getProduct_attr())) {
            holder.setText(R.id.tv_guigr, bean.getProduct_attr().replace("、", "_"));
        }
        // shop_price is a string parsed to a double. Double.parseDouble throws
        // NumberFormatException on non-numeric text and NullPointerException on null.
        holder.setText(R.id.tvShopPricr, CommonUtils2.formatPrice(Double.parseDouble(bean.getShop_price())));
        // A count of "3" shows as "x3", and a null or empty count shows an empty string.
        holder.setText(R.id.shop_num, TextUtils.isEmpty(bean.getProduct_count()) ? "" : ( "x" +  bean.getProduct_count()));

        ImageView productImgs = holder.getView(R.id.img);
        ImageLoader.loadThumbnailImage(context, productImgs, "https://img.shop.example/",bean.getProduct_img(),ImageLoader.SIZE_300);

    }
}
