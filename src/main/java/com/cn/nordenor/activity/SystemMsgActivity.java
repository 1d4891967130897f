/*
 * Shows the signed-in user's notification messages as a paged list with pull-to-refresh and
 * load-more. A single page counter drives both: refresh resets it to 1, load-more increments it,
 * and showSystemMsg reads it to choose between replacing, appending, showing the empty view, or
 * ending load-more. Tapping a row opens its link in a web view and, if the message is unread, asks
 * the presenter to mark it read. On success, showMarkReadResult sets the row at currentPosition to
 * read and posts an update_msg_count event.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SystemMsgView;
import com.cn.nordenor.presenter.SystemMsgPresenter;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.SystemMsgAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.SystemMsgBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 通知消息
 */
public class SystemMsgActivity extends BaseActivity implements View.OnClickListener, SystemMsgView {
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * One-based page number, sent as a string together with the fixed page size of 20.
     */
    private int page = 1;
    private String pageSize = "20";
    private SystemMsgAdapter adapter;
    private SystemMsgPresenter systemMsgPresenter;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msg;
    }

    /**
     * Helper that builds the views. It runs before the presenter exists, which works because the
     * listeners only use the presenter when they fire later.
     */
    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes showSystemMsg replace the list rather than append to it.
                page = 1;
                systemMsgPresenter.loadSystemMessages(page + "", pageSize, UserPrefs.getUserId());
            }
        });
        recyclerView = findViewById(R.id.rv_list);
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mgr);
        // Inflated once and attached only when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new SystemMsgAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so showMarkReadResult marks the right row. A second click before the
                // reply arrives moves it.
                currentPosition = position;
                SystemMsgBean.ListBean listBean = (SystemMsgBean.ListBean) adapter.getData().get(position);
                int readstatus = listBean.getReadstatus();//0未读  1已读
                String linkUrl = listBean.getLink();
                String id = listBean.getId();

                switch (view.getId()) {
                    case R.id.lin_view:
                        startActivity(new Intent(SystemMsgActivity.this, AboutUsWebViewActivity.class).putExtra("url", linkUrl));
                        // The link opens whatever the status is; only status 0 (unread) sends a
                        // mark-read request.
                        if (readstatus == 0) {
                            systemMsgPresenter.markMessageRead(id);
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, so showSystemMsg sees the new value;
                // after pages 1 and 2 the next request asks for "3".
                page++;
                systemMsgPresenter.loadSystemMessages(page + "", pageSize, UserPrefs.getUserId());
            }
        }, recyclerView);

    }

    private int currentPosition;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        initViews();
        systemMsgPresenter = new SystemMsgPresenter(this);
        // The loading dialog covers only the first load; refresh and load-more use their own
        // indicators.
        loadingDialog.show();
        systemMsgPresenter.loadSystemMessages(page + "", pageSize, UserPrefs.getUserId());
    }

    @Override
    protected String getTopBarTitle() {
        return "通知消息";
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
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (systemMsgPresenter != null) {
            systemMsgPresenter.clearDisposables();
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also stops the pull-to-refresh header once a request completes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showSystemMsg(SystemMsgBean systemMsgBean) {
        List<SystemMsgBean.ListBean> list = systemMsgBean.getList();
        if (list != null && list.size() > 0) {
            // On page 1 the data replaces the list, and load-more is turned off if the items do
            // not fill the screen. Later pages are appended, and loadMoreComplete lets the next
            // load-more fire.
            if (page == 1) {
                adapter.setNewData(list);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the empty view; an empty later page
            // tells the adapter there is nothing more to load.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showMarkReadResult(BaseResponse<BaseBean> result) {
        // Only code 0 changes the row and the unread count; any other reply leaves the row unread.
        if (result.getCode() == 0) {
            SystemMsgBean.ListBean listBean = adapter.getData().get(currentPosition);
            listBean.setReadstatus(1);
            adapter.notifyDataSetChanged();

            //通知更新消息数量
            EventBus.getDefault().post(new MessageEvent("update_msg_count"));
        }
    }


}
