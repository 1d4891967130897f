/*
 * Shows an order preview for the cart ids passed in the Intent and submits it as an order. It
 * renders one row per shop, an address header on top, and a footer for platform-wide discounts.
 * loadOrderPreview fills shops and platformCoupons, works out the caps for red packet and points
 * deductions, and preselects the first platform coupon. A platform coupon, points and red packet
 * exclude one another: selectDiscountType records the chosen kind in platformCouponData, unchecks
 * the other switches and sets discount, which refreshTotal subtracts from the summed shop totals.
 * submitOrder sends shop remarks and coupons, platformCouponData and the insurance list rebuilt by
 * refreshTotal, then opens PayActivity.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.bean.InsuranceBean;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.bean.PTCouponDataModel;
import com.cn.nordenor.bean.UpDateCartModel;
import com.cn.nordenor.utils.ActivityCollector;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.KeyboardHeightWatcher;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.CouponPopupWindow;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.InsurancePopupWindow;
import com.cn.nordenor.view.LoaddingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * onCreate must run initViews before onResume starts the first preview load, because the response
 * handler writes to the footer switches and labels and to shopAdapter.
 */
public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Cart id list from the "data" extra. It is sent unchanged as cart_id_list in every preview
     * and submit request, including each reload after a quantity change.
     */
    private String cartIds;
    private RecyclerView shopRecyclerView;
    private ShopAdapter shopAdapter;
    /**
     * Backing list of shopAdapter, so it is cleared and refilled in place rather than replaced.
     * Each element carries its selected shop coupon index (position), remark text and insurance
     * choice until the next preview reload brings new elements.
     */
    List<OrderSubmitModle.DataBean.ShopsBean> shops = new ArrayList<>();
    private TextView totalPriceView;
    private TextView consigneeView, mobileView, areaView;
    private Switch pointsSwitch;  // 积分开关
    private Switch redPacketSwitch; // 红包开关
    private TextView submitButton;
    /**
     * Zero means the preview returned no address; submitOrder refuses to send the order in that
     * case.
     */
    public int addressId;
    private TextView redPacketView;
    private TextView pointsView;
    private TextView platformCouponView;

    private LoaddingDialog loadingDialog;
    CustomDialog inputDialog;
    private CouponPopupWindow shopCouponPopup;  // 店铺优惠券选择弹框
    private CouponPopupWindow platformCouponPopup;  // 平台优惠券
    private TextView redPacketHintView;
    /**
     * When non-empty, the order came from a points purchase. The discount footer is not added, and
     * rows show this value instead of a price while hiding the coupon and quantity controls.
     */
    private String pointsParam;  // 传过来的积分数

    /**
     * Updated by the keyboard listener attached in onResume.
     */
    private boolean keyboardVisible = true;  // 键盘是否显示,默认是显示

    /**
     * Intent extra handed to ShopAdapter as viewMode; a value of 1 shows the rel_shulian block in
     * each row.
     */
    private int type = 0;
    private boolean hasAddress;
    /**
     * Set when a shop's coupon area is tapped, so the popup's item click can write the chosen
     * index back to that shop. It indexes shops, not the adapter layout, so the header is not
     * counted.
     */
    private int currentShopIndex = 0;  // 点击店铺优惠券进来的索引位置

    /**
     * Sent as platdiscount. Discount type is "0" for none, "1" for coupon, "2" for points and "3"
     * for red packet, plus the coupon id, red packet amount and points count filled in by the
     * preview.
     */
    private PTCouponDataModel platformCouponData = new PTCouponDataModel();
    /**
     * When 1, both the preview and submit requests also send the current user id as shareuserid.
     */
    private int isUnion;

    private List<CouponBean> shopCoupons = new ArrayList<>();
    private List<CouponBean> platformCoupons = new ArrayList<>();
    private LinearLayout rootLayout;
    /**
     * Index into platformCoupons of the chosen platform coupon. It is -1 when no coupon is chosen,
     * including whenever points or red packet are selected.
     */
    private int selectedPlatformCoupon = -1;
    /**
     * Subtracted from the summed shop totals in refreshTotal. It holds the chosen coupon's price,
     * pointsDeduction, redPacketDeduction or 0, depending on the discount type.
     */
    private double discount = 0;  // 优惠的钱数
    private double redPacketDeduction = 0d; // 可红包抵扣的钱数
    private double pointsDeduction = 0d;  // 可积分抵扣的钱数
    /**
     * Points spent for pointsDeduction: points per yuan times the whole-yuan deduction.
     */
    private int pointsUsed = 0;  // 使用的积分数

    /**
     * Rebuilt with one entry per shop on every refreshTotal and sent as freightinsurance, so a
     * submit uses the state from the last refresh.
     */
    private List<InsuranceBean> insurances = new ArrayList<>();

    /**
     * Posts the cart ids to the preview endpoint. On code 0 it rebuilds all order state: platform
     * coupons, the default discount choice, the address header, the shop rows and both deduction
     * caps.
     */
    private void loadOrderPreview(String cart_ids) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserPrefs.getUserId());
        if (isUnion == 1) {
            params.put("shareuserid", UserPrefs.getUserId());
        }
        params.put("user_rank", UserPrefs.getUserRank());
        params.put("cart_id_list", "" + cart_ids);
        LogUtil.printLongLog("订单预览", "params：" + new Gson().toJson(params));

        // Network failures are ignored, so the screen keeps whatever it showed before.
        OkHttpUtils.post().url(ApiEndpoints.orderSubmitPreviewUrl).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("response", "response:" + response);
                OrderSubmitModle bean = JSON.parseObject(response, OrderSubmitModle.class);
                // A nonzero code leaves all current state and views untouched.
                if (bean.getCode() != 0) {
                    return;
                } else {
                    List<OrderSubmitModle.DataBean.PlatCoupons> plat_coupons = bean.getData().getPlat_coupons();
                    // Unchecking a switch that was on fires its listener, which may fall back to
                    // discount type 0. The coupon selection made below overrides that.
                    redPacketSwitch.setChecked(false);
                    pointsSwitch.setChecked(false);

                    // Platform coupons are mapped into CouponBean so the same popup type can list
                    // them; a null or empty list leaves platformCoupons empty.
                    platformCoupons.clear();
                    if (plat_coupons != null && plat_coupons.size() > 0) {
                        for (int i = 0; i < plat_coupons.size(); i++) {
                            OrderSubmitModle.DataBean.PlatCoupons platCoupon = plat_coupons.get(i);
                            CouponBean couponBean = new CouponBean(platCoupon.getId(),
                                    platCoupon.getName(), platCoupon.getBegintime(), platCoupon.getEndtime(),
                                    platCoupon.getNum(), platCoupon.getIsdel(), platCoupon.getMinusprice(),
                                    platCoupon.getPicurl(), platCoupon.getPrice(), platCoupon.isIshomeshow(),
                                    platCoupon.getLimitnum(), platCoupon.getShopid(), platCoupon.getCount(), platCoupon.getUse_count()
                            );
                            platformCoupons.add(couponBean);
                        }
                    }
                    double redPacketBalance = bean.getData().getHB_Money();
                    // Whenever platform coupons exist, the first one is preselected and its id
                    // recorded as type 1. discount itself is set later in this handler by
                    // refreshPlatformCouponText, which reads selectedPlatformCoupon.
                    if (plat_coupons != null && plat_coupons.size() != 0) {
                        selectedPlatformCoupon = 0;
                        selectDiscountType(1, "" + platformCoupons.get(selectedPlatformCoupon).getCouponId());
                    } else {
                        // Type 0 already sets selectedPlatformCoupon to -1; the next line repeats
                        // that value.
                        selectDiscountType(0, "");
                        selectedPlatformCoupon = -1;
                    }
                    //添加地址
                    OrderSubmitModle.DataBean.AddressBean address = bean.getData().getAddress();
                    // The refilled rows carry the coupon positions sent by the server, so any
                    // coupon or remark picked locally before this reload is replaced.
                    shops.clear();
                    shops.addAll(bean.getData().getShops());
                    // Removing every header before adding one keeps a single address header across
                    // repeated reloads.
                    shopAdapter.removeAllHeaderView();
                    addressId = address.getAddress_id();
                    // A nonzero address id inflates the filled address header; otherwise the empty
                    // header offers only the link to add an address.
                    if (addressId != 0) {
                        hasAddress = true;
                        View headerView = LayoutInflater.from(SubmitOrderActivity.this).inflate(R.layout.shop_recy_head_sub, null);
                        shopAdapter.addHeaderView(headerView);
                        // These views are read again by submitOrder to pass the consignee, phone
                        // and area to PayActivity. They exist only when this branch ran.
                        consigneeView = (TextView) headerView.findViewById(R.id.tv_name);
                        areaView = (TextView) headerView.findViewById(R.id.tv_cty);
                        mobileView = (TextView) headerView.findViewById(R.id.tv_mobile);
                        headerView.findViewById(R.id.linAddress).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Returning from the address screen runs onResume, which reloads
                                // the preview and rebuilds this header.
                                startActivity(new Intent(SubmitOrderActivity.this, AddressActivity.class).putExtra("type", "1"));
                            }
                        });
                        consigneeView.setText(address.getConsignee());
                        mobileView.setText(address.getMobile());
                        areaView.setText(address.getAreaname() + "  " + address.getAddress());
                        // Called after shops is refilled, so the total it triggers uses the new
                        // rows; it also applies the preselected coupon as discount.
                        refreshPlatformCouponText();
                    } else {
                        hasAddress = false;
                        View headerView = LayoutInflater.from(SubmitOrderActivity.this).inflate(R.layout.shop_recy_null_data_head, null);
                        shopAdapter.addHeaderView(headerView);
                        headerView.findViewById(R.id.linAddress).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(SubmitOrderActivity.this, AddressActivity.class).putExtra("type", "1"));
                            }
                        });
                        // Same refresh as in the address branch, with the no-address header in
                        // place.
                        refreshPlatformCouponText();
                    }
                    shopAdapter.notifyDataSetChanged();

                    //当前可抵扣的红包数量、积分数量

                    double points_order_per = bean.getData().getPoints_order_per();  //抵扣比例
                    // 计算可抵扣的红包总数量、积分总抵扣
                    double totalAmount = 0d;
                    // Sums each shop's amount minus its selected shop coupon price. Freight
                    // insurance and the platform discount are not included in this base.
                    for (int i = 0; i < shops.size(); i++) {
                        double total_amount = shops.get(i).getTotal_amount();
                        double couponPrice = 0.0;
                        //  获取当前的优惠券的数量，计算出价格
                        if (shops.get(i).getCoupons() != null && shops.get(i).getCoupons().size() != 0) {
                            couponPrice = shops.get(i).getCoupons().get(shops.get(i).getPosition()).getPrice();
                        }
                        totalAmount = totalAmount + (total_amount - couponPrice);
                    }
                    // Cap shared by red packet and points. For example, shops of 120 and 80 with a
                    // 20 coupon on the first give 180; at a ratio of 0.1 the cap is 18.
                    double moneyLimit = totalAmount * points_order_per;

                    // 计算红包可抵扣的钱
                    if (redPacketBalance < moneyLimit) {
                        redPacketDeduction = redPacketBalance;  // 可抵扣的红包值
                        redPacketView.setText("红包抵扣" + CommonUtils2.formatPrice(redPacketBalance) + "元");
                    } else {
                        redPacketDeduction = moneyLimit;  // 可抵扣的钱数
                        redPacketView.setText("红包抵扣" + CommonUtils2.formatPrice(redPacketDeduction) + "元");
                    }
                    // The red packet amount sent is the capped deduction shown, whatever discount
                    // type ends up selected.
                    platformCouponData.setDiscountAmount("" + redPacketDeduction);

                    // 计算积分可抵扣的钱
                    int points_deduction = bean.getData().getPoints();
                    int userPoint = bean.getData().getUser_Points();
                    int p_deduction = userPoint / points_deduction;

                    // With a cap of 18, those 10 yuan fit, so 1000 points are used. When the
                    // points cover more than the cap, the cap is truncated: a cap of 7.9 gives 7
                    // yuan and 700 points.
                    if (p_deduction < moneyLimit) {   //  不足以抵扣完
                        pointsUsed = points_deduction * p_deduction;  // 使用了的积分
                        pointsView.setText("可用" + pointsUsed + "积分抵扣" + p_deduction + "元");
                        pointsDeduction = p_deduction;
                    } else {
                        // 最多只能扣优惠之后的总数的钱
                        pointsUsed = points_deduction * (int) moneyLimit;  // 使用了的积分
                        pointsView.setText("可用" + pointsUsed + "积分抵扣" + (int) moneyLimit + "元");
                        pointsDeduction = (int) moneyLimit;
                    }
                    platformCouponData.setPoints("" + pointsUsed);
                }
            }
        });
    }

    /**
     * A new popup is built on each call. Picking an entry stores its index on the shop at
     * currentShopIndex, redraws the rows and recomputes the total.
     */
    private void showShopCouponPopup(View view, List<CouponBean> couponList) {
        shopCouponPopup = new CouponPopupWindow(this);
        shopCouponPopup.setData(couponList, "立即使用");
        shopCouponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shops.get(currentShopIndex).setPosition(position);
                shopAdapter.notifyDataSetChanged();
                refreshTotal();
                shopCouponPopup.dismiss();
            }
        });
        shopCouponPopup.show(view);
    }

    @SuppressLint("SetTextI18n")
    private void refreshPlatformCouponText() {
        if (selectedPlatformCoupon == -1) {
            platformCouponView.setText("暂无可用优惠券");
            discount = 0;
            refreshTotal();
        } else {
            // The label shows the coupon's threshold and amount. For a coupon with minusprice 100
            // and price 10, the label reads as spend 100 get 10 off, and 10 becomes the discount.
            platformCouponView.setText("满" + CommonUtils2.formatPrice(platformCoupons.get(selectedPlatformCoupon).getMinusprice())
                    + "减" + CommonUtils2.formatPrice(platformCoupons.get(selectedPlatformCoupon).getPrice()));
            discount = platformCoupons.get(selectedPlatformCoupon).getPrice();
            refreshTotal();
        }
    }

    /**
     * Builds the shop list, its adapter and the discount footer, and wires every click and switch
     * listener. It runs once from onCreate.
     */
    private void initViews() {
        rootLayout = findViewById(R.id.ll);
        shopRecyclerView = findViewById(R.id.mRecyclerView);
        ((SimpleItemAnimator) shopRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        shopRecyclerView.setLayoutManager(layoutManager);

        // The adapter shares the shops list, so changes to shops only appear after a notify call.
        shopAdapter = new ShopAdapter(R.layout.order_recy_item_outer, shops, this, type);
        View childView = View.inflate(SubmitOrderActivity.this, R.layout.layout_sub_pingtai_view, null);
        childView.findViewById(R.id.lin_pt_coupon).setOnClickListener(this);
        platformCouponView = childView.findViewById(R.id.tvptCoupon);
        redPacketSwitch = childView.findViewById(R.id.sv_hongbao);
        // Checking red packet selects type 3, which unchecks points. That points listener then
        // sees red packet checked and does not fall back. Turning red packet off while points is
        // off and no coupon is chosen resets to type 0.
        redPacketSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectDiscountType(3, "");
                }
                if (!redPacketSwitch.isChecked() && !pointsSwitch.isChecked() && selectedPlatformCoupon == -1) {
                    selectDiscountType(0, "");
                }
            }
        });
        pointsView = childView.findViewById(R.id.tvJifen);
        redPacketView = childView.findViewById(R.id.tvhongbao);
        pointsSwitch = childView.findViewById(R.id.sv_jifen);
        // Mirror of the red packet listener: checking selects type 2 and unchecks red packet, and
        // turning both off with no coupon chosen resets to type 0.
        pointsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectDiscountType(2, "");
                }
                if (!redPacketSwitch.isChecked() && !pointsSwitch.isChecked() && selectedPlatformCoupon == -1) {
                    selectDiscountType(0, "");
                }
            }
        });
        // For points orders the footer, with its switches and coupon row, is never attached.
        if (TextUtils.isEmpty(pointsParam)) {  //  通过积分过来的不可使用
            shopAdapter.addFooterView(childView);
        }
        // The position passed in indexes the adapter data, which is the shops list itself, without
        // the header.
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderSubmitModle.DataBean.ShopsBean shopsBean = shopAdapter.getData().get(position);
                List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> productList = shopsBean.getProductList();
                // Quantity controls act only on the first product of the shop, and its count
                // string is expected to parse as an integer.
                String totalCount = productList.get(0).getProduct_count();
                switch (view.getId()) {
                    case R.id.img_jia:
                        // The incremented count is sent to the cart; the preview reload that
                        // follows the response redraws the row with the server's values.
                        int newCount = Integer.parseInt(totalCount) + 1;
                        String rec_id = productList.get(0).getRec_id();
                        updateProductCount(rec_id, newCount);
                        break;
                    case R.id.img_jian:
                        int count = Integer.parseInt(totalCount);
                        // Decrementing stops at 1 with no request.
                        if (count == 1) {
                            return;
                        }
                        count = count - 1;
                        String rec_id2 = productList.get(0).getRec_id();
                        updateProductCount(rec_id2, count);
                        break;
                    case R.id.tvNum:     //  输入格式
                        showCountInputDialog(position, totalCount);
                        break;
                    // Shop coupons are copied into shopCoupons for the popup. The popup opens only
                    // when the shop has at least one coupon.
                    case R.id.lin_youhuiquan:  //   店铺优惠券
                        currentShopIndex = position;
                        shopCoupons.clear();
                        List<OrderSubmitModle.DataBean.ShopsBean.Coupons> coupons = shops.get(position).getCoupons();
                        if (coupons != null && coupons.size() > 0) {
                            for (int i = 0; i < coupons.size(); i++) {
                                OrderSubmitModle.DataBean.ShopsBean.Coupons shopCoupon = coupons.get(i);
                                CouponBean couponBean = new CouponBean(shopCoupon.getCouponId(),
                                        shopCoupon.getName(), shopCoupon.getBegintime(), shopCoupon.getEndtime(),
                                        shopCoupon.getNum(), shopCoupon.getIsdel(), shopCoupon.getMinusprice(),
                                        shopCoupon.getPicurl(), shopCoupon.getPrice(), shopCoupon.isIshomeshow(),
                                        shopCoupon.getLimitnum(), shopCoupon.getShopid(), shopCoupon.getCount(), shopCoupon.getUse_count()
                                );
                                shopCoupons.add(couponBean);
                            }
                            showShopCouponPopup(view, shopCoupons);

                        }
                        break;
                    // The insurance popup changes the shop's selection. Rows and total are
                    // refreshed only when the shop does not give insurance free, since a free
                    // insurance never changes the total.
                    case R.id.ly_sybsidy:  //  补助选择框
                        InsurancePopupWindow popupWindow = new InsurancePopupWindow(SubmitOrderActivity.this, shopsBean);
                        popupWindow.show(view);
                        popupWindow.setOnFinishListener(new InsurancePopupWindow.OnFinishListener() {
                            @Override
                            public void onFinish(OrderSubmitModle.DataBean.ShopsBean shopsBean) {
                                if (!shopsBean.isIsfreightinsurance()) {
                                    shopAdapter.notifyDataSetChanged();
                                    refreshTotal();
                                }
                            }
                        });
                        break;
                }
            }
        });
        shopRecyclerView.setAdapter(shopAdapter);

        submitButton = (TextView) findViewById(R.id.tvSubmitOrder);
        submitButton.setOnClickListener(this);
        totalPriceView = (TextView) findViewById(R.id.tv_zongjia);
        findViewById(R.id.img_back).setOnClickListener(this);

        // This hint is written only by refreshTotal, and only for user ranks above 1.
        redPacketHintView = (TextView) findViewById(R.id.tv_return);
    }

    /**
     * Sums each shop's amount minus its shop coupon, plus freight insurance the user chose to buy,
     * then subtracts discount. For example, a shop of 100 with a 10 coupon and 2 of chosen
     * insurance gives 92; with a discount of 5 it shows 87.
     */
    private void refreshTotal() {
        double total = 0.0;
        insurances.clear();
        for (int i = 0; i < shops.size(); i++) {
            OrderSubmitModle.DataBean.ShopsBean shopsBean = shops.get(i);
            double total_amount = shopsBean.getTotal_amount();
            double couponPrice = 0.0;
            //  获取当前的优惠券的数量，计算出价格
            if (shops.get(i).getCoupons() != null && shops.get(i).getCoupons().size() != 0) {
                couponPrice = shops.get(i).getCoupons().get(shops.get(i).getPosition()).getPrice();
            }
            boolean isfreightinsurance = shopsBean.isIsfreightinsurance();
            boolean userSelInsurance = shopsBean.isUserSelInsurance();
            double freightinsurance = shopsBean.getFreightinsurance();
            double result = (total_amount - couponPrice);
            // Free insurance, or insurance the user has not chosen, adds nothing; only a paid and
            // chosen insurance is added.
            if (isfreightinsurance || !userSelInsurance) {  // 免费送、或者未选择不算
                total = total + result;
            } else {  //  手动可加
                total = total + result + freightinsurance;
            }
            InsuranceBean insuranceBean = new InsuranceBean();
            // Marked selected when the shop gives it free or the user chose it; the amount is
            // recorded in both cases.
            insuranceBean.setIsselect(isfreightinsurance || userSelInsurance);
            insuranceBean.setShopid(shopsBean.getShopId());
            insuranceBean.setAmount(freightinsurance);
            insurances.add(insuranceBean);
        }
        totalPriceView.setText("¥" + CommonUtils2.formatPrice(total - discount));

        //  显示返还红包数量
        String temp = TextUtils.isEmpty(UserPrefs.getUserRank()) ? "0" : UserPrefs.getUserRank();
        int userRank = Integer.valueOf(temp);
        if (userRank > 1) {
            redPacketHintView.setText(SpanTextBuilder.of(this, "返")
                            .append(CommonUtils2.formatPrice((total - discount) / 100) + "元")
                            .setForegroundColor(getResources().getColor(R.color.AppRed))
                            .append("红包")
                            .setForegroundColor(getResources().getColor(R.color.color_4f4f4f))
                            .build()
            );
        }
    }

    /**
     * The parameter type shadows the field of the same name. Branch 1 records the coupon and
     * unchecks both switches but leaves discount alone, so callers set it through
     * refreshPlatformCouponText.
     */
    private void selectDiscountType(int type, String typeId) {
        if (type == 1) {
            platformCouponData.setDiscountType("1");  // 选择优惠券
            platformCouponData.setCoupon_Tid(typeId);
            redPacketSwitch.setChecked(false);
            pointsSwitch.setChecked(false);
        } else if (type == 2) {  // 积分
            selectedPlatformCoupon = -1;
            platformCouponData.setDiscountType("2");  // 使用积分
            if (platformCoupons.size() != 0) {
                platformCouponView.setText("已选择其它优惠");
            } else {
                platformCouponView.setText("无可用优惠券");
            }
            discount = pointsDeduction;
            redPacketSwitch.setChecked(false);
            refreshTotal();
        } else if (type == 3) {
            selectedPlatformCoupon = -1;
            platformCouponData.setDiscountType("3");  // 使用红包
            if (platformCoupons.size() != 0) {
                platformCouponView.setText("已选择其它优惠");
            } else {
                platformCouponView.setText("无可用优惠券");
            }
            discount = redPacketDeduction;
            pointsSwitch.setChecked(false);
            refreshTotal();
        } else if (type == 0) {   //  都未选择
            selectedPlatformCoupon = -1;
            platformCouponData.setDiscountType("0");  // 未选
            if (platformCoupons.size() != 0) {
                platformCouponView.setText("有可用优惠券");
            } else {
                platformCouponView.setText("无可用优惠券");
            }
            discount = 0;
            refreshTotal();
        }
    }

    /**
     * The order matters on a pick. The index is set, then refreshPlatformCouponText sets the
     * discount, then type 1 unchecks both switches. Their listeners do not fall back to type 0
     * because the index is no longer -1.
     */
    private void showPlatformCouponPopup(View view, List<CouponBean> couponList) {
        platformCouponPopup = new CouponPopupWindow(this);
        platformCouponPopup.setData(couponList, "立即使用");
        platformCouponPopup.setOnItemClickListener(new CouponPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPlatformCoupon = position;
                refreshTotal();
                refreshPlatformCouponText();
                selectDiscountType(1, "" + platformCoupons.get(selectedPlatformCoupon).getCouponId());
                platformCouponPopup.dismiss();
            }
        });
        platformCouponPopup.show(view);
    }

    /**
     * Builds one JSON object per shop with its id, remark and selected shop coupon id, and posts
     * it along with the address, cart ids, platform discount and insurance list.
     */
    private void submitOrder() {
        if (addressId == 0) {
            ContextToast.showToast(SubmitOrderActivity.this, "请填写收货地址");
            return;
        }
        // The loading dialog is dismissed in both the error and response callbacks.
        loadingDialog.show();
        JSONArray array = new JSONArray();
        for (int i = 0; i < shops.size(); i++) {
            OrderSubmitModle.DataBean.ShopsBean shopsBean = shops.get(i);
            int shopId = shopsBean.getShopId();
            String ctx = shopsBean.getCtx();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shopid", "" + shopId);
            jsonObject.put("remark", ctx);
            List<OrderSubmitModle.DataBean.ShopsBean.Coupons> coupons = shopsBean.getCoupons();
            // CouponId is sent only for shops that have coupons; it is read at the shop's selected
            // position.
            if (coupons != null && coupons.size() != 0) {  //  当前存在优惠券
                int couponId = coupons.get(shopsBean.getPosition()).getId();
                jsonObject.put("CouponId", couponId);
            }
            array.add(jsonObject);
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("address_id", addressId + "");
        paramsMap.put("cart_id_list", cartIds);
        paramsMap.put("userid", UserPrefs.getUserId());
        if (isUnion == 1) {
            paramsMap.put("shareuserid", UserPrefs.getUserId());
        }
        paramsMap.put("user_rank", UserPrefs.getUserRank());
        // All three structured parameters travel as JSON strings inside an ordinary form post.
        paramsMap.put("platdiscount", JSON.toJSONString(platformCouponData));
        paramsMap.put("remark", JSON.toJSONString(array));
        paramsMap.put("freightinsurance", JSON.toJSONString(insurances));

        LogUtil.printLongLog("提交订单", "paramsMap：" + new Gson().toJson(paramsMap));
        OkHttpUtils.post().url(ApiEndpoints.orderSubmitUrl).params(paramsMap).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }


            @Override
            public void onResponse(String response, int id) {
                UpDateCartModel updateCartModel = JSON.parseObject(response, UpDateCartModel.class);
                LogUtil.printLongLog("提交订单", "response:" + response);
                loadingDialog.dismiss();
                // An unparseable or empty response shows a server error toast.
                if (updateCartModel == null) {
                    ContextToast.showToast(SubmitOrderActivity.this, "服务器异常");
                    return;
                }
                int code = updateCartModel.getCode();
                if (code == 0) {
                    // These views exist only after an address header was inflated. Reaching this
                    // point needs a nonzero addressId, which only that header branch produces.
                    String name = consigneeView.getText().toString();
                    String mobile = mobileView.getText().toString();
                    String cit = areaView.getText().toString();

                    if (updateCartModel.getData() == null){
                        ContextToast.showToast(SubmitOrderActivity.this, "服务器异常");
                        return;
                    }
                    String orderSn = updateCartModel.getData().getOrderSn();
                    String OrderIds = updateCartModel.getData().getOrder_Ids();
                    int orderId = updateCartModel.getData().getID();
                    String orderAmount = updateCartModel.getData().getOrderAmount() + "";
                    double yunFei = 0.0;
                    // The total shipping fee of all shops is passed to the payment screen as
                    // yunfei.
                    for (int i = 0; i < shops.size(); i++) {
                        double shippingfee = shops.get(i).getShippingfee();
                        yunFei = yunFei + shippingfee;
                    }
                    Intent intent = new Intent(SubmitOrderActivity.this, PayActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("type", "1");
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("cit", cit);
                    intent.putExtra("id", orderId + "");
                    intent.putExtra("OrderSn", orderSn);
                    intent.putExtra("Order_Ids", OrderIds);
                    intent.putExtra("OrderAmount", orderAmount);
                    intent.putExtra("yunfei", yunFei);
                    startActivity(intent);
                    // Finishing here keeps the user from coming back to a submitted order with the
                    // back key.
                    finish();
                } else {
                    ContextToast.showToast(SubmitOrderActivity.this, updateCartModel.getErrmsg());
                }
            }
        });
    }

    /**
     * Posts the new count for one cart record. Any response, success or not, reloads the whole
     * preview, which rebuilds rows and resets the discount switches. Failures change nothing.
     */
    private void updateProductCount(String rec_id, int count) {
        LogUtil.printLongLog("商品数量", "count：" + count);
        OkHttpUtils.post().url(ApiEndpoints.updateCartUrl)
                .addParams("recid", rec_id + "")
                .addParams("pcount", count + "")
                .addParams("userid", UserPrefs.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("商品数量", "增加或减少：" + response);
                loadOrderPreview(cartIds);
            }
        });
    }

    /**
     * Opens a number-input dialog prefilled with the current count. On confirm, the typed text
     * goes straight into the first product's count for the row, then the integer value is sent to
     * the cart.
     */
    public void showCountInputDialog(final int position, String count) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_input)
                .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(true);
        inputDialog = new CustomDialog(builder, R.style.Dialog);
        inputDialog.show();
        TextView titleView = inputDialog.findViewById(R.id.tv_title);
        titleView.setText("请输入数量");
        final EditText input = inputDialog.findViewById(R.id.edit_input);
        input.setText(count);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Places the cursor after the prefilled count.
        input.setSelection(count.length());
        QMUIRoundButton cancelButton = inputDialog.findViewById(R.id.btn_cancel);
        QMUIRoundButton sureButton = inputDialog.findViewById(R.id.btn_sure);
        cancelButton.setChangeAlphaWhenPress(true);
        sureButton.setChangeAlphaWhenPress(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ((inputDialog != null) && (inputDialog.isShowing()))
                    inputDialog.dismiss();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String count = input.getText().toString();
                // An empty entry is stored as "0" so the row shows a number before the server
                // reload arrives.
                shops.get(position).getProductList().get(0).setProduct_count(TextUtils.isEmpty(count) ? "0" : count);
                shopAdapter.notifyDataSetChanged();
                String rec_id = shops.get(position).getProductList().get(0).getRec_id();
                // Non-integer text is sent as 0.
                int number = CommonUtils2.isIntegerString(count) ? Integer.valueOf(count) : 0;
                updateProductCount(rec_id, number);
                if ((inputDialog != null) && (inputDialog.isShowing()))
                    inputDialog.dismiss();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvSubmitOrder:
                // Rapid repeated taps are ignored, so one tap sends at most one submit.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // hasAddress is set by each preview. Without an address, the new-address screen
                // opens, and coming back triggers onResume's reload.
                if (hasAddress) {
                    submitOrder();
                } else {
                    ToastUtil2.showToast("请添加收货地址");
                    startActivity(new Intent(SubmitOrderActivity.this, NewAddressActivity.class).putExtra("type", "3"));
                }
                break;
            case R.id.lin_pt_coupon:   // 选择平台优惠券
                // The popup is not opened when there are no platform coupons.
                if (platformCoupons.size() == 0) {
                    return;
                }
                showPlatformCouponPopup(v, platformCoupons);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        adjustStatusBarHeight();
        initImmersionBar();
        // Extras read here must be in place before initViews, which uses type and pointsParam for
        // the adapter and footer.
        type = getIntent().getIntExtra("type", 0);
        cartIds = getIntent().getStringExtra("data");
        pointsParam = getIntent().getStringExtra("points");
        isUnion = getIntent().getIntExtra("isunion", 0);
        setToolbarTitle("确认订单");
        ActivityCollector.getInstance().addHidden(this);
        initViews();
        loadingDialog = new LoaddingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOrderPreview(cartIds);
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                keyboardVisible = true;
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                keyboardVisible = false;
            }
        });
    }

    /**
     * Binds one shop row: coupon label, row total, product list, shipping label, remark field and
     * insurance block. Clicks on its controls are handed to the listener set in initViews.
     */
    public class ShopAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.ShopsBean, BaseViewHolder> {

        private Context context;
        private int viewMode;

        public ShopAdapter(int layoutResId, List<OrderSubmitModle.DataBean.ShopsBean> data, Context context, int viewMode) {
            super(layoutResId, data);
            this.context = context;
            this.viewMode = viewMode;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, OrderSubmitModle.DataBean.ShopsBean item) {

            // Only viewMode 1 shows the rel_shulian block.
            if (viewMode == 1) {   //  数量联动
                helper.setGone(R.id.rel_shulian, true);
            } else {
                helper.setGone(R.id.rel_shulian, false);
            }
            // Normal orders show quantity buttons and the coupon row; points orders show a plain
            // count instead.
            if (TextUtils.isEmpty(pointsParam)) {   // 不是通过积分过来的，可以看到优惠券和数量增加减少
                helper.setGone(R.id.ly_count, true);
                helper.setGone(R.id.tv_count, false);
                helper.setGone(R.id.lin_youhuiquan, true);
                helper.setGone(R.id.tv_m, true);
            } else {
                helper.setGone(R.id.ly_count, false);
                helper.setGone(R.id.tv_count, true);
                helper.setGone(R.id.lin_youhuiquan, false);
                helper.setGone(R.id.tv_m, false);
            }

            List<OrderSubmitModle.DataBean.ShopsBean.Coupons> coupons = item.getCoupons();  //  优惠卷
            double couponPrice = 0.0;
            // The label and price come from the coupon at the shop's selected position, so that
            // index must lie inside the coupon list.
            if (coupons != null && coupons.size() != 0) {
                helper.setText(R.id.tvCoupon, "满" + CommonUtils2.formatPrice(coupons.get(item.getPosition()).getMinusprice()) + "减" + CommonUtils2.formatPrice(coupons.get(item.getPosition()).getPrice()));
                couponPrice = coupons.get(item.getPosition()).getPrice();
            } else {
                helper.setText(R.id.tvCoupon, "无可用优惠券");
            }
            helper.setText(R.id.tvShopName, item.getShopname());
            double totalPrice = 0.0;

            boolean isfreightinsurance = item.isIsfreightinsurance();   //  店铺是否赠送
            boolean userSelInsurance = item.isUserSelInsurance();    // 用户已选择
            double freightinsurance = item.getFreightinsurance();    // 可赠送的补助金额

            // Same formula as refreshTotal, for this shop alone and without the platform discount.
            if (isfreightinsurance || !userSelInsurance) {  //  免费送
                totalPrice = item.getTotal_amount() - couponPrice;
            } else {  // 手动可加
                totalPrice = item.getTotal_amount() - couponPrice + freightinsurance;
            }

            if (TextUtils.isEmpty(pointsParam)) {
                helper.setText(R.id.tvShopPricr, CommonUtils2.formatPrice(totalPrice) + "");
            } else {
                helper.setText(R.id.tvShopPricr, pointsParam + "积分");
            }
            // A new inner adapter is created on every bind, so the product lines always match the
            // current item.
            RecyclerView innerRecyclerView = helper.getView(R.id.mRecyclerView);
            ((SimpleItemAnimator) innerRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            innerRecyclerView.setLayoutManager(layoutManager);
            // The quantity field shows the first product's count, matching the product the
            // quantity buttons change.
            if (item.getProductList() != null && item.getProductList().size() != 0) {
                helper.setText(R.id.tvNum, item.getProductList().get(0).getProduct_count());
            }
            List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> productList = item.getProductList();
            ShopInnerAdapter innerAdapter = new ShopInnerAdapter(R.layout.order_recy_item_inner, productList, context);
            innerRecyclerView.setAdapter(innerAdapter);

            //  设置配送费
            double shippingfee = item.getShippingfee();
            // A shipping fee of exactly 0 shows the free-shipping text; any other fee is shown
            // with its amount.
            if (shippingfee == 0.0) {
                helper.setText(R.id.tvYunfei, "快递" + " 包邮");
            } else {
                helper.setText(R.id.tvYunfei, "快递" + " ¥" + shippingfee);
            }
            //  店铺备注，输入后存回对应店铺
            EditText edit = helper.getView(R.id.edit);
            // A recycled EditText still holds the previous row's watcher in its tag. Removing it
            // before setText keeps the old shop from getting this row's text, and setText runs
            // before the new watcher is added.
            if (edit.getTag() instanceof TextWatcher) {
                edit.removeTextChangedListener((TextWatcher) edit.getTag());
            }
            String ctx = item.getCtx();
            edit.setText(ctx);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The trimmed text is saved to the shop whose row this holder now shows. That
                    // index is the layout position minus the header count.
                    final String ctx = editable.toString().trim(); // 改变，存进去
                    Handler handler = new Handler();
                    // Posting defers the model write and redraw until after the current text
                    // callback returns.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            shops.get(helper.getLayoutPosition() - getHeaderLayoutCount()).setCtx(ctx);
                            notifyItemChanged(helper.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    });
                }
            };
            // The watcher is kept in the tag so the next bind of this view can remove it.
            edit.addTextChangedListener(watcher);
            edit.setTag(watcher);

            // 是否赠送补助
            if (isfreightinsurance) {

                // Free insurance shows only the seller notice; otherwise the price or the
                // not-selected text and the explanation are shown.
                helper.setVisible(R.id.tv_subsidy_shop, true);
                helper.setVisible(R.id.tv_subsidy_price, false);
                helper.setVisible(R.id.tv_subsidy_explain, false);
                helper.setText(R.id.tv_subsidy_shop, "卖家赠送，退换货可补贴");
            } else {
                helper.setVisible(R.id.tv_subsidy_price, true);
                helper.setVisible(R.id.tv_subsidy_explain, true);
                helper.setVisible(R.id.tv_subsidy_shop, false);
                helper.setText(R.id.tv_subsidy_price, item.isUserSelInsurance() ? "¥" + CommonUtils2.formatPrice(item.getFreightinsurance()) : "未选择");
                helper.setText(R.id.tv_subsidy_explain, item.getFreightinsurance_title());
            }

            // Registers the child views whose taps reach the item child click listener in
            // initViews.
            helper.addOnClickListener(R.id.img_jia);
            helper.addOnClickListener(R.id.img_jian);
            helper.addOnClickListener(R.id.tvNum);
            helper.addOnClickListener(R.id.lin_youhuiquan);
            helper.addOnClickListener(R.id.ly_sybsidy);
        }
    }

    /**
     * Binds one product line inside a shop row.
     */
    public class ShopInnerAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.ShopsBean.ProductListBean, BaseViewHolder> {

        private Context context;

        public ShopInnerAdapter(int layoutResId, List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> data, Context context) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderSubmitModle.DataBean.ShopsBean.ProductListBean item) {
            helper.setText(R.id.tv_title, item.getProduct_name());
            // Replaces every occurrence of that separator character in the attribute text with an
            // underscore.
            helper.setText(R.id.tv_guigr, item.getProduct_attr().replace("、", "_"));
            // shop_price arrives as a string and is parsed as a double before formatting.
            helper.setText(R.id.tvShopPricr, CommonUtils2.formatPrice(Double.parseDouble(item.getShop_price())));
            helper.setText(R.id.shop_num, "x" + item.getProduct_count());
            ImageView imageView = helper.getView(R.id.img);
            // Loads the product thumbnail at SIZE_300 from a fixed base address joined with the
            // product's image path.
            ImageLoader.loadThumbnailImage(context, imageView, "https://images.example/", item.getProduct_img(), ImageLoader.SIZE_300);
        }
    }
}
