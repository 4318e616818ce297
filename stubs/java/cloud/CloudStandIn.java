/*
 * Stand-in for the vendor cloud (the SDK's user service, its websocket push channel and the HeWeather "now" call),
 * which can't be had here: a small in-memory server on loopback. One port takes both: a front socket reads each
 * connection's request head and splices websocket upgrades to a Java-WebSocket server and everything else to a JDK
 * HttpServer. Replies are the SDK's BaseResponse JSON {"code":200,"msg":..,"errmsg":..,"object":..}; the state and
 * the routes are in CloudState, AccountRoutes, DeviceRoutes, DefenceRoutes and
 * TuyaHomeRoutes. Its own API lives under /standin/.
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static cloud.CloudState.jsonObject;

/**
 * Serves HTTP and the websocket push channel on one loopback port. acceptLoop hands each
 * connection to splice, which reads up to the blank line that ends the request head. It sends the
 * connection to the push server when the head has "upgrade: websocket", else to the HttpServer,
 * then replays the head and pumps bytes both ways. serve collapses repeated slashes, gathers query
 * and body fields into a Call, and shortens the path one slash segment at a time until a route
 * matches. It checks the accessToken session unless the route is open, then runs the route while
 * holding the CloudState lock. A result is wrapped as a code 200 BaseResponse, a Fail gives its
 * own code, any other runtime error gives 500, and a Raw object is sent unwrapped with byte-range
 * support.
 */
public class CloudStandIn {

    // Codes of the BaseResponse "code" field (200 = success); the SDK's ArgHTTPError.ErrorType names the shared ones.
    static final int OK = 200, TOKEN_INVALID = 401, NO_API = 404, DATA_ERROR = 1000, NO_REGISTER = 1004,
            MOBILE_REGISTED = 1005, REGISTED = 1006, AUTH_CODE_ERROR = 1016, AUTH_CODE_INVALID = 1017,
            PASSWORD_ERROR = 1032, USER_LOCK = 1037, CODE_SMS_LIMIT_DAY = 2009, SCENE_NOT_FOUND = 15001,
            SCENE_NAME_EXISTS = 15015, NO_PERMISSION = 16003, HOUSE_NOT_FOUND = 16004, ALREADY_IN_THE_HOUSE = 16012,
            INVITE_NOT_FOUND = 16013, ROOM_EXIST_DEVICE = 16020, HOUSE_EXIST_MEMBERS = 16021,
            MORE_HOUSE_EXIST_MEMBERS = 16022, ROOM_NOT_FOUND = 16023, HOUSE_NAME_EXISTS = 16027, ROOM_NAME_EXISTS = 16028,
            INVITE_REPEAT = 16032, NO_LOCATION = 16038,
            GATEWAY_EXISTS_DEVICE = 17001, DEVICE_OFFLINE = 17002, DEVICE_BOUND = 17004, PAIR_TOKEN_INVALID = 17005,
            NOT_DISCOVERING = 17006, DEVICE_NOT_FOUND = 17007, NO_UPGRADE = 17010, NO_WEATHER = 18001;

    /** A failed call: its code and message go into the BaseResponse. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply sent as it is, not wrapped in BaseResponse (HeWeather, files). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: its query, form and multipart text fields, uploaded files, and the caller once checked. */
    static final class Call {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        CloudState.User user;

        Call(String path) {
            this.path = path;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        /** The first non-empty field of the names; fails when none is given. */
        String need(String... keys) {
            for (String k : keys) {
                if (get(k) != null) return get(k);
            }
            throw new Fail(DATA_ERROR, keys[0] + " is missing");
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

    private final CloudState state = new CloudState(this);
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new java.util.HashSet<>();
    private final ServerSocket front;
    private final HttpServer http;
    private final Push push;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cloud-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();

    private CloudStandIn(int port) throws IOException, InterruptedException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        front = new ServerSocket(port, 50, loopback);
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
        push = new Push(new InetSocketAddress(loopback, 0));
        push.start();
        if (!push.started.await(10, TimeUnit.SECONDS)) throw new IOException("push server did not start");
        AccountRoutes.install(this, state);
        DeviceRoutes.install(this, state);
        DefenceRoutes.install(this, state);
        TuyaHomeRoutes.install(this, state);
        pool.execute(this::acceptLoop);
    }

    /** Starts the stand-in on loopback; port 0 takes an ephemeral port. */
    public static CloudStandIn start(int port) {
        try {
            return new CloudStandIn(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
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
            push.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        for (Socket s : sockets) close(s);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println("Cloud stand-in on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    /** Adds a route; auth routes need a valid accessToken. A path ending in "/" matches by prefix. */
    void on(String path, boolean auth, Route route) {
        routes.put(path, route);
        if (!auth) open.add(path);
    }

    // ---- websocket push ----

    /** Sends {"body":"<JSON text>"} to every open push socket of the user. */
    void pushTo(String userId, Map<String, Object> body) {
        String text = GSON.toJson(jsonObject("body", GSON.toJson(body)));
        for (WebSocket ws : push.getConnections()) {
            if (userId.equals(ws.getAttachment()) && ws.isOpen()) ws.send(text);
        }
    }

    void dropPush(String userId) {
        for (WebSocket ws : push.getConnections()) {
            if (userId.equals(ws.getAttachment())) ws.close(1000, "account closed");
        }
    }

    /** The push channel at /akeeta/device/message/push/<accessToken>; a socket belongs to the token's user. */
    private final class Push extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Push(InetSocketAddress address) {
            super(address);
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor(), prefix = "/akeeta/device/message/push/";
            CloudState.Session s;
            synchronized (state) {
                s = path.startsWith(prefix) ? state.session(path.substring(prefix.length())) : null;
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

    // ---- front port: HTTP and the websocket on one port ----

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
            int matched = 0, b;
            while (matched < 4 && head.size() < 65536 && (b = in.read()) >= 0) {
                head.write(b);
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            boolean upgrade = new String(head.toByteArray(), StandardCharsets.ISO_8859_1).toLowerCase(Locale.ROOT)
                    .contains("upgrade: websocket");
            Socket up = new Socket(InetAddress.getLoopbackAddress(), upgrade ? push.getPort() : http.getAddress().getPort());
            sockets.add(up);
            up.getOutputStream().write(head.toByteArray());
            AtomicInteger done = new AtomicInteger();
            pool.execute(() -> pump(up, client, done));
            pump(client, up, done);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies one direction; when both directions have ended, closes both sockets. */
    private void pump(Socket from, Socket to, AtomicInteger done) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; out.flush()) out.write(buf, 0, n);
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
            Call c = new Call(ex.getRequestURI().getPath().replaceAll("/+", "/"));
            readForm(ex.getRequestURI().getRawQuery(), c.p);
            readBody(ex, c);
            String key = c.path;
            while (!routes.containsKey(key) && key.length() > 1) key = key.substring(0, key.lastIndexOf('/', key.length() - 2) + 1);
            Route route = routes.get(key);
            if (route == null) throw new Fail(NO_API, "no such api: " + c.path);
            synchronized (state) {
                if (!open.contains(key)) {
                    CloudState.Session s = state.session(c.get("accessToken"));
                    if (s == null) throw new Fail(TOKEN_INVALID, "token invalid");
                    c.user = s.user;
                }
                result = jsonObject("code", OK, "msg", "success", "errmsg", "", "object", route.run(c));
            }
        } catch (Fail f) {
            result = jsonObject("code", f.code, "msg", f.getMessage(), "errmsg", f.getMessage());
        } catch (RuntimeException e) {
            result = jsonObject("code", 500, "msg", String.valueOf(e), "errmsg", String.valueOf(e));
        }
        Object object = result instanceof Map ? ((Map<?, ?>) result).get("object") : null;
        Raw raw = object instanceof Raw ? (Raw) object
                : new Raw("application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        int status = 200;
        byte[] body = raw.body;
        if (object instanceof Raw) {
            // A file is served as a file server does: a byte range (bytes=a-b, a- or -n) is answered 206 with its
            // Content-Range, which holds the file's length; a range past the end is 416.
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            Matcher range = Pattern.compile("bytes=(\\d{0,9})-(\\d{0,9})").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
            if (range.matches() && !(range.group(1) + range.group(2)).isEmpty()) {
                int n = body.length, from = range.group(1).isEmpty() ? Math.max(0, n - Integer.parseInt(range.group(2)))
                        : Integer.parseInt(range.group(1));
                int to = range.group(1).isEmpty() || range.group(2).isEmpty() ? n - 1 : Math.min(n - 1, Integer.parseInt(range.group(2)));
                status = from > to ? 416 : 206;
                ex.getResponseHeaders().set("Content-Range", "bytes " + (from > to ? "*" : from + "-" + to) + "/" + n);
                body = from > to ? new byte[0] : Arrays.copyOfRange(body, from, to + 1);
            }
        }
        // HEAD: the headers and the length of what GET would send, no body.
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    private static void readForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Reads a url-encoded form, or a multipart body into text fields and file parts (by field name). */
    private static void readBody(HttpExchange ex, Call c) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        if (type.startsWith("application/x-www-form-urlencoded")) readForm(body, c.p);
        if (!type.startsWith("multipart/")) return;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            String content = part.substring(split + 4);
            byte[] bytes = content.substring(0, content.length() - (content.endsWith("\r\n") ? 2 : 0))
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) c.files.put(name.group(1), bytes);
            else c.p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
