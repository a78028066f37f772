// Stand-in for the HMS secure-SSL library (not served by any registry): only the members this app calls, on the platform's TLS.
package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The platform's trust store. */
public class SecureX509TrustManager implements X509TrustManager {
    private final X509TrustManager platform;

    /**
     * The context goes unused here; the library's manager uses it to load its own bundled root
     * certificates instead of the platform store.
     */
    public SecureX509TrustManager(Context context) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        f.init((KeyStore) null);
        platform = (X509TrustManager) f.getTrustManagers()[0];
    }

    @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException { platform.checkClientTrusted(chain, authType); }
    @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException { platform.checkServerTrusted(chain, authType); }
    @Override public X509Certificate[] getAcceptedIssuers() { return platform.getAcceptedIssuers(); }
}
