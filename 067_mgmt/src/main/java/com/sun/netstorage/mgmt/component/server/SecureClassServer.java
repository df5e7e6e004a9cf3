package com.sun.netstorage.mgmt.component.server;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509KeyManager;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLServerSocketFactory;

/** This is a secure class server - parking class files
 * on a secure server port.  Class fetch requests over a server port
 * must be over <code>SSL</code>.
 * <p>
 * The purpose is to allow protected class downloads over the network without
 * other remote access.
 * <p>
 * {@link ClassServer ClassServer}
 */
public class SecureClassServer
	extends ClassServer {
    private final X509Certificate[] certificates;
    private final PrivateKey privateKey;
    private final SSLServerSocketFactory socketFactory;
    /**
     * The backlog passed to createServerSocket, that is, how many pending connections may queue.
     */
    private final int secureAcceptDepth = 100;
    /** Class serves any object and is thus dangerous unless secured.
     * @param host the local host on which the ClassServer may be found
     * by clients.
     * @param port the port to listen on for incoming class download requests.
     * @param rootDirectory is an absolute path which is assumed to contain
     * class file information.
     * @param certificates must not be null.  This normally should contain
     * the server's certificate.
     * @param privateKey the PrivateKey matching the server's certificate;
     * must not be <code>null</code>.
     */
    public SecureClassServer(String host, int port, File rootDirectory,
            X509Certificate[] certificates, PrivateKey privateKey)
            throws NoSuchAlgorithmException, KeyManagementException {
        super(host, port, rootDirectory);
        if (certificates == null) {
            throw new IllegalArgumentException("certificates == null");
        }
        if (privateKey == null) {
            throw new IllegalArgumentException("privateKey == null");
        }
        this.certificates = certificates;
        this.privateKey = privateKey;
        socketFactory = newSSLServerSocketFactory(certificates, privateKey);
    }
    public SecureClassServer(int port, File rootDirectory,
            X509Certificate[] certificates, PrivateKey key)
                throws UnknownHostException, NoSuchAlgorithmException,
                    KeyManagementException {
        this(LocalHost.getHostIdentifier(), port, rootDirectory,
			certificates, key);
    }
    public SecureClassServer(File rootDirectory, 
        X509Certificate[] certificates, PrivateKey key)
            throws UnknownHostException, NoSuchAlgorithmException,
                KeyManagementException {
        // 9092 is used as the default port when no port is given.
        this(9092, rootDirectory, certificates, key);
    }
    public boolean isSecure() {
        return true;
    }
    /** We will use an <code>SSLServerSocket</code>.
     * @see ClassServer
     */
    protected ServerSocket newServerSocket(int port)
            throws IOException {
        return socketFactory.createServerSocket(port, secureAcceptDepth);
    }
    static private SSLServerSocketFactory newSSLServerSocketFactory(
        final X509Certificate[] certificates,
			final PrivateKey privateKey) throws NoSuchAlgorithmException,
					KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // This non-null check never fails here, because the constructor has already rejected null
        // certificates. An empty array would throw at index 0.
        final String theKeyType = certificates != null ?
				certificates[0].getPublicKey().getAlgorithm() : "";
	/* Construct our own KeyManager serving the given certificates and
	 * private key under a single alias, instead of using a KeyStore.
         */
         sslContext.init(new KeyManager[] { new X509KeyManager() {
			// X509KeyManager methods.
            public String chooseClientAlias(String[] alias, Principal[] p, java.net.Socket s) {
                // Client aliases are null because this manager is only used for the server side of
                // TLS.
                return null;
            }
            public String chooseServerAlias(String alias, Principal[] p, java.net.Socket s) {
                // Aliases are requested by key type. Only the type of the first certificate's
                // public key maps to the single fixed alias, so only one key pair is ever offered.
                return theKeyType.equals(alias) ? "<alias>" : null;
            }
            public X509Certificate[] getCertificateChain(String alias) {
                return "<alias>".equals(alias) ? certificates : null;
            }
            public String[] getClientAliases(String alias, Principal[] p) {
                return null;
            }
            public PrivateKey getPrivateKey(String alias) {
                return "<alias>".equals(alias) ? privateKey : null;
            }
            public String[] getServerAliases(String alias, Principal[] p) {
                return theKeyType.equals(alias) ? new String[] { "<alias>" }
						: null;
            }
        }, }, null, null);
        return sslContext.getServerSocketFactory();
    }
}
