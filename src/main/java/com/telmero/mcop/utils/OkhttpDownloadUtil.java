/*
 * Downloads a URL to a file through one shared OkHttpClient. The body is streamed in 8 KB chunks
 * and progress is reported in percent. onDownloading and the response-time onDownloadFailed run on
 * OkHttp's worker thread, and a bad URL fails at once on the caller's thread. Only
 * onDownloadSuccess is posted to the main looper, so a caller updating views from the other two
 * callbacks has to switch threads itself.
 */
package com.telmero.mcop.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a file with OkHttp; the listener is called on OkHttp's background thread. */
public class OkhttpDownloadUtil {
    /**
     * Created lazily, and synchronized getInstance keeps two threads from building two clients.
     */
    private static OkhttpDownloadUtil sInstance;
    /**
     * One client serves every download, so its connection pool and dispatcher are shared.
     */
    private final OkHttpClient client = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static synchronized OkhttpDownloadUtil getInstance() {
        if (sInstance == null) sInstance = new OkhttpDownloadUtil();
        return sInstance;
    }

    /** GETs url into saveDir/fileName, reporting progress in percent and the saved path. */
    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request;
        try {
            // A null URL throws NullPointerException and a malformed or non-HTTP URL throws
            // IllegalArgumentException. Both are reported as failure before anything is enqueued.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onDownloadFailed();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("OkhttpDownloadUtil", "download " + url, e);
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    // Fails on a non-2xx status, on a missing body, or when saveDir neither exists
                    // nor can be created. The body is closed by the try in every case.
                    if (!response.isSuccessful() || body == null || !(dir.isDirectory() || dir.mkdirs())) {
                        listener.onDownloadFailed();
                        return;
                    }
                    // contentLength is -1 when the server does not send a length, and then no
                    // progress is reported at all.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    // An existing file with the same name is overwritten. A partly written file is
                    // not removed here when the copy fails.
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // The product is computed in long, so large files do not overflow. For
                            // a total of 200000 bytes, after 24576 bytes the percent is
                            // 24576*100/200000 = 12. Progress comes once per chunk, so the same
                            // percent can repeat.
                            if (total > 0) listener.onDownloading((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    LogUtil.e("OkhttpDownloadUtil", "save " + file, e);
                    listener.onDownloadFailed();
                    // Returning here keeps onDownloadSuccess from being posted after a failure.
                    return;
                }
                // callers open the file or start work from here: hand it to the main thread
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
            }
        });
    }
}
