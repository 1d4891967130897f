/*
 * Holds the settings of one chat socket and hands them to the shared WebSocketManager through
 * connect. The manager keeps a reference to this object, not a copy. The timeouts are read once,
 * when the manager builds its OkHttpClient. The reconnect settings are read again at every
 * scheduled reconnect, so a later change to them takes effect on the next try.
 */
package com.cn.nordenor.websocket;

/**
 * Settings of one chat socket. Times: connectTimeout in milliseconds, the others in seconds.
 */
public class ChatConfig {

    private String url;
    private int connectTimeout;
    /**
     * Seconds between OkHttp pings; 0 turns pings off.
     */
    private int pingInterval;
    /**
     * Used as the client's read timeout, so a socket that receives nothing for this many seconds
     * fails and may reconnect.
     */
    private int heartbeatTimeout;
    private int reconnectInterval;
    /**
     * When this is not larger than reconnectInterval, the wait never doubles.
     */
    private int reconnectMaxRequestInterval;
    private boolean autoReconnect;

    /**
     * Opens the chat socket on url: a new one when none exists, otherwise the existing one
     * reconnects with this config.
     */
    public void connect(String url) {
        setUrl(url);
        // With no chat socket yet, create makes one from this config and connect opens it.
        // Otherwise updateConfig swaps in this config, drops the old client and reconnects, so a
        // second connect reopens the socket with the new settings.
        if (WebSocketManager.getInstance() == null) {
            WebSocketManager.create(this).connect();
        } else {
            WebSocketManager.getInstance().updateConfig(this);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getPingInterval() {
        return pingInterval;
    }

    public void setPingInterval(int pingInterval) {
        this.pingInterval = pingInterval;
    }

    public int getHeartbeatTimeout() {
        return heartbeatTimeout;
    }

    public void setHeartbeatTimeout(int heartbeatTimeout) {
        this.heartbeatTimeout = heartbeatTimeout;
    }

    public int getReconnectInterval() {
        return reconnectInterval;
    }

    public void setReconnectInterval(int reconnectInterval) {
        this.reconnectInterval = reconnectInterval;
    }

    public int getReconnectMaxRequestInterval() {
        return reconnectMaxRequestInterval;
    }

    public void setReconnectMaxRequestInterval(int reconnectMaxRequestInterval) {
        this.reconnectMaxRequestInterval = reconnectMaxRequestInterval;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }
}
