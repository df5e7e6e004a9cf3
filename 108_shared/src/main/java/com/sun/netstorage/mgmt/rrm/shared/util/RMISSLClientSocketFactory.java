package com.sun.netstorage.mgmt.rrm.shared.util;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class RMISSLClientSocketFactory
        extends RMISSLSocketFactory
        implements RMIClientSocketFactory, Serializable {

    private String keyStore;
    private String trustStore;
    private String pass;

    public RMISSLClientSocketFactory(
            String keyStore, String trustStore, String pass) {
        super();
        this.keyStore = keyStore;
        this.trustStore = trustStore;
        this.pass = pass;
    }

    /**
     * createSocket
     */
    public Socket createSocket(String host, int port)
            throws IOException {
        try {
            // The SSL context is rebuilt from the store files on every socket, so changes to the
            // stores take effect on the next connection.
            SSLContext context =
                    getContext(keyStore, trustStore, pass);
            SSLSocketFactory sslsc = context.getSocketFactory();
            return (SSLSocket)sslsc.createSocket(host, port);
        } catch (Exception exc) {
            // Only the message is kept, because createSocket may throw only IOException; a null
            // context from missing arguments also ends up here as a NullPointerException.
            throw new IOException(exc.getMessage());
        }
    }
}
