package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * An exception that is thrown when a user has
 * specified an undefined subcommand
 */
public class UnknownSubcommandException extends CLIException {

    /**
     * Constructs the exception using the
     * error message passed in
     * @param msg the exception error message
     */
    public UnknownSubcommandException(String msg) {
        // Holds only the message; the type marks a subcommand name that matched none defined.
        super(msg);
    }
}
