/*
 * Lists coupons with their price, expiry date and minimum amount. A badge appears when the
 * coupon's count is positive, and taps on the row body are forwarded as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.utils.CommonUtils2;

import java.util.List;

public class ChatCouponAdapter extends BaseQuickAdapter<ProductCoponModel.DataBean, BaseViewHolder> {

    private Context context;

    public ChatCouponAdapter(int layoutResId, List<ProductCoponModel.DataBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCoponModel.DataBean item) {


        // img_linqu is shown only for a count above zero; zero or a negative count hides it.
        if(item.getCount()>0){
            helper.setGone(R.id.img_linqu,true);
        }else{
            helper.setGone(R.id.img_linqu,false);
        }

        helper.setText(R.id.tvPrice,CommonUtils2.formatPrice(item.getPrice()));
        // Keeps the first ten characters of endtime, for example cutting "yyyy-MM-dd HH:mm:ss" to
        // its "yyyy-MM-dd" part. endtime must be at least ten characters long.
        helper.setText(R.id.tvTime,"有效期至 "+item.getEndtime().substring(0,10));
        // minusprice is formatted and placed after the fixed label in tvName.
        helper.setText(R.id.tvName,"单笔满 "+CommonUtils2.formatPrice(item.getMinusprice()));

        helper.addOnClickListener(R.id.lin);
    }
}
