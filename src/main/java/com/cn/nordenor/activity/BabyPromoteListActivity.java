/*
 * Shows the user's keyword promotion orders in a paged list with pull-to-refresh and load-more,
 * lets each order be deleted, and opens payment for unpaid ones. pageIndex is shared by every load
 * path: refresh, onResume and the first load use page 1, load-more increments it, and
 * showBabyPromoteList reads it to decide whether a reply replaces or extends the list. A delete
 * records the tapped row in clickedPosition, and the later reply in showAdOperationResult removes
 * that row. The buy button opens the screen that creates a new order.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.AdView2;
import com.cn.nordenor.presenter.AdPresenter2;
import com.cn.nordenor.adapter.BabyPromoteListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdListBean;
import com.cn.nordenor.bean.BabyPromoteListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.SubmitAdOrderBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class BabyPromoteListActivity extends BaseActivity implements AdView2, View.OnClickListener {
    private AdPresenter2 presenter;
    private BabyPromoteListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * One-based page number of the most recent request; showBabyPromoteList treats 1 as a fresh
     * list.
     */
    private int pageIndex = 1;
    /**
     * Rows per page, passed as a string like the other request arguments.
     */
    private String pageSize = "10";
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * Row of the last child click; removeClickedItem uses it when the delete reply arrives, so it
     * must still point at the same row by then.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby_promote_list;
    }

    @Override
    protected String getTopBarTitle() {
        return "搜索推广";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }


    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new AdPresenter2(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 so that the reply replaces the data.
                pageIndex = 1;
                presenter.loadBabyPromoteList(UserPrefs.getUserId() + "", pageSize, pageIndex + "");
            }
        });
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new BabyPromoteListAdapter(this, 1);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before requesting, so the reply arrives with pageIndex above 1 and is
                // appended.
                pageIndex += 1;
                presenter.loadBabyPromoteList(UserPrefs.getUserId() + "", pageSize, pageIndex + "");
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored for every child click, though only the delete reply reads it.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.tv_delete:
                        BabyPromoteListBean.ListBean listBean = BabyPromoteListActivity.this.adapter.getData().get(position);
                        int id = listBean.getId();
                        presenter.deleteKeywordAdOrder(UserPrefs.getUserId() + "", id + "");
                        break;
                    case R.id.lin_view:
                        BabyPromoteListBean.ListBean listBean1 = BabyPromoteListActivity.this.adapter.getData().get(position);
                        // Only unpaid orders, with pay status 0, open the payment screen; tapping
                        // other rows does nothing.
                        if (listBean1.getPay_status() == 0) {
                            String ordersn = listBean1.getOrdersn();
                            Intent intent = new Intent(BabyPromoteListActivity.this, ClassifedADPayActivity.class);
                            intent.putExtra("price", listBean1.getOrderAmount());
                            intent.putExtra("title", listBean1.getTitle());
                            intent.putExtra("ordersn", ordersn);
                            BabyPromoteListActivity.this.startActivity(intent);
                        }
                        break;
                }
            }
        });
        findViewById(R.id.btn_tobuy).setOnClickListener(this);
        presenter.loadBabyPromoteList(UserPrefs.getUserId() + "", pageSize, pageIndex + "");
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the refresh header's animation when loading completes.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showAdOperationResult(BaseResponse<BaseBean> baseBeanBaseResponse) {
        // Code 0 removes the row locally instead of reloading the list; other codes show the
        // server message.
        if (baseBeanBaseResponse.getCode() == 0) {
            removeClickedItem();
        } else {
            ToastUtil2.showToast(baseBeanBaseResponse.getMsg());
        }
    }

    private void removeClickedItem() {
        adapter.getData().remove(clickedPosition);
        // Adapter positions count header views before data rows, so with one header, data index 2
        // is notified as position 3.
        adapter.notifyItemRemoved(clickedPosition + adapter.getHeaderLayoutCount());
        // Deleting the last row switches to the empty view.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showSubmitAdOrder(BaseResponse<SubmitAdOrderBean> adOrderBean) {

    }

    @Override
    public void showAdList(List<AdListBean> data) {

    }

    @Override
    public void showBabyPromoteList(BabyPromoteListBean babyPromoteListBean) {
        List<BabyPromoteListBean.ListBean> list = babyPromoteListBean.getList();
        if (list != null && list.size() > 0) {
            // On page 1 the reply replaces all rows, and load-more is turned off if they do not
            // fill the screen, so a short first page does not trigger a request for page 2.
            if (pageIndex == 1) {
                adapter.setNewData(list);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(list);
            }
            // Marks this load-more round done so that the next scroll to the bottom can request
            // another page.
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears old rows and shows the empty view; an empty later page
            // marks the end so no more pages are requested.
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tobuy:
                startActivity(BabyPromoteActivity.newIntent(this));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, BabyPromoteListActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the foreground, so orders created or
        // paid on other screens appear.
        pageIndex = 1;
        presenter.loadBabyPromoteList(UserPrefs.getUserId() + "", pageSize, pageIndex + "");
    }
}
