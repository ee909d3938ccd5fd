// The stand-in server's schedules: the doctor's phone-appointment and offline-visit time rules ("appoint_rules",
// "visit_rules") with price, address and on/off, and his outpatient week with its announcement (in "consult_settings").
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class ScheduleRoutes {

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] SLOTS = {"am", "pm", "wm"};

    static void register() {
        Db db = StubServer.db();
        rules(db, "AppointCall", "appoint_rules", "call", "userappoint", "saveUserAppoint");
        rules(db, "Visit", "visit_rules", "visit", "uservisit", "saveUserVisit");

        // LookTimeActivity: each weekday's morning/afternoon/evening, "current" when the doctor sees patients then
        StubServer.route("Home/ServiceTime/index", call -> {
            JSONObject settings = ConsultRoutes.settings(db, call.doctor().doctorId);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            for (int day = 1; day <= 7; day++) {
                JSONArray slots = settings.getJSONArray("w" + day);
                JSONObject week = new JSONObject(new LinkedHashMap<>());
                for (String slot : SLOTS) {
                    week.put(slot, slots != null && slots.contains(slot) ? "current" : "");
                }
                data.put("w" + day, week);
            }
            data.put("desc", settings.getString("timedesc"));
            return data;
        });
        StubServer.route("Home/ServiceTime/save", call -> {
            JSONObject settings = ConsultRoutes.settings(db, call.doctor().doctorId);
            for (int day = 1; day <= 7; day++) {
                JSONArray slots = call.params.getJSONArray("w" + day);
                if (slots == null) {
                    continue;
                }
                for (Object slot : slots) {
                    if (!List.of(SLOTS).contains(String.valueOf(slot))) {
                        throw new StubServer.Fail("参数错误");
                    }
                }
                settings.put("w" + day, slots);
            }
            return null;
        });
        StubServer.route("Home/ServiceTime/saveTimeDesc", call -> {
            JSONObject settings = ConsultRoutes.settings(db, call.doctor().doctorId);
            String desc = call.param("desc").trim();
            if (desc.length() > 200) {
                throw new StubServer.Fail("门诊公告不能超过200字");
            }
            settings.put("timedesc", desc);
            return null;
        });
    }

    /** ruleList/saveRule/deleteRule/saveSetInfo and the on/off switch of one kind of schedule. */
    private static void rules(Db db, String base, String table, String prefix, String onOff, String onOffPath) {
        StubServer.route("Home/" + base + "/ruleList", call -> {
            String doctorId = call.doctor().doctorId;
            JSONObject settings = ConsultRoutes.settings(db, doctorId);
            JSONArray rules = new JSONArray();
            for (Object row : db.table(table)) {
                JSONObject rule = (JSONObject) row;
                if (doctorId.equals(rule.getString("doctorid"))) {
                    JSONObject item = new JSONObject(new LinkedHashMap<>());
                    item.put("ruleid", rule.getString("ruleid"));
                    item.put("repeat", repeat(rule.getJSONArray("repeat")));
                    item.put(prefix + "start", rule.getString(prefix + "start"));
                    item.put(prefix + "end", rule.getString(prefix + "end"));
                    item.put("peoplenum", rule.getString("peoplenum"));
                    rules.add(item);
                }
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("rules", rules);
            data.put(prefix + "price", settings.getString(prefix + "price"));
            if (prefix.equals("visit")) {
                data.put("visitadress", settings.getString("visitadress"));
            }
            data.put(onOff, settings.getString(onOff));
            return data;
        });

        // a new rule (ruleid "0") or a change of one of the doctor's
        StubServer.route("Home/" + base + "/saveRule", call -> {
            String doctorId = call.doctor().doctorId;
            LocalTime start = time(call.need(prefix + "start", "请选择开始时间"));
            LocalTime end = time(call.need(prefix + "end", "请选择结束时间"));
            if (!end.isAfter(start)) {
                throw new StubServer.Fail("结束时间需晚于开始时间");
            }
            int people = Integer.parseInt(call.need("peoplenum", "请选择沟通人数"));
            if (people < 1 || people > 30) {
                throw new StubServer.Fail("沟通人数需在1到30人之间");
            }
            JSONArray repeat = call.params.getJSONArray("repeat");
            if (repeat == null || repeat.isEmpty()) {
                throw new StubServer.Fail("至少要选择一个重复时间");
            }
            JSONArray days = new JSONArray();
            for (int day = 0; day < 7; day++) {
                if (repeat.contains(String.valueOf(day))) {
                    days.add(String.valueOf(day));
                }
            }
            JSONObject rule;
            if (call.param("ruleid").equals("0")) {
                rule = new JSONObject(new LinkedHashMap<>());
                rule.put("ruleid", String.valueOf(db.table(table).stream()
                        .mapToInt(row -> ((JSONObject) row).getIntValue("ruleid")).max().orElse(0) + 1));
                rule.put("doctorid", doctorId);
                db.table(table).add(rule);
            } else {
                rule = rule(db, table, call, doctorId);
            }
            rule.put("repeat", days);
            rule.put(prefix + "start", call.param(prefix + "start"));
            rule.put(prefix + "end", call.param(prefix + "end"));
            rule.put("peoplenum", String.valueOf(people));
            return null;
        });

        StubServer.route("Home/" + base + "/deleteRule", call -> {
            db.table(table).remove(rule(db, table, call, call.doctor().doctorId));
            return null;
        });

        // the price (and for visits the address)
        StubServer.route("Home/" + base + "/saveSetInfo", call -> {
            JSONObject settings = ConsultRoutes.settings(db, call.doctor().doctorId);
            String price = call.need(prefix + "price", "请选择沟通金额");
            try {
                if (Float.parseFloat(price) <= 0) {
                    throw new StubServer.Fail("金额不能小于0");
                }
            } catch (NumberFormatException e) {
                throw new StubServer.Fail("金额格式错误");
            }
            settings.put(prefix + "price", price);
            if (prefix.equals("visit")) {
                settings.put("visitadress", call.need("visitadress", "请填写沟通地址"));
            }
            return null;
        });

        StubServer.route("Home/" + base + "/" + onOffPath, call -> {
            String value = call.param(onOff);
            if (!value.equals("Y") && !value.equals("N")) {
                throw new StubServer.Fail("参数错误");
            }
            ConsultRoutes.settings(db, call.doctor().doctorId).put(onOff, value);
            return null;
        });
    }

    private static JSONObject rule(Db db, String table, StubServer.Call call, String doctorId) {
        JSONObject rule = db.find(table, "ruleid", call.param("ruleid"));
        if (rule == null || !doctorId.equals(rule.getString("doctorid"))) {
            throw new StubServer.Fail("排班不存在");
        }
        return rule;
    }

    private static LocalTime time(String value) {
        try {
            return LocalTime.parse(value);
        } catch (RuntimeException e) {
            throw new StubServer.Fail("时间格式错误");
        }
    }

    /** "每天", or the weekdays by name as NewWorkActivity reads them back. */
    private static String repeat(JSONArray days) {
        if (days.size() == 7) {
            return "每天";
        }
        List<String> names = new ArrayList<>();
        for (Object day : days) {
            names.add(WEEKDAYS[Integer.parseInt(String.valueOf(day))]);
        }
        return String.join(",", names);
    }
}
