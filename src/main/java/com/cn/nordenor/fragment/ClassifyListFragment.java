/*
 * Shows one category's products as a paged list or a two-column grid, fetching each page through
 * HomePresenter2 and rendering what the presenter passes back to showHomeProducts. Sorting is read
 * from the host ClassifyListActivity, and filter attributes arrive by EventBus message. loadData
 * folds both, plus the category id from the fragment arguments, into every request.
 * Pull-to-refresh and sort or filter events reset pageNo to 1 so the response replaces the list,
 * while load-more increments pageNo so the response is appended. A layout event swaps the layout
 * manager and item spacing and then scrolls back to the item that was on screen.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ClassifyListActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SearchResultAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.ClassLyListDataModel;
import com.cn.nordenor.bean.GetProductsModel;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.presenter.HomePresenter2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view2.HomeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyListFragment extends BaseFragment implements HomeView {

    private HomePresenter2 presenter;
    /**
     * Category id read from the "args_page" argument and sent as the category parameter of every
     * request.
     */
    private int categoryPage;
    private SearchResultAdapter adapter;
    private View emptyView;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private SpaceItemDecoration itemDecoration;
    /**
     * First fully visible item position, captured before a layout switch and scrolled back to
     * after it.
     */
    private int scrollPosition;

    private List<GetProductsModel.DataBean.ListBean> products = new ArrayList<>();
    /**
     * Sort parameters sent with each request; loadData overwrites them from the activity, and a
     * sort mode or price state it does not recognise keeps the previous values.
     */
    private String sortType = "1", sortOrder = "";
    /**
     * 1-based page requested next; 1 makes the response replace the list, anything higher appends
     * to it.
     */
    private int pageNo = 1;
    private String pageSize = "20";

    /**
     * Filter attributes serialized to JSON with fastjson for each request; the "set_filter_attr"
     * event replaces the whole list.
     */
    private List<ClassLyListDataModel.DataBean.ListBean> filterAttrs = new ArrayList<>();
    /**
     * 1 selects the single-column linear layout, and any other value, including the default 2,
     * selects the two-column staggered grid; the same value is stamped onto every item.
     */
    private int itemType = 2;

    /**
     * Builds the sort parameters from the host activity's state and requests the current page.
     * Example: sortMode 3 with priceSortState 2 sends sortType "3" and sortOrder "asc", and
     * sortMode 1 sends "1" and "desc". Returns without a request when getActivity() is null.
     */
    private void loadData() {
        ClassifyListActivity activity = (ClassifyListActivity) getActivity();
        if (activity == null) {
            return;
        }
        int sortMode = activity.getSortMode();
        int priceSortState = activity.getPriceSortState();
        if (sortMode == 1) {
            sortType = "1";
            sortOrder = "desc";
        } else if (sortMode == 2) {
            sortType = "2";
            sortOrder = "desc";
        } else if (sortMode == 3) {
            sortType = "3";
            if (priceSortState == 1) {
                sortOrder = "desc";
            } else if (priceSortState == 2) {
                sortOrder = "asc";
            }
        }
        // Only category, page number, sort, page size and the JSON filter list vary; the blank and
        // "0" arguments are passed the same on every call.
        presenter.fetchProductsFiltered("", "", "", categoryPage + "",
                "", "", "0", pageNo + "", sortType + "", sortOrder, pageSize, JSON.toJSONString(filterAttrs));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_list_fragment_;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    private void setupViews(View view) {


        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);

        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());//通过类生成
        classicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        // Refresh restarts from page 1 so the response replaces the list; the header is stopped in
        // showLoadingComplete.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadData();
            }
        });

        //空视图
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_null_data, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        //设置固定大小
        recyclerView.setHasFixedSize(true);

        adapter = new SearchResultAdapter(getContext());

        // The initial layout follows itemType, and switchLayout repeats both branches, so the two
        // must change together. The last decoration argument is 0 for the list and 2 for the grid;
        // strict mode is on only for the list.
        if (itemType == 1) {
            //设置布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            itemDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6),
                    adapter.getHeaderLayoutCount(), true, 0);
            adapter.setStrictMode(true);
        } else {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                    .VERTICAL));
            itemDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6),
                    adapter.getHeaderLayoutCount(), true, 2);
            adapter.setStrictMode(false);
        }

        adapter.setShowCartButton(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);

        // Load-more advances pageNo before requesting, so showHomeProducts sees a page above 1 and
        // appends.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadData();
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.ll:
                        //跳转商品详情
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        // The position indexes the adapter's data directly, so id and adordersn
                        // come from the tapped product.
                        List<HomeProductsModel.ListBean> data = ClassifyListFragment.this.adapter.getData();
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("adordersn", data.get(position).getAdordersn());
                        startActivity(intent);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    public static ClassifyListFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("args_page", categoryId);
        ClassifyListFragment fragment = new ClassifyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sized to the grid's two spans because findFirstCompletelyVisibleItemPositions fills one
     * entry per span; only span 0 is read.
     */
    private int[] spanIndices = new int[2];

    /**
     * Rebuilds the RecyclerView for the current itemType while keeping the user near the same
     * item.
     */
    private void switchLayout() {
        //记住当前位置，切换布局后滚动回去
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            scrollPosition = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPositions
                    (spanIndices)[0];

        }

        if (itemType == 1) {
            recyclerView.setBackgroundResource(com.luck.picture.lib.R.color.white);
            // Items already loaded get the new type here, while items from later pages get it in
            // showHomeProducts.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setItemType(itemType);
            }
            //设置布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The old decoration is removed before the new one is added; otherwise the spacing of
            // both would apply.
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6),
                    adapter.getHeaderLayoutCount(), true, 0);
            recyclerView.addItemDecoration(itemDecoration);
            adapter.setShowCartButton(false);
            adapter.setStrictMode(true);
        } else {
            recyclerView.setBackgroundResource(R.drawable.shape_gradient_appbg);
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setItemType(itemType);
            }
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6),
                    adapter.getHeaderLayoutCount(), true, 2);
            recyclerView.addItemDecoration(itemDecoration);
            adapter.setShowCartButton(false);
            adapter.setStrictMode(false);
        }
        // Re-setting the adapter rebinds every row under the new layout manager before scrolling
        // back to the saved position.
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(scrollPosition);
    }

    @Override
    protected void initViews(View view) {

        // Registered here and unregistered in onDestroy so the sort, layout and filter events
        // reach renfreshData.
        EventBus.getDefault().register(this);

        categoryPage = getArguments().getInt("args_page");
        // The presenter must exist before any listener set up in setupViews can call loadData.
        presenter = new HomePresenter2(this);

        setupViews(view);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The loading dialog is shown for the first load and for filter changes; refresh and
        // load-more use their own indicators.
        loadingDialog.show();
        loadData();

    }

    @Override
    public void showHomeData(HomeModel model) {
    }


    @Override
    public void showHomeProducts(HomeProductsModel model) {
        if (model == null) {
            return;
        }
        List<HomeProductsModel.ListBean> list = model.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Every item is tagged with the current itemType so it renders in the active
                // layout.
                list.get(i).setItemType(itemType);
            }
            // A non-empty page replaces the list on page 1 and is appended otherwise; either way
            // the loading-more state ends.
            if (pageNo == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            //空数据
            if (pageNo == 1) {
                // An empty first page clears the list and shows the empty view; an empty later
                // page marks the end so load-more stops firing.
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showHomeClassify(HomeClassifyBean bean) {

    }

    public void onItemTypeChanged() {
        switchLayout();
    }

    /**
     * Both arguments are ignored, because loadData reads sorting from the activity; pageNo is
     * reset so the result replaces the list.
     */
    public void onSortChanged(int sortType, int sortState) {
        pageNo = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.clearDisposables();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and handles three event types; any other type is ignored. Example:
     * "set_item_type" carrying item type 1 switches to the linear list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent even) {
        switch (even.getType()) {
            case "set_sort":
                onSortChanged(0, 0);
                break;
            case "set_item_type":
                itemType = even.getItemType();
                onItemTypeChanged();
                break;

            case "set_filter_attr":
                // The filter list is replaced, not merged, and sent with a request for page 1.
                filterAttrs = even.getFilter_attr();
                loadingDialog.show();
                pageNo = 1;
                loadData();
                break;
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation whenever loading is reported complete, whether or not
        // a refresh started it.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showNewUserCouponReceived(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> baseResponse) {

    }

}
