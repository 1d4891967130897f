/*
 * Shows one after-sale request (refund, exchange or return) for the shop side and lets the shop
 * answer it. Each onResume reads the "afid" extra from the current intent and calls initData.
 * initData posts that id, parses the reply with fastjson, fills the header and picture grid, picks
 * one action panel from the request type, status and current step, and sets up either a countdown
 * with a step bar or a closing time. The response also stores saleData, express, orderId,
 * amountText and the preview list in fields, and the click handlers read them later, so those
 * handlers expect a successful load to have happened first. Approvals either open other screens or
 * post an agree request, and a success response finishes this screen.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.SaleDetailsAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.OrderStepBean;
import com.cn.nordenor.bean.SaleDetailDataModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.SaleDialog;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view.CountdownView.CountdownView;
import com.cn.nordenor.view.SaleStepView;
import com.cn.nordenor.view.component.Config;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款与售后
 */
public class SaleDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The after-sale id, sent as "afid" or "aid" in every request and intent. onResume replaces it
     * from the current intent each time, so the empty default only lasts until the first resume.
     */
    private String afterSaleId = "";

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SaleDetailsAdapter adapter;
    /**
     * Backing list handed to the adapter. Each response clears and refills it in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<SaleDetailDataModel.DataBean.PicListBean> picList = new ArrayList<>();
    /**
     * Full picture URLs made from a fixed host prefix plus each picture's big path. This list is
     * filled in the same loop as picList and localMediaList.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Main content container. initViews hides it, and it is shown only once a response with code 0
     * arrives.
     */
    private View scrollView;
    /**
     * Feedback popup built in initViews. The top bar's more button shows it.
     */
    private FeedbackPopup feedbackPopup;

    private TextView saleStatusView;
    private TextView orderNumberView;
    private TextView afterSaleNoView;
    private TextView saleTypeView;
    private TextView priceView;
    private TextView reasonView;
    private TextView remarkView;
    private TextView updateTimeView;
    /**
     * Action panels. Each successful response sets all six, leaving at most one of them visible,
     * depending on type, status and current step.
     */
    private LinearLayout shopRefundLayout, refundLayout, exchangeLayout, step3Layout, step4Layout, fillOrderNoLayout;
    private LinearLayout platformDiscountLayout, shopDiscountLayout, amountLayout;
    private ImageView productImageView;
    private TextView titleView, attrView, addTimeView, createTimeView;
    private TextView shopDiscountView, platformDiscountView;
    private TextView cancelTitleView, cancelTimeView, receiveTimeView, timeView;
    private SaleStepView stepView;
    private CountdownView countdownView;
    /**
     * Preview entries, one per picture and in the same order as picList. The whole list is passed
     * to PicturePreviewActivity.
     */
    private List<LocalMedia> localMediaList = new ArrayList<LocalMedia>();
    /**
     * Order id as a string, taken from the after-sale order. It is passed on to
     * BackoutSaleActivity.
     */
    private String orderId;
    /**
     * Data from the last successful response. The phone and chat clicks read it, so it must be set
     * before those buttons are used.
     */
    private SaleDetailDataModel.DataBean saleData;
    /**
     * Refund amount text (" ¥ " plus the amount). It is shown in the header and in both SaleDialog
     * confirmations, and stays null until the first successful load.
     */
    private String amountText;
    private TextView statusView, saleTitleView, saleSubtitleView;
    /**
     * Logistics data from the last response. It can be null, and the logistics click checks for
     * that before using it.
     */
    private SaleDetailDataModel.DataBean.Express express;
    private View logisticsLayout, receiveLayout, cancelLayout;
    private TextView logisticsView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Switches the status bar to light mode so its icons suit the white top bar.
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        initScreenMetrics();
        // Only binds views and listeners here. The first data load happens in onResume, which runs
        // after this.
        initViews();
    }

    @Override
    protected void onMoreClick(View v) {
        super.onMoreClick(v);
        // feedbackPopup is created in initViews, so the null check only matters if the button
        // fires before that.
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    /**
     * Writes the display size in pixels, as reported by getMetrics, into static Config fields that
     * other code can read.
     */
    protected void initScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }

    private void initViews() {
        scrollView = findViewById(R.id.ly_scroll);
        // Kept hidden until a successful response, so an empty skeleton is never shown.
        scrollView.setVisibility(View.GONE);
        findViewById(R.id.rel_dadianhua).setOnClickListener(this);
        findViewById(R.id.rel_kefu).setOnClickListener(this);
        statusView = findViewById(R.id.tvStatus);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Nested scroll is off and load-more is off when the content does not fill the screen.
        // Only pull-to-refresh is used on this screen.
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The classic header shows the time of the last refresh through DynamicTimeFormat and its
        // format pattern.
        ClassicsHeader header = new ClassicsHeader(this).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads with the current afterSaleId. Both response callbacks
                // call finishRefresh to end the animation.
                initData();
            }
        });

        // Inflated without a parent and later added as the adapter header, so it scrolls above the
        // picture grid. Its child views must be found through headerView itself, because they are
        // not in the activity's view tree when this method runs.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_sale_top_recy, null);

        // These approve and reject buttons belong to the activity layout, not the header. onClick
        // handles them by view id.
        findViewById(R.id.rel_tongyi).setOnClickListener(this);
        findViewById(R.id.rel_shop_tongyi).setOnClickListener(this);
        findViewById(R.id.rel_shop_jujue).setOnClickListener(this);
        findViewById(R.id.rel_jujue).setOnClickListener(this);
        findViewById(R.id.rel_tongyi_huanhuo).setOnClickListener(this);
        findViewById(R.id.rel_jujue_huanhuo).setOnClickListener(this);

        findViewById(R.id.lin3_item_1).setOnClickListener(this);
        findViewById(R.id.lin3_item_2).setOnClickListener(this);
        findViewById(R.id.lin3_item_3).setOnClickListener(this);
        findViewById(R.id.lin_4_item_1).setOnClickListener(this);
        findViewById(R.id.lin_4_item_2).setOnClickListener(this);
        shopRefundLayout = findViewById(R.id.lin_shop_tuikuang);
        refundLayout = findViewById(R.id.lin_tuikuang);
        exchangeLayout = findViewById(R.id.lin_huanhuo);
        fillOrderNoLayout = findViewById(R.id.lin_tianxiedanhao);
        fillOrderNoLayout.setOnClickListener(this);
        step3Layout = findViewById(R.id.lin_3);
        step4Layout = findViewById(R.id.lin_4);
        findViewById(R.id.rel_jujue_huanhuo);
        productImageView = headerView.findViewById(R.id.img_producturl);
        shopDiscountLayout = headerView.findViewById(R.id.lin_shanujiayouhui);
        shopDiscountView = headerView.findViewById(R.id.tvshangjiayouhui);
        platformDiscountView = headerView.findViewById(R.id.tvpingtaiyouhui);
        platformDiscountLayout = headerView.findViewById(R.id.lin_pingtaiyouhui);
        titleView = headerView.findViewById(R.id.tvTitle);
        attrView = headerView.findViewById(R.id.tvAttr);
        saleStatusView = headerView.findViewById(R.id.tvSaleType);
        orderNumberView = headerView.findViewById(R.id.tvBianHao);
        afterSaleNoView = headerView.findViewById(R.id.tvshouhou);
        saleTypeView = headerView.findViewById(R.id.tvLeixing);
        priceView = headerView.findViewById(R.id.tvPrice);
        amountLayout = headerView.findViewById(R.id.lin_jine);
        reasonView = headerView.findViewById(R.id.tvLiyou);
        remarkView = headerView.findViewById(R.id.tvShuoming);
        updateTimeView = headerView.findViewById(R.id.time);
        addTimeView = headerView.findViewById(R.id.tv_add_time);
        createTimeView = headerView.findViewById(R.id.tv_creat_time);
        cancelLayout = headerView.findViewById(R.id.ly_cancel);
        cancelTitleView = headerView.findViewById(R.id.tv_cancel_title);
        cancelTimeView = headerView.findViewById(R.id.tv_cancel_time);
        receiveLayout = headerView.findViewById(R.id.ly_receive);
        receiveTimeView = headerView.findViewById(R.id.tv_receive_time);

        recyclerView = findViewById(R.id.mRecyclerView);
        headerView.findViewById(R.id.rel_jindu).setOnClickListener(this);
        // Pictures are laid out four per row below the header.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SaleDetailsAdapter(R.layout.layout_sale_details_recy_item, picList, this);
        adapter.addHeaderView(headerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is not used. Any child click opens the preview at the first
                // picture.
                openPicturePreview();
            }
        });
        recyclerView.setAdapter(adapter);
        //退款与售后-步骤数据
        stepView = findViewById(R.id.step_view);
        timeView = findViewById(R.id.tv_time);
        countdownView = findViewById(R.id.ct_time);
        // The popup is anchored to the root layout and built with mode 1.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);
        saleTitleView = findViewById(R.id.tv_sale_title);
        saleSubtitleView = findViewById(R.id.tv_sale_subtitle);
        logisticsLayout = headerView.findViewById(R.id.ly_logist);
        // The logistics row sits in the header. Its click goes to the ly_logist case in onClick,
        // which opens tracking from the stored express.
        logisticsLayout.setOnClickListener(this);
        logisticsView = headerView.findViewById(R.id.tv_logist);
    }

    /**
     * Loads the request detail and rebuilds the whole screen from it. It is called from onResume
     * and from pull-to-refresh, and each call redoes every view update, so repeated loads replace
     * the earlier state.
     */
    private void initData() {
        // Each callback dismisses the loading dialog, so a request always closes it.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.afterSaleOrderDetailUrl)
                .addParams("afid", afterSaleId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the loading dialog closes and the screen keeps whatever it
                // showed, with no message. refreshLayout.finishRefresh is called on this path and after
                // every response.
                refreshLayout.finishRefresh();
                loadingDialog.dismiss();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                // The body is mapped onto SaleDetailDataModel. A code of 0 means success; any
                // other code shows the server's errmsg as a toast.
                SaleDetailDataModel dataModel = JSON.parseObject(response, SaleDetailDataModel.class);
                if (dataModel.getCode() == 0) {
                    scrollView.setVisibility(View.VISIBLE);
                    saleData = dataModel.getData();
                    // Appending "" turns the numeric order id into text, so 123 becomes "123".
                    orderId = saleData.getAforder().getOrderId() + "";
                    // Status values 0 to 3 each map to one of four labels. Any other value leaves
                    // the status label empty.
                    int status = saleData.getAforder().getOrder_Status();
                    String statusStr = "";
                    if (status == 0) {
                        statusStr = "进行中";
                    } else if (status == 1) {
                        statusStr = "已完成";
                    } else if (status == 2) {
                        statusStr = "已拒绝";
                    } else if (status == 3) {
                        statusStr = "客户撤销";
                    }
                    saleStatusView.setText(statusStr);
                    orderNumberView.setText(saleData.getOrderno());
                    afterSaleNoView.setText(saleData.getAforder().getOrderSn());
                    statusView.setText(saleData.getShop_status());
                    // The shop discount comes from the coupon price and the platform discount from
                    // its own field. Each row is shown only when its value is above zero, so 0
                    // hides it and 5 shows " ¥ " plus the formatted 5.
                    double shopDiscount = saleData.getAforder().getCouponPrice();
                    double platformDiscount = saleData.getAforder().getPlatFormDiscountAmount();
                    if (platformDiscount > 0) {
                        platformDiscountLayout.setVisibility(View.VISIBLE);
                        platformDiscountView.setText(" ¥ " + CommonUtils2.formatPrice(platformDiscount));
                    } else {
                        platformDiscountLayout.setVisibility(View.GONE);
                    }

                    if (shopDiscount > 0) {
                        shopDiscountLayout.setVisibility(View.VISIBLE);
                        shopDiscountView.setText(" ¥ " + CommonUtils2.formatPrice(shopDiscount));
                    } else {
                        shopDiscountLayout.setVisibility(View.GONE);
                    }

                    // Types 1, 2 and 3 label the request as refund, exchange or return, and show
                    // the amount row. Any other type leaves the type label, the price and the
                    // amount row as they were.
                    int type = saleData.getAforder().getAfterSaleType();
                    // The amount is appended directly, without CommonUtils2.formatPrice as the
                    // discount rows use. Its text therefore follows the value's own string form.
                    amountText = " ¥ " + saleData.getAforder().getAmount();
                    if (type == 1) {
                        saleTypeView.setText("退款单");
                        amountLayout.setVisibility(View.VISIBLE);
                        priceView.setText(amountText);
                    } else if (type == 2) {
                        saleTypeView.setText("换货单");
                        amountLayout.setVisibility(View.VISIBLE);
                        priceView.setText(amountText);
                    } else if (type == 3) {
                        saleTypeView.setText("退货单");
                        amountLayout.setVisibility(View.VISIBLE);
                        priceView.setText(amountText);
                    }
                    // The product thumbnail is loaded from a fixed image host prefix plus pic_url,
                    // at the 300 size.
                    ImageLoader.loadThumbnailImage(SaleDetailsActivity.this, productImageView, "https://images.store.example/",
                            saleData.getPic_url(), ImageLoader.SIZE_300);
                    titleView.setText(saleData.getProductname());
                    attrView.setText(saleData.getAttr());
                    reasonView.setText(saleData.getAforder().getReasons());
                    remarkView.setText(saleData.getAforder().getRemark());
                    String updateTime = saleData.getAforder().getUpdateTime();
                    // Replaces every 'T' with two spaces, so a value of the form
                    // "yyyy-MM-ddTHH:mm:ss" shows as "yyyy-MM-dd  HH:mm:ss".
                    updateTime = updateTime.replaceAll("T", "  ");
                    updateTimeView.setText(updateTime);
                    addTimeView.setText(saleData.getOrderaddtime());
                    createTimeView.setText(saleData.getPaytime());
                    // The cancel time row gets the same update time, but without the 'T'
                    // replacement.
                    cancelTimeView.setText(saleData.getAforder().getUpdateTime());
                    receiveTimeView.setText(saleData.getShippingtime());
                    List<SaleDetailDataModel.DataBean.PicListBean> picBeans = saleData.getPic_list();
                    int currentStep = saleData.getAforder().getCurrentStep();
                    // Panel table for status 0: (type 1, step 2) shows the refund panel; (2, 2)
                    // the exchange panel; (2, 4) step3Layout; (3, 2) step4Layout; (3, 4) the shop
                    // refund panel. Type 2 or 3 at step 3, and every other case, hide all panels.
                    // Every branch sets all six panels, fillOrderNoLayout is hidden in each of
                    // them, and no panel keeps its state from an earlier load.
                    if (type == 1 && status == 0 && currentStep == 2) {
                        //退款单
                        exchangeLayout.setVisibility(View.GONE);
                        fillOrderNoLayout.setVisibility(View.GONE);
                        step3Layout.setVisibility(View.GONE);

                        refundLayout.setVisibility(View.VISIBLE);
                        step4Layout.setVisibility(View.GONE);
                        shopRefundLayout.setVisibility(View.GONE);
                    } else if (type == 2 && status == 0 && currentStep == 2) {
                        exchangeLayout.setVisibility(View.VISIBLE);
                        refundLayout.setVisibility(View.GONE);
                        step3Layout.setVisibility(View.GONE);
                        step4Layout.setVisibility(View.GONE);
                        fillOrderNoLayout.setVisibility(View.GONE);
                        shopRefundLayout.setVisibility(View.GONE);
                    } else if (type == 2 && status == 0 && currentStep == 4) {
                        step3Layout.setVisibility(View.VISIBLE);
                        exchangeLayout.setVisibility(View.GONE);
                        refundLayout.setVisibility(View.GONE);
                        fillOrderNoLayout.setVisibility(View.GONE);
                        step4Layout.setVisibility(View.GONE);
                        shopRefundLayout.setVisibility(View.GONE);
                    } else if (type == 3 && status == 0 && currentStep == 2) {
                        step3Layout.setVisibility(View.GONE);
                        step4Layout.setVisibility(View.VISIBLE);
                        exchangeLayout.setVisibility(View.GONE);
                        fillOrderNoLayout.setVisibility(View.GONE);
                        refundLayout.setVisibility(View.GONE);
                        shopRefundLayout.setVisibility(View.GONE);
                    } else if (type == 3 && status == 0 && currentStep == 4) {
                        step3Layout.setVisibility(View.GONE);
                        step4Layout.setVisibility(View.GONE);
                        exchangeLayout.setVisibility(View.GONE);
                        fillOrderNoLayout.setVisibility(View.GONE);
                        refundLayout.setVisibility(View.GONE);
                        shopRefundLayout.setVisibility(View.VISIBLE);
                    } else if ((type == 2 || type == 3) && status == 0 && currentStep == 3) {
                        step3Layout.setVisibility(View.GONE);
                        step4Layout.setVisibility(View.GONE);
                        fillOrderNoLayout.setVisibility(View.GONE);
                        exchangeLayout.setVisibility(View.GONE);
                        refundLayout.setVisibility(View.GONE);
                        shopRefundLayout.setVisibility(View.GONE);
                    } else {
                        step3Layout.setVisibility(View.GONE);
                        step4Layout.setVisibility(View.GONE);
                        fillOrderNoLayout.setVisibility(View.GONE);
                        exchangeLayout.setVisibility(View.GONE);
                        shopRefundLayout.setVisibility(View.GONE);
                        refundLayout.setVisibility(View.GONE);
                    }
                    // A null picture list leaves the previous pictures in place. A non-null list,
                    // even an empty one, replaces all three lists together, so the same index
                    // points at the same picture in each.
                    if (picBeans != null) {
                        picList.clear();
                        picUrls.clear();
                        localMediaList.clear();
                        picList.addAll(picBeans);
                        for (int i = 0; i < picBeans.size(); i++) {
                            String picUrl = picBeans.get(i).getPicBig();
                            picUrls.add("https://images.store.example/" + picUrl);
                            LocalMedia localMedia = new LocalMedia();
                            // The preview path is the big picture path passed through
                            // UrlUtils.toOssUrl, not the prefixed URL stored in picUrls.
                            picUrl = UrlUtils.toOssUrl(picUrl);
                            localMedia.setPath(picUrl);
                            localMediaList.add(localMedia);
                        }
                        // The lists were changed in place, so notifying the existing adapter is
                        // enough.
                        adapter.notifyDataSetChanged();
                    }
                    int newStatus = saleData.getNewstatus();
                    long currentTime = System.currentTimeMillis();
                    String endTimeStr = saleData.getEndtime();
                    long endTime = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endTimeStr);
                    // Milliseconds left until the end time. For example, an end time 90 000 ms
                    // after now starts the countdown at 90 000. Zero or a negative value stops it
                    // and shows all zeros.
                    long timeLong = endTime - currentTime;
                    List<SaleDetailDataModel.DataBean.LaberBean> labels = saleData.getLaber();
                    int step = saleData.getStep();
                    // Each type splits newStatus into an open range and a closed range. Type 1:
                    // 0–1 open, 2–4 closed. Type 2: 0–2 open, 3–5 closed. Type 3: 0–3 open, 4–6
                    // closed. Open shows "还剩" with the countdown and the step bar. Closed hides
                    // both and shows the formatted end time. A value outside both ranges leaves
                    // these views untouched.
                    if (type == 1) {
                        if (newStatus == 0 || newStatus == 1) {
                            countdownView.setVisibility(View.VISIBLE);
                            timeView.setVisibility(View.VISIBLE);
                            stepView.setVisibility(View.VISIBLE);
                            timeView.setText("还剩");
                            if (timeLong > 0) {
                                countdownView.start(timeLong);
                            } else {
                                countdownView.stop();
                                countdownView.allShowZero();
                            }

                            if (labels != null && labels.size() > 0) {
                                List<OrderStepBean> stepBeans = new ArrayList<>();
                                for (int i = 0; i < labels.size(); i++) {
                                    // Each server label becomes one step, and all steps share the
                                    // same three circle drawables.
                                    stepBeans.add(new OrderStepBean(labels.get(i).getLaber(), R.drawable.img_circle_sel, R.drawable.img_circle_nol, R.drawable.img_circle_stroke));
                                }
                                stepView.setSteps(stepBeans);
                                // The server's step is passed on plus one, so a step of 0 selects
                                // step 1 on the bar.
                                stepView.selectedStep(step + 1);
                            }
                        } else if (newStatus == 2 || newStatus == 3 || newStatus == 4) {
                            countdownView.setVisibility(View.GONE);
                            stepView.setVisibility(View.GONE);
                            timeView.setVisibility(View.VISIBLE);
                            // An empty end time shows empty text instead of formatting the parsed
                            // value. cancelLayout is only ever set visible here, never back to
                            // gone.
                            timeView.setText(TextUtils.isEmpty(endTimeStr) ? "" : DateUtil.formatMillis("yyyy年MM月dd日 HH:mm:ss", endTime));
                            cancelLayout.setVisibility(View.VISIBLE);
                            // For type 1, status 2 is titled completion, 3 cancellation and 4
                            // closing.
                            if (newStatus == 2) {
                                cancelTitleView.setText("完成时间:");
                            } else if (newStatus == 3) {
                                cancelTitleView.setText("取消时间:");
                            } else if (newStatus == 4) {
                                cancelTitleView.setText("关闭时间:");
                            }
                        }
                    } else if (type == 2) {
                        if (newStatus == 0 || newStatus == 1 || newStatus == 2) {
                            countdownView.setVisibility(View.VISIBLE);
                            timeView.setVisibility(View.VISIBLE);
                            stepView.setVisibility(View.VISIBLE);
                            timeView.setText("还剩");
                            if (timeLong > 0) {
                                countdownView.start(timeLong);
                            } else {
                                countdownView.stop();
                                countdownView.allShowZero();
                            }

                            if (labels != null && labels.size() > 0) {
                                List<OrderStepBean> stepBeans = new ArrayList<>();
                                for (int i = 0; i < labels.size(); i++) {
                                    stepBeans.add(new OrderStepBean(labels.get(i).getLaber(), R.drawable.img_circle_sel, R.drawable.img_circle_nol, R.drawable.img_circle_stroke));
                                }
                                stepView.setSteps(stepBeans);
                                stepView.selectedStep(step + 1);
                            }
                        } else if (newStatus == 3 || newStatus == 4 || newStatus == 5) {
                            countdownView.setVisibility(View.GONE);
                            stepView.setVisibility(View.GONE);
                            timeView.setVisibility(View.VISIBLE);
                            timeView.setText(TextUtils.isEmpty(endTimeStr) ? "" : DateUtil.formatMillis("yyyy年MM月dd日 HH:mm:ss", endTime));
                            // Exchange requests also show the receive row with the shipping time.
                            // Here 3 is completion, 4 closing and 5 cancellation; the 4 and 5
                            // meanings are swapped compared with refunds.
                            receiveLayout.setVisibility(View.VISIBLE);
                            cancelLayout.setVisibility(View.VISIBLE);
                            if (newStatus == 3) {
                                cancelTitleView.setText("完成时间:");
                            } else if (newStatus == 5) {
                                cancelTitleView.setText("取消时间:");
                            } else if (newStatus == 4) {
                                cancelTitleView.setText("关闭时间:");
                            }
                        }
                    } else if (type == 3) {
                        switch (newStatus) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                countdownView.setVisibility(View.VISIBLE);
                                timeView.setVisibility(View.VISIBLE);
                                stepView.setVisibility(View.VISIBLE);
                                timeView.setText("还剩");
                                if (timeLong > 0) {
                                    countdownView.start(timeLong);
                                } else {
                                    countdownView.stop();
                                    countdownView.allShowZero();
                                }

                                if (labels != null && labels.size() > 0) {
                                    List<OrderStepBean> stepBeans = new ArrayList<>();
                                    for (int i = 0; i < labels.size(); i++) {
                                        stepBeans.add(new OrderStepBean(labels.get(i).getLaber(), R.drawable.img_circle_sel, R.drawable.img_circle_nol, R.drawable.img_circle_stroke));
                                    }
                                    stepView.setSteps(stepBeans);
                                    stepView.selectedStep(step + 1);
                                }
                                break;
                            case 4:
                            case 5:
                            case 6:
                                countdownView.setVisibility(View.GONE);
                                stepView.setVisibility(View.GONE);
                                timeView.setVisibility(View.VISIBLE);
                                timeView.setText(TextUtils.isEmpty(endTimeStr) ? "" : DateUtil.formatMillis("yyyy年MM月dd日 HH:mm:ss", endTime));
                                // For returns, 4 is completion, 5 closing and 6 cancellation. The
                                // receive row is shown as for exchanges.
                                receiveLayout.setVisibility(View.VISIBLE);
                                cancelLayout.setVisibility(View.VISIBLE);
                                if (newStatus == 4) {
                                    cancelTitleView.setText("完成时间:");
                                } else if (newStatus == 6) {
                                    cancelTitleView.setText("取消时间:");
                                } else if (newStatus == 5) {
                                    cancelTitleView.setText("关闭时间:");
                                }
                                break;
                        }
                    }

                    String shopsteptitle = saleData.getShopsteptitle();
                    String shopstepcontent = saleData.getShopstepcontent();
                    express = saleData.getExpress();
                    // A null or empty shop step title or content shows empty text rather than
                    // leaving the previous value.
                    saleTitleView.setText(TextUtils.isEmpty(shopsteptitle) ? "" : shopsteptitle);
                    saleSubtitleView.setText(TextUtils.isEmpty(shopstepcontent) ? "" : shopstepcontent);
                    // Only exchange (2) and return (3) orders touch the logistics row; for a
                    // refund order the row stays hidden, as the layout starts it. express is also
                    // kept in a field so the logistics click can read it.
                    if (type == 2) {
                        if (express == null) {
                            logisticsLayout.setVisibility(View.GONE);
                        } else {
                            logisticsLayout.setVisibility(View.VISIBLE);
                            String content = express.getContent();
                            // A null or empty content shows the "暂无物流信息" placeholder after the
                            // prefix. The return branch below differs only in its prefix.
                            logisticsView.setText("换货物流:" + (TextUtils.isEmpty(content) ? "暂无物流信息" : content));
                        }
                    } else if (type == 3) {
                        if (express == null) {
                            logisticsLayout.setVisibility(View.GONE);
                        } else {
                            logisticsLayout.setVisibility(View.VISIBLE);
                            String content = express.getContent();
                            logisticsView.setText("退货物流:" + (TextUtils.isEmpty(content) ? "暂无物流信息" : content));
                        }
                    }
                } else {
                    // On a failure code the content stays as it was, so on the first load it stays
                    // hidden.
                    ToastUtil2.showToast(dataModel.getErrmsg());
                }
                // Ends the pull-to-refresh animation after either outcome.
                refreshLayout.finishRefresh();

            }
        });
    }

    /**
     * Opens the full-screen preview of every picture, starting at the first. DoubleUtils ignores a
     * second tap that comes too soon. The list goes through the intent as Serializable, with the
     * preview buttons hidden and a custom enter animation.
     */
    private void openPicturePreview() {
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(SaleDetailsActivity.this, PicturePreviewActivity.class);
            intent.putExtra("previewSelectList", (Serializable) localMediaList);
            intent.putExtra("position", 0);
            intent.putExtra("isShowButton", false);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches all clicks by view id. Reject actions open SaleReturnActivity with type 1
        // (rel_jujue), 3 (rel_shop_jujue) or 2 (the exchange and return rejects). Approvals either
        // open a follow-up screen or confirm through a dialog and post.
        switch (view.getId()) {
            case R.id.rel_jujue:
                //拒绝
                Intent jujueIntent = new Intent(this, SaleReturnActivity.class);
                jujueIntent.putExtra("aid", afterSaleId);
                jujueIntent.putExtra("type", 1);
                startActivity(jujueIntent);
                break;
            //换货商家确认
            case R.id.rel_tongyi_huanhuo:
                startExchange();
                break;
            case R.id.rel_jindu:
                Intent planIntent = new Intent(this, SalePlanActivity.class);
                planIntent.putExtra("afid", afterSaleId);
                startActivity(planIntent);
                break;
            case R.id.rel_tongyi:
                showRefundConfirmDialog();
                break;
            case R.id.rel_dadianhua:
                // Only an exactly empty string stops the call. The number comes from saleData,
                // which the first successful load sets.
                String phone = saleData.getSeller_tel();
                if ("".equals(phone)) {
                    return;
                }
                // callPhone runs only after the permission is granted, and R.string.dianhua is
                // passed along with the request. ACTION_DIAL opens the dialer with the number
                // filled in and does not place the call.
                requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        callPhone(phone);
                    }
                }, R.string.dianhua, Manifest.permission.READ_PHONE_STATE);
                break;
            case R.id.rel_kefu:
                // Opens a chat with the buyer using the buyer fields from saleData. The user id is
                // turned into a string and the chat type is "1".
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("shopid", saleData.getBuyer_shopid());
                intent.putExtra("toUserId", saleData.getBuyer_userid() + "");
                intent.putExtra("type", "1");
                intent.putExtra("name", saleData.getBuyer_nickname());
                intent.putExtra("head_img", saleData.getBuyer_headurl());
                intent.putExtra("shopNo", saleData.getBuyer_shopno());
                intent.putExtra("shopName", saleData.getBuyer_shopname());
                startActivity(intent);
                break;
            //退款商家确认
            case R.id.rel_shop_tongyi:
                showAgreeRefundDialog();
                break;
            case R.id.lin3_item_2:
                // Asks whether to turn the exchange into a refund. On OK it sends the same
                // agreeRefund request as the shop's refund approval.
                showExchangeOrRefundDialog();
                break;
            case R.id.rel_shop_jujue:
                //拒绝
                Intent shopJujueIntent = new Intent(this, SaleReturnActivity.class);
                shopJujueIntent.putExtra("aid", afterSaleId);
                shopJujueIntent.putExtra("type", 3);
                startActivity(shopJujueIntent);
                break;
            case R.id.rel_jujue_huanhuo:
            case R.id.lin3_item_3:
            case R.id.lin_4_item_2:
                //拒绝
                Intent jujueIntent2 = new Intent(this, SaleReturnActivity.class);
                jujueIntent2.putExtra("aid", afterSaleId);
                jujueIntent2.putExtra("type", 2);
                startActivity(jujueIntent2);
                break;
            case R.id.lin_4_item_1:
                // Opens SaleTuiHuoActivity in mode 0; startExchange opens the same screen in mode
                // 1.
                startActivity(SaleTuiHuoActivity.createIntent(this, afterSaleId, 0));
                break;
            case R.id.lin_tianxiedanhao:
            case R.id.lin3_item_1:
                // The tracking-number row and lin3_item_1 both open BackoutSaleActivity with the
                // request id, the order id and type 3.
                Intent intentTong = new Intent(this, BackoutSaleActivity.class);
                intentTong.putExtra("aid", afterSaleId);
                intentTong.putExtra("orderId", orderId);
                intentTong.putExtra("type", 3);
                startActivity(intentTong);
                break;
            case R.id.ly_logist:
                // express can be null when the response carried no logistics.
                if (express == null) {
                    return;
                }
                Intent logistIntent = new Intent(this, LogisticsActivity.class);
                // The order id is sent as "0", so the logistics screen works from the shipping
                // code, carrier name and tracking number given here.
                logistIntent.putExtra("orderid", "0");
                logistIntent.putExtra("shipping", express.getShipping());
                logistIntent.putExtra("wuliu", express.getShipping_name());
                logistIntent.putExtra("tracknum", express.getTracknum());
                logistIntent.putExtra("isShowRecomment", false);
                startActivity(logistIntent);
                break;
        }
    }

    /**
     * Confirms switching an exchange to a refund and shows amountText as the price. OK starts
     * agreeRefund, then dismisses the dialog at once, before the request answers.
     */
    private void showExchangeOrRefundDialog() {
        SaleDialog dialog = new SaleDialog(this);
        dialog.setTitle("是否换货改退款？").setPrice(amountText).setCancelText("取消").setOkText("确定").setListener(new SaleDialog.DialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onOk() {
                agreeRefund();
                dialog.dismiss();
            }
        });
        dialog.build().show();
    }

    /**
     * Posts the plain refund approval used by rel_tongyi. It sends an empty reason and remark,
     * refund type "1", an empty JSON picture array and the current user id.
     */
    private void submitRefund() {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.agreeRefundUrl)
                .addParams("reason", "")//原因
                .addParams("remark", "")//备注
                .addParams("refundtype", "1")//退款方式
                .addParams("aid", afterSaleId)
                .addParams("pic", "[]")
                .addParams("userid", UserPrefs.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                try {
                    JSONObject responseObj = new JSONObject(response);
                    int code = responseObj.getInt("code");
                    // Code 0 shows a success toast and finishes this screen. Any other code shows
                    // a failure toast and keeps the screen open. A body that is not JSON or has no
                    // code is only printed to the log.
                    if (code == 0) {
                        ContextToast.showToast(SaleDetailsActivity.this, "提交成功");
                        SaleDetailsActivity.this.finish();
                    } else {
                        ContextToast.showToast(SaleDetailsActivity.this, "提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The platform confirmation for rel_tongyi. The positive button calls submitRefund and the
     * negative button only closes the dialog.
     */
    private void showRefundConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定同意退款吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitRefund();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Same flow as showExchangeOrRefundDialog with a different title. It is used for the shop's
     * refund approval.
     */
    private void showAgreeRefundDialog() {
        SaleDialog dialog = new SaleDialog(this);
        dialog.setTitle("同意退款确认").setPrice(amountText).setCancelText("取消").setOkText("确定").setListener(new SaleDialog.DialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onOk() {
                agreeRefund();
                dialog.dismiss();
            }
        });
        dialog.build().show();
    }

    /**
     * Posts to the return-agree endpoint with the shop id as text, the request id, refund "1" and
     * the user id. Both SaleDialog confirmations use it, and it handles the response the same way
     * submitRefund does.
     */
    private void agreeRefund() {
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.agreeReturnUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("aid", afterSaleId)
                .addParams("refund", "1")
                .addParams("userid", UserPrefs.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                try {
                    JSONObject responseObj = new JSONObject(response);
                    int code = responseObj.getInt("code");
                    if (code == 0) {
                        ContextToast.showToast(SaleDetailsActivity.this, "提交成功");
                        SaleDetailsActivity.this.finish();
                    } else {
                        ContextToast.showToast(SaleDetailsActivity.this, "提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startExchange() {
        // Mode 1 of SaleTuiHuoActivity; lin_4_item_1 opens the same screen in mode 0.
        startActivity(SaleTuiHuoActivity.createIntent(this, afterSaleId, 1));
    }

    /**
     * 点击拨号
     *
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        // ACTION_DIAL needs no call permission; it hands the number to the dialer.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the onResume that follows read "afid" from the new
        // intent. A null intent keeps the old one.
        if (intent != null) {
            setIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The id is read again and the data reloaded on every resume. Coming back from the reject,
        // return, backout or chat screens therefore shows fresh data.
        afterSaleId = getIntent().getStringExtra("afid");
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_details;
    }

    @Override
    protected String getTopBarTitle() {
        return "退款与售后";
    }

    @Override
    protected int getTopBarBackground() {
        // The white background color comes from the picture library's resources.
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton() {
        // Turns on the top bar's more button. Its clicks reach onMoreClick, which shows the
        // feedback popup.
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
}
