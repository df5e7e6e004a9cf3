package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Implements a set of disjoint sets of possibly striped
 * devices that form the storage available from a host or lpar.
 */
public class CompositeOSNode implements PersistentObject {

    public static final String METAPATH_FIELD = "metapath";
    public static final String KEY_FIELD = "key";
    public static final String HOST_KEY_FIELD = "storagehostkey";

    private String metapath;
    private String storagehostkey;
    private String key;
    
    static final String sccs_id = 
	"@(#)CompositeOSNode.java 1.9   02/01/10 SMI";

    /**
     * Gets the key of the storage host that has this node.
     */
    public String getStorageHostKey() {
	return storagehostkey;
    }

    /**
     * Gets the key of this node.
     */
    public String getKey() {
	return key;
    }

    /**
     * Gets the whole path for this intermediate disk.
     */
    public String getMetaPath() {
	return metapath;
    }

    /**
     * Fills in the values from the resultSet into this bean.
     */
    public void create(ResultSet resultSet, Transaction transaction) 
	throws PersistenceException {

	try {
	    metapath = resultSet.getString(METAPATH_FIELD);
	    key = resultSet.getString(KEY_FIELD);
	    storagehostkey = resultSet.getString(HOST_KEY_FIELD);

	} catch (SQLException e) {
	    throw new PersistenceException(e);
	}
    }

    public String getInsertString() {
	return "";
    }

    public String getInsertColumnNames() {
	return "";
    }

    public String getBeanName() {
	return "CompositeOSNode";
    }

    public String getTableName() {
	return getBeanName();
    }

    public HashMap getUpdateValues() {
	return new HashMap();
    }

    /**
     * Equality and hashing use only the key; a node whose key is null throws NullPointerException
     * here and in hashCode.
     */
    public boolean equals(Object o) {
	if (o == null || !(o instanceof CompositeOSNode)) {
	    return false;
	}
	// Another node with a null key makes this return false instead of throwing.
	return ((CompositeOSNode)o).getKey().equals(getKey());
    }

    public int hashCode() {
	return getKey().hashCode();
    }

}
