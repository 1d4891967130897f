/*
 * These are the callbacks that a WebSocketManager posts to each registered listener. They cover
 * the connection's life, the outcome of each send and the incoming frames.
 */
package com.cn.nordenor.websocket;

import com.cn.nordenor.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

/**
 * What a WebSocketManager reports. Every call comes on the main thread.
 */
public interface SocketListener {

    void onConnected();

    /**
     * Only a socket that ends with an error before it ever opened calls this; a socket that had
     * opened reports onDisconnect instead.
     */
    void onConnectFailed(Throwable e);

    void onDisconnect();

    /** A send that did not go out; the response holds the text so it can be retried. */
    void onSendDataError(ErrorResponse errorResponse);

    /** A text handed to the socket. */
    void onSendDataSuccess(String data);

    /** A text frame; data is the same text. */
    <T> void onMessage(String message, T data);

    /** A binary frame. */
    <T> void onBinaryMessage(ByteBuffer bytes, T data);
}
