// The stand-in server's registration endpoints: provinces, cities and professional titles to pick from, certificate
// photos uploaded and deleted before registering, and the new doctor's account.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class RegisterRoutes {

    /** Where uploaded files are kept, by the path the server returns for them. */
    static final File uploads = new File("target/stub-upload");

    /** Keeps an uploaded file's bytes under its path, where StubServer serves them. */
    static void store(String path, byte[] bytes) throws IOException {
        File stored = new File(uploads, path);
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), bytes);
    }

    static void register() {
        Db db = StubServer.db();

        // the lists' rows carry the selection mark the screens fill in (provinces and cities "stauts", titles "status")
        StubServer.route("Util/City/queryProvince", call -> {
            call.session();
            return rows(db.table("provinces"), "stauts");
        });

        StubServer.route("Util/City/queryCity", call -> {
            call.session();
            String provinceId = call.need("provinceid", "请选择省份");
            JSONObject province = db.find("provinces", "id", provinceId);
            JSONArray cities = new JSONArray();
            for (Object row : rows(db.table("cities"), "stauts")) {
                JSONObject city = (JSONObject) row;
                if (provinceId.equals(city.getString("provinceid"))) {
                    // "省,市": the register screen shows it, the profile screen splits it on ","
                    city.put("state", province.getString("name") + "," + city.getString("city"));
                    cities.add(city);
                }
            }
            return cities;
        });

        StubServer.route("Util/ProTitle/queryProTitleList", call -> {
            call.session();
            return rows(db.table("protitles"), "status");
        });

        // a certificate photo ("photo" part), type 1 or 2 for the register screen's two grids, kept with the session
        StubServer.route("Util/UploadFile/uploadPicFile", call -> {
            Db.Session session = call.session();
            byte[] file = call.files.containsKey("photo") ? call.files.get("photo") : call.files.get("pic");
            if (file == null || file.length == 0) {
                throw new StubServer.Fail("请选择图片");
            }
            // the profile screen sends no type: its certificates are the first grid's
            String type = call.param("type").isEmpty() ? "1" : call.param("type");
            JSONArray pics = db.table("medicalpics");
            String picid = String.valueOf(pics.size() + 1);
            String path = "doctor/medical/" + picid + ".jpg";
            store(path, file);
            JSONObject pic = new JSONObject(new LinkedHashMap<>());
            pic.put("picid", picid);
            pic.put("type", type);
            pic.put("utoken", session.utoken);
            pic.put("path", path);
            pics.add(pic);
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("picid", picid);
            data.put("path", path);
            return data;
        });

        // picid: a JSON list of positions among the session's photos of that type, removed one after another as
        // the screen removes them from its grid
        StubServer.route("Util/UploadFile/delDoctorMedical", call -> {
            Db.Session session = call.session();
            List<JSONObject> pics = sessionPics(db, session, call.param("type"));
            for (Object position : JSONArray.parseArray(call.need("picid", "请选择图片"))) {
                int at = Integer.parseInt(position.toString());
                if (at < 0 || at >= pics.size()) {
                    throw new StubServer.Fail("图片不存在");
                }
                JSONObject pic = pics.remove(at);
                pic.put("deleted", "1");
                new File(uploads, pic.getString("path")).delete();
            }
            return null;
        });

        // the mobile is the one the session's SMS code went to
        StubServer.route("User/Index/regist", call -> {
            Db.Session session = call.session();
            String code = call.need("smscode", "验证码不能为空");
            String mobile = session.smsMobile;
            if (mobile == null || !code.equals(db.smsCode(mobile))) {
                throw new StubServer.Fail("验证码错误");
            }
            if (db.find("doctors", "mobile", mobile) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            JSONObject doctor = new JSONObject(new LinkedHashMap<>());
            int doctorId = 1000;
            for (Object row : db.table("doctors")) {
                doctorId = Math.max(doctorId, ((JSONObject) row).getIntValue("doctorid"));
            }
            doctor.put("doctorid", String.valueOf(doctorId + 1));
            doctor.put("mobile", mobile);
            doctor.put("password", call.need("password", "密码不能为空"));
            doctor.put("name", call.need("name", "姓名不能为空"));
            doctor.put("pic", "");
            doctor.put("ischecked", "0");
            doctor.put("hospital", call.need("hospital", "医院不能为空"));
            doctor.put("state", call.need("state", "请选择城市"));
            doctor.put("title", call.need("protitle", "请选择职称"));
            doctor.put("medical", certificates(db, session, "1", call.params.getJSONArray("pic")));
            doctor.put("medicaltwo", certificates(db, session, "2", call.params.getJSONArray("pictwo")));
            db.table("doctors").add(doctor);
            db.smsCodes.remove(mobile);

            db.sessions.remove(session.utoken);
            Db.Session login = db.newSession(call.param("deviceid"));
            login.doctorId = doctor.getString("doctorid");
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("utoken", login.utoken);
            data.put("islogin", "1");
            data.put("pushtoken", ImService.register(login.doctorId));
            data.put("doctorid", login.doctorId);
            data.put("name", doctor.getString("name"));
            return data;
        });
    }

    private static JSONArray rows(JSONArray table, String mark) {
        JSONArray rows = new JSONArray();
        for (Object row : table) {
            JSONObject copy = new JSONObject(new LinkedHashMap<>((JSONObject) row));
            copy.put(mark, "");
            rows.add(copy);
        }
        return rows;
    }

    /** The session's photos of a type that are not deleted, in upload order. */
    private static List<JSONObject> sessionPics(Db db, Db.Session session, String type) {
        List<JSONObject> pics = new ArrayList<>();
        for (Object row : db.table("medicalpics")) {
            JSONObject pic = (JSONObject) row;
            if (session.utoken.equals(pic.getString("utoken")) && type.equals(pic.getString("type"))
                    && !pic.containsKey("deleted")) {
                pics.add(pic);
            }
        }
        return pics;
    }

    /** The paths of the given photo ids, each one this session uploaded as that type and kept. */
    private static JSONArray certificates(Db db, Db.Session session, String type, JSONArray picids) {
        if (picids == null || picids.isEmpty()) {
            throw new StubServer.Fail("请上传医师执业证书");
        }
        List<JSONObject> pics = sessionPics(db, session, type);
        JSONArray paths = new JSONArray();
        for (Object picid : picids) {
            JSONObject pic = db.find("medicalpics", "picid", picid.toString());
            if (!pics.contains(pic)) {
                throw new StubServer.Fail("图片不存在");
            }
            paths.add(pic.getString("path"));
        }
        return paths;
    }
}
