package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.shows;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.SellerProductTest.open;
import static com.cn.nordenor.activity.SellerProductTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.MsgActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.websocket.WebSocketManager;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Chat between the seeded users over the chat socket and the back-end stand-in: a message reaches
 * the other user's conversation list with an unread count, opening the conversation shows the
 * history and reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The chat with a user, started the way the conversation list starts it. */
    static Intent chatWith(String userId, String name, String shopId, String shopNo) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("toUserId", userId).putExtra("type", "1").putExtra("name", name)
                .putExtra("shopid", shopId).putExtra("shopNo", shopNo).putExtra("shopName", name)
                .putExtra("isService", false).putExtra("serviceType", 1);
    }

    static ChatActivity openChat(Intent intent) {
        ChatActivity chat = open(ChatActivity.class, intent);
        waitFor("the chat socket", () -> WebSocketManager.getInstance().isConnected());
        return chat;
    }

    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.editEmojicon)).setText(text);
        chat.findViewById(R.id.tvSend).performClick();
        waitFor("'" + text + "' in the chat", () -> shows(chat, text));
    }

    /** The conversation list of the message screen. */
    static RecyclerView conversations(MsgActivity screen) {
        return screen.findViewById(R.id.mRecyclerView);
    }

    static ChatMsgListBean.ListBean conversation(RecyclerView list, String name) {
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ChatMsgListBean.ListBean b = (ChatMsgListBean.ListBean) o;
            if (name.equals(b.getNickname())) return b;
        }
        return null;
    }

    @Test
    public void messageReachesTheOtherUsersListUnreadAndOpeningItShowsAndReadsIt() {
        AppDriver.signIn("13800000001", "123456");
        ChatActivity chat = openChat(chatWith("3", "器物店", "2", "S0002"));
        send(chat, "青瓷杯还有粉青吗");
        send(chat, "想要两只");

        AppDriver.signIn("13800000003", "654321");
        MsgActivity inbox = open(MsgActivity.class, new Intent());
        RecyclerView list = conversations(inbox);
        waitFor("the buyer's conversation", () -> conversation(list, "买家一") != null);
        ChatMsgListBean.ListBean buyer = conversation(list, "买家一");
        assertEquals(2, buyer.getUnreadcount());
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().indexOf(buyer) + 1;
        View rowView = row(list, position);
        assertTrue(shows(rowView, "有2条未读消息"));
        assertEquals("2", ((android.widget.TextView) rowView.findViewById(R.id.tv_dian)).getText().toString());

        rowView.findViewById(R.id.ly_parent).performClick();
        Intent started = waitForStart(ChatActivity.class);
        assertEquals("1", started.getStringExtra("toUserId"));
        ChatActivity reply = openChat(started);
        waitFor("the history", () -> shows(reply, "青瓷杯还有粉青吗") && shows(reply, "想要两只"));
        send(reply, "有的，粉青现货");
        reply.onBackPressed();

        // opening the conversation read it: the list shows no unread messages from the buyer any more
        waitFor("the conversation read", () -> conversation(list, "买家一") != null
                && conversation(list, "买家一").getUnreadcount() == 0);
        assertFalse(shows(row(list, position), "未读"));
    }
}
