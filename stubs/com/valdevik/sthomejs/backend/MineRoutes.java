// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mine-screen endpoints: joining/leaving a merchant, service items (/api/massageItem/...), the
 * items a technician offers, service distance, the invitation address. Seed: mine.json
 * ("massageItems", "mechanicItems": technician id -> item ids).
 */
final class MineRoutes {
    private MineRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // The technician's items, in the merchant's order.
        s.route("/api/massageItem/listByMechanic", req -> {
            String id = req.str("mechanicId");
            if (id == null || id.isEmpty()) throw new ApiError("缺少参数mechanicId");
            Object ids = st.map("mechanicItems").getOrDefault(id, List.of());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : st.list("massageItems")) {
                if (((List<?>) ids).contains(item.get("id"))) out.add(item);
            }
            return out;
        });

        // A merchant's items; size > 0 gives the first that many, -1 all.
        s.route("/api/massageItem/list", req -> {
            String company = req.str("companyId");
            if (company == null || company.isEmpty()) throw new ApiError("缺少参数companyId");
            int size = req.str("size") == null ? -1 : Integer.parseInt(req.str("size"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : st.list("massageItems")) {
                if (company.equals(item.get("merchantId")) && (size <= 0 || out.size() < size)) out.add(item);
            }
            return out;
        });

        // Sets the signed-in technician's items; each must belong to the technician's merchant.
        s.route("/api/user/doit", req -> {
            Map<String, Object> user = st.user(req.userId());
            if (!(req.params().get("list") instanceof List<?> list) || list.isEmpty()) throw new ApiError("请至少选择一个服务项目");
            List<String> ids = new ArrayList<>();
            for (Object o : list) {
                Map<String, Object> item = st.find("massageItems", "id", o);
                if (item == null || !item.get("merchantId").equals(user.get("merchantId"))) throw new ApiError("服务项目不存在");
                ids.add((String) item.get("id"));
            }
            st.map("mechanicItems").put((String) user.get("id"), ids);
            return null;
        });

        s.route("/api/user/serviceDistance", req -> {
            Map<String, Object> user = st.user(req.userId());
            long km;
            try {
                km = Long.parseLong(String.valueOf(req.str("param")).trim());
            } catch (NumberFormatException e) {
                km = 0;
            }
            if (km < 1) throw new ApiError("服务距离不正确");
            user.put("serviceDistance", km);
            return null;
        });

        // Joining by merchant code waits for the merchant's review (newStatus 0).
        s.route("/api/user/joinMerchant", req -> {
            Map<String, Object> user = st.user(req.userId());
            String code = req.str("param") == null ? "" : req.str("param").trim();
            Map<String, Object> merchant = st.find("merchants", "code", code);
            if (merchant == null) throw new ApiError("商户编码不存在");
            if (!String.valueOf(user.getOrDefault("merchantId", "")).isEmpty()) throw new ApiError("您已加入商户，请先退出当前商户");
            user.put("merchantId", merchant.get("id"));
            user.put("merchantName", merchant.get("name"));
            user.put("newStatus", 0L);
            return null;
        });

        s.route("/api/user/secedeMerchant", req -> {
            Map<String, Object> user = st.user(req.userId());
            if (String.valueOf(user.getOrDefault("merchantId", "")).isEmpty()) throw new ApiError("您还未加入商户");
            user.put("merchantId", "");
            user.put("merchantName", "");
            user.put("newStatus", 0L);
            st.map("mechanicItems").remove(user.get("id"));
            return null;
        });

        // GET: the signed-in technician's invitation address for a channel; other methods go to
        // the handler registered before (the sign-in's channel report).
        Handler before = s.handler("/api/channel");
        s.route("/api/channel", req -> {
            if (!req.method().equals("GET")) {
                if (before == null) throw new ApiError("接口不存在: " + req.path());
                return before.handle(req);
            }
            String uid = req.userId();
            String channel = req.str("channel");
            if (channel == null || channel.isEmpty()) throw new ApiError("缺少参数channel");
            return req.base() + "invite?channel=" + URLEncoder.encode(channel, StandardCharsets.UTF_8) + "&uid=" + uid;
        });
    }
}
