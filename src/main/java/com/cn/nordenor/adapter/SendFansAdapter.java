/*
 * Binds product rows for a selection list: thumbnail, title, member and activity prices, and a
 * buyer count. One of two selection icons is shown, chosen by the item's isType flag. Taps on
 * lin_view are reported as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopManageDataModel;
import com.cn.nordenor.utils.ImageLoader;

public class SendFansAdapter extends BaseQuickAdapter<ShopManageDataModel.DataBean.ListBean, BaseViewHolder> {
    private int mode;
    private Context context;

    public SendFansAdapter(int layoutResId, Context context, int mode) {
        // Passing null data makes the base adapter start with an empty list.
        super(layoutResId, null);
        this.context=context;
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopManageDataModel.DataBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.img);
        ImageLoader.loadThumbnailImage(context, imageView,"https://img.shop.example/", item.getPicurl(), ImageLoader.SIZE_300);
        helper.setText(R.id.tvTitle, item.getProductname());
        helper.setText(R.id.tvPirce, "¥ " + item.getMemberprice());
        helper.setText(R.id.tvactivityPirce, "¥ " + item.getActivityprice());

        // Both icons are hidden first, so a recycled row never keeps both; exactly one is then
        // made visible.
        helper.setGone(R.id.img_sel_nor,false);
        helper.setGone(R.id.img_sel_check,false);
        if(item.isType()){
            helper.setGone(R.id.img_sel_check,true);
        }else {
            helper.setGone(R.id.img_sel_nor,true);
        }


        // The buyer count is followed by the literal 0 for the second figure.
        helper.setText(R.id.tvNum, item.getBuycount()+"人付款  "+0+"评价   ");
        helper.addOnClickListener(R.id.lin_view);


    }
}
