// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * A small HTTP server standing in for the app's backend. Every JSON answer is
 * {"code":1,"message":"成功","data":...} or {"code":0,"message":reason,"data":null}.
 * Handlers are found by the normalised path ("//api/x" reaches "/api/x"); a route ending in "/*"
 * matches every path under it. A handler may return {@link Raw} to answer with other content.
 *
 * <p>Start: {@code BackendServer.start(0)} in-process, or {@code java ... BackendServer [port]}.
 * Seed data: folder from -Dsthomejs.backend.data, default stubs/backend-data.
 */
public class BackendServer {
    /** Gson for requests, answers and seed files: whole numbers stay Long, nulls are written. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** A non-JSON answer (files, HTML pages). */
    public record Raw(int status, String contentType, byte[] bytes) {
        public static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Path uploadDir;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        state = new State(Paths.get(System.getProperty("sthomejs.backend.data", "stubs/backend-data")));
        uploadDir = Files.createTempDirectory("sthomejs-backend-");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        CommonRoutes.register(this);
        AuthRoutes.register(this);
        UserRoutes.register(this);
        MineRoutes.register(this);
        OrderRoutes.register(this);
        ScheduleRoutes.register(this);
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    /** Folder holding uploaded files; "upload/2026/x.jpg" is stored at uploadDir().resolve that path. */
    public Path uploadDir() {
        return uploadDir;
    }

    /** Registers (or replaces) the handler of a path, e.g. "/api/user/detail" or "/upload/*". */
    public void route(String path, Handler h) {
        routes.put(normalise(path), h);
    }

    /** The handler registered for exactly this path, or null. */
    Handler handler(String path) {
        return routes.get(normalise(path));
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> walk = Files.walk(uploadDir)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // a temp folder left behind is harmless
        }
    }

    static String normalise(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    /** {raw path, raw query or null} of the request line. Not URI.getRawPath(): "//api/x" would parse "api" as a host. */
    static String[] target(HttpExchange ex) {
        String t = ex.getRequestURI().toString().replaceFirst("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*", "");
        int hash = t.indexOf('#');
        if (hash >= 0) t = t.substring(0, hash);
        int q = t.indexOf('?');
        return q < 0 ? new String[] {t, null} : new String[] {t.substring(0, q), t.substring(q + 1)};
    }

    private Handler find(String path) {
        Handler h = routes.get(path);
        for (String p = path; h == null && p.lastIndexOf('/') >= 0; ) {
            p = p.substring(0, p.lastIndexOf('/'));
            h = routes.get(p + "/*");
        }
        return h;
    }

    private void serve(HttpExchange ex) {
        String path = normalise(target(ex)[0]);
        String log = ex.getRequestMethod() + " " + path;
        try (ex) {
            Request req = new Request(ex, state, path);
            log = req.describe();
            Handler h = find(path);
            Object result;
            int status = 200;
            if (h == null) {
                status = 404;
                result = envelope(0, "接口不存在: " + path, null);
            } else {
                try {
                    synchronized (state) {
                        result = h.handle(req);
                    }
                    if (!(result instanceof Raw)) result = envelope(1, "成功", result);
                } catch (ApiError e) {
                    result = envelope(0, e.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    result = envelope(0, "服务器错误: " + e, null);
                }
            }
            Raw raw = result instanceof Raw r ? r : new Raw(status, "application/json; charset=utf-8",
                    GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            System.out.println("[backend] " + log + " -> " + raw.status()
                    + (result instanceof Map<?, ?> m ? " code=" + m.get("code") + " " + m.get("message") : " " + raw.contentType()));
            ex.getResponseHeaders().set("Content-Type", raw.contentType());
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(raw.status(), head ? -1 : raw.bytes().length == 0 ? -1 : raw.bytes().length);
            if (!head) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(raw.bytes());
                }
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("[backend] " + log + " -> failed: " + e);
        }
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /** Runs the stand-in until killed: {@code java ... BackendServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }
}
