package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ChatMsgListFModel;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UserPrefs;

/**
 * Conversation list row: avatar, pin state, unread badge, time and a one-line preview of the last
 * message.
 */
public class ChatMsgAdapter extends BaseQuickAdapter<ChatMsgListFModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    protected ChatMsgAdapter() {
        // The constructor is protected, so the adapter must be created from a subclass or this
        // package.
        super(R.layout.item_chat_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgListFModel.DataBean.ListBean item) {
        // Hides the badge first because holders are recycled. It is shown again below only for a
        // non-zero count, and stays hidden for a null item.
        helper.setGone(R.id.tv_dian,false);
        if (item == null) {
            return;
        }
        context = helper.itemView.getContext();
        GlideImageUtils.loadImageWithSize(context, UrlUtils.toOssUrl(item.getHead_url()), (ImageView) helper.getView(R.id.mNiceImageView),R.drawable.img_head_moren);
        boolean isTop = item.isIsTop();
        if (isTop){
            helper.setText(R.id.tv_top, "取消置顶");
        }else {
            helper.setText(R.id.tv_top, "置顶");
        }
        helper.setGone(R.id.img_top,isTop);
        helper.setText(R.id.userName,item.getNickname());

        // A null shop name is cleared to "" so a recycled row does not keep the previous name.
        if (item.getShopName() != null) {
            helper.setText(R.id.tvShopname,item.getShopName());
        } else {
            helper.setText(R.id.tvShopname,"");
        }
        item.getReadStatus();
        item.getUnReadStatus();
        int myunreadcount = item.getUnreadcount();
        // The count text is set even for 0, but the badge then stays hidden.
        helper.setText(R.id.tv_dian,myunreadcount+"");
        if (myunreadcount != 0){
            helper.setGone(R.id.tv_dian,true);
        }
        helper.setText(R.id.time, DateUtils.formatChatTime(item.getTimestamp()));
        // Message types 0–3, 5, 7 and 8 are mapped. Only type 0 shows its text; every other value
        // shows the unknown-type label.
        int messageType = item.getMessageType();
        if (messageType == 0) {
            helper.setText(R.id.tvcontext,item.getMsg());
        } else if (messageType == 1) {
            helper.setText(R.id.tvcontext,"[图片]");
        } else if (messageType == 2) {
            helper.setText(R.id.tvcontext,"[语音]");
        } else if (messageType == 3) {
            helper.setText(R.id.tvcontext,"[商品]");
        } else if (messageType == 5) {
            int toUserID = item.getFromUserId();
            // The sender id is compared as a decimal string with the stored user id; a match means
            // the current user recalled the message.
            String userId = UserPrefs.getUserId();
            if (userId.equals(toUserID + "")) {
                helper.setText(R.id.tvcontext,"你撤回了一条消息");
            } else {
                helper.setText(R.id.tvcontext,"对方撤回了一条消息");
            }
        } else if (messageType == 7) {
            helper.setText(R.id.tvcontext,"[优惠券]");
        } else if (messageType == 8) {
            helper.setText(R.id.tvcontext,"[收货地址]");
        } else {
            helper.setText(R.id.tvcontext,"[未知类型]");
        }
        // Taps on pin, delete and the row body go to the item child click listener.
        helper.addOnClickListener(R.id.tv_top,R.id.tv_delete,R.id.ly_parent);
    }



}
