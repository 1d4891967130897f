/*
 * Shows share pictures in 5dp rounded frames, each with a check icon that reflects its sel flag.
 * Taps on the check icon go to the child-click listener. The icon changes only when the caller
 * updates sel and the row is bound again.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.LeagueShareBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class LeagueShaprePicAdapter extends BaseQuickAdapter<LeagueShareBean.PicsBean, BaseViewHolder> {
    private final Context context;

    public LeagueShaprePicAdapter(Context context) {
        super(R.layout.item_league_share_pic);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueShareBean.PicsBean item) {
        QMUIFrameLayout layoutParent = helper.getView(R.id.ly_parent);
        layoutParent.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));

        // Both states set an explicit drawable, so a recycled row never keeps the previous
        // picture's check.
        helper.setImageResource(R.id.iv_check, item.isSel() ? R.drawable.ic_league_check_sel : R.drawable.ic_league_check);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getImgUrl()), (ImageView) helper.getView(R.id.iv_img));

        helper.addOnClickListener(R.id.iv_check);
    }
}
