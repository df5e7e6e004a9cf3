package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * Not a Long Option Name Exception.
 * Thrown when the specified token is not a valid long option name.
 */
public class NotALongOptionNameException
    extends CLIException {


    /**
     *
     * Constructor that sets exception description.
     * @param msg Exception description.
     */
    public NotALongOptionNameException(String msg) {
	// Passes the description straight to CLIException; any CLIException handler also receives this
	// subtype.
	super (msg);
    }
}
