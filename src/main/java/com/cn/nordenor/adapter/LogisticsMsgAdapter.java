/*
 * Binds logistics notifications: a short date for the timestamp, the title, memo, click text and
 * shop name, plus the item image and the shop image. A read-status view is hidden or shown by the
 * item's read status, and taps on the shop area go to the adapter's child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.LogisticsMsgBean;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideImageUtils;

public class LogisticsMsgAdapter extends BaseQuickAdapter<LogisticsMsgBean.ListBean, BaseViewHolder> {

    private Context context;

    public LogisticsMsgAdapter(Context context) {
        super(R.layout.layout_logisticas_msg_recy_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsMsgBean.ListBean item) {

        String formatDate = DateUtils.formatShortSmartDate(item.getTimestamp());
        // setGone hides tv_read_status when readstatus is 0 and shows it for any other value.
        helper.setText(R.id.tvTime, formatDate)
                .setText(R.id.tv_status, item.getTitle())
                .setText(R.id.tv_title, item.getMemo())
                .setText(R.id.tv_sub_title, item.getClicktext())
                .setText(R.id.tv_shop_name, item.getShopname())
                .setGone(R.id.tv_read_status, item.getReadstatus() == 0);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), (ImageView) helper.getView(R.id.img));
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getShoppicurl()), (ImageView) helper.getView(R.id.iv_shop));
        // Taps on ly_shop reach the listener set with setOnItemChildClickListener.
        helper.addOnClickListener(R.id.ly_shop);
    }
}
