/*
 * Binds user search results: name, follower count, avatar, and a follow button whose text and
 * color both follow isCare. Taps on the button are reported through the adapter's child-click
 * listener so the caller can act on them.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 用户结果列表
 */
public class SearchResultUserAdapter extends BaseQuickAdapter<SearchListBean.UserSearchBean, BaseViewHolder> {
    private final Context context;

    public SearchResultUserAdapter(Context context) {
        super(R.layout.item_search_result_user);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchListBean.UserSearchBean userSearchBean) {
        holder
                .setText(R.id.tv_user_name, userSearchBean.getUserName())
                .setText(R.id.btn_attention, userSearchBean.isCare() ? "已关注" : "关注")
                .setText(R.id.tv_attention, "粉丝：" + userSearchBean.getAttentionCount());

        QMUIRoundButton btnAttention = holder.getView(R.id.btn_attention);
        // Both branches pass color resource ids, which getColor turns into colors: 313139 for
        // followed users and AppRed otherwise.
        btnAttention.setBackgroundColor(context.getResources().getColor(userSearchBean.isCare() ? R.color.color_313139 : R.color.AppRed));

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(userSearchBean.getHeadpPicurl()), holder.getView(R.id.iv_img));
        holder.addOnClickListener(R.id.btn_attention);
    }
}
