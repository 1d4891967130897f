/*
 * Binds the article titles of a help category into a list and shows a divider under every row
 * except the last.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ChatHelpBean;

import java.util.List;

public class ChatHelpListAdapter extends BaseQuickAdapter<ChatHelpBean.ListBean, BaseViewHolder> {

    private final Context context;

    public ChatHelpListAdapter(Context context, @Nullable List<ChatHelpBean.ListBean> data) {
        super(R.layout.item_chat_help_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatHelpBean.ListBean item) {
        helper.setText(R.id.tv_help_list_title, item.getInfoTitle());
        // The last row hides its divider, because BaseViewHolder.setGone(id, false) sets the view
        // to GONE. Every other row sets it visible again, which matters because views are
        // recycled.
        if(helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.line, false);
        }else {
            helper.setGone(R.id.line, true);
        }
    }
}
