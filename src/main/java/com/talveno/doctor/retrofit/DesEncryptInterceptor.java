/*
 * Rewrites each outgoing request so that its parameters travel DES-encrypted in one field named d.
 * Parameters are gathered into a map seeded with the stored utoken. The map is then filled from
 * form fields or from the JSON parts of a multipart body, serialized to JSON with the shared Gson,
 * and encrypted with a fixed key. Multipart requests keep their non-JSON parts, with file parts
 * re-added under their original filename. Every rebuilt request is sent as POST.
 */
package com.talveno.doctor.retrofit;

import com.talveno.doctor.utils.L;
import com.talveno.doctor.utils.SPUtils;
import com.talveno.doctor.utils.SafeUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class DesEncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        okhttp3.RequestBody requestBody = request.body();

        Map<String, String> map = new HashMap<>();
        // The map is new here, so utoken is always seeded. A form field or JSON part with the same
        // name, put later, replaces it.
        if (!map.containsKey("utoken")) {
            map.put("utoken", SPUtils.getUtoken());
        }

        if (requestBody instanceof okhttp3.MultipartBody) {
            okhttp3.MultipartBody mb = (okhttp3.MultipartBody) requestBody;//文件方式请求

            List<okhttp3.MultipartBody.Part> jsonParts = new ArrayList<>();
            List<okhttp3.MultipartBody.Part> parts = new ArrayList<>();//普通表单
            // Parts with content type application/json are folded into the encrypted map. All
            // other parts, including files, pass through unencrypted.
            for (okhttp3.MultipartBody.Part part : mb.parts()) {
                okhttp3.MediaType type = part.body().contentType();

                if (type != null && "application".equals(type.type())
                        && "json".equals(type.subtype())) {
                    jsonParts.add(part);
                } else {
                    parts.add(part);
                }
            }
            okio.Buffer sink = new okio.Buffer();
            okhttp3.MultipartBody.Part part;
            // The loop's update clause stores each part after its body has been written, and
            // readString drains the buffer so the next part starts empty. For example, a JSON part
            // named "profile" with body {"a":1} is stored as profile mapped to the string {"a":1},
            // which Gson then escapes inside the outer JSON.
            for (Iterator iterator = jsonParts.iterator(); iterator.hasNext(); map.put(
                    extractKey(part), sink.readString(Charset.forName("UTF-8")))) {
                part = (okhttp3.MultipartBody.Part) iterator.next();
                part.body().writeTo(sink);
            }
            String json = GsonSingleton.get().toJson(map);

            //拼上常规参数
            okhttp3.MultipartBody.Builder tempBuilder = new okhttp3.MultipartBody.Builder();
            tempBuilder.setType(mb.type());

            try {
                String dString = SafeUtils.DESencrypt(json, "CHANGEME");
                tempBuilder.addFormDataPart("d", dString);
                L.d("OkHttp", "url:" + request.url().url().getPath());
                for (Iterator iterator = parts.iterator(); iterator.hasNext(); ) {
                    part = (okhttp3.MultipartBody.Part) iterator.next();
                    // FilenameRequestBody parts are rebuilt so that the new form-data header
                    // carries their filename. Other parts are copied with their own headers.
                    if (part.body() instanceof FileConverterFactory.FilenameRequestBody) {
                        tempBuilder.addFormDataPart(extractKey(part),
                                ((FileConverterFactory.FilenameRequestBody) part.body()).getFilename(),
                                part.body());
                    } else {
                        tempBuilder.addPart(part);
                    }
                }
                requestBody = tempBuilder.build();
                return chain.proceed(request.newBuilder().post(requestBody).build());
            } catch (Exception e) {
                e.printStackTrace();
                // Encryption and build errors are rethrown as IOException, the only checked type
                // intercept may throw.
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }

        } else {
            // A body that is neither multipart nor form, or no body at all, adds nothing beyond
            // the seeded utoken.
            okhttp3.FormBody.Builder tempBody = new okhttp3.FormBody.Builder();
            if (requestBody instanceof okhttp3.FormBody) {//表单形式body
                okhttp3.FormBody body = (okhttp3.FormBody) requestBody;
                for (int i = 0; i < body.size(); i++) {
                    map.put(body.name(i), body.value(i));
                }
            }
            try {
                String json = GsonSingleton.get().toJson(map);
                String dString = SafeUtils.DESencrypt(json, "CHANGEME");

                tempBody.add("d", dString);
                L.d("OkHttp", "url:" + request.url().url().getPath());
                requestBody = tempBody.build();
                return chain.proceed(request.newBuilder().post(requestBody).build());
            } catch (Exception e) {
                e.printStackTrace();
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            }

        }
    }


    /**
     * Reads the field name from the part's Content-Disposition header. For example, form-data;
     * name="avatar"; filename="a.png" gives avatar. Parts without headers, or whose header does
     * not match, get an empty key.
     */
    private static String extractKey(MultipartBody.Part part) {
        Headers headers = part.headers();
        if (headers == null || headers.size() == 0) {
            return "";
        }
        String contentDispositionStr = headers.get("Content-Disposition");

        Pattern pattern = Pattern.compile("form-data; name=\"(.*?)\"");
        Matcher matcher = pattern.matcher(contentDispositionStr);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return "";
        }
    }
}
