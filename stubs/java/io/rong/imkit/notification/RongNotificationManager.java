// Stand-in for RongCloud IMKit (not served by any registry): only the members this app calls.
package io.rong.imkit.notification;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * While no screen of the app is started (the app is in the background), each received message of a
 * counted type gets a notification: sender and text, opening the app with the message (extra
 * "message"). The app's NotificationConfig interceptor may drop it, change its intent or channel.
 */
public class RongNotificationManager implements Application.ActivityLifecycleCallbacks {
    private static final RongNotificationManager INSTANCE = new RongNotificationManager();
    private Application application;
    /** The app's screens started since init (a weak set). */
    private final Set<Activity> started = Collections.newSetFromMap(new WeakHashMap<>());
    private int nextId = 1;
    private final RongIMClient.OnReceiveMessageWrapperListener listener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            MessageTag tag = message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
            if (started.isEmpty() && tag != null && (tag.flag() & MessageTag.ISCOUNTED) != 0) {
                show(message);
            }
            return false;
        }
    };

    public static RongNotificationManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        started.clear();
        application.registerActivityLifecycleCallbacks(this);
        RongIMClient.addOnReceiveMessageListener(listener);
    }

    private void show(Message message) {
        NotificationConfig.Interceptor interceptor = RongConfigCenter.notificationConfig().getInterceptor();
        if (interceptor != null && interceptor.isNotificationIntercepted(message)) {
            return;
        }
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()).putExtra("message", message);
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationChannel channel = new NotificationChannel("rc_notification_id", "Messages", NotificationManager.IMPORTANCE_DEFAULT);
        if (interceptor != null) {
            pendingIntent = interceptor.onPendingIntent(pendingIntent, intent);
            channel = interceptor.onRegisterChannel(channel);
        }
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(channel);
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        List<String> words = message.getContent().getSearchableWord();
        manager.notify(nextId++, new Notification.Builder(application, channel.getId())
                .setSmallIcon(application.getApplicationInfo().icon)
                .setContentTitle(sender != null ? sender.getName() : message.getSenderUserId())
                .setContentText(words == null || words.isEmpty() ? message.getObjectName() : words.get(0))
                .setPriority(interceptor != null && interceptor.isHighPriorityMessage(message) ? Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent).setAutoCancel(true).build());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started.add(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
