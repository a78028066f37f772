/*
 * Re-reads the stored unread count on each start and hands it to BadgeNumUtils; nothing can bind
 * to it.
 */
package com.telmero.mcop.badge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.mcop.utils.BadgeNumUtils;

/** Started by App.startBadgeService: puts the stored unread count (notice_num) on the app icon. */
public class BadgeNumService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BadgeNumUtils.INSTANCE.sendIconNumNotification((int) SharedPreferencesUtils.getParam("notice_num", 0));
        // If the process is killed, the system does not restart the service; the badge is only set
        // again on the next start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
