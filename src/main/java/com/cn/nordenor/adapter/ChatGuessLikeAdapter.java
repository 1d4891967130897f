/*
 * Shows recommended products in two layouts keyed by item type: 1 uses the top layout and 2 the
 * regular one. Every row gets a title, an activity price prefixed with ¥, and a product image
 * loaded from its OSS URL.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.GuessLikeListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

public class ChatGuessLikeAdapter extends BaseMultiItemQuickAdapter<GuessLikeListBean, BaseViewHolder> {

    private final Context context;

    public ChatGuessLikeAdapter(Context context) {
        // The multi-item base class reads each bean's type to pick a layout, so a bean needs type
        // 1 or 2 to match a registered layout.
        super(null);
        this.context = context;
        addItemType(1, R.layout.item_guesslike_top);
        addItemType(2, R.layout.item_guesslike);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessLikeListBean item) {
        // For non-top rows the price view is forced visible. Top rows keep the layout's own
        // visibility for it, though its text is still set below.
        if (helper.getItemViewType() != 1) {
            helper.setGone(R.id.tv_price, true);
        }
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_price, "¥" + CommonUtils2.formatPrice(item.getActivityprice()));

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), (ImageView) helper.getView(R.id.iv_goods));

    }


}
