/*
 * Supplies chat user info for a user id. Entries are cached in a static map shared by all
 * instances. On a miss it starts an asynchronous request and returns null at once. When the
 * response arrives, the "name" and "headpic" fields become a UserInfo, which is stored in the map
 * and pushed into the chat kit's user info cache so the display can update.
 */
package com.talveno.doctor.chat.util;

import android.net.Uri;

import com.talveno.doctor.retrofit.RetrofitSingleton;
import com.talveno.doctor.utils.JsonUtils;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HsmUserInfoProvider implements UserDataProvider.UserInfoProvider {

    /**
     * Static, so every provider instance shares one cache, and entries persist for the life of the
     * process.
     */
    public static Map<String, UserInfo> map = new HashMap<>();
    /**
     * Written from the network callback; it holds only the most recently fetched entry.
     */
    UserInfo userInfo = null;

    @Override
    public UserInfo getUserInfo(String s) {
        if (map == null) {
            map = new HashMap<>();
        }
        // Lookups for an id that is still in flight are not cached yet, so each one enqueues
        // another request.
        if (map.containsKey(s)) {
            return map.get(s);
        }
        // One-element arrays let the anonymous callback assign values to these captured locals.
        final String[] name = {""};
        final String[] headpic = {""};
        final String rkey=s;
        // The request is asynchronous, so this call returns null; a fetched entry is cached in
        // map and pushed to the chat user info cache when it arrives.
        RetrofitSingleton.get().getNewMessage(s)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        name[0] = JsonUtils.getSinglePara(response.body(), "name");
                        headpic[0] = JsonUtils.getSinglePara(response.body(), "headpic");
                        // The headpic text is parsed as the avatar Uri.
                        userInfo=new UserInfo(rkey,name[0],Uri.parse(headpic[0]));
                        map.put(rkey,userInfo);
                        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });

        return null;
    }
}
