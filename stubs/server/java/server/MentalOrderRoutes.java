// The stand-in server's mental-health order history: the doctor's finished consults by day, and one day's consults.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** History is the "mental_orders" (see MentalRoutes) whose callstatus is "已完成"; a day reads "2024年2月20日". */
class MentalOrderRoutes {

    static void register() {
        Db db = StubServer.db();

        // MentalHealthOrderActivity: one row per day, newest first, with its number of consults
        StubServer.route("Home/MentalCall/queryHistoryMentalByGroup", call -> {
            Map<String, Integer> days = new LinkedHashMap<>();
            for (JSONObject order : history(db, call.doctor().doctorId)) {
                days.merge(day(order), 1, Integer::sum);
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Integer> day : days.entrySet()) {
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("date", day.getKey());
                row.put("count", day.getValue());
                list.add(row);
            }
            return list;
        });

        // MentalHealthOrderDetailsActivity: the consults of one of those days
        StubServer.route("Home/MentalCall/queryHistoryMentalList", call -> {
            String date = call.need("date", "请选择日期");
            JSONArray list = new JSONArray();
            for (JSONObject order : history(db, call.doctor().doctorId)) {
                if (!date.equals(day(order))) {
                    continue;
                }
                JSONObject patient = db.find("patients", "tokenid", order.getString("tokenid"));
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("pic", "https://service.example/upload/" + patient.getString("pic"));
                row.put("name", patient.getString("name"));
                for (String key : new String[]{"mentaldate", "tokenid", "callstatus", "mentalid"}) {
                    row.put(key, order.getString(key));
                }
                list.add(row);
            }
            return list;
        });
    }

    /** The doctor's finished consults, newest first. */
    private static List<JSONObject> history(Db db, String doctorId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object row : db.table("mental_orders")) {
            JSONObject order = (JSONObject) row;
            if (doctorId.equals(order.getString("doctorid")) && "已完成".equals(order.getString("callstatus"))) {
                list.add(order);
            }
        }
        list.sort((a, b) -> b.getString("mentaldate").compareTo(a.getString("mentaldate")));
        return list;
    }

    /** "2024-02-20 15:00" -> "2024年2月20日" */
    private static String day(JSONObject order) {
        String[] ymd = order.getString("mentaldate").split(" ")[0].split("-");
        return Integer.parseInt(ymd[0]) + "年" + Integer.parseInt(ymd[1]) + "月" + Integer.parseInt(ymd[2]) + "日";
    }
}
