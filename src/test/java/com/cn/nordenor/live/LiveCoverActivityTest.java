/*
 * Tests the host side of a live room. setUp signs in shop 1's seller and grants the camera and
 * microphone. openPrefilledCover builds LiveCoverActivity and waits until the form holds the
 * seller's last room. The tests then start a room from the form, reject a blank title, or leave a
 * LiveRoomActivity during its start countdown. Chat is checked from a viewer's side through
 * LivePlayActivityTest.Member, whose socket tearDown closes when one was opened.
 */
package com.cn.nordenor.live;

import static com.cn.nordenor.live.LivePlayActivityTest.shows;
import static com.cn.nordenor.video.VideoCommunityTest.signIn;
import static com.cn.nordenor.video.VideoCommunityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Hosting a live room: the cover form (filled from the last room), then the host's room. */
@RunWith(RobolectricTestRunner.class)
public class LiveCoverActivityTest {

    private LivePlayActivityTest.Member viewer;

    @Before
    public void setUp() {
        // the seller of shop 1, whose last room is 龙井现炒直播
        signIn("2", "茶香小铺");
        // The shop id selects whose last room fills the cover form.
        UserPrefs.setShopId(1);
        // The permissions are granted on the application's shadow, so the camera and audio checks
        // pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        if (viewer != null) viewer.socket.close(1000, "");
    }

    private LiveCoverActivity openPrefilledCover() throws Exception {
        LiveCoverActivity cover = Robolectric.buildActivity(LiveCoverActivity.class, new Intent()).setup().get();
        // Only the title is awaited. The item count and location are asserted right after it, so
        // they must be set no later than the title.
        waitFor(() -> ((EditText) cover.findViewById(R.id.edit_live_name)).getText().toString().equals("龙井现炒直播"));
        assertEquals("已添加2个宝贝", ((TextView) cover.findViewById(R.id.tv_live_baby)).getText().toString());
        assertEquals("杭州", ((TextView) cover.findViewById(R.id.tv_loc)).getText().toString());
        return cover;
    }

    @Test
    public void sellerOpensARoomAndItsChatReachesTheHost() throws Exception {
        LiveCoverActivity cover = openPrefilledCover();
        ((EditText) cover.findViewById(R.id.edit_live_name)).setText("秋茶试饮");
        cover.findViewById(R.id.btn_start).performClick();
        final Intent[] room = new Intent[1];
        // The assignment inside the lambda keeps the intent that ended the wait. Each call to
        // getNextStartedActivity takes one intent off the queue.
        waitFor(() -> (room[0] = shadowOf(cover).getNextStartedActivity()) != null);
        assertEquals(LiveRoomActivity.class.getName(), room[0].getComponent().getClassName());
        int roomId = room[0].getIntExtra("roomId", 0);
        // With getIntExtra's default of 0, a missing roomId fails this check.
        assertTrue(roomId > 2);
        // The chat address handed to the room is built from the same new roomId, so host and
        // viewer join one room.
        assertEquals("wss://chat.mall.example/ChatHub.ashx?roomid=" + roomId, room[0].getStringExtra("socketUrl"));

        // the host's room: its chat is joined
        LiveRoomActivity host = Robolectric.buildActivity(LiveRoomActivity.class, room[0]).setup().get();
        // The viewer joins as user "1" in the new room after the host activity exists.
        viewer = new LivePlayActivityTest.Member(roomId, "1");
        // socketClient is read directly and polled until the host's chat connection is up.
        waitFor(() -> host.socketClient != null && host.socketClient.isConnected());
        // The pause separates the host's connection from the viewer's first message.
        Thread.sleep(300);
        viewer.say(roomId, "主播好");
        waitFor(() -> shows(host.chatAdapter.getData(), "主播好"));
    }

    @Test
    public void aRoomNeedsATitle() throws Exception {
        LiveCoverActivity cover = openPrefilledCover();
        ((EditText) cover.findViewById(R.id.edit_live_name)).setText("  ");
        cover.findViewById(R.id.btn_start).performClick();
        Thread.sleep(300);
        // The sleep leaves time for work off the main thread to post back. Idling the main looper
        // then runs that work before the toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请给直播取个主题名", ShadowToast.getTextOfLatestToast());
        // A blank title starts no room. A title of spaces counts as blank.
        assertNull(shadowOf(cover).getNextStartedActivity());
    }

    @Test
    public void hostWhoLeavesDuringTheCountdownGetsNoPushAfterwards() throws Exception {
        // the room the cover form opens for shop 1's seller (room 1, its push and chat addresses)
        ActivityController<LiveRoomActivity> room = Robolectric.buildActivity(LiveRoomActivity.class,
                LiveRoomActivity.newIntent(RuntimeEnvironment.getApplication(), "rtmp://push.standin.example/live/1", 1, 1, "[\"1\"]",
                        "wss://chat.mall.example/ChatHub.ashx?roomid=1", "", "L100001", "")).setup();
        LiveRoomActivity host = room.get();
        // The start is tapped, then back at once, so the host leaves while the countdown is still
        // running.
        host.findViewById(R.id.btn_start).performClick();
        host.findViewById(R.id.btn_back).performClick();
        assertTrue("back before the push leaves at once", host.isFinishing());
        // The activity goes through destroy before the clock is advanced, so any callback still
        // scheduled would run against a destroyed host.
        room.pause().stop().destroy();
        // the countdown would have ended after about 3.2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String toast = ShadowToast.getTextOfLatestToast();
        // Passing when no toast was shown at all is accepted; only a push-related toast fails.
        assertTrue("no push starts after the host left, but showed: " + toast, toast == null || !toast.contains("推流"));
    }
}
