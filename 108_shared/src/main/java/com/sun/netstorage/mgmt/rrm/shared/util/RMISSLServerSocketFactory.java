/*
 * Opens RMI server sockets as SSL server sockets. It uses the SSLContext that the base class
 * builds from the key store, trust store and password given to the constructor, and builds it
 * again on each call.
 */
package com.sun.netstorage.mgmt.rrm.shared.util;

import java.io.IOException;
import java.io.Serializable;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

public class RMISSLServerSocketFactory extends RMISSLSocketFactory
        implements RMIServerSocketFactory, Serializable {

    private String keyStore;
    private String trustStore;
    private String pass;

    public RMISSLServerSocketFactory(
            String keyStore, String trustStore, String pass) {
        super();
        this.keyStore = keyStore;
        this.trustStore = trustStore;
        this.pass = pass;
    }

    /**
     * createServerSocket
     */
    public ServerSocket createServerSocket(int port)
            throws IOException {
        try {
            // getContext returns null if any of the three values is null. The next call then
            // throws NullPointerException, which the catch rethrows as an IOException with that
            // exception's message.
            SSLContext context =
                getContext(keyStore, trustStore, pass);
            SSLServerSocketFactory sslssc =
                    context.getServerSocketFactory();
            return (SSLServerSocket)sslssc.createServerSocket(port);
        } catch (Exception exc) {
            throw new IOException(exc.getMessage());
        }
    }
}
