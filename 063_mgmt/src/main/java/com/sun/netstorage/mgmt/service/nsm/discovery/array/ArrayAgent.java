package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentAttributes;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;

/**
 * This class is used to discover and create Array related
 * objects in the CIM MOM
 *
 */
public class ArrayAgent extends Agent {

    /**
     * Constructor.
     * @param agentAttrs - agent informations
     */
    public ArrayAgent(AgentAttributes agentAttrs) {
        super(agentAttrs);
    }

    /**
     * This method is used to create the query string to be sent
     * to the CIM MOM.
     *
     * @param deviceName - device path for this array
     */

    protected String createQueryStr(String deviceName)
        throws Exception {

        // A null device name is rejected rather than placed into the query text.
        if (deviceName == null) {
            throw new IllegalArgumentException
                (curClassName + "invalid parametes");
        }
        StringBuffer queryStrbf = new StringBuffer("select * from ");

        queryStrbf.append(this.getAgentAttributes().getCIMClassname());

        // The device name is wrapped in single quotes without escaping, so a name containing a
        // quote changes the query.
        queryStrbf.append(" where DevPath=");
        // For a device path p and CIM class C, the result is: select * from C where DevPath='p'.
        queryStrbf.append("'" + deviceName + "'");

        return queryStrbf.toString();
    }

    private static final String curClassName =
        BeanUtil.getSimpleClassName(ArrayAgent.class.getName());

    private static final String sccs_id =
        "@(#)ArrayAgent.java 1.9 02/05/16 SMI";
}
