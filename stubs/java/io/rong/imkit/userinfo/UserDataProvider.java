// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.userinfo;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/** The app's sources of user, group and group member data; null means "not known yet". */
public class UserDataProvider {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }
}
