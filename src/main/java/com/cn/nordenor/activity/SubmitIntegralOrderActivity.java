/*
 * Confirms an order paid in points. The shop list arrives as JSON in the "shopJson" extra. The
 * first shop supplies the total and the shop id, and its first product supplies the product and
 * good ids. On start, the saved addresses are loaded and the default one is shown, which triggers
 * a shipping-fee request. Picking another address through AddressActivity with request code 10
 * repeats that request. Submitting sends the shop id and remark. The result opens the order
 * details when the order amount is zero and the pay screen otherwise, and then this screen closes.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.AddressView;
import com.cn.nordenor.view2.IntegralExchangeView;
import com.cn.nordenor.presenter.AddressPresenter;
import com.cn.nordenor.presenter.ScorePresenter;
import com.cn.nordenor.adapter.ShopAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.AddRessListModel;
import com.cn.nordenor.bean.AddressListBean;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.bean.SubmitIntegralBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交积分
 */

public class SubmitIntegralOrderActivity extends BaseActivity implements AddressView, View.OnClickListener,IntegralExchangeView {
    private LinearLayout noAddressLayout;
    private LinearLayout addressLayout;
    private ShopAdapter shopAdapter;
    private TextView totalView;
    /**
     * Stays 0 when no address is flagged as default, so the first address is used.
     */
    private int defaultAddressIndex = 0;
    private TextView nameView;
    private TextView cityView;
    private TextView mobileView;
    /**
     * Set from the default address or from a picked address. It is sent as text in the fee and
     * submit requests.
     */
    private int addressId;
    private int shopId;
    private AddressPresenter addressPresenter;
    private ScorePresenter orderPresenter;
    /**
     * productId and goodId come from the first product of the first shop. They stay null when that
     * shop has no products.
     */
    private String productId;
    private String goodId;
    /**
     * The first shop's total, in points. It is shown on its own or together with the shipping fee.
     */
    private double totalAmount;

    /**
     * The returned intent has no extras. The caller must add "shopJson", which initViews requires.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SubmitIntegralOrderActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_integral_order;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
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
    protected int getRootViewId() {
        return 0;
    }

    @Override
    public void showAddressList(List<AddressListBean> list) {
        // A null list means the load failed. The screen shows a toast and the no-address layout.
        if (list == null) {
            ToastUtil2.showToast("获取收货地址失败");
            noAddressLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (list.size() > 0) {
            addressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
            // Picks the first address flagged as default. For example, flags [false, true, true]
            // give index 1.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isIs_default()) {
                    defaultAddressIndex = i;
                    break;
                }
            }
            AddressListBean addressDefault = list.get(defaultAddressIndex);
            addressId = addressDefault.getAddress_id();
            nameView.setText(addressDefault.getConsignee());
            mobileView.setText(addressDefault.getMobile());
            // The shown city text is the area name, two spaces, then the street address. The same
            // text is later passed to PayActivity as "cit".
            cityView.setText(addressDefault.getAreaname() + "  " + addressDefault.getAddress());
            // The shipping fee is requested for the chosen address. The result arrives in
            // showIntegralShippingFee.
            orderPresenter.loadIntegralShippingFee(addressId+"", UserPrefs.getUserId(),productId+"");
        } else {
            noAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        String shopJson = getIntent().getStringExtra("shopJson");
        // Without the JSON, the method returns before any view is looked up or any presenter is
        // created.
        if (TextUtils.isEmpty(shopJson)) {
            ToastUtil2.showToast("获取数据失败");
            return;
        }
        // The TypeToken tells the parser to build a list of ShopsBean objects from the JSON.
        List<OrderSubmitModle.DataBean.ShopsBean> list = GsonUtils.fromJson2(shopJson, new TypeToken<ArrayList<OrderSubmitModle.DataBean.ShopsBean>>() {
        }.getType());
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        shopAdapter = new ShopAdapter(this, 0);
        shopAdapter.setNewData(list);
        recyclerView.setAdapter(shopAdapter);
        totalView = findViewById(R.id.tv_zongjia);
        // Only the first shop is read for the totals and ids, although the adapter shows the whole
        // list.
        if (list != null && list.size() > 0) {
            OrderSubmitModle.DataBean.ShopsBean shopsBean = list.get(0);
            totalAmount =  shopsBean.getTotal_amount();
            shopId = shopsBean.getShopId();
            totalView.setText(CommonUtils2.formatPrice(totalAmount)+"积分");
            List<OrderSubmitModle.DataBean.ShopsBean.ProductListBean> productsBeans = shopsBean.getProductList();
            if (productsBeans != null && productsBeans.size() > 0){
                productId = productsBeans.get(0).getProduct_id();
                goodId = productsBeans.get(0).getGood_id();
            }
        }
        noAddressLayout = findViewById(R.id.ly_no_address);
        addressLayout = findViewById(R.id.ly_address);
        nameView = findViewById(R.id.tv_name);
        cityView = findViewById(R.id.tv_cty);
        mobileView = findViewById(R.id.tv_mobile);
        addressLayout.setOnClickListener(this);
        noAddressLayout.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        addressPresenter = new AddressPresenter(this);
        // orderPresenter must be set before showAddressList runs, because that callback requests
        // the shipping fee through it.
        addressPresenter.loadAddresses(UserPrefs.getUserId());
        orderPresenter = new ScorePresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the one used in onClick. Only RESULT_OK is handled, and the
        // chosen address arrives as the "addrssBean" parcelable.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            AddRessListModel.DataBean addrssBean = data.getParcelableExtra("addrssBean");
            if (addrssBean == null) return;
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressId = addrssBean.getAddress_id();
            nameView.setText(addrssBean.getConsignee());
            mobileView.setText(addrssBean.getMobile());
            cityView.setText(addrssBean.getAreaname() + "  " + addrssBean.getAddress());
            // The shipping fee is requested again because it depends on the address.
            orderPresenter.loadIntegralShippingFee(addressId+"", UserPrefs.getUserId(),productId+"");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_address:
            case R.id.ly_no_address:
                // Both address layouts open the address picker with type "2". The answer comes
                // back in onActivityResult.
                startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type", "2"), 10);
                break;
            case R.id.tv_submit:
                if (DoubleUtils.isFastDoubleClick()) return;
                // The remark is read from the first shop row's ctx value.
                String remark = shopAdapter.getData().get(0).getCtx();
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("shopid", shopId + "");
                jsonObject.put("remark", remark);
                jsonArray.add(jsonObject);
                // For example, shop id 12 with remark "abc" becomes
                // [{"shopid":"12","remark":"abc"}].
                String shopOrder = JSONArray.toJSONString(jsonArray);
                // The dialog is dismissed in showSubmitIntegralResult.
                loadingDialog.show();
                orderPresenter.submitIntegralOrder(addressId+"",productId, goodId,
                         UserPrefs.getUserId(), UserPrefs.getToken(),shopOrder);
                break;
        }
    }

    @Override
    public void showIntegralShippingFee(BaseResponse<Double> doubleBaseResponse) {
        // A nonzero code leaves the fee and total that are already shown.
        if (doubleBaseResponse.getCode() != 0) return;
        Double data = doubleBaseResponse.getData();
        // A positive fee is added to the total. For example, 100 points with a fee of 8 shows the
        // formatted points, then "积分+", the formatted fee and "元". A zero fee clears the old one.
        if (data > 0){
            // The fee is written to every shop row so the adapter can show it after the refresh.
            for (int i = 0; i < shopAdapter.getData().size(); i++) {
                shopAdapter.getData().get(i).setShippingfee(data);
            }
            shopAdapter.notifyDataSetChanged();
            totalView.setText(CommonUtils2.formatPrice(totalAmount)+"积分+"+CommonUtils2.formatPrice(data)+"元");
        } else {
            for (int i = 0; i < shopAdapter.getData().size(); i++) {
                shopAdapter.getData().get(i).setShippingfee(0d);
            }
            shopAdapter.notifyDataSetChanged();
            totalView.setText(CommonUtils2.formatPrice(totalAmount)+"积分");
        }
    }

    @Override
    public void showSubmitIntegralResult(BaseResponse<SubmitIntegralBean> baseResponse) {
        loadingDialog.dismiss();
        // When the code is 0 and data is present, the next screen depends on the order amount.
        // Zero opens the order details with "orderid". Any other amount opens the pay screen with
        // the shown address texts, the order ids and the amount. Either way, this screen then
        // closes.
        if (baseResponse.getCode() == 0){
            SubmitIntegralBean data = baseResponse.getData();
            if (data != null){
                if (data.getOrderAmount() == 0){
                    Intent intent = new Intent(SubmitIntegralOrderActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("orderid", data.getOrderid());
                    startActivity(intent);
                }else {
                    String name = nameView.getText().toString();
                    String mobile = mobileView.getText().toString();
                    String cit = cityView.getText().toString();
                    Intent intent = new Intent(SubmitIntegralOrderActivity.this, PayActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("type", "1");
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("cit", cit);
                    intent.putExtra("id", data.getOrderid() + "");
                    intent.putExtra("OrderSn", data.getOrderSn());
                    intent.putExtra("Order_Ids", data.getOrderid() + "");
                    intent.putExtra("OrderAmount", data.getOrderAmount() + "");
                    // "yunfei" receives the numeric order amount, while "OrderAmount" receives the
                    // same value as text.
                    intent.putExtra("yunfei",  data.getOrderAmount());
                    startActivity(intent);
                }
                onBackPressed();
            }
        }
        // The server message is shown after both success and failure.
        ToastUtil2.showToast(baseResponse.getMsg());
    }
}
