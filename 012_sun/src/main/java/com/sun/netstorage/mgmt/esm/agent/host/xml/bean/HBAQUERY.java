package com.sun.netstorage.mgmt.esm.agent.host.xml.bean;

/** Asks a host agent for its HBAs and their ports. */
public class HBAQUERY extends AgentElement {

    HBAQUERY() {
        super("HBAQUERY");
    }
}
