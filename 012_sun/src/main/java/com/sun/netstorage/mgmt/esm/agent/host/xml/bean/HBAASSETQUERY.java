package com.sun.netstorage.mgmt.esm.agent.host.xml.bean;

import java.util.List;

/** Asks a host agent for the assets (connected targets and interconnect elements) seen through the given HBA ports. */
public class HBAASSETQUERY extends AgentElement {

    HBAASSETQUERY() {
        super("HBAASSETQUERY");
    }

    /** The HBA port specifiers (HBASPECIFIERType); the caller adds to it. */
    public List getHBASPECIFIER() {
        return children;
    }
}
