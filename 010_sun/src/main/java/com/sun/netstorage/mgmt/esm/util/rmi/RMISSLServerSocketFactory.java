package com.sun.netstorage.mgmt.esm.util.rmi;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.server.RMIServerSocketFactory;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;

public final class RMISSLServerSocketFactory
                implements RMIServerSocketFactory, RMISSLConstants
{
    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    public RMISSLServerSocketFactory()
    {
    }

    //--------------------------------------------------------------------------
    // Implementation of RMIServerSocketFactory
    //--------------------------------------------------------------------------

    public ServerSocket createServerSocket(int port) throws IOException
    {
        try {
            synchronized (_stateLock) {
                if (_sslContext == null)
                    initializeSSLContext();
            }

            SSLServerSocket ss =
            (SSLServerSocket)_sslContext.getServerSocketFactory().createServerSocket(port);
            ss.setNeedClientAuth(true);
            return ss;
        } catch (Exception e) {
            throw new RemoteException("Failure creating server socket", e);
        }
    }

    //--------------------------------------------------------------------------
    // Private instance methods
    //--------------------------------------------------------------------------

    private void initializeSSLContext() throws IOException, GeneralSecurityException
    {
        // first, be square with the values of keystore and truststore pwds
        initializeKeystorePasswords();

        // set up key manager to do server authentication
        char[] passphrase = System.getProperty(KEYSTORE_PWD_PROP).toCharArray();
        FileInputStream fis = new FileInputStream(System.getProperty(KEYSTORE_PROP));
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            ks.load(fis, passphrase);
        } finally {
            fis.close();
        }
        
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, passphrase);
        
        // now set up trust manager to validate client
        passphrase = System.getProperty(TRUSTSTORE_PWD_PROP).toCharArray();
        fis = new FileInputStream(System.getProperty(TRUSTSTORE_PROP));
        ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            ks.load(fis, passphrase);
        } finally {
            fis.close();
        }
        
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);

        _sslContext = SSLContext.getInstance(TLS_PROTOCOL);
        _sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    }

    private void initializeKeystorePasswords()
    {
        //
        // This supports the case where a password file name was explicitly specified.
        // If no file was specified, then assume that the names of the password parameters are fine.
        //
        if (System.getProperty(PWD_FILE_PROP) == null)
            return;

        try {
            Properties pwds = new Properties();
            FileInputStream pfis = new FileInputStream(System.getProperty(PWD_FILE_PROP));
            try {
                pwds.load(pfis);
            } finally {
                pfis.close();
            }

            System.setProperty(KEYSTORE_PWD_PROP, pwds.getProperty(KS_PWD_FILE_PROP,
System.getProperty(KEYSTORE_PWD_PROP)));
            System.setProperty(TRUSTSTORE_PWD_PROP, pwds.getProperty(TS_PWD_FILE_PROP,
System.getProperty(TRUSTSTORE_PWD_PROP)));

        } catch (Exception e) {
            // assume default names of keystore and truststore passwords are fine, e.g., don't actually care what problems
            // loading the file were encountered
            return;
        }
    }

    //--------------------------------------------------------------------------
    // Private instance properties
    //--------------------------------------------------------------------------

    private SSLContext _sslContext;
    private final Object _stateLock = new Object();
}
