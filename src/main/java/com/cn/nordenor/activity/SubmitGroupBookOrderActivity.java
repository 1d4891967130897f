/*
 * Runs the order confirmation screen for a pintuan or bargain order. It asks GroupOrderPresenter
 * for an order preview, shows the address, a list of shops and a footer of platform discounts,
 * then submits the order and opens PayActivity. Each preview response replaces the shops list,
 * sets the limits for the hongbao and jifen discounts, rebuilds the platform coupon list and
 * preselects its first coupon. applyDiscountType, the two switch listeners and the coupon popup
 * keep submitData, selectedCouponIndex and currentDiscount in step so that only one platform
 * discount is active. refreshTotal works out the shown total from shops and currentDiscount.
 */
package com.cn.nordenor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.GroupBuyView;
import com.cn.nordenor.presenter.GroupOrderPresenter;
import com.cn.nordenor.adapter.GroupShopAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.bean.GroupBookListBean;
import com.cn.nordenor.bean.GroupBookingBean;
import com.cn.nordenor.bean.GroupOrderSubmitBean;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.bean.PTCouponDataModel;
import com.cn.nordenor.bean.PintuanDetailBean;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.view.CouponPopupWindow;
import com.cn.nordenor.view.CustomDialog;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the GroupBuyView callbacks, only the order preview and order submit callbacks do any work
 * here; the others are empty.
 */
public class SubmitGroupBookOrderActivity extends BaseActivity implements View.OnClickListener, GroupBuyView {

    private LinearLayout groupNotifyLayout;
    private LinearLayout noAddressLayout;
    private LinearLayout addressLayout;
    private TextView consigneeView;
    private TextView areaView;
    private TextView mobileView;
    private TextView totalPriceView;

    /**
     * A value of 0 means no usable address. It is sent with every preview request, and submitting
     * is blocked while it is still 0.
     */
    private int addressId;
    /**
     * Starts from the product_count extra (default 1). Each quantity action re-reads it from the
     * first product of the first shop.
     */
    private int productCount;
    private int pid;
    private String goodsId = "";
    private int activityType;
    /**
     * Replaced each time a preview succeeds. refreshTotal, the submit builder and the shipping-fee
     * sum all iterate over this list.
     */
    private List<OrderSubmitPreviewBean.ShopsBean> shops;
    private GroupOrderPresenter presenter;

    private GroupShopAdapter shopAdapter;
    private View footerView;
    private TextView couponText;
    private Switch hongbaoSwitch;
    private TextView hongbaoText;
    private Switch jifenSwitch;
    private TextView jifenText;
    /**
     * Adapter position of the last tapped child view. The shop coupon popup stores the chosen
     * coupon index on the shop at this position.
     */
    private int clickedPosition;
    /**
     * Number of points to spend, sent through submitData. pointsMoney below is the money amount
     * those points take off the total.
     */
    private int pointsDiscount = 0;
    private CouponPopupWindow shopCouponPopup;
    private CouponPopupWindow platCouponPopup;
    private TextView returnView;
    private double pointsMoney = 0;

    CustomDialog inputDialog;

    /**
     * Holds the discount type, coupon id, discount amount and points. At submit it is serialized
     * with Gson and passed as the coupon argument.
     */
    private PTCouponDataModel submitData = new PTCouponDataModel();
    private List<CouponBean> platCoupons = new ArrayList<>();
    /**
     * Index into platCoupons, with -1 meaning no platform coupon is chosen. The switch listeners
     * read it to decide whether to fall back to no discount.
     */
    private int selectedCouponIndex = -1;
    private List<CouponBean> shopCoupons = new ArrayList<>();
    /**
     * Amount refreshTotal subtracts from the summed shop totals. It is the selected coupon's
     * price, pointsMoney, hongbaoMoney or 0, depending on the active discount type.
     */
    private double currentDiscount = 0;
    private double hongbaoMoney = 0.0;

    /**
     * Binds the footer's coupon row and switches. It must run before any applyDiscountType call,
     * because that method touches couponText and both switches.
     */
    private void initPlatformViews(View view) {
        view.findViewById(R.id.lin_pt_coupon).setOnClickListener(this);
        couponText = view.findViewById(R.id.tvptCoupon);
        hongbaoSwitch = view.findViewById(R.id.sv_hongbao);
        hongbaoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking a switch applies its discount type. Unchecking falls back to
                // SUB_ORDER_NONE only when neither switch is on and no coupon is selected. So when
                // applyDiscountType(SUB_ORDER_COUPON) unchecks a switch, the coupon stays in
                // effect, since selectedCouponIndex is already set.
                if (isChecked) {
                    applyDiscountType(SUB_ORDER_HONGBAO, "");
                }
                if (!hongbaoSwitch.isChecked() && !jifenSwitch.isChecked() && selectedCouponIndex == -1) {
                    applyDiscountType(SUB_ORDER_NONE, "");
                }
            }
        });
        jifenText = view.findViewById(R.id.tvJifen);
        hongbaoText = view.findViewById(R.id.tvhongbao);
        jifenSwitch = view.findViewById(R.id.sv_jifen);
        jifenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    applyDiscountType(SUB_ORDER_INTEGRAL, "");
                }
                if (!hongbaoSwitch.isChecked() && !jifenSwitch.isChecked() && selectedCouponIndex == -1) {
                    applyDiscountType(SUB_ORDER_NONE, "");
                }
            }
        });
    }

    /**
     * These extra keys must match the ones initViews reads. The count becomes the initial
     * productCount for the first preview request.
     */
    public static Intent createIntent(Context context, int activityType, int pid, String goodsId, int count) {
        Intent intent = new Intent(context, SubmitGroupBookOrderActivity.class);
        intent.putExtra("activityType", activityType);
        intent.putExtra("pid", pid);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("product_count", count);
        return intent;
    }

    /**
     * Sets the footer label from the selected platform coupon and makes that coupon's price the
     * current discount. With no selection, the discount is 0. Either way the total is redrawn.
     */
    private void refreshSelectedCoupon() {
        if (selectedCouponIndex == -1) {
            couponText.setText("无可用优惠券");
            currentDiscount = 0;
            refreshTotal();
        } else {
            couponText.setText("满" + CommonUtils2.formatPrice(platCoupons.get(selectedCouponIndex).getMinusprice()) + "减" + CommonUtils2.formatPrice(platCoupons.get(selectedCouponIndex).getPrice()));
            currentDiscount = platCoupons.get(selectedCouponIndex).getPrice();
            refreshTotal();
        }
    }

    /**
     * Sums each shop's total_amount minus the price of the shop coupon at that shop's stored
     * position. Example: shop A 100 with a 10 coupon chosen, plus shop B 50 with no coupons, gives
     * 140; with currentDiscount 5 the view shows 135.
     */
    private void refreshTotal() {
        double total = 0;
        for (int i = 0; i < shops.size(); ++i) {
            total = total + (shops.get(i).getTotal_amount() - ((shops.get(i).getCoupons() == null || shops.get(i).getCoupons().size() == 0) ? 0 : shops.get(i).getCoupons().get(shops.get(i).getPosition()).getPrice()));
        }
        totalPriceView.setText("¥" + CommonUtils2.formatPrice(total - currentDiscount));
        // An empty user rank counts as 0. Only ranks above 1 get the return line, which shows a
        // hundredth of the final total, so 135 shows as 1.35.
        String rank = TextUtils.isEmpty(UserPrefs.getUserRank()) ? "0" : UserPrefs.getUserRank();
        if (Integer.valueOf(rank) > 1) {
            returnView.setText(SpanTextBuilder.of(this, "返")
                    .append(CommonUtils2.formatPrice((total - currentDiscount) / 100) + "元").setForegroundColor(getResources().getColor(R.color.AppRed))
                    .append("红包").setForegroundColor(getResources().getColor(R.color.color_4f4f4f))
                    .build());
        }
    }

    /**
     * Internal discount codes. applyDiscountType maps them to the strings "0" to "3" stored as the
     * discount type in submitData.
     */
    public static final int SUB_ORDER_NONE = 0;
    public static final int SUB_ORDER_COUPON = 1;
    public static final int SUB_ORDER_INTEGRAL = 2;
    public static final int SUB_ORDER_HONGBAO = 3;

    /**
     * Makes one discount type active and keeps the others off. Unchecking a switch here re-enters
     * its listener, which does nothing more because the other choice is already recorded.
     */
    private void applyDiscountType(int type, String id) {
        if (type == SUB_ORDER_COUPON) {
            submitData.setDiscountType("1");
            submitData.setCoupon_Tid(id);
            hongbaoSwitch.setChecked(false);
            jifenSwitch.setChecked(false);
        } else if (type == SUB_ORDER_INTEGRAL) {
            // Choosing jifen drops any platform coupon. While this runs, jifenSwitch is already
            // checked, so unchecking hongbaoSwitch does not trigger the fallback to no discount.
            selectedCouponIndex = -1;
            submitData.setDiscountType("2");
            if (platCoupons.size() != 0) {
                couponText.setText("已选择其它优惠");
            } else {
                couponText.setText("无可用优惠券");
            }
            currentDiscount = pointsMoney;
            hongbaoSwitch.setChecked(false);
            refreshTotal();
        } else if (type == SUB_ORDER_HONGBAO) {
            // Works like the jifen case: the coupon is dropped, the discount becomes hongbaoMoney,
            // and jifenSwitch is turned off.
            selectedCouponIndex = -1;
            submitData.setDiscountType("3");
            if (platCoupons.size() != 0) {
                couponText.setText("已选择其它优惠");
            } else {
                couponText.setText("无可用优惠券");
            }
            currentDiscount = hongbaoMoney;
            jifenSwitch.setChecked(false);
            refreshTotal();
        } else if (type == SUB_ORDER_NONE) {
            // Clears every platform discount. The label reads differently depending on whether any
            // coupons exist to choose from.
            selectedCouponIndex = -1;
            submitData.setDiscountType("0");
            if (platCoupons.size() != 0) {
                couponText.setText("有可用优惠券");
            } else {
                couponText.setText("无可用优惠券");
            }
            currentDiscount = 0;
            refreshTotal();
        }
    }

    /**
     * Creates a new popup on each call. The chosen index is stored on the shop at clickedPosition;
     * both refreshTotal and the submit builder read the coupon at that index.
     */
    private void showShopCouponPopup(View anchor, List<CouponBean> coupons) {
        shopCouponPopup = new CouponPopupWindow(this);
        shopCouponPopup.setData(coupons, "立即使用");
        shopCouponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shops.get(clickedPosition).setPosition(position);
                shopAdapter.notifyDataSetChanged();
                refreshTotal();
                shopCouponPopup.dismiss();
            }
        });
        shopCouponPopup.show(anchor);
    }

    /**
     * The picked index is stored before applyDiscountType(SUB_ORDER_COUPON) unchecks the switches.
     * That way their listeners see a coupon selected and do not reset the discount to none.
     */
    private void showPlatCouponPopup(View anchor, List<CouponBean> coupons) {
        platCouponPopup = new CouponPopupWindow(this);
        platCouponPopup.setData(coupons, "立即使用");
        platCouponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedCouponIndex = position;
                refreshTotal();
                refreshSelectedCoupon();
                applyDiscountType(SUB_ORDER_COUPON, "" + platCoupons.get(selectedCouponIndex).getCouponId());
                platCouponPopup.dismiss();
            }
        });
        platCouponPopup.show(anchor);
    }

    /**
     * Preview and submit results drive this screen; this callback and the other empty GroupBuyView
     * callbacks below do nothing here.
     */
    @Override
    public void showRecommendProducts(BaseResponse<List<StrictRecommendBean>> response) {

    }

    /**
     * Handles each preview result, whether from the first load or a quantity change. It rebuilds
     * the address, the shops, the discount limits and the coupon choice from scratch. A non-zero
     * code only shows the server message.
     */
    @Override
    public void showOrderPreview(BaseResponse<OrderSubmitPreviewBean> response) {
        if (response.getCode() == 0) {
            OrderSubmitPreviewBean result = response.getData();
            if (result == null) return;
            OrderSubmitPreviewBean.AddressBean address = result.getAddress();
            // A missing address bean or an address_id of 0 both show the no-address layout, and
            // addressId stays 0 so submitting is blocked.
            if (address == null) {
                noAddressLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
            } else {
                addressId = address.getAddress_id();
                if (addressId == 0) {
                    noAddressLayout.setVisibility(View.VISIBLE);
                    addressLayout.setVisibility(View.GONE);
                } else {
                    noAddressLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.VISIBLE);

                    // activityType 0 shows the group notify layout and 1 hides it; other values
                    // leave it as it is.
                    switch (activityType) {
                        case 0:
                            groupNotifyLayout.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            groupNotifyLayout.setVisibility(View.GONE);
                            break;
                    }
                    consigneeView.setText(address.getConsignee());
                    mobileView.setText(address.getMobile());
                    areaView.setText(address.getAreaname() + "  " + address.getAddress());
                }
            }
            shops = result.getShops();
            // points_order_per times the coupon-adjusted total sets the most that hongbao or jifen
            // may take off.
            double multi = result.getPoints_order_per();
            if (shops != null && shops.size() > 0) {
                // Same per-shop sum as refreshTotal, without the platform discount, used as the
                // base for both limits.
                double total = 0;
                for (int i = 0; i < shops.size(); ++i) {
                    total = total + (shops.get(i).getTotal_amount() - ((shops.get(i).getCoupons() == null || shops.get(i).getCoupons().size() == 0) ? 0 : shops.get(i).getCoupons().get(shops.get(i).getPosition()).getPrice()));
                }
                double hongbaoCount = result.getHB_Money();
                // The hongbao discount is the smaller of HB_Money and total × multi. Example:
                // HB_Money 5, total 200 and multi 0.1 give min(5, 20) = 5.
                submitData.setDiscountAmount(Math.min(hongbaoCount, total * multi) + "");
                double allHb = total * multi;
                if (hongbaoCount < allHb) {
                    hongbaoMoney = hongbaoCount;
                    hongbaoText.setText("红包抵扣" + CommonUtils2.formatPrice(hongbaoCount) + "元");
                } else {
                    hongbaoMoney = allHb;
                    hongbaoText.setText("红包抵扣" + CommonUtils2.formatPrice(hongbaoMoney) + "元");
                }
                int points = result.getPoints();
                // Integer division gives the whole money units the user's points can cover.
                // Example: 1250 points at 100 per unit gives 12; if the limit is 20, 1200 points
                // are used and pointsMoney is 12. Otherwise the limit truncated to an int is used
                // instead.
                int price = result.getUser_Points() / points;
                if (price < allHb) {
                    pointsDiscount = price * points;
                    jifenText.setText("可用" + pointsDiscount + "积分抵扣" + price + "元");
                    pointsMoney = price;
                } else {
                    pointsDiscount = ((int) allHb) * points;
                    jifenText.setText("可用" + pointsDiscount + "积分抵扣" + (int) allHb + "元");
                    pointsMoney = (int) allHb;
                }
                submitData.setPoints(pointsDiscount + "");
            }
            // The footer holding the platform discount views is attached only once, even though a
            // preview arrives again after every quantity change.
            shopAdapter.setNewData(shops);
            if (shopAdapter.getFooterLayoutCount() == 0) {
                shopAdapter.addFooterView(footerView);
            }
            List<OrderSubmitPreviewBean.PlatCoupons> previewCoupons = result.getPlat_coupons();
            // Both switches are cleared before the coupons are rebuilt, so each new preview starts
            // with no hongbao or jifen discount.
            hongbaoSwitch.setChecked(false);
            jifenSwitch.setChecked(false);
            platCoupons.clear();
            if (previewCoupons != null && previewCoupons.size() > 0) {
                for (int i = 0; i < previewCoupons.size(); ++i) {
                    OrderSubmitPreviewBean.PlatCoupons platCoupon = previewCoupons.get(i);
                    CouponBean item = new CouponBean(
                            platCoupon.getCouponId(), platCoupon.getName(), platCoupon.getBegintime(),
                            platCoupon.getEndtime(), platCoupon.getNum(), platCoupon.getIsdel(),
                            platCoupon.getMinusprice(), platCoupon.getPicurl(),
                            platCoupon.getPrice(), platCoupon.isIshomeshow(),
                            platCoupon.getLimitnum(), platCoupon.getShopid(),
                            platCoupon.getCount(), platCoupon.getUse_count());
                    platCoupons.add(item);
                }
            }
            // When coupons exist, the first one is preselected and recorded as the coupon
            // discount. Otherwise the state falls back to no discount.
            if (platCoupons.size() == 0) {
                applyDiscountType(SUB_ORDER_NONE, "");
                selectedCouponIndex = -1;
            } else {
                selectedCouponIndex = 0;
                applyDiscountType(SUB_ORDER_COUPON, "" + platCoupons.get(selectedCouponIndex).getCouponId());
            }
            // Updates the label and currentDiscount from the chosen index, then redraws the total.
            refreshSelectedCoupon();
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    /**
     * After a successful submit, opens PayActivity with the order numbers, the amount, the shown
     * address text and the summed shipping fees.
     */
    @Override
    public void showGroupOrderSubmit(BaseResponse<GroupOrderSubmitBean> response) {
        if (response.getCode() == 0) {
            GroupOrderSubmitBean result = response.getData();
            if (result == null) {
                ToastUtil2.showToast("获取数据异常!");
                return;
            }
            // Name, mobile and area come from the displayed text, which reflects an address picked
            // in onActivityResult as well as the one from the preview.
            String name = consigneeView.getText().toString();
            String mobile = mobileView.getText().toString();
            String cty = areaView.getText().toString();
            String orderSn = result.getOrderSn();
            String orderIds = result.getOrder_Ids();
            int id = result.getID();
            String orderAmount = result.getOrderAmount() + "";
            double yunfei = 0;
            // Adds up shippingfee over all shops from the most recent preview.
            for (int i = 0; i < shops.size(); ++i) {
                yunfei = yunfei + shops.get(i).getShippingfee();
            }

            Intent intent = new Intent(SubmitGroupBookOrderActivity.this, PayActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("type", "1");
            intent.putExtra("mobile", mobile);
            intent.putExtra("cit", cty);
            intent.putExtra("id", id + "");
            intent.putExtra("OrderSn", orderSn);
            intent.putExtra("Order_Ids", orderIds);
            intent.putExtra("OrderAmount", orderAmount);
            intent.putExtra("yunfei", yunfei);
            startActivity(intent);
            // Leaves this screen once payment has been started.
            onBackPressed();
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    @Override
    public void showPintuanDetail(BaseResponse<PintuanDetailBean> response) {

    }

    @Override
    public void showGroupBookList(BaseResponse<List<GroupBookListBean>> response) {

    }

    @Override
    public void showPintuanEnrolledProducts(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void showEnrollProductResult(BaseResponse<BaseBean> response) {

    }

    @Override
    public void showPintuanEnrollableProducts(BaseResponse<GroupBookingBean> response) {

    }

    @Override
    public void showCancelEnrollmentResult(BaseResponse<BaseBean> response) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_group_book_order;
    }

    @Override
    protected String getTopBarTitle() {
        return "确认订单";
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * Reads the launch extras, wires the list, the footer and the click handlers, then sends the
     * first preview request with addressId still 0.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        activityType = getIntent().getIntExtra("activityType", 0);
        pid = getIntent().getIntExtra("pid", 0);
        goodsId = getIntent().getStringExtra("goods_id");
        productCount = getIntent().getIntExtra("product_count", 1);

        presenter = new GroupOrderPresenter(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        // The footer is inflated and bound here but added to the adapter only when the first
        // preview arrives.
        footerView = View.inflate(this, R.layout.layout_sub_pingtai_view, null);
        initPlatformViews(footerView);
        shopAdapter = new GroupShopAdapter(this, activityType == 0 ? 1 : 0);
        recyclerView.setAdapter(shopAdapter);
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                int viewId = view.getId();
                switch (viewId) {
                    // Every quantity action reads the count from the first product of the first
                    // shop, whatever row was tapped.
                    case R.id.tvNum:
                        // 修改商品数量
                        productCount = Integer.parseInt(shops.get(0).getProductList().get(0).getProduct_count());
                        showQuantityDialog(position, productCount + "");
                        break;
                    // The increased count is not stored locally. The screen updates when the new
                    // preview response replaces the shops.
                    case R.id.img_jia:
                        productCount = Integer.parseInt(shops.get(0).getProductList().get(0).getProduct_count());
                        productCount = productCount + 1;
                        presenter.loadGroupBuyOrderPreview(UserPrefs.getUserId(), UserPrefs.getUserRank(), goodsId, addressId + "", productCount + "");
                        break;
                    // Decreasing stops at 1, so no preview request is sent for a lower count.
                    case R.id.img_jian:
                        productCount = Integer.parseInt(shops.get(0).getProductList().get(0).getProduct_count());
                        if (productCount == 1) {
                            return;
                        }
                        productCount = productCount - 1;
                        presenter.loadGroupBuyOrderPreview(UserPrefs.getUserId(), UserPrefs.getUserRank(), goodsId, addressId + "", productCount + "");
                        break;
                    // Converts this shop's coupons into CouponBean for the popup. shopCoupons is
                    // cleared and reused on each tap, and nothing opens when the shop has no
                    // coupons.
                    case R.id.lin_youhuiquan:
                        List<OrderSubmitPreviewBean.ShopsBean.Coupons> coupons = shops.get(clickedPosition).getCoupons();
                        if (coupons != null && coupons.size() > 0) {
                            shopCoupons.clear();
                            for (int i = 0; i < coupons.size(); ++i) {
                                OrderSubmitPreviewBean.ShopsBean.Coupons shopCoupon = coupons.get(i);
                                CouponBean item = new CouponBean(
                                        shopCoupon.getCouponId(), shopCoupon.getName(), shopCoupon.getBegintime(),
                                        shopCoupon.getEndtime(), shopCoupon.getNum(), shopCoupon.getIsdel(),
                                        shopCoupon.getMinusprice(), shopCoupon.getPicurl(),
                                        shopCoupon.getPrice(), shopCoupon.isIshomeshow(),
                                        shopCoupon.getLimitnum(), shopCoupon.getShopid(),
                                        shopCoupon.getCount(), shopCoupon.getUse_count());
                                shopCoupons.add(item);
                            }
                            showShopCouponPopup(view, shopCoupons);
                        }
                        break;
                }
            }
        });

        groupNotifyLayout = findViewById(R.id.ly_group_notify);
        noAddressLayout = findViewById(R.id.ly_no_address);
        addressLayout = findViewById(R.id.ly_address);
        consigneeView = findViewById(R.id.tv_name);
        areaView = findViewById(R.id.tv_cty);
        mobileView = findViewById(R.id.tv_mobile);
        totalPriceView = findViewById(R.id.tv_zongjia);
        addressLayout.setOnClickListener(this);
        noAddressLayout.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);

        // The first preview request. Its response is handled in showOrderPreview.
        loadingDialog.show();
        presenter.loadGroupBuyOrderPreview(UserPrefs.getUserId(), UserPrefs.getUserRank(), goodsId, addressId + "", productCount + "");
        ActivityCollector.getInstance().addHidden(this);
        returnView = findViewById(R.id.tv_return);
    }

    //修改数量
    public void showQuantityDialog(int position, String quantity) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_input)
                .heightpx(RelativeLayout.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(true);

        inputDialog = new CustomDialog(builder, R.style.Dialog);
        inputDialog.show();

        TextView title = inputDialog.findViewById(R.id.tv_title);
        title.setText("请输入数量");
        EditText editText = inputDialog.findViewById(R.id.edit_input);
        editText.setText(quantity);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSelection(quantity.length());
        QMUIRoundButton btnCancel = inputDialog.findViewById(R.id.btn_cancel);
        QMUIRoundButton btnSure = inputDialog.findViewById(R.id.btn_sure);
        btnCancel.setChangeAlphaWhenPress(true);
        btnSure.setChangeAlphaWhenPress(true);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != inputDialog && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String count = editText.getText().toString();
                // Empty input is stored as "0" in both the product and productCount, and the list
                // is redrawn before the new preview arrives.
                shops.get(position).getProductList().get(0).setProduct_count(TextUtils.isEmpty(count) ? "0" : count);
                productCount = Integer.parseInt(TextUtils.isEmpty(count) ? "0" : count);
                shopAdapter.notifyDataSetChanged();
                presenter.loadGroupBuyOrderPreview(UserPrefs.getUserId(), UserPrefs.getUserRank(), goodsId, addressId + "", count + "");

                if (null != inputDialog && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
            }
        });
    }

    /**
     * Applies an address returned by AddressActivity to the fields and addressId. No new preview
     * is requested.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the one used when AddressActivity is started in onClick. A null
        // address bean is ignored.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            AddRessListModel.DataBean addrssBean = data.getParcelableExtra("addrssBean");
            if (addrssBean == null) return;
            switch (activityType) {
                case 0:
                    groupNotifyLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    groupNotifyLayout.setVisibility(View.GONE);
                    break;
            }
            addressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
            addressId = addrssBean.getAddress_id();
            consigneeView.setText(addrssBean.getConsignee());
            mobileView.setText(addrssBean.getMobile());
            areaView.setText(addrssBean.getAreaname() + "  " + addrssBean.getAddress());
        }
    }

    /**
     * Handles the platform coupon row, both address layouts and the submit button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lin_pt_coupon:
                // With no platform coupons the row does nothing.
                if (platCoupons.size() == 0) return;
                showPlatCouponPopup(v, platCoupons);
                break;
            case R.id.ly_address:
            case R.id.ly_no_address:
                Intent aIntent = new Intent(this, AddressActivity.class);
                aIntent.putExtra("type", "2");
                startActivityForResult(aIntent, 10);
                break;
            case R.id.tv_submit:
                // Submitting needs a non-zero addressId, taken from either the preview or an
                // address picked on the address screen.
                if (addressId == 0) {
                    ToastUtil2.showToast("请选择收货地址");
                    return;
                }
                // Serialized before the per-shop list is built. It carries whichever discount
                // applyDiscountType last recorded, plus the points and discount amount set by the
                // preview.
                String coupon = new Gson().toJson(submitData);
                loadingDialog.show();

                // Builds one entry per shop with shopid and remark. CouponId is added only when
                // the shop has coupons, taken from the coupon at the shop's stored position.
                JSONArray shopRemarks = new JSONArray();
                for (int i = 0; i < shops.size(); ++i) {
                    OrderSubmitPreviewBean.ShopsBean shopsBean = shops.get(i);
                    int shopId = shopsBean.getShopId();
                    String ctx = shopsBean.getCtx();

                    JSONObject shopRemark = new JSONObject();
                    shopRemark.put("shopid", shopId + "");
                    shopRemark.put("remark", ctx);
                    List<OrderSubmitPreviewBean.ShopsBean.Coupons> list = shopsBean.getCoupons();
                    if (list != null && list.size() != 0) {
                        shopRemark.put("CouponId", list.get(shopsBean.getPosition()).getId());
                    }

                    shopRemarks.add(shopRemark);
                }

                String shopRemarksJson = JSON.toJSONString(shopRemarks);
                // Type 0 posts through submitPintuanOrder and type 1 through submitBargainOrder.
                // Both send the same arguments, including the current productCount.
                switch (activityType) {
                    case 0:
                        presenter.submitPintuanOrder(addressId + "", goodsId, UserPrefs.getUserId(), UserPrefs.getUserRank(), shopRemarksJson, coupon, pid + "",productCount+"");
                        break;
                    case 1:
                        presenter.submitBargainOrder(addressId + "", goodsId, UserPrefs.getUserId(), UserPrefs.getUserRank(), shopRemarksJson, coupon, pid + "",productCount+"");
                        break;
                }
                break;
        }
    }
}
