/*
 * Logs each HTTP exchange in two batches. intercept gathers the request's first line, headers,
 * text body and end marker and hands them over. It then times the call and gathers the response's
 * status line, headers and body the same way. A failed call sends a one-line response batch and
 * rethrows the error, so the chain still sees it.
 */
package com.telmero.libnet.interceptors;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Http请求日志拦截器: hands the lines of each request, and then of its response, to the Logger as
 * one list, so a logger can keep them together. Bodies are logged as text unless they are
 * compressed; the body sent or passed on is left untouched.
 */
public final class HttpLoggingInterceptor implements Interceptor {
    public static final String TAG = "HttpLoggingInterceptor";
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private final Logger logger;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        List<String> reqLines = new ArrayList<>();
        reqLines.add("--> " + request.method() + " " + request.url());
        addHeaders(reqLines, request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null && !bodyEncoded(request.headers())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            reqLines.add(buffer.readString(charset(requestBody.contentType())));
        }
        reqLines.add("--> END " + request.method());
        logger.log(true, reqLines);

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            List<String> failed = new ArrayList<>();
            failed.add("<-- HTTP FAILED: " + e);
            logger.log(false, failed);
            // Rethrown after logging so the caller's error handling runs as it would without this
            // interceptor.
            throw e;
        }
        // Truncated to whole milliseconds: 1,999,999 ns of waiting logs as 1ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        List<String> resLines = new ArrayList<>();
        // response.request() can differ from the request sent here, for example after a redirect,
        // so the logged URL is the one that produced this reply.
        resLines.add("<-- " + response.code() + " " + response.message() + " "
                + response.request().url() + " (" + tookMs + "ms)");
        addHeaders(resLines, response.headers());
        ResponseBody responseBody = response.body();
        // hasBody is false for HEAD requests, and also for 1xx, 204 and 304 replies unless a
        // length or chunked encoding is declared, so no body line is added for them.
        if (responseBody != null && HttpHeaders.hasBody(response) && !bodyEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            // The whole body is buffered and a clone is read, so the caller can still consume it.
            source.request(Long.MAX_VALUE);
            resLines.add(source.buffer().clone().readString(charset(responseBody.contentType())));
        }
        resLines.add("<-- END HTTP");
        logger.log(false, resLines);
        return response;
    }

    private static void addHeaders(List<String> lines, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            lines.add(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static Charset charset(MediaType contentType) {
        // A type without a charset parameter, or no type at all, reads as UTF-8:
        // "application/json; charset=GBK" decodes as GBK, while plain "application/json" decodes
        // as UTF-8.
        return contentType == null ? UTF8 : contentType.charset(UTF8);
    }

    /** A compressed body such as gzip cannot be read as text; "identity" counts as not encoded. */
    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header means not encoded; "gzip" gives true and "IDENTITY" gives false, since
        // the comparison ignores case.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /** Receives the lines of one request (isReq true) or one response (isReq false). */
    public interface Logger {
        void log(boolean isReq, List<String> msgList);
    }
}
