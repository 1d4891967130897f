/*
 * Shows an on-sale product screen: a list whose header holds a hot-sale banner, a "youxuan" block
 * and a recommend grid, followed by one grouped row per loaded page of products. initViews builds
 * the views and the presenter, and onLazyLoad asks the presenter for the header data and for the
 * first page. The presenter answers through showSelectionRecommend, which fills the header, and
 * showProductList, which appends a group. Pull-to-refresh resets page to 1 and clears the groups,
 * while load-more raises page before the next request. The scroll listener keeps a running offset
 * that decides when the to-top button is animated in or out.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.presenter.SelectionPresenter;
import com.cn.nordenor.view2.SelectionView;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.OnSaleRecommendAdapter;
import com.cn.nordenor.adapter.OnSaleSelectionAdapter;
import com.cn.nordenor.adapter.OnSaleYouXuanAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionBean;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.bean.YouXuanBean;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.GlideImageLoader;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class OnSaleSelectionFragment extends BaseFragment implements SelectionView {
    /**
     * Used as the recommend grid's column count, as the cap on shown recommend items, and as a
     * request parameter in every product load.
     */
    private int spanCount = 4;
    /**
     * One-based page number. It is reset to 1 on refresh and incremented before each load-more
     * request, and it is sent as a string.
     */
    private int page = 1;
    private String pageSize = "20";
    private String prid;
    private Banner banner;
    private TextView hotPriceText;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout headLayout;
    private OnSaleRecommendAdapter recommendAdapter;
    private QMUILinearLayout recommendLayout;
    private OnSaleSelectionAdapter selectionAdapter;
    private OnSaleYouXuanAdapter youXuanAdapter;
    private SelectionPresenter presenter;
    private View emptyView;
    /**
     * Kept from the last recommend response so the banner click and page-change listeners can map
     * a banner position to its item. It is null until showSelectionRecommend runs.
     */
    private List<SelectionRecommendBean.HotsaleBean> hotSaleList;
    private List<SelectionRecommendBean.RecommendBean> recommendList;
    /**
     * Each element groups one page of products. The same list object is appended to and handed to
     * setNewData.
     */
    private List<SelectionBean> selectionList = new ArrayList<>();
    /**
     * Appended to on every recommend response that has enough youxuan entries.
     */
    private List<YouXuanBean> youXuanList = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * initViews reads prid back from the arguments under the key "prid".
     */
    public static OnSaleSelectionFragment newInstance(String prid) {
        OnSaleSelectionFragment fragment = new OnSaleSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("prid", prid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the header view before it is attached to the list adapter. showSelectionRecommend
     * relies on the fields set here, and the head layout stays hidden until recommend data
     * arrives.
     */
    private void initHeader(View view) {
        headLayout = view.findViewById(R.id.ly_head);
        headLayout.setVisibility(View.GONE);
        hotPriceText = view.findViewById(R.id.tv_hot_price);
        banner = view.findViewById(R.id.iv_banner);
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // Autoplay starts off, and showSelectionRecommend turns it on only when there is more than
        // one image.
        banner.isAutoPlay(false);
        banner.setDelayTime(2000);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks can arrive before any recommend data has loaded, so they are ignored
                // until then.
                if (hotSaleList == null || hotSaleList.size() == 0) {
                    return;
                }
                if (DoubleUtils.isFastDoubleClick()) return;

                // Banner positions index hotSaleList directly because the image list was built
                // from it in the same order.
                SelectionRecommendBean.HotsaleBean bean = hotSaleList.get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On each page change, the price text shows that item's member price, formatted by
                // CommonUtils2.formatPrice and styled by UiHelper.spanDecimalPartSmall.
                if (hotSaleList == null || hotSaleList.size() <= 0) {
                    return;
                }

                SelectionRecommendBean.HotsaleBean item = hotSaleList.get(position);
                double memberprice = item.getMemberprice();
                hotPriceText.setText(UiHelper.spanDecimalPartSmall(CommonUtils2.formatPrice(memberprice)));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        QMUILinearLayout topLayout = view.findViewById(R.id.ly_top);
        topLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 10));

        RecyclerView youRecycler = view.findViewById(R.id.rv_youxuan);
        youRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        youRecycler.setHasFixedSize(true);
        youXuanAdapter = new OnSaleYouXuanAdapter(getContext());
        youRecycler.setAdapter(youXuanAdapter);

        recommendLayout = view.findViewById(R.id.ly_buttom);
        // 10dp corner radius, with elevation 2 and shadow alpha 0.6.
        recommendLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(), 10), 2, 0.6f);
        RecyclerView recommendRecycler = view.findViewById(R.id.rv_recommend);
        // Together with the cap to spanCount items in showSelectionRecommend, the grid shows at
        // most a single row.
        recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recommendRecycler.setHasFixedSize(true);
        recommendAdapter = new OnSaleRecommendAdapter(getContext());
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) return;

                // The item is read from the adapter's data, which is the capped recommendList.
                SelectionRecommendBean.RecommendBean bean = recommendAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showProductList(HomeActivitisListBean bean) {
        if (bean == null) return;

        List<HomeActivitisListBean.ListBean> homeActivityList = bean.getList();
        if (homeActivityList != null && homeActivityList.size() > 0) {
            List<HomeActivitisListBean.ListBean> horizontalList = null;
            List<HomeActivitisListBean.ListBean> verticalList = null;
            int length = homeActivityList.size();
            if (length % 10 == 0) {
                verticalList = homeActivityList.subList(0, 5);
                horizontalList = homeActivityList.subList(5, 10);
            } else if (length > 5) {
                verticalList = homeActivityList.subList(0, 5);
                horizontalList = homeActivityList.subList(5, length);
            } else {
                verticalList = homeActivityList.subList(0, length);
            }
            SelectionBean item = new SelectionBean();
            item.setVerticalList(verticalList);
            item.setHorizontalList(horizontalList);
            selectionList.add(item);
            // The grown list is passed again, then loadMoreComplete lets the adapter request the
            // next page when the end is reached.
            selectionAdapter.setNewData(selectionList);

            selectionAdapter.loadMoreComplete();
        } else {
            // A null or empty page ends load-more, so no further pages are requested.
            selectionAdapter.loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_on_sale_selection;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View view) {
        // prid is read once here and sent with every request.
        prid = getArguments().getString("prid");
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
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stale groups are cleared and the adapter is notified before the request goes
                // out. page returns to 1, so the next load-more asks for page 2. The response is
                // appended by showProductList.
                selectionList.clear();
                selectionAdapter.notifyDataSetChanged();
                page = 1;
                // These request parameters are repeated in onLazyLoad and in the load-more
                // listener, and all three must stay in sync.
                presenter.loadSelectionProducts("1", "", prid, "" + spanCount, "", "" + page, pageSize);
            }
        });

        // The header is inflated without a parent and added as an adapter header, so it scrolls
        // together with the product groups.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_head_onsale_selection, null);
        initHeader(headerView);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen item views in the cache and gives this list its own recycled
        // view pool.
        recyclerView.setItemViewCacheSize(200);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        this.emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        selectionAdapter = new OnSaleSelectionAdapter(getContext());
        selectionAdapter.setHasStableIds(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        selectionAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(selectionAdapter);
        selectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request, so the first load-more after a fresh load
                // asks for page 2.
                page++;
                presenter.loadSelectionProducts("1", "", prid, "" + spanCount, "", "" + page, pageSize);
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // scrollY accumulates every dy, so it holds the net vertical offset. Refresh does
                // not reset it.
                scrollY += dy;
                // Each UiHelper call returns the new shown state. So with the button hidden,
                // scrolling down 30px makes scrollY 30 and runs one animation; further scrolling
                // runs none until scrollY is back at 0 or below.
                if (scrollY <= 0) {
                    if (toTopShown) {
                        toTopShown = UiHelper.translateYPositive(getContext(), -50, 0, toTopLayout);
                    }
                } else {
                    if (!toTopShown) {
                        toTopShown = UiHelper.translateYNegative(getContext(), 0, 50, toTopLayout);
                    }

                }
            }
        });
    }

    /**
     * These fields are read and written by the listeners set up in initViews.
     */
    private boolean toTopShown;
    private int scrollY;
    private LinearLayout toTopLayout;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        presenter.loadSelectionRecommend(prid);
        loadingDialog.show();
        presenter.loadSelectionProducts("1", "", prid, "" + spanCount, "", "" + page, pageSize);
    }

    @Override
    public void showSelectionRecommend(SelectionRecommendBean bean) {
        // A null response hides the whole header block.
        if (bean == null) {
            headLayout.setVisibility(View.GONE);
            return;
        }
        headLayout.setVisibility(View.VISIBLE);

        // The field is replaced here so the banner listeners map positions against the images set
        // below.
        hotSaleList = bean.getHotsale();
        List<String> hotSalePics = new ArrayList<>();
        if (hotSaleList != null && hotSaleList.size() > 0) {
            for (int i = 0; i < hotSaleList.size(); i++) {
                String picurl = hotSaleList.get(i).getPicurl();
                hotSalePics.add(picurl);
            }

            // Autoplay only makes sense with more than one image, and a single item stays static.
            if (hotSaleList.size() > 1) {
                banner.isAutoPlay(true);
            } else {
                banner.isAutoPlay(false);
            }
            banner.setImages(hotSalePics);
            banner.start();
        }

        // The block needs at least five entries. Entries 0–2 form the top list and entries 3–4
        // form the bottom list, with any extra entries ignored. The subList views share the
        // response's bean objects, so the title changes below overwrite the titles on those beans.
        List<SelectionRecommendBean.YouxuanBean> youxuan = bean.getYouxuan();
        int youxuanLength = youxuan.size();
        if (youxuan.size() > 0 && youxuanLength >= 5) {
            //前三个为顶部列表
            List<SelectionRecommendBean.YouxuanBean> topList = youxuan.subList(0, 3);
            //后两个为底部列表
            List<SelectionRecommendBean.YouxuanBean> bottomList = youxuan.subList(3, 5);
            //替换底部两项的标题
            bottomList.get(0).setTitle("茶农直销");
            bottomList.get(1).setTitle("懂你想要的");

            YouXuanBean item = new YouXuanBean();
            item.setTopList(topList);
            item.setBottomList(bottomList);
            // Every qualifying recommend response adds another group to youXuanList.
            youXuanList.add(item);
            youXuanAdapter.setNewData(youXuanList);
        }

        recommendList = bean.getRecommend();
        if (recommendList != null && recommendList.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            // For example, six recommend items with spanCount 4 are cut to the first four.
            if (recommendList.size() > spanCount) {
                recommendList = recommendList.subList(0, spanCount);
            }
            recommendAdapter.setNewData(recommendList);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // presenter is created only in initViews, so it can still be null if destruction comes
        // first.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner stops autoplay while the fragment is paused and resumes it in onResume.
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Once the presenter reports loading complete, the pull-to-refresh spinner is stopped as
        // well.
        refreshLayout.finishRefresh();
    }
}
