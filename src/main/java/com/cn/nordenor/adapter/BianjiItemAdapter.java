/*
 * Renders commodity attributes in an edit form, one row per attribute, chosen from four layouts by
 * attr_input_type. Each bind hides all rows and star markers, then shows the matching one. The
 * switch reads and writes attr_values, text edits write myName, and taps on the picker row, the
 * time row and the two time fields reach the host as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.AddCommodityItemDataModel;

public class BianjiItemAdapter extends BaseQuickAdapter<AddCommodityItemDataModel.DataBean, BaseViewHolder> {

    private Context context;

    /**
     * Uses a fixed item layout and starts with no data. Being protected, it is reachable only from
     * subclasses or the same package.
     */
    protected BianjiItemAdapter() {
        super(R.layout.item_bianji_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCommodityItemDataModel.DataBean item) {
        final int position = helper.getAdapterPosition();
        // The context is taken from the bound row's view on each bind instead of being passed in.
        context = helper.itemView.getContext();

        // All four rows and their markers start hidden; one branch below shows a row again.
        helper.setGone(R.id.rel_0, false);
        helper.setGone(R.id.rel_1, false);
        helper.setGone(R.id.rel_2, false);
        helper.setGone(R.id.rel_3, false);
        helper.setGone(R.id.tvXing0, false);
        helper.setGone(R.id.tvXing1, false);
        helper.setGone(R.id.tvXing2, false);
        helper.setGone(R.id.tvXing3, false);


        EditText mEditText = helper.getView(R.id.mEditText);
        Switch mSwitch = helper.getView(R.id.s_v);

        // Detaching the old listener before setChecked stops the restored state from firing into
        // the item this view was bound to before. An attr_values of "1" means checked; any other
        // value means unchecked.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked("1".equals(item.getAttr_values()));
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    getData().get(position).setAttr_values("1");
                }else{
                    getData().get(position).setAttr_values("0");
                }
            }
        });
        // The previous watcher, stored as a tag keyed by the EditText's id, is removed so a
        // recycled view writes only to its current item.
        Object oldWatcher = mEditText.getTag(R.id.mEditText);
        if (oldWatcher instanceof TextWatcher) {
            mEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text goes to myName, while the switch writes attr_values, so the two
                // inputs keep separate fields.
                getData().get(position).setMyName(s.toString());
            }
        };
        mEditText.addTextChangedListener(watcher);
        mEditText.setTag(R.id.mEditText, watcher);
        // Show only the row that matches the attribute's input type
        if ("0".equals(item.getAttr_input_type())) {
            // For type 0 only the label and the marker are set; the EditText is not given text
            // from the item here.
            helper.setText(R.id.tvName0, "" + item.getAttr_name());
            helper.setGone(R.id.rel_0, true);
            helper.setGone(R.id.tvXing0, item.getAttr_type().equals("1"));

        }
        else  if ("1".equals(item.getAttr_input_type())) {
            helper.setText(R.id.tvName1, "" + item.getAttr_name());
            helper.setText(R.id.tvContext, item.getMyName());
            helper.setGone(R.id.rel_1, true);
            helper.setGone(R.id.tvXing1, item.getAttr_type().equals("1"));

            // The "请选择" placeholder uses App_Text_item_color; a chosen value is drawn in black.
            if(item.getMyName().equals("请选择"))
                helper.setTextColor(R.id.tvContext, context.getResources().getColor(R.color.App_Text_item_color));
            else
                helper.setTextColor(R.id.tvContext, context.getResources().getColor(com.luck.picture.lib.R.color.black));

        } else  if ("2".equals(item.getAttr_input_type())) {
            // The switch is set from attr_values above, before its listener is attached. Its
            // changes flow out through the listener.
            helper.setText(R.id.tvName2, "" + item.getAttr_name());
            helper.setGone(R.id.rel_2, true);
            helper.setGone(R.id.tvXing2, item.getAttr_type().equals("1"));
        } else  if ("3".equals(item.getAttr_input_type())) {
            helper.setText(R.id.tvName3, "" + item.getAttr_name());
            helper.setGone(R.id.rel_3, true);
            helper.setGone(R.id.tvXing3, item.getAttr_type().equals("1"));
            helper.setText(R.id.tvTime1, item.getmTime1());
            helper.setText(R.id.tvTime2, item.getmTime2());
            // The first time is drawn in App_Text_item_color while isType1 is false, otherwise in
            // black; the second time follows isType2.
            if(!item.isType1()){
                helper.setTextColor(R.id.tvTime1, context.getResources().getColor(R.color.App_Text_item_color));
            }else{
                helper.setTextColor(R.id.tvTime1, context.getResources().getColor(com.luck.picture.lib.R.color.black));
            }

            if(!item.isType2()){
                helper.setTextColor(R.id.tvTime2, context.getResources().getColor(R.color.App_Text_item_color));
            }else{
                helper.setTextColor(R.id.tvTime2, context.getResources().getColor(com.luck.picture.lib.R.color.black));
            }
        }

        // No rel_4 target exists here, unlike the add-form adapter, because this adapter has no
        // type-4 row.
        helper.addOnClickListener(R.id.rel_1);
        helper.addOnClickListener(R.id.rel_3);
        helper.addOnClickListener(R.id.tvTime1);
        helper.addOnClickListener(R.id.tvTime2);

    }
}
