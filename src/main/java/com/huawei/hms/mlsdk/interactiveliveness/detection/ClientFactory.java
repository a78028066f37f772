/*
 * Builds the HTTP client used for network calls. It uses a secure SSL socket factory and trust
 * manager, strict hostname checking and fixed timeouts. The class has only static members and
 * cannot be instantiated.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.content.Context;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Create network access client instance
 *
 */
public class ClientFactory {

    private ClientFactory() {
    }

    private static final String logTag = StringBuilderUtil.create("ML_BILL").append("k").toString();

    /**
     * Create network access client
     *
     * @param context context
     * @return HttpClient
     */
    public static HttpClient getClient(Context context) {
        HttpClient.Builder builder = new HttpClient.Builder();
        // If creating the SSL socket factory or trust manager throws, the message is logged and
        // the builder goes on without them. A client is still returned in that case.
        try {
            builder.sslSocketFactory(
                    SecureSSLSocketFactoryNew.getInstance(context),
                    new SecureX509TrustManager(context));
        } catch (IOException | NoSuchAlgorithmException | CertificateException |
                 KeyStoreException | IllegalAccessException | KeyManagementException e) {
            SmartLog.e(logTag, e.getMessage());
        }
        // Strict hostname verification is applied whether or not SSL setup succeeded. The timeouts
        // are 10000 for connect and 20000 each for read and write.
        return builder.hostnameVerifier(new StrictHostnameVerifier())
                .connectTimeout(10000)
                .readTimeout(20000)
                .writeTimeout(20000)
                .build();
    }
}
