/*
 * Binds video search results as cards with the cover image, author name and avatar, like count,
 * and a title whose spans stay tappable. The constructor derives one column width, and convert
 * uses it to give every cover a 3:4 height.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.video.ait.AitTextUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class SearchResultVideoAdapter extends BaseQuickAdapter<SearchListBean.VideoSearchBean, BaseViewHolder> {
    private final Context context;
    private final int imageWidth;

    public SearchResultVideoAdapter(Context context) {
        super(R.layout.item_search_result_video);
        this.context = context;
        // Half the screen width less 24dp. For example, (1080 - 72) / 2 = 504px at density 3.
        imageWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 24)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchListBean.VideoSearchBean item) {
        holder
                .setText(R.id.tv_shop_name,item.getNickName())
                .setText(R.id.tv_likes,item.getLikes()+"");
        TextView title = holder.getView(R.id.tv_title);
        // LinkMovementMethod makes the parsed spans clickable; a null or empty title is shown
        // blank.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        title.setText(!TextUtils.isEmpty(item.getTitle()) ? AitTextUtils.parseToSpannable(item.getTitle(), context) : "");

        ImageView iv_img = holder.getView(R.id.iv_img);
        // 504 * 4 / 3 = 672px tall, which gives a portrait cover.
        iv_img.getLayoutParams().height = imageWidth * 4 / 3;

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()),iv_img);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadpPicurl()), holder.getView(R.id.iv_shop_avatar));
    }
}
