// The stand-in server's home page: the logged-in doctor's card, counts, news and the app's newest version.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class HomeRoutes {

    static void register() {
        Db db = StubServer.db();

        // MainFragment3V through MainPresenterImpl
        StubServer.route("Home/Interact/index6", call -> {
            String doctorId = call.doctor().doctorId;
            JSONObject doctor = db.doctor(doctorId);
            JSONObject data = new JSONObject();
            data.put("doctorname", doctor.getString("name"));
            data.put("doctortitle", doctor.getString("title"));
            data.put("doctorpic", doctor.getString("pic"));
            data.put("doctorhospital", doctor.getString("hospital"));
            data.put("ischecked", doctor.getString("ischecked"));
            data.put("appoint", count(db, "appoints", doctorId));
            data.put("visit", count(db, "visits", doctorId));
            data.put("revisitnum", count(db, "revisits", doctorId));
            data.put("mental", count(db, "mentals", doctorId));
            data.put("showcase", db.table("intractable_cases").isEmpty() ? "0" : "1");
            data.put("rcall", new JSONArray());
            data.put("newlist", db.table("news"));
            JSONObject version = db.seed.getJSONObject("version");
            data.put("versioninfo", version);
            data.put("forceupdate", version.getString("force"));
            return data;
        });
    }

    /** The doctor's rows of a table that wait for him (status "0"). */
    private static String count(Db db, String table, String doctorId) {
        int count = 0;
        for (Object row : db.table(table)) {
            JSONObject record = (JSONObject) row;
            count += doctorId.equals(record.getString("doctorid")) && "0".equals(record.getString("status")) ? 1 : 0;
        }
        return String.valueOf(count);
    }
}
