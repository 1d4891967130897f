/*
 * Fills item_redpacket_record rows with a record's nickname, title and avatar, plus a money line
 * whose wording depends on whether the row is the first data row. It starts empty and is filled
 * through the base adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.RedPacketInfoBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

public class RedPacketRecordAdapter extends BaseQuickAdapter<RedPacketInfoBean.ListBean, BaseViewHolder> {
    private final Context context;

    public RedPacketRecordAdapter(Context context) {
        super(R.layout.item_redpacket_record, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketInfoBean.ListBean data) {
        helper.setText(R.id.tv_nickname, data.getNickname())
                .setText(com.tencent.qcloud.ugckit.R.id.tv_subtitle,data.getTitle())
                .setText(R.id.tv_get_money, helper.getLayoutPosition() - getHeaderLayoutCount() == 0 ? "已获得" + data.getAmount() + "元" : "帮你获得" + data.getAmount() + "元");
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(data.getHeadurl()), (ImageView) helper.getView(R.id.iv_avatar));
    }
}
