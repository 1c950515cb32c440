/*
 * An X509TrustManager that forwards client checks, server checks and accepted issuers to the first
 * trust manager from TrustStoreSetup.serverTrustManagers, so it accepts exactly what that manager
 * accepts.
 */
package filetransfer;

import java.security.cert.CertificateException;

import javax.net.ssl.X509TrustManager;

import app.security.cert.TrustStoreSetup;

public class TrustAllManager implements X509TrustManager {

    private final X509TrustManager trustManager;

    public TrustAllManager(SslContextHolder sslContextHolder) {
        // The cast needs element 0 to be an X509TrustManager; otherwise construction throws
        // ClassCastException.
        trustManager = (X509TrustManager) TrustStoreSetup.serverTrustManagers.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                   String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                   String authType) throws CertificateException {
        trustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }
}
