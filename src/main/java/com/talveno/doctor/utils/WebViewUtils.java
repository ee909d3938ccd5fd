/*
 * Loads a page into the Tencent smtt WebView, either by GET with an appVersion header or by POST
 * with a single form field. That field is "d" when d is given and otherwise "params", holding the
 * signed JSON from getRankMap. For POST, the page's own request is also intercepted: a request
 * whose URL equals the start URL is sent again through OkHttp with the same field and the
 * appVersion header, and its body is handed back as UTF-8 HTML. getRankMap adds the logged-in
 * user's fields and a timestamp in seconds to the map, then signs it through SafeUtils.rerankMap.
 */
package com.talveno.doctor.utils;

import android.os.Build;
import android.util.Log;

import com.talveno.common_lib.CommentUtil;
import com.talveno.doctor.app.App;
import com.talveno.doctor.mvp.model.UserData;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewUtils {

  /**
   * Shared by every GET load. It is filled with the appVersion header on the first GET and reused
   * after that.
   */
  static HashMap<String,String> headerMap = new HashMap<>();

  public static void getWebViewPage(WebView webView,final String url, final boolean isPost, final Map params, final String d){
    webView.setWebChromeClient(new WebChromeClient());
    WebSettings webSettings = webView.getSettings();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // 混合内容采用兼容模式
          webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      }
      webSettings.setJavaScriptEnabled(true);
      webSettings.setDomStorageEnabled(true);
      webSettings.setAllowFileAccess(true);
      // Pages are always fetched fresh, even though app cache, DOM storage and database storage
      // are turned on.
      webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
      webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
      webSettings.setAllowFileAccess(true);
      webSettings.setAppCacheEnabled(true);
      webSettings.setDatabaseEnabled(true);
      webSettings.setAllowFileAccessFromFileURLs(false);

      webView.setWebChromeClient(new WebViewChromeClient());
      webView.setWebViewClient(new WebViewClient(){
          @Override
          public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
              // Any certificate error cancels the load instead of continuing.
              sslErrorHandler.cancel();
          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
              Log.d("shouldOverrideUrlg",url);
              view.loadUrl(url);
              return true;
          }

          @Override
          public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
              String surl = webResourceRequest.getUrl().toString();
              Log.d("urlurlurl",surl);
              // POST页面的请求改由OkHttp带参发送
              if(isPost&&surl.equals(url)) {
                  FormBody.Builder bulid = new FormBody.Builder();
                  if (d != null) {
                      bulid.add("d", d);
                  } else {
                      bulid.add("params", getRankMap(params));
                  }
                  return getNewResponse(surl,bulid.build());
              }
              return super.shouldInterceptRequest(webView, webResourceRequest);
          }

          // Uses a new OkHttpClient on each call, and the response is always labeled text/html in
          // UTF-8. Any failure returns null, which leaves the WebView to load the request itself.
          private WebResourceResponse getNewResponse(String url,FormBody formBody){
             try{
                 OkHttpClient httpClient = new OkHttpClient();
                 Request request = new Request.Builder().post(formBody).url(url.trim()).addHeader("appVersion", CommentUtil.getAppVersionName(App.getInstance()))
                         .build();
                 Response response = httpClient.newCall(request).execute();
                 return new WebResourceResponse("text/html","UTF-8",response.body().byteStream());
             }catch (Exception e){
                 return null;
             }

          }


      });
      if (isPost){
          if (d!=null) {
              webView.postUrl(url, ("d=" + d).getBytes());
          } else {
              // getRankMap writes into params, so the caller's map gains the user fields, the
              // timestamp and sign.
              String map = getRankMap(params);
              webView.postUrl(url,("params=" + map).getBytes());
          }
      }else {
          if (headerMap.isEmpty()){
              headerMap.put("appVersion", CommentUtil.getAppVersionName(App.getInstance()));
          }
          webView.loadUrl(url,headerMap);
      }
  }

    public static String getRankMap(Map params){
        // The user fields and timestamp are added only when App.getUserData() is non-null, but
        // signing happens either way. The timestamp is in whole seconds; for example,
        // 1234567890123 ms gives "1234567890".
        UserData userData = App.getUserData();
        if(userData!=null) {
            params.put("userid", userData.userid);
            params.put("utoken", userData.utoken);
            params.put("islogin", userData.islogin);
            params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        }
        String param=SafeUtils.rerankMap(params,true);
        return param;
    }



    /**
     * Logs each loading-progress value and otherwise keeps the default chrome behavior.
     */
    private static class WebViewChromeClient extends WebChromeClient {
    public WebViewChromeClient() {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.i("test",newProgress+"");
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

}
}
