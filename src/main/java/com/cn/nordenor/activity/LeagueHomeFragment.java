/*
 * Shows one category's league products in a two-column staggered grid with pull-to-refresh and
 * paged loading on scroll. The position and category id come from the arguments set by
 * newInstance. Every request goes through LeaguePresenter with the shared page counter. Results
 * arrive in showLeagueProducts, which replaces the list for page 1, appends for later pages, and
 * moves the counter back when a later page fails. The first fetch happens in onLazyLoad, and
 * showLoadingComplete ends the refresh animation.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.LeagueHomeAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommissionRecordBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.IncomeBean;
import com.cn.nordenor.bean.LeagueShareBean;
import com.cn.nordenor.bean.LeagueWithdrawBean;
import com.cn.nordenor.bean.RuleBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.WithdrawBean;
import com.cn.nordenor.presenter.LeaguePresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view2.LeagueView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class LeagueHomeFragment extends BaseFragment implements LeagueView {

    /**
     * This page's position in the activity's pager; position 0 sends "1" as the third request
     * argument, and every other position sends "0".
     */
    private int index;
    /**
     * Category id sent as the second request argument; it is 0 for the page at position 0.
     */
    private int pid;

    private LeaguePresenter presenter;
    private LeagueHomeAdapter adapter;
    private View emptyView;
    /**
     * One-based page number: load-more increments it before each request, refresh resets it to 1,
     * and a failed later page decrements it.
     */
    private int page = 1;
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;

    /**
     * Stores both values in the fragment arguments, where initViews reads them; creating the
     * fragment any other way leaves getArguments null.
     */
    public static LeagueHomeFragment newInstance(int index, int pid) {
        LeagueHomeFragment fragment = new LeagueHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("pid", pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLeagueProducts(BaseResponse<HomeActivitisListBean> result) {
        // Success means code 0. A non-empty page replaces the list on page 1 or is appended after
        // that, and loadMoreComplete allows further loading.
        if (result.getCode() == 0) {
            HomeActivitisListBean dataBean = result.getData();
            if (dataBean == null) return;
            List<HomeActivitisListBean.ListBean> list = dataBean.getList();
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                // An empty first page clears the list and shows the placeholder view; an empty
                // later page tells the adapter that no more data exists.
                if (page == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }

            }
        }else {
            // When a later page fails, the counter is rolled back so the next load-more asks for
            // the same page again. For example, if page 3 fails, page returns to 2 and the next
            // scroll requests 3 again. A failed first page only shows the toast.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            ToastUtil2.showToast(result.getMsg());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_league_home;
    }

    @Override
    protected void initViews(View rootView) {

        index = getArguments().getInt("index");
        pid = getArguments().getInt("pid");
        presenter = new LeaguePresenter(this);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // The refresh header shows the last update time through this format.
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showLeagueProducts replace the list instead of
                // appending to it.
                page = 1;
                presenter.fetchLeagueProducts("", pid + "", index==0?"1":"0", "", page + "", pageSize);
            }
        });
        // Inflated once with no parent and handed to the adapter whenever the first page comes
        // back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView rv = rootView.findViewById(R.id.rv_list);
        // Two columns; the item decoration below is given the same count of 2.
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new LeagueHomeAdapter(getContext());
        // Adds 6 dp of spacing between items, using the header count as it stands now, when the
        // adapter is freshly built.
        rv.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(), 6),
                adapter.getHeaderLayoutCount(), true, 2));
        rv.setAdapter(adapter);
        // Registered together with rv so the adapter can trigger this callback when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                presenter.fetchLeagueProducts("", pid + "", index==0?"1":"0", "", page + "", pageSize);
            }
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the typed adapter field, so it comes back as a ListBean
                // without a cast.
                HomeActivitisListBean.ListBean item = LeagueHomeFragment.this.adapter.getData().get(position);
                startActivity(ProductdetailsActivity.newIntent(getContext(), item.getId(), 1));
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        presenter.fetchLeagueProducts("", pid + "", index==0?"1":"0", "", page + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    /**
     * The remaining LeagueView callbacks do nothing; this fragment makes only product-list
     * requests.
     */
    @Override
    public void showBindResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showRule(BaseResponse<RuleBean> result) {

    }

    @Override
    public void showLeagueEnrolledProducts(BaseResponse<GroupBookingBean> result) {

    }

    @Override
    public void showWithdrawPageInfo(BaseResponse<WithdrawBean> result) {

    }

    @Override
    public void showLeagueOrders(BaseResponse<UserOrderBean> result) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showShareInfo(BaseResponse<LeagueShareBean> result) {

    }

    @Override
    public void showWithdrawResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showIncome(BaseResponse<IncomeBean> result) {

    }

    @Override
    public void showCommissionRecords(BaseResponse<CommissionRecordBean> result) {

    }

    @Override
    public void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> result) {

    }

    @Override
    public void showLeagueEnrollableProducts(BaseResponse<GroupBookingBean> result) {

    }
}
