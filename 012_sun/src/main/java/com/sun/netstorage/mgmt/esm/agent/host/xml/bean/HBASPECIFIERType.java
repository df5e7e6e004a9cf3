package com.sun.netstorage.mgmt.esm.agent.host.xml.bean;

/** Names one HBA port of a query by its WWN. */
public class HBASPECIFIERType extends AgentElement {

    HBASPECIFIERType() {
        super("HBASPECIFIER");
    }

    public void setPortWWN(String portWWN) {
        attributes.put("PortWWN", portWWN);
    }
}
