/*
 * Binds coupon entries to cards that show the shop logo, shop name, formatted price and a
 * minimum-spend line built around getMinusprice(). Presses on the claim button are reported
 * through the adapter's child-click mechanism, so the owner of the adapter handles them. Card
 * backgrounds rotate through three drawables by list position.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ThematicMineCouponAdapter extends BaseQuickAdapter<ThematicHomeBean.CouponsBean, BaseViewHolder> {
    private final Context hostContext;

    public ThematicMineCouponAdapter(Context context) {
        super(R.layout.item_thematic_mine_coupon, null);
        this.hostContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.CouponsBean item) {
        QMUILinearLayout ly = helper.getView(R.id.ly_parent);
        ly.setRadius(QMUIDisplayHelper.dp2px(hostContext, 5));

        GlideImageUtils.loadGifOrImage(hostContext,
                UrlUtils.buildImageUrl(item.getShoplogo(), AppConstants.ossThumb100)
                , (ImageView) helper.getView(R.id.iv_logo));

        // A null shop name becomes "". getMinusprice() is concatenated into the text unformatted,
        // unlike the price.
        helper.setText(R.id.tv_nickname, TextUtils.isEmpty(item.getShopname()) ? "" : item.getShopname())
                .setText(R.id.tv_money, CommonUtils2.formatPrice(item.getPrice()))
                .setText(R.id.tv_coupon, "满" + item.getMinusprice() + "元可用");

        QMUIRoundButton btn = helper.getView(R.id.btn_get);
        btn.setChangeAlphaWhenPress(true);

        // Registering btn_get makes its clicks reach the adapter's item-child-click listener, with
        // this row's position.
        helper.addOnClickListener(R.id.btn_get);

        LinearLayout lyCoupon = helper.getView(R.id.ly_coupon);

        // Shifting by one before the modulo makes position 0 give 1 (coupon_bg_1), position 1 give
        // 2 (coupon_bg_2) and position 2 give 0 (coupon_bg_3). The cycle then repeats every three
        // rows.
        int position = (helper.getLayoutPosition() + 1) % 3;
        // The result of % 3 is always 0, 1 or 2, because layout positions are not negative, so one
        // case always matches.
        switch (position) {
            case 0: {
                lyCoupon.setBackgroundResource(R.drawable.coupon_bg_3);
            } break;

            case 1: {
                lyCoupon.setBackgroundResource(R.drawable.coupon_bg_1);
            } break;

            case 2: {
                lyCoupon.setBackgroundResource(R.drawable.coupon_bg_2);
            } break;
        }
    }
}
