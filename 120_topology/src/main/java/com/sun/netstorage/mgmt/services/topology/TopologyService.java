/*
 * Declares the topology service's contract. It holds string tags for repository element names and
 * property keys, and fully qualified domain class names that serve as node type strings. It also
 * declares calls that return the SAN topology graph, look up a node by logical id and report
 * orphan nodes. In TopologyServiceImpl, the getSanTopology variants differ in whether they pull
 * fresh data, reuse the graph already built, or build from a simulated source.
 */
package com.sun.netstorage.mgmt.services.topology;

import java.io.PrintWriter;

public interface TopologyService
{
    public static final String  sccs_id = "@(#)TopologyService.java 1.33  03/05/27 SMI";

    //--------------------------------------------
    //------[ Repository Element NAME Tags ]------
    public static final String  ROOT_SAN_NAME = "Default Root SAN";
    public static final String  DAS_TOPOLOGY = "DAS Topology";
    public static final String  NAME = "Name";
    public static final String  LOGICAL_NAME = "Logical Name";
    public static final String  VENDOR = "Vendor";

    //-------[ Repository Element PROPERTY Tags ]-------
    public static final String  MODEL = "Model Number";
    public static final String  STATUS = "Status";
    public static final String  PORT_NUMBER = "Port Number";
    public static final String  PORT_STATE = "Port State";
    public static final String  WWN = "WWN";
    public static final String  ALARM_ID = "Alarm Identity";
    public static final String  ALARM_SEV = "Alarm Severity";
    public static final String  ALARM_TYPE = "Alarm Type";
    public static final String  IP_ADDR = "IP Address";
    public static final String  CONTACT = "Contact";
    public static final String  LOCATION = "Location";

    //----------[ Distributed Types ]-----------
    public static final String FABRIC_TYPE = "com.sun.netstorage.mgmt.component.model.domain.Fabric";
    public static final String HBA_TYPE = "com.sun.netstorage.mgmt.component.model.domain.HBA";
    public static final String HOST_CLUSTER_TYPE = "com.sun.netstorage.mgmt.component.model.domain.HostCluster";
    public static final String NX_PORT_TYPE = "com.sun.netstorage.mgmt.component.model.domain.NxPort";
    public static final String PORT_TYPE = "com.sun.netstorage.mgmt.component.model.domain.Port";
    public static final String SWITCH_TYPE = "com.sun.netstorage.mgmt.component.model.domain.Switch";
    public static final String SWITCH_PORT_TYPE = "com.sun.netstorage.mgmt.component.model.domain.SwitchPort";
    public static final String STORAGE_HOST_TYPE = "com.sun.netstorage.mgmt.component.model.domain.StorageHost";
    public static final String STORAGE_SS_TYPE = "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem";
    public static final String SS_CLUSTER_TYPE = "com.sun.netstorage.mgmt.component.model.domain.SubSystemCluster";
    public static final String ZONE_TYPE = "com.sun.netstorage.mgmt.component.model.domain.Zone";
    /**
     * Unlike the type constants above it, this value is a plain tag rather than a class name.
     */
    public static final String INCOMPLETE_TOPOLOGY = "DEFAULT_FABRIC";

    public int getOrphanNodeCount();

    public TSTopologyNode[] getOrphanNodes();

    /**
     * In TopologyServiceImpl the name does not select a graph: the SAN stored under ROOT_SAN_NAME
     * is always returned.
     */
    public SanTopology getSanTopology(String name)
            throws TopologyElementNotFoundException;

    public TSTopologyNode findNode(Object logicalId);

    public SanTopology getSanTopology(String name, PrintWriter pw)
            throws TopologyElementNotFoundException;

    /**
     * Returns the graph built by the last pull without contacting any source; the implementation
     * throws when no pull has completed since the last reset.
     */
    public SanTopology getSanTopologyCached(String name)
            throws TopologyElementNotFoundException;

    /**
     * Rebuilds from a simulated model pull; afterwards the implementation marks the graph stale,
     * so cached reads fail until a real pull runs.
     */
    public SanTopology getSanTopologySim(String name)
            throws TopologyElementNotFoundException;

    public boolean isOrphanNode(TSTopologyNode tsTopologyNode);
}
