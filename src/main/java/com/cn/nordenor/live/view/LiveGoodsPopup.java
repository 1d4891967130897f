/*
 * Bottom popup listing live goods, built on CommonPopWindow. The constructor builds the popup, and
 * initView runs from CommonPopWindow's view callback to create the adapter and wire the clicks.
 * setGoods pushes data into that adapter and updates the title count, while show and dismiss
 * control whether the popup is visible. Row taps, and buy taps in mode 2, open
 * ProductdetailsActivity with the goods id and isLiving set to true, then report to the listener
 * given to setListener.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LiveGoodsAdapter;
import com.cn.nordenor.bean.LiveGoodsBean;
import com.cn.nordenor.view.CommonPopWindow;

import java.util.List;

public class LiveGoodsPopup {

    private final Context context;
    private LiveGoodsAdapter adapter;
    private TextView titleView;
    private CommonPopWindow popWindow;
    /**
     * The constructor always overwrites this default with its own argument.
     */
    private String buttonText = "马上抢";
    /**
     * Only mode 2 makes the buy button open the detail page itself; in every mode, buy taps are
     * reported to the listener.
     */
    private int mode;
    private LiveGoodsPopupListener listener;
    /**
     * Holds the list last passed to setGoods.
     */
    private List<LiveGoodsBean> goods;

    public LiveGoodsPopup(Context context, int mode, String buttonText) {
        this.context = context;
        this.buttonText = buttonText;
        this.mode = mode;
        // The popup is full width and as tall as its content, dims the background at 0.8 alpha and
        // uses the bottom-bar animation.
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pop_live_goods)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(.8f)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow mPopupWindow, View contentView, int layoutResId) {
                        // The callback is filtered by layout id, so initView runs only for this
                        // popup's layout.
                        if (layoutResId == R.layout.layout_pop_live_goods) {
                            initView(contentView);
                        }
                    }
                }).build(context);
    }

    private void initView(View view) {
        titleView = view.findViewById(R.id.tv_title);
        RecyclerView goodsListView = view.findViewById(R.id.rv_list);
        goodsListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveGoodsAdapter(context, buttonText);
        goodsListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback's adapter parameter hides the field, which is why the field is
                // reached through LiveGoodsPopup.this.
                int id = LiveGoodsPopup.this.adapter.getData().get(position).getId();
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("isLiving", true);
                context.startActivity(intent);

                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LiveGoodsBean goods = LiveGoodsPopup.this.adapter.getData().get(position);
                int viewId = view.getId();
                // Only the buy button is handled: in mode 2 it opens the detail page first, and in
                // other modes it only reaches the listener.
                if (viewId == R.id.btn_buy) {
                    switch (mode) {
                        case 2:
                            int id = goods.getId();
                            Intent intent = new Intent(context, ProductdetailsActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("isLiving", true);
                            context.startActivity(intent);
                            break;
                    }

                    if (listener != null) {
                        listener.onBuyClick(goods, view, position);
                    }
                }
            }
        });
    }


    public void setListener(LiveGoodsPopupListener listener) {
        this.listener = listener;
    }

    public interface LiveGoodsPopupListener {
        void onItemClick(View view, int position);

        void onBuyClick(LiveGoodsBean bean, View view, int position);
    }

    public void show(View parent) {
        if (popWindow != null) {
            popWindow.showAsBottom(parent);
        }
    }

    public void dismiss() {
        // Dismisses only while the window is showing, and does so through CommonPopWindow's static
        // dismiss rather than through this instance's window.
        if (popWindow != null && popWindow.getPopupWindow().isShowing()) {
            CommonPopWindow.dismiss();
        }
    }

    /**
     * Data set before initView has created the adapter is stored in goods but not shown. Otherwise
     * it replaces the adapter data, and the title count is read back from that data; three goods,
     * for example, give a title ending in "(3)".
     */
    public void setGoods(List<LiveGoodsBean> liveGoods) {
        this.goods = liveGoods;
        if (adapter != null) {
            adapter.setNewData(liveGoods);
            if (titleView != null) {
                titleView.setText("全部宝贝(" + adapter.getData().size() + ")");
            }
        }

    }
}
