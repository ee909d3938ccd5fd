// The stand-in server's online revisit (安心取药) endpoints: the doctor's revisit list, a revisit's chat history,
// record, call and refusal.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

class RevisitRoutes {

    private static final String UPLOAD = "https://service.example/upload/";
    private static final int PAGE_SIZE = 20;

    static void register() {
        Db db = StubServer.db();

        // RevisitActivity: the open revisits of the logged-in doctor
        StubServer.route("PatientManage/Revisit/index", call -> list(db, call.doctor().doctorId, ""));

        StubServer.route("PatientManage/Revisit/searchIndex", call -> list(db, call.doctor().doctorId, call.param("keyword").trim()));

        // ChatOnlineFragment: one page of the chat, newest page first ("" or "1"), and the next page's number
        StubServer.route("PatientManage/Revisit/getOnlineSessionTalk", call -> {
            JSONObject revisit = revisit(db, call);
            JSONObject patient = db.find("patients", "patientid", revisit.getString("patientid"));
            JSONObject doctor = db.doctor(revisit.getString("doctorid"));
            int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
            JSONArray talk = revisit.getJSONArray("talk");
            JSONArray rows = new JSONArray();
            long shown = 0;
            int from = talk.size() - page * PAGE_SIZE;
            for (int i = 0; i < talk.size(); i++) {
                JSONObject message = talk.getJSONObject(i);
                long time = message.getLongValue("sendTime");
                // a time line when 3 minutes or more passed since the last one shown
                boolean showTime = i == 0 || time - shown >= 3 * 60 * 1000;
                if (showTime) {
                    shown = time;
                }
                if (i < from || i >= from + PAGE_SIZE) {
                    continue;
                }
                rows.add(row(message, patient, doctor, showTime));
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("page", String.valueOf(page + 1));
            data.put("status", revisit.getString("orderstatus"));
            data.put("isallow", "open".equals(revisit.getString("state")) ? "Y" : "N");
            data.put("chatlist", rows);
            return data;
        });

        // RevisitFragment: "0" not yet called, "1" called
        StubServer.route("PatientManage/Revisit/isrcall", call -> revisit(db, call).getString("call"));

        StubServer.route("PatientManage/Revisit/revisitRecord", call -> {
            JSONObject revisit = revisit(db, call);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            for (String key : new String[]{"clinicpic", "hospitalpic", "inspectpic"}) {
                data.put(key, urls(revisit.getJSONArray(key)));
            }
            data.put("medical", revisit.getJSONArray("medical"));
            return data;
        });

        // the doctor calls the patient: status "T" with the number to dial, "F" once the revisit is closed
        StubServer.route("PatientManage/Revisit/aliRevisitCall", call -> {
            JSONObject revisit = revisit(db, call);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            if (!"open".equals(revisit.getString("state"))) {
                data.put("status", "F");
                data.put("mobile", "");
                return data;
            }
            revisit.put("call", "1");
            data.put("status", "T");
            data.put("mobile", revisit.getString("mobile"));
            return data;
        });

        // the revisit closes: it leaves the list and its chat takes no more messages
        StubServer.route("PatientManage/Revisit/refusePrescribe", call -> {
            JSONObject revisit = revisit(db, call);
            if (!"open".equals(revisit.getString("state"))) {
                throw new StubServer.Fail("本次复诊已结束");
            }
            revisit.put("state", "refused");
            JSONObject tip = new JSONObject(new LinkedHashMap<>());
            tip.put("from", "system");
            tip.put("objectName", "imgtext:space");
            tip.put("content", "温馨提示：根据你目前的情况医生已拒绝为你开具用药建议，本次咨询服务结束。");
            tip.put("sendTime", System.currentTimeMillis());
            revisit.getJSONArray("talk").add(tip);
            return null;
        });
    }

    /** The request's revisit (param revisitid), if it is the logged-in doctor's. */
    private static JSONObject revisit(Db db, StubServer.Call call) {
        String doctorId = call.doctor().doctorId;
        JSONObject revisit = db.find("revisits", "revisitid", call.need("revisitid", "复诊不存在"));
        if (revisit == null || !doctorId.equals(revisit.getString("doctorid"))) {
            throw new StubServer.Fail("复诊不存在");
        }
        return revisit;
    }

    private static JSONArray list(Db db, String doctorId, String keyword) {
        JSONArray list = new JSONArray();
        for (Object item : db.table("revisits")) {
            JSONObject revisit = (JSONObject) item;
            JSONObject patient = db.find("patients", "patientid", revisit.getString("patientid"));
            if (!doctorId.equals(revisit.getString("doctorid")) || !"open".equals(revisit.getString("state"))
                    || !patient.getString("name").contains(keyword)) {
                continue;
            }
            JSONObject row = new JSONObject(new LinkedHashMap<>());
            for (String key : new String[]{"revisitid", "patientid", "ghtime", "cftime", "status", "isrecord", "resource"}) {
                row.put(key, revisit.getString(key));
            }
            row.put("pic", UPLOAD + patient.getString("pic"));
            row.put("realname", patient.getString("name"));
            row.put("sex", patient.getString("sex"));
            row.put("age", patient.getString("age"));
            row.put("tokenid", patient.getString("tokenid"));
            list.add(row);
        }
        return list;
    }

    /** A stored message as the chat list shows it: patient left, doctor right, tips in the middle. */
    private static JSONObject row(JSONObject message, JSONObject patient, JSONObject doctor, boolean showTime) {
        String from = message.getString("from");
        JSONObject row = new JSONObject(new LinkedHashMap<>());
        row.put("position", from.equals("patient") ? "left" : from.equals("doctor") ? "right" : "middle");
        row.put("objectName", message.getString("objectName"));
        row.put("sendTime", message.getLongValue("sendTime"));
        row.put("isShowTime", showTime ? "Y" : "N");
        if (from.equals("system")) {
            row.put("customTitleContent", message.getString("title"));
            row.put("customTipsContent", message.getString("content"));
            return row;
        }
        row.put("userHeaderUrl", UPLOAD + (from.equals("patient") ? patient : doctor).getString("pic"));
        Object content = message.get("content");
        if (content instanceof JSONObject && ((JSONObject) content).containsKey("pics")) {
            JSONObject card = (JSONObject) ((JSONObject) content).clone();
            card.put("pics", urls(card.getJSONArray("pics")));
            content = card;
        }
        row.put("content", content);
        if (message.containsKey("image")) {
            row.put("imageUrl", UPLOAD + message.getString("image"));
        }
        return row;
    }

    private static JSONArray urls(JSONArray paths) {
        JSONArray urls = new JSONArray();
        for (Object path : paths) {
            urls.add(UPLOAD + path);
        }
        return urls;
    }
}
