/*
 * Binds one conversation row per item in a chat list: the avatar, the title, the pin state, the
 * unread badge, the official tag, a formatted time and a one-line preview chosen by message type.
 * All of the work happens in convert, which the base adapter calls for each visible row. Because
 * rows are recycled, every view touched here is reset or overwritten on each bind. Taps on pin,
 * delete and the row, plus a long press on the row, are passed on through the base adapter's
 * child-click callbacks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.utils.DateUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UserPrefs;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.github.rockerhieu.emojicon.autolink.AutoLinkMode;

public class MsgAdapter extends BaseQuickAdapter<ChatMsgListBean.ListBean, BaseViewHolder> {


    private Context mContext;

    public MsgAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final ChatMsgListBean.ListBean item) {
        // Hides the badge before the null check, so a recycled row bound with a null item does not
        // keep the previous row's count.
        helper.setGone(R.id.tv_dian, false);
        if (item == null) {
            return;
        }
        // Loads the avatar through the OSS URL conversion, with img_head_moren as the default
        // image.
        GlideImageUtils.loadImageWithSize(mContext, UrlUtils.toOssUrl(item.getHead_url()), (ImageView) helper.getView(R.id.mNiceImageView), R.drawable.img_head_moren);
        final boolean isTop = item.isIsTop();
        //置顶按钮文字
        if (isTop) {
            helper.setText(R.id.tv_top, "取消置顶");
        } else {
            helper.setText(R.id.tv_top, "置顶");
        }
        // The pin marker shows only for pinned conversations, matching the toggle text set above.
        helper.setGone(R.id.img_top, isTop);
        helper.setText(R.id.userName, item.getNickname());
        String shopName = item.getShopName();
        // A non-empty shop name wins over the nickname, so shop conversations show the shop title.
        helper.setText(R.id.userName, TextUtils.isEmpty(shopName) ? item.getNickname()
                : shopName);
        int unreadMsgCountTotal = item.getUnreadcount();
        helper.setText(R.id.tv_dian, unreadMsgCountTotal + "");
        helper.setGone(R.id.tv_tag_guan, item.getIsservice() == 1);
        // The badge becomes visible only for a non-zero count, so 0 stays hidden and 3 shows "3".
        if (unreadMsgCountTotal != 0) {
            helper.setGone(R.id.tv_dian, true);

        }

        String text = DateUtils.formatSmartDate(item.getTimestamp());

        ((EmojiconTextView) helper.getView(R.id.tvcontext)).addAutoLinkMode(AutoLinkMode.MODE_CUSTOM);
        // Unread conversations get AppRed preview text and read ones get color_98, set on every
        // bind so recycled rows don't keep the old color.
        helper.setTextColor(R.id.tvcontext, unreadMsgCountTotal > 0 ? mContext.getResources().getColor(R.color.AppRed)
                : mContext.getResources().getColor(R.color.color_98));
        helper.setText(R.id.time, text);
        // Picks the preview by message type. For type 0 an unread count replaces the message body,
        // so 2 unread gives "有2条未读消息". Types 120 and 121 always show the raw text.
        switch (item.getMessageType()) {
            case 0:
                helper.setText(R.id.tvcontext,
                        unreadMsgCountTotal > 0 ? "有" + unreadMsgCountTotal + "条未读消息" : item.getMsg());
                break;
            case 1:               //图片
                helper.setText(R.id.tvcontext, "[图片]");
                break;
            case 2:              //语音
                helper.setText(R.id.tvcontext, "[语音]");
                break;
            case 120:            //文字
            case 121:
                helper.setText(R.id.tvcontext, item.getMsg());
                break;
            case 3:               //商品
                helper.setText(R.id.tvcontext, "[商品]");
                break;
            case 8:    // 设置地址消息
                helper.setText(R.id.tvcontext, "[收货地址]");
                break;
            case 7:   // 优惠券
                helper.setText(R.id.tvcontext, "[优惠券]");
                break;
            case 10:  //订单消息
                helper.setText(R.id.tvcontext, "[订单消息]");
                break;
            case 14:  //客服消息
                helper.setText(R.id.tvcontext, "[客服消息]");
                break;
            case 11:  //系统消息
                helper.setText(R.id.tvcontext, "[系统消息]");
                break;
            case 12:  //@消息
                // The ids are compared as strings because UserPrefs returns a String. A match
                // means the current user is the one who was mentioned.
                String userId = item.getToUserID() + "";
                if (UserPrefs.getUserId().equals(userId)) {
                    helper.setText(R.id.tvcontext, "[对方@我]");
                } else {

                    helper.setText(R.id.tvcontext, "[我@对方]");
                }


                break;
            case 5: //撤销
                // When the sender is the current user the recall reads as "you"; otherwise it
                // reads as the other side.
                int fromUserId = item.getFromUserId();
                String userid = fromUserId + "";
                if (UserPrefs.getUserId().equals(userid)) {
                    helper.setText(R.id.tvcontext, "你撤回了一条消息");
                } else {

                    helper.setText(R.id.tvcontext, "对方撤回了一条消息");
                }
                break;
            case 13: //视频类型
                helper.setText(R.id.tvcontext, "分享[视频]");
                break;
            // Any type not listed falls back to a generic label instead of leaving the previous
            // row's text.
            default:
                helper.setText(R.id.tvcontext, "[其他消息]");
                break;
        }
        // Tap and long-press events are reported through the base adapter's item-child listeners,
        // keyed by these view ids.
        helper.addOnClickListener(R.id.tv_top, R.id.tv_delete, R.id.ly_parent);
        helper.addOnLongClickListener(R.id.ly_parent);

    }
}
