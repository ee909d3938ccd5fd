// The stand-in server's medicine advice endpoints of the new flow (MedicationFragment, DoctorAdvAddMedicineActivity,
// AdviceSearchMedicineActivity): staged plans kept in the "advice_medicines" rows, brands in "medicine_brands". The search
// and StopActivity's stop are AdviceRoutes' (shared with the old advice screens); a stop's date is its record there.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class MedicationRoutes {

    static void register() {
        Db db = StubServer.db();

        // the patient's plans grouped by the time they were written, newest first; "init" keeps those still taken
        StubServer.route("PatientManage/DoctorAdvice/patientMedicineRecord", call -> record(db, DiaryRoutes.patient(db, call), false));
        StubServer.route("PatientManage/DoctorAdvice/initPatientMedicine", call -> record(db, DiaryRoutes.patient(db, call), true));

        // the brands the doctor has written most for his patients
        StubServer.route("PatientManage/DoctorAdvice/doctorCommonDrug", call -> {
            String doctorId = call.doctor().doctorId;
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Object row : db.table("advice_medicines")) {
                JSONObject patient = db.find("patients", "patientid", ((JSONObject) row).getString("patientid"));
                if (patient != null && doctorId.equals(patient.getString("doctorid"))) {
                    counts.merge(((JSONObject) row).getString("brand_id"), 1, Integer::sum);
                }
            }
            JSONArray list = new JSONArray();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .forEach(entry -> list.add(brand(db, entry.getKey())));
            return list;
        });

        StubServer.route("PatientManage/DoctorAdvice/addPatientMedicine", call -> {
            JSONObject patient = DiaryRoutes.patient(db, call);
            JSONObject brand = db.find("medicine_brands", "brandId", call.need("brandId", "请选择药物"));
            if (brand == null) {
                throw new StubServer.Fail("药物不存在");
            }
            for (JSONObject row : medicines(db, patient)) {
                if (brand.getString("brandId").equals(row.getString("brand_id")) && "0".equals(row.getString("isstop"))) {
                    throw new StubServer.Fail(brand.getString("brandName") + "正在服用中");
                }
            }
            JSONObject medicine = new JSONObject(new LinkedHashMap<>());
            medicine.put("mid", String.valueOf(java.util.stream.Stream.of("advice_medicines", "advice_medicine_records")
                    .flatMap(table -> db.table(table).stream()).mapToInt(row -> ((JSONObject) row).getIntValue("mid")).max().orElse(0) + 1));
            medicine.put("patientid", patient.getString("patientid"));
            medicine.put("brand_id", brand.getString("brandId"));
            medicine.put("brand_name", brand.getString("brandName"));
            medicine.put("brand_unit", call.param("brandUnit").isEmpty() ? brand.getString("brandUnit") : call.param("brandUnit"));
            medicine.put("isstop", "0");
            medicine.put("createtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            setStages(medicine, call);
            db.table("advice_medicines").add(medicine);
            return "";
        });

        StubServer.route("PatientManage/DoctorAdvice/editPatientMedicine", call -> {
            JSONObject medicine = medicine(db, call);
            JSONObject brand = brand(db, medicine.getString("brand_id"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("mid", medicine.getString("mid"));
            data.put("name", medicine.getString("brand_name"));
            data.put("unit", medicine.getString("brand_unit"));
            data.put("stagedays", brand.getJSONArray("stagedays"));
            data.put("stagedata", stages(db, medicine));
            return data;
        });

        StubServer.route("PatientManage/DoctorAdvice/savePatientMedicine", call -> {
            JSONObject medicine = medicine(db, call);
            if (!"0".equals(medicine.getString("isstop"))) {
                throw new StubServer.Fail("该药物已停用");
            }
            setStages(medicine, call);
            return "";
        });

        StubServer.route("PatientManage/DoctorAdvice/deletePatientMedicine", call -> {
            db.table("advice_medicines").remove(medicine(db, call));
            return "";
        });
    }

    private static List<JSONObject> medicines(Db db, JSONObject patient) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : db.table("advice_medicines")) {
            if (patient.getString("patientid").equals(((JSONObject) row).getString("patientid"))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    /** The plan the request's mid names, if its patient is the logged-in doctor's. */
    private static JSONObject medicine(Db db, StubServer.Call call) {
        String doctorId = call.doctor().doctorId;
        JSONObject medicine = db.find("advice_medicines", "mid", call.need("mid", "请选择药物"));
        JSONObject patient = medicine == null ? null : db.find("patients", "patientid", medicine.getString("patientid"));
        if (patient == null || !doctorId.equals(patient.getString("doctorid"))) {
            throw new StubServer.Fail("用药记录不存在");
        }
        return medicine;
    }

    private static JSONObject brand(Db db, String brandId) {
        JSONObject brand = db.find("medicine_brands", "brandId", brandId);
        if (brand == null) {
            throw new StubServer.Fail("药物不存在");
        }
        return brand;
    }

    /** The date of the plan's latest stop record, or "". */
    private static String stopdate(Db db, JSONObject medicine) {
        String stopdate = "";
        if (!"0".equals(medicine.getString("isstop"))) {
            for (Object row : db.table("advice_medicine_records")) {
                JSONObject record = (JSONObject) row;
                if (medicine.getString("patientid").equals(record.getString("patientid")) && "1".equals(record.getString("isstop"))
                        && medicine.getString("brand_id").equals(record.getString("brand_id"))
                        && record.getString("createtime").compareTo(stopdate) > 0) {
                    stopdate = record.getString("createtime");
                }
            }
        }
        return stopdate;
    }

    /** stagedata as DoctorAdvAddMedicineActivity sends it: [{stages, days, taking: [{name, dose}]}], each stage taken at least once. */
    private static void setStages(JSONObject medicine, StubServer.Call call) {
        JSONArray stages = JSON.parseArray(call.need("stagedata", "至少需填写一项服用方法"));
        for (Object stage : stages) {
            JSONArray taking = ((JSONObject) stage).getJSONArray("taking");
            if (taking == null || taking.isEmpty() || ((JSONObject) stage).getIntValue("days") <= 0) {
                throw new StubServer.Fail("至少需填写一项服用方法");
            }
        }
        medicine.put("stagedata", stages);
        // the old advice tab's one-line summary: the first stage's first dose
        JSONObject first = stages.getJSONObject(0).getJSONArray("taking").getJSONObject(0);
        medicine.put("brand_date", first.getString("name"));
        medicine.put("brand_num", first.getString("dose"));
    }

    /** A plan's stages; one written in the old advice screen is a single stage of its one dose. */
    private static JSONArray stages(Db db, JSONObject medicine) {
        if (medicine.getJSONArray("stagedata") != null) {
            return medicine.getJSONArray("stagedata");
        }
        JSONObject taking = new JSONObject(new LinkedHashMap<>());
        taking.put("name", medicine.getString("brand_date"));
        taking.put("dose", medicine.getString("brand_num"));
        JSONObject stage = new JSONObject(new LinkedHashMap<>());
        stage.put("stages", "1");
        stage.put("days", brand(db, medicine.getString("brand_id")).getJSONArray("stagedays").getString(0));
        stage.put("taking", new JSONArray(List.of(taking)));
        return new JSONArray(List.of(stage));
    }

    private static JSONArray record(Db db, JSONObject patient, boolean current) {
        TreeMap<String, JSONArray> groups = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JSONObject medicine : medicines(db, patient)) {
            if (current && !"0".equals(medicine.getString("isstop"))) {
                continue;
            }
            JSONObject item = new JSONObject(new LinkedHashMap<>());
            item.put("mid", medicine.getString("mid"));
            item.put("name", medicine.getString("brand_name"));
            item.put("isstop", medicine.getString("isstop"));
            item.put("days", stopdate(db, medicine));
            JSONArray days = new JSONArray();
            for (Object stage : stages(db, medicine)) {
                JSONArray doses = new JSONArray();
                for (Object taking : ((JSONObject) stage).getJSONArray("taking")) {
                    JSONObject dose = new JSONObject(new LinkedHashMap<>());
                    dose.put("time", ((JSONObject) taking).getString("name"));
                    dose.put("num", ((JSONObject) taking).getString("dose") + medicine.getString("brand_unit"));
                    doses.add(dose);
                }
                JSONObject day = new JSONObject(new LinkedHashMap<>());
                day.put("days", ((JSONObject) stage).getString("days"));
                day.put("doses", doses);
                days.add(day);
            }
            item.put("lists", days);
            groups.computeIfAbsent(medicine.getString("createtime"), key -> new JSONArray()).add(item);
        }
        JSONArray list = new JSONArray();
        groups.forEach((date, items) -> {
            JSONObject group = new JSONObject(new LinkedHashMap<>());
            group.put("date", date);
            group.put("type", "advice");
            group.put("lists", items);
            list.add(group);
        });
        return list;
    }
}
