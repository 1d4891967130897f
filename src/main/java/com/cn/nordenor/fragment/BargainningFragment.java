/*
 * Shows one of two paged lists of a shop's products for a bargain activity. The "position"
 * argument picks the list: listType 0 loads products that can still be enrolled, and any other
 * value loads products already enrolled. Tapping a row opens the product details. The row's
 * buttons either open a bottom popup for entering per-SKU bargain price and stock (to enroll or to
 * edit), or cancel the enrollment. SkuPopupListener puts the popup's views and SKU adapter into
 * this fragment's fields. Presenter results return through the BargainView callbacks, and a
 * successful enroll or cancel removes the row and posts an EventBus message so the other tab
 * reloads page 1.
 */
package com.cn.nordenor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.cn.nordenor.view2.BargainView;
import com.cn.nordenor.presenter.BargainPresenter;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.Store2UpgradeActivity;
import com.cn.nordenor.adapter.ActivityProjectSkuAdapter;
import com.cn.nordenor.adapter.GroupBookIngAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.bean.BafgainBean;
import com.cn.nordenor.bean.BargainRecordBean;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.DynamicTimeFormat;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.widget.PopupWindow;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;

public class BargainningFragment extends BaseFragment implements BargainView {

    /**
     * Created by SkuPopupListener.getChildView each time the popup is built, so it is null until
     * the first popup. submitSignUp and showPriceOrStockInput read it.
     */
    ActivityProjectSkuAdapter skuAdapter;
    private SmartRefreshLayout refreshLayout;
    private GroupBookIngAdapter groupBookAdapter;
    private View emptyView;
    /**
     * One-based page counter shared by both load paths. Refresh and the EventBus events reset it
     * to 1, and load-more increments it. The result handlers check page == 1 to decide between
     * replacing and appending.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Read from the "position" argument. It picks the presenter call in initData, and listType + 1
     * becomes each row's item type.
     */
    private int listType;
    private BargainPresenter presenter;
    /**
     * Changed only by a refresh_common_regist_list event. Later refresh and load-more requests
     * keep using it.
     */
    private String keyword = "";
    /**
     * The popup and the view fields below are assigned in SkuPopupListener.getChildView.
     */
    CommonPopWindow popWindow;
    TextView submitButton, memberPriceText, productNameText, marketPriceText;
    NiceImageView productImage;
    /**
     * The same list object is passed to the SKU adapter's constructor and to setNewData.
     * fillAndShowSkuPopup clears and refills it for each product.
     */
    List<ActivityprojectSKUPopModel.SkuBean> skuList = new ArrayList<>();
    /**
     * Set on every row-button tap so that a later enroll or cancel result removes that row.
     */
    private int clickedPosition;
    /**
     * Built lazily on the first upgrade prompt and reused afterwards.
     */
    private CustomDialog dialog;

    /**
     * Chooses the enrollable or the enrolled request by listType. Shop id and page are sent as
     * strings, so page 2 goes out as "2".
     */
    private void initData() {
        if (listType == 0) {

            presenter.loadBargainEnrollableProducts("" + UserPrefs.getShopId(), keyword, "" + page, pageSize);
        } else {

            presenter.loadBargainEnrolledProducts("" + UserPrefs.getShopId(), keyword, "" + page, pageSize);
        }
    }



    /**
     * The position saved here is read back in initViews as listType, so the fragment must be
     * created through this factory.
     */
    public static BargainningFragment newInstance(int position) {
        BargainningFragment fragment = new BargainningFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * fillAndShowSkuPopup calls this before it uses skuAdapter and the popup text views, which
     * SkuPopupListener.getChildView assigns. status is handed to the listener as its position: 0
     * for a new enrollment, 1 for an edit.
     */
    @SuppressLint("WrongConstant")
    private void showSkuPopup(GroupBookingBean.ListBean bean, int status) {
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_activity_project_sku_pop)
                //设置 view
                .setAnimationStyle(R.style.dialog_style)
                //动画
                .setBackgroundDrawable(new BitmapDrawable())
                //背景颜色
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 400))
                //宽高
                .setBackgroundDarkEnable(true)
                //变暗
                .setBackgroundAlpha(0.8f)
                //调整透明度 0.0-1.0
                .setOutsideTouchable(true)
                //点击外部 消失
                .setFocusable(true)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                //事件处理
                .setViewOnClickListener(new SkuPopupListener(this, status, bean))
                .build(getContext());
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // The popup resizes above the keyboard while a SKU value is typed.
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    //报名
    final void submitSignUp(GroupBookingBean.ListBean bean, int status) {
        // Every SKU must have a bargain price strictly below its shop price. With price 50, a
        // bargain price of 50 is rejected and 49.9 passes. A single failing SKU aborts with a
        // toast and nothing is sent.
        List<ActivityprojectSKUPopModel.SkuBean> list = skuAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getActivityPrice() >= list.get(i).getPrice()) {
                ToastUtil2.showToast("砍价价格不能高于店铺价");
                return;
            }
        }
        ActivityprojectSKUPopModel model = new ActivityprojectSKUPopModel();
        model.setSku(list);
        // An edit (status 1) sends the existing activity-product id. A new enrollment sends 0.
        if (status == 1) {
            model.setActivityProductsId(bean.getActivityProductsId());
        } else {
            model.setActivityProductsId(0);
        }
        model.setProductid(bean.getId());
        model.setShopId(UserPrefs.getShopId());
        // The model is sent as JSON. The loading dialog is shown here, and the reply arrives in
        // showEnrollBargainResult.
        Gson gson = new Gson();
        String requestJson = gson.toJson(model);
        LogUtil.printLongLog("报名", "req：" + requestJson);
        loadingDialog.show();
        presenter.enrollBargainProduct(requestJson);
    }

    /**
     * 移除绑定的item并判断是否显示空白布局
     */
    private void removeItemAndShowEmpty() {
        // clickedPosition is the row whose button was tapped last. The empty view is set only when
        // that removal leaves the list empty.
        groupBookAdapter.remove(clickedPosition);
        if (groupBookAdapter.getData().size() == 0) {
            groupBookAdapter.setEmptyView(emptyView);
        }
    }

    //修改砍后价库存
    final void showPriceOrStockInput(String inputTitle, int type) {
        // Type 2 (stock) allows 5 integer digits, and type 1 (bargain price) allows 10 decimal
        // characters. Any other type keeps the 8-character limit with input type 0, but the only
        // callers pass 1 or 2.
        InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(8)};
        int inputType = 0;

        // 设置价格输入过滤和输入类型
        if (type == 2) {

            inputFilters = new InputFilter[]{new InputFilter.LengthFilter(5)};
            inputType = InputType.TYPE_CLASS_NUMBER;
        } else if (type == 1) {
            inputFilters = new InputFilter[]{new InputFilter.LengthFilter(10)};

            inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }


        InputDialogBuilder inputDialog = new InputDialogBuilder(getContext());
        inputDialog.setTitle(inputTitle)
                .setInputTypeAndFilters(inputType, inputFilters)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setListener(new InputDialogBuilder.InputDialogListener() {
                    @Override
                    public void onCancel() {
                        inputDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        // A trailing or leading dot is padded with a zero before parsing: "12."
                        // becomes "12.0" and ".5" becomes "0.5".
                        String value = editText.getText().toString();
                        if (value.length() != 0) {
                            String s = value.substring(value.length() - 1);
                            if (s.equals(".")) {
                                value = value + "0";
                            }
                            s = value.substring(0, 1);
                            if (s.equals(".")) {
                                value = "0" + value;
                            }
                        }
                        // Confirming an empty field yields 0, which is then written to every SKU.
                        double mmoney = 0;
                        if (value.equals("")) {
                            mmoney = 0;
                        } else {
                            mmoney = Double.parseDouble(value);
                        }


                        // The entered value goes to every SKU in the adapter, not only the tapped
                        // row. Stock is cast to int, so 12.7 would become 12.
                        if (type == 1) {
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                skuAdapter.getData().get(i).setActivityPrice(mmoney);
                            }
                        } else {
                            for (int i = 0; i < skuAdapter.getData().size(); i++) {
                                skuAdapter.getData().get(i).setActivityStorage((int) mmoney);
                            }
                        }
                        // Redraws all rows because every SKU changed.
                        skuAdapter.notifyDataSetChanged();
                        inputDialog.dismiss();
                    }
                });
        inputDialog.create().show();

    }

    /**
     * The dialog is built once. Each call shows it again and rebinds the message and the button
     * listener. A null or empty message shows as blank text, and the button opens the store
     * upgrade screen and closes the dialog.
     */
    private void showUpgradeDialog(String msg) {
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext()).view(R.layout.dialog_notify_pay).heightpx(ViewGroup.LayoutParams.WRAP_CONTENT).widthdp(260).cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();
        TextView mTvContent = dialog.findViewById(R.id.tv_dialog_content);
        mTvContent.setText(TextUtils.isEmpty(msg) ? "" : msg);

        QMUIRoundButton mBtnNotPay = dialog.findViewById(R.id.btn_sure);
        mBtnNotPay.setChangeAlphaWhenPress(true);
        mBtnNotPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showEnrollBargainResult(BaseResponse<BaseBean> response) {
        // Code 0 means success: the row is removed, and refresh_unregist_list is posted so the
        // listType 1 tab reloads page 1 in renfreshData. Code 2 shows the upgrade prompt with the
        // server message, and any other code only shows a toast.
        if (response.getCode() == 0) {
            removeItemAndShowEmpty();
            MessageEvent messageEvent = new MessageEvent("refresh_unregist_list");
            messageEvent.setKeyWord("");
            EventBus.getDefault().post(messageEvent);
            // Dismissal goes through the static CommonPopWindow.dismiss and is guarded only by
            // whether a popup was ever built.
            if (popWindow != null) {
                CommonPopWindow.dismiss();
            }
        } else if (response.getCode() == 2) {
            showUpgradeDialog(response.getMsg());
        } else {
            ToastUtil2.showToast(response.getMsg());
        }

    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View root) {
        // Registered here and unregistered in onDestroy. renfreshData receives events on the main
        // thread.
        EventBus.getDefault().register(this);
        // Throws if the fragment was created without arguments, which is why newInstance sets
        // them.
        listType = getArguments().getInt("position");
        presenter = new BargainPresenter(this);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset to 1 so the result handler replaces the list instead of
                // appending.
                page = 1;
                initData();
            }
        });
        // Inflated once and reused whenever a list comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = root.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        groupBookAdapter = new GroupBookIngAdapter(getContext(),"砍后价");
        recyclerView.setAdapter(groupBookAdapter);
        groupBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap passes the product id and adordersn to the details screen.
                GroupBookingBean.ListBean item = groupBookAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("adordersn", item.getAdordersn());
                startActivity(intent);
            }
        });
        groupBookAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBookingBean.ListBean bean = groupBookAdapter.getData().get(position);
                // Recorded before any request so the matching result handler removes this row.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.ly_baoming:
                        // Status 0 fills the popup from the product's own SKUs for a new
                        // enrollment.
                        fillAndShowSkuPopup(bean, 0);
                        break;
                    case R.id.tvBianji:
                        // Status 1 fills the popup from the product's existing activity SKUs for
                        // editing.
                        fillAndShowSkuPopup(bean, 1);
                        break;
                    case R.id.tvTuichuhuodong:
                        // The cancel reply arrives in showCancelBargainEnrollResult.
                        loadingDialog.show();
                        presenter.cancelBargainEnrollment("" + bean.getActivityProductsId(), "" + UserPrefs.getShopId());
                        break;
                };
            }
        });

        groupBookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is incremented before the request, so the handler sees page > 1 and
                // appends.
                page++;
                initData();
            }
        }, recyclerView);
    }

    @Override
    public void showBargainEnrolledProducts(BaseResponse<GroupBookingBean> value) {
        // Each row's type becomes listType + 1, which is 1 on the enrollable tab and 2 on the
        // enrolled tab. Page 1 replaces the data and later pages append. An empty page 1 clears
        // the list and shows the empty view, and an empty later page (say page 3 returning [])
        // ends load-more. Null data returns without touching the adapter.
        if (value.getCode() == 0) {
            GroupBookingBean bean = value.getData();
            if (bean == null) return;
            List<GroupBookingBean.ListBean> list = bean.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setItemType(listType + 1);
                }

                if (page == 1) {
                    groupBookAdapter.setNewData(list);
                } else {
                    groupBookAdapter.addData(list);
                }
                groupBookAdapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    groupBookAdapter.setNewData(null);
                    groupBookAdapter.setEmptyView(emptyView);
                } else {
                    groupBookAdapter.loadMoreEnd();
                }
            }
        } else {
            // A non-zero code shows only the server message, and the list is left as it was.
            ToastUtil2.showToast(value.getMsg());
        }
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bargainning;
    }

    /**
     * Required by BargainView, and this fragment ignores the callbacks below.
     */
    @Override
    public void showAccessRecords(BaseResponse<BargainRecordBean> value) {

    }

    @Override
    public void showAddAccessRecordResult(BaseResponse<BaseBean> value) {

    }

    @Override
    public void showBargainProductList(BaseResponse<List<GroupBookListBean>> value) {

    }

    @Override
    public void showBargainDetail(BaseResponse<BafgainBean> response) {

    }

    /**
     * On success this notifies the listType 0 tab, the opposite of showEnrollBargainResult.
     */
    @Override
    public void showCancelBargainEnrollResult(BaseResponse<BaseBean> response) {
        // Unlike the enroll handler, it has no upgrade branch, and the server message is shown as
        // a toast for every code, success included.
        if (response.getCode() == 0) {
            removeItemAndShowEmpty();
            MessageEvent messageEvent = new MessageEvent("refresh_regist_list");
            messageEvent.setKeyWord("");
            EventBus.getDefault().post(messageEvent);
            if (popWindow != null) {
                CommonPopWindow.dismiss();
            }

        }
        ToastUtil2.showToast(response.getMsg());
    }

    /**
     * Handled exactly like showBargainEnrolledProducts, so paging changes must be made in both.
     */
    @Override
    public void showBargainEnrollableProducts(BaseResponse<GroupBookingBean> value) {

        if (value.getCode() == 0) {
            GroupBookingBean bean = value.getData();
            if (bean == null) return;
            List<GroupBookingBean.ListBean> list = bean.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setItemType(listType + 1);
                }

                if (page == 1) {
                    groupBookAdapter.setNewData(list);
                } else {
                    groupBookAdapter.addData(list);
                }
                groupBookAdapter.loadMoreComplete();
            } else {
                if (page == 1) {
                    groupBookAdapter.setNewData(null);
                    groupBookAdapter.setEmptyView(emptyView);
                } else {
                    groupBookAdapter.loadMoreEnd();
                }
            }
        } else {
            ToastUtil2.showToast(value.getMsg());
        }
    }


    /**
     * The popup is built first because building it assigns skuAdapter and the text views used
     * below.
     */
    public void fillAndShowSkuPopup(GroupBookingBean.ListBean bean, int status) {
        showSkuPopup(bean, status);
        skuList.clear();
        // For a new enrollment each SKU gets id 0 and its full storage as stock. The bargain price
        // falls back to the shop price when activityprice is 0. For example, price 30 with
        // activityprice 0 pre-fills 30, which submitSignUp rejects until it is lowered.
        if (status == 0) {
            List<GroupBookingBean.ListBean.SkuBean> list = bean.getSku();
            for (int i = 0; i < list.size(); i++) {
                GroupBookingBean.ListBean.SkuBean item = list.get(i);
                ActivityprojectSKUPopModel.SkuBean skuBean = new ActivityprojectSKUPopModel.SkuBean();
                skuBean.setId(0);
                skuBean.setActivityPrice(item.getActivityprice() == 0 ? item.getPrice() : item.getActivityprice());
                skuBean.setActivityStorage(item.getStorage());
                skuBean.setGoods_Id(item.getGood_id());
                skuBean.setSpec_values(item.getSpec_values());
                skuBean.setPrice(item.getPrice());
                skuList.add(skuBean);
            }
        } else {
            // For an edit the rows come from activity_sku, and spec values and shop price are
            // copied from the product SKU with the same goods id. If none matches, they stay
            // unset, and if several match, the last one wins.
            List<GroupBookingBean.ListBean.ActivitySkuBean> activitySkus = bean.getActivity_sku();
            List<GroupBookingBean.ListBean.SkuBean> skus = bean.getSku();
            for (int i = 0; i < activitySkus.size(); i++) {
                GroupBookingBean.ListBean.ActivitySkuBean item = activitySkus.get(i);
                ActivityprojectSKUPopModel.SkuBean skuBean = new ActivityprojectSKUPopModel.SkuBean();
                skuBean.setId(item.getID());
                skuBean.setActivityPrice(item.getActivityPrice());
                skuBean.setActivityStorage(item.getActivityStorage());
                skuBean.setGoods_Id(item.getGoods_Id());
                for (int j = 0; j < skus.size(); j++) {
                    if (skus.get(j).getGood_id() == item.getGoods_Id()) {
                        skuBean.setSpec_values(skus.get(j).getSpec_values());
                        skuBean.setPrice(skus.get(j).getPrice());
                    }
                }
                skuList.add(skuBean);
            }
        }
        // skuList is the same list the adapter was built with, so the adapter now holds this
        // product's rows.
        skuAdapter.setNewData(skuList);
        GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(bean.getPicurl(), AppConstants.ossThumb100), productImage);
        productNameText.setText(bean.getProductname());
        marketPriceText.setText("¥ " + CommonUtils2.formatPrice(bean.getMarketprice()));
        memberPriceText.setText("¥ " + CommonUtils2.formatPrice(bean.getMemberprice()));
        // Skips showing the popup if it was not built, after the views have already been filled.
        if (popWindow == null) return;
        if (status == 1) {
            submitButton.setText("保存修改");
        } else {
            submitButton.setText("报名");
        }
        // The popup is anchored to the refresh layout and shown at the bottom of the screen,
        // centred horizontally.
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        String type = event.getType();
        if (type.equals("refresh_common_regist_list")) {
            keyword = event.getKeyWord();
            page = 1;
            initData();
        } else {
            if (type.equals("refresh_regist_list")) {
                if (listType == 0) {
                    page = 1;
                    presenter.loadBargainEnrollableProducts("" + UserPrefs.getShopId(), keyword, "" + page, pageSize);
                }
            } else {
                if (type.equals("refresh_unregist_list")) {
                    if (listType == 1) {
                        page = 1;
                        presenter.loadBargainEnrolledProducts("" + UserPrefs.getShopId(), keyword, "" + page, pageSize);
                    }
                }
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also stops the pull-to-refresh header once a load finishes.
        refreshLayout.finishRefresh();
    }

    /**
     * Holds the fragment, the product, and the status (named position: 0 to enroll, 1 to edit)
     * that were captured when the popup was built. getChildView writes the popup's views and a
     * fresh SKU adapter over fragment.skuList into the fragment.
     */
    static class SkuPopupListener implements CommonPopWindow.ViewClickListener {

        final BargainningFragment fragment;
        final int position;
        final GroupBookingBean.ListBean bean;

        SkuPopupListener(BargainningFragment fragment, int position, GroupBookingBean.ListBean bean) {
            this.fragment = fragment;
            this.position = position;
            this.bean = bean;
        }

        @Override
        public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
            //获取CommonPopWindow 中 View 的所有控件

            if (layoutResId == R.layout.layout_activity_project_sku_pop) {
                fragment.productImage = view.findViewById(R.id.pop_img);
                fragment.productNameText = view.findViewById(R.id.pop_tvTitle);
                fragment.marketPriceText = view.findViewById(R.id.poptvshichangPrice);
                fragment.memberPriceText = view.findViewById(R.id.poptvPrice);
                RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                fragment.skuAdapter = new ActivityProjectSkuAdapter(R.layout.layout_activity_project_sku_pop_recy_item, fragment.skuList, fragment.getContext());
                fragment.skuAdapter.setPriceType(2);
                fragment.submitButton = view.findViewById(R.id.tvWangcheng);
                recyclerView.setAdapter(fragment.skuAdapter);
                fragment.skuAdapter.setOnItemChildClickListener(new SkuChildClickListener(this));
                // The button label is set here when the popup is built and again in
                // fillAndShowSkuPopup.
                if (position == 1) {
                    fragment.submitButton.setText("保存修改");
                } else {
                    fragment.submitButton.setText("报名");
                }
                view.findViewById(R.id.tvWangcheng).setOnClickListener(new SubmitClickListener(this));
                view.findViewById(R.id.img_cha).setOnClickListener(new ClosePopupClickListener(this));
            }
        }

        /**
         * The keyboard is hidden before the popup is dismissed.
         */
        static class ClosePopupClickListener implements View.OnClickListener {

            final SkuPopupListener popupListener;

            ClosePopupClickListener(SkuPopupListener listener) {
                popupListener = listener;
            }

            @Override
            public void onClick(View view) {
                ClipboardKeyboardUtils.hideKeyboard(popupListener.fragment.getContext(), view);
                CommonPopWindow.dismiss();
            }
        }

        /**
         * The tapped row index is not used, because the input dialog applies its value to every
         * SKU. rel_1 edits the bargain price and rel_2 edits the stock.
         */
        static class SkuChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

            final SkuPopupListener popupListener;

            SkuChildClickListener(SkuPopupListener listener) {
                popupListener = listener;
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.rel_1:
                        popupListener.fragment.showPriceOrStockInput("请输入砍后价", 1);
                        break;

                    case R.id.rel_2:
                        popupListener.fragment.showPriceOrStockInput("请输入库存", 2);
                        break;
                }
            }
        }

        /**
         * Submits the bean and status captured when the popup was built, which go through
         * submitSignUp's price check.
         */
        static class SubmitClickListener implements View.OnClickListener {

            final SkuPopupListener popupListener;

            SubmitClickListener(SkuPopupListener listener) {
                popupListener = listener;
            }

            @Override
            public void onClick(View v) {
                popupListener.fragment.submitSignUp(popupListener.bean, popupListener.position);
            }
        }
    }
}
