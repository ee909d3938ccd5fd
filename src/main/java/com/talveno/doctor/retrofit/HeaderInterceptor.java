/*
 * Adds an appVersion header with the app's version name to every request passing through. The name
 * is looked up once and cached, and while it is still empty the lookup is repeated on the next
 * request.
 */
package com.talveno.doctor.retrofit;

import android.text.TextUtils;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.app.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

  private String appVersion = "";

  @Override public Response intercept(Chain chain) throws IOException {
    if(TextUtils.isEmpty(appVersion)){
      appVersion = CommentUtil.getAppVersionName(App.getInstance());
    }
    return chain.proceed(chain.request().newBuilder()
        .header("appVersion", appVersion)
        .build());
  }
}
