package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * An exception that is thrown when a user has specified
 * a non-final option that requires a value without
 * actually specifying that value on the command line
 *
 */
public class OptionValueExpectedException extends CLIException {

    /**
     * Constructs the exception using the
     * error message passed in
     * @param msg the error message
     */
    public OptionValueExpectedException(String msg) {
        // Differs from the missing value case in that the option here is non-final, per the class
        // description.
        super(msg);
    }
}
