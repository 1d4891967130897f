/*
 * Shows a paged list of shops for one tab under a header holding a banner carousel and a
 * horizontal row of recommended shops, all fed by DailyGoodPresenter. onLazyLoad and
 * pull-to-refresh both send two requests: loadStoreAd fills the header through showStoreAd, and
 * loadDailyGoodList fills the list through showDailyGoodShopList. showDailyGoodShopList reads the
 * shared page field to replace or append. Taps on a shop row, a recommended shop or a product
 * image open ShopHomeActivity or ProductdetailsActivity, using ids taken from the tapped item's
 * data. On destroy the presenter's disposables are cleared.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.DailyGoodShopView;
import com.cn.nordenor.presenter.DailyGoodPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.DailyGoodStoreAdapter;
import com.cn.nordenor.adapter.StoreAdAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.DailyGoodShopListBean;
import com.cn.nordenor.bean.DailyGoodShopTabBean;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.GlideImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class DailyStoreFragment extends BaseFragment implements DailyGoodShopView {

    private RecyclerView recyclerView;
    private View emptyView;
    private DailyGoodStoreAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private DailyGoodPresenter presenter;
    private String pageSize = "20";
    /**
     * Page number starting at 1. Load more raises it, refresh resets it, and showDailyGoodShopList
     * tests it to choose between replacing and appending.
     */
    private int page = 1;
    private int tabId;
    private Banner banner;
    private FrameLayout parentLayout;
    /**
     * Holds the banners from the latest showStoreAd. The banner click listener indexes it by
     * position, so it must match the order of the images given to the banner.
     */
    private List<StoreAdBean.BannerBean> bannerList;
    private StoreAdAdapter storeAdAdapter;
    private QMUILinearLayout topLayout;
    private TextView titleView;
    /**
     * Sent to loadStoreAd. initViews replaces it with the "prid" argument.
     */
    private String prid = "";

    public static DailyStoreFragment newInstance() {
        return new DailyStoreFragment();
    }

    @Override
    protected void initViews(View view) {
        // Both values come from the arguments bundle, so the caller must supply "prid" and "tabId"
        // before the view is created.
        prid = getArguments().getString("prid");
        tabId = getArguments().getInt("tabId");
        LogUtil.printLongLog("prid", "prid:" + prid);
        presenter = new DailyGoodPresenter(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads the header ads as well as page 1 of the list, so both parts show
                // current data.
                page = 1;
                presenter.loadStoreAd(prid);
                presenter.loadDailyGoodList("", tabId + "", pageSize, page + "");
            }
        });
        // The head view is inflated without a parent, and initTopViews binds its children before
        // it is added as the adapter header.
        View headView = getLayoutInflater().inflate(R.layout.item_daily_shop_head, null);
        initTopViews(headView);
        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_shop_null_data, null);
        adapter = new DailyGoodStoreAdapter(getContext());
        // Stable ids plus the disabled change animations on the next line keep rows from
        // cross-fading when the adapter reports item changes.
        adapter.setHasStableIds(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                presenter.loadDailyGoodList("", tabId + "", pageSize, page + "");
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first shopinfo entry gives the shop number. An empty shop number leaves the
                // tap without effect.
                List<DailyGoodShopListBean.ListBean.ShopinfoBean> shopinfo = DailyStoreFragment.this.adapter.getData().get(position).getShopinfo();
                String shopNo = shopinfo.get(0).getShopNo();
                if (!TextUtils.isEmpty(shopNo)) {
                    Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                    intent.putExtra("shopNo", shopNo);
                    startActivity(intent);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each image maps to a fixed index in prolist: img_left to 0, img_top to 1 and
                // img_bt to 2. For example, a row with two products tapped on img_bt fails the
                // size check, so id stays 0 and nothing opens.
                List<DailyGoodShopListBean.ListBean.ProlistBean> prolist = DailyStoreFragment.this.adapter.getData().get(position).getProlist();
                int id = 0;
                String adordersn = "";
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                DailyGoodShopListBean.ListBean.ProlistBean proDetail;
                switch (view.getId()) {
                    case R.id.img_top://第二个商品
                        if (prolist != null && prolist.size() >= 2) {
                            proDetail = DailyStoreFragment.this.adapter
                                    .getData().get(position).getProlist().get(1);
                            if (proDetail == null) {
                                return;
                            }
                            id = proDetail.getId();
                            adordersn = proDetail.getAdordersn();
                        }

                        break;
                    case R.id.img_left://第一个商品
                        if (prolist != null && prolist.size() > 0) {
                            proDetail = prolist.get(0);
                            if (proDetail == null) {
                                return;
                            }
                            id = proDetail.getId();
                            adordersn = proDetail.getAdordersn();
                        }

                        break;
                    case R.id.img_bt:
                        if (prolist != null && prolist.size() >= 3) {
                            proDetail = DailyStoreFragment.this.adapter
                                    .getData().get(position).getProlist().get(2);
                            if (proDetail == null) {
                                return;
                            }
                            id = proDetail.getId();
                            adordersn = proDetail.getAdordersn();
                        }
                        break;
                }
                // An id of 0 means no product was picked, whether the list was short or the view
                // id matched no case. Otherwise adordersn goes along with the id.
                if (id == 0) {
                    return;
                }

                intent.putExtra("id", id);
                intent.putExtra("adordersn", adordersn);
                startActivity(intent);
            }
        });

    }

    private void initTopViews(View view) {
        parentLayout = view.findViewById(R.id.ly_parent);
        // The whole header stays hidden until showStoreAd gets a non-null result.
        parentLayout.setVisibility(View.GONE);
        int screenWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        int bannerMargin = QMUIDisplayHelper.dp2px(getContext(), 20);
        // The banner keeps a 71:32 width-to-height ratio over the screen width minus 20dp. For
        // example, a 1080px screen at density 3 gives a width of 1080 - 60 = 1020 and a height of
        // 1020 * 32 / 71 = 459px after integer division.
        int bannerWidth = screenWidth - bannerMargin;
        int bannerHeight = bannerWidth * 32 / 71;
        topLayout = view.findViewById(R.id.ly_top);
        int radius = QMUIDisplayHelper.dp2px(getContext(), 10);
        topLayout.setRadius(radius);
        banner = view.findViewById(R.id.top_banner);
        banner.getLayoutParams().height = bannerHeight;
        banner.setBannerStyle(1);
        banner.setOffscreenPageLimit(8);
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(false);
        // The 6000 ms delay between pages only matters once showStoreAd turns autoplay on.
        banner.setDelayTime(6000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards clicks that arrive before any ad data or after a result without banners.
                if (bannerList == null || bannerList.size() == 0) {
                    return;
                }
                String adurl = bannerList.get(position).getAdurl();
                CommonUtils2.jumpToUrl(getActivity(), adurl);
            }
        });

        titleView = view.findViewById(R.id.tv_title);

        RecyclerView rvShop = view.findViewById(R.id.rv_shop);
        // Recommended shops scroll sideways inside the header, apart from the vertical shop list.
        rvShop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvShop.setHasFixedSize(true);
        storeAdAdapter = new StoreAdAdapter(getContext());
        rvShop.setAdapter(storeAdAdapter);
        storeAdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<StoreAdBean.RecommendBean.ShopinfoBean> shopinfo = storeAdAdapter.getData().get(position).getShopinfo();
                // A recommended entry without shop info is ignored. Otherwise its first shop
                // opens.
                if (shopinfo == null || shopinfo.size() == 0) {
                    return;
                }
                StoreAdBean.RecommendBean.ShopinfoBean shopinfoBean = shopinfo.get(0);
                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                intent.putExtra("shopNo", shopinfoBean.getShopNo());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_store;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The header request goes out first, and the loading dialog shows only for this first
        // load.
        presenter.loadStoreAd(prid);
        loadingDialog.show();
        presenter.loadDailyGoodList("", tabId + "", pageSize, page + "");
    }

    @Override
    public void showDailyGoodShopList(DailyGoodShopListBean result) {
        // Example: page 1 with items replaces the list and turns load more off if those rows do
        // not fill the screen. Page 2 with items appends. Page 1 with no items clears the list and
        // shows emptyView. A later empty page calls loadMoreEnd.
        List<DailyGoodShopListBean.ListBean> goods = result.getList();
        if (goods != null && goods.size() > 0) {
            if (page == 1) {
                adapter.setNewData(goods);
                adapter.disableLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(goods);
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
    public void showDailyGoodShopTabs(DailyGoodShopTabBean result) {

    }

    @Override
    public void showStoreAd(StoreAdBean result) {
        // A null result hides the whole header. Otherwise the header shows, and each part below
        // sets its own visibility.
        if (result == null) {
            parentLayout.setVisibility(View.GONE);
            return;
        } else {
            parentLayout.setVisibility(View.VISIBLE);
        }

        bannerList = result.getBanner();
        // The images keep the banner order, so a click position points back to the same bannerList
        // entry.
        List<String> imgList = new ArrayList<>();
        if (bannerList != null && bannerList.size() > 0) {
            topLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < bannerList.size(); i++) {
                imgList.add(bannerList.get(i).getAdimg());
            }
            // The flag passed to isAutoPlay is true only when there is more than one image;
            // initTopViews sets it to false at first.
            if (imgList.size() > 1) {
                banner.isAutoPlay(true);
            } else {
                banner.isAutoPlay(false);
            }
            banner.setImages(imgList);
            banner.start();
        } else {
            topLayout.setVisibility(View.GONE);
        }

        // The recommended list goes to the adapter even when empty or null, which clears old
        // entries. Only the title's visibility depends on its size.
        List<StoreAdBean.RecommendBean> list = result.getRecommend();
        if (list == null || list.size() == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        storeAdAdapter.setNewData(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if the fragment is destroyed before initViews ran.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh header once loading is reported complete.
        refreshLayout.finishRefresh();
    }
}
