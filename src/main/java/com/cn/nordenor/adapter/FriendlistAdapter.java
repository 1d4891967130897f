/*
 * Binds user rows: avatar, introduction, and a nickname in which the first match of the current
 * keyword is yellow and the rest white. Setting a new keyword redraws every row. The follow button
 * is registered as a child click target.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;

public class FriendlistAdapter extends BaseQuickAdapter<AttentionListBean, BaseViewHolder> {
    private final Context context;
    /**
     * Empty means no highlighting. Any non-empty value is matched against each nickname with
     * String.contains, which is case-sensitive.
     */
    private String keyword = "";

    public FriendlistAdapter(Context context) {
        super(R.layout.item_friend_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionListBean item) {
        String nickName = item.getNickName();
        helper.setText(R.id.tv_attention, item.getIntroduction());
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicurl()), (ImageView) helper.getView(R.id.iv_img));

        SpannableStringBuilder spanText = null;
        // Splits the name around the first occurrence. For nickname "abcab" and keyword "ab",
        // index is 0, beforeNick is "" and lastNick is "cab".
        if (!TextUtils.isEmpty(keyword) && nickName != null && nickName.contains(keyword)) {
            int index = nickName.indexOf(keyword);
            String beforeNick = nickName.substring(0, index);
            String lastNick = nickName.substring(index + keyword.length(), nickName.length());
            // Empty pieces are replaced by one space before going to the builder, so a match at
            // the start or end of the name shows a space beside it.
            spanText = SpanTextBuilder.of(context, TextUtils.isEmpty(beforeNick) ? " " : beforeNick)
                    .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white))
                    .append(keyword)
                    .setForegroundColor(context.getResources().getColor(R.color.yellow_fed011))
                    .append(TextUtils.isEmpty(lastNick) ? " " : lastNick)
                    .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white))
                    .build();
        } else {
            // Without a match the whole name is white; a null or empty name becomes one space.
            spanText = SpanTextBuilder.of(context, TextUtils.isEmpty(nickName) ? " " : nickName)
                    .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white))
                    .build();
        }
        helper.setText(R.id.tv_user_name, spanText);
        helper.addOnClickListener(R.id.btn_attention);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Rebinding every row is what applies the new highlight; the list data itself is
        // unchanged.
        notifyDataSetChanged();
    }
}
