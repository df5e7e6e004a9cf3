package com.sun.netstorage.mgmt.component.model.api.cim;

/**
 * This will contain the various discovery STATE values.
 * Referenced by the CIMPersistenceManager discovery methods.
 */
public class DiscoveryStatus {

    /**
     * Stating the state UNKNOWN
     */
    public static final DiscoveryStatus UNKNOWN = new DiscoveryStatus("UNKNOWN");

    /**
     * Stating the state FAILED
     */
    public static final DiscoveryStatus FAILED = new DiscoveryStatus("FAILED");

    /**
     * Stating the state ABORTED
     */
    public static final DiscoveryStatus ABORTED = new DiscoveryStatus("ABORTED");

    /**
     * Stating the state COMPLETED
     */
    public static final DiscoveryStatus COMPLETED = new DiscoveryStatus("COMPLETED");

    /**
     * Private constructor, selectors are private.
     * @param valid status name.
     */
    private DiscoveryStatus(String valid) {
        // The name is what toString returns and what is sent as the status argument.
        value_ = valid;
    }

    /** String representation of DiscoveryStatus.
     * Basically the discovery status name.
     */
    public String toString() {
        // Returns the name used in the discovery SQL call.
        return value_;
    }

    private String value_;

    /**
     * Version identification string.
     */
    static final String sccs_id = "@(#)DiscoveryStatus.java 1.1   01/12/18 SMI";
}
