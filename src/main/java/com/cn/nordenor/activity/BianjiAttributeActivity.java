/*
 * Edits a product's attribute rows, together with its total weight, SKU and unit, and hands the
 * result back by broadcast. Initial values arrive as Intent extras. The rows feed a
 * BianjiAddItemAdapter, whose child clicks open an options list, a date dialog or an address
 * overlay, and each of these writes its choice into the tapped row and redraws it. The date dialog
 * and options list capture the row position in their callbacks, while addPosition remembers which
 * row the address overlay fills. A footer appends free-text rows, and the save footer checks
 * required rows and dates, broadcasts the rows and the three header values, then closes.
 */
package com.cn.nordenor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.BianjiAddItemAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddCommodityItemDataModel;
import com.cn.nordenor.bean.ComBabyModel;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.InputDialogBuilder;
import com.cn.nordenor.view.AddressPickerView.AddressPickerView;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BianjiAttributeActivity extends BaseActivity implements View.OnClickListener{
    private RecyclerView recyclerView;
    private BianjiAddItemAdapter adapter;
    private String pdtDesc;
    private String columnId;
    private String titleColumnId;
    private List<ComBabyModel.DataBean.AttrValuesBean> attrValues;
    private EditText weightEdit, skuEdit;
    private TextView unitText;
    private int attrPosition=-1;
    /**
     * Rows shown by the adapter. initViews replaces this list with the itemList extra, and save
     * sends it back.
     */
    private List<AddCommodityItemDataModel.DataBean> itemList=new ArrayList<>();
    /**
     * Unit choices offered by the unit picker. initViews replaces this list with the mdata extra.
     */
    private List<String> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bianji_attribute;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        pdtDesc=getIntent().getStringExtra("pdt_desc");
        columnId=getIntent().getStringExtra("columnid");
        titleColumnId=getIntent().getStringExtra("titlecolumnid");
        // These extras must have been put as serializable lists of the named element types, and a
        // missing extra yields null.
        attrValues=(List<ComBabyModel.DataBean.AttrValuesBean>) getIntent().getSerializableExtra("attr_values");
        itemList=(List<AddCommodityItemDataModel.DataBean>) getIntent().getSerializableExtra("itemList");
        dataList=(List<String>) getIntent().getSerializableExtra("mdata");
        setupViews();
    }

    /**
     * addressLayout holds the address picker and is visible only while a row's address is being
     * chosen.
     */
    private AddressPickerView addressPicker;
    private LinearLayout addressLayout;

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        // Uses whichever view holds focus for its window token. When nothing is focused there is
        // no token, so nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * The row waiting for an address from the overlay. It stays -1 until a row's address cell is
     * tapped, and onSureClick ignores picks while it is -1.
     */
    private int addPosition=-1;
    /**
     * Opens a year-month-day picker for the row at position. Type 1 fills the first date and any
     * other type fills the second, and each also sets the matching flag that the save check
     * requires.
     */
    private void showTimePick(final int position,final int type){
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(90);
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                // The date is stored as display text with a four-digit year, two-digit month and
                // day, and the Chinese date markers. The flags set below, not this text, record
                // that a date was picked.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                String dateText = sdf.format(date);
                if(type==1){
                    adapter.getData().get(position).setmTime1(dateText);
                    adapter.getData().get(position).setType1(true);
                }else{
                    adapter.getData().get(position).setmTime2(dateText);
                    adapter.getData().get(position).setType2(true);
                }
                // Only the changed row is rebound.
                adapter.notifyItemChanged(position);
            }
        });

        dialog.show();
    }
    private void setupViews() {
        addressLayout = (LinearLayout) findViewById(R.id.rell);
        // Hidden at start. A row's address cell opens it, and either a confirmed pick or a tap on
        // the picker's image closes it.
        addressLayout.setVisibility(View.GONE);
        addressPicker = (AddressPickerView) findViewById(R.id.apvAddress);
        addressPicker.setonImgOnclick(new AddressPickerView.onImgOnclick() {
            @Override
            public void OnImgOnclick() {
                addressLayout.setVisibility(View.GONE);
            }
        });
        addressPicker.setOnAddressListener(new AddressPickerView.OnAddressListener() {

            @Override
            public void onSureClick(String address) {
                if(addPosition==-1){
                    return;
                }
                adapter.getData().get(addPosition).setMyName(address);
                adapter.notifyItemChanged(addPosition);
                addressLayout.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.rel_danwei).setOnClickListener(this);
        skuEdit = (EditText) findViewById(R.id.sku);
        unitText = (TextView) findViewById(R.id.tvDanWei);
        weightEdit = (EditText) findViewById(R.id.tvweight);
        String zongliang = getIntent().getStringExtra("zongliang");
        String sku1 = getIntent().getStringExtra("sku");
        String unit = getIntent().getStringExtra("unit");

        // Missing weight and SKU extras become empty text rather than null.
        if (zongliang == null) {
            zongliang = "";
        }
        weightEdit.setText(zongliang);
        if (sku1 == null) {
            sku1 = "";
        }
        skuEdit.setText(sku1);


        unitText.setText(zongliang);
        // A given unit is shown in black. Without one, the label shows the prompt 请选择 in the
        // layout's colour, and that prompt is what save sends if no unit is picked.
        if (unit != null && !unit.equals("")) {
            unitText.setTextColor(Color.parseColor("#000000"));
        } else {
            unit = "请选择";
        }
        unitText.setText(unit);
        // Despite its name, this view is added as the first footer, so the add-attribute row sits
        // below the attribute rows and above the save button.
        View headView = View.inflate(this, R.layout.layout_add_new_add_attrbute_recy_item_foot, null);
        headView.findViewById(R.id.tvAddAttribute).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to 50 rows that have scrolled out of view, so they can be reused without
        // rebinding.
        recyclerView.setItemViewCacheSize(50);
        adapter = new BianjiAddItemAdapter(R.layout.layout_add_item_recy_view, itemList,this);
        recyclerView.setAdapter(adapter);
        adapter.addFooterView(headView);
        View footView = View.inflate(this, R.layout.layout_lin_view_save, null);
        adapter.addFooterView(footView);
        footView.findViewById(R.id.tvSave).setOnClickListener(this);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // The keyboard is hidden on every child click, before any picker opens.
                ClipboardKeyboardUtils.hideKeyboard(BianjiAttributeActivity.this,view);
                switch (view.getId()) {
                    case R.id.rel_1://1选择
                        // A row's choices are its comma-separated attr_values, so a,b,c gives
                        // three options. split drops trailing empty pieces, so only a value made
                        // entirely of commas yields an empty list and no picker.
                        String values = itemList.get(position).getAttr_values();
                        List<String> mdata = new ArrayList<>(Arrays.asList(values.split(",")));
                        if (mdata.size() == 0) {
                            return;
                        }
                        attrPosition = position;
                        // Type 2 makes the picker write the chosen value into this row's myName.
                        showPicker(mdata,2,position);
                        break;
                    case R.id.tvTime1:
                        showTimePick(position,1);
                        break;
                    case R.id.tvTime2:
                        showTimePick(position,2);
                        break;
                    case R.id.rel_4:
                        // Remembered so the overlay's onSureClick knows which row to fill.
                        addPosition = position;
                        hideKeyboard(BianjiAttributeActivity.this);
                        addressLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }
    /**
     * Single-level picker where options1 indexes list. type 1 shows the choice only in the unit
     * label.
     */
    public void showPicker(final List<String> list, final int type, final int position) {
        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {


            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //类型1为单位选择，同时更新单位文本
                if(type==1){
                    // The unit choice updates only the label, and save later reads that label.
                    unitText.setText(list.get(options1));
                    unitText.setTextColor(Color.parseColor("#000000"));
                    return;
                }
                // Any type other than 1 writes the choice into the row at position, where the save
                // check looks for a non-empty value.
                adapter.getData().get(position).setMyName(list.get(options1));
                adapter.notifyItemChanged(position);
            }
        })
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_danwei:
                int mtype=1;
                // The unit picker uses the mdata list. Position 0 is never used, because type 1
                // returns before touching a row.
                showPicker(dataList, mtype,0);
                break;
            case R.id.tvAddAttribute:
                InputDialogBuilder builder = new InputDialogBuilder(BianjiAttributeActivity.this);
                // Parameter names are limited to 8 characters.
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                builder.setTitle("参数名").setHint("请输入参数名").setInputTypeAndFilters(InputType.TYPE_CLASS_TEXT, filters).setCancelText("取消")
                        .setConfirmText("确定").setListener(new InputDialogBuilder.InputDialogListener() {
                    @Override
                    public void onCancel() {

                        builder.dismiss();
                    }

                    @Override
                    public void onConfirm(EditText editText) {
                        // An empty name adds no row, and the dialog closes in either case.
                        if(!editText.getText().toString().equals("")){
                            List<AddCommodityItemDataModel.DataBean> adapterData = adapter.getData();
                            AddCommodityItemDataModel.DataBean dataBean=new AddCommodityItemDataModel.DataBean();
                            // New rows are plain input rows with attr_type 0, so the save check
                            // never demands a value for them.
                            dataBean.setAttr_input_type("0");
                            dataBean.setAttr_name(editText.getText().toString());
                            dataBean.setAttr_type("0");
                            dataBean.setMyName("");
                            adapterData.add(dataBean);
                            adapter.notifyDataSetChanged();
                        }

                        builder.dismiss();
                    }

                });

                builder.create().show();
                break;
            case R.id.tvSave:

                List<AddCommodityItemDataModel.DataBean> data = adapter.getData();
                // Validation stops at the first failing row, shows a toast, and keeps the screen
                // open.
                for (int i = 0; i < data.size(); i++) {
                    String attrType = data.get(i).getAttr_type();
                    // Date rows, with input type 3, need both dates picked. This is checked
                    // through the flags set in showTimePick.
                    if(data.get(i).getAttr_input_type().equals("3")){//日期类型
                        boolean type1 = data.get(i).isType1();
                        boolean type2 = data.get(i).isType2();
                        if(!type1||!type2){
                            ContextToast.showToast(this,"请选择完整日期");
                            return;
                        }
                    }else {
                        // Other rows are required only when attr_type is 1, and the picker prompt
                        // 请选择 counts as empty.
                        if (attrType.equals("1")) {
                            String myName = data.get(i).getMyName();
                            if (myName.equals("请选择") || myName.equals("")) {
                                ContextToast.showToast(this, "带星号的必填");
                                return;
                            }
                        }
                    }
                }
                // Results go out as a broadcast with this action rather than through setResult, so
                // only a receiver registered for it gets them. The rows travel as a Serializable
                // extra.
                Intent mintent = new Intent();
                mintent.setAction("com.cn.chadianwnag.attribute");
                mintent.putExtra("mlist", (Serializable) itemList);
                mintent.putExtra("zongliang",  weightEdit.getText().toString());
                mintent.putExtra("sku",skuEdit.getText().toString());
                mintent.putExtra("unit", unitText.getText().toString());
                sendBroadcast(mintent);
                finish();
                break;
        }
    }


    @Override
    protected String getTopBarTitle() {
        return "参数";
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;

    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    public void disimis_view(View view) {
    }

}
