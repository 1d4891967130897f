/*
 * Shows one buyer-side after-sale record (refund, exchange or return) and lets the buyer act on
 * it. onResume reads the "afid" extra into saleId and calls initData, which posts it and parses
 * the JSON reply into SaleDetailDataModel. It then fills two sets of views: a header view hosted
 * inside the picture grid's adapter, and views that belong to the activity itself. The parsed
 * record is kept in saleDetail and express, and the onClick handlers read them to start chat, the
 * dialer, progress, cancel, ship-back and logistics screens. initViews must bind every view before
 * the first response arrives, and saleDetail stays null until a successful load.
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
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.adapter.SaleDetailsAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddSaleResslistModel;
import com.cn.nordenor.bean.OrderStepBean;
import com.cn.nordenor.bean.SaleDetailDataModel;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.FeedbackPopup;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ContextToast;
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
 * One activity serves as the click listener for every clickable view, and onClick tells them apart
 * by view id.
 */
public class USerSaleDetailsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Logistics block of the last successful response, or null when the server sent none; the
     * ly_logist click handler returns early while it is null.
     */
    private SaleDetailDataModel.DataBean.Express express;
    private TextView logistView;

    /**
     * Starts out GONE in initViews and is made visible only by a response whose code is 0, so an
     * error reply leaves the page blank.
     */
    private View scrollLayout;
    private FeedbackPopup feedbackPopup;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SaleDetailsAdapter saleDetailsAdapter;

    private TextView statusView;
    private ImageView productImage;
    private TextView titleView;
    private TextView attrView;
    private TextView saleTypeView;
    private TextView orderNoView;
    private TextView afterSaleNoView;
    private TextView afterSaleTypeView;
    private TextView amountView;
    private TextView reasonView;
    private TextView remarkView;
    private TextView timeView;
    private TextView saleTypeLabel;
    /**
     * Empty until onResume copies the "afid" extra into it. It is sent as "afid" to the detail
     * request and as "aid" to the cancel request, and it is forwarded to the progress and
     * ship-back screens.
     */
    private String saleId = "";
    /**
     * The same list instance is handed to SaleDetailsAdapter, so initData clears and refills it in
     * place before notifyDataSetChanged; assigning a new list here would cut the adapter off from
     * later data.
     */
    private List<SaleDetailDataModel.DataBean.PicListBean> picList = new ArrayList<>();
    /**
     * Built alongside picList with one prefixed big-picture path per entry, and cleared on each
     * reload that carries a picture list.
     */
    private List<String> picUrls = new ArrayList<>();
    private LinearLayout amountLayout;
    private TextView logistMsgView;
    private TextView cancelView;

    private LinearLayout returnAddressLayout;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView addressRemarkView;

    private SaleStepView stepView;
    private TextView countdownLabel;
    private CountdownView countdownView;

    private TextView saleTitleView;
    private TextView saleSubtitleView;
    /**
     * Null until the first successful response. onClick reads it directly for the chat, phone and
     * ship-back ids.
     */
    private SaleDetailDataModel.DataBean saleDetail;
    private LinearLayout shopDiscountLayout;
    private LinearLayout platformDiscountLayout;
    private TextView shopDiscountView;
    private TextView platformDiscountView;

    /**
     * One LocalMedia per picture, with its path taken from UrlUtils.toOssUrl. The whole list is
     * passed to the preview screen.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private TextView addTimeView;
    private TextView createTimeView;

    private View cancelLayout;
    private TextView cancelTimeView;
    private TextView cancelTitleView;

    private View receiveLayout;
    private TextView receiveTimeView;

    /**
     * Stays empty until a response carries a return address; the copy button puts this text on the
     * clipboard.
     */
    private String returnAddressValue = "";

    private View logistLayout;

    /**
     * Loads the after-sale record for saleId and renders it. Each call rebuilds the picture lists
     * and resets most text fields, but a view that is only ever made visible in one branch keeps
     * that state on later loads.
     */
    private void initData() {
        // Without an id, no request is sent and only a toast is shown.
        if (TextUtils.isEmpty(saleId)) {
            ToastUtil2.showToast("数据异常");
            return;
        }
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiEndpoints.afterSaleOrderDetailUrl)
                .addParams("afid", saleId)
                .build()
                .execute(new StringCallback() {
                    // On a network failure this stops the pull-to-refresh animation and the dialog
                    // so the user can pull again. No message is shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.finishRefresh();
                        loadingDialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("订单售后详情", "response:" + response);
                        loadingDialog.dismiss();
                        SaleDetailDataModel saleDetailDataModel = JSON.parseObject(response, SaleDetailDataModel.class);
                        // A code of 0 means success. Any other code skips all rendering and shows
                        // the server's errmsg instead.
                        if (saleDetailDataModel.getCode() == 0) {
                            scrollLayout.setVisibility(View.VISIBLE);
                            saleDetail = saleDetailDataModel.getData();
                            // Order status 0 to 3 maps to a label for saleTypeView; any other
                            // value leaves the label empty.
                            int status = saleDetail.getAforder().getOrder_Status();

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

                            ImageLoader.loadThumbnailImage(USerSaleDetailsActivity.this, productImage, "https://images.example/", saleDetail.getPic_url(), ImageLoader.SIZE_300);
                            titleView.setText(saleDetail.getProductname());//商品名称
                            attrView.setText(saleDetail.getAttr());
                            saleTypeView.setText(statusStr);
                            statusView.setText(saleDetail.getAforder().getStatus());
                            orderNoView.setText(saleDetail.getOrderno());
                            afterSaleNoView.setText(saleDetail.getAforder().getOrderSn());
                            // Each discount row is shown only when its amount is above zero. The
                            // platform amount goes through CommonUtils2.formatPrice, while the
                            // shop amount is appended in the double's own string form.
                            double shopDiscount = saleDetail.getAforder().getCouponPrice();//商家优惠
                            double platformDiscount = saleDetail.getAforder().getPlatFormDiscountAmount();
                            if (platformDiscount > 0) {
                                platformDiscountLayout.setVisibility(View.VISIBLE);
                                platformDiscountView.setText(" ¥ " + CommonUtils2.formatPrice(platformDiscount));
                            } else {
                                platformDiscountLayout.setVisibility(View.GONE);
                            }
                            if (shopDiscount > 0) {
                                shopDiscountLayout.setVisibility(View.VISIBLE);
                                shopDiscountView.setText(" ¥ " + shopDiscount);
                            } else {
                                shopDiscountLayout.setVisibility(View.GONE);
                            }
                            // Type 1 is refund, 2 exchange and 3 return. Exchange hides the amount
                            // row, the other two show it, and a type outside 1 to 3 leaves these
                            // views unchanged.
                            int afterSaleType = saleDetail.getAforder().getAfterSaleType();
                            if (afterSaleType == 1) {
                                afterSaleTypeView.setText("退款单");
                                amountLayout.setVisibility(View.VISIBLE);
                                amountView.setText(" ¥ " + saleDetail.getAforder().getAmount());
                                saleTypeLabel.setText("退款编号:");
                            } else if (afterSaleType == 2) {
                                afterSaleTypeView.setText("换货单");
                                amountLayout.setVisibility(View.GONE);
                                saleTypeLabel.setText("换货编号:");
                            } else if (afterSaleType == 3) {
                                afterSaleTypeView.setText("退货单");
                                amountLayout.setVisibility(View.VISIBLE);
                                amountView.setText(" ¥ " + saleDetail.getAforder().getAmount());
                                saleTypeLabel.setText("退货编号:");
                            }
                            reasonView.setText(saleDetail.getAforder().getReasons());//售后理由
                            remarkView.setText(saleDetail.getAforder().getRemark());//售后说明
                            // Turns the "T" between the date and time parts into two spaces for
                            // display. cancelTimeView below gets the raw value, T included.
                            String time = saleDetail.getAforder().getUpdateTime().replaceAll("T", "  ");
                            timeView.setText(time);
                            addTimeView.setText(saleDetail.getOrderaddtime());
                            createTimeView.setText(saleDetail.getPaytime());
                            cancelTimeView.setText(saleDetail.getAforder().getUpdateTime());
                            receiveTimeView.setText(saleDetail.getShippingtime());


                            List<SaleDetailDataModel.DataBean.PicListBean> picListBeanList = saleDetail.getPic_list();
                            // currentStep, together with type and status, decides both the cancel
                            // button and the ship-back entry.
                            int currentStep = saleDetail.getAforder().getCurrentStep();
                            // Cancel is offered only while status is 0. Exchange and return allow
                            // it below step 4, refund below step 3; for example, a return at step
                            // 3 shows the button but a refund at step 3 hides it.
                            if ((afterSaleType == 3 || afterSaleType == 2)
                                    && status == 0
                                    && currentStep < 4) {
                                cancelView.setVisibility(View.VISIBLE);
                            } else if (afterSaleType == 1
                                    && status == 0
                                    && currentStep < 3) {
                                cancelView.setVisibility(View.VISIBLE);
                            } else {
                                cancelView.setVisibility(View.GONE);
                            }

                            //售后类型 1退款 2换货 3退货
                            if ((afterSaleType == 3 || afterSaleType == 2)
                                    && status == 0
                                    && currentStep == 3) {
                                // The ship-back entry appears only for an exchange or return that
                                // is in progress and sitting exactly at step 3.
                                logistMsgView.setVisibility(View.VISIBLE);
                            } else {
                                logistMsgView.setVisibility(View.GONE);
                            }
                            // All three picture lists are cleared before they are refilled, so
                            // repeated refreshes do not pile up duplicates. A null list leaves the
                            // previous pictures in place.
                            if (picListBeanList != null) {
                                picList.clear();
                                picUrls.clear();
                                localMediaList.clear();
                                picList.addAll(picListBeanList);
                                for (int i = 0; i < picListBeanList.size(); i++) {
                                    String pic = picListBeanList.get(i).getPicBig();
                                    picUrls.add("https://images.example/" + pic);

                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setPath(UrlUtils.toOssUrl(pic));
                                    localMediaList.add(localMedia);
                                }
                                saleDetailsAdapter.notifyDataSetChanged();
                            }
                            // The return-address block is only ever made visible here, never
                            // hidden. returnAddressValue joins consignee, phone and area plus
                            // address into one string for copying.
                            AddSaleResslistModel.DataBean address = saleDetail.getAddress();
                            if (address != null) {
                                returnAddressLayout.setVisibility(View.VISIBLE);
                                nameView.setText(address.getConsignee());
                                phoneView.setText(address.getTel());
                                addressView.setText(address.getAreaname() + address.getAddress());
                                addressRemarkView.setText(address.getRemark());
                                returnAddressValue = "收货人：" + address.getConsignee() + "  " + address.getTel() + "退货地址：" + address.getAreaname() + address.getAddress();
                            }

                            // newStatus picks between the countdown and step bar on one side and
                            // the finished-state layout on the other, and its ranges differ by
                            // after-sale type.
                            int newStatus = saleDetail.getNewstatus();
                            long currentTimeMis = System.currentTimeMillis();
                            String endTime = saleDetail.getEndtime();
                            long endTimeMis = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endTime);
                            // Remaining time is the parsed endtime minus now. If endtime is 90 000
                            // ms ahead, the countdown starts at 90 000 ms; if it is already past,
                            // the view is stopped and shows zeros.
                            long surplusTimeMis = endTimeMis - currentTimeMis;
                            // Each server step label becomes an OrderStepBean with the same three
                            // circle drawables. selectedStep receives one more than the server's
                            // step value.
                            List<SaleDetailDataModel.DataBean.LaberBean> stepList = saleDetail.getLaber();
                            int loc = saleDetail.getStep();
                            // For a refund, newStatus 0 and 1 are active. 2 is completed, 3
                            // cancelled and 4 closed, and the time row title follows that order.
                            // Values outside 0 to 4 change none of these views.
                            if (afterSaleType == 1) {
                                switch (newStatus) {
                                    case 0:
                                    case 1:
                                        countdownView.setVisibility(View.VISIBLE);
                                        countdownLabel.setVisibility(View.VISIBLE);
                                        stepView.setVisibility(View.VISIBLE);
                                        countdownLabel.setText("还剩");
                                        if (surplusTimeMis > 0) {
                                            countdownView.start(surplusTimeMis);
                                        } else {
                                            countdownView.stop();
                                            countdownView.allShowZero();
                                        }
                                        if (stepList != null && stepList.size() > 0) {
                                            List<OrderStepBean> stepBeanList = new ArrayList<>();
                                            for (int i = 0; i < stepList.size(); i++) {
                                                stepBeanList.add(new OrderStepBean(stepList.get(i).getLaber(),
                                                        R.drawable.img_circle_sel,
                                                        R.drawable.img_circle_nol,
                                                        R.drawable.img_circle_stroke));
                                            }
                                            stepView.setSteps(stepBeanList);
                                            stepView.selectedStep(loc + 1);
                                        }
                                        break;
                                    case 2:
                                    case 3:
                                    case 4:
                                        countdownView.setVisibility(View.GONE);
                                        stepView.setVisibility(View.GONE);
                                        countdownLabel.setVisibility(View.VISIBLE);
                                        // In a finished state the countdown label shows endtime as
                                        // a full date-time, or an empty string when endtime is
                                        // empty.
                                        countdownLabel.setText(TextUtils.isEmpty(endTime) ? "" : DateUtil.formatMillis("yyyy年MM月dd日 HH:mm:ss", endTimeMis));
                                        cancelLayout.setVisibility(View.VISIBLE);
                                        if (newStatus == 2) {
                                            cancelTitleView.setText("完成时间:");
                                        } else if (newStatus == 3) {
                                            cancelTitleView.setText("取消时间:");
                                        } else if (newStatus == 4) {
                                            cancelTitleView.setText("关闭时间:");
                                        }
                                        break;
                                }
                            } else
                            if (afterSaleType == 2) {
                                switch (newStatus) {
                                    case 0:
                                    case 1:
                                    case 2:
                                        countdownView.setVisibility(View.VISIBLE);
                                        countdownLabel.setVisibility(View.VISIBLE);
                                        stepView.setVisibility(View.VISIBLE);
                                        countdownLabel.setText("还剩");
                                        if (surplusTimeMis > 0) {
                                            countdownView.start(surplusTimeMis);
                                        } else {
                                            countdownView.stop();
                                            countdownView.allShowZero();
                                        }
                                        if (stepList != null && stepList.size() > 0) {
                                            List<OrderStepBean> stepBeanList = new ArrayList<>();
                                            for (int i = 0; i < stepList.size(); i++) {
                                                stepBeanList.add(new OrderStepBean(stepList.get(i).getLaber(),
                                                        R.drawable.img_circle_sel,
                                                        R.drawable.img_circle_nol,
                                                        R.drawable.img_circle_stroke));
                                            }
                                            stepView.setSteps(stepBeanList);
                                            stepView.selectedStep(loc + 1);
                                        }
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                        countdownView.setVisibility(View.GONE);
                                        stepView.setVisibility(View.GONE);
                                        countdownLabel.setVisibility(View.VISIBLE);
                                        countdownLabel.setText(TextUtils.isEmpty(endTime) ? "" : DateUtil.formatMillis("yyyy年MM月dd日 HH:mm:ss", endTimeMis));
                                        receiveLayout.setVisibility(View.VISIBLE);
                                        cancelLayout.setVisibility(View.VISIBLE);
                                        if (newStatus == 3) {
                                            cancelTitleView.setText("完成时间:");
                                        } else if (newStatus == 5) {
                                            cancelTitleView.setText("取消时间:");
                                        } else if (newStatus == 4) {
                                            cancelTitleView.setText("关闭时间:");
                                        }
                                        break;
                                }
                            } else
                            if (afterSaleType == 3) {
                                switch (newStatus) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                        countdownView.setVisibility(View.VISIBLE);
                                        countdownLabel.setVisibility(View.VISIBLE);
                                        stepView.setVisibility(View.VISIBLE);
                                        countdownLabel.setText("还剩");
                                        if (surplusTimeMis > 0) {
                                            countdownView.start(surplusTimeMis);
                                        } else {
                                            countdownView.stop();
                                            countdownView.allShowZero();
                                        }
                                        if (stepList != null && stepList.size() > 0) {
                                            List<OrderStepBean> stepBeanList = new ArrayList<>();
                                            for (int i = 0; i < stepList.size(); i++) {
                                                stepBeanList.add(new OrderStepBean(stepList.get(i).getLaber(),
                                                        R.drawable.img_circle_sel,
                                                        R.drawable.img_circle_nol,
                                                        R.drawable.img_circle_stroke));
                                            }
                                            stepView.setSteps(stepBeanList);
                                            stepView.selectedStep(loc + 1);
                                        }
                                        break;

                                    case 4:
                                    case 5:
                                    case 6:
                                        countdownView.setVisibility(View.GONE);
                                        stepView.setVisibility(View.GONE);
                                        countdownLabel.setVisibility(View.VISIBLE);
                                        countdownLabel.setText(TextUtils.isEmpty(endTime) ? "" : DateUtil.formatMillis("yyyy年MM月dd日 HH:mm:ss", endTimeMis));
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

                            // Empty step title or content is shown as an empty string. express is
                            // stored in the field so the logistics click handler can use it.
                            String saleTitle = saleDetail.getSteptitle();
                            String saleSubtitle = saleDetail.getStepcontent();
                            express = saleDetail.getExpress();
                            saleTitleView.setText(TextUtils.isEmpty(saleTitle) ? "" : saleTitle);
                            saleSubtitleView.setText(TextUtils.isEmpty(saleSubtitle) ? "" : saleSubtitle);
                            // The logistics row is handled only for exchange and return, with a
                            // type-specific prefix. The text falls back to a "no logistics info"
                            // label when content is empty, and a refund leaves the row as it was.
                            if (afterSaleType == 2) {
                                if (express == null) {
                                    logistLayout.setVisibility(View.GONE);
                                } else {
                                    logistLayout.setVisibility(View.VISIBLE);
                                    logistView.setText("换货物流:" + (!TextUtils.isEmpty(express.getContent()) ? express.getContent() : "暂无物流信息"));
                                }
                            } else if (afterSaleType == 3) {
                                if (express == null) {
                                    logistLayout.setVisibility(View.GONE);
                                } else {
                                    logistLayout.setVisibility(View.VISIBLE);
                                    logistView.setText("退货物流:" + (!TextUtils.isEmpty(express.getContent()) ? express.getContent() : "暂无物流信息"));
                                }
                            }

                        } else {
                            // Failure path: the server message is shown and none of the views are
                            // changed.
                            String msg = saleDetailDataModel.getErrmsg();
                            ContextToast.showToast(USerSaleDetailsActivity.this, msg);
                        }


                        // Runs after both the success and error-code branches, so a
                        // pull-to-refresh always finishes once a reply is handled.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Asks for confirmation before withdrawing the application. Only the positive button calls
     * cancelApplication, and both buttons close the dialog.
     */
    private void showCancelConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤销申请吗？");
        // 设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelApplication();
                dialog.dismiss();
            }
        });
        // 设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Binds every view and sets up the refresh layout and the picture grid. Most detail fields are
     * found in an inflated header view that is added to the adapter, while the address, step bar,
     * countdown and title views come from the activity layout. It must run before any initData
     * response is handled.
     */
    private void initViews() {
        scrollLayout = findViewById(R.id.ly_scroll);
        scrollLayout.setVisibility(View.GONE);

        findViewById(R.id.rel_kefu).setOnClickListener(this);
        findViewById(R.id.rel_dadianhua).setOnClickListener(this);
        statusView = findViewById(R.id.tvStatus);

        // Pull-to-refresh simply calls initData again. Loading more is enabled but auto-load is
        // off, and no load-more listener is set here.
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnablePureScrollMode(false);
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableHeaderTranslationContent(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColor(getResources().getColor(R.color.black_666666))
                .setEnableLastTime(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        // The header is inflated with no parent and then attached through addHeaderView, so its
        // views scroll with the picture grid.
        View view = LayoutInflater.from(USerSaleDetailsActivity.this).inflate(R.layout.layout_sale_top_recy_user, null);

        logistMsgView = findViewById(R.id.ly_logist_msg);
        logistMsgView.setOnClickListener(this);

        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        // From here on, lookups go through the header view, because these ids live in the header
        // layout and not in the activity layout.
        productImage = view.findViewById(R.id.img_producturl);
        shopDiscountLayout = view.findViewById(R.id.lin_shanujiayouhui);
        shopDiscountView = view.findViewById(R.id.tvshangjiayouhui);
        platformDiscountView = view.findViewById(R.id.tvpingtaiyouhui);
        platformDiscountLayout = view.findViewById(R.id.lin_pingtaiyouhui);
        titleView = view.findViewById(R.id.tvTitle);
        attrView = view.findViewById(R.id.tvAttr);
        saleTypeView = view.findViewById(R.id.tvSaleType);
        orderNoView = view.findViewById(R.id.tvBianHao);

        afterSaleNoView = view.findViewById(R.id.tvShouhou);
        afterSaleTypeView = view.findViewById(R.id.tvLeixing);
        amountView = view.findViewById(R.id.tvPrice);
        amountLayout = view.findViewById(R.id.lin_jine);
        reasonView = view.findViewById(R.id.tvLiyou);
        remarkView = view.findViewById(R.id.tvShuoming);
        timeView = view.findViewById(R.id.time);

        addTimeView = view.findViewById(R.id.tv_add_time);
        createTimeView = view.findViewById(R.id.tv_creat_time);
        cancelLayout = view.findViewById(R.id.ly_cancel);
        cancelTitleView = view.findViewById(R.id.tv_cancel_title);
        cancelTimeView = view.findViewById(R.id.tv_cancel_time);
        receiveLayout = view.findViewById(R.id.ly_receive);
        receiveTimeView = view.findViewById(R.id.tv_receive_time);

        saleTypeLabel = view.findViewById(R.id.tv_sale_type);

        // The picture grid uses four columns, and its adapter is built over picList itself.
        recyclerView = findViewById(R.id.mRecyclerView);
        view.findViewById(R.id.rel_jindu).setOnClickListener(this);

        //列表相关
        //第二个参数表示显示的列数，如果是横向滚动的话，表示显示的行数
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        //实例化Adpter
        saleDetailsAdapter = new SaleDetailsAdapter(R.layout.layout_sale_details_recy_item, picList, this);
        // With a header present, adapter positions are shifted by one relative to picList, but the
        // click handler below does not use the position.
        saleDetailsAdapter.addHeaderView(view);

        // A click on any item child opens the preview starting at the first picture, whatever
        // position was tapped.
        saleDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                previewPictures();
            }
        });

        //为recycle添加适配器来显示
        recyclerView.setAdapter(saleDetailsAdapter);

        // These views are looked up in the activity layout, not in the header.
        returnAddressLayout = findViewById(R.id.ly_return_address);
        nameView = findViewById(R.id.tvName);
        phoneView = findViewById(R.id.tvPhone);
        addressView = findViewById(R.id.tvAddress);
        addressRemarkView = findViewById(R.id.tvRemark);
        findViewById(R.id.tvCopy).setOnClickListener(this);
        stepView = findViewById(R.id.step_view);
        countdownLabel = findViewById(R.id.tv_time);
        countdownView = findViewById(R.id.ct_time);

        // The feedback popup is anchored to ly_parent and opened from the top bar's more button
        // through onMoreClick.
        feedbackPopup = new FeedbackPopup(this, findViewById(R.id.ly_parent), 1);

        saleTitleView = findViewById(R.id.tv_sale_title);
        saleSubtitleView = findViewById(R.id.tv_sale_subtitle);

        logistLayout = view.findViewById(R.id.ly_logist);
        logistLayout.setOnClickListener(this);
        logistView = view.findViewById(R.id.tv_logist);
    }

    /**
     * Opens the picture preview with the full LocalMedia list, starting at index 0 and with its
     * buttons hidden. DoubleUtils.isFastDoubleClick drops a second tap that comes too quickly.
     */
    private void previewPictures() {
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, PicturePreviewActivity.class);
            intent.putExtra("previewSelectList", (Serializable) localMediaList);
            intent.putExtra("position", 0);
            intent.putExtra("isShowButton", false);
            startActivity(intent);
            overridePendingTransition(R.anim.a5, 0);
        }
    }

    /**
     * Posts the after-sale id as "aid" along with the current user id. A code of 0 shows a success
     * toast and closes the screen; any other code shows a failure toast. A network error only
     * dismisses the dialog, and malformed JSON is only printed.
     */
    private void cancelApplication() {
        loadingDialog.show();
        OkHttpUtils.post()
                .url(ApiEndpoints.cancelAfterSaleUrl)
                .addParams("aid", saleId)
                .addParams("userid", UserPrefs.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                LogUtil.printLongLog("撤销申请", "response:" + response);
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        ContextToast.showToast(USerSaleDetailsActivity.this, "提交成功");
                        finish();
                    } else {
                        ContextToast.showToast(USerSaleDetailsActivity.this, "提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
        initScreenSize();
        initViews();
        loadingDialog.show();
    }

    @Override
    protected void onMoreClick(View view) {
        super.onMoreClick(view);
        if (feedbackPopup != null) {
            feedbackPopup.show();
        }
    }

    public void callPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        // 将拨号数字反馈到拨号界面
        phoneIntent.setData(Uri.parse("tel:" + number));
        startActivity(phoneIntent);
    }

    /**
     * Writes the display's pixel size into static Config fields, which are shared with any other
     * code that reads them.
     */
    protected void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_kefu:
                Intent intent = new Intent(this, ChatActivity.class);
                // The seller's shop id and user id are turned into strings for the chat screen;
                // type "1" is passed as a fixed value.
                intent.putExtra("shopid", saleDetail.getSeller_shopid() + "");
                intent.putExtra("toUserId", "" + saleDetail.getSeller_userid());
                intent.putExtra("type", "1");
                intent.putExtra("name", saleDetail.getSeller_nickname());
                intent.putExtra("head_img", saleDetail.getSeller_headurl());
                intent.putExtra("shopNo", saleDetail.getSeller_shopno());
                intent.putExtra("shopName", saleDetail.getSeller_shopname());
                startActivity(intent);

                break;
            case R.id.rel_dadianhua:
                // An empty phone string skips the call. Otherwise callPhone runs only from the
                // permission callback's onGranted.
                String phone = saleDetail.getBuyer_tel();
                if ("".equals(phone)) {
                    return;
                }
                requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        callPhone(phone);
                    }
                }, R.string.dianhua, Manifest.permission.READ_PHONE_STATE);
                break;
            case R.id.rel_jindu:
                // The progress screen receives the same after-sale id under the "afid" key.
                Intent progressIntent = new Intent(this, SalePlanActivity.class);
                progressIntent.putExtra("afid", saleId);
                startActivity(progressIntent);
                break;
            case R.id.tvCopy:
                ClipboardKeyboardUtils.copyTextWithToast(this, returnAddressValue, "复制成功");
                break;
            case R.id.tv_cancel:
                showCancelConfirm();
                break;
            case R.id.ly_logist_msg:
                // Opens the ship-back screen with the id as "aid", a fixed type of 1, the bind
                // flag and the freight description from the loaded record.
                Intent returnShipmentIntent = new Intent(this, BackoutSaleActivity.class);
                returnShipmentIntent.putExtra("aid", saleId);
                returnShipmentIntent.putExtra("type", 1);
                returnShipmentIntent.putExtra("isBind", saleDetail.isIsbind());
                returnShipmentIntent.putExtra("freight_desc", saleDetail.getFreight_desc());
                startActivity(returnShipmentIntent);
                break;
            case R.id.ly_logist:
                // Nothing happens until a response has supplied logistics data. The logistics
                // screen gets orderid "0" together with the carrier code, carrier name and
                // tracking number.
                if (express == null) return;
                Intent logisticsIntent = new Intent(this, LogisticsActivity.class);
                logisticsIntent.putExtra("orderid", "0");
                logisticsIntent.putExtra("shipping", express.getShipping());
                logisticsIntent.putExtra("wuliu", express.getShipping_name());
                logisticsIntent.putExtra("tracknum", express.getTracknum());
                logisticsIntent.putExtra("isShowRecomment", false);
                startActivity(logisticsIntent);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        saleId = getIntent().getStringExtra("afid");
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_sale_details;
    }

    @Override
    protected String getTopBarTitle() {
        return "退款与售后";
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getMoreIconRes() {
        return R.drawable.img_dian_2;
    }

    @Override
    protected boolean hasMoreButton() {
        return true;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }
}
