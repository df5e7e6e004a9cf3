/*
 * Supplies CIMOM connection passwords by querying an ordered array of CimomSecrets stores.
 * getPassword returns, as a char array, the first non-null credential found for the host and
 * principal, or null if no store has one.
 */
package com.sun.netstorage.mgmt.esm.model.cim.secrets;

import com.sun.netstorage.mgmt.esm.model.cim.net.CimomPasswordAccessor;

public abstract class AbstractCimomSecretsAccessor
    implements CimomPasswordAccessor {

    //
    // SCCS "what(1)", vers, rev, and date.
    //
    private static final String SCCS_ID =
        "@(#)AbstractCimomSecretsAccessor.java 1.1  04/03/04 SMI";


    public AbstractCimomSecretsAccessor(CimomSecrets[] secrets) {

        mySecretKeepers = secrets;
    }


    //
    // $VAR(secrets) :
    //

    private final CimomSecrets[] mySecretKeepers;

    protected final CimomSecrets[] getSecretKeepers() {

        return mySecretKeepers;
    }


    //
    // CimomPasswordAccessor Interface
    //

    public final char[] getPassword(String principal, String hostname) {

        char[] password = null;

        // A null hostname returns null without consulting any store.
        if (hostname != null) {
            // Stores are tried in array order and the first credential found wins. A store
            // throwing CimomSecretsAccessException is skipped.
            for (int ii = 0;  ii < mySecretKeepers.length;  ii++) {
                CimomSecrets secrets = mySecretKeepers[ii];

                // A null principal becomes the constant "root", not any store's own configured
                // principal default.
                if (principal == null) {
                    principal = CimomSecrets.PRINCIPAL_DEFAULT;
                }

                try {
                    String credential = secrets.getCredential(hostname,
                            principal);
                    if (credential != null) {
                        password = credential.toCharArray();
                        break;
                    }
                }
                catch (CimomSecretsAccessException ex1) {
                    // try the next secret keeper
                }
            }
        }

        return password;
    }

}
