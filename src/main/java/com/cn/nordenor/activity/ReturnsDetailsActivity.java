/*
 * Shows one shop's finance records of a given type as a paged list, under a header with the title
 * and amount passed in the intent. initViews reads the extras, wires pull-to-refresh, load-more
 * and the item clicks, then requests page 1 through FinancePresenter. The presenter answers
 * through the FinanceView callbacks. The pageNo field is shared by all of them: refresh resets it
 * to 1, load-more raises it before each request, and showFinance reads it to choose between
 * replacing and appending. createIntent writes the same four extras that initViews reads.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.FinanceAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UuserOrderStjBean;
import com.cn.nordenor.presenter.FinancePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.FinanceView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ReturnsDetailsActivity extends BaseActivity implements FinanceView {
    private String title;
    /**
     * Stays 0.0 unless the intent carries a rate, and is handed to the adapter through setAmount.
     */
    private double commissionRate;// 提成比例
    private FinancePresenter presenter;

    private FinanceAdapter adapter;
    private int pageNo = 1;
    /**
     * Kept as a String because loadFinance takes every argument as a string.
     */
    private String pageSize = "10";// 每页条数
    private SmartRefreshLayout refreshLayout;

    /**
     * Sent with every page request as the filter, so refresh and load-more stay on the same record
     * type.
     */
    private int type;

    /**
     * Inflated with no parent and attached only when the first page comes back empty.
     */
    private View emptyView;// 空视图

    @Override
    protected int getLayoutId() {
        return R.layout.activity_returns_details;
    }

    @Override
    protected String getTopBarTitle() {
        // Falls back to an empty string when no title extra was given, so the top bar never gets
        // null.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.white;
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
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        title = getIntent().getStringExtra("title");
        String money = getIntent().getStringExtra("money");
        type = getIntent().getIntExtra("type", 0);
        // The default is the field's own current value, which is 0.0 at this point.
        commissionRate = getIntent().getDoubleExtra("commissionRate", commissionRate);

        TextView titleTv = ((TextView) findViewById(R.id.title));
        TextView allAmount = ((TextView) findViewById(R.id.all_amount));
        titleTv.setText(TextUtils.isEmpty(title) ? "" : title);

        allAmount.setText(money);

        presenter = new FinancePresenter(this);

        refreshLayout = findViewById(R.id.refreshLayout);

        ClassicsHeader refreshHeader = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Going back to page 1 makes showFinance replace the list rather than append to
                // it.
                pageNo = 1;
                presenter.loadFinance(UserPrefs.getShopId() + "", type + "", pageNo + "", pageSize);
                // Other EventBus subscribers match on this exact string to reload withdrawal info
                // together with the list.
                EventBus.getDefault().post(new MessageEvent("refresh_withdraw_info"));
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView mRecyclerView = ((RecyclerView) findViewById(R.id.rv_list));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new FinanceAdapter(this);
        // The rate is set before the adapter is attached, so the first bind already has it.
        adapter.setAmount(commissionRate);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request, so showFinance sees a page above 1 and appends; after
                // the first load pageNo becomes 2, then 3.
                pageNo++;
                presenter.loadFinance(UserPrefs.getShopId() + "", type + "", pageNo + "", pageSize);
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the activity's adapter field, because the callback parameter of the same
                // name shadows it; position indexes the adapter's data.
                int orderId = ReturnsDetailsActivity.this.adapter.getData().get(position).getOrderid();
                Intent intent = new Intent(ReturnsDetailsActivity.this, GetShopOrderDetailActivity.class);
                intent.putExtra("orderid", orderId);
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ly_view_more:// 查看更多
                        FinanceBean.ListBean bean = ReturnsDetailsActivity.this.adapter.getData().get(position);
                        // Flips this row's expanded flag and redraws the whole list so the row
                        // re-renders in its new state.
                        bean.setShowMore(!bean.isShowMore());
                        ReturnsDetailsActivity.this.adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // The first load shows the loading dialog instead of the refresh header;
        // showLoadingComplete ends both.
        loadingDialog.show();
        presenter.loadFinance(UserPrefs.getShopId() + "", type + "", pageNo + "", pageSize);
    }

    /**
     * Keys must match those read in initViews; type and commissionRate fall back to 0 when they
     * are missing.
     */
    public static Intent createIntent(Context context, String title, String money, int type, double commissionRate) {
        Intent intent = new Intent(context, ReturnsDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("money", money);
        intent.putExtra("type", type);
        intent.putExtra("commissionRate", commissionRate);
        return intent;
    }

    @Override
    public void showFinanceSummary(UuserOrderStjBean bean) {

    }

    @Override
    public void showFinance(FinanceBean bean) {
        // A null response leaves the list and the load-more state untouched.
        if (bean == null) {
            return;
        }
        List<FinanceBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            // Page 1 replaces the data, a later page is appended; either way loadMoreComplete lets
            // the adapter ask for the next page.
            if (pageNo == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows emptyView; an empty later page calls
            // loadMoreEnd, which stops further load-more requests.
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
        // finishRefresh is called on every completion, including the initial and load-more
        // requests, so the header never stays spinning.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
