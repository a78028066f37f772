/*
 * Push helpers: starting the overlay banner service for an IM message, checking whether the app
 * process is in the foreground, posting a system notification with a custom layout, and turning a
 * push's extra data into an Intent. startFloatVideoService hands the message to
 * CustomForegroundService, which calls customPushEvent when the user taps the banner. Overlay
 * permission is checked before the service starts, so the service is launched only when it can
 * draw.
 */
package com.telmero.mcop.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.telmero.mcop.MainActivity;
import com.telmero.mcop.R;
import com.telmero.mcop.constant.WebViewUrlConst;
import com.telmero.mcop.utils.ActivityIntentUtils;
import com.telmero.mcop.utils.ToastUtil;

import java.util.List;

import io.rong.imlib.model.Message;

public class CustomPushUtil {

    public static void startFloatVideoService(Context context, Message message) {
        // From Android M, drawing overlays needs permission the user grants. Without it, the user
        // is sent to the system overlay settings for this package and the service is not started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) { // 判断是否有权限
                ToastUtil.shortShow("当前无权限，请授权");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + "com.telmero.mcop"));
                // NEW_TASK is needed because the context passed in need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }
        Intent intent = new Intent(context, CustomForegroundService.class);
        Bundle bundle = new Bundle();
        // Stored under "extra", the key that CustomForegroundService.onStartCommand reads back.
        bundle.putParcelable("extra", message);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    // 判断程序是否在后台运行
    public static boolean isBackground(Context context) {
        // Looks for the process whose name equals the package name. It counts as background unless
        // its importance is exactly IMPORTANCE_FOREGROUND, so a visible process that is not in the
        // foreground returns true. When no process matches, the result is false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }

    public static void showNotify(Context context, NotificationManager nm) {
        // Tapping the notification or its custom item view opens MainActivity through the same
        // PendingIntent, created with request code 0 and no flags.
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);

        // Reuses the overlay banner layout as the notification's custom content view and fills it
        // with fixed texts.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.custom_view_layout);
        rv.setImageViewResource(R.id.iv_notification_logo, R.drawable.notification_small_icon);
        rv.setTextViewText(R.id.tv_notification_title, "标题");
        rv.setTextViewText(R.id.tv_notification_content, "内容");
        rv.setTextViewText(R.id.tv_notification_time, "时间");
        rv.setOnClickPendingIntent(R.id.ll_notification_item, pi);
        Notification.Builder builder;
        // From Android O a notification must name a channel, and this ID must match the channel
        // created below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, "5996773");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle("设置标题");
        builder.setContentText("内容是............");
        builder.setSmallIcon(R.mipmap.ic_launcher);

        builder.setDefaults(Notification.DEFAULT_ALL | Notification.FLAG_NO_CLEAR);
        // The LED blinks red, 200 ms on and 200 ms off; on Android O and later the channel's own
        // light settings below apply instead.
        builder.setLights(Color.RED, 200, 200);
        String soundUri = "";
        builder.setSound(Uri.parse(soundUri));
        // The first value is a delay and the rest alternate between on and off: wait 0 ms, then
        // three 200 ms pulses with 200 ms pauses between them.
        long[] vibrates = {0, 200, 200, 200, 200, 200};
        builder.setVibrate(vibrates);
        builder.setAutoCancel(true);
        builder.setContentIntent(pi);

        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setContent(rv).setSmallIcon(R.mipmap.ic_launcher);
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle()
                .bigPicture(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg1));
        builder.setStyle(bigPictureStyle);
        Bitmap largeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo_grg);
        builder.setLargeIcon(largeBitmap);
        // Creating a channel that already exists keeps its first importance, so repeated calls do
        // not change it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(
                            "5996773",
                            "安卓10a", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(false);
            nm.createNotificationChannel(channel);
        }
        // Uses the fixed ID 1, so each call replaces the notification posted by the previous call.
        nm.notify(1, builder.build());
    }


    /**
     * @param context    context
     * @param extra      活动自定义参数的实体类
     * @param deviceType 设备类型
     * @return 跳转的Intent
     */
    public static Intent customPushEvent(Context context, ExtraPushBean extra, String deviceType) {
        // An empty clickEvent opens main tab 0, one starting with "http" (which includes "https")
        // opens the web view, and "0" to "3" open the main screen at that index. For example, "2"
        // gives toMainActivityPush(context, 2), while any other value such as "5" leaves the
        // Intent null.
        String clickEvent = extra.getClickEvent();
        String needparam = extra.getNeedParam();
        Intent intent = null;
        // 空
        if (TextUtils.isEmpty(clickEvent)) {
            intent = ActivityIntentUtils.toMainActivityPush(context, 0);
        } else {
            // http url or app action
            if (clickEvent.startsWith("http")) {
                // needParam must be non-null on this path. Only an exact, case-sensitive "Y"
                // passes the URL through WebViewUrlConst.addParam; "y" loads it unchanged.
                if (needparam.equals("Y")) {
                    intent = ActivityIntentUtils.toWebViewActivityFromPush(context, WebViewUrlConst.addParam(clickEvent), "", deviceType);
                } else {
                    intent = ActivityIntentUtils.toWebViewActivityFromPush(context, clickEvent, "", deviceType);
                }
            } else {
                // mcop app action
                if (clickEvent.equals("0")) {
                    intent = ActivityIntentUtils.toMainActivityPush(context, 0);
                }
                else if (clickEvent.equals("1")) {
                    intent = ActivityIntentUtils.toMainActivityPush(context, 1);
                }
                else if (clickEvent.equals("2")) {
                    intent = ActivityIntentUtils.toMainActivityPush(context, 2);
                }
                else if (clickEvent.equals("3")) {
                    intent = ActivityIntentUtils.toMainActivityPush(context, 3);
                }
            }
        }
        return intent;
    }
}
