// The stand-in server's User/* endpoints: first-start token, login, SMS code, new password, agreement pages.
package server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

class UserRoutes {

    private static final SecureRandom random = new SecureRandom();

    static void register() {
        Db db = StubServer.db();

        // SplashActivity: the device's token before login
        StubServer.route("User/Index/index", call -> {
            Db.Session session = db.sessions.get(call.param("utoken"));
            if (session == null) {
                session = db.newSession(call.param("deviceid"));
            }
            return token(session);
        });

        StubServer.route("User/Index/login", call -> {
            Db.Session session = call.session();
            String mobile = call.need("mobile", "手机号不能为空");
            String password = call.need("password", "密码不能为空");
            JSONObject doctor = db.find("doctors", "mobile", mobile);
            if (doctor == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            if (!password.equals(doctor.getString("password"))) {
                throw new StubServer.Fail("密码错误");
            }
            // an account cancelled in AccountCancellationActivity stays frozen
            if ("1".equals(doctor.getString("logoff"))) {
                throw new StubServer.Fail("该账号已申请注销，审核期间账号处于冻结状态");
            }
            db.sessions.remove(session.utoken);
            Db.Session login = db.newSession(call.param("deviceid"));
            login.doctorId = doctor.getString("doctorid");
            JSONObject data = token(login);
            data.put("pushtoken", ImService.register(login.doctorId));
            data.put("doctorid", login.doctorId);
            data.put("name", doctor.getString("name"));
            data.put("pic", doctor.getString("pic"));
            return data;
        });

        StubServer.route("User/Index/sms", call -> {
            Db.Session session = call.session();
            String mobile = call.need("mobile", "手机号不能为空");
            if (!mobile.matches("1[3-9]\\d{9}")) {
                throw new StubServer.Fail("手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            db.smsCodes.put(mobile, code);
            session.smsMobile = mobile;
            StubServer.log("SMS code for " + mobile + ": " + code);
            return null;
        });

        // EmptyWordActivity: the code goes with the session that asked for it
        StubServer.route("User/Index/retPasswd", call -> {
            Db.Session session = call.session();
            String code = call.need("smscode", "验证码不能为空");
            String password = call.need("password", "密码不能为空");
            String mobile = session.smsMobile;
            if (mobile == null || !code.equals(db.smsCode(mobile))) {
                throw new StubServer.Fail("验证码错误");
            }
            JSONObject doctor = db.find("doctors", "mobile", mobile);
            if (doctor == null) {
                throw new StubServer.Fail("该手机号未注册");
            }
            doctor.put("password", password);
            db.smsCodes.remove(mobile);
            return null;
        });

        // the seed's "pages": path -> {title, content}
        for (Map.Entry<String, Object> entry : db.seed.getJSONObject("pages").entrySet()) {
            JSONObject page = (JSONObject) entry.getValue();
            StubServer.page(entry.getKey(), call -> "<html><head><meta charset=\"utf-8\"><title>" + page.getString("title")
                    + "</title></head><body><h1>" + page.getString("title") + "</h1><p>" + page.getString("content")
                    + "</p></body></html>");
        }
    }

    private static JSONObject token(Db.Session session) {
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("utoken", session.utoken);
        data.put("islogin", session.doctorId == null ? "0" : "1");
        return data;
    }
}
