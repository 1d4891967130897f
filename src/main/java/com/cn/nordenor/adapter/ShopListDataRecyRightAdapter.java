/*
 * Binds product entries into a right-hand list with a price, a title and a thumbnail. The price is
 * concatenated after the currency sign exactly as getMemberprice returns it, without formatPrice.
 * The image loads with the item view's own context.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopListDataModel;
import com.cn.nordenor.utils.ImageLoader;
import com.shehuan.niv.NiceImageView;

public class ShopListDataRecyRightAdapter extends BaseQuickAdapter<ShopListDataModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * The layout is fixed and no list is passed, so data must be supplied later through the base
     * adapter.
     */
    protected ShopListDataRecyRightAdapter() {
        super(R.layout.item_shop_list_data_recy_right);
    }    

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ShopListDataModel.DataBean.ListBean bean) {
        holder.setText(R.id.tv_price, "¥ " + bean.getMemberprice());
        holder.setText(R.id.tv_title,bean.getProductname());
        NiceImageView productImgs = holder.getView(R.id.img);
        ImageLoader.loadThumbnailImage(holder.itemView.getContext(), productImgs, "https://img.shop.example/", bean.getPicurl(), ImageLoader.SIZE_300);
    }

}
