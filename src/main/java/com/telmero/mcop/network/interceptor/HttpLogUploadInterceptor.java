/*
 * OkHttp interceptor that builds NetLogUploadReq records and uploads them through
 * NetLogUploadUtils only when something goes wrong. The triggers are an exception from the chain,
 * a status other than 200, an unsupported charset, a JSON header code other than "0000" or "0003",
 * or a body that fails to parse. The level decides how much is captured: NONE passes straight
 * through, and only BODY reads request parameters and response bodies. The response is always
 * returned to the caller, or the chain's exception is rethrown. Responses for URLs containing
 * "get_image_token" are not inspected.
 */
package com.telmero.mcop.network.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telmero.mcop.network.web.request.NetLogUploadReq;
import com.telmero.mcop.network.web.response.ResponseRoot;
import com.telmero.mcop.utils.NetLogUploadUtils;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;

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
 * @describe：Http请求日志拦截器
 */
public final class HttpLogUploadInterceptor implements Interceptor {


    /**
     * The levels are ordered. Only LEVEL_BODY reads bodies; HEADERS and BASIC still upload non-200
     * failures, but with just the URL and method.
     */
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_BASIC = 1;

    public static final int LEVEL_HEADERS = 2;

    public static final int LEVEL_BODY = 3;
    public static String TAG = "HttpLoggingInterceptor";
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private final Logger logger;
    /**
     * Volatile so that a setLevel call on another thread is seen; intercept copies it once so that
     * one request uses a single level.
     */
    private volatile int level = LEVEL_BODY;

    public HttpLogUploadInterceptor(Logger logger) {

        this.logger = logger;
    }


    /**
     * Sets the level and returns <code>this</code>.
     */
    public HttpLogUploadInterceptor setLevel(int level) {
        // Only 0 to 3 are accepted. Any other value throws with the message shown and leaves the
        // level unchanged.
        if (level < 0 || level > LEVEL_BODY) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int level = this.level;

        if (level == LEVEL_NONE) {
            return chain.proceed(request);
        }

        boolean logBody = level == LEVEL_BODY;
        // BODY implies header logging, so recordRequest and recordResponse test logHeaders first
        // and logBody inside it.
        boolean logHeaders = logBody || level == LEVEL_HEADERS;

        NetLogUploadReq netLogUploadReq;
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);

        } catch (Exception e) {
            //记录请求的，出现异常也把请求对象记录上
            netLogUploadReq = new NetLogUploadReq();
            recordRequest(chain, request, logBody, logHeaders, netLogUploadReq);
            netLogUploadReq.setErrorMsg(e.toString());
            NetLogUploadUtils.INSTANCE.uploadLog(netLogUploadReq);
            throw e;
        }
        if (request.url().toString().contains("get_image_token"))
            return response;
        netLogUploadReq = new NetLogUploadReq();

        try {
            // Errors while recording the response are uploaded with their text, but the response
            // is still returned as normal.
            recordResponse(chain, response, startNs, logBody, logHeaders, netLogUploadReq);
        } catch (Exception e) {
            netLogUploadReq.setErrorMsg(e.toString());
            NetLogUploadUtils.INSTANCE.uploadLog(netLogUploadReq);
        }
        return response;
    }

    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Copies at most the first 64 bytes without consuming the buffer, so later reads still
            // see the whole body.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Checks at most 16 code points; a control character that is not whitespace, such
                // as byte 0x00, marks the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // A multi-byte character cut off at the 64-byte limit ends here, and the body is
            // treated as not plain text.
            return false; // Truncated UTF-8 sequence.
        }
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // Any Content-Encoding other than identity, such as gzip, means the bytes are not readable
        // text, so the body is skipped.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    //记录请求信息
    private void recordRequest(Chain chain,
                               Request request,
                               boolean logBody,
                               boolean logHeaders,
                               NetLogUploadReq netLogUploadReq
    ) throws IOException {
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        // URL and method are always recorded; the parameter is added only at BODY level for an
        // unencoded, plain-text body.
        netLogUploadReq.setUrl(request.url().toString());
        netLogUploadReq.setRequestMethod(request.method());

        if (logHeaders) {
            if (logBody && hasRequestBody) {
                if (!bodyEncoded(request.headers())) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);

                    Charset charset = UTF8;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        // The charset comes from the Content-Type header, with UTF-8 as the
                        // fallback when none is declared.
                        charset = contentType.charset(UTF8);
                    }

                    if (isPlaintext(buffer)) {
                        String param = buffer.readString(charset);
                        // Form bodies are URL-decoded, and everything before the first "{" is
                        // dropped, e.g. "data=%7B%22a%22%3A1%7D" decodes to "data={"a":1}" and
                        // becomes "{"a":1}".
                        boolean isForm = contentType != null && "x-www-form-urlencoded".equals(contentType.subtype());
                        if (isForm) {
                            String pFormParms = param;
                            if (!TextUtils.isEmpty(pFormParms)) {
                                pFormParms = URLDecoder.decode(pFormParms, charset.name());
                            }
                            if (!TextUtils.isEmpty(pFormParms)) {
                                if (!pFormParms.startsWith("{") && pFormParms.contains("{")) {
                                    int startIndex = pFormParms.indexOf("{");
                                    int endIndex = pFormParms.length();
                                    pFormParms = pFormParms.substring(startIndex, endIndex);
                                }
                            }
                            param = pFormParms;
                        }

                        netLogUploadReq.setParam(param);
                    }
                }
            }
        }
    }

    //记录返回数据
    private void recordResponse(Chain chain,
                                Response response,
                                long tookMs,
                                boolean logBody,
                                boolean logHeaders,
                                NetLogUploadReq netLogUploadReq
    ) throws IOException {
        ResponseBody responseBody = response.body();
        // Any status other than exactly 200, including 204 or a redirect, is uploaded with its
        // code and message, and the body is left unread.
        if (200 != response.code()) {
            //记录请求信息
            recordRequest(chain, response.request(), logBody, logHeaders, netLogUploadReq);
            netLogUploadReq.setErrorCode(response.code() + "");
            netLogUploadReq.setErrorMsg("net error " + response.message());
            NetLogUploadUtils.INSTANCE.uploadLog(netLogUploadReq);
            return;
        }

        if (logHeaders) {
            if (logBody && HttpHeaders.hasBody(response)) {

                if (!bodyEncoded(response.headers())) {
                    BufferedSource source = responseBody.source();
                    // Buffers the whole body in the source's own buffer; reading a clone below
                    // leaves it intact for the caller.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();

                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        try {
                            // If the declared charset is unsupported, the error is uploaded and
                            // parsing goes on with UTF-8.
                            charset = contentType.charset(UTF8);
                        } catch (UnsupportedCharsetException e) {
                            //记录请求信息
                            recordRequest(chain, response.request(), logBody, logHeaders, netLogUploadReq);
                            netLogUploadReq.setErrorMsg("Couldn't decode the response body; charset is likely malformed.");
                            NetLogUploadUtils.INSTANCE.uploadLog(netLogUploadReq);
                        }
                    }


                    // An unknown length is reported as -1, which passes this check, so bodies of
                    // unknown length are still read.
                    if (responseBody.contentLength() != 0 && response.code() == 200) {
                        String res = buffer.clone().readString(charset);
                        Gson gson = new Gson();
                        try {
                            // Parsed as a raw ResponseRoot only to read the header code and
                            // message.
                            ResponseRoot<?> commonResponse = gson.fromJson(res, ResponseRoot.class);
                            if (commonResponse.getHeader() != null) {
                                // Codes "0000" and "0003" are not logged; any other code, e.g.
                                // "0002", is uploaded with the header's code and message.
                                if (!commonResponse.getHeader().getCode().equals("0000") && (!commonResponse.getHeader().getCode().equals("0003"))) {
                                    //记录请求信息
                                    recordRequest(chain, response.request(), logBody, logHeaders, netLogUploadReq);
                                    netLogUploadReq.setErrorCode(commonResponse.getHeader().getCode());
                                    netLogUploadReq.setErrorMsg(commonResponse.getHeader().getMsg());
                                    NetLogUploadUtils.INSTANCE.uploadLog(netLogUploadReq);

                                }
                            }

                        } catch (Exception e) {
                            //记录请求信息
                            recordRequest(chain, response.request(), logBody, logHeaders, netLogUploadReq);
                            // Malformed JSON, or a header with a null code, lands here, and the
                            // raw body is uploaded together with the exception text.
                            netLogUploadReq.setErrorMsg("返回内容：" + res + "  异常信息：" + e.toString());
                            NetLogUploadUtils.INSTANCE.uploadLog(netLogUploadReq);
                            return;
                        }


                    }

                }
            }
        }
    }


    public interface Logger {
        void log(boolean isShowNotification, ArrayList<String> messageList);

    }
}
