/*
 * Lets the user set a commission ratio for each SKU of a group-buy product and shows the estimated
 * commission. Each bind fills the title, the ratio field and the estimate, then attaches a fresh
 * TextWatcher. That watcher writes the typed ratio and the computed commission back into the bound
 * SKU in the data list, where the caller can read them through getData().
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ActivityprojectSKUPopModel;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.SpanTextBuilder;

import java.util.List;

public class LeagueSkuAdapter extends BaseQuickAdapter<ActivityprojectSKUPopModel.SkuBean, BaseViewHolder> {
    private Context context;

    public LeagueSkuAdapter(int layoutResId, List<ActivityprojectSKUPopModel.SkuBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityprojectSKUPopModel.SkuBean item) {
        // With a single SKU the title and the edit block are hidden. With several SKUs the title
        // is shown, and only the first row shows the edit block.
        if (getData().size() == 1) {
            helper.setGone(R.id.tvTitle, false);
            helper.setGone(R.id.ly_edit, false);
        } else {
            helper.setGone(R.id.tvTitle, true);

            if (helper.getAdapterPosition() == 0) {
                helper.setGone(R.id.ly_edit, true);
            } else {
                helper.setGone(R.id.ly_edit, false);
            }

            String sku = item.getSpec_values();
            double marketPrice = item.getPrice();
            //noinspection deprecation
            helper.setText(R.id.tvTitle, SpanTextBuilder.of(context, sku + " ")
                    .append("(店铺价：¥" + marketPrice + ")")
                    .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                    .setTextSize(12).build());
        }

        double ratio = item.getRatio();
        String formatMoney = CommonUtils.formatMoney(ratio);
        EditText editRatio = helper.getView(R.id.edit_ratio);
        // The previous watcher is kept in the view tag. Removing it before setText stops a
        // recycled field from writing this row's text into the SKU it showed before.
        Object oldWatcher = editRatio.getTag(R.id.edit_ratio);
        if (oldWatcher instanceof TextWatcher) {
            editRatio.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        // A zero ratio leaves the field empty, with the formatted zero as its hint instead of
        // prefilled text.
        if (ratio == 0) {
            editRatio.setText("");
            editRatio.setHint(formatMoney);
        } else {
            editRatio.setText(formatMoney);
            editRatio.setSelection(formatMoney.length());
        }


        // Data index captured at bind time, with header rows excluded; the watcher writes to this
        // index.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                // Empty input, or input that is no number such as a lone ".", counts as ratio 0.
                double ratio = CommonUtils2.isDecimalNumber(s) ? Double.valueOf(s) : 0;

                if (ratio == 0) {
                    editRatio.setHint("0");
                }

                // Commission is the price times the ratio as a percentage; e.g. price 200 and
                // ratio 15 give 200 * 15 / 100 = 30.
                double mCommission = item.getPrice() * ratio / 100;
                helper.setText(R.id.tv_calculate_price, "≈" + CommonUtils.formatMoney(mCommission) + "元");

                getData().get(position).setRatio(ratio);
                getData().get(position).setCommission(mCommission);
            }
        };
        editRatio.addTextChangedListener(watcher);
        // Stored so the next bind of this view can remove it first.
        editRatio.setTag(R.id.edit_ratio, watcher);

        // Initial estimate from the stored ratio, since the watcher fires only on later edits.
        helper.setText(R.id.tv_calculate_price, "≈" + CommonUtils.formatMoney(item.getRatio() * item.getPrice() / 100) + "元");

        helper.addOnClickListener(R.id.ly_edit);
    }
}
