/*
 * Lets the user create or edit an after-sale return address and post it to the server. Setup binds
 * the views and wires the default switch and the region picker. loadIntentData then fills the form
 * when the "type" extra is "2", which marks an edit. The three region id fields are overwritten by
 * the picker callback and read by submitAddress, which checks the fields in order and posts them.
 * A response code of 0 from either the save or the delete request sets result code 2 and closes
 * the screen.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.AddressPickerView.AddressPickerView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*新增或修改售后地址*/
public class NewSaleAddressActivity extends BaseActivity implements View.OnClickListener{
    private EditText receiverEdit;
    private EditText phoneEdit;
    private TextView addressText;
    private LinearLayout addressPickerLayout;
    private AddressPickerView addressPicker;
    /**
     * Region ids start empty. An empty province and an empty city together mean no region has been
     * chosen, which submitAddress rejects.
     */
    private String provinceId = "";
    private String cityId = "";
    private String districtId = "";
    private RelativeLayout deleteLayout;
    private EditText detailEdit;
    private Switch defaultSwitch;
    private EditText titleEdit,remarkEdit;
    /**
     * Sent as is_default. It is kept as "1" or "0" by the switch listener and is not read from the
     * switch at submit time.
     */
    private String isDefault = "0";
    /**
     * Stays empty for a new address and is sent that way as address_id. It is filled from the
     * intent only when editing, and deleteAddress also uses it.
     */
    private String addressId = "";
    private String actionType;

    //隐藏键盘
    public static void hideKeyboard(Activity act) {
        // 获取焦点所在的view
        View currentFocus = act.getCurrentFocus();
        if (currentFocus != null) {
            // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
            ((InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Views must be bound and the switch listener set before the intent data is applied.
        // loadIntentData writes into those views, and its setChecked call relies on the listener
        // to update isDefault.
        initViews();
        loadIntentData();
    }

    private void loadIntentData() {
        //获取到数据
        actionType = getIntent().getStringExtra("type");
        // Any type other than "2" is handled as a new address and leaves the form blank.
        if(actionType.equals("2")){//修改

            String name = getIntent().getStringExtra("name");
            addressId = getIntent().getStringExtra("address_id");
            cityId = getIntent().getStringExtra("city_id");
            provinceId = getIntent().getStringExtra("province_id");
            districtId = getIntent().getStringExtra("district_id");
            String phone = getIntent().getStringExtra("phone");
            String areaname = getIntent().getStringExtra("areaname");
            String address = getIntent().getStringExtra("address");
            String title = getIntent().getStringExtra("title");
            String remark = getIntent().getStringExtra("remark");
            // The default flag arrives as a boolean. Setting the switch from it fires the listener
            // when the state changes, which is how isDefault becomes "1" for an address already
            // marked default.
            boolean is_default = getIntent().getBooleanExtra("is_default",false);
            titleEdit.setText(title);
            remarkEdit.setText(remark);
            receiverEdit.setText(name);
            phoneEdit.setText(phone);
            detailEdit.setText(address);
            addressText.setText(areaname);
            defaultSwitch.setChecked(is_default);

            // A district id of "0" is replaced by the city id, e.g. city "440300" with district
            // "0" leaves districtId "440300".
            if(districtId.equals("0")){
                districtId = cityId;
            }
            deleteLayout.setVisibility(View.GONE);
        }else{
            deleteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getTopBarTitle() {
        // Uses the same "2" test as loadIntentData to choose between the edit title and the add
        // title.
        return actionType.equals("2")?"修改售后地址":"新增售后地址";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_sale_address;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }
    private LinearLayout regionLayout;
    private RelativeLayout regionClickLayout;
    private void initViews() {
        remarkEdit = findViewById(R.id.ed_zhuyishixian);
        titleEdit = findViewById(R.id.ed_titile);
        deleteLayout = findViewById(R.id.tv_delete);
        deleteLayout.setOnClickListener(this);
        addressPicker = findViewById(R.id.apvAddress);
        receiverEdit = findViewById(R.id.ed_shouhuoren);
        regionClickLayout = findViewById(R.id.ll_idd_ress);
        regionClickLayout.setOnClickListener(this);
        phoneEdit = findViewById(R.id.ed_phone);
        detailEdit = findViewById(R.id.ed_dizhi);
        defaultSwitch = findViewById(R.id.s_v);
        // Keeps isDefault in step with the switch, mapping checked to "1" and unchecked to "0".
        defaultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    isDefault = "1";
                }else{
                    isDefault = "0";
                }
               LogUtil.printLongLog("保存地址", "is_default:"+ isDefault);
            }
        });
        addressText = findViewById(R.id.mTvAddress);
        addressPickerLayout = findViewById(R.id.rell);
        regionLayout = findViewById(R.id.lin_diqu);
        regionLayout.setOnClickListener(this);
        // The picker panel starts hidden and is shown only by tapping the region row. Both its
        // close image and its confirm button hide it again.
        addressPickerLayout.setVisibility(View.GONE);

        addressPicker.setonImgOnclick(new AddressPickerView.onImgOnclick() {
            @Override
            public void OnImgOnclick() {
                addressPickerLayout.setVisibility(View.GONE);
            }
        });
        // The confirm callback replaces all three region ids at once and shows the chosen region
        // text. An edit that never reopens the picker keeps the ids taken from the intent.
        addressPicker.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceId1, String cityId1, String areaId) {
                provinceId = provinceId1;
                cityId = cityId1;
                districtId = areaId;
                addressText.setText(address);
                addressPickerLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // ll_idd_ress acts as the save button and tv_delete deletes. lin_diqu hides the keyboard
        // and then opens the region picker.
        switch (v.getId()) {
            case R.id.ll_idd_ress:
                submitAddress();
                break;
            case R.id.tv_delete:
                deleteAddress(addressId);
                break;
            case R.id.lin_diqu:
                hideKeyboard(this);
                setPickerVis();
                break;
        }
    }

    /*提交地址*/
    private void submitAddress() {
        String consignee = receiverEdit.getText().toString();
        String mobile = phoneEdit.getText().toString();
        String address = detailEdit.getText().toString();
        String title = titleEdit.getText().toString();
        String remark = remarkEdit.getText().toString();
        // Checks run in a fixed order and stop at the first failure with a toast: title, receiver,
        // phone length, detail address, then region.
        if(title.length() == 0){
            ContextToast.showToast(NewSaleAddressActivity.this,"请输入售后名称");
            return;
        }else{
            // An empty remark is not an error. A fixed notice about filling in the return request
            // is sent instead.
            if(remark.equals("")){
                remark = "麻烦您在申请售后的地方，将您要换什么规格或者需要退货备注清楚，寄出后请把您的快递单号填写在售后申请里，以免跟踪不到物流 , 暂时不支持寄到付及邮政包裹，请知悉，以免拒收 .";
            }
        }
        if(consignee.length() == 0){
            ContextToast.showToast(NewSaleAddressActivity.this,"请输入收件人");
            return;
        }
        // Only the length is checked, so any 11-character string passes, while e.g. a 10-digit
        // number is rejected.
        if(mobile.length() != 11){
            ContextToast.showToast(NewSaleAddressActivity.this,"请输入正确手机号码");
            return;
        }
        if(address.length() == 0){
            ContextToast.showToast(NewSaleAddressActivity.this,"请输入详细地址");
            return;
        }
        // Fails only when both province and city are empty. A province with no city passes.
        if(provinceId.equals("") && cityId.equals("")){
            ContextToast.showToast(NewSaleAddressActivity.this,"请选择收件地址");
            return;
        }
        // An empty or "0" district falls back to the city id before sending, e.g. city "440300"
        // with district "" posts district_id "440300".
        if(districtId.equals("") || districtId.equals("0")){
            districtId = cityId;
        }


        // Both onError and onResponse dismiss the loading dialog, so every finished request closes
        // it.
        loadingDialog.show();
        // Posts the form together with the user and shop ids from UserPrefs. address_id is empty
        // for a new address.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.saveShopAddressUrl)
                .addParams("userid", UserPrefs.getUserId())
                .addParams("shopid",UserPrefs.getShopId()+"")
                .addParams("address_id",addressId)
                .addParams("name",consignee)
                .addParams("title",title)
                .addParams("mobile",mobile)
                .addParams("province_id",provinceId)
                .addParams("city_id",cityId)
                .addParams("district_id",districtId)
                .addParams("detail",address)
                .addParams("is_default",isDefault)
                .addParams("remark",remark)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("保存地址", "response:"+ response);
                        loadingDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // If code or errmsg is missing, the JSONException is caught and only
                            // printed, so the screen stays open with no message.
                            int code = jsonObject.getInt("code");
                            String errmsg = jsonObject.getString("errmsg");
                            if (code == 0) {
                                ContextToast.showToast(NewSaleAddressActivity.this, "保存成功");
                                Intent intent = new Intent();
                                // Result code 2 is set after a successful save and after a
                                // successful delete alike, so the caller cannot tell the two apart
                                // by the code.
                                setResult(2, intent);
                                finish();

                            } else {
                                ContextToast.showToast(NewSaleAddressActivity.this, errmsg);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    public void disimis_view(View view) {

    }

    /**
     * Posts the address id with the user id and closes with result 2 on code 0. Unlike saving, it
     * shows no loading dialog, and a failed request or a non-zero code gives no message.
     */
    private void deleteAddress(String addressId){

        OkHttpUtils
                .post()
                .url(ApiEndpoints.addressDeleteUrl)
                .addParams("address_id",addressId)
                .addParams("userid",UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                ContextToast.showToast(NewSaleAddressActivity.this, "删除成功");
                                Intent intent = new Intent();
                                setResult(2, intent);
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });




    }

    /*设置地址选择框可见*/
    private void setPickerVis() {
        addressPickerLayout.setVisibility(View.VISIBLE);
    }
}
