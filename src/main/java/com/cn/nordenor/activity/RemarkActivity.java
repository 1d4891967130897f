/*
 * Edits an order's remark and package type. The order id, package id and existing remark come from
 * the Intent; one of five package rows is highlighted as the selection, and the save button posts
 * the shop id, remark, package id and order id, closing the screen on success. packId is the
 * shared state: it is set from the Intent, changed by selectType and read by saveRemark.
 */
package com.cn.nordenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.DataModel;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.UserPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 备注
 */
public class RemarkActivity extends BaseActivity implements View.OnClickListener {

    private EditText remarkEdit;
    private int orderId;
    /**
     * Package type from 1 to 5, matching rel_1 to rel_5; it stays 0 until initData replaces 0 with
     * 1.
     */
    private int packId;
    private String remark;
    private RelativeLayout layout1, layout2, layout3, layout4, layout5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        adjustStatusBarHeight();
        setToolbarTitle("备注");
        orderId = getIntent().getIntExtra("orderid", 0);
        packId = getIntent().getIntExtra("pack_id", 0);
        remark = getIntent().getStringExtra("remark");
        initViews();
        initData();

    }

    private void initData() {
        // A missing or zero pack_id selects type 1, so a later save sends 1 and never 0.
        if (packId == 0) {
            selectType(1);
        } else {
            selectType(packId);
        }
        // Fills in the existing remark; a null extra leaves the field empty.
        remarkEdit.setText(remark);
    }

    /**
     * The local remark shadows the field and takes the current text of the edit box, not the value
     * passed in. A failed request is ignored silently. For any parsed response the server's errmsg
     * is toasted, and the screen closes only on code 0.
     */
    private void saveRemark() {
        String remark = remarkEdit.getText().toString();
        OkHttpUtils.post().url(ApiEndpoints.setOrderRemarkUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("remark", remark)
                .addParams("pack_id", packId + "")
                .addParams("orderid", orderId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DataModel result = JSON.parseObject(response, DataModel.class);
                        String errmsg = result.getErrmsg();
                        ContextToast.showToast(RemarkActivity.this, errmsg);
                        if (result.getCode() == 0) {
                            RemarkActivity.this.finish();
                        }
                    }
                });

    }

    private void initViews() {
        findViewById(R.id.tvSave).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        remarkEdit = findViewById(R.id.edit);
        layout1 = findViewById(R.id.rel_1);
        layout2 = findViewById(R.id.rel_2);
        layout3 = findViewById(R.id.rel_3);
        layout4 = findViewById(R.id.rel_4);
        layout5 = findViewById(R.id.rel_5);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
    }

    /**
     * 选中包装类型
     */
    public void selectType(int pack) {
        // Stores the value before highlighting, so a number outside 1 to 5 is still kept and sent
        // on save, while all five rows stay unhighlighted.
        packId = pack;
        findViewById(R.id.img_back);
        // Every row is cleared first, so exactly one row (or none) ends up with the red frame.
        layout1.setBackground(null);
        layout2.setBackground(null);
        layout3.setBackground(null);
        layout4.setBackground(null);
        layout5.setBackground(null);
        switch (pack) {
            case 1:
                layout1.setBackground(getResources().getDrawable(R.drawable.shape_red_kuang));
                break;
            case 2:
                layout2.setBackground(getResources().getDrawable(R.drawable.shape_red_kuang));
                break;
            case 3:
                layout3.setBackground(getResources().getDrawable(R.drawable.shape_red_kuang));
                break;
            case 4:
                layout4.setBackground(getResources().getDrawable(R.drawable.shape_red_kuang));
                break;
            case 5:
                layout5.setBackground(getResources().getDrawable(R.drawable.shape_red_kuang));
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon just closes the screen; unsaved edits to the remark or package type
            // are dropped.
            case R.id.img_back:
                finish();
                break;
            case R.id.tvSave:
                saveRemark();
                break;
            case R.id.rel_1:
                selectType(1);
                break;
            case R.id.rel_2:
                selectType(2);
                break;
            case R.id.rel_3:
                selectType(3);
                break;
            case R.id.rel_4:
                selectType(4);
                break;
            case R.id.rel_5:
                selectType(5);
                break;
        }
    }
}
