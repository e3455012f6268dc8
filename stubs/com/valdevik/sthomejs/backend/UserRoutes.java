// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile endpoints (/api/user/...): detail, nickname, introduction, job title, area, tags, photo,
 * album, cards, real name, position, alarm; and the stand-in for the outside face comparison
 * service.
 */
final class UserRoutes {
    private UserRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // The user with the given id, else the signed-in one.
        s.route("/api/user/detail", req -> {
            String id = req.str("id");
            Map<String, Object> u = st.user(id == null || id.isEmpty() ? req.userId() : id);
            if (u == null) throw new ApiError("用户不存在");
            return u;
        });
        s.route("/api/user/nickname", req -> set(req, "nickname", required(req, "param", "请输入昵称")));
        s.route("/api/user/introduction", req -> set(req, "introduction", required(req, "param", "请输入个人简介")));
        s.route("/api/user/jobTitle", req -> set(req, "jobTitle", required(req, "param", "请选择职称")));
        s.route("/api/user/area", req -> {
            Map<String, Object> city = findArea(st.list("areas"), required(req, "cityId", "请选择城市"));
            if (city == null) throw new ApiError("城市不存在");
            me(req).put("areaId", Request.asString(city.get("id")));
            return set(req, "areaName", city.get("name"));
        });
        s.route("/api/user/tag", req -> set(req, "tagList", strings(req, "tagList")));
        s.route("/api/user/saveAlbum", req -> set(req, "albumList", strings(req, "albumList")));
        s.route("/api/user/photo", req -> {
            Map<String, Object> u = me(req);
            u.put("avatar", required(req, "avatar", "请上传头像"));
            u.put("photo", required(req, "photo", "请上传本人照片"));
            u.put("realPercent", Long.parseLong(required(req, "realPercent", "缺少相似度")));
            return null;
        });
        // A card goes under review (1) when uploaded.
        s.route("/api/user/workingCard", req -> {
            set(req, "workingCard", required(req, "param", "请上传资质证书"));
            return set(req, "workingCardStatus", 1L);
        });
        s.route("/api/user/healthCard", req -> {
            set(req, "healthCard", required(req, "param", "请上传健康证"));
            return set(req, "healthCardStatus", 1L);
        });
        s.route("/api/user/realname", req -> {
            Map<String, Object> realname = new LinkedHashMap<>();
            realname.put("idcard1", required(req, "idcard1", "请上传身份证人像面"));
            realname.put("idcard2", required(req, "idcard2", "请上传身份证国徽面"));
            realname.put("name", required(req, "name", "请输入真实姓名"));
            realname.put("no", required(req, "no", "请输入身份证号"));
            me(req).put("realname", realname);
            return set(req, "realnameStatus", 1L);
        });
        s.route("/api/user/position", req -> {
            set(req, "position", required(req, "position", "缺少位置"));
            return set(req, "positionName", req.str("positionName"));
        });
        // An alarm raised during a service: kept in "alarms" with the position sent.
        s.route("/api/user/alarm", req -> {
            Map<String, Object> alarm = new LinkedHashMap<>();
            alarm.put("id", st.nextId());
            alarm.put("userId", Request.asString(me(req).get("id")));
            alarm.put("victimPosition", required(req, "victimPosition", "缺少位置"));
            alarm.put("victimPositionName", req.str("victimPositionName"));
            st.list("alarms").add(alarm);
            return null;
        });

        // Stand-in for the face comparison service the head-portrait screen calls (its own answer
        // shape, not the {code, message, data} envelope): the same bytes give 100, else a score
        // from the sizes of the two files.
        s.route("/facepp/v3/compare", req -> {
            UploadedFile a = req.files().get("image_file1"), b = req.files().get("image_file2");
            if (a == null || b == null) {
                return new BackendServer.Raw(400, "application/json; charset=utf-8",
                        "{\"error_message\":\"MISSING_ARGUMENTS\"}".getBytes());
            }
            double confidence = java.util.Arrays.equals(a.bytes(), b.bytes()) ? 100
                    : 100.0 * Math.min(a.bytes().length, b.bytes().length) / Math.max(1, Math.max(a.bytes().length, b.bytes().length));
            return new BackendServer.Raw(200, "application/json; charset=utf-8",
                    BackendServer.GSON.toJson(Map.of("confidence", Math.round(confidence * 1000) / 1000.0)).getBytes());
        });
    }

    /** The signed-in user (live). */
    private static Map<String, Object> me(Request req) throws ApiError {
        Map<String, Object> u = req.state().user(req.userId());
        if (u == null) throw new ApiError("用户不存在");
        return u;
    }

    /** Sets one field of the signed-in user; the answer has no data. */
    private static Object set(Request req, String field, Object value) throws ApiError {
        me(req).put(field, value);
        return null;
    }

    private static String required(Request req, String name, String message) throws ApiError {
        String v = req.str(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(message);
        return v;
    }

    /** A JSON list parameter as strings (an absent one is empty). */
    private static List<String> strings(Request req, String name) throws ApiError {
        Object v = req.params().get(name);
        if (v != null && !(v instanceof List<?>)) throw new ApiError(name + "格式错误");
        List<String> out = new ArrayList<>();
        if (v != null) ((List<?>) v).forEach(o -> out.add(Request.asString(o)));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findArea(List<Map<String, Object>> areas, String id) {
        for (Map<String, Object> a : areas) {
            if (id.equals(Request.asString(a.get("id")))) return a;
            Object children = a.get("children");
            Map<String, Object> found = children instanceof List ? findArea((List<Map<String, Object>>) children, id) : null;
            if (found != null) return found;
        }
        return null;
    }
}
