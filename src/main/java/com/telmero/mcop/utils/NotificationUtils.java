/*
 * When notifications are switched off, shows a dialog that can send the user to this app's
 * notification settings.
 */
package com.telmero.mcop.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.telmero.mcop.R;

public class NotificationUtils {

    /**
     * When the app's notifications are switched off, asks the user to switch them on and opens the
     * app's notification settings on confirm.
     */
    public static void checkNotification(Activity activity) {
        // A null activity does nothing, and with notifications on no dialog appears. A new dialog
        // opens on every call while they stay off.
        if (activity == null || NotificationManagerCompat.from(activity).areNotificationsEnabled()) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.open_notification_tips)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.to_setting_tips, (dialog, which) -> {
                    // EXTRA_APP_PACKAGE tells the settings screen which app's notification page to
                    // open.
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    activity.startActivity(intent);
                })
                .show();
    }
}
