package com.sun.netstorage.mgmt.services.topology;

/**
 * Thrown when adding a node or zone that already exists; the message is one of the constants
 * below.
 */
public class TopologyDuplicateElementException extends Exception {

    static final String sccs_id =
    "@(#)TopologyDuplicateElementException.java 1.5  01/10/10 SMI";

    /** Given node already exists. */
    public static final String DUPLICATE_NODE =
        "Given node already exists.";

    /** Given zone already exists. */
    public static final String DUPLICATE_ZONE =
        "Given zone already exists.";

    /**
     * Builds the exception with no message.
     */
    public TopologyDuplicateElementException() {
    }

    /**
     * Constructor that provides a message about this Exception
     *
     * @param message The message to associate with this Exception
     */
    public TopologyDuplicateElementException(String message) {
        super(message);
    }

}
