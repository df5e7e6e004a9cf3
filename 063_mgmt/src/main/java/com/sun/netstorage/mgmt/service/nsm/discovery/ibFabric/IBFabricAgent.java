package com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric;

import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentAttributes;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;

import org.mellenor.project.component.TraceFacility;

/**
 *
 * Bean representing an IBFabricAgent used by the Discovery Service.
 */


public final class IBFabricAgent
extends Agent {

    //Begin code block for CVS revision lock
    /** String variable for SCCS identification. */
    private static final String sccs_id =
        "@(#)IBFabricAgent.java 1.4   02/05/15 EXCO";
    //End code block for CVS revision lock

    /**
     * Output trace channel.
     */
    private static final TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();

    /**
     * Error trace channel.
     */
    private static final TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    /**
     * Constructor:  constructs an IBFabricAgent from the given attributes.
     * @param agentAttrs the AgentAttributes to build from
     */
    public IBFabricAgent(AgentAttributes agentAttrs) {
        // All state lives in the attributes held by Agent; this subclass only marks the agent as
        // an IB fabric one.
        super(agentAttrs);
    }

}
