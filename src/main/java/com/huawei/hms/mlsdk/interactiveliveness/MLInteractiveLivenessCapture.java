/*
 * Process-wide entry point that keeps a capture config and the caller's callback, checks the
 * camera permission, then launches InteractiveLivenessDetectActivity. The callback stays in the
 * singleton, so later notifySuccess or notifyFailure calls reach whoever last called startDetect.
 * Without the permission no activity starts and onFailure receives CAMERA_NO_PERMISSION.
 */
package com.huawei.hms.mlsdk.interactiveliveness;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.hms.mlsdk.interactiveliveness.detection.LogUtil2;
import com.huawei.hms.mlsdk.interactiveliveness.ui.InteractiveLivenessDetectActivity;

public final class MLInteractiveLivenessCapture {

    private MLInteractiveLivenessCaptureConfig config;

    private Callback callback;

    private MLInteractiveLivenessCapture() {
        // Starts from the Builder's defaults until setConfig replaces it.
        config = new MLInteractiveLivenessCaptureConfig.Builder().build();
    }

    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, and JVM class
         * initialization creates exactly one instance.
         */
        private static MLInteractiveLivenessCapture instance = new MLInteractiveLivenessCapture();
    }

    public static synchronized MLInteractiveLivenessCapture getInstance() {
        return InstanceHolder.instance;
    }

    public MLInteractiveLivenessCaptureConfig getConfig() {
        return config;
    }

    public void setConfig(MLInteractiveLivenessCaptureConfig config) {
        this.config = config;
    }

    public void startDetect(Activity activity, Callback callback) {
        // Stored before the permission check, so even a denied call replaces the earlier callback.
        this.callback = callback;

        Context context = activity.getBaseContext();
        String[] permissions = {Manifest.permission.CAMERA};
        boolean permissionFlag = true;

        PackageManager pkgManager = context.getPackageManager();
        String packageName = context.getPackageName();
        int length = permissions.length;
        // Stops at the first denied permission.
        for (int i = 0; i < length; i++) {
            String permission = permissions[i];
            if (pkgManager.checkPermission(permission, packageName) == PackageManager.PERMISSION_DENIED) {
                permissionFlag = false;
                break;
            }
        }

        if (!permissionFlag) {
            LogUtil2.error("MLInteractiveLivenessCapture", "need CAMERA permission");
            if (callback != null) {
                callback.onFailure(MLInteractiveLivenessCaptureError.CAMERA_NO_PERMISSION);
            }
            return;
        }
        Intent intent = new Intent(activity, InteractiveLivenessDetectActivity.class);
        // Nothing is returned here; the outcome comes later through the notify methods.
        activity.startActivity(intent);
    }

    public void notifySuccess(MLInteractiveLivenessCaptureResult result) {
        // With no callback set, the result is dropped.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void notifyFailure(int errCode) {
        if (callback != null) {
            callback.onFailure(errCode);
        }
    }

    public interface Callback {

        void onFailure(int errorCode);

        void onSuccess(MLInteractiveLivenessCaptureResult result);
    }
}
