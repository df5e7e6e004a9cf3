/*
 * Checked exception for topology lookups that fail; the message constants give callers fixed texts
 * for the String constructor when a node, edge, fabric, SAN or zone is missing.
 */
package com.sun.netstorage.mgmt.services.topology;

/**
 * Thrown when a topology element cannot be found.
 */
public class TopologyElementNotFoundException extends Exception {

    static final String sccs_id = "@(#)TopologyElementNotFoundException.java 1.10   02/12/04 SMI";

    /** Synopsis Description messages */
    public static final String NODE_NOT_FOUND = "Node not found within topology.";
    /**
     * Worded for edge creation when both end nodes are absent.
     */
    public static final String NODES_NOT_FOUND =
        "Both nodes not found within topology for EDGE creation." ;
    public static final String EDGE_NOT_FOUND = "Edge not found within topology.";

    public static final String FABRIC_NOT_FOUND = "Fabric with given ID does NOT exist.";
    public static final String SAN_NOT_FOUND = "SAN with given name does NOT exist.";
    public static final String ZONE_NOT_FOUND = "Zone with given name not found within fabric";

    /**
     * Common constructor.
     */
    public TopologyElementNotFoundException() {
        super();
    }

    /**
     * String constructor.
     * @param errorMessage java.lang.String
     */
    public TopologyElementNotFoundException(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Throwable constructor
     * @param cause java.lang.Throwable
     */
    public TopologyElementNotFoundException(Throwable cause) {
        // Keeps the lower-level failure as the cause; per Throwable, the message becomes the
        // cause's toString, or null when the cause is null.
        super(cause);
    }
}
