// Stand-in for the HMS network kit (not served by any registry): only the members this app calls, done with OkHttp.
package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient {
    private final OkHttpClient client;

    private HttpClient(OkHttpClient client) { this.client = client; }

    public Response execute(Request request) throws IOException {
        return new Response(client.newCall(request).execute());
    }

    public static class Builder {
        private final OkHttpClient.Builder b = new OkHttpClient.Builder();
        public Builder sslSocketFactory(SSLSocketFactory f, X509TrustManager tm) { b.sslSocketFactory(f, tm); return this; }
        public Builder hostnameVerifier(HostnameVerifier v) { b.hostnameVerifier(v); return this; }
        public Builder connectTimeout(int ms) { b.connectTimeout(ms, TimeUnit.MILLISECONDS); return this; }
        public Builder readTimeout(int ms) { b.readTimeout(ms, TimeUnit.MILLISECONDS); return this; }
        public Builder writeTimeout(int ms) { b.writeTimeout(ms, TimeUnit.MILLISECONDS); return this; }
        public HttpClient build() { return new HttpClient(b.build()); }
    }
}
