/*
 * Holds one topology node's attributes, all fixed at construction except the status, which package
 * code can change through setStatus. Child and attached node OIDs are gathered afterwards by
 * package-private add calls, and the getters hand them out as arrays.
 */
package com.sun.netstorage.mgmt.component.model.api.topology;

import java.util.HashSet;

/** A node of the topology model.
*/
class ModelNodeImpl implements ModelNode {
	private String oid_;

	private String type_;
	
	/**
	 * Kept as a set, so adding the same OID twice stores it once; the returned arrays follow hash
	 * order, not the order of adding.
	 */
	private HashSet childIds_ = new HashSet();

	private HashSet attachedIds_ = new HashSet();

	private String name_;	
	private String vendor_;	
	private String model_;	
	private String parent_;
	private String status_;
	private String state_;
    private String wwn_;
    private String number_;
	
	static final String sccs_id = "@(#)ModelNodeImpl.java 1.8   02/04/23 SMI";
	
    /**
	 * creates a node with the given attributes
     */
	ModelNodeImpl(String oid, 
					String type,
					String name, 
					String vendor, 
					String model, 
					String parent, 
					String status, 
					String state,
                    String wwn,
                    String number)
	{
		oid_ = oid;
		type_ = type;
		name_ = name;
		vendor_ = vendor;
		model_ = model;
		parent_ = parent;
		status_ = status;
		state_ = state;
        wwn_ = wwn;
        number_ = number;
	}
	
	public String getStatus() {
		return status_;
	}
	
	void setStatus(String status) {
		status_ = status;
	}
	
	public String getState() {
		return state_;
	}

    public String getWWN() {
		return wwn_;
	}
	
	public String getOid() {
		return oid_;
	}

	public String getType() {
		return type_;
	}

    public String getNumber() {
        return number_;
    }
	
	public String[] getChildOids() {
		if (childIds_ == null) {
			return new String[0];
		}
		// Copies into a new array on each call, so callers editing the result leave the node's set
		// unchanged.
		return (String[])childIds_.toArray(new String[childIds_.size()]);
	}

	public String[] getAttachedNodeOids() {
		if (attachedIds_ == null) {
			return new String[0];
		}
		return (String[])attachedIds_.toArray(new String[attachedIds_.size()]);
	}

	public String getName() {
		return name_;
	}
	
	public String getVendor() {
		return vendor_;
	}
	
	public String getModel() {
		return model_;
	}
	
	public String getParentOid() {
		return parent_;
	}

	/**
	 * Package-private, so only code in this package can link children to a node.
	 */
	void addChildOID(String oid) {
		childIds_.add(oid);
	}

	void addAttachedOID(String oid) {
		attachedIds_.add(oid);
	}
}
