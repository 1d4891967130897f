/*
 * Wraps a CommonPopWindow built with the coupon layout, a bottom animation style, full width and
 * dimming to 0.8. Building the popup calls initView synchronously, so the adapter and count label
 * exist once the constructor returns and setData can be called at once. The coupon list object is
 * created once and refilled by setData, never replaced.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.adapter.ProductCouponAdapter;
import com.cn.nordenor.bean.CouponBean;
import com.nordenor.chashangcheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup listing coupons, each with a button whose text is given to setData ("立即领取" to
 * claim, "立即使用" to use). Pressing a coupon's button reports its position to the listener;
 * the close area and "完成" close the popup.
 */
public class CouponPopupWindow {
    private final Context context;
    private final CommonPopWindow popWindow;
    private final List<CouponBean> coupons = new ArrayList<>();
    private ProductCouponAdapter adapter;
    private TextView countText;
    private OnItemClickListener onItemClickListener;

    public CouponPopupWindow(Context context) {
        this.context = context;
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_product_coupon_popu_view)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        // The listener receives the layout id, so views are wired only for this
                        // popup's own layout.
                        if (layoutResId == R.layout.layout_product_coupon_popu_view) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        countText = view.findViewById(R.id.tv_quan_num);
        // Given the coupons list that setData later clears and refills in place, so the adapter
        // and this class share one list.
        adapter = new ProductCouponAdapter(R.layout.layout_product_coupon_popu_recy_item, coupons, context, "");
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // Only clicks on the lin_linqu child are forwarded. Other child views in a row are
                // ignored, and nothing is reported while no listener is set.
                if (v.getId() == R.id.lin_linqu && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // relayout and tvWangcheng share one closing handler, which goes through dismiss, so a
        // second close does nothing.
        view.findViewById(R.id.relayout).setOnClickListener(close);
        view.findViewById(R.id.tvWangcheng).setOnClickListener(close);
    }

    /** Shows these coupons with usageText on each button. */
    public void setData(List<CouponBean> couponList, String usageText) {
        coupons.clear();
        // A null list leaves the popup empty and the label reads 共0张优惠券; three coupons give
        // 共3张优惠券.
        if (couponList != null) {
            coupons.addAll(couponList);
        }
        adapter.setUsageText(usageText);
        adapter.notifyDataSetChanged();
        countText.setText("共" + coupons.size() + "张优惠券");
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void show(View anchor) {
        popWindow.showAsBottom(anchor);
    }

    public void dismiss() {
        // Closes only a showing popup; closing through the popup itself also restores the window
        // alpha set by CommonPopWindow.
        if (popWindow.getPopupWindow().isShowing()) {
            popWindow.getPopupWindow().dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
