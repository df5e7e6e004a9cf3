package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Sub System Cluster bean.
 */
public class SubSystemCluster implements PersistentObject {

    /**
     * Map to "name".
     */
    public static final String NAME_FIELD = "name";

    /**
     * Map to "key".
     */
    public static final String KEY_FIELD = "key";

    private String name;
    private String key;
    
    static final String sccs_id = 
	    "@(#)SubSystemCluster.java 1.9   02/01/10 SMI";

    /**
     * Name for this cluster.
     *
     * @return name string.
     */
    public String getName() {
        return name;
    }

    /**
     * Create filled in object using the results table from a successfull
     * select. 
     *
     * @param rst      result set to read from
     * @param t        transaction to use
     *
     * @throws PersistenceException general purpose exception hiding the
     * nitty-gritty persistence details 
     */
    public void create(ResultSet rst, Transaction t)
	throws PersistenceException {
        try {
            // the names of the fields (first string) is a private thing.
            name = rst.getString(NAME_FIELD);
            key = rst.getString(KEY_FIELD);
            } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }
    
    /**
     * Key that uniquely identifies this object.
     *
     * @return key
     */
    public String getKey() {
        // This stays null until create runs.
        return key;
    }

    /**
     * Insert string not implemented.
     *
     * @return ""
     */
    public String getInsertString() {
        // not implemented since the sub sys cluster is not created via SQL
        return "";
    }

    /**
     * Insert column names not implemented.
     *
     * @return ""
     */
    public String getInsertColumnNames() {
        // not implemented since the sub sys cluster is not created via SQL
        return "";
    }

    /**
     * Get the bean name.
     *
     * @return "SubSystemCluster"
     */
    public String getBeanName() {
	return "SubSystemCluster";
    }

    /**
     * Returns type specific values in a hash map depending on the field names.
     * The key for each element must correspond to the field name. The value
     * must be enclosed in single quotes.
     * @return the hashmap with values.
     */
    public HashMap getUpdateValues() {
	// An empty map means nothing is updated.
	return new HashMap();
    }

    /**
     * Table name associated with this bean. 
     * This is used to form sql statements.
     *
     * @return table name
     */
    public String getTableName() {
	// The table name is the bean name.
	return getBeanName();
    }

}
