package com.sun.netstorage.mgmt.esm.agent.host.xml.bean;

import java.util.List;

/** Asks a host agent for the targets mapped to the given HBA ports. */
public class TARGETMAPPINGQUERY extends AgentElement {

    TARGETMAPPINGQUERY() {
        super("TARGETMAPPINGQUERY");
    }

    /** The HBA port specifiers (HBASPECIFIERType); the caller adds to it. */
    public List getHBASPECIFIER() {
        return children;
    }
}
