/*
 * Collects a courier company and a tracking number and posts them to one of three endpoints,
 * chosen by the launch intent's "type" extra. initViews reads the extras, setupViews wires the
 * views from them, and initData fills the courier list from the server. The user picks a courier
 * from the list panel and types or scans the number. The tv_next click checks both fields and
 * dispatches to submitExpressByAid, submitOrderShipping or submitExpressByShop, each of which
 * closes the screen when the reply's code is 0. For type 1 with a non-empty freight description, a
 * binding panel is shown and submission waits until isBind is true.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.BackoutSaleAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.base.BaseResponse;
import com.cn.nordenor.bean.BackoutDataModel;
import com.cn.nordenor.bean.BaseBean;
import com.cn.nordenor.listener.ShareListener;
import com.cn.nordenor.presenter.RecordSubmitPresenter;
import com.cn.nordenor.utils.ShareHelper;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.cn.nordenor.view2.ResultView;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BackoutSaleActivity extends BaseActivity implements View.OnClickListener, ResultView {

    private RelativeLayout selectLayout;
    private View wxLayout;
    private LinearLayout recyLayout;
    private EditText trackNumEdit;
    private TextView expressNameView;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter by reference; initData refills it in place so the adapter
     * sees the change, and the item click reads courier names from it by position.
     */
    private List<BackoutDataModel.DataBean> dataList = new ArrayList<>();
    private BackoutSaleAdapter adapter;
    /**
     * Sent by the type 1 and type 3 submissions; getStringExtra returns null when the extra is
     * absent, which replaces this "" default.
     */
    private String aid = "";
    /**
     * Sent only by the type 2 submission; like aid, it becomes null if the intent has no "orderId"
     * extra.
     */
    private String orderId = "";
    /**
     * Selects the submit path and the colours; initViews overwrites this 0 with the extra, falling
     * back to 1 when the extra is missing.
     */
    private int type = 0;
    /**
     * Set in initViews: the blue top background for any type other than 1, the default top
     * background for type 1.
     */
    private int topBgRes;
    /**
     * Gates a type 1 submission when freightDesc is non-empty; starts from the "isBind" extra and
     * becomes true through showBindWechatResult or a RESULT_OK for request 10010.
     */
    private boolean isBind;
    /**
     * Read only for type 1; when non-empty it both shows the binding panel and makes binding a
     * precondition of submitting.
     */
    private String freightDesc;
    private ShareHelper wxLoginHelper;
    private TextView wxBindText;
    private QMUIRoundButton bindStatusButton;
    private RecordSubmitPresenter wxPresenter;
    private TextView explainText;
    private View bindWxLayout;

    @Override
    protected int getTopBarBackground() {
        return topBgRes;
    }

    /**
     * Request code for the scanner screen; onActivityResult matches it alongside the literal 10010
     * used for the binding screen.
     */
    public static final int REQUEST_SCAN = 111;

    /**
     * Fetches the courier list with a GET and swaps it into dataList; it runs after setupViews
     * because the callback uses the adapter that setupViews creates.
     */
    private void initData() {
        String url = ApiEndpoints.expressUrl;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // fastjson maps the whole reply onto BackoutDataModel, and only its data
                        // list is kept.
                        List<BackoutDataModel.DataBean> arrList = JSON.parseObject(response, BackoutDataModel.class).getData();
                        // Clearing before adding keeps entries from doubling if the list is loaded
                        // again.
                        dataList.clear();
                        dataList.addAll(arrList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 为客户填写快递单号
     */
    private void submitExpressByShop(String kuaidiCompany, String kuaidiNo) {
        // Type 3 path: posts userid, aid, shopid and both courier fields as a form, logging the
        // params as JSON first; a code of 0 closes the screen, any other code shows a failure
        // toast.
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", UserPrefs.getUserId());
        params.put("aid", aid);
        // Appending "" turns the shop id into the String the map needs.
        params.put("shopid", UserPrefs.getShopId() + "");
        params.put("KuaidiCompany", kuaidiCompany);
        params.put("KuaidiNo", kuaidiNo);
        LogUtil.printLongLog("为客户填写寄件单号", "params:" + new Gson().toJson(params));
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiEndpoints.jijianShopUrl);
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.printLongLog("为客户填写寄件单号", "onError:" + e.toString());
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("为客户填写寄件单号", "response:" + response);
                loadingDialog.dismiss();
                // A reply that is not JSON or has no int "code" lands in the catch, which only
                // prints the trace; the dialog was already dismissed above, so it does not stay on
                // screen.
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.getInt("code");
                    if (code == 0) {
                        ContextToast.showToast(BackoutSaleActivity.this, "提交成功");
                        finish();
                    } else {
                        ContextToast.showToast(BackoutSaleActivity.this, "提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 直接填写物流信息
     */
    private void submitOrderShipping(String shippingName, String trackNum) {
        // Type 2 path: sends orderid instead of aid, names the fields tracknum and shipping_name,
        // and adds an empty action_note; the reply is handled as in the other two submit methods.
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.saveOrderTxnAltUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("orderid", orderId)
                .addParams("tracknum", trackNum)
                .addParams("shipping_name", shippingName)
                .addParams("action_note", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code == 0) {
                                ContextToast.showToast(BackoutSaleActivity.this, "提交成功");
                                finish();
                            } else {
                                ContextToast.showToast(BackoutSaleActivity.this, "提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 填写物流信息
     *
     * @param kuaidiCompany 快递公司
     * @param kuaidiNo      快递单号
     */
    private void submitExpressByAid(String kuaidiCompany, String kuaidiNo) {
        // Type 1 path: sends userid, aid and the two courier fields only, without a shop id.
        loadingDialog.show();
        OkHttpUtils
                .post()
                .url(ApiEndpoints.jijianCustomerUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("aid", aid)
                .addParams("KuaidiCompany", kuaidiCompany)
                .addParams("KuaidiNo", kuaidiNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code == 0) {
                                ContextToast.showToast(BackoutSaleActivity.this, "提交成功");
                                finish();
                            } else {
                                ContextToast.showToast(BackoutSaleActivity.this, "提交失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Needs type, isBind and freightDesc already read by initViews, because the button colour and
     * the binding panel's visibility are chosen from them here.
     */
    private void setupViews() {

        wxPresenter = new RecordSubmitPresenter(this);
        wxLayout = findViewById(R.id.ly_wx);
        explainText = findViewById(R.id.tv_explain);

        bindWxLayout = findViewById(R.id.ly_bind_wx);
        bindWxLayout.setOnClickListener(this);
        bindStatusButton = findViewById(R.id.btn_bind_status);
        wxBindText = findViewById(R.id.tv_wx_bind);

        TextView tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        // Type 1 gets the red button and every other type the blue one, matching the top
        // background picked in initViews.
        if (type != 1) {
            tvNext.setBackgroundResource(R.drawable.shape_theme_blue_radius_4);
        } else {
            tvNext.setBackgroundResource(R.drawable.shape_theme_red_4);
        }
        trackNumEdit = findViewById(R.id.edit);
        recyLayout = findViewById(R.id.lin_recy);
        selectLayout = findViewById(R.id.rel_xuanze);
        selectLayout.setOnClickListener(this);
        expressNameView = findViewById(R.id.tvName);

        View bt = findViewById(R.id.view);
        bt.setOnClickListener(this);

        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BackoutSaleAdapter(R.layout.layout_recy_item_bakcout_item, dataList, this);
        // The chosen courier name is written into expressNameView, and onClick later reads that
        // text back, so the name on screen is the name that gets submitted.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                expressNameView.setText(dataList.get(position).getExpressName());
                recyLayout.setVisibility(View.GONE);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_scan).setOnClickListener(this);

        // The binding panel is visible only for type 1 with a non-empty freightDesc; this is the
        // same condition under which onClick requires isBind before submitting.
        if (type == 1) {
            if (TextUtils.isEmpty(freightDesc)) {
                wxLayout.setVisibility(View.GONE);
            } else {
                wxLayout.setVisibility(View.VISIBLE);
                updateBindStatus(isBind);
                explainText.setText(freightDesc);
            }
        } else {
            wxLayout.setVisibility(View.GONE);
        }

        // Only onLoginSuccess does any work; the helper is released in onDestroy.
        wxLoginHelper = new ShareHelper(this);
        wxLoginHelper.setCallback(new ShareListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onLoginFail(String message) {
                LogUtil.printLongLog("微信登录", "onCancelDenglu:" + message);
            }

            // The login code goes to the presenter, and its reply arrives in showBindWechatResult.
            @Override
            public void onLoginSuccess(String code) {
                LogUtil.printLongLog("微信登录", "onSuccessDenglu:" + code);
                loadingDialog.show();
                wxPresenter.bindWechat(code, UserPrefs.getUserId());
            }

            @Override
            public void onFail(String msg) {
                LogUtil.printLongLog("message", "onFail:" + msg);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * A code of 0 marks the account bound and redraws the panel; any other code shows the server's
     * message and leaves isBind unchanged.
     */
    @Override
    public void showBindWechatResult(BaseResponse<BaseBean> response) {
        if (response.getCode() == 0) {
            isBind = true;
            updateBindStatus(isBind);
        } else {
            ToastUtil2.showToast(response.getMsg());
        }
    }

    /**
     * Sets the button icon, text and colour and the hint text from one flag, so the whole panel
     * always reflects the same state.
     */
    private void updateBindStatus(boolean isAliBind) {
        Drawable drawable = getResources().getDrawable(isAliBind ?
                R.drawable.ic_ali_bind : R.drawable.ic_ali_unbind);
        // setCompoundDrawables draws the drawable at its own bounds, so they are set here to its
        // minimum size; without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        bindStatusButton.setCompoundDrawables(drawable, null, null, null);
        bindStatusButton.setText(isAliBind ? "已绑定" : "未绑定");
        bindStatusButton.setTextColor(getResources().getColor(isAliBind ?
                R.color.color_13aaf4 : com.luck.picture.lib.R.color.white));
        wxBindText.setText(isAliBind ? "已绑定，提现到支付宝钱包" : "点击绑定支付宝账号");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Because type falls back to 1, a caller that passes no type gets the type 1 flow, which
        // uses aid.
        aid = getIntent().getStringExtra("aid");
        type = getIntent().getIntExtra("type", 1);
        orderId = getIntent().getStringExtra("orderId");

        if (type != 1) {
            topBgRes = R.drawable.shape_shop_top_bg_blue;
        } else {
            topBgRes = R.drawable.shape_shop_top_bg;
            // isBind and freightDesc are read only for type 1; for other types they stay false and
            // null, which keeps the binding panel hidden.
            isBind = getIntent().getBooleanExtra("isBind", false);
            freightDesc = getIntent().getStringExtra("freight_desc");
        }

        // setupViews has to run before initData so the adapter exists when the courier list
        // arrives.
        setupViews();
        initData();
    }

    /**
     * The scanner opens only from the onGranted callback after the camera permission is granted,
     * with R.string.saomiao passed to the permission helper; its result comes back under
     * REQUEST_SCAN.
     */
    public void startScan() {
        requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent1 = new Intent(BackoutSaleActivity.this, CaptureActivity.class);
                startActivityForResult(intent1, REQUEST_SCAN);
            }
        }, R.string.saomiao, Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of the binding screen leaves
        // isBind as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN:
                    if (data != null) {
                        //显示扫描到的内容
                        String result = data.getStringExtra("codedContent");
                        // Keeps the text after the last "=": a scan of "x?no=7788" gives "7788", a
                        // scan with no "=" is used whole, and one ending in "=" gives an empty
                        // number.
                        int index = result.lastIndexOf("=");
                        String orderStr = "";
                        if (index != -1 && index < result.length()) {
                            orderStr = result.substring(index + 1, result.length());
                        } else {
                            orderStr = result;
                        }
                        trackNumEdit.setText(orderStr);
                    }
                    break;
                // Request code from the ly_bind_wx click; a RESULT_OK from the binding screen is
                // taken as bound without asking the server.
                case 10010:
                    isBind = true;
                    updateBindStatus(isBind);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                startScan();
                break;
            case R.id.ly_bind_wx:
                startActivityForResult(BindAlipayActivity.newIntent(this), 10010);
                break;
            // Opening the courier list hides the soft keyboard so it does not cover the list; a
            // click on R.id.view hides the list again.
            case R.id.rel_xuanze:
                recyLayout.setVisibility(View.VISIBLE);
                ClipboardKeyboardUtils.hideKeyboard(BackoutSaleActivity.this, v);
                break;
            case R.id.view:
                recyLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                String expressName = expressNameView.getText().toString();
                // A courier counts as chosen once the label differs from the placeholder text
                // "请选择".
                if ("请选择".equals(expressName)) {
                    ContextToast.showToast(BackoutSaleActivity.this, "请选择快递公司");
                    return;
                }
                String trackNum = trackNumEdit.getText().toString();
                // Only an exactly empty number is rejected; whitespace passes this check.
                if ("".equals(trackNum)) {
                    ContextToast.showToast(BackoutSaleActivity.this, "请填写物流单号");
                    return;
                }
                // Type 1 submits by aid, but only when isBind is true if a freight description
                // exists; types 2 and 3 submit at once, and any other type does nothing.
                if (type == 1) {
                    if (TextUtils.isEmpty(freightDesc)) {
                        submitExpressByAid(expressName, trackNum);
                    } else {
                        if (isBind) {
                            submitExpressByAid(expressName, trackNum);
                        } else {
                            ToastUtil2.showToast("请绑定支付宝账号");
                        }
                    }
                } else if (type == 2) {
                    // 直接填写物流信息
                    submitOrderShipping(expressName, trackNum);
                } else if (type == 3) {
                    // 为客户填写快递单号
                    submitExpressByShop(expressName, trackNum);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is created in setupViews, so the null check covers the activity being
        // destroyed before that ran.
        if (wxLoginHelper != null) {
            wxLoginHelper.release();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backout_sale;
    }

    @Override
    protected String getTopBarTitle() {
        return "填写物流信息";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }
}
