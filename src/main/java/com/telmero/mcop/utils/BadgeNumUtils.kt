/*
 * Shows a new-message notification whose count also drives the launcher icon badge. On Android 8.0
 * and later, sendIconNumNotification first registers a channel, then builds a notification that
 * opens MainActivity when tapped. It passes that notification and the count to the shared
 * IconBadgeNumManager, and posts it only when the count is positive. Exceptions thrown while
 * building or posting are caught and printed, so callers never receive them.
 */
package com.telmero.mcop.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.telmero.libutils.ContextUtils
import com.telmero.mcop.MainActivity
import com.tot.badges.IconBadgeNumManager

object BadgeNumUtils {
    /**
     * One instance, created with the object and reused by every call.
     */
    private val mIconBadgeNumManager = IconBadgeNumManager()

    fun sendIconNumNotification(count: Int) {
        // If the service is missing or is not a NotificationManager, the method returns early and
        // the badge is left untouched.
        val notificationManager = App.getInstance().getSystemService(
                Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        var notificationChannelId: String? = null
        // 8.0 及以上要求 Notification 需要带上 Channel ID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = createNotificationChannel()
            notificationManager.createNotificationChannel(notificationChannel)
            notificationChannelId = notificationChannel.id
        }
        val push = Intent(App.getInstance(), MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(App.getInstance(), 0, push, 0)
        try {
            val android: Notification = NotificationCompat.Builder(App.getInstance(), notificationChannelId ?: "")
                    .setSmallIcon(ContextUtils.getContext().applicationInfo.icon)
                    .setWhen(System.currentTimeMillis()) // the time stamp
                    .setContentTitle("新消息") // the label of the entry
                    .setContentText("您有" + count + "条新消息！") // the contents of the entry
                    .setTicker("ticker") // the ticker text
                    .setAutoCancel(true) // to cancel the notification after its selected
                    .setNumber(count) // show the badge num
                    .setContentIntent(pendingIntent).build()
            // This runs before the count check, so a count of 0 still reaches the badge manager
            // even though no notification is shown.
            mIconBadgeNumManager.setIconBadgeNum(App.getInstance(), android, count)
            if (count > 0) {
                // Because the ID is fixed, each post replaces the previous one. For example, a
                // call with 3 and then a call with 5 leave one notification showing 5.
                notificationManager.notify(32154, android)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createNotificationChannel(): NotificationChannel {
        val channel = NotificationChannel("test", "Channel1", NotificationManager.IMPORTANCE_DEFAULT)
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.setShowBadge(true)
        return channel
    }
}
