/*
 * Shows the league commission total and a paged list of commission records. initViews creates a
 * LeaguePresenter bound to this fragment and a load-more listener. onLazyLoad requests the page
 * held in pageNumber, and load-more increments that page before it requests. The presenter answers
 * through showCommissionRecords, which sets the total, replaces or appends rows depending on
 * pageNumber, and drives the adapter's load-more state. Every other LeagueView callback is empty
 * here.
 */
package com.cn.nordenor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.LeagueView;
import com.cn.nordenor.presenter.LeaguePresenter;
import com.cn.nordenor.adapter.CommissionRecordAdapter;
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
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.ToastUtil2;

import java.util.List;

public class CommissionRecordFragment extends BaseFragment implements LeagueView {

    private CommissionRecordAdapter adapter;
    /**
     * Inflated once in initViews and attached only when page 1 comes back with no rows.
     */
    private View emptyView;
    private LeaguePresenter presenter;
    /**
     * Page last requested, starting at 1. showCommissionRecords reads it to choose between
     * replacing and appending, so it must be updated before each request; a failed later page
     * steps it back.
     */
    private int pageNumber = 1;
    /**
     * Shows the commission total. It is rewritten on every successful response, not only on the
     * first page.
     */
    private TextView commissionText;

    /**
     * Takes no arguments; all state is built in initViews and onLazyLoad.
     */
    public static CommissionRecordFragment newInstance() {
        return new CommissionRecordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission_record;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // Created before the load-more listener below, which calls it.
        presenter = new LeaguePresenter(this);

        commissionText = (TextView) view.findViewById(R.id.tv_commission);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommissionRecordAdapter(getContext());
        rvList.setAdapter(adapter);
        // Passing rvList lets the adapter watch this RecyclerView and fire the listener when the
        // list nears its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 has loaded, the first load-more requests "2". If that
                // fails, showCommissionRecords steps back to 1, so a retry asks for "2" again.
                pageNumber++;
                presenter.fetchCommissionRecords("" + pageNumber);
            }
        }, rvList);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The loading dialog is shown only for this first load; load-more requests do not show it.
        loadingDialog.show();
        presenter.fetchCommissionRecords("" + pageNumber);
    }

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
    public void showIncome(BaseResponse<IncomeBean> result) {

    }

    @Override
    public void showShareInfo(BaseResponse<LeagueShareBean> result) {

    }

    @Override
    public void showLeagueProducts(BaseResponse<HomeActivitisListBean> result) {

    }

    @Override
    public void showLeagueEnrolledProducts(BaseResponse<GroupBookingBean> result) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showLeagueOrders(BaseResponse<UserOrderBean> userOrderBeanBaseResponse) {

    }

    @Override
    public void showLeagueEnrollableProducts(BaseResponse<GroupBookingBean> result) {

    }

    @Override
    public void showWithdrawResult(BaseResponse<BaseBean> result) {

    }

    @Override
    public void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> response) {

    }

    @Override
    public void showWithdrawPageInfo(BaseResponse<WithdrawBean> response) {

    }

    @Override
    public void showCommissionRecords(BaseResponse<CommissionRecordBean> response) {
        // Code 0 means success. Any other code shows the server message and leaves the list as it
        // is; on a later page it also fails load-more and steps the page back.
        if (response.getCode() == 0) {
            CommissionRecordBean recordBean = response.getData();
            // A success with no data body leaves the total, the rows and the load-more state
            // unchanged.
            if (recordBean == null) return;
            double commission = recordBean.getCommission();

            // Each page's response carries the total, so the value from the latest page is the one
            // shown.
            commissionText.setText(CommonUtils.buildPriceSpan(getContext(), "", commission, 12, 29, true));
            List<CommissionRecordBean.ListBean> listBeans = recordBean.getList();
            if (listBeans != null && listBeans.size() > 0) {
                // Page 1 replaces the rows; later pages append to them.
                if (pageNumber == 1) {
                    adapter.setNewData(listBeans);
                } else {
                    adapter.addData(listBeans);
                }
                // Lets the adapter request the next page when the user reaches the end again.
                adapter.loadMoreComplete();
            } else {
                if (pageNumber == 1) {
                    // Clearing to null before setting the empty view drops any earlier rows, so
                    // only the empty view shows.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    // An empty later page ends paging, and pageNumber stays at that empty page.
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
            // A page 1 failure only shows the toast, because no load-more was in progress to fail.
            if (pageNumber > 1) {
                pageNumber--;
                adapter.loadMoreFail();
            }
        }
    }
}
