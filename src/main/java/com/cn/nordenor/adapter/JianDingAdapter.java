/*
 * Lists appraisal options as rows of name and price. The row whose adapter position equals
 * selectedPosition shows the img mark, and taps on lin go to the child-click listener.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.JianDingModel;
import com.cn.nordenor.utils.CommonUtils2;

public class JianDingAdapter extends BaseQuickAdapter<JianDingModel.DataBean.DsBean, BaseViewHolder> {
    private int selectedPosition;

    @Override
    protected void convert(BaseViewHolder helper, JianDingModel.DataBean.DsBean item) {
        int adapterPosition = helper.getAdapterPosition();
        // setGone(id, true) shows the view and false hides it; both branches are needed so a
        // recycled row drops a stale mark.
        if (selectedPosition == adapterPosition){
            helper.setGone(R.id.img,true);
        } else {
            helper.setGone(R.id.img,false);
        }

        String shortTitle = item.getShort_title();
        if (shortTitle == null){
            shortTitle = "";
        }

        // The emptiness test strips plain spaces only; e.g. "500g" gives "Title(500g)", while a
        // short title made only of spaces is appended as-is, without parentheses.
        String s = shortTitle.replaceAll(" ", "");
        if (!s.equals("")) {
            shortTitle = "(" + shortTitle + ")";
        }
        helper.setText(R.id.tvName,item.getTitle() + shortTitle);
        helper.setText(R.id.tvPrice,CommonUtils2.formatPrice(item.getPrice())+"元");
        helper.addOnClickListener(R.id.lin);
    }

    protected JianDingAdapter() {
        super(R.layout.item_jian_ding);
    }
}
