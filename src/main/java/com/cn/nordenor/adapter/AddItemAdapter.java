/*
 * Renders one row per commodity attribute. One of five row layouts is chosen by attr_input_type
 * "0" to "4", and a required star is shown when attr_type is "1". Edits flow back into getData()
 * at the position captured at bind time: the switch writes attr_values as "1" or "0", and the
 * EditText writes myName. The rows for types 1, 3 and 4 and the two time fields only raise
 * item-child clicks. What happens on those taps is left to the caller's click listener.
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

/**
 * 添加商品     商品项 Adapter
 */
public class AddItemAdapter extends BaseQuickAdapter<AddCommodityItemDataModel.DataBean, BaseViewHolder> {

    private Context context;

    public AddItemAdapter(int layoutResId, List<AddCommodityItemDataModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCommodityItemDataModel.DataBean item) {
        // The adapter position taken at bind is used directly as the index into getData() by both
        // listeners below.
        final int position = helper.getAdapterPosition();

        // Every variant and star is hidden first, so a recycled view never keeps a row shown for
        // an earlier item. The branch below then reopens only the one matching this item.
        helper.setGone(R.id.rel_0, false);
        helper.setGone(R.id.rel_1, false);
        helper.setGone(R.id.rel_2, false);
        helper.setGone(R.id.rel_3, false);
        helper.setGone(R.id.rel_4, false);

        helper.setGone(R.id.tvXing0, false);
        helper.setGone(R.id.tvXing1, false);
        helper.setGone(R.id.tvXing2, false);
        helper.setGone(R.id.tvXing3, false);
        helper.setGone(R.id.tvXing4, false);
        EditText editText = helper.getView(R.id.mEditText);

        Switch sv = helper.getView(R.id.s_v);
        // The listener is cleared before setChecked, so restoring the saved state does not fire
        // the previous row's listener and write into the wrong item.
        sv.setOnCheckedChangeListener(null);
        sv.setChecked("1".equals(item.getAttr_values()));
        sv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getData().get(position).setAttr_values("1");
                } else {
                    getData().get(position).setAttr_values("0");
                }
            }
        });

        // The watcher is kept under the R.id.mEditText tag key so the next bind of this view can
        // detach it. Without that, typing would write myName into every item this view had been
        // bound to.
        Object oldWatcher = editText.getTag(R.id.mEditText);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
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
                getData().get(position).setMyName(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.mEditText, watcher);

        if ("4".equals(item.getAttr_input_type())) {
            helper.setText(R.id.tvName4, item.getAttr_name() + "");
            helper.setText(R.id.tvContext4, item.getMyName());

            helper.setGone(R.id.rel_4, true);
            helper.setGone(R.id.tvXing4, item.getAttr_type().equals("1"));
            // A myName equal to "请选择" means nothing is chosen yet and is drawn in App_Text_color;
            // any other value is drawn in black. The type 1 branch below follows the same rule.
            if (item.getMyName().equals("请选择")) {
                helper.setTextColor(R.id.tvContext4, context.getResources().getColor(R.color.App_Text_color));
            } else {
                helper.setTextColor(R.id.tvContext4, context.getResources().getColor(com.luck.picture.lib.R.color.black));
            }
        } else if ("0".equals(item.getAttr_input_type())) {
            // Types 0 and 2 set only the name and the star here.
            helper.setText(R.id.tvName0, item.getAttr_name() + "");
            helper.setGone(R.id.rel_0, true);
            helper.setGone(R.id.tvXing0, item.getAttr_type().equals("1"));
        } else if ("1".equals(item.getAttr_input_type())) {
            helper.setText(R.id.tvName1, item.getAttr_name() + "");
            helper.setText(R.id.tvContext, item.getMyName());
            helper.setGone(R.id.rel_1, true);
            helper.setGone(R.id.tvXing1, item.getAttr_type().equals("1"));
            if (item.getMyName().equals("请选择")) {
                helper.setTextColor(R.id.tvContext, context.getResources().getColor(R.color.App_Text_color));
            } else {
                helper.setTextColor(R.id.tvContext, context.getResources().getColor(com.luck.picture.lib.R.color.black));
            }
        } else if ("2".equals(item.getAttr_input_type())) {
            helper.setText(R.id.tvName2, item.getAttr_name() + "");
            helper.setGone(R.id.rel_2, true);
            helper.setGone(R.id.tvXing2, item.getAttr_type().equals("1"));
        } else if ("3".equals(item.getAttr_input_type())) {
            // Type 3 shows mTime1 and mTime2. Each is drawn in black once its isType1 or isType2
            // flag is true, and in App_Text_color otherwise.
            helper.setText(R.id.tvName3, item.getAttr_name() + "");
            helper.setGone(R.id.rel_3, true);
            helper.setGone(R.id.tvXing3, item.getAttr_type().equals("1"));
            helper.setText(R.id.tvTime1, item.getmTime1());
            helper.setText(R.id.tvTime2, item.getmTime2());

            if (!item.isType1()) {
                helper.setTextColor(R.id.tvTime1, context.getResources().getColor(R.color.App_Text_color));
            } else {
                helper.setTextColor(R.id.tvTime1, context.getResources().getColor(com.luck.picture.lib.R.color.black));
            }
            if (!item.isType2()) {
                helper.setTextColor(R.id.tvTime2, context.getResources().getColor(R.color.App_Text_color));
            } else {
                helper.setTextColor(R.id.tvTime2, context.getResources().getColor(com.luck.picture.lib.R.color.black));
            }

        }
        // Clicks on rel_1, rel_4, rel_3 and both time fields go to the caller's item-child click
        // listener. rel_0 and rel_2 get no click here.
        helper.addOnClickListener(R.id.rel_1);
        helper.addOnClickListener(R.id.rel_4);
        helper.addOnClickListener(R.id.rel_3);
        helper.addOnClickListener(R.id.tvTime1);
        helper.addOnClickListener(R.id.tvTime2);

    }
}
