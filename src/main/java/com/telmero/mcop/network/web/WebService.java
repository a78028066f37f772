/*
 * Keeps one OkHttp client, one cookie store and one main-thread handler for every request of the
 * app. Legacy API calls are queued through enqueue, which runs the BaseCallback's onPre first. Raw
 * JSON posts go through raw, which hands OkHttp's Response straight to a WebCallback. IM REST and
 * IM file calls go through restful, which reads the body on OkHttp's thread and passes the text to
 * deliver for the main thread. Uploads wrap their multipart body in progress when a listener is
 * given. Server bases are read for each request, so a changed setting applies to the next call.
 */
package com.telmero.mcop.network.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.telmero.mcop.constant.ImUrlConstant;
import com.telmero.mcop.constant.UrlConst;
import com.telmero.mcop.network.core.callback.BaseCallback;
import com.telmero.mcop.network.core.callback.CallbackHandler;
import com.telmero.mcop.network.restful.RestFulResponseCallBack;
import com.telmero.mcop.network.web.okhttp.ProgressListener;
import com.telmero.mcop.network.web.request.RequestHeader;
import com.telmero.mcop.network.web.request.RequestRoot;
import com.telmero.mcop.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import org.json.JSONException;

/**
 * HTTP client of the app's own servers. The legacy API (asyncPost, upLoadFile) posts
 * {header, body} JSON under UrlConst.getBasePath(); the IM REST calls (getAsync, post/put/
 * deleteAsyncJson) send their JSON as is under ImUrlConstant.getImSeverPath(). A path that already
 * starts with "http" is used unchanged. Cookies a server sets are kept per host for later calls.
 */
public class WebService {
    private static final String TAG = "WebService";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by getInstance and never cleared, so the client, cookies and handler last as
     * long as the process.
     */
    private static WebService instance;

    /**
     * Maps a host name to that host's cookies by name; every access holds this map's lock, because
     * OkHttp calls the jar from its worker threads.
     */
    private final Map<String, Map<String, Cookie>> cookieStore = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            synchronized (cookieStore) {
                Map<String, Cookie> kept = cookieStore.get(url.host());
                if (kept == null) cookieStore.put(url.host(), kept = new LinkedHashMap<>());
                // A cookie replaces any earlier one with the same name for that host; a new name
                // is appended.
                for (Cookie c : cookies) kept.put(c.name(), c);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            synchronized (cookieStore) {
                Map<String, Cookie> kept = cookieStore.get(url.host());
                // Returns a copy, so later saves cannot change a list OkHttp is sending. Matching
                // is by exact host alone, so every cookie kept for that host goes out, whatever
                // its path.
                return kept == null ? new ArrayList<>() : new ArrayList<>(kept.values());
            }
        }
    }).build();

    /** Call once on the main thread (App.onCreate): the shared CallbackHandler binds to its looper. */
    public static void init(Context context) {
        CallbackHandler.getHandler();
        getInstance();
    }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized WebService getInstance() {
        if (instance == null) {
            instance = new WebService();
        }
        return instance;
    }

    private static String url(String base, String path) {
        return path.startsWith("http") ? path : base + path;
    }

    /** POST {header, body} as JSON to the legacy API. */
    public void asyncPost(String path, Object body, BaseCallback<?> callback) {
        // A fresh RequestHeader is made for each request, with the caller's object as the body.
        String json = gson.toJson(new RequestRoot(new RequestHeader(), body));
        enqueue(new Request.Builder().url(url(UrlConst.getBasePath(), path))
                .post(RequestBody.create(JSON, json)).build(), callback);
    }

    /** POST the JSON object as it is (no header/body wrapping); the reply goes to the callback unread. */
    public void asyncPostWithJsonObject(String path, org.json.JSONObject json, WebCallback callback) {
        raw(new Request.Builder().url(url(UrlConst.getBasePath(), path)).post(RequestBody.create(JSON, json.toString())).build(), callback);
    }

    /** POST the map as one JSON object; the reply goes to the callback unread. */
    public void asyncPostWithHashMapParams(String path, Map<String, Object> params, WebCallback callback) {
        raw(new Request.Builder().url(url(UrlConst.getBasePath(), path)).post(RequestBody.create(JSON, gson.toJson(params))).build(), callback);
    }

    private void raw(Request request, final WebCallback callback) {
        Call call = client.newCall(request);
        // Called before enqueue, so the caller has the Call before any reply can arrive.
        callback.onPre(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every failure gets 8102 here, with the exception text; only BaseCallback tells
                // the causes apart.
                callback.onFailure(call, new com.telmero.mcop.network.web.entity.ErrorMsg(8102, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });
    }

    /** Multipart upload of a log bundle: the switch name and app code go along as form fields. */
    public void upLoadFile(String switchName, String appCode, Map<String, File> files, BaseCallback<?> callback, ProgressListener listener) {
        MultipartBody.Builder builder = multipart(files).addFormDataPart("switchName", switchName).addFormDataPart("appCode", appCode);
        // Built without url(), so this fixed path always goes to the configured legacy server.
        enqueue(new Request.Builder().url(UrlConst.getBasePath() + "api/mcop/uploadLog")
                .post(progress(builder.build(), listener)).build(), callback);
    }

    /** Multipart upload of files (field name = map key) to a legacy API path. */
    public void upLoadFile(String path, Map<String, File> files, BaseCallback<?> callback, ProgressListener listener) {
        // An empty map makes OkHttp's multipart build throw IllegalStateException, because this
        // overload adds no other part.
        enqueue(new Request.Builder().url(url(UrlConst.getBasePath(), path))
                .post(progress(multipart(files).build(), listener)).build(), callback);
    }

    public void getAsync(String path, RestFulResponseCallBack callBack) {
        restful(new Request.Builder().url(url(ImUrlConstant.getImSeverPath(), path)).get(), callBack);
    }

    /** GET of the organisation diffs; same server and delivery as getAsync. */
    public void getAsync2(String path, RestFulResponseCallBack callBack) {
        getAsync(path, callBack);
    }

    public void postAsyncJson(String path, String json, RestFulResponseCallBack callBack) {
        restful(new Request.Builder().url(url(ImUrlConstant.getImSeverPath(), path)).post(RequestBody.create(JSON, json)), callBack);
    }

    public void putAsyncJson(String path, String json, RestFulResponseCallBack callBack) {
        restful(new Request.Builder().url(url(ImUrlConstant.getImSeverPath(), path)).put(RequestBody.create(JSON, json)), callBack);
    }

    public void deleteAsyncJson(String path, String json, RestFulResponseCallBack callBack) {
        restful(new Request.Builder().url(url(ImUrlConstant.getImSeverPath(), path)).delete(RequestBody.create(JSON, json)), callBack);
    }

    /** Multipart upload to the IM file server at domain + "/upload", with its upload token as a form field. */
    public void upLoadFileToIM(String domain, String token, Map<String, File> files, RestFulResponseCallBack callBack, ProgressListener listener) {
        MultipartBody body = multipart(files).addFormDataPart("token", token).build();
        // The domain is used as given; neither a setting nor the url() rule applies to it.
        restful(new Request.Builder().url(domain + "/upload").post(progress(body, listener)), callBack);
    }

    private MultipartBody.Builder multipart(Map<String, File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> e : files.entrySet()) {
            File f = e.getValue();
            // Each map key becomes the part's field name, and the file's own name becomes its file
            // name. OkHttp reads the file when the body is written, not here, and the parts follow
            // the map's iteration order.
            builder.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
        }
        return builder;
    }

    private void enqueue(Request request, BaseCallback<?> callback) {
        Call call = client.newCall(request);
        // onPre posts PRE before the call is queued, so the handler sees PRE ahead of SUCCESS or
        // ERROR on the same looper.
        callback.onPre(call);
        call.enqueue(callback);
    }

    private void restful(Request.Builder request, final RestFulResponseCallBack callBack) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callBack, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes the response; a null body counts as
                // empty.
                String body = response.body() != null ? response.body().string() : "";
                // A success passes its body even when that body is empty. A failure passes its
                // body, or the status message when the body is empty. E.g. a 500 with a JSON error
                // passes that JSON, while a 404 with no body passes the reason phrase.
                deliver(callBack, response.isSuccessful(), response.isSuccessful() || !body.isEmpty() ? body : response.message());
            }
        });
    }

    private void deliver(final RestFulResponseCallBack callBack, final boolean ok, final String text) {
        // With no callback, the request is still sent and its result is dropped.
        if (callBack == null) return;
        // Posted to the main looper, so callbacks can touch views; the reading above has already
        // run on OkHttp's thread.
        mainHandler.post(() -> {
            if (!ok) {
                callBack.error(text);
                return;
            }
            try {
                callBack.success(text);
            } catch (JSONException e) {
                // A JSONException from success is only logged; error is not called.
                LogUtil.e(TAG, "success", e);
            }
        });
    }

    /** Wraps body so that listener hears the bytes written so far; body itself when there is no listener. */
    private static RequestBody progress(final RequestBody body, final ProgressListener listener) {
        // With no listener there is no wrapper, so plain uploads skip the counting.
        if (listener == null) return body;
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Taken from the wrapped body, so the listener's total matches the bytes that are
                // written.
                final long total = contentLength();
                // Each writeTo call gets a new counting sink, so a repeated write counts again
                // from zero.
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // Runs on OkHttp's thread after each chunk reaches the real sink; e.g.
                        // with a total of 20000, written rises chunk by chunk and reaches 20000
                        // after the final flush.
                        listener.onProgress(written, total);
                    }
                });
                body.writeTo(counting);
                // Without this flush, the last buffered bytes would stay in counting and never
                // reach sink or the listener.
                counting.flush();
            }
        };
    }
}
