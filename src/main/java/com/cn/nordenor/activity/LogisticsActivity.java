/*
 * Shows one order's shipment tracking and, optionally, a paged grid of recommended products.
 * initViews reads the order and carrier extras from the Intent, then calls setupViews to build the
 * views and initData to post the tracking request. initData's callback fills the courier header,
 * the route map WebView and the trace list. The tracking header is inflated once and added as the
 * header of the recommendation grid, so the page scrolls as one list inside a bottom sheet. The
 * `page` field is shared between the load-more listener and showRecommendProducts, which decides
 * from it whether to replace or append results.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.RecommendPresenter;
import com.cn.nordenor.adapter.LogisticsAdapter;
import com.cn.nordenor.adapter.RecommendAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.LogisticsModel;
import com.cn.nordenor.bean.RecommendBean;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.UiHelper;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.cn.nordenor.view2.OrderRecommendView;
import com.cn.nordenor.websocket.logging.DebugLog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LogisticsActivity extends BaseActivity implements View.OnClickListener, OrderRecommendView {

    /**
     * The order and carrier fields are set from Intent extras in initViews and sent as form
     * parameters by initData and the recommendation presenter.
     */
    private String orderId = "";
    private String shippingName = "";
    private String address = "";
    private String trackNum = "";
    private String shippingType = "";
    /**
     * Courier phone number, filled only by a successful tracking response; until then the dial
     * button has nothing to pass.
     */
    private String tel;
    private WebView mapWebView;
    private TextView expressNameView;
    private TextView expressPhoneView;
    private TextView addressView;
    private ImageView expressImage;
    private RecyclerView logisticsRecycler;
    private LogisticsAdapter logisticsAdapter;
    /**
     * This is the same list instance given to LogisticsAdapter in setupViews. initData refills it
     * in place with clear then addAll before notifying the adapter.
     */
    private List<LogisticsModel.DataBean.ExpressBean.TracesBean> traces = new ArrayList<>();
    private RecommendAdapter recommendAdapter;
    private RecommendPresenter recommendPresenter;
    /**
     * Recommendation page number, starting at 1. The load-more listener increments it before each
     * request, and showRecommendProducts reads it to tell a first page from a later one.
     */
    private int page = 1;
    private String pageSize = "20";
    private FeedbackPopup feedbackPopup;
    private boolean isShowRecommend; //判断是否显示推荐
    private LinearLayout recommendLayout;
    private LinearLayout addressLayout; //收货地址
    private RecyclerView recommendRecycler;
    private View titleBarView;

    /**
     * Shows the loading dialog and posts the tracking query. Both callbacks dismiss the dialog, so
     * it closes on failure as well as success.
     */
    private void initData() {
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.expressDetailUrl)
                .addParams("tracknum", trackNum+"")
                .addParams("shipping_name", shippingName)
                .addParams("orderid", orderId)
                .addParams("shipping", shippingType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DebugLog.error("获取物流信息失败", e.toString());
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        loadingDialog.dismiss();
                        LogUtil.printLongLog("获取物流信息", "response:" + response);
                        LogisticsModel logisticsModel = com.alibaba.fastjson.JSON.parseObject(response, LogisticsModel.class);
                        // Only response code 0 updates the screen; any other code leaves the views
                        // as they were.
                        if (logisticsModel.getCode() == 0) {
                            String address = logisticsModel.getData().getAddress();
                            String num = logisticsModel.getData().getTracknum();
                            String name = logisticsModel.getData().getInfo().getExpressName();
                            String imgUrl = logisticsModel.getData().getInfo().getPicUrl();
                            tel = logisticsModel.getData().getInfo().getTel();
                            expressNameView.setText(name + "：" + num);
                            // The address row is hidden for an empty or null address and shown
                            // with a prefix otherwise.
                            if (TextUtils.isEmpty(address)) {
                                addressLayout.setVisibility(View.GONE);
                            } else {
                                addressLayout.setVisibility(View.VISIBLE);
                                addressView.setText("[收货地址] " + address);
                            }
                            expressPhoneView.setText(tel);

                            String map = logisticsModel.getData().getExpress().getRouteMapUrl();
                            // The map is made visible and loaded only when a route URL is present;
                            // otherwise the WebView's visibility is left untouched.
                            if (!TextUtils.isEmpty(map)) {
                                mapWebView.setVisibility(View.VISIBLE);
                                mapWebView.loadUrl(map);
                            }
                            GlideImageUtils.loadImageFitSize(LogisticsActivity.this, UrlUtils.toOssUrl(imgUrl), expressImage);
                            // Clearing first makes a repeated call replace the traces instead of
                            // appending duplicates.
                            traces.clear();
                            List<LogisticsModel.DataBean.ExpressBean.TracesBean> tracesBeanList = logisticsModel.getData().getExpress().getTraces();
                            traces.addAll(tracesBeanList);
                            logisticsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Must run before initData, because initData's callback writes to the views and adapter
     * created here.
     */
    @SuppressLint("WrongConstant")
    private void setupViews() {
        titleBarView = findViewById(R.id.layout_titlebar);

        // The header layout holds the trace list, courier name, phone, image, address row and
        // recommendation title. It is later attached as the recommendation adapter's header, which
        // puts it inside the scrolling grid.
        View view = getLayoutInflater().inflate(R.layout.head_logist_top, null);

        logisticsRecycler = view.findViewById(R.id.mRecyclerView);
        // Nested scrolling is off because this list lives inside the recommendation grid's header,
        // and the outer RecyclerView does the scrolling.
        logisticsRecycler.setNestedScrollingEnabled(false);
        logisticsRecycler.setLayoutManager(new LinearLayoutManager(this));
        logisticsAdapter = new LogisticsAdapter(R.layout.layout_recy_logistics, traces, this);


        QMUIRoundButton button = view.findViewById(R.id.tv_liandikefu);
        button.setChangeAlphaWhenPress(true);
        button.setOnClickListener(this);
        expressNameView = view.findViewById(R.id.express_name);
        expressNameView.setOnClickListener(this);

        addressLayout = view.findViewById(R.id.ly_address);
        addressView = view.findViewById(R.id.tvAddress);
        expressPhoneView = view.findViewById(R.id.express_phone);
        expressImage = view.findViewById(R.id.img_express);

        logisticsRecycler.setAdapter(logisticsAdapter);

        mapWebView = findViewById(R.id.webview_map);
        WebSettings webSettings = mapWebView.getSettings();
        // Everything after this check depends on passing it, including the recommendation grid and
        // the bottom sheet setup.
        if (webSettings == null) return;

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Images load automatically only on API 19 and above.
        webSettings.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= 19);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        // 设置缓存大小
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        // 缓存路径
        webSettings.setAppCachePath(this.getCacheDir().getAbsolutePath());

        // 使图片适合屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置可以缩放
        webSettings.setSupportZoom(true);
        // While a finger is down or moving, the map asks its parents not to intercept touches, so
        // panning the map does not drag the sheet. On ACTION_UP it gives interception back.
        // Returning false lets the WebView still handle every event itself.
        mapWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mapWebView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mapWebView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // 允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        recommendLayout = view.findViewById(R.id.ly_recommnet);
        // The section's starting visibility follows the Intent flag. showRecommendProducts can
        // change it later.
        if (isShowRecommend) {
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

        recommendRecycler = findViewById(R.id.rv_recommend);
        recommendRecycler.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recommendRecycler.setLayoutManager(layoutManager);
        recommendAdapter = new RecommendAdapter(this);
        recommendRecycler.setAdapter(recommendAdapter);
        // The header must be added before the decoration, which is given getHeaderLayoutCount() so
        // it can account for the header row.
        recommendAdapter.addHeaderView(view);
        recommendRecycler.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(this, 6), recommendAdapter.getHeaderLayoutCount(), true, 1));
        // Each load-more request asks for the next page of the same order with the same page size.
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                recommendPresenter.loadOrderRecommendProducts(orderId, pageSize, page + "");
            }
        }, recommendRecycler);

        // The recommendation RecyclerView itself acts as the bottom sheet. It cannot be hidden, so
        // it moves between its peek height and expanded.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(recommendRecycler);
        // Peek height is half of QMUIDisplayHelper.getScreenHeight(this); for example, 1920 gives 960.
        int peakHeight = QMUIDisplayHelper.getScreenHeight(this) / 2;
        behavior.setPeekHeight(peakHeight);
        behavior.setHideable(false);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
            }

            @Override
            public void onSlide(View view, float slideOffset) {
                titleBarView.setBackgroundColor(UiHelper.withAlpha(getResources().getColor(com.luck.picture.lib.R.color.color_f2), slideOffset));
                topBar.setBackgroundColor(UiHelper.withAlpha(getResources().getColor(com.luck.picture.lib.R.color.color_f2), slideOffset));
                topBar.setTitle("交易物流").setAlpha(slideOffset);
            }
        });

    }

    @Override
    public void showRecommendProducts(RecommendBean recommendBean) {
        List<RecommendBean.ListBean> dataList = recommendBean.getList();
        if (dataList != null && dataList.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            if (page == 1) {
                recommendAdapter.setNewData(dataList);
            } else {
                recommendAdapter.addData(dataList);
            }
            recommendAdapter.loadMoreComplete();
        } else {
            if (page == 1) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        orderId = getIntent().getStringExtra("orderid");
        shippingName = getIntent().getStringExtra("wuliu");
        address = getIntent().getStringExtra("addres");
        trackNum = getIntent().getStringExtra("tracknum");
        shippingType = getIntent().getStringExtra("shipping");
        isShowRecommend = getIntent().getBooleanExtra("isShowRecomment", false);

        recommendPresenter = new RecommendPresenter(this);
        if (isShowRecommend) {//显示推荐时再加载
            recommendPresenter.loadOrderRecommendProducts(orderId, pageSize, page + "");
        }

        setupViews();
        initData();

        // The popup is anchored to the ly_parent view and opened from the top bar's more button.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
    }

    @Override
    protected void onMoreClick(View anchor) {
        super.onMoreClick(anchor);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected String getTopBarTitle() {
        // The empty title is replaced by "交易物流" in the bottom sheet's onSlide as the sheet
        // expands.
        return "";
    }

    @Override
    protected int getTopBarBackground() {
        return R.color.transparent;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_liandikefu:
                requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        callPhone(tel);
                    }
                }, R.string.dianhua, Manifest.permission.READ_PHONE_STATE);
                break;
            case R.id.express_name://物流编号点击
                String content = TextUtils.isEmpty(trackNum) ? "" : trackNum;
                ClipboardKeyboardUtils.copyTextWithToast(this, content, "复制成功");
                break;
        }
    }
}
