/*
 * Binds claimable coupons into tiles three across, each with an amount, a minimum-order rule and
 * an action button whose wording depends on use status. Button taps go to the adapter's
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ThematicCouponBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ThematicCouponListAdapter extends BaseQuickAdapter<ThematicCouponBean, BaseViewHolder> {

    private final int itemWidth;


    public ThematicCouponListAdapter(Context context) {
        super(R.layout.item_thematic_coupon_list_2);
        // For example a 1080px screen at density 3 gives (1080 - 102) / 3 = 326px per tile.
        itemWidth=(QMUIDisplayHelper.getScreenWidth(context)-QMUIDisplayHelper.dp2px(context,34))/3;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicCouponBean item) {
        RelativeLayout relative = helper.getView(R.id.ly_item);
        ViewGroup.LayoutParams params = relative.getLayoutParams();
        params.width=itemWidth;

        helper.setText(R.id.tv_num,CommonUtils2.formatPrice(item.getAmount())+"")
                .setText(R.id.tv_desc,"满"+CommonUtils2.formatPrice(item.getOrderamount())+"元可用")
                .setText(R.id.tv_get,item.getIsuse()==0?"免费领券":"立即使用");
        helper.addOnClickListener(R.id.tv_get);
    }
}
