/*
 * Shows the current user's ad orders as a paged list with pull-to-refresh and load-more, and lets
 * each row be edited, paid for or deleted. The page field is shared state: onResume and the
 * refresh listener reset it to 1, load-more increments it, and showAdOrderList reads it to choose
 * between replacing and appending the adapter data. As the AdOrderView handed to AdOrderPresenter,
 * the activity receives list results, delete results and load completion through its show methods.
 * The position field carries the tapped row from the child-click listener to removeItem once a
 * delete succeeds.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.AdOrderView;
import com.cn.nordenor.presenter.AdOrderPresenter;
import com.cn.nordenor.adapter.ClassificationOfSetTopAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AdOrderListBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class ClassificationOfSetTopActivity extends BaseActivity implements View.OnClickListener, AdOrderView {

    /**
     * 1-based page number, sent to the presenter as a string together with pageSize.
     */
    private int page = 1;
    private String pageSize = "10";

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;

    private ClassificationOfSetTopAdapter adapter;
    private AdOrderPresenter presenter;

    /**
     * Data index of the last tapped row; removeItem reads it when a delete result arrives, so a
     * later tap before that result overwrites it.
     */
    private int position;

    private void initViews() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(mClassicsHeader);
        // Pull-to-refresh restarts at page 1 so that showAdOrderList replaces the list instead of
        // appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadAdOrders(UserPrefs.getUserId() + "", pageSize, "1", page + "");
            }
        });


        findViewById(R.id.tvSave).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        //无数据视图
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new ClassificationOfSetTopAdapter(this);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so showAdOrderList sees a page above 1
                // and appends the returned rows.
                page++;
                presenter.loadAdOrders(UserPrefs.getUserId() + "", pageSize, "1", page + "");
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept for removeItem, which runs only after the delete request answers.
                ClassificationOfSetTopActivity.this.position = position;
                switch (view.getId()) {
                    case R.id.lin_view:
                        List<AdOrderListBean.ListBean> data = ClassificationOfSetTopActivity.this.adapter.getData();
                        // A pay_status above 0 opens the goods setup screen in edit mode with cid
                        // and id as strings; otherwise the order is sent to the payment screen
                        // with its amount, title and order number.
                        if(data.get(position).getPay_status() > 0) {
                            startActivity(new Intent(ClassificationOfSetTopActivity.this,SetTheGoodsActivity.class)
                                    .putExtra("cid",data.get(position)
                                    .getCid()+"")
                                    .putExtra("isedit",true)
                            .putExtra("id",""+data.get(position).getId()));
                        }else{
                            AdOrderListBean.ListBean listBean = data.get(position);
                            String ordersn = listBean.getOrdersn();
                            startActivity(new Intent(ClassificationOfSetTopActivity.this, ClassifedADPayActivity.class)
                                    .putExtra("price", listBean.getOrderAmount())
                                    .putExtra("title",listBean.getTitle())
                                    .putExtra("ordersn", ordersn));
                        }
                        break;
                    case R.id.tv_delete:
                        List<AdOrderListBean.ListBean> listResult = ClassificationOfSetTopActivity.this.adapter.getData();
                        AdOrderListBean.ListBean listBean = listResult.get(position);
                        int idNum = listBean.getId();
                        // The row stays in the list here; it is removed only when
                        // showAdOrderActionResult gets code 0.
                        presenter.deleteAdOrder(UserPrefs.getUserId(),idNum+"");
                        break;
                }
            }
        });

    }

    /**
     * 删除广告成功后，删除此条目
     */
    private void removeItem(){
        adapter.getData().remove(position);
        // notifyItemRemoved takes an adapter position, which counts header views, so the header
        // count is added; for example data index 2 with one header notifies position 3.
        adapter.notifyItemRemoved(position + adapter.getHeaderLayoutCount());
        // Removing the last row shows the empty view, the same as an empty first page.
        if(adapter.getData().size() == 0){
            adapter.setEmptyView(emptyView);
        }
    }
    @Override
    public void showAdOrderList(AdOrderListBean adOrderListBean) {
        // A null result is handled like an empty first page.
        if (adOrderListBean == null) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
            return;
        }

        List<AdOrderListBean.ListBean> list = adOrderListBean.getList();

        // For example, page 1 with 10 rows replaces the data, page 3 with rows appends them, and
        // page 3 with an empty list calls loadMoreEnd so no further pages are requested.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showAdOrderActionResult(BaseResponse<BaseBean> baseBeanResponse) {
        // Code 0 marks a successful delete; the server message is toasted in every case.
        if (baseBeanResponse.getCode() == 0) {
            removeItem();
        }
        ToastUtil2.showToast(baseBeanResponse.getMsg());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification_of_set_top;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        return "分类置顶";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initViews();
        // onResume calls the presenter directly, so it has to exist before the screen first
        // resumes.
        presenter = new AdOrderPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                startActivity(new Intent(ClassificationOfSetTopActivity.this, SortSelectionActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's pending disposables; the null check skips this when the presenter
        // was never created.
        if (presenter != null)
            presenter.clearDisposables();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes back, so edits or payments made in the
        // screens opened from this list show up.
        page = 1;
        presenter.loadAdOrders(UserPrefs.getUserId() + "", pageSize, "1", page + "");
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation whenever the presenter reports a load finished.
        refreshLayout.finishRefresh();
    }
}
