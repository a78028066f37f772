// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.userinfo;

/** The providers the app registered with RongUserInfoManager. */
public class UserDataDelegate {
    UserDataProvider.UserInfoProvider mUserInfoProvider;
    UserDataProvider.GroupInfoProvider mGroupInfoProvider;
    UserDataProvider.GroupUserInfoProvider mGroupUserInfoProvider;

    public UserDataProvider.UserInfoProvider getmUserInfoProvider() {
        return mUserInfoProvider;
    }

    public UserDataProvider.GroupInfoProvider getmGroupInfoProvider() {
        return mGroupInfoProvider;
    }
}
