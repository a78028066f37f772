// Stand-in for the HMS network kit (not served by any registry): only the members this app calls, done with OkHttp.
package com.huawei.hms.network.httpclient;

import java.io.IOException;

public class Response {
    private final int code;
    private final String message;
    private final ResponseBody body;

    Response(okhttp3.Response r) throws IOException {
        code = r.code();
        message = r.message();
        body = r.body() == null ? null : new ResponseBody(r.body().bytes());
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public ResponseBody getBody() { return body; }
}
