/*
 * Lists thematic products for one shop and one tab, lets the user enroll or cancel rows, and keeps
 * the other tabs in sync over EventBus. The arguments carry type and position. requestList picks
 * the presenter call by position and builds each request from the shop id in UserPrefs, keyword,
 * type, pageSize and pageNumber. Results come back through showTopicEnrollProducts for lists, and
 * through showTopicEnrollResult or showTopicEnrollCancelled for actions. A successful action
 * removes the clicked row and posts an event that makes the other kind of tab reload page 1.
 * Pull-to-refresh and load-more both go through requestList.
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
import com.cn.nordenor.view2.PointRegistView2;
import com.cn.nordenor.presenter.PointExchangePresenter;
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
 * Registration list for one tab. Position 0 lists with loadThematicEnrollableProducts and signs
 * rows up; any other position lists with loadThematicEnrolledProducts and cancels rows.
 */
public class CommonRegistrationFragment extends BaseFragment implements PointRegistView2 {

    private PointRegistAdapter adapter;
    private View emptyView;
    private PointExchangePresenter presenter;
    /**
     * Tab index from the arguments, also passed to the adapter. 0 selects the enrollable list and
     * sign-up; any other value selects the enrolled list and cancellation.
     */
    private int position;
    private SmartRefreshLayout refreshLayout;
    private CustomDialog dialog;
    /**
     * Starts at 1; refresh and every event reload reset it to 1 before requesting.
     */
    private int pageNumber = 1;
    /**
     * Fixed page size, sent as a string with every list request.
     */
    private String pageSize = "20";
    /**
     * Passed unchanged into every list request and into enrollTopicProduct.
     */
    private int type;
    /**
     * Row index of the latest child click. removeItem removes the row at this index when an action
     * succeeds, so it always refers to whichever row was tapped last.
     */
    private int clickedIndex;
    /**
     * Search term sent with every list request; only a refresh_common_regist_list event changes
     * it.
     */
    private String keyword = "";

    /**
     * type and position travel in the arguments Bundle so that initViews can read them back.
     */
    public static CommonRegistrationFragment newInstance(int type, int position) {
        CommonRegistrationFragment fragment = new CommonRegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_registration;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // Paired with unregister in onDestroy; renfreshData is the subscriber that receives the
        // events.
        EventBus.getDefault().register(this);
        position = getArguments().getInt("position");
        type = getArguments().getInt("type");
        presenter = new PointExchangePresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ClassicsHeader refreshHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));

        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1, so showTopicEnrollProducts replaces
                // the rows instead of appending.
                pageNumber = 1;
                requestList();
            }
        });
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        adapter = new PointRegistAdapter(getContext(), position);
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                requestList();
            }
        }, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointRegistBean.ListBean bean = CommonRegistrationFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                // Inside the listener, position is the row index and shadows the field, so the tab
                // index is read through CommonRegistrationFragment.this.
                if (CommonRegistrationFragment.this.position == 0) {
                    // Enrollable rows open their details by getId, and enrolled rows by
                    // getMproductId.
                    intent.putExtra("id", bean.getId());
                } else {
                    intent.putExtra("id", bean.getMproductId());
                }

                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before the request so that the response handler knows which row to remove.
                clickedIndex = position;
                PointRegistBean.ListBean bean = CommonRegistrationFragment.this.adapter.getData().get(position);
                // Only the tv_regist child starts an action, and it shows the loading dialog
                // first.
                if (view.getId() == R.id.tv_regist) {
                    loadingDialog.show();
                    if (CommonRegistrationFragment.this.position == 0) {
                        presenter.enrollTopicProduct("" + bean.getId(), "" + UserPrefs.getShopId(), "" + type);
                    } else {
                        // Cancellation sends getID, a different accessor from the getId used for
                        // enrolling.
                        presenter.cancelTopicEnrollment("" + bean.getID());
                    }
                }
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
    }

    /**
     * Both branches send the same arguments in the same order; only the presenter method differs.
     */
    private void requestList() {
        if (position == 0) {
            presenter.loadThematicEnrollableProducts("" + UserPrefs.getShopId(), keyword, "" + type, pageSize, "" + pageNumber);
        } else {
            presenter.loadThematicEnrolledProducts("" + UserPrefs.getShopId(), keyword, "" + type, pageSize, "" + pageNumber);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first page loads without the loading dialog; the pull-to-refresh header and
        // load-more footer show progress instead.
        requestList();
    }

    @Override
    public void showTopicEnrollProducts(PointRegistBean bean) {
        // No response code is checked here. A null bean leaves the rows and the load-more state
        // untouched.
        if (bean == null) return;
        List<PointRegistBean.ListBean> listBeans = bean.getList();
        if (listBeans != null && listBeans.size() > 0) {
            // Page 1 replaces the rows, which also covers reloads triggered by refresh and by
            // events.
            if (pageNumber == 1) {
                adapter.setNewData(listBeans);
            } else {
                adapter.addData(listBeans);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageNumber == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                // An empty later page ends load-more for this list.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showTopicEnrollCancelled(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            removeItem();
            // Success on an enrolled tab posts refresh_regist_list. renfreshData acts on it only
            // where position is 0, so the enrollable tab reloads and this tab does not reload
            // itself.
            MessageEvent messageEvent = new MessageEvent("refresh_regist_list");
            messageEvent.setKeyWord("");
            EventBus.getDefault().post(messageEvent);
        }
        // The toast shows for success and failure alike.
        ToastUtil2.showToast(result.getMsg());
    }

    @Override
    public void showTopicEnrollResult(BaseResponse<BaseBean> result) {
        if (result.getCode() == 0) {
            removeItem();
            // Example: enrolling on tab 0 posts refresh_unregist_list. This fragment ignores the
            // event because its position is 0, while every tab with another position reloads page
            // 1.
            MessageEvent messageEvent = new MessageEvent("refresh_unregist_list");
            messageEvent.setKeyWord("");
            EventBus.getDefault().post(messageEvent);
        } else if (result.getCode() == 2) {
            showNotifyDialog(result.getMsg());
        } else {
            ToastUtil2.showToast(result.getMsg());
        }
    }

    // Drops the last clicked row and shows the empty view once the list runs out
    private void removeItem() {
        adapter.remove(clickedIndex);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this fragment; it must match the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Each of the three event types reloads from page 1. Only "refresh_common_regist_list"
        // reloads every tab and takes the event keyword. The other two reload just the matching
        // tab, keeping the current keyword.
        if (messageEvent.getType().equals("refresh_common_regist_list")) {
            // The new keyword is kept for later pages, pull-to-refresh and the other two event
            // types.
            keyword = messageEvent.getKeyWord();
            pageNumber = 1;
            requestList();
        } else if (messageEvent.getType().equals("refresh_regist_list")) {
            if (position == 0) {
                pageNumber = 1;
                // This is the same call requestList makes when position is 0.
                presenter.loadThematicEnrollableProducts("" + UserPrefs.getShopId(), keyword, "" + type, pageSize, "" + pageNumber);
            }
        } else if (messageEvent.getType().equals("refresh_unregist_list")) {
            if (position != 0) {
                pageNumber = 1;
                presenter.loadThematicEnrolledProducts("" + UserPrefs.getShopId(), keyword, "" + type, pageSize, "" + pageNumber);
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Closes the pull-to-refresh header after the base handling, whichever request just
        // finished.
        refreshLayout.finishRefresh();
    }

    private void showNotifyDialog(String message) {
        // The dialog is built once and reused. Its text and button listener are set again on every
        // show.
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_pay)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();
        // The views are looked up after show, so each call reads the current dialog content.
        TextView contentTv = dialog.findViewById(R.id.tv_dialog_content);
        // A null or empty message is shown as blank text.
        contentTv.setText(TextUtils.isEmpty(message) ? "" : message);
        QMUIRoundButton doneBtn = dialog.findViewById(R.id.btn_sure);
        doneBtn.setChangeAlphaWhenPress(true);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the upgrade screen with a title string and 0, then closes the dialog.
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
                dialog.dismiss();
            }
        });
    }
}
