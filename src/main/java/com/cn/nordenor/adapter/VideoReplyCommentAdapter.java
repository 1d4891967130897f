/*
 * Binds the child replies of a video comment into item_video_comment_reply rows: nickname line,
 * relative post time, like count with a starred or plain icon, avatar and mention-aware content.
 * The nickname line is first set to plain text joined by " ▶ ", then replaced by a span: an author
 * badge in one case, or the two names joined by an arrow icon otherwise. Taps on the like count,
 * reply and avatar go to the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.video.ait.AitTextUtils;
import com.cn.nordenor.view.CenterAlignImageSpan;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class VideoReplyCommentAdapter extends BaseQuickAdapter<VideoCommentListBean2.CommentListBean.ChildrenBean, BaseViewHolder> {

    private final Context context;

    public VideoReplyCommentAdapter(Context context) {
        super(R.layout.item_video_comment_reply, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoCommentListBean2.CommentListBean.ChildrenBean item) {
        holder.setText(R.id.tv_nick, item.getNickName() + " ▶ " + item.getParentNickName())
                .setText(R.id.tv_time, DateUtil.formatRelativeTime(DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getAddtime())))
                .setText(R.id.tv_praise, item.getLikes() + "");
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toHttpsUrl(item.getHeadPicurl()), holder.getView(R.id.iv_avatar));
        EmojiconTextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Null or empty content becomes "" before AitTextUtils builds the spans, and the
        // LinkMovementMethod set above lets clickable spans in the result respond to taps.
        tvContent.setText(AitTextUtils.parseToSpannable(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent(), context));

        // Picked on every bind, so a recycled row never keeps the previous reply's like state; the
        // icon goes in the top slot, above the count.
        Drawable drawable = context.getResources().getDrawable(item.isIsLikes() ? R.mipmap.comment_star_sel : R.mipmap.comment_star);
        ((TextView) holder.getView(R.id.tv_praise)).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        TextView tvNick = holder.getView(R.id.tv_nick);
        // Only the row at layout position 0 whose reply is by the author gets the badge; author
        // replies further down get the arrow form.
        if (holder.getLayoutPosition() == 0 && item.isAuthor()) {
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(item.getNickName() + " ");
            if (item.isAuthor()) {
                style.append("作者");
                // The label follows the nickname and a space, so for nickname "Tea" the builder
                // holds "Tea " and the span covers indices 4 to 6.
                int startIndex = style.toString().indexOf("作者");
                int endIndex = startIndex + 2;
                style.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.color_fe2a54), context.getResources().getColor(com.luck.picture.lib.R.color.white), QMUIDisplayHelper.sp2px(context,9), startIndex, endIndex)
                        , startIndex, endIndex
                        , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvNick.setText(style);
        } else {
            Drawable rightDrawable = context.getResources().getDrawable(R.mipmap.icon_right);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            // 2 = vertically centered alignment
            CenterAlignImageSpan span = new CenterAlignImageSpan(rightDrawable, 2);
            // Null or empty names become "", so the line can show only the arrow with one name or
            // none.
            tvNick.setText(SpanTextBuilder.of(context, TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName())
                    .append(" ")
                    .setSpan(span)
                    .append(TextUtils.isEmpty(item.getParentNickName()) ? "" : item.getParentNickName())
                    .build());
        }
        holder.addOnClickListener(R.id.tv_praise, R.id.tv_reply, R.id.iv_avatar);
    }
}
