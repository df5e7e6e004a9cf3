/*
 * Stores CIMOM secrets in a SealedProperties file opened with a character-array sealant, providing
 * the property primitives that AbstractCimomSecretsViaFile uses for principals and credentials.
 * Both the sealed file and the sealant are created lazily and kept for the object's life. Unlike
 * the PersistentProperties store, calls go straight to SealedProperties without rewrapping
 * exceptions.
 */
package com.sun.netstorage.mgmt.esm.model.cim.secrets;

import com.sun.netstorage.mgmt.esm.util.crypto.SealedProperties;

public class CimomSecretsViaSealedProperties
extends AbstractCimomSecretsViaFile
implements CimomSecrets {
    private static final String SCCS_ID =
        "@(#)CimomSecretsViaSealedProperties.java 1.1  04/03/04 SMI";

    /**
     * Suffix used by createIn and the no-argument constructor.
     */
    public static final String FILE_SUFFIX = "vault";

    public static
    CimomSecretsViaSealedProperties
    createIn(final String storeName) {
        return new CimomSecretsViaSealedProperties(storeName, ".cimom.secrets", FILE_SUFFIX);
    }

    /**
     * Fills the default store with the base class's test content, then prints principals and
     * credentials read back through the per-host, bare-host and host-plus-principal lookups.
     */
    public static void main(String [] args) {
        try {
            CimomSecretsViaSealedProperties creds =
                new CimomSecretsViaSealedProperties();
            setTestContent(creds);
            System.out.print("Principal@naboo=");
            System.out.println(creds.getPrincipal("naboo"));
            System.out.print("Principal@tatooine=");
            System.out.println(creds.getPrincipal("tatooine"));
            System.out.print("padme@naboo=");
            System.out.println(creds.getCredential("naboo"));
            System.out.print("luke@tatooine=");
            System.out.println(creds.getCredential("tatooine"));
            System.out.print("root@tatooine=");
            System.out.println(creds.getCredential("tatooine", "root"));
        } catch (Exception oops) {
            System.err.println("oops: " + oops);
        }
    }

    public CimomSecretsViaSealedProperties(
        String filename,
        String handler,
        String ext)
    {
        super(filename, handler, ext);
    }

    public CimomSecretsViaSealedProperties()
    {
        this(
            AbstractCimomSecretsViaFile.getDirnameDefault(),
            AbstractCimomSecretsViaFile.getBasenameDefault(),
            FILE_SUFFIX
        );
    }

    /**
     * FILE_SUFFIX is not passed here, so the suffix is whatever the base class's one-argument
     * constructor sets.
     */
    public CimomSecretsViaSealedProperties(
        String filename)
    {
        super(filename);
    }

    private SealedProperties mySealedProperties = null;

    /**
     * Built on first use from getFilename and the sealant of that moment; later changes to either
     * do not reach the open SealedProperties.
     */
    private SealedProperties getSealedProperties() {
        if (mySealedProperties == null) {
            mySealedProperties = new SealedProperties(getFilename(), getSealant());
        }
        return mySealedProperties;
    }

    private char[] mySealant = null;

    /**
     * Falls back to the characters of the CimomSecrets qualified class name when no sealant was
     * set before the first call.
     */
    public final char[] getSealant() {
        if (mySealant == null) {
            mySealant = CimomSecrets.class.getName().toCharArray();
        }
        return mySealant;
    }

    /**
     * Only the first assignment counts. Once a sealant has been set, or getSealant has taken the
     * default, later calls are ignored, so set it before any property access.
     */
    public final void setSealant(char[] value) {
        if (mySealant == null) {
            mySealant = value;
        }
    }

    protected final String getProperty(final String key)
    throws CimomSecretsAccessException {
        return getSealedProperties().getProperty(key);
    }

    /**
     * SealedProperties returns null for a missing key, and that null is replaced by def here
     * rather than in the store.
     */
    protected final String getProperty(final String key, final String def)
    throws CimomSecretsAccessException {
        String result = getSealedProperties().getProperty(key);
        if (result == null) {
            result = def;
        }
        return result;
    }

    protected final void setProperty(final String key, final String value)
    throws CimomSecretsAccessException {
        getSealedProperties().setProperty(key, value);
    }

    protected final void removeProperty(final String key)
    throws CimomSecretsAccessException {
        getSealedProperties().removeProperty(key);
    }
}
