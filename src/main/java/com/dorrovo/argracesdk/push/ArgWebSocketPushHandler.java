/*
 * Manages one process-wide push WebSocket through WebSocketHandler's default instance.
 * initWebSocket builds the URL from the session's system settings and access token. It then either
 * starts the default handler and registers its network-change receiver, or reconnects the existing
 * one with the new settings. The other methods forward to the default handler and do nothing, or
 * return false, while it does not exist yet. Events reach the app's WebSocketListener through the
 * private socketListener adapter. setNotificationCallback attaches that adapter only if the
 * handler already exists, so it belongs after initWebSocket.
 */
package com.dorrovo.argracesdk.push;

import android.app.Application;
import android.text.TextUtils;

import com.dorrovo.argracesdk.ArgSessionManager;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.push.listener.WebSocketListener;
import com.dorrovo.argracesdk.push.websocket.SimpleListener;
import com.dorrovo.argracesdk.push.websocket.SocketListener;
import com.dorrovo.argracesdk.push.websocket.WebSocketHandler;
import com.dorrovo.argracesdk.push.websocket.WebSocketSetting;
import com.dorrovo.argracesdk.push.websocket.response.ErrorResponse;
import com.dorrovo.argracesdk.utils.ArgSystemUtils;

import java.nio.ByteBuffer;

public class ArgWebSocketPushHandler {


    /**
     * 通知回调
     */
    public WebSocketListener notificationCallback;

    /**
     * 唯一对象
     */
    private static ArgWebSocketPushHandler argWebSocketPushHandler;

    public static ArgWebSocketPushHandler sharedInstance() {

        if (argWebSocketPushHandler == null) {
            argWebSocketPushHandler = new ArgWebSocketPushHandler();
        }
        return argWebSocketPushHandler;
    }

    /**
     * 初始化 websocket,如果已经初始化过，则用新的设置重新连接
     *
     * @param application Application
     */
    public void initWebSocket(Application application) {
        WebSocketSetting setting = new WebSocketSetting();
        // The access token becomes the last path segment of the connect URL.
        String accessToken = ArgSessionManager.sharedInstance().getAuthorization().getAccessToken();
        String serverUrl = ArgSystemUtils.websocketServiceBaseUrl(ArgSessionManager.sharedInstance().systemSettings);

        //协议改为ws/wss
        if (!TextUtils.isEmpty(serverUrl) && (serverUrl.contains("http:") || serverUrl.contains("https:"))) {
            if (serverUrl.contains("http:")) {
                serverUrl = serverUrl.replace("http:", "ws:");
            } else if (serverUrl.contains("https:")) {
                serverUrl = serverUrl.replace("https:", "wss:");
            }
        }

        // No separator is inserted, so the base URL must end with "/" for the path to be joined
        // correctly.
        setting.setConnectUrl(serverUrl + "akeeta/device/message/push/" + accessToken);
        // 15 * 1000 = 15000 milliseconds, while the two settings below are given in seconds.
        setting.setConnectTimeout(15 * 1000);//连接超时15秒
        setting.setConnectionLostTimeout(60);//心跳间隔时间，单位：秒
        setting.setReconnectFrequency(60);//websocket连接丢失时重连的频率，单位：秒
        setting.setReconnectWithNetworkChanged(true);


        // The first call creates and starts the default handler. Later calls keep that handler and
        // reconnect it with the freshly built setting, for example after the access token changes.
        if (WebSocketHandler.getDefault() == null) {
            WebSocketHandler.init(setting).start();
            WebSocketHandler.registerNetworkChangedReceiver(application);
        } else {
            WebSocketHandler.getDefault().reconnect(setting);
        }

    }

    /**
     * 发送消息
     *
     * @param msg 消息
     */
    public void sendMsg(String msg) {
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().send(msg);
        }
    }

    /**
     * 长连接重新建立连接
     */
    public void reconnect() {
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().reconnect();
        }
    }

    /**
     * 主动断开连接
     */
    public void disConnect() {
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().disConnect();
        }
    }

    /**
     * 是否正确已连接
     */
    public boolean isConnect() {
        if (WebSocketHandler.getDefault() == null) {
            return false;
        }
        return WebSocketHandler.getDefault().isConnect();
    }

    /**
     * 移除长连接消息监听回调
     */
    public void removeListener() {
        // Clears the app callback and detaches the adapter, so no further events are forwarded
        // until setNotificationCallback is called again.
        notificationCallback = null;
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().removeListener(socketListener);
        }

    }

    /**
     * 注册消息通知
     *
     * @param argNotificationCallback
     */
    public void setNotificationCallback(WebSocketListener argNotificationCallback) {
        this.notificationCallback = argNotificationCallback;
        // If initWebSocket has not run yet, the callback is stored but the adapter is not
        // attached, and this class never attaches it later.
        if (WebSocketHandler.getDefault() != null) {
            WebSocketHandler.getDefault().addListener(socketListener);
        }

    }

    /**
     * 连接监听
     */
    private SocketListener socketListener = new SimpleListener() {
        @Override
        public void onConnected() {
            notificationCallback.onConnected();
        }

        @Override
        public void onConnectFailed(Throwable e) {
            notificationCallback.onConnectFailed(e);
        }

        @Override
        public void onDisconnect() {
            notificationCallback.onDisconnect();
        }

        @Override
        public void onSendDataError(ErrorResponse errorResponse) {
            // Copies the code and description into a new ArgHTTPError before release, so the app
            // never holds the released ErrorResponse.
            notificationCallback.onSendDataError(new ArgHTTPError(errorResponse.getErrorCode(), errorResponse.getDescription()));
            errorResponse.release();
        }

        @Override
        public <T> void onMessage(String message, T data) {
            notificationCallback.onMessage(message, data);

        }

        @Override
        public <T> void onMessage(ByteBuffer bytes, T data) {
            notificationCallback.onMessage(bytes, data);
        }
    };

}
