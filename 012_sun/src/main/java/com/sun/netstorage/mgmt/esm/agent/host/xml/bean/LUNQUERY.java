package com.sun.netstorage.mgmt.esm.agent.host.xml.bean;

import java.util.List;

/** Asks a host agent for the LUNs of the given targets, each seen through an adapter port. */
public class LUNQUERY extends AgentElement {

    LUNQUERY() {
        super("LUNQUERY");
    }

    /** The adapter and target pairs (TARGETSPECIFIERType); the caller adds to it. */
    public List getTARGETSPECIFIER() {
        return children;
    }
}
