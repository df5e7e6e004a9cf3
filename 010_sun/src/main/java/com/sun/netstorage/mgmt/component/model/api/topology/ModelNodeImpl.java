package com.sun.netstorage.mgmt.component.model.api.topology;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Implementation of ModelNode for persistence
 */
public class ModelNodeImpl implements ModelNode, PersistentObject {
    
    /**
     * Every field is filled only by create from one row of the ModelNode view; this class has no
     * setters except setStatus, so values reflect the last refresh.
     */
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
     * Never null after create: a SQL NULL array column becomes an empty array, so callers may
     * iterate without a null check.
     */
    private String [] attachedIDs_;
    private String [] childIDs_;

    private static final String BEAN_NAME = "ModelNode";

    static final String sccs_id =
	"@(#)ModelNodeImpl.java 1.9   02/09/26 SMI";

    /**
     * Get the status of this object.
     */
    public String getStatus() {
	return status_;
    }

    /**
     * Set the status of this object
     */
    void setStatus(String newStatus) {
	status_ = newStatus;
    }

    /**
     * Get the state of this object.
     */
    public String getState() {
	return state_;
    }

    /**
     * Get the NAA of this object.
     */
    public String getWWN() {
	return wwn_;
    }

    /**
     * Same value as getOid, which the ModelNode interface exposes; the key doubles as the node's
     * object id.
     */
    public String getKey() {
	return key_;
    }

    public String getType() {
	return type_;
    }

    /**
     * Get the internal number of this node
     */
    public String getNumber() {
	return number_;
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
     * Returns the internal array itself, so a caller that changes an element changes this node.
     */
    public String[] getAttachedIDs() {
	return attachedIDs_;
    }

    public String[] getChildIDs() {
	return childIDs_;
    }

    ////////////////////////////////////////////////
    // The following methods fulfull the
    // ModelNode interface responsibility
    ////////////////////////////////////////////////
    public String getOid() {
	return getKey();
    }

    public String[] getChildOids() {
	return getChildIDs();
    }

    public String[] getAttachedNodeOids() {
	return getAttachedIDs();
    }



    ////////////////////////////////////////////////
    // The following methods fulfull the
    // PersistentObject interface responsibility
    ////////////////////////////////////////////////

    public void create(ResultSet resultSet, Transaction transaction)
	throws PersistenceException {
	try {
	    key_ = resultSet.getString("key");
	    type_ = resultSet.getString("type");
	    name_ = resultSet.getString("name");
	    vendor_ = resultSet.getString("vendor");
	    model_ = resultSet.getString("model");
	    parent_ = resultSet.getString("parent");
	    status_ = resultSet.getString("status");
	    state_ = resultSet.getString("state");
	    wwn_ = resultSet.getString("wwn");
	    number_ = resultSet.getString("number");
	    // The cast below only succeeds if the driver maps the column to a String array; any other
	    // element type fails with ClassCastException, which the SQLException handler does not
	    // catch.
	    Array attachedIDs = resultSet.getArray("attachedids");
	    if (attachedIDs == null) {
		attachedIDs_ = new String[0];
	    } else {
		attachedIDs_ = (String [])(attachedIDs.getArray());
	    }
	    Array childIDs = resultSet.getArray("childids");
	    if (childIDs == null) {
		childIDs_ = new String[0];
	    } else {
		childIDs_ = (String [])(childIDs.getArray());
	    }
	} catch(SQLException sqlEx) {
	    throw new PersistenceException(sqlEx);
	}
    }
    
    /**
     * Empty insert text means this bean is read-only here; the view is rebuilt by the engine's
     * refresh functions.
     */
    public String getInsertColumnNames() {
	// All inserts are done in the model engine via
	// refresh functions.
	return "";
    }

    public String getInsertString() {
	// All inserts are done in the model engine via
	// refresh functions.
	return "";
    }

    public String getBeanName() {
	return BEAN_NAME;
    }

    /**
     * The table name equals the bean name, so renaming BEAN_NAME also changes the view that getAll
     * queries.
     */
    public String getTableName() {
	return getBeanName();
    }

    public HashMap getUpdateValues() {
	// All updates are done in the model engine via
	// refresh functions.
	return new HashMap();
    }
}
