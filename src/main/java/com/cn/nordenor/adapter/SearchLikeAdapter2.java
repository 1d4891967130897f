/*
 * Uses the same keyword-splitting binding as SearchLikeAdapter, but for SearchLikeBean items in
 * the item_search_like2 layout. The text around the keyword is coloured with the white resource
 * and the keyword itself with yellow_fed011. setKeyword must run before rows are bound, since
 * convert reads the field for each row.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SearchLikeBean;
import com.cn.nordenor.utils.SpanTextBuilder;

public class SearchLikeAdapter2 extends BaseQuickAdapter<SearchLikeBean, BaseViewHolder> {

    private final Context context;
    private String keyword;

    public SearchLikeAdapter2(Context context) {
        super(R.layout.item_search_like2, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLikeBean item) {
        String s = item.getKeywords();
        // A null keyword makes contains throw NullPointerException. When the keyword occurs more
        // than once, only its first occurrence is split out.
        boolean isMatch = s.contains(keyword);
        SpannableStringBuilder builder;
        if (isMatch) {
            int index = s.indexOf(keyword);
            String before = s.substring(0, index);
            String after = s.substring(index + keyword.length(), s.length());
            // Example: for "hot tea set" with the keyword "tea", index is 4, before is "hot " and
            // after is " set", so the segments are " hot ", "tea" and " set".
            builder = SpanTextBuilder.of(context, TextUtils.isEmpty(before) ? " " : " " + before)
                    .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white))
                    .append(keyword)
                    .setForegroundColor(context.getResources().getColor(R.color.yellow_fed011))
                    .append(TextUtils.isEmpty(after) ? " " : after)
                    .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white))
                    .build();
        } else {
            // When there is no match, the whole suggestion gets the white colour with a leading
            // space, and an empty string becomes one space.
            builder = SpanTextBuilder.of(context, TextUtils.isEmpty(s) ? " " : " " + s)
                    .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white))
                    .build();
        }
        helper.setText(R.id.tv_title, builder);
    }

    /**
     * Rows already bound keep the previous keyword until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
