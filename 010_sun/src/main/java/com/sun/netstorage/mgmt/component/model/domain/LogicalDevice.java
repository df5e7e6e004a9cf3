package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Abstraction for a logical device
 */
public class LogicalDevice implements PersistentObject {

    /**
     * Map to field "deviceid".
     */
    public static final String DEVICE_ID_FIELD = "deviceid";

    /**
     * Map to field "key".
     */
    public static final String KEY_FIELD = "key";

    /**
     * Map to field "storagesubsystemkey".
     */
    public static final String STORAGE_KEY_FIELD = "storagesubsystemkey";


    /**
     * These stay null until create fills them from a row.
     */
    private String deviceid;
    private String key;
    private String storagesubsystemkey;

    static final String sccs_id = "@(#)LogicalDevice.java 1.12   02/09/06 SMI";

    /**
     * Not implemented; returns an empty map.
     */
    public HashMap getUpdateValues() {
	return new HashMap();
    }

    /**
     * Key that uniquely identifies this object.
     *
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * Storage Sub System Key associated with this logical device.
     *
     * @return key
     */
    public String getStorageSubSystemKey() {
        return storagesubsystemkey;
    }

    /**
     * Device Identification.
     *
     * @return device identifier
     */
    public String getDeviceId() {
        return deviceid;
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
            deviceid = rst.getString(DEVICE_ID_FIELD);
            key = rst.getString(KEY_FIELD);
            storagesubsystemkey = rst.getString(STORAGE_KEY_FIELD);
            } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Compares against another LogicalDevice. A LogicalDevice is considered
     * the same iff the persistent keys are the same
     */
    public boolean equals(Object obj) {
	if ((obj == null) || !(obj instanceof LogicalDevice)) {
	    return false;
	}

	// Only the key takes part in equality. Two devices with the same key but different subsystems
	// compare equal. A null key throws.
	return ((LogicalDevice)obj).getKey().equals(getKey());
    }

    /**
     * Needed for equals() to work
     */
    public int hashCode() {
	// This hashes the key used by equals. A null key throws NullPointerException.
	return getKey().hashCode();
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
        // not implemented since the LogicalDevice is not created via SQL
        return "";
    }

    /**
     * Insert column names depending on the literals and field values.
     * Comma seperated list of column names.
     *
     * @return insert column names
     */
    public String getInsertColumnNames() {
        // not implemented since the LogicalDevice is not created via SQL
        return "";
    }

    /**
     * Name of this bean type. This has to be defined in each and every bean.
     * @return the bean name
     */
    public String getBeanName() {
	return "LogicalDevice";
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
