package com.sun.netstorage.mgmt.esm.agent.host.xml.bean;

/** Names one target port of a query and the adapter port it is seen through. */
public class TARGETSPECIFIERType extends AgentElement {

    TARGETSPECIFIERType() {
        super("TARGETSPECIFIER");
    }

    public void setAdapterPWWN(String adapterPWWN) {
        attributes.put("AdapterPWWN", adapterPWWN);
    }

    public void setTargetPWWN(String targetPWWN) {
        attributes.put("TargetPWWN", targetPWWN);
    }
}
