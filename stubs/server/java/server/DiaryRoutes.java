// The stand-in server's patient diaries and analyses (medicine and sleep diaries, scale trends, breath diary, baseline
// and AI analysis, compliance) with their chart pages, and the doctor's voice notes on a patient.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class DiaryRoutes {

    static void register() {
        Db db = StubServer.db();

        // MedicineActivity: one tab per medicine the patient has been given
        StubServer.route("Util/MedicineCount/queryMedList", call -> {
            JSONObject patient = patient(db, call);
            Set<String> brandIds = new LinkedHashSet<>();
            for (JSONObject row : rows(db, "advice_medicines", patient)) {
                brandIds.add(row.getString("brand_id"));
            }
            JSONArray list = new JSONArray();
            for (String brandId : brandIds) {
                JSONObject medicine = new JSONObject(new LinkedHashMap<>());
                medicine.put("brandid", brandId);
                medicine.put("name", db.find("advice_medicines", "brand_id", brandId).getString("brand_name"));
                list.add(medicine);
            }
            return list;
        });

        StubServer.page("Util/MedicineCount/medCharts", call -> {
            List<String[]> lines = new ArrayList<>();
            for (JSONObject row : byDate(rows(db, "medicine_diaries", patient(db, call)), "date")) {
                if (row.getString("brand_id").equals(call.param("brandid"))) {
                    lines.add(new String[]{row.getString("date"), row.getString("time"), row.getString("dose"),
                            "1".equals(row.getString("taken")) ? "已服" : "未服"});
                }
            }
            return html("服药日记", new String[]{"日期", "时间", "剂量", "服药"}, lines);
        });

        // FourNewActivity: the charted scales, then SleepChartFragment's bars of one scale for the patient
        StubServer.route("PatientManage/PatientCount/index", call -> {
            call.doctor();
            JSONArray list = new JSONArray();
            for (Object row : db.table("eva_charts")) {
                JSONObject scale = new JSONObject(new LinkedHashMap<>());
                scale.put("eva_id", ((JSONObject) row).getString("evaid"));
                scale.put("title", ((JSONObject) row).getString("tab"));
                scale.put("sicon", ((JSONObject) row).getString("sicon"));
                scale.put("oicon", ((JSONObject) row).getString("oicon"));
                list.add(scale);
            }
            return list;
        });

        StubServer.route("PatientManage/PatientCount/evaData", call -> {
            JSONObject patient = patient(db, call);
            JSONObject chart = chart(db, call.param("evaid"));
            JSONArray xaxis = new JSONArray();
            JSONArray hiddendata = new JSONArray();
            JSONArray pointsdata = new JSONArray();
            for (String[] record : records(db, patient, chart)) {
                xaxis.add(record[0].substring(5, 10));
                hiddendata.add(record[0]);
                pointsdata.add(record[1]);
            }
            JSONArray yaxis = new JSONArray();
            int max = chart.getIntValue("max");
            for (int i = 0; i <= 4; i++) {
                yaxis.add(String.valueOf(max * i / 4));
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("title", db.find("evaluation_scales", "evaid", chart.getString("evaid")).getString("title"));
            data.put("subtitle", xaxis.isEmpty() ? "暂无评估" : "共" + xaxis.size() + "次评估");
            data.put("standards", chart.getJSONArray("standards"));
            data.put("xaxis", xaxis);
            data.put("hiddendata", hiddendata);
            data.put("yaxis", yaxis);
            data.put("pointsdata", pointsdata);
            return data;
        });

        // OneWebViewActivity: one assessment of the chart
        StubServer.page("PatientManage/PatientCount/evaDetail", call -> {
            JSONObject chart = chart(db, call.param("evaid"));
            List<String[]> lines = new ArrayList<>();
            for (String[] record : records(db, patient(db, call), chart)) {
                if (record[0].equals(call.param("evatime"))) {
                    lines.add(record);
                }
            }
            return html(db.find("evaluation_scales", "evaid", chart.getString("evaid")).getString("title"),
                    new String[]{"评估日期", "得分", "结果"}, lines);
        });

        // SleepDiaryFragment's four charts
        String[][][] counts = {
                {{"count01", "睡眠效率与服药催眠药物情况"}, {"efficiency", "睡眠效率(%)"}, {"hypnotic", "服催眠药"}},
                {{"count02", "睡眠时间与白天精力情况"}, {"sleephours", "睡眠时长(小时)"}, {"energy", "白天精力"}},
                {{"count03", "入睡时间与白天午睡情况"}, {"latency", "入睡时间(分钟)"}, {"nap", "午睡(分钟)"}},
                {{"count04", "早醒时间与夜醒次数情况"}, {"earlywake", "早醒(分钟)"}, {"wakeups", "夜醒次数"}}};
        for (String[][] count : counts) {
            StubServer.page("Util/DiaryCount/" + count[0][0], call -> {
                List<String[]> lines = new ArrayList<>();
                for (JSONObject row : byDate(rows(db, "sleep_diaries", patient(db, call)), "date")) {
                    lines.add(new String[]{row.getString("date"), row.getString(count[1][0]), row.getString(count[2][0])});
                }
                return html(count[0][1], new String[]{"日期", count[1][1], count[2][1]}, lines);
            });
        }

        // SleepReportBreathFragment: each night of the breath diary, latest first, its events as shares of the total
        StubServer.route("Util/DiaryCount/diaryGraph", call -> {
            List<JSONObject> nights = byDate(rows(db, "breath_diaries", patient(db, call)), "date");
            JSONArray lists = new JSONArray();
            for (int i = nights.size() - 1; i >= 0; i--) {
                JSONObject night = nights.get(i);
                int total = 0;
                for (Object event : night.getJSONArray("events")) {
                    total += ((JSONObject) event).getIntValue("count");
                }
                JSONArray option = new JSONArray();
                String[] colors = {"#4A90E2", "#F5A623", "#7ED321", "#D0021B"};
                for (int j = 0; j < night.getJSONArray("events").size(); j++) {
                    JSONObject event = night.getJSONArray("events").getJSONObject(j);
                    JSONObject pie = new JSONObject(new LinkedHashMap<>());
                    pie.put("tag", String.valueOf(j + 1));
                    pie.put("title", event.getString("title"));
                    pie.put("color", colors[j % colors.length]);
                    pie.put("percent", total == 0 ? "0" : String.valueOf(Math.round(event.getIntValue("count") * 100f / total)));
                    option.add(pie);
                }
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("title", night.getString("date") + " " + night.getString("title"));
                item.put("desc", night.getString("desc"));
                item.put("total", String.valueOf(total));
                item.put("option", option);
                lists.add(item);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("subtitle", nights.isEmpty() ? "" : "最近记录：" + nights.get(nights.size() - 1).getString("date"));
            data.put("lists", lists);
            return data;
        });

        // SleepFenXiActivity: the baseline (each scale's first assessment) and the AI analysis
        StubServer.page("Util/SleepCount/resolve", call -> {
            JSONObject patient = patient(db, call);
            List<String[]> lines = new ArrayList<>();
            for (Object chart : db.table("eva_charts")) {
                List<String[]> records = records(db, patient, (JSONObject) chart);
                if (!records.isEmpty()) {
                    String title = db.find("evaluation_scales", "evaid", ((JSONObject) chart).getString("evaid")).getString("title");
                    lines.add(new String[]{title, records.get(0)[0], records.get(0)[1], records.get(0)[2]});
                }
            }
            return html(patient.getString("name") + "的基线评估", new String[]{"量表", "日期", "得分", "结果"}, lines);
        });

        StubServer.route("Util/SleepCount/diagnoseResult", call -> {
            List<JSONObject> diagnoses = rows(db, "ai_diagnoses", patient(db, call));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            JSONArray title = new JSONArray();
            JSONArray list = new JSONArray();
            for (JSONObject diagnose : diagnoses) {
                title.add(diagnose.getString("title"));
                JSONObject item = (JSONObject) diagnose.clone();
                item.remove("patientid");
                item.remove("title");
                list.add(item);
            }
            data.put("title", title);
            data.put("list", list);
            data.put("msg", diagnoses.isEmpty() ? "暂无智能分析结果" : "");
            return data;
        });

        // ComplianceActivity: how much of the prescribed music and video the patient has done
        for (String type : new String[]{"music", "video"}) {
            String path = "v3/patient/HsmXcxHtml/compliance" + (type.equals("music") ? "Music" : "Video");
            StubServer.page(path, call -> {
                JSONObject patient = patient(db, call);
                List<String[]> lines = new ArrayList<>();
                for (JSONObject row : rows(db, "compliance", patient)) {
                    if (type.equals(row.getString("type"))) {
                        lines.add(new String[]{row.getString("title"), row.getString("done") + "/" + row.getString("total"),
                                Math.round(row.getIntValue("done") * 100f / row.getIntValue("total")) + "%"});
                    }
                }
                return html(type.equals("music") ? "放松音乐" : "视频课程", new String[]{"内容", "完成次数", "依从性"}, lines);
            });
        }

        // RecordService: the doctor's voice notes on the patient, newest first
        StubServer.route("PatientInfo/getDoctorVoiceList", call -> {
            JSONObject patient = patient(db, call);
            String doctorId = call.doctor().doctorId;
            JSONArray list = new JSONArray();
            for (JSONObject row : rows(db, "doctor_voices", patient)) {
                if (doctorId.equals(row.getString("doctorid"))) {
                    JSONObject voice = new JSONObject(new LinkedHashMap<>());
                    for (String key : new String[]{"did", "title", "time", "content", "length"}) {
                        voice.put(key, row.getString(key));
                    }
                    list.add(0, voice);
                }
            }
            return list;
        });

        StubServer.route("PatientInfo/saveDoctorVoice", call -> {
            JSONObject patient = patient(db, call);
            byte[] file = call.files.get("pic");
            if (file == null || file.length == 0) {
                throw new StubServer.Fail("请上传录音");
            }
            if (call.param("length").isEmpty() || Integer.parseInt(call.param("length")) <= 10) {
                throw new StubServer.Fail("录音时间过短");
            }
            JSONObject voice = new JSONObject(new LinkedHashMap<>());
            String did = String.valueOf(db.table("doctor_voices").stream()
                    .mapToInt(row -> ((JSONObject) row).getIntValue("did")).max().orElse(800) + 1);
            voice.put("did", did);
            voice.put("patientid", patient.getString("patientid"));
            voice.put("doctorid", call.doctor().doctorId);
            voice.put("title", "");
            voice.put("time", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")));
            RegisterRoutes.store("voice/" + did + ".mp3", file);
            voice.put("content", "https://service.example/upload/voice/" + did + ".mp3");
            voice.put("length", call.param("length"));
            voice.put("size", String.valueOf(file.length));
            db.table("doctor_voices").add(voice);
            return "";
        });

        StubServer.route("PatientInfo/saveDoctorVoiceTitle", call -> {
            voice(db, call).put("title", call.need("title", "请输入名称"));
            return "";
        });

        StubServer.route("PatientInfo/deleteDoctorVoice", call -> {
            db.table("doctor_voices").remove(voice(db, call));
            return "";
        });
    }

    /** The patient the request's patientid names, if he is the logged-in doctor's. */
    static JSONObject patient(Db db, StubServer.Call call) {
        String doctorId = call.doctor().doctorId;
        JSONObject patient = db.find("patients", "patientid", call.param("patientid"));
        if (patient == null || !doctorId.equals(patient.getString("doctorid"))) {
            throw new StubServer.Fail("患者不存在");
        }
        return patient;
    }

    private static JSONObject voice(Db db, StubServer.Call call) {
        JSONObject voice = db.find("doctor_voices", "did", call.need("did", "录音不存在"));
        if (voice == null || !call.doctor().doctorId.equals(voice.getString("doctorid"))) {
            throw new StubServer.Fail("录音不存在");
        }
        return voice;
    }

    private static JSONObject chart(Db db, String evaid) {
        JSONObject chart = db.find("eva_charts", "evaid", evaid);
        if (chart == null || db.find("evaluation_scales", "evaid", evaid) == null) {
            throw new StubServer.Fail("量表不存在");
        }
        return chart;
    }

    /**
     * The patient's results on a charted scale, oldest first, as {date, score, level}: those of his evaluations named by
     * the abbreviation in the scale's title, "PSQI" of "匹兹堡睡眠质量指数(PSQI)".
     */
    private static List<String[]> records(Db db, JSONObject patient, JSONObject chart) {
        String title = db.find("evaluation_scales", "evaid", chart.getString("evaid")).getString("title");
        String name = title.substring(title.indexOf('(') + 1, title.length() - 1);
        List<String[]> records = new ArrayList<>();
        for (JSONObject evaluation : byDate(rows(db, "patient_evaluations", patient), "date")) {
            for (Object result : evaluation.getJSONArray("results")) {
                if (name.equals(((JSONObject) result).getString("name"))) {
                    int score = ((JSONObject) result).getIntValue("num");
                    String level = "";
                    for (Object standard : chart.getJSONArray("standards")) {
                        if (level.isEmpty() && score <= ((JSONObject) standard).getIntValue("upto")) {
                            level = ((JSONObject) standard).getString("title");
                        }
                    }
                    records.add(new String[]{evaluation.getString("date"), String.valueOf(score), level});
                }
            }
        }
        return records;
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
        rows.sort(Comparator.comparing(row -> row.getString(field)));
        return rows;
    }

    private static String html(String title, String[] head, List<String[]> lines) {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h3>").append(title).append("</h3>");
        if (lines.isEmpty()) {
            return page.append("<p>暂无数据</p></body></html>").toString();
        }
        page.append("<table><tr>");
        for (String cell : head) {
            page.append("<th>").append(cell).append("</th>");
        }
        page.append("</tr>");
        for (String[] line : lines) {
            page.append("<tr>");
            for (String cell : line) {
                page.append("<td>").append(cell).append("</td>");
            }
            page.append("</tr>");
        }
        return page.append("</table></body></html>").toString();
    }
}
