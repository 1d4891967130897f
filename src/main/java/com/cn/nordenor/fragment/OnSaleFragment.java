/*
 * Shows a two-column staggered grid of products for a type and a pid taken from the arguments,
 * with pull-to-refresh, load-more paging and a back-to-top button. A scroll listener keeps a
 * running vertical offset in scrollY: it slides the button in once the list has moved down and out
 * again when the list is back at the top, and the button uses that offset to return to the start.
 * All three request paths call loadSelectionProducts with the shared page field, which
 * showProductList uses to replace or append rows. Tapping a cell opens the product detail screen
 * unless the tap follows another one too quickly, and onDestroy clears the presenter's
 * disposables.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class OnSaleFragment extends BaseFragment implements SelectionView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private OnSaleGridAdapter adapter;

    /**
     * Both type and pid come from the arguments; they are sent with each request, and type is also
     * passed to the grid adapter.
     */
    private int type;
    private int pid;

    private SelectionPresenter presenter;
    /**
     * Page of the last request; 1 makes showProductList replace the rows, and higher values append
     * them.
     */
    private int page = 1;
    private String pageSize = "20";

    private View emptyView;
    private LinearLayout toTopLayout;

    /**
     * Whether the back-to-top button is currently slid in; it is set from the return value of the
     * UiHelper calls, so each animation runs only on a change of state.
     */
    private boolean toTopVisible;
    /**
     * Running total of every dy seen by onScrolled, which is the distance in pixels scrolled down
     * from the top; it is compared with 0 to show or hide the button.
     */
    private int scrollY;

    public static OnSaleFragment newInstance(int type, int pid) {
        OnSaleFragment onSaleAllFragment = new OnSaleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("pid", pid);
        onSaleAllFragment.setArguments(bundle);
        return onSaleAllFragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_on_sale;
    }

    @Override
    protected void initViews(View view) {

        type = getArguments().getInt("type");
        pid = getArguments().getInt("pid");
        presenter = new SelectionPresenter(this);

        toTopLayout = view.findViewById(R.id.ly_to_top);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, -scrollY);
            }
        });

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableNestedScroll(false);
        // Stops the refresh layout's own load-more from firing on a short list; paging here is
        // driven by the adapter's load-more listener.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showProductList replace the grid instead of appending.
                page = 1;
                presenter.loadSelectionProducts("", pid + "", "", type + "", "", page + "", pageSize);
            }
        });

        recyclerView = view.findViewById(R.id.rv_list);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        // Cell width is the screen width minus 30 dp, halved with integer division; on a 1080 px
        // wide screen at density 3, 30 dp is 90 px, so each cell is (1080 - 90) / 2 = 495 px.
        adapter = new OnSaleGridAdapter(getContext(), type, (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(getContext()) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 30)) / 2, 0);
        // Gaps of 10 dp with a span count of 2 to match the layout manager; the header count is
        // read once here, so headers added to the adapter later are not counted by the decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), adapter.getHeaderLayoutCount(), true, 2));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request so the next response is appended, for example page 2
                // after the first page.
                page++;
                presenter.loadSelectionProducts("", pid + "", "", type + "", "", page + "", pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap that comes too soon after the previous one, so the detail screen
                // is not opened twice.
                if (DoubleUtils.isFastDoubleClick()){
                    return;
                }

                // Looks the item up by the clicked position in the fragment's adapter data; only
                // its id goes to the detail screen.
                HomeActivitisListBean.ListBean itemBean = OnSaleFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", itemBean.getId());
                startActivity(intent);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down 120 px and then up 120 px brings scrollY back to 0, which hides
                // the button again.
                scrollY += dy;
                if (scrollY <= 0) {
                    // The flag guards both branches, so the slide-out runs once when the list
                    // reaches the top and the slide-in runs once when it leaves the top, not on
                    // every scroll event.
                    if (toTopVisible) {
                        toTopVisible = UiHelper.translateYPositive(getContext(), -50, 0, toTopLayout);
                    }
                } else {
                    if (!toTopVisible) {
                        toTopVisible = UiHelper.translateYNegative(getContext(), 0, 50, toTopLayout);
                    }
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The loading dialog is shown only for this first load.
        loadingDialog.show();
        presenter.loadSelectionProducts("", pid + "", "", type + "", "", page + "", pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null only if initViews never ran, so the check avoids touching a presenter
        // that was never created.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void showProductList(HomeActivitisListBean homeActivitisListBean) {
        if (homeActivitisListBean == null){
            return;

        }
        List<HomeActivitisListBean.ListBean> list = homeActivitisListBean.getList();
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the grid and shows the empty view; an empty later page
            // ends load-more.
            if (page == 1) {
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
        // Stops the pull-to-refresh header after each completed request.
        refreshLayout.finishRefresh();
    }

    /**
     * Only the product list is requested here, so the recommendation callback is left empty.
     */
    @Override
    public void showSelectionRecommend(SelectionRecommendBean selectionRecommendBean) {

    }
}
