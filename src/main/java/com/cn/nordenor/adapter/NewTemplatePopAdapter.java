/*
 * Binds a grid of province names in three looks. Items whose position is -1 are grey and
 * clickable, and the item matching the selected position is red and clickable. All others are
 * greyed out with their click listener cleared.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.MyProvinceModel;

import java.util.List;

public class NewTemplatePopAdapter extends BaseQuickAdapter<MyProvinceModel, BaseViewHolder> {

    /**
     * -1 means nothing is selected; items whose own position is -1 take their own branch before
     * this is compared.
     */
    private int selectedPosition = -1;
    private Context context;

    public NewTemplatePopAdapter(int layoutResId, List<MyProvinceModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProvinceModel item) {
        helper.setText(R.id.tvName,item.getName());
        if (item.getPosition() == -1){
            helper.setTextColor(R.id.tvName,context.getResources().getColor(R.color.black_666666));
            helper.getView(R.id.tvName).setBackground(context.getResources().getDrawable(R.drawable.shape_template_pop_item_false));
            helper.addOnClickListener(R.id.tvName);
        }else{
            if (selectedPosition == item.getPosition()){
                helper.setTextColor(R.id.tvName,context.getResources().getColor(com.luck.picture.lib.R.color.white));
                helper.getView(R.id.tvName).setBackground(context.getResources().getDrawable(R.drawable.shape_red_5));
                helper.addOnClickListener(R.id.tvName);
            }else{
                helper.setTextColor(R.id.tvName,context.getResources().getColor(R.color.App_lin_view));
                helper.getView(R.id.tvName).setBackground(context.getResources().getDrawable(R.drawable.shape_template_pop_item_no));
                // Clearing the listener stops a recycled view from keeping a click handler from an
                // earlier bind.
                helper.getView(R.id.tvName).setOnClickListener(null);
            }
        }

    }

    /**
     * Only stores the value; rows repaint once the caller refreshes the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
