/*
 * Edits a product's parameter rows together with its SKU, total weight and unit, then sends them
 * all back by broadcast. initViews(Bundle) reads the intent extras first, including the rows and
 * the unit choices. The no-argument initViews then fills the fields and builds the list with two
 * footers, one to add a row and one to save. Tapping a row opens an option picker or a date
 * picker, and each writes into that row's adapter data and refreshes only that row. Save checks
 * every row and broadcasts only when all of them pass.
 */
package com.cn.nordenor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.adapter.AddItemAdapter;
import com.cn.nordenor.base.BaseActivity;
import com.cn.nordenor.bean.AddCommodityItemDataModel;
import com.cn.nordenor.utils.ClipboardKeyboardUtils;
import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.InputDialogBuilder;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AttributeActivity extends BaseActivity implements View.OnClickListener {


    private RecyclerView recyclerView;
    private AddItemAdapter adapter;
    private EditText etSku;
    private TextView tvUnit;
    private EditText etWeight;
    /**
     * Parameter rows, replaced by the "itemList" extra before the adapter is built on them; they
     * are broadcast as "mlist" on save.
     */
    private List<AddCommodityItemDataModel.DataBean> itemList = new ArrayList<>();
    /**
     * Unit choices from the "mdata" extra, offered by the unit picker.
     */
    private List<String> dataList = new ArrayList<>();
    private String titleColumnId;
    private String columnId;
    private int clickedPosition = -1;
    private int pendingPosition = -1;


    private void initViews() {
        // The add-row footer is added before the save footer, so it sits directly under the rows
        // and above the save button.
        View viewFoot = View.inflate(this,R.layout.layout_add_new_add_attrbute_recy_item_foot,null);
        viewFoot.findViewById(R.id.tvAddAttribute).setOnClickListener(this);
        findViewById(R.id.rel_danwei).setOnClickListener(this);
        etSku = findViewById(R.id.sku);
        tvUnit = findViewById(R.id.tvDanWei);
        etWeight = findViewById(R.id.tvweight);

        /**
         * 获取intent数据
         */
        String zong = getIntent().getStringExtra("zongliang");
        String sku = getIntent().getStringExtra("sku");
        String unit = getIntent().getStringExtra("unit");
        // A missing weight or sku extra becomes empty text rather than null.
        if (zong == null) {
            zong = "";
        }
        etWeight.setText(zong);

        if (sku == null) {
            sku = "";
        }
        etSku.setText(sku);
        /**
         * 设置单位
         */
        tvUnit.setText(zong);
        // With no preset unit the "请选择" hint keeps its default color. A real unit is shown in
        // black, the same color the unit picker applies after a choice.
        if (unit == null || unit.equals("")) {
            unit = "请选择";
        } else {
            tvUnit.setTextColor(Color.parseColor("#000000"));
        }
        tvUnit.setText(unit);
        recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //把缓存调大，主要作用是为了能recycle  更多的ViewHolder  避免RecyclerView在获取ViewHolder的时候new viewHolder。
        recyclerView.setItemViewCacheSize(50);
        adapter = new AddItemAdapter(R.layout.layout_add_item_recy_view, itemList, this);
        recyclerView.setAdapter(adapter);
        adapter.addFooterView(viewFoot);
        /**
         * 确定按钮
         */
        View footerView = View.inflate(this,R.layout.layout_lin_view_save,null);
        adapter.addFooterView(footerView);
        footerView.findViewById(R.id.tvSave).setOnClickListener(this);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The keyboard is hidden first so it does not stay open over the picker dialogs.
                ClipboardKeyboardUtils.hideKeyboard(AttributeActivity.this,view);
                int viewId = view.getId();
                if(viewId == R.id.rel_1){

                    // A row's choices are stored as one comma-separated string, so "a,b,c" gives
                    // three picker options. The chosen one becomes that row's myName.
                    String value = itemList.get(position).getAttr_values();
                    String[] split = value.split(",");
                    List<String> Vals = new ArrayList<>(Arrays.asList(split));
                    if(Vals.size() == 0)return;;
                    clickedPosition = position;
                    showOptionPicker(Vals,2,position);

                }else if (viewId == R.id.tvTime1){
                    // Both time views belong to the same row, and the tag passed decides which of
                    // its two dates is set.
                    showDatePicker(position,1);
                }else if(viewId == R.id.tvTime2){
                    showDatePicker(position,2);
                }

            }
        });
    }

    /**
     * 时间选择器
     */
    private void showDatePicker(final int position,final  int tag) {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(90);
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener( null);

        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The stored text uses the 年/月/日 pattern, not the dashed format the dialog
                // displays.
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

                String data = format.format(date);
                if(tag == 1){
                    adapter.getData().get(position).setmTime1(data);
                    // The type flags record that a date was actually picked, and the save check
                    // reads these flags rather than the date text.
                    adapter.getData().get(position).setType1(true);
                }else{
                    adapter.getData().get(position).setmTime2(data);
                    adapter.getData().get(position).setType2(true);
                }
                adapter.notifyItemChanged(position);
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attribute;
    }

    @Override
    protected int getTopBarBackground() {
        return R.drawable.shape_shop_top_bg_blue;
    }

    @Override
    protected String getTopBarTitle() {
        return "参数";
    }

    @Override
    protected int getRootViewId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        /**
         * 获取传递过来的数据
         * 分类ID
         * 标题ID
         * 所需要参数列表
         * 单位列表
         */
        columnId = getIntent().getStringExtra("columnid");
        titleColumnId = getIntent().getStringExtra("titlecolumnid");
        itemList = (List<AddCommodityItemDataModel.DataBean>) getIntent().getSerializableExtra("itemList");
        dataList = (List<String>) getIntent().getSerializableExtra("mdata");

        // The extras must be read first, because the no-argument initViews hands itemList to the
        // adapter.
        initViews();
    }

    /**
     * Type 1 is the unit picker, which only updates and blackens tvUnit. Other types write the
     * chosen text into row position's myName.
     */
    public void showOptionPicker(final List<String> list, final int type,final int position) {

        OptionsPickerView<String> optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (type == 1) {
                    tvUnit.setText(list.get(options1));
                    tvUnit.setTextColor(Color.parseColor("#000000"));
                } else {
                    adapter.getData().get(position).setMyName(list.get(options1));
                    adapter.notifyItemChanged(position);
                }

            }
        })
                .build();
        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                // Validation stops at the first failing row with a toast and leaves the screen
                // open without broadcasting.
                List<AddCommodityItemDataModel.DataBean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    String type = list.get(i).getAttr_type();
                    // Rows with input type "3" are date rows, and both of their dates must be
                    // picked. For example, a row with only the first date set fails here. Date
                    // rows skip the required-value check below.
                    if(list.get(i).getAttr_input_type().equals("3")){
                        boolean time1 = list.get(i).isType1();
                        boolean time2 = list.get(i).isType2();

                        if(!time1 || !time2){
                            ContextToast.showToast(this,"请选择完整日期");
                            return;
                        }
                    }else{
                        // An attr_type of "1" marks a required row, which fails while its value is
                        // still the "请选择" placeholder or empty. Rows made by the add button have
                        // attr_type "0", so they are never required.
                        if(type.equals("1")){
                            String myName = list.get(i).getMyName();
                            if(myName.equals("请选择") || myName.equals("")){
                                ContextToast.showToast(this,"带星号的必填");
                                return;
                            }
                        }
                    }
                }


                Intent intent = new Intent();
                intent.setAction("com.cn.chadianwnag.attribute");
                intent.putExtra("mlist",(Serializable)itemList);
                // Weight, sku and unit use the same keys that initViews reads, so the returned
                // values can be passed straight back in.
                intent.putExtra("zongliang",etWeight.getText().toString());
                intent.putExtra("sku",etSku.getText().toString());
                // The unit is sent as the label's text, so a unit that was never chosen goes out
                // as "请选择".
                intent.putExtra("unit",tvUnit.getText().toString());
                sendBroadcast(intent);
                finish();
                break;
            case R.id.rel_danwei:
                showOptionPicker(dataList,1,0);
                break;

            case R.id.tvAddAttribute:
                final InputDialogBuilder inputDialog = new InputDialogBuilder(this);
                // Parameter names are capped at 8 characters.
                InputFilter[] filters = {new InputFilter.LengthFilter(8)};
                inputDialog
                        .setTitle("参数名")
                        .setHint("请输入参数名")
                        .setInputTypeAndFilters(1,filters)
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setListener(new InputDialogBuilder.InputDialogListener() {
                            @Override
                            public void onCancel() {
                                inputDialog.dismiss();
                            }

                            @Override
                            public void onConfirm(EditText editText) {
                                // Empty input adds nothing, and the dialog is dismissed either
                                // way. A new row gets input type "0" and attr_type "0", so it is
                                // neither a date row nor required, and it shows "请输入" as its
                                // value.
                                if(!editText.getText().toString().equals("")){
                                    List<AddCommodityItemDataModel.DataBean> data = adapter.getData();
                                    AddCommodityItemDataModel.DataBean addcommodity = new AddCommodityItemDataModel.DataBean();
                                    addcommodity.setAttr_input_type("0");
                                    addcommodity.setAttr_name(editText.getText().toString());
                                    addcommodity.setAttr_type("0");
                                    addcommodity.setMyName("请输入");
                                    data.add(addcommodity);
                                    adapter.notifyDataSetChanged();
                                }

                                inputDialog.dismiss();
                            }
                        });
                inputDialog.create().show();
        }
    }

    public void disimis_view(View view) {

    }
}
