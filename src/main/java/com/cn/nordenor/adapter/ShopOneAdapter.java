/*
 * Binds product entries as rows with the raw price, title and buy-count text. After layout, the
 * image is made square and a 300 thumbnail is loaded. The context field is written from the item
 * view on each bind and read later inside the posted Runnable, so the load uses whatever context
 * the most recent bind stored by the time the Runnable runs.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopListDataModel;
import com.cn.nordenor.utils.ImageLoader;
import com.shehuan.niv.NiceImageView;

public class ShopOneAdapter extends BaseQuickAdapter<ShopListDataModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    protected ShopOneAdapter() {
        super(R.layout.item_shop_one);
    }    

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ShopListDataModel.DataBean.ListBean bean) {
        holder.setText(R.id.price, "¥ " + bean.getMemberprice());
        holder.setText(R.id.tv_title,bean.getProductname());
        holder.setText(R.id.amount,bean.getBuycount() + " 人付款");
        context = holder.itemView.getContext();

        // The posted run waits for layout so getWidth returns the measured width. The cast to
        // LinearLayout.LayoutParams needs the image's parent to be a LinearLayout.
        holder.getView(R.id.img).post(new Runnable() {
            @Override
            public void run() {
                int width = holder.getView(R.id.img).getWidth();
                LinearLayout.LayoutParams  mLayoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.img).getLayoutParams();
                mLayoutParams.height = width;
                holder.getView(R.id.img).setLayoutParams(mLayoutParams);

                NiceImageView productImgs = holder.getView(R.id.img);
                ImageLoader.loadThumbnailImage(context, productImgs, "https://img.shop.example/", bean.getPicurl(), ImageLoader.SIZE_300);
            }
        });
    }

}
