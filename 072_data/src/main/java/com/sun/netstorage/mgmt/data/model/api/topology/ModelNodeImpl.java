/*
 * Stores the values of one topology node and exposes them through the ModelNode getters. All
 * values are fixed by the constructor except status, which a caller in the same package can
 * replace. The ModelNode identifier methods delegate to the key and ID-array getters, so getOid
 * always equals getKey. The remaining methods report a bean and table name and supply an empty
 * update map.
 */
package com.sun.netstorage.mgmt.data.model.api.topology;

import java.util.HashMap;

public class ModelNodeImpl
     implements ModelNode
{
	private String key_;
	private String type_;
	private String name_;
	private String vendor_;
	private String model_;
	private String parent_;
	private String status_;
	private String state_;
	private String wwn_;
	private String number_;

	/**
	 * Both arrays are stored and returned by reference, so a change made through any holder of the
	 * array shows in every later call.
	 */
	private String[] attachedIDs_;
	private String[] childIDs_;

	private static final String BEAN_NAME = "ModelNode";
	private static final String KEY_FIELD = "key";
	private static final String TYPE_FIELD = "type";
	private static final String NAME_FIELD = "name";
	private static final String VENDOR_FIELD = "vendor";
	private static final String MODEL_FIELD = "model";
	private static final String PARENT_FIELD = "parent";
	private static final String STATUS_FIELD = "status";
	private static final String STATE_FIELD = "state";
	private static final String WWN_FIELD = "";
	private static final String NUMBER_FIELD = "number";
	private static final String ATTACHEDIDS_FIELD = "attachedids";
	private static final String CHILDIDS_FIELD = "childids";
  
	static final String sccs_id = "@(#)ModelNodeImpl.java 1.9   02/09/26 SMI";

	public String getStatus()
	{
		return status_;
	}

	/**
	 * Package-private; this is the only field that can change after construction.
	 */
	void setStatus(String s)
	{
		status_ = s;
	}

	public String getState()
	{
		return state_;
	}

	public String getWWN()
	{
		return wwn_;
	}
	public String getKey()
	{
		return key_;
	}

	public String getType()
	{
		return type_;
	}

	public String getNumber()
	{
		return number_;
	}

	public String getName()
	{
		return name_;
	}

	public String getVendor()
	{
		return vendor_;
	}

	public String getModel()
	{
		return model_;
	}

	public String getParentOid()
	{
		return parent_;
	}

	public String[] getAttachedIDs()
	{
		return attachedIDs_;
	}

	public String[] getChildIDs()
	{
		return childIDs_;
	}

	public String getOid()
	{
		return getKey();
	}

	public String[] getChildOids()
	{
		return getChildIDs();
	}

	public String[] getAttachedNodeOids()
	{
		return getAttachedIDs();
	}

/**
 * The parameter order differs from the field order: parent comes second, and number comes before
 * state and wwn. Check the position of each argument carefully.
 */
public ModelNodeImpl(String key, String parent,
	String type, String[] childIDs, String[] attachedIDs,
	String name, String vendor, String model, String status, String number, String state, String wwn)
  {
	 key_ = key;
	 parent_ = parent;
	 type_ = type;
	 childIDs_ = childIDs;
	 attachedIDs_ = attachedIDs;
	 name_ = name;
	 vendor_ = vendor;
	 model_ = model;
	 status_ = status;
	 number_ = number;
	 state_ = state;
	 wwn_ = wwn;
  }

	public String getInsertColumnNames()
	{
		return WWN_FIELD;
	}

	public String getInsertString()
	{
		return WWN_FIELD;
	}

	public String getBeanName()
	{
		return BEAN_NAME;
	}

	/**
	 * Always the same value as getBeanName, "ModelNode".
	 */
	public String getTableName()
	{
		return getBeanName();
	}
	/**
	 * Returns a new, empty map on each call, so edits to it do not affect this node.
	 */
	public HashMap getUpdateValues()
	{
		return new HashMap();
	}
}
