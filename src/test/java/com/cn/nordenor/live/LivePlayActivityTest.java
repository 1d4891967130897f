/*
 * Tests watching a live room as buyer 1. openRoom taps a title in the live list and builds
 * LivePlayActivity from the captured intent. Member acts as a second participant on its own OkHttp
 * WebSocket and records every text frame, so tests can wait for messages by type and content.
 * shows searches a chat adapter's data for exact message text. Member and shows are public static
 * and reused by the float-player and cover tests. Each test creates its Member before opening the
 * room, so the Member is connecting in time to hear the viewer's entry; tearDown closes it.
 */
package com.cn.nordenor.live;

import static com.cn.nordenor.video.VideoCommunityTest.host;
import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.bean.LiveChatBean;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.live.fragment.LiveListFragment;
import com.cn.nordenor.video.VideoCommunityTest;
import com.nordenor.chashangcheng.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Watching a live room: its info and goods from the back end, its chat over the room's socket. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {

    /** Another phone in a live room, on a plain socket to the room's chat address. */
    public static class Member extends WebSocketListener {
        /**
         * The list is a CopyOnWriteArrayList because OkHttp calls onMessage on its own thread
         * while heard iterates from the test thread.
         */
        public final List<String> got = new CopyOnWriteArrayList<>();
        public final WebSocket socket;

        public Member(int roomId, String user) {
            // The user id goes into the query followed by a fixed suffix, together with a fixed
            // noncestr.
            String url = "wss://chat.mall.example/ChatHub.ashx?roomid=" + roomId + "&user=" + user + "_4321&noncestr=4321";
            // newWebSocket connects asynchronously, so the constructor returns before the socket
            // is open.
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Every text frame is kept and none is removed, so heard matches anything received
            // since the connection opened.
            got.add(text);
        }

        public void say(int roomId, String text) {
            // A chat frame with messagetype 0, sent under a fixed sender name and fromuserid "3".
            // The text is placed into the JSON as given.
            socket.send("{\"type\":2,\"chat\":{\"messagetype\":0,\"roomid\":" + roomId + ",\"msgcontent\":\"" + text
                    + "\",\"name\":\"器物店\",\"fromuserid\":\"3\"}}");
        }

        public boolean heard(int messagetype, String text) {
            // This is a plain substring match on the raw frame. For example, heard(2, "买家一")
            // passes when a single frame contains both "messagetype":2 and 买家一 anywhere in it.
            for (String s : got) if (s.contains("\"messagetype\":" + messagetype) && s.contains(text)) return true;
            return false;
        }
    }

    public static boolean shows(List<LiveChatBean> chats, String text) {
        // Only exact equality with a message's msgcontent counts, not a partial match.
        for (LiveChatBean c : chats) if (text.equals(c.getChat().getMsgcontent())) return true;
        return false;
    }

    private Member other;

    @After
    public void tearDown() {
        if (other != null) other.socket.close(1000, "");
    }

    /** Opens the room with the title the way the live tab does on a tap. */
    static LivePlayActivity openRoom(String title) throws Exception {
        VideoCommunityTest.Host host = host(LiveListFragment.newInstance(0, 1));
        RecyclerView list = host.findViewById(R.id.rv_list);
        final List<String> titles = new ArrayList<>();
        waitFor(() -> {
            titles.clear();
            // Titles come from the adapter data and are rebuilt on each poll until the requested
            // title is there.
            for (Object o : ((BaseQuickAdapter) list.getAdapter()).getData()) titles.add(((LiveListBean.ListBean) o).getInfo().getTitle());
            return titles.contains(title);
        });
        // The tap uses the child at the title's data index, so the row must be laid out with no
        // header before it.
        list.getChildAt(titles.indexOf(title)).performClick();
        // The room's intent is taken from the host activity's shadow and then built through
        // setup().
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LivePlayActivity.class, next).setup().get();
    }

    @Test
    public void viewerSeesTheRoomItsGoodsAndChatsWithTheRoom() throws Exception {
        signIn("1", "买家一");
        // The second participant joins room 1 as user "3" before the viewer opens it.
        other = new Member(1, "3");
        LivePlayActivity play = openRoom("龙井现炒直播");
        // The room code appearing in tv_id shows that the room info has loaded.
        waitFor(() -> ((TextView) play.findViewById(R.id.tv_id)).getText().toString().equals("ID:L100001"));
        assertTrue(((TextView) play.findViewById(R.id.tv_look)).getText().toString().endsWith(" 观看 | 杭州"));
        assertEquals("欢迎来到直播间", ((TextView) play.findViewById(R.id.tv_introduct)).getText().toString());

        // the room hears the viewer come in, and the viewer sees what the room says
        waitFor(() -> other.heard(2, "买家一"));
        // The message goes out over the other socket, and the viewer's chat adapter must receive
        // it from the room.
        other.say(1, "新茶几时发货");
        waitFor(() -> shows(play.chatAdapter.getData(), "新茶几时发货"));

        // the goods panel lists the room's products
        play.findViewById(R.id.ly_goods_list).performClick();
        // goodsList is filled only after the panel is opened, so it is polled for null first.
        waitFor(() -> play.goodsList != null && play.goodsList.size() == 2);
        assertEquals("2", ((TextView) play.findViewById(R.id.tv_goods_count)).getText().toString());
    }

    @Test
    public void aLikeGoesToTheRoomAndCounts() throws Exception {
        signIn("1", "买家一");
        other = new Member(1, "3");
        LivePlayActivity play = openRoom("龙井现炒直播");
        waitFor(() -> other.heard(2, "买家一"));
        // The count is read before the like, so the check compares with likes + 1 rather than a
        // fixed number.
        int likes = Integer.parseInt(play.likeCountView.getText().toString());
        // Only an ACTION_DOWN is dispatched, with no up event, and it is enough to send the like.
        play.findViewById(R.id.ly_like).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The like reaches the room as a messagetype 6 frame naming the viewer.
        waitFor(() -> other.heard(6, "买家一"));
        waitFor(() -> play.likeCountView.getText().toString().equals("" + (likes + 1)));
    }
}
