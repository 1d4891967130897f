/*
 * Shows a list of likes and video notices, using one of two row layouts picked by each item's
 * type. Each bind fills in the name, content, relative time, avatar and video cover, then marks
 * unread rows. The memo line with mention formatting is filled in only for the video layout.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.MsgVideoListBean;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.video.ait.AitTextUtils;

public class MsgVideoListAdapter extends BaseMultiItemQuickAdapter<MsgVideoListBean, BaseViewHolder> {
    private final Context mContext;

    public MsgVideoListAdapter(Context context) {
        super(null);
        mContext = context;
        // Type 1 uses the like layout and type 2 the video layout. The base multi-item adapter
        // picks between them from the type each bean reports.
        addItemType(1, R.layout.item_msg_like_list);
        addItemType(2, R.layout.item_msg_video_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgVideoListBean item) {
        // addtime must match "yyyy-MM-dd HH:mm:ss" to be parsed before it is turned into relative
        // text.
        helper.setText(R.id.tv_nickname, item.getNickName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, DateUtil.formatRelativeTime(DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getAddtime())));
        GlideImageUtils.loadGifOrImage(mContext, UrlUtils.toOssUrl(item.getHeadPicurl()), (ImageView) helper.getView(R.id.iv_avatar));
        GlideImageUtils.loadGifOrImage(mContext, UrlUtils.toOssUrl(item.getVideoPicurl()), (ImageView) helper.getView(R.id.iv_video));
        // isRead == 0 counts as unread. It shows the dot, which otherwise becomes invisible but
        // keeps its space, and switches the row to the darker background.
        helper.setVisible(R.id.view_dot, item.getIsRead() == 0);
        helper.setBackgroundColor(R.id.ly_parent, mContext.getResources().getColor(item.getIsRead() == 0 ? R.color.color_1D1F28 : R.color.app_bg));
        // Only the type 2 layout has tv_emo. An empty memo sets "" so a recycled view is cleared.
        if (helper.getItemViewType() == 2) {
            TextView tv_emo = helper.getView(R.id.tv_emo);
            CharSequence content = TextUtils.isEmpty(item.getMemo()) ? "" : AitTextUtils.parseToSpannable(item.getMemo(), mContext);
            tv_emo.setText(content);
        }
        helper.addOnClickListener(R.id.iv_avatar);

    }


}
