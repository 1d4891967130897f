/*
 * Binds product entries to one of two layouts, picked by each entry's item type: type 1 is a list
 * row and type 2 is a grid cell whose image is made square at half the usable screen width. Each
 * bind fills the tag image, then one of the coupon or tag labels, with the coupon shown first when
 * present. It then sets the title, the formatted activity price and the struck-through market
 * price, and loads the product thumbnail. The grid width is computed once in the constructor and
 * reused for every grid bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ThematicGoodsAdapter extends BaseMultiItemQuickAdapter<ThematicGoodsBean.ListBean, BaseViewHolder> {
    private final Context hostContext;
    /**
     * Half of the screen width after 26dp is removed, truncated by integer division. For example,
     * a 1080 px screen at density 3 loses 78 px, giving (1080 - 78) / 2 = 501 px.
     */
    private int itemWidth = 0;

    public ThematicGoodsAdapter(Context context) {
        super(null);
        this.hostContext = context;

        // The multi-item adapter matches each entry's reported item type to these keys, so entries
        // must report 1 or 2. The switch in convert uses the same numbers.
        addItemType(1, R.layout.item_thematic_goods);
        addItemType(2, R.layout.item_thematic_goods_grid);

        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 26)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicGoodsBean.ListBean item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        ImageView ivTag = helper.getView(R.id.iv_tag_bg);

        int type = helper.getItemViewType();
        // Only types 1 and 2 set the tag image. Any other type skips this part.
        switch (type) {
            case 1: {
                if (!TextUtils.isEmpty(item.getBiaoqian())) {
                    GlideImageUtils.loadImageScaledByHeight(hostContext, UrlUtils.toOssUrl(item.getBiaoqian()), ivTag
                        , QMUIDisplayHelper.dp2px(hostContext, 14));
                } else {
                    // Both the background and the image are cleared so a recycled row does not
                    // keep the previous entry's tag.
                    ivTag.setBackgroundResource(R.color.transparent);
                    ivTag.setImageDrawable(null);
                }
            } break;
            case 2: {
                // Grid cells only: the image's width and height are both forced to itemWidth, so
                // every cell's picture is square.
                ViewGroup.LayoutParams lp = ivGoods.getLayoutParams();
                lp.width = lp.height = itemWidth;
                ivGoods.setLayoutParams(lp);

                // The grid layout takes its tag image from the vertical picture URL, not from
                // biaoqian as the list row does.
                if (!TextUtils.isEmpty(item.getVerticalPicurl())) {
                    GlideImageUtils.loadImageScaledByHeight(hostContext, UrlUtils.toOssUrl(item.getVerticalPicurl()), ivTag
                        , QMUIDisplayHelper.dp2px(hostContext, 14));
                } else {
                    ivTag.setBackgroundResource(R.color.transparent);
                    ivTag.setImageDrawable(null);
                }
            } break;
        }

        QMUILinearLayout parent = helper.getView(R.id.ly_parent);
        parent.setRadius(QMUIDisplayHelper.dp2px(hostContext, 6));

        TextView tvCoupon = helper.getView(R.id.tv_coupon);
        TextView tvTag = helper.getView(R.id.tv_tag);
        // The coupon takes priority. When a coupon is present the tag label is hidden even if a
        // tag exists, and the tag shows only when there is no coupon and the tag is non-empty.
        if (TextUtils.isEmpty(item.getCoupon())) {
            tvCoupon.setVisibility(View.GONE);

            if (TextUtils.isEmpty(item.getTag())) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);

                tvTag.setText(item.getTag());
            }
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);

            tvCoupon.setText(item.getCoupon());
        }

        LinearLayout lyTag = helper.getView(R.id.ly_tag);
        // The ly_tag container is switched only in the grid layout. It is hidden when both coupon
        // and tag are empty.
        if (helper.getItemViewType() == 2) {
            if (TextUtils.isEmpty(item.getCoupon()) && TextUtils.isEmpty(item.getTag())) {
                lyTag.setVisibility(View.GONE);
            } else {
                lyTag.setVisibility(View.VISIBLE);
            }
        }

        // A null or empty product name becomes "" before being set.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname())
                .setText(R.id.tv_price, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(item.getActivityprice())));

        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // 原价
        tvOldPrice.setText(" ¥" + CommonUtils2.formatPrice(item.getMarketprice()));
        tvOldPrice.getPaint().setAntiAlias(true);
        // setFlags replaces the whole flag set, which is why anti-aliasing is passed again with
        // strike-through. Without that, the preceding setAntiAlias call would be lost.
        tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // The thumbnail URL is built from picurl with the ossThumb200 option.
        GlideImageUtils.loadGifOrImage(hostContext,
                UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb200), ivGoods);
    }
}
