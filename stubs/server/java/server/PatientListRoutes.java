// The stand-in server's patient lists: the doctor's patients by latest evaluation, by diagnosis group (filtered by the
// screen conditions of the filter panel, a page at a time), their count, the search by name and the focus flag.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;

class PatientListRoutes {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter PICKED_DATE = DateTimeFormatter.ofPattern("yyyy年MM月dd日");

    static void register() {
        Db db = StubServer.db();

        StubServer.route("PatientManage/getScreenCondition", call -> {
            call.doctor();
            return db.table("patient_screens");
        });

        StubServer.route("PatientManage/getPatientNumNew", call -> {
            List<JSONObject> patients = patients(db, call.doctor().doctorId);
            patients.removeIf(patient -> !matches(db, patient, screen(call)));
            return String.valueOf(patients.size());
        });

        // evaluated patients, latest evaluation first; page "" is the first, the answer names the next
        StubServer.route("PatientManage/index", call -> {
            List<JSONObject> patients = patients(db, call.doctor().doctorId);
            patients.removeIf(patient -> latestEvaluation(db, patient) == null);
            patients.sort(Comparator.comparing((JSONObject patient) -> latestEvaluation(db, patient).getString("date")).reversed());
            int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
            JSONArray userlist = new JSONArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, patients.size()); i++) {
                userlist.add(row(db, patients.get(i)));
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("page", String.valueOf(userlist.isEmpty() ? page : page + 1));
            data.put("userlist", userlist);
            return data;
        });

        StubServer.route("PatientManage/groupByDiagnoseNew", call -> {
            String doctorId = call.doctor().doctorId;
            JSONObject screen = screen(call);
            JSONArray groups = new JSONArray();
            for (Object row : db.table("diagnose_groups")) {
                JSONObject group = (JSONObject) row;
                if (doctorId.equals(group.getString("doctorid"))) {
                    JSONObject item = page(db, group, screen, "");
                    item.put("id", group.getIntValue("groupid"));
                    item.put("group_name", group.getString("group_name"));
                    groups.add(item);
                }
            }
            return groups;
        });

        // the group's next patients after lastid
        StubServer.route("PatientManage/patientByDiagnoseNew", call -> {
            JSONObject group = db.find("diagnose_groups", "groupid", call.param("groupid"));
            if (group == null || !call.doctor().doctorId.equals(group.getString("doctorid"))) {
                throw new StubServer.Fail("分组不存在");
            }
            return page(db, group, screen(call), call.param("lastid"));
        });

        StubServer.route("PatientManage/searchPatient", call -> {
            String content = call.param("content").trim();
            JSONArray list = new JSONArray();
            for (JSONObject patient : patients(db, call.doctor().doctorId)) {
                if (patient.getString("name").contains(content)) {
                    list.add(row(db, patient));
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });

        // type "1" follows the patient, "0" unfollows; an empty answer is success
        StubServer.route("PatientInfo/focusPatient", call -> {
            JSONObject patient = db.find("patients", "patientid", call.param("patientid"));
            if (patient == null || !call.doctor().doctorId.equals(patient.getString("doctorid"))) {
                throw new StubServer.Fail("患者不存在");
            }
            String type = call.param("type");
            if (!type.equals("0") && !type.equals("1")) {
                throw new StubServer.Fail("参数错误");
            }
            patient.put("isfocus", type);
            return "";
        });
    }

    private static List<JSONObject> patients(Db db, String doctorId) {
        List<JSONObject> patients = new ArrayList<>();
        for (Object row : db.table("patients")) {
            if (doctorId.equals(((JSONObject) row).getString("doctorid"))) {
                patients.add((JSONObject) row);
            }
        }
        return patients;
    }

    /** The filter panel's choices as the app sends them: a JSON object of condition name to value. */
    private static JSONObject screen(StubServer.Call call) {
        String screen = call.param("screen");
        return screen.isEmpty() ? new JSONObject() : JSON.parseObject(screen);
    }

    /** radio: equal; number: "min,max" on the field; date: "从,到" on the latest evaluation's day. Empty sides are open. */
    private static boolean matches(Db db, JSONObject patient, JSONObject screen) {
        for (Object row : db.table("patient_screens")) {
            JSONObject condition = (JSONObject) row;
            String name = condition.getString("name");
            String value = screen.getString(name);
            switch (condition.getString("type")) {
                case "radio":
                    if (value != null && !value.isEmpty() && !value.equals(patient.getString(name))) {
                        return false;
                    }
                    break;
                case "number":
                    if (value != null && !inRange(patient.getIntValue(name), value, Integer::valueOf)) {
                        return false;
                    }
                    break;
                default:
                    if (value != null && value.replace(",", "").length() > 0) {
                        JSONObject evaluation = latestEvaluation(db, patient);
                        if (evaluation == null || !inRange(LocalDate.parse(evaluation.getString("date").substring(0, 10)), value,
                                side -> LocalDate.parse(side, PICKED_DATE))) {
                            return false;
                        }
                    }
            }
        }
        return true;
    }

    private static <T extends Comparable<? super T>> boolean inRange(T value, String range, Function<String, T> parse) {
        String[] sides = range.split(",", 2);
        String from = sides[0].trim();
        String to = sides.length > 1 ? sides[1].trim() : "";
        if (from.isEmpty() && to.isEmpty()) {
            return true;
        }
        try {
            return (from.isEmpty() || value.compareTo(parse.apply(from)) >= 0) && (to.isEmpty() || value.compareTo(parse.apply(to)) <= 0);
        } catch (RuntimeException e) {
            throw new StubServer.Fail("筛选条件格式不正确");
        }
    }

    /** The group's matching patients after lastid (by patientid), PAGE_SIZE of them, with the group's total. */
    private static JSONObject page(Db db, JSONObject group, JSONObject screen, String lastid) {
        List<JSONObject> members = new ArrayList<>();
        for (Object id : group.getJSONArray("patientids")) {
            JSONObject patient = db.find("patients", "patientid", (String) id);
            if (patient != null && matches(db, patient, screen)) {
                members.add(patient);
            }
        }
        members.sort(Comparator.comparing(patient -> patient.getIntValue("patientid")));
        JSONArray patients = new JSONArray();
        for (JSONObject patient : members) {
            if ((lastid.isEmpty() || patient.getIntValue("patientid") > Integer.parseInt(lastid)) && patients.size() < PAGE_SIZE) {
                patients.add(row(db, patient));
            }
        }
        JSONObject last = patients.isEmpty() ? null : patients.getJSONObject(patients.size() - 1);
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("groupid", group.getIntValue("groupid"));
        data.put("num", members.size());
        data.put("lastid", last == null ? lastid : last.getString("patientid"));
        data.put("more", last != null && members.get(members.size() - 1).getIntValue("patientid") > last.getIntValue("patientid") ? "Y" : "N");
        data.put("patients", patients);
        return data;
    }

    private static JSONObject latestEvaluation(Db db, JSONObject patient) {
        JSONObject latest = null;
        for (Object row : db.table("patient_evaluations")) {
            JSONObject evaluation = (JSONObject) row;
            if (patient.getString("patientid").equals(evaluation.getString("patientid"))
                    && (latest == null || evaluation.getString("date").compareTo(latest.getString("date")) > 0)) {
                latest = evaluation;
            }
        }
        return latest;
    }

    /** A patient row of the lists, with the results of the latest evaluation. */
    private static JSONObject row(Db db, JSONObject patient) {
        JSONObject row = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"patientid", "tokenid", "name", "pic", "sex", "age", "isfocus", "isvip", "comment"}) {
            row.put(key, patient.getString(key));
        }
        JSONObject evaluation = latestEvaluation(db, patient);
        row.put("input", evaluation == null ? "" : evaluation.getString("date") + " 评估");
        row.put("isevaluate", evaluation == null ? "1" : "0");
        row.put("eva_arr", evaluation == null ? new JSONArray() : evaluation.getJSONArray("results"));
        return row;
    }
}
