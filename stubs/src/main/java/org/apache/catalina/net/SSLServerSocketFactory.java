/*
 * Replacement for org.apache.catalina.net.SSLServerSocketFactory of Catalina 4.1.36 (served, on the
 * class path): that class calls com.sun.net.ssl, which the JDK no longer has, so this one, found
 * ahead of it, makes the same TLS server sockets through javax.net.ssl. Only the members that 109
 * CatalinaServiceImpl and Catalina's HttpConnector call.
 */
package org.apache.catalina.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SSLServerSocketFactory implements ServerSocketFactory {

    private String keystoreFile = System.getProperty("user.home") + File.separator + ".keystore";
    private String keystorePass = "changeit";
    private String protocol = "TLS";
    private javax.net.ssl.SSLServerSocketFactory sslFactory;

    /** A relative keystore file is taken under catalina.base. */
    public void setKeystoreFile(String keystoreFile) {
        File file = new File(keystoreFile);
        if (!file.isAbsolute()) {
            file = new File(System.getProperty("catalina.base"), keystoreFile);
        }
        this.keystoreFile = file.getAbsolutePath();
    }

    public void setKeystorePass(String keystorePass) {
        this.keystorePass = keystorePass;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public ServerSocket createSocket(int port) throws IOException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException,
            KeyManagementException {
        return factory().createServerSocket(port);
    }

    public ServerSocket createSocket(int port, int backlog) throws IOException,
            KeyStoreException, NoSuchAlgorithmException, CertificateException,
            UnrecoverableKeyException, KeyManagementException {
        return factory().createServerSocket(port, backlog);
    }

    public ServerSocket createSocket(int port, int backlog, InetAddress ifAddress)
            throws IOException, KeyStoreException, NoSuchAlgorithmException,
            CertificateException, UnrecoverableKeyException, KeyManagementException {
        return factory().createServerSocket(port, backlog, ifAddress);
    }

    /** The key of the keystore (JKS, or PKCS12 read through it) serves every socket made. */
    private synchronized javax.net.ssl.SSLServerSocketFactory factory() throws IOException,
            KeyStoreException, NoSuchAlgorithmException, CertificateException,
            UnrecoverableKeyException, KeyManagementException {
        if (sslFactory == null) {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            FileInputStream in = new FileInputStream(keystoreFile);
            try {
                keyStore.load(in, keystorePass.toCharArray());
            } finally {
                in.close();
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
            keys.init(keyStore, keystorePass.toCharArray());
            SSLContext context = SSLContext.getInstance(protocol);
            context.init(keys.getKeyManagers(), null, null);
            sslFactory = context.getServerSocketFactory();
        }
        return sslFactory;
    }
}
