/*
 * Binds the same selectable product row as the fan list, using the same layout, with isType
 * choosing between the checked and unchecked icon. Its context comes from each row view rather
 * than from a stored field.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopManageDataModel;
import com.cn.nordenor.utils.ImageLoader;

public class SendTheBabydapter extends BaseQuickAdapter<ShopManageDataModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    protected SendTheBabydapter() {
        super(R.layout.layout_send_fans_recy_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopManageDataModel.DataBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.img);
        // Using the row view's context means the constructor needs no context argument.
        ImageLoader.loadThumbnailImage(helper.itemView.getContext(), imageView,"https://img.shop.example/", item.getPicurl(), ImageLoader.SIZE_300);
        helper.setText(R.id.tvTitle, item.getProductname());
        helper.setText(R.id.tvPirce, "¥ " + item.getMemberprice());
        helper.setText(R.id.tvactivityPirce, "¥ " + item.getActivityprice());

        // Both selection icons are reset to hidden before one is shown, so a reused holder cannot
        // leave the other icon visible.
        helper.setGone(R.id.img_sel_nor,false);
        helper.setGone(R.id.img_sel_check,false);




        if(item.isType()){
            helper.setGone(R.id.img_sel_check,true);
        }else {
            helper.setGone(R.id.img_sel_nor,true);
        }

        // The buyer count is followed by a fixed 0 for the second figure.
        helper.setText(R.id.tvNum, item.getBuycount()+"人付款  "+0+"评价   ");
        helper.addOnClickListener(R.id.lin_view);


    }
}
