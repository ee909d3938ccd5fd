// The stand-in server's records: the seed file's tables plus sessions and issued SMS codes, all in memory.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tables are the seed file's top-level arrays by name ("doctors", ...); rows are JSON objects, changed in place.
 * Callers hold the Db's lock (StubServer does for every route).
 */
public class Db {

    /** A device's session: anonymous until a doctor logs in on it. */
    public static class Session {
        public final String utoken;
        public final String deviceid;
        public String doctorId;
        /** The mobile the last SMS code of this session went to. */
        public String smsMobile;

        Session(String utoken, String deviceid) {
            this.utoken = utoken;
            this.deviceid = deviceid;
        }
    }

    public final JSONObject seed;
    /** utoken -> session */
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** mobile -> the SMS code last issued for it */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    Db(String seedFile) throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
    }

    public JSONArray table(String name) {
        JSONArray table = seed.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            seed.put(name, table);
        }
        return table;
    }

    /** The first row whose field equals value, or null. */
    public JSONObject find(String table, String field, String value) {
        for (Object row : table(table)) {
            if (value != null && value.equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    public JSONObject doctor(String doctorId) {
        return find("doctors", "doctorid", doctorId);
    }

    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public Session newSession(String deviceid) {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), deviceid);
        sessions.put(session.utoken, session);
        return session;
    }
}
