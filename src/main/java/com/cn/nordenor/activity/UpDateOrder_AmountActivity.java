/*
 * Loads one shop order from the server, lets the seller change what the buyer pays, and posts the
 * new per-item subtotals back. initData fetches the order, fills the header texts and the shared
 * orderItems list that the adapter shows, then calls refreshPrices. The shipping-fee box, the
 * per-row toggles and the adapter's amount listener also call refreshPrices after each edit.
 * refreshPrices keeps originalTotal and payableTotal in step with the rows, and applyQuickPrice
 * divides by originalTotal, so quick edits rely on a prior refresh. Saving checks the shown total
 * against cardFee, asks for confirmation, then submitPriceChange builds the request from the same
 * rows.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.UpDateOrderAmountAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.GaiJiaModel;
import com.cn.nordenor.bean.OrderDarelisDataModel;
import com.cn.nordenor.utils.DecimalInputFilter;
import com.cn.nordenor.utils.CommonDialog;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.InputDialogBuilder;
import com.cn.nordenor.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its click handler serves the quick-edit, save and address-toggle views. The overridden hooks
 * supply BaseActivity with the layout id, title and top-bar background.
 */
public class UpDateOrder_AmountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the "orderid" extra, defaulting to 0, and sent as "id" when the details are
     * loaded.
     */
    private int orderId;
    /**
     * Stays null until a detail response arrives with code 0. confirmPriceChange, applyQuickPrice
     * and the coupon lookup in refreshPrices check it before use, and every header field is read
     * from info element 0.
     */
    private OrderDarelisDataModel.DataBean orderData;
    private RecyclerView recyclerView;

    private UpDateOrderAmountAdapter adapter;
    private TextView shippingFeeText;
    private TextView footTotalText, footTotalPriceText, orderSnText, addTimeText,
            couponPriceText, grandTotalText,
            addressText, postscriptText, yunFeiText, discountText, actualPriceText,
            platformDiscountText;
    /**
     * footEditText and the footer texts come from the inflated footer view. shippingFeeEdit is the
     * decimal-only shipping-fee box.
     */
    private EditText footEditText, shippingFeeEdit;
    private ImageView moreImage;
    private LinearLayout addressLayout, platformLayout, inputLayout;
    private Switch shippingFeeSwitch;

    /**
     * The same list instance the adapter is built with, so rows edited here are the objects the
     * adapter returns from getData.
     */
    private List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItems = new ArrayList<>();

    /**
     * 输入的运费
     */
    private Double shippingFee = 0d;

    /**
     * 平台优惠金额
     */
    private Double discountAmount = 0d;

    /**
     * 所有货物总价
     */
    private double originalTotal = 0d;
    /**
     * 计算的实收金额
     */
    private double payableTotal = 0d;

    /**
     * 订单原始总额
     */
    private double cardFee = 0d;
    /**
     * Whether the address block is shown; each tap on lin_gengduo flips it.
     */
    private boolean expanded = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_date_order__amount;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    /**
     * The extras are read before findViews because findViews already prints discountAmount into
     * the platform-discount text. The network load starts last, so its callback finds every view
     * bound.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderid", 0);
        discountAmount = intent.getDoubleExtra("dikou", 0);
        findViews();
        initData();
    }

    /**
     * Requests the order details for the current shop and order id. On code 0 it fills the header
     * texts, replaces the rows, presets the shipping fee and runs the first price refresh. Any
     * other code leaves the screen unchanged, and a network failure only shows a toast.
     */
    private void initData() {
        OkHttpUtils.post().url(ApiEndpoints.shopOrderDetailUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("id", orderId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ContextToast.showToast(UpDateOrder_AmountActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                OrderDarelisDataModel model = JSON.parseObject(response, OrderDarelisDataModel.class);
                if (model.getCode() == 0) {
                    orderData = model.getData();
                    //订单状态
                    orderData.getInfo().get(0).getTrade_status();
                    //订单编号
                    orderSnText.setText(orderData.getInfo().get(0).getOrdersn());
                    //下单时间
                    addTimeText.setText(orderData.getInfo().get(0).getAddtime());
                    //地址
                    addressText.setText(orderData.getInfo().get(0).getAddress1() + "   " + orderData.getInfo().get(0).getAddress2());
                    //留言
                    postscriptText.setText(orderData.getInfo().get(0).getPostscript());
                    //运费
                    shippingFeeText.setText("含运费: ¥ " + CommonUtils2.formatPrice(orderData.getInfo().get(0).getShipping_fee()) + "元");
                    //总价
                    footTotalPriceText.setText("总价: ¥ " + CommonUtils2.formatPrice(orderData.getInfo().get(0).getOrder_amount()) + "元");
                    // Both footer texts show the server's order amount, not the recomputed payable
                    // total.
                    footTotalText.setText("总价: ¥ " + CommonUtils2.formatPrice(orderData.getInfo().get(0).getOrder_amount()) + "元");
                    //原始总金额
                    cardFee = orderData.getInfo().get(0).getCard_fee();
                    orderData.getInfo().get(0).getPay_status(); //付款状态
                    orderData.getInfo().get(0).getShipping_status();//发货状态
                    orderData.getInfo().get(0).getOrder_status(); //订单状态
                    orderData.getOrder_items().get(0).getItem().getCommentid(); //是否评价
                    CommonUtils2.formatDateTime(orderData.getInfo().get(0).getPaytime());
                    List<OrderDarelisDataModel.DataBean.OrderItemsBean> order_items = orderData.getOrder_items();

                    // The list is cleared and refilled in place rather than replaced, because the
                    // adapter holds this same instance.
                    orderItems.clear();
                    orderItems.addAll(order_items);
                    adapter.notifyDataSetChanged();

                    //运费
                    double shippingFee = orderData.getInfo().get(0).getShipping_fee();
                    // A fee of zero or less leaves the switch and box as they were. If the switch
                    // was off, checking it runs its listener, which empties the box, so the text
                    // must be set after setChecked. setSelection then puts the cursor at the end,
                    // e.g. after the 3 characters of "8.0".
                    if (shippingFee > 0) {
                        shippingFeeSwitch.setChecked(true);
                        shippingFeeEdit.setText(shippingFee + "");
                        shippingFeeEdit.setSelection((shippingFee + "").length());
                    }

                    //第一次进入页面刷新金额
                    refreshPrices();
                }

            }
        });
    }

    /**
     * Binds the views and wires every listener. It reads discountAmount, so initViews calls it
     * after the extras are read.
     */
    private void findViews() {

        platformLayout = (LinearLayout) findViewById(R.id.linPingtai);
        platformDiscountText = (TextView) findViewById(R.id.tvpingtaiyouhui);
        //平台优惠
        platformDiscountText.setText(" " + CommonUtils2.formatPrice(discountAmount));

        // 快捷
        findViewById(R.id.tvKuaijie).setOnClickListener(this);

        //切换
        shippingFeeSwitch = (Switch) findViewById(R.id.s_v);
        //输入框布局
        inputLayout = (LinearLayout) findViewById(R.id.ly_input);
        //收货地址
        addressText = (TextView) findViewById(R.id.tvAddress);

        //买家留言
        postscriptText = (TextView) findViewById(R.id.tvPostscript);
        //订单券后
        couponPriceText = (TextView) findViewById(R.id.tvCouponPrice);
        //实收金额
        actualPriceText = (TextView) findViewById(R.id.tvShiShouPrice);

        // 开关监听
        shippingFeeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On, the fee box is shown and focused; off, it is disabled and hidden. Either way
                // the box is emptied and the fee reset to 0, so each toggle drops any typed fee.
                // Emptying the box fires the watcher, which refreshes prices with a fee of 0.
                if (isChecked) {
                    inputLayout.setVisibility(View.VISIBLE);
                    shippingFeeEdit.setEnabled(true);
                    shippingFeeEdit.setFocusable(true);
                    shippingFeeEdit.setFocusableInTouchMode(true);
                    shippingFeeEdit.requestFocus();
                } else {
                    shippingFeeEdit.setEnabled(false);
                    shippingFeeEdit.clearFocus();
                    inputLayout.setVisibility(View.GONE);
                }
                shippingFeeEdit.setText("");
                shippingFee = 0d;
                hideKeyboard(UpDateOrder_AmountActivity.this);
            }
        });

        //运费
        yunFeiText = (TextView) findViewById(R.id.tv_yun_fei);
        //输入运费
        shippingFeeEdit = (EditText) findViewById(R.id.ed_yunfei);
        shippingFeeEdit.setEnabled(true);
        //只允许输入数字和小数，并过滤输入值
        shippingFeeEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        shippingFeeEdit.setFilters(new InputFilter[]{new DecimalInputFilter(999.00)});

        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 获取输入框内容
                String number = "";
                number = s.toString();
                // A trailing dot is dropped before parsing, e.g. "12." becomes "12", and an empty
                // box counts as "0". Each change stores shippingFee and recomputes the totals.
                if (s.length() != 0 && ".".equals(number.substring(s.length() - 1, s.length()))) {
                    number = number.substring(0, s.length() - 1);
                }
                if (number.equals("")) {
                    number = "0";
                }
                shippingFee = Double.parseDouble(number);
                refreshPrices();
            }
        };
        shippingFeeEdit.addTextChangedListener(textWatcher);
        moreImage = (ImageView) findViewById(R.id.img_gengduo);

        //折扣
        discountText = (TextView) findViewById(R.id.tv_zePrice);
        //总价
        grandTotalText = (TextView) findViewById(R.id.tv_zongPrice);
        //地址布局
        addressLayout = (LinearLayout) findViewById(R.id.lin_dizhi);

        findViewById(R.id.lin_gengduo).setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);// 订单内容

        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        recyclerView.setItemViewCacheSize(50);
        // Touching the list hides the keyboard. Returning false leaves the event to the
        // RecyclerView, so scrolling still works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ClipboardKeyboardUtils.hideKeyboard(UpDateOrder_AmountActivity.this, recyclerView);
                return false;
            }
        });

        adapter = new UpDateOrderAmountAdapter(R.layout.layout_updateorderamount_recy_item, orderItems, this);
        adapter.setHasStableIds(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // linview only hides the keyboard. The other two ids set the row's type, which
                // refreshPrices and submitPriceChange read as the sign of str_1.
                switch (view.getId()) {
                    case R.id.linview:
                        hideKeyboard(UpDateOrder_AmountActivity.this);
                        break;
                    case R.id.lin_youhui:
                        hideKeyboard(UpDateOrder_AmountActivity.this);
                        ContextToast.showToast(UpDateOrder_AmountActivity.this, "@@@");
                        // Marks this item as an increase and recalculates the totals at once.
                        orderItems.get(position).setType(1);
                        adapter.notifyDataSetChanged();
                        refreshPrices();
                        break;
                    // Type 0 makes this row's str_1 amount a reduction instead of an addition.
                    case R.id.lin_zhangjia:
                        orderItems.get(position).setType(0);
                        adapter.notifyDataSetChanged();
                        ContextToast.showToast(UpDateOrder_AmountActivity.this, "@@@");
                        refreshPrices();
                        break;
                    default:
                        break;
                }
            }
        });
        // The adapter calls back when a row's amount is edited, so the totals stay current.
        adapter.setListener(new UpDateOrderAmountAdapter.AmountChangeListener() {
            @Override
            public void onAmountChanged() {
                refreshPrices();
            }
        });

        // The parent is passed only so the footer's layout params resolve; attachToRoot false
        // leaves the view unattached here.
        View footView = getLayoutInflater().inflate(R.layout.layout_updateorder_amount_recy_foot, (ViewGroup) recyclerView.getParent(), false);

        footEditText = (EditText) footView.findViewById(R.id.edit);
        findViewById(R.id.tvSave).setOnClickListener(this);

        orderSnText = (TextView) findViewById(R.id.tvOrdersn);
        addTimeText = (TextView) findViewById(R.id.tvAddTime);


        shippingFeeText = (TextView) footView.findViewById(R.id.tvYunfei);


        footTotalText = (TextView) footView.findViewById(R.id.tvPrice);
        footTotalPriceText = (TextView) footView.findViewById(R.id.tv_zongjia);


        recyclerView.setAdapter(adapter);
    }

    //隐藏键盘
    public static void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 提交数据给后台
     */
    private void submitPriceChange() {
        // Shown before the request and dismissed in both callbacks, whether the call succeeds or
        // fails.
        loadingDialog.show();
        GaiJiaModel model = new GaiJiaModel();
        model.setShopid(orderData.getInfo().get(0).getShopId() + "");  //商家ID
        model.setOrderid(orderData.getInfo().get(0).getOrderid() + ""); //订单ID
        model.setShippingfee(shippingFee + "");

        List<OrderDarelisDataModel.DataBean.OrderItemsBean> orderItemsBeans = adapter.getData();
        List<GaiJiaModel.ItemsBean> items = new ArrayList<>();
        // Each row becomes an item id plus a new subtotal: quantity × shop price, minus str_1 for
        // type 0 and plus it otherwise. For example, 2 × 20.0 with str_1 4.8 and type 0 sends
        // about 35.2.
        for (int i = 0; i < orderItemsBeans.size(); i++) {
            OrderDarelisDataModel.DataBean.OrderItemsBean.ItemBean itemBean = orderItemsBeans.get(i).getItem();
            GaiJiaModel.ItemsBean item = new GaiJiaModel.ItemsBean();
            item.setItemid(itemBean.getItem_id() + "");
            double str_1 = orderItemsBeans.get(i).getStr_1();
            int type = orderItemsBeans.get(i).getType();
            double subtotal = itemBean.getOrdernum() * itemBean.getShop_price();
            if (type == 0) {
                item.setSubtotal((subtotal - str_1) + "");
            } else {
                item.setSubtotal((str_1 + subtotal) + "");
            }
            items.add(item);
        }
        model.setItems(items);


        // The whole model is sent as one JSON string in the "req" form field.
        OkHttpUtils.post()
                .url(ApiEndpoints.modifyOrderAmountUrl)
                .addParams("req", JSON.toJSONString(model))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("改价", "改价response:" + response);
                        loadingDialog.dismiss();
                        // Only code 0 closes the screen. Any other code shows errmsg. A body that
                        // isn't JSON, or that lacks "code" or "errmsg", raises JSONException and
                        // shows the server-error toast.
                        try {
                            JSONObject jObj = new JSONObject(response);
                            int code = jObj.getInt("code"); // code为0表示修改成功
                            String errmsg = jObj.getString("errmsg"); // 失败时的提示信息
                            if (code == 0) {
                                ContextToast.showToast(UpDateOrder_AmountActivity.this, "修改成功");
                                finish();
                            } else {
                                ContextToast.showToast(UpDateOrder_AmountActivity.this, errmsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ContextToast.showToast(UpDateOrder_AmountActivity.this, "服务器异常");
                        }
                    }
                });
    }


    /**
     * 自动刷新价格
     */
    private void refreshPrices() {
        // 使用 adapter 的数据来计算
        List<OrderDarelisDataModel.DataBean.OrderItemsBean> data = adapter.getData();

        // Sums the rows from adapter.getData into total (price × quantity) and a signed adjustment
        // (minus str_1 for type 0, plus for type 1). The payable amount is then total + adjustment
        // − coupon + shipping fee − platform discount. Example: goods 100, adjustment −12, coupon
        // 5, fee 10 and platform 3 give 90. total and totalPrice always hold the same sum.
        double total = 0d;
        double totalPrice = 0d;
        double totalDiscount = 0d;

        for (int i = 0; i < data.size(); i++) {
            OrderDarelisDataModel.DataBean.OrderItemsBean item = data.get(i);
            int type = item.getType();                       // 0=减价, 1=加价

            double goodsPrice = item.getItem().getShop_price();
            double count = item.getItem().getOrdernum();
            double itemAmount = goodsPrice * count;
            double adjustAmount = item.getStr_1();           // 输入的金额（增加或减少）

            if (type == 0) {
                // 减价
                double discount = adjustAmount;
                total += itemAmount;
                totalPrice += itemAmount;
                totalDiscount += -discount; // 减价记为负
            } else {
                // 加价
                double increase = adjustAmount;
                total += itemAmount;
                totalPrice += itemAmount;
                totalDiscount += increase;  // 加价记为正
            }

        }


        // 显示合计和折扣
        grandTotalText.setText(CommonUtils2.formatPrice(totalPrice));
        // Kept as the divisor for applyQuickPrice's ratio.
        originalTotal = total;

        // 输入运费
        String ship = shippingFeeEdit.getText().toString();
        // The label echoes the raw box text, so "12." shows as "+12." while shippingFee holds 12.
        if ("".equals(ship)) {
            yunFeiText.setText("+0");
        } else {
            yunFeiText.setText("+" + ship);
        }

        // A zero adjustment is shown with a "+" sign.
        if (totalDiscount >= 0) {
            discountText.setText("+" + CommonUtils2.formatPrice(totalDiscount));
        } else {
            discountText.setText(CommonUtils2.formatPrice(totalDiscount));
        }

        //券后
        double couponPrice = orderData == null ? 0d : orderData.getInfo().get(0).getCoupon_price();
        // The coupon counts as 0 until orderData has arrived.
        couponPriceText.setText("-" + CommonUtils2.formatPrice(couponPrice));

        // 最终实收 = 商品总额 + 商品加减价 - 优惠券 + 输入运费 - 平台优惠
        double finalAmount = total + totalDiscount - couponPrice + shippingFee - discountAmount;
        // 显示最终实收金额
        actualPriceText.setText(CommonUtils2.formatPrice(finalAmount));

        // Stored so the quick-edit dialog can show it as the hint.
        payableTotal = finalAmount;
    }


    /**
     * 确定改价
     */
    private void confirmPriceChange() {
        // Nothing happens before the order has loaded.
        if (orderData == null) {
            return;
        }

        // The amount is read back from the displayed text, so the check uses whatever
        // refreshPrices or applyQuickPrice last showed. This local shadows the field of the same
        // name.
        double payableTotal = Double.parseDouble(actualPriceText.getText().toString());
        //价格不能小于0
        if (payableTotal <= 0) {
            ContextToast.showToast(this, "价格必须大于0");
            //价格不得低于订单总价的0.5倍
        } else if (payableTotal < (cardFee / 2)) {
            ContextToast.showToast(this, "价格不得低于订单总价的0.5倍");
        } else {
            // Only the dialog's confirm button submits; cancel just closes it.
            CommonDialog dialog = new CommonDialog(this);
            dialog.setContent("确定将订单价格改为: ¥ " + actualPriceText.getText().toString() + "元吗？")
                    .setCancelText("取消")
                    .setOkText("确定")
                    .setListener(new CommonDialog.DialogListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                            submitPriceChange();
                        }
                    });
            dialog.build().show();

        }

    }


    /**
     * 快捷 显示输入弹框供用户输入新的订单总价
     */
    public void showQuickEditDialog() {
        // Input is limited to 8 characters of number-with-decimal type, and the hint shows the
        // current payable total.
        InputFilter lengthFilter = new InputFilter.LengthFilter(8);
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(8)};
        final InputDialogBuilder builder = new InputDialogBuilder(this);
        builder.setTitle("快捷改价")
                .setInputTypeAndFilters(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, filters)
                .setCancelText("取消")
                .setHint(payableTotal + "")
                .setConfirmText("确定")
                .setListener(new InputDialogBuilder.InputDialogListener() {
                    @Override
                    public void onCancel() {
                        builder.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        String s = editText.getText().toString();
                        // An entry that fails to parse shows a toast and keeps the dialog open;
                        // only a parsed value is applied and closes it.
                        try {
                            double v = Double.parseDouble(s);
                            applyQuickPrice(v);
                            builder.dismiss();
                        } catch (Exception e) {
                            ContextToast.showToast(UpDateOrder_AmountActivity.this, "请输入输入正确价格");
                        }
                    }
                });
        builder.create().show();
    }


    /**
     * 根据用户输入的总价按比例分摊到各商品
     */
    public void applyQuickPrice(Double newTotal) {
        // Works backwards from the new payable amount to a goods total, then scales every row by
        // the same ratio against originalTotal.
        if (orderData == null) {
            return;
        }

        // 商品调整后总额 = 新总额 - 运费 + 优惠券 + 平台优惠
        double couponPrice = orderData.getInfo().get(0).getCoupon_price();
        // Example: new total 90, fee 10, coupon 5 and platform 3 give goods 88. With originalTotal
        // 100 the ratio is 0.88, so every row becomes type 0, a 40.0 row gets str_1 4.8, and the
        // shown adjustment is −12.
        double adjustedGoodsTotal = newTotal - shippingFee + couponPrice + discountAmount;
        double ratio = adjustedGoodsTotal / originalTotal;

        int type;
        // A ratio of 1 or more marks every row as an increase; a ratio of exactly 1 yields
        // increases of 0.
        if (ratio >= 1) {
            type = 1;
            discountText.setText("+" + CommonUtils2.formatPrice(adjustedGoodsTotal - originalTotal));
        } else {
            type = 0;
            discountText.setText("-" + CommonUtils2.formatPrice(originalTotal - adjustedGoodsTotal));
        }

        // The payable text is written directly rather than through refreshPrices. The rows' new
        // str_1 values reproduce the same total when refreshPrices next runs.
        actualPriceText.setText(CommonUtils2.formatPrice(newTotal));
        payableTotal = newTotal;


        // 按比例设置每个商品的加减金额
        for (int i = 0; i < orderItems.size(); i++) {
            OrderDarelisDataModel.DataBean.OrderItemsBean item = orderItems.get(i);
            double itemAmount = item.getItem().getShop_price() * item.getItem().getOrdernum();

            //改变类型
            orderItems.get(i).setType(type);
            double newItemAmount = itemAmount * ratio;
            if (type == 1) {//增加
                double increase = newItemAmount - itemAmount;
                orderItems.get(i).setStr_1(increase);
            } else {
                double discount = itemAmount - newItemAmount;
                orderItems.get(i).setStr_1(discount);
            }
        }
        // Only redraws the rows; the totals were already written above.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows or hides the address block and swaps the arrow image to match the new expanded
            // state.
            case R.id.lin_gengduo:  //地址布局
                hideKeyboard(this);
                expanded = !expanded;
                if (expanded) {
                    //展开
                    moreImage.setImageDrawable(getResources().getDrawable(R.drawable.img_gaijia_top));
                    addressLayout.setVisibility(View.VISIBLE);
                } else {
                    moreImage.setImageDrawable(getResources().getDrawable(R.drawable.img_gaijia_bottom));
                    addressLayout.setVisibility(View.GONE);
                }
                break;
            // The keyboard is hidden before the checks and the confirmation dialog run.
            case R.id.tvSave: //改价
                hideKeyboard(this);
                confirmPriceChange();
                break;
            case R.id.tvKuaijie:  //快捷
                showQuickEditDialog();
                break;
            default:
                break;
        }


    }

    /**
     * 返回顶部栏背景
     */
    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    /**
     * 设置标题
     */
    @Override
    protected String getTopBarTitle() {
        return "改价";
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }
}
