/*
 * Carries a failed send to SocketListener.onSendDataError. It holds the WebSocketSendTask that can
 * resend the text and the short cause string that WebSocketManager.send sets.
 */
package com.cn.nordenor.websocket.response;

import com.cn.nordenor.websocket.task.WebSocketSendTask;

/**
 * A send that failed: the request that did not go out and why.
 */
public class ErrorResponse {

    private WebSocketSendTask request;
    private final String cause;

    public ErrorResponse(WebSocketSendTask request, String cause) {
        this.request = request;
        this.cause = cause;
    }

    public WebSocketSendTask getRequest() {
        return request;
    }

    public String getCause() {
        return cause;
    }

    /** Frees the failed request; getRequest() holds no text afterwards. */
    public void release() {
        // request may be null, and then release does nothing. After release, a retry on the task
        // sends nothing.
        if (request != null) {
            request.release();
        }
    }

    @Override
    public String toString() {
        return "ErrorResponse{" + cause + ", " + request + "}";
    }
}
