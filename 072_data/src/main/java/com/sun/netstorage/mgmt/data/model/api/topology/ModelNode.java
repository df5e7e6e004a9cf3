/*
 * Read-only view of a topology node: its identifier, parent, child and attached-node identifiers,
 * and descriptive fields such as vendor, model, status and WWN.
 */
package com.sun.netstorage.mgmt.data.model.api.topology;

public interface ModelNode
{
	static final String sccs_id = "@(#)ModelNode.java 1.6   02/02/12 SMI";

	public String getOid();
	public String getType();
	public String[] getChildOids();
	public String[] getAttachedNodeOids();
	public String getName();
	public String getVendor();
	public String getModel();
	public String getParentOid();
	public String getStatus();
	public String getState();
	public String getWWN();
	public String getNumber();
}
