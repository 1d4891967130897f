/*
 * Shows the user's bargain orders as a paged list with pull-to-refresh and load-more, fetched
 * through BargainOrderPresenter and rendered in showBargainOrders. The page field is shared by
 * both paths: refresh resets it to 1 and load-more increments it before asking, and its value
 * decides whether a reply replaces or extends the list. Tapping a row opens BargainShareActivity
 * for that order, tapping the shop area opens ShopHomeActivity, and the top-bar more button shows
 * a FeedbackPopup.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.BargainOrderListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BarginOrderListBean;
import com.cn.nordenor.presenter.BargainOrderPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.view2.BargainOrderView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class BargainOrderListActivity extends BaseActivity implements BargainOrderView {

    /**
     * Page number, starting at 1 and sent as a string; page 1 means a reply replaces the list, any
     * higher page means it appends.
     */
    private int page = 1;
    /**
     * Page size sent as a string with each request.
     */
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;
    private BargainOrderListAdapter adapter;
    private View emptyView;
    private FeedbackPopup feedbackPopup;

    public static Intent newIntent(Context context) {
        return new Intent(context, BargainOrderListActivity.class);
    }

    private BargainOrderPresenter presenter;

    @Override
    public void showBargainOrders(BaseResponse<List<BarginOrderListBean>> response) {
        if (response.getCode() == 0) {
            List<BarginOrderListBean> listBeans = response.getData();
            if (listBeans != null && listBeans.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(listBeans);
                } else {
                    adapter.addData(listBeans);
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
        } else {
            // On a non-zero code the list and page are left as they are and only the server's
            // message is shown.
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new BargainOrderPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setEnableNestedScroll(false);
        // Load-more does not fire when the rows do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);//头部样式
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply replace the list rather than append to it.
                page = 1;
                presenter.loadBargainOrders(UserPrefs.getUserId(), page + "", pageSize);
            }
        });

        // Inflated once and reused whenever the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        adapter = new BargainOrderListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so the reply is treated as a later page and
                // appended.
                page++;
                presenter.loadBargainOrders(UserPrefs.getUserId(), page + "", pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in the activity's adapter data by position; the literal 1
                // is passed to BargainShareActivity along with the order's ids.
                BarginOrderListBean listBean = BargainOrderListActivity.this.adapter.getData().get(position);
                startActivity(BargainShareActivity.createIntent(BargainOrderListActivity.this,
                        listBean.getProductid(), listBean.getGoods_id(), 1, listBean.getOrdersn()));
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BarginOrderListBean listBean = BargainOrderListActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ly_shop:
                        Intent intent = new Intent(BargainOrderListActivity.this, ShopHomeActivity.class);
                        intent.putExtra("shopNo", listBean.getShopno());
                        startActivity(intent);
                        break;
                }
            }
        });

        // First load: page is still 1, so the reply fills the list from scratch.
        loadingDialog.show();
        presenter.loadBargainOrders(UserPrefs.getUserId(), page + "", pageSize);

        // Created after the list is set up and anchored to refreshLayout; onMoreClick shows it.
        feedbackPopup = new FeedbackPopup(this, refreshLayout, 1);
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargain_order_list;
    }

    @Override
    protected String getTopBarTitle() {
        return "我的砍价";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.AppBg;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
}
