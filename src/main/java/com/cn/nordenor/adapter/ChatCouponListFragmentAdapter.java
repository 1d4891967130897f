/*
 * Lists coupons with a whole-number price, a name and a validity range. A badge is shown when the
 * count is positive, and the claim area is exposed as a child click for the host. Data starts
 * empty and is supplied later.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ProductCoponModel;

public class ChatCouponListFragmentAdapter extends BaseQuickAdapter<ProductCoponModel.DataBean, BaseViewHolder> {


    private Context context;

    public ChatCouponListFragmentAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, ProductCoponModel.DataBean item) {
        // Casting to int drops the fraction, so a price of 9.9 displays as 9.
        helper.setText(R.id.tvPrice,""+(int)item.getPrice());
        helper.setText(R.id.tvName,""+item.getName());
        String begintime = item.getBegintime();
        String endtime = item.getEndtime();
        // Both dates are cut to their first ten characters and joined into a range, so each string
        // needs at least ten characters.
        helper.setText(R.id.tvTime, begintime.substring(0,10) + " 至 " + endtime.substring(0,10));
        // img_kuaiguoqi is visible only when the count is above zero.
        if(item.getCount()>0){
            helper.setGone(R.id.img_kuaiguoqi,true);
        }else{
            helper.setGone(R.id.img_kuaiguoqi,false);
        }
        helper.addOnClickListener(R.id.lin_linqu);
    }

}
