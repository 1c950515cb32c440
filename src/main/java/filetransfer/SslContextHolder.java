/*
 * Holds one Netty client SslContext, built in the constructor, whose server certificate checks use
 * TrustStoreSetup.serverTrustManagers.
 */
package filetransfer;

import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

import java.security.KeyStore;

import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import app.security.cert.TrustStoreSetup;

public class SslContextHolder {

    public SslContext sslContext;

    public SslContextHolder() throws SSLException {
        TrustManager[] trustManagers = null;
        try {
            // Errors in this block are printed and construction continues.
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            trustManagers = trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An SSLException from build propagates out of the constructor to FileTransferClient.
        sslContext = SslContextBuilder.forClient().trustManager(TrustStoreSetup.serverTrustManagers).build();
    }
}
