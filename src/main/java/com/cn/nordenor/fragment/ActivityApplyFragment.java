/*
 * Shows one paged, pull-to-refresh list of a shop's products, filled by ApplyActivityPresenter
 * calling back into this fragment's ActivityApplyView methods. Pull-to-refresh, lazy load,
 * load-more and EventBus messages all set pageIndex and then request a page. When a response
 * arrives, the show methods check pageIndex to decide whether to replace the rows or append to
 * them. Tapping a row opens product details, while the row buttons either pass the row to the host
 * ActivityApplyActivity's popup or send an exit request.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.ApplyActivityPresenter;
import com.cn.nordenor.activity.ActivityApplyActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.ActivityApplyAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ApplyActivityBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view2.ActivityApplyView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of an activity's product list. Position 0 loads through loadActivityEnrollableProducts
 * keyed by platId. Every other position loads through loadActivityApplyProducts keyed by
 * activityId. Both share the same paging and keyword state.
 */
public class ActivityApplyFragment extends BaseFragment implements ActivityApplyView {


    private SmartRefreshLayout refreshLayout;
    private ApplyActivityPresenter presenter;
    private ActivityApplyAdapter adapter;
    private int activityId;
    private int position;
    /**
     * Pages start at 1. The show callbacks read this field when the response arrives: a value of 1
     * replaces the list, and any higher value appends.
     */
    private int pageIndex = 1;
    /**
     * Stored as a string because every presenter call takes strings. The numeric ids and the page
     * index are also turned into strings, with "" + value.
     */
    private String pageSize = "20";
    /**
     * Empty until a "refresh_strict_regist_list" event supplies a search keyword. After that, the
     * keyword is sent with every later request from this fragment.
     */
    private String keyword = "";
    private int platId;
    private View emptyView;
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity_apply;
    }

    /**
     * The keys written here must match the getInt calls in initViews, including the lowercase
     * "platid".
     */
    public static ActivityApplyFragment newInstance(int activity, int plat, int position) {
        ActivityApplyFragment f = new ActivityApplyFragment();
        Bundle b = new Bundle();
        b.putInt("activityId", activity);
        b.putInt("platid", plat);
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    /**
     * Resets to the first page, so the response replaces the adapter's rows instead of adding to
     * them. Used by pull-to-refresh and by keyword searches.
     */
    private void loadData() {
        pageIndex = 1;
        if (position == 0) {
            presenter.loadActivityEnrollableProducts("" + platId, "" + UserPrefs.getShopId(), keyword, pageSize, "" + pageIndex);
        } else {
            presenter.loadActivityApplyProducts("" + activityId, "" + UserPrefs.getShopId(), keyword, pageSize, "" + pageIndex);
        }
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View rootview) {
        // Paired with the unregister in onDestroy. EventBus rejects a register call on a class
        // with no @Subscribe method, and renfreshData is that method here.
        EventBus.getDefault().register(this);
        activityId = getArguments().getInt("activityId");
        position = getArguments().getInt("position");
        platId = getArguments().getInt("platid");
        presenter = new ApplyActivityPresenter(this);
        refreshLayout = rootview.findViewById(R.id.refreshLayout);
        // The header shows the last refresh time, formatted by DynamicTimeFormat with the given
        // pattern.
        ClassicsHeader classHead = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classHead.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classHead);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        RecyclerView rvList = rootview.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setHasFixedSize(true);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter gets the same tab position that decides which list this fragment loads.
        rvList.setAdapter(adapter = new ActivityApplyAdapter(getContext(), position));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request. After page 1, the next scroll
                // requests page 2, and the callback then sees pageIndex 2 and appends.
                pageIndex++;
                if (position == 0) {
                    presenter.loadActivityEnrollableProducts("" + platId, "" + UserPrefs.getShopId(), keyword, pageSize, "" + pageIndex);
                } else {
                    presenter.loadActivityApplyProducts("" + activityId, "" + UserPrefs.getShopId(), keyword, pageSize, "" + pageIndex);
                }

            }
        }, rvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameters adapter and position hide the fields of the same names. So the
                // fragment's adapter is reached through ActivityApplyFragment.this, and position
                // here is the row index.
                ApplyActivityBean.ListBean bean = ActivityApplyFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept so showCancelActivityEnrollResult can remove this row after the exit
                // request succeeds. A second tap before the response arrives overwrites it.
                clickedPosition = position;
                ApplyActivityBean.ListBean bean = ActivityApplyFragment.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_regist:
                        // Ignores rapid repeated taps on the register button, so the popup opens
                        // only once.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }
                        ActivityApplyActivity activity = (ActivityApplyActivity) getActivity();
                        if (activity != null) {
                            // The second argument is 1 on tab 0 and 2 on every other tab. The
                            // third is the row index within the adapter.
                            activity.openApplyPopup(bean, ActivityApplyFragment.this.position==0?1:2, position);
                        }
                        break;
                    case R.id.tv_exit:
                        // The dialog comes from BaseFragment and is shown while the exit request
                        // runs.
                        loadingDialog.show();
                        presenter.cancelActivityEnrollment("" + bean.getActivityProductsId(), "" + UserPrefs.getShopId());
                        break;
                }
            }
        });
        // Inflated once and reused. It is attached only when the first page comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data,null);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // pageIndex is not reset here. On the first lazy load it still holds its starting value of
        // 1.
        if (position == 0) {
            presenter.loadActivityEnrollableProducts("" + platId, "" + UserPrefs.getShopId(), keyword, pageSize, "" + pageIndex);
        } else {
            presenter.loadActivityApplyProducts("" + activityId, "" + UserPrefs.getShopId(), keyword, pageSize, "" + pageIndex);
        }
    }

    @Override
    public void showActivityApplyProducts(ApplyActivityBean bean) {
        // A null response returns without touching the adapter or its load-more state.
        if (bean == null) {
            return;
        }
        List<ApplyActivityBean.ListBean> rows = bean.getList();

        // A non-empty page is shown, and loadMoreComplete lets the adapter ask for the next one.
        // If the first page is empty, the list is cleared and the empty view is shown. If a later
        // page is empty, loadMoreEnd stops further requests. For example, 20 rows on page 1
        // followed by 0 rows on page 2 ends paging.
        if (rows!=null&&rows.size()>0) {
            if (pageIndex == 1) {
                adapter.setNewData(rows);
            } else {
                adapter.addData(rows);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Follows the same paging rules as showActivityApplyProducts.
     */
    @Override
    public void showActivityEnrollableProducts(ApplyActivityBean bean) {
        if (bean == null) {
            return;
        }
        List<ApplyActivityBean.ListBean> rows = bean.getList();
        if (rows!=null&&rows.size()>0) {
            if (pageIndex == 1) {
                adapter.setNewData(rows);
            } else {
                adapter.addData(rows);
            }
            adapter.loadMoreComplete();
        } else {
            if (pageIndex == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showCancelActivityEnrollResult(BaseResponse<BaseBean> response) {
        // A code of 0 counts as success. The row saved at clickedPosition is removed, and every
        // registered fragment receives "refresh_regist_list", which only the position-0 tab acts
        // on. The server message is shown as a toast whether the request worked or not.
        if (response.getCode() == 0) {
            adapter.remove(clickedPosition);
            MessageEvent event = new MessageEvent("refresh_regist_list");
            event.setKeyWord("");
            EventBus.getDefault().post(event);
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        // A keyword search reloads whichever list this tab shows. "refresh_regist_list" reloads
        // only tab 0, and "refresh_unregist_list" reloads only the other tabs.
        if (event.getType().equals("refresh_strict_regist_list")) {
            keyword = event.getKeyWord();
            loadData();
        } else if (event.getType().equals("refresh_regist_list")) {
            if (position == 0) {
                // The page is reset here instead of calling loadData, so that only the matching
                // tab reloads and the current keyword is kept.
                pageIndex = 1;
                presenter.loadActivityEnrollableProducts("" + platId, "" + UserPrefs.getShopId(), keyword, pageSize, "" + pageIndex);
            }
        } else if (event.getType().equals("refresh_unregist_list")) {
            if (position != 0) {
                pageIndex = 1;
                presenter.loadActivityApplyProducts("" + activityId, "" + UserPrefs.getShopId(), keyword, pageSize, "" + pageIndex);
            }
        } else if(event.getType().equals("refresh_remove_product")){
            // Only the fragment currently visible to the user removes the row, because every tab
            // receives this event but the position refers to the visible list.
            if(getUserVisibleHint()){
                adapter.remove(event.getPosition());
            }
        }
    }
    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header once the presenter reports that loading has finished.
        refreshLayout.finishRefresh();
    }
}
