/*
 * Keeps one process-wide WebSocketManager, made by init and reached through getDefault, plus an
 * optional connectivity receiver that reconnects it when a network returns. Each manager opens a
 * fresh Java-WebSocket client per attempt, forwards that client's open, close, message and
 * ping/pong events to its listeners, and schedules one delayed retry after a failed or lost
 * connection. Events from a client that has since been replaced are dropped by comparing it with
 * the manager's current client, and the disconnectedByUser flag stops retries after disConnect.
 */
package com.dorrovo.argracesdk.push.websocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrovo.argracesdk.push.websocket.request.Request;
import com.dorrovo.argracesdk.push.websocket.response.ErrorResponse;
import com.dorrovo.argracesdk.push.websocket.response.Response;
import com.dorrovo.argracesdk.utils.LogUtil;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Holds the one push websocket connection (the default WebSocketManager) of the process.
 */
public class WebSocketHandler {

    /**
     * Set once by init; getDefault and the network receiver read it without locking.
     */
    private static WebSocketManager defaultManager;

    private static BroadcastReceiver networkChangedReceiver;

    /**
     * The manager made by init, or null before it.
     */
    public static WebSocketManager getDefault() {
        return defaultManager;
    }

    /**
     * Makes the default manager with these settings; a later call keeps the existing one.
     */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager == null) {
            defaultManager = new WebSocketManager(setting);
        }
        return defaultManager;
    }

    /**
     * Reconnects the default manager when a network comes up while it is not connected (if its
     * settings ask for that). Registered once.
     */
    public static synchronized void registerNetworkChangedReceiver(Context context) {
        // Later calls return early, so the receiver is registered at most once per process however
        // many contexts call this.
        if (networkChangedReceiver != null) {
            return;
        }
        networkChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A CONNECTIVITY_ACTION receiver gets the last sticky broadcast as soon as it
                // registers; skipping it keeps registration itself from triggering a reconnect.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                WebSocketManager manager = defaultManager;
                // Read at broadcast time, so a manager made by init after registration is still
                // covered; nothing happens while connected or when the setting is off.
                if (manager == null || !manager.setting.isReconnectWithNetworkChanged() || manager.isConnect()) {
                    return;
                }
                ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    manager.reconnect();
                }
            }
        };
        // Registered on the application context, so it is tied to the process rather than the
        // caller's activity.
        context.getApplicationContext().registerReceiver(networkChangedReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * One websocket connection: connects, hands every frame and state change to its listeners,
     * and reconnects every reconnectFrequency seconds after a connection is lost or fails, until
     * disConnect is called.
     */
    public static class WebSocketManager implements SocketWrapperListener {

        /**
         * Not final: reconnect(setting) replaces it, and every connect and retry reads it afresh.
         */
        private WebSocketSetting setting;

        /**
         * Copy-on-write because events arrive on client threads while listeners may be added or
         * removed; each loop walks a snapshot.
         */
        private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();

        private final ReconnectManager reconnectManager = new DefaultReconnectManager();

        /**
         * The current attempt's client, or null after closeClient; wrappers compare themselves
         * with it to decide whether their events still count.
         */
        private WebSocketClient client;

        /**
         * Set by disConnect, cleared by start and reconnect: no reconnecting after a wanted close.
         */
        private volatile boolean disconnectedByUser;

        WebSocketManager(WebSocketSetting setting) {
            this.setting = setting;
        }

        /**
         * Clears an earlier disConnect first; connecting is asynchronous, so the outcome arrives
         * later through onConnected or onConnectFailed.
         */
        public WebSocketManager start() {
            disconnectedByUser = false;
            connect();
            return this;
        }

        public void reconnect() {
            disconnectedByUser = false;
            // Order matters: the pending retry is cancelled and the old client detached before the
            // new one starts, so neither can open a second connection beside it.
            reconnectManager.stopReconnect();
            closeClient();
            connect();
        }

        public void reconnect(WebSocketSetting setting) {
            this.setting = setting;
            reconnect();
        }

        public void send(String message) {
            Request request = new Request(message);
            WebSocketClient current = client;
            if (current == null || !current.isOpen()) {
                // Sending without an open connection never throws; listeners get ERROR_NO_CONNECT,
                // or ERROR_SEND_FAILED if the send itself fails.
                onSendDataError(request, ErrorResponse.ERROR_NO_CONNECT, null);
                return;
            }
            try {
                request.send(current);
            } catch (Exception e) {
                onSendDataError(request, ErrorResponse.ERROR_SEND_FAILED, e);
            }
        }

        public void disConnect() {
            // Set first so a retry task that runs afterwards skips connecting.
            disconnectedByUser = true;
            reconnectManager.stopReconnect();
            closeClient();
        }

        public boolean isConnect() {
            WebSocketClient current = client;
            return current != null && current.isOpen();
        }

        public void addListener(SocketListener listener) {
            // Null and an already added listener are ignored, so each listener is called once per
            // event.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(SocketListener listener) {
            listeners.remove(listener);
        }

        private synchronized void connect() {
            // A new client per attempt, since a Java-WebSocket client cannot be connected twice.
            client = new WebSocketWrapper(URI.create(setting.getConnectUrl()), setting.getConnectTimeout());
            client.setConnectionLostTimeout(setting.getConnectionLostTimeout());
            // Returns at once; the handshake runs on the client's own thread.
            client.connect();
        }

        private synchronized void closeClient() {
            // client is cleared before the old one closes, so the old wrapper's onClose sees it is
            // no longer current and neither notifies listeners nor schedules a retry.
            WebSocketClient old = client;
            client = null;
            if (old != null) {
                old.close();
            }
        }

        @Override
        public void onConnected() {
            // A successful open cancels any pending retry.
            reconnectManager.onConnected();
            for (SocketListener listener : listeners) {
                listener.onConnected();
            }
        }

        @Override
        public void onConnectFailed(Throwable e) {
            reconnectManager.onConnectError(e);
            for (SocketListener listener : listeners) {
                listener.onConnectFailed(e);
            }
            // After disConnect no retry is scheduled; otherwise startReconnect does nothing if a
            // retry is already pending or reconnectFrequency is 0 or less.
            if (!disconnectedByUser) {
                reconnectManager.startReconnect();
            }
        }

        @Override
        public void onDisconnect() {
            for (SocketListener listener : listeners) {
                listener.onDisconnect();
            }
            if (!disconnectedByUser) {
                reconnectManager.startReconnect();
            }
        }

        @Override
        public void onMessage(Response response) {
            for (SocketListener listener : listeners) {
                // Each frame is either text or binary, so exactly one of the two overloads is
                // called.
                if (response.getText() != null) {
                    listener.onMessage(response.getText(), null);
                } else {
                    listener.onMessage(response.getBytes(), null);
                }
            }
        }

        @Override
        public void onSendDataError(Request request, int errorType, Throwable e) {
            for (SocketListener listener : listeners) {
                listener.onSendDataError(new ErrorResponse(errorType, request, e));
            }
        }

        /**
         * The Java-WebSocket client of one connection attempt; events of a client that has been
         * replaced are dropped.
         */
        private class WebSocketWrapper extends WebSocketClient {

            /**
             * Set on open even for a replaced client; onClose uses it to tell a dropped connection
             * from a failed attempt.
             */
            private boolean opened;

            WebSocketWrapper(URI uri, int connectTimeout) {
                super(uri, new Draft_6455(), null, connectTimeout);
            }

            private boolean current() {
                return client == this;
            }

            @Override
            public void onOpen(ServerHandshake handshake) {
                opened = true;
                if (current()) WebSocketManager.this.onConnected();
            }

            @Override
            public void onMessage(String message) {
                if (current()) WebSocketManager.this.onMessage(new Response(message));
            }

            @Override
            public void onMessage(java.nio.ByteBuffer bytes) {
                if (current()) WebSocketManager.this.onMessage(new Response(bytes));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // Example: a handshake the server refuses closes before onOpen, so listeners get
                // onConnectFailed with the close code and reason; a close after open gives
                // onDisconnect.
                if (!current()) return;
                if (opened) {
                    WebSocketManager.this.onDisconnect();
                } else {
                    WebSocketManager.this.onConnectFailed(new IllegalStateException("websocket closed: " + code + " " + reason));
                }
            }

            @Override
            public void onError(Exception ex) {
                // Only logged; the manager learns connection state solely through onOpen and
                // onClose.
                LogUtil.e("websocket error", ex);
            }

            @Override
            public void onWebsocketPing(WebSocket conn, Framedata f) {
                // The base implementation answers the ping with a pong; listeners are told
                // afterwards, without the current-client check.
                super.onWebsocketPing(conn, f);
                for (SocketListener listener : listeners) {
                    listener.onPing(f);
                }
            }

            @Override
            public void onWebsocketPong(WebSocket conn, Framedata f) {
                for (SocketListener listener : listeners) {
                    listener.onPong(f);
                }
            }
        }

        /**
         * Tries to connect again every reconnectFrequency seconds until a connection opens.
         */
        private class DefaultReconnectManager implements ReconnectManager {

            /**
             * A daemon thread, so a pending retry does not keep the JVM alive.
             */
            private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "websocket-reconnect");
                thread.setDaemon(true);
                return thread;
            });

            private ScheduledFuture<?> task;

            @Override
            public synchronized boolean reconnecting() {
                return task != null && !task.isDone();
            }

            @Override
            public synchronized void startReconnect() {
                int frequency = setting.getReconnectFrequency();
                // With a task already pending no second one is scheduled, so a burst of failures
                // yields one retry.
                if (frequency <= 0 || reconnecting()) {
                    return;
                }
                // One-shot: the next retry is scheduled only when the new client fails or drops
                // again, so with reconnectFrequency 5 attempts come about every 5 seconds plus the
                // time each attempt takes to fail.
                task = executor.schedule(() -> {
                    synchronized (DefaultReconnectManager.this) {
                        // Cleared first because a running task is not yet done, so reconnecting()
                        // would otherwise block the retry that this attempt's own failure
                        // schedules.
                        task = null;
                    }
                    // Checked at run time, so a disConnect or a successful connect in the meantime
                    // makes the task do nothing.
                    if (!disconnectedByUser && !isConnect()) {
                        closeClient();
                        connect();
                    }
                }, frequency, TimeUnit.SECONDS);
            }

            @Override
            public synchronized void stopReconnect() {
                if (task != null) {
                    // cancel(false) does not interrupt a task already running; its run-time checks
                    // stop it instead.
                    task.cancel(false);
                    task = null;
                }
            }

            @Override
            public void onConnectError(Throwable error) {
                LogUtil.w("websocket connect failed: " + (error == null ? "" : error.getMessage()));
            }

            @Override
            public void onConnected() {
                stopReconnect();
            }

            @Override
            public void destroy() {
                stopReconnect();
                // After shutdownNow the executor accepts no new tasks, so this manager can no
                // longer schedule retries.
                executor.shutdownNow();
            }
        }
    }
}
