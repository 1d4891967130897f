/*
 * Binds live-room chat messages as one line of styled text: the sender name in one color, then the
 * message in white. The message type picks the name color and the text: ordinary and system
 * messages, type 3, share notices and follow notices. Ordinary user names get a color picked at
 * random from nameColors on each bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LiveChatBean;
import com.cn.nordenor.utils.SpanTextBuilder;

import java.util.Random;

public class LiveMsgAdapter extends BaseQuickAdapter<LiveChatBean, BaseViewHolder> {
    private final Context context;
    /**
     * Shared by every bind and used only to pick an index into nameColors.
     */
    private Random random = new Random();
    /**
     * Color resource ids, not resolved colors; they are resolved through the context's Resources
     * when a row is bound.
     */
    private int[] nameColors = new int[]{
            R.color.color_95dcfb,
            R.color.color_f9d983,
            R.color.color_d9edc0,
            R.color.color_f7d2d1
    };

    /**
     * pos must be in 0..nameColors.length-1, and convert keeps to that range by drawing it with
     * nextInt(nameColors.length).
     */
    private int getNameColor(int pos) {
        return nameColors[pos];
    }

    public LiveMsgAdapter(Context context) {
        super(R.layout.item_live_msg_item, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveChatBean item) {
        LiveChatBean.ChatBean chat = item.getChat();
        if (chat == null) return;
        int msgtype = chat.getMessagetype();
        // Drawn again on every bind, so the same message can show a different name color after it
        // scrolls off and is bound again.
        int r = random.nextInt(nameColors.length);
        switch (msgtype) {
            case 0:
                // 普通消息
                if (chat.getFromuserid().equals("0")) {
                    // 系统消息
                    helper.setText(R.id.tv_msg, SpanTextBuilder.of(context, chat.getName() + " ")
                            .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                            .append(chat.getMsgcontent())
                            .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white)).build());
                } else {
                    helper.setText(R.id.tv_msg, SpanTextBuilder.of(context, chat.getName() + " ")
                            .setForegroundColor(context.getResources().getColor(getNameColor(r)))
                            .append(chat.getMsgcontent())
                            .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white)).build());
                }
                break;
            // Type 3 always shows the name in red, whoever the sender is.
            case 3:
                helper.setText(R.id.tv_msg, SpanTextBuilder.of(context, chat.getName() + " ")
                        .setForegroundColor(context.getResources().getColor(R.color.AppRed))
                        .append(chat.getMsgcontent())
                        .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white)).build());
                break;
            // Share and follow notices ignore the message content and append a fixed phrase after
            // the name.
            case 7:
                // 分享
                helper.setText(R.id.tv_msg, SpanTextBuilder.of(context, chat.getName() + " ")
                        .setForegroundColor(context.getResources().getColor(getNameColor(r)))
                        .append("分享了直播间")
                        .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white)).build());
                break;
            case 8:
                // 关注
                helper.setText(R.id.tv_msg, SpanTextBuilder.of(context, chat.getName() + " ")
                        .setForegroundColor(context.getResources().getColor(getNameColor(r)))
                        .append("关注了直播间")
                        .setForegroundColor(context.getResources().getColor(com.luck.picture.lib.R.color.white)).build());
                break;
        }
    }
}
