/*
 * Contract for a store that records, per host, which principal to connect as and each principal's
 * password, plus passwords that apply to any host. Every method may throw
 * CimomSecretsAccessException; AbstractCimomSecrets implements them all over a key/value store.
 */
package com.sun.netstorage.mgmt.esm.model.cim.secrets;

public interface CimomSecrets {

    //
    // SCCS "what(1)", vers, rev, and date.
    //
    String SCCS_ID =
        "@(#)CimomSecrets.java 1.1  04/03/04 SMI";


    //
    // Constants
    //

    public static final String CREDENTIAL_PROPERTY = "AnyHostname";

    /**
     * Key prefix for a host's principal entry, as in "Principal@hostA".
     */
    public static final String PRINCIPAL_PROPERTY = "Principal";

    /**
     * Principal used when none is given or stored; AbstractCimomSecretsAccessor also substitutes
     * it for a null principal.
     */
    public static final String PRINCIPAL_DEFAULT = "root";


    //
    // Method $VAR(principalDefault) :
    //

    public String getPrincipalDefault()
        throws CimomSecretsAccessException;

    public void setPrincipalDefault(String principalDefault)
        throws CimomSecretsAccessException;


    //
    // Method $VAR(isPrincipalDefault) :
    //

    public boolean isPrincipalDefault(String hostname)
        throws CimomSecretsAccessException;


    //
    // Method $VAR(principal) :
    //

    public String getPrincipal(String hostname)
        throws CimomSecretsAccessException;

    public void setPrincipal(String hostname, String principal)
        throws CimomSecretsAccessException;


    //
    // Method $VAR(secret) :
    //

    public String getCredential(String hostname, String principal)
        throws CimomSecretsAccessException;

    /**
     * Reads the password of the principal recorded for the host.
     */
    public String getCredential(String hostname)
        throws CimomSecretsAccessException;

    public void setCredential(String hostname, String principal,
            String secret)
        throws CimomSecretsAccessException;

    /**
     * Stores under the host's recorded principal; in AbstractCimomSecrets a null secret removes
     * the entry.
     */
    public void setCredential(String hostname, String secret)
        throws CimomSecretsAccessException;


    //
    // Method $VAR(credentialHostname) :
    //

    public String getCredentialDefault(String credentialHost)
        throws CimomSecretsAccessException;

    /**
     * In AbstractCimomSecrets the argument becomes the key's leading part, as in
     * "root@AnyHostname", and a null secret removes the key.
     */
    public void setCredentialDefault(String credentialHost,
            String secret)
        throws CimomSecretsAccessException;

}
