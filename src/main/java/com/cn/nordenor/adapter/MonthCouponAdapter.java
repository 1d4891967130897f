/*
 * Binds MonthCardBean.CouponTypeBean groups into item_month_coupon rows. Each row holds a title, a
 * total value, and a nested two-column grid of its coupons drawn by MonthItemCouponAdapter.
 * Touches on the nested grid are passed to the outer row. Spacing decoration is added to each
 * nested RecyclerView only once.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class MonthCouponAdapter extends BaseQuickAdapter<MonthCardBean.CouponTypeBean, BaseViewHolder> {

    private final Context context;

    public MonthCouponAdapter(Context context) {
        super(R.layout.item_month_coupon, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthCardBean.CouponTypeBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "价值" + CommonUtils2.formatPrice(item.getMonthDisCount()) + "元");
        RecyclerView rvItemCoupon = helper.getView(R.id.rv_item_coupon);
        rvItemCoupon.setHasFixedSize(true);
        // Each bind creates a new grid manager and inner adapter, replacing those from any earlier
        // bind of this holder.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rvItemCoupon.setLayoutManager(layoutManager);

        List<MonthCardBean.CouponBean> couponBeanList = item.getCouponBeanList();
        // This changes the beans themselves. Only coupons in the row at layout position 0 get the
        // 元 unit, and all others get an empty unit. The list must be non-null, or the loop throws
        // NullPointerException.
        for (MonthCardBean.CouponBean bean : couponBeanList) bean.setUnit(helper.getLayoutPosition() == 0 ? "元" : "");
        BaseQuickAdapter<MonthCardBean.CouponBean, BaseViewHolder> itemAdapter = new MonthItemCouponAdapter();
        rvItemCoupon.setAdapter(itemAdapter);
        itemAdapter.setNewData(couponBeanList);

        rvItemCoupon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {//把触摸事件交给外层条目处理
                // Returns the outer item view's result, so the nested grid does not handle the
                // touch itself.
                return helper.itemView.onTouchEvent(motionEvent);
            }
        });
        // A recycled holder keeps its decorations, so this check stops spacing from piling up on
        // each rebind.
        if (rvItemCoupon.getItemDecorationCount() == 0)
            rvItemCoupon.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 10), itemAdapter.getHeaderLayoutCount(),true,1));
    }
}
