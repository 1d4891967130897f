/*
 * Lists the shop's after-sale orders under two tabs, "in progress" (status "0") and "all" (an
 * empty status), 20 to a page, with pull-to-refresh and load-more. initViews runs initList and
 * initTabs, then creates the presenter and loads page 1. Results come back through the
 * AfterSaleView callbacks. The pageNo and status fields are shared by the refresh, load-more and
 * tab listeners and by showAfterSale, so each request repeats the current tab's filter and each
 * response is replaced or appended depending on the page. Tapping a row opens its detail screen,
 * and tapping the shop name opens a chat with the buyer.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.SaleAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AfterSaleBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.presenter.AfterSalePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.AfterSaleView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class SaleActivity extends BaseActivity implements AfterSaleView {
    private RecyclerView recyclerView;
    private FeedbackPopup feedbackPopup;
    private AfterSalePresenter presenter;
    private SaleAdapter adapter;

    /**
     * Read by showAfterSale to choose between replacing and appending, so every request path must
     * set it first.
     */
    private int pageNo = 1;
    private String pageSize = "20";// 每页条数
    /**
     * Sent unchanged by refresh and load-more, so both keep the filter of the selected tab.
     */
    private String status = "0";// 状态ID：0待处理（进行中）、空字符传（查全部）

    private SmartRefreshLayout refreshLayout;
    private View emptyView;// 空视图

    /**
     * The array index equals the tab position that onTabSelect maps to a status: 0 is "0",
     * anything else is "".
     */
    private String[] tabTitles = {"进行中", "全部"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private void initList() {
        refreshLayout = findViewById(R.id.refreshLayout);

        ClassicsHeader refreshHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads only the current tab from its first page; status is left as it
                // is.
                pageNo = 1;
                presenter.loadShopAfterSaleOrders(UserPrefs.getShopId() + "", status, pageNo + "", pageSize);
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        recyclerView = ((RecyclerView) findViewById(R.id.mRecyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SaleAdapter(R.layout.layout_sale_recy_item, this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's ID goes to SaleDetailsActivity as a string extra named "afid".
                int afid = SaleActivity.this.adapter.getData().get(position).getID();
                Intent saleIntent = new Intent(SaleActivity.this, SaleDetailsActivity.class);
                saleIntent.putExtra("afid", afid + "");
                startActivity(saleIntent);
            }
        });

        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so the response is appended; after page 1, the next
                // call asks for page 2.
                pageNo++;
                presenter.loadShopAfterSaleOrders(UserPrefs.getShopId() + "", status, pageNo + "", pageSize);
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read before the switch so that any child view branch can use the
                // row's buyer data.
                AfterSaleBean.ListBean item = SaleActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvShopName:// 联系买家
                        Intent intent = new Intent(SaleActivity.this, ChatActivity.class);
                        // Passes the buyer's shop and user data to the chat screen; the type extra
                        // is always "1" here.
                        intent.putExtra("shopid", item.getBuy_shopid());
                        intent.putExtra("toUserId", item.getUserId() + "");
                        intent.putExtra("type", "1");
                        intent.putExtra("name", item.getBuy_username());
                        intent.putExtra("head_img", item.getBuy_head_img());
                        intent.putExtra("shopNo", item.getBuy_shopno());
                        intent.putExtra("shopName", item.getBuy_shopname());
                        startActivity(intent);
                        break;
                }
            }
        });

        // feedbackPopup is anchored to recyclerView, so initList must run before the more button can show
        // it.
        feedbackPopup = new FeedbackPopup(SaleActivity.this, recyclerView, 1);
    }

    private void initTabs() {
        CommonTabLayout tabs = (CommonTabLayout) findViewById(R.id.tabs);
        for (int i = 0; i < tabTitles.length; i++) {
            // Each tab gets only a title; both icon arguments are 0.
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabs.setTabData(tabEntities);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs restarts at page 1 so the new filter's results replace the old
                // list instead of being appended.
                pageNo = 1;
                if (position == 0) {
                    status = "0";
                } else {
                    status = "";
                }
                // A tab switch shows the loading dialog, because the refresh header is not pulled.
                loadingDialog.show();
                presenter.loadShopAfterSaleOrders(UserPrefs.getShopId() + "", status, pageNo + "", pageSize);
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
        // Selects the first tab, matching the initial status "0".
        tabs.setCurrentTab(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale;
    }

    @Override
    protected String getTopBarTitle() {
        return "退款/售后";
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
    protected int getBackIconRes() {
        return R.drawable.img_white_left_back;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_bai;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initList runs first so that the adapter, refresh layout and popup exist before the tabs
        // or the first response can use them.
        initList();
        initTabs();

        // The listeners read the presenter field when they fire, so they reach this instance once
        // it is assigned.
        presenter = new AfterSalePresenter(this);
        loadingDialog.show();
        presenter.loadShopAfterSaleOrders(UserPrefs.getShopId() + "", status, pageNo + "", pageSize);
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    public void showAfterSale(AfterSaleBean saleBean) {
        // A response is only read for its list; a null or empty list is treated as having no rows.
        List<AfterSaleBean.ListBean> list = saleBean.getList();
        if (list != null && list.size() > 0) {
            if (pageNo == 1) {
                adapter.setNewData(list);// 添加新数据（首页）
                // 不满一页时禁止加载更多
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page shows emptyView; an empty later page calls loadMoreEnd, which
            // stops further load-more requests on this tab.
            if (pageNo == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Called for every completed request, so the refresh header is closed even after a tab
        // switch or a load-more.
        refreshLayout.finishRefresh();
    }
}
