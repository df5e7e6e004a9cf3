/*
 * Opens client-side SSL sockets for RMI connections, configured on each call from JVM system
 * properties. When a key store or trust store property is set, it loads each named JKS file,
 * builds key or trust managers from it, and opens the connection through a TLS context built from
 * those managers. Otherwise it uses the platform default SSL socket factory. Security setup
 * exceptions are rethrown as IOException carrying only the original message. Nothing is cached, so
 * every call rereads the properties and files.
 */
package com.sun.netstorage.mgmt.service.ssl;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Implements an RMIClientSocketFactory for RMI over SSL, the client side
 * counterpart of the RMISSLServerSocketFactory
 */
public class RMISSLClientSocketFactory implements RMIClientSocketFactory,
    Serializable {
    /**
     * Creates a socket based on the com.sun.netstorage.mgmt.keyStore,
     * com.sun.netstorage.mgmt.keyStorePassword and
     * com.sun.netstorage.mgmt.trustStore properties to find the
     * client keystore, its password and the trust store.
     *
     * @param host the name of the host to connect to
     * @param port the port number
     *
     * @return the newly constructed socket
     *
     * @throws java.io.IOException if there is an I/O error during socket
     * creation
     */
    public Socket createSocket(String host, int port) throws IOException {
        // The properties are read on each call, so a changed value applies to the next connection
        // without a new factory.
        final String keyStore = System.getProperty(
            "com.sun.netstorage.mgmt.keyStore");
        final String keyStorePass = System.getProperty(
            "com.sun.netstorage.mgmt.keyStorePassword");
        final String trustStorePass = System.getProperty(
            "com.sun.netstorage.mgmt.trustStore");

        // If the password property is absent, chk stays null and that null is passed to both the
        // key store load and the key manager init.
        char[] chk = null;
        if (keyStorePass != null) {
            chk = keyStorePass.toCharArray();
        }
        SSLSocket cSocket = null;
        SSLSocketFactory mSSL = null;

        // Either property alone selects a custom context. The side not configured keeps null
        // managers, which SSLContext.init replaces with the installed defaults.
        if (keyStore != null || trustStorePass != null) {
            SSLContext sslContext = null;
            try {
                KeyManager[] keyManagers = null;
                TrustManager[] trustManagers = null;

                if (keyStore != null) {
                    final KeyManagerFactory kManFact = KeyManagerFactory
                        .getInstance("SunX509");
                    final KeyStore keyS = KeyStore.getInstance("JKS");
                    // A missing file surfaces as an IOException from this line.
                    final java.io.FileInputStream keyIn =
                        new java.io.FileInputStream(keyStore);
                    try {
                        keyS.load(keyIn, chk);
                    } finally {
                        // The stream is closed in finally so the file handle is released even when
                        // load throws.
                        keyIn.close();
                    }
                    kManFact.init(keyS, chk);
                    keyManagers = kManFact.getKeyManagers();
                }

                // Despite its name, trustStorePass holds the trust store file path from the
                // trustStore property. It is loaded with a null password, which skips the
                // integrity check.
                if (trustStorePass != null) {
                    final TrustManagerFactory tMF = TrustManagerFactory
                        .getInstance("SunX509");
                    final KeyStore trustS = KeyStore.getInstance("JKS");
                    final java.io.FileInputStream trustIn =
                        new java.io.FileInputStream(trustStorePass);
                    try {
                        trustS.load(trustIn, null);
                    } finally {
                        trustIn.close();
                    }
                    tMF.init(trustS);
                    trustManagers = tMF.getTrustManagers();
                }

                sslContext = SSLContext.getInstance("TLS");
                // A null SecureRandom makes the context use the default random source.
                sslContext.init(keyManagers, trustManagers, null);
                mSSL = sslContext.getSocketFactory();
            } catch (NoSuchAlgorithmException nsae) {
                throw new IOException(nsae.getMessage());
            } catch (KeyStoreException kse) {
                throw new IOException(kse.getMessage());
            } catch (KeyManagementException kme) {
                throw new IOException(kme.getMessage());
            } catch (CertificateException ce) {
                throw new IOException(ce.getMessage());
            } catch (java.security.UnrecoverableKeyException uke) {
                throw new IOException(uke.getMessage());
            }

            cSocket = (SSLSocket) mSSL.createSocket(host, port);
        } else {
            // The default factory is configured by the standard javax.net.ssl properties, not the
            // custom properties read above.
            cSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory
                .getDefault()).createSocket(host, port);
        }

        return cSocket;
    }
}
