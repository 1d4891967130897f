/*
 * Lists products for an activity with their name, market price, member price and thumbnail. The
 * action button reads sign up or withdraw depending on a single registration state given at
 * construction. Button clicks go to the adapter's child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

public class PointRegistAdapter extends BaseQuickAdapter<PointRegistBean.ListBean, BaseViewHolder> {
    private final Context context;
    /**
     * Applies to every row: 0 shows "立即报名", and any other value shows "退出报名".
     */
    private final int registState;


    public PointRegistAdapter(Context context, int registState) {
        super(R.layout.item_point_unregist, null);
        this.context = context;
        this.registState = registState;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointRegistBean.ListBean item) {
        // An empty or null product name shows as an empty string. Both prices are formatted by
        // CommonUtils2.formatPrice and prefixed with "¥ ".
        helper.setText(R.id.tvTitle, TextUtils.isEmpty(item.getProductname())?"":item.getProductname())
                .setText(R.id.tv_market_price, "¥ "+ CommonUtils2.formatPrice(item.getMarketprice()))
                .setText(R.id.tv_price, "¥ "+ CommonUtils2.formatPrice(item.getMemberprice()));

        // The image URL is built from the picture path and the 300 thumbnail constant.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300), (ImageView) helper.getView(R.id.iv_goods));
        TextView tv_regist = helper.getView(R.id.tv_regist);
        if (registState == 0) {
            tv_regist.setText("立即报名");
        } else {
            tv_regist.setText("退出报名");
        }


        helper.addOnClickListener(R.id.tv_regist);
    }
}
