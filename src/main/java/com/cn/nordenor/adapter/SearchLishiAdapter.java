/*
 * Binds a plain list of strings, supplied together with the layout through the constructor, into
 * the tvName view of each row.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;

import java.util.List;

public class SearchLishiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public SearchLishiAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName, item);
        // Registering tvName makes taps on the name reach the owner's item-child-click listener,
        // not only the whole-row click.
        helper.addOnClickListener(R.id.tvName);
    }
}
