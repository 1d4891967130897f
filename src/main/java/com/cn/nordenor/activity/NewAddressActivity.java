/*
 * Lets a user enter or edit a delivery address in three ways: typing it, having free text
 * recognized by the address recognition endpoint, or picking a region in AddressPopupWindow. The
 * text for recognition can be typed, pasted, or read from the clipboard each time the screen
 * resumes. All three paths write into the same state: the name, phone and detail EditTexts, the
 * region label, and the provinceId, cityId and districtId strings that saveAddress posts to the
 * save endpoint. The "type" intent extra, read first in initViews, steers the rest: "2" prefills
 * an existing record and titles the page for editing, and "3" forces the default flag on and hides
 * its switch. A successful save returns result code 2 and finishes the activity.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AutoMaticAddressBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.AddressPopupWindow;
import com.cn.nordenor.view.CustomDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增收货地址页面。
 * <p>
 * 显示地址录入输入、自动识别面板以及手动选择省市区三种收货地址填写方式，并与后端新增/编辑接口交互。
 */
public class NewAddressActivity extends BaseActivity implements View.OnClickListener {
    private Switch switchButton;
    private RelativeLayout relSv;
    private EditText mEdShouhm;
    private EditText mEdPhone;
    private EditText mEdDizhi;
    //省的id
    private String provinceId = "";
    //市的id
    private String cityId = "";
    /**
     * District id, kept as a string like the province and city ids; an empty value means nothing
     * was chosen, and saveAddress replaces an empty or "0" value with cityId before sending.
     */
    private String districtId = "";
    /**
     * Sent as is_default, either "1" or "0"; it is set by the switch listener and forced to "1"
     * when type is "3".
     */
    private String defaultFlag = "0";
    private TextView mTvAddress;
    private LinearLayout mLin_diqu;
    //自动识别
    private EditText edit_address;
    //下拉箭头
    private ImageView img_arrow;
    private View ll_automatic_address;
    private CustomDialog dialog;
    /**
     * Empty for a new address; in edit mode it holds the address_id extra and is sent as
     * address_id with every save request.
     */
    private String address_id = "";
    //地址类型，2是修改地址
    private String type;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // type must be read before initView, which hides the default switch for type "3", and
        // before getTopBarTitle uses it.
        type = getIntent().getStringExtra("type");
        // initView must run before initData, because initData writes into the views that initView
        // looks up and calls setChecked on the switch whose listener initView registers.
        initView();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        // Only type "2" gives the edit title; any other value, including a missing extra, gives
        // the add title.
        return !TextUtils.isEmpty(type) && type.equals("2") ? "修改收货地址" : "新增收货地址";
    }


    @Override
    protected int getBackIconRes() {
        return R.drawable.img_left_back;
    }

    @Override
    protected int getTopBarBackground() {
        return com.luck.picture.lib.R.color.white;
    }


    public void disimis_view(View view) {

    }

    /**
     * 注册各个控件的点击事件
     * 注册默认开关监听器，根据切换结果更新是否默认地址标记
     */
    private void initView() {
        relSv = findViewById(R.id.rel_sv);
        //收货人
        mEdShouhm = findViewById(R.id.ed_shouhuoren);
        //保存地址
        findViewById(R.id.ll_idd_ress).setOnClickListener(this);
        //电话
        mEdPhone = findViewById(R.id.ed_phone);
        //具体地址
        mEdDizhi = findViewById(R.id.ed_dizhi);
        //是否设置为默认地址
        switchButton = findViewById(R.id.s_v);
        // Keeps defaultFlag equal to the switch state on every toggle, including programmatic
        // setChecked calls from initData.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    defaultFlag = "1";
                } else {
                    defaultFlag = "0";
                }
            }
        });

        // For type "3" the flag is fixed at "1" and the switch row is hidden, so the user has no
        // way to send "0"; the switch itself is not touched.
        if ("3".equals(type)) {
            defaultFlag = "1";
            relSv.setVisibility(View.GONE);
        } else {
            relSv.setVisibility(View.VISIBLE);
        }

        //选择地区
        mTvAddress = findViewById(R.id.mTvAddress);
        mLin_diqu = findViewById(R.id.lin_diqu);
        mLin_diqu.setOnClickListener(this);

        // 自动识别
        edit_address = findViewById(R.id.edit_address);
        // 使用 QMUIRoundButton
        QMUIRoundButton btn_automatic = findViewById(R.id.btn_automatic);
        btn_automatic.setChangeAlphaWhenPress(true);
        btn_automatic.setOnClickListener(this);
        // 箭头
        findViewById(R.id.ll_automatic).setOnClickListener(this);
        ll_automatic_address = findViewById(R.id.ll_automatic_address);
        img_arrow = findViewById(R.id.img_arrow);
        // 粘贴
        findViewById(R.id.tv_paste).setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back to this screen with new clipboard text starts a
        // fresh recognition request.
        super.onResume();
        // 页面可见时从剪切板读取内容并触发识别
        Window window = getWindow();
        View decorView = window.getDecorView();
        //decorView.post传入Runnable接口，它会将该接口加入消息队列中，在界面绘制完毕后会来执行Runnable中的run方法
        decorView.post(new Runnable() {
            @Override
            public void run() {
                // 1.获取剪切板文字
                String clipboardText = ClipboardKeyboardUtils.getClipboardText(NewAddressActivity.this);
                LogUtil.printLongLog("获取剪切板内容", "clipboardText：" + clipboardText);
                // An empty clipboard sends nothing. On success the confirm dialog opens instead of
                // filling the form directly; a non-zero code shows the server message and clears
                // the clipboard, so the next resume finds it empty and sends nothing again.
                if (!TextUtils.isEmpty(clipboardText)) {
                    // 2.上传 显示弹窗
                    OkHttpUtils.post().url(ApiEndpoints.addressIdentifyUrl)
                            .addParams("text", clipboardText)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    LogUtil.printLongLog("自动识别收获地址", "response:" + response);
                                    AutoMaticAddressBean autoMaticAddressBean = GsonUtils.fromJson3(response, AutoMaticAddressBean.class);
                                    // An unparseable body, or a code-0 reply without data, is
                                    // dropped with no message to the user.
                                    if (autoMaticAddressBean == null) return;
                                    if (autoMaticAddressBean.getCode() == 0) {
                                        AutoMaticAddressBean.DataBean data = autoMaticAddressBean.getData();
                                        if (data == null) return;
                                        showConfirmDialog(data);
                                    } else {
                                        ToastUtil2.showToast(autoMaticAddressBean.getErrmsg());

                                        // 清空剪切板
                                        ClipboardKeyboardUtils.copyText(NewAddressActivity.this, "");
                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches all click listeners registered in initView by view id; ids not listed fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.btn_automatic:
                // 自动识别执行
                String aotoContent = edit_address.getText().toString().trim();
                // The input is trimmed first, so text made only of spaces is treated as empty and
                // no request is sent.
                if (TextUtils.isEmpty(aotoContent)) {
                    ToastUtil2.showToast("请输入要识别的地址");
                    return;
                }
                recognizeAddress(aotoContent);
                break;
            case R.id.ll_automatic:
                // 自动识别控件
                ll_automatic_address.setVisibility((ll_automatic_address.getVisibility() == View.GONE) ? View.VISIBLE : View.GONE);
                // 下拉框旋转180度执行
                CommonUtils2.rotateView((ll_automatic_address.getVisibility() == View.GONE) ? 0 : -180, (ll_automatic_address.getVisibility() == View.GONE) ? -180 : 0, img_arrow, 300);
                break;
            case R.id.lin_diqu:
                //显示地址对话框
                hideKeyboard(NewAddressActivity.this);
                // The keyboard is hidden before the picker opens, so the picker is not shown
                // alongside the open keyboard.
                showAddressPicker(v);
                break;
            case R.id.ll_idd_ress:
                // 保存
                saveAddress();
                break;
            case R.id.tv_paste:
                // 粘贴
                String clipboardText = ClipboardKeyboardUtils.getClipboardText(this);
                if (!TextUtils.isEmpty(clipboardText)) {
                    edit_address.setText(clipboardText);
                    // Moves the cursor to the end of the pasted text. Pasting only fills the box;
                    // recognition still needs the button.
                    edit_address.setSelection(clipboardText.length());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 识别地址
     */
    private void recognizeAddress(String aotoContent) {
        // Unlike the clipboard path, this one writes the result straight into the form without a
        // confirm dialog. The loading dialog is shown before the request and dismissed in both
        // onError and onResponse.
        loadingDialog.show();
        OkHttpUtils.post().url(ApiEndpoints.addressIdentifyUrl)
                .addParams("text", aotoContent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("自动识别收获地址", "response:" + response);
                        loadingDialog.dismiss();
                        AutoMaticAddressBean autoMaticAddressBean = GsonUtils.fromJson3(response, AutoMaticAddressBean.class);
                        if (autoMaticAddressBean == null) return;
                        if (autoMaticAddressBean.getCode() == 0) {
                            AutoMaticAddressBean.DataBean data = autoMaticAddressBean.getData();
                            // data may be null here; fillAddressFields returns early in that case,
                            // so the form stays unchanged.
                            fillAddressFields(data);
                        } else {
                            ToastUtil2.showToast(autoMaticAddressBean.getErrmsg());
                            // 清空剪切板
                            ClipboardKeyboardUtils.copyText(NewAddressActivity.this, "");
                        }
                    }
                });
    }

    /**
     * 显示地址对话框
     */
    private void showAddressPicker(View v) {
        AddressPopupWindow addressPopupWindow = new AddressPopupWindow(NewAddressActivity.this);
        // The picker hands back the display text and the three ids together. They replace whatever
        // recognition or edit-mode extras had set, so the label and the ids that are sent describe
        // the same region.
        addressPopupWindow.setOnAddressPickerSure(new AddressPopupWindow.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceId2, String cityId2, String districtId2) {
                provinceId = provinceId2;
                cityId = cityId2;
                districtId = districtId2;
                mTvAddress.setText(address);
            }
        });
        addressPopupWindow.show(v);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        // 如果window上view获取焦点 && view不为空
        View currentFocus = activity.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is done.
        if (currentFocus != null) {
            // 拿到InputMethodManager
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 剪切板内容识别成功后弹窗确认
     */
    private void showConfirmDialog(AutoMaticAddressBean.DataBean mBean) {
        // 使用CustomDialog   dialog_notify_address
        CustomDialog.Builder builder = new CustomDialog.Builder(this)
                .view(R.layout.dialog_notify_address)
                .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
                .widthdp(260)
                .cancelTouchout(false);
        // The dialog is built once and reused; builders made on later calls are discarded. Its
        // views are looked up after show(), and new text and listeners are set each time, so a
        // reused dialog shows the latest data.
        if (dialog == null) {
            //参数为Builder builder和int themeResId
            dialog = new CustomDialog(builder, R.style.Dialog);
        }
        dialog.show();
        TextView tv_name = dialog.findViewById(R.id.tv_name);
        TextView tv_phone = dialog.findViewById(R.id.tv_phone);
        TextView tv_address = dialog.findViewById(R.id.tv_address);
        TextView tv_address_detail = dialog.findViewById(R.id.tv_address_detail);

        tv_name.setText(TextUtils.isEmpty(mBean.getPerson()) ? "" : mBean.getPerson());
        tv_phone.setText(TextUtils.isEmpty(mBean.getPhonenum()) ? "" : mBean.getPhonenum());
        // The region line is built only when a province is present. Province "A", city "B" and
        // county "C" give "A B C". With no province the whole line is empty even if city or county
        // are set. The city part always gets a trailing space, so with no county the line is "A B
        // ".
        String province = TextUtils.isEmpty(mBean.getProvince()) ? "" : mBean.getProvince() + " ";
        String city = (TextUtils.isEmpty(mBean.getCity()) ? "" : mBean.getCity()) + " ";
        String county = TextUtils.isEmpty(mBean.getCounty()) ? "" : mBean.getCounty();
        String addressText = TextUtils.isEmpty(province) ? "" : (province + city + county);
        tv_address.setText(TextUtils.isEmpty(addressText) ? "" : addressText);
        tv_address_detail.setText(TextUtils.isEmpty(mBean.getDetail()) ? "" : mBean.getDetail());

        QMUIRoundButton btn_sure = dialog.findViewById(R.id.btn_sure);
        btn_sure.setChangeAlphaWhenPress(true);
        // Confirming copies the recognized data into the form fields and ids and closes the
        // dialog; cancel only closes it, leaving the form as it was.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示地址
                fillAddressFields(mBean);
                dialog.dismiss();
            }
        });
        QMUIRoundButton btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setChangeAlphaWhenPress(true);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 复制的text,清空剪切板
        ClipboardKeyboardUtils.copyText(this, "");
    }

    /**
     * Shared by manual recognition and the confirm dialog. Name, phone and detail fall back to
     * empty strings. The region label joins province, city and county with single spaces, and the
     * three ids are turned into strings, replacing any region picked earlier.
     */
    private void fillAddressFields(AutoMaticAddressBean.DataBean data) {
        if (data == null) {
            return;
        }
        String person = TextUtils.isEmpty(data.getPerson()) ? "" : data.getPerson();
        mEdShouhm.setText(person);

        String mobile = TextUtils.isEmpty(data.getPhonenum()) ? "" : data.getPhonenum();
        mEdPhone.setText(mobile);

        String provinceNameString = data.getProvince() + " " + data.getCity() + " " + data.getCounty();
        mTvAddress.setText(provinceNameString);

        mEdDizhi.setText(TextUtils.isEmpty(data.getDetail()) ? "" : data.getDetail());

        provinceId = data.getProvinceid() + "";
        cityId = data.getCityid() + "";
        districtId = data.getCountyid() + "";
    }

    /**
     * 如果本页面是修改地址时，显示原本地址数据
     */
    private void initData() {
        // Edit mode only: copies the existing record from intent extras into the fields and ids,
        // so saving without changes sends the same values back with its address_id.
        if ("2".equals(type)) {
            String name = getIntent().getStringExtra("name");
            address_id = getIntent().getStringExtra("address_id");
            //市区的id
            cityId = getIntent().getStringExtra("city_id");
            //省的ID
            provinceId = getIntent().getStringExtra("province_id");
            districtId = getIntent().getStringExtra("district_id");
            String mobile = getIntent().getStringExtra("phone");
            String area = getIntent().getStringExtra("areaname");
            String address = getIntent().getStringExtra("address");
            boolean isDefault = getIntent().getBooleanExtra("is_default", false);
            //显示数据
            mEdShouhm.setText(name);
            mEdPhone.setText(mobile);
            mEdDizhi.setText(address);
            mTvAddress.setText(area);
            // setChecked fires the switch listener when the state changes, which keeps defaultFlag in
            // step with is_default. When the state stays false, defaultFlag is already "0".
            switchButton.setChecked(isDefault);
            // A district id of "0" is replaced by cityId here, the same substitution saveAddress
            // makes before sending.
            if (districtId.equals("0")) {
                districtId = cityId;
            }
        }
    }

    /**
     * 保存新增/修改地址
     * 校验收货人与手机号，组装省市区编号后提交至后端接口保存
     */
    private void saveAddress() {
        // Checks run in a fixed order, and only the first failure is shown: name, then phone, then
        // detail, then region. The name and phone are not trimmed, so a name of one space passes.
        String name = mEdShouhm.getText().toString();
        String mobile = mEdPhone.getText().toString();
        String address = mEdDizhi.getText().toString();
        if (name.length() == 0) {
            ContextToast.showToast(this, "请输入收件人");
            return;
        }
        // The phone check looks only at length: any 11-character text passes, and 10 or 12
        // characters fail.
        if (mobile.length() != 11) {
            ContextToast.showToast(this, "请输入正确手机号码");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ContextToast.showToast(this, "请输入详细地址");
            return;
        }
        // The region check fails only when provinceId and cityId are both still empty; either one
        // being set is enough to continue.
        if (provinceId.equals("") && cityId.equals("")) {
            ContextToast.showToast(this, "请选择收件地址");
            return;
        }

        // An empty or "0" district is sent as the city id; for example, cityId "12" with
        // districtId "" sends district_id "12". The field itself is overwritten, so the
        // substitution stays in place if the save is tried again.
        if (districtId.equals("") || districtId.equals("0")) {
            districtId = cityId;
        }
        OkHttpUtils.post().url(ApiEndpoints.addressSaveUrl)
                .addParams("address_id", this.address_id)
                .addParams("name", name)
                .addParams("mobile", mobile)
                .addParams("province_id", provinceId)
                .addParams("city_id", cityId)
                .addParams("district_id", districtId)
                .addParams("detail", address)
                .addParams("is_default", defaultFlag)
                .addParams("userid", UserPrefs.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The reply must be a JSON object with both code and errmsg. If either
                            // key is missing, a JSONException is thrown and only printed, so the
                            // page stays open with no message.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String errmsg = jsonObject.getString("errmsg");
                            if (code == 0) {
                                ContextToast.showToast(NewAddressActivity.this, "保存成功");
                                Intent intent = new Intent();
                                // Returns result code 2 with an empty intent rather than
                                // RESULT_OK, then closes the page.
                                setResult(2, intent);
                                finish();
                            } else {
                                ContextToast.showToast(NewAddressActivity.this, errmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
