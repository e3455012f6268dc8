// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Order endpoints (/api/order/...): list, detail, go, get, start, delete; blacklist (/api/blacklist).
 * Orders ("orders", seeded in orders.json) belong to the signed-in technician (mechanicId). Status:
 * 0 placed, 1 paid, 2 accepted, 2.5 set out, 2.6 arrived, 3 in service, 4 done, -2 cancelled. Each
 * step is allowed only from the status before it and adds an entry to the order's log; a service
 * ends (3 -> 4) once its item's length (minutes) has passed since it started.
 */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // size/skip paging; status "" = all, else the status and its stages (2 also lists 2.5 and 2.6).
        s.route("/api/order/list", req -> {
            String me = req.userId();
            String status = req.str("status");
            int skip = Integer.parseInt(req.str("skip")), size = Integer.parseInt(req.str("size"));
            List<Map<String, Object>> page = new ArrayList<>();
            int n = 0;
            for (Map<String, Object> o : st.list("orders")) {
                if (!me.equals(o.get("mechanicId"))) continue;
                finishIfDue(o);
                if (status != null && !status.isEmpty() && Math.floor(status(o)) != Double.parseDouble(status)) continue;
                if (n++ >= skip && page.size() < size) page.add(row(st, o));
            }
            return page;
        });

        s.route("/api/order/order", req -> {
            Map<String, Object> o = mine(st, req);
            finishIfDue(o);
            Map<String, Object> d = new LinkedHashMap<>(o);
            Map<String, Object> tech = st.user((String) o.get("mechanicId"));
            Map<String, Object> mechanic = new LinkedHashMap<>();
            mechanic.put("id", tech.get("id"));
            mechanic.put("avatar", tech.get("avatar"));
            mechanic.put("nickname", tech.get("nickname"));
            d.put("mechanic", mechanic);
            d.put("merchant", st.find("merchants", "id", o.get("merchantId")));
            d.put("inBlacklist", blacklisted(st, o.get("merchantId"), o.get("mechanicId")));
            long left = 0;
            if (status(o) == 3) left = Math.max(0, (end(o) - System.currentTimeMillis()) / 1000);
            d.put("countdown", left);
            return d;
        });

        s.route("/api/order/go", req -> step(mine(st, req), 2, 2.5, "订单当前状态不能出发"));
        s.route("/api/order/get", req -> step(mine(st, req), 2.5, 2.6, "订单当前状态不能确认到达"));
        s.route("/api/order/start", req -> {
            Map<String, Object> o = mine(st, req);
            String photo = req.str("servicePhoto");
            if (status(o) == 2.6 && (photo == null || photo.isEmpty() || photo.equals("null"))) {
                throw new ApiError("请拍摄服务现场照片");
            }
            step(o, 2.6, 3, "订单当前状态不能开始服务");
            o.put("servicePhoto", photo);
            o.put("gps", req.str("gps"));
            o.put("startTime", System.currentTimeMillis());
            return null;
        });
        s.route("/api/order/delete", req -> {
            Map<String, Object> o = mine(st, req);
            if (status(o) != 4 && status(o) != -2) throw new ApiError("只能删除已完成或已取消的订单");
            st.list("orders").remove(o);
            return null;
        });

        s.route("/api/blacklist", req -> {
            req.userId();
            String merchantId = req.str("merchantId"), userId = req.str("userId");
            if (st.find("merchants", "id", merchantId) == null) throw new ApiError("商户不存在");
            if (userId == null || userId.isEmpty() || userId.equals("null")) throw new ApiError("缺少参数userId");
            if (blacklisted(st, merchantId, userId)) throw new ApiError("已在黑名单中");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("merchantId", merchantId);
            entry.put("userId", userId);
            entry.put("createDate", now());
            st.list("blacklist").add(entry);
            return null;
        });
    }

    /** The signed-in technician's order named by "id", or ApiError. */
    private static Map<String, Object> mine(State st, Request req) throws ApiError {
        String me = req.userId();
        Map<String, Object> o = st.find("orders", "id", req.str("id"));
        if (o == null || !me.equals(o.get("mechanicId"))) throw new ApiError("订单不存在");
        return o;
    }

    private static Object step(Map<String, Object> o, double from, double to, String refused) throws ApiError {
        if (status(o) != from) throw new ApiError(refused);
        moveTo(o, to);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void moveTo(Map<String, Object> o, double to) {
        o.put("status", to);
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("status", to);
        log.put("createDate", now());
        ((List<Object>) o.computeIfAbsent("orderLogList", k -> new ArrayList<>())).add(log);
    }

    /** A seeded order in service starts its clock when first read; a due one is done. */
    private static void finishIfDue(Map<String, Object> o) {
        if (status(o) != 3) return;
        o.putIfAbsent("startTime", System.currentTimeMillis());
        if (System.currentTimeMillis() >= end(o)) moveTo(o, 4);
    }

    @SuppressWarnings("unchecked")
    private static long end(Map<String, Object> o) {
        long minutes = ((Number) ((Map<String, Object>) o.get("massageItem")).get("length")).longValue();
        return ((Number) o.get("startTime")).longValue() + minutes * 60_000;
    }

    private static double status(Map<String, Object> o) {
        return ((Number) o.get("status")).doubleValue();
    }

    private static boolean blacklisted(State st, Object merchantId, Object userId) {
        for (Map<String, Object> b : st.list("blacklist")) {
            if (String.valueOf(merchantId).equals(b.get("merchantId")) && String.valueOf(userId).equals(b.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** A list row: the order with its technician's name and avatar and its item's fields. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> row(State st, Map<String, Object> o) {
        Map<String, Object> item = (Map<String, Object>) o.get("massageItem");
        Map<String, Object> tech = st.user((String) o.get("mechanicId"));
        Map<String, Object> merchant = st.find("merchants", "id", o.get("merchantId"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", o.get("id"));
        r.put("status", o.get("status"));
        r.put("mechanicName", tech.get("nickname"));
        r.put("mechanicAvatar", tech.get("avatar"));
        r.put("merchantName", merchant == null ? null : merchant.get("name"));
        r.put("massageItemName", item.get("name"));
        r.put("massageItemPhoto", item.get("photo"));
        r.put("massageItemLength", item.get("length"));
        r.put("massageItemPrice", o.get("itemPrice"));
        r.put("amount", o.get("paidAmount"));
        return r;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
