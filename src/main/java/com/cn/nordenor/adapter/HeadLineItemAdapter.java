/*
 * Binds the articles inside one headline group, using the item types that HeadLineAdapter sets.
 * Type 1 marks the first article, which gets its own top layout, and type 2 the rest. Each row
 * shows a title and an image whose path is converted to an OSS URL.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.utils.GlideImageUtils;

import java.util.List;

public class HeadLineItemAdapter extends BaseMultiItemQuickAdapter<HeadLineListBean.ListBeanX.ListBean, BaseViewHolder> {
    private final Context context;

    public HeadLineItemAdapter(Context context, List<HeadLineListBean.ListBeanX.ListBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_headline_list_item_top);
        addItemType(2, R.layout.item_headline_list_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HeadLineListBean.ListBeanX.ListBean listBean) {
        int type = baseViewHolder.getItemViewType();
        // Only the top row adjusts the view with id view: its visibility is set one way when it is
        // the only article and the other way when more follow.
        if (type == 1) {
            //第一条
            if (getData().size() == 1) {
                baseViewHolder.setGone(R.id.view, false);
            } else {
                baseViewHolder.setGone(R.id.view, true);
            }
        }

        baseViewHolder.setText(R.id.tv_title, listBean.getTitle());
        ImageView imageView = baseViewHolder.getView(R.id.iv_news);
        // The picture path goes through UrlUtils.toOssUrl before GlideImageUtils loads it into
        // iv_news.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(listBean.getPicurl()), imageView);
    }
}
