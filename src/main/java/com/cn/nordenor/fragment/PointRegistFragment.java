/*
 * Lists a shop's products in a paged, pull-to-refresh list, in one of two modes fixed by the
 * "position" argument. The presenter loads a page and calls back showPointRegist. Page 1 replaces
 * the adapter data and later pages append to it. A row's tv_regist button enrolls or cancels. On
 * success that row is removed and an EventBus event is posted, so the fragment in the other mode
 * reloads its first page. initViews registers with EventBus and onDestroy unregisters. A response
 * code of 2 on enrollment opens a dialog that links to Store2UpgradeActivity.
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
import com.cn.nordenor.view2.PointRegistView;
import com.cn.nordenor.presenter.PointPresenter2;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list has two modes chosen by position. Position 0 uses loadPointsEnrollableProducts and
 * enrollPointsProduct and opens products by id. Any other position uses loadPointsEnrolledProducts
 * and cancelPointsEnrollment and opens products by productid.
 */
public class PointRegistFragment extends BaseFragment implements PointRegistView {
    /**
     * showLoadingComplete calls finishRefresh on it, so the pull header stops after any load
     * finishes.
     */
    private SmartRefreshLayout refreshLayout;

    private PointPresenter2 presenter;
    private int position;
    private PointRegistAdapter adapter;

    /**
     * Adapter index of the row whose button was last tapped; the enroll and cancel result
     * callbacks remove the row at this index.
     */
    private int clickedIndex;

    /**
     * Built lazily on the first showDialog and reused on later calls.
     */
    private CustomDialog dialog;
    private View emptyView;

    /**
     * 1-based page number, sent as a string; showPointRegist compares it with 1 to choose between
     * replacing and appending.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Changed only by the "refresh_point_regist_list" event and sent with every load request.
     */
    private String keyword = "";

    public static PointRegistFragment newInstance(int position) {
        PointRegistFragment fragment = new PointRegistFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Resets page to 1 before the request, so the response replaces the list instead of appending.
     */
    private void loadData() {
        page = 1;

        if (position == 0) {
            presenter.loadPointsEnrollableProducts(UserPrefs.getShopId() + "",keyword, pageSize, page + "");
        } else {
            presenter.loadPointsEnrolledProducts(UserPrefs.getShopId() + "",keyword,pageSize, page + "");
        }
    }

    /**
     * The button listener is set again on every show, and its tap both opens the upgrade screen
     * and closes the dialog.
     */
    private void showDialog(String strMsg) {
        if (null == dialog) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                    .view(R.layout.dialog_notify_pay)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT).widthdp(260).cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();

        ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(TextUtils.isEmpty(strMsg)?"":strMsg);
        QMUIRoundButton mBtnSure = dialog.findViewById(R.id.btn_sure);
        mBtnSure.setChangeAlphaWhenPress(true);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
                dialog.dismiss();
            }
        });


    }

    @Override
    public void showPointRegist(PointRegistBean pointRegistBean) {
        // For example, page 3 returning an empty list calls loadMoreEnd, while page 1 returning an
        // empty list clears the data and shows emptyView.
        if (pointRegistBean == null) return;

        List<PointRegistBean.ListBean> datas = pointRegistBean.getList();

        if (datas != null && datas.size() > 0) {
            if (page == 1) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }

            // Finishes the current load-more cycle so the adapter can ask for the next page when
            // the user scrolls to the end again.
            adapter.loadMoreComplete();
        } else {
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void initViews(View view) {
        // Must be balanced by the unregister in onDestroy so EventBus does not keep this fragment.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        position = getArguments().getInt("position");

        presenter = new PointPresenter2(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);

        ClassicsHeader refreshHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        refreshHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        // The adapter also receives position, so rows can differ between the two modes.
        adapter = new PointRegistAdapter(getContext(), position);
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that showPointRegist, seeing page >
                // 1, appends the results.
                page++;
                if (position == 0) {
                    presenter.loadPointsEnrollableProducts(UserPrefs.getShopId() + "",keyword, pageSize, page + "");
                } else {
                    presenter.loadPointsEnrolledProducts(UserPrefs.getShopId() + "",keyword, pageSize, page + "");
                }
            }
        }, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                PointRegistBean.ListBean bean = PointRegistFragment.this.adapter
                        .getData().get(i);

                Intent mIntent = new Intent(getActivity(), ProductdetailsActivity.class);
                // The detail screen gets the same "id" extra key in both modes, filled from a
                // different bean field in each.
                if (position == 0) {
                    mIntent.putExtra("id", bean.getId());
                } else {
                    mIntent.putExtra("id", bean.getProductid());
                }

                startActivity(mIntent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Saved before the request because the result callback has no other way to know
                // which row it applies to.
                clickedIndex = i;

                PointRegistBean.ListBean bean = PointRegistFragment.this.adapter
                        .getData().get(i);

                int id = view.getId();
                if (id == R.id.tv_regist) {
                    // loadingDialog comes from BaseFragment and is shown while the enroll or
                    // cancel request runs.
                    loadingDialog.show();
                    if (position == 0) {
                        // Enrolling sends the item id and the shop id, while cancelling sends only
                        // the item id.
                        presenter.enrollPointsProduct(bean.getId() + "", UserPrefs.getShopId() + "");
                    } else {
                        presenter.cancelPointsEnrollment(bean.getId() + "");
                    }
                }
            }
        });

        // Inflated without a parent and handed to the adapter only when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Uses the current page value (1 unless load-more has run), without resetting it as
        // loadData does.
        if (position == 0) {
            presenter.loadPointsEnrollableProducts(UserPrefs.getShopId() + "",keyword, pageSize, page + "");
        } else {
            presenter.loadPointsEnrolledProducts(UserPrefs.getShopId() + "",keyword, pageSize, page + "");
        }
    }

    @Override
    public void showPointsEnrollCancelled(BaseResponse<BaseBean> baseResponseBaseResponse) {
        // On code 0 the row leaves this list and "refresh_regist_list" makes the position-0
        // fragment reload page 1. The message is toasted whatever the code.
        if (baseResponseBaseResponse.getCode() == 0) {
            adapter.remove(clickedIndex);

            MessageEvent messageEvent = new MessageEvent("refresh_regist_list");
            messageEvent.setKeyWord("");
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        }

        ToastUtil2.showToast(baseResponseBaseResponse.getMsg());
    }

    @Override
    public void showPointsEnrollResult(BaseResponse<BaseBean> baseResponse) {
        // Code 0 removes the row and posts "refresh_unregist_list" so enrolled-mode fragments
        // reload, with no toast. Code 2 shows the upgrade dialog, and any other code toasts the
        // message.
        if (baseResponse.getCode() == 0) {
            adapter.remove(clickedIndex);

            MessageEvent messageEvent = new MessageEvent("refresh_unregist_list");
            messageEvent.setKeyWord("");
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        } else if (baseResponse.getCode() == 2) {
            showDialog(baseResponse.getMsg());
        } else {
            ToastUtil2.showToast(baseResponse.getMsg());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_point_regist;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    /**
     * "refresh_point_regist_list" sets the keyword and reloads page 1 in every instance. The other
     * two events reset page to 1 and reload only in the matching mode. The event
     * type must not be null, because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // For example, after a cancellation in position 1 posts "refresh_regist_list", only the
        // position-0 instance reloads; the keyword it already holds is kept.
        if (event.getType().equals("refresh_point_regist_list")) {
            keyword = event.getKeyWord();
            loadData();
        }else if (event.getType().equals("refresh_regist_list")) {
            if (position == 0) {
                page = 1;
                presenter.loadPointsEnrollableProducts(UserPrefs.getShopId() + "",keyword, pageSize, page + "");
            }
        }else if (event.getType().equals("refresh_unregist_list")) {
            if (position != 0) {
                page = 1;
                presenter.loadPointsEnrolledProducts(UserPrefs.getShopId() + "",keyword, pageSize, page + "");
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        // Stops the pull-to-refresh header once the base class has finished its own loading
        // handling.
        super.showLoadingComplete();

        refreshLayout.finishRefresh();
    }
}
