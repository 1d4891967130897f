/*
 * Binds each article category to a row showing its column title; the list starts empty because
 * null data is passed to the base adapter.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ClassifyModel;

public class ArticleClassifyAdapter extends BaseQuickAdapter<ClassifyModel.ListBean, BaseViewHolder> {

    public ArticleClassifyAdapter(Context context) {
        super(R.layout.layout_add_fenlei_recy_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyModel.ListBean item) {

        helper.setText(R.id.tvName, item.getColTitle());
    }
}
