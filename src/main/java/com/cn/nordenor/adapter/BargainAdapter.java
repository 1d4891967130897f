/*
 * Binds bargain product cards: outer margins from dp values given at construction, then the title,
 * bargain price, original price, image thumbnail, sales count, VIP badge and struck-through member
 * price.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class BargainAdapter extends BaseQuickAdapter<GroupBookListBean, BaseViewHolder> {
    private final Context context;
    /**
     * Margins are stored in dp and converted on every bind: marginLeft 8 on a density-2 screen
     * becomes 16px.
     */
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public BargainAdapter(Context context, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        super(R.layout.item_bargain_list, null);
        this.context = context;
        this.marginLeft=marginLeft;
        this.marginTop=marginTop;
        this.marginRight=marginRight;
        this.marginBottom=marginBottom;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBookListBean item) {
        //设置item的间距
        QMUIRelativeLayout relativeLayout=helper.getView(R.id.ly_parent);
        // The cast requires ly_parent to be the row's root view, since only the root carries
        // RecyclerView params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.setMargins(QMUIDisplayHelper.dp2px(context,marginLeft),QMUIDisplayHelper.dp2px(context,marginTop),
                QMUIDisplayHelper.dp2px(context, marginRight),QMUIDisplayHelper.dp2px(context, marginBottom));

        // A null or empty product name shows as empty text.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname())
                .setText(R.id.tv_price, CommonUtils2.formatPrice(item.getBargainingPrice()));
        TextView goodPrice = helper.getView(R.id.tv_old_price);
        // The original price gets a ¥ prefix, while the bargain price is set without one.
        goodPrice.setText("¥" + CommonUtils2.formatPrice(item.getDiscountPrice()));

        ImageView imageView = helper.getView(R.id.iv_goods);
        GlideImageUtils.loadGifOrImage(context,UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300),imageView);
        helper.setText(R.id.tv_buy_count, "爆卖" + item.getBuycount() + "件");

        // The badge is visible only when VIP is 1.
        helper.setGone(R.id.tv_vip, item.getVIP() == 1);

        TextView tvMemberPrice = helper.getView(R.id.tv_member_price);
        // setFlags replaces all of the paint's flags with the strike-through flag alone.
        tvMemberPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        tvMemberPrice.setText("¥" + item.getMemberprice());
    }
}
