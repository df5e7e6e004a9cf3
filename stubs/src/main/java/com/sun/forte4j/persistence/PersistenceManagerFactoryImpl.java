/*
 * Replacement for com.sun.forte4j.persistence.PersistenceManagerFactoryImpl, and the factory that
 * JDOHelper makes for the replication manager's JDO properties: a small working object store (not
 * the original product). The store keeps each persistent instance's fields by object id and writes
 * them, serialized, to one file at every commit.
 *
 * Connection URL: "scheme:/path/to/file" (any scheme, e.g. "fostore:") or a plain path names the
 * store file; a "jdbc:" URL or none keeps the store in memory for the life of the process.
 * The property com.sun.jdori.option.ConnectionCreate=true starts the store empty.
 */
package com.sun.forte4j.persistence;

import java.util.Properties;

public class PersistenceManagerFactoryImpl implements PersistenceManagerFactory {

    private String connectionURL;
    private String connectionUserName;
    private String connectionPassword;
    private String connectionDriverName;
    private boolean optimistic = true;
    private boolean connectionCreate;
    private ObjectStore store;

    public PersistenceManagerFactoryImpl() {
    }

    /** Called by javax.jdo.JDOHelper.getPersistenceManagerFactory(Properties). */
    public static javax.jdo.PersistenceManagerFactory getPersistenceManagerFactory(Properties props) {
        PersistenceManagerFactoryImpl pmf = new PersistenceManagerFactoryImpl();
        pmf.setConnectionURL(props.getProperty("javax.jdo.option.ConnectionURL"));
        pmf.setConnectionUserName(props.getProperty("javax.jdo.option.ConnectionUserName"));
        pmf.setConnectionPassword(props.getProperty("javax.jdo.option.ConnectionPassword"));
        pmf.setConnectionDriverName(props.getProperty("javax.jdo.option.ConnectionDriverName"));
        pmf.setOptimistic(!"false".equalsIgnoreCase(
            props.getProperty("javax.jdo.option.Optimistic", "true").trim()));
        pmf.connectionCreate = "true".equalsIgnoreCase(
            props.getProperty("com.sun.jdori.option.ConnectionCreate", "false").trim());
        return pmf;
    }

    public synchronized PersistenceManager getPersistenceManager() {
        if (store == null) {
            store = ObjectStore.open(storeFile(connectionURL), connectionURL, connectionCreate);
        }
        return new PersistenceManagerImpl(store);
    }

    /** The file that a connection URL names, or null for a store kept in memory. */
    static String storeFile(String url) {
        if (url == null || url.trim().length() == 0 || url.startsWith("jdbc:")) {
            return null;
        }
        url = url.trim();
        int colon = url.indexOf(':');
        // A one-letter scheme is a drive letter, part of the path.
        return (colon > 1) ? url.substring(colon + 1) : url;
    }

    public void setConnectionURL(String url) {
        this.connectionURL = url;
    }

    public void setConnectionUserName(String userName) {
        this.connectionUserName = userName;
    }

    public void setConnectionPassword(String password) {
        this.connectionPassword = password;
    }

    public void setConnectionDriverName(String driverName) {
        this.connectionDriverName = driverName;
    }

    public void setOptimistic(boolean optimistic) {
        this.optimistic = optimistic;
    }
}
