/*
 * Binds product entries with a title, buy-count text, formatted price and a thumbnail. Taps on the
 * ll container go through the child-click listener.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopListDataModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ImageLoader;
import com.shehuan.niv.NiceImageView;

public class ShopListData_towAdapter extends BaseQuickAdapter<ShopListDataModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    protected ShopListData_towAdapter() {
        super(R.layout.item_shop_list_data_tow);
    }    

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ShopListDataModel.DataBean.ListBean bean) {
        holder.setText(R.id.tv_title, bean.getProductname());
        holder.setText(R.id.amount, bean.getBuycount() + " 人付款");
        holder.setText(R.id.price, "¥ " + CommonUtils2.formatPrice(bean.getMemberprice()));

        holder.addOnClickListener(R.id.ll);
        NiceImageView productImgs = holder.getView(R.id.img);
        // The context field is overwritten on every bind, so it holds the context of the most
        // recently bound row; here it is used right away for the image load.
        context = holder.itemView.getContext();
        ImageLoader.loadThumbnailImage(context, productImgs, "https://img.shop.example/", bean.getPicurl(), ImageLoader.SIZE_300);
    }

}
