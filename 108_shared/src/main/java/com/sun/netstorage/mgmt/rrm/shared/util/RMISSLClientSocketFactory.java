package com.sun.netstorage.mgmt.rrm.shared.util;

import com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties;
import com.sun.netstorage.mgmt.rrm.shared.kryptos.EnDeGraphein;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class RMISSLClientSocketFactory
        extends RMISSLSocketFactory
        implements RMIClientSocketFactory, Serializable {

    private static final long serialVersionUID = 4264602485697125215L;

    // Not sent with the stubs that carry this factory: a copy that a client receives takes the
    // client's own stores and password (readObject), as RMIUtil.getRegistry does. The
    // serialVersionUID is that of the form that sent them, so a stub of either form is read.
    private transient String keyStore;
    private transient String trustStore;
    private transient String pass;

    public RMISSLClientSocketFactory(
            String keyStore, String trustStore, String pass) {
        super();
        this.keyStore = keyStore;
        this.trustStore = trustStore;
        this.pass = pass;
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            keyStore = RRMAppProperties.getPropertyValue("rrm.client.keystore");
            trustStore = RRMAppProperties.getPropertyValue("rrm.client.truststore");
            pass = EnDeGraphein.getDecryptedPassword();
        } catch (Exception exc) {
            throw new IOException(exc.getMessage());
        }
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
