// The stand-in server's prescribing endpoints (复诊开药, e-signature, 处方笺): a revisit's prescribed goods in
// "revisit_prescribes", the pharmacy's goods in "pharmacy_goods", the prescription's head on its "revisits" row.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

class PrescribeRoutes {

    private static final String UPLOAD = "https://service.example/upload/";
    private static final int PAGE_SIZE = 10;
    /** medicstatus of a signed prescription: 1 待缴费, 2 已完成, 3 已过期 */
    private static final String[] STATUS_TEXT = {"", "待缴费", "已完成", "已过期"};

    static void register() {
        Db db = StubServer.db();

        // PrescribingActivity: the doctor's unsigned clinic revisit of the patient, started when there is none
        StubServer.route("PatientManage/Revisit/revisitForDoctor", call -> {
            String doctorId = call.doctor().doctorId;
            JSONObject patient = db.find("patients", "patientid", call.param("patientid"));
            if (patient == null || !doctorId.equals(patient.getString("doctorid"))) {
                throw new StubServer.Fail("患者不存在");
            }
            JSONObject revisit = null;
            for (Object row : db.table("revisits")) {
                JSONObject item = (JSONObject) row;
                if (doctorId.equals(item.getString("doctorid")) && patient.getString("patientid").equals(item.getString("patientid"))
                        && "draft".equals(item.getString("state")) && item.getString("busid") == null) {
                    revisit = item;
                }
            }
            if (revisit == null) {
                revisit = newRevisit(db, doctorId, patient.getString("patientid"));
            }
            JSONObject info = new JSONObject(new LinkedHashMap<>());
            for (String key : new String[]{"name", "sex", "age"}) {
                info.put(key, text(patient, key));
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("revisitid", revisit.getString("revisitid"));
            data.put("groupname", text(revisit, "diagnose").isEmpty() ? text(patient, "groupname") : revisit.getString("diagnose"));
            data.put("patientInfo", info);
            data.put("list", lines(db, revisit));
            return data;
        });

        // the consult screens' 开处方: the revisit of the doctor's order (busid: a phone or video order, an appointment or
        // a visit) for its patient, started on first use
        StubServer.route("PatientManage/Revisit/revisitForAppoint", call -> {
            String doctorId = call.doctor().doctorId;
            String busid = call.need("busid", "订单不存在");
            JSONObject order = null;
            for (String[] table : new String[][]{{"rcalls", "rcallid"}, {"appoints", "appointid"}, {"visits", "visitid"}}) {
                JSONObject row = db.find(table[0], table[1], busid);
                order = row == null ? order : row;
            }
            if (order == null || !doctorId.equals(order.getString("doctorid")) || !call.param("patientid").equals(order.getString("patientid"))) {
                throw new StubServer.Fail("订单不存在");
            }
            JSONObject revisit = db.find("revisits", "busid", busid);
            if (revisit == null) {
                revisit = newRevisit(db, doctorId, order.getString("patientid"));
                revisit.put("busid", busid);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("revisitid", revisit.getString("revisitid"));
            return data;
        });

        // RevisitIssueActivity: the revisit's goods and diagnosis
        StubServer.route("PatientManage/Revisit/selectRevisitPrescribeNew", call -> {
            JSONObject revisit = revisit(db, call);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("diagnose", text(revisit, "diagnose"));
            data.put("list", lines(db, revisit));
            return data;
        });

        // RevisitIssueAddOrEditAcitivity: the pharmacy's goods whose name holds the keyword
        StubServer.route("PatientManage/Revisit/queryMedicineBrand", call -> {
            call.doctor();
            JSONArray list = new JSONArray();
            for (Object row : db.table("pharmacy_goods")) {
                JSONObject goods = (JSONObject) row;
                if (goods.getString("brandname").contains(call.param("keyword").trim())) {
                    JSONObject item = (JSONObject) goods.clone();
                    item.remove("price");
                    list.add(item);
                }
            }
            return list;
        });

        StubServer.route("PatientManage/Revisit/addRevisitPrescribe", call -> {
            JSONObject revisit = unsigned(revisit(db, call));
            JSONObject goods = goods(db, call.need("brandid", "请选择正确的药物"));
            for (JSONObject line : lines(db, revisit.getString("revisitid"))) {
                if (goods.getString("brandid").equals(line.getString("brandid"))) {
                    throw new StubServer.Fail(goods.getString("brandname") + "已在处方中");
                }
            }
            JSONObject line = new JSONObject(new LinkedHashMap<>());
            line.put("prescribeid", nextId(db, "revisit_prescribes", "prescribeid"));
            line.put("revisitid", revisit.getString("revisitid"));
            line.put("status", "1");
            fill(line, goods, call);
            db.table("revisit_prescribes").add(line);
            return "";
        });

        StubServer.route("PatientManage/Revisit/updateRevisitPrescribe", call -> {
            JSONObject line = line(db, call);
            JSONObject goods = goods(db, line.getString("brandid"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("prescirbeid", line.getString("prescribeid"));
            data.put("name", goods.getString("brandname"));
            for (String key : new String[]{"unit", "units", "number"}) {
                data.put(key, goods.getString(key));
            }
            for (String key : new String[]{"dose", "usage", "rate", "days", "num", "brandid"}) {
                data.put(key, line.getString(key));
            }
            data.put("maxnum", goods.getString("maxnum"));
            data.put("maxtips", goods.getString("maxtips"));
            return data;
        });

        // an empty brandid keeps the goods
        StubServer.route("PatientManage/Revisit/saveRevisitPrescribe", call -> {
            JSONObject line = line(db, call);
            unsigned(db.find("revisits", "revisitid", line.getString("revisitid")));
            String brandid = call.param("brandid").isEmpty() ? line.getString("brandid") : call.param("brandid");
            fill(line, goods(db, brandid), call);
            return "";
        });

        StubServer.route("PatientManage/Revisit/deleteRevisitPrescribe", call -> {
            JSONObject line = line(db, call);
            if ("2".equals(line.getString("status"))) {
                throw new StubServer.Fail("该药品已支付，无法进行删除");
            }
            unsigned(db.find("revisits", "revisitid", line.getString("revisitid")));
            db.table("revisit_prescribes").remove(line);
            return "";
        });

        // PrescriptionRecordsActivity: the patient's signed prescriptions, newest first, one entry per good
        StubServer.route("PatientManage/DoctorAdvice/patientMedicineRecordAgain", call -> {
            String doctorId = call.doctor().doctorId;
            JSONArray list = new JSONArray();
            for (JSONObject revisit : signed(db, doctorId)) {
                if (!revisit.getString("patientid").equals(call.param("patientid"))) {
                    continue;
                }
                JSONArray lists = new JSONArray();
                for (JSONObject line : lines(db, revisit.getString("revisitid"))) {
                    JSONObject goods = goods(db, line.getString("brandid"));
                    JSONObject item = new JSONObject(new LinkedHashMap<>());
                    item.put("mid", line.getString("prescribeid"));
                    item.put("name", goods.getString("brandname"));
                    item.put("num", line.getString("dose") + goods.getString("unit"));
                    item.put("usage", line.getString("usage"));
                    item.put("time", line.getString("rate"));
                    item.put("units", line.getString("num") + goods.getString("units"));
                    lists.add(item);
                }
                JSONObject record = new JSONObject(new LinkedHashMap<>());
                record.put("date", revisit.getString("signtime").substring(5));
                record.put("type", revisit.getString("resource"));
                record.put("lists", lists);
                list.add(record);
            }
            return list;
        });

        // 复用: copies the chosen goods of an earlier prescription into the revisit, skipping those already in it
        StubServer.route("PatientManage/Revisit/addRevisitReusePrescription", call -> {
            JSONObject revisit = unsigned(revisit(db, call));
            JSONArray ids = call.params.getJSONArray("params");
            if (ids == null || ids.isEmpty()) {
                throw new StubServer.Fail("请选择药物");
            }
            for (Object id : ids) {
                JSONObject old = db.find("revisit_prescribes", "prescribeid", String.valueOf(id));
                JSONObject from = old == null ? null : db.find("revisits", "revisitid", old.getString("revisitid"));
                if (from == null || !from.getString("patientid").equals(revisit.getString("patientid"))) {
                    throw new StubServer.Fail("用药记录不存在");
                }
                if (lines(db, revisit.getString("revisitid")).stream().anyMatch(line -> line.getString("brandid").equals(old.getString("brandid")))) {
                    continue;
                }
                JSONObject line = (JSONObject) old.clone();
                line.put("prescribeid", nextId(db, "revisit_prescribes", "prescribeid"));
                line.put("revisitid", revisit.getString("revisitid"));
                line.put("status", "1");
                db.table("revisit_prescribes").add(line);
            }
            return "";
        });

        // PrescribingNewActivity: the online revisit's patient, goods with their total, the doctor and the diagnosis
        StubServer.route("PatientManage/Revisit/getRevisitPrescribeInfo", call -> {
            JSONObject revisit = revisit(db, call);
            JSONObject patient = db.find("patients", "patientid", revisit.getString("patientid"));
            JSONObject info = new JSONObject(new LinkedHashMap<>());
            info.put("realname", text(patient, "name"));
            info.put("age", text(patient, "age"));
            info.put("sex", text(patient, "sex"));
            JSONArray list = new JSONArray();
            double amount = 0;
            for (JSONObject line : lines(db, revisit.getString("revisitid"))) {
                JSONObject goods = goods(db, line.getString("brandid"));
                amount += goods.getDoubleValue("price") * line.getIntValue("num");
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("prescribeid", line.getString("prescribeid"));
                item.put("title", goods.getString("brandname"));
                item.put("tips", "×" + line.getString("num") + goods.getString("units"));
                item.put("subtitle", line.getString("usage") + " " + line.getString("rate") + " 每次" + line.getString("dose") + goods.getString("unit"));
                item.put("content", "共" + line.getString("days") + "天");
                list.add(item);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("patient", info);
            data.put("doctorname", db.doctor(revisit.getString("doctorid")).getString("name"));
            data.put("diagnose", text(revisit, "diagnose"));
            data.put("total", String.valueOf(list.size()));
            data.put("amount", String.format("%.2f", amount));
            data.put("list", list);
            return data;
        });

        StubServer.route("PatientManage/Revisit/saveDiagnoseNext", call -> {
            JSONObject revisit = unsigned(revisit(db, call));
            revisit.put("diagnose", call.need("diagnose", "请输入初步病情描述"));
            return "";
        });

        // RevisitDoctorSignActivity: the signature image signs the prescription, which then waits for payment
        StubServer.route("PatientManage/Revisit/saveAutograph", call -> {
            JSONObject revisit = unsigned(revisit(db, call));
            byte[] pic = call.files.get("pic");
            if (pic == null || pic.length == 0) {
                throw new StubServer.Fail("请签名");
            }
            if (lines(db, revisit.getString("revisitid")).isEmpty()) {
                throw new StubServer.Fail("请添加药物");
            }
            if (text(revisit, "diagnose").isEmpty()) {
                throw new StubServer.Fail("请输入初步病情描述");
            }
            String path = "autograph/" + revisit.getString("revisitid") + ".png";
            RegisterRoutes.store(path, pic);
            revisit.put("autograph", UPLOAD + path);
            revisit.put("signtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            revisit.put("medicstatus", "1");
            if ("draft".equals(revisit.getString("state"))) {
                revisit.put("state", "signed");
            }
            return "";
        });

        // RevisitMedicineDetailFragment: the prescription note; an expired one can be written again
        StubServer.route("PatientManage/Revisit/prescirbeInfo", call -> {
            JSONObject revisit = revisit(db, call);
            JSONObject patient = db.find("patients", "patientid", revisit.getString("patientid"));
            JSONObject info = new JSONObject(new LinkedHashMap<>());
            info.put("number", "CF" + revisit.getString("revisitid"));
            info.put("realname", text(patient, "name"));
            info.put("birthday", text(patient, "birthday"));
            info.put("sex", text(patient, "sex"));
            info.put("mobile", text(revisit, "mobile").isEmpty() ? text(patient, "mobile") : revisit.getString("mobile"));
            info.put("time", text(revisit, "signtime"));
            info.put("root", "");
            info.put("doctorname", db.doctor(revisit.getString("doctorid")).getString("name"));
            info.put("isbtn", "3".equals(revisit.getString("medicstatus")) ? "Y" : "N");
            info.put("diagnose", text(revisit, "diagnose"));
            info.put("autograph", text(revisit, "autograph"));
            info.put("status", text(revisit, "medicstatus"));
            info.put("notice", "处方3日内有效，请尽快缴费取药");
            JSONArray prescribe = new JSONArray();
            for (JSONObject line : lines(db, revisit.getString("revisitid"))) {
                JSONObject goods = goods(db, line.getString("brandid"));
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("title", goods.getString("brandname") + " ×" + line.getString("num") + goods.getString("units"));
                item.put("content", line.getString("usage") + " " + line.getString("rate") + " 每次" + line.getString("dose")
                        + goods.getString("unit") + " 共" + line.getString("days") + "天");
                item.put("money", String.format("%.2f元", goods.getDoubleValue("price") * line.getIntValue("num")));
                prescribe.add(item);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("info", info);
            data.put("prescribe", prescribe);
            return data;
        });

        // PrescribeRecordFragment: signed prescriptions, newest first, "doctor" from the clinic, "revisit" from online revisits
        StubServer.route("PatientManage/Revisit/revisitMedicRecord", call -> {
            String doctorId = call.doctor().doctorId;
            boolean clinic = "doctor".equals(call.need("type", "参数错误"));
            int page = call.param("page").isEmpty() ? 0 : Integer.parseInt(call.param("page"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject revisit : signed(db, doctorId)) {
                if (clinic == "doctor".equals(revisit.getString("resource"))) {
                    rows.add(revisit);
                }
            }
            JSONArray list = new JSONArray();
            for (JSONObject revisit : rows.subList(Math.min(page * PAGE_SIZE, rows.size()), Math.min((page + 1) * PAGE_SIZE, rows.size()))) {
                JSONObject patient = db.find("patients", "patientid", revisit.getString("patientid"));
                JSONObject user = new JSONObject(new LinkedHashMap<>());
                user.put("pic", UPLOAD + patient.getString("pic"));
                for (String key : new String[]{"name", "sex", "isvip", "age"}) {
                    user.put(key, text(patient, key));
                }
                user.put("medictime", revisit.getString("signtime"));
                JSONArray medicines = new JSONArray();
                for (JSONObject line : lines(db, revisit.getString("revisitid"))) {
                    JSONObject medicine = new JSONObject(new LinkedHashMap<>());
                    medicine.put("status", line.getString("status"));
                    medicine.put("title", goods(db, line.getString("brandid")).getString("brandname"));
                    medicines.add(medicine);
                }
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("medicStatus", STATUS_TEXT[revisit.getIntValue("medicstatus")]);
                item.put("revisitId", revisit.getString("revisitid"));
                item.put("courierNum", text(revisit, "couriernum"));
                item.put("isrecord", text(revisit, "isrecord"));
                item.put("userInfo", user);
                item.put("medicArry", medicines);
                list.add(item);
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("page", String.valueOf(page + 1));
            data.put("list", list);
            return data;
        });
    }

    /** The request's revisit, if it is the logged-in doctor's. */
    private static JSONObject revisit(Db db, StubServer.Call call) {
        String doctorId = call.doctor().doctorId;
        JSONObject revisit = db.find("revisits", "revisitid", call.need("revisitid", "复诊不存在"));
        if (revisit == null || !doctorId.equals(revisit.getString("doctorid"))) {
            throw new StubServer.Fail("复诊不存在");
        }
        return revisit;
    }

    /** A revisit whose prescription may still change: not signed, or expired unpaid. */
    private static JSONObject unsigned(JSONObject revisit) {
        String status = text(revisit, "medicstatus");
        if (status.equals("1") || status.equals("2")) {
            throw new StubServer.Fail("处方已签名，无法修改");
        }
        return revisit;
    }

    /** The prescribed good the request's prescribeid names, if its revisit is the logged-in doctor's. */
    private static JSONObject line(Db db, StubServer.Call call) {
        String doctorId = call.doctor().doctorId;
        JSONObject line = db.find("revisit_prescribes", "prescribeid", call.need("prescribeid", "请选择药物"));
        JSONObject revisit = line == null ? null : db.find("revisits", "revisitid", line.getString("revisitid"));
        if (revisit == null || !doctorId.equals(revisit.getString("doctorid"))) {
            throw new StubServer.Fail("药品不存在");
        }
        return line;
    }

    private static JSONObject goods(Db db, String brandid) {
        JSONObject goods = db.find("pharmacy_goods", "brandid", brandid);
        if (goods == null) {
            throw new StubServer.Fail("暂无此药物");
        }
        return goods;
    }

    /** Usage of a good from the request: days 1 to 30, a quantity within what the pharmacy gives. */
    private static void fill(JSONObject line, JSONObject goods, StubServer.Call call) {
        String rate = call.need("rate", "请选择频次");
        String dose = call.need("dose", "请选择服用剂量");
        String usage = call.need("usage", "请选择服用方式");
        int days = Integer.parseInt(call.need("days", "请填写服用天数"));
        int num = Integer.parseInt(call.need("num", "请填写数量"));
        if (days < 1 || days > 30) {
            throw new StubServer.Fail("您配药天数已超限");
        }
        if (num < 1 || num > goods.getIntValue("maxnum")) {
            throw new StubServer.Fail(goods.getString("maxtips"));
        }
        line.put("brandid", goods.getString("brandid"));
        line.put("rate", rate);
        line.put("dose", dose);
        line.put("usage", usage);
        line.put("days", String.valueOf(days));
        line.put("num", String.valueOf(num));
    }

    private static List<JSONObject> lines(Db db, String revisitid) {
        List<JSONObject> lines = new ArrayList<>();
        for (Object row : db.table("revisit_prescribes")) {
            if (revisitid.equals(((JSONObject) row).getString("revisitid"))) {
                lines.add((JSONObject) row);
            }
        }
        return lines;
    }

    /** The revisit's goods as the prescribing lists show them. */
    private static JSONArray lines(Db db, JSONObject revisit) {
        JSONArray list = new JSONArray();
        for (JSONObject line : lines(db, revisit.getString("revisitid"))) {
            JSONObject goods = goods(db, line.getString("brandid"));
            JSONObject item = new JSONObject(new LinkedHashMap<>());
            item.put("prescribeid", line.getString("prescribeid"));
            item.put("status", line.getString("status"));
            item.put("title", goods.getString("brandname"));
            item.put("rate", line.getString("rate"));
            item.put("num", line.getString("num") + goods.getString("units"));
            item.put("dose", line.getString("dose") + goods.getString("unit"));
            list.add(item);
        }
        return list;
    }

    /** The doctor's signed revisits, newest first. */
    private static List<JSONObject> signed(Db db, String doctorId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : db.table("revisits")) {
            JSONObject revisit = (JSONObject) row;
            if (doctorId.equals(revisit.getString("doctorid")) && !text(revisit, "autograph").isEmpty()) {
                rows.add(revisit);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("signtime")).reversed());
        return rows;
    }

    private static JSONObject newRevisit(Db db, String doctorId, String patientId) {
        JSONObject revisit = new JSONObject(new LinkedHashMap<>());
        revisit.put("revisitid", nextId(db, "revisits", "revisitid"));
        revisit.put("doctorid", doctorId);
        revisit.put("patientid", patientId);
        revisit.put("resource", "doctor");
        revisit.put("state", "draft");
        revisit.put("status", "0");
        revisit.put("orderstatus", "");
        revisit.put("isrecord", "0");
        revisit.put("ghtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        revisit.put("cftime", "");
        revisit.put("call", "0");
        for (String key : new String[]{"clinicpic", "hospitalpic", "inspectpic", "medical", "talk"}) {
            revisit.put(key, new JSONArray());
        }
        revisit.put("diagnose", "");
        revisit.put("autograph", "");
        db.table("revisits").add(revisit);
        return revisit;
    }

    private static String nextId(Db db, String table, String field) {
        return String.valueOf(db.table(table).stream().mapToInt(row -> ((JSONObject) row).getIntValue(field)).max().orElse(0) + 1);
    }

    private static String text(JSONObject row, String key) {
        return row == null || row.getString(key) == null ? "" : row.getString(key);
    }
}
