package com.sun.netstorage.mgmt.esm.logic.device.cim;

import java.util.Properties;

/**
 * The interface characterizing the discovery algorithms used by Discovery
 * Class.
 */
public interface DiscoveryAlgorithm {
    // SCCS ID
    static final String SCCS_ID =
        "@(#)DiscoveryAlgorithm.java 1.1  03/12/02 SMI";

    /**
     * perform discovery
     *
     * @return discovered properties
     */
    Properties[] discover();
}
