/*
 * Fills each item_video_comment row from a comment ListBean with the nickname, content, like
 * count, a relative time and the avatar; taps on the like count reach the item-child click
 * listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.VideoCommentListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoCommentListBean.ListBean, BaseViewHolder> {
    private final Context context;

    public VideoCommentAdapter(Context context) {
        super(R.layout.item_video_comment, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoCommentListBean.ListBean item) {
        // addtime must match the yyyy-MM-dd HH:mm:ss pattern for parseDate, and the result is
        // passed to formatRelativeTime; the like count is turned into text by appending an empty
        // string.
        holder.setText(R.id.tv_nick, item.getNickname())
                .setText(R.id.tv_time, DateUtil.formatRelativeTime(DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getAddtime())))
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_praise, item.getLikes() + "");

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadpic()), holder.getView(R.id.iv_avatar));

        holder.addOnClickListener(R.id.tv_praise);
    }
}
