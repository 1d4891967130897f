/*
 * Shipping screen for one order. It reads the order id and an optional preset tracking number from
 * the launching intent, then loads the express companies into a picker list that starts hidden.
 * The user picks a company, types or scans a tracking number, and may add a remark. Picking a row
 * fills the company label and stores the code that submit later posts. Scanning asks for camera
 * permission, opens a capture screen and reads its result in onActivityResult. A save that returns
 * code 0 broadcasts an order-update action and closes the screen.
 */
package com.cn.nordenor.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.AddLogisticsAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.ADDlogisticsSaveModel;
import com.cn.nordenor.bean.GetExpressModel;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.permission.PermissionActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddLogisticsActivity extends BaseActivity implements View.OnClickListener {
    private TextView companyNameText;
    private LinearLayout companyLayout;
    private RecyclerView recyclerView;
    private AddLogisticsAdapter adapter;
    /**
     * Characters the tracking-number key listener accepts; typed characters outside this set are
     * dropped, so typing "SF-123" leaves "SF123".
     */
    private final String dictionary = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";

    /**
     * The adapter is built on this same list instance, so initData clears and refills it in place
     * before notifying the adapter, rather than assigning a new list.
     */
    List<GetExpressModel.DataBean> expressList = new ArrayList<>();
    private String expressId = "";
    /**
     * Stays empty until a picker row is chosen; submit posts whatever it holds.
     */
    private String expressCode = "";
    private String orderId = "";
    private EditText trackingNumberEdit;
    private EditText remarkEdit;
    /**
     * Comes from the "str" intent extra and is null when that extra is absent, which is why
     * initViews checks for null before using it.
     */
    private String presetTrackingNumber = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_logistics;
    }

    @Override
    protected String getTopBarTitle() {
        return "发货";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    /**
     * GETs the express list; on code 0 it replaces the list contents and refreshes the picker,
     * otherwise it toasts errmsg. onError does nothing, so a failed request leaves the picker
     * empty.
     */
    private void initData() {
        OkHttpUtils
                .get()
                .url(ApiEndpoints.expressUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("获取快递列表", "response:" + response);
                        GetExpressModel getExpressModel = JSON.parseObject(response, GetExpressModel.class);
                        if (getExpressModel.getCode() == 0) {
                            List<GetExpressModel.DataBean> data = getExpressModel.getData();
                            expressList.clear();
                            expressList.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil2.showToast(getExpressModel.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Validates in order: the label still reading the placeholder "请选择" means no company was
     * picked. The trimmed tracking number must then be non-empty. The remark is sent untrimmed and
     * may be empty.
     */
    private void submit() {
        String wuliu_name = companyNameText.getText().toString().trim();
        if (wuliu_name.equals("请选择")) {
            ToastUtil2.showToast("请选择物流公司");
            return;
        }
        String wuliu = trackingNumberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(wuliu)) {
            ToastUtil2.showToast("请输入快递单号");
            return;
        }
        String beizhu = remarkEdit.getText().toString();

        OkHttpUtils
                .post()
                .url(ApiEndpoints.saveOrderTxnUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("orderid", orderId)
                .addParams("ExpressCode", expressCode)
                .addParams("tracknum", wuliu)
                .addParams("action_note", beizhu + "")
                .addParams("shipping_name", wuliu_name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ADDlogisticsSaveModel addlogisticsSaveModel = JSON.parseObject(response, ADDlogisticsSaveModel.class);
                        if (addlogisticsSaveModel.getCode() == 0) {
                            String errmsg = addlogisticsSaveModel.getErrmsg();
                            ContextToast.showToast(AddLogisticsActivity.this, errmsg);
                            // The broadcast carries only the action, so any receiver registered
                            // for it can refresh its order data. The screen then leaves through
                            // onBackPressed, which hides the keyboard before finishing.
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("com.nordenor.shop.orderupdate");
                            sendBroadcast(intent);
                            onBackPressed();
                        } else {
                            String errmsg = addlogisticsSaveModel.getErrmsg();
                            ContextToast.showToast(AddLogisticsActivity.this, errmsg);

                        }
                    }
                });
    }

    /**
     * Wires the click targets, starts with the company picker hidden, and binds the adapter to
     * expressList so later refills show up after notifyDataSetChanged.
     */
    private void initViews() {
        findViewById(R.id.rel_saoyisao).setOnClickListener(this);
        companyNameText = findViewById(R.id.wuliu_name);
        companyLayout = findViewById(R.id.lin_wuliu);
        companyLayout.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.mRecyclerView);
        findViewById(R.id.rel_wuliu).setOnClickListener(this);
        findViewById(R.id.tvQuxiao).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddLogisticsAdapter(R.layout.layout_add_wuliu_recy_item, expressList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.name:
                        // Name, id and code are all read from the same position, so the label and
                        // the posted code always describe one company; the picker closes after the
                        // choice.
                        companyNameText.setText(expressList.get(position).getExpressName());
                        expressId = expressList.get(position).getID() + "";
                        expressCode = expressList.get(position).getExpressCode();
                        companyLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        findViewById(R.id.view).setOnClickListener(this);
        trackingNumberEdit = findViewById(R.id.edWuLiu);
        remarkEdit = findViewById(R.id.edBeiZhu);
        // Prefills the field only when the launching intent supplied a non-empty number, such as
        // one passed in from a previous scan.
        if (presetTrackingNumber != null && !"".equals(presetTrackingNumber)) {
            trackingNumberEdit.setText(presetTrackingNumber);
        }
        // Only letters and digits are accepted; input type is password variation
        trackingNumberEdit.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                return dictionary.toCharArray();//过滤
            }
        });
    }

    /**
     * The extras must be read before initViews, because initViews uses presetTrackingNumber.
     * initData runs after it because the response callback calls notifyDataSetChanged on the
     * adapter that initViews creates.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderid");
        presetTrackingNumber = intent.getStringExtra("str");
        initViews();
        initData();

    }

    /**
     * CaptureActivity is started only from onGranted, with request code 111, which
     * onActivityResult matches to pick up the scanned text.
     */
    public void openScanner() {
        requestPermissionsWithCallback(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                //打开二维码页面
                Intent intent = new Intent(AddLogisticsActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 111);
            }
        }, R.string.saomiao, Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描完毕后接收从二维码界面中返回的数据
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            String scanned = data.getStringExtra("codedContent");
            // Keeps only the text after the last "=", so "a=b=SF123" becomes "SF123". Text with no
            // "=" is used whole, and text ending in "=" yields an empty string.
            int index = scanned.lastIndexOf("=");
            if (index != -1 && index < scanned.length()) {
                scanned = scanned.substring(index + 1, scanned.length());
            }
            trackingNumberEdit.setText(scanned);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before finishing, so it does not stay open over the previous
        // screen; submit also exits through this path.
        ClipboardKeyboardUtils.hideKeyboard(AddLogisticsActivity.this, companyNameText);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_saoyisao:
                openScanner();
                break;
            case R.id.rel_wuliu:
                // Showing the picker also hides the keyboard so the company list is not covered.
                companyLayout.setVisibility(View.VISIBLE);
                ClipboardKeyboardUtils.hideKeyboard(AddLogisticsActivity.this, companyNameText);
                break;
            case R.id.tvQuxiao:
                companyLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                submit();
                break;
            // Tapping this view closes the picker without changing the current selection, the same
            // as the cancel button.
            case R.id.view:
                companyLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
