// Stands in for RongCloud IMKit's UserDataProvider: the app's source of user names and portraits.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    public interface UserInfoProvider {
        /** May answer null while the app is still fetching; the kit asks again next time. */
        UserInfo getUserInfo(String userId);
    }
}
