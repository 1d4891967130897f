/*
 * Lists the signed-in user's refund and after-sale orders in a paged list, split into an
 * in-progress tab and an all tab. The tab listener, pull-to-refresh and load-more each call the
 * presenter's loadAfterSaleData with the shared pageNum and stateFilter fields. The result comes
 * back through showAfterSaleData, which replaces the list when pageNum is 1 and appends to it
 * otherwise. Deleting a row works in two steps: the clicked position is stored in a field, and
 * showAfterSaleResult removes that row only when the server answers with code 0. Views, tabs and
 * adapter are built before the presenter, and the first load is sent only after all of them exist.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.AfterSalePresenter2;
import com.cn.nordenor.adapter.UserSaleAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.bean.UserAfterSaleDataBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.AfterSaleView2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:退款售后
 */
public class UserSaleActivity extends BaseActivity implements AfterSaleView2 {
    /**
     * One-based page counter shared by every load path. Tab switches and pull-to-refresh reset it
     * to 1, and load-more increments it. showAfterSaleData reads it to choose between replacing
     * the list and appending to it, so it must hold the page that was just requested.
     */
    private int pageNum = 1;
    /**
     * Kept as the string "10" because loadAfterSaleData takes every paging argument as a string.
     */
    private String pageSize = 10 + "";
    private String[] tabTitles = {"进行中", "全部"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * "0" requests in-progress orders and "" requests all of them. Refresh and load-more reuse
     * this value, so they stay on whichever tab was last selected.
     */
    private String stateFilter = "0";
    private View emptyView;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private UserSaleAdapter adapter;
    private AfterSalePresenter2 presenter;
    private FeedbackPopup feedbackPopup;
    /**
     * Row index of the last item child click. showAfterSaleResult reads it when the delete
     * response arrives.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_sale;
    }

    @Override
    protected String getTopBarTitle() {
        return "退款/售后";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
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
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    /**
     * 初始化标签
     */
    private void initTabLayout() {
        CommonTabLayout tabLayout = findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Starting again from page 1 makes the response replace the current list instead
                // of being appended to the other tab's rows.
                pageNum = 1;
                if (position == 0) {
                    stateFilter = "0";
                } else {
                    stateFilter = "";
                }
                presenter.loadAfterSaleData(UserPrefs.getUserId(), stateFilter, pageNum + "", pageSize);
            }

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        tabLayout.setCurrentTab(0);
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadAfterSaleData(UserPrefs.getUserId(), stateFilter, pageNum + "", pageSize);

            }
        });
        // Inflated once with no parent and reused each time page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserSaleAdapter(R.layout.layout_sale_recy_item_user, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the activity's adapter field rather than the callback
                // parameter, and passes the numeric ID to the details screen as the string extra
                // "afid".
                int afid = UserSaleActivity.this.adapter.getData().get(position).getID();
                Intent intent = new Intent(UserSaleActivity.this, USerSaleDetailsActivity.class);
                intent.putExtra("afid", afid + "");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before any request is made, so showAfterSaleResult knows which row to
                // remove once the delete succeeds.
                UserSaleActivity.this.position = position;
                int afid = UserSaleActivity.this.adapter.getData().get(position).getID();
                int viewId = view.getId();
                if (viewId == R.id.tvChaKanXiangQing) {
                    Intent intent = new Intent(UserSaleActivity.this, USerSaleDetailsActivity.class);
                    intent.putExtra("afid", afid + "");
                    startActivity(intent);
                } else if (viewId == R.id.tv_delete) {
                    loadingDialog.show();
                    presenter.deleteAfterSaleOrder(UserPrefs.getUserId(), afid + "");
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after page 1 this becomes 2 and requests page "2" with size "10".
                // showAfterSaleData then appends the result.
                pageNum++;
                presenter.loadAfterSaleData(UserPrefs.getUserId(), stateFilter, pageNum + "", pageSize);
            }
        }, recyclerView);
        feedbackPopup = new FeedbackPopup(this, recyclerView, 1);
    }

    @Override
    public void showAfterSaleResult(BaseResponse<BaseBean> response) {
        // Code 0 means the delete succeeded, so the stored row is removed from the data and the
        // removal is animated. The server message is toasted in every case.
        if (response.getCode() == 0) {
            this.adapter.getData().remove(position);
            this.adapter.notifyItemRemoved(position);
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showAfterSaleData(UserAfterSaleDataBean saleData) {
        if (saleData == null) {
            return;
        }
        List<UserAfterSaleDataBean.ListBean> list = saleData.getList();
        if (list != null && list.size() > 0) {
            if (pageNum == 1) {
                // disableLoadMoreIfNotFullPage turns load-more off when the first page does not
                // fill the RecyclerView, which stops an immediate request for page 2.
                adapter.setNewData(list);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the shared empty view. An empty later
            // page calls loadMoreEnd instead, which stops any further load-more requests.
            if (pageNum == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The adapter and tab listener must exist before the presenter is created. The first
        // request is sent only after all of them are in place.
        initViews();
        initTabLayout();
        presenter = new AfterSalePresenter2(this);
        loadingDialog.show();
        // The first load sends stateFilter "0" and page 1.
        presenter.loadAfterSaleData(UserPrefs.getUserId(), stateFilter, pageNum + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also stops the pull-to-refresh header once a load finishes, so the refresh spinner does
        // not keep running.
        refreshLayout.finishRefresh();
    }
}
