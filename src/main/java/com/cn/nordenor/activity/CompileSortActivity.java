/*
 * Adds or edits a shop category. The "type" extra picks the mode: "1" edits a first-level entry by
 * id, "2" edits a second-level entry and shows its parent, and any other value starts a blank form
 * with an entry id of "0" and a parent id of "0". Except for "3", onCreate then fetches the entry
 * and fills the title, order and recommend switch. Tapping the category row opens
 * TowCompileSortActivity to choose a parent, which comes back through onActivityResult. submit
 * posts every field to the edit endpoint.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.application.BaseActivity;
import com.cn.nordenor.bean.ComplieModel;
import com.cn.nordenor.bean.ShopDataModel;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加分类
 *
 */
public class CompileSortActivity extends BaseActivity implements View.OnClickListener {
    private EditText titleEditText;
    private LinearLayout categoryLayout;
    private TextView categoryText;
    private EditText orderEditText;
    private Switch recommendSwitch;
    private View categoryDivider;

    /**
     * Sent as "id" in both the fetch and the save; it stays "0" unless mode "1" or "2" reads it
     * from the Intent.
     */
    private String entryId = "0";
    private String type = "";
    private String title = "";
    /**
     * Sent as "parentid" on save. It changes only in mode "2" or after a parent is chosen in
     * TowCompileSortActivity.
     */
    private String parentId = "0";
    private String parentName = "";
    /**
     * Forwarded to the parent picker as its selectable list.
     */
    private List<ShopDataModel.DataBean.ListBeanX> categories = new ArrayList<>();
    /**
     * Blocks repeat submissions while one is in flight. It is reset on validation failure and when
     * either network callback runs.
     */
    private boolean canSubmit=true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvAdd:
                submit();
                break;
            case R.id.lin_fenlei:
                Intent intent = new Intent(this, TowCompileSortActivity.class);
                intent.putExtra("list", (Serializable) categories);
                // Request code 1 is matched in onActivityResult, which accepts only result code 2.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile_sort);

        type = getIntent().getStringExtra("type");
        categories = (List<ShopDataModel.DataBean.ListBeanX>) getIntent().getSerializableExtra("list");

        // initViews must run first, because it sets entryId from the Intent before initData sends
        // it.
        initViews();
        if (!type.equals("3"))
            initData();
    }

    /**
     * 显示当前信息
     */
    private void initData() {
        // Loads the existing entry by entryId. Fields are filled only when the response code is 0;
        // a failed request leaves the form empty.
        OkHttpUtils.get().url(ApiEndpoints.storeCategoryInfoUrl).addParams("id", entryId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ComplieModel model = JSON.parseObject(response, ComplieModel.class);
                if (model.getCode() == 0) {
                    ComplieModel.DataBean dataBean = model.getData();
                    titleEditText.setText(dataBean.getTitle());
                    // The numeric order is concatenated with "" so setText receives its string
                    // form.
                    orderEditText.setText(dataBean.getOrders()+"");

                    if (dataBean.isIsRecommend()) {
                        recommendSwitch.setChecked(true);
                    } else {
                        recommendSwitch.setChecked(false);
                    }
                }
            }
        });
    }

    private void initViews() {
        findViewById(R.id.tvAdd).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);

        titleEditText = (EditText) findViewById(R.id.editText);
        categoryDivider = findViewById(R.id.view_fenlei);
        categoryLayout = (LinearLayout) findViewById(R.id.lin_fenlei);
        categoryText = (TextView) findViewById(R.id.tvfenlei);
        orderEditText = (EditText) findViewById(R.id.editText_paixu);
        categoryLayout.setOnClickListener(this);
        recommendSwitch = (Switch) findViewById(R.id.s_v);

        // The mode decides which extras are read and whether the parent row shows. It is hidden
        // for first-level entries, which have no parent.
        if ("1".equals(type)) {
            //添加一级分类
            entryId = getIntent().getStringExtra("id");
            categoryLayout.setVisibility(View.GONE);
            categoryDivider.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            //添加二级分类
            entryId = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("title");
            parentId = getIntent().getStringExtra("parentid");
            categoryLayout.setVisibility(View.VISIBLE);
            categoryDivider.setVisibility(View.VISIBLE);
            categoryText.setText(title);
        } else {
            categoryLayout.setVisibility(View.VISIBLE);
            categoryDivider.setVisibility(View.VISIBLE);
        }
    }

    public void submit() {
        if(!canSubmit){
            return;
        }
        canSubmit=false;

        String title = titleEditText.getText().toString();
        // An empty name stops the save with a toast and re-enables submission; names that are only
        // spaces pass this check.
        if ("".equals(title)) {
            ContextToast.showToast(this, "请填写名称");
            canSubmit=true;
            return;
        }
        String order = orderEditText.getText().toString();
        // An empty sort order is sent as "0".
        if ("".equals(order))
            order = "0";
        // The switch state is sent as the text "true" or "false".
        String isrecommend = recommendSwitch.isChecked() + "";
        OkHttpUtils.post()
                .url(ApiEndpoints.editStoreCategoryUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("id", entryId)
                .addParams("title", title)
                .addParams("orders", order)
                .addParams("parentid", parentId)
                .addParams("isrecommend", isrecommend)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        canSubmit=true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        canSubmit=true;
                        LogUtil.printLongLog("response", "response:" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code 0 gives the success toast and closes the screen. Any other
                            // code leaves the form open with no message.
                            if (object.getInt("code") == 0) {
                                ContextToast.showToast(CompileSortActivity.this, "添加成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 2:
                        // Result code 2 from the picker carries the chosen parent's id and name.
                        // The id replaces parentId for the next save, and the name is displayed.
                        parentId = intent.getStringExtra("id");
                        parentName = intent.getStringExtra("parentName");
                        categoryText.setText(parentName);
                        break;
                }
                break;
        }
    }
}
