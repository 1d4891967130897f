/*
 * Shows a paged list of headline items with pull-to-refresh and load-more, plus buttons to go
 * back, open a web page and show a feedback popup. initViews builds a HeadLinePresenter with this
 * activity as its HeadLineView and asks it for page 1. Refresh and load-more change the shared
 * page field before each request. showHeadLineList reads that same field to decide whether the
 * returned rows replace the list or are appended to it. Each list response also stores a URL,
 * which the tv_home button opens in AboutUsWebViewActivity.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.adapter.HeadLineAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.presenter.HeadLinePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.view2.HeadLineView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class HeadLineActivity extends BaseActivity implements HeadLineView, View.OnClickListener
{

    private HeadLinePresenter presenter;
    /**
     * One-based page counter. It is set to 1 on refresh and raised by one before each load-more
     * request, so it always names the page last asked for.
     */
    private int page = 1;
    /**
     * Taken from the data field of each list response. It stays null until the first response
     * arrives, and until then the tv_home click does nothing.
     */
    private String url;
    /**
     * Kept as text because it is sent to the presenter as a string; showHeadLineList parses it
     * with Integer.valueOf to spot a short page.
     */
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;
    private HeadLineAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private FeedbackPopup feedbackPopup;

    /**
     * The title extra set here is read in initViews and shown in tv_title. The top bar's own title
     * comes separately from getTopBarTitle.
     */
    public static Intent newIntent(Context context, String title)
    {
        Intent intent = new Intent(context, HeadLineActivity.class);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    public void showHeadLinePay(BaseResponse<HeadLinePayBean> response)
    {
        //not used
    }

    @Override
    public void showHeadLineOrders(HeadLineOrderListBean bean)
    {
        //not used
    }

    @Override
    public void showHeadLineList(HeadLineListBean bean)
    {
        // A null response returns before any adapter call, so the list and the load-more footer
        // stay as they were.
        if(bean == null)
            return;

        url = bean.getData();
        List<HeadLineListBean.ListBeanX> list = bean.getList();
        if(list != null && list.size() > 0)
        {
            // Page 1 means a first load or a refresh, so the rows replace the old data; any later
            // page is appended.
            if(page == 1)
            {
                adapter.setNewData(list);
                // A short first page means no further pages exist. For example, 12 rows is fewer
                // than 20, so load-more is turned off and no empty fetch is made for page 2.
                if(list.size() < Integer.valueOf(pageSize))
                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
            }
            else
            {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        }
        else
        {
            if(page == 1)
            {
                // An empty first page clears old rows and shows the placeholder view.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            else
            {
                // An empty later page marks the end of the data, so the footer stops asking for
                // more.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showHeadLineOrderDeleted(BaseResponse<BaseBean> response)
    {
        //not used
    }

    @Override
    public void showHeadLineApply(HeadLineApplyBean bean)
    {
        //not used
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_head_line;
    }

    @Override
    protected int getRootViewId()
    {
        return 0;
    }

    @Override
    protected String getTopBarTitle()
    {
        return "茶店头条";
    }

    @Override
    protected int getTopBarBackground()
    {
        return R.drawable.shape_shop_top_bg;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        String title = getIntent().getStringExtra("title");

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        presenter = new HeadLinePresenter(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        // The pull header shows the last update time, formatted through the given pattern.
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableNestedScroll(false);
        // Together with the short-page check in showHeadLineList, this keeps load-more from firing
        // when the rows do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout)
            {
                // The page is reset before the request so the response takes the replace branch in
                // showHeadLineList.
                page = 1;
                presenter.loadHeadLines(UserPrefs.getUserId(), page + "", pageSize);
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Inflated once with no parent and reused each time page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new HeadLineAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // The page is raised before the request, so showHeadLineList already sees the new
                // value when this page's rows arrive.
                page++;
                presenter.loadHeadLines(UserPrefs.getUserId(), page + "", pageSize);
            }
        }, recyclerView);

        // The first load is sent here, on page 1; showLoadingComplete closes the refresh state
        // that follows.
        loadingDialog.show();
        presenter.loadHeadLines(UserPrefs.getUserId(), page + "", pageSize);

        feedbackPopup = new FeedbackPopup(this,refreshLayout, 1);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_home).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_home:
                // The web page is opened only once a list response has supplied a non-empty URL.
                if(!TextUtils.isEmpty(url))
                {
                    // A second tap in quick succession is ignored, so only one web view is
                    // started.
                    if(DoubleUtils.isFastDoubleClick())
                        return;

                    startActivity(new Intent(this, AboutUsWebViewActivity.class).putExtra("url", url));
                }
                break;
            case R.id.iv_more:
                if(feedbackPopup != null)
                {
                    feedbackPopup.show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(presenter != null)
        {
            // The null check covers a destroy that happens before initViews has created the
            // presenter.
            presenter.clearDisposables();
        }
    }

    @Override
    public void showLoadingComplete()
    {
        super.showLoadingComplete();
        // Stops the pull-down header so that a refresh started in onRefresh ends when loading
        // completes.
        refreshLayout.finishRefresh();
    }

}
