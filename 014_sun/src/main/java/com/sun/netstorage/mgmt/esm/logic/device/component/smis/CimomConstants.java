package com.sun.netstorage.mgmt.esm.logic.device.component.smis;

/**
 * Constants used by the CIMOM Agent.
 */

public interface CimomConstants {

// Static Members.
    /**
     * SCCS id tag
     */
    String SCCS_ID =
            "@(#)CimomConstants.java 1.1   03/09/04 SMI";

    /**
     * Name of the Agent
     */
    String AGENT_NAME =
        "WBEM CIMOM";

}
