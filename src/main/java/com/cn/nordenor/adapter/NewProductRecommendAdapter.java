/*
 * Binds ranked product cards. Each card shows the effective price, a struck-through market price
 * and a thumbnail of fixed height. The first three rows also get a top-rank badge chosen by the
 * row's layout position. The image height is supplied once by the creator, while the context is
 * taken from the bound item view on each bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class NewProductRecommendAdapter extends BaseQuickAdapter<SeckillProductListBean, BaseViewHolder> {

    private Context context;

    private int imageHeight;

    protected NewProductRecommendAdapter(int imageHeight) {
        super(R.layout.item_new_product_recommend);
        this.imageHeight = imageHeight;
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillProductListBean item) {
        context = helper.itemView.getContext();
        // An activity price of exactly 0.0 means none is set, so the member price is shown
        // instead; activity 0.0 with member 19.9 shows 19.9.
        double memberprice = item.getActivityprice() == 0.0 ? item.getMemberprice() : item.getActivityprice();
        String imgUrl = item.getPicurl();
        QMUILinearLayout qmuiLinearLayout = helper.getView(R.id.ly_parent);
        qmuiLinearLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 6), 2, 0.8f);
        helper.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(memberprice)))
                .setText(R.id.tv_original_price, "¥" + CommonUtils2.formatPrice(item.getMarketprice()))
        ;

        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        // setFlags replaces every paint flag, so the struck text also loses any other flags such
        // as anti-aliasing.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView ivGood = helper.getView(R.id.iv_good);
        ivGood.getLayoutParams().height = imageHeight;
        // An empty picture URL loads an empty string instead of building a thumbnail URL.
        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(imgUrl) ? "" : UrlUtils.toOssUrl(imgUrl + AppConstants.ossThumb200), ivGood);
        helper.setImageResource(R.id.iv_ran, getRankIconRes(helper.getLayoutPosition()));
    }

    /**
     * Maps positions 0, 1 and 2 to the three rank badges; every other position returns 0, which is
     * not a drawable id.
     */
    private int getRankIconRes(int position) {
        switch (position) {
            case 0:
                return R.drawable.ic_rank_top_1;
            case 1:
                return R.drawable.ic_rank_top_2;
            case 2:
                return R.drawable.ic_rank_top_3;
        }
        return 0;
    }
}
