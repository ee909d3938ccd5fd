/*
 * Rewrites outgoing requests so that all parameters travel as one form field named params, built
 * by SafeUtils.rerankMap from a map of values. When App has user data, the map starts with the
 * user's userid, utoken and islogin, and it always gets a timestamp in seconds. It then gains form
 * fields or the JSON parts of a multipart body. Multipart requests keep their other parts,
 * re-adding file parts with their filename. Every rebuilt request is sent as POST.
 */
package com.talveno.doctor.retrofit;

import com.talveno.doctor.app.App;
import com.talveno.doctor.mvp.model.UserData;
import com.talveno.doctor.utils.SafeUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class EncryptInterceptorNew implements Interceptor {
    private static final String TAG = "EncryptInterceptorNew";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        okhttp3.RequestBody requestBody = request.body();

        Map<String, String> map = new HashMap<>();

        // Without user data only the timestamp is seeded, so requests made in that state carry no
        // identity fields.
        UserData data= App.getUserData();
        if(data!=null) {
            map.put("userid", data.userid);
            map.put("utoken", data.utoken);
            map.put("islogin", data.islogin);
        }
        // Whole seconds, truncated: for example, 1234567 ms becomes "1234".
        map.put("timestamp", ""+System.currentTimeMillis()/1000);
        if (requestBody instanceof MultipartBody) {
            MultipartBody mb = (MultipartBody) requestBody;

            List<MultipartBody.Part> jsonParts = new ArrayList<>();
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (MultipartBody.Part part : mb.parts()) {
                MediaType type = part.body().contentType();

                if (type != null && "application".equals(type.type())
                        && "json".equals(type.subtype())) {
                    jsonParts.add(part);
                } else {
                    parts.add(part);
                }
            }
            Buffer sink = new Buffer();
            for (MultipartBody.Part part : jsonParts) {
                part.body().writeTo(sink);
                // readString drains the buffer, so each JSON part is stored on its own under its
                // form-data name. A part whose name matches a seeded key, such as timestamp,
                // replaces that entry.
                map.put(extractKey(part), sink.readString(Charset.forName("UTF-8")));
            }

            MultipartBody.Builder tempBuilder = new MultipartBody.Builder();
            tempBuilder.setType(mb.type());

            try {
                String dString = SafeUtils.rerankMap(map, true);
                tempBuilder.addFormDataPart("params", dString);

                for (MultipartBody.Part part : parts) {
                    // File parts need their filename supplied again because addFormDataPart builds
                    // a new Content-Disposition header.
                    if (part.body() instanceof FileConverterFactory.FilenameRequestBody) {
                        tempBuilder.addFormDataPart(extractKey(part),
                                ((FileConverterFactory.FilenameRequestBody) part.body()).getFilename(),
                                part.body());
                    } else {
                        tempBuilder.addPart(part);
                    }
                }
                requestBody = tempBuilder.build();
            } catch (Exception e) {
                e.printStackTrace();
                // Failures while building the multipart body surface as IOException.
                throw new IOException(e);
            }
            return chain.proceed(request.newBuilder().post(requestBody).build());

        } else {
            // A body that is not form-encoded contributes nothing from its own content.
            okhttp3.FormBody.Builder tempBody = new okhttp3.FormBody.Builder();
            if (requestBody instanceof okhttp3.FormBody) {
                okhttp3.FormBody body = (okhttp3.FormBody) requestBody;
                for (int i = 0; i < body.size(); i++) {
                    map.put(body.name(i), body.value(i));
                }
            }

            String dString = SafeUtils.rerankMap(map, true);
            tempBody.add("params", dString);

            requestBody = tempBody.build();
            return chain.proceed(request.newBuilder().post(requestBody).build());
        }

    }


    /**
     * Returns the quoted name from Content-Disposition, or an empty string when headers are absent
     * or the pattern does not match.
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
