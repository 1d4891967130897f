/*
 * Shows followed users as share targets in the share dialog's item layout. Each row has the
 * nickname at a smaller size, the avatar from an OSS URL, and a selection overlay when the item is
 * marked selected.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.AttentionListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

public class ShareFriendAdapter extends BaseQuickAdapter<AttentionListBean,BaseViewHolder> {
    private final Context context;

    public ShareFriendAdapter(Context context ) {
        super(R.layout.item_dialog_share);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionListBean item) {

        TextView view = helper.getView(R.id.tv_title);
        // The single-argument setTextSize uses sp units, so this sets 11sp on every bind and
        // recycled rows always carry it.
        view.setTextSize(11);
        view.setText(item.getNickName());
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicurl()),(ImageView) helper.getView(R.id.iv_img));
        // ly_sel is shown only while isSel is true, and a change to the flag appears only after
        // the row is rebound.
        helper.setGone(R.id.ly_sel,item.isSel());

    }
}
