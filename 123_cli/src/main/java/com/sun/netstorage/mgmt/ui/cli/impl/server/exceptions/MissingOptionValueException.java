package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * An exception that is thrown when the user
 * tries to specify a final option without the requisite
 * value on the command line
 *
 */
public class MissingOptionValueException extends CLIException {

    /**
     * Constructs a new exception using the
     * message passed in
     * @param msg the exception error message
     */
    public MissingOptionValueException(String msg) {
        // The message is passed through unchanged; the exception adds no state beyond what the
        // parent type holds.
        super(msg);
    }
}
