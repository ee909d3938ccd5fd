// The stand-in server's patient hub and doctor's-advice endpoints: a patient's base data, revisit switch, the consult
// room, and the advice tabs (medicine, check, revisit, evaluation, treatment plan, training) read from the seed's advice tables.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

class PatientRoutes {

    static void register() {
        Db db = StubServer.db();

        // PatientDataActivity (legacy) and PatientDataFragMent (v3): the patient by IM id
        StubServer.route("Util/PatientInfo/baseInfo", call -> baseInfo(patient(db, call, "tokenid")));
        StubServer.route("PatientInfo/baseInfo", call -> baseInfo(patient(db, call, "tokenid")));

        // the hub's revisit switch: "1" on, "0" off
        StubServer.route("Util/PatientInfo/savePatientDistance", call -> {
            JSONObject patient = patient(db, call, "patientid");
            String isdistance = call.param("comment");
            if (!isdistance.equals("0") && !isdistance.equals("1")) {
                throw new StubServer.Fail("参数错误");
            }
            patient.put("isdistance", isdistance);
            return null;
        });

        // the doctor's card in the consult room and the messages the patient has left; no patient named, none left
        StubServer.route("Home/Advice/intoChatroom", call -> {
            JSONObject doctor = db.doctor(call.doctor().doctorId);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("num", call.param("patientid").isEmpty() ? "0" : patient(db, call, "patientid").getString("msgnum"));
            data.put("doctorname", doctor.getString("name"));
            data.put("doctorpic", doctor.getString("pic"));
            data.put("doctorunquid", doctor.getString("doctorid"));
            return data;
        });

        StubServer.route("PatientManage/DoctorAdvice/medicineNew", call -> {
            JSONObject patient = patient(db, call, "patientid");
            JSONArray list = new JSONArray();
            for (JSONObject row : rows(db, "advice_medicines", patient)) {
                JSONObject medicine = (JSONObject) row.clone();
                medicine.remove("patientid");
                list.add(medicine);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("reason", patient.getString("medicine_reason") == null ? "" : patient.getString("medicine_reason"));
            data.put("list", list);
            return data;
        });

        StubServer.route("PatientManage/DoctorAdvice/deleteMedicine", call -> {
            JSONObject patient = patient(db, call, "patientid");
            String brandid = call.need("brandid", "请选择药品");
            db.table("advice_medicines").removeIf(row -> patient.getString("patientid").equals(((JSONObject) row).getString("patientid"))
                    && brandid.equals(((JSONObject) row).getString("brand_id")));
            return null;
        });

        // the upcoming check (date not before today) with its items, and the dates of the earlier ones
        StubServer.route("PatientManage/DoctorAdvice/inspect", call -> {
            List<JSONObject> inspects = byDate(rows(db, "advice_inspects", patient(db, call, "patientid")), "inspectDate");
            if (inspects.isEmpty()) {
                return new JSONArray();
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            JSONObject upcoming = upcoming(inspects, "inspectDate");
            if (upcoming == null) {
                data.put("next", new JSONArray());
            } else {
                JSONObject next = new JSONObject(new LinkedHashMap<>());
                next.put("date", upcoming.getString("inspectDate"));
                next.put("inspectId", upcoming.getString("inspectId"));
                next.put("option", upcoming.getJSONArray("option"));
                data.put("next", next);
                inspects.remove(upcoming);
            }
            JSONArray history = new JSONArray();
            for (JSONObject inspect : inspects) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("inspectId", inspect.getString("inspectId"));
                item.put("inspectDate", inspect.getString("inspectDate"));
                history.add(item);
            }
            data.put("history", history);
            return data;
        });

        // a new check date moves the upcoming check, or starts one without items; answers its id
        StubServer.route("PatientManage/DoctorAdvice/setInspect", call -> {
            JSONObject patient = patient(db, call, "patientid");
            String date = futureDate(call, "inspectDate");
            JSONObject upcoming = upcoming(rows(db, "advice_inspects", patient), "inspectDate");
            if (upcoming == null) {
                upcoming = new JSONObject(new LinkedHashMap<>());
                upcoming.put("inspectId", String.valueOf(db.table("advice_inspects").stream()
                        .mapToInt(row -> ((JSONObject) row).getIntValue("inspectId")).max().orElse(0) + 1));
                upcoming.put("patientid", patient.getString("patientid"));
                upcoming.put("option", new JSONArray());
                db.table("advice_inspects").add(upcoming);
            }
            upcoming.put("inspectDate", date);
            return upcoming.getString("inspectId");
        });

        StubServer.route("PatientManage/DoctorAdvice/visit", call -> {
            List<JSONObject> visits = byDate(rows(db, "advice_visits", patient(db, call, "patientid")), "visitDate");
            if (visits.isEmpty()) {
                return new JSONArray();
            }
            JSONObject upcoming = upcoming(visits, "visitDate");
            visits.remove(upcoming);
            JSONArray history = new JSONArray();
            for (JSONObject visit : visits) {
                history.add(visit.getString("visitDate"));
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("visit_date", upcoming == null ? "" : upcoming.getString("visitDate"));
            data.put("visit_list", history);
            return data;
        });

        StubServer.route("PatientManage/DoctorAdvice/setVisit", call -> {
            JSONObject patient = patient(db, call, "patientid");
            String date = futureDate(call, "visitDate");
            JSONObject upcoming = upcoming(rows(db, "advice_visits", patient), "visitDate");
            if (upcoming == null) {
                upcoming = new JSONObject(new LinkedHashMap<>());
                upcoming.put("patientid", patient.getString("patientid"));
                db.table("advice_visits").add(upcoming);
            }
            upcoming.put("visitDate", date);
            return "";
        });

        StubServer.route("PatientManage/DoctorAdvice/evaluation", call -> latestAndHistory(db, "advice_evaluations", patient(db, call, "patientid")));
        StubServer.route("PatientManage/DoctorAdvice/resolve", call -> latestAndHistory(db, "advice_resolves", patient(db, call, "patientid")));

        StubServer.route("PatientManage/DoctorAdvice/trainNew", call -> {
            List<JSONObject> trains = rows(db, "advice_trains", patient(db, call, "patientid"));
            JSONObject train = trains.isEmpty() ? new JSONObject() : trains.get(0);
            JSONObject config = new JSONObject(new LinkedHashMap<>());
            for (String key : new String[]{"hour", "minute", "sleep", "up"}) {
                config.put(key, train.getString(key) == null ? "" : train.getString(key));
            }
            JSONObject music = new JSONObject(new LinkedHashMap<>());
            music.put("musicId", train.getString("musicId") == null ? "" : train.getString("musicId"));
            music.put("musicName", train.getString("musicName") == null ? "" : train.getString("musicName"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("config", config);
            data.put("music", music);
            return data;
        });
    }

    /** The patient the request names by field, if it is the logged-in doctor's. */
    private static JSONObject patient(Db db, StubServer.Call call, String field) {
        String doctorId = call.doctor().doctorId;
        JSONObject patient = db.find("patients", field, call.param(field));
        if (patient == null || !doctorId.equals(patient.getString("doctorid"))) {
            throw new StubServer.Fail("患者不存在");
        }
        return patient;
    }

    private static JSONObject baseInfo(JSONObject patient) {
        JSONObject basedata = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"pic", "name", "sex", "age", "isfocus", "patientid", "comment", "isvip", "isdistance"}) {
            basedata.put(key, patient.getString(key));
        }
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("basedata", basedata);
        data.put("sleepchart", patient.getJSONArray("sleepchart") == null ? new JSONArray() : patient.getJSONArray("sleepchart"));
        for (String key : new String[]{"pgstr", "groupname", "tips", "revisittips"}) {
            data.put(key, patient.getString(key) == null ? "" : patient.getString(key));
        }
        return data;
    }

    private static List<JSONObject> rows(Db db, String table, JSONObject patient) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : db.table(table)) {
            if (patient.getString("patientid").equals(((JSONObject) row).getString("patientid"))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    private static List<JSONObject> byDate(List<JSONObject> rows, String field) {
        rows.sort(Comparator.comparing(row -> LocalDate.parse(row.getString(field))));
        return rows;
    }

    /** The last row dated today or later, or null. */
    private static JSONObject upcoming(List<JSONObject> rows, String field) {
        JSONObject upcoming = null;
        for (JSONObject row : byDate(rows, field)) {
            if (!LocalDate.parse(row.getString(field)).isBefore(LocalDate.now())) {
                upcoming = row;
            }
        }
        return upcoming;
    }

    private static String futureDate(StubServer.Call call, String field) {
        String date = call.need(field, "请选择日期");
        if (LocalDate.parse(date).isBefore(LocalDate.now())) {
            throw new StubServer.Fail("不能选择过去的日期");
        }
        return date;
    }

    /** Evaluations / treatment plans: the latest as "next", the earlier ones newest first as "history". */
    private static JSONObject latestAndHistory(Db db, String table, JSONObject patient) {
        List<JSONObject> rows = rows(db, table, patient);
        rows.sort(Comparator.comparing(row -> row.getString("createdate") + " " + row.getString("createtime")));
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        if (rows.isEmpty()) {
            data.put("next", new JSONArray());
        } else {
            JSONObject latest = rows.remove(rows.size() - 1);
            JSONObject next = new JSONObject(new LinkedHashMap<>());
            next.put("createdate", latest.getString("createdate"));
            next.put("option", latest.getString("option"));
            data.put("next", next);
        }
        JSONArray history = new JSONArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject item = (JSONObject) rows.get(i).clone();
            item.remove("patientid");
            history.add(item);
        }
        data.put("history", history);
        return data;
    }
}
