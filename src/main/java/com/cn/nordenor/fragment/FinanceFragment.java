/*
 * Shows a paged list of account-detail entries of one type for the shop id stored in UserPrefs.
 * onLazyLoad requests the first page, and pull-to-refresh resets page to 1 and posts a
 * "refresh_withdraw_info" MessageEvent on the default EventBus. The adapter's load-more callback
 * raises page before requesting the next one. showFinance replaces the data for page 1 and appends
 * it otherwise, and it shows an empty view or ends paging when a page has no rows. Tapping a row
 * opens its order detail, and a "view more" child toggles an expanded flag kept on the row's bean.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.FinanceView;
import com.cn.nordenor.presenter.FinancePresenter;
import com.cn.nordenor.activity.GetShopOrderDetailActivity;
import com.cn.nordenor.adapter.FinanceAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.FinanceBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UuserOrderStjBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Describe 账户明细列表
 */
public class FinanceFragment extends BaseFragment implements FinanceView {

    private SmartRefreshLayout refreshLayout;

    private FinanceAdapter adapter;

    private FinancePresenter presenter;

    private View emptyView;

    /**
     * One-based page index; showFinance reads it to choose between replacing and appending the
     * data.
     */
    private int page = 1;

    /**
     * Ten rows per request, kept as a string like every other request argument.
     */
    private String pageSize = "10";

    private int type;
    /**
     * Handed to the adapter once through setAmount; nothing else here reads it.
     */
    private double commissionRate;

    /**
     * initViews reads both values from this bundle without a null check, so the fragment must be
     * built here.
     */
    public static FinanceFragment newInstance(int type, double commissionRate) {
        FinanceFragment fragment = new FinanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putDouble("commissionRate", commissionRate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finance;
    }

    @Override
    protected void initViews(View view) {
        type = getArguments().getInt("type");
        commissionRate = getArguments().getDouble("commissionRate");

        presenter = new FinancePresenter(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The refresh header formats its last-updated time through DynamicTimeFormat with the
        // given pattern.
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The shop id and type are turned into strings with + "" because loadFinance takes
                // string arguments.
                presenter.loadFinance(UserPrefs.getShopId() + "", type + "", page + "", pageSize);
                //更新提现信息
                EventBus.getDefault().post(new MessageEvent("refresh_withdraw_info"));
            }
        });

        // Inflated once without a parent and reused when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FinanceAdapter(getContext());
        // The commission rate is passed to the adapter before it is attached to the list.
        adapter.setAmount(commissionRate);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request because showFinance decides on page. For example, when
                // page 2 has rows they are appended, and when it is empty loadMoreEnd stops
                // paging.
                page++;
                presenter.loadFinance(UserPrefs.getShopId() + "", type + "", page + "", pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FinanceBean.ListBean listBean = FinanceFragment.this.adapter.getData().get(position);
                // The row's order id is sent to the detail screen as the "orderid" int extra.
                int orderId = listBean.getOrderid();

                Intent intent = new Intent(getContext(), GetShopOrderDetailActivity.class);
                intent.putExtra("orderid", orderId);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ly_view_more child is handled, and clicks on any other child view are
                // ignored.
                if (view.getId() == R.id.ly_view_more) {
                    FinanceBean.ListBean listBean = FinanceFragment.this.adapter.getData().get(position);
                    // The expanded state is stored on the bean, so it persists across rebinding.
                    // notifyDataSetChanged then rebinds every row to show the change.
                    listBean.setShowMore(!listBean.isShowMore());
                    FinanceFragment.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // Uses the current page, which is 1 on the first load. The loading dialog is shown before
        // the request starts.
        presenter.loadFinance(UserPrefs.getShopId() + "", type + "", page + "", pageSize);
    }

    @Override
    public void showFinance(FinanceBean financeBean) {
        // A null response leaves the list as it is.
        if (financeBean == null) return;

        List<FinanceBean.ListBean> listBeans = financeBean.getList();
        if (listBeans != null && listBeans.size() > 0) {
            // Rows on page 1 replace the data, and rows on later pages are appended.
            // loadMoreComplete then lets the next page be requested.
            if (page == 1) adapter.setNewData(listBeans);
            else adapter.addData(listBeans);

            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows emptyView. An empty later page calls
            // loadMoreEnd instead.
            if (page == 1) {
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
        // Stops the pull-to-refresh animation on top of the base class's completion handling.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showFinanceSummary(UuserOrderStjBean stjBean) {

    }
}
