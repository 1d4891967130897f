/*
 * Binds HomeProductsModel.ListBean products into item_monthcard_good cards. Each card shows the
 * name, the member price, a red-packet rebate and a thumbnail. Clicks on the buy button and the
 * whole card are forwarded to the adapter's item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MonthCardGoodsAdapter extends BaseQuickAdapter<HomeProductsModel.ListBean, BaseViewHolder> {

    private final Context context;

    public MonthCardGoodsAdapter(Context context) {
        super(R.layout.item_monthcard_good, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        QMUIRelativeLayout parent = helper.getView(R.id.ly_parent);
        // Applies 8dp rounded corners, shadow elevation 2 and shadow alpha 0.4 on every bind.
        parent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 8), 2, 0.4f);

        // The rebate is one hundredth of the member price. For example, a memberprice of 2990
        // passes 29.9 to formatPrice. The 100.0 divisor keeps a fractional result.
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_price, CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_hongbao, "返" + CommonUtils2.formatPrice(item.getMemberprice() / 100.0) + "红包");
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb200), ivGoods);
        QMUIRoundButton btnBuy = helper.getView(R.id.btn_buy);
        // Makes the buy button fade while pressed.
        btnBuy.setChangeAlphaWhenPress(true);
        helper.addOnClickListener(R.id.btn_buy,R.id.ly_parent);
    }
}
