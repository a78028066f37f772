// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtil {
    public static Response post(HttpClient client, String url, Map<String, String> headers, String body) throws IOException {
        Headers.Builder h = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) if (e.getValue() != null) h.add(e.getKey(), e.getValue());
        return client.execute(new Request.Builder().url(url).headers(h.build())
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build());
    }
}
