/*
 * Binds the saved goods list. Each row shows the product name, the member price prefixed with the
 * yuan sign, and a 200-size thumbnail. A check mark is shown only in edit mode, and its taps reach
 * the item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.CollectionModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

/**
 * 收藏商品adapter
 */

public class CollectGoodsAdapter extends BaseQuickAdapter<CollectionModel.ListBean, BaseViewHolder> {

    private final Context context;
    private boolean editMode = false;

    public CollectGoodsAdapter(Context mContext) {
        super(R.layout.collect_goods_item, null);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CollectionModel.ListBean item) {
        // The check mark is visible only while editMode is true, and its icon follows the item's
        // sel flag.
        baseViewHolder.setGone(R.id.iv_check, editMode);
        baseViewHolder.setImageResource(R.id.iv_check, item.isSel() ? R.drawable.sel_check : R.drawable.sel_nor);

        baseViewHolder.setText(R.id.tv_title, item.getProductname());
        // The price is joined as is, with no formatting, so a member price of 12.5 shows as
        // "￥12.5".
        baseViewHolder.setText(R.id.tv_price, "￥" + item.getMemberprice());

        String picUrl = item.getPicurl();
        String ossUrl = UrlUtils.buildImageUrl(picUrl, AppConstants.ossThumb200);
        GlideImageUtils.loadGifOrImage(context, ossUrl, baseViewHolder.getView(R.id.img));

        baseViewHolder.addOnClickListener(R.id.iv_check);
    }

    /**
     * Rebinds every row so all check marks toggle together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

}
