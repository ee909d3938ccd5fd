// The stand-in server's doctor's-advice saves: what PatientRoutes' advice tabs read ("advice_medicines", ...) is written
// here, from the dictionaries of drugs, checks, evaluations, plans and music, with each drug's history of changes.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * "advice_medicines" holds a patient's drug as it stands (one row a drug), "advice_medicine_records" each save or stop
 * of it ({mid, patientid, brand_id, createtime, brandNum, isstop}); mids are shared by both tables.
 */
class AdviceRoutes {

    private static final String[] DOSE_TIMES = {"morning", "早饭后", "noon", "中饭后", "night", "晚饭后", "sleep", "睡前", "nece", "必要时"};

    static void register() {
        Db db = StubServer.db();

        // AddMedicineActivity, AdviceSearchMedicineActivity: the drugs whose name has the keyword
        StubServer.route("PatientManage/DoctorAdvice/queryMedicineBrand", call -> {
            call.doctor();
            String keyword = call.param("keyword").trim();
            JSONArray list = new JSONArray();
            for (Object row : db.table("medicine_brands")) {
                if (((JSONObject) row).getString("brandName").contains(keyword)) {
                    list.add(row);
                }
            }
            return list;
        });

        // a new drug, or a drug's new dose times / amount, or its stop (isstop "1")
        StubServer.route("PatientManage/DoctorAdvice/saveMedicine", call -> {
            JSONObject patient = patient(db, call);
            JSONObject brand = db.find("medicine_brands", "brandId", call.need("brandId", "请选择药物"));
            if (brand == null) {
                throw new StubServer.Fail("请选择正确药物");
            }
            String isstop = call.param("isstop").equals("1") ? "1" : "0";
            String brandDate = call.need("brandDate", "请选择服药时间");
            String brandNum = call.need("brandNum", "请选择药量");
            JSONObject medicine = null;
            for (JSONObject row : rows(db, "advice_medicines", patient)) {
                if (brand.getString("brandId").equals(row.getString("brand_id"))) {
                    medicine = row;
                }
            }
            if (medicine == null) {
                medicine = new JSONObject(new LinkedHashMap<>());
                medicine.put("mid", nextMid(db));
                medicine.put("patientid", patient.getString("patientid"));
                medicine.put("brand_id", brand.getString("brandId"));
                medicine.put("brand_name", brand.getString("brandName"));
                db.table("advice_medicines").add(medicine);
            }
            medicine.put("brand_date", brandDate);
            medicine.put("brand_num", brandNum);
            medicine.put("brand_unit", brand.getString("units"));
            medicine.put("isstop", isstop);
            medicine.put("createtime", LocalDate.now().toString());
            record(db, medicine, LocalDate.now().toString());
            return "";
        });

        // the drug to edit: its name, amount and the dose times ticked
        StubServer.route("PatientManage/DoctorAdvice/updateMedicine", call -> {
            JSONObject medicine = medicine(db, call);
            List<String> times = List.of(medicine.getString("brand_date").split(","));
            JSONObject brandDate = new JSONObject(new LinkedHashMap<>());
            for (int i = 0; i < DOSE_TIMES.length; i += 2) {
                brandDate.put(DOSE_TIMES[i], times.contains(DOSE_TIMES[i + 1]) ? DOSE_TIMES[i + 1] : "");
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("brand_id", medicine.getString("brand_id"));
            data.put("brand_name", medicine.getString("brand_name"));
            data.put("brandDate", brandDate);
            data.put("brand_num", medicine.getString("brand_num"));
            return data;
        });

        // StopActivity
        StubServer.route("PatientManage/DoctorAdvice/stopPatientMedicine", call -> {
            JSONObject medicine = medicine(db, call);
            if (medicine.getString("isstop").equals("1")) {
                throw new StubServer.Fail(medicine.getString("brand_name") + "已经停用");
            }
            String stopdate = call.need("stopdate", "请选择停药时间");
            LocalDate.parse(stopdate);
            medicine.put("isstop", "1");
            medicine.put("stoptag", call.param("stoptag"));
            record(db, medicine, stopdate);
            return "";
        });

        // DocAdviceMedicineHistoryActivity, HistoryListActivity: one drug's records, newest first
        StubServer.route("PatientManage/DoctorAdvice/recordMedicine", call -> {
            JSONObject patient = patient(db, call);
            JSONObject brand = db.find("medicine_brands", "brandId", call.param("brandId"));
            if (brand == null) {
                throw new StubServer.Fail("药品不存在");
            }
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject row : rows(db, "advice_medicine_records", patient)) {
                if (brand.getString("brandId").equals(row.getString("brand_id"))) {
                    records.add(row);
                }
            }
            records.sort((a, b) -> b.getString("createtime").compareTo(a.getString("createtime")));
            JSONArray list = new JSONArray();
            for (JSONObject row : records) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                for (String key : new String[]{"mid", "createtime", "brandNum", "isstop"}) {
                    item.put(key, row.getString(key));
                }
                list.add(item);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("brand", brand.getString("brandName"));
            data.put("list", list);
            return data;
        });

        StubServer.route("PatientManage/DoctorAdvice/deleteMedicineRecord", call -> {
            JSONObject record = db.find("advice_medicine_records", "mid", call.param("mid"));
            if (record == null) {
                throw new StubServer.Fail("记录不存在");
            }
            ownPatient(db, call, record.getString("patientid"));
            db.table("advice_medicine_records").remove(record);
            return "";
        });

        // MultipleOptionsActivity (checks): every check item; saveInspect sets the items of one check
        StubServer.route("PatientManage/DoctorAdvice/inspectOption", call -> {
            call.doctor();
            return db.table("advice_inspect_options");
        });

        StubServer.route("PatientManage/DoctorAdvice/saveInspect", call -> {
            JSONObject inspect = inspect(db, call);
            List<String> titles = titles(db, "advice_inspect_options", "inspectid", "inspecttitle", call.need("inspectIds", "请选择检查项"));
            inspect.put("option", new JSONArray(new ArrayList<>(titles)));
            return "";
        });

        // HistoryListActivity: one check's date and items
        StubServer.route("PatientManage/DoctorAdvice/getInspectOtion", call -> {
            JSONObject inspect = inspect(db, call);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("date", inspect.getString("inspectDate"));
            data.put("option", inspect.getJSONArray("option"));
            return data;
        });

        // MultipleOptionsActivity (evaluation / treatment plan): when next, and what
        StubServer.route("PatientManage/DoctorAdvice/setEvaluation", call -> choices(db, call, "eva", "advice_eva_options"));
        StubServer.route("PatientManage/DoctorAdvice/setResolve", call -> choices(db, call, "resolve", "advice_resolve_options"));

        StubServer.route("PatientManage/DoctorAdvice/saveEvaluation", call -> saveNext(db, call, "advice_evaluations",
                titles(db, "advice_eva_options", "evaId", "evaTitle", call.need("evaIds", "请选择下一次睡眠评估项"))));
        StubServer.route("PatientManage/DoctorAdvice/saveResolve", call -> saveNext(db, call, "advice_resolves",
                titles(db, "advice_resolve_options", "resolveId", "resolveTitle", call.need("resolveIds", "请选择治疗方案"))));

        // MultipleOptionsActivity (music): every piece, "Y" the patient's
        StubServer.route("PatientManage/DoctorAdvice/setMusic", call -> {
            List<String> chosen = List.of(train(db, patient(db, call)).getString("musicId").split(","));
            JSONArray list = new JSONArray();
            for (Object row : db.table("advice_musics")) {
                JSONObject item = (JSONObject) ((JSONObject) row).clone();
                item.put("show", chosen.contains(item.getString("musicId")) ? "Y" : "N");
                list.add(item);
            }
            return list;
        });

        StubServer.route("PatientManage/DoctorAdvice/saveMusic", call -> {
            JSONObject train = train(db, patient(db, call));
            String musicIds = call.need("musicId", "请选择放松音乐");
            train.put("musicName", String.join("、", titles(db, "advice_musics", "musicId", "musicName", musicIds)));
            train.put("musicId", musicIds);
            return "";
        });

        // ModifySleepTimeActivity: sleep length (hour, minute) and bedtime; the wake-up time follows
        StubServer.route("PatientManage/DoctorAdvice/saveUserConfigNew", call -> {
            JSONObject train = train(db, patient(db, call));
            int hour = Integer.parseInt(call.need("hour", "请选择睡眠时长"));
            int minute = Integer.parseInt(call.need("minute", "请选择睡眠时长"));
            LocalTime sleep = LocalTime.parse(call.need("sleep", "请选择入睡时间"), DateTimeFormatter.ofPattern("H:mm"));
            train.put("hour", String.valueOf(hour));
            train.put("minute", String.valueOf(minute));
            train.put("sleep", sleep.format(DateTimeFormatter.ofPattern("HH:mm")));
            train.put("up", sleep.plusHours(hour).plusMinutes(minute).format(DateTimeFormatter.ofPattern("HH:mm")));
            return "";
        });
    }

    private static JSONObject patient(Db db, StubServer.Call call) {
        return ownPatient(db, call, call.param("patientid"));
    }

    private static JSONObject ownPatient(Db db, StubServer.Call call, String patientid) {
        JSONObject patient = db.find("patients", "patientid", patientid);
        if (patient == null || !call.doctor().doctorId.equals(patient.getString("doctorid"))) {
            throw new StubServer.Fail("患者不存在");
        }
        return patient;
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

    private static JSONObject medicine(Db db, StubServer.Call call) {
        JSONObject medicine = db.find("advice_medicines", "mid", call.param("mid"));
        if (medicine == null) {
            throw new StubServer.Fail("药品不存在");
        }
        ownPatient(db, call, medicine.getString("patientid"));
        return medicine;
    }

    private static String nextMid(Db db) {
        int last = 0;
        for (String table : new String[]{"advice_medicines", "advice_medicine_records"}) {
            for (Object row : db.table(table)) {
                last = Math.max(last, ((JSONObject) row).getIntValue("mid"));
            }
        }
        return String.valueOf(last + 1);
    }

    private static void record(Db db, JSONObject medicine, String date) {
        JSONObject record = new JSONObject(new LinkedHashMap<>());
        record.put("mid", nextMid(db));
        record.put("patientid", medicine.getString("patientid"));
        record.put("brand_id", medicine.getString("brand_id"));
        record.put("createtime", date);
        record.put("brandNum", medicine.getString("brand_num"));
        record.put("isstop", medicine.getString("isstop"));
        db.table("advice_medicine_records").add(record);
    }

    private static JSONObject inspect(Db db, StubServer.Call call) {
        JSONObject inspect = db.find("advice_inspects", "inspectId", call.param("inspectId"));
        if (inspect == null) {
            throw new StubServer.Fail("检查不存在");
        }
        ownPatient(db, call, inspect.getString("patientid"));
        return inspect;
    }

    /** The titles of a dictionary's entries named by comma-joined ids, in that order. */
    private static List<String> titles(Db db, String table, String idKey, String titleKey, String ids) {
        List<String> titles = new ArrayList<>();
        for (String id : ids.split(",")) {
            JSONObject entry = db.find(table, idKey, id.trim());
            if (entry == null) {
                throw new StubServer.Fail("选项不存在");
            }
            titles.add(entry.getString(titleKey));
        }
        return titles;
    }

    private static JSONObject choices(Db db, StubServer.Call call, String key, String table) {
        call.doctor();
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("time", db.table("advice_eva_times"));
        data.put(key, db.table(table));
        return data;
    }

    /** A next evaluation / plan, dated num weeks or months from today. */
    private static Object saveNext(Db db, StubServer.Call call, String table, List<String> titles) {
        JSONObject patient = patient(db, call);
        int num = Integer.parseInt(call.need("num", "请选择下一次睡眠评估时间"));
        LocalDate date;
        switch (call.param("type")) {
            case "week":
                date = LocalDate.now().plusWeeks(num);
                break;
            case "month":
                date = LocalDate.now().plusMonths(num);
                break;
            default:
                throw new StubServer.Fail("请选择下一次睡眠评估时间");
        }
        JSONObject row = new JSONObject(new LinkedHashMap<>());
        row.put("patientid", patient.getString("patientid"));
        row.put("createdate", date.toString());
        row.put("createtime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        row.put("option", String.join(",", titles));
        db.table(table).add(row);
        return "";
    }

    /** The patient's training settings, an empty one made for one who has none. */
    private static JSONObject train(Db db, JSONObject patient) {
        List<JSONObject> trains = rows(db, "advice_trains", patient);
        if (!trains.isEmpty()) {
            return trains.get(0);
        }
        JSONObject train = new JSONObject(new LinkedHashMap<>());
        train.put("patientid", patient.getString("patientid"));
        for (String key : new String[]{"hour", "minute", "sleep", "up", "musicId", "musicName"}) {
            train.put(key, "");
        }
        db.table("advice_trains").add(train);
        return train;
    }
}
