/*
 * Binds the hot-search list. Each row shows a rank number taken from its position, the product
 * title, its hit count and a thumbnail whose URL is built from the picture path and
 * AppConstants.ossThumb200. The first three positions each get their own text colour and a
 * drawable above the number. Every later row shares one colour and has no drawable. The adapter
 * starts with no data, so rows appear only once data is supplied through the base adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

public class SearchHotAdapter extends BaseQuickAdapter<HomeProductsModel.ListBean, BaseViewHolder> {

    private final Context context;

    public SearchHotAdapter(Context context) {
        super(R.layout.item_search_hot, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        TextView tvRank = helper.getView(R.id.tv_rank);
        // The rank comes from the holder's layout position, not from any field of the item, so
        // reordering the list renumbers the rows.
        int rank = helper.getLayoutPosition();
        switch (rank) {
            case 0:
                tvRank.setTextColor(Color.parseColor("#f9a922"));
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(R.drawable.ic_rank_1), null, null);
                break;
            case 1:
                tvRank.setTextColor(Color.parseColor("#a9a7a7"));
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(R.drawable.ic_rank_2), null, null);
                break;
            case 2:
                tvRank.setTextColor(Color.parseColor("#b98047"));
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, context.getDrawable(R.drawable.ic_rank_3), null, null);
                break;
            default:
                tvRank.setTextColor(Color.parseColor("#ff8d40"));
                // All four compound drawables are cleared here because a recycled holder may still
                // carry a top-three icon from an earlier bind.
                tvRank.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
        // Positions are zero-based but ranks shown are one-based: position 0 displays "1 ",
        // position 3 displays "4 ".
        tvRank.setText((rank + 1) + " ");

        // The hit count is joined with an empty string only to turn the number into text for
        // setText.
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_count, item.getHits() + "");

        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(),
                AppConstants.ossThumb200), (ImageView) helper.getView(R.id.iv_img));
    }
}
