/*
 * Binds user coupons into rows whose look depends on one state fixed at construction. State 0
 * shows the use button and a left panel coloured by coupon type, while states 1 and 2 show a grey
 * coupon with a status stamp. Each row also shows amount, title, shop, minimum spend and expiry
 * date. The date turns AppRed only for state-0 coupons ending on today's date. Taps on the use
 * button are forwarded to the adapter's child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.UserCouponBean;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.CommonUtils2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Calendar;

public class Coupon2Adapter extends BaseQuickAdapter<UserCouponBean, BaseViewHolder> {

    /**
     * Applies to every row. Values other than 0, 1 and 2 leave the stamp, button and backgrounds
     * as the layout or a recycled row left them.
     */
    private final int couponState;
    private final Context context;

    public Coupon2Adapter(Context context, int couponState) {
        super(R.layout.item_coupon2, null);
        this.couponState = couponState;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCouponBean item) {
        helper.setText(R.id.tv_money, CommonUtils2.formatPrice(item.getPrice()))
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getShopName())
                .setText(R.id.tv_used, "满" + CommonUtils2.formatPrice(item.getMinusprice()) + "元可用");
        RelativeLayout ly_left;
        ly_left = helper.getView(R.id.ly_left);
        RelativeLayout ly_right;
        ly_right = helper.getView(R.id.ly_right);
        ImageView iv_status = helper.getView(R.id.iv_status);
        QMUIRoundButton btn_used = helper.getView(R.id.btn_used);
        btn_used.setChangeAlphaWhenPress(true);
        helper.addOnClickListener(R.id.btn_used);
        switch (couponState) {
            case 0: //未使用
                iv_status.setVisibility(View.GONE);
                btn_used.setVisibility(View.VISIBLE);
                btn_used.setChangeAlphaWhenPress(true);
                ly_right.setBackgroundResource(R.drawable.ic_bg_coupon_right);
                // Types 12 and 14 share the red background. Any other type leaves the left panel's
                // background unchanged.
                switch (item.getC_type()) {
                    case 10:
                        ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_purple);
                        break;
                    case 11:
                        ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_yellow);
                        break;
                    case 12:
                        ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_red);
                        break;
                    case 13:
                        ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_blue);
                        break;
                    case 14:
                        ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_red);
                        break;

                }
                break;
            case 1:
                iv_status.setVisibility(View.VISIBLE);
                btn_used.setVisibility(View.GONE);
                iv_status.setImageResource(R.drawable.ic_coupon_useded);
                ly_right.setBackgroundResource(R.drawable.ic_bg_coupon_right_gray);
                ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_gray);
                break;
            case 2: //已失效
                iv_status.setVisibility(View.VISIBLE);
                btn_used.setVisibility(View.GONE);
                iv_status.setImageResource(R.drawable.ic_coupon_outofdata);
                ly_right.setBackgroundResource(R.drawable.ic_bg_coupon_right_gray);
                ly_left.setBackgroundResource(R.drawable.ic_coupon_bg_gray);
                break;

        }

        TextView tv_time = helper.getView(R.id.tv_time);
        String endtime = item.getEndtime();
        long time = System.currentTimeMillis();
        long couponTime = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endtime);
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(time);
        Calendar couponCal = Calendar.getInstance();
        couponCal.setTimeInMillis(couponTime);

        // The day-of-year difference only means "same day" together with the year check. A coupon
        // ending on the same day-of-year in another year also gives 0, but it fails the year test.
        int different = nowCal.get(Calendar.DAY_OF_YEAR) - couponCal.get(Calendar.DAY_OF_YEAR);  //计算相差天数
        // highlight only coupons expiring today
        if (different == 0 && nowCal.get(Calendar.YEAR) == couponCal.get(Calendar.YEAR)) {
            if (couponState == 0)
                tv_time.setTextColor(context.getResources().getColor(R.color.AppRed));
            else
                tv_time.setTextColor(context.getResources().getColor(R.color.black_999));
        } else {
            tv_time.setTextColor(context.getResources().getColor(R.color.black_999));
        }
        // Shows the end date without its time, followed by a validity suffix.
        tv_time.setText(DateUtil.formatMillis("yyyy年MM月dd日 ", couponTime) + "前有效");
    }
}
