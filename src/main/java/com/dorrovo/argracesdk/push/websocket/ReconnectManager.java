/*
 * Contract for a reconnection task that is started and stopped explicitly, told of connection
 * errors and successes, and destroyed when done.
 */
package com.dorrovo.argracesdk.push.websocket;

public interface ReconnectManager {

    boolean reconnecting(); // 是否正在执行重连相关的任务

    void startReconnect(); // 开始重连任务

    void stopReconnect(); // 结束重连任务

    void onConnectError(Throwable error); // 记录重连失败的具体信息

    void onConnected(); // 重新连接成功，通知重连任务结束

    void destroy(); // 释放资源

    interface OnConnectListener {
        void onConnected();

        void onDisconnect();
    }
}
