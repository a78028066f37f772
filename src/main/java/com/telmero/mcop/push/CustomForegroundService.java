/*
 * Shows a banner for an incoming IM message in a system overlay window and hides it again three
 * seconds later. onCreate sets up the window parameters, inflates and adds the banner view once,
 * and registers a receiver. Each start command or SHOW_FLOAT_VIEW broadcast redraws the banner
 * from the stored message, and a HIDE_FLOAT_VIEW broadcast or the delayed handler message hides
 * it. While the service lives, the view only switches between VISIBLE and GONE. It is removed from
 * the window manager only in onDestroy. Tapping the banner hides it and opens the Intent that
 * CustomPushUtil.customPushEvent builds.
 */
package com.telmero.mcop.push;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telmero.libutils.ConvertUtils;
import com.telmero.libutils.JsonUtils;
import com.telmero.mcop.R;
import com.telmero.mcop.utils.StringUtil;

import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

public class CustomForegroundService extends Service {

    /**
     * The receiver handles both actions: the first redraws the banner from the last message and
     * the second hides it.
     */
    public static final String SHOW_FLOAT_VIEW = "SHOW_FLOAT_VIEW";
    public static final String HIDE_FLOAT_VIEW = "HIDE_FLOAT_VIEW";

    /**
     * Holds the last message delivered through onStartCommand; a SHOW_FLOAT_VIEW broadcast draws
     * this same message again.
     */
    io.rong.imlib.model.Message mMessage;
    /**
     * Any message posted to this handler hides the banner; showFloatingWindow posts one 3000 ms
     * after each attempt to draw.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            hideFloatingWindow();
        }
    };
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View displayView;

    /**
     * The child views are looked up only when the banner is inflated, so they are null whenever
     * displayView is null.
     */
    TextView tvTitle;
    TextView tvContent;
    TextView tvTime;
    ImageView ivLogo;
    ImageView ivPicture;
    LinearLayout llNotificationItem;
    MessageContent messageContent;
    MyForegroundBroadcastReceiver receiver;

    /**
     * Listens for both float-view actions; this no-argument method overloads
     * Context.registerReceiver and passes the filter to it.
     */
    private void registerReceiver() {
        receiver = new MyForegroundBroadcastReceiver();
        //对应发送消息时指定的action
        IntentFilter filter = new IntentFilter();
        filter.addAction(SHOW_FLOAT_VIEW);
        filter.addAction(HIDE_FLOAT_VIEW);
        registerReceiver(receiver, filter);
    }

    private void unRegisterReceiver() {
        // Only unregisters when a receiver was actually created in onCreate.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts the service, and in that case there is
        // nothing to show.
        if (intent != null) {
            // The key "extra" must match the one CustomPushUtil.startFloatVideoService uses when
            // it stores the parcelable message.
            mMessage = intent.getParcelableExtra("extra");
            showFloatingWindow();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From Android O, app overlay windows must use TYPE_APPLICATION_OVERLAY; older versions
        // use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕信息
        dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        layoutParams.format = PixelFormat.RGBX_8888;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The banner takes no key focus, and touches outside it pass through to whatever is
        // underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Leaves 20dp of width in total for the margins: if 20dp converts to 60px on a 1080px-wide
        // screen, the banner is 1020px wide, centered at the top.
        layoutParams.width = screenWidth - ConvertUtils.dpToPx(20);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initAndShowFloatingWindow();
    }

    private void initAndShowFloatingWindow() {
        // The view is added only on Android M or later with overlay permission. Otherwise
        // displayView stays null, and showFloatingWindow then only schedules the hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                displayView = LayoutInflater.from(this).inflate(R.layout.custom_view_layout, null);
                // The view is attached before its children are looked up and stays attached until
                // onDestroy.
                windowManager.addView(displayView, layoutParams);
                tvTitle = displayView.findViewById(R.id.tv_notification_title);
                tvContent = displayView.findViewById(R.id.tv_notification_content);
                tvTime = displayView.findViewById(R.id.tv_notification_time);
                ivLogo = displayView.findViewById(R.id.iv_notification_logo);
                ivPicture = displayView.findViewById(R.id.iv_notification_pic);
                llNotificationItem = displayView.findViewById(R.id.ll_notification_item);
            }
        }
    }

    /**
     * Hides the view without detaching it, so the next draw only has to make it visible again.
     */
    private void hideFloatingWindow() {
        if (displayView != null) {
            displayView.setVisibility(View.GONE);
        }
    }

    private void showFloatingWindow() {
        // Tries inflation again in case overlay permission was granted after onCreate ran.
        if (windowManager == null || displayView == null) {
            initAndShowFloatingWindow();
        }
        // If there is still no view, nothing is drawn, but the delayed hide is still posted.
        if (windowManager == null || displayView == null) {
            mHandler.sendEmptyMessageDelayed(0, 3 * 1000);
            return;
        }
        // The extra JSON is read only from rich content, image and text messages. Any other
        // content type leaves extraPushBean null, which hides the banner.
        if (mMessage != null && mMessage.getContent() != null) {
            messageContent = mMessage.getContent();
            ExtraPushBean extraPushBean = null;
            if (mMessage.getContent() instanceof RichContentMessage) {
                RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                extraPushBean = JsonUtils.fromJson(richContentMessage.getExtra(), ExtraPushBean.class);
            } else if (mMessage.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) messageContent;
                extraPushBean = JsonUtils.fromJson(imageMessage.getExtra(), ExtraPushBean.class);
            } else if (mMessage.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) messageContent;
                extraPushBean = JsonUtils.fromJson(textMessage.getExtra(), ExtraPushBean.class);
            }
            // The banner appears only when the extra JSON yields a bean, because the tap action is
            // built from that bean.
            if (extraPushBean != null) {
                displayView.setVisibility(View.VISIBLE);
                // Copied into a final local so the anonymous click listener can capture it.
                final ExtraPushBean finalExtraPushBean = extraPushBean;
                llNotificationItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideFloatingWindow();
                        // Passes device type "0" through to customPushEvent, which uses it only
                        // for web view targets.
                        Intent intent = CustomPushUtil.customPushEvent(getApplicationContext(), finalExtraPushBean, "0");
                        getApplicationContext().startActivity(intent);
                    }
                });
                // These stay empty when a content type does not supply a field; a text message,
                // for example, has no image URL, so its picture is hidden.
                String title = "";
                String content = "";
                String url = "";
                if (mMessage.getContent() instanceof RichContentMessage) {
                    title = ((RichContentMessage) mMessage.getContent()).getTitle();
                    content = ((RichContentMessage) mMessage.getContent()).getContent();
                    url = ((RichContentMessage) mMessage.getContent()).getImgUrl();
                } else if (mMessage.getContent() instanceof ImageMessage) {
                    // Image messages supply no title or text here, so the app name and the
                    // rc_click_to_view string are shown instead.
                    title = getApplicationContext().getString(R.string.app_name);
                    content = getApplicationContext().getString(R.string.rc_click_to_view);
                    url = ((ImageMessage) mMessage.getContent()).getMediaUrl().toString();
                } else if (mMessage.getContent() instanceof TextMessage) {
                    title = getApplicationContext().getString(R.string.app_name);
                    content = ((TextMessage) mMessage.getContent()).getContent();
                }
                tvTitle.setText(title);
                tvContent.setText(content);
                // The time label always shows the "now" string, whatever time the message has.
                tvTime.setText(getApplicationContext().getText(R.string.now));
                // An empty URL hides the picture. Otherwise Glide loads it center-cropped with
                // corners rounded by R.dimen.border_radius, and shows the default app icon while
                // loading or on error.
                if (StringUtil.isEmpty(url)) {
                    ivPicture.setVisibility(View.GONE);
                } else {
                    ivPicture.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(url)
                            .apply(new RequestOptions()
                                    .transforms(new CenterCrop(), new RoundedCorners(getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.border_radius)))
                                    .placeholder(R.drawable.app_icon_def)
                                    .error(R.drawable.app_icon_def)
                                    .dontAnimate()
                            )
                            .into(ivPicture);
                }
            } else {
                // Missing or unparsable extra data hides any banner still showing from an earlier
                // message.
                if (displayView != null) {
                    displayView.setVisibility(View.GONE);
                }
            }
        } else {
            if (displayView != null) {
                displayView.setVisibility(View.GONE);
            }
        }
        // Every path that reaches this point hides the banner 3000 ms later.
        mHandler.sendEmptyMessageDelayed(0, 3 * 1000);
    }

    @Override
    public void onDestroy() {
        // This is the only place the overlay view is detached; the receiver is unregistered after
        // it.
        if (displayView != null) {
            windowManager.removeView(displayView);
            displayView = null;
        }
        unRegisterReceiver();
        super.onDestroy();
    }

    public class MyForegroundBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Unknown actions are ignored, and only the two registered actions are expected here.
            switch (action) {
                case SHOW_FLOAT_VIEW:
                    showFloatingWindow();
                    break;
                case HIDE_FLOAT_VIEW:
                    hideFloatingWindow();
                    break;
                default:
                    break;
            }
        }
    }
}
