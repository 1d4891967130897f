/*
 * Shows a gift-zone screen for the id passed to newInstance. The screen has a rotating grid of
 * recommended products, a highlighted top product card and a paged product list. initViews wires
 * the views and listeners, and onLazyLoad asks GiftZonePresenter for the recommendations and the
 * first list page; the presenter answers through showGiftZoneRecommend and showSelectionProducts.
 * pageNum, pageCount and giftList are shared by pull-to-refresh, the scroll-to-bottom listener and
 * showSelectionProducts, which appends each page to giftList. A CountDownTimer swaps the
 * recommendation page every ten seconds until onDestroy cancels it, and each product tap opens
 * ProductdetailsActivity with the product id as the "id" extra.
 */
package com.cn.nordenor.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.HomeActivityView;
import com.cn.nordenor.presenter.GiftZonePresenter;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.adapter.GiftZoneListAdapter;
import com.cn.nordenor.adapter.SeckRecommendAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.GiftZoneRecommendBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SeckillProductListBean;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.ObservableScrollView;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves as the HomeActivityView that GiftZonePresenter reports back to, and as the click listener
 * for the top product card.
 */
public class GiftZoneFragment extends BaseFragment implements View.OnClickListener, HomeActivityView {

    /**
     * Read from the "prid" argument in initViews and sent with every presenter request.
     */
    private String prId;
    private int channel = 11;

    private LinearLayout topLayout;
    private ImageView image;
    private TextView titleText, priceText, oldPriceText, buyText,couponText;
    private GiftZoneListAdapter listAdapter;
    private SmartRefreshLayout refreshLayout;
    private GiftZonePresenter presenter;
    private View emptyView;
    private RecyclerView listView;
    /**
     * Id of the first product of page one, set in showSelectionProducts and opened when the top
     * card is clicked.
     */
    private int topProductId;
    private QMUILinearLayout recycleLayout;
    private QMUILinearLayout recommendLayout;
    private SeckRecommendAdapter recommendAdapter;
    private CountDownTimer countDownTimer;
    private TextView timeText;
    /**
     * Each page is a subList view over currentProducts. A view goes stale once its backing list
     * changes structurally, so productPages is cleared right after currentProducts is refilled.
     */
    private List<List<SeckillProductListBean>> productPages = new ArrayList<>();
    private List<SeckillProductListBean> currentProducts = new ArrayList<>();
    /**
     * Index into productPages of the recommendation page on screen; the timer picks a new one at
     * random.
     */
    private int pageIndex = 0;

    /**
     * Stores the id under the "prid" key that initViews reads back, so getArguments() is only
     * non-null there when the fragment is built through this method.
     */
    public static GiftZoneFragment newInstance(String id){
        GiftZoneFragment fragment = new GiftZoneFragment();
        Bundle args = new Bundle();
        args.putString("prid",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_zone;
    }

    @Override
    protected void initViews(View view) {

        prId = getArguments().getString("prid");
        presenter = new GiftZonePresenter(this);

        timeText = view.findViewById(R.id.tv_time);

        recommendLayout = view.findViewById(R.id.ly_recomment);
        recommendLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(),10), 2, 0.6f);

        RecyclerView recomListView = view.findViewById(R.id.rv_recommend);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recomListView.getItemAnimator();
        // Turning off change animations stops the grid from cross-fading items each time
        // setNewData swaps in another page.
        itemAnimator.setSupportsChangeAnimations(false);
        // Four columns, matching the four products per page that showGiftZoneRecommend builds.
        recomListView.setLayoutManager(new GridLayoutManager(getContext(),4));
        recomListView.setHasFixedSize(true);
        recommendAdapter = new SeckRecommendAdapter(getContext());
        recomListView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a second tap that comes in quickly, so one tap opens a single detail
                // screen.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Recommendation items carry the id in productId, which showGiftZoneRecommend
                // copies from GiftZoneRecommendBean.getId.
                int productId = recommendAdapter.getData().get(position).getProductId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id",productId);
                startActivity(intent);
            }
        });

        topLayout = view.findViewById(R.id.ly_top);
        topLayout.setOnClickListener(this);
        QMUILinearLayout parentLayout = view.findViewById(R.id.ly_parent);
        parentLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(),10), 2, 0.8f);

        recycleLayout = view.findViewById(R.id.ly_recycle);
        // Stays hidden until showSelectionProducts receives a non-empty page.
        recycleLayout.setVisibility(View.GONE);

        recycleLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getContext(),10), 2, 0.8f);
        image=view.findViewById(R.id.img);
        titleText=view.findViewById(R.id.tvTitle);
        priceText=view.findViewById(R.id.tvPrice);
        oldPriceText=view.findViewById(R.id.tv_old_price);
        buyText=view.findViewById(R.id.tv_buy);
        couponText=view.findViewById(R.id.tv_coupon);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the page number reset before the reload, because
                // showSelectionProducts appends each response to giftList.
                giftList.clear();
                pageNum = 1;
                // Only the page number changes between calls; the other arguments match the
                // requests in onLazyLoad and the scroll listener.
                presenter.loadSelectionProducts("1","",prId,channel+"","",pageNum+"",pageCount);
            }
        });
        listView = view.findViewById(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setHasFixedSize(true);
        // The list does not scroll itself, so the outer ObservableScrollView scrolls everything
        // and its listener decides when to load the next page.
        listView.setNestedScrollingEnabled(false);
        SimpleItemAnimator listItemAnimator = (SimpleItemAnimator) listView.getItemAnimator();
        listItemAnimator.setSupportsChangeAnimations(false);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        listAdapter = new GiftZoneListAdapter(getContext());
        // The header count is read here, before any header is added, so the spacing is worked out
        // with no header offset.
        listView.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(getContext(),10),listAdapter.getHeaderLayoutCount(),true,0));
        listView.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        },listView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // List items expose their product id through getId, unlike recommendation items,
                // which use getProductId.
                int id = listAdapter.getData().get(position).getId();
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        final ObservableScrollView scrollView = view.findViewById(com.mobile.auth.R.id.scrollView);
        scrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                // Load the next page once the scroll view reaches its bottom
                int scrollViewMeasuredHeight = scrollView.getChildAt(0).getHeight()-scrollView.getHeight();
                // The difference is the largest scroll offset. With content 3000 px tall in a 1200
                // px view it is 1800, so the next page is requested only when getScrollY() equals
                // exactly 1800.
                if (scrollViewMeasuredHeight==scrollView.getScrollY()) {
                    pageNum++;
                    presenter.loadSelectionProducts("1","",prId,channel+"","",pageNum+"",pageCount);
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The recommendations and the first list page are requested one after the other, and each
        // response arrives through its own callback.
        presenter.loadGiftZoneRecommend(prId);
        loadingDialog.show();
        presenter.loadSelectionProducts("1","",prId,channel+"","",pageNum+"",pageCount);
    }

    @Override
    public void showGiftZoneRecommend(BaseResponse<List<GiftZoneRecommendBean>> response) {
        if (response == null) {
            return;
        }
        List<GiftZoneRecommendBean> list = response.getData();
        // When the data is null or empty, currentProducts keeps what it held before.
        if (list != null && list.size() > 0) {
            currentProducts.clear();
            for (int i = 0; i < list.size(); i++) {
                GiftZoneRecommendBean assignmentBean = list.get(i);
                SeckillProductListBean productListBean = new SeckillProductListBean();
                productListBean.setProductId(assignmentBean.getId());
                productListBean.setPicurl(assignmentBean.getPicurl());
                productListBean.setMemberprice(assignmentBean.getMemberprice());
                currentProducts.add(productListBean);
            }
        }
        productPages.clear();
        if (null != currentProducts && currentProducts.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            // Split the recommended products into pages of four
            int moreSize = list.size();
            int remainder = moreSize % 4;
            if (remainder == 0) {
                for (int i = 0; i < (moreSize / 4); i++) {
                    productPages.add(currentProducts.subList(4 * i, 4 * (i + 1)));
                }
            } else {
                int fullPages = moreSize / 4;

                if (fullPages > 0) {
                    for (int i = 0; i < fullPages; i++) {
                        productPages.add(currentProducts.subList(4 * i, 4 * (i + 1)));
                    }
                } else {
                    productPages.add(currentProducts.subList(4 * fullPages, 4 * fullPages + remainder));
                }
            }
            if(productPages.size()>0){
                // Shows the page at the current pageIndex, which is 0 until the timer has fired.
                List<SeckillProductListBean> productList = productPages.get(pageIndex);
                recommendAdapter.setNewData(productList);
            }else{
                recommendLayout.setVisibility(View.GONE);
            }
            // Cancels the previous timer so that only one countdown writes to timeText.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Runs for 10 s and ticks once a second. onTick shows whole seconds left, e.g. 9999 ms
            // remaining is shown as 9.
            countDownTimer = new CountDownTimer(10*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long secondsLeft = millisUntilFinished / 1000;
                    timeText.setText(secondsLeft + "s后换一批");
                }

                @Override
                public void onFinish() {
                    if (productPages.size() > 0) {
                        Random rand = new Random();
                        // nextInt returns a value from 0 to size-1, so the same page can be picked
                        // twice in a row.
                        pageIndex = rand.nextInt(productPages.size());
                        LogUtil.printLongLog("nextInt", "nextInt:" + pageIndex);
                        List<SeckillProductListBean> productList = productPages.get(pageIndex);
                        recommendAdapter.setNewData(productList);
                    }
                    // Restarting from onFinish makes the countdown loop. It stops only when it is
                    // cancelled by the next response or by onDestroy.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }
            }.start();
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts at 1, rises by one at each bottom-of-scroll load and goes back to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * Kept as a string because the presenter takes it that way; it is parsed to a number at the
     * size check below.
     */
    private String pageCount = "20";
    /**
     * Collects every page received; the adapter is given this same list.
     */
    private List<HomeActivitisListBean.ListBean> giftList = new ArrayList<>();

    @Override
    public void showSelectionProducts(HomeActivitisListBean bean) {
        if (bean == null) {
            return;
        }
        List<HomeActivitisListBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            recycleLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            // The first item of the first page fills the top card. Its id is what onClick opens.
            if (pageNum == 1) {
                HomeActivitisListBean.ListBean listBean = list.get(0);
                topProductId = listBean.getId();
                adOrderSn = listBean.getAdordersn();
                titleText.setText(listBean.getProductname());
                priceText.setText(UiHelper.spanDecimalPartSmall(CommonUtils.formatPrice(listBean.getMemberprice()) + ""));

                oldPriceText.setText("¥" + CommonUtils.formatPrice(listBean.getMarketprice()));
                oldPriceText.getPaint().setAntiAlias(true);
                oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                String coupon = listBean.getCoupon();
                if(TextUtils.isEmpty(coupon)){
                    couponText.setVisibility(View.GONE);
                }else{
                    couponText.setVisibility(View.VISIBLE);
                    couponText.setText(coupon);
                }
                ImageLoader.loadThumbnailImage(getContext(), image, "https://images.example/",listBean.getPicurl(), ImageLoader.SIZE_DEFAULT);
                // Taking the top product out keeps it out of the list below. This changes the list
                // held by the response bean.
                list.remove(0);
            }
            // Appends rather than replaces, so page 2 lands after page 1 and refresh must clear
            // giftList first.
            giftList.addAll(list);
            if(null!=giftList && giftList.size()>0){
                listAdapter.setNewData(giftList);
                // With pageCount "20", a first page of 20 leaves 19 items after the top one is
                // removed, and 19 < 19 is false, so load-more stays on. A first page of 10 leaves
                // 9, so load-more is turned off.
                if(giftList.size()<Integer.valueOf(pageCount)-1){
                    if(pageNum==1){
                        listAdapter.disableLoadMoreIfNotFullPage(listView);
                    }
                }
                listAdapter.loadMoreComplete();
            }else{
                listAdapter.setNewData(null);
                listAdapter.setEmptyView(emptyView);
            }
        } else {
            // An empty first page hides the top card and shows the empty view, while an empty
            // later page ends load-more.
            if(pageNum==1){
                topLayout.setVisibility(View.GONE);
                listAdapter.setNewData(null);
                listAdapter.setEmptyView(emptyView);
            }else{
                listAdapter.loadMoreEnd();
            }
        }
    }

    private String adOrderSn;

    /**
     * Only the top card is registered with this listener in initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //跳转商品详情
            case R.id.ly_top:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), ProductdetailsActivity.class);
                intent.putExtra("id",topProductId);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh indicator once a request has finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops any further ticks. Setting the field to null also keeps a pending
        // onFinish from restarting the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
