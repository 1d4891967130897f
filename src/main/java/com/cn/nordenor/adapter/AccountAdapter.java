/*
 * Binds each account entry to an item_account row: nickname and avatar from the nested user, shop
 * name from the nested shop, and the unread count as text. The entry flagged as current user gets
 * a visible check mark and a gray background, while every other row is white. Taps on the delete
 * button and on the row, and long presses on the row, go to the adapter's child listeners, so the
 * host must tell them apart by view id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.UserDataModel;
import com.cn.nordenor.utils.GlideImageUtils;

/**
 * 帐号 item
 */

public class AccountAdapter extends BaseQuickAdapter<UserDataModel.DataBean, BaseViewHolder> {

    private final Context context;

    public AccountAdapter(Context context) {
        super(R.layout.item_account, null);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, UserDataModel.DataBean dataBean ) {
        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        // setGone shows the check mark when the flag is true and sets it GONE otherwise.
        helper.setGone(R.id.iv_check, dataBean.isCurrentUser());
    UserDataModel.DataBean.UserBean user = dataBean.getUser();
    // A null user or shop skips its fields instead of failing, and a missing avatar falls back to
    // img_head_moren.
    if (user != null) {
        helper.setText(R.id.tv_nickname, user.getNickname());
        GlideImageUtils.loadImage(context, UrlUtils.toOssUrl(user.getHead_Url()), iv_avatar, R.drawable.img_head_moren);
    }

    UserDataModel.DataBean.ShopBean shop = dataBean.getShop();
    if (shop != null) {
        helper.setText(R.id.tv_shopname, shop.getShopName());
    }

        helper.setText(R.id.tv_msg,dataBean.getUnReadCount()+"");

        helper.setBackgroundColor(R.id.rl_parent,context.getResources().getColor(dataBean.isCurrentUser() ? R.color.color_e7e7e7 : com.luck.picture.lib.R.color.white));
        helper.addOnClickListener(R.id.tv_delete, R.id.rl_item);
        helper.addOnLongClickListener(R.id.rl_item);
    }
}
