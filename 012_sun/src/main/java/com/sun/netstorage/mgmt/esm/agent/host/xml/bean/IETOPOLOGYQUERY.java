package com.sun.netstorage.mgmt.esm.agent.host.xml.bean;

import java.util.List;

/** Asks a host agent for the topology of the given interconnect elements, each seen through an adapter port. */
public class IETOPOLOGYQUERY extends AgentElement {

    IETOPOLOGYQUERY() {
        super("IETOPOLOGYQUERY");
    }

    /** The adapter and target pairs (TARGETSPECIFIERType); the caller adds to it. */
    public List getTARGETSPECIFIER() {
        return children;
    }
}
