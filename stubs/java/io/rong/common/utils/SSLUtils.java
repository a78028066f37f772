// Stand-in for RongCloud common (not served by any registry): only the members this app calls.
package io.rong.common.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

/** TLS settings for the IM client's own connections to its servers. */
public class SSLUtils {
    static SSLContext sslContext;
    static HostnameVerifier hostnameVerifier;

    public static void setSSLContext(SSLContext context) {
        sslContext = context;
    }

    public static void setHostnameVerifier(HostnameVerifier verifier) {
        hostnameVerifier = verifier;
    }
}
