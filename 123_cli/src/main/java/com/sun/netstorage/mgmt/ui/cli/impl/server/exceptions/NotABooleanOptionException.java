package com.sun.netstorage.mgmt.ui.cli.impl.server.exceptions;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

/**
 * An exception that is thrown when an option
 * is assumed to be boolean, but isn't
 *
 */
public class NotABooleanOptionException extends CLIException {

    /**
     * Constructs the exception using the
     * error message passed in
     * @param msg the exception error message
     */
    public NotABooleanOptionException(String msg) {
        // Only the message is stored; callers tell this case apart from other parse errors by the
        // exception type.
        super(msg);
    }
}
