/*
 * Fills coupon rows with the amount, the minimum-spend text and a validity range. Each timestamp
 * is parsed by DateUtil into milliseconds with the full date-time pattern, then formatted back
 * with only the day pattern. The two days are joined by a hyphen. The get button reports through
 * the child-click listener.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DateUtil;

public class ShopHomeCouponAdapter extends BaseQuickAdapter<ShopHomeBean.CouponBean, BaseViewHolder> {

    public ShopHomeCouponAdapter() {
        super(R.layout.item_shop_home_coupon, null);
    }    

    @Override
    protected void convert(BaseViewHolder helper, ShopHomeBean.CouponBean item) {
        String stim = item.getBegintime();
        String etim = item.getEndtime();
        // What parseDate returns for a null or malformed string depends on DateUtil.
        long sStime = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss",stim);
        String btime = DateUtil.formatMillis("yyyy-MM-dd",sStime);
        long sEtime = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss",etim);
        String etime = DateUtil.formatMillis("yyyy-MM-dd",sEtime);
        helper.setText(R.id.tv_money, CommonUtils2.formatPrice(item.getPrice()))
                .setText(R.id.tv_cost, "满" + CommonUtils2.formatPrice(item.getMinusprice()) + "可用")
                .setText(R.id.tv_time,btime + "-" + etime);
        helper.addOnClickListener(R.id.tv_get);
        // A count of 0 or less hides iv_tag (GONE), and a positive count shows it.
        helper.setGone(R.id.iv_tag,item.getCount() > 0);
    }
}
