// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Year;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Common endpoints: file upload and download, version check, web pages, areas, dictionaries. */
final class CommonRoutes {
    private CommonRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // Multipart upload: every file part is stored; data = their paths, ordered by field name (file1, file2, ...).
        s.route("/api/common/upload", req -> {
            if (req.files().isEmpty()) throw new ApiError("请选择文件");
            List<UploadedFile> parts = new ArrayList<>(req.files().values());
            parts.sort(Comparator.comparing((UploadedFile f) -> f.name().length()).thenComparing(UploadedFile::name));
            List<String> paths = new ArrayList<>();
            for (UploadedFile f : parts) {
                String name = f.filename() == null ? "" : f.filename();
                String ext = name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "jpg";
                String rel = "upload/" + Year.now() + "/" + st.nextId() + "." + ext;
                write(s.uploadDir().resolve(rel), f.bytes());
                paths.add(rel);
            }
            return paths;
        });
        s.route("/upload/*", req -> {
            Path file = s.uploadDir().resolve(req.path().substring(1)).normalize();
            if (!file.startsWith(s.uploadDir()) || !Files.isRegularFile(file)) {
                return new BackendServer.Raw(404, "text/plain; charset=utf-8", "not found".getBytes());
            }
            return new BackendServer.Raw(200, contentType(file.toString()), read(file));
        });

        // Latest version; a relative download url is made absolute against the host the client used.
        s.route("/api/common/version/latest", req -> {
            Map<String, Object> v = new LinkedHashMap<>(st.map("version"));
            String url = Request.asString(v.get("url"));
            if (url != null && !url.matches("(?i)https?://.*")) v.put("url", req.base() + url.replaceFirst("^/+", ""));
            return v;
        });
        s.route("/download/app.apk", req -> {
            byte[] apk = new byte[8192];
            byte[] magic = {'P', 'K', 3, 4};
            System.arraycopy(magic, 0, apk, 0, 4);
            for (int i = 4; i < apk.length; i++) apk[i] = (byte) (i * 31 + 7);
            return new BackendServer.Raw(200, "application/vnd.android.package-archive", apk);
        });

        // Web pages: the agreements (?name=服务协议 / 隐私政策) and the technician handbook.
        s.route("/f/page/client", req -> page(st, req.str("name")));
        s.route("/f/page/handbook", req -> page(st, "技师操作手册"));

        s.route("/api/common/area", req -> st.list("areas"));

        s.route("/api/common/getDictListByType", req -> {
            String type = req.str("type");
            if (type == null || type.isEmpty()) throw new ApiError("缺少参数type");
            Object list = st.map("dicts").get(type);
            return list == null ? List.of() : list;
        });
    }

    @SuppressWarnings("unchecked")
    private static BackendServer.Raw page(State st, String name) {
        Map<String, Object> p = name == null ? null : (Map<String, Object>) st.map("pages").get(name);
        if (p == null) {
            BackendServer.Raw r = BackendServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>页面不存在</title></head><body><h1>页面不存在</h1></body></html>");
            return new BackendServer.Raw(404, r.contentType(), r.bytes());
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(esc(p.get("title"))).append("</title></head><body><h1>").append(esc(p.get("title"))).append("</h1>\n");
        for (Object para : (List<Object>) p.getOrDefault("paragraphs", List.of())) {
            html.append("<p>").append(esc(para)).append("</p>\n");
        }
        return BackendServer.Raw.html(html.append("</body></html>\n").toString());
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void write(Path file, byte[] bytes) {
        try {
            Files.createDirectories(file.getParent());
            Files.write(file, bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] read(Path file) {
        try {
            return Files.readAllBytes(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
