package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * An exception that is thrown when an option
 * that starts with two '-' characters does
 * not end in a recognized long option name
 *
 */
public class NotALongOptionNameException extends CLIException {

    /**
     * Constructs the exception using the
     * error message passed in
     * @param msg the exception message
     */
    public NotALongOptionNameException(String msg) {
        // Carries just the message; the exception type alone marks an unrecognised name after a
        // double dash.
        super(msg);
    }
}
