package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * Unknown Utility Exception.
 * Thrown when the utility token is not known to the ESM cli-server side.
 */
public class UnknownUtilityException
    extends CLIException {


    /**
     *
     * Constructor that sets exception description.
     * @param msg Exception description.
     */
    public UnknownUtilityException(String msg) {
	// Delegates to CLIException with the given description and holds no extra state.
	super (msg);
    }
}
