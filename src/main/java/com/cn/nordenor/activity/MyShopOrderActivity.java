/*
 * Lists the orders placed in the current user's shop by the buyer whose id comes in through the
 * "userid" extra, in pages of 10 with pull-to-refresh. initViews reads that id, initView wires the
 * refresh header and the adapter's load-more listener, and then initData fetches the first page.
 * Each fetch that succeeds advances pageNo, so the next load-more asks for the following page,
 * while a refresh resets it to 1 and replaces the rows.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.MyShopOrderAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderShopListDataModel;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 查看店铺订单
 * */
public class MyShopOrderActivity extends BaseActivity {
    private RefreshLayout refreshLayout;
    private MyShopOrderAdapter orderAdapter;
    private RecyclerView recyclerView;
    private View emptyView; // 设置无数据的占位图
    /**
     * Next page to fetch. It rises only after a reply with code 0, so a failed request is retried
     * with the same number.
     */
    private int pageNo = 1;
    private String buyerId = ""; // 谁的id

    /**
     * 获取店铺订单列表
     */
    private void initData() {
        // GET for the user's shop with fixed status "0", an empty ordersn and page size 10, plus
        // the buyer filter.
        OkHttpUtils.get().url(ApiEndpoints.storeOrderListUrl)
                .addParams("shopid", "" + UserPrefs.getShopId())//店铺id
                .addParams("ordersn", "")
                .addParams("status", "0")
                .addParams("page", "" + pageNo)
                .addParams("pagesize", "10")
                .addParams("buyerid", buyerId)//谁的id
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // pageNo is left alone on error because it only advances on success.
                refreshLayout.finishRefresh(false);
                if (pageNo > 1) {
                    orderAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {

                refreshLayout.finishRefresh();
                OrderShopListDataModel orderShopListDataModel = JSON.parseObject(response, OrderShopListDataModel.class);
                if (orderShopListDataModel.getCode() == 0) {
                    List<OrderShopListDataModel.DataBean.ListBean> list = orderShopListDataModel.getData().getList();
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the rows; later pages append.
                        if (pageNo == 1) {
                            orderAdapter.setNewData(list);
                        } else {
                            orderAdapter.addData(list);
                        }
                        orderAdapter.loadMoreComplete();
                    } else {
                        if (pageNo == 1) {
                            //没有http没有数据
                            orderAdapter.setNewData(null);
                            orderAdapter.setEmptyView(emptyView);
                        } else {
                            orderAdapter.loadMoreEnd();
                        }
                    }
                    // Advance after any code-0 reply, even an empty one. For example, after page 1
                    // loads, the next load-more asks for page 2.
                    pageNo++;
                } else if (pageNo > 1) {
                    orderAdapter.loadMoreFail();
                }
            }
        });
    }

    private void initView() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //下拉刷新初始化
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.black_666666)).setEnableLastTime(false));
        //下拉监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh resets to page 1, so the reply replaces the list and pageNo then moves
                // on to 2.
                pageNo = 1;
                initData();
            }
        });

        // The adapter starts with no data; rows arrive through initData.
        orderAdapter = new MyShopOrderAdapter(R.layout.layout_my_shop_order_recy_item, null, this);
        recyclerView.setAdapter(orderAdapter);
        //滚动刷新
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载页面
                initData();
            }
        }, recyclerView);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must run before initData, which sends buyerId as the buyerid parameter.
        buyerId = getIntent().getStringExtra("userid");
        initView();
        //请求数据
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_shop_order;
    }


    @Override
    protected String getTopBarTitle() {
        return "在我店铺的订单";
    }

    @Override
    protected int getTopBarBackground() {//使用图片提供的shape
        return R.drawable.shape_shop_top_bg_blue;
    }


    @Override
    protected int getRootViewId() {
        return 0;
    }
}
