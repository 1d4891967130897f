/*
 * Lists one shop's products, filtered by keyword and paged twenty at a time, and lets the user act
 * on each row. Position 0 shows products that can still be enrolled and other positions show
 * enrolled ones. Every fetch goes through the presenter, and its callbacks check localPage to
 * decide whether to replace or append rows. showLoadingComplete stops the pull-to-refresh header.
 * A successful enroll or cancel removes the tapped row and posts an EventBus event, so the
 * instance showing the other list reloads its first page. The fragment registers on EventBus in
 * initViews and unregisters in onDestroy.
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
import com.cn.nordenor.view2.HomeView2;
import com.cn.nordenor.presenter.UserActionPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.Store2UpgradeActivity;
import com.cn.nordenor.adapter.PointRegistAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of a two-tab list. Position 0 pages through loadStrictEnrollableProducts and any other
 * position through loadStrictEnrolledProducts. Both results arrive in
 * showStrictEnrollmentProducts and are shown by the same adapter.
 */
public class StrictRegistFragment extends BaseFragment implements HomeView2 {
    private SmartRefreshLayout refreshLayout;

    private PointRegistAdapter adapter;
    private View emptyView;
    private UserActionPresenter presenter;
    /**
     * 0 selects the enrollable list and any other value the enrolled list; it also picks which id
     * a row click or row button sends.
     */
    private int position;
    /**
     * Page number of the last request, starting at 1.
     */
    private int localPage = 1;
    /**
     * Kept as text because the presenter takes every paging argument as a string.
     */
    private String localPageSize = "20";
    /**
     * Search filter sent with every request. It is empty until a refresh_strict_regist_list event
     * sets it, and later refresh and load-more calls keep using it.
     */
    private String keyword="";

    /**
     * The position goes into the arguments so that initViews can read it back, including after the
     * system recreates the fragment.
     */
    public static StrictRegistFragment newInstance(int position) {

        StrictRegistFragment fragment = new StrictRegistFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strict_regist;
    }

    /**
     * Pull-to-refresh and keyword changes restart at page 1, so showStrictEnrollmentProducts
     * replaces the list instead of appending to it.
     */
    private void loadData() {
        localPage = 1;
        if (position == 0) {
            presenter.loadStrictEnrollableProducts("" + UserPrefs.getShopId(), keyword, localPageSize, "" + localPage);
        } else {
            presenter.loadStrictEnrolledProducts("" + UserPrefs.getShopId(), keyword, localPageSize, "" + localPage);
        }
    }

    @Override
    protected void initViews(View view) {
        // Registering here is what lets renfreshData receive events; onDestroy undoes it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Read before the adapter is built, because PointRegistAdapter takes the position too.
        position = getArguments().getInt("position");
        presenter = new UserActionPresenter(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        //刷新
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        adapter = new PointRegistAdapter(getContext(), position);
        rvList.setAdapter(adapter);
        // The adapter fires this near the end of rvList. loadMoreComplete or loadMoreEnd in
        // showStrictEnrollmentProducts then re-arms it or stops it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request because showStrictEnrollmentProducts
                // reads localPage to choose between append and replace.
                localPage++;
                if (position == 0) {
                    presenter.loadStrictEnrollableProducts("" + UserPrefs.getShopId(), keyword, localPageSize, "" + localPage);
                } else {
                    presenter.loadStrictEnrolledProducts("" + UserPrefs.getShopId(), keyword, localPageSize, "" + localPage);
                }
            }
        }, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback parameters shadow the adapter and position fields, so the outer
                // instance is named explicitly.
                PointRegistBean.ListBean listBean = StrictRegistFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                // Enrollable rows open details by getId, while enrolled rows use getProductid, so
                // the id field means something different in each list.
                if (StrictRegistFragment.this.position == 0) {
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
                // Remembered so that the enroll or cancel result callback can remove this row once
                // the server answers.
                clickedPosition = position;
                PointRegistBean.ListBean listBean = StrictRegistFragment.this.adapter.getData().get(position);
                if (view.getId() == R.id.tv_regist) {
                    loadingDialog.show();
                    if (StrictRegistFragment.this.position == 0) {
                        // Enrolling sends the row id together with the shop id; cancelling sends
                        // only the row id.
                        presenter.enrollStrictProduct("" + listBean.getId(), "" + UserPrefs.getShopId());
                    } else {
                        presenter.cancelStrictEnrollment("" + listBean.getId());
                    }
                }
            }


        });
        // Inflated once without a parent and reused whenever page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // First load when the tab becomes visible, using the current localPage and keyword, which
        // start as 1 and empty.
        if (position == 0) {
            presenter.loadStrictEnrollableProducts("" + UserPrefs.getShopId(), keyword, localPageSize, "" + localPage);
        } else {
            presenter.loadStrictEnrolledProducts("" + UserPrefs.getShopId(), keyword, localPageSize, "" + localPage);
        }
    }

    @Override
    public void showStrictRecommend(List<StrictRecommendBean> datas) {

    }

    @Override
    public void showStrictEnrollmentProducts(PointRegistBean bean) {
        // A null result leaves the rows and the load-more state untouched.
        if (bean == null) {
            return;
        }
        List<PointRegistBean.ListBean> list = bean.getList();
        // Example: a first call with page size 20 fills rows 0 to 19. After load-more sets
        // localPage to 2, the next non-empty result appends rows 20 to 39, and loadMoreComplete
        // allows another request.
        if (list != null && list.size() > 0) {
            if (localPage == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty page 1 clears the rows and shows emptyView. An empty later page marks the
            // end, so no further load-more requests fire.
            if (localPage == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> response) {
        // Code 0 means success. The toast shows the server message whatever the code.
        if (response.getCode() == 0) {
            adapter.remove(clickedPosition);
            // refresh_regist_list is handled only by the position-0 instance, which reloads page 1
            // with its own keyword field.
            MessageEvent messageEvent = new MessageEvent("refresh_regist_list");
            messageEvent.setKeyWord("");
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> response) {
        // Code 0 removes the row and asks the enrolled list to reload, code 2 opens the upgrade
        // dialog, and any other code only shows the message.
        if (response.getCode() == 0) {
            adapter.remove(clickedPosition);
            MessageEvent messageEvent = new MessageEvent("refresh_unregist_list");
            messageEvent.setKeyWord("");
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        } else if (response.getCode() == 2) {
            showUpgradeDialog(response.getMsg());
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    private CustomDialog dialog;
    /**
     * The dialog is built on the first call and reused afterwards. Each call shows it and then
     * sets the text and the button listener again, replacing the previous listener.
     */
    private void showUpgradeDialog(String msg) {
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
            builder.view(R.layout.dialog_notify_pay)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT).widthdp(260)
                    .cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_content);
        // A null or empty message is shown as blank text.
        tvTitle.setText(TextUtils.isEmpty(msg) ? "" : msg);
        QMUIRoundButton btnSure = dialog.findViewById(R.id.btn_sure);
        btnSure.setChangeAlphaWhenPress(true);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the upgrade screen first, then closes the dialog.
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
                dialog.dismiss();
            }
        });
    }

    /**
     * Set on each row-button tap and read when the enroll or cancel result arrives.
     */
    private int clickedPosition;

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so the adapter can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        // Search event: every registered instance takes the new keyword and reloads page 1.
        if (messageEvent.getType().equals("refresh_strict_regist_list")) {
            keyword = messageEvent.getKeyWord();
            loadData();
        } else if (messageEvent.getType().equals("refresh_regist_list")) {
            // Posted after a successful cancel, so only the enrollable list reloads. Resetting
            // localPage makes the result replace the rows.
            if (position == 0) {
                localPage = 1;
                presenter.loadStrictEnrollableProducts("" + UserPrefs.getShopId(), keyword, localPageSize, "" + localPage);
            }
        } else if (messageEvent.getType().equals("refresh_unregist_list")) {
            // Posted after a successful enroll, so only the enrolled list reloads.
            if (position != 0) {
                localPage = 1;
                presenter.loadStrictEnrolledProducts("" + UserPrefs.getShopId(), keyword, localPageSize, "" + localPage);

            }
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the refresh header whenever the presenter signals completion, whether or not the
        // request came from a pull.
        refreshLayout.finishRefresh();
    }


    @Override
    public void showStrictSelectProducts(HomeActivitisListBean bean) {

    }
}
