/*
 * Loads league withdrawal records page by page through LeaguePresenter.fetchLeagueWithdraws and
 * shows them in a RecyclerView. pageNumber is the shared state. onLazyLoad sends the current page,
 * the load-more listener increments it first, and showWithdrawRecords reads it to choose between
 * replacing and appending. showWithdrawRecords also steps pageNumber back when a later page fails,
 * so the next load-more asks for the same page again.
 */
package com.cn.nordenor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.LeagueView;
import com.cn.nordenor.presenter.LeaguePresenter;
import com.cn.nordenor.adapter.CommissionWithdrawAdapter;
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
import com.cn.nordenor.utils.ToastUtil2;

import java.util.List;

/**
 * Paged list of league withdrawals. Only showWithdrawRecords handles data; the other LeagueView
 * callbacks do nothing here.
 */
public class CommissionWithdrawFragment extends BaseFragment implements LeagueView {

    /**
     * Holds the rows of every loaded page, and its footer reflects the load-more state.
     */
    private CommissionWithdrawAdapter adapter;
    /**
     * Inflated once and reused; it is attached only when page 1 returns no rows.
     */
    private View emptyView;
    private LeaguePresenter presenter;
    /**
     * Page number of the latest request, starting at 1 and sent as a string, for example "1".
     */
    private int pageNumber = 1;

    /**
     * No arguments are needed; initViews and onLazyLoad set everything up.
     */
    public static CommissionWithdrawFragment newInstance() {
        return new CommissionWithdrawFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commission_withdraw;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // The presenter reports back through this fragment's LeagueView callbacks.
        presenter = new LeaguePresenter(this);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommissionWithdrawAdapter(getContext());
        rvList.setAdapter(adapter);
        // Binding the listener to rvList lets the adapter fire it as the user scrolls to the
        // bottom.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so showWithdrawRecords can tell an appended page
                // from the first one.
                pageNumber++;
                presenter.fetchLeagueWithdraws("" + pageNumber);
            }
        }, rvList);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only this first request shows the loading dialog; load-more pages do not show it.
        loadingDialog.show();
        // Requests the page currently held in pageNumber, which is 1 unless load-more has already
        // run.
        presenter.fetchLeagueWithdraws("" + pageNumber);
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
    public void showCommissionRecords(BaseResponse<CommissionRecordBean> list) {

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
    public void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> response) {
        // Only code 0 touches the list. Other codes toast the server message and keep the rows
        // already shown; on a later page they also fail load-more and step the page back.
        if (response.getCode() == 0) {
            LeagueWithdrawBean recordBean = response.getData();
            // A success without a data body returns early, so the rows and the load-more state
            // stay as they were.
            if (recordBean == null) return;
            List<LeagueWithdrawBean.ListBean> listBeans = recordBean.getList();
            if (listBeans != null && listBeans.size() > 0) {
                // On page 1 the rows are replaced; on any later page they are appended after the
                // existing ones.
                if (pageNumber == 1) {
                    adapter.setNewData(listBeans);
                } else {
                    adapter.addData(listBeans);
                }
                // Marks the current load-more as done so that scrolling can request the next page.
                adapter.loadMoreComplete();
            } else {
                if (pageNumber == 1) {
                    // Passing null clears any earlier rows before the empty view is attached.
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    // An empty later page ends paging; no further load-more requests follow.
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
            // Example: page 3 fails, pageNumber drops back to 2 and loadMoreFail shows a retry;
            // the retry increments the page to 3 and asks for it again.
            if (pageNumber > 1) {
                pageNumber--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showWithdrawResult(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showWithdrawPageInfo(BaseResponse<WithdrawBean> response) {

    }
}
