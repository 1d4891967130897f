/*
 * Shows a bottom confirmation popup for one order, with the first item's image and a count of the
 * order's items, and reports the order id back when the user confirms. The constructor stores the
 * order and builds the popup. The builder's child-view callback runs initView for this layout,
 * which fills the views from the order and routes the confirm and close buttons to onClick.
 * Confirm passes the first info entry's order id to the listener set through
 * setOnSureClickListener and then closes the popup; close only closes it.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.OrderDataModel;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class AffirmPopupWindow implements View.OnClickListener {
    private final Context context;
    private CommonPopWindow affirmPop;
    /**
     * The order shown and confirmed. It is read when the view is initialised and again when
     * confirm is clicked, so it must not be null.
     */
    private final OrderDataModel.DataBean.ListBean data;
    private OnSureClickListener onSureClickListener;
    public AffirmPopupWindow(Context context, OrderDataModel.DataBean.ListBean data) {
        this.context = context;
        this.data = data;
        affirmPop = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_affirm_popu)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {        //自定义的单击事件
                        if(layoutResId == R.layout.layout_affirm_popu) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private void initView(View view) {
        QMUIRoundButton btnCount = view.findViewById(R.id.btn_count);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        List<OrderDataModel.DataBean.ListBean.OrderItemsBean> order_items = data.getOrder_items();
        // A null or empty item list leaves the image and the count button at their layout
        // defaults.
        if (order_items != null && order_items.size() > 0) {
            OrderDataModel.DataBean.ListBean.OrderItemsBean orderItemsBean = order_items.get(0);
            String product_img = orderItemsBean.getItem().getProduct_img();
            // The stored image path is turned into a full URL by UrlUtils.toOssUrl before Glide
            // loads it.
            GlideImageUtils.loadGifOrImage(context,UrlUtils.toOssUrl(product_img),ivImg);
            // Counts list entries, not quantities: an order with three item lines reads 共3件, three
            // pieces in total.
            btnCount.setText("共"+order_items.size()+"件");
        }
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

    }

    public void dismiss() {
        if (affirmPop != null && affirmPop.getPopupWindow().isShowing()) {
            CommonPopWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // Closes through the PopupWindow itself rather than the static dismiss used by
            // dismiss().
            affirmPop.getPopupWindow().dismiss();
        } else if (id == R.id.tv_sure) {
            // With no listener, or with no info entries, confirming still closes the popup but
            // reports nothing.
            if (onSureClickListener != null) {
                List<OrderDataModel.DataBean.ListBean.InfoBean> info = data.getInfo();
                if (info!= null && info.size() > 0) {
                    OrderDataModel.DataBean.ListBean.InfoBean infoBean = info.get(0);
                    // Only the first info entry's id is reported.
                    onSureClickListener.onSure(infoBean.getOrderid());
                }
            }
            affirmPop.getPopupWindow().dismiss();
        }
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void onSure(int id);
    }

    public void show(View v) {
        if (affirmPop != null) {
            affirmPop.showAsBottom(v);
        }
    }
}
