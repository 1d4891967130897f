/*
 * Binds one order message row: unread dot, formatted time, title, product name, prefixed order
 * number and thumbnail. The lin view is registered for child clicks, so the adapter's listener
 * handles taps.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderMsgModel;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.DateUtils;
import com.shehuan.niv.NiceImageView;

public class OrderMsgAdapter extends BaseQuickAdapter<OrderMsgModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public OrderMsgAdapter(int layoutResId, Context context) {
        super(layoutResId,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMsgModel.DataBean.ListBean item) {

        // Any value below 10^12 is treated as seconds and multiplied by 1000; for example,
        // 1,600,000,000 becomes 1,600,000,000,000. Larger values pass unchanged as milliseconds.
        long stamp = item.getTimestamp();
        // 秒级时间戳转为毫秒
        if (stamp < 1000000000000L) stamp = stamp * 1000;

        // Read status 1 hides the red dot; any other value shows it.
        if(item.getReadstatus() == 1){
            helper.setGone(R.id.tvHongdian,false);
        }else {
            helper.setGone(R.id.tvHongdian,true);
        }
        helper.setText(R.id.tvTime, DateUtils.formatChatTime(stamp));
        helper.setText(R.id.tvTitle,item.getTitle());
        helper.setText(R.id.tvProductname,item.getProductname());
        helper.setText(R.id.tvOrdersn,"订单号: "+item.getOrdersn());

        // Loads the message's picture from its relative path at the 300 size.
        ImageLoader.loadThumbnailImage(context,  (NiceImageView) helper.getView(R.id.img),
                "https://img-cdn.example/", item.getPicurl(), ImageLoader.SIZE_300);

        helper.addOnClickListener(R.id.lin);

    }
}
