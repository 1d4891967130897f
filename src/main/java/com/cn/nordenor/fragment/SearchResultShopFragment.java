/*
 * Shows shop search results in a paged list that a row of category tabs filters, and opens a shop
 * or one of its products on tap. initViews reads the keyword, builds the views and listeners, then
 * creates the presenter and asks it for the tabs. Lazy load, pull-to-refresh, tab selection,
 * searchShop and load-more all send keyword, categoryId, pageSize and page to the presenter.
 * Results come back through showDailyGoodShopTabs and showDailyGoodShopList, which read the same
 * page and categoryId fields.
 */
package com.cn.nordenor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.SearchResultShopAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.bean.TabEntity;
import com.cn.nordenor.presenter.DailyGoodPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.view.tablayout.CommonTabLayout;
import com.cn.nordenor.view.tablayout.listener.CustomTabEntity;
import com.cn.nordenor.view.tablayout.listener.OnTabSelectListener;
import com.cn.nordenor.view2.DailyGoodShopView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 店铺搜索结果
 */
public class SearchResultShopFragment extends BaseFragment implements DailyGoodShopView {
    private RecyclerView recyclerView;
    private LinearLayout toTopLayout;
    /**
     * True while the back-to-top button is shown; it is set from what the UiHelper translate calls
     * return.
     */
    private boolean toTopVisible;
    /**
     * Running sum of every dy passed to onScrolled, used as the list's vertical offset from its
     * start.
     */
    private int scrollY;
    private CommonTabLayout tabLayout;

    /**
     * Tab highlighted once tabs arrive; it stays 0 unless a "全部" tab is found while a keyword is
     * set.
     */
    private int selectedTabIndex;
    private DailyGoodPresenter presenter;
    private List<DailyGoodShopTabBean.DsBean> tabList = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Sent as text with each list request; it is 0, giving "0", until tabs arrive or a tab is
     * picked.
     */
    private int categoryId;
    private String pageSize = "20";

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_result_shop_fragment;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    private SearchResultShopAdapter adapter;
    /**
     * One-based page counter. Refresh, tab selection and searchShop reset it to 1, and load-more
     * increments it; showDailyGoodShopList reads it to choose between replacing and appending.
     */
    private int page = 1;
    private RefreshLayout refreshLayout;
    private View nullDataView;
    /**
     * Runs before initViews assigns the presenter, so the listeners set here may use it only when
     * they fire, not while being attached.
     */
    private void initContentViews(View view) {
        initTabLayout(view);
        
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext())
                .setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showDailyGoodShopList replace the rows instead of appending
                // to them.
                page = 1;
                presenter.loadDailyGoodList(keyword, categoryId + "", pageSize, page + "");
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        // Inflated once without a parent and reused whenever a first page comes back empty.
        nullDataView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_null_data, null);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new SearchResultShopAdapter(getContext());
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so from page 1 this asks for "2" and the
                // reply is appended.
                page++;
                presenter.loadDailyGoodList(keyword, categoryId + "", pageSize, page + "");
            }


        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The shop number comes from the row's first shopinfo entry; an empty number stops
                // the shop page from opening.
                String shopNo = SearchResultShopFragment.this.adapter.getData().get(position).getShopinfo().get(0).getShopNo();
                LogUtil.printLongLog("shopNo", "shopNo:" + shopNo);
                if (TextUtils.isEmpty(shopNo)) return;
                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                intent.putExtra("shopNo", shopNo);
                startActivity(intent);
            }
        });

        // Each image maps to an index in the row's prolist: img_left to 0, img_top to 1, img_bt to
        // 2. The size checks skip missing indexes; with two products, tapping img_bt leaves id at
        // 0, so nothing opens.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                List<DailyGoodShopListBean.ListBean.ProlistBean> prolist = adapter.getData().get(i).getProlist();
                int id = 0;
                String adordersn = "";
                switch (view.getId()) {
                    case R.id.img_top:
                        if (prolist != null && prolist.size() >= 2) {
                            DailyGoodShopListBean.ListBean.ProlistBean bean = adapter.getData().get(i).getProlist().get(1);
                            if (bean == null) return;
                            id = bean.getId();
                            adordersn = bean.getAdordersn();
                        }
                        break;
                    case R.id.img_bt:
                        if (prolist != null && prolist.size() >= 3) {
                            DailyGoodShopListBean.ListBean.ProlistBean bean = adapter.getData().get(i).getProlist().get(2);
                            if (bean == null) return;
                            id = bean.getId();
                            adordersn = bean.getAdordersn();
                        }
                        break;
                    case R.id.img_left:
                        if (prolist != null && prolist.size() > 0) {
                            DailyGoodShopListBean.ListBean.ProlistBean bean = prolist.get(0);
                            if (bean == null) return;
                            id = bean.getId();
                            adordersn = bean.getAdordersn();
                        }
                        break;
                }
                // An id of 0 means no product was resolved, so no detail screen starts.
                if (id == 0) return;

                intent.putExtra("id", id);
                intent.putExtra("adordersn", adordersn);
                startActivity(intent);
            }
        });

        // 到顶部
        toTopLayout = (LinearLayout) view.findViewById(R.id.ly_to_top);
        toTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                recyclerView.scrollBy(0, -scrollY);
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
                // The button slides in the first time the offset turns positive and slides out
                // when it falls back to 0 or below. The toTopVisible check runs each animation
                // only on that change, not on every scroll event.
                scrollY += dy;
                if (scrollY <= 0 && toTopVisible) {
                    toTopVisible = UiHelper.translateYPositive(getContext(), -50, 0, toTopLayout);
                } else if (scrollY > 0 && !toTopVisible) {
                    toTopVisible = UiHelper.translateYNegative(getContext(), 0, 50, toTopLayout);
                }
            }
        });
    }


    private String keyword;
    /**
     * The keyword stored under "str" is read back by initViews.
     */
    public static SearchResultShopFragment newInstance(int index, String keyword) {
        Bundle args = new Bundle();
        args.putInt("args_page", index);
        args.putString("str", keyword);
        SearchResultShopFragment fragment = new SearchResultShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initTabLayout(View view) {
        tabLayout = (CommonTabLayout) view.findViewById(R.id.tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onTabSelect(int position) {
                // Positions match because showDailyGoodShopTabs fills tabList and tabEntities in
                // the same order.
                DailyGoodShopTabBean.DsBean bean = tabList.get(position);
                categoryId = bean.getId();
                loadingDialog.show();
                // A new category starts again at page 1, so its first reply replaces the old rows.
                page = 1;
                presenter.loadDailyGoodList(keyword, categoryId + "", pageSize, page + "");
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabDouble(int position) {

            }
        });
    }

    @Override
    protected void initViews(View view) {
        // The keyword must be read before any request, since every list load sends it.
        keyword = getArguments().getString("str");
        initContentViews(view);
        presenter = new DailyGoodPresenter(this);
        // The reply arrives in showDailyGoodShopTabs, which sets categoryId for later list
        // requests.
        presenter.loadDailyGoodTabs();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        // If the tabs have not returned yet, this request carries categoryId 0.
        presenter.loadDailyGoodList(keyword, categoryId + "", pageSize, page + "");
    }

    @Override
    public void showStoreAd(StoreAdBean storeAdBean) {

    }

    @Override
    public void showDailyGoodShopList(DailyGoodShopListBean bean) {
        // A null reply is ignored, and the list and the load-more state stay as they were.
        if (bean == null) return;
        List<DailyGoodShopListBean.ListBean> list = bean.getList();
        if (list!= null && list.size() > 0) {
            if (page == 1) {
                adapter.setNewData(list);
                // After a first page that does not fill the screen, load-more is turned off.
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(list);
            }
            // Ending the load-more footer lets the next scroll to the bottom request another page.
            adapter.loadMoreComplete();
        } else {
            // An empty first page clears the rows and shows the empty view. An empty later page
            // marks the end of the data, and page keeps its raised value.
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(nullDataView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showDailyGoodShopTabs(DailyGoodShopTabBean bean) {
        List<DailyGoodShopTabBean.DsBean> list = bean.getDs();
        // A null or empty tab list leaves the current tabs and categoryId unchanged.
        if (list != null && list.size() > 0) {
            tabList.clear();
            tabList.addAll(list);
            tabEntities.clear();
            // With tabs [A, 全部, B] and a non-empty keyword, i=0 sets categoryId to A's id, then
            // i=1 selects index 1 and switches to 全部's id, and B changes nothing. Without a
            // keyword, A stays the category and index 0.
            for (int i = 0; i < list.size(); i++) {
                DailyGoodShopTabBean.DsBean tab = list.get(i);
                tabEntities.add(new TabEntity(tab.getTitle(), 0, 0));
                if (tab.getTitle().equals("全部") && !TextUtils.isEmpty(keyword)) {
                    selectedTabIndex = i;
                    categoryId = tab.getId();
                } else if (i == 0) {
                    categoryId = tab.getId();
                }
            }
            tabLayout.setTabData(tabEntities);
            tabLayout.setCurrentTab(selectedTabIndex);
        }
    }

    /**
     * Reloads page 1 in the current category with the new keyword and, unlike tab selection, shows
     * no loading dialog; initViews must already have created the presenter.
     */
    public void searchShop(String keyword) {
        this.keyword = keyword;
        page = 1;
        presenter.loadDailyGoodList(keyword, categoryId + "", pageSize, page + "");
    }

    @Override
    public void showLoadingComplete() {
        // Also stops the pull-to-refresh header, so it does not keep spinning after a reply.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }
}
