/*
 * Binds the values of one filter group into grid cells, with a background that marks whether each
 * value is selected. Taps are only registered here; the enclosing ClassLyListPopAdapter handles
 * them through its child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ClassLyListDataModel;

import java.util.List;

public class ClassLyListPopItemAdapter extends BaseQuickAdapter<ClassLyListDataModel.DataBean.ListBean, BaseViewHolder> {
     private Context context;

    public ClassLyListPopItemAdapter(int layoutResId, @Nullable List<ClassLyListDataModel.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassLyListDataModel.DataBean.ListBean item) {
         helper.setText(R.id.tvName,item.getAttr_value());

         // The type flag chooses the selected background; any other value gets the plain one. Both
         // branches set a background so that recycled cells do not keep the wrong look.
         if (item.isType()){
            TextView textView=helper.getView(R.id.tvName);
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_saixuan_ser_bg));
         }else {
             TextView textView=helper.getView(R.id.tvName);
             textView.setBackground(context.getResources().getDrawable(R.drawable.shape_saixuan_fg));
         }

        // This routes taps on the value text to the adapter's OnItemChildClickListener, where the
        // enclosing adapter applies its single-selection rule.
        helper.addOnClickListener(R.id.tvName);
    }
}
