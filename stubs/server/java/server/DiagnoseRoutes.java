// The stand-in server's diagnosis-dictionary endpoints: a patient's personal history and somatic diseases, the
// name search that adds to them, and the intractable cases: their list, details and the doctors' messages on them.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Tables: "diagnose_diseases" / "diagnose_body" (the dictionaries: {name, common}), "diagnose_records" (what a
 * patient has: {cid, patientid, type "disease"|"body", name}), "intractable_cases" (with the patient's details and the
 * diagnose / medical sections), "case_messages" ({msgid, shareid, doctorid, content, time}, by msgid).
 */
class DiagnoseRoutes {

    /** Messages a page of the case's history holds. */
    private static final int PAGE = 10;

    static void register() {
        Db db = StubServer.db();

        // PersonalHistoryActivity
        StubServer.route("Util/PatientInfo/getDiseaseListForDiagnose", call -> history(db, call, "disease", "comorbid"));
        StubServer.route("Util/PatientInfo/getBodyForDiagnose", call -> history(db, call, "body", "body"));

        // DiseaseSearchActivity: names of the dictionary that contain the typed text
        StubServer.route("Util/PatientInfo/searchDiseaseListForDiagnose", call -> search(db, call, "diagnose_diseases"));
        StubServer.route("Util/PatientInfo/searchBodyForDiagnose", call -> search(db, call, "diagnose_body"));

        // the new record's cid, or "" when the patient has that name already
        StubServer.route("Util/PatientInfo/addDiseaseListForDiagnose", call -> add(db, call, "disease"));
        StubServer.route("Util/PatientInfo/addBodyForDiagnose", call -> add(db, call, "body"));

        StubServer.route("Util/PatientInfo/deleteDiseaseListForDiagnose", call -> delete(db, call, "disease"));
        StubServer.route("Util/PatientInfo/deleteBodyForDiagnose", call -> delete(db, call, "body"));

        // IntractableCaseListActivity (search "") and DiseaseSearchActivity: cases whose patient name has the text
        StubServer.route("PatientCase/getCaseLists", call -> {
            call.doctor();
            String search = call.param("search").trim();
            JSONArray list = new JSONArray();
            for (Object row : db.table("intractable_cases")) {
                if (((JSONObject) row).getString("name").contains(search)) {
                    list.add(row);
                }
            }
            return list;
        });

        // IntractableCaseActivity: the patient, the diagnosis and the history sections of the case
        StubServer.route("PatientCase/getCaseDetail", call -> {
            call.doctor();
            JSONObject sharedCase = sharedCase(db, call);
            JSONObject info = new JSONObject(new LinkedHashMap<>());
            info.put("patient_id", sharedCase.getIntValue("patientid"));
            info.put("name", sharedCase.getString("name"));
            info.put("gender", sharedCase.getString("sex"));
            for (String key : new String[]{"mobile", "birthday", "profession", "address"}) {
                info.put(key, sharedCase.getString(key));
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("info", info);
            data.put("diagnose", sharedCase.getJSONObject("diagnose"));
            data.put("medical", sharedCase.getJSONArray("medical"));
            return data;
        });

        // the newest page of the case's messages, or the page before lastmsgid; oldest first, with the id to page on
        StubServer.route("PatientCase/getCaseMessageLists", call -> {
            String doctorId = call.doctor().doctorId;
            String shareid = sharedCase(db, call).getString("shareid");
            String lastmsgid = call.param("lastmsgid");
            List<JSONObject> before = new ArrayList<>();
            for (Object row : db.table("case_messages")) {
                JSONObject message = (JSONObject) row;
                if (shareid.equals(message.getString("shareid"))
                        && (lastmsgid.isEmpty() || message.getIntValue("msgid") < Integer.parseInt(lastmsgid))) {
                    before.add(message);
                }
            }
            List<JSONObject> page = before.subList(Math.max(0, before.size() - PAGE), before.size());
            JSONArray lists = new JSONArray();
            for (JSONObject message : page) {
                JSONObject doctor = db.doctor(message.getString("doctorid"));
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("position", doctorId.equals(message.getString("doctorid")) ? "right" : "left");
                item.put("doctorname", doctor.getString("name"));
                item.put("avatar", ChatRoutes.UPLOAD + doctor.getString("pic"));
                item.put("content", message.getString("content"));
                item.put("time", message.getString("time"));
                lists.add(item);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("lists", lists);
            data.put("lastmsgid", page.isEmpty() ? lastmsgid : page.get(0).getString("msgid"));
            return data;
        });

        // the message is kept under the case as the logged-in doctor's
        StubServer.route("PatientCase/sendMessage", call -> {
            String doctorId = call.doctor().doctorId;
            String shareid = sharedCase(db, call).getString("shareid");
            String content = call.need("content", "请输入消息内容");
            int last = 0;
            for (Object row : db.table("case_messages")) {
                last = Math.max(last, ((JSONObject) row).getIntValue("msgid"));
            }
            JSONObject message = new JSONObject(new LinkedHashMap<>());
            message.put("msgid", String.valueOf(last + 1));
            message.put("shareid", shareid);
            message.put("doctorid", doctorId);
            message.put("content", content);
            message.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            db.table("case_messages").add(message);
            return null;
        });
    }

    private static JSONObject sharedCase(Db db, StubServer.Call call) {
        JSONObject sharedCase = db.find("intractable_cases", "shareid", call.need("shareid", "病例不存在"));
        if (sharedCase == null) {
            throw new StubServer.Fail("病例不存在");
        }
        return sharedCase;
    }

    private static JSONObject history(Db db, StubServer.Call call, String type, String key) {
        call.doctor();
        String patientid = call.need("patientid", "患者不存在");
        JSONArray added = new JSONArray();
        for (Object row : db.table("diagnose_records")) {
            JSONObject record = (JSONObject) row;
            if (patientid.equals(record.getString("patientid")) && type.equals(record.getString("type"))) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("cid", record.getString("cid"));
                item.put("name", record.getString("name"));
                added.add(item);
            }
        }
        JSONArray common = new JSONArray();
        for (Object row : db.table(type.equals("body") ? "diagnose_body" : "diagnose_diseases")) {
            if (((JSONObject) row).getBooleanValue("common")) {
                common.add(((JSONObject) row).getString("name"));
            }
        }
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put(key, added);
        data.put("common", common);
        return data;
    }

    private static JSONArray search(Db db, StubServer.Call call, String table) {
        call.doctor();
        String content = call.param("content").trim();
        JSONArray names = new JSONArray();
        if (content.isEmpty()) {
            return names;
        }
        for (Object row : db.table(table)) {
            String name = ((JSONObject) row).getString("name");
            if (name.contains(content)) {
                names.add(name);
            }
        }
        return names;
    }

    private static String add(Db db, StubServer.Call call, String type) {
        call.doctor();
        String patientid = call.need("patientid", "患者不存在");
        String name = call.need("name", "名称不能为空");
        int last = 0;
        for (Object row : db.table("diagnose_records")) {
            JSONObject record = (JSONObject) row;
            if (patientid.equals(record.getString("patientid")) && type.equals(record.getString("type"))
                    && name.equals(record.getString("name"))) {
                return "";
            }
            last = Math.max(last, record.getIntValue("cid"));
        }
        JSONObject record = new JSONObject(new LinkedHashMap<>());
        record.put("cid", String.valueOf(last + 1));
        record.put("patientid", patientid);
        record.put("type", type);
        record.put("name", name);
        db.table("diagnose_records").add(record);
        return record.getString("cid");
    }

    private static Object delete(Db db, StubServer.Call call, String type) {
        call.doctor();
        JSONObject record = db.find("diagnose_records", "cid", call.need("cid", "记录不存在"));
        if (record == null || !type.equals(record.getString("type"))) {
            throw new StubServer.Fail("记录不存在");
        }
        db.table("diagnose_records").remove(record);
        return null;
    }
}
