/*
 * Binds editable weight rows, each with a name, a decimal field holding the item's first weight,
 * and click targets for the row and its delete button. Typing writes the parsed value straight
 * back into the adapter's data at the row's bound position. The field's current watcher is kept in
 * its tag so it can be detached on rebind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.NewTemplateModel;
import com.cn.nordenor.utils.DecimalInputFilter;

import java.util.List;

public class NewTemplateAdapter extends BaseQuickAdapter<NewTemplateModel, BaseViewHolder> {
    private Context context;
    public NewTemplateAdapter(int layoutResId, List<NewTemplateModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTemplateModel item) {
        helper.setText(R.id.tvName, item.getName());
        helper.addOnClickListener(R.id.linItem);
        EditText eTxtWeight = helper.getView(R.id.mEditText);
        // the tag holds the watcher added when this view was last bound
        if (eTxtWeight.getTag() instanceof TextWatcher){
            // Detaching first stops the setText below from firing the previous row's watcher and
            // writing this row's value into that row's model.
            eTxtWeight.removeTextChangedListener((TextWatcher) eTxtWeight.getTag());
        }
        // A weight of 0.0 is shown as an empty field rather than as 0.0.
        if (item.getFirstHeavy() == 0.0){
            eTxtWeight.setText("");
        }else{
            eTxtWeight.setText(item.getFirstHeavy()+"");
        }

        // Captured at bind time; the watcher writes to this index until the view is rebound.
        final int position = helper.getAdapterPosition();
        eTxtWeight.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        eTxtWeight.setFilters(new DecimalInputFilter[]{new DecimalInputFilter(2000d)});

        TextWatcher TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String temp = editable.toString();
                // drop a trailing decimal point before parsing
                if (editable.length() != 0) {
                    if (".".equals(temp.substring(editable.length() - 1, editable.length()))) {
                        temp = temp.substring(0, editable.length() - 1);
                    }
                }
                // An empty field is stored as 0, so clearing the field and typing "." both give
                // 0.0, and "12." gives 12.0.
                if (temp.equals("")) {
                    temp = "0";
                }
                getData().get(position).setFirstHeavy(Double.parseDouble(temp));

            }
        };
        // Added after setText so the bind itself does not trigger a write-back.
        eTxtWeight.addTextChangedListener(TextWatcher);
        eTxtWeight.setTag(TextWatcher);
        helper.addOnClickListener(R.id.tvDelete);
    }
}
