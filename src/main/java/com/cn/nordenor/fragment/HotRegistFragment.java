/*
 * Shows a paged, pull-to-refresh list of hot-sale products for the current shop, and lets each row
 * be enrolled or have its enrollment cancelled through PointPresenter. Requests start in
 * onLazyLoad, the refresh listener, the load-more listener and the event handler, and all of them
 * pass pageNo and keyWord to the presenter. Replies come back through the PointRegisterView
 * callbacks, which use pageNo to choose between replacing and appending rows. clickedPosition
 * links a row tap to the later enroll or cancel reply. EventBus events let a fragment of the other
 * type reload after a change, and the fragment registers in initViews and unregisters in
 * onDestroy.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.PointRegisterView;
import com.cn.nordenor.presenter.PointPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.Store2UpgradeActivity;
import com.cn.nordenor.adapter.PointRegistAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.CustomDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists hot-sale registration items for one shop. registType 0 loads with
 * loadHotSaleEnrollableProducts and enrolls the tapped product; any other type loads with
 * loadHotSaleEnrolledProducts and cancels the tapped enrollment. The type also picks which product
 * id opens details and which refresh event this fragment answers.
 */
public class HotRegistFragment extends BaseFragment implements PointRegisterView {
  private PointRegistAdapter adapter;
  /**
   * 1-based page counter: every full reload resets it to 1 and load-more raises it.
   * showHotEnrollProducts reads it to decide whether a reply replaces or extends the list.
   */
  private int pageNo = 1;
  /**
   * Sent as a string, like every paging value the presenter takes.
   */
  private String pageSize = "20";
  private View emptyView;
  private PointPresenter presenter;
  /**
   * 0 for the enrollable list and any other value for the enrolled list. It is read from the
   * arguments once, in initViews.
   */
  private int registType;
  /**
   * Row index saved on a register-button tap, so the enroll or cancel reply knows which row to
   * remove.
   */
  private int clickedPosition;
  /**
   * Upgrade prompt, built on first use in showUpgradeDialog and reused afterwards.
   */
  private CustomDialog dialog;
  /**
   * Search filter passed with every load. It starts empty and changes only through a
   * refresh_strict_regist_list event.
   */
  private String keyWord = "";
  private SmartRefreshLayout refreshLayout;

  /**
   * The type is stored under the key "position", which initViews reads back as registType.
   */
  public static HotRegistFragment newInstance(int type) {
    HotRegistFragment fragment = new HotRegistFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("position", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initViews(View view) {
    // Registered at the start of setup so refresh events can arrive; the matching unregister is in
    // onDestroy.
    EventBus.getDefault().register(this);
    registType = getArguments().getInt("position");
    presenter = new PointPresenter(this);


    refreshLayout = view.findViewById(R.id.refreshLayout);
    ClassicsHeader mRefreshHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
    mRefreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
    refreshLayout.setRefreshHeader(mRefreshHeader);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1 with the current keyword.
        refreshList();
      }

    });

    RecyclerView rvList = view.findViewById(R.id.rv_list);
    rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    rvList.setHasFixedSize(true);
    rvList.setNestedScrollingEnabled(false);
    adapter = new PointRegistAdapter(getContext(), registType);
    rvList.setAdapter(adapter);

    // pageNo is advanced before the request, so showHotEnrollProducts sees a page above 1 and
    // appends the reply instead of replacing the list.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        pageNo++;
        if (registType == 0) {
          presenter.loadHotSaleEnrollableProducts(UserPrefs.getShopId() + "", keyWord, pageSize, pageNo + "");
        } else {
          presenter.loadHotSaleEnrolledProducts(UserPrefs.getShopId() + "", keyWord, pageSize, pageNo + "");
        }
      }
    }, rvList);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In the enrollable list a row's own id is the product id. Enrolled rows pass their own id
        // to cancelHotEnrollment, so here they open details with getProductid instead.
        PointRegistBean.ListBean listBean = HotRegistFragment.this.adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
        if (registType == 0) {
          intent.putExtra("id", listBean.getId());
        } else {
          intent.putExtra("id", listBean.getProductid());
        }
        startActivity(intent);
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved before the request because the reply callbacks receive no position.
        clickedPosition = position;
        PointRegistBean.ListBean listBean = HotRegistFragment.this.adapter.getData().get(clickedPosition);
        switch (view.getId()) {
          case R.id.tv_regist:
            loadingDialog.show();
            if (registType == 0) {
              presenter.enrollHotProduct(listBean.getId() + "", UserPrefs.getShopId() + "");
            } else {
              presenter.cancelHotEnrollment(listBean.getId() + "");
            }
            break;
        }
      }
    });

    // Inflated once and attached by showHotEnrollProducts whenever page 1 comes back empty.
    emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
  }

  @Override
  protected void onLazyLoad() {
    super.onLazyLoad();
    // The first load on becoming visible uses the initial pageNo of 1 and the empty keyword.
    if (registType == 0) {
      presenter.loadHotSaleEnrollableProducts(UserPrefs.getShopId() + "", keyWord, pageSize, pageNo + "");
    } else {
      presenter.loadHotSaleEnrolledProducts(UserPrefs.getShopId() + "", keyWord, pageSize, pageNo + "");
    }
  }

  @Override
  protected int getContentViewId() {
    return 0;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_hot_regist;
  }

  @Override
  public void showHotEnrollCancelled(BaseResponse<BaseBean> response) {
    if (response.getCode() == 0) {
      // On success the cancelled row leaves this enrolled list, and refresh_regist_list makes the
      // type 0 fragment reload so the product shows there as enrollable again. The message is
      // shown whatever the code.
      adapter.remove(clickedPosition);
      MessageEvent messageEvent = new MessageEvent("refresh_regist_list");
      messageEvent.setKeyWord("");
      EventBus.getDefault().post(messageEvent);
    }
    ToastUtil2.showToast(response.getMsg());
  }

  @Override
  public void showHotEnrollResult(BaseResponse<BaseBean> response) {
    if (response.getCode() == 0) {
      // Code 0 removes the row here, and refresh_unregist_list reloads the enrolled list. Code 2
      // opens the upgrade prompt with the server message; any other code only shows the message.
      adapter.remove(clickedPosition);
      MessageEvent messageEvent = new MessageEvent("refresh_unregist_list");
      messageEvent.setKeyWord("");
      EventBus.getDefault().post(messageEvent);
    } else if (response.getCode() == 2) {
      showUpgradeDialog(response.getMsg());
    } else {
      ToastUtil2.showToast(response.getMsg());
    }
  }

  @Override
  public void showHotEnrollProducts(PointRegistBean response) {
    // A null reply returns without touching the adapter or the load-more state.
    if (response == null) return;
    List<PointRegistBean.ListBean> list = response.getList();
    if (list != null && list.size() > 0) {
      // Example: a refresh sets pageNo to 1, so up to 20 rows replace the list. After one
      // load-more pageNo is 2, and the next rows are appended.
      if (pageNo == 1) {
        adapter.setNewData(list);
      } else {
        adapter.addData(list);
      }
      adapter.loadMoreComplete();
    } else {
      // An empty page 1 clears the rows and shows emptyView. An empty later page, say page 3, ends
      // load-more so no further page is requested.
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
    // Besides the base behaviour, this stops the pull-to-refresh header.
    refreshLayout.finishRefresh();
  }

  private void showUpgradeDialog(String msg) {
    // Built only once; later calls reuse it and set its text and button listener again.
    if (dialog == null) {
      CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
        .view(R.layout.dialog_notify_pay)
        .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
        .widthdp(260)
        .cancelTouchout(true);
      dialog = new CustomDialog(builder, R.style.Dialog);
    }
    dialog.show();
    TextView tvDialogContent = dialog.findViewById(R.id.tv_dialog_content);
    // Null or empty text becomes "" before it is set.
    if (TextUtils.isEmpty(msg)) msg = "";
    tvDialogContent.setText(msg);

    QMUIRoundButton btnCancle = dialog.findViewById(R.id.btn_sure);
    btnCancle.setChangeAlphaWhenPress(true);
    btnCancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The confirm button opens the shop-upgrade screen and closes the prompt.
        startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
        dialog.dismiss();
      }
    });
  }

  private void refreshList() {
    // Shared by pull-to-refresh and the keyword event. Resetting paging here makes the reply
    // replace the list.
    pageNo = 1;
    if (registType == 0) {
      presenter.loadHotSaleEnrollableProducts(UserPrefs.getShopId() + "", keyWord, pageSize, pageNo + "");
    } else {
      presenter.loadHotSaleEnrolledProducts(UserPrefs.getShopId() + "", keyWord, pageSize, pageNo + "");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void renfreshData(MessageEvent event) {
    // "refresh_strict_regist_list" takes the event's keyword and reloads whichever type this
    // fragment shows. The other two events keep the current keyword and reload only the matching
    // type, and they reset pageNo only for that type.
    if (event.getType().equals("refresh_strict_regist_list")) {
      keyWord = event.getKeyWord();
      refreshList();
    } else if (event.getType().equals("refresh_regist_list")) {
      if (registType == 0) {
        pageNo = 1;
        presenter.loadHotSaleEnrollableProducts(UserPrefs.getShopId() + "", keyWord, pageSize, pageNo + "");
      }
    } else if (event.getType().equals("refresh_unregist_list")) {
      if (registType != 0) {
        pageNo = 1;
        presenter.loadHotSaleEnrolledProducts(UserPrefs.getShopId() + "", keyWord, pageSize, pageNo + "");
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initViews, so events stop reaching a destroyed fragment.
    EventBus.getDefault().unregister(this);
  }
}
