/*
 * Binds the left tab list of the classification screen. Each tab shows its title, and the item's
 * select flag chooses red text on the app background or black text on white. Changing the selected
 * tab therefore means updating the flags and rebinding.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ClassifyBean;

/**
 * TAB切换
 */

public class ClassifyTabAdapter extends BaseQuickAdapter<ClassifyBean.ListBeanXX, BaseViewHolder> {

    private Context context;

    public ClassifyTabAdapter(Context mContext) {
        super(R.layout.item_menu, null);
        context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.ListBeanXX item) {
        helper.setText(R.id.item_name, item.getColTitle());
        boolean select = item.isSelect();
        if (select) {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.red_yiba));

            helper.setBackgroundColor(R.id.item_name, context.getResources().getColor(R.color.AppBg));
        } else {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(com.luck.picture.lib.R.color.black));
            helper.setBackgroundColor(R.id.item_name, context.getResources().getColor(com.luck.picture.lib.R.color.white));
        }

        // The divider is hidden only on the final row. With four tabs, position 3 hides it and
        // positions 0 to 2 show it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view, false);
        } else {
            helper.setGone(R.id.view, true);
        }
    }
}
