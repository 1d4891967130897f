/*
 * Pages products from GroupOrderPresenter into GroupBookIngAdapter, and lets the seller sign a
 * product up or edit a sign-up through a bottom SKU popup, or withdraw it. listType picks which
 * presenter load initData calls and which EventBus refresh events the tab answers. Every server
 * reply comes back through a GroupBuyView callback. On success, the row at clickedPosition is
 * removed and an event is posted so the other tab reloads. page and keyword are shared request
 * state: pull-to-refresh and events reset them, and load-more advances page.
 */
package com.cn.nordenor.fragment;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.activity.Store2UpgradeActivity;
import com.cn.nordenor.adapter.ActivityProjectSkuAdapter;
import com.cn.nordenor.adapter.GroupBookIngAdapter;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.presenter.GroupOrderPresenter;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DynamicTimeFormat;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.InputDialogBuilder;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view2.GroupBuyView;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shehuan.niv.NiceImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the seller's group-buy sign-up (拼团报名) in GroupBookingActivity: position 0 lists the
 * shop's products that can be signed up, 1 the signed-up ones. A SKU popup sets the group price
 * and stock; signed-up rows can be edited or withdrawn.
 */
public class GroupBookingFragment extends BaseFragment implements GroupBuyView {

    /**
     * Either 0 or 1, taken from the position argument. It chooses the load call in initData, the
     * item type set in showList, and which events renfreshData accepts.
     */
    private int listType;
    /**
     * Starts at 1. In showList, page 1 replaces the list and any higher page appends to it.
     */
    private int page = 1;
    /**
     * The presenter load calls take every paging value as a string, hence this string and the "" +
     * page conversions in initData.
     */
    private String pageSize = "20";
    /**
     * Sent with every load. It starts empty and changes only on a refresh_common_regist_list
     * event.
     */
    private String keyword = "";
    /**
     * Adapter index of the row whose button was last tapped. afterAction removes this index only
     * when the server reply arrives, so it must still point at that row then.
     */
    private int clickedPosition;
    private GroupOrderPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private GroupBookIngAdapter groupBookAdapter;
    private View emptyView;
    private CustomDialog dialog;
    CommonPopWindow popWindow;
    ActivityProjectSkuAdapter skuAdapter;
    /**
     * One list instance reused by every popup. fillAndShowSkuPopup clears and refills it, and
     * skuAdapter receives it both at construction and through setNewData.
     */
    List<ActivityprojectSKUPopModel.SkuBean> skuList = new ArrayList<>();
    NiceImageView productImage;
    TextView productNameText, marketPriceText, memberPriceText, submitButton;

    /**
     * The only path that sets the "position" argument. initViews reads getArguments() without a
     * null check, so a fragment constructed directly fails there.
     */
    public static GroupBookingFragment newInstance(int position) {
        GroupBookingFragment fragment = new GroupBookingFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * e.g. the third page of the signed-up tab calls loadPintuanEnrolledProducts with the
     * UserPrefs shop id, the current keyword, "3" and "20".
     */
    private void initData() {
        if (listType == 0) {
            presenter.loadPintuanEnrollableProducts("" + UserPrefs.getShopId(), keyword, "" + page, pageSize);
        } else {
            presenter.loadPintuanEnrolledProducts("" + UserPrefs.getShopId(), keyword, "" + page, pageSize);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bargainning;
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void initViews(View root) {
        // Registered here and unregistered in onDestroy, so this tab keeps receiving events even
        // while another tab is on screen.
        EventBus.getDefault().register(this);
        listType = getArguments().getInt("position");
        presenter = new GroupOrderPresenter(this);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext()).setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        classicsHeader.setAccentColor(getResources().getColor(R.color.black_666666));
        refreshLayout.setRefreshHeader(classicsHeader);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });
        // Inflated once with no parent, then reused as the adapter's empty view whenever the list
        // ends up empty.
        emptyView = getLayoutInflater().inflate(R.layout.layout_shop_null_data, null);
        RecyclerView recyclerView = root.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        groupBookAdapter = new GroupBookIngAdapter(getContext(), "拼团价");
        recyclerView.setAdapter(groupBookAdapter);
        // A tap on the row body opens the product page with its id and adordersn. Taps on buttons
        // inside a row go to the child listener below.
        groupBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBookingBean.ListBean item = groupBookAdapter.getData().get(position);
                startActivity(new android.content.Intent(getContext(), ProductdetailsActivity.class)
                        .putExtra("id", item.getId()).putExtra("adordersn", item.getAdordersn()));
            }
        });
        groupBookAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupBookingBean.ListBean bean = groupBookAdapter.getData().get(position);
                // Saved before branching so that afterAction can remove this row once the sign-up,
                // edit or withdrawal succeeds.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.ly_baoming:
                        fillAndShowSkuPopup(bean, 0);
                        break;
                    case R.id.tvBianji:
                        fillAndShowSkuPopup(bean, 1);
                        break;
                    case R.id.tvTuichuhuodong:
                        loadingDialog.show();
                        // A withdrawal needs no popup: the request goes out at once, and
                        // showCancelEnrollmentResult handles the reply.
                        presenter.cancelPintuanEnrollment("" + bean.getActivityProductsId(), "" + UserPrefs.getShopId());
                        break;
                }
            }
        });
        groupBookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so showList sees a page above 1 and appends.
                page++;
                initData();
            }
        }, recyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadingDialog.show();
        initData();
    }

    /**
     * status 0 signs a product up (rows from its SKUs), 1 edits a sign-up (rows from activity_sku,
     * spec and shop price matched from sku by goods id).
     */
    public void fillAndShowSkuPopup(final GroupBookingBean.ListBean bean, final int status) {
        // A new popup is built on every call. The fields assigned in getChildView (skuAdapter,
        // productImage and the text views) replace those of any earlier popup.
        popWindow = CommonPopWindow.newBuilder()
                .setView(R.layout.layout_activity_project_sku_pop)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(getContext(), 400))
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.8f)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setAnimationStyle(R.style.anim_menu_bottombar)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
                        productImage = view.findViewById(R.id.pop_img);
                        productNameText = view.findViewById(R.id.pop_tvTitle);
                        marketPriceText = view.findViewById(R.id.poptvshichangPrice);
                        memberPriceText = view.findViewById(R.id.poptvPrice);
                        submitButton = view.findViewById(R.id.tvWangcheng);
                        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Built on the shared skuList. The input dialog therefore changes the same
                        // objects that submitSignUp later reads through skuAdapter.getData().
                        skuAdapter = new ActivityProjectSkuAdapter(R.layout.layout_activity_project_sku_pop_recy_item, skuList, getContext());
                        skuAdapter.setPriceType(1);
                        recyclerView.setAdapter(skuAdapter);
                        skuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                                if (v.getId() == R.id.rel_1) {
                                    showPriceOrStockInput("请输入拼团价", 1);
                                } else if (v.getId() == R.id.rel_2) {
                                    showPriceOrStockInput("请输入库存", 2);
                                }
                            }
                        });
                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitSignUp(bean, status);
                            }
                        });
                        view.findViewById(R.id.img_cha).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardKeyboardUtils.hideKeyboard(getContext(), v);
                                CommonPopWindow.dismiss();
                            }
                        });
                    }
                })
                .build(getContext());
        popWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Clearing drops rows left from the previous product. This line and those below use the
        // skuAdapter and header views assigned in getChildView, so that callback must already have
        // run when build() returns.
        skuList.clear();
        if (status == 0) {
            for (GroupBookingBean.ListBean.SkuBean item : bean.getSku()) {
                ActivityprojectSKUPopModel.SkuBean skuBean = new ActivityprojectSKUPopModel.SkuBean();
                // Id 0 here, whereas the edit branch below copies each activity SKU's own ID.
                skuBean.setId(0);
                // A zero activity price falls back to the shop price. e.g. price 59.9 with
                // activityprice 0 prefills 59.9, which submitSignUp refuses as not below the shop
                // price until the seller lowers it.
                skuBean.setActivityPrice(item.getActivityprice() == 0 ? item.getPrice() : item.getActivityprice());
                skuBean.setActivityStorage(item.getStorage());
                skuBean.setGoods_Id(item.getGood_id());
                skuBean.setSpec_values(item.getSpec_values());
                skuBean.setPrice(item.getPrice());
                skuList.add(skuBean);
            }
        } else {
            for (GroupBookingBean.ListBean.ActivitySkuBean item : bean.getActivity_sku()) {
                ActivityprojectSKUPopModel.SkuBean skuBean = new ActivityprojectSKUPopModel.SkuBean();
                skuBean.setId(item.getID());
                skuBean.setActivityPrice(item.getActivityPrice());
                skuBean.setActivityStorage(item.getActivityStorage());
                skuBean.setGoods_Id(item.getGoods_Id());
                // Spec and shop price come from the product SKU with the same goods id. If several
                // match, the last one wins; if none matches, these two stay unset.
                for (GroupBookingBean.ListBean.SkuBean sku : bean.getSku()) {
                    if (sku.getGood_id() == item.getGoods_Id()) {
                        skuBean.setSpec_values(sku.getSpec_values());
                        skuBean.setPrice(sku.getPrice());
                    }
                }
                skuList.add(skuBean);
            }
        }
        skuAdapter.setNewData(skuList);
        GlideImageUtils.loadGifOrImage(getContext(), UrlUtils.buildImageUrl(bean.getPicurl(), AppConstants.ossThumb100), productImage);
        productNameText.setText(bean.getProductname());
        marketPriceText.setText("¥ " + CommonUtils2.formatPrice(bean.getMarketprice()));
        memberPriceText.setText("¥ " + CommonUtils2.formatPrice(bean.getMemberprice()));
        submitButton.setText(status == 1 ? "保存修改" : "报名");
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The group price of every SKU must be below its shop price; status 1 sends the sign-up's id,
     * a new sign-up sends 0.
     */
    final void submitSignUp(GroupBookingBean.ListBean bean, int status) {
        // This is skuList, carrying any bulk edits made in showPriceOrStockInput.
        List<ActivityprojectSKUPopModel.SkuBean> list = skuAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            // Equal counts as too high: price 50 with group price 50 is refused, while 49.9
            // passes. The first failing row stops everything with a toast and no request.
            if (list.get(i).getActivityPrice() >= list.get(i).getPrice()) {
                ToastUtil2.showToast("拼团价格不能高于店铺价");
                return;
            }
        }
        ActivityprojectSKUPopModel model = new ActivityprojectSKUPopModel();
        model.setSku(list);
        model.setActivityProductsId(status == 1 ? bean.getActivityProductsId() : 0);
        model.setProductid(bean.getId());
        model.setShopId(UserPrefs.getShopId());
        // The loading dialog appears only after validation passes, so a refused price leaves no
        // dialog open.
        loadingDialog.show();
        // The whole model, SKUs included, goes to the presenter as one Gson JSON string, and
        // showEnrollProductResult receives the reply.
        presenter.enrollPintuanProduct(new Gson().toJson(model));
    }

    /** Sets the typed price (type 1) or stock (type 2) on every SKU of the popup. */
    final void showPriceOrStockInput(String inputTitle, final int type) {
        final InputDialogBuilder inputDialog = new InputDialogBuilder(getContext());
        // Stock uses an integer keyboard and allows 5 characters. Price adds the decimal flag and
        // allows 10.
        inputDialog.setTitle(inputTitle)
                .setInputTypeAndFilters(type == 2 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        new InputFilter[]{new InputFilter.LengthFilter(type == 2 ? 5 : 10)})
                .setCancelText("取消")
                .setConfirmText("确定")
                .setListener(new InputDialogBuilder.InputDialogListener() {
                    @Override
                    public void onCancel() {
                        inputDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        String value = editText.getText().toString();
                        // Completes a bare dot so that parseDouble gets a full number: "12."
                        // becomes "12.0", ".5" becomes "0.5", and a lone "." becomes "0.0" after
                        // both steps.
                        if (value.endsWith(".")) value = value + "0";
                        if (value.startsWith(".")) value = "0" + value;
                        // A blank confirm counts as 0, which sets every SKU's price or stock to 0.
                        double number = value.isEmpty() ? 0 : Double.parseDouble(value);
                        for (ActivityprojectSKUPopModel.SkuBean sku : skuAdapter.getData()) {
                            if (type == 1) {
                                sku.setActivityPrice(number);
                            } else {
                                // Stock is stored as an int, so any fractional part is dropped:
                                // 12.7 would become 12.
                                sku.setActivityStorage((int) number);
                            }
                        }
                        skuAdapter.notifyDataSetChanged();
                        inputDialog.dismiss();
                    }
                });
        inputDialog.create().show();
    }

    private void showList(BaseResponse<GroupBookingBean> value) {
        // A nonzero code only toasts the server message; the rows and the load-more state stay as
        // they were.
        if (value.getCode() != 0) {
            ToastUtil2.showToast(value.getMsg());
            return;
        }
        GroupBookingBean bean = value.getData();
        if (bean == null) return;
        List<GroupBookingBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            for (GroupBookingBean.ListBean item : list) {
                // Enrollable rows get item type 1 and signed-up rows get type 2.
                item.setItemType(listType + 1);
            }
            if (page == 1) {
                groupBookAdapter.setNewData(list);
            } else {
                groupBookAdapter.addData(list);
            }
            groupBookAdapter.loadMoreComplete();
        } else if (page == 1) {
            groupBookAdapter.setNewData(null);
            groupBookAdapter.setEmptyView(emptyView);
        } else {
            groupBookAdapter.loadMoreEnd();
        }
    }

    /** Removes the acted-on row, tells the other tab to reload and closes the popup. */
    private void afterAction(String otherTabEvent) {
        groupBookAdapter.remove(clickedPosition);
        if (groupBookAdapter.getData().size() == 0) {
            groupBookAdapter.setEmptyView(emptyView);
        }
        // Posted to every subscriber, this fragment included. renfreshData ignores the keyword for
        // these two event types.
        MessageEvent messageEvent = new MessageEvent(otherTabEvent);
        messageEvent.setKeyWord("");
        EventBus.getDefault().post(messageEvent);
        // Skipped when no popup has ever been built, e.g. a withdrawal made before any SKU popup
        // was opened.
        if (popWindow != null) {
            CommonPopWindow.dismiss();
        }
    }

    private void showUpgradeDialog(String msg) {
        if (dialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getContext()).view(R.layout.dialog_notify_pay).heightpx(ViewGroup.LayoutParams.WRAP_CONTENT).widthdp(260).cancelTouchout(true);
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();
        // The message and the button listener are set again on every show, so a reused dialog
        // shows the latest text. A null or empty message shows blank.
        TextView content = dialog.findViewById(R.id.tv_dialog_content);
        content.setText(TextUtils.isEmpty(msg) ? "" : msg);
        QMUIRoundButton upgrade = dialog.findViewById(R.id.btn_sure);
        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Store2UpgradeActivity.getStartIntent(getContext(), "店铺升级", 0));
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showPintuanEnrollableProducts(BaseResponse<GroupBookingBean> response) {
        showList(response);
    }

    @Override
    public void showPintuanEnrolledProducts(BaseResponse<GroupBookingBean> response) {
        showList(response);
    }

    /**
     * Result of a sign-up or edit; the signed-up tab reloads (an edited row comes back with its new
     * values). Code 2 asks the shop to upgrade first.
     */
    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> response) {
        // Code 0 removes the row here, and its refresh_unregist_list event is answered only by the
        // listType 1 tab. Every code except 2 ends with the toast below.
        if (response.getCode() == 0) {
            afterAction("refresh_unregist_list");
        } else if (response.getCode() == 2) {
            // Code 2 shows the upgrade prompt in place of a toast.
            showUpgradeDialog(response.getMsg());
            return;
        }
        ToastUtil2.showToast(response.getMsg());
    }

    /** Result of a withdrawal. */
    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> response) {
        // On success the row leaves this list, and refresh_regist_list makes only the listType 0
        // tab reload. The toast is shown for failures as well.
        if (response.getCode() == 0) {
            afterAction("refresh_regist_list");
        }
        ToastUtil2.showToast(response.getMsg());
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation whenever the base class reports that loading is
        // done, whether or not a refresh was running.
        refreshLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renfreshData(MessageEvent event) {
        String type = event.getType();
        // refresh_common_regist_list updates the keyword and reloads every tab.
        // refresh_regist_list reloads only listType 0, and refresh_unregist_list only listType 1.
        // Any other type returns early.
        if (type.equals("refresh_common_regist_list")) {
            keyword = event.getKeyWord();
        } else if (!(type.equals("refresh_regist_list") && listType == 0) && !(type.equals("refresh_unregist_list") && listType == 1)) {
            return;
        }
        // Every accepted event restarts at page 1, so the result replaces the list.
        page = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This fragment calls only the load, enroll and cancel presenter methods, so the remaining
     * GroupBuyView callbacks are left empty.
     */
    @Override
    public void showRecommendProducts(BaseResponse<List<StrictRecommendBean>> response) {
    }

    @Override
    public void showGroupBookList(BaseResponse<List<GroupBookListBean>> response) {
    }

    @Override
    public void showPintuanDetail(BaseResponse<PintuanDetailBean> response) {
    }

    @Override
    public void showOrderPreview(BaseResponse<OrderSubmitPreviewBean> response) {
    }

    @Override
    public void showGroupOrderSubmit(BaseResponse<GroupOrderSubmitBean> response) {
    }
}
