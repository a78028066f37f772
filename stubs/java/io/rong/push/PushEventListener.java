// Stand-in for RongCloud Push (not served by any registry): only the members this app calls.
package io.rong.push;

import android.content.Context;

import io.rong.push.notification.PushNotificationMessage;

public interface PushEventListener {
    boolean preNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage notificationMessage);

    void afterNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage notificationMessage);

    boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage notificationMessage);

    void onThirdPartyPushState(PushType pushType, String action, long resultCode);
}
