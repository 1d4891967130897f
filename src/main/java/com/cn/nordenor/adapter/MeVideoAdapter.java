/*
 * Binds VideoListBean2 items into item_me_video cells: a cover image, an optional pinned tag, and
 * a counter. The counter's icon and number depend on whether the video belongs to the signed-in
 * user.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.VideoListBean2;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UserPrefs;

public class MeVideoAdapter extends BaseQuickAdapter<VideoListBean2, BaseViewHolder> {
    private final Context context;
    /**
     * Decides whether the pinned tag is managed. Only the value 1 turns it on.
     */
    private final int type;

    public MeVideoAdapter(Context context, int type) {
        super(R.layout.item_me_video);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean2 item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicUrl()), ivImg);
        if (type == 1) {
            // Shows tag_top when topping is non-zero and hides it with GONE otherwise. Other type
            // values leave the tag as the layout or the last bind left it.
            helper.setGone(R.id.tag_top, item.getTopping() != 0);
        }
        TextView textView = helper.getView(R.id.tv_look);
        // Ids are compared as strings, so the item's user id is joined with "" first. A match
        // means the viewer owns the video.
        Drawable drawable = context.getResources().getDrawable(UserPrefs.getUserId().equals("" + item.getUserId()) ? R.mipmap.img_video_look : R.mipmap.img_video_like2);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Own videos show the view count, and other users' videos show the like count.
        textView.setText((UserPrefs.getUserId().equals("" + item.getUserId()) ? item.getViewsCount() : item.getLikes()) + "");
    }
}
