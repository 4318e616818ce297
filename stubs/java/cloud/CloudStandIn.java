/*
 * Stand-in for the vendor cloud (the SDK's user service, its websocket push channel and the HeWeather "now" call),
 * which can't be had here: a small in-memory server on loopback. One port takes both: a front socket reads each
 * connection's request head and splices websocket upgrades to a Java-WebSocket server and everything else to a JDK
 * HttpServer. Replies are the SDK's BaseResponse JSON {"code":200,"msg":..,"errmsg":..,"object":..}; the state and
 * the routes are in CloudState, AccountRoutes and DeviceRoutes. Its own API lives under /standin/.
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CloudStandIn {

    // Error codes of the BaseResponse "code" field (200 = success).
    static final int OK = 200, NO_API = 404, DATA_ERROR = 1000, TOKEN_INVALID = 1001, PASSWORD_ERROR = 1002,
            USER_LOCK = 1003, NO_REGISTER = 1004, MOBILE_REGISTED = 1005, REGISTED = 1006, AUTH_CODE_ERROR = 1016,
            AUTH_CODE_INVALID = 1017, CODE_SMS_LIMIT_DAY = 2009, CODE_SMS_LIMIT_MINTER = 2010, SCENE_NOT_FOUND = 15001,
            SCENE_NAME_EXISTS = 15015, HOUSE_EXIST_MEMBERS = 16001, MORE_HOUSE_EXIST_MEMBERS = 16002,
            NO_PERMISSION = 16003, HOUSE_NOT_FOUND = 16004, ALREADY_IN_THE_HOUSE = 16012, INVITE_NOT_FOUND = 16013,
            ROOM_EXIST_DEVICE = 16020, ROOM_NOT_FOUND = 16021, INVITE_REPEAT = 16032, DEVICE_NOT_FOUND = 17001,
            DEVICE_OFFLINE = 17002, GATEWAY_EXISTS_DEVICE = 17003, DEVICE_BOUND = 17004, PAIR_TOKEN_INVALID = 17005,
            NOT_DISCOVERING = 17006, NO_UPGRADE = 17010, NO_WEATHER = 18001;

    /** A failed call: its code and message go into the BaseResponse. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as it is, not wrapped in BaseResponse (HeWeather, OSS token, files). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: its form, query and multipart text fields, uploaded files, and the caller once checked. */
    static final class Call {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        CloudState.Session session;
        CloudState.User user;

        Call(String path) {
            this.path = path;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        String any(String... keys) {
            for (String k : keys) {
                if (get(k) != null) return get(k);
            }
            return null;
        }

        String need(String... keys) {
            String v = any(keys);
            if (v == null) throw new Fail(DATA_ERROR, keys[0] + " is missing");
            return v;
        }

        int num(String key, int dflt) {
            try {
                return get(key) == null ? dflt : Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    interface Route {
        Object run(Call c);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final CloudState state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private final ServerSocket front;
    private final HttpServer http;
    private final Push push;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cloud-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();

    private CloudStandIn(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        front = new ServerSocket(port, 50, loopback);
        state = new CloudState(this);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        push = new Push(new InetSocketAddress(loopback, 0));
        push.start();
        try {
            if (!push.started.await(10, TimeUnit.SECONDS)) throw new IOException("push server did not start");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        AccountRoutes.install(this, state);
        DeviceRoutes.install(this, state);
        pool.execute(this::acceptLoop);
    }

    /** Starts the stand-in on loopback; port 0 takes an ephemeral port. */
    public static CloudStandIn start(int port) {
        try {
            return new CloudStandIn(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        try {
            push.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (Socket s : sockets) close(s);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        CloudStandIn cloud = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Cloud stand-in listening on " + cloud.baseUrl());
    }

    /** Adds a route; auth routes need a valid accessToken. A path ending in "/" matches by prefix. */
    void on(String path, boolean auth, Route route) {
        if (path.endsWith("/")) prefixes.put(path, route);
        else routes.put(path, route);
        open.put(path, !auth);
    }

    // ---- websocket push ----

    /** Sends {"body":"<JSON text>"} to every open push socket of the user. */
    void pushTo(String userId, Map<String, Object> body) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("body", GSON.toJson(body));
        String text = GSON.toJson(frame);
        for (WebSocket ws : push.getConnections()) {
            if (userId.equals(ws.getAttachment()) && ws.isOpen()) ws.send(text);
        }
    }

    /** Closes the push sockets of a user (account cancelled). */
    void dropPush(String userId) {
        for (WebSocket ws : push.getConnections()) {
            if (userId.equals(ws.getAttachment())) ws.close(1000, "account closed");
        }
    }

    private final class Push extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Push(InetSocketAddress address) {
            super(address);
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor();
            String prefix = "/akeeta/device/message/push/";
            CloudState.Session s = null;
            if (path.startsWith(prefix)) {
                synchronized (state) {
                    s = state.session(path.substring(prefix.length()));
                }
            }
            if (s == null) conn.close(1008, "token invalid");
            else conn.setAttachment(s.user.id);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    // ---- front port: one port for HTTP and the websocket ----

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> splice(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void splice(Socket client) {
        sockets.add(client);
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            String end = "\r\n\r\n";
            int matched = 0, b;
            while (matched < 4 && head.size() < 65536 && (b = in.read()) >= 0) {
                head.write(b);
                matched = b == end.charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            boolean upgrade = new String(head.toByteArray(), StandardCharsets.ISO_8859_1)
                    .toLowerCase(Locale.ROOT).contains("upgrade: websocket");
            Socket upstream = new Socket(InetAddress.getLoopbackAddress(),
                    upgrade ? push.getPort() : http.getAddress().getPort());
            sockets.add(upstream);
            upstream.getOutputStream().write(head.toByteArray());
            AtomicInteger done = new AtomicInteger();
            pool.execute(() -> pump(upstream, client, done));
            pump(client, upstream, done);
        } catch (IOException e) {
            close(client);
        }
    }

    private void pump(Socket from, Socket to, AtomicInteger done) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            done.set(1);
        }
        if (done.incrementAndGet() >= 2) {
            close(from);
            close(to);
        }
    }

    private void close(Socket s) {
        sockets.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Object result;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Call c = new Call(path);
            readQuery(ex.getRequestURI().getRawQuery(), c.p);
            readBody(ex, c);
            String key = path;
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        key = e.getKey();
                        route = e.getValue();
                        break;
                    }
                }
            }
            if (route == null) throw new Fail(NO_API, "no such api: " + path);
            synchronized (state) {
                if (!open.get(key)) {
                    c.session = state.session(c.get("accessToken"));
                    if (c.session == null) throw new Fail(TOKEN_INVALID, "token invalid");
                    c.user = c.session.user;
                }
                result = route.run(c);
            }
        } catch (Fail f) {
            result = envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            result = envelope(500, String.valueOf(e), null);
        }
        Raw raw = result instanceof Raw ? (Raw) result : new Raw("application/json; charset=utf-8",
                GSON.toJson(result instanceof Envelope ? ((Envelope) result).map : envelope(OK, "success", result).map)
                        .getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(200, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static final class Envelope {
        final Map<String, Object> map = new LinkedHashMap<>();
    }

    private static Envelope envelope(int code, String msg, Object object) {
        Envelope e = new Envelope();
        e.map.put("code", code);
        e.map.put("msg", msg);
        e.map.put("errmsg", code == OK ? "" : msg);
        e.map.put("object", object);
        return e;
    }

    private static void readQuery(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void readBody(HttpExchange ex, Call c) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        try (InputStream in = ex.getRequestBody()) {
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || buf.size() == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readQuery(new String(buf.toByteArray(), StandardCharsets.UTF_8), c.p);
        } else if (type.startsWith("multipart/")) {
            readMultipart(buf.toByteArray(), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), c);
        }
    }

    /** Splits a multipart body into text fields (params) and file parts (files, by field name). */
    private static void readMultipart(byte[] body, String boundary, Call c) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) c.files.put(name.group(1), bytes);
            else c.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
