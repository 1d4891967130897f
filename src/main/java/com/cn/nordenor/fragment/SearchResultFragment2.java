/*
 * Shows paged product search results in a list that switches between one column and a two-column
 * staggered grid, with sort tabs, pull-to-refresh, load-more and buttons for the cart, shop and
 * product detail. newInstance packs the filters into arguments, and initViews reads them back,
 * creates both presenters and builds the tabs and then the list. onLazyLoad, tab changes and
 * searchByKeyword go through requestSearch, which resets to page 1 and asks HomePresenter2 for a
 * filtered page. Results come back through showHomeProducts, which reads the shared pageNo and
 * itemType to decide whether to replace or append and which row layout to use. Cart additions go
 * through ShopCarPresenter, whose message is shown as a toast, and onDestroy clears both
 * presenters' disposables.
 */
package com.cn.nordenor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HomeView;
import com.cn.nordenor.view2.ShopCartView;
import com.cn.nordenor.presenter.HomePresenter2;
import com.cn.nordenor.presenter.ShopCarPresenter;
import com.cn.nordenor.activity.DetailShoppingCartActivity;
import com.cn.nordenor.activity.LoginActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.SearchResultAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.bean.HomeModel;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment2 extends BaseFragment implements HomeView, ShopCartView, View.OnClickListener {
    private CommonTabLayout tabLayout;
    private RecyclerView recyclerView;
    private SearchResultAdapter adapter;
    private View emptyView;
    private SpaceItemDecoration spaceDecoration;
    private ImageView statusButton, topButton;
    private LinearLayout shopCarLayout;
    private SmartRefreshLayout refreshLayout;
    private HomePresenter2 searchPresenter;
    private ShopCarPresenter cartPresenter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Tab positions do not map in order onto these codes: the video tab sits third, so position 2
     * gives 4 and position 3 (price) gives 3.
     */
    private int sortType = 1;//1 综合 2销量 3价格 4视频
    /**
     * Only the price tab changes this value; selecting any other tab puts it back to "desc".
     */
    private String sortOrder = "desc";//asc  从小到大 desc 从大到小
    /**
     * Shared by requestSearch, pull-to-refresh, load-more and showHomeProducts; a value of 1 when
     * a response arrives means the list is replaced rather than appended to.
     */
    private int pageNo = 1;
    private String pageSize = "20";
    private String keyword = "";
    /**
     * Running total of vertical scroll deltas, used by the back-to-top button to scroll up by the
     * same distance; it is set back to 0 when the layout mode changes.
     */
    private int scrollY;
    /**
     * Copied onto every loaded item so the adapter picks the matching row layout; 2 means the
     * two-column grid.
     */
    private int itemType = 1;//列表模式 默认一列
    /**
     * Read from the "margain" argument and defaults to 0 when the bundle lacks that key, as
     * bundles built by newInstance do.
     */
    private int margin;
    private int scrollState;
    private int firstVisiblePosition;
    /**
     * Despite its name, this is true while the price order is "asc": selecting the price tab sets
     * it true with "asc", and each reselect flips both.
     */
    private boolean isDescending;
    private boolean hasLoaded = false;

    /**
     * 是否特价
     */
    private int isSpecial;
    /**
     * 品牌
     */
    private int brandId;
    private int categoryId;
    private String prId;
    private String type;

    private String[] tabTitles = new String[]{"综合", "销量", "视频 ", "价格 "};

    /**
     * 创建搜索实例
     */
    public static SearchResultFragment2 newInstance(int isSpecial, String keyword, int brandId, int categoryId, String prId, String type) {
        // prId and type are joined onto "" before they are stored, so a null argument is stored as
        // the text "null", not as null.
        SearchResultFragment2 searchFragment = new SearchResultFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("isspecial", isSpecial);
        bundle.putString("keyword", keyword);
        bundle.putInt("brandid", brandId);
        bundle.putInt("cid", categoryId);
        bundle.putString("prid", "" + prId);
        bundle.putString("type", "" + type);
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_fragment2;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // Reads back the keys written by newInstance.
        keyword = getArguments().getString("keyword");
        isSpecial = getArguments().getInt("isspecial");
        brandId = getArguments().getInt("brandid");
        categoryId = getArguments().getInt("cid");
        margin = getArguments().getInt("margain");
        prId = getArguments().getString("prid");
        type = getArguments().getString("type");
        searchPresenter = new HomePresenter2(this);
        cartPresenter = new ShopCarPresenter(this);
        // The tabs are built before the adapter exists; their listener only uses the adapter once
        // a tab is selected.
        initTabs(view);
        initRefreshAndList(view);

    }

    private void initTabs(View view) {

        tabEntities.add(new TabEntity(tabTitles[0], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[1], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[2],R.drawable.ic_video_small_sel ,R.drawable.ic_video_small_nol));
        tabEntities.add(new TabEntity(tabTitles[3], R.drawable.img_paixu_top, R.drawable.img_paixu));


        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setTabData(tabEntities);
        tabLayout.setIconGravity(Gravity.RIGHT);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onTabSelect(int position) {
                // Turns the tab position into the server sort code; see sortType for why positions
                // 2 and 3 swap.
                switch (position) {
                    case 0:
                        sortType = 1;
                        break;
                    case 1:
                        sortType = 2;
                        break;
                    case 2:
                        sortType = 4;
                        break;
                    case 3:
                        sortType = 3;
                        break;
                }
                // The video tag is shown on items only while the video sort is active.
                adapter.setShowVideoTag(sortType == 4);
                // The last tab is price, which starts ascending; every other tab sorts descending,
                // and both paths restart at page 1.
                if (position == tabLayout.getTabCount() - 1) {
                    isDescending = true;
                    sortOrder = "asc";
                    pageNo = 1;
                    requestSearch();
                } else {
                    isDescending = false;
                    sortOrder = "desc";
                    pageNo = 1;
                    requestSearch();
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Only the price tab reacts to a second tap. Example: after the price tab is
                // selected (asc, flag true), a reselect shows the down icon, requests "desc" and
                // clears the flag; the next reselect shows the up icon and goes back to "asc".
                // requestSearch resets the page to 1.
                if (position == tabLayout.getTabCount() - 1) {
                    ImageView iconView = tabLayout.getIconView(position);
                    if (isDescending) {
                        iconView.setImageResource(R.drawable.img_paixu_bottom);
                        sortOrder = "desc";
                    } else {
                        iconView.setImageResource(R.drawable.img_paixu_top);
                        sortOrder = "asc";
                    }
                    isDescending = !isDescending;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    requestSearch();
                }
            }

            @Override
            public void onTabDouble(int position) {

            }
        });

        tabLayout.setCurrentTab(0);
    }

    @SuppressLint("WrongConstant")
    private void initRefreshAndList(View view) {

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh header that shows the last update time through DynamicTimeFormat.
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setRefreshHeader(classicsHeader);

        refreshLayout.setOnRefreshListener((new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Repeats the request that requestSearch sends but shows no loading dialog,
                // because the refresh header shows progress; showLoadingComplete closes the header
                // when the request finishes.
                pageNo = 1;
                // A brand id of -1 is sent as an empty string, and every other number is sent as
                // its decimal text.
                searchPresenter.fetchProductsFiltered(brandId == -1 ? "" : ("" + brandId),
                        isSpecial + "",
                        keyword,
                        categoryId + "",
                        prId,
                        type,
                        String.valueOf(0), String.valueOf(pageNo),
                        String.valueOf(sortType),
                        sortOrder,
                        pageSize, "");
            }
        }));

        // Inflated without a parent, and attached to the adapter only when the first page comes
        // back empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_null_data, null);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new SearchResultAdapter(getContext());
        adapter.setStrictMode(true);
        recyclerView.setAdapter(adapter);
        // The last argument matches the layout: 0 here for the single-column list, and 2 in the
        // grid branch of switchLayoutMode.
        spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8),
                adapter.getHeaderLayoutCount(),
                true, 0);
        recyclerView.addItemDecoration(spaceDecoration);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request, so showHomeProducts sees a value
                // above 1 and appends the results or ends load-more.
                pageNo++;
                searchPresenter.fetchProductsFiltered(brandId == -1 ? "" : ("" + brandId),
                        isSpecial + "",
                        keyword,
                        categoryId + "",
                        prId,
                        type,
                        String.valueOf(0), String.valueOf(pageNo),
                        String.valueOf(sortType),
                        sortOrder,
                        pageSize, "");
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the fragment's own adapter field, because the callback
                // parameter with the same name hides it.
                HomeProductsModel.ListBean listBean = SearchResultFragment2.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_jindian://店铺
                        Intent shopHomeIntent = new Intent(getContext(), ShopHomeActivity.class);
                        shopHomeIntent.putExtra("shopNo", listBean.getShopno());
                        startActivity(shopHomeIntent);
                        break;
                    case R.id.img_gouwuche:
                        // With no stored user id, the login screen opens and nothing is added to
                        // the cart.
                        if (UserPrefs.getUserId().equals("")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }
                        int id = listBean.getId();
                        cartPresenter.addToCart(id + "",
                                "",
                                "1",
                                UserPrefs.getUserId(),
                                "1", "");
                        break;
                    case R.id.ll:
                        Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                        intent.putExtra("id", listBean.getId());
                        intent.putExtra("adordersn", listBean.getAdordersn());
                        startActivity(intent);
                        break;
                }
            }
        });
        statusButton = view.findViewById(R.id.iv_status);
        statusButton.setOnClickListener(this);

        shopCarLayout = view.findViewById(R.id.ly_shopcar);
        ((FrameLayout.LayoutParams) shopCarLayout.getLayoutParams()).bottomMargin = -margin;

        topButton = view.findViewById(R.id.iv_top);
        topButton.setOnClickListener(this);
        view.findViewById(R.id.iv_shopcar).setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds each scroll delta, so scrolling down 300px and back up 100px leaves 200.
                scrollY += dy;
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        requestSearch();
    }

    private void requestSearch() {
        // Every new search restarts at page 1 so the response replaces the current list.
        pageNo = 1;
        // The loading dialog is shown only while the fragment is visible to the user, which keeps
        // searches started in hidden pages silent.
        if (getUserVisibleHint()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
        searchPresenter.fetchProductsFiltered(brandId == -1 ? "" : ("" + brandId),
                isSpecial + "",
                keyword,
                categoryId + "",
                prId,
                type,
                String.valueOf(0), String.valueOf(pageNo),
                String.valueOf(sortType),
                sortOrder,
                pageSize, "");
    }

    /**
     * Two slots, one for each span of the staggered grid.
     */
    private int firstVisiblePositions[] = new int[2];

    private void switchLayoutMode(ImageView view) {
        // The position is captured from whichever layout manager is current before it is replaced,
        // so the view can return near the same item afterwards.
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // For the grid, the first completely visible position in span 0 is used.
            firstVisiblePosition = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(firstVisiblePositions)[0];
        }
        //如果当前是列表模式就切换成宫格，带动刷新
        if (itemType == 1) {
            itemType = 2;
            view.setImageResource(R.drawable.state_tow);
            // Existing items get the new type so they rebind with the grid row layout; pages
            // loaded later get it in showHomeProducts.
            for (int i = 0; i < adapter.getData().size(); i++) {
                HomeProductsModel.ListBean content = adapter.getData().get(i);
                content.setItemType(itemType);
            }
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // The old decoration is removed before the new one is added so spacing does not build
            // up across switches.
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8),
                    adapter.getHeaderLayoutCount(),
                    true,
                    2);
            recyclerView.addItemDecoration(spaceDecoration);
            adapter.setStrictMode(false);
        } else {
            itemType = 1;
            view.setImageResource(R.drawable.state_one);
            for (int i = 0; i < adapter.getData().size(); i++) {
                HomeProductsModel.ListBean content = adapter.getData().get(i);
                content.setItemType(itemType);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.removeItemDecoration(spaceDecoration);
            spaceDecoration = new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8),
                    adapter.getHeaderLayoutCount(),
                    true,
                    0);
            recyclerView.addItemDecoration(spaceDecoration);
            adapter.setStrictMode(true);
        }
        // Setting the adapter again forces every row to rebind with the new item type and layout
        // manager.
        recyclerView.setAdapter(adapter);
        //定位到点击前的位置
        recyclerView.scrollToPosition(firstVisiblePosition);
    }

    public static SearchResultFragment2 create() {
        return new SearchResultFragment2();
    }

    @Override
    public void showHomeData(HomeModel homeModel) {

    }

    @Override
    public void showHomeProducts(HomeProductsModel model) {
        // A null model changes nothing, so the load-more footer keeps its current state.
        if (model == null) return;
        List<HomeProductsModel.ListBean> list = model.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The current layout mode is stamped on new items so they match the rows already
                // on screen.
                list.get(i).setItemType(itemType);
            }
            // Page 1 replaces the data; later pages append and mark load-more as finished so
            // another page can be requested.
            if (pageNo == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the empty view; an empty later page
            // tells the adapter that there are no more pages.
            if (pageNo == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showHomeClassify(HomeClassifyBean homeClassifyBean) {

    }

    public void searchByKeyword(String keyword) {
        // The new keyword is kept in the field so later refreshes, load-more and tab changes
        // search with it too.
        this.keyword = keyword;
        requestSearch();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_status://切换状态
                switchLayoutMode(statusButton);
                // After the mode switch the scroll offset is reset, so the back-to-top button
                // starts counting from 0.
                recyclerView.scrollTo(0, 0);
                scrollY = 0;
                break;
            case R.id.iv_top://回到顶部
                // Jumps to the first item, then scrolls up by the tracked distance to cover any
                // offset that remains.
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, -scrollY);// 执行上移动作
                break;
            case R.id.iv_shopcar://购物车
                startActivity(new Intent(getContext(), DetailShoppingCartActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters may still be null if the views were never set up, hence the checks.
        if (searchPresenter != null) {
            searchPresenter.clearDisposables();
        }
        if (cartPresenter != null) {
            cartPresenter.clearDisposables();
        }
    }

    @Override
    public void showCartList(BaseResponse<ShopCarListBean> baseListResponse) {

    }

    @Override
    public void collectGoods(BaseResponse<BaseBean> baseResponse) {

    }

    @Override
    public void showNewUserCouponReceived(BaseResponse<BaseBean> baseBean) {

    }

    @Override
    public void showCartMessage(String msg) {
        // The cart presenter's result message is shown as a toast.
        ToastUtil2.showToast(msg);
    }

    @Override
    public void showLoadingComplete() {
        // Also ends the pull-to-refresh header after the base class's own completion handling.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
