package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Models a fabric by its key and name.
 */
public class Fabric implements PersistentObject {

    /**
     * These column names must match the Fabric table read by create.
     */
    public static final String NAME_FIELD = "name";
    public static final String KEY_FIELD = "key";

    private String name;
    private String key;
    
    static final String sccs_id = 
	"@(#)Fabric.java 1.11   02/01/10 SMI";

    /**
     * Returns the unique identifier key of the fabric
     */
    public String getKey() {
	return key;
    }

    /**
     * Returns the name of the fabric.
     */
    public String getName() {
	return name;
    }

    /**
     * Fills in the values from the resultSet into this bean.
     */
    public void create(ResultSet resultSet, Transaction transaction) 
	throws PersistenceException {

	try {
	    name = resultSet.getString(NAME_FIELD);
	    key = resultSet.getString(KEY_FIELD);

	} catch (SQLException e) {
	    throw new PersistenceException(e);
	}
    }

    /**
     * Fabrics are read-only here: the insert and update methods return empty values, so nothing is
     * written back from this bean.
     */
    public String getInsertString() {
	return "";
    }

    public String getInsertColumnNames() {
	return "";
    }

    public String getBeanName() {
	return "Fabric";
    }

    public String getTableName() {
	return getBeanName();
    }

    public HashMap getUpdateValues() {
	return new HashMap();
    }

}
