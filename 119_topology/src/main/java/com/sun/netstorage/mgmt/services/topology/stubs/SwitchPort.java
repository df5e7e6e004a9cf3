package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * This class is to stub a switchport
 */
public class SwitchPort extends Port {
    /**
     * Inherits the random getKey from Port and adds nothing.
     */
    static final String sccs_id = "@(#)SwitchPort.java 1.3   01/12/04 SMI";

}
