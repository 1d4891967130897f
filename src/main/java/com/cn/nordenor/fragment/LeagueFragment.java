/*
 * Shows one of two product tabs for a shop's group-buying activity, chosen by the "position"
 * argument: with 0 it lists products the shop can enroll, with 1 the products already enrolled.
 * Requests go through LeaguePresenter, whose results come back to the show* callbacks and page
 * into LeagueAdapter, with pageIndex deciding whether a page replaces or extends the list. Tapping
 * enroll or edit builds a bottom popup whose views SkuPopListener hands back to this fragment,
 * fills it with SKU rows, and on submit sends the edited model as JSON. After a successful enroll
 * or cancel the clicked row is removed and an EventBus MessageEvent tells the other tab to reload
 * its first page.
 */
package com.cn.nordenor.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.LeagueView;
import com.cn.nordenor.presenter.LeaguePresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.Store2UpgradeActivity;
import com.cn.nordenor.adapter.LeagueAdapter;
import com.cn.nordenor.adapter.LeagueSkuAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CommissionRecordBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.IncomeBean;
import com.cn.nordenor.bean.LeagueShareBean;
import com.cn.nordenor.bean.LeagueWithdrawBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.RuleBean;
import com.cn.nordenor.bean.UserOrderBean;
import com.cn.nordenor.bean.WithdrawBean;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.InputDialogBuilder;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.CustomDialog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shehuan.niv.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.widget.PopupWindow;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;

/**
 *团购
 */
public class LeagueFragment extends BaseFragment implements LeagueView {

    /**
     * Returns 0. The layout for this fragment is supplied through getLayoutId.
     */
    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bargainning;
    }

    /**
     * Read from the "position" argument in initViews. It picks the request in initData, gives each
     * loaded item the view type activityType + 1 (1 or 2 for the two tabs), and decides which
     * refresh events this instance reacts to.
     */
    private int activityType;//0 去报名 1 我的商品

    /**
     * Created in initViews with this fragment as its LeagueView, so every response arrives through
     * the show* callbacks below.
     */
    private LeaguePresenter presenter;

    /**
     * 1-based page number. Pull-to-refresh and the refresh events reset it to 1, and load-more
     * increments it. The list handlers then replace the data on page 1 and append it on any later
     * page.
     */
    private int pageIndex = 1;
    /**
     * Kept as a string because the presenter's fetch methods take every paging value as text.
     */
    private String pageSize = "20";
    /**
     * Changed only by a "refresh_common_regist_list" event. The new keyword then stays in effect
     * for later refreshes and load-more pages.
     */
    private String keyWord = "";


    /**
     * Assigned by SkuPopListener each time a popup is built, so it is null until the first popup
     * exists. It always points at the coupon field of the latest popup.
     */
    EditText couponPriceEdit;
    /**
     * Replaced on every showSkuPopup call. The result handlers dismiss through it after enrolling
     * or cancelling.
     */
    CommonPopWindow skuPopWindow;
    /**
     * Built the first time showUpgradeDialog runs and reused after that.
     */
    private CustomDialog noticeDialog;

    private LeagueAdapter adapter;

    /**
     * Sends one of two list requests for the current shop, keyword and page. The shop id and page
     * are turned into strings by concatenation with "". The response handler uses pageIndex as it
     * stands when the reply arrives.
     */
    private void initData() {
        if (activityType == 0) {//去报名
            presenter.fetchEnrollableProducts("" + UserPrefs.getShopId(), keyWord, "" + pageIndex, pageSize);
        } else {//我的商品
            presenter.fetchEnrolledProducts("" + UserPrefs.getShopId(), keyWord, "" + pageIndex, pageSize);
        }
    }

    /**
     * Builds the enroll or edit request from the popup's current SKU rows and coupon field. An
     * empty coupon field counts as 0, and a coupon of 0 stops the submit with a toast. The coupon
     * dialog caps input at 8 digits, which fits in an Integer. type 1 sends the product's existing
     * ActivityProductsId to update that enrollment, and any other type sends 0.
     */
    final void submitRegist(GroupBookingBean.ListBean groupBookingBean, int type) {
        List<ActivityprojectSKUPopModel.SkuBean> skuBeans = skuAdapter.getData();

        String couponPriceStr = couponPriceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(couponPriceStr)) {
            couponPriceStr = "0";
        }
        Integer couponPriceInt = Integer.valueOf(couponPriceStr);
        if (couponPriceInt == 0) {
            ToastUtil2.showToast("请设置商品优惠券");
            return;
        }
        // Overwrites each SKU's activityPrice with its plain price before sending. For example, a
        // row with price 99.0 and activity price 79.0 goes out with activityPrice 99.0.
        for (int k = 0; k < skuBeans.size(); k++) {
            double price = skuBeans.get(k).getPrice();
            skuBeans.get(k).setActivityPrice(price);
        }
        ActivityprojectSKUPopModel model = new ActivityprojectSKUPopModel();
        model.setCouponAmount(couponPriceInt);
        model.setSku(skuBeans);

        if (type == 1) {
            model.setActivityProductsId(groupBookingBean.getActivityProductsId());
        } else {
            model.setActivityProductsId(0);
        }

        model.setProductid(groupBookingBean.getId());
        model.setShopId(UserPrefs.getShopId());
        Gson gson = new Gson();
        // Gson serializes the whole model, SKU list included. The loading dialog is shown before
        // the request, and the reply lands in showEnrollProductResult.
        String json = gson.toJson(model);
        LogUtil.printLongLog("报名", "req：" + json);
        loadingDialog.show();
        presenter.enrollUnionProduct(json);
    }

    /**
     * Created by SkuPopListener for each new popup. It wraps the shared skuList, so
     * showRatioDialog and submitRegist see the rows openSkuEditor put there.
     */
    LeagueSkuAdapter skuAdapter;

    /**
     * Header views of the current popup, assigned in SkuPopListener.getChildView and filled by
     * openSkuEditor.
     */
    NiceImageView productImage;
    TextView productTitle;
    TextView marketPriceText;
    TextView memberPriceText;
    TextView submitText;

    /**
     * This is the same list object that SkuPopListener hands to the
     * LeagueSkuAdapter constructor. openSkuEditor clears and refills it for each product.
     */
    List<ActivityprojectSKUPopModel.SkuBean> skuList = new ArrayList<>();

    /**
     * Builds a new popup on every call. While it is built, SkuPopListener assigns
     * productImage, the text fields, skuAdapter and couponPriceEdit. openSkuEditor calls this
     * first and only then uses those fields.
     */
    @SuppressLint("WrongConstant")
    private void showSkuPopup(final GroupBookingBean.ListBean item, final int type) {
        // The height of 460 dp is converted to pixels for the current screen. SkuPopListener
        // receives the inflated layout during build and wires its views into this fragment before
        // build returns.
        skuPopWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_league_sku_pop)
                .setAnimationStyle(R.style.dialog_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 460))
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new SkuPopListener(this, type, item))
                .build(getContext());
        skuPopWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // PopupWindow keeps one soft-input mode, so this call replaces the one above. The popup
        // ends with SOFT_INPUT_ADJUST_RESIZE, so it resizes when the keyboard opens.
        skuPopWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Asks for a whole-number coupon amount of at most 8 characters and writes it into the popup's
     * coupon field. An empty entry is written as "0", which submitRegist then rejects.
     */
    final void showCouponDialog() {//优惠券
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        final InputDialogBuilder dialog = new InputDialogBuilder(getContext());
        dialog.setTitle("请输入优惠券价格").setInputTypeAndFilters(InputType.TYPE_CLASS_NUMBER, filters).
                setCancelText("取消").setConfirmText("确定").setListener(new InputDialogBuilder.InputDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(EditText editText) {
                String priceTxt = editText.getText().toString();
                if (TextUtils.isEmpty(priceTxt)) {
                    priceTxt = "0";
                }
                couponPriceEdit.setText(priceTxt);
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Asks for one decimal commission ratio and applies it to every SKU row in the popup, then
     * redraws the rows. Empty input or a lone "." becomes 0. For example, entering 12.5 sets ratio
     * 12.5 on each row.
     */
    final void showRatioDialog(String title) {
        InputFilter[] filters = {new InputFilter.LengthFilter(10)};
        final InputDialogBuilder dialog = new InputDialogBuilder(getContext());
        dialog.setTitle(title).setInputTypeAndFilters(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, filters).setCancelText("取消").setConfirmText("确定").setListener(new InputDialogBuilder.InputDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(EditText editText) {
                String rationTxt = editText.getText().toString();
                if (TextUtils.isEmpty(rationTxt) || ".".equals(rationTxt)) {
                    rationTxt = "0";
                }
                double ratio = Double.valueOf(rationTxt);
                // This local shadows the field. It holds the adapter's current rows, which
                // openSkuEditor supplied from the field list.
                List<ActivityprojectSKUPopModel.SkuBean> skuList = skuAdapter.getData();
                if (skuList != null && skuList.size() > 0) {
                    for (int k = 0; k < skuList.size(); k++) {
                        skuList.get(k).setRatio(ratio);
                    }
                }

                skuAdapter.notifyDataSetChanged();

                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Besides pull-to-refresh, it serves as the anchor view when the SKU popup is shown.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Inflated once with no parent and reused whenever the list becomes empty.
     */
    private View emptyView;

    /**
     * 提示店铺升级
     */
    private void showUpgradeDialog(String msg) {
        if (noticeDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext()).view(R.layout.dialog_notify_pay).heightpx(ViewGroup.LayoutParams.WRAP_CONTENT).widthdp(260).cancelTouchout(true);
            noticeDialog = new CustomDialog(builder, R.style.Dialog);
        }
        // The message and button listener are set again on every call, so the reused dialog always
        // shows the latest server message.
        noticeDialog.show();

        TextView content = (TextView) noticeDialog.findViewById(R.id.tv_dialog_content);
        content.setText(TextUtils.isEmpty(msg) ? "" : msg);

        QMUIRoundButton button = (QMUIRoundButton) noticeDialog.findViewById(R.id.btn_sure);
        button.setChangeAlphaWhenPress(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store upgrade screen and closes the notice.
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
                noticeDialog.dismiss();
            }
        });
    }

    /**
     * The position put here is read back in initViews as activityType, so 0 and 1 pick the two
     * tabs.
     */
    public static LeagueFragment newInstance(int position) {
        LeagueFragment fragment = new LeagueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set only by the row child-click listener. removeCurrentItem uses it when the server confirms
     * enrolling or cancelling, so it refers to the row whose button was tapped last.
     */
    private int clickedPosition;

    /**
     * Removes the row at clickedPosition from the adapter and shows the empty view once no rows
     * are left.
     */
    private void removeCurrentItem() {
        adapter.remove(clickedPosition);
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> rsp) {
        // Code 0 means success and code 2 means the shop must upgrade. Any other code shows the
        // server message. On success the popup closes and the row is removed. The posted
        // "refresh_unregist_list" event reloads page 1 only in an instance with activityType 1, so
        // the enrolled tab picks up the product.
        if (rsp.getCode() == 0) {
            if (null != skuPopWindow) {
                skuPopWindow.getPopupWindow().dismiss();
            }

            removeCurrentItem();

            MessageEvent msgEvt = new MessageEvent("refresh_unregist_list");
            msgEvt.setKeyWord("");
            org.greenrobot.eventbus.EventBus.getDefault().post(msgEvt);

        } else if (rsp.getCode() == 2) {
            showUpgradeDialog(rsp.getMsg());
        } else {
            ToastUtil2.showToast(rsp.getMsg());
        }
    }

    /**
     * Tags each item with this tab's view type. Page 1 replaces the list and later pages append
     * with load-more marked complete. An empty first page clears the list and shows the empty
     * view, and an empty later page ends load-more. When data is null the method returns without
     * touching the adapter.
     */
    @Override
    public void showLeagueEnrolledProducts(BaseResponse<GroupBookingBean> rsp) {//去报名
        if (rsp.getCode() == 0) {
            GroupBookingBean data = rsp.getData();
            if (data == null) {
                return;
            }
            List<GroupBookingBean.ListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setItemType(activityType + 1);
                }
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                if (pageIndex == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(rsp.getMsg());
        }
    }


    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroy, so renfreshData receives events for the
        // fragment's whole view lifetime.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // Needs the arguments bundle that newInstance sets.
        activityType = bundle.getInt("position");

        presenter = new LeaguePresenter(this);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The header shows the last refresh time through the given format string.
        ClassicsHeader header = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        header.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always reloads from the first page with the current keyword.
                pageIndex = 1;
                initData();
            }
        });

        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView listRecyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listRecyclerView.setHasFixedSize(true);
        // The adapter also gets the tab type.
        adapter = new LeagueAdapter(getContext(), activityType);
        listRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row body opens the product details screen with the product id and
                // this tab's type.
                GroupBookingBean.ListBean item = LeagueFragment.this.adapter.getData().get(position);
                startActivity(ProductdetailsActivity.newIntent(getContext(), item.getId(), activityType));
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBookingBean.ListBean item = LeagueFragment.this.adapter.getData().get(position);
                // Saved so the result callbacks know which row to remove once the server replies.
                clickedPosition = position;

                switch (view.getId()) {
                    // On the sign-up tab this opens the editor with the product's default SKUs. On
                    // the other tab it cancels the registration instead.
                    case R.id.tv_regist://报名
                        if (activityType == 0) {
                            openSkuEditor(item, 0);
                        } else {
                            presenter.cancelUnionEnrollment("" + item.getActivityProductsId(), "" + UserPrefs.getShopId());
                        }
                        break;
                    // Edit opens the editor in type 1, which prefills the coupon and rows from the
                    // product's activity SKUs.
                    case R.id.btn_edit:
                        openSkuEditor(item, 1);
                        break;
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page. The list handler appends it because pageIndex is now
                // above 1.
                pageIndex += 1;
                initData();
            }
        }, listRecyclerView);
    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> rsp) {
        // On success the row is removed and "refresh_regist_list" is posted, which reloads page 1
        // in the instance with activityType 0. Any open popup is closed through CommonPopWindow's
        // static dismiss.
        if (rsp.getCode() == 0) {
            removeCurrentItem();

            MessageEvent msgEvt = new MessageEvent("refresh_regist_list");
            msgEvt.setKeyWord("");
            org.greenrobot.eventbus.EventBus.getDefault().post(msgEvt);

            if (skuPopWindow != null) {
                CommonPopWindow.dismiss();
            }

        }
        // Outside the success check, so the server message is shown both on success and on
        // failure.
        ToastUtil2.showToast(rsp.getMsg());
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        initData();
    }

    @Override
    public void showLeagueEnrollableProducts(BaseResponse<GroupBookingBean> rsp) {
        if (rsp.getCode() == 0) {
            GroupBookingBean data = rsp.getData();
            if (data == null) {
                return;
            }
            List<GroupBookingBean.ListBean> list = data.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setItemType(activityType + 1);
                }
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
            } else {
                if (pageIndex == 1) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(rsp.getMsg());
        }
    }

    /**
     * Builds the popup first, because that build assigns skuAdapter, couponPriceEdit and the
     * header views used below. It then refills the shared skuList, hands it to the adapter, fills
     * the header and shows the popup at the bottom. If skuPopWindow is null, the popup is not
     * shown after its rows and header are filled.
     */
    public void openSkuEditor(final GroupBookingBean.ListBean item, int type) {
        showSkuPopup(item, type);
        skuList.clear();
        if (type == 0) {//报名：则默认的sku
            List<GroupBookingBean.ListBean.SkuBean> skuBeans = item.getSku();
            for (int k = 0; k < skuBeans.size(); k++) {
                GroupBookingBean.ListBean.SkuBean productSku = skuBeans.get(k);
                ActivityprojectSKUPopModel.SkuBean skuBean = new ActivityprojectSKUPopModel.SkuBean();
                skuBean.setId(0);
                // A stored activity price of 0.0 falls back to the plain price. For example, price
                // 50.0 with activityprice 0.0 gives 50.0, while activityprice 45.0 is kept. Id 0
                // marks a SKU not yet registered.
                skuBean.setActivityPrice(productSku.getActivityprice() == 0.0 ? productSku.getPrice() : productSku.getActivityprice());
                skuBean.setActivityStorage(productSku.getStorage());
                skuBean.setGoods_Id(productSku.getGood_id());
                skuBean.setSpec_values(productSku.getSpec_values());
                skuBean.setPrice(productSku.getPrice());
                skuList.add(skuBean);
            }
        } else {//修改：则显示活动sku
            // In edit mode the coupon field is prefilled with the formatted saved amount, and the
            // cursor is placed after its last character.
            double couponPrice = item.getCouponAmount();
            couponPriceEdit.setText(CommonUtils.formatMoney(couponPrice));
            couponPriceEdit.setSelection(CommonUtils.formatMoney(couponPrice).length());

            List<GroupBookingBean.ListBean.ActivitySkuBean> activitySkuBeans = item.getActivity_sku();
            List<GroupBookingBean.ListBean.SkuBean> skuBeans = item.getSku();
            for (int k = 0; k < activitySkuBeans.size(); k++) {
                GroupBookingBean.ListBean.ActivitySkuBean activitySku = activitySkuBeans.get(k);
                ActivityprojectSKUPopModel.SkuBean skuBean = new ActivityprojectSKUPopModel.SkuBean();
                skuBean.setId(activitySku.getID());
                skuBean.setActivityPrice(activitySku.getActivityPrice());
                skuBean.setActivityStorage(activitySku.getActivityStorage());
                skuBean.setGoods_Id(activitySku.getGoods_Id());
                skuBean.setCommission(activitySku.getCommission());

                // Derives the percentage from the saved commission. For example, commission 5.0 on
                // activity price 50.0 gives 10.0. With doubles, a zero activity price gives
                // Infinity, or NaN when the commission is also zero.
                skuBean.setRatio(activitySku.getCommission() * 100.0 / activitySku.getActivityPrice());
                // Looks up the product SKU with the same goods id to copy its spec values and
                // plain price. If several match, the last one wins. With no match, these two
                // fields stay unset.
                for (int j = 0; j < skuBeans.size(); j++) {
                    if (skuBeans.get(j).getGood_id() == activitySku.getGoods_Id()) {
                        skuBean.setSpec_values(skuBeans.get(j).getSpec_values());
                        skuBean.setPrice(skuBeans.get(j).getPrice());
                    }
                }
                skuList.add(skuBean);
            }
        }

        // Passes the same list object the adapter was built with, now holding the new rows.
        skuAdapter.setNewData(skuList);

        GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb100), productImage);
        productTitle.setText(item.getProductname());
        marketPriceText.setText("¥ " + CommonUtils2.formatPrice(item.getMarketprice()));
        memberPriceText.setText("¥ " + CommonUtils2.formatPrice(item.getMemberprice()));
        if (skuPopWindow == null) {
            return;
        }

        // Repeats the label choice made in SkuPopListener for the same type.
        if (type == 1) {//修改商品信息
            submitText.setText("保存修改");
        } else {
            submitText.setText("报名");
        }

        // Shown across the bottom of the screen, anchored to the refresh layout.
        skuPopWindow.showAtLocation(refreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * These remaining LeagueView callbacks have empty bodies, so any response delivered to them is
     * ignored by this fragment.
     */
    @Override
    public void showBindResult(BaseResponse<BaseBean> rsp) {

    }

    @Override
    public void showRule(BaseResponse<RuleBean> rsp) {

    }

    @Override
    public void showLeagueProducts(BaseResponse<HomeActivitisListBean> rsp) {

    }

    @Override
    public void showShareInfo(BaseResponse<LeagueShareBean> rsp) {

    }

    @Override
    public void showWithdrawResult(BaseResponse<BaseBean> rsp) {

    }

    @Override
    public void showIncome(BaseResponse<IncomeBean> rsp) {

    }

    @Override
    public void showCommissionRecords(BaseResponse<CommissionRecordBean> rsp) {

    }

    @Override
    public void showWithdrawRecords(BaseResponse<LeagueWithdrawBean> rsp) {

    }

    @Override
    public void showWithdrawPageInfo(BaseResponse<WithdrawBean> rsp) {

    }

    @Override
    public void showLeagueOrders(BaseResponse<UserOrderBean> rsp) {

    }


    /**
     * Unregisters from EventBus, matching the register call in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The keyword event reloads page 1 in every registered instance with
     * the new keyword. The enrollable-list event reloads only the tab with activityType 0, and the
     * enrolled-list event only the tab with activityType 1. Each of these reloads sends the same
     * request initData would for that tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent messageEvent) {
        if (messageEvent.getType().equals("refresh_common_regist_list")) {
            keyWord = messageEvent.getKeyWord();
            pageIndex = 1;
            initData();
        } else if (messageEvent.getType().equals("refresh_regist_list")) {
            if (activityType == 0) {
                pageIndex = 1;
                presenter.fetchEnrollableProducts("" + UserPrefs.getShopId(), keyWord, "" + pageIndex, pageSize);
            }
        } else if (messageEvent.getType().equals("refresh_unregist_list")) {
            if (activityType == 1) {
                pageIndex = 1;
                presenter.fetchEnrolledProducts("" + UserPrefs.getShopId(), keyWord, "" + pageIndex, pageSize);
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        // Stops the pull-to-refresh header once the presenter reports that loading finished.
        super.showLoadingComplete();
        refreshLayout.finishRefresh();
    }

    /**
     * Receives the popup's inflated view while CommonPopWindow builds it. It stores the views,
     * adapter and coupon field on the fragment and attaches the nested click listeners. The mode
     * and bean captured here travel to submitRegist, so each popup submits for the product and
     * type it was built with.
     */
    static class SkuPopListener implements CommonPopWindow.ViewClickListener {

        final LeagueFragment fragment;
        final int mode;
        final GroupBookingBean.ListBean bean;

        SkuPopListener(LeagueFragment fragment, final int mode, final GroupBookingBean.ListBean bean) {
            this.fragment = fragment;
            this.mode = mode;
            this.bean = bean;
        }

        @Override
        public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
            // Only the SKU popup layout is wired. Any other layout id is ignored.
            if (layoutResId == R.layout.layout_league_sku_pop) {
                fragment.productImage = (NiceImageView) view.findViewById(R.id.pop_img);
                fragment.productTitle = (TextView) view.findViewById(R.id.pop_tvTitle);
                fragment.marketPriceText = (TextView) view.findViewById(R.id.poptvshichangPrice);
                fragment.memberPriceText = (TextView) view.findViewById(R.id.poptvPrice);

                RecyclerView skuRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
                skuRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                // Built on the fragment's skuList, so openSkuEditor's later setNewData call shows
                // the rows it prepared.
                fragment.skuAdapter = new LeagueSkuAdapter(R.layout.layout_league_sku_pop_recy_item, fragment.skuList, fragment.getContext());
                fragment.submitText = (TextView) view.findViewById(R.id.tvWangcheng);
                skuRecyclerView.setAdapter(fragment.skuAdapter);

                // A tap on a row's edit area opens the ratio dialog, which applies one ratio to
                // all rows.
                fragment.skuAdapter.setOnItemChildClickListener(new RatioEditClickListener(this));

                if (mode == 1) {//修改
                    fragment.submitText.setText("保存修改");
                } else {
                    fragment.submitText.setText("报名");
                }

                view.findViewById(R.id.tvWangcheng).setOnClickListener(new SubmitClickListener(this));
                view.findViewById(R.id.img_cha).setOnClickListener(new CloseClickListener(this));//关闭

                fragment.couponPriceEdit = (EditText) view.findViewById(R.id.tv_coupon_price);  //优惠券
                view.findViewById(R.id.btn_edit_coupon).setOnClickListener(new CouponEditClickListener(this));
            }
        }


        /**
         * Hides the keyboard first, then closes the popup through CommonPopWindow's static
         * dismiss.
         */
        static class CloseClickListener implements View.OnClickListener {

            final SkuPopListener popListener;

            CloseClickListener(SkuPopListener popListener) {
                this.popListener = popListener;
            }

            @Override
            public void onClick(View view) {
                ClipboardKeyboardUtils.hideKeyboard(popListener.fragment.getContext(), view);
                CommonPopWindow.dismiss();
            }
        }

        static class CouponEditClickListener implements View.OnClickListener {

            final SkuPopListener popListener;

            CouponEditClickListener(SkuPopListener popListener) {
                this.popListener = popListener;
            }

            @Override
            public void onClick(View view) {
                popListener.fragment.showCouponDialog();
            }
        }

        /**
         * Only clicks on ly_edit react. The clicked position is not used, because the ratio goes
         * to every row.
         */
        static class RatioEditClickListener implements BaseQuickAdapter.OnItemChildClickListener {

            final SkuPopListener popListener;

            RatioEditClickListener(SkuPopListener popListener) {
                this.popListener = popListener;
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ly_edit:
                        popListener.fragment.showRatioDialog("请输入佣金比例");
                        break;
                }
            }
        }

        /**
         * Submits with the product and mode captured when the popup was built, enrolling for mode
         * 0 and saving changes for mode 1.
         */
        static class SubmitClickListener implements View.OnClickListener {

            final SkuPopListener popListener;

            SubmitClickListener(SkuPopListener popListener) {
                this.popListener = popListener;
            }

            @Override
            public void onClick(View view) {//报名、修改
                popListener.fragment.submitRegist(popListener.bean, popListener.mode);
            }
        }
    }
}
