/*
 * Binds search-suggestion rows and shows the typed keyword inside each suggestion as its own
 * coloured segment, apart from the text around it. setKeyword stores the one keyword that convert
 * reads for every row. It must therefore be set before any row is bound. Rows bound earlier keep
 * their old highlighting until they are bound again.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SearchLikeModel;
import com.cn.nordenor.utils.SpanTextBuilder;

public class SearchLikeAdapter extends BaseQuickAdapter<SearchLikeModel, BaseViewHolder> {

    private final Context context;
    private String keyword;

    public SearchLikeAdapter(Context context) {
        super(R.layout.item_search_like, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLikeModel item) {
        String s = item.getKeywords();
        // keyword must not be null, because String.contains throws NullPointerException on a null
        // argument. Only the first occurrence of the keyword is split out.
        boolean isMatch = s.contains(keyword);
        SpannableStringBuilder builder;
        if (isMatch) {
            int index = s.indexOf(keyword);
            String before = s.substring(0, index);
            String after = s.substring(index + keyword.length(), s.length());
            // Example: for the suggestion "green tea" and the keyword "tea", before is "green "
            // and after is "", giving " green " + "tea" + " ". An empty side is replaced by a
            // single space, and a non-empty prefix gets a leading space.
            builder = SpanTextBuilder.of(context, TextUtils.isEmpty(before) ? " " : " " + before)
                    .setForegroundColor(context.getResources().getColor(R.color.color_4e4e4e))
                    .append(keyword)
                    .setForegroundColor(context.getResources().getColor(R.color.color_9f9f9f))
                    .append(TextUtils.isEmpty(after) ? " " : after)
                    .setForegroundColor(context.getResources().getColor(R.color.color_4e4e4e))
                    .build();
        } else {
            // Without a match, the whole suggestion becomes one coloured segment with a leading
            // space, and an empty suggestion becomes a single space.
            builder = SpanTextBuilder.of(context, TextUtils.isEmpty(s) ? " " : " " + s)
                    .setForegroundColor(context.getResources().getColor(R.color.color_4e4e4e))
                    .build();
        }
        helper.setText(R.id.tv_title, builder);
    }

    /**
     * This setting replaces the keyword for all rows bound after the call.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
