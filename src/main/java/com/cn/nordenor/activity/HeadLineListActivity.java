/*
 * Shows the user's headline orders as a paged list, with pull-to-refresh, load-more, per-row open
 * and delete actions, and a button to buy a new slot. The shared page field controls paging:
 * reloadFirstPage sets it to 1, load-more raises it, and showHeadLineOrders reads it to replace or
 * append rows. A delete is a two-step exchange. The row click records deletingId and sends the
 * request, then showHeadLineOrderDeleted removes that row only when the response code is 0.
 * onResume reloads page 1, so the list is refreshed after returning from HeadLineApplyActivity.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.HeadLineListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HeadLineApplyBean;
import com.cn.nordenor.bean.HeadLineListBean;
import com.cn.nordenor.bean.HeadLineOrderListBean;
import com.cn.nordenor.bean.HeadLinePayBean;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.presenter.HeadLinePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.cn.nordenor.view2.HeadLineView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class HeadLineListActivity extends BaseActivity implements View.OnClickListener, HeadLineView
{

    /**
     * One-based page counter. It is set to 1 by reloadFirstPage and raised by one before each
     * load-more request.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Row index of the latest child click.
     */
    private int clickedPosition;
    /**
     * Id of the row whose delete request was sent last. removeCurrentItem removes the row with this id.
     */
    private int deletingId;
    private HeadLinePresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private HeadLineListAdapter adapter;
    private View emptyView;
    private FeedbackPopup feedbackPopup;

    public static Intent newIntent(Context context)
    {
        return new Intent(context, HeadLineListActivity.class);
    }

    @Override
    public void showHeadLineList(HeadLineListBean bean)
    {
        //not used
    }

    @Override
    public void showHeadLineOrders(HeadLineOrderListBean bean)
    {
        // A null response changes nothing, including the load-more footer state.
        if(bean == null)
            return;

        List<HeadLineOrderListBean.ListBean> list = bean.getList();
        if(list != null && list.size() > 0)
        {
            // Page 1 replaces the rows; a later page is appended to them.
            if(page == 1)
            {
                adapter.setNewData(list);
                // A first page shorter than 20 rows turns load-more off, since no further page
                // exists. For example, 5 rows means load-more is disabled.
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
                // An empty first page clears the list and shows the placeholder view.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            else
            {
                // An empty later page ends load-more.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showHeadLineApply(HeadLineApplyBean bean)
    {
        //not used
    }

    @Override
    public void showHeadLinePay(BaseResponse<HeadLinePayBean> response)
    {
        //not used
    }

    @Override
    public void showHeadLineOrderDeleted(BaseResponse<BaseBean> response)
    {
        // A response code of 0 counts as success and removes the row. Any other code shows the
        // server's message, and the row stays in the list.
        if(response.getCode() == 0)
        {
            removeCurrentItem();
        }
        else
        {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_head_line_list;
    }

    @Override
    protected int getRootViewId()
    {
        return 0;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected String getTopBarTitle()
    {
        return "头条推广";
    }

    @Override
    protected int getTopBarBackground()
    {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        presenter = new HeadLinePresenter(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        // A pull-to-refresh goes back to page 1, the same as onResume.
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                reloadFirstPage();
            }
        });

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Inflated once with no parent and reused both for an empty first page and after the last
        // row is deleted.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new HeadLineListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                clickedPosition = position;
                switch(view.getId())
                {
                    case R.id.btn_status:
                    case R.id.ly_item:
                        // The whole row and its status button do the same thing. Only status 2
                        // opens the order's URL in the web view; any other status ignores the tap.
                        int itemStatus = HeadLineListActivity.this.adapter.getData().get(position).getStatus();
                        String url = HeadLineListActivity.this.adapter.getData().get(position).getUrl();
                        if(itemStatus == 2)
                        {
                            startActivity(new Intent(HeadLineListActivity.this, AboutUsWebViewActivity.class)
                                    .putExtra("url", url));
                        }
                        break;
                    case R.id.tv_delete:
                        //删除
                        int id = HeadLineListActivity.this.adapter.getData().get(position).getId();
                        // Sends the delete request. The row is removed only later, in
                        // showHeadLineOrderDeleted, once the server answers with code 0.
                        deletingId = id;
                        presenter.deleteHeadLineOrder(UserPrefs.getUserId(), id + "");
                        break;
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested()
            {
                // The page is raised before the request, so showHeadLineOrders already sees the
                // new value when this page's rows arrive.
                page++;
                presenter.loadHeadLineOrders(UserPrefs.getUserId(), "" + page, pageSize);
            }
        }, recyclerView);

        findViewById(R.id.btn_tobuy).setOnClickListener(this);

        // No request is sent here; onResume, which runs right after creation, loads page 1.
        loadingDialog.show();

        feedbackPopup = new FeedbackPopup(this,refreshLayout, 1);
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if(feedbackPopup != null)
        {
            feedbackPopup.show();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.btn_tobuy:
                // Opens the slot-buying screen. When the user comes back, onResume reloads the
                // orders.
                startActivity(HeadLineApplyActivity.newIntent(HeadLineListActivity.this));
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(presenter != null)
        {
            presenter.clearDisposables();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        //刷新数据
        reloadFirstPage();
    }

    /**
     * Resets paging and asks for the first page. It is shared by onResume and pull-to-refresh so
     * both take the replace branch in showHeadLineOrders.
     */
    private void reloadFirstPage()
    {
        page = 1;
        presenter.loadHeadLineOrders(UserPrefs.getUserId(), "" + page, pageSize);
    }

    /**
     * Removes the deleted row by its id rather than by clickedPosition. That way the right row
     * goes even if the list was reloaded or shifted between the click and the response.
     */
    private void removeCurrentItem()
    {
        int position = -1;
        // Linear search for the first row whose id equals deletingId.
        for(int i = 0; i < adapter.getData().size(); i++)
        {
            if(adapter.getData().get(i).getId() == deletingId)
            {
                position = i;
                break;
            }
        }
        // If no row has that id, for example after a reload that already dropped it, nothing is
        // changed.
        if(position < 0)
            return;
        adapter.getData().remove(position);
        // The header count is added because adapter positions count header views ahead of the data
        // rows. For example, with one header, data index 2 is adapter position 3.
        adapter.notifyItemRemoved(position + adapter.getHeaderLayoutCount());
        // Deleting the last remaining row shows the placeholder, just as an empty first page
        // would.
        if(adapter.getData().size() == 0)
        {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showLoadingComplete()
    {
        super.showLoadingComplete();
        // Stops the pull-down header once loading completes, whether the load came from onResume,
        // a refresh or load-more.
        refreshLayout.finishRefresh();
    }
}
