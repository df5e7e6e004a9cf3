package com.sun.netstorage.mgmt.component.model.api.topology;

/**
 * Implements a node in the modeled topology.
 */
public interface ModelNode {
    /**
     * Identifies this interface's revision; nothing in the node contract reads it.
     */
    static final String sccs_id =
	"@(#)ModelNode.java 1.6   02/02/12 SMI";

    /**
     * Get the object id of this node
     */
    public String getOid();

    /**
     * Get the type of this node
     */
    public String getType();
    
    /**
     * Get the object ids of the children of this node
     */
    public String[] getChildOids();

    /**
     * Get the object ids of the next nodes in the toplogy
     * hierarchy that may not show up as children. These
     * nodes should be displayed by the likes of UI
     * components.
     */
    public String[] getAttachedNodeOids();

    /**
     * Get the name of this node
     */
    public String getName();

    /**
     * Get the vendor of this node
     */
    public String getVendor();

    /**
     * Get the model of this node
     */
    public String getModel();

    /**
     * Get the Oid of the parent of this node
     */
    public String getParentOid();

    /**
     * Get the status of this node.
     */
    public String getStatus();

    /**
     * Get the CSP state of this node.
     */
    public String getState();

    /**
     * Get the WWN of this node, if available
     */
    public String getWWN();

    /**
     * Get the numeric representation of this node
     */
    public String getNumber();


}
