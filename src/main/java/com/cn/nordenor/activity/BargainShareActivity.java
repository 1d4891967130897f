/*
 * Shows the state of one user's bargain for a product, followed by a paged list of other bargain
 * products. The header shows the avatar, the product, the prices, slots for helper avatars, the
 * help records and one action button. initViews reads the intent extras, builds the header and the
 * list, and shows the loading dialog. onResume then requests the bargain detail through
 * BargainPresenter. showBargainDetail fills the header and, while firstLoad is set, asks for the
 * first product page; showBargainProductList fills the list and clears firstLoad. Pull-to-refresh
 * and the "start again" button reset firstLoad and pageNum before they reload the detail. A scroll
 * listener fades in the title bar, and the action button's behaviour follows the bargain status
 * from the last detail response.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.newproduct.NewProductActivity;
import com.cn.nordenor.adapter.BarGainRecordAdapter;
import com.cn.nordenor.adapter.BargainAdapter;
import com.cn.nordenor.adapter.BargainListAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.BargainPresenter;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view2.BargainView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class BargainShareActivity extends BaseActivity implements View.OnClickListener, BargainView {

    private ImageView avatarImage;
    private TextView nameText;
    private TextView statusText;
    private ImageView productImage;
    private TextView productNameText;
    private TextView bargainPriceText;
    private TextView oldPriceText;
    private TextView shareTitleText;
    private BargainListAdapter bargainListAdapter;
    private LinearLayout recordLayout;
    private BarGainRecordAdapter recordAdapter;
    private QMUIRoundButton shareButton;

    private BargainAdapter adapter;
    private View emptyView;

    /**
     * Created in initViews and released in onDestroy; only the status-0 share action uses it.
     */
    private ShareHelper buyHelper;

    /**
     * One-based page of the product list. It is reset to 1 before each detail reload so the
     * follow-up list request replaces the old list.
     */
    private int pageNum = 1;
    private String pageSize = "20";
    private SmartRefreshLayout refreshLayout;

    /**
     * productId, skuId and orderSn come from the launch intent and are sent unchanged with every
     * detail request.
     */
    private int productId;
    private String skuId;
    private String orderSn;

    /**
     * Set from each detail response: 0, 1 and 2 select the button text and the click action. The
     * field holds 0 until the first response arrives.
     */
    private int bargainStatus;
    /**
     * Bargain id from the detail response. It is used as the share payload and as the
     * order-submission argument.
     */
    private int bargainPid;
    /**
     * A value above 0 makes the pay action open the order list; otherwise a new order is
     * submitted.
     */
    private int orderId;
    /**
     * Read from the "pop_num" extra, defaulting to 1, and passed through only to the
     * order-submission screen.
     */
    private int popNum;

    private BargainPresenter presenter;

    private FeedbackPopup feedbackPopup;
    private LinearLayout titleBar2;
    /**
     * Scroll distance over which the title bar goes from transparent to fully coloured. It is
     * computed in initViews as 200dp minus 44dp minus the status bar height.
     */
    private int maxScrollDistance;
    /**
     * Running total of vertical scroll. RecyclerView reports only per-event deltas, so the offset
     * is accumulated here.
     */
    private int scrollY;
    /**
     * Controls whether a detail response also requests product page 1. After the list succeeds it
     * is false, so a reload from onResume refreshes only the header. A failed list request leaves
     * it true, so the next detail load tries again.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bargain_share;
    }

    @Override
    protected String getTopBarTitle() {
        return null;
    }

    /**
     * Looks up views inside the inflated header rather than the activity layout, because the
     * header lives inside the adapter. It must run before any detail response, since
     * showBargainDetail writes to these fields. It also sets up the horizontal helper-avatar list,
     * the vertical record list and the share button's click handling.
     */
    private void bindHeaderViews(View headerView) {
        avatarImage = (ImageView) headerView.findViewById(R.id.iv_avatar);
        nameText = (TextView) headerView.findViewById(R.id.tv_title);
        productImage = (ImageView) headerView.findViewById(R.id.iv_product);
        productNameText = (TextView) headerView.findViewById(R.id.tv_product_name);
        bargainPriceText = (TextView) headerView.findViewById(R.id.tv_price_bargain);
        oldPriceText = (TextView) headerView.findViewById(R.id.tv_old_price);
        oldPriceText.getPaint().setAntiAlias(true);//抗锯齿
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        shareTitleText = (TextView) headerView.findViewById(R.id.tv_share_title);
        statusText = (TextView) headerView.findViewById(R.id.tv_status);

        RecyclerView rv_list = (RecyclerView) headerView.findViewById(R.id.rv_list);
        rv_list.setHasFixedSize(true);
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bargainListAdapter = new BargainListAdapter(this);
        rv_list.setAdapter(bargainListAdapter);

        recordLayout = (LinearLayout) headerView.findViewById(R.id.ly_record);

        RecyclerView rv_record = (RecyclerView) headerView.findViewById(R.id.rv_record);
        rv_record.setHasFixedSize(true);
        rv_record.setNestedScrollingEnabled(false);
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new BarGainRecordAdapter(this);
        rv_record.setAdapter(recordAdapter);

        shareButton = (QMUIRoundButton) headerView.findViewById(R.id.btn_share);
        shareButton.setChangeAlphaWhenPress(true);
        shareButton.setOnClickListener(this);
    }

    /**
     * The extra keys set here must match the ones read at the start of initViews.
     */
    public static Intent createIntent(Context context
            , int productId, String skuId, int pop_num, String orderSn) {
        Intent intent = new Intent(context, BargainShareActivity.class);
        intent.putExtra("productid", productId);
        intent.putExtra("skuid", skuId);
        intent.putExtra("pop_num", pop_num);
        intent.putExtra("ordersn", orderSn);
        return intent;
    }

    /**
     * Ignores a null payload. Otherwise it stores status, bargain id and order id for the button,
     * fills the texts and images, rebuilds the helper slots and record list, and sets the button
     * and status labels. While firstLoad is set it then chains the first product-list request.
     */
    @Override
    public void showBargainDetail(BaseResponse<BafgainBean> response) {
        if (response.getCode() == 0) {
            BafgainBean data = response.getData();
            if (data == null) {
                return;
            }
            bargainStatus = data.getStatus();
            bargainPid = data.getBpid();
            orderId = data.getOrderid();
            String name = data.getUsername();
            String icon = data.getPicurl();
            String productName = data.getProductname();
            String productIcon = data.getProductimg();
            double groupBookingPrice = data.getMemberprice();
            double price = data.getBargainingprice();
            String title = data.getTitle();
            shareTitleText.setText(title);
            nameText.setText(name);
            GlideImageUtils.loadGifOrImage(this, UrlUtils.toOssUrl(icon), avatarImage);
            productNameText.setText(productName);
            GlideImageUtils.loadGifOrImage(this, UrlUtils.toOssUrl(productIcon), productImage);
            bargainPriceText.setText(price + "");
            oldPriceText.setText("¥" + groupBookingPrice);
            List<String> pics = data.getBargainingrecordpicurl();
            int userCount = data.getUsercount();
            // Builds one slot per expected helper, filled from the front with the received
            // pictures. For userCount 5 and two pictures the result is [p0, p1, "", "", ""]; for
            // userCount 1 and three pictures it is [p0, p1, p2]. With no pictures the adapter
            // keeps whatever it showed before.
            if (pics != null && pics.size() > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < userCount; i++) {
                    list.add("");
                }
                for (int i = 0; i < pics.size(); i++) {
                    if (i < list.size()) {
                        list.set(i, pics.get(i));
                    } else {
                        list.add(pics.get(i));
                    }
                }
                bargainListAdapter.setNewData(list);
            }
            // The record section is hidden entirely when there are no records, instead of showing
            // an empty list.
            List<BafgainBean.BargainingrecordBean> records = data.getBargainingrecord();
            if (records != null && records.size() > 0) {
                recordLayout.setVisibility(View.VISIBLE);
                recordAdapter.setNewData(records);
            } else {
                recordLayout.setVisibility(View.GONE);
            }
            // A status other than 0, 1 or 2 leaves the button and status texts as they were.
            switch (bargainStatus) {
                case 0:
                    shareButton.setText("邀请更多好友助力");
                    statusText.setText("砍价进行中");
                    break;
                case 1:
                    shareButton.setText("砍价成功，去支付");
                    statusText.setText("砍价已成功");
                    break;
                case 2:
                    shareButton.setText("再次发起砍价");
                    statusText.setText("砍价已结束");
                    break;
            }
            // Chaining the list request here makes the list load only after the header data is
            // known. Because paging was reset to 1 beforehand, the response replaces the list.
            if (firstLoad) {
                presenter.loadBargainProducts("0", "", pageNum + "", pageSize);
            }
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> response) {
    }


    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showEnrollBargainResult(BaseResponse<BaseBean> response) {
    }


    /**
     * Unlike the search screen, items are not retagged here. A success clears firstLoad. A failure
     * on a later page rolls pageNum back and marks load-more as failed, so a retry asks for the
     * same page: if page 3 fails, pageNum returns to 2 and the next load-more sends 3 again.
     */
    @Override
    public void showBargainProductList(BaseResponse<List<GroupBookListBean>> response) {
        if (response.getCode() == 0) {
            List<GroupBookListBean> data = response.getData();
            if (data != null && data.size() > 0) {
                if (pageNum == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.loadMoreComplete();
            } else {
                if (pageNum == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
            firstLoad = false;
        } else {
            ToastUtil2.showToast(response.getMsg());
            if (pageNum > 1) {
                pageNum--;
                adapter.loadMoreFail();
            }
        }

    }

    @Override
    public void showBargainEnrolledProducts(BaseResponse<GroupBookingBean> response) {
    }

    @Override
    public void showCancelBargainEnrollResult(BaseResponse<BaseBean> response) {
    }

    @Override
    public void showBargainEnrollableProducts(BaseResponse<GroupBookingBean> response) {
    }

    @Override
    protected int getTopBarBackground() {
        return 0;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Missing extras fall back to 1 for pop_num and 0 for the product id; the string extras
        // become null.
        popNum = getIntent().getIntExtra("pop_num", 1);
        productId = getIntent().getIntExtra("productid", 0);
        skuId = getIntent().getStringExtra("skuid");
        orderSn = getIntent().getStringExtra("ordersn");

        presenter = new BargainPresenter(this);
        // Example at density 3 with a 72px status bar: 600 - 132 - 72 = 396px of scroll to reach
        // the full title-bar colour.
        maxScrollDistance = QMUIDisplayHelper.dp2px(this, 200) - QMUIDisplayHelper.dp2px(this, 44) - QMUIDisplayHelper.getStatusBarHeight(this);
        titleBar2 = (LinearLayout) findViewById(R.id.ly_title_bar);
        // Inflated without a parent because the adapter adds it as a header view.
        View headView = getLayoutInflater().inflate(R.layout.layout_head_bargain_share, null);
        bindHeaderViews(headView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        refreshLayout.setRefreshHeader(header);
        // Resets paging and firstLoad so the detail response also reloads product page 1. The
        // spinner stops in showLoadingComplete.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                firstLoad = true;
                pageNum = 1;
                presenter.loadBargainInfo(productId + "", skuId, UserPrefs.getUserId(), orderSn, "0");
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new BargainAdapter(this, 14, 10, 14, 0);
        adapter.addHeaderView(headView);
        // Keeps the header visible when the product list is empty and the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Below 0 the bar is transparent; between 0 and the maximum the alpha is
                // proportional; beyond it the bar is fully opaque. For example, 99 of 396 gives
                // alpha 0.25.
                scrollY = scrollY + dy;
                if (scrollY <= 0) {
                    titleBar2.setBackgroundResource(R.color.transparent);
                } else if (scrollY > 0 && scrollY < maxScrollDistance) {
                    float percent = (float) scrollY / maxScrollDistance;
                    titleBar2.setBackgroundColor(UiHelper.withAlpha(getResources().getColor(R.color.color_f92b30), percent));
                } else {
                    titleBar2.setBackgroundResource(R.color.color_f92b30);
                }
            }
        });
        // Uses the same "0" and empty-keyword arguments as the first page, so pages continue the
        // same unfiltered list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                presenter.loadBargainProducts("0", "", pageNum + "", pageSize);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                List<GroupBookListBean> data = adapter.getData();
                GroupBookListBean bean = data.get(position);
                int pid = bean.getId();

                Intent intent = new Intent(BargainShareActivity.this, ProductdetailsActivity.class);
                intent.putExtra("id", pid);
                startActivity(intent);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);

        // The popup is anchored to the refresh layout, unlike the search screen, which anchors it
        // to the "more" button.
        feedbackPopup = new FeedbackPopup(this, refreshLayout, 1);
        // Only the dialog is shown here; the detail request itself is sent from onResume, which
        // runs after initViews.
        loadingDialog.show();
        buyHelper = new ShareHelper(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(BargainSearchActivity.createIntent(this));
                break;
            case R.id.iv_more:
                if (feedbackPopup != null) {
                    feedbackPopup.show();
                }
                break;
            case R.id.btn_share:
                // Dispatches on the status from the last detail response: 0 shares, 1 goes to
                // payment, 2 starts a new bargain.
                switch (bargainStatus) {
                    case 0:
                        //分享
                        buyHelper.showSharePopup(v, "9", bargainPid + "");
                        break;
                    case 1:
                        //去支付
                        if (orderId > 0) {
                            startActivity(OrderActivity.createIntent(this, 1));
                        } else {
                            startActivity(SubmitGroupBookOrderActivity.createIntent(this, 1, bargainPid, skuId, popNum));
                        }
                        break;
                    case 2:
                        //再次发起砍价
                        loadingDialog.show();
                        firstLoad = true;
                        pageNum = 1;
                        presenter.loadBargainInfo(productId + "", skuId, UserPrefs.getUserId(), orderSn, "1");
                        break;
                }
                break;
            case R.id.ly_seckill:
                Intent intent = new Intent(this, SeckillActivity.class);
                intent.putExtra("prid", "");
                startActivity(intent);
                break;
            case R.id.ly_v:
                startActivity(NewProductActivity.newIntent(this));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (buyHelper != null) {
            buyHelper.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadBargainInfo(productId + "", skuId, UserPrefs.getUserId(), orderSn, "0");
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        refreshLayout.finishRefresh();

    }
}
