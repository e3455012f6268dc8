// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Stream;

/**
 * The server's in-memory state. Seeded from every *.json file of the data folder (each file is an
 * object; the top-level keys of all files are merged into {@link #data()}, keys starting with "_"
 * are skipped), plus sessions and the
 * SMS codes sent. The server runs each handler while holding this object's lock, and every method
 * here is synchronized, so handlers may read and change the maps and lists directly.
 */
public class State {
    private final Map<String, Object> data = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Last SMS code sent to each mobile number; filled by the login endpoints, read by tests. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private long lastId = 100000;
    private final Path dir;

    /** Loads every *.json file in {@code dir}, in name order; a later file's key replaces an earlier one. */
    public State(Path dir) {
        if (!Files.isDirectory(dir)) {
            throw new IllegalStateException("backend data folder not found: " + dir.toAbsolutePath()
                    + " (set -Dsthomejs.backend.data=...)");
        }
        this.dir = dir;
        reset();
    }

    /** Forgets every change, session and SMS code, and loads the data files again. */
    public synchronized void reset() {
        data.clear();
        sessions.clear();
        smsCodes.clear();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                Map<String, Object> m = BackendServer.GSON.fromJson(Files.readString(f, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, Object>>() {}.getType());
                if (m == null) continue;
                m.keySet().removeIf(k -> k.startsWith("_")); // "_comment" and the like
                data.putAll(m);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The whole seeded state (live). */
    public synchronized Map<String, Object> data() {
        return data;
    }

    public synchronized Object get(String key) {
        return data.get(key);
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
    }

    /** The list under {@code key} (live; created empty when absent). */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** The object under {@code key} (live; created empty when absent). */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> map(String key) {
        return (Map<String, Object>) data.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    /** First element of list {@code key} whose {@code field} equals {@code value} (as strings), or null. */
    public synchronized Map<String, Object> find(String key, String field, Object value) {
        String v = Request.asString(value);
        for (Map<String, Object> m : list(key)) {
            if (v != null && v.equals(Request.asString(m.get(field)))) return m;
        }
        return null;
    }

    /** The user with this id from "users" (live), or null. */
    public synchronized Map<String, Object> user(String id) {
        return find("users", "id", id);
    }

    public synchronized Map<String, Object> userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** A fresh id, unique within this server run. */
    public synchronized String nextId() {
        return Long.toString(++lastId);
    }

    /** Starts a session for the user and returns its token (the SESSION cookie value). */
    public synchronized String startSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(token, Objects.requireNonNull(userId)));
        return token;
    }

    public synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized void putSmsCode(String mobile, String code) {
        smsCodes.put(mobile, code);
    }
}
