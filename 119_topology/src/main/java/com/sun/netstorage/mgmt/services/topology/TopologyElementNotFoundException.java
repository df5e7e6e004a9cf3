package com.sun.netstorage.mgmt.services.topology;

/**
 * Thrown when a node, edge, fabric, SAN or zone is missing; the message is one of the constants
 * below.
 */
public class TopologyElementNotFoundException extends com.sun.netstorage.mgmt.java.lang.Exception {

    static final String sccs_id =
        "@(#)TopologyElementNotFoundException.java 1.6  02/02/14 SMI";

    /** Node not found within topology. */
    public static final String NODE_NOT_FOUND =
        "Node not found within topology.";

    /** Edge not found within topology. */
    public static final String EDGE_NOT_FOUND =
        "Edge not found within topology.";

    /** Fabric with given ID does NOT exist. */
    public static final String FABRIC_NOT_FOUND =
        "Fabric with given ID does NOT exist.";

    /** SAN with given name does NOT exist. */
    public static final String SAN_NOT_FOUND =
        "SAN with given name does NOT exist.";

    /** Zone with given name not found within fabric */
    public static final String ZONE_NOT_FOUND =
        "Zone with given name not found within fabric";

    /**
     * Constructor
     */
    public TopologyElementNotFoundException() {
    }

    /**
     *  Constructor
     *
     * @param message The message to associate with this Exception
     */
    public TopologyElementNotFoundException(String message) {
        super(message);
    }

    /**
     * Constructor
     *
     * @param object The throwable to carry with this Exception
     */
    public TopologyElementNotFoundException(Throwable object) {
        // Wraps an underlying throwable as the cause instead of giving a message.
        super(object);
    }
}
