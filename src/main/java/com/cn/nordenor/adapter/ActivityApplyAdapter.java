/*
 * Lists products for activity sign-up, switching the same row layout between two modes by the
 * editMode fixed at construction. Mode 0 shows the price block and a 立即报名 button. Any other value
 * shows the bottom block with market, member and activity prices plus activity stock, an exit
 * button and an 编辑 label. Taps on the register and exit views reach the host through the child
 * click listener for every row.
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
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

/**
 * 活动报名商品的适配器
 */

public class ActivityApplyAdapter extends BaseQuickAdapter<ApplyActivityBean.ListBean, BaseViewHolder> {


    /**
     * 0 selects sign-up mode, and every other value selects edit mode.
     */
    private final int editMode;
    private final Context context;

    public ActivityApplyAdapter(Context context, int editMode) {
        super(R.layout.item_activity_apply, null);
        this.context = context;
        this.editMode = editMode;
    }


    @Override
    protected void convert(BaseViewHolder helper, ApplyActivityBean.ListBean dataBean) {

        // A null or empty product name is shown as an empty string. Prices pass through
        // CommonUtils2.formatPrice behind a ¥ prefix.
        helper.setText(R.id.tvTitle, TextUtils.isEmpty(dataBean.getProductname()) ? "" : dataBean.getProductname())
                .setText(R.id.tv_market_price, "¥ " + CommonUtils2.formatPrice(dataBean.getMarketprice()))
                .setText(R.id.tv_price, "¥ " + CommonUtils2.formatPrice(dataBean.getMemberprice()));
        // The thumbnail URL is built from the picture path with the ossThumb300 setting.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(dataBean.getPicurl(), AppConstants.ossThumb300), helper.getView(R.id.iv_goods));
        TextView tv_regist = helper.getView(R.id.tv_regist);
        if (editMode == 0) {
            //立即报名
            helper.setGone(R.id.ly_bottom, false);
            helper.setGone(R.id.ly_price, true);
            helper.setGone(R.id.tv_exit, false);
            tv_regist.setText("立即报名");
        } else {

            //编辑
            helper.setGone(R.id.ly_bottom, true);
            helper.setGone(R.id.tv_exit, true);
            helper.setGone(R.id.ly_price, false);
            tv_regist.setText("编辑");
            helper.setText(R.id.tv_1, "¥ " + CommonUtils2.formatPrice(dataBean.getMarketprice()));
            helper.setText(R.id.tv_2, "¥ " + CommonUtils2.formatPrice(dataBean.getMemberprice()));
            helper.setText(R.id.tv_3, "¥ " + CommonUtils2.formatPrice(dataBean.getActivityprice()));
            helper.setText(R.id.tv_4, dataBean.getActivityStorage()+"");

        }

        helper.addOnClickListener(R.id.tv_regist, R.id.tv_exit);

    }
}
