/*
 * Shows a bottom popup after an add-to-cart attempt, with a success or failure banner chosen by
 * status and a two-column grid of recommended products. The constructor builds the popup. The
 * builder's child-view callback runs initView for this layout, which fills the banner, creates the
 * presenter and requests recommendations for the stored user id. The presenter answers through the
 * OrderRecommendView callbacks, and only showRecommendProducts acts on them, filling the adapter
 * that initView created. The go button sends a user with no id to login and everyone else to the
 * cart screen.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.view2.OrderRecommendView;
import com.cn.nordenor.activity.DetailShoppingCartActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.CustomLoadMoreView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class AddShopCarPopupWindow implements View.OnClickListener, OrderRecommendView {
    private final Context context;
    private CommonPopWindow addCarPop;
    /**
     * 0 selects the success image and text; any other value selects the failure ones.
     */
    private final int status;
    private RecommendPresenter orderRecommendPre;
    private RecommendAdapter recommendAdapter;
    public AddShopCarPopupWindow(Context context, int status) {
        this.status = status;
        this.context = context;
        addCarPop = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_pop_order_addshopcar)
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
                        // The callback is keyed by layout id, and only this popup's layout is
                        // initialised, so the views looked up in initView exist.
                        if (layoutResId == R.layout.layout_pop_order_addshopcar) {
                            initView(view);
                        }
                    }
                })
                .build(context);
    }

    private void initView(View view) {
        ImageView ivStatus = view.findViewById(R.id.iv_status);
        TextView tvStatus = view.findViewById(R.id.tv_status);
        ivStatus.setImageResource(status == 0 ? R.drawable.img_order_add_car_success : R.drawable.img_order_add_car_fail);
        tvStatus.setText(status == 0 ? "加购成功" : "加购失败");
        orderRecommendPre = new RecommendPresenter(this);
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mRecyclerView.setHasFixedSize(true);
        // Keeps up to 200 off-screen item views cached instead of rebinding them while the grid
        // scrolls.
        mRecyclerView.setItemViewCacheSize(200);
        // Turns off nested scrolling, so the grid does not pass its scroll events on to a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        recommendAdapter = new RecommendAdapter(context);
        recommendAdapter.setLoadMoreView(new CustomLoadMoreView());
        // 6dp is converted to pixels for this screen before it reaches the decoration, together
        // with the adapter's header count at this moment.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context,6), recommendAdapter.getHeaderLayoutCount(), true, 1));
        mRecyclerView.setAdapter(recommendAdapter);
        String userId = UserPrefs.getUserId();
        // The adapter must already exist here, because the result arrives in
        // showRecommendProducts, which writes into recommendAdapter.
        orderRecommendPre.loadCartRecommendProducts(userId);

        view.findViewById(R.id.tv_go).setOnClickListener(this);

    }

    public void dismiss() {
        // Acts only while this popup is showing; the close itself goes through CommonPopWindow's
        // static dismiss.
        if (addCarPop != null && addCarPop.getPopupWindow().isShowing()) {
            CommonPopWindow.dismiss();
        }
    }

    /**
     * The loading, network, data, relogin and unknown-error callbacks are empty, so on failure the
     * popup keeps its banner above an empty grid.
     */
    @Override
    public void showLoadingComplete() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showDataException(String message) {

    }

    @Override
    public void Relogin(String msg) {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showRecommendProducts(RecommendBean data) {
        // A null result leaves the grid unchanged; a non-null result replaces the adapter's whole
        // list with data.getList().
        if (data == null) {
            return;
        }
        List<RecommendBean.ListBean> list = data.getList();
        recommendAdapter.setNewData(list);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go) {
            // A null or empty user id counts as logged out and opens login instead of the cart.
            if (TextUtils.isEmpty(UserPrefs.getUserId())) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                Intent intent = new Intent(context, DetailShoppingCartActivity.class);
                context.startActivity(intent);
            }
        }
    }

    public void show(View v) {
        if (addCarPop != null) {
            addCarPop.showAsBottom(v);
        }

    }
}
