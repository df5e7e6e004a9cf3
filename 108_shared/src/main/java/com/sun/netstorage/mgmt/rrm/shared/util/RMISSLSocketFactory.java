/*
 * Builds a TLS SSLContext for the RMI socket factories from a JKS key store and a JKS trust store
 * read from the etc directory under the RRM home. The client and server factories call getContext
 * each time they open a socket, so both stores are read from disk on every call.
 */
package com.sun.netstorage.mgmt.rrm.shared.util;

import com.sun.netstorage.mgmt.rrm.shared.EnvHome;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class RMISSLSocketFactory {
    /**
     * SunX509 names the algorithm for both the key manager factory and the trust manager factory.
     */
    private static final String X509_KM = "SunX509";
    private static final String JAVA_KS = "JKS";
    private static final String CONTEXT = "TLS";

    /** getContext
     *
     * Gets the SSL context built from the key store and trust store
     * in the etc directory, or null if any argument is null.
     */
    public SSLContext getContext(
            String keyStore, String trustStore, String pass) throws Exception {
        if (null != keyStore && null != trustStore && null != pass) {
            // Store names are relative: a keyStore of "k.jks" resolves to the RRM home, then a
            // separator, then etc, then a separator, then k.jks.
            StringBuffer stbuf = new StringBuffer();
            stbuf.append(EnvHome.getRRMHome());
            stbuf.append(File.separator);
            stbuf.append("etc");
            stbuf.append(File.separator);
            String sEtcDir = stbuf.toString();

            InputStream in = null;
            KeyStore ks = null;
            KeyStore ts = null;
            // One passphrase both opens the key store file and, through kmf.init, unlocks the
            // private keys inside it.
            char[] passphrase = pass.toCharArray();
            KeyManagerFactory kmf =
                    KeyManagerFactory.getInstance(X509_KM);
            ks = KeyStore.getInstance(JAVA_KS);
            in = new FileInputStream(new StringBuffer()
                .append(sEtcDir)
                .append(keyStore)
                .toString());
            // The finally block closes the stream even when load fails, for example on a wrong
            // password, and the exception still reaches the caller.
            try {
                ks.load(in, passphrase);
            } finally {
                in.close();
            }
            kmf.init(ks, passphrase);
            KeyManager[] managers = kmf.getKeyManagers();

            TrustManagerFactory tmf =
                    TrustManagerFactory.getInstance(X509_KM);
            ts = KeyStore.getInstance(JAVA_KS);
            in = new FileInputStream(new StringBuffer()
                .append(sEtcDir)
                .append(trustStore)
                .toString());
            try {
                // With a null password, the trust store's certificates are loaded without a
                // password.
                ts.load(in, null);
            } finally {
                in.close();
            }
            tmf.init(ts);
            TrustManager[] trustManagers = tmf.getTrustManagers();

            SSLContext context = SSLContext.getInstance(CONTEXT);
            // A null SecureRandom lets the provider choose its default randomness source.
            context.init(managers, trustManagers, null);

            return context;
        }
        // Reached when any argument is null.
        return null;
    }
}
