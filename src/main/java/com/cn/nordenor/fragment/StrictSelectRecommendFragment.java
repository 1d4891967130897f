/*
 * Builds the recommendation page used as the first tab. A list header holds a horizontal strip of
 * recommended goods, loaded by loadStrictRecommend for prid. Below it is a paged product list
 * requested with no category id and "1" as the third argument. onLazyLoad and pull-to-refresh both
 * fire these two requests. showStrictRecommend fills or hides the strip, while
 * showStrictSelectProducts uses pageIndex to replace or append rows, exactly as the category list
 * does. The header is built and attached before the adapter is given to the RecyclerView, and the
 * spacing decoration reads the header count from the adapter.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HomeView2;
import com.cn.nordenor.presenter.UserActionPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.StricSelectAdapter;
import com.cn.nordenor.adapter.StrictSelectTopAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.PointRegistBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 茶店严选推荐
 */
public class StrictSelectRecommendFragment extends BaseFragment implements HomeView2 {


    private UserActionPresenter presenter;
    private String prid;
    private StricSelectAdapter adapter;
    private StrictSelectTopAdapter topAdapter;
    /**
     * 1-based. It is reset on refresh and raised before each load-more, and
     * showStrictSelectProducts reads it to choose replace or append.
     */
    private int pageIndex = 1;
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;
    private FrameLayout parentLayout;
    private View emptyView;
    /**
     * The rounded card around the strip. It is hidden whenever the recommendation response is null
     * or empty.
     */
    private QMUIFrameLayout topLayout;
    private int platId;


    /**
     * The keys "platid" and "prid" must match those read in initViews.
     */
    public static StrictSelectRecommendFragment newInstance(int platId, String prid) {
        StrictSelectRecommendFragment fragment = new StrictSelectRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("platid", platId);
        bundle.putString("prid", prid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_strict_select_recommend;
    }


    private void initTopView(View head) {
        topLayout = head.findViewById(R.id.ly_top);
        // Rounds the card corners to 10 dp converted to pixels for the device.
        topLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));
        TextView tv_tips = head.findViewById(R.id.tv_tips);
        tv_tips.setText("大家都在买的好茶");

        RecyclerView rv_goods = head.findViewById(R.id.rv_goods);
        // The cast relies on the default item animator, which is a SimpleItemAnimator. Turning off
        // change animations stops rows from flashing when their data is updated.
        SimpleItemAnimator animator = (SimpleItemAnimator) rv_goods.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Lays the recommended goods out side by side, scrolling horizontally.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_goods.setLayoutManager(layoutManager);
        rv_goods.setHasFixedSize(true);
        topAdapter = new StrictSelectTopAdapter(getContext());
        rv_goods.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Reads the strip's own adapter, not the main list's.
                int id = StrictSelectRecommendFragment.this.topAdapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews(View view) {

        prid = getArguments().getString("prid");
        platId = getArguments().getInt("platid");
        presenter = new UserActionPresenter(this);
        parentLayout = view.findViewById(R.id.ly_parent);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads both the strip and the list. Unlike the category list, it does
                // not empty the adapter first, so the old rows stay until page 1 replaces them.
                presenter.loadStrictRecommend(platId + "", prid);
                pageIndex = 1;
                presenter.loadStrictSelectProducts(platId + "", "", "1", "", pageIndex + "", pageSize);
            }
        });
        // Inflated with no parent because the adapter adds it as a header row.
        View head = getLayoutInflater().inflate(R.layout.item_strict_select_head, null);
        initTopView(head);
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        adapter = new StricSelectAdapter(getContext());
        // Must come before the decoration is created, so that getHeaderLayoutCount there returns 1
        // instead of 0.
        adapter.setHeaderView(head);
        // Keeps the header visible when the empty view is shown.
        adapter.setHeaderAndEmpty(true);

        int spacingInPixels = com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10);
        rv_list.addItemDecoration(new SpaceItemDecoration(spacingInPixels, adapter.getHeaderLayoutCount(), true, 0));
        rv_list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                presenter.loadStrictSelectProducts(platId + "", "", "1", "", pageIndex + "", pageSize);
            }
        }, rv_list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The adapter's click position counts data rows only, without the header, so it
                // indexes getData() directly.
                int id = StrictSelectRecommendFragment.this.adapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //第一个可见的item的位置
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The header is item 0, so the background only turns AppBg once the header has
                // scrolled off the top.
                if (firstVisibleItemPosition > 0) {
                    refreshLayout.setBackgroundResource(R.color.AppBg);
                } else {
                    refreshLayout.setBackgroundResource(R.color.transparent);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // Two separate requests are sent. The strip and the list are each filled by their own
        // callback.
        presenter.loadStrictRecommend(platId + "", prid);
        presenter.loadStrictSelectProducts(platId + "", "", "1", "", pageIndex + "", pageSize);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showStrictRecommend(List<StrictRecommendBean> datas) {
        // A null or empty response hides the whole card. Otherwise the card is shown and its items
        // are replaced.
        if (datas != null && datas.size() > 0) {
            topLayout.setVisibility(View.VISIBLE);
            topAdapter.setNewData(datas);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showStrictSelectProducts(HomeActivitisListBean data) {
        // Null leaves everything as it is. Non-empty page 1 replaces and later pages append. Empty
        // page 1 shows emptyView below the header, and an empty later page ends load-more.
        if (data == null) return;
        List<HomeActivitisListBean.ListBean> datas = data.getList();
        if (datas != null && datas.size() > 0) {
            if (pageIndex == 1) {
                adapter.setNewData(datas);
            } else {
                adapter.addData(datas);
            }
            adapter.loadMoreComplete();
        } else if (pageIndex == 1) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
        } else {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation once the presenter reports completion.
        refreshLayout.finishRefresh();
    }

    /**
     * The remaining HomeView2 callbacks are not used here and do nothing.
     */
    @Override
    public void showStrictEnrollmentProducts(PointRegistBean data) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> baseBean) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> baseBean) {

    }


}
