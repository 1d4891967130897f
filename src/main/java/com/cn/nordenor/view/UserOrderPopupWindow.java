/*
 * Builds a CommonPopWindow around a list layout and fills it once its view is handed over.
 * initView wires the title, close button and RecyclerView, then asks UserOrderPresenter to load
 * the orders. The presenter answers through the UserOrderView callbacks, of which only
 * showUserOrderList acts; the others leave the list as it is. setData and the item click both use
 * the adapter that initView creates, so they rely on that step having run.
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

import com.cn.nordenor.adapter.UserOrderAdapter;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.presenter.UserOrderPresenter;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.UserOrderView;
import com.nordenor.chashangcheng.R;

/**
 * Bottom popup listing the user's orders (all states; only the given order number when one is
 * given). Each order carries a button with the text set by setData ("发送", "详情"); pressing it
 * reports that order to the listener together with this popup.
 */
public class UserOrderPopupWindow implements UserOrderView {
    private final Context context;
    private final String orderSn;
    private final CommonPopWindow popWindow;
    private UserOrderAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public UserOrderPopupWindow(Context context, String orderSn) {
        this.context = context;
        // Null becomes an empty string, so the presenter always receives a String.
        this.orderSn = orderSn == null ? "" : orderSn;
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pop_list)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        // The builder reports child views by layout id, and only this popup's own
                        // layout is set up.
                        if (layoutResId == R.layout.layout_pop_list) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText("我的订单");
        view.findViewById(R.id.iv_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_pop_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UserOrderAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new UserOrderAdapter.OnOrderItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (onItemClickListener != null) {
                    // The bean is read from the adapter's current data at the clicked position.
                    // The popup is passed along so the listener can dismiss it.
                    onItemClickListener.onItemClick(adapter.getData().get(position), position, popWindow);
                }
            }
        });
        // Loading starts as soon as the view is set up, not when show is called. The fixed
        // arguments go to the presenter as they stand.
        new UserOrderPresenter(this).loadUserOrders(UserPrefs.getUserId(), "", "0", orderSn, "1");
    }

    /** Text of each order's button. */
    public void setData(String detailLabel) {
        adapter.setDetailLabel(detailLabel);
        // notifyDataSetChanged rebinds every row, so rows already on screen pick up the new button
        // text.
        adapter.notifyDataSetChanged();
    }

    public void show(View anchor) {
        popWindow.showAsBottom(anchor);
    }

    public void dismiss() {
        // Does nothing when the popup is not on screen, so dismiss can be called more than once.
        if (popWindow.getPopupWindow().isShowing()) {
            popWindow.getPopupWindow().dismiss();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void showUserOrderList(BaseResponse<UserOrderBean> result) {
        // Only a response with code 0 and non-null data replaces the rows; any other response
        // leaves the previous rows in place.
        if (result.getCode() == 0 && result.getData() != null) {
            adapter.setNewData(result.getData().getList());
        }
    }

    @Override
    public void showDataException(String exception) {
    }

    @Override
    public void showNetworkException() {
    }

    @Override
    public void showUnknownException() {
    }

    @Override
    public void showLoadingComplete() {
    }

    @Override
    public void Relogin(String msg) {
    }

    public interface OnItemClickListener {
        void onItemClick(UserOrderBean.ListBean bean, int position, CommonPopWindow popWindow);
    }
}
