/*
 * Shows one tab of the user's league orders as a paged, pull-to-refresh list, and lets a row open
 * its product or copy its order number. Every load goes through LeaguePresenter.fetchLeagueOrders
 * with the user id, orderType, the tab position and pageNo. The reply returns in showLeagueOrders,
 * which uses pageNo to replace or append rows. The first load runs in onLazyLoad, pull-to-refresh
 * resets pageNo to 1, and load-more raises it. Of the LeagueView callbacks, only showLeagueOrders
 * and showLoadingComplete have bodies here.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.LeagueView;
import com.cn.nordenor.presenter.LeaguePresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.LeagueOrderAdapter;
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
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class LeagueOrderFragment extends BaseFragment implements LeagueView {
  /**
   * Order category from the parent, passed unchanged to every request.
   */
  private int orderType;
  /**
   * Page number sent with each request; a reply for page 1 replaces the list instead of extending
   * it.
   */
  private int pageNo = 1;

  private LeagueOrderAdapter adapter;
  private View emptyView;
  private LeaguePresenter presenter;
  private SmartRefreshLayout refreshLayout;
  private int position;

  /**
   * position is the tab index given by LeagueOrderTypeFragment. Both values are sent to
   * fetchLeagueOrders as strings.
   */
  public static LeagueOrderFragment newInstance(int type, int position) {
    LeagueOrderFragment fragment = new LeagueOrderFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("ordertype", type);
    bundle.putInt("position", position);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initViews(View view) {
    // Both arguments are read once and stay fixed for the fragment's life.
    orderType = getArguments().getInt("ordertype");
    position = getArguments().getInt("position");
    presenter = new LeaguePresenter(this);

    refreshLayout = view.findViewById(R.id.refreshLayout);
    ClassicsHeader mRefreshHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
    mRefreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
    refreshLayout.setRefreshHeader(mRefreshHeader);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 so the reply replaces the rows.
        pageNo = 1;
        presenter.fetchLeagueOrders(UserPrefs.getUserId(), orderType + "", position + "", "", pageNo + "");
      }
    });

    // Inflated once; showLeagueOrders attaches it when page 1 comes back empty.
    emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

    RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_list);

    rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new LeagueOrderAdapter(getContext());
    rvList.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // 跳转到商品详情
        UserOrderBean.ListBean listBean = LeagueOrderFragment.this.adapter.getData().get(
          i);
        // Only the first order item is used, so an order with several items opens the first item's
        // product.
        UserOrderBean.ListBean.OrderItemsBean itemsBean = listBean.getOrder_items().get(0);
        UserOrderBean.ListBean.OrderItemsBean.ItemBean itemBean = itemsBean.getItem();

        startActivity(
          ProductdetailsActivity.newIntent(getContext(), itemBean.getProduct_id(), 1));
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        UserOrderBean.ListBean listBean = LeagueOrderFragment.this.adapter.getData().get(i);
        // The copied order number comes from the first entry of the row's info list.
        UserOrderBean.ListBean.InfoBean infoBean = listBean.getInfo().get(0);
        switch (view.getId()) {
          case R.id.btn_copy:
            ClipboardKeyboardUtils.copyTextWithToast(getContext(), infoBean.getOrdersn(),
              "复制成功");
            break;
        }
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Incremented before the request, so showLeagueOrders treats the reply as a later page and
        // appends it.
        pageNo++;
        presenter.fetchLeagueOrders(UserPrefs.getUserId(), orderType + "", position + "",
          "", pageNo + "");
      }
    }, rvList);
  }

  @Override
  protected void onLazyLoad() {
    super.onLazyLoad();
    // Only the initial request shows the loading dialog. Refresh and load-more use the header and
    // the list footer instead.
    loadingDialog.show();
    presenter.fetchLeagueOrders(UserPrefs.getUserId(), orderType + "", position + "", "", pageNo + "");
  }

  /**
   * This callback and the other empty ones come from LeagueView. This fragment sends only
   * fetchLeagueOrders, so they are left empty.
   */
  @Override
  public void showBindResult(BaseResponse<BaseBean> response) {

  }

  @Override
  public void showEnrollProductResult(BaseResponse<BaseBean> response) {

  }

  @Override
  public void showRule(BaseResponse<RuleBean> response) {

  }

  @Override
  public void showLeagueProducts(BaseResponse<HomeActivitisListBean> response) {

  }

  @Override
  public void showLeagueEnrolledProducts(BaseResponse<GroupBookingBean> response) {

  }

  @Override
  public void showCancelEnrollmentResult(BaseResponse<BaseBean> response) {

  }

  @Override
  public void showShareInfo(BaseResponse<LeagueShareBean> response) {

  }

  @Override
  public void showWithdrawResult(BaseResponse<BaseBean> response) {

  }

  @Override
  public void showIncome(BaseResponse<IncomeBean> response) {

  }

  @Override
  public void showCommissionRecords(BaseResponse<CommissionRecordBean> response) {

  }

  @Override
  public void showLeagueEnrollableProducts(BaseResponse<GroupBookingBean> response) {

  }

  @Override
  public void showLeagueOrders(BaseResponse<UserOrderBean> response) {
    // A non-zero code only shows the server message and leaves rows and paging as they were.
    if (response.getCode() == 0) {
      UserOrderBean data = response.getData();
      // Missing data returns without resetting the load-more footer.
      if (data == null) return;
      List<UserOrderBean.ListBean> list = data.getList();
      if (list != null && list.size() > 0) {
        // Example: on pageNo 1, rows become the list; on pageNo 2, they are appended. An empty
        // page 1 clears the rows and shows emptyView, while an empty later page ends load-more.
        if (pageNo == 1) {
          adapter.setNewData(list);
        } else {
          adapter.addData(list);
        }
        adapter.loadMoreComplete();
      } else {
        if (pageNo == 1) {
          adapter.setNewData(null);
          adapter.setEmptyView(emptyView);
        } else {
          adapter.loadMoreEnd();
        }
      }
    } else {
      ToastUtil2.showToast(response.getMsg());
    }
  }

  @Override
  public void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> data) {

  }

  @Override
  public void showWithdrawPageInfo(BaseResponse<WithdrawBean> data) {

  }

  @Override
  protected int getContentViewId() {
    return 0;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_league_order;
  }

  @Override
  public void showLoadingComplete() {
    super.showLoadingComplete();
    // Besides the base behaviour, this stops the pull-to-refresh header.
    refreshLayout.finishRefresh();
  }
}
