// The stand-in server's picture-text consult endpoints: IM users' names and portraits, the doctor's consult
// switch and price, and messages given to a patient.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

class ChatRoutes {

    static final String UPLOAD = "https://service.example/upload/";

    static void register() {
        Db db = StubServer.db();

        // HsmUserInfoProvider and the receive listeners: an IM user id is a patient's tokenid or a doctor's id
        StubServer.route("Home/Interact/getInfoByRongToken", call -> {
            String rkey = call.need("rkey", "参数错误");
            JSONObject user = db.find("patients", "tokenid", rkey);
            if (user == null) {
                user = db.doctor(rkey);
            }
            if (user == null) {
                throw new StubServer.Fail("用户不存在");
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("name", user.getString("name"));
            data.put("headpic", UPLOAD + user.getString("pic"));
            return data;
        });

        // ConListSettingActivity: "Y" open / "N" closed, price in yuan
        StubServer.route("Home/Advice/setImgtext", call -> {
            JSONObject setting = imgtext(db, call.doctor().doctorId);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("isimgtext", setting.getString("isimgtext"));
            data.put("price", setting.getString("price"));
            return data;
        });

        // an empty status or price keeps what is set
        StubServer.route("Home/Advice/saveImgtext", call -> {
            JSONObject setting = imgtext(db, call.doctor().doctorId);
            String status = call.param("status");
            String price = call.param("price").trim();
            if (!status.isEmpty() && !status.equals("Y") && !status.equals("N")) {
                throw new StubServer.Fail("参数错误");
            }
            if (!price.isEmpty()) {
                double value;
                try {
                    value = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    throw new StubServer.Fail("请输入正确的价格");
                }
                if (value < 20 || value > 600) {
                    throw new StubServer.Fail("价格需在20-600元之间");
                }
                setting.put("price", String.valueOf((int) value));
            }
            if (!status.isEmpty()) {
                setting.put("isimgtext", status);
            }
            return null;
        });

        // PatientDataActivity's give panel: three more messages for a patient who has none left
        StubServer.route("Home/Advice/addMsgNum", call -> {
            String doctorId = call.doctor().doctorId;
            JSONObject patient = db.find("patients", "patientid", call.param("patientid"));
            if (patient == null || !doctorId.equals(patient.getString("doctorid"))) {
                throw new StubServer.Fail("患者不存在");
            }
            patient.put("msgnum", String.valueOf(patient.getIntValue("msgnum") + 3));
            return null;
        });
    }

    private static JSONObject imgtext(Db db, String doctorId) {
        JSONObject setting = db.find("imgtext_settings", "doctorid", doctorId);
        if (setting == null) {
            setting = new JSONObject(new LinkedHashMap<>());
            setting.put("doctorid", doctorId);
            setting.put("isimgtext", "N");
            setting.put("price", "20");
            db.table("imgtext_settings").add(setting);
        }
        return setting;
    }
}
