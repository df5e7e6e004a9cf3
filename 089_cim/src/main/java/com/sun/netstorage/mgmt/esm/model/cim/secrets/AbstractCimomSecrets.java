/*
 * Maps CIMOM principals (user names) and their passwords onto a flat string key/value store that
 * subclasses supply through getProperty, setProperty and removeProperty. A host's principal is
 * kept under "Principal@host", a principal's password for a host under "principal@host", and a
 * password for any host under "name@AnyHostname". Each store access catches Exception and passes
 * it to handleAccessFailure, so a failed read behaves like a missing entry. The principal default,
 * initially "root", fills in wherever a principal or host is not given.
 */
package com.sun.netstorage.mgmt.esm.model.cim.secrets;

public abstract class AbstractCimomSecrets implements CimomSecrets {

    //
    // SCCS "what(1)", vers, rev, and date.
    //
    private static final String SCCS_ID =
        "@(#)AbstractCimomSecrets.java 1.1  04/03/04 SMI";


    /**
     * Order matters here: the two-argument setCredential looks up the principal recorded for the
     * host, so it must run after that host's setPrincipal.
     */
    protected static void setTestContent(CimomSecrets secrets)
        throws CimomSecretsAccessException {

        secrets.setPrincipal("naboo", "padme");
        secrets.setPrincipal("tatooine", "luke");

        secrets.setCredential("naboo", "iheartannikin");
        secrets.setCredential("tatooine", "root", "!root");
    }


    protected AbstractCimomSecrets() {}

    //
    // Keys
    //

    protected final String toKey(final String hostname, final String property) {

        // Builds "property@hostname", or only the property when hostname is null; for example
        // ("hostA", "root") gives "root@hostA".
        StringBuffer buffer = new StringBuffer(property);
        if (hostname != null) {
            buffer.append('@').append(hostname);
        }

        return buffer.toString();
    }

    protected final String toPrincipalKey(final String hostname) {

        return toKey(hostname, PRINCIPAL_PROPERTY);
    }

    protected final String toCredentialKey(final String hostname) {

        // The name given here fills the property slot, so "root" yields "root@AnyHostname",
        // matching the {Principal}@AnyHostname scheme.
        return toKey(CREDENTIAL_PROPERTY, hostname);
    }


    //
    // Access Interface
    //

    protected abstract String getProperty(String key)
        throws CimomSecretsAccessException;

    protected abstract String getProperty(String key, String dflt)
        throws CimomSecretsAccessException;

    protected abstract void setProperty(String key, String value)
        throws CimomSecretsAccessException;

    protected abstract void removeProperty(String key)
        throws CimomSecretsAccessException;

    /**
     * Receives any exception thrown by the store during access. The default ignores it, so reads
     * return their fallback. An override has no throws clause and so cannot raise a checked
     * exception.
     */
    protected void handleAccessFailure(Exception failure) {

        // Do nothing
    }


    //
    // $VAR(principalDefault) :
    //

    private String myPrincipalDefault = PRINCIPAL_DEFAULT;

    public final String getPrincipalDefault()
        throws CimomSecretsAccessException {

        return myPrincipalDefault;
    }

    public final void setPrincipalDefault(final String principalDefault)
        throws CimomSecretsAccessException {

        // Null or empty input is ignored, so myPrincipalDefault is never null or empty.
        if (principalDefault != null
                && principalDefault.length() > 0) {
            myPrincipalDefault = principalDefault;
        }
    }


    //
    // $VAR(isPrincipalDefault) :
    //

    public final boolean isPrincipalDefault(final String hostname)
        throws CimomSecretsAccessException {

        // getPrincipal falls back to the default, so a host with no stored principal also counts
        // as using the default.
        return myPrincipalDefault.equals(getPrincipal(hostname));
    }


    //
    // $VAR(principal) :
    //

    public final String getPrincipal(final String hostname)
        throws CimomSecretsAccessException {

        String value = null;

        String key = toPrincipalKey(hostname);
        try {
            value = getProperty(key);
        }
        catch (Exception failure) {
            // A failed read leaves value null, so the default is returned instead of an error.
            handleAccessFailure(failure);
        }

        if (value == null) {
            value = getPrincipalDefault();
        }

        return value;
    }

    public final void setPrincipal(final String hostname,
            final String principal)
        throws CimomSecretsAccessException {

        String key = toPrincipalKey(hostname);
        // A null principal stores the current default explicitly rather than removing the entry,
        // so a later setPrincipalDefault does not change this host.
        String value = principal != null ? principal
                                         : getPrincipalDefault();
        try {
            setProperty(key, value);
        }
        catch (Exception failure) {
            handleAccessFailure(failure);
        }
    }


    //
    // $VAR(credential) :
    //

    public final String getCredential(final String hostname,
            final String principal)
        throws CimomSecretsAccessException {

        String value = null;

        // The principal forms the leading part of the key, for example "root@hostA". Without a
        // principal, the default is used.
        String auth = principal != null ? principal
                                        : getPrincipalDefault();
        // auth cannot be null here, because the principal default is never null.
        if (auth != null) {
            String key = toKey(hostname, auth);
            try {
                value = getProperty(key);
            }
            catch (Exception failure) {
                handleAccessFailure(failure);
            }
        }

        // Null when no entry exists or the read failed; unlike getPrincipal, there is no fallback
        // value.
        return value;
    }

    public final String getCredential(final String hostname)
        throws CimomSecretsAccessException {

        // Resolves the host's principal first, which may be the default, and then reads that
        // principal's password for the host.
        return getCredential(hostname, getPrincipal(hostname));
    }

    public final void setCredential(final String hostname,
            final String principal,
            final String password)
        throws CimomSecretsAccessException {

        String auth = principal != null ? principal
                                        : getPrincipalDefault();
        if (auth != null) {
            String key = toKey(hostname, auth);
            try {
                // A null password deletes the key instead of storing null.
                if (password != null) {
                    setProperty(key, password);
                }
                else {
                    removeProperty(key);
                }
            }
            catch (Exception failure) {
                handleAccessFailure(failure);
            }
        }
    }

    public final void setCredential(final String hostname,
            final String password)
        throws CimomSecretsAccessException {

        // Stores under the principal currently recorded for the host, so a non-default principal
        // must be set first.
        setCredential(hostname, getPrincipal(hostname), password);
    }


    //
    // $VAR(credentialDefault) :
    //     the key is {Principal}@AnyHostname
    //

    public final String getCredentialDefault(final String hostname)
        throws CimomSecretsAccessException {

        String value = null;

        // The argument becomes the key's leading part; null falls back to the default principal,
        // giving "root@AnyHostname".
        String auth = hostname != null ? hostname
                                       : getPrincipalDefault();
        if (auth != null) {
            String key = toCredentialKey(auth);
            try {
                value = getProperty(key);
            }
            catch (Exception failure) {
                handleAccessFailure(failure);
            }
        }

        return value;
    }

    public final void setCredentialDefault(final String hostname,
            final String password)
        throws CimomSecretsAccessException {

        String auth = hostname != null ? hostname
                                       : getPrincipalDefault();
        if (auth != null) {
            String key = toCredentialKey(auth);
            try {
                // As in setCredential, a null password removes the key.
                if (password != null) {
                    setProperty(key, password);
                }
                else {
                    removeProperty(key);
                }
            }
            catch (Exception failure) {
                handleAccessFailure(failure);
            }
        }
    }

}
