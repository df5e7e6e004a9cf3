/*
 * Stores CIMOM secrets as plain key/value entries in a PersistentProperties file, supplying the
 * property primitives that AbstractCimomSecretsViaFile builds its principal and credential
 * operations on. The PersistentProperties object is opened lazily on first access from the base
 * class's directory, base name and suffix. Every storage exception is rewrapped as
 * CimomSecretsAccessException, with the original kept as its cause.
 */
package com.sun.netstorage.mgmt.esm.model.cim.secrets;

import com.sun.netstorage.mgmt.esm.util.persistence.PersistentProperties;
import com.sun.netstorage.mgmt.esm.util.persistence.PersistentPropertiesException;

public final class CimomSecretsViaPersistentProperties
extends AbstractCimomSecretsViaFile
implements CimomSecrets {
    private static final String SCCS_ID =
        "@(#)CimomSecretsViaPersistentProperties.java 1.1  04/03/04 SMI";

    /**
     * Default file suffix, used by createIn and the two-argument constructor.
     */
    static final String FILE_SUFFIX = "properties";

    /**
     * Puts storeName in the first position and .cimom.secrets in the second, the positions the
     * no-argument constructor fills from the base class's dirname and basename defaults.
     */
    public static
    CimomSecretsViaPersistentProperties
    createIn(final String storeName) {
        return new CimomSecretsViaPersistentProperties(storeName, ".cimom.secrets", FILE_SUFFIX);
    }

    /**
     * Writes the base class's test content into the default store and lists the result on standard
     * output; any exception is printed rather than thrown.
     */
    public static void main(String [] args) {
        try {
            CimomSecretsViaPersistentProperties creds =
                new CimomSecretsViaPersistentProperties();
            setTestContent(creds);
            PersistentProperties ps = creds.getPersistentProperties();
            ps.list(System.out);
        } catch (Exception oops) {
            System.err.println("oops: " + oops);
        }
    }

    public CimomSecretsViaPersistentProperties(
        String filename,
        String handler,
        String ext)
    {
        super(filename, handler, ext);
    }

    public CimomSecretsViaPersistentProperties(
        String filename,
        String handler)
    {
        this(filename, handler, FILE_SUFFIX);
    }

    /**
     * Leaves the suffix to the base class's one-argument constructor, so FILE_SUFFIX is not
     * applied here.
     */
    public CimomSecretsViaPersistentProperties(
        String filename)
    {
        super(filename);
    }

    public CimomSecretsViaPersistentProperties() {
        this(
            AbstractCimomSecretsViaFile.getDirnameDefault(),
            AbstractCimomSecretsViaFile.getBasenameDefault()
        );
    }

    private PersistentProperties myPersistentProperties = null;

    /**
     * Created once on first use and then reused, so the directory, base name and suffix in force
     * at that moment fix the file for the life of this object.
     */
    private PersistentProperties getPersistentProperties() {
        if (myPersistentProperties == null) {
            myPersistentProperties =
                new PersistentProperties(
                    CimomSecretsViaPersistentProperties.class,
                    getDirname(), getBasename(), getSuffix()
                );
        }
        return myPersistentProperties;
    }

    protected final String getProperty(final String key)
    throws CimomSecretsAccessException {
        try {
            return getPersistentProperties().getProperty(key);
        }  catch (PersistentPropertiesException oops) {
            throw new CimomSecretsAccessException(
                "getProperty( " + key + " ) failed",
                oops
            );
        }
    }

    /**
     * The default for a missing key is applied by PersistentProperties itself.
     */
    protected final String getProperty(final String key, final String def)
    throws CimomSecretsAccessException {
        try {
            return getPersistentProperties().getProperty(key, def);
        }  catch (PersistentPropertiesException oops) {
            throw new CimomSecretsAccessException(
                "getProperty( " + key + ", " + def + " ) failed",
                oops
            );
        }
    }

    /**
     * A storage failure is wrapped with the key and value in the message, and the cause is kept.
     */
    protected final void setProperty(final String key, final String value)
    throws CimomSecretsAccessException {
        try {
            getPersistentProperties().setProperty(key, value);
        }  catch (PersistentPropertiesException oops) {
            throw new CimomSecretsAccessException(
                "getProperty( " + key + ", " + value + " ) failed",
                oops
            );
        }
    }

    /**
     * Failures are wrapped the same way as in the getters, with the key in the message.
     */
    protected final void removeProperty(final String key)
    throws CimomSecretsAccessException {
        try {
            getPersistentProperties().remove(key);
        }  catch (PersistentPropertiesException oops) {
            throw new CimomSecretsAccessException(
                "removeProperty( " + key + " ) failed",
                oops
            );
        }
    }
}
