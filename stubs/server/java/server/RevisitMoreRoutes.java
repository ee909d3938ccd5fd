// The stand-in server's revisit history and settings endpoints: the patients with closed revisits, one patient's
// closed revisits, and the doctor's 安心取药 settings.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A revisit of table "revisits" is closed once its state is "refused" (RevisitRoutes' refusePrescribe) or
 * "prescribed", whose paystatus is "1" waiting for payment, "2" paid, "3" expired. The clinic's own
 * prescriptions (PrescribeRoutes' draft, signed, done) are none of this history's.
 * Table "revisit_configs": one row per doctor {doctorid, status ("Y" taking revisits, "N" stopped from startdate to
 * enddate), startdate, enddate, content, money, ismypatient, imgtext_open, imgtext_price, appoint_open, appoint_price}.
 */
class RevisitMoreRoutes {

    private static final String UPLOAD = "https://service.example/upload/";
    private static final String[] SETTINGS = {"ismypatient", "imgtext_open", "imgtext_price", "appoint_open", "appoint_price"};

    static void register() {
        Db db = StubServer.db();

        // RevisitHistoryActivity: each patient once, by the latest closed revisit
        StubServer.route("PatientManage/Revisit/historyRevisit", call -> history(db, call.doctor().doctorId, ""));

        StubServer.route("PatientManage/Revisit/searchHistoryRevisit",
                call -> history(db, call.doctor().doctorId, call.param("keyword").trim()));

        // RevisitNameActivity: the patient's closed revisits, newest first
        StubServer.route("PatientManage/Revisit/prescribeList", call -> {
            String patientid = call.need("patientid", "患者不存在");
            JSONArray list = new JSONArray();
            for (JSONObject revisit : closed(db, call.doctor().doctorId)) {
                if (!patientid.equals(revisit.getString("patientid"))) {
                    continue;
                }
                JSONObject patient = db.find("patients", "patientid", patientid);
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                for (String key : new String[]{"revisitid", "cftime", "isrecord", "resource"}) {
                    row.put(key, revisit.getString(key));
                }
                row.put("status", "refused".equals(revisit.getString("state")) ? "4" : revisit.getString("paystatus"));
                row.put("tokenid", patient.getString("tokenid"));
                row.put("pic", UPLOAD + patient.getString("pic"));
                row.put("realname", patient.getString("name"));
                list.add(row);
            }
            return list;
        });

        // RevisitSettingActivity
        StubServer.route("PatientManage/Revisit/doctorRevisitConfig", call -> {
            JSONObject config = (JSONObject) config(db, call.doctor().doctorId).clone();
            config.remove("doctorid");
            return config;
        });

        StubServer.route("PatientManage/Revisit/savedoctorRevisitStatus", call -> {
            String status = call.param("status");
            if (!status.equals("Y") && !status.equals("N")) {
                throw new StubServer.Fail("状态错误");
            }
            config(db, call.doctor().doctorId).put("status", status);
            return null;
        });

        StubServer.route("PatientManage/Revisit/savedoctorRevisitConfig", call -> {
            JSONObject config = config(db, call.doctor().doctorId);
            JSONObject configdata = JSON.parseObject(call.need("configdata", "请输入安心取药价格"));
            JSONObject setdata = JSON.parseObject(call.need("setdata", "参数错误"));
            String startdate = configdata.getString("startdate");
            String enddate = configdata.getString("enddate");
            if ("N".equals(config.getString("status")) && (empty(startdate) || empty(enddate))) {
                throw new StubServer.Fail("请输入服务开始时间");
            }
            if (!empty(startdate) && !empty(enddate) && startdate.compareTo(enddate) > 0) {
                throw new StubServer.Fail("结束时间不能早于开始时间");
            }
            price(configdata.getString("money"), 20, 600, "咨询区间需设置在20-600元之间");
            for (String key : new String[]{"imgtext_price", "appoint_price"}) {
                if (!empty(setdata.getString(key))) {
                    price(setdata.getString(key), 0, 10000, "请输入正确的价格");
                }
            }
            for (String key : new String[]{"startdate", "enddate", "content", "money"}) {
                config.put(key, configdata.getString(key) == null ? "" : configdata.getString(key).trim());
            }
            for (String key : SETTINGS) {
                if (setdata.getString(key) != null) {
                    config.put(key, setdata.getString(key).trim());
                }
            }
            return null;
        });
    }

    private static List<JSONObject> closed(Db db, String doctorId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object item : db.table("revisits")) {
            JSONObject revisit = (JSONObject) item;
            String state = revisit.getString("state");
            if (doctorId.equals(revisit.getString("doctorid")) && ("refused".equals(state) || "prescribed".equals(state))) {
                list.add(revisit);
            }
        }
        list.sort((a, b) -> b.getString("ghtime").compareTo(a.getString("ghtime")));
        return list;
    }

    private static JSONArray history(Db db, String doctorId, String keyword) {
        JSONArray list = new JSONArray();
        List<String> shown = new ArrayList<>();
        for (JSONObject revisit : closed(db, doctorId)) {
            JSONObject patient = db.find("patients", "patientid", revisit.getString("patientid"));
            if (shown.contains(patient.getString("patientid")) || !patient.getString("name").contains(keyword)) {
                continue;
            }
            shown.add(patient.getString("patientid"));
            JSONObject row = new JSONObject(new LinkedHashMap<>());
            row.put("patientid", patient.getString("patientid"));
            row.put("pic", UPLOAD + patient.getString("pic"));
            row.put("realname", patient.getString("name"));
            row.put("sex", patient.getString("sex"));
            row.put("age", patient.getString("age"));
            row.put("ghtime", revisit.getString("ghtime"));
            row.put("tokenid", patient.getString("tokenid"));
            row.put("resource", revisit.getString("resource"));
            row.put("revisitid", revisit.getString("revisitid"));
            list.add(row);
        }
        return list;
    }

    /** The doctor's settings; a doctor who never saved any takes revisits at no set price. */
    private static JSONObject config(Db db, String doctorId) {
        JSONObject config = db.find("revisit_configs", "doctorid", doctorId);
        if (config == null) {
            config = new JSONObject(new LinkedHashMap<>());
            config.put("doctorid", doctorId);
            config.put("status", "Y");
            for (String key : new String[]{"startdate", "enddate", "content", "money"}) {
                config.put(key, "");
            }
            for (String key : SETTINGS) {
                config.put(key, key.endsWith("price") ? "" : "N");
            }
            db.table("revisit_configs").add(config);
        }
        return config;
    }

    private static void price(String value, double min, double max, String message) {
        double price;
        try {
            price = Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            throw new StubServer.Fail(message);
        }
        if (price < min || price > max) {
            throw new StubServer.Fail(message);
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
