/*
 * Binds theme entries from ThematicAllBean into item_thematic_all cards with 5dp rounded corners,
 * a title, a subtitle and a small picture.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/**
 * <p>Title:ThematicRightAdapter </p>
 * <p>Description:主题全部适配器 </p>
 */
public class ThematicRightAdapter extends BaseQuickAdapter<ThematicAllBean.DataBean.ListBean, BaseViewHolder> {

    private final Context context;

    public ThematicRightAdapter(Context context) {
        super(R.layout.item_thematic_all, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicAllBean.DataBean.ListBean item) {
        QMUILinearLayout lyParent = helper.getView(R.id.ly_parent);
        lyParent.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        helper.setText(R.id.tv_title, item.getColTitle())
            .setText(com.tencent.qcloud.ugckit.R.id.tv_subtitle, item.getSubtitle());
        String pictureSmall = item.getPictureSmall();
        // pictureSmall is requested at the ossThumb200 size.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(pictureSmall, AppConstants.ossThumb200), helper.getView(R.id.iv_goods));
    }
}
