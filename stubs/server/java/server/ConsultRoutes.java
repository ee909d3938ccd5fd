// The stand-in server's consults: real-time phone/video orders ("rcalls": open ones any doctor may take), phone
// appointments ("appoints") and offline visits ("visits"), their calls through the order's privacy number, and the
// doctor's settings for taking them ("consult_settings").
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

class ConsultRoutes {

    private static final int HISTORY_PAGE = 10;

    static void register() {
        Db db = StubServer.db();

        // NowTelActivity: open orders of the kinds the doctor takes, and his own ones still under way
        StubServer.route("Home_0_1/Rcall/queryRcall", call -> {
            String doctorId = call.doctor().doctorId;
            JSONObject settings = settings(db, doctorId);
            JSONArray list = new JSONArray();
            int open = 0;
            for (JSONObject order : newestFirst(db.table("rcalls"), "createtime")) {
                boolean taking = "0".equals(settings.getString("tel".equals(order.getString("type")) ? "isrcall" : "isrcallvideo"));
                if ("D".equals(order.getString("status")) && taking) {
                    list.add(rcallItem(db, order, "等待接诊"));
                    open++;
                } else if (doctorId.equals(order.getString("doctorid")) && "TCN".contains(order.getString("status"))) {
                    list.add(rcallItem(db, order, "你已接诊"));
                }
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("list", list);
            data.put("amount", String.valueOf(open));
            return data;
        });

        // QiangHistoryActivity: the doctor's orders, newest first, a page at a time; answers the next page
        StubServer.route("Home_0_1/Rcall/rcallHistory", call -> {
            String doctorId = call.doctor().doctorId;
            int page = Integer.parseInt(call.param("page").isEmpty() ? "0" : call.param("page"));
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject order : newestFirst(db.table("rcalls"), "createtime")) {
                if (doctorId.equals(order.getString("doctorid"))) {
                    mine.add(order);
                }
            }
            JSONArray list = new JSONArray();
            for (int i = page * HISTORY_PAGE; i < Math.min(mine.size(), (page + 1) * HISTORY_PAGE); i++) {
                list.add(rcallItem(db, mine.get(i), historyDesc(mine.get(i).getString("status"))));
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("list", list);
            data.put("page", String.valueOf(list.isEmpty() ? page : page + 1));
            return data;
        });

        // NowTelSettingActivity: "0" takes that kind of order, "1" not
        StubServer.route("Home_0_1/Rcall/setRcall", call -> {
            JSONObject settings = settings(db, call.doctor().doctorId);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("isrcall", settings.getString("isrcall"));
            data.put("isrcallvideo", settings.getString("isrcallvideo"));
            return data;
        });
        StubServer.route("Home_0_1/Rcall/isRcallNotice", call -> {
            JSONObject settings = settings(db, call.doctor().doctorId);
            String status = call.param("status");
            if (!status.equals("0") && !status.equals("1")) {
                throw new StubServer.Fail("参数错误");
            }
            switch (call.param("type")) {
                case "tel":
                    settings.put("isrcall", status);
                    break;
                case "video":
                    settings.put("isrcallvideo", status);
                    break;
                default:
                    throw new StubServer.Fail("参数错误");
            }
            return null;
        });

        StubServer.route("Home_0_1/Rcall/queryRcalInfo", call -> {
            JSONObject order = rcall(db, call);
            String doctorId = call.doctor().doctorId;
            String taken = order.getString("doctorid");
            JSONObject info = new JSONObject(new LinkedHashMap<>());
            info.put("symptom", order.getString("symptom"));
            info.put("symdesc", order.getString("symdesc"));
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            // someone else's order reads as taken by another doctor
            data.put("status", taken.isEmpty() || taken.equals(doctorId) ? order.getString("status") : "B");
            data.put("calltime", order.getString("calltime"));
            data.put("amount", order.getString("amount"));
            data.put("info", info);
            return data;
        });

        // taking an open order: the first doctor gets it ("T"), a later one is told it is gone ("B")
        StubServer.route("Home_0_1/Rcall/aliTakeRcall", call -> take(rcall(db, call), call.doctor().doctorId, null));
        StubServer.route("Home_0_1/RcallVideo/takeRcall", call -> take(rcall(db, call), call.doctor().doctorId, db));

        // calling the patient on the order's privacy number; the call then waits for the doctor's confirmation
        StubServer.route("Home_0_1/Rcall/aliCall", call -> {
            JSONObject order = mine(rcall(db, call), call, "TN");
            order.put("status", "C");
            order.put("callat", LocalDateTime.now().toString());
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("status", "C");
            data.put("mobile", order.getString("secretno"));
            return data;
        });
        StubServer.route("Home_0_1/Rcall/reCallConfirm", call -> finish(mine(rcall(db, call), call, "C")));
        StubServer.route("Home_0_1/RcallVideo/rcallConfirm", call -> finish(mine(rcall(db, call), call, "C")));

        StubServer.route("Home_0_1/RcallVideo/rcallAgain", call -> {
            JSONObject order = mine(rcall(db, call), call, "TCN");
            order.put("status", "T");
            return videoCall(db, order);
        });
        StubServer.route("Home_0_1/RcallVideo/rcallConnect", call -> {
            JSONObject order = video(db, call);
            order.put("callat", LocalDateTime.now().toString());
            return null;
        });
        StubServer.route("Home_0_1/RcallVideo/rcallSuccess", call -> {
            JSONObject order = video(db, call);
            order.put("status", "C");
            return null;
        });

        // the recordings of the calls of the patient's finished orders with this doctor
        StubServer.route("PatientInfo/getCallVoiceListByPoint", call -> {
            String doctorId = call.doctor().doctorId;
            String table = call.param("type").equals("ZX_1") ? "rcalls" : "appoints";
            JSONArray list = new JSONArray();
            for (Object row : db.table(table)) {
                JSONObject order = (JSONObject) row;
                if (doctorId.equals(order.getString("doctorid")) && call.param("dataid").equals(order.getString("patientid"))
                        && order.getString("voice") != null) {
                    JSONObject voice = new JSONObject(new LinkedHashMap<>());
                    voice.put("url", order.getString("voice"));
                    voice.put("length", order.getString(table.equals("rcalls") ? "calltime" : "clength"));
                    voice.put("time", order.getString(table.equals("rcalls") ? "createtime" : "calldate"));
                    list.add(voice);
                }
            }
            return list;
        });

        // TeleDownActivity, MyTeleActivity, MyTelInfoActivity: the doctor's appointments that wait for him
        StubServer.route("Home/AppointCall/queryTodayAppoint", call -> downList(db, call, Kind.APPOINT, null));
        StubServer.route("Home/Visit/queryTodayAppoint", call -> downList(db, call, Kind.VISIT, null));
        StubServer.route("Home/AppointCall/queryMyAppoint", call -> slots(db, call, Kind.APPOINT));
        StubServer.route("Home/Visit/queryMyAppoint", call -> slots(db, call, Kind.VISIT));
        StubServer.route("Home/AppointCall/queryPatientsByDate", call -> downList(db, call, Kind.APPOINT,
                call.param("calldate") + " " + call.param("callstart") + " " + call.param("callend")));
        StubServer.route("Home/Visit/queryPatientsByDate", call -> downList(db, call, Kind.VISIT,
                call.param("visitdate") + " " + call.param("visitstart") + " " + call.param("visitend")));

        StubServer.route("Home/AppointCall/queryAppointInfo", call -> orderInfo(order(db, call, Kind.APPOINT), Kind.APPOINT));
        StubServer.route("Home/Visit/queryAppointInfo", call -> orderInfo(order(db, call, Kind.VISIT), Kind.VISIT));

        // the doctor ("doctor") or his assistant ("assistant") calls the patient on the privacy number
        StubServer.route("Home/AppointCall/aliAppointCall", call -> {
            JSONObject order = order(db, call, Kind.APPOINT);
            if (!call.param("call_type").equals("doctor") && !call.param("call_type").equals("assistant")) {
                throw new StubServer.Fail("参数错误");
            }
            if (state(order, Kind.APPOINT).equals("U")) {
                throw new StubServer.Fail("预约开始前两小时，才可以沟通，请耐心等待。");
            }
            if (!"TNY".contains(order.getString("state"))) {
                throw new StubServer.Fail("该预约已结束");
            }
            order.put("state", "Y");
            order.put("callat", LocalDateTime.now().toString());
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("status", "Y");
            data.put("mobile", order.getString("secretno"));
            return data;
        });
        StubServer.route("Home/AppointCall/appointConfirm", call -> {
            JSONObject order = order(db, call, Kind.APPOINT);
            if (!order.getString("state").equals("Y")) {
                throw new StubServer.Fail("请先与患者通话");
            }
            order.put("clength", String.valueOf(elapsed(order)));
            order.put("state", "W");
            order.put("status", "1");
            return null;
        });
        StubServer.route("Home/Visit/appointConfirm", call -> {
            JSONObject order = order(db, call, Kind.VISIT);
            String state = state(order, Kind.VISIT);
            if (!state.equals("Y")) {
                throw new StubServer.Fail(state.equals("U") ? "预约未开始" : "该预约已结束");
            }
            order.put("state", "W");
            order.put("status", "1");
            return null;
        });
        StubServer.route("Home/AppointCall/aliSecretReport", call -> {
            JSONObject order = db.find("appoints", "appointid", call.param("orderid"));
            if (order == null || !call.doctor().doctorId.equals(order.getString("doctorid"))) {
                throw new StubServer.Fail("订单不存在");
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("tips", order.getString("tips") == null ? "" : order.getString("tips"));
            return data;
        });
        StubServer.route("PatientManage/Revisit/getDoctorAssistantMobile", call -> {
            JSONObject settings = settings(db, call.doctor().doctorId);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("mobile", settings.getString("assistant_mobile"));
            data.put("advisory_mobile", settings.getString("assistant_mobile").isEmpty() ? "" : db.doctor(settings.getString("doctorid")).getString("mobile"));
            data.put("revisit_mobile", "");
            return data;
        });
    }

    enum Kind {
        APPOINT("appoints", "appointid", "call"), VISIT("visits", "visitid", "visit");

        final String table, id, prefix;

        Kind(String table, String id, String prefix) {
            this.table = table;
            this.id = id;
            this.prefix = prefix;
        }
    }

    /** The doctor's consult settings, made with the defaults on first use. */
    static JSONObject settings(Db db, String doctorId) {
        JSONObject settings = db.find("consult_settings", "doctorid", doctorId);
        if (settings == null) {
            settings = new JSONObject(new LinkedHashMap<>());
            settings.put("doctorid", doctorId);
            settings.put("isrcall", "1");
            settings.put("isrcallvideo", "1");
            settings.put("callprice", "");
            settings.put("userappoint", "N");
            settings.put("visitprice", "");
            settings.put("visitadress", "");
            settings.put("uservisit", "N");
            settings.put("assistant_mobile", "");
            settings.put("timedesc", "");
            db.table("consult_settings").add(settings);
        }
        return settings;
    }

    private static JSONObject rcall(Db db, StubServer.Call call) {
        call.doctor();
        JSONObject order = db.find("rcalls", "rcallid", call.param("rcallid"));
        if (order == null) {
            throw new StubServer.Fail("订单不存在");
        }
        return order;
    }

    private static JSONObject video(Db db, StubServer.Call call) {
        JSONObject order = db.find("rcalls", "videoid", call.need("videoid", "参数错误"));
        if (order == null || !call.doctor().doctorId.equals(order.getString("doctorid"))) {
            throw new StubServer.Fail("订单不存在");
        }
        return order;
    }

    /** The order if it is the doctor's and in one of the states. */
    private static JSONObject mine(JSONObject order, StubServer.Call call, String states) {
        if (!call.doctor().doctorId.equals(order.getString("doctorid"))) {
            throw new StubServer.Fail("该订单已被其他医生接诊");
        }
        if (!states.contains(order.getString("status"))) {
            throw new StubServer.Fail("订单状态已变化，请刷新");
        }
        return order;
    }

    /** A video order also starts its first call (videoDb given). */
    private static JSONObject take(JSONObject order, String doctorId, Db videoDb) {
        if ("D".equals(order.getString("status"))) {
            order.put("doctorid", doctorId);
            order.put("status", "T");
        }
        if (!doctorId.equals(order.getString("doctorid"))) {
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("status", "B");
            return data;
        }
        if (videoDb != null && order.getString("status").equals("T")) {
            return videoCall(videoDb, order);
        }
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("status", order.getString("status"));
        return data;
    }

    private static JSONObject videoCall(Db db, JSONObject order) {
        int last = 0;
        for (Object row : db.table("rcalls")) {
            String videoid = ((JSONObject) row).getString("videoid");
            last = Math.max(last, videoid == null ? 0 : Integer.parseInt(videoid));
        }
        order.put("videoid", String.valueOf(last + 1));
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("status", "T");
        data.put("videoid", order.getString("videoid"));
        return data;
    }

    /** The confirmed call: its length in seconds from the call to now, and the order done. */
    private static Object finish(JSONObject order) {
        order.put("calltime", String.valueOf(elapsed(order)));
        order.put("status", "Y");
        return null;
    }

    private static long elapsed(JSONObject order) {
        String callat = order.getString("callat");
        return callat == null ? 0 : java.time.Duration.between(LocalDateTime.parse(callat), LocalDateTime.now()).getSeconds();
    }

    private static JSONObject rcallItem(Db db, JSONObject order, String desc) {
        JSONObject patient = db.find("patients", "patientid", order.getString("patientid"));
        JSONObject item = new JSONObject(new LinkedHashMap<>());
        item.put("rcallid", order.getString("rcallid"));
        item.put("type", order.getString("type"));
        item.put("symptom", order.getString("symptom"));
        item.put("desc", desc);
        patientFields(item, patient);
        return item;
    }

    private static void patientFields(JSONObject item, JSONObject patient) {
        for (String key : new String[]{"patientid", "tokenid", "name", "age", "sex", "pic"}) {
            item.put(key, patient.getString(key));
        }
    }

    private static String historyDesc(String status) {
        switch (status) {
            case "Y":
                return "已完成";
            case "N":
                return "电话未接通";
            case "Q":
                return "患者已取消";
            case "C":
                return "待确认";
            default:
                return "你已接诊";
        }
    }

    private static List<JSONObject> newestFirst(JSONArray table, String field) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : table) {
            rows.add((JSONObject) row);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString(field)).reversed());
        return rows;
    }

    /** The doctor's appointment/visit the request names. */
    private static JSONObject order(Db db, StubServer.Call call, Kind kind) {
        JSONObject order = db.find(kind.table, kind.id, call.param(kind.id));
        if (order == null || !call.doctor().doctorId.equals(order.getString("doctorid"))) {
            throw new StubServer.Fail("预约不存在");
        }
        return order;
    }

    /**
     * The order's state as the doctor sees it: a waiting phone appointment is "U" (not started) until two hours before
     * it, a waiting visit until it starts.
     */
    private static String state(JSONObject order, Kind kind) {
        String state = order.getString("state");
        LocalDateTime start = start(order, kind);
        if (state.equals(kind == Kind.APPOINT ? "T" : "Y") && LocalDateTime.now().isBefore(kind == Kind.APPOINT ? start.minusHours(2) : start)) {
            return "U";
        }
        return state;
    }

    private static LocalDateTime start(JSONObject order, Kind kind) {
        return LocalDateTime.parse(order.getString(kind.prefix + "date") + "T" + order.getString(kind.prefix + "start"));
    }

    private static JSONArray downList(Db db, StubServer.Call call, Kind kind, String slot) {
        String doctorId = call.doctor().doctorId;
        List<JSONObject> orders = new ArrayList<>();
        for (Object row : db.table(kind.table)) {
            JSONObject order = (JSONObject) row;
            String at = order.getString(kind.prefix + "date") + " " + order.getString(kind.prefix + "start") + " "
                    + order.getString(kind.prefix + "end");
            if (doctorId.equals(order.getString("doctorid")) && "0".equals(order.getString("status")) && (slot == null || slot.equals(at))) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing(order -> start(order, kind)));
        JSONArray list = new JSONArray();
        for (JSONObject order : orders) {
            JSONObject item = new JSONObject(new LinkedHashMap<>());
            item.put(kind.id, order.getString(kind.id));
            patientFields(item, db.find("patients", "patientid", order.getString("patientid")));
            String when = order.getString(kind.prefix + "date") + " " + order.getString(kind.prefix + "start") + "-"
                    + order.getString(kind.prefix + "end");
            String shown = shownState(state(order, kind));
            if (kind == Kind.APPOINT) {
                item.put("appointdate", when);
                item.put("callstatus", shown);
            } else {
                item.put("visitdate", when);
                item.put("visitstatus", shown);
            }
            list.add(item);
        }
        return list;
    }

    private static String shownState(String state) {
        switch (state) {
            case "U":
                return "未开始";
            case "W":
                return "已完成";
            case "Q":
                return "已取消";
            default:
                return "进入接诊";
        }
    }

    /** The waiting appointments grouped by their time slot, soonest first. */
    private static JSONArray slots(Db db, StubServer.Call call, Kind kind) {
        JSONArray rows = downList(db, call, kind, null);
        LinkedHashMap<String, JSONObject> slots = new LinkedHashMap<>();
        for (Object row : rows) {
            JSONObject order = db.find(kind.table, kind.id, ((JSONObject) row).getString(kind.id));
            String date = order.getString(kind.prefix + "date");
            String key = date + " " + order.getString(kind.prefix + "start") + " " + order.getString(kind.prefix + "end");
            JSONObject slot = slots.get(key);
            if (slot == null) {
                LocalDate day = LocalDate.parse(date);
                slot = new JSONObject(new LinkedHashMap<>());
                slot.put(kind.prefix + "date", date);
                slot.put(kind.prefix + "start", order.getString(kind.prefix + "start"));
                slot.put(kind.prefix + "end", order.getString(kind.prefix + "end"));
                slot.put("weekly", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA));
                slot.put("showdate", day.getMonthValue() + "月" + day.getDayOfMonth() + "日");
                slot.put("num", "0");
                slots.put(key, slot);
            }
            slot.put("num", String.valueOf(slot.getIntValue("num") + 1));
        }
        return new JSONArray(new ArrayList<>(slots.values()));
    }

    private static JSONObject orderInfo(JSONObject order, Kind kind) {
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("status", state(order, kind));
        data.put("symptom", order.getString("symptom"));
        data.put("otherdesc", order.getString("otherdesc"));
        data.put("amount", order.getString("amount"));
        data.put("clength", order.getString("clength") == null ? "" : order.getString("clength"));
        data.put("tips", order.getString("tips") == null ? "" : order.getString("tips"));
        data.put("picurl", order.getJSONArray("picurl") == null ? new JSONArray() : order.getJSONArray("picurl"));
        data.put("thumburl", order.getJSONArray("thumburl") == null ? new JSONArray() : order.getJSONArray("thumburl"));
        data.put("prescribedata", new JSONArray());
        return data;
    }
}
