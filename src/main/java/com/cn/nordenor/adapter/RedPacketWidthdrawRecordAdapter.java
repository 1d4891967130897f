/*
 * Shows withdrawal records, filling each item_redpacket_record_widthdraw row with the nickname,
 * withdrawal day, signed amount, optional title and avatar. Each row is bound only from its own
 * HbBean, and the rows share nothing but the context.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;

public class RedPacketWidthdrawRecordAdapter extends BaseQuickAdapter<RedPacketInfoBean.HbBean, BaseViewHolder> {
    private final Context context;

    public RedPacketWidthdrawRecordAdapter(Context context) {
        super(R.layout.item_redpacket_record_widthdraw, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketInfoBean.HbBean data) {
        helper.setText(R.id.tv_nickname, data.getNickname())
                .setText(R.id.tv_time, TextUtils.isEmpty(data.getTixian_time())?"":DateUtil.formatDay(DateUtil.parseDate("yyyy-MM-dd HH:mm:ss",data.getTixian_time())))
                .setText(R.id.tv_amount, "+"+CommonUtils2.formatPrice(data.getAmount())+"元")
                .setText(R.id.tv_tips, TextUtils.isEmpty(data.getTitle())?"":data.getTitle());
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(data.getHeadurl()), (ImageView) helper.getView(R.id.iv_avatar));

    }
}
