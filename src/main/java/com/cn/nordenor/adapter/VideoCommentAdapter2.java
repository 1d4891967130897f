/*
 * Renders top-level video comments, each with its own nested reply list. convert fills the header
 * (time, like count and star, avatar, nickname with an optional author tag, and content parsed by
 * AitTextUtils), then builds a fresh VideoReplyCommentAdapter for rv_reply. Replies are loaded
 * only when the comment has children and is marked expanded, and the ly_more toggle shows either
 * the reply count or the collapse label. Taps inside replies are forwarded through the two
 * listener interfaces with both the parent row position and the reply position, while taps on the
 * parent row's own views go to the adapter's item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.VideoCommentListBean2;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.video.MeActivity;
import com.cn.nordenor.video.ait.AitTextUtils;
import com.cn.nordenor.view.RadiusBackgroundSpan;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class VideoCommentAdapter2 extends BaseQuickAdapter<VideoCommentListBean2.CommentListBean, BaseViewHolder> {
    private final Context context;
    /**
     * Optional callbacks set by the host. Each is null-checked at click time, so reply taps and
     * long presses do nothing until one is set.
     */
    private OnCommentActionListener   actionListener;
    private OnCommentLongClickListener longClickListener;

    public void setActionListener(OnCommentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setLongClickListener(OnCommentLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public VideoCommentAdapter2(Context context) {
        super(R.layout.item_video_comment2, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoCommentListBean2.CommentListBean item) {
        holder.setText(R.id.tv_time, DateUtil.formatRelativeTime(DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getAddtime()))).setText(R.id.tv_praise, item.getLikes() + "");

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicurl()), holder.getView(R.id.iv_avatar));
        EmojiconTextView tvContent = holder.getView(R.id.tv_content);
        // A LinkMovementMethod is needed so that clickable spans produced by parseToSpannable
        // receive taps; null or empty content is passed on as an empty string.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(AitTextUtils.parseToSpannable(!TextUtils.isEmpty(item.getContent()) ? item.getContent() : "", context));
        // The star icon reflects isIsLikes and is drawn above the count text.
        Drawable drawable = context.getResources().getDrawable(item.isIsLikes() ? R.mipmap.comment_star_sel : R.mipmap.comment_star);
        TextView tvLike = holder.getView(R.id.tv_praise);
        tvLike.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        TextView tvNick = holder.getView(R.id.tv_nick);
        RadiusBackgroundSpan span;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(item.getNickname() + " ");

        // The tag is appended after the nickname and a space, and the span covers exactly its two
        // characters. For the nickname "Ann" the builder holds "Ann " (4 chars), so i is 4 and the
        // span runs from 4 to 6.
        if (item.isAuthor()) {
            builder.append("作者");
            int i = builder.toString().indexOf("作者");
            span = new RadiusBackgroundSpan(context.getResources().getColor(R.color.color_fe2a54),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white),
                    com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 9), i, i + 2);
            builder.setSpan(span, i, i + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tvNick.setText(builder);

        LinearLayout lyMore = holder.getView(R.id.ly_more);
        List<VideoCommentListBean2.CommentListBean.ChildrenBean> datas = item.getChildren();
        RecyclerView rvReply = holder.getView(R.id.rv_reply);
        // A new layout manager and reply adapter are created on every bind, so listeners and data
        // from a recycled row's previous comment never carry over.
        rvReply.setLayoutManager(new LinearLayoutManager(context));
        rvReply.setHasFixedSize(true);
        rvReply.setNestedScrollingEnabled(false);
        VideoReplyCommentAdapter replyAdapter = new VideoReplyCommentAdapter(context);
        rvReply.setAdapter(replyAdapter);
        if (datas != null && datas.size() > 0) {
            lyMore.setVisibility(View.VISIBLE);
            // holder.getLayoutPosition() is read when the tap happens, not at bind time, so the
            // parent position reflects the row's current place in the list.
            replyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    int replyId = replyAdapter.getData().get(position).getId();
                    if (actionListener != null)
                        actionListener.onReplyClick(holder.getLayoutPosition(), position, replyId);
                }
            });
            replyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    VideoCommentListBean2.CommentListBean.ChildrenBean childrenBean = replyAdapter.getData().get(position);
                    int replyId = childrenBean.getId();
                    switch (view.getId()) {
                        case R.id.iv_avatar:
                            // An avatar tap in a reply opens MeActivity directly for that reply's
                            // blogger id, without going through actionListener.
                            context.startActivity(MeActivity.createIntent(context, true, childrenBean.getBloggerUserId() + ""));
                            break;
                        case R.id.tv_praise:
                            if (actionListener != null)
                                actionListener.onPraiseClick(holder.getLayoutPosition(), position, replyId, childrenBean.isIsLikes());
                            break;
                        case R.id.tv_reply:
                            if (actionListener != null)
                                actionListener.onReplyClick(holder.getLayoutPosition(), position, replyId);
                            break;
                    }
                }
            });
            replyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    VideoCommentListBean2.CommentListBean.ChildrenBean childrenBean = replyAdapter.getData().get(position);
                    if (longClickListener != null)
                        longClickListener.onCommentLongClick(childrenBean.getContent(), childrenBean.getBloggerUserId() + "", childrenBean.getId() + "", holder.getLayoutPosition(), position);
                    // The long press is consumed only when a listener handled it.
                    return longClickListener != null;
                }
            });
            TextView tvCount = holder.getView(R.id.tv_count);
            // An expanded comment loads every child into the reply list and shows the collapse
            // label with an up arrow. A collapsed comment loads no replies and shows the count
            // instead, so 3 children give 展开3条回复 with a down arrow. The row only changes state
            // when the item's expand flag changes and the row is bound again.
            if (item.isExpand()) {
                tvCount.setText("收起");
                tvCount.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.icon_top), null);
                tvCount.setCompoundDrawablePadding(4);
                replyAdapter.setNewData(datas);
            } else {
                tvCount.setText("展开" + datas.size() + "条回复");
                tvCount.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.icon_down), null);
                tvCount.setCompoundDrawablePadding(4);
                replyAdapter.setNewData(null);
            }
        } else {
            // Without children the expand toggle is hidden and no replies are loaded.
            lyMore.setVisibility(View.GONE);
            replyAdapter.setNewData(null);
        }

        // These parent-row views report to the adapter's own item-child click listener, separately
        // from the reply callbacks above.
        holder.addOnClickListener(R.id.tv_praise, R.id.ly_more, R.id.tv_reply, R.id.iv_avatar);
    }

    /**
     * Receives the reply's content, blogger id and id as strings, plus the parent row position and
     * the reply position.
     */
    public interface OnCommentLongClickListener {
        void onCommentLongClick(String content, String bloggerId, String replyId, int groupPosition, int childPosition);
    }

    /**
     * position is the parent comment's layout position and childPosition is the index in its reply
     * list; onPraiseClick also passes the reply's current like state.
     */
    public interface OnCommentActionListener {
        void onReplyClick(int position, int childPosition, int replyId);

        void onPraiseClick(int position, int childPosition, int replyId, boolean isLike);
    }
}
