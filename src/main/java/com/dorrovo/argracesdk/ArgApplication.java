/*
 * Application subclass that owns two push channels: on creation it takes the shared Alibaba cloud
 * push handler and the shared WebSocket push handler, then exposes thin wrappers over them.
 * WebSocket use starts with initWebSocketPush, which connects using this application as context
 * and installs a listener that forwards text messages to the shared device manager.
 * reconnectWebSocket, disconnectWebSocket and isConnect then act on that same handler. The cloud
 * push wrappers pass options, registration, account binding and the notification callback straight
 * through. Every wrapper first checks its handler field and returns, or reports false, when the
 * field is null.
 */
package com.dorrovo.argracesdk;

import android.app.Application;

import com.alibaba.sdk.android.push.CommonCallback;
import com.blankj.utilcode.util.LogUtils;
import com.dorrovo.argracesdk.network.ArgHTTPError;
import com.dorrovo.argracesdk.network.callback.ArgHttpCallback;
import com.dorrovo.argracesdk.push.ArgAliPushHandler;
import com.dorrovo.argracesdk.push.ArgNotificationCallback;
import com.dorrovo.argracesdk.push.ArgWebSocketPushHandler;
import com.dorrovo.argracesdk.push.entity.ArgCloudPushOption;
import com.dorrovo.argracesdk.push.listener.WebSocketListener;

import java.nio.ByteBuffer;

public class ArgApplication extends Application {

    private static final String TAG = "websocket";

    private ArgAliPushHandler argAliPushHandler;

    /**
     * Public and assigned in onCreate, so other code may replace or clear it; each WebSocket
     * wrapper rechecks it for null.
     */
    public ArgWebSocketPushHandler argWebSocketPushHandler;

    @Override
    public void onCreate() {
        super.onCreate();

        argAliPushHandler = ArgAliPushHandler.sharedInstance();

        argWebSocketPushHandler = ArgWebSocketPushHandler.sharedInstance();
    }

    public void initWebSocketPush() {

        // Fetches the handler again if it was never set or was cleared, so this call does not
        // depend on onCreate having run.
        if (argWebSocketPushHandler == null) {
            argWebSocketPushHandler = ArgWebSocketPushHandler.sharedInstance();
        }
        argWebSocketPushHandler.initWebSocket(ArgApplication.this);
        setWebsocketMsgCallback();
    }

    public void setWebsocketMsgCallback() {

        if (argWebSocketPushHandler == null) {
            return ;
        }

        argWebSocketPushHandler.setNotificationCallback(new WebSocketListener() {
            @Override
            public void onConnected() {
                LogUtils.i(TAG, "==========onConnected");
            }

            @Override
            public void onConnectFailed(Throwable cause) {
                LogUtils.i(TAG, "==========onConnectFailed");
            }

            @Override
            public void onDisconnect() {
                LogUtils.i(TAG, "==========onDisconnect");
            }

            @Override
            public void onSendDataError(ArgHTTPError e) {
                LogUtils.i(TAG, "==========onSendDataError" + e.getErrorMsg());
            }

            // The raw string is handed unparsed to notifyDeviceChange on the shared session's
            // device manager; the generic data argument is not used.
            @Override
            public <T> void onMessage(String message, T data) {
                ArgSessionManager.sharedInstance().getArgDeviceManager().notifyDeviceChange(message);
            }

            // Binary messages are accepted and dropped.
            @Override
            public <T> void onMessage(ByteBuffer bytes, T data) {

            }
        });
    }

    public void reconnectWebSocket() {
        if (argWebSocketPushHandler == null) {
            return ;
        }
        argWebSocketPushHandler.reconnect();
    }

    public void disconnectWebSocket() {
        if (argWebSocketPushHandler == null) {
            return ;
        }
        // Disconnects first, then detaches the listener; initWebSocketPush installs a new one when
        // the socket is started again.
        argWebSocketPushHandler.disConnect();
        argWebSocketPushHandler.removeListener();
    }

    /**
     * Returns false when no handler is set rather than asking it.
     */
    public boolean isConnect() {
        if (argWebSocketPushHandler == null) {
            return false;
        }
        return argWebSocketPushHandler.isConnect();
    }

    public void cloudPushOptions(final ArgCloudPushOption option) {

        if (argAliPushHandler == null) {
            return ;
        }
        argAliPushHandler.cloudPushOptions(option);
    }

    public void registerPushService(final ArgHttpCallback<String> callback) {

        if (argAliPushHandler == null) {
            return ;
        }
        // Passes this application as the context the push service registers with.
        argAliPushHandler.registerPushService(this, callback);
    }

    public void bindAccount(String account, ArgHttpCallback<String> callback) {
        if (argAliPushHandler == null) {
            return ;
        }
        argAliPushHandler.bindAccount(account, callback);
    }

    public void unbindAccount(CommonCallback callback) {
        if (argAliPushHandler == null) {
            return ;
        }
        argAliPushHandler.unbindAccount(callback);
    }

    public void setNotificationCallback(ArgNotificationCallback callback) {
        if (argAliPushHandler == null) {
            return ;
        }
        argAliPushHandler.setNotificationCallback(callback);
    }
}
