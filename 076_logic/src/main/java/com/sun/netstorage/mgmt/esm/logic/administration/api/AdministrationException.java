package com.sun.netstorage.mgmt.esm.logic.administration.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * An exception in the Administration subsystem
 *
 */
public class AdministrationException extends LocalizableException {
    /**
     * SCCS information
     */
    private static final String SCCS_ID =
        "@(#)AdministrationException.java 1.1   03/04/29 SMI";

    /**
     * Creates an exception in the Administration Subsystem
     *
     * @param t An exception that caused this one to be thrown
     */
    public AdministrationException(final Throwable t) {
        super(t);
    }

    /**
     * Creates an exception in the Administration Subsystem
     */
    public AdministrationException() {
        super();
    }
}
