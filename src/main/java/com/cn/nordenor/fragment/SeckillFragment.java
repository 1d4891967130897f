/*
 * Shows one flash-sale activity as three parts: a recommendation grid that rotates every ten
 * seconds, a top card built from the first product of the first page, and a paged list holding the
 * rest. The fragment arguments give the activity id, the recommend id and whether the sale has
 * started. onLazyLoad asks SeckillPresenter for both data sets, and the SeckillView methods here
 * render the results. The page, loading and noMoreData fields are shared by the scroll listener,
 * the refresh listener and showSeckillProductList to control paging. Taps on the top card, list
 * rows or recommendations open ProductdetailsActivity with the product id, and sale items also
 * pass adordersn.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.SeckillView;
import com.cn.nordenor.presenter.SeckillPresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.SeckRecommendAdapter;
import com.cn.nordenor.adapter.SeckillAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.bean.SeckillTabBean;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.ObservableScrollView;
import com.cn.nordenor.view.SaleProgressView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SeckillFragment extends BaseFragment implements SeckillView, View.OnClickListener {
    private View emptyView;
    /**
     * Kept as a string because it goes to the presenter as-is; showSeckillProductList parses it
     * back to 20 to decide whether a first page was full.
     */
    private String pageSize ="20";
    /**
     * One-based page number of the request in flight; the value 1 makes the next list result
     * rebuild the top card instead of only appending.
     */
    private int page = 1;
    private int sortType = 0;
    /**
     * Set before a scroll-triggered request and cleared when a list result or loading completion
     * arrives, so repeated bottom-scroll events send only one request at a time.
     */
    private boolean loading = false;
    /**
     * Set when a request returns null or nothing, which stops further scroll paging until
     * pull-to-refresh resets it.
     */
    private boolean noMoreData = false;
    private SmartRefreshLayout refreshLayout;
    private SeckillAdapter seckillAdapter;
    private RecyclerView listView;
    private LinearLayout topLayout;
    private QMUILinearLayout recommendLayout;
    private ImageView productImage;
    private TextView titleView;
    private TextView priceView;
    private TextView itemTypeView;
    private TextView buyButton;
    private TextView orangePriceText;
    private TextView discountText;
    private SaleProgressView saleProgress;
    private SeckillPresenter presenter;

    /**
     * Accumulates list rows across pages; the top-card product is never part of it.
     */
    private List<SeckillProductListBean> productList = new ArrayList<>();
    /**
     * Recommendation products cut into rows of four; groupIndex picks the row shown and is
     * reassigned at random on each timer finish.
     */
    private List<List<SeckillProductListBean>> productGroups = new ArrayList<>();
    private int groupIndex = 0;
    private SeckRecommendAdapter recommendAdapter;
    private CountDownTimer countDownTimer;
    private TextView timerText;

    private int activityId;
    private String prId;
    /**
     * Stays 0 until a first page has been shown, which onClick treats as no data.
     */
    private int productId;
    private String adOrderSn;
    /**
     * Decided once from the arguments and passed to SeckillAdapter at creation, so it does not
     * change while the fragment lives.
     */
    private boolean inSale;

    private long beginTime;
    private long nowTime;

    public static SeckillFragment newInstance() {
        return new SeckillFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill;
    }

    @Override
    protected void initViews(View root) {

        // Requires arguments carrying activityId, prid, begintime and datenow; a fragment built by
        // newInstance alone has none.
        activityId = getArguments().getInt("activityId");
        prId = getArguments().getString("prid");

        String beginStr = getArguments().getString("begintime");
        String nowStr = getArguments().getString("datenow");

        // Missing or empty times become 0; a non-numeric string makes Long.valueOf throw
        // NumberFormatException.
        beginTime = Long.valueOf(TextUtils.isEmpty(beginStr) ? "0" : beginStr);
        nowTime = Long.valueOf(TextUtils.isEmpty(nowStr) ? "0" : nowStr);

        // The sale has started when begin is not later than now, e.g. begin 1000 and now 1000
        // gives inSale true, and with both times missing 0 vs 0 also counts as started.
        if (beginTime > nowTime) {
            inSale = false;
        } else {
            inSale = true;
        }

        presenter = new SeckillPresenter(this);
        timerText = root.findViewById(R.id.tv_time);
        recommendLayout = root.findViewById(R.id.ly_recomment);
        recommendLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10),
                1, 0.6f);
        RecyclerView recommendListView = root.findViewById(R.id.rv_recommend);
        recommendListView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recommendListView.setHasFixedSize(true);
        recommendAdapter = new SeckRecommendAdapter(getContext());
        recommendListView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a second tap in quick succession so one tap opens only one detail screen.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            int productId = recommendAdapter.getData().get(position).getProductId();
            Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
            intent.putExtra("id", productId);
            startActivity(intent);
        });

        topLayout = root.findViewById(R.id.lin_recy_top_view);
        topLayout.setOnClickListener(this);
        ((QMUILinearLayout) root.findViewById(R.id.ly_parent)).setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10),
                1, 0.6f);
        ((QMUILinearLayout) root.findViewById(R.id.ly_recycle)).setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10),
                1, 0.6f);

        productImage = root.findViewById(R.id.img);
        titleView = root.findViewById(R.id.tvTitle);
        itemTypeView = root.findViewById(R.id.tvItemType);
        priceView = root.findViewById(R.id.tvPrice);
        buyButton = root.findViewById(R.id.btn_buy);

        discountText = root.findViewById(R.id.tv_discount);
        saleProgress = root.findViewById(R.id.spv);
        orangePriceText = root.findViewById(R.id.tv_orange_price);

        refreshLayout = root.findViewById(R.id.refreshLayout);
        // Pull-to-refresh goes back to page 1, so the next showSeckillProductList treats the result
        // as a first page again and rebuilds the top card.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            productList.clear();
            page = 1;
            noMoreData = false;
            presenter.loadSeckillProducts("" + sortType, "" + activityId, pageSize, "" + page);
        });
        listView = root.findViewById(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        // The list adapter gets the sale state now, so the list rows and the top card use the same
        // started/not-started value.
        seckillAdapter = new SeckillAdapter(getContext(), inSale);
        listView.setAdapter(seckillAdapter);
        // The adapter's own load-more hook does nothing; paging is driven by the scroll listener
        // below instead.
        seckillAdapter.setOnLoadMoreListener(() -> {

        }, listView);
        seckillAdapter.setOnItemClickListener((adapter, view, position) -> {
            SeckillProductListBean bean = seckillAdapter.getData().get(position);
            int productId = bean.getProductId();
            Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
            intent.putExtra("id", productId);
            intent.putExtra("adordersn", bean.getAdordersn());
            startActivity(intent);
        });
        seckillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The buy button and the row container both lead to the same detail screen as a
                // tap on the whole row.
                int productId = seckillAdapter.getData().get(position).getProductId();
                switch (view.getId()) {
                    case R.id.btn_buy:
                    case R.id.lin_view:
                        Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                        intent.putExtra("id", productId);
                        intent.putExtra("adordersn", seckillAdapter.getData().get(position).getAdordersn());
                        startActivity(intent);
                        break;
                }
            }
        });

        ObservableScrollView scrollView = root.findViewById(com.mobile.auth.R.id.scrollView);
        scrollView.setOnObservableScrollViewListener((l, t, oldl, oldt) -> {
            // This is true only when scrolled exactly to the bottom: content height minus viewport
            // height equals scrollY. Each such event requests the next page, unless one is still
            // pending or the last page was reached.
            if (!loading && !noMoreData
                    && scrollView.getChildAt(0).getHeight() - scrollView.getHeight() == scrollView.getScrollY()) {
                loading = true;
                page++;
                presenter.loadSeckillProducts("" + sortType, "" + activityId, pageSize, "" + page);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The first product request uses page 1. Its result fills the top card and the list
        // through showSeckillProductList.
        presenter.loadSeckillRecommendProducts(prId, "" + activityId);
        // The recommendation request and the first list request go out together; the dialog is
        // shown only for this initial load.
        loadingDialog.show();
        presenter.loadSeckillProducts("" + sortType, "" + activityId, pageSize, "" + page);
    }

    @Override
    public void showSeckillTabs(List<SeckillTabBean> tabList) {

    }

    @Override
    public void showSeckillRecommendProducts(List<SeckillProductListBean> productList) {
        // Cleared first so a new recommendation result replaces the old rows instead of adding to
        // them.
        productGroups.clear();
        if (productList != null && productList.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            int count = productList.size();
            int baseCount = 4;

            // Split into groups of four; a trailing partial group is kept only when it is the only one
            int remain = count % baseCount;
            // With 8 products there is no remainder, so rows [0,4) and [4,8) are made.
            if (remain == 0) {
                int tmpGroupCount = count / baseCount;
                for (int i = 0; i < tmpGroupCount; i++) {
                    productGroups.add(productList.subList(i * baseCount, (i + 1) * baseCount));
                }
            } else {
                // With 10 products there are 2 full rows and the last 2 products are not shown;
                // with 3 products groupCount is 0, so the else branch makes one row [0,3).
                int groupCount = count / baseCount;
                if (groupCount > 0) {
                    for (int i = 0; i < groupCount; i++) {
                        productGroups.add(productList.subList(i * baseCount, (i + 1) * baseCount));
                    }
                } else {
                    productGroups.add(productList.subList(groupCount * baseCount, groupCount * baseCount + remain));
                }
            }
            if (productGroups.size() > 0) {
                // Uses the groupIndex left over from the previous rotation, so the first row shown
                // is not always the first row.
                List<SeckillProductListBean> subList = productGroups.get(groupIndex);
                recommendAdapter.setNewData(subList);
            } else {
                recommendLayout.setVisibility(View.GONE);
            }

            // Counts ten seconds and updates the label once a second; every finish swaps in a row
            // and restarts the same timer, so the rotation continues until onDestroy cancels it.
            countDownTimer = new CountDownTimer(10 * 1000, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timerText.setText((millisUntilFinished / 1000) + "s后换一批");
                }

                @Override
                public void onFinish() {
                    if (productGroups.size() > 0) {
                        Random random = new Random();
                        // The pick is uniform over all rows and can repeat the row already shown.
                        groupIndex = random.nextInt(productGroups.size());
                        LogUtil.printLongLog("nextInt", "nextInt:" + groupIndex);

                        List<SeckillProductListBean> subList = productGroups.get(groupIndex);
                        recommendAdapter.setNewData(subList);
                    }

                    // Restarts only while the field still holds a timer; onDestroy cancels it and
                    // sets it to null.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }
            }.start();
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showSeckillProductList(List<SeckillProductListBean> productList) {
        // Cleared on every result, including empty ones, so scroll paging can fire again.
        loading = false;
        if (productList != null && productList.size() > 0) {
            LogUtil.printLongLog("page", "page:" + page);
            // Only the first page feeds the top card; later pages go straight to the list.
            if (page == 1) {
                topLayout.setVisibility(View.VISIBLE);

                SeckillProductListBean productListBean = productList.get(0);
                productId = productListBean.getProductId();
                adOrderSn = productListBean.getAdordersn();
                titleView.setText(productListBean.getProductname());
                priceView.setText(CommonUtils2.formatPrice(productListBean.getActivityprice()));

                ImageLoader.loadThumbnailImage(getContext(), productImage, "https://images.example/", productListBean.getPicurl(), ImageLoader.SIZE_300);

                // Saving is member price minus activity price, e.g. 30 and 25 give 5 and show the
                // label; 0 or less hides it.
                double discount = productListBean.getMemberprice() - productListBean.getActivityprice();
                if (discount > 0) {
                    discountText.setVisibility(View.VISIBLE);
                } else {
                    discountText.setVisibility(View.GONE);
                }
                discountText.setText("省" + CommonUtils2.formatPrice(discount) + "元");
                // When the sale has started, the top card shows a red buy button, the sold
                // percentage and the price it will return to; before that the button is grey and
                // the note says the sale is starting soon.
                if (inSale) {
                    buyButton.setBackgroundResource(R.drawable.shape_red_5);
                    buyButton.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.white));

                    int percentage = productListBean.getPercentage();
                    // Percentage is drawn against a total of 100, and the bar is hidden when it is
                    // 0.
                    saleProgress.setTotalAndCurrentCount(100, percentage);
                    if (percentage != 0) {
                        saleProgress.setVisibility(View.VISIBLE);
                    } else {
                        saleProgress.setVisibility(View.GONE);
                    }
                    orangePriceText.setVisibility(View.VISIBLE);
                    orangePriceText.setText("限时价，即将恢复" + CommonUtils2.formatPrice(productListBean.getMemberprice()) + "元 ");
                } else {
                    buyButton.setBackgroundResource(R.drawable.shape_gray_5);
                    buyButton.setTextColor(Color.parseColor("#848484"));
                    orangePriceText.setText("即将开始 ");
                }
                // Here productList is the method parameter, which hides the field of the same
                // name, so the promoted first product is removed from the incoming page and is not
                // repeated in the list.
                productList.remove(0);
            }
            // The field list keeps all pages in order and is passed to the adapter again as a
            // whole.
            this.productList.addAll(productList);

            if (this.productList != null && this.productList.size() > 0) {
                seckillAdapter.setNewData(this.productList);
                // A first page shorter than pageSize means nothing follows, so the adapter's own
                // load-more footer is turned off.
                if (this.productList.size() < Integer.valueOf(pageSize) && page == 1) {
                    //不能上划加载更多
                    seckillAdapter.disableLoadMoreIfNotFullPage(listView);
                }
                seckillAdapter.loadMoreComplete();
            } else {
                seckillAdapter.setNewData(null);
                seckillAdapter.setEmptyView(emptyView);
            }
        } else {
            // An empty page 1 hides the top card and shows the empty view; an empty later page
            // only ends the adapter's load-more state.
            noMoreData = true;
            if (page == 1) {
                topLayout.setVisibility(View.GONE);
                seckillAdapter.setNewData(null);
                seckillAdapter.setEmptyView(emptyView);
            } else {
                seckillAdapter.loadMoreEnd();
            }
        }

    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_recy_top_view:
                // A tap before any first page has loaded shows an error toast instead of opening
                // an empty product.
                if (productId == 0) {
                    ToastUtil2.showToast("数据异常");
                    return;
                }
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id", productId);
                intent.putExtra("adordersn",adOrderSn);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            // Drops pending presenter work so no result reaches this fragment's views after it is
            // destroyed.
            presenter.clearDisposables();
        }

        if (countDownTimer != null) {
            // Cancelling stops the rotation, and the null blocks the restart check in onFinish.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();

        // Clears the paging guard and closes the pull-to-refresh header when loading completes,
        // including after a failed request that never reached showSeckillProductList.
        loading = false;
        refreshLayout.finishRefresh();
    }
}
