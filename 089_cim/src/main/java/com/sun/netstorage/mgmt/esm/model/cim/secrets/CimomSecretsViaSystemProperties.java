package com.sun.netstorage.mgmt.esm.model.cim.secrets;

import java.util.Properties;

/**
 * Concrete subclass of
 *   com.sun.netstorage.mgmt.esm.model.cim.secrets.AbstractCimomSecrets
 * that reads and writes secrets to a
 *   java.util.Properties
 * object.
 * <p>
 * By default (i.e. when no constructor argument is supplied), it uses
 *   System.getProperties()
 * to return the singleton Properties object to read from and write
 * into.  A second constructor is provided to permit a caller's own
 * Properties to be initialized before passing them in to this object.
 *
 * @see com.sun.netstorage.mgmt.esm.model.cim.secrets.AbstractCimomSecrets
 */
public final class CimomSecretsViaSystemProperties
        extends
            AbstractCimomSecrets
        implements
            CimomSecrets {

    private static final String
            SCCS_ID =
        "@(#)CimomSecretsViaSystemProperties.java 1.1  04/03/04 SMI";

    public static CimomSecretsViaSystemProperties create() {
        return new CimomSecretsViaSystemProperties();
    }

    private final Properties myProperties;

    private Properties getProperties() {
        return myProperties;
    }

    public CimomSecretsViaSystemProperties(
            final Properties rawData) {
        // The caller's Properties is held by reference, not copied; later changes by either side
        // are seen by the other.
        myProperties = rawData;
    }

    /**
     * Shares the JVM-wide System properties, so every secret written goes into global state
     * visible to all code in the process.
     */
    public CimomSecretsViaSystemProperties() {
        this(System.getProperties());
    }

    /**
     * Returns null when the key is absent, and also when the stored value is not a String; no
     * CimomSecretsAccessException is ever thrown here.
     */
    protected final String getProperty(
            final String propertyName)
            throws
                CimomSecretsAccessException {
        return getProperties().getProperty(propertyName);
    }

    /**
     * The default is returned only when the key is absent, not when it maps to an empty string.
     */
    protected final String getProperty(
            final String propertyName,
            final String defaultPropertyValue)
            throws
                CimomSecretsAccessException {
        return getProperties().getProperty(propertyName, defaultPropertyValue);
    }

    protected final void setProperty(
            final String propertyName,
            final String propertyValue)
            throws
                CimomSecretsAccessException {
        getProperties().setProperty(propertyName, propertyValue);
    }

    protected final void removeProperty(
            final String propertyName)
            throws
                CimomSecretsAccessException {
        // Removing a missing key does nothing.
        getProperties().remove(propertyName);
    }

    public static void main(
            final String args[]) {
        // A private Properties keeps the test content out of System properties.
        Properties rawData = new Properties();
        CimomSecretsViaSystemProperties target =
            new CimomSecretsViaSystemProperties(rawData);
        try {
            setTestContent(target);
            target.getProperties().list(System.out);
        } catch (Exception e) {
            System.err.println("oops: " + e);
        }
    }

}
