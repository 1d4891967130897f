/*
 * Binds the replies under a comment. Each row shows the reply text, nickname, relative time and
 * avatar. A delete button is visible only on the current user's own replies, and a praise button
 * shows the like total and whether this user has liked the reply. Taps on delete and praise go to
 * the item-child click listener for the caller to handle.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.CommitItemBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPrefs;

/**
 * 评论详情的回复列表
 */

public class CommentDetailAdapter extends BaseQuickAdapter<CommitItemBean.ListBean, BaseViewHolder> {

    private final Context context;

    public CommentDetailAdapter(Context mContext) {
        super(R.layout.item_comment_comment, null);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommitItemBean.ListBean item) {
        // Without a reply target only the content is shown, and empty content shows as blank.
        // Otherwise the text reads "回复", then the target and a full-width colon, with blue applied
        // after the target segment and grey after the content segment.
        if (TextUtils.isEmpty(item.getContent_reply())) {
            baseViewHolder.setText(R.id.tv_content, TextUtils.isEmpty(item.getContent_goods()) ? "" : item.getContent_goods());
        } else {
            CharSequence htmlText = SpanTextBuilder.of(context, "回复")
                    .append(item.getContent_reply() + "：").setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.blue))
                    .append(TextUtils.isEmpty(item.getContent_goods()) ? "" : item.getContent_goods())
                    .setForegroundColor(context.getResources().getColor(R.color.black_666666))
                    .build();
            baseViewHolder.setText(R.id.tv_content, htmlText);
        }
        // Addtime is parsed with a full date-time pattern and shown relative to now. An empty
        // value leaves the time blank.
        baseViewHolder.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_time, TextUtils.isEmpty(item.getAddtime()) ? "" : DateUtil.formatRelativeTime(DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getAddtime())));

        // An empty avatar path is passed on as an empty string, and the 100-size thumbnail suffix
        // is appended to the converted URL.
        String head_url = TextUtils.isEmpty(item.getHead_url()) ? "" : item.getHead_url();
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(head_url) + AppConstants.ossThumb100, baseViewHolder.getView(R.id.iv_avatar));

        TextView tvDelete = baseViewHolder.getView(R.id.tv_delete);
        int uid = item.getUid();
        // The stored user id is compared as a string, so a uid of 42 matches only "42".
        if (UserPrefs.getUserId().equals("" + uid)) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        TextView tvPraise = baseViewHolder.getView(R.id.tv_praise);
        int likecount = item.getLikecount();//当前用户的点赞次数，0为未点赞
        int alllike = item.getAlllike();//点赞的总数
        // A total of 0 shows the word "赞" instead of a number.
        if (alllike == 0) {
            tvPraise.setText("赞");
        } else {
            tvPraise.setText("" + alllike);
        }
        // When likecount is 0 the row uses the plain icon with grey text; any other value uses the
        // selected icon with red text.
        if (likecount == 0) {
            Drawable pic_03 = context.getResources().getDrawable(R.drawable.comment_praise_small);
            // setCompoundDrawables draws nothing without bounds, so each icon is first sized to
            // its minimum width and height.
            pic_03.setBounds(0, 0, pic_03.getMinimumWidth(), pic_03.getMinimumHeight());
            tvPraise.setCompoundDrawables(pic_03, null, null, null);
            tvPraise.setTextColor(context.getResources().getColor(R.color.black_666666));
        } else {
            Drawable pic_03 = context.getResources().getDrawable(R.drawable.comment_praise_small_sel);
            pic_03.setBounds(0, 0, pic_03.getMinimumWidth(), pic_03.getMinimumHeight());
            tvPraise.setCompoundDrawables(pic_03, null, null, null);
            tvPraise.setTextColor(context.getResources().getColor(R.color.AppRed));
        }

        baseViewHolder.addOnClickListener(R.id.tv_delete);
        baseViewHolder.addOnClickListener(R.id.tv_praise);
    }
}
