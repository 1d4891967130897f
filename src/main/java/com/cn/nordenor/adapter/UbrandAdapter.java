/*
 * Shows brand entries with name and picture using the item_ubrand layout. The name goes to
 * tv_title, and the brand picture path is converted by UrlUtils.toOssUrl and loaded into iv_brand
 * through GlideImageUtils.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.UbrandBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

public class UbrandAdapter extends BaseQuickAdapter<UbrandBean, BaseViewHolder> {
    private final Context context;

    public UbrandAdapter(Context context) {
        // Created empty; the owner fills it later.
        super(R.layout.item_ubrand, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UbrandBean item) {
        helper.setText(R.id.tv_title, item.getBrandName());
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getBrandBook()), (ImageView) helper.getView(R.id.iv_brand));
    }
}
