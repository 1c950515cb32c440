package com.torrirex.jsse.provider;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.TrustManagerFactorySpi;

/**
 * Stand-in for the maker's JSSE provider "FMJSSE" (GM TLS), which can't be had: its SSLContext
 * ("GMSSL", "TLS") and PKIX TrustManagerFactory hand on to the JSSE installed before it (the
 * JDK's, or Conscrypt under Robolectric), so the handshakes run standard TLS with the
 * certificates the trust stores hold.
 */
public class TorrirexJsseProvider extends Provider {
    public static final String PROVIDER_NAME = "FMJSSE";

    public TorrirexJsseProvider(String logPath, int flags) {
        super(PROVIDER_NAME, 1.0, "TLS through the JDK's JSSE");
        putService(new Service(this, "SSLContext", "GMSSL", Context.class.getName(), null, null));
        putService(new Service(this, "SSLContext", "TLS", Context.class.getName(), null, null));
        putService(new Service(this, "TrustManagerFactory", "PKIX", Trust.class.getName(), null, null));
    }

    public static class Context extends SSLContextSpi {
        private final SSLContext jdk;

        public Context() throws NoSuchAlgorithmException {
            jdk = SSLContext.getInstance("TLS", other("SSLContext.TLS"));
        }

        @Override
        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) throws KeyManagementException {
            jdk.init(km, tm, random);
        }

        @Override
        protected SSLSocketFactory engineGetSocketFactory() {
            return jdk.getSocketFactory();
        }

        @Override
        protected SSLServerSocketFactory engineGetServerSocketFactory() {
            return jdk.getServerSocketFactory();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine() {
            return jdk.createSSLEngine();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine(String host, int port) {
            return jdk.createSSLEngine(host, port);
        }

        @Override
        protected SSLSessionContext engineGetServerSessionContext() {
            return jdk.getServerSessionContext();
        }

        @Override
        protected SSLSessionContext engineGetClientSessionContext() {
            return jdk.getClientSessionContext();
        }
    }

    public static class Trust extends TrustManagerFactorySpi {
        private final TrustManagerFactory jdk;

        public Trust() throws NoSuchAlgorithmException {
            jdk = TrustManagerFactory.getInstance("PKIX", other("TrustManagerFactory.PKIX"));
        }

        @Override
        protected void engineInit(KeyStore ks) throws KeyStoreException {
            jdk.init(ks);
        }

        @Override
        protected void engineInit(ManagerFactoryParameters spec) throws java.security.InvalidAlgorithmParameterException {
            jdk.init(spec);
        }

        @Override
        protected TrustManager[] engineGetTrustManagers() {
            return jdk.getTrustManagers();
        }
    }

    /** The first installed provider of the service other than this one. */
    private static Provider other(String service) throws NoSuchAlgorithmException {
        Provider[] providers = java.security.Security.getProviders(service);
        if (providers != null) {
            for (Provider p : providers) {
                if (!PROVIDER_NAME.equals(p.getName())) {
                    return p;
                }
            }
        }
        throw new NoSuchAlgorithmException("no JSSE provider of " + service);
    }
}
