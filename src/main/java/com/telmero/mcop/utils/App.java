/*
 * Sets up process-wide services when the app starts and exposes the application object and context
 * through static getters. onCreate runs a fixed sequence: context helpers and an activity
 * lifecycle listener, language, web and toast helpers, routing, and network headers built from the
 * stored local user. It then runs SDKInitUtils and the image loader, and registers a second
 * lifecycle callback that records the newest activity and refreshes the badge count when the app
 * goes to the background. initX5, initMob, initRongYunSdk, rongyunNotification and initBugly each
 * return this so callers can chain them, and onCreate does not call them itself. initRongYunSdk
 * wires IM message types, portrait loading, a receive listener that posts EventBus events, and a
 * push-click handler that builds intents through CustomPushUtil.
 */
package com.telmero.mcop.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telmero.libcommon.model.LocalUserEntity;
import com.telmero.libcommon.utils.LanguageUtils;
import com.telmero.libcommon.utils.SPUtil;
import com.telmero.libcommon.utils.UserUtils;
import com.telmero.libnet.utils.NetWorkHelper;
import com.telmero.libutils.AppInfoUtil;
import com.telmero.libutils.ContextUtils;
import com.telmero.libutils.JsonUtils;
import com.telmero.libutils.SharedPreferencesUtils;
import com.telmero.mcop.MainActivity;
import com.telmero.mcop.R;
import com.telmero.mcop.activity.rong.plugin.MyExtensionConfig;
import com.telmero.mcop.badge.BadgeNumService;
import com.telmero.mcop.constant.ImConstant;
import com.telmero.mcop.constant.UrlConst;
import com.telmero.mcop.entity.event.ContactMessageEvent;
import com.telmero.mcop.entity.event.UpdateStatusMessageEvent;
import com.telmero.mcop.lifecycle.ActivityLifecycleListener;
import com.telmero.mcop.network.web.WebService;
import com.telmero.mcop.push.CustomPushUtil;
import com.telmero.mcop.push.ExtraPushBean;
import com.telmero.mcop.utils.rongyun.RongyunSdkUtil;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.moreaction.CollectClickActions;
import io.rong.imkit.conversation.message.GroupMemberChangedNotifyMessage;
import io.rong.imkit.conversation.message.GroupNoticeMessage;
import io.rong.imkit.conversation.message.GroupNotifyMessage;
import io.rong.imkit.conversation.messgelist.provider.GroupMemberChangedMessageItemProvider;
import io.rong.imkit.feature.reference.ReferenceMessageRce;
import io.rong.imkit.notification.NotificationConfig;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.push.PushEventListener;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {
    public static int sequence = 1;
    /**
     * Holds the application context once onCreate has run and is null before that.
     * startBadgeService and stopBadgeService check it, and the notification interceptor uses it to
     * build pending intents.
     */
    public static Context mContext;

    private static App sInstance;
    /**
     * Set only in onActivityCreated of the callback from initLifecycleCallBack and never cleared.
     * After back navigation it still holds the most recently created activity, which need not be
     * the visible one.
     */
    public Activity mCurrentActivity;
    /**
     * Keeps the exact listener instance so unRegisterRongReceiveListener can remove it. It stays
     * null until registerRongReceiveListener runs.
     */
    RongIMClient.OnReceiveMessageWrapperListener onReceiveMessageWrapperListener;

    public boolean isShow = false;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Must precede initLanguage, which reads preferences through ContextUtils.getContext().
        ContextUtils.init(this);    //初始化工具类
        //注册管理activity生命周期的监听
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

        // Assigned before initNetWork, which reads preferences through App.getInstance(). Moving
        // this line below that call would pass null as the context.
        sInstance = this;
        mContext = getApplicationContext();
        //多语言
        initLanguage();

        //初始化网络请求框架
        WebService.init(getApplicationContext());
        //初始化吐司框架
        ToastUtil.init(mContext);
        //初始化路由器
        initRouter();
        //初始化网络请求框架
        initNetWork();

        SDKInitUtils.init();

        //初始化ImageLoader
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);

        // Registers a second ActivityLifecycleListener next to the one above, so both receive
        // every activity callback.
        initLifecycleCallBack();
    }

    /**
     * 应用内语言设置
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before anything else uses it, so resources resolve in the
        // language chosen through LanguageUtils.
        super.attachBaseContext(LanguageUtils.INSTANCE.attachContext(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns null if called before onCreate has assigned mContext.
     */
    public static Context getContext() {
        return mContext;
    }

    public static App getInstance() {
        return sInstance;
    }

    /**
     * 初始化路由器
     */
    private void initRouter() {
        //初始化路由器
        ARouter.init(this);
    }

    /**
     * Reads the stored "local_user" JSON, defaulting to the string form of an empty
     * LocalUserEntity. If parsing yields an entity, it sets the server path and common headers:
     * language, the fixed platform "android", the user's token and the app version name. A null
     * parse result leaves the network config untouched.
     */
    public void initNetWork() {
        LocalUserEntity userEntity = JsonUtils.fromJson(SharedPreferencesUtils.getParam(App.getInstance(), "local_user", new LocalUserEntity().toString()).toString(), LocalUserEntity.class);
        //替换路径，然后再进行网络请求
        if(userEntity!=null) {
            NetWorkHelper.initConfig(UrlConst.getSeverPath())
                    .setCommonHeaderParam(
                            LanguageUtils.INSTANCE.getLang(),
                            "android",
                            userEntity.getToken(),
                            AppInfoUtil.getVersionName(App.getInstance())
                    );
        }
    }

    /**
     * 初始化x5
     *
     * @return this
     */
    public App initX5() {
        // The TBS settings map and the download flag are applied before initX5Environment, so the
        // kernel starts with them.
        HashMap<String, Object> map = new HashMap<>();
        //x5內核是否使用解耦类加载
        map.put("use_speedy_classloader", true);
        //使用解耦dexloader功能
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        //非wifi情况下主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true);
        //x5内核初始化接口
        QbSdk.PreInitCallback preInitCallback =
                new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean b) {
                        // Only logs whether the view initialised; nothing else waits on this
                        // result.
                        Log.d("app", " onViewInitFinished is " + b);
                    }

                    @Override
                    public void onCoreInitFinished() {

                    }
                };

        // Initialisation completes through the callback above, and the method returns at once with
        // this so further init calls can be chained.
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
        return this;
    }

    /**
     * 初始化mob
     *
     * @return this
     */
    public App initMob() {
        //隐私协议授权
        MobSDK.submitPolicyGrantResult(true, null);
        // Records the privacy-policy grant as accepted; the second argument passes no result
        // listener.
        return this;
    }

    //应用程序终止:
    @Override
    public void onTerminate() {
        // Stops the badge service and detaches the IM receive listener before the framework
        // teardown. Android calls onTerminate only in emulated processes, never on production
        // devices.
        stopBadgeService();
        unRegisterRongReceiveListener();
        super.onTerminate();
    }

    /**
     * 启动角标Service
     */
    public void startBadgeService() {
        // Before onCreate sets mContext, no intent is built and no service starts.
        if (mContext != null) {
            Intent intent = new Intent(mContext, BadgeNumService.class);
            startService(intent);
        }
    }

    public void stopBadgeService() {
        if (mContext != null) {
            Intent intent = new Intent(mContext, BadgeNumService.class);
            stopService(intent);
        }
    }

    /**
     * 初始化多语言
     */
    public void initLanguage() {
        // The stored value selects the locale: 1 Chinese, 2 English, 0 follow the system. Any
        // other value matches no case, so LanguageUtils keeps whatever state init left it in.
        LanguageUtils.INSTANCE.init(this);
        //判断更新当前选择的语言: 0 跟随系统, 1 中文, 2 英文
        switch (SPUtil.getInstance(ContextUtils.getContext()).getSelectLanguage()) {
            case 1:
                LanguageUtils.INSTANCE.setChinese();
                break;
            case 2:
                LanguageUtils.INSTANCE.setEnglish();
                break;
            case 0:
                LanguageUtils.INSTANCE.setAuto();
                break;
        }
    }

    /**
     * 初始化融云
     */
    public App initRongYunSdk() {
        // The push config, server addresses and SSL setup all run before RongIM.init, so the
        // client starts with them in place.
        PushConfig pushConfig = new PushConfig.Builder()
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableHWPush(true)
                .build();
        RongPushClient.setPushConfig(pushConfig);
        RongIMClient.setServerInfo(ImConstant.getRongNaviSever(), ImConstant.getRongFileSever());
        RongyunSdkUtil.setSSL();
        RongIM.init(this, ImConstant.getImKey(), true);
        RongIM.getInstance().setVoiceMessageType(IMCenter.VoiceMessageType.Ordinary);

        //注册群通知消息类型
        List<Class<? extends MessageContent>> messageList;
        messageList = new ArrayList<>();
        messageList.add(GroupNotifyMessage.class);
        messageList.add(GroupMemberChangedNotifyMessage.class);
        messageList.add(GroupNoticeMessage.class);
        messageList.add(ReferenceMessageRce.class);
        messageList.add(SightMessage.class);
        // Registers these content classes so incoming messages with their object names can be
        // decoded into typed content.
        RongIMClient.registerMessageType(messageList);
        RongConfigCenter.conversationConfig().addMessageProvider(new GroupMemberChangedMessageItemProvider());
        // Index 0 places the collect action first among the extra actions.
        RongConfigCenter.conversationConfig().addMoreClickAction(0, new CollectClickActions());

        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionConfig());
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation) {
                // For a GROUP conversation both placeholder and error use
                // rc_default_group_portrait. For any other type, such as PRIVATE, both use
                // default_head_round. Images are cached on disk for list portraits.
                Conversation.ConversationType mConversationType = conversation.getConversationType();
                Glide.with(imageView)
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(mConversationType == Conversation.ConversationType.GROUP ? R.drawable.rc_default_group_portrait : R.mipmap.default_head_round)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(mConversationType != Conversation.ConversationType.GROUP ? R.mipmap.default_head_round : R.drawable.rc_default_group_portrait)
                                .dontAnimate())
                        .into(imageView);
            }

            @Override
            public void loadConversationPortrait(Context context, String url, ImageView imageView, Message message) {
                // Message portraits skip the disk cache, so every new load goes back to the URL.
                // Placeholder and error are always default_head_round.
                Glide.with(imageView)
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.default_head_round)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.default_head_round)
                                .dontAnimate())
                        .into(imageView);
            }
        });

        // Both listeners are attached only after RongIM.init above, and only when initRongYunSdk
        // is called.
        registerRongReceiveListener();
        offlinePush();
        return this;
    }

    /**
     * 融云离线通知跳转界面
     */
    public App rongyunNotification(){
        RongConfigCenter.notificationConfig().setInterceptor(new NotificationConfig.Interceptor() {
            @Override
            public boolean isNotificationIntercepted(Message message) {
                LogUtil.e("====离线isNotificationIntercepted====", "离线推送");
                // 自己发送的消息不弹通知，其余默认都弹通知
                if (message.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())){
                    return true;
                }
                return false;
            }

            @Override
            public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
                // Reads the message from the intent's "message" extra and parses the extra JSON of
                // rich, image or text content into ExtraPushBean. Any other content type leaves
                // the bean null.
                Message message = intent.getParcelableExtra("message");
                ExtraPushBean extraPushBean = null;
                if (message.getContent() instanceof RichContentMessage) {
                    RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                    extraPushBean = JsonUtils.fromJson(richContentMessage.getExtra(), ExtraPushBean.class);
                } else if (message.getContent() instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    extraPushBean = JsonUtils.fromJson(imageMessage.getExtra(), ExtraPushBean.class);
                } else if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    extraPushBean = JsonUtils.fromJson(textMessage.getExtra(), ExtraPushBean.class);
                }
                // With no bean, the tap opens the main activity through toMainActivityPush with
                // argument 2.
                if (extraPushBean==null){
                    LogUtil.e("========", "离线推送");
                    intent = ActivityIntentUtils.toMainActivityPush(mContext, 2);
                    // Both branches use the message id as request code with FLAG_UPDATE_CURRENT,
                    // so each notification keeps its own pending intent and extras.
                    pendingIntent = PendingIntent.getActivity(mContext, message.getMessageId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    return pendingIntent;
                }

                // This path passes "0" to customPushEvent, while the push-click handler in
                // offlinePush passes "1".
                intent = CustomPushUtil.customPushEvent(App.this.getApplicationContext(), extraPushBean, "0");
                pendingIntent = PendingIntent.getActivity(mContext, message.getMessageId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                return pendingIntent;
            }

            @Override
            public NotificationChannel onRegisterChannel(NotificationChannel notificationChannel) {
                LogUtil.e("====离线onRegisterChannel====", "离线推送");
                // Returns the SDK's channel unchanged and only logs.
                return notificationChannel;
            }

            @Override
            public boolean isHighPriorityMessage(Message message) {
                // No message is ever treated as high priority.
                return false;
            }
        });

        return this;
    }

    /**
     * 初始化接收融云消息监听
     */
    private void registerRongReceiveListener() {
        RongIM.addOnReceiveMessageListener(onReceiveMessageWrapperListener = new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {
                // Messages with an empty object name are skipped. This listener returns false in
                // every branch.
                if (TextUtils.isEmpty(message.getObjectName())) {
                    return false;
                }
                // CONTACT_NTFY posts ContactMessageEvent(1) and UPDATE_STATUS posts
                // UpdateStatusMessageEvent. Any other object name posts nothing.
                if (message.getObjectName().equals(ImConstant.MessageType.CONTACT_NTFY)) {
                    //更新好友状态
                    EventBus.getDefault().post(new ContactMessageEvent(1));
                }else if (message.getObjectName().equals(ImConstant.MessageType.UPDATE_STATUS)){
                    //获取最新信息
                    EventBus.getDefault().post(new UpdateStatusMessageEvent());
                }
                return false;
            }
        });
    }

    /**
     * 取消注册融云消息监听
     */
    private void unRegisterRongReceiveListener() {
        // Guards the case where initRongYunSdk never ran, so no listener was added.
        if (onReceiveMessageWrapperListener != null) {
            RongIM.removeOnReceiveMessageListener(onReceiveMessageWrapperListener);
        }
    }

    /**
     * 展示通知
     */
    private void showNotification(Context context, NotificationManager notificationManager) {
        //通知启动Activity的对象
        Intent intentSimple = new Intent(context, MainActivity.class);
        //添加打开应用程序的Action
        intentSimple.setAction("ACTION_SIMPLE");
        // Both pending intents use request code 0 and no flags. They stay distinct only because
        // their actions differ, since the action is part of intent matching.
        PendingIntent pendingSimpleIntent = PendingIntent.getService(context, 0, intentSimple, 0);
        //删除通知
        Intent intentDelete = new Intent(context, MainActivity.class);
        //添加删除通知的Action
        intentDelete.setAction("ACTION_DELETE");
        PendingIntent pendingDeleteIntent = PendingIntent.getService(context, 0, intentDelete, 0);
        Notification notification = new Notification.Builder(context, "LOW")
                .setSmallIcon(R.drawable.ic_logo_grg)
                .setContentTitle("Simple notification")
                .setContentText("Demo for simple notification !")
                .setAutoCancel(true)
                .setShowWhen(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_head_round))
                .setContentIntent(pendingSimpleIntent) //通知启动Activity的对象 先前设置的pendingSimpleIntent
                .setDeleteIntent(pendingDeleteIntent) //删除通知 先前设置的pendingDeleteIntent
                .build();

        // Uses the fixed id 1, so each call replaces the previous notification instead of adding
        // one.
        notificationManager.notify(1, notification);
    }

    /**
     * 注册转发离线push推送
     */
    private void offlinePush() {
        //注册通知消息监听
        RongPushClient.setPushEventListener(new PushEventListener() {
            /**
             * 通知消息
             */
            @Override
            public boolean preNotificationMessageArrived(Context context, PushType type, PushNotificationMessage pushNotificationMessage) {
                // Only logs the incoming push and returns false.
                Log.e("PUSHLOG_preNotifi", "onReceive.action:" + pushNotificationMessage.toString());
                return false;
            }

            @Override
            public void afterNotificationMessageArrived(Context context, PushType type, PushNotificationMessage pushNotificationMessage) {
                Log.e("PUSHLOG_after", "onReceive.action:" + pushNotificationMessage.toString());
            }

            @Override
            public boolean onNotificationMessageClicked(Context context, PushType
                    type, PushNotificationMessage pushNotificationMessage) {
                Log.e("PUSHLOG_onClicked", "onReceive.action:" + pushNotificationMessage.toString());
                String extra = pushNotificationMessage.getExtra();
                String pushData = pushNotificationMessage.getPushData();
                // When both extra and pushData are empty, the tap opens the main activity with
                // argument 2. Otherwise pushData wins: its "extra" key holds a JSON string that is
                // parsed again into ExtraPushBean.
                if ((StringUtil.isEmpty(extra) && StringUtil.isEmpty(pushData))) {
                    ActivityIntentUtils.toMainActivity(context, 2);
                } else {
                    ExtraPushBean pushBean = null;
                    if (!StringUtil.isEmpty(pushData)){
                        Log.e("PUSHLOG_onClicked", "onReceive.pushData:" + pushData);
                        try {
                            JSONObject jsonObject = new JSONObject(pushData);
                            pushBean = JsonUtils.fromJson(jsonObject.getString("extra"), ExtraPushBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // Reached only when pushData is empty and extra is not, so extra itself is
                        // parsed directly.
                        pushBean = JsonUtils.fromJson(extra, ExtraPushBean.class);
                    }
                    Intent intent = CustomPushUtil.customPushEvent(context, pushBean, "1");
                    context.startActivity(intent);
                }
                // Returns true for every click, including the fallback to the main activity.
                return true;
            }

            @Override
            public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
                Log.e("PUSHLOG_onPushState", "onReceive.action:" + action);
            }
        });
    }

    /**
     * 初始化bugly
     */
    public App initBugly(){
        // Reports crashes only from the main process. For example, with package com.a a process
        // named com.a uploads, com.a:push does not, and an unreadable name (null) uploads.
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setDeviceID(AppInfoUtil.getDeviceMd5Id());
        strategy.setDeviceModel(AppInfoUtil.getPhoneModel());
        //关闭debug模式
        CrashReport.setIsDevelopmentDevice(context, false);
        // Attaches user name and code only when a stored local user exists. Without one, the
        // report carries no user fields.
        if (UserUtils.INSTANCE.getLocalUser()!=null) {
            CrashReport.putUserData(getApplicationContext(), "userName",UserUtils.INSTANCE.getLocalUser().getUserName());
            CrashReport.putUserData(getApplicationContext(), "userCode",UserUtils.INSTANCE.getLocalUser().getUserCode());
        }

        // The strategy built above must be passed here for the process, device id and device model
        // settings to take effect.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false,strategy);
        return this;
    }

    //将当前进程名返回
    private static String getProcessName(int pid) {
        // Reads /proc/<pid>/cmdline, whose first line holds the process name padded with NUL
        // characters. trim removes those, since they are below the space character.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * 设置当前应用的任务回调
     */
    private void initLifecycleCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener() {
            @Override
            public void onActivityStopped(Activity activity) {
                super.onActivityStopped(activity);
                // Runs only when CustomPushUtil reports the whole app in the background, not on
                // every activity stop.
                if (CustomPushUtil.isBackground(App.this)) {
                    // app 进入后台时执行的动作
                    ContextUtils.setIsFromBackground(true);
                    // Reads the stored "notice_num" count with a default of 0. Any value of 0 or
                    // more is sent to BadgeNumUtils, so a zero count is sent as well.
                    int num = (int) SharedPreferencesUtils.getParam("notice_num", 0);
                    if (num >= 0) {
                        BadgeNumUtils.INSTANCE.sendIconNumNotification(num);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
            }

            //获取当前界面的Activity
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                // Records each newly created activity for getCurrentActivity.
                mCurrentActivity = activity;
            }
        });
    }
}
