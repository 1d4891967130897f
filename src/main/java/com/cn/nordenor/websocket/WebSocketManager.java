/*
 * Turns OkHttp's background WebSocket callbacks into main-thread listener calls for the chat
 * socket and for each room socket. connect builds the client once and opens a socket.
 * SocketCallback updates webSocket and connected on the main thread, and when a socket ends it
 * calls scheduleReconnect, whose delayed reconnectTask calls connect again. The fields have no
 * locking, and the callbacks change them on the main thread.
 */
package com.cn.nordenor.websocket;

import android.os.Handler;
import android.os.Looper;

import com.cn.nordenor.websocket.response.ErrorResponse;
import com.cn.nordenor.websocket.task.WebSocketSendTask;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One chat socket on OkHttp's WebSocket. getInstance() is the signed-in user's chat socket (made by
 * create); each live room has its own, kept under the key passed to connect(roomId, config).
 * Listeners are called on the main thread. With autoReconnect, a socket that fails or is closed by
 * the server (not by disconnect()) opens again after reconnectInterval seconds; the wait doubles
 * after each failed try, up to reconnectMaxRequestInterval seconds when that is larger.
 */
public class WebSocketManager {

    /**
     * Only create replaces this, and it disconnects the old manager first. Nothing sets it back to
     * null, so getInstance stays non-null after the first create.
     */
    private static WebSocketManager instance;
    /**
     * An entry lives from connect(roomId, config) until leaveRoom or the next connect with the
     * same id.
     */
    private static final Map<String, WebSocketManager> rooms = new HashMap<>();

    /**
     * Listener calls, socket callbacks and reconnect delays all go through this one handler, so
     * they run in order on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Iteration reads a snapshot, so a listener can remove itself inside a callback without a
     * ConcurrentModificationException. A listener removed that way still receives the event being
     * delivered.
     */
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private ChatConfig config;
    private OkHttpClient client;
    private WebSocket webSocket;
    /**
     * This is true only between onOpen and the socket's end. webSocket is already non-null while
     * the handshake runs.
     */
    private boolean connected;
    /**
     * While this is set, scheduleReconnect does nothing; only connect clears it.
     */
    private boolean closedByUser;
    /**
     * This counts the ends since the last open and sets how often scheduleReconnect doubles the
     * wait.
     */
    private int failedTries;

    /**
     * A single instance, so removeCallbacks can cancel a pending reconnect.
     */
    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    WebSocketManager(ChatConfig config) {
        this.config = config;
    }

    public static WebSocketManager getInstance() {
        return instance;
    }

    /** Makes the chat socket that getInstance() returns; connect() opens it. */
    public static WebSocketManager create(ChatConfig config) {
        // The new manager starts with no listeners, so callers must register again after create.
        if (instance != null) {
            instance.disconnect();
        }
        instance = new WebSocketManager(config);
        return instance;
    }

    /** Makes the socket of a live room, kept under roomId until leaveRoom; connect() opens it. */
    public static WebSocketManager connect(String roomId, ChatConfig config) {
        // The replaced manager is closed and its listeners are cleared, so a reference still held
        // to it delivers nothing more.
        WebSocketManager old = rooms.remove(roomId);
        if (old != null) {
            old.disconnect();
            old.listeners.clear();
        }
        WebSocketManager manager = new WebSocketManager(config);
        rooms.put(roomId, manager);
        return manager;
    }

    /** Closes the room's socket and drops it with its listeners. */
    public static void leaveRoom(String roomId) {
        WebSocketManager manager = rooms.remove(roomId);
        if (manager != null) {
            manager.disconnect();
            manager.listeners.clear();
        }
    }

    public void addListener(SocketListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener gets every event
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        // This returns false while the handshake is still running.
        return webSocket != null && connected;
    }

    /** Opens the socket unless it is open or opening. */
    public void connect() {
        // Cancels a pending automatic retry, so a manual connect does not open a second socket
        // later.
        handler.removeCallbacks(reconnectTask);
        closedByUser = false;
        // An open or opening socket is left as it is.
        if (webSocket != null) {
            return;
        }
        // The client is kept across reconnects; updateConfig clears it so that new timeouts apply.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getHeartbeatTimeout(), TimeUnit.SECONDS)
                    .pingInterval(config.getPingInterval(), TimeUnit.SECONDS)
                    .build();
        }
        connected = false;
        // This returns at once. OkHttp runs the handshake on its own threads and reports through
        // SocketCallback.
        webSocket = client.newWebSocket(new Request.Builder().url(config.getUrl()).build(), new SocketCallback());
    }

    /** Closes the socket; it stays closed until connect() or reconnect(). */
    public void disconnect() {
        closedByUser = true;
        handler.removeCallbacks(reconnectTask);
        WebSocket socket = webSocket;
        if (socket == null) {
            return;
        }
        boolean wasConnected = connected;
        // webSocket is cleared before close, so onMain drops this socket's own closing callbacks.
        // Its end then never reaches ended or scheduleReconnect, and the onDisconnect below stands
        // in for it.
        webSocket = null;
        connected = false;
        socket.close(1000, "disconnect");
        // A socket that was still opening ends silently: it was never reported as connected.
        if (wasConnected) {
            post(new Event() {
                @Override
                public void to(SocketListener listener) {
                    listener.onDisconnect();
                }
            });
        }
    }

    /** Closes the socket if open and opens it again at once. */
    public void reconnect() {
        disconnect();
        // Reset so that the first automatic retry after this waits only reconnectInterval.
        failedTries = 0;
        connect();
    }

    /** Takes a new config (a new user or url) and reconnects with it. */
    public void updateConfig(ChatConfig config) {
        this.config = config;
        // Cleared so that connect builds a client with the new config's timeouts.
        client = null;
        reconnect();
    }

    /**
     * Sends a text frame. While the socket is opening the text waits and goes out once it is open.
     * With no socket, onSendDataError reports it with the text, so it can be retried.
     */
    public void send(final String text) {
        // webSocket is read once, because disconnect or a socket ending can clear it between the
        // check and the send.
        final WebSocket socket = webSocket;
        // OkHttp queues the text and returns false only when the socket is closing or closed or
        // its outgoing queue is full.
        if (socket != null && socket.send(text)) {
            // Success here means OkHttp queued the text, not that the server received it.
            post(new Event() {
                @Override
                public void to(SocketListener listener) {
                    listener.onSendDataSuccess(text);
                }
            });
        } else {
            // The task keeps this manager, so a retry goes through the same socket.
            final ErrorResponse error = new ErrorResponse(new WebSocketSendTask(this, text),
                    socket == null ? "not connected" : "socket closing");
            post(new Event() {
                @Override
                public void to(SocketListener listener) {
                    listener.onSendDataError(error);
                }
            });
        }
    }

    private void scheduleReconnect() {
        if (closedByUser || !config.isAutoReconnect()) {
            return;
        }
        // Example with reconnectInterval 2 and max 30: failedTries 0, 1, 2, 3 and 4 give 2, 4, 8,
        // 16 and then min(32, 30) = 30 seconds, and every later try stays at 30. With interval 5
        // and max 0 the loop never runs, so every try waits 5 seconds.
        long delay = config.getReconnectInterval();
        int max = config.getReconnectMaxRequestInterval();
        for (int i = 0; i < failedTries && delay < max; i++) {
            delay = Math.min(delay * 2, max);
        }
        // Counted before the try; onOpen and reconnect set it back to zero.
        failedTries++;
        // Seconds become milliseconds; delay is a long, so the product cannot overflow an int.
        handler.postDelayed(reconnectTask, delay * 1000);
    }

    private interface Event {
        void to(SocketListener listener);
    }

    /**
     * The listener list is read when the runnable runs, so a listener added after the post still
     * receives the event. Unlike onMain, this has no socket check.
     */
    private void post(final Event event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SocketListener listener : listeners) {
                    event.to(listener);
                }
            }
        });
    }

    /** OkHttp's callbacks, moved to the main thread; those of a socket already replaced are dropped. */
    private class SocketCallback extends WebSocketListener {

        /**
         * The socket is compared when the posted runnable runs, not when OkHttp calls. A callback
         * from a socket that disconnect or a newer connect has replaced in the meantime is
         * dropped.
         */
        private void onMain(final WebSocket socket, final Runnable action) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (socket == webSocket) {
                        action.run();
                    }
                }
            });
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            onMain(socket, new Runnable() {
                @Override
                public void run() {
                    // failedTries is reset so that the next failure waits only the base interval
                    // again.
                    connected = true;
                    failedTries = 0;
                    for (SocketListener listener : listeners) {
                        listener.onConnected();
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final String text) {
            onMain(socket, new Runnable() {
                @Override
                public void run() {
                    for (SocketListener listener : listeners) {
                        listener.onMessage(text, text);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final ByteString bytes) {
            onMain(socket, new Runnable() {
                @Override
                public void run() {
                    for (SocketListener listener : listeners) {
                        // A new buffer for each listener, so one listener reading it does not move
                        // another listener's position.
                        ByteBuffer buffer = bytes.asByteBuffer();
                        listener.onBinaryMessage(buffer, bytes);
                    }
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // The server asked to close, and this answers with a normal close; OkHttp then calls
            // onClosed, which reports the end.
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            ended(socket, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            ended(socket, t);
        }

        private void ended(WebSocket socket, final Throwable t) {
            onMain(socket, new Runnable() {
                @Override
                public void run() {
                    // A socket that had opened, or any clean close, reports onDisconnect. A
                    // failure before open reports onConnectFailed. For example, a refused
                    // handshake gives onConnectFailed, while a network drop after open gives
                    // onDisconnect.
                    boolean wasConnected = connected;
                    // Clearing webSocket lets the next connect open a new socket instead of
                    // returning early.
                    webSocket = null;
                    connected = false;
                    for (SocketListener listener : listeners) {
                        if (wasConnected || t == null) {
                            listener.onDisconnect();
                        } else {
                            listener.onConnectFailed(t);
                        }
                    }
                    // This runs after the listeners. A listener that calls disconnect in
                    // onDisconnect sets closedByUser, and this call then schedules nothing.
                    scheduleReconnect();
                }
            });
        }
    }
}
