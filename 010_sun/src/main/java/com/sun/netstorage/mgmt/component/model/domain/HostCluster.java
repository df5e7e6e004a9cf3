package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Host Cluster bean. A host cluster represents a collection of storage hosts.
 */
public class HostCluster implements PersistentObject {
    /**
     * Map to "name".
     */
    public static final String NAME_FIELD = "name";

    /**
     * Map to "key".
     */
    public static final String KEY_FIELD = "key";

    /**
     * Both fields stay null until create fills them from a row.
     */
    private String name;
    private String key;

    static final String sccs_id = "@(#)HostCluster.java 1.11   02/01/10 SMI";
    /**
     * Key that uniquely identifies this object.
     *
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * Returns type specific values in a hash map depending on the field names.
     * The key for each element must correspond to the field name. The value
     * must be enclosed in single quotes.
     * @return the hashmap with values.
     */
    public HashMap getUpdateValues() {
	// An empty map means there are no columns to update.
	return new HashMap();
    }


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
     * Insertion string depending on the literals and field values.
     * This is the comma seperated string of values in the same order as
     * those in the insert column names list. The values must be encloed
     * in single quotes.
     *
     * @return insert string
     */
    public String getInsertString() {
        // not implemented since the host cluster is not created via SQL
        return "";
    }

    /**
     * Insert column names depending on the literals and field values.
     * Comma seperated list of column names.
     *
     * @return insert column names
     */
    public String getInsertColumnNames() {
        // not implemented since the host cluster is not created via SQL
        return "";
    }

    /**
     * Compares against another HostCluster. A HostCluster is considered the
     * same iff the persistent keys are the same
     */
    public boolean equals(Object obj) {
	if ((obj == null) || !(obj instanceof HostCluster)) {
	    return false;
	}

	// Equality is decided by key alone, and the name is ignored. A null key throws
	// NullPointerException.
	return ((HostCluster)obj).getKey().equals(getKey());
    }

    /**
     * Needed for equals() to work
     */
    public int hashCode() {
	// This is consistent with equals because it hashes the same key. A null key throws.
	return getKey().hashCode();
    }

    /**
     * Name of this bean type. This has to be defined in each and every bean.
     * @return the bean name
     */
    public String getBeanName() {
	return "HostCluster";
    }

    /**
     * Table name associated with this bean.
     * This is used to form sql statements.
     *
     * @return table name
     */
    public String getTableName() {
	// The table name is the bean name, so the two must change together.
	return getBeanName();
    }
}
