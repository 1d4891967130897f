/*
 * Binds need titles into chips that all share one background drawable, which the caller can swap
 * at runtime.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ChatTextModel;

public class ChatNeedAdapter extends BaseQuickAdapter<ChatTextModel.ChatNeedBean, BaseViewHolder> {

    /**
     * The default background is used until setBackgroundRes is called.
     */
    private int backgroundRes = R.drawable.shape_im_youhuiquan;

    public ChatNeedAdapter() {
        super(R.layout.item_chat_need_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTextModel.ChatNeedBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setBackgroundRes(R.id.tv_title, backgroundRes);
    }

    /**
     * Changing the shared background rebinds every row so that cells already on screen pick up the
     * new drawable.
     */
    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        notifyDataSetChanged();
    }
}
