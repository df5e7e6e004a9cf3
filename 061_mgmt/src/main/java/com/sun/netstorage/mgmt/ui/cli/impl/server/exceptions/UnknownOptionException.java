package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * Unknown Option Exception.
 * Thrown when the option token is not valid for its subcommand.
 */
public class UnknownOptionException
    extends CLIException {


    /**
     *
     * Constructor that sets exception description.
     * @param msg Exception description.
     */
    public UnknownOptionException(String msg) {
	// The message goes unchanged to CLIException; callers catching CLIException also see this one.
	super (msg);
    }
}
