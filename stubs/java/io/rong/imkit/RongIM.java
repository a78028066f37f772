// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/** Kit entry point: hands connection, listeners and user data on to the IM client and managers. */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** The in-memory client needs only the app (to read files it sends); the kit posts notifications. */
    public static void init(Context context, String appKey, boolean enablePush) {
        // The appKey and enablePush arguments are ignored in this stub, unlike RongCloud's init,
        // which registers the SDK under that app key and turns push on or off by the flag.
        RongIMClient.init(context);
        RongNotificationManager.getInstance().init((android.app.Application) context.getApplicationContext());
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.addOnReceiveMessageListener(listener);
    }

    public static void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        RongIMClient.removeOnReceiveMessageListener(listener);
    }

    public static void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongConfigCenter.conversationConfig().setConversationListBehaviorListener(listener);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void setGroupMembersProvider(RongMentionManager.IGroupMembersProvider provider) {
        RongMentionManager.getInstance().setGroupMembersProvider(provider);
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    /** The stand-in records no voice messages, so the quality setting has no effect. */
    public void setVoiceMessageType(IMCenter.VoiceMessageType type) {
    }
}
