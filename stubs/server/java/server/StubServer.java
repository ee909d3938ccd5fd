// Stands in for the app's backend: HTTPS on 127.0.0.1:443 for every *.example host the app names, both wire
// formats, records in memory seeded from stubs/server/seed.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.talveno.doctor.utils.AESUtil;
import com.talveno.doctor.utils.SafeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes by path whatever the host: the part after "Doctor_API_2_0/" or "v3/doctor/" (double slashes folded) is looked
 * up, without regard to case, among the routes that the *Routes classes register with {@link #route} (JSON answers)
 * and {@link #page} (HTML). A request with form field {@code d} (the app's AES encoding of the JSON params) is
 * answered in the same encoding as {"operate","errormsg","data"}; one with {@code params} (plain JSON, checked
 * against its {@code sign}) as plain {"code","msg","data"}.
 * Files are answered as they are, before any route ({@link #file}).
 * <p>A route returns its data, throws {@link Fail} with the message the user sees, or throws {@link Relogin}
 * (via {@link Call#session()} / {@link Call#doctor()}) when the utoken names no session the server knows.
 * <p>System properties: stub.keystore (PKCS12, password changeit), stub.seed (default stubs/server/seed.json),
 * stub.port (default 443).
 */
public class StubServer {

    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A failure the user is told about: operate "failed" / code "440" with this message. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** The request's session is unknown or not logged in: operate "login" with a new token. */
    public static class Relogin extends RuntimeException {
    }

    /** One decoded request. */
    public static class Call {
        public final String path;
        public final JSONObject params;
        public final Map<String, byte[]> files;
        /** The success message of a v3 answer. */
        public String msg = "操作成功";

        Call(String path, JSONObject params, Map<String, byte[]> files) {
            this.path = path;
            this.params = params;
            this.files = files;
        }

        public String param(String key) {
            String value = params.getString(key);
            return value == null ? "" : value;
        }

        /** A param that must not be empty. */
        public String need(String key, String message) {
            String value = param(key).trim();
            if (value.isEmpty()) {
                throw new Fail(message);
            }
            return value;
        }

        /** The session of this request's utoken, logged in or not. */
        public Db.Session session() {
            Db.Session session = db.sessions.get(param("utoken"));
            if (session == null) {
                throw new Relogin();
            }
            return session;
        }

        /** The session of a logged-in doctor. */
        public Db.Session doctor() {
            Db.Session session = session();
            if (session.doctorId == null) {
                throw new Relogin();
            }
            return session;
        }
    }

    private static final Map<String, Route> routes = new HashMap<>();
    private static final Map<String, Route> pages = new HashMap<>();
    private static Db db;
    private static HttpsServer server;
    private static final AtomicInteger requests = new AtomicInteger();

    public static void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    public static void page(String path, Route route) {
        pages.put(path.toLowerCase(), route);
    }

    /** How many app requests the server has answered (the IM service's aside). */
    public static int requests() {
        return requests.get();
    }

    public static Db db() {
        return db;
    }

    /** The seed's records again, as the server started with them: each test begins from them. */
    public static synchronized void reset() {
        try {
            load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void load() throws IOException {
        routes.clear();
        pages.clear();
        db = new Db(System.getProperty("stub.seed", "stubs/server/seed.json"));
        // what was uploaded goes with the records that named it
        if (RegisterRoutes.uploads.exists()) {
            try (Stream<Path> files = Files.walk(RegisterRoutes.uploads.toPath())) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        UserRoutes.register();
        DiaryRoutes.register();
        MedicationRoutes.register();
        ChatRoutes.register();
        VideoRoutes.register();
        MedicineRoutes.register();
        PrescribeRoutes.register();
        DiagnoseNewRoutes.register();
        PatientDetailRoutes.register();
        AdviceRoutes.register();
        RevisitMoreRoutes.register();
        MentalOrderRoutes.register();
        ProfileRoutes.register();
        RosterRoutes.register();
        ConsultRoutes.register();
        ScheduleRoutes.register();
        PatientListRoutes.register();
        ProjectRoutes.register();
        RevisitRoutes.register();
        DiagnoseRoutes.register();
        MentalRoutes.register();
        PatientRoutes.register();
        RegisterRoutes.register();
        HomeRoutes.register();
    }

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            load();

            char[] password = "changeit".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            int port = Integer.parseInt(System.getProperty("stub.port", "443"));
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", exchange -> {
                try {
                    handle(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    answer(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
                }
            });
            server.createContext("/im/", new ImService());
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            log("listening on 127.0.0.1:" + port);
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start (is another test JVM on port 443? run it in its own"
                    + " network namespace: unshare -n sh -c 'ip link set lo up && mvn -o test')", e);
        }
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private static void handle(HttpExchange exchange) throws Exception {
        requests.incrementAndGet();
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        for (String prefix : new String[]{"/Doctor_API_2_0/", "/v3/doctor/"}) {
            int at = path.indexOf(prefix);
            if (at >= 0) {
                path = path.substring(at + prefix.length());
                break;
            }
        }
        path = path.replaceAll("^/|/$", "");
        File file = file(path);
        if (file != null) {
            log(exchange.getRequestMethod() + " " + path + " -> file " + file);
            String type = URLConnection.guessContentTypeFromName(path);
            answer(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            return;
        }
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        readForm(exchange, form, files);

        boolean v3 = form.containsKey("params");
        JSONObject params;
        if (v3) {
            params = JSON.parseObject(form.get("params"));
        } else if (form.containsKey("d")) {
            // WebView posts "d=" unencoded, which turns '+' into ' '; base64 has no spaces
            params = JSON.parseObject(AESUtil.getInstance().decode(form.get("d").replace(' ', '+')));
        } else {
            params = new JSONObject(new HashMap<String, Object>(form));
        }
        if (params == null) {
            params = new JSONObject();
        }
        Call call = new Call(path, params, files);
        log(exchange.getRequestMethod() + " " + path + " " + params.toJSONString());

        Route page = pages.get(path.toLowerCase());
        if (page != null) {
            answer(exchange, 200, "text/html; charset=utf-8", String.valueOf(page.handle(call)));
            return;
        }
        Route route = routes.get(path.toLowerCase());
        if (route == null) {
            log("no route for " + path);
            answer(exchange, 404, "text/plain; charset=utf-8", "no route: " + path);
            return;
        }
        if (v3 && !signed(params)) {
            answer(exchange, 200, "application/json; charset=utf-8", v3Answer("400", "签名错误", null));
            return;
        }

        JSONObject envelope = new JSONObject(new LinkedHashMap<>());
        try {
            Object data;
            synchronized (db) {
                data = route.handle(call);
            }
            envelope.put("operate", "successed");
            envelope.put("errormsg", "");
            envelope.put("data", data == null ? new JSONObject() : data);
            if (v3) {
                answer(exchange, 200, "application/json; charset=utf-8", v3Answer("200", call.msg, envelope.get("data")));
                return;
            }
        } catch (Fail e) {
            if (v3) {
                answer(exchange, 200, "application/json; charset=utf-8", v3Answer("440", e.getMessage(), null));
                return;
            }
            envelope.put("operate", "failed");
            envelope.put("errormsg", e.getMessage());
            envelope.put("data", "");
        } catch (Relogin e) {
            if (v3) {
                answer(exchange, 200, "application/json; charset=utf-8", v3Answer("440", "登录已失效，请重新登录", null));
                return;
            }
            Db.Session session;
            synchronized (db) {
                session = db.newSession(call.param("deviceid"));
            }
            JSONObject data = new JSONObject(new LinkedHashMap<>());
            data.put("utoken", session.utoken);
            data.put("islogin", "0");
            envelope.put("operate", "login");
            envelope.put("errormsg", "登录已失效，请重新登录");
            envelope.put("data", data);
        }
        // a row shared by two lists is written out twice, not as a fastjson "$ref" the app cannot read
        String json = JSON.toJSONString(envelope, SerializerFeature.DisableCircularReferenceDetect);
        log("-> " + json);
        answer(exchange, 200, "text/plain; charset=utf-8", AESUtil.getInstance().encode(json));
    }

    /**
     * The file a request names, or null: under "upload/" what was uploaded (RegisterRoutes.store) or else what the seed's
     * records name (stubs/server/upload); at the version record's download URL the app's package as the build makes it.
     */
    private static File file(String path) {
        File file = null;
        if (path.startsWith("upload/")) {
            file = new File(RegisterRoutes.uploads, path.substring("upload/".length()));
            file = file.isFile() ? file : new File("stubs/server", path);
        } else if (("/" + path).equals(URI.create(db.seed.getJSONObject("version").getString("download")).getPath())) {
            file = new File("target/resources.ap_");
        }
        return file != null && file.isFile() ? file : null;
    }

    /** The sign as SafeUtils.rerankMap computes it from the other params. */
    private static boolean signed(JSONObject params) {
        Map<String, Object> unsigned = new HashMap<>(params);
        Object sign = unsigned.remove("sign");
        SafeUtils.rerankMap(unsigned, true);
        return unsigned.get("sign").equals(sign);
    }

    private static String v3Answer(String code, String msg, Object data) {
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data == null ? "" : data);
        String json = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect);
        log("-> " + json);
        return json;
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        answer(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Fields of the query string and of a urlencoded or multipart body; file parts go to files. */
    private static void readForm(HttpExchange exchange, Map<String, String> form, Map<String, byte[]> files) throws IOException {
        parseQuery(exchange.getRequestURI().getRawQuery(), form);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buffer);
        }
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                if (headers.contains("filename=")) {
                    files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    form.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), form);
        }
    }

    private static void parseQuery(String query, Map<String, String> form) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
