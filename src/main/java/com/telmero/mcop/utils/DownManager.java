/*
 * Downloads an APK through the system DownloadManager and reports progress to one listener.
 * downloadFile skips the request if the last enqueued download is still running, deletes any old
 * copy, enqueues a new request, then starts a 500 ms timer. Each tick runs a one-shot query on an
 * IO thread for bytes done, total bytes and status, and delivers it on the main thread.
 * updateDownloadStatus then sets isDownloadFinish and disposes both subscriptions on success or
 * failure, which stops the timer; onDestroy does the same from outside.
 */
package com.telmero.mcop.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.telmero.libcommon.utils.PathHelper;
import com.telmero.mcop.entity.DownLoadModel;
import com.telmero.mcop.utils.rx.RxUtils;
import com.telmero.mcop.utils.rx.SimpleObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class DownManager {
    /**
     * Static, so every instance queries and overwrites the same id; it is 0 until the first
     * enqueue.
     */
    private static long downloadId;
    protected Context mContext;
    /**
     * Read by the timer's takeUntil; once true, the next tick is emitted and then the timer
     * completes.
     */
    private boolean isDownloadFinish = false;
    /**
     * Holds the 500 ms timer subscription.
     */
    private Disposable mDownloadDisposable;
    /**
     * Holds the latest progress-query subscription, which is replaced on every tick.
     */
    private Disposable mDownDisposable;
    private OnDownLoadListener mOnDownloadListener;

    public DownManager(Context context) {
        this.mContext = context;
    }


    public void downloadFile(String downloadUrl, String apkName, String titleName) {
        // Returns silently with no listener callback both here and for an empty URL.
        if (isDownloading(mContext)) {
            return;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        /********创建文件夹***********/
        FileUtils.makeDirs(PathHelper.globalExternal(""));
        /********判断apk存在删除重下*******/
        File f = new File(PathHelper.globalExternal("") + "/" + apkName);
        if (f.exists()) {
            f.delete();
        }
        DownloadManager.Request request;
        try {
            // A malformed URL ends the call here, and no listener callback is made.
            request = new DownloadManager.Request(Uri.parse(downloadUrl));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String title = titleName;
        request.setTitle(title);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Hides the system download notification, so progress is seen only through the
            // listener.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        }
        //下载到SD卡的外部位置
        request.setDestinationInExternalPublicDir(PathHelper.APP_ROOT_NAME, apkName);
        request.setMimeType("application/vnd.android.package-archive");

        // 获取系统下载管理器
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            //开始下载
            downloadId = downloadManager.enqueue(request);
            // onStartDownLoad fires only after enqueue returns an id; if enqueue throws,
            // onDownloadFail fires instead and no polling starts.
            if (mOnDownloadListener != null) {
                mOnDownloadListener.onStartDownLoad();
            }
            startDownloadPercentLoop();
        } catch (Exception e) {
            e.printStackTrace();
            if (mOnDownloadListener != null) {
                mOnDownloadListener.onDownloadFail();
            }
        }
    }

    /**
     * 判断是否正在下载
     *
     * @param context
     * @return
     */
    private boolean isDownloading(Context context) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);

        // An empty cursor, for example for an id that was never enqueued, counts as not
        // downloading.
        if (cursor.moveToFirst()) {
            if (DownloadManager.STATUS_RUNNING == cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                //正在下载
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * 开启计时器获取下载进度
     */
    private void startDownloadPercentLoop() {
        isDownloadFinish = false;
        // The first tick comes at once and then one every 500 ms; the query itself runs on an IO
        // thread and the observer runs on the main thread.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .takeUntil(aLong -> isDownloadFinish)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Any earlier timer is disposed, so a new download replaces the old
                        // polling loop.
                        RxUtils.dispose(mDownloadDisposable);
                        mDownloadDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        // Each tick starts a separate query Observable instead of querying inline.
                        getDownloadPercent();
                    }
                });
    }

    /**
     * 获取下载进度
     */
    private void getDownloadPercent() {
        Observable.create((ObservableOnSubscribe<DownLoadModel>) emitter -> {
            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

            Cursor cursor = null;
            try {
                cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    long bytes_download = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long bytes_total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // The product is computed in long before the int cast, so large sizes do not
                    // overflow; 512 of 2048 bytes gives 25.
                    int percent = (int) (bytes_download * 100 / bytes_total);
                    DownLoadModel model = new DownLoadModel();
                    model.setPercent(percent);
                    model.setStatus(status);
                    // Nothing is emitted when the id has no row, so no listener call happens for
                    // that tick.
                    emitter.onNext(model);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<DownLoadModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Disposes the previous tick's query if it is still running, so at most
                        // one query result is pending.
                        RxUtils.dispose(mDownDisposable);
                        mDownDisposable = d;
                    }

                    @Override
                    public void onNext(DownLoadModel value) {
                        super.onNext(value);
                        if (mOnDownloadListener != null) {
                            mOnDownloadListener.onSetDownLoadPercent(value.getPercent());
                        }
                        // Runs after the percent callback, so on success the listener sees the
                        // final percent before onDownloadSuccess.
                        updateDownloadStatus(value.getStatus());
                    }
                });
    }

    /**
     * 根据下载状态通知回调并停止轮询
     *
     * @param status
     */
    private void updateDownloadStatus(int status) {
        // Success and failure both stop polling; every other status, such as pending, running or
        // paused, keeps it going.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {//下载完成
            if (mOnDownloadListener != null) {
                mOnDownloadListener.onDownloadSuccess();
            }
            isDownloadFinish = true;
            RxUtils.dispose(mDownloadDisposable);
            RxUtils.dispose(mDownDisposable);
        } else if (status == DownloadManager.STATUS_FAILED) {
            if (mOnDownloadListener != null) {
                mOnDownloadListener.onDownloadFail();
            }
            isDownloadFinish = true;
            RxUtils.dispose(mDownloadDisposable);
            RxUtils.dispose(mDownDisposable);
        } else {
            isDownloadFinish = false;
        }
    }

    /**
     * 停止订阅
     */
    public void onDestroy() {
        // Setting the flag also ends the timer if a tick is already in flight when the disposals
        // run.
        isDownloadFinish = true;
        RxUtils.dispose(mDownloadDisposable);
        RxUtils.dispose(mDownDisposable);
    }


    /**
     * Can be set after downloadFile, since each callback checks for null at the time it fires.
     */
    public void setOnDownLoadListener(OnDownLoadListener listener) {
        mOnDownloadListener = listener;
    }

    /**
     * 下载状态回调
     */
    public interface OnDownLoadListener {
        /**
         * 开始下载
         */
        void onStartDownLoad();

        /**
         * 设置下载进度
         *
         * @param percent 下载进度
         */
        void onSetDownLoadPercent(int percent);

        /**
         * 下载失败
         */
        void onDownloadFail();

        /**
         * 下载成功
         */
        void onDownloadSuccess();
    }
}
