/*
 * Binds product results shown as cards in the mixed search header. Each card is half the screen
 * wide with a fixed-height image area, and shows the shop avatar and name, the formatted price and
 * the sold count.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 综合结果列表
 */
public class SearchResultSynthesizeHeadAdapter extends BaseQuickAdapter<SearchListBean.ProductSearchBean, BaseViewHolder> {
    private final Context context;
    private final int itemWidth;

    public SearchResultSynthesizeHeadAdapter(Context context) {
        super(R.layout.item_search_result_synthesize_head);
        this.context = context;
        // Half the screen width, for example 1080 / 2 = 540px. This value is used both as the card
        // width and as the image area's height.
        itemWidth = QMUIDisplayHelper.getScreenWidth(context) / 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchListBean.ProductSearchBean item) {

        QMUILinearLayout lyParent = holder.getView(R.id.ly_parent);
        // Corner radius is converted from 5dp to pixels on each bind.
        lyParent.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        lyParent.getLayoutParams().width = itemWidth;

        View lyImg = holder.getView(R.id.ly_img);
        lyImg.getLayoutParams().height = itemWidth;

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), holder.getView(R.id.iv_img));
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicurl()), holder.getView(R.id.iv_shop));

        holder
                .setText(R.id.tv_product_name,item.getProductName())
                .setText(R.id.tv_shopname,item.getNickName())
                .setText(R.id.tv_price, CommonUtils.formatMoney(item.getPrice()))
                .setText(R.id.tv_sale_count, "已售" +item.getBuyCount())
        ;

    }
}
