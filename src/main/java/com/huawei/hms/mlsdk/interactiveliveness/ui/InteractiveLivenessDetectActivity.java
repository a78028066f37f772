/*
 * Runs a portrait, full-screen interactive liveness detection screen: it lays out a preview
 * container, back button, tip text and circular progress, builds an
 * MLInteractiveLivenessDetectView from the shared MLInteractiveLivenessCapture config, and
 * forwards its lifecycle calls to that view. Each detection callback reports the result to the
 * capture singleton, advances the progress ring, updates the tip text, and closes the screen on
 * selected state codes. Errors, back presses and confirming the multi-window exit dialog report a
 * failure to the same singleton and finish. initViews must run before the view is built, because
 * it computes the frame rectangle fields passed to the builder.
 */
package com.huawei.hms.mlsdk.interactiveliveness.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessCapture;
import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessCaptureResult;
import com.huawei.hms.mlsdk.interactiveliveness.MLInteractiveLivenessDetectView;
import com.huawei.hms.mlsdk.interactiveliveness.OnMLInteractiveLivenessDetectCallback;
import com.huawei.hms.mlsdk.interactiveliveness.R;
import com.huawei.hms.mlsdk.interactiveliveness.action.GuideDetectionInfo;
import com.huawei.hms.mlsdk.interactiveliveness.action.InteractiveLivenessStateCodeEnum;
import com.huawei.hms.mlsdk.interactiveliveness.action.MLInteractiveLivenessConfig;
import com.huawei.hms.mlsdk.interactiveliveness.detection.ScreenUtil;
import com.huawei.hms.mlsdk.interactiveliveness.detection.LogUtil2;
import com.huawei.hms.mlsdk.interactiveliveness.view.CircleProgress;
import com.huawei.hms.mlsdk.interactiveliveness.view.ExitDialog;

public final class InteractiveLivenessDetectActivity extends Activity {
    private static final String TAG = InteractiveLivenessDetectActivity.class.getSimpleName();

    private MLInteractiveLivenessDetectView livenessView;

    private FrameLayout previewContainer;

    private ImageView backButton;

    private TextView tipMessage;

    private CircleProgress progressView;

    private ExitDialog exitDialog;

    private ExitDialog.ExitDialogBuilder exitDialogBuilder;

    /**
     * Current progress ring value; it starts at 10, is shown by initViews, and is changed only by
     * updateProgress.
     */
    private int progress = 10;

    /**
     * Amount added for each code 2003; the default 20 stays only while the configured action list
     * is empty, otherwise updateProgress replaces it with 60 divided by the list size.
     */
    private int progressStep = 20;

    /**
     * Preview frame rectangle in pixels, filled by initViews and passed once to the detect view
     * builder in onCreate.
     */
    private int frameRectLeft;

    private int frameRectTop;

    private int frameRectRight;

    private int frameRectBottom;

    @Override
    public void onBackPressed() {
        LogUtil2.info(TAG, "onBackPressed");
        super.onBackPressed();
        MLInteractiveLivenessCapture.getInstance().notifyFailure(11403);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The orientation must be refreshed before getCameraOrientation is read, otherwise the
        // check below would see the earlier value.
        livenessView.updateCameraOrientation();
        final int cameraOrientation = livenessView.getCameraOrientation();
        LogUtil2.info(TAG, "onConfigurationChanged cameraOrientation " + cameraOrientation);
        // Only the portrait case with a camera orientation of 180 triggers a preview correction;
        // every other combination leaves the preview unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && cameraOrientation == 180) {
            livenessView.correctPreviewOrientation();
        }
        LogUtil2.info(TAG, "onConfigurationChanged");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Below Android Q a no-title theme is applied; setTheme has to come before super.onCreate
        // and setContentView to take effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            setTheme(R.style.lightNoTitleTheme);
            LogUtil2.info(TAG, "Theme lightNoTitleTheme");
        }
        LogUtil2.info(TAG, "onCreate");
        LogUtil2.info(TAG, "TimeDelay LivenessDetectActivityOnCreate: " + System.currentTimeMillis());
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature must be called before setContentView, which is why it precedes the
        // layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 255 / 255f equals 1.0, the maximum window brightness.
        lp.screenBrightness = 255 / 255f;
        getWindow().setAttributes(lp);
        setContentView(R.layout.mlkit_custom_interactive_detection_layout);
        // On API 21 and later the layout extends under transparent system bars with themed bar
        // colors; on API 19 and 20 translucent bar flags are used instead.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setStatusBarColor(getResources().getColor(R.color.livenessbg));
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.statecolor));
            if (!isNightMode(InteractiveLivenessDetectActivity.this)) {
                // This call replaces the visibility flags set above, keeping only full-screen
                // layout and adding dark status-bar icons when the background is not the night
                // color.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                LogUtil2.info(TAG, "theme gettheme light");
            } else {
                LogUtil2.info(TAG, "themegettheme night");
            }
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // initViews must run here: it fills previewContainer and the frame rectangle fields that
        // the code below reads.
        initViews();
        // Container width is 1.2 times the 268 dp frame; for example, if dpToPx returns 800, the
        // width becomes 960 and is applied only when the display is at least 960 px wide,
        // otherwise the layout width stays as inflated.
        int dpWidth = (int) (ScreenUtil.dpToPx(this, 268) * 1.2);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        if (dpWidth <= displayMetrics.widthPixels) {
            ViewGroup.LayoutParams params = previewContainer.getLayoutParams();
            params.width = dpWidth;
            previewContainer.setLayoutParams(params);
        }
        // Both guide flags are reset so a new session starts with guidance not ended; the callback
        // text logic and updateProgress read them later.
        GuideDetectionInfo.getInstance().setFirstGuideDetectionIsEnd(false);
        GuideDetectionInfo.getInstance().setNotFirstGuideDetectionIsEnd(false);
        // Every detection setting comes from the capture singleton's config; only the frame
        // rectangle is computed in this activity.
        livenessView = new MLInteractiveLivenessDetectView.Builder()
                .setContext(this)
                .setOptions(MLInteractiveLivenessCapture.getInstance().getConfig().getOptions())
                .setType(MLInteractiveLivenessCapture.getInstance().getConfig().getType())
                .setActionConfig(MLInteractiveLivenessCapture.getInstance().getConfig().getLivenessActionConfig())
                .setFaceRect(MLInteractiveLivenessCapture.getInstance().getConfig().getFaceRect())
                .setFrameRect(new Rect(frameRectLeft, frameRectTop, frameRectRight, frameRectBottom))
                .setDetectionTimeOut(MLInteractiveLivenessCapture.getInstance().getConfig().getDetectionTimeOut())
                .setDetectCallback(new OnMLInteractiveLivenessDetectCallback() {

                    @Override
                    public void onCompleted(MLInteractiveLivenessCaptureResult result) {
                        LogUtil2.info(TAG, "result.getStateCode: " + result.getStateCode());
                        // The result is passed to the capture singleton on every callback, not
                        // just on final states.
                        MLInteractiveLivenessCapture.getInstance().notifySuccess(result);
                        int actionStringId =
                                MLInteractiveLivenessConfig.getActionDescByType(result.getActionType());
                        int code = result.getStateCode();
                        LogUtil2.info(TAG,
                                "GuideDetectionInfo.getInstance.firstGuideDetectionIsEnd: "
                                        + GuideDetectionInfo.getInstance().firstGuideDetectionIsEnd);
                        // updateProgress changes the progress field and returns it, so each
                        // callback can advance the ring from its previous value.
                        progressView.setValue(updateProgress(code));
                        InteractiveLivenessStateCodeEnum.textViewSetText(tipMessage, actionStringId,
                                GuideDetectionInfo.getInstance().firstGuideDetectionIsEnd,
                                GuideDetectionInfo.getInstance().getNotFirstGuideDetectionIsEnd(), code,
                                InteractiveLivenessDetectActivity.this);
                        // The screen closes only for codes listed in isFinishState; any other code
                        // keeps detection running.
                        if (isFinishState(code)) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(int error) {
                        // Any error code is forwarded unchanged and ends the screen.
                        MLInteractiveLivenessCapture.getInstance().notifyFailure(error);
                        finish();
                    }
                })
                .build();
        previewContainer.addView(livenessView);
        // The view is attached to the container before its onCreate receives the saved state.
        livenessView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        livenessView.onDestroy();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        // Only entering multi-window mode is handled: the exit dialog is shown and detection
        // paused; leaving it does nothing in this method.
        if (isInMultiWindowMode) {
            showMultiWindowDialog();
            livenessView.onPause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        livenessView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        livenessView.onResume();
        // When resumed while already in multi-window mode, the view is started and then paused 500
        // ms later through a posted task, leaving the exit dialog on screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            showMultiWindowDialog();
            livenessView.postDelayed(() -> livenessView.onPause(), 500);
        }
        LogUtil2.info(TAG, "onResume");
    }

    @Override
    public void setTitle(int titleId) {
        // Both title setters write to the layout's tv_title view and call through to super only
        // when that view exists; otherwise the call does nothing.
        TextView textView = findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(titleId);
            super.setTitle(titleId);
        }
    }

    public void setTitleText(String newTitle) {
        TextView textView = findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(newTitle);
            super.setTitle(newTitle);
        }
    }

    private void initViews() {
        previewContainer = findViewById(R.id.IDpreview_view);
        RelativeLayout titleBar = findViewById(R.id.fl_id);
        backButton = findViewById(R.id.img_back);
        tipMessage = findViewById(R.id.tipMessage);
        progressView = findViewById(R.id.circle_progress);
        // Shows the initial value 10 before any detection result arrives.
        progressView.setValue(progress);
        setTitleText(getString(R.string.mlkit_liveness_detect_name));
        exitDialogBuilder = new ExitDialog.ExitDialogBuilder(this);
        // The back arrow reuses onBackPressed, so it reports the same failure code.
        backButton.setOnClickListener(view -> onBackPressed());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The frame is a 268 dp square centred on the shorter display side and 122 dp from the
        // top; for example, with a 1080 px short side and dpToPx(268) = 804, left = 138 and right
        // = 942.
        frameRectLeft = (Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels)
                - ScreenUtil.dpToPx(this,268)) / 2;
        frameRectTop = ScreenUtil.dpToPx(this, 122);
        frameRectRight = frameRectLeft + ScreenUtil.dpToPx(this, 268);
        frameRectBottom = frameRectTop + ScreenUtil.dpToPx(this, 268);
        LogUtil2.info(TAG,"InteractiveLivenessDetectActivity: frameRectLeft " + frameRectLeft);
        LogUtil2.info(TAG,"InteractiveLivenessDetectActivity: frameRectTop " + frameRectTop);
        LogUtil2.info(TAG,"InteractiveLivenessDetectActivity: frameRectRight " + frameRectRight);
        LogUtil2.info(TAG,"InteractiveLivenessDetectActivity: frameRectBottom " + frameRectBottom);
        LogUtil2.info(TAG, "InteractiveLivenessDetectActivity: widthPixels: " + displayMetrics.widthPixels);
        LogUtil2.info(TAG, "InteractiveLivenessDetectActivity: heightPixels: " + displayMetrics.heightPixels);
    }

    // State codes after which the detection screen is closed.
    private boolean isFinishState(int code) {
        // Any code not listed, including 2003 and 2004 used by updateProgress, keeps the screen
        // open.
        return code == 9999
                || code == 2002
                || code == 1009
                || code == 5030
                || code == 1014
                || code == -5001
                || code == -5002
                || code == -5003
                || code == -5004
                || code == -6001
                || code == -6002
                || code == -7001
                || code == -7002
                || code == -1;
    }

    /**
     * Reads the configured action count on each call: with 3 actions the step is 60 / 3 = 20, so
     * from 10 a 2004 before the non-first guide ends adds 30 to reach 40, and three 2003 codes add
     * 60 to reach 100; 9999 forces 100, and other codes return the value unchanged.
     */
    private int updateProgress(int code) {
        final int numberOfSteps = MLInteractiveLivenessCapture.getInstance().getConfig().
                getLivenessActionConfig().getActionNumList().size();
        // A zero count skips the division and keeps the earlier step; integer division truncates,
        // so 7 actions give a step of 8.
        if (numberOfSteps != 0) {
            progressStep = 60 / numberOfSteps;
        }
        if (code == 2004 &&
                !GuideDetectionInfo.getInstance().getNotFirstGuideDetectionIsEnd()) {
            progress += 30;
        } else if (code == 2003) {
            progress += progressStep;
        } else if (code == 9999) {
            progress = 100;
        }
        return progress;
    }

    public void showMultiWindowDialog() {
        // Does nothing unless running on API 24 or later in multi-window mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            // Confirming dismisses the dialog, reports failure 11403 as a back press does, and
            // closes the screen.
            View.OnClickListener confirmListener = view -> {
                exitDialog.dismiss();
                MLInteractiveLivenessCapture.getInstance().notifyFailure(11403);
                finish();
            };

            // A new dialog is built from the shared builder on each call and stored in exitDialog,
            // which the confirm listener dismisses.
            exitDialog = exitDialogBuilder.setConfirmListener(confirmListener).build();
            Window window = exitDialog.getWindow();
            // The dialog spans the full width with 16 dp side padding and sits at the bottom,
            // raised 16 dp from the edge.
            window.getDecorView().setPadding(ScreenUtil.dpToPx(this,16), 0,
                    ScreenUtil.dpToPx(this,16), 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.y = ScreenUtil.dpToPx(this,16);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            exitDialog.show();
        }
    }

    public static boolean isNightMode(Context context) {
        // Infers night mode from the livenessbg color resource: only opaque black ("#000000"
        // parses with full alpha) yields true; white, any other color, or a null application
        // context yields false.
        int type = 100;
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            if (applicationContext.getResources().getColor(R.color.livenessbg) == Color
                    .parseColor("#FFFFFFFF")) {
                type = 100;
            }
            if (applicationContext.getResources().getColor(R.color.livenessbg) == Color
                    .parseColor("#000000")) {
                type = 101;
            }
        }
        return type == 101;
    }
}
