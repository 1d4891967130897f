/*
 * Shows the shop's coupons in a pull-to-refresh list and lets the user pick one to hand back to
 * ChatCouPonActivity. initViews wires the views first and only then starts loadCoupons, because
 * the request callbacks use refreshLayout and adapter, which setupViews creates. Each
 * pull-to-refresh reruns the same POST, and a successful reply replaces the whole adapter list.
 * Tapping the lin_linqu child of a row passes that coupon's id, end date and two formatted prices
 * to the hosting activity's finishWithResult.
 */
package com.cn.nordenor.fragment.ChatCoupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ChatCouPonActivity;
import com.cn.nordenor.adapter.ChatCouponListFragmentAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ProductCoponModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * The item click handler casts getActivity() to ChatCouPonActivity, so hosting this fragment in
 * any other activity would fail with a ClassCastException on the first pick.
 */
public class CouponListFragment extends BaseFragment {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ChatCouponListFragmentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_coupon_list_fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        setupViews(view);
        loadCoupons();
    }

    /**
     * Posts the shop id from UserPrefs to the coupon endpoint. It runs once from initViews and
     * again on each pull-to-refresh, and the reply is handled in the callback, not returned.
     */
    private void loadCoupons() {
        OkHttpUtils.post().url(ApiEndpoints.couponsFromShopUrl)
                .addParams("userid", "")
                .addParams("shopid", UserPrefs.getShopId() + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks call refreshLayout.finishRefresh, so a failed request ends the
                        // same way as a successful one. On error the list keeps its previous data.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The refresh animation is stopped before parsing, so a reply that fails
                        // to parse still ends the spinner.
                        refreshLayout.finishRefresh();
                        ProductCoponModel couponList = JSON.parseObject(response, ProductCoponModel.class);
                        // Only code 0 updates the list; any other code leaves the previously shown
                        // coupons in place and shows no message.
                        if (couponList.getCode() == 0) {
                            List<ProductCoponModel.DataBean> dataList = couponList.getData();
                            // setNewData swaps in the whole list rather than appending, so
                            // repeated refreshes never duplicate rows.
                            adapter.setNewData(dataList);
                        }
                    }
                });
    }

    private void setupViews(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // refresh layout switches
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // setAccentColor and setEnableLastTime each return the header, which lets them chain
        // inside setRefreshHeader; the last-refresh time label is hidden.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadCoupons();
            }

        });


        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ChatCouponListFragmentAdapter(R.layout.layout_cht_coupon_list_fragment_recy_item, getActivity());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Reads the row from the adapter field, which is the same adapter the listener is
                // set on; i is the row position in its data list.
                ProductCoponModel.DataBean item = CouponListFragment.this.adapter.getData().get(i);
                switch (view.getId()) {
                    // Only the lin_linqu child view is handled; clicks on other child views fall
                    // through the switch and do nothing.
                    case R.id.lin_linqu:

                        int couponId = item.getCouponId();
                        String endtime = item.getEndtime();
                        double minusprice = item.getMinusprice();
                        double price = item.getPrice();

                        ChatCouPonActivity activity = (ChatCouPonActivity) getActivity();
                        if (activity != null) {
                            // substring(0, 10) keeps the first ten characters, so a value of the
                            // form yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd; endtime must be
                            // non-null and at least ten characters long. Both prices go through
                            // CommonUtils2.formatPrice before being handed over.
                            activity.finishWithResult(couponId, endtime.substring(0, 10), CommonUtils2.formatPrice(minusprice), CommonUtils2.formatPrice(price));
                        }


                        break;
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }


    /**
     * The arguments bundle is empty and nothing in the fragment reads from it.
     */
    public static CouponListFragment newInstance() {
        Bundle args = new Bundle();
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
