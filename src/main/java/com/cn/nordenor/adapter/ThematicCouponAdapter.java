/*
 * Binds a horizontal row of coupon tiles whose width is fixed from the screen width, showing the
 * formatted amount. The tile at layout position 3 swaps the price and "all" views for two other
 * text views.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ThematicTopBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ThematicCouponAdapter extends BaseQuickAdapter<ThematicTopBean.CouponBean, BaseViewHolder> {

    private final Context context;
    private final int itemWidth;

    public ThematicCouponAdapter(Context context) {
        super(R.layout.item_thematic_coupon_list, null);
        this.context = context;
        // For example a 1080px screen at density 3 gives (1080 - 570) / 4 = 127px per tile.
        itemWidth=(QMUIDisplayHelper.getScreenWidth(context)-QMUIDisplayHelper.dp2px(context,190))/4;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicTopBean.CouponBean item) {
        RelativeLayout relative = helper.getView(R.id.ly_coupon);
        ViewGroup.LayoutParams params = relative.getLayoutParams();
        // The width is written into the existing params on every bind.
        params.width=itemWidth;

        helper.setText(R.id.tv_price, CommonUtils2.formatPrice(item.getAmount()));
        // the fourth item shows the alternative layout instead of a price
        int position=helper.getLayoutPosition();
        // setGone shows a view when its flag is true, so the price and "all" views appear
        // everywhere except position 3, and the other two only there.
        helper.setGone(R.id.ly_price,position!=3);
        helper.setGone(R.id.tv_all,position!=3);
        helper.setGone(R.id.tv_other,position==3);
        helper.setGone(R.id.tv_app_name,position==3);
    }
}
