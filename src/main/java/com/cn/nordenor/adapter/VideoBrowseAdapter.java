/*
 * Binds each VideoBrowseBean to one item_video_browse row: the nickname as title, the avatar
 * loaded through the OSS URL helper, and a follow-state button whose label, text colour and
 * background depend on the item's status. Taps on the button and on the more icon go to the
 * adapter's item-child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.VideoBrowseBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class VideoBrowseAdapter extends BaseQuickAdapter<VideoBrowseBean, BaseViewHolder> {


    private final Context context;

    public VideoBrowseAdapter(Context context) {
        super(R.layout.item_video_browse);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBrowseBean item) {
        helper.setText(R.id.tv_title, item.getNickName());
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicur()), helper.getView(R.id.iv_avatar));
        // Statuses 0 and 2 give a dark label on the white shape, and 1 and 3 give a white label on
        // the red shape. Any other value matches no case, so the button keeps the text and colours
        // from its previous binding.
        int status = item.getStatus();
        QMUIRoundButton roundButton = helper.getView(R.id.btn_status);
        switch (status) {
            case 0:
                roundButton.setText("已关注");
                roundButton.setTextColor(context.getResources().getColor(R.color.black_3));
                roundButton.setBackgroundResource(R.drawable.shape_white_3);
                break;
            case 1:
                roundButton.setText("回关");
                roundButton.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
                roundButton.setBackgroundResource(R.drawable.shape_red_3);
                break;
            case 2:
                roundButton.setText("互相关注");
                roundButton.setTextColor(context.getResources().getColor(R.color.black_3));
                roundButton.setBackgroundResource(R.drawable.shape_white_3);
                break;
            case 3:
                roundButton.setText("关注");
                roundButton.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
                roundButton.setBackgroundResource(R.drawable.shape_red_3);
                break;
        }
        // Registered on every bind so that the host's item-child click listener receives taps on
        // btn_status and iv_more.
        helper.addOnClickListener(R.id.btn_status, R.id.iv_more);
    }
}
