/*
 * Holder of connection settings; WebSocketManager keeps a reference and reads each value at every
 * connect or retry, so changing a field affects the next attempt rather than the open connection.
 */
package com.dorrovo.argracesdk.push.websocket;

/**
 * Connection settings of the push websocket.
 */
public class WebSocketSetting {

    /**
     * Passed to URI.create, so a null or malformed string throws when connecting.
     */
    private String connectUrl;

    /**
     * 连接超时，单位：毫秒
     */
    private int connectTimeout;

    /**
     * 心跳间隔，单位：秒；0 turns the lost-connection check off
     */
    private int connectionLostTimeout;

    /**
     * 重连间隔，单位：秒；0 turns reconnecting off
     */
    private int reconnectFrequency;

    /**
     * Consulted only by the receiver from WebSocketHandler.registerNetworkChangedReceiver; without
     * that registration it has no effect.
     */
    private boolean reconnectWithNetworkChanged;

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectionLostTimeout() {
        return connectionLostTimeout;
    }

    public void setConnectionLostTimeout(int connectionLostTimeout) {
        this.connectionLostTimeout = connectionLostTimeout;
    }

    public int getReconnectFrequency() {
        return reconnectFrequency;
    }

    public void setReconnectFrequency(int reconnectFrequency) {
        this.reconnectFrequency = reconnectFrequency;
    }

    public boolean isReconnectWithNetworkChanged() {
        return reconnectWithNetworkChanged;
    }

    public void setReconnectWithNetworkChanged(boolean reconnectWithNetworkChanged) {
        this.reconnectWithNetworkChanged = reconnectWithNetworkChanged;
    }
}
