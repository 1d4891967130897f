/*
 * Binds each red-packet list entry's nickname, short time, amount with a 元 suffix and avatar into
 * item_red_packet_list rows. The adapter starts with no data, and rows appear once data is set on
 * the base adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.RedPackZuLiBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

public class RedPackListAdapter extends BaseQuickAdapter<RedPackZuLiBean.ListBean, BaseViewHolder> {
    private final Context context;

    public RedPackListAdapter(Context context) {
        super(R.layout.item_red_packet_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPackZuLiBean.ListBean data) {
        helper.setText(R.id.tv_nickname, data.getNickname())
                .setText(R.id.tv_time, data.getShorttime())
                .setText(R.id.tv_money, data.getCur_amount() + "元");
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(data.getHeadurl()), (ImageView) helper.getView(R.id.iv_avatar));
        // The position is taken relative to the headers, so only the first data row shows tv_good
        // and every other row hides it; with one header, layout position 1 gives 0.
        helper.setGone(R.id.tv_good, helper.getLayoutPosition() - getHeaderLayoutCount() == 0);
    }
}
