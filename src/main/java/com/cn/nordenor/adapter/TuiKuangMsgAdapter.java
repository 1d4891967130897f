/*
 * Renders order messages: each row shows a formatted time, title, product name, order number and
 * thumbnail, plus an unread marker driven by read status. The adapter starts empty, and the lin
 * container reports clicks as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.TuikuangModel;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.ImageLoader;
import com.shehuan.niv.NiceImageView;

public class TuiKuangMsgAdapter extends BaseQuickAdapter<TuikuangModel.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public TuiKuangMsgAdapter(int layoutResId,Context context) {
        super(layoutResId, null);
        this.context= context;
    }



    @Override
    protected void convert(BaseViewHolder helper, TuikuangModel.DataBean.ListBean item) {
        long time = item.getTimestamp();
        // 秒级时间戳转为毫秒
        if (time < 1000000000000L) {
            time = time * 1000;
        }

        // Read status 1 hides the tvHongdian marker; any other value shows it.
        if(item.getReadstatus()==1){
            helper.setGone(R.id.tvHongdian,false);
        }else {
            helper.setGone(R.id.tvHongdian,true);
        }

        helper.setText(R.id.tvTime, DateUtils.formatChatTime(time));
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvProductname, item.getProductname());
        helper.setText(R.id.tvOrdersn, "订单号: "+item.getOrdersn());

        ImageLoader.loadThumbnailImage(context, (NiceImageView) helper.getView(R.id.img), "https://img.example/", item.getPicurl(), ImageLoader.SIZE_300);


        helper.addOnClickListener(R.id.lin);
    }
}
