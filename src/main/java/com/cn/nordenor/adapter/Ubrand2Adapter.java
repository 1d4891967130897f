/*
 * Shows brand entries as image-only rows in the item_ubrand_2 layout. The brand picture path is
 * turned into a URL by UrlUtils.toOssUrl and loaded into iv_brand through GlideImageUtils.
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

public class Ubrand2Adapter extends BaseQuickAdapter<UbrandBean, BaseViewHolder> {
    private final Context context;

    public Ubrand2Adapter(Context context) {
        // Starts with no data; entries arrive when the owner sets or adds them.
        super(R.layout.item_ubrand_2, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UbrandBean item) {
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getBrandBook()), (ImageView) helper.getView(R.id.iv_brand));
    }
}
