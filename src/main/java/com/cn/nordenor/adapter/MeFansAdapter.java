/*
 * Binds each FansListBean into an item_me_fans row: nickname, a fixed caption, an avatar from an
 * OSS URL, and a follow button whose label and color follow the bean's status.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MeFansAdapter extends BaseQuickAdapter<FansListBean, BaseViewHolder> {

    private final Context context;

    public MeFansAdapter(Context context) {
        super(R.layout.item_me_fans);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FansListBean item) {
        helper.setText(R.id.tv_user_name, item.getNickName()).setText(R.id.tv_attention, "可能感兴趣的人");
        ImageView ivImg = helper.getView(R.id.iv_img);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadPicurl()), ivImg);
        QMUIRoundButton btn = helper.getView(R.id.btn_attention);
        // Status 0 shows 关注 on AppRed. Any other value shows 已关注 on color_464950.
        btn.setText(item.getStatus() == 0 ? "关注" : "已关注");
        btn.setBackgroundColor(context.getResources().getColor(item.getStatus() == 0 ? R.color.AppRed : R.color.color_464950));
        // Clicks on the follow button and the remove icon go to the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.btn_attention, R.id.iv_remove);
    }
}
