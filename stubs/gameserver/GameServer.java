// Stands in for the game server that unnamed.SpellApiClient talks to: a small HTTP server on a
// free loopback port that answers every SpellApiService call with JSON of the shapes the client
// reads, keeping per-user state (token, coins, score, level, sign-in days, claimed red bags,
// withdrawals, invite code) in memory, and serves the APK its download offer links to. start()
// also sets the system property spell.api.host, which unnamed.RequestInterceptor uses to send the
// client's requests here.
package gameserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public class GameServer {
    public static final String HOST_PROPERTY = "spell.api.host";

    /** The one call (for example "getToken", "login" or "apk", the game's download) the server refuses while set; null refuses none. */
    public static volatile String refused;

    /** The coins a user gets on sign-up (the new-user gift); 0 gives none. */
    public static volatile int newUserCoin;

    /** Whether the server says invites are open in the user's country (is_open_country). */
    public static volatile boolean openCountry;

    /** While set, the APK's bytes wait until this latch opens, as on a slow network; null sends them at once. */
    public static volatile CountDownLatch apkHeld;

    /** While callHeld is set, the reply to this call (for example "receiveRedBag") waits until it opens, as on a slow network. */
    public static volatile String heldCall;
    public static volatile CountDownLatch callHeld;

    /** The announcement the server sends with the user's info; empty sends none. */
    public static volatile String announcement = "";

    /** The server's clock (its day, the online red bag's countdown); tests move it on. */
    public static volatile Clock clock = Clock.systemDefaultZone();

    private static String baseUrl;

    private static final Gson GSON = new Gson();

    /**
     * Starts the server once and points the client at it. Returns its base URL, for example
     * "http://127.0.0.1:40123".
     */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            GameApi api = new GameApi();
            server.createContext("/", exchange -> handle(api, exchange));
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "game-server");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread takes the daemon flag of the thread that starts it, so the
            // server never keeps the JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            InetSocketAddress address = server.getAddress();
            baseUrl = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("game server did not start", e);
        }
        System.setProperty(HOST_PROPERTY, baseUrl);
        return baseUrl;
    }

    private static void awaitHeld(String method) {
        CountDownLatch held = callHeld;
        try {
            if (held != null && method.equals(heldCall)) {
                held.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void handle(GameApi api, HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().endsWith(".apk")) {
            // The offered game's package that getDownloadInstall links to: 64 KB of placeholder bytes.
            if ("apk".equals(refused)) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
            }
            byte[] apk = new byte[64 * 1024];
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, apk.length);
            CountDownLatch held = apkHeld;
            try (OutputStream out = exchange.getResponseBody()) {
                if (held != null) {
                    held.await();
                }
                out.write(apk);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        byte[] reply;
        int status = 200;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            String path = exchange.getRequestURI().getPath();
            String method = path.substring(path.lastIndexOf('/') + 1);
            Object body = api.call(method, params);
            awaitHeld(method);
            if (body == null) {
                status = 404;
                body = GameApi.fail("404", "Unknown call: " + method);
            }
            reply = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            reply = GSON.toJson(GameApi.fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
