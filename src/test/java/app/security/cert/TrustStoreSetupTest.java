package app.security.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/**
 * TLS through the trust stores TrustStoreSetup builds from the gmcerts assets and the FMJSSE
 * provider, against a TLS server on loopback that holds the certificate the assets' CA signed.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustStoreSetupTest {

    @Test
    public void handshakeWithLocalServerThroughGmsslContext() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TrustStoreSetup.initTrustStores(context);
        assertNotNull(TrustStoreSetup.caTrustManagers);
        assertNotNull(TrustStoreSetup.serverTrustManagers);

        try (SSLServerSocket server = startServer()) {
            SSLContext gm = SSLContext.getInstance("GMSSL", "FMJSSE");
            gm.init(null, TrustStoreSetup.sm2TrustManagers.getTrustManagers(), SecureRandom.getInstance("TrueRandom", CryptoUtil.providerName));
            assertEquals("localhost", exchange(gm, server).getSubjectX500Principal().getName().replace("CN=", ""));
        }
    }

    private static SSLServerSocket startServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = TrustStoreSetupTest.class.getResourceAsStream("/gmcerts/server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        SSLServerSocket server = (SSLServerSocket) ctx.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try (SSLSocket s = (SSLSocket) server.accept()) {
                    s.getOutputStream().write(42);
                    s.getOutputStream().flush();
                    s.getInputStream().read();
                } catch (Exception ignored) {
                    // closed or a refused handshake
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    private static X509Certificate exchange(SSLContext ctx, SSLServerSocket server) throws Exception {
        try (SSLSocket socket = (SSLSocket) ctx.getSocketFactory()
                .createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            socket.setSoTimeout(10000);
            socket.startHandshake();
            assertEquals(42, socket.getInputStream().read());
            socket.getOutputStream().write(1);
            return (X509Certificate) socket.getSession().getPeerCertificates()[0];
        }
    }
}
