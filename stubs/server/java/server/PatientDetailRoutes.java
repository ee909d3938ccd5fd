// The stand-in server's patient detail: the doctor's remark on a patient, his basic data and history ("patient_basics")
// with the family history the doctor ticks, and the medical-record pictures he uploaded ("medical_records").
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

class PatientDetailRoutes {

    private static final int PAGE = 10;

    static void register() {
        Db db = StubServer.db();

        // PatientDataFragMent's 备注
        StubServer.route("Util/PatientInfo/saveComment", call -> {
            JSONObject patient = patient(db, call);
            patient.put("comment", call.need("comment", "内容为空，请填写相关信息"));
            return "";
        });

        // PatientMedicalHistoryActivity
        StubServer.route("PatientInfo/getPatientBasicMedicine", call -> {
            JSONObject patient = patient(db, call);
            JSONObject basics = basics(db, patient);
            JSONObject card = new JSONObject(new LinkedHashMap<>());
            card.put("pic", "https://service.example/upload/" + patient.getString("pic"));
            for (String key : new String[]{"name", "sex", "age", "isvip"}) {
                card.put(key, patient.getString(key));
            }
            card.put("input", basics.getString("input"));
            card.put("vipdate", basics.getString("vipdate"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("card", card);
            data.put("basic", part(basics, "id", "height", "weight", "idcard", "education", "profession"));
            data.put("med", part(basics, "t1", "t2", "t3", "t4", "t4extra", "t5", "t6"));
            return data;
        });

        // the family history: t4 "有"/"否", t4extra the relatives joined by "|"
        StubServer.route("PatientInfo/savePatientBasic", call -> {
            JSONObject basics = basics(db, patient(db, call));
            String t4 = call.param("t4");
            if (!t4.equals("有") && !t4.equals("否")) {
                throw new StubServer.Fail("参数错误");
            }
            basics.put("t4", t4);
            basics.put("t4extra", call.param("t4extra"));
            return "";
        });

        // PatientBookActivity: a page (from 0) of the dates with pictures, newest first
        StubServer.route("Util/PatientInfo/userMedicalRecord", call -> {
            JSONObject patient = patient(db, call);
            int page = call.param("page").isEmpty() ? 0 : Integer.parseInt(call.param("page"));
            JSONArray records = new JSONArray();
            for (Object row : db.table("medical_records")) {
                if (patient.getString("patientid").equals(((JSONObject) row).getString("patientid"))) {
                    records.add(row);
                }
            }
            records.sort((a, b) -> ((JSONObject) b).getString("date").compareTo(((JSONObject) a).getString("date")));
            JSONArray list = new JSONArray();
            for (int i = page * PAGE; i < records.size() && i < (page + 1) * PAGE; i++) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("date", records.getJSONObject(i).getString("date"));
                item.put("list", records.getJSONObject(i).getJSONArray("list"));
                list.add(item);
            }
            return list;
        });
    }

    private static JSONObject patient(Db db, StubServer.Call call) {
        JSONObject patient = db.find("patients", "patientid", call.param("patientid"));
        if (patient == null || !call.doctor().doctorId.equals(patient.getString("doctorid"))) {
            throw new StubServer.Fail("患者不存在");
        }
        return patient;
    }

    /** The patient's basic data, an empty record made for one who has none. */
    private static JSONObject basics(Db db, JSONObject patient) {
        JSONObject basics = db.find("patient_basics", "patientid", patient.getString("patientid"));
        if (basics == null) {
            basics = new JSONObject(new LinkedHashMap<>());
            basics.put("patientid", patient.getString("patientid"));
            for (String key : new String[]{"input", "vipdate", "id", "height", "weight", "idcard", "education", "profession",
                    "t1", "t2", "t3", "t4", "t4extra", "t5", "t6"}) {
                basics.put(key, "");
            }
            db.table("patient_basics").add(basics);
        }
        return basics;
    }

    private static JSONObject part(JSONObject basics, String... keys) {
        JSONObject part = new JSONObject(new LinkedHashMap<>());
        for (String key : keys) {
            part.put(key, basics.getString(key));
        }
        return part;
    }
}
