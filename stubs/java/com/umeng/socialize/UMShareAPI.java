// Stand-in for Umeng Share (com.umeng.socialize) UMShareAPI: plain share service; shares go out through the system share sheet, so no result comes back here.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ShareAction reports its outcome when the share sheet opens, so nothing is pending here
    }
}
