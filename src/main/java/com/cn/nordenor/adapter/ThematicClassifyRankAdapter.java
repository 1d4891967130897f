/*
 * Binds ranked product cards for a thematic page: a rounded card and button, an optional coupon
 * label, an optional tag image, a thumbnail, title, price and monthly sales. The holder's layout
 * position decides the rank header, so order in the list is the ranking. Position 0 is a
 * recommendation slot, positions 1 to 3 get distinct top-rank backgrounds and later positions a
 * plain one. formatRank turns the position into a zero-padded rank text.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ThematicClassifyRankAdapter extends BaseQuickAdapter<ThematicHomeBean.DataBean, BaseViewHolder> {

    private final Context context;


    public ThematicClassifyRankAdapter(Context context) {
        super(R.layout.item_thematic_classify_rank, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.DataBean item) {
        QMUILinearLayout parentLayout = helper.getView(R.id.ly_parent);
        parentLayout.setRadius(QMUIDisplayHelper.dp2px(context, 6));
        QMUILinearLayout btnLayout = helper.getView(R.id.ly_btn);
        btnLayout.setRadius(QMUIDisplayHelper.dp2px(context, 3));
        TextView coupon=helper.getView(R.id.tv_coupon);
        String couponStr=item.getCoupon();
        // Visibility is set in both branches so recycled holders do not keep a previous coupon
        // state.
        if (TextUtils.isEmpty(couponStr)){
            coupon.setVisibility(View.GONE);
        }else {
            coupon.setVisibility(View.VISIBLE);
            coupon.setText(couponStr);
        }
        //标签图片
        ImageView ivTag=helper.getView(R.id.iv_tag_bg);
        String tagUrl=item.getBiaoqian();
        // The tag field holds an image path, turned into a full address by UrlUtils.toOssUrl and
        // scaled to a 14dp height.
        if (TextUtils.isEmpty(tagUrl)){
            ivTag.setVisibility(View.GONE);
        }else {
            ivTag.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageScaledByHeight(context, UrlUtils.toOssUrl(tagUrl),ivTag, QMUIDisplayHelper.dp2px(context, 14));
        }

        // 商品图片
        ImageView ivGoods=helper.getView(R.id.iv_goods);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb200), ivGoods);
        // Empty or null fields become empty strings on screen.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname())
                .setText(R.id.tv_coupon, TextUtils.isEmpty(item.getCoupon()) ? "" : item.getCoupon())
                .setText(R.id.tv_price, UiHelper.spanDecimalPartSmall(CommonUtils2.formatPrice(item.getActivityprice() == 0 ? item.getMemberprice() : item.getActivityprice()) + ""))
                .setText(R.id.tv_buy_count, "月销"+item.getBuycount()+"件")
        ;
        LinearLayout lyTop=helper.getView(R.id.ly_top);
        TextView tvTop=helper.getView(R.id.tv_top);
        View vLine=helper.getView(R.id.view_line);

        TextView tvPos=helper.getView(R.id.tv_pos);
        // Layout position is used directly, so any header added before the items would shift every
        // rank.
        int position=helper.getLayoutPosition();
        switch (position){
            case 0:
                lyTop.setBackgroundResource(R.drawable.bg_recommned);
                tvTop.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.GONE);
                tvPos.setVisibility(View.GONE);
                // The recommendation slot hides the rank number and divider and shows a two-line
                // label.
                tvTop.setText("为你\n推荐");
                break;
            case 1:
                lyTop.setBackgroundResource(R.drawable.bg_rank_1);
                tvTop.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                tvPos.setVisibility(View.VISIBLE);
                tvTop.setText("TOP");
                break;
            case 2:
                lyTop.setBackgroundResource(R.drawable.bg_rank_2);
                tvTop.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                tvPos.setVisibility(View.VISIBLE);
                tvTop.setText("TOP");
                break;
            case 3:
                lyTop.setBackgroundResource(R.drawable.bg_rank_3);
                tvTop.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.VISIBLE);
                tvPos.setVisibility(View.VISIBLE);
                tvTop.setText("TOP");
                break;
            // Positions 4 and above hide the top label and divider but keep the rank number.
            default:
                lyTop.setBackgroundResource(R.drawable.bg_rank_nol);
                tvTop.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
                tvPos.setVisibility(View.VISIBLE);
                break;
        }
        
        // Position 3 shows "03" and position 12 shows "12"; position 0 gets "00" but that view is
        // hidden.
        tvPos.setText(formatRank(position));
    }

    /**
     * Values below 10 get a leading zero; larger values are returned unchanged.
     */
    public String formatRank(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return num + "";
    }
}
