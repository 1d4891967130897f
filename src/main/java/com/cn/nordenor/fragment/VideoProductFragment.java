/*
 * Shows products in a two-column staggered grid, fetched 20 at a time, with pull-to-refresh,
 * load-more, tap-to-open and a back-to-top button. The arguments supply the recommend type, parent
 * id and product id used in every request. All loads go through presenter.loadVideoProducts with
 * the shared page counter: refresh resets it to 1, load-more increments it, and the lazy first
 * load uses its current value. showProductList then uses page to choose between replacing and
 * appending. scrollY sums the scroll distance to drive the back-to-top button.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.OnSaleGridAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.presenter.SelectionPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view2.SelectionView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class VideoProductFragment extends BaseFragment implements SelectionView {
    /**
     * page starts at 1 and is shared by every load path and by showProductList; pageSize is a
     * string because the request takes string arguments.
     */
    private int parentId,page=1;
    private String productId,recommendType,pageSize="20";
    private RecyclerView recyclerView;
    private OnSaleGridAdapter adapter;
    private View emptyView;
    private SelectionPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout toTopButton;
    private int scrollY;//滑动的高度
    private boolean toTopVisible;//回到顶部的按钮是否显示

    public static VideoProductFragment newInstance(String recommend,int pid,String prid) {
        VideoProductFragment fragment = new VideoProductFragment();
        Bundle args = new Bundle();
        args.putInt("pid", pid);
        args.putString("prid", prid);
        args.putString("recommend", recommend);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_product;
    }

    @Override
    protected void initViews(View view) {
        parentId = getArguments().getInt("pid");
        recommendType = getArguments().getString("recommend");
        productId = getArguments().getString("prid");
        presenter = new SelectionPresenter(this);

        toTopButton = (LinearLayout) view.findViewById(R.id.ly_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the first item, then scrolls back by the tracked offset; scrollY itself
                // changes only through onScrolled below.
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, -scrollY);
            }
        });

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Nested scrolling is turned off here and on the list, and load-more is not offered while
        // the items don't fill the screen.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader header = new ClassicsHeader(getContext())
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 before the request makes showProductList replace the list
                // rather than append to it.
                page = 1;
                presenter.loadVideoProducts(recommendType,""+parentId, productId, ""+page, pageSize);
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        // Item width is half of the screen width minus 30dp; e.g. a 1080px screen at density 3
        // gives (1080 - 90) / 2 = 495px per column.
        adapter = new OnSaleGridAdapter(getContext(), 4, (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext()) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 30)) / 2, 0);
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10),
                adapter.getHeaderLayoutCount(), true, 2));

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations were turned off on the line above, before the adapter is attached.
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so the response is handled as a
                // following page and appended.
                page++;
                presenter.loadVideoProducts(recommendType,""+parentId, productId, ""+page, pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Rapid repeat taps are ignored so one product is not opened twice; the product id
                // goes to the detail screen as "id".
                if (DoubleUtils.isFastDoubleClick())return;
                HomeActivitisListBean.ListBean bean = adapter.getData().get(i);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // The sum of dy tracks distance from the top, e.g. scrolling down 300 and back up
                // 300 returns it to 0 and hides the button. Each helper's return value becomes the
                // new toTopVisible, so an animation runs only when the state flips.
                scrollY += dy;
                if (scrollY <= 0) {
                    if (toTopVisible) {//已经显示，隐藏
                        toTopVisible = UiHelper.translateYPositive(getContext(), -50, 0, toTopButton);
                    }
                } else if (!toTopVisible) {//没有显示，显示
                    toTopVisible = UiHelper.translateYNegative(getContext(), 0, 50, toTopButton);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first load shows the loading dialog, while refresh and load-more rely on their own
        // indicators.
        loadingDialog.show();
        presenter.loadVideoProducts(recommendType,""+parentId, productId, ""+page, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in initViews, hence the null check.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void showProductList(HomeActivitisListBean activitis) {
        // A null result leaves the list and the load-more state untouched.
        if (activitis == null) return;
        List<HomeActivitisListBean.ListBean> list = activitis.getList();
        // Four cases: page 1 with items replaces the list, a later page with items appends, page 1
        // with none shows emptyView, and a later page with none ends load-more; e.g. page 3 coming
        // back empty stops further requests.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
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
    public void showSelectionRecommend(SelectionRecommendBean bean) {

    }

    @Override
    public void showLoadingComplete() {
        // Stops the pull-to-refresh animation after any load finishes.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
