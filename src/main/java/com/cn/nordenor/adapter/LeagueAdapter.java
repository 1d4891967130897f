/*
 * Renders group-booking products with name, market price, member price and a picture. The type
 * given at construction switches each row between a sign-up mode and a signed-up mode. Taps on the
 * register label and on the edit button both reach the adapter's child-click listener, which tells
 * them apart by view id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

public class LeagueAdapter extends BaseQuickAdapter<GroupBookingBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * 0 means not yet signed up; any other value is treated as signed up. Fixed for the adapter's
     * lifetime.
     */
    private int type;

    public LeagueAdapter(Context context, int type) {
        super(R.layout.item_league, null);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBookingBean.ListBean item) {
        helper.setText(R.id.tvTitle, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname())
                .setText(R.id.tv_market_price, "¥ " + CommonUtils2.formatPrice(item.getMarketprice()))
                .setText(R.id.tv_price, "¥ " + CommonUtils2.formatPrice(item.getMemberprice()));

        String boutiquesctwoPic = item.getPicurl();
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(boutiquesctwoPic, AppConstants.ossThumb300), helper.getView(R.id.iv_goods));

        TextView tv_regist = helper.getView(R.id.tv_regist);
        // Mode 0 shows the price block, hides edit and labels the button "立即报名". Otherwise the
        // prices are hidden, edit is shown and the label reads "退出报名".
        if (type == 0) {
            helper.setGone(R.id.ly_pirce, true);
            helper.setGone(R.id.btn_edit, false);

            tv_regist.setText("立即报名");
        } else {
            helper.setGone(R.id.ly_pirce, false);
            helper.setGone(R.id.btn_edit, true);

            tv_regist.setText("退出报名");
        }

        helper.addOnClickListener(R.id.tv_regist, R.id.btn_edit);
    }
}
