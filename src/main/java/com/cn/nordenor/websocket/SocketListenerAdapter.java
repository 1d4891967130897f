/*
 * Implements every SocketListener call with an empty body, so a subclass overrides only the events
 * it needs. Registered unchanged, it has no effect.
 */
package com.cn.nordenor.websocket;

import com.cn.nordenor.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;

/**
 * A SocketListener that does nothing, for listeners that want only some of the calls.
 */
public class SocketListenerAdapter implements SocketListener {

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectFailed(Throwable e) {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
    }

    @Override
    public void onSendDataSuccess(String data) {
    }

    /**
     * WebSocketManager passes the same String as both message and data.
     */
    @Override
    public <T> void onMessage(String message, T data) {
    }

    /**
     * WebSocketManager passes the okio ByteString that the buffer was made from as data, so an
     * override can cast to it.
     */
    @Override
    public <T> void onBinaryMessage(ByteBuffer bytes, T data) {
    }
}
