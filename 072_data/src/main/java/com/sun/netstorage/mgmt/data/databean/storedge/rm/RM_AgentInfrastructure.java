package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.System;

/**
 * Bean for StorEdge_RM_AgentInfrastructure, the host process (ESM ObjectManager, ARPS, indication
 * server) that scanners are installed on; keys CreationClassName and Name come from CIM_System.
 */
public class RM_AgentInfrastructure extends System {

    public RM_AgentInfrastructure(Delphi delphi) {
        this("StorEdge_RM_AgentInfrastructure", delphi);
    }

    public RM_AgentInfrastructure() {
        this("StorEdge_RM_AgentInfrastructure", null);
    }

    protected RM_AgentInfrastructure(String className, Delphi delphi) {
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }
}
