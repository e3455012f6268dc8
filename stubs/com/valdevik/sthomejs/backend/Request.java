// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request: method, normalised path, parameters merged from the query string and the body
 * (form, JSON or multipart fields; body values win), multipart files, headers and the session.
 */
public class Request {
    private static final Pattern DISPOSITION_PARAM = Pattern.compile(";\\s*([\\w*]+)=\"?([^\";]*)\"?");

    private final HttpExchange ex;
    private final State state;
    private final String path;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, UploadedFile> files = new LinkedHashMap<>();
    private Session session;

    Request(HttpExchange ex, State state, String path) throws IOException {
        this.ex = ex;
        this.state = state;
        this.path = path;
        parseForm(BackendServer.target(ex)[1], params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(header("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, params);
        } else if (!text.isEmpty() && (type.contains("json") || text.startsWith("{"))) {
            try {
                Object json = BackendServer.GSON.fromJson(text, Object.class);
                if (json instanceof Map<?, ?> m) m.forEach((k, v) -> params.put(String.valueOf(k), v));
                else params.put("_body", json);
            } catch (JsonParseException e) {
                params.put("_body", text);
            }
        }
        String token = cookie("SESSION");
        session = state.session(token);
    }

    public String method() {
        return ex.getRequestMethod();
    }

    /** The path with runs of "/" collapsed, e.g. "/api/common/upload". */
    public String path() {
        return path;
    }

    public Map<String, Object> params() {
        return params;
    }

    /** A parameter as a string: numbers without a trailing ".0", objects/lists as JSON; null when absent. */
    public String str(String name) {
        return asString(params.get(name));
    }

    /** The multipart file parts by field name, in the order received. */
    public Map<String, UploadedFile> files() {
        return files;
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    public State state() {
        return state;
    }

    /** The session of this request's SESSION cookie, or null. */
    public Session session() {
        return session;
    }

    /** The signed-in user's id, or ApiError("请先登录"). */
    public String userId() throws ApiError {
        if (session == null) throw new ApiError("请先登录");
        return session.userId();
    }

    /** Starts a session for the user; the answer carries its SESSION cookie. Returns the token. */
    public String startSession(String userId) {
        String token = state.startSession(userId);
        session = state.session(token);
        // Max-Age makes the cookie persistent, so cookie jars that keep only those still send it after a restart.
        ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/; Max-Age=31536000");
        return token;
    }

    /** The "scheme://host:port/" the client used to reach us (Host header), for absolute URLs in answers. */
    public String base() {
        String host = header("Host");
        return host == null ? "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/" : "http://" + host + "/";
    }

    String cookie(String name) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String c : h.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0 && c.substring(0, eq).trim().equals(name)) return c.substring(eq + 1).trim();
            }
        }
        return null;
    }

    static String asString(Object v) {
        if (v == null || v instanceof String) return (String) v;
        if (v instanceof Double d && d == Math.rint(d) && !d.isInfinite() && Math.abs(d) < 1e15) {
            return Long.toString(d.longValue());
        }
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        return BackendServer.GSON.toJson(v);
    }

    /** Decodes "a=1&b=2" into {@code out}. */
    static void parseForm(String raw, Map<String, Object> out) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                out.put(k, v);
            }
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return;
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int pos = indexOf(all, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') break; // closing delimiter
            int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(all, delim, start);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(all, headEnd + 4, next);
            String name = null, filename = null, ctype = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = DISPOSITION_PARAM.matcher(line);
                    while (m.find()) {
                        if (m.group(1).equalsIgnoreCase("name")) name = m.group(2);
                        if (m.group(1).equalsIgnoreCase("filename")) filename = m.group(2);
                    }
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (filename == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                } else if (!filename.isEmpty() || content.length > 0) {
                    String key = name;
                    for (int i = 2; files.containsKey(key); i++) key = name + "#" + i;
                    files.put(key, new UploadedFile(name, filename, ctype, content));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** For the request log line. */
    String describe() {
        StringBuilder sb = new StringBuilder(method()).append(' ').append(path).append(' ')
                .append(BackendServer.GSON.toJson(params));
        files.values().forEach(f -> sb.append(' ').append(f.name()).append('=').append(f.filename())
                .append('(').append(f.bytes().length).append("B)"));
        return sb.toString();
    }
}
