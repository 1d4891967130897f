/*
 * Keeps a manager and a text it failed to send; retry calls that manager's send again. A second
 * failure hands out a new ErrorResponse with a new task, and this one stays unchanged.
 */
package com.cn.nordenor.websocket.task;

import com.cn.nordenor.websocket.WebSocketManager;

/**
 * One text sent through a WebSocketManager; retry() sends it again through the same socket.
 */
public class WebSocketSendTask {

    private final WebSocketManager manager;
    private Object requestData;

    public WebSocketSendTask(WebSocketManager manager, Object requestData) {
        this.manager = manager;
        this.requestData = requestData;
    }

    public Object getRequestData() {
        return requestData;
    }

    public void retry() {
        // After release requestData is null, so retry does nothing. requestData must be a String,
        // as WebSocketManager.send gives it, or the cast throws ClassCastException.
        if (requestData != null) {
            manager.send((String) requestData);
        }
    }

    /** Drops the text once the caller has read it. */
    public void release() {
        requestData = null;
    }

    @Override
    public String toString() {
        return "WebSocketSendTask{" + requestData + "}";
    }
}
