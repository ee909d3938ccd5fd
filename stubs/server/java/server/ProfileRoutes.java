// The stand-in server's "me" endpoints: the doctor's profile and avatar, his QR card, income, the assessments his
// patients get, logging out and cancelling the account.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class ProfileRoutes {

    /** Income order types as the income screens name them. */
    private static final Map<String, String> ORDER_TYPES = new LinkedHashMap<>();

    static {
        ORDER_TYPES.put("KFBOrder", "购买会员");
        ORDER_TYPES.put("MentalOrder", "心理健康");
        ORDER_TYPES.put("RTCallOrder", "实时电话");
        ORDER_TYPES.put("TelReserveOrder", "电话预约");
        ORDER_TYPES.put("OfflineAdvisoryOrder", "线下名医");
        ORDER_TYPES.put("ImgTextOrder", "图文咨询");
        ORDER_TYPES.put("RevisitOrder", "安心取药");
        ORDER_TYPES.put("CfOrder", "药物咨询费");
    }

    static void register() {
        Db db = StubServer.db();

        // the seed's "doctor_profiles" fill in what registration asks (city, intro, certificates) for seeded doctors
        for (Object row : db.table("doctor_profiles")) {
            JSONObject profile = (JSONObject) row;
            JSONObject doctor = db.doctor(profile.getString("doctorid"));
            for (Map.Entry<String, Object> field : profile.entrySet()) {
                doctor.putIfAbsent(field.getKey(), field.getValue());
            }
        }

        // MyFragMent
        StubServer.route("User/Personal/index", call -> {
            JSONObject doctor = db.doctor(call.doctor().doctorId);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("name", doctor.getString("name"));
            data.put("pic", doctor.getString("pic"));
            data.put("hospital", doctor.getString("hospital"));
            return data;
        });

        // EditMyDataActivity: certificates as {picid, picurl} of the uploads they came from
        StubServer.route("User/Personal/doctorInfo", call -> {
            JSONObject doctor = db.doctor(call.doctor().doctorId);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            for (String key : new String[]{"name", "hospital", "mobile", "state", "ischecked", "pic"}) {
                data.put(key, doctor.getString(key) == null ? "" : doctor.getString(key));
            }
            data.put("postitle", doctor.getString("title"));
            data.put("per_intro", doctor.getString("per_intro") == null ? "" : doctor.getString("per_intro"));
            JSONArray cardpics = new JSONArray();
            for (Object path : certificates(doctor)) {
                JSONObject pic = db.find("medicalpics", "path", path.toString());
                JSONObject card = new JSONObject(new LinkedHashMap<>());
                card.put("picid", pic.getString("picid"));
                card.put("picurl", path);
                cardpics.add(card);
            }
            data.put("cardpics", cardpics);
            return data;
        });

        // cardpics: ids of the doctor's kept certificates and of the ones this session just uploaded
        StubServer.route("User/Personal/saveInfo", call -> {
            Db.Session session = call.doctor();
            JSONObject doctor = db.doctor(session.doctorId);
            String name = call.need("name", "您输入的姓名不合法");
            String hospital = call.need("hospital", "请输入您所在医院");
            String title = call.need("postitle", "请选择您的职称");
            if (db.find("protitles", "name", title) == null) {
                throw new StubServer.Fail("请选择您的职称");
            }
            String state = call.need("state", "请选择您所在的城市");
            String intro = call.need("per_intro", "请填写您的个人简介");
            JSONArray picids = call.params.getJSONArray("cardpics");
            if (picids == null || picids.isEmpty()) {
                throw new StubServer.Fail("至少要上传一张照片");
            }
            JSONArray paths = new JSONArray();
            for (Object picid : picids) {
                JSONObject pic = db.find("medicalpics", "picid", picid.toString());
                if (pic == null || pic.containsKey("deleted") || !(certificates(doctor).contains(pic.getString("path"))
                        || session.utoken.equals(pic.getString("utoken")))) {
                    throw new StubServer.Fail("图片不存在");
                }
                paths.add(pic.getString("path"));
            }
            doctor.put("name", name);
            doctor.put("hospital", hospital);
            doctor.put("title", title);
            doctor.put("state", state);
            doctor.put("per_intro", intro);
            doctor.put("medical", paths);
            return null;
        });

        // the avatar ("photo" part) becomes the doctor's picture at once
        StubServer.route("User/Personal/uploadHeadFile", call -> {
            String doctorId = call.doctor().doctorId;
            byte[] file = call.files.containsKey("photo") ? call.files.get("photo") : call.files.get("pic");
            if (file == null || file.length == 0) {
                throw new StubServer.Fail("请选择图片");
            }
            String path = "doctor/head/" + doctorId + "-" + System.currentTimeMillis() + ".jpg";
            RegisterRoutes.store(path, file);
            db.doctor(doctorId).put("pic", path);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("picurl", path);
            return data;
        });

        // MyCardActivity: the card's QR code leads patients to the doctor's page
        StubServer.route("Home/Interact/myCard", call -> card(db, call.doctor().doctorId,
                "https://service.example/Home/Doctor/card?doctorid=" + call.doctor().doctorId));

        // the mini-program code is an image the server draws for the doctor: his page in the mini-program
        StubServer.route("Home/Interact/xcxQrcode", call -> {
            String doctorId = call.doctor().doctorId;
            BitMatrix code = new QRCodeWriter().encode("pages/doctor/card?doctorid=" + doctorId, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            RegisterRoutes.store("xcxqrcode/" + doctorId + ".png", png.toByteArray());
            return card(db, doctorId, "https://service.example/upload/xcxqrcode/" + doctorId + ".png");
        });

        // MoneyDataActivity: all-time counts and this month's income by order type
        StubServer.route("User/Account/index", call -> {
            String doctorId = call.doctor().doctorId;
            String month = YearMonth.now().toString();
            int kfb = 0;
            int zx = 0;
            int cf = 0;
            double all = 0;
            double thisMonth = 0;
            Map<String, int[]> counts = new LinkedHashMap<>();
            Map<String, Double> sums = new LinkedHashMap<>();
            for (JSONObject income : incomes(db, doctorId)) {
                String type = income.getString("ordertype");
                double money = income.getDoubleValue("money");
                all += money;
                kfb += type.equals("KFBOrder") ? 1 : 0;
                cf += type.equals("CfOrder") ? 1 : 0;
                zx += type.equals("KFBOrder") || type.equals("CfOrder") ? 0 : 1;
                if (income.getString("paytime").startsWith(month)) {
                    thisMonth += money;
                    counts.computeIfAbsent(type, t -> new int[1])[0]++;
                    sums.merge(type, money, Double::sum);
                }
            }
            JSONArray list = new JSONArray();
            for (String type : ORDER_TYPES.keySet()) {
                if (counts.containsKey(type)) {
                    JSONObject row = new JSONObject(new LinkedHashMap<>());
                    row.put("orderName", ORDER_TYPES.get(type));
                    row.put("orderFirstLine", "订单数：" + counts.get(type)[0]);
                    row.put("orderSecondLine", "收入：" + money(sums.get(type)) + "元");
                    list.add(row);
                }
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("thisMonthMoney", money(thisMonth));
            data.put("allTimeKFBOrderNum", String.valueOf(kfb));
            data.put("allTimeZXOrderNum", String.valueOf(zx));
            data.put("allTimeCfOrderNum", String.valueOf(cf));
            data.put("allTimeMoney", money(all));
            data.put("thisMonthOrderList", list);
            return data;
        });

        // MoneyDataInfoFragMent: one order type in one month ("2026年12月"), and whether earlier/later months have any
        StubServer.route("User/Account/orderDetail", call -> {
            String doctorId = call.doctor().doctorId;
            String type = call.need("orderType", "参数错误");
            if (!ORDER_TYPES.containsKey(type)) {
                throw new StubServer.Fail("参数错误");
            }
            String month = call.need("month", "参数错误");
            if (!month.matches("\\d{4}年\\d{2}月")) {
                throw new StubServer.Fail("参数错误");
            }
            month = month.substring(0, 4) + "-" + month.substring(5, 7);
            boolean before = false;
            boolean after = false;
            double sum = 0;
            JSONArray list = new JSONArray();
            for (JSONObject income : incomes(db, doctorId)) {
                if (!type.equals(income.getString("ordertype"))) {
                    continue;
                }
                String paid = income.getString("paytime").substring(0, 7);
                before |= paid.compareTo(month) < 0;
                after |= paid.compareTo(month) > 0;
                if (paid.equals(month)) {
                    JSONObject patient = db.find("patients", "patientid", income.getString("patientid"));
                    JSONObject row = new JSONObject(new LinkedHashMap<>());
                    row.put("bus_type2", ORDER_TYPES.get(type));
                    row.put("buyer_time", income.getString("paytime"));
                    row.put("username", patient.getString("name"));
                    row.put("pic", patient.getString("pic"));
                    row.put("finalMoney", money(income.getDoubleValue("money")));
                    list.add(row);
                    sum += income.getDoubleValue("money");
                }
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("haveBeforeMonth", before ? "1" : "0");
            data.put("haveAfterMonth", after ? "1" : "0");
            data.put("thisMonthNum", String.valueOf(list.size()));
            data.put("thisMonthMoney", money(sum));
            data.put("thisMonthOrderList", list);
            return data;
        });

        // EvaluateSettingActivity: every assessment, status "1" where the doctor gives it (fixed ones always)
        StubServer.route("User/Personal/setDoctorEvaluation", call -> {
            String doctorId = call.doctor().doctorId;
            JSONArray list = new JSONArray();
            for (Object row : db.table("evaluation_scales")) {
                JSONObject scale = new JSONObject(new LinkedHashMap<>((JSONObject) row));
                scale.put("status", "1".equals(scale.getString("isedit")) || chosen(db, doctorId, scale.getString("evaid")) ? "1" : "");
                list.add(scale);
            }
            return list;
        });

        StubServer.route("User/Personal/saveDoctorEvaluation", call -> {
            String doctorId = call.doctor().doctorId;
            JSONArray ids = call.params.getJSONArray("ids");
            ids = ids == null ? new JSONArray() : ids;
            for (Object row : db.table("evaluation_scales")) {
                JSONObject scale = (JSONObject) row;
                if ("1".equals(scale.getString("isedit")) && !ids.contains(scale.getString("evaid"))) {
                    throw new StubServer.Fail(scale.getString("title") + "不可取消");
                }
            }
            for (Object id : ids) {
                if (db.find("evaluation_scales", "evaid", id.toString()) == null) {
                    throw new StubServer.Fail("评估不存在");
                }
            }
            db.table("doctor_evaluations").removeIf(row -> doctorId.equals(((JSONObject) row).getString("doctorid")));
            for (Object id : ids) {
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("doctorid", doctorId);
                row.put("evaid", id.toString());
                db.table("doctor_evaluations").add(row);
            }
            return null;
        });

        // ForAppActivity: the session ends; the device goes on with a new anonymous token
        StubServer.route("User/Index/logout", call -> {
            Db.Session session = call.session();
            db.sessions.remove(session.utoken);
            Db.Session anonymous = db.newSession(session.deviceid);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("utoken", anonymous.utoken);
            data.put("islogin", "0");
            return data;
        });

        // AccountCancellationActivity: the account is frozen while the request is reviewed, and its sessions end; the
        // devices keep their tokens, logged out
        StubServer.route("User/index/logOff", call -> {
            String doctorId = call.doctor().doctorId;
            if (!doctorId.equals(call.param("doctorid"))) {
                throw new StubServer.Fail("账号信息不一致");
            }
            db.doctor(doctorId).put("logoff", "1");
            for (Db.Session session : db.sessions.values()) {
                if (doctorId.equals(session.doctorId)) {
                    session.doctorId = null;
                }
            }
            return null;
        });
    }

    private static JSONObject card(Db db, String doctorId, String qrurl) {
        JSONObject doctor = db.doctor(doctorId);
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("qrurl", qrurl);
        data.put("pic", doctor.getString("pic"));
        data.put("name", doctor.getString("name"));
        data.put("postitle", doctor.getString("title"));
        data.put("hospital", doctor.getString("hospital"));
        data.put("title", doctor.getString("name") + "医生的名片");
        data.put("subtitle", doctor.getString("hospital") + " " + doctor.getString("title") + "，扫码关注后可在线咨询");
        return data;
    }

    private static JSONArray certificates(JSONObject doctor) {
        JSONArray paths = doctor.getJSONArray("medical");
        return paths == null ? new JSONArray() : paths;
    }

    private static boolean chosen(Db db, String doctorId, String evaid) {
        for (Object row : db.table("doctor_evaluations")) {
            JSONObject choice = (JSONObject) row;
            if (doctorId.equals(choice.getString("doctorid")) && evaid.equals(choice.getString("evaid"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> incomes(Db db, String doctorId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : db.table("incomes")) {
            if (doctorId.equals(((JSONObject) row).getString("doctorid"))) {
                rows.add((JSONObject) row);
            }
        }
        return rows;
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
