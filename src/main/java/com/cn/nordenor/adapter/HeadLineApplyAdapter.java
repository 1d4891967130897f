/*
 * Binds headline sign-up rows: type 1 beans use the top layout and type 2 beans the regular one.
 * Every row shows how many have already signed up and reports taps on btn_apply through the
 * child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HeadLineApplyBean;

public class HeadLineApplyAdapter extends BaseMultiItemQuickAdapter<HeadLineApplyBean.ListBean, BaseViewHolder> {

    private final Context context;

    public HeadLineApplyAdapter(Context context) {
        super(null);
        this.context = context;
        addItemType(1, R.layout.item_headline_top);
        addItemType(2, R.layout.item_headline);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HeadLineApplyBean.ListBean listBean) {
        switch (baseViewHolder.getItemViewType()) {
            case 2:
                // Type 2 rows get the fixed text 文章标题 (article title) rather than a value from the
                // bean; type 1 rows set no title.
                baseViewHolder.setText(R.id.tv_title,"文章标题");
                break;
        }
        // 已报 means already signed up and is followed by the bean's count.
        baseViewHolder.setText(R.id.tv_count, "已报:" + listBean.getBm_count());
        baseViewHolder.addOnClickListener(R.id.btn_apply);
    }
}
