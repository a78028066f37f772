/*
 * Every five seconds, a background loop reads the stored "notice_num" count from shared
 * preferences and posts a notification that carries that count as an app-icon badge. onCreate
 * registers a channel and, on API 26+, briefly enters and leaves the foreground. Each
 * onStartCommand clears the stop flag and starts another thread running the same runnable.
 * onDestroy sets the flag, so every loop exits at its next check. The count field is written by a
 * polling thread and read by sendIconNumNotification on that same thread.
 */
package com.telmero.mcop.badge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.github.jokar.multilanguages.library.MultiLanguage;
import com.telmero.mcop.R;
import com.telmero.mcop.utils.App;
import com.telmero.libutils.SharedPreferencesUtils;
import com.tot.badges.IconBadgeNumManager;

public class MyService extends Service {
    /**
     * Latest badge number read from preferences; it is used as both the text and the badge of the
     * next notification.
     */
    private int count;
    /**
     * Shared stop flag checked at the top of every polling loop; onStartCommand clears it and
     * onDestroy sets it.
     */
    private boolean isStop;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(NOTIFICATION_SERVICE);
        // NotificationChannel and createNotificationChannel exist only from API 26, so older
        // devices skip this whole block.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("10086", getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);

            //创建通知（注意第二个参数需要是渠道的ID）
            Notification notification = new Notification.Builder(getApplicationContext(), "10086").build();
            // The service enters the foreground with a notification built on the "10086" channel,
            // then immediately leaves it; stopForeground(true) and cancel(111) both remove that
            // same notification id.
            startForeground(111, notification);
            stopForeground(true);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(111);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cleared before the thread starts so that the new loop runs.
        isStop = false;
        new Thread(runnable).start();
        // Keeps whatever restart behaviour the base Service returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStop = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be used through start requests.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // The sleep comes first, so the first post happens about five seconds after start; an
            // interrupt is printed and the loop goes straight on without waiting out the rest of
            // the sleep.
            while (!isStop) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The cast needs the stored value to be an Integer; when the key is absent the
                // default 0 is used, giving a badge of 0.
                count = (int) SharedPreferencesUtils.getParam("notice_num", 0);
                sendIconNumNotification();
            }
        }
    };

    /**
     * One manager instance is reused for every post.
     */
    IconBadgeNumManager setIconBadgeNumManager = new IconBadgeNumManager();







    private void sendIconNumNotification() {
        NotificationManager manager = null;
        String id = null;
        NotificationCompat.Builder builder = null;

        // When the system service is unavailable, nothing is posted this round and the loop tries
        // again five seconds later.
        manager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
        if (manager == null) {
            return;
        }

        // On API 26+ the "test" channel is registered on every call; registering an existing
        // channel id does not change its importance. Below 26 the id stays null, and
        // NotificationCompat ignores it there.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            //创建通道
            NotificationChannel channel = createNotificationChannel();
            manager.createNotificationChannel(channel);
            id = channel.getId();
        }

        // Any exception from building or posting is printed, and the polling loop keeps running.
        try {
            builder = new NotificationCompat.Builder(MyService.this,id)
                    .setSmallIcon( getApplicationInfo().icon )
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle("title")//消息标题
                    .setContentText("content num: " + count)//消息内容
                    .setTicker("ticker")
                    .setAutoCancel(true)// 自动删除
                    .setNumber( count ); //设置角标的内容
            // The notification actually posted under id 32154 is the one returned by
            // setIconBadgeNum for the application and the current count. For example, count 3
            // gives "content num: 3" here and number 3.
            Notification notification = builder.build();
            //发送角标通知
            manager.notify( 32154, setIconBadgeNumManager.setIconBadgeNum(getApplication(), null, count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Default importance, red lights and badges enabled. The method is static because it uses no
     * service state.
     */
    @RequiresApi ( api = Build.VERSION_CODES.O )
    private static NotificationChannel createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel( "test", "Channel1", NotificationManager.IMPORTANCE_DEFAULT );
        channel.enableLights( true ); //开启指示灯
        channel.setLightColor( Color.RED ); //有的设备 可以设置灯的颜色
        channel.setShowBadge( true ); //设置开启角标
        return channel;
    }



    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is swapped for the one returned by MultiLanguage.setLocal before
        // anything else runs, so later getResources calls, such as app_name in onCreate, resolve
        // through it.
        super.attachBaseContext(MultiLanguage.setLocal(newBase));
    }

}
