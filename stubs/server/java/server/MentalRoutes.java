// The stand-in server's mental-health consult endpoints: the doctor's open consults and the assessment reply of a
// consult (the consult hub's patient and message count are PatientRoutes' baseInfo and intoChatroom).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

/**
 * Table "mental_orders": one consult {mentalid, doctorid, tokenid (its patient's chat id, as in "patients"), mentaldate,
 * callstatus, scale, score, reply}.
 */
class MentalRoutes {

    private static final String DONE = "已完成";

    static void register() {
        Db db = StubServer.db();

        // MentalHealthActivity: the doctor's consults not yet done
        StubServer.route("Home/MentalCall/queryTodayMental", call -> {
            String doctorId = call.doctor().doctorId;
            JSONArray list = new JSONArray();
            for (Object row : db.table("mental_orders")) {
                JSONObject order = (JSONObject) row;
                if (doctorId.equals(order.getString("doctorid")) && !DONE.equals(order.getString("callstatus"))) {
                    JSONObject patient = db.find("patients", "tokenid", order.getString("tokenid"));
                    JSONObject item = new JSONObject(new LinkedHashMap<>());
                    item.put("pic", "https://service.example/upload/" + patient.getString("pic"));
                    item.put("name", patient.getString("name"));
                    for (String key : new String[]{"mentaldate", "tokenid", "callstatus", "mentalid"}) {
                        item.put(key, order.getString(key));
                    }
                    list.add(item);
                }
            }
            return list;
        });

        // MentalHealthFragment
        StubServer.route("Home/MentalCall/queryMentalCall", call -> {
            JSONObject order = order(db, call);
            String tips = order.getString("scale") + " 得分 " + order.getString("score");
            if (!order.getString("reply").isEmpty()) {
                tips += "\n医生回复：" + order.getString("reply");
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("status", order.getString("callstatus"));
            data.put("tips", tips);
            return data;
        });

        StubServer.route("Home/MentalCall/queryMentalCallStart", call -> {
            JSONObject order = order(db, call);
            if (!order.getString("tokenid").equals(call.param("tokenid"))) {
                throw new StubServer.Fail("患者不存在");
            }
            if (DONE.equals(order.getString("callstatus"))) {
                throw new StubServer.Fail("该咨询已结束");
            }
            order.put("callstatus", "咨询中");
            return null;
        });

        StubServer.route("Home/MentalCall/doctorMentalCallBack", call -> {
            JSONObject order = order(db, call);
            order.put("reply", call.need("content", "请输入回复内容"));
            return null;
        });
    }

    /** The logged-in doctor's consult named by mentalid. */
    private static JSONObject order(Db db, StubServer.Call call) {
        String doctorId = call.doctor().doctorId;
        JSONObject order = db.find("mental_orders", "mentalid", call.param("mentalid"));
        if (order == null || !doctorId.equals(order.getString("doctorid"))) {
            throw new StubServer.Fail("订单不存在");
        }
        return order;
    }
}
