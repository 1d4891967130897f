/*
 * Lists the user's feedback entries with id, type, time and description. The reply block appears
 * only when a reply exists.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.MyFeedBackBean;

public class FeedBackListAdapter extends BaseQuickAdapter<MyFeedBackBean.ListBean.DsBean, BaseViewHolder> {


    public FeedBackListAdapter() {
        super(R.layout.item_feed_back, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MyFeedBackBean.ListBean.DsBean item) {
        helper.setText(R.id.str_type, "反馈编号:" + item.getId())
                .setText(R.id.tv_type, "类型:" + item.getFeedbackType())
                .setText(R.id.tv_time, item.getAddtime())
                .setText(R.id.tv_Context, item.getDescription())
                .setText(R.id.tv_return_context, TextUtils.isEmpty(item.getReplyContent()) ? ""
                        : item.getReplyContent());
        // The reply block is hidden when replyContent is null or empty.
        helper.setGone(R.id.ly_reply, !TextUtils.isEmpty(item.getReplyContent()));
    }
}
