// The stand-in server's mental-health rostering: the doctor's weekly call-time rules with their price, and whether he
// offers the service at all.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

class RosterRoutes {

    private static final String[] DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static void register() {
        Db db = StubServer.db();

        // MentalHealthRosteringActivity: "usermental" Y/N (a doctor's profile row may preset it) and his rules
        StubServer.route("Home/MentalCall/ruleList", call -> {
            String doctorId = call.doctor().doctorId;
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("usermental", "Y".equals(db.doctor(doctorId).getString("usermental")) ? "Y" : "N");
            data.put("rules", rules(db, doctorId));
            return data;
        });

        StubServer.route("Home/MentalCall/saveUserMental", call -> {
            String usermental = call.need("usermental", "参数错误");
            if (!usermental.equals("Y") && !usermental.equals("N")) {
                throw new StubServer.Fail("参数错误");
            }
            db.doctor(call.doctor().doctorId).put("usermental", usermental);
            return null;
        });

        // AddHealthTimeActivity: repeat is the list of weekdays (0 = Sunday); a ruleid edits that rule
        StubServer.route("Home/MentalCall/saveRule", call -> {
            String doctorId = call.doctor().doctorId;
            String start = call.need("callstart", "请选择服务开始时间");
            String end = call.need("callend", "请选择服务开始时间");
            if (!start.matches("\\d\\d:\\d\\d") || !end.matches("\\d\\d:\\d\\d") || end.compareTo(start) <= 0) {
                throw new StubServer.Fail("服务结束时间须晚于开始时间");
            }
            String price = call.need("callprice", "请设置服务金额");
            if (!price.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(price) <= 0) {
                throw new StubServer.Fail("服务金额不正确");
            }
            TreeSet<Integer> days = new TreeSet<>();
            JSONArray repeat = call.params.getJSONArray("repeat");
            for (Object day : repeat == null ? new JSONArray() : repeat) {
                int at = Integer.parseInt(day.toString());
                if (at < 0 || at > 6) {
                    throw new StubServer.Fail("重复时间不正确");
                }
                days.add(at);
            }
            if (days.isEmpty()) {
                throw new StubServer.Fail("请选择重复时间");
            }
            JSONObject rule = null;
            String ruleId = call.param("ruleid");
            if (!ruleId.isEmpty()) {
                rule = db.find("mental_rules", "id", ruleId);
                if (rule == null || !doctorId.equals(rule.getString("doctorid"))) {
                    throw new StubServer.Fail("排班不存在");
                }
            }
            for (JSONObject other : rules(db, doctorId)) {
                if (other.getString("id").equals(ruleId) || other.getString("callend").compareTo(start) <= 0
                        || end.compareTo(other.getString("callstart")) <= 0) {
                    continue;
                }
                for (String day : other.getString("week").split(",")) {
                    if (days.contains(Integer.parseInt(day))) {
                        throw new StubServer.Fail("该时段与已有排班重叠");
                    }
                }
            }
            if (rule == null) {
                rule = new JSONObject(new LinkedHashMap<>());
                int id = 0;
                for (Object row : db.table("mental_rules")) {
                    id = Math.max(id, ((JSONObject) row).getIntValue("id"));
                }
                rule.put("id", String.valueOf(id + 1));
                rule.put("doctorid", doctorId);
                db.table("mental_rules").add(rule);
            }
            List<String> week = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (int day : days) {
                week.add(String.valueOf(day));
                names.add(DAYS[day]);
            }
            rule.put("week", String.join(",", week));
            rule.put("repeat", days.size() == 7 ? "每天" : String.join(",", names));
            rule.put("callstart", start);
            rule.put("callend", end);
            rule.put("callprice", price);
            return null;
        });

        StubServer.route("Home/MentalCall/deleteRule", call -> {
            String doctorId = call.doctor().doctorId;
            JSONObject rule = db.find("mental_rules", "id", call.need("ruleid", "请选择排班"));
            if (rule == null || !doctorId.equals(rule.getString("doctorid"))) {
                throw new StubServer.Fail("排班不存在");
            }
            db.table("mental_rules").remove(rule);
            return null;
        });
    }

    /** The doctor's rules, earliest first. */
    private static List<JSONObject> rules(Db db, String doctorId) {
        List<JSONObject> rules = new ArrayList<>();
        for (Object row : db.table("mental_rules")) {
            if (doctorId.equals(((JSONObject) row).getString("doctorid"))) {
                rules.add((JSONObject) row);
            }
        }
        rules.sort((a, b) -> a.getString("callstart").compareTo(b.getString("callstart")));
        return rules;
    }
}
