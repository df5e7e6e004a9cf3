package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * Unknown Subcommand Exception. Thrown when the subcommand token is not known
 * to the ESM utility.
 */
public class UnknownSubcommandException
    extends CLIException {


    /**
     *
     * Constructor that sets exception description.
     * @param msg Exception description.
     */
    public UnknownSubcommandException(String msg) {
	// Passes the message to CLIException unchanged; this class adds no further data.
	super (msg);
    }
}
