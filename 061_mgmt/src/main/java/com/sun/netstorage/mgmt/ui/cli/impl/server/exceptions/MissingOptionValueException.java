package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * MissingOptionValue Exception. Thrown when an option value is expected, but
 * instead there are no further tokens in the CLI command line.
 */
public class MissingOptionValueException
    extends CLIException {


    /**
     *
     * Constructor that sets exception description.
     * @param msg Exception description.
     */
    public MissingOptionValueException(String msg) {
	// The message goes unchanged to CLIException, so handlers catching CLIException also catch
	// this type.
	super (msg);
    }
}
