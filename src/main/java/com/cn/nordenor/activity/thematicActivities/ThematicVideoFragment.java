/*
 * Renders a themed activity page: a header with a banner image, a three-column product grid and a
 * five-column shop grid, above a paged two-column list of video products. On lazy load and on
 * pull-to-refresh it asks the presenter for the header data and for one page of videos. Results
 * come back through the ThematicView2 callbacks: showThematicHome fills the header and
 * showThematicVideoGoods fills or extends the list. The page counter is shared by refresh,
 * load-more and that callback, which reads it to choose between replacing and appending. Item
 * clicks open product details or a shop home, keyed by the clicked item's id or shop number.
 */
package com.cn.nordenor.activity.thematicActivities;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.ThematicPresenter;
import com.cn.nordenor.view2.ThematicView2;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.adapter.ThematicVideoAdapter;
import com.cn.nordenor.adapter.ThematicVideoShopAdapter;
import com.cn.nordenor.adapter.ThematicVideoTopAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.ThematicAllBean;
import com.cn.nordenor.bean.ThematicGoodsBean;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.bean.ThematicMenuBean;
import com.cn.nordenor.bean.ThematicVideoGoodsBean;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view.loadmore.WhiteLoadMoreView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ThematicVideoFragment extends BaseFragment implements ThematicView2, View.OnClickListener {

    private ThematicPresenter presenter;
    /**
     * Read from the fragment arguments in initViews and sent as a string with every presenter
     * request.
     */
    private int activityId;
    private LinearLayout parentLayout;
    private SmartRefreshLayout refreshLayout;
    private ImageView topPic;
    private QMUIFrameLayout topLayout;
    private QMUILinearLayout shopLayout;
    private ThematicVideoTopAdapter topAdapter;
    private ThematicVideoShopAdapter shopAdapter;
    /**
     * One-based page index. Refresh resets it to 1, load-more raises it before the request, and a
     * null response lowers it again.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Inflated once in initViews and handed to the video adapter only when the first page comes
     * back empty.
     */
    private View emptyView;
    private ThematicVideoAdapter videoAdapter;
    private FeedbackPopup feedbackPopup;

    /**
     * Wires the header's own views and adapters. It runs from initViews before the header is added
     * to the video list, so topAdapter and shopAdapter exist before showThematicHome can fill
     * them.
     */
    private void initHeaderViews(View view) {
        topPic = view.findViewById(R.id.iv_top_pic);

        topLayout = view.findViewById(R.id.ly_top);
        topLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));

        RecyclerView rvGoods = view.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvGoods.setHasFixedSize(true);
        topAdapter = new ThematicVideoTopAdapter(getContext());
        // The header count is read from the freshly built top adapter, before any header is added
        // to it.
        rvGoods.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 8), topAdapter.getHeaderLayoutCount(), false, 1));
        rvGoods.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product can be null; such a tile ignores the click instead of opening
                // details.
                ThematicHomeBean.TopListBean.ProductBeanXXXXXX productBean = topAdapter.getData().get(position).getProduct();
                if (productBean != null) {
                    int activityProductId = productBean.getId();
                    Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                    intent.putExtra("id", activityProductId);
                    startActivity(intent);
                }
            }
        });

        shopLayout = view.findViewById(R.id.ly_shop);
        shopLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10));

        RecyclerView rvShops = view.findViewById(R.id.rv_shop);
        rvShops.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvShops.setHasFixedSize(true);
        shopAdapter = new ThematicVideoShopAdapter(getContext());
        rvShops.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The shop's shop number is passed to the shop screen under the "shopNo" extra.
                ThematicHomeBean.DataBean shopBean = shopAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), ShopHomeActivity.class);
                intent.putExtra("shopNo", shopBean.getShopno());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thematic_video;
    }

    @Override
    protected void initViews(View view) {
        // The arguments must be present; a missing "activityId" gives Bundle's default of 0, and a
        // null or empty title shows as blank text.
        activityId = getArguments().getInt("activityId");
        String title = getArguments().getString("title");
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        presenter = new ThematicPresenter(this);
        parentLayout = view.findViewById(R.id.ly_parent);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Stays hidden until showThematicHome receives non-null header data.
        refreshLayout.setVisibility(View.GONE);
        // Pull to refresh reloads the header data and the first page of videos
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With page back at 1, the next video result replaces the list instead of
                // appending to it.
                page = 1;
                presenter.loadThematicVideoProducts(activityId + "");
                presenter.loadThematicVideoGoods(activityId + "", page + "", pageSize);
            }
        });

        // The header is inflated without a parent and then attached to the video adapter as its
        // header view.
        View headerView = getLayoutInflater().inflate(R.layout.item_thematic_video_head, null);
        initHeaderViews(headerView);

        RecyclerView rvVideoList = view.findViewById(R.id.rv_list);
        rvVideoList.setHasFixedSize(true);
        rvVideoList.setLayoutManager(new GridLayoutManager(getContext(), 2));

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title);
        tvEmptyTitle.setTextColor(Color.WHITE);

        videoAdapter = new ThematicVideoAdapter(getContext());
        // Keeps the header visible while the empty view is shown for an empty first page.
        videoAdapter.setHeaderAndEmpty(true);
        videoAdapter.setLoadMoreView(new WhiteLoadMoreView());
        videoAdapter.addHeaderView(headerView);
        // Read after addHeaderView, so the header count here includes the header just added.
        rvVideoList.addItemDecoration(new SpaceItemDecoration(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 6), videoAdapter.getHeaderLayoutCount(), true, 1));
        rvVideoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the adapter's data list, so it picks the clicked
                // video product.
                ThematicVideoGoodsBean.ListBean goodsBean = videoAdapter.getData().get(position);
                int productId = goodsBean.getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                startActivity(intent);
            }
        });
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the request; if the response is null,
                // showThematicVideoGoods steps it back so the retry asks for the same page.
                page++;
                presenter.loadThematicVideoGoods(activityId + "", page + "", pageSize);
            }
        }, rvVideoList);

        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.iv_more).setOnClickListener(this);
        // The popup is anchored to the more button and shown from onClick.
        feedbackPopup = new FeedbackPopup(getContext(), view.findViewById(R.id.iv_more), 1);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first load uses whatever page holds, which is 1 unless load-more has already run.
        loadingDialog.show();
        presenter.loadThematicVideoProducts(activityId + "");
        presenter.loadThematicVideoGoods(activityId + "", page + "", pageSize);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh animation once loading completes, whether or not a refresh was
        // in progress.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showThematicHome(ThematicHomeBean result) {
        if (result == null) {
            return;
        }
        // Non-null header data is the point where the scrolling content first becomes visible.
        refreshLayout.setVisibility(View.VISIBLE);
        String bgColor = result.getBgcolor();
        // Color.parseColor throws on a string it cannot read; the catch leaves the background
        // unchanged instead of crashing.
        bgColor = CommonUtils2.normalizeColor(bgColor);
        try {
            parentLayout.setBackgroundColor(Color.parseColor(bgColor));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String picUrl = result.getPicurl();
        GlideImageUtils.loadImageSimple(getContext(), UrlUtils.toOssUrl(picUrl), topPic);

        List<ThematicHomeBean.TopListBean> topList = result.getTop_list();
        // An empty or null list hides the top section, but the adapter still receives the list so
        // it never shows stale items.
        if (topList == null || topList.size() == 0) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
        }
        topAdapter.setNewData(topList);

        // Shops follow the same rule as the top list: the section hides when there is nothing to
        // show.
        List<ThematicHomeBean.DataBean> shopList = result.getData();
        if (shopList == null || shopList.size() == 0) {
            shopLayout.setVisibility(View.GONE);
        } else {
            shopLayout.setVisibility(View.VISIBLE);
        }
        shopAdapter.setNewData(shopList);
    }

    /**
     * Menus, plain goods and all-data results are part of ThematicView2 but are ignored by this
     * screen.
     */
    @Override
    public void showThematicMenus(List<ThematicMenuBean> list) {

    }

    @Override
    public void showThematicGoods(ThematicGoodsBean result) {

    }

    @Override
    public void showThematicVideoGoods(ThematicVideoGoodsBean result) {
        if (result == null) {
            // A null response ends the current load-more as failed, and the list keeps what it
            // already shows. The page counter steps back so a retry asks for the same page.
            if (page > 1) {
                page--;
            }
            videoAdapter.loadMoreFail();
            return;
        }
        LogUtil.printLongLog("getactivityvideoproducts", "获取到数据：" + result.toString());
        // For example, page 1 with 20 items replaces the list, while page 3 with 5 items appends
        // them and marks the load-more complete.
        List<ThematicVideoGoodsBean.ListBean> list = result.getList();
        if (list != null && list.size() > 0) {
            if (page == 1) {
                videoAdapter.setNewData(list);
            } else {
                videoAdapter.addData(list);
            }
            videoAdapter.loadMoreComplete();
        } else {
            // An empty first page clears the list and shows the white-text empty view. An empty
            // later page marks the end, so load-more is not requested again.
            if (page == 1) {
                videoAdapter.setNewData(null);
                videoAdapter.setEmptyView(emptyView);
            } else {
                videoAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showThematicAll(ThematicAllBean result) {

    }

    /**
     * Handles the two toolbar buttons registered in initViews.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Back goes through the host activity's own back handling instead of closing this
            // fragment directly.
            getActivity().onBackPressed();
        } else if (id == R.id.iv_more) {
            // The null check covers a click that arrives before initViews has created the popup.
            if (feedbackPopup != null) {
                feedbackPopup.show();
            }
        }
    }
}
