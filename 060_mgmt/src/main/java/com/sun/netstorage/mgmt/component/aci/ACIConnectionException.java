package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Problem with connecting to database. Could be a problem with the data source,
 * a transport problem, etc.
 */
public class ACIConnectionException extends ESMException {
    /**
     * message key for ESMException property
     */
    private static final String EXCEPTION_KEY = "F_CONNECTION_FAILED";

    /**
     * Default constructor
     */
    public ACIConnectionException() {
        // Every constructor uses the same message key; detail goes only into the debug messages.
        super(EXCEPTION_KEY);
    }

    /**
     * Constructor
     * @param debug debug message
     */
    public ACIConnectionException(String debug) {
        super(EXCEPTION_KEY);
        // The debug text is attached after construction, separate from the keyed message.
        addDebugMessage(debug);
    }
}
