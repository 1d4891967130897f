/*
 * Lets the user create or edit a product specification, made of a spec name and a list of
 * attribute values kept in specItems. initViews reads "type" from the intent. "2" means an
 * existing spec is loaded from the extras; any other value starts a new spec whose id is "0".
 * AttrPresenter fills attrNames, which the name picker offers along with a "自定义" entry that opens
 * a free-text dialog instead. Attribute rows are added, renamed or deleted through dialogs and
 * then redrawn by the adapter, which shares specItems. saveSpec posts the name, the id and the
 * JSON of the list, and leaves the screen when the server returns code 0.
 */
package com.cn.nordenor.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.view2.AttrView;
import com.cn.nordenor.presenter.AttrPresenter;
import com.cn.nordenor.adapter.SelectAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AttrBean;
import com.cn.nordenor.bean.SpceItemModel;
import com.cn.nordenor.bean.SpceModel;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.StatusBarUtils2;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.ToastUtil2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.CustomDialog;
import com.cn.nordenor.view.WrapContentLinearLayoutManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddSpecActivity extends BaseActivity implements View.OnClickListener, AttrView {

    /**
     * "2" selects edit mode and the detail title. It is also passed to SelectAdapter.
     */
    private String type = "";
    private TextView attrTextView;
    private EditText inputText, attrEditText;
    private RecyclerView recyclerView;
    private SelectAdapter adapter;
    /**
     * The same list object is handed to SelectAdapter, so every add, edit or remove here must be
     * followed by an adapter notify call.
     */
    private List<SpceItemModel> specItems = new ArrayList<>();
    private CustomDialog specNameDialog;
    private CustomDialog attrDialog;
    /**
     * "0" for a new spec; edit mode replaces it with the "spec_id" extra before it is posted.
     */
    private String specId = "0";
    private String specName = "";
    private AttrPresenter specPresenter;
    /**
     * Options for the name picker. After showAttrs runs, the last entry is always "自定义".
     */
    private ArrayList<String> attrNames = new ArrayList<>();
    private boolean isAddMode;//是否是添加模式：true-添加 false-修改
    /**
     * Index of the row whose delete or edit button was last tapped. The delete confirmation and
     * the edit dialog read it later, when their buttons are pressed.
     */
    private int currentPosition;
    List<SpceModel.DataBean.SpecValuesBean> selectedValues;

    private void setupViews() {
        attrTextView = findViewById(R.id.tv_attr);
        inputText = findViewById(R.id.edText);
        attrTextView.setText(specName);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new SelectAdapter(R.layout.layout_select_recy_item, specItems, this, type);
        findViewById(R.id.tvAddSpec).setOnClickListener(this);
        findViewById(R.id.tvQueDing).setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before any dialog opens, because the dialog callbacks run later and use
                // this index rather than the click's position.
                currentPosition = position;
                SpceItemModel bean = SelectAddSpecActivity.this.adapter.getData().get(position);
                String spce_value = bean.getSpce_value();
                switch (view.getId()) {
                    case R.id.tvDelete:
                        showDeleteConfirm();
                        break;

                    case R.id.tvXIUGai:
                        // With add mode off, the attribute dialog's confirm button overwrites the
                        // row at currentPosition instead of appending one.
                        isAddMode = false;
                        showAttrDialog(spce_value);
                        break;
                }

            }
        });
        findViewById(R.id.ly_attr).setOnClickListener(this);
    }


    /**
     * 保存规格
     */
    private void saveSpec() {
        // The progress dialog appears before validation, so each early return below has to dismiss
        // it again.
        ProgressDialogUtils.showProgress(this, "保存中");
        if (TextUtils.isEmpty(specName)) {
            ContextToast.showToast(this, "请输入规格名称");
            ProgressDialogUtils.dismissProgress();
            return;
        }
        if (specItems.size() == 0) {
            ContextToast.showToast(this, "请添加属性");
            ProgressDialogUtils.dismissProgress();
            return;
        }

        // Every row is sent as one JSON string. Rows added on this screen carry id "0", and rows
        // loaded in edit mode keep the ids from the intent.
        String strList = JSON.toJSONString(specItems);
        LogUtil.printLongLog("strList", "strList:" + strList);
        LogUtil.printLongLog("spec_id", "spec_id:" + specId);
        LogUtil.printLongLog("spec_name", "spec_name:" + specName);
        LogUtil.printLongLog("shopid", "shopid:" + UserPrefs.getShopId());
        OkHttpUtils.post()
                .url(ApiEndpoints.editStoreProductSpecUrl)
                .addParams("shopid", UserPrefs.getShopId() + "")
                .addParams("spec_id", specId)
                .addParams("spec_name", specName)
                .addParams("spec_values", strList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.printLongLog("Exception", "Exception:" + e);
                        ContextToast.showToast(SelectAddSpecActivity.this, "请求失败！");
                        ProgressDialogUtils.dismissProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.printLongLog("response", "response:" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            // Code 0 means the save succeeded: the server's errmsg is shown and
                            // the screen closes. Any other code keeps the screen open and shows
                            // errmsg, or "保存失败" when it is absent.
                            if (code == 0) {
                                String errmsg = object.getString("errmsg");
                                ContextToast.showToast(SelectAddSpecActivity.this, errmsg);
                                ProgressDialogUtils.dismissProgress();
                                onBackPressed();
                            } else {
                                ProgressDialogUtils.dismissProgress();
                                ContextToast.showToast(SelectAddSpecActivity.this, object.optString("errmsg", "保存失败"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showDeleteConfirm() {
        LogUtil.printLongLog("删除属性", "size：" + specItems.size() + "-position:" + currentPosition);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("规格属性");
        builder.setMessage("确定删除此属性？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The row is removed from the shared list first and the adapter is then told about
                // that single position, so later rows shift up by one.
                specItems.remove(currentPosition);
                adapter.notifyItemRemoved(currentPosition);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void showAttrs(List<AttrBean> attrBeans) {
        // The list is rebuilt from scratch on each result. "自定义" is appended even when the result
        // is null or empty, so the picker then still has one option.
        attrNames.clear();
        if (attrBeans != null && attrBeans.size() > 0) {
            for (int i = 0; i < attrBeans.size(); i++) {
                attrNames.add(attrBeans.get(i).getName());
            }
        }
        attrNames.add("自定义");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_add_spec;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected String getTopBarTitle() {
        // "2" (edit mode) shows the detail title; any other type shows the add title.
        return type.equals("2") ? "规格详情" : "添加规格";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusBarUtils2.setTransparent(this);
        type = getIntent().getStringExtra("type");
        //初始化属性名称选择
        specPresenter = new AttrPresenter(this);
        specPresenter.loadAttrs();

        // Edit mode takes the name, id and value list from the extras and turns each value into a
        // row. It keeps the text and count, and converts the numeric id to a string, so for
        // example 15 becomes "15".
        if (type.equals("2")) {
            specName = getIntent().getStringExtra("spec_name");
            specId = getIntent().getStringExtra("spec_id");
            // The extra is cast without a check to a list of SpecValuesBean.
            selectedValues = (List<SpceModel.DataBean.SpecValuesBean>) getIntent().getSerializableExtra("list");
            specItems.clear();
            for (int i = 0; i < selectedValues.size(); i++) {
                SpceModel.DataBean.SpecValuesBean values = selectedValues.get(i);
                String spec_value = values.getSpec_value();
                int spec_value_id = values.getSpec_value_id();
                int count = values.getCount();
                SpceItemModel spceItem = new SpceItemModel(spec_value, spec_value_id + "");
                spceItem.setCount(count);
                specItems.add(spceItem);
            }

        }
        // Runs after specItems and specName are filled, so the adapter starts with the loaded rows
        // and the name label shows the loaded name.
        setupViews();


    }

    /**
     * 添加或修改属性
     */
    public void showAttrDialog(String currentAttr) {
        // The dialog is built and its listeners attached only on the first call; later calls reuse
        // it and only refresh the text. The confirm listener reads isAddMode and currentPosition
        // when it is clicked, so callers set those first.
        if (attrDialog == null) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_input)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(true);
            attrDialog = new CustomDialog(customBuilder, R.style.Dialog);
            attrDialog.show();
            TextView typeText = attrDialog.findViewById(R.id.tv_title);
            typeText.setText("规格属性");
            attrEditText = attrDialog.findViewById(R.id.edit_input);
            attrEditText.setHint("请输入属性名称");
            if (!TextUtils.isEmpty(currentAttr)) {
                attrEditText.setText(currentAttr);
                attrEditText.setSelection(currentAttr.length());
            }
            QMUIRoundButton btn_cancel = attrDialog.findViewById(R.id.btn_cancel);
            QMUIRoundButton btn_sure = attrDialog.findViewById(R.id.btn_sure);
            btn_cancel.setChangeAlphaWhenPress(true);
            btn_sure.setChangeAlphaWhenPress(true);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attrDialog != null && attrDialog.isShowing()) {
                        attrDialog.dismiss();
                    }
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty entry is rejected and the dialog stays open. Unlike the spec name,
                    // the text is not trimmed.
                    String attr = attrEditText.getText().toString();
                    if (TextUtils.isEmpty(attr)) {
                        ToastUtil2.showToast("请输入属性名称");
                        return;
                    }

                    LogUtil.printLongLog("是否添加或者修改", "isAdd===" + isAddMode);
                    if (isAddMode) {
                        // A new row starts with id "0"; the list shown to the user grows by one.
                        SpceItemModel spceModel = new SpceItemModel(attr, "0");
                        String spce_value = spceModel.getSpce_value();
                        String spec_value_id = spceModel.getSpec_value_id();
                        LogUtil.printLongLog("spce_value", "spce_value:" + spce_value);
                        LogUtil.printLongLog("spec_value_id", "spec_value_id:" + spec_value_id);
                        specItems.add(spceModel);
                        LogUtil.printLongLog("list0", "list0:" + specItems.toString());
                        LogUtil.printLongLog("list1", "list1:" + JSON.toJSONString(specItems));
                    } else {
                        // Editing changes only the value text; the row keeps its id and count.
                        specItems.get(currentPosition).setSpce_value(attr);
                    }
                    adapter.notifyDataSetChanged();

                    if (attrDialog != null && attrDialog.isShowing()) {
                        attrDialog.dismiss();
                    }
                    // Cleared after confirming, so the next add starts with an empty field. An
                    // edit refills the field from the row's current value.
                    attrEditText.setText("");
                }
            });
        } else {
            // The text is replaced only when currentAttr is non-empty. For an add, the field keeps
            // whatever it held when the dialog last closed.
            attrEditText.setHint("请输入属性名称");
            if (!TextUtils.isEmpty(currentAttr)) {
                attrEditText.setText(currentAttr);
                attrEditText.setSelection(currentAttr.length());
            }
            attrDialog.show();
        }

    }

    /**
     * 选择或者编辑规格属性名称
     */
    public void showSpecNameDialog() {
        // Built once, like the attribute dialog. The confirm listener keeps a reference to this
        // first dialog's EditText.
        if (specNameDialog == null) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_input)
                    .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .widthdp(260)
                    .cancelTouchout(true);//点击外部区域是否让消失
            specNameDialog = new CustomDialog(customBuilder, R.style.Dialog);
            specNameDialog.show();
            TextView typeText = specNameDialog.findViewById(R.id.tv_title);
            typeText.setText("规格名称");
            EditText editText = specNameDialog.findViewById(R.id.edit_input);
            editText.setHint("请输入规格名称，例如：重量");
            QMUIRoundButton btn_cancel = specNameDialog.findViewById(R.id.btn_cancel);
            QMUIRoundButton btn_sure = specNameDialog.findViewById(R.id.btn_sure);
            btn_cancel.setChangeAlphaWhenPress(true);
            btn_sure.setChangeAlphaWhenPress(true);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (specNameDialog != null && specNameDialog.isShowing()) {
                        specNameDialog.dismiss();
                    }
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed text is stored before it is checked. An all-space entry
                    // therefore leaves specName empty, and saveSpec then refuses to save.
                    specName = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(specName)) {
                        ToastUtil2.showToast("请输入规格名称");
                        return;
                    }
                    attrTextView.setText(specName);
                    if (specNameDialog != null && specNameDialog.isShowing()) {
                        specNameDialog.dismiss();
                    }
                }
            });
        } else {
            specNameDialog.show();

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_attr:
                // A new picker is built on every tap, so it lists attrNames as they stand at that
                // moment.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String specNameValue = attrNames.get(options1);
                        // The "自定义" entry opens the free-text name dialog. Any other entry becomes
                        // specName directly and is shown in black text.
                        if (specNameValue.equals("自定义")) {
                            showSpecNameDialog();
                        } else {
                            specName = attrNames.get(options1);
                            attrTextView.setTextColor(getResources().getColor(R.color.black_333333));
                            attrTextView.setText(specName);

                        }
                    }
                }).build();
                pvOptions.setPicker(attrNames);
                pvOptions.show();
                break;

            case R.id.tvAddSpec:
                // Add mode makes the attribute dialog's confirm button append a new row, and the
                // empty argument leaves the input field unchanged.
                isAddMode = true;
                showAttrDialog("");
                break;

            case R.id.tvQueDing:
                saveSpec();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to clear its disposables once the screen is destroyed.
        if (specPresenter != null) {
            specPresenter.clearDisposables();
        }
    }
}
