/*
 * Shows and edits a shop's shipping settings: a free-shipping threshold switch, a freight-subsidy
 * switch, a dispatch-time choice, and a list of shipping templates. Each onResume fires two
 * independent POSTs: loadHeadData fills the switches, texts and hour options, and initData refills
 * the template list. Every user change (either switch, the amount dialog, the time picker) goes
 * through saveFreight. saveFreight posts the whole settings record built from the current switch
 * states and fields, then reloads the head data on success. The headLoaded flag keeps programmatic
 * switch changes from triggering a save.
 */
package com.cn.nordenor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.panel.util.KeyboardUtils;
import com.cn.nordenor.adapter.TemplateAdapter;
import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.MyDataModel;
import com.cn.nordenor.bean.TemplateHeadModel;
import com.cn.nordenor.bean.TemplateModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.InputDialogBuilder;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.UserPrefs;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//运费模板
public class TemplateOfFreightActivity extends BaseActivity implements View.OnClickListener{
    private TextView priceText;
    private Switch subsidySwitch;
    private Switch expressSwitch;
    private TextView freeExplainText;//包邮规则
    private TextView subsidyExplainText;//运费补贴规则
    private TextView timeExplainText;//发货时效说明
    private TextView expressTimeText;//时效设置
    /**
     * Kept as text: the head load writes it, the amount dialog overwrites it, and saveFreight
     * parses it, turning an empty value into 0.
     */
    private String orderAmount;//订单金额
    private RecyclerView recyclerView;
    private TemplateAdapter adapter;
    /**
     * Id of the shop's discount record from the head load, echoed back in every save.
     */
    private int orderId;
    /**
     * The same list object handed to the adapter at construction; initData refills it in place
     * instead of replacing it.
     */
    List<TemplateModel.DataBean> templates=new ArrayList<>();
    /**
     * Dispatch limit in hours, shown as "N小时内发货"; loadHeadData displays it only when it is above
     * 0.
     */
    private int limitedGoods;
    /**
     * Hour choices for the picker, replaced by each head load; it stays empty until then, so the
     * picker has nothing to offer.
     */
    private List<Integer> timeTypes=new ArrayList<>();
    /**
     * Starts true, so user toggles made before the first successful head load are ignored as well.
     */
    private boolean headLoaded=true;//为true时开关变化不触发保存

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only wires up views and listeners; both requests run from onResume instead.
        initViews();
    }

    /**
     * Fetches the shop's shipping templates. On code 0 with data, the list is cleared and
     * refilled; a null data or a non-zero code leaves the previous rows on screen.
     */
    private void  initData(){
        OkHttpUtils.post().url(ApiEndpoints.shopShippingTemplateUrl)
                .addParams("shopid",""+UserPrefs.getShopId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.printLongLog("运费列表","onError："+e.toString());

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.printLongLog("运费列表","onResponse："+response);
                TemplateModel  model = JSON.parseObject(response, TemplateModel.class);
                if(model.getCode()==0){
                    List<TemplateModel.DataBean> data = model.getData();
                    if(data==null){
                        return;
                    }
                    templates.clear();
                    templates.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private  void initViews(){
        findViewById(R.id.tvSave).setOnClickListener(this);
        expressSwitch =  findViewById(R.id.switch_express);
        // Turning free shipping on first asks for the threshold, and the save happens only on
        // confirm; turning it off saves at once with the current amount.
        expressSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(headLoaded){
                    return;
                }
                if(isChecked){
                    showAmountDialog();
                    return;
                }
                saveFreight(orderAmount);
            }
        });
        freeExplainText=findViewById(R.id.tv_explain_free);
        subsidySwitch =  findViewById(R.id.switch_subsidy);
        // Unlike the express switch, any user change here saves immediately with the current
        // amount.
        subsidySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(headLoaded){
                    return;
                }
                saveFreight(orderAmount);
            }
        });
        subsidyExplainText=findViewById(R.id.tv_explain_subsidy);
        expressTimeText=findViewById(R.id.tv_express_time_set);
        findViewById(R.id.ly_free_time).setOnClickListener(this);
        timeExplainText=findViewById(R.id.tv_explain_time);
        priceText=  findViewById(R.id.tvprice);

        recyclerView= findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new TemplateAdapter(R.layout.layout_template_recy_item,templates,this);

        // The edit button opens the editor with the template's ID; the top save button in onClick
        // opens it with no id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.tvBianji){
                    startActivity(new Intent(TemplateOfFreightActivity.this,NewTemplateActivity.class).putExtra("id",templates.get(position).getID()));
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }
    /**
     * Loads the free-shipping record: id, threshold, dispatch hours, both switch states, three
     * explanation texts and the hour options.
     */
    private  void loadHeadData(){
        final PostFormBuilder requestBuilder = OkHttpUtils.post().url(ApiEndpoints.shopOrderDiscountShipUrl)
                .addParams("shopid",""+UserPrefs.getShopId());
        requestBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.printLongLog("包邮金额","onError："+e.toString());
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(String response, final int id) {
                LogUtil.printLongLog("包邮金额","onResponse："+response);
                TemplateHeadModel model = JSON.parseObject(response, TemplateHeadModel.class);
                if(model.getCode()==0){
                    TemplateHeadModel.DataBean data = model.getData();
                    orderId=data.getId();
                    orderAmount=""+data.getOrderAmount();
                    limitedGoods=data.getLimitedgoods();
                    // With 0 or less the dispatch text keeps whatever it showed before; e.g. 48
                    // shows "48小时内发货" in red.
                    if(limitedGoods>0){
                        expressTimeText.setText(limitedGoods+"小时内发货");
                        expressTimeText.setTextColor(getResources().getColor(R.color.AppRed));
                    }
                    // The threshold line appears only while free shipping is on; e.g. a threshold
                    // of 99 gives "满 " + formatPrice(99) + " 包邮".
                    if(data.isIsapprove()){
                        priceText.setText("满 "+ CommonUtils2.formatPrice(data.getOrderAmount())+" 包邮");
                    }else{
                        priceText.setText("");
                    }
                    // Raising the flag around setChecked keeps these programmatic changes from
                    // re-saving, or from opening the amount dialog for the express switch.
                    headLoaded=true;
                    expressSwitch.setChecked(data.isIsapprove());
                    subsidySwitch.setChecked(data.isIsfreightinsurance());
                    headLoaded=false;
                    freeExplainText.setText(TextUtils.isEmpty(data.getMemo1())?"":data.getMemo1());
                    subsidyExplainText.setText(TextUtils.isEmpty(data.getMemo2())?"":data.getMemo2());
                    timeExplainText.setText(TextUtils.isEmpty(data.getMemo3())?"":data.getMemo3());
                    // A null list becomes empty so the picker's bounds check and setPicker always
                    // get a list.
                    timeTypes=data.getTypetime()==null?new ArrayList<Integer>():data.getTypetime();
                }
            }
        });
    }
    /**
     * Asks for the threshold in a number input limited to four characters.
     */
    private  void showAmountDialog(){
        InputDialogBuilder dialog = new InputDialogBuilder(this);
        InputFilter[] filters = new InputFilter[]{
                new InputFilter.LengthFilter(4)
        };
        dialog.setTitle("设置金额")
                .setInputTypeAndFilters(InputType.TYPE_CLASS_NUMBER,filters)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setListener(new InputDialogBuilder.InputDialogListener() {
                    @Override
                    public void onCancel() {
                        // Unchecking here re-enters the switch listener with headLoaded false,
                        // which posts a save with free shipping off.
                        expressSwitch.setChecked(false);
                        dialog.dismiss();
                    }
                    @Override
                    public void onConfirm(EditText editText) {
                        // orderAmount is assigned before the check, so a rejected empty or zero
                        // entry remains in it for later saves. Leading zeros pass: "0050" parses
                        // to 50 and is saved as 50.0.
                        orderAmount=editText.getText().toString();
                        if("".equals(orderAmount)||Integer.parseInt(orderAmount)==0){
                            ContextToast.showToast(TemplateOfFreightActivity.this,"请输入正确价格");
                            // Returning here leaves the dialog open for another try.
                            return;
                        }
                        saveFreight(orderAmount);
                        KeyboardUtils.hideKeyboard(editText);
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }


    public void disimis_view(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template_of_freight;
    }

    @Override
    protected String getTopBarTitle() {
        return "运费模板";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }


    /**
     * Builds the full record from orderId, the current switch states and limitedGoods, not just
     * the changed field. It posts the record as JSON in the "req" form field; e.g. amount "50"
     * with both switches on sends orderAmount 50.0, isapprove true, isfreightinsurance true.
     */
    public  void   saveFreight(String amout){
        TemplateHeadModel.DataBean model =new TemplateHeadModel.DataBean();
        model.setId(orderId);
        model.setOrderAmount(Double.parseDouble(TextUtils.isEmpty(amout)?"0":amout));
        model.setShopid(UserPrefs.getShopId());
        model.setIsapprove(expressSwitch.isChecked());
        model.setIsfreightinsurance(subsidySwitch.isChecked());
        model.setLimitedgoods(limitedGoods);
        String s = JSON.toJSONString(model);
        OkHttpUtils.post().url(ApiEndpoints.setShopOrderDiscountUrl)
                .addParams("req",
                  JSON.toJSONString(model))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                MyDataModel  model = JSON.parseObject(response, MyDataModel.class);
                // Only a successful save reloads the head data so the screen matches the server;
                // the returned message is toasted either way.
                if(model.getCode()==0){
                    loadHeadData();
                }
                ContextToast.showToast(TemplateOfFreightActivity.this,model.getErrmsg());

            }
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ly_free_time:
                // The picker lists timeTypes; choosing index 1 of [24, 48] sets limitedGoods to
                // 48, updates the text and saves with the current amount.
                OptionsPickerView  pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Guards against an empty timeTypes or an index outside it.
                        if(options1<0||options1>=timeTypes.size()){
                            return;
                        }
                        limitedGoods=timeTypes.get(options1);
                        expressTimeText.setText(limitedGoods+"小时内发货");
                        expressTimeText.setTextColor(getResources().getColor(R.color.AppRed));
                        saveFreight(orderAmount);
                    }
                }).build();
                pickerView.setPicker(timeTypes);
                pickerView.show();
                break;
            case R.id.tvSave:
                startActivity(new Intent(this,NewTemplateActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run on every resume, so changes made in the template editor show up on
        // return.
        loadHeadData();
        initData();
    }
}
