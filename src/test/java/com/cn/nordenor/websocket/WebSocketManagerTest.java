/*
 * Checks the chat socket manager over real sockets while the Android main looper is driven by
 * hand. await and settle sleep in real time and idle the looper without moving its clock, and
 * idleFor moves the clock so delayed retries fire. Each manager is made under its own room key
 * through open, which attaches a Recorder before connecting. The Recorder counts connects and
 * failures and keeps the texts that were sent, received or failed. tearDown leaves every room
 * opened in the test.
 */
package com.cn.nordenor.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cn.nordenor.websocket.response.ErrorResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The chat socket against the back-end stand-in (chat.mall.example, mapped to it by the hosts file):
 * frames reach the user they name and are handed to the listeners; failed sends carry their text;
 * a socket that cannot connect tries again on the configured schedule until disconnect().
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {

    /**
     * Room keys made during the current test. The list's length also numbers the next key, so keys
     * run test0, test1 and so on without repeating within a test.
     */
    private final List<String> rooms = new ArrayList<>();

    /** Records what a manager reports. */
    static class Recorder extends SocketListenerAdapter {
        int connected;
        int failed;
        final List<String> messages = new ArrayList<>();
        final List<String> sent = new ArrayList<>();
        final List<ErrorResponse> errors = new ArrayList<>();

        @Override
        public void onConnected() {
            connected++;
        }

        @Override
        public void onConnectFailed(Throwable e) {
            failed++;
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
            errors.add(errorResponse);
        }

        @Override
        public void onSendDataSuccess(String data) {
            sent.add(data);
        }

        @Override
        public <T> void onMessage(String message, T data) {
            messages.add(message);
        }
    }

    /**
     * A local functional interface, so await can take lambdas over the recorders' fields.
     */
    interface Condition {
        boolean met();
    }

    /** Runs the main looper (without moving its clock) until the condition holds or 10 s pass. */
    private static void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a timeout fails with "timed out"
        // instead of passing silently.
        assertTrue("timed out", condition.met());
    }

    /**
     * Idles the main looper fifteen times at 20 ms, about 300 ms of real time with the looper
     * clock unchanged. It is used before asserting that nothing more happened, so work that is
     * already due has time to report.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ChatConfig chatConfig(String userId) {
        ChatConfig config = new ChatConfig();
        config.setUrl("wss://chat.mall.example/ChatHub.ashx?user=" + userId + "_4821&noncestr=4821");
        config.setConnectTimeout(15000);
        return config;
    }

    private WebSocketManager open(ChatConfig config, Recorder recorder) {
        String key = "test" + rooms.size();
        rooms.add(key);
        WebSocketManager manager = WebSocketManager.connect(key, config);
        // The listener is added before connect(), so an early onConnected is not missed.
        manager.addListener(recorder);
        manager.connect();
        return manager;
    }

    @After
    public void tearDown() {
        for (String key : rooms) {
            WebSocketManager.leaveRoom(key);
        }
    }

    @Test
    public void textFrameReachesTheUserItNamesIntact() throws Exception {
        // The 7 and 8 prefixes keep the sender and receiver ids apart even when both random
        // numbers match, for example 7123 and 8123.
        String from = "7" + new Random().nextInt(100000);
        String to = "8" + new Random().nextInt(100000);
        final Recorder sender = new Recorder();
        final Recorder receiver = new Recorder();
        final WebSocketManager a = open(chatConfig(from), sender);
        open(chatConfig(to), receiver);
        await(() -> sender.connected == 1 && receiver.connected == 1);
        assertTrue(a.isConnected());

        // longer than 125 bytes and not ASCII, so the extended length and UTF-8 both matter
        StringBuilder text = new StringBuilder();
        // Forty copies of a two-character word make 80 characters. At three UTF-8 bytes each that
        // is 240 bytes, well past 125.
        for (int i = 0; i < 40; i++) {
            text.append("消息");
        }
        final String frame = "{\"socketType\":1,\"chat\":{\"fromuserid\":\"" + from + "\",\"touserid\":\"" + to
                + "\",\"messagetype\":0,\"msgcontent\":\"" + text + "\"}}";
        a.send(frame);

        await(() -> receiver.messages.size() == 1);
        // The receiver must get the frame unchanged. The sender's success callback must report
        // that same text once, and the sender itself receives nothing back.
        assertEquals(frame, receiver.messages.get(0));
        assertEquals(1, sender.sent.size());
        assertEquals(frame, sender.sent.get(0));
        assertTrue(sender.messages.isEmpty());
    }

    @Test
    public void sendWithoutSocketReportsTheTextAndRetrySendsIt() throws Exception {
        final Recorder recorder = new Recorder();
        String key = "test" + rooms.size();
        rooms.add(key);
        // Made without calling connect(), so the send below has no open socket.
        WebSocketManager manager = WebSocketManager.connect(key, chatConfig("9" + new Random().nextInt(100000)));
        manager.addListener(recorder);

        manager.send("{\"x\":1}");
        // The failed send reaches the listener as an ErrorResponse whose request still holds the
        // text.
        await(() -> recorder.errors.size() == 1);
        final ErrorResponse error = recorder.errors.get(0);
        assertEquals("{\"x\":1}", error.getRequest().getRequestData());
        assertTrue(recorder.sent.isEmpty());

        manager.connect();
        await(() -> recorder.connected == 1);
        // Once connected, retrying the request from the old error sends the stored text, which
        // then shows up as a success with the same content.
        error.getRequest().retry();
        await(() -> recorder.sent.size() == 1);
        assertEquals("{\"x\":1}", recorder.sent.get(0));

        error.release();
        assertNull(error.getRequest().getRequestData());
    }

    @Test
    public void failedConnectIsRetriedAfterAGrowingWaitUntilDisconnect() throws Exception {
        ChatConfig config = new ChatConfig();
        // nothing listens on port 1: every try fails at once
        config.setUrl("wss://chat.mall.example:1/ChatHub.ashx?user=1_4821&noncestr=4821");
        // The interval values are seconds, as the waits traced below show. The first retry comes 2
        // s after a failure, and the next wait doubles to 4 s.
        config.setAutoReconnect(true);
        config.setReconnectInterval(2);
        config.setReconnectMaxRequestInterval(4);
        final Recorder recorder = new Recorder();
        WebSocketManager manager = open(config, recorder);
        // This first failure comes from connect() itself, before any retry is scheduled.
        await(() -> recorder.failed == 1);

        // first wait: 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // Lets any attempt started by the clock move report. A retry fired before 2 s would show
        // here as a second failure.
        settle();
        assertEquals(1, recorder.failed);
        // The last 100 ms completes the 2 s: 1900 + 100 = 2000 ms, so the retry fires and fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> recorder.failed == 2);

        // second wait doubled: 4 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        settle();
        assertEquals(2, recorder.failed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> recorder.failed == 3);

        manager.disconnect();
        // Thirty seconds of looper time would cover several more 4 s waits, so any retry still
        // scheduled after disconnect() would show as a fourth failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertEquals(3, recorder.failed);
        assertEquals(0, recorder.connected);
    }

    @Test
    public void withoutAutoReconnectAFailedConnectStaysDown() throws Exception {
        ChatConfig config = new ChatConfig();
        config.setUrl("wss://chat.mall.example:1/ChatHub.ashx?user=1_4821&noncestr=4821");
        // autoReconnect is left at ChatConfig's default, so the 1 s interval alone must not cause
        // any retry within the 30 s below.
        config.setReconnectInterval(1);
        final Recorder recorder = new Recorder();
        WebSocketManager manager = open(config, recorder);
        await(() -> recorder.failed == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertEquals(1, recorder.failed);
        assertTrue(!manager.isConnected());
    }
}
