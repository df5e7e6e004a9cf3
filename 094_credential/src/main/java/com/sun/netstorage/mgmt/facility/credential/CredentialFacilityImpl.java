/*
 * Keeps a username and a password per key in a Properties map that mirrors a properties file. The
 * constructor reads the file, publishes the instance as the process singleton, and binds an RMI
 * stub of it in the registry under the package name. Reads serve from memory. Each add or delete
 * rewrites the whole file through store(). Every public method is synchronized on the instance, so
 * a refresh, a lookup and a file rewrite never interleave.
 */
package com.sun.netstorage.mgmt.facility.credential;

import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * The credential facility: the logins and passwords of the devices that discovery reaches (the
 * switches' addresses are the keys), kept in its credentials file (the setting credentialsFile,
 * a properties file of username.KEY and password.KEY entries). Built by the container, it is the
 * process's CredentialFacility and is bound in the registry under this package's name as its
 * administration (CredentialFacilityAdmin) for the station's address commands and pages.
 */
public class CredentialFacilityImpl implements CredentialFacility, CredentialFacilityAdmin {

    /**
     * Prefixes joined to a key to form the file's entry names; for key "sw1" the entries are
     * username.sw1 and password.sw1.
     */
    private static final String USERNAME = "username.";
    private static final String PASSWORD = "password.";

    private final File file;
    private Properties credentials = new Properties();

    public CredentialFacilityImpl(Properties props)
        throws RemoteException, CredentialFacilityException {
        // A relative default path resolves against the process's working directory.
        file = new File(props.getProperty("credentialsFile", "persistence/credentials.properties"));
        // Loading comes before publishing, so no caller reaches the singleton or the stub before
        // the credentials are read.
        refresh();
        CredentialFacility.Singleton.set(this);
        // Port 0 lets the RMI runtime pick any free port for the exported object.
        RMIRegistryFacility.Singleton.get().rebind(CredentialFacility.class.getPackage().getName(),
            UnicastRemoteObject.exportObject(this, 0));
    }

    /**
     * Reads into a fresh map and swaps it in only after a full load. A missing file yields an
     * empty set, and a read error keeps the previous credentials.
     */
    public synchronized void refresh() throws CredentialFacilityException {
        Properties read = new Properties();
        if (file.exists()) {
            try {
                InputStream in = new FileInputStream(file);
                try {
                    read.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new CredentialFacilityException(file.getPath(), e);
            }
        }
        credentials = read;
    }

    public synchronized String getUsername(String key) {
        if (key == null) {
            throw new IllegalArgumentException("key == null");
        }
        // Returns null when no username is stored for the key.
        return credentials.getProperty(USERNAME + key);
    }

    public synchronized char[] getPassword(String key) {
        // A missing entry gives null rather than an empty array.
        String password = credentials.getProperty(PASSWORD + key);
        return password == null ? null : password.toCharArray();
    }

    public synchronized String[] getKeys() {
        List keys = new ArrayList();
        // Only keys with a username entry are listed, so an orphan password entry is not reported;
        // username.sw1 yields "sw1".
        for (Enumeration e = credentials.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith(USERNAME)) {
                keys.add(name.substring(USERNAME.length()));
            }
        }
        return (String[]) keys.toArray(new String[keys.size()]);
    }

    public synchronized void addCredential(String key, String username, char[] password)
        throws CredentialFacilityException {
        // All three values are required, so an entry never holds a username without a password.
        if (key == null || username == null || password == null) {
            throw new IllegalArgumentException("key, username and password are required");
        }
        credentials.setProperty(USERNAME + key, username);
        credentials.setProperty(PASSWORD + key, new String(password));
        // Rewrites the file with the whole map, including this change.
        store();
    }

    public synchronized void deleteCredential(String key) throws CredentialFacilityException {
        if (key == null) {
            throw new IllegalArgumentException("key == null");
        }
        credentials.remove(USERNAME + key);
        credentials.remove(PASSWORD + key);
        // Runs even when the key was absent, which rewrites the file unchanged.
        store();
    }

    private void store() throws CredentialFacilityException {
        try {
            // getParentFile() is null for a bare file name, and then there is no directory to
            // create.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // Opening truncates the existing file, and the stream is closed in the finally block
            // even when the write fails.
            OutputStream out = new FileOutputStream(file);
            try {
                credentials.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new CredentialFacilityException(file.getPath(), e);
        }
    }
}
