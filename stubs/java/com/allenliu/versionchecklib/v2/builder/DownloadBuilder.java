// Stand-in for CheckVersionLib by AlexLiuSheng (not served by any registry): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shows the caller's version dialog; its commit view downloads the apk with OkHttp into the apk
 * folder while the caller's downloading dialog shows the progress, then opens the installer.
 * Cancelling a dialog calls the force-update listener, if any.
 */
public class DownloadBuilder {
    private static final String TAG = "DownloadBuilder";
    private final UIData uiData;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkPath;
    private boolean forceRedownload;
    private CustomDownloadingDialogListener downloadingDialogListener;
    private CustomVersionDialogListener versionDialogListener;
    private ForceUpdateListener forceUpdateListener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setDownloadAPKPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.downloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        Dialog dialog = versionDialogListener == null ? null : versionDialogListener.getCustomVersionDialog(context, uiData);
        // With no custom version dialog the download starts at once, where the library would show
        // its own default dialog.
        if (dialog == null) {
            download(context);
            return;
        }
        View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
        if (commit != null) commit.setOnClickListener(v -> {
            dialog.dismiss();
            download(context);
        });
        if (cancel != null) cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> onCancelled());
        dialog.show();
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void onCancelled() {
        if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
    }

    private void download(Context context) {
        File file = new File(apkPath != null ? apkPath : context.getExternalCacheDir().getPath(), context.getPackageName() + ".apk");
        if (file.exists() && !forceRedownload) {
            install(context, file);
            return;
        }
        // With no custom downloading dialog no progress is shown at all, unlike the library, which
        // falls back to its default dialog and notification.
        Dialog dialog = downloadingDialogListener == null ? null : downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        Call call;
        try {
            call = new OkHttpClient().newCall(new Request.Builder().url(uiData.getDownloadUrl()).build());
        } catch (RuntimeException e) {
            Log.w(TAG, "bad apk url " + uiData.getDownloadUrl(), e);
            return;
        }
        if (dialog != null) {
            dialog.setOnCancelListener(d -> {
                call.cancel();
                onCancelled();
            });
            dialog.show();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                Log.w(TAG, "apk download failed", e);
                main.post(() -> finish(context, dialog, null));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body(); InputStream in = body.byteStream()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    file.getParentFile().mkdirs();
                    long total = body.contentLength(), done = 0;
                    int last = -1;
                    byte[] buffer = new byte[8192];
                    try (OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != last && dialog != null) {
                                last = progress;
                                main.post(() -> downloadingDialogListener.updateUI(dialog, progress, uiData));
                            }
                        }
                    }
                    main.post(() -> finish(context, dialog, file));
                } catch (IOException e) {
                    Log.w(TAG, "apk download failed", e);
                    file.delete();
                    main.post(() -> finish(context, dialog, null));
                }
            }
        });
    }

    private void finish(Context context, Dialog dialog, File apk) {
        if (dialog != null) dialog.dismiss();
        if (apk != null) install(context, apk);
    }

    /** Opens the package installer on the apk, shared through the app's FileProvider. */
    private static void install(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open the installer for " + apk, e);
        }
    }
}
