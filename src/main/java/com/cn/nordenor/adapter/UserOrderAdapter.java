/*
 * Binds each order row: it shows the shop name, sets a status label from the order's first info
 * entry, and fills a nested vertical RecyclerView with a new UserOrderItemAdapter for that order's
 * items. The label given to setDetailLabel is read when each row is bound and passed to the nested
 * adapter, so it must be set before rows bind. Clicks on a nested tv_detail reach
 * OnOrderItemClickListener with the outer row's position. Touches on the nested list go to the
 * outer row's item view.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;

import java.util.List;

public class UserOrderAdapter extends BaseQuickAdapter<UserOrderBean.ListBean, BaseViewHolder> {
    /**
     * Callback for the detail button of any item in an order; position is the order row's layout
     * position, not the item's index inside the nested list.
     */
    public interface OnOrderItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context context;
    /**
     * Read on every bind and handed to each new UserOrderItemAdapter, which calls equals on it, so
     * it must be non-null before the first row binds.
     */
    private String detailLabel;

    private OnOrderItemClickListener itemClickListener;

    public void setItemClickListener(OnOrderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Null data makes the list start empty until data is set through the base adapter.
     */
    public UserOrderAdapter(Context context) {
        super(R.layout.item_user_order, null);
        this.context = context;
    }

    /**
     * Picks the status label in the order the branches run. Example: tradeStatus 1, shipStatus
     * "0", payStatus "2", ispintuan true, pintuanstatus 0 gives "待分享". shipStatus and payStatus
     * are compared only when tradeStatus is 1, and then they must be non-null.
     */
    private void setOrderStatus(BaseViewHolder helper, int tradeStatus, String payStatus, String shipStatus, boolean ispintuan, int pintuanstatus) {
        if (tradeStatus == 1) {
            // Default for trade status 1, kept when no ship/pay pair below matches (e.g. ship "1",
            // pay "0").
            helper.setText(R.id.tv_status,"进行中");
            if (shipStatus.equals("0") && payStatus.equals("2")) {
                if (ispintuan && pintuanstatus == 0) {
                    //待分享
                    helper.setText(R.id.tv_status,"待分享");
                } else {
                    helper.setText(R.id.tv_status,"买家已付款");
                }
            } else if (shipStatus.equals("1") && payStatus.equals("2")) {
                helper.setText(R.id.tv_status,"卖家已发货");
            } else if (shipStatus.equals("0") && payStatus.equals("0")) {
                helper.setText(R.id.tv_status,"等待买家付款");
            }
        } else if (tradeStatus == 2) {
            helper.setText(R.id.tv_status,"交易成功");
        } else if (tradeStatus == 3) {
            helper.setText(R.id.tv_status,"交易关闭");
        } else {
            // Clears the label so a recycled row does not keep the status of an order bound
            // earlier.
            helper.setText(R.id.tv_status,"");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(final BaseViewHolder helper, UserOrderBean.ListBean item) {
        // Only the first info entry drives the header, so getInfo() must hold at least one element
        // or get(0) throws.
        UserOrderBean.ListBean.InfoBean infoBean = item.getInfo().get(0);
        String pay_status = infoBean.getPay_status();
        int trade_status = infoBean.getTrade_status();
        String shipping_status = infoBean.getShipping_status();
        boolean ispintuan = infoBean.isIspintuan();
        int pintuan_status = infoBean.getPintuan_status();

        helper.setText(R.id.tv_shopname, infoBean.getShopName());
        setOrderStatus(helper, trade_status, pay_status, shipping_status, ispintuan, pintuan_status);

        List<UserOrderBean.ListBean.OrderItemsBean> orderItems = item.getOrder_items();
        RecyclerView rv = helper.getView(R.id.rv_order);
        rv.setHasFixedSize(true);
        // A fresh layout manager and adapter are built on every bind, replacing whatever the
        // recycled RecyclerView held before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        BaseQuickAdapter mAdapter = new UserOrderItemAdapter(context, orderItems, detailLabel);
        // Adds the 14 dp spacing decoration only once per RecyclerView, since recycled rows would
        // otherwise stack one more decoration on each bind.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 14), mAdapter.getHeaderLayoutCount(), true, 0));
        }
        rv.setAdapter(mAdapter);
        // Fires because UserOrderItemAdapter registers tv_detail as a child click view. Other
        // child ids are ignored by the switch.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read when the click happens, so it reflects the row's current place even if rows
                // moved after binding.
                int layoutPosition = helper.getLayoutPosition();
                switch (view.getId()) {
                    case R.id.tv_detail:
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(view, layoutPosition);
                        }
                        break;
                }
            }
        });
        // Passes touches on the nested list to the outer row's view and returns its result, so
        // touching the item area behaves like touching the row itself.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });
    }

    /**
     * Affects only rows bound after the call. Rows already on screen keep the old label until they
     * are bound again.
     */
    public void setDetailLabel(String detailLabel) {
        this.detailLabel = detailLabel;
    }
}
