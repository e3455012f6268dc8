// Part of the stand-in for the app's backend (test/dev only, not shipped in the app).
package com.valdevik.sthomejs.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scheduling endpoints, for the signed-in technician: the weekly service hours
 * (/api/user/servicehour, GET and POST) and the busy marks of the coming days (/api/user/busyhour,
 * GET and POST). A coming day's slots are the weekly hours of its weekday; a weekday not saved has
 * none.
 */
final class ScheduleRoutes {
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private ScheduleRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        // GET: every weekday with all of the day's slots (commonList) and the saved hours (customList).
        // POST {weekServicehourList:[{week, startTime:[..]}]}: replaces the whole week; a weekday left out has no hours.
        s.route("/api/user/servicehour", req -> {
            String uid = req.userId();
            if (req.method().equals("POST")) {
                List<Map<String, Object>> week = new ArrayList<>();
                for (Object o : list(req.params().get("weekServicehourList"))) {
                    Map<?, ?> e = (Map<?, ?>) o;
                    String label = Request.asString(e.get("week"));
                    if (!List.of(WEEK).contains(label)) throw new ApiError("星期有误: " + label);
                    List<String> times = times(e.get("startTime"));
                    if (!slots(st).containsAll(times)) throw new ApiError("时段有误");
                    week.add(entry("week", label, "startTime", times));
                }
                st.map("serviceHours").put(uid, week);
                return null;
            }
            List<Map<String, Object>> common = new ArrayList<>();
            for (String label : WEEK) common.add(entry("weekLabel", label, "startHour", slots(st)));
            List<Map<String, Object>> custom = new ArrayList<>();
            for (Object o : list(st.map("serviceHours").get(uid))) {
                Map<?, ?> e = (Map<?, ?>) o;
                custom.add(entry("weekLabel", e.get("week"), "startHour", e.get("startTime")));
            }
            return entry("commonList", common, "customList", custom);
        });

        // GET: the coming days with their slots (commonList) and the busy ones (customList).
        // POST {busyHour:"true"/"false", date, startTime:[..]}: marks those slots of that date busy or free.
        s.route("/api/user/busyhour", req -> {
            String uid = req.userId();
            Map<String, Object> busy = childMap(st.map("busyHours"), uid);
            if (req.method().equals("POST")) {
                String date = req.str("date");
                boolean coming = false;
                for (int i = 0; i < days(st); i++) coming |= LocalDate.now().plusDays(i).toString().equals(date);
                if (!coming) throw new ApiError("日期不在排班范围内");
                List<String> times = times(req.params().get("startTime"));
                if (!hours(st, uid, LocalDate.parse(date)).containsAll(times)) throw new ApiError("该时段不在服务时间内");
                List<String> marked = new ArrayList<>(times(busy.get(date)));
                marked.removeAll(times);
                if ("true".equals(req.str("busyHour"))) marked.addAll(times);
                busy.put(date, marked);
                return null;
            }
            List<Map<String, Object>> common = new ArrayList<>();
            List<Map<String, Object>> custom = new ArrayList<>();
            for (int i = 0; i < days(st); i++) {
                LocalDate d = LocalDate.now().plusDays(i);
                Map<String, Object> day = entry("date", d.toString(), "weekLabel", WEEK[d.getDayOfWeek().getValue() - 1]);
                day.put("startHour", hours(st, uid, d));
                common.add(day);
                List<String> marked = times(busy.get(d.toString()));
                if (!marked.isEmpty()) custom.add(entry("date", d.toString(), "startHour", marked));
            }
            return entry("commonList", common, "customList", custom);
        });
    }

    /** The coming days served: today and the following ones, "scheduleDays" in all (3 as seeded). */
    private static int days(State st) {
        return ((Number) st.get("scheduleDays")).intValue();
    }

    /** The technician's saved hours for the weekday of {@code date}; empty when that weekday has none. */
    private static List<String> hours(State st, String uid, LocalDate date) {
        String label = WEEK[date.getDayOfWeek().getValue() - 1];
        for (Object o : list(st.map("serviceHours").get(uid))) {
            Map<?, ?> e = (Map<?, ?>) o;
            if (label.equals(e.get("week"))) return times(e.get("startTime"));
        }
        return new ArrayList<>();
    }

    private static List<String> slots(State st) {
        return times(st.get("serviceSlots"));
    }

    private static List<?> list(Object o) {
        return o instanceof List<?> l ? l : List.of();
    }

    private static List<String> times(Object o) {
        List<String> out = new ArrayList<>();
        for (Object t : list(o)) out.add(Request.asString(t));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> childMap(Map<String, Object> parent, String key) {
        return (Map<String, Object>) parent.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    private static Map<String, Object> entry(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }
}
