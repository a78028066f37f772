// Stand-in for the tot.badges launcher badge helper (not served by any registry): only the members this app calls.
package com.tot.badges;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

/**
 * Sets the launcher badge: the count goes on the notification (launchers that read it) and into
 * the badge-count broadcast that other launchers listen for. Returns the notification.
 */
public class IconBadgeNumManager {
    public Notification setIconBadgeNum(Application application, Notification notification, int count) {
        if (notification != null) notification.number = count;
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch != null && launch.getComponent() != null) {
            application.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                    .putExtra("badge_count", count)
                    .putExtra("badge_count_package_name", application.getPackageName())
                    .putExtra("badge_count_class_name", launch.getComponent().getClassName()));
        }
        return notification;
    }
}
