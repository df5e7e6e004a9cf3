package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * Option Value Expected Exception.
 * Thrown when a subcommand option token is expected, but there was a value
 * token found instead.
 */
public class OptionValueExpectedException
    extends CLIException {


    /**
     *
     * Constructor that sets exception description.
     * @param msg Exception description.
     */
    public OptionValueExpectedException(String msg) {
	// Delegates to the CLIException constructor with the given message and adds no other
	// behaviour.
	super (msg);
    }
}
