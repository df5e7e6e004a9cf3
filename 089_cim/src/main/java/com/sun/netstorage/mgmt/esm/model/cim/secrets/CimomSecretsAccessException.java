/*
 * Checked exception declared by every CimomSecrets method for failures in accessing a secrets
 * store.
 */
package com.sun.netstorage.mgmt.esm.model.cim.secrets;

public class CimomSecretsAccessException extends Exception {

    //
    // SCCS "what(1)", vers, rev, and date.
    //
    String SCCS_ID =
        "@(#)CimomSecretsAccessException.java 1.1  04/03/04 SMI";


    public CimomSecretsAccessException(final String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause so callers can inspect it.
     */
    public CimomSecretsAccessException(final String message,
            final Throwable cause) {
        super(message, cause);
    }

}
