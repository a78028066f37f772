// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.userinfo;

import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Caches of users, groups and group nicknames. A miss asks the app's provider once per id; a
 * provider that answers later fills the cache through the refresh methods.
 */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final UserDataDelegate delegate = new UserDataDelegate();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private UserInfo currentUserInfo;
    /** The kit's screens, told when cached user or group data changes so they show it. */
    private final List<Runnable> observers = new ArrayList<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserDataDelegate getmUserDataDelegate() {
        return delegate;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    /**
     * isCache is ignored here, and this stub always caches what the provider returns; in RongCloud
     * IMKit this flag decides whether the kit caches the provider's answers.
     */
    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCache) {
        delegate.mUserInfoProvider = provider;
    }

    public void setGroupInfoProvider(UserDataProvider.GroupInfoProvider provider, boolean isCache) {
        delegate.mGroupInfoProvider = provider;
    }

    public void setGroupUserInfoProvider(UserDataProvider.GroupUserInfoProvider provider, boolean isCache) {
        delegate.mGroupUserInfoProvider = provider;
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && delegate.mUserInfoProvider != null && asked.add("user/" + userId)) {
            info = delegate.mUserInfoProvider.getUserInfo(userId);
            refreshUserInfoCache(info);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        if (group == null && delegate.mGroupInfoProvider != null && asked.add("group/" + groupId)) {
            group = delegate.mGroupInfoProvider.getGroupInfo(groupId);
            refreshGroupInfoCache(group);
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        GroupUserInfo info = groupUsers.get(groupId + "/" + userId);
        if (info == null && delegate.mGroupUserInfoProvider != null && asked.add("member/" + groupId + "/" + userId)) {
            info = delegate.mGroupUserInfoProvider.getGroupUserInfo(groupId, userId);
            refreshGroupUserInfoCache(info);
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            users.put(userInfo.getUserId(), userInfo);
            changed();
        }
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null) {
            groups.put(group.getId(), group);
            changed();
        }
    }

    public void refreshGroupUserInfoCache(GroupUserInfo info) {
        if (info != null) {
            groupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
            changed();
        }
    }

    public void deleteGroup(String groupId) {
        groups.remove(groupId);
        asked.remove("group/" + groupId);
    }

    public void addUserDataObserver(Runnable observer, boolean add) {
        observers.remove(observer);
        if (add) {
            observers.add(observer);
        }
    }

    private void changed() {
        for (Runnable r : new ArrayList<>(observers)) {
            r.run();
        }
    }
}
