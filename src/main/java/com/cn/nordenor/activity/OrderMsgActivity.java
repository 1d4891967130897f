/*
 * Shows a paged, pull-to-refresh list of order notices for the current user and opens the matching
 * order page when one is tapped. initViews sets up the refresh header, the adapter and its
 * load-more and item-click listeners, then initData fetches the page held in pageIndex;
 * initViews(Bundle) runs them in that order, so the adapter and refresh layout exist before any
 * reply arrives. pageIndex is shared state: refresh resets it to 1, load-more raises it, and a
 * failed load-more lowers it again. Tapping an item marks it read on screen and on the server and
 * posts an event for the unread count.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.OrderMsgAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.OrderMsgModel;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.Call;

public class OrderMsgActivity extends BaseActivity {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OrderMsgAdapter adapter;
    private View emptyView;

    /**
     * Page requested by the next initData call; page 1 replaces the list, any later page is
     * appended to it.
     */
    private int pageIndex = 1;
    private void initData() {
        // Requests 20 notices for pageIndex; the callback reads pageIndex when the reply arrives,
        // not when the request was sent, to decide whether to replace or extend the list.
        OkHttpUtils.post()
                .url(ApiEndpoints.shipNoticeUrl)
                .addParams("pageIndex", ""+pageIndex)
                .addParams("pageSize", "20")
                .addParams("noticetype", "1")
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.finishRefresh();
                        // A failed load-more steps pageIndex back, e.g. from 3 to 2, so the next
                        // load-more asks for page 3 again; a failed first page only ends the
                        // refresh and leaves the list as it was.
                        if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshLayout.finishRefresh();
                        LogUtil.printLongLog("订单消息","response:"+response);
                        OrderMsgModel orderMsgModel = JSON.parseObject(response, OrderMsgModel.class);
                        // Only code 0 changes the list. Any other code leaves the list as it is
                        // and marks a pending load-more as failed.
                        if (orderMsgModel.getCode() == 0) {
                            List<OrderMsgModel.DataBean.ListBean> list = orderMsgModel.getData().getList();
                            if(list!=null && list.size()>0){
                                if(pageIndex==1){
                                    adapter.setNewData(list);
                                }else{
                                    adapter.addData(list);
                                }
                                adapter.loadMoreComplete();
                            }else{
                                // An empty first page clears the list and shows the empty view; an
                                // empty later page tells the adapter there is nothing more, so it
                                // stops asking for pages.
                                if(pageIndex==1){
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(emptyView);
                                }else{
                                    adapter.loadMoreEnd();
                                }
                            }
                        } else if (pageIndex > 1) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void initViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1, so its reply replaces the whole list.
                pageIndex = 1;
                initData();
            }
        });
        // Inflated once with no parent and reused each time the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderMsgAdapter(R.layout.layout_order_msg_recy_item, this);
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request is sent; onError or a non-zero code lowers it again.
                pageIndex = pageIndex + 1;
                initData();
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the field adapter, which is the same adapter this listener is
                // attached to.
                OrderMsgModel.DataBean.ListBean listBean = OrderMsgActivity.this.adapter.getData().get(position);
                if (view.getId() == R.id.lin) {
                    // The item is marked read and redrawn at once; the server update in
                    // markMessageRead runs separately and its outcome does not touch the list.
                    listBean.setReadstatus(1);
                    OrderMsgActivity.this.adapter.notifyItemChanged(position);
                    markMessageRead("" + listBean.getId());
                    // ordertype 0 opens OrderDetailsActivity and any other value opens
                    // GetShopOrderDetailActivity; both get the orderid extra.
                    if (listBean.getOrdertype() == 0) {
                        int orderid = listBean.getOrderid();
                        Intent intent = new Intent(OrderMsgActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                    } else {
                        int orderid = listBean.getOrderid();
                        Intent intent = new Intent(OrderMsgActivity.this, GetShopOrderDetailActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                    }
                    // Lets other subscribers know the unread message count may have changed.
                    EventBus.getDefault().post(new MessageEvent("update_msg_count"));
                }
            }
        });
    }

    private void markMessageRead(String id) {
        // Both callbacks are empty, so neither success nor failure of the update changes anything
        // on screen.
        OkHttpUtils.post().url(ApiEndpoints.updateShipNoticeUrl).addParams("id",id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views must be built before initData, because its callbacks use refreshLayout, adapter
        // and emptyView.
        initViews();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_msg;
    }

    @Override
    protected String getTopBarTitle() {
        return "订单消息";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
}
