/*
 * Holds one node of the model fabric: the constructor stores twelve values and the twelve getters
 * return them unchanged, with the parent, child and attached nodes given as oid strings rather
 * than object references. A caller walks the model by looking nodes up through these oids.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * this class represents a fabric node with the information for a node in
 * the Model Fabric. It holds child/parent oid's instead of references to
 * child/parent objects.
 */
public class ModelNode {
    private String oid_;
    private String parentOid_;
    private String type_;
    /**
     * The child and attached arrays are kept as the same references the caller passed in and are
     * handed back as is, so changing an element of either array shows through this node.
     */
    private String[] childOIds_;
    private String[] attachedOIds_;
    private String name_;
    private String vendor_;
    private String model_;
    private String status_;
    /**
     * Port number and port state are kept as strings and never parsed here.
     */
    private String portNumber_;
    private String portState_;
    private String wwn_;

    static final String sccs_id = "@(#)ModelNode.java 1.6   02/03/11 SMI";

    public ModelNode(String nodeOid,
                     String parentOid,
                     String type,
                     String[] childOids,
                     String[] attachedOids,
                     String name,
                     String vendor,
                     String model,
                     String status,
                     String portNumber,
                     String portState,
                     String wwn) {
        oid_ = nodeOid;
        parentOid_ = parentOid;
        type_ = type;
        childOIds_ = childOids;
        attachedOIds_ = attachedOids;
        name_ = name;
        vendor_ = vendor;
        model_ = model;
        status_ = status;
        portNumber_ = portNumber;
        portState_ = portState;
        wwn_ = wwn;
    }

    public String[] getAttachedNodeOids() {
        return attachedOIds_;
    }

    public String[] getChildOids() {
        return childOIds_;
    }

    public String getModel() {
        return model_;
    }

    public String getName() {
        return name_;
    }

    /**
     * Returns the port number, just as getState returns the port state rather than the status.
     */
    public String getNumber() {
        return portNumber_;
    }

    public String getOid() {
        return oid_;
    }

    public String getParentOid() {
        return parentOid_;
    }

    public String getState() {
        return portState_;
    }

    public String getStatus() {
        return status_;
    }

    public String getType() {
        return type_;
    }

    public String getVendor() {
        return vendor_;
    }

    public String getWWN() {
        return wwn_;
    }

}
