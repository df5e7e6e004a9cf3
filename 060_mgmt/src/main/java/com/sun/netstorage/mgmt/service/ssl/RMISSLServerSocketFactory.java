package com.sun.netstorage.mgmt.service.ssl;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Implements an RMIServerSocketFactory for SSL server sockets that always
 * require client authentication, using an optional key store and trust store
 */
public class RMISSLServerSocketFactory implements RMIServerSocketFactory,
    Serializable {
    /**
     * Create an SSL Server Factory based on the passed in parameter values.
     *
     * @param _keyStorePath the path to the keystore with the private key and
     *      certificate chain
     * @param _keyStorePass the password to the keystore
     * @param _trustStorePath the path to the trustStore with the trusted CAs
     */
    public RMISSLServerSocketFactory(String _keyStorePath,
        String _keyStorePass, String _trustStorePath)
    {
        keyStoreName = _keyStorePath;
        keyStorePassword = _keyStorePass;
        trustStoreName = _trustStorePath;
    }

    /**
     * Create an SSL Server Factory that uses the default SSL server
     * socket factory
     */
    public RMISSLServerSocketFactory()
    {
        this(null, null, null);
    }

    /**
     * Creates a server socket based on the key store, key store password
     * and trust store given at construction; without a key store and a
     * trust store the default SSL server socket factory is used
     *
     * @param port the port number
     *
     * @return the newly constructed socket
     *
     * @throws java.io.IOException if there is an I/O error during socket
     * creation
     */
    public ServerSocket createServerSocket(int port) throws IOException {
        // Copies of the fields are taken once, so one call works from a single consistent set of
        // values.
        final String keyStore = keyStoreName;
        final String keyStorePassword = this.keyStorePassword;
        final String trustStore = trustStoreName;

        char[] chk = null;
        SSLServerSocket ssock = null;
        SSLServerSocketFactory mSSL = null;
        // A custom context is built when either store path was given at construction; the
        // no-argument constructor always takes the default factory branch below.
        if (keyStore != null || trustStore != null) {
            SSLContext sslContext = null;
            try {
                KeyManager[] keyManagers = null;
                TrustManager[] trustManagers = null;

                if (keyStore != null) {
                    // A key store without a password is loaded, and its keys recovered, with a
                    // null password; the password is ignored when no key store is set.
                    if (keyStorePassword != null) {
                        chk = keyStorePassword.toCharArray();
                    }

                    final KeyManagerFactory kManFact = KeyManagerFactory
                        .getInstance("SunX509");
                    final KeyStore keyS = KeyStore.getInstance("JKS");
                    // A missing or unreadable file surfaces as an IOException.
                    final java.io.FileInputStream keyIn =
                        new java.io.FileInputStream(keyStore);
                    try {
                        keyS.load(keyIn, chk);
                    } finally {
                        keyIn.close();
                    }
                    kManFact.init(keyS, chk);
                    keyManagers = kManFact.getKeyManagers();
                }

                if (trustStore != null) {
                    final TrustManagerFactory tMF = TrustManagerFactory
                        .getInstance("SunX509");
                    final KeyStore trustS = KeyStore.getInstance("JKS");
                    // The trust store is loaded with a null password, so its contents are read
                    // without an integrity check.
                    final java.io.FileInputStream trustIn =
                        new java.io.FileInputStream(trustStore);
                    try {
                        trustS.load(trustIn, null);
                    } finally {
                        trustIn.close();
                    }
                    tMF.init(trustS);
                    trustManagers = tMF.getTrustManagers();
                }

                sslContext = SSLContext.getInstance("TLS");
                // A null manager array makes the context use the default key or trust managers for
                // that half, so either store may be given alone.
                sslContext.init(keyManagers, trustManagers, null);
                mSSL = sslContext.getServerSocketFactory();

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

            // mSSL is never null here, because every checked failure in the block above already
            // left the method as an IOException.
            ssock = (SSLServerSocket) mSSL.createServerSocket(port);
        } else {
            ssock = (SSLServerSocket) ((SSLServerSocketFactory)
                SSLServerSocketFactory.getDefault()).createServerSocket(port);
        }

        // client authentication is always required
        ssock.setNeedClientAuth(true);
        // Every socket returned, custom or default, has client authentication required, so
        // connecting clients must present a certificate.
        return ssock;
    }

    /** Construction parameter for the SSL key store */
    String keyStoreName = null;
    /** Construction parameter for the SSL key store password */
    String keyStorePassword = null;
    /** Construction parameter for the SSL trust store */
    String trustStoreName = null;

}
