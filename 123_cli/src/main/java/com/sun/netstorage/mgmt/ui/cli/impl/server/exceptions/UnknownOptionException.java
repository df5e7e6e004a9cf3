package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * An exception that is thrown when a user has specified
 * an option that has not been recognized
 *
 */
public class UnknownOptionException extends CLIException {

    /**
     * Constructs the exception using the
     * error message passed in
     * @param msg the error message
     */
    public UnknownOptionException(String msg) {
        // Holds only the message; the type marks an option name that matched no known option.
        super(msg);
    }
}
