/*
 * Lists friends by nickname and avatar, turning each stored head-picture path into a full OSS URL
 * before loading it as a GIF or a still image.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.AitFriendBean;

public class AitFriendAdapter extends BaseQuickAdapter<AitFriendBean, BaseViewHolder> {

    private final Context context;


    public AitFriendAdapter(Context context) {
        super(R.layout.item_ait);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AitFriendBean item) {
        holder.setText(R.id.tv_title, item.getNickName());
        com.cn.nordenor.utils.GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicurl()), (ImageView) holder.getView(R.id.iv_img));
    }
}
