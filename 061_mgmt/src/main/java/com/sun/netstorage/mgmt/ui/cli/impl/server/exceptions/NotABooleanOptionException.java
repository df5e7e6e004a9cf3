package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * Not a Boolean Option Exception. Thrown when a boolean option token is
 * expected, but one was not found.
 */
public class NotABooleanOptionException
    extends CLIException {


    /**
     *
     * Constructor that sets exception description.
     * @param msg Exception description.
     */
    public NotABooleanOptionException(String msg) {
	// Only passes the message to CLIException; this class adds no extra fields or state.
	super (msg);
    }
}
