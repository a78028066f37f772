// Stand-in for the HMS secure-SSL library (not served by any registry): only the members this app calls, on the platform's TLS.
package com.huawei.secure.android.common.ssl.hostname;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class StrictHostnameVerifier implements HostnameVerifier {
    @Override public boolean verify(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
