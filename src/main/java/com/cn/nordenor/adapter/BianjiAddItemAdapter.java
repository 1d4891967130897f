/*
 * Renders one attribute of a commodity form per row and writes the user's input back into the
 * bound DataBean. Each bind first hides every row and star marker, then reveals the one row that
 * matches attr_input_type (0 to 4), so recycled views start from a blank state. Text edits and
 * switch toggles store their value into myName of the item at the bound position. Taps on picker
 * rows and on the two time fields surface as child clicks for the host to handle.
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

import java.util.List;

public class BianjiAddItemAdapter  extends BaseQuickAdapter<AddCommodityItemDataModel.DataBean, BaseViewHolder> {

    private Context context;

    public BianjiAddItemAdapter(int layoutResId, List<AddCommodityItemDataModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCommodityItemDataModel.DataBean item) {
        // Captured once per bind; the listeners below use it later to find their item in
        // getData().
        final int position = helper.getAdapterPosition();

        // Everything starts hidden because views are recycled. If attr_input_type is not "0" to
        // "4", no branch below runs and the whole row stays hidden.
        helper.setGone(R.id.rel_0, false);
        helper.setGone(R.id.rel_1, false);
        helper.setGone(R.id.rel_2, false);
        helper.setGone(R.id.rel_3, false);
        helper.setGone(R.id.tvXing0, false);
        helper.setGone(R.id.tvXing1, false);
        helper.setGone(R.id.tvXing2, false);
        helper.setGone(R.id.tvXing3, false);
        helper.setGone(R.id.rel_4, false);
        helper.setGone(R.id.tvXing4, false);


        EditText mEditText = helper.getView(R.id.mEditText);
        Switch mSwitch = helper.getView(R.id.s_v);

        // Replacing the listener on each bind means toggles go only to the current item. Checked
        // stores "1" into myName and unchecked stores "0".
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    getData().get(position).setMyName("1");
                }else{
                    getData().get(position).setMyName("0");
                }
            }
        });

        // The watcher is kept as a tag under the EditText's own id, so a rebind can find and
        // detach the previous one. Without this step, a recycled EditText would keep writing into
        // every item it was ever bound to.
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
                // Copies the full text into myName on every change, including the programmatic
                // setText done for type 0 below.
                getData().get(position).setMyName(s.toString());
            }
        };
        mEditText.addTextChangedListener(watcher);
        mEditText.setTag(R.id.mEditText, watcher);
        // Show only the row that matches the attribute's input type
        if ("4".equals(item.getAttr_input_type())) {
            helper.setText(R.id.tvName4, "" + item.getAttr_name());
            helper.setText(R.id.tvContext4, item.getMyName());
            helper.setGone(R.id.rel_4, true);
            // The star marker is visible only when attr_type equals "1".
            helper.setGone(R.id.tvXing4, item.getAttr_type().equals("1"));

            // The "请选择" placeholder is drawn in App_Text_color; any other value is drawn in black.
            if(item.getMyName().equals("请选择"))
                helper.setTextColor(R.id.tvContext4, context.getResources().getColor(R.color.App_Text_color));
            else
                helper.setTextColor(R.id.tvContext4, context.getResources().getColor(com.luck.picture.lib.R.color.black));


        } else  if ("0".equals(item.getAttr_input_type())) {
            helper.setText(R.id.tvName0, "" + item.getAttr_name());
            // The watcher is attached by this point, so setting the text fires it and writes the
            // same value back into myName.
            helper.setText(R.id.mEditText, item.getMyName());
            helper.setGone(R.id.rel_0, true);
            helper.setGone(R.id.tvXing0, item.getAttr_type().equals("1"));

        }
        else  if ("1".equals(item.getAttr_input_type())) {
            helper.setText(R.id.tvName1, "" + item.getAttr_name());
            helper.setText(R.id.tvContext, item.getMyName());
            helper.setGone(R.id.rel_1, true);
            helper.setGone(R.id.tvXing1, item.getAttr_type().equals("1"));

            if(item.getMyName().equals("请选择"))
                helper.setTextColor(R.id.tvContext, context.getResources().getColor(R.color.App_Text_color));
            else
                helper.setTextColor(R.id.tvContext, context.getResources().getColor(com.luck.picture.lib.R.color.black));


        } else  if ("2".equals(item.getAttr_input_type())) {
            helper.setText(R.id.tvName2, "" + item.getAttr_name());
            helper.setGone(R.id.rel_2, true);
            helper.setGone(R.id.tvXing2, item.getAttr_type().equals("1"));
            // If this changes the switch state, the listener attached above fires and writes "1"
            // or "0" into myName.
            mSwitch.setChecked(item.getMyName().equals("1"));
        } else  if ("3".equals(item.getAttr_input_type())) {
            helper.setText(R.id.tvName3, "" + item.getAttr_name());
            helper.setGone(R.id.rel_3, true);
            helper.setGone(R.id.tvXing3, item.getAttr_type().equals("1"));
            helper.setText(R.id.tvTime1, item.getmTime1());
            helper.setText(R.id.tvTime2, item.getmTime2());
            // When isType1 is false, the first time is drawn in App_Text_color, otherwise in
            // black. The second time follows isType2 the same way.
            if(!item.isType1()){
                helper.setTextColor(R.id.tvTime1, context.getResources().getColor(R.color.App_Text_color));
            }else{
                helper.setTextColor(R.id.tvTime1, context.getResources().getColor(com.luck.picture.lib.R.color.black));
            }

            if(!item.isType2()){
                helper.setTextColor(R.id.tvTime2, context.getResources().getColor(R.color.App_Text_color));
            }else{
                helper.setTextColor(R.id.tvTime2, context.getResources().getColor(com.luck.picture.lib.R.color.black));
            }
        }

        // These targets are registered on every bind whatever the type; only the rows left visible
        // can actually be tapped.
        helper.addOnClickListener(R.id.rel_1);
        helper.addOnClickListener(R.id.rel_3);
        helper.addOnClickListener(R.id.rel_4);
        helper.addOnClickListener(R.id.tvTime1);
        helper.addOnClickListener(R.id.tvTime2);

    }
}
