/*
 * Lists the user's logistics messages with pull-to-refresh and paging, and opens the related order
 * or shop on tap. initViews builds the list in setupViews, then creates the message and
 * read-status presenters and requests page 1. Refresh resets the shared `page` field to 1 and
 * load-more increments it. showLogisticsMessage uses that field to choose between replacing,
 * appending, showing the empty view or ending paging. Opening a message marks it read both on the
 * server and locally, and posts an event so other screens can update their unread count.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.adapter.LogisticsMsgAdapter;
import com.cn.nordenor.bean.LogisticsMsgBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.LogisticsPresenter;
import com.cn.nordenor.presenter.UserPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.ActionView;
import com.cn.nordenor.view2.LogisticsMsgView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class LogisticsMsgActivity extends BaseActivity implements LogisticsMsgView, ActionView {

    /**
     * Created after setupViews. The listeners set up there read these fields only when they fire,
     * after initViews has finished.
     */
    private LogisticsPresenter msgPresenter;
    private UserPresenter readStatusPresenter;
    private RecyclerView msgRecycler;
    private LogisticsMsgAdapter msgAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Current page, starting at 1. Refresh resets it and load-more increments it before each
     * request.
     */
    private int page = 1;
    private String pageSize = "20";
    private View emptyView;

    private void setupViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Resetting to 1 makes showLogisticsMessage replace the list instead of appending
                // the refreshed results.
                page = 1;
                msgPresenter.getLogisticsMsg(page + "", pageSize, UserPrefs.getUserId());
            }
        });

        msgRecycler = findViewById(R.id.rv_list);
        msgRecycler.setLayoutManager(new LinearLayoutManager(this));
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        msgAdapter = new LogisticsMsgAdapter(this);
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the item read on the server and sets readstatus to 1 locally, without
                // waiting for the server reply. The notifyDataSetChanged at the end redraws the
                // row in its read state.
                LogisticsMsgBean.ListBean listBean = msgAdapter.getData().get(position);
                readStatusPresenter.markLogisticsMsgRead(listBean.getId() + "");//标记已读
                listBean.setReadstatus(1);
                int orderId = listBean.getOrderid();
                Intent intent = new Intent(LogisticsMsgActivity.this, OrderDetailsActivity.class);
                intent.putExtra("orderid", orderId);
                startActivity(intent);
                // The "update_msg_count" event is posted after the item is marked read, so
                // listeners receive it after the local change.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("update_msg_count"));

                msgAdapter.notifyDataSetChanged();
            }
        });
        msgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ly_shop child opens the shop, passing the item's shop number.
                if (view.getId() == R.id.ly_shop) {
                    LogisticsMsgBean.ListBean listBean = msgAdapter.getData().get(position);
                    Intent intent = new Intent(LogisticsMsgActivity.this, ShopHomeActivity.class);
                    intent.putExtra("shopNo", listBean.getShopno());
                    startActivity(intent);
                }
            }
        });
        msgRecycler.setAdapter(msgAdapter);
        msgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                msgPresenter.getLogisticsMsg(page + "", pageSize, UserPrefs.getUserId());
            }
        }, msgRecycler);

    }

    @Override
    public void showLogisticsMessage(LogisticsMsgBean msgBean) {
        List<LogisticsMsgBean.ListBean> listBeans = msgBean.getList();
        if (listBeans != null && listBeans.size() > 0) {
            if (page == 1) {
                msgAdapter.setNewData(listBeans);
                msgAdapter.disableLoadMoreIfNotFullPage(msgRecycler);
            } else {
                msgAdapter.addData(listBeans);
            }
            msgAdapter.loadMoreComplete();
        } else {
            if (page == 1) {
                msgAdapter.setNewData(null);
                msgAdapter.setEmptyView(emptyView);
            } else {
                msgAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);

        setupViews();

        msgPresenter = new LogisticsPresenter(this);
        readStatusPresenter = new UserPresenter(this);
        msgPresenter.getLogisticsMsg(page + "", pageSize, UserPrefs.getUserId());
    }

    /**
     * 关闭发起的请求
     */
    @Override
    protected void onDestroy() {
        // Both presenters' disposables are cleared so pending requests do not call back into a
        // destroyed screen.
        super.onDestroy();
        if (msgPresenter != null) {
            msgPresenter.clearDisposables();
        }
        if (readStatusPresenter != null) {
            readStatusPresenter.clearDisposables();
        }
    }

    @Override
    public void onLogisticsMsgMarkedRead() {

    }
    @Override
    public void showLoadingComplete() {
        // Ends the pull-to-refresh animation whenever loading completes, whether the load came
        // from a refresh, a load-more or the first request.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_msg;
    }

    @Override
    protected String getTopBarTitle() {
        return "交易物流";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.AppBg;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }


    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
}
