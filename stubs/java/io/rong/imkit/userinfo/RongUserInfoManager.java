// Stands in for RongCloud IMKit's RongUserInfoManager: a cache of user info, filled from the app's provider.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager instance = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new HashMap<>();
    private UserDataProvider.UserInfoProvider provider;
    private boolean cacheProvided = true;

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    public synchronized void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheProvided = isCacheUserInfo;
    }

    public UserInfo getUserInfo(String userId) {
        UserDataProvider.UserInfoProvider source;
        synchronized (this) {
            if (userId == null || cache.containsKey(userId)) {
                return userId == null ? null : cache.get(userId);
            }
            source = provider;
        }
        UserInfo userInfo = source == null ? null : source.getUserInfo(userId);
        if (userInfo != null && cacheProvided) {
            synchronized (this) {
                cache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    /**
     * Only stores the entry, so no shown view redraws, unlike IMKit, which notifies its user-info
     * observers.
     */
    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            cache.put(userInfo.getUserId(), userInfo);
        }
    }
}
