package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Host Bus Adapter (HBA) bean.
 */
public class HBA implements PersistentObject {

    /**
     * Map to "model".
     */
    public static final String MODEL_FIELD = "model";

    /**
     * Map to "path".
     */
    public static final String PATH_FIELD = "path";

    /**
     * Map to "key".
     */
    public static final String KEY_FIELD = "key";

    /**
     * Map to "firmwarerev".
     */
    public static final String FIRMWARE_FIELD = "firmwarerev";

    /**
     * Map to "status".
     */
    public static final String STATUS_FIELD = "status";

    /**
     * Map to "vendor".
     */
    public static final String VENDOR_FIELD = "vendor";

    /**
     * Map to "controllernum".
     */
    public static final String CONTROLLER_NUM_FIELD = "controllernum";

    /**
     * Map to "storagehostkey".
     */
    public static final String HOST_KEY_FIELD = "storagehostkey";

    /**
     * Map to "removable".
     */
    public static final String REMOVABLE_FIELD = "removable";

    private String model;
    private String path;
    private String key;
    private String firmwarerev;
    private String status;
    private String vendor;
    private String controllernum;
    private String storagehostkey;
    /**
     * This defaults to false until create reads the row.
     */
    private boolean removable;

    static final String sccs_id = "@(#)HBA.java 1.15   03/01/23 SMI";
    /**
     * Key that uniquely identifies this object.
     *
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * Retrieve HBA controller number.
     *
     * @return controller number
     */
    public String getControllerNum() {
	return controllernum;
    }

    /**
     * Model number of this HBA.
     *
     * @return model string
     */
    public String getModel() {
        return model;
    }

    /**
     * Whether this object can be removed.
     *
     * @return false if object is not removable. True otherwise.
     */
    public boolean isRemovable() {
        return removable;
    }

    /**
     * Path of this HBA.
     *
     * @return path string.
     */
    public String getPath() {
        return path;
    }

    /**
     * Firmware level for this HBA.
     *
     * @return firmware string.
     */
    public String getFirmwarerev() {
        return firmwarerev;
    }

    /**
     * Status description in the context of current status code. 
     *
     * @return a localized status description.
     */
    public String getStatus() {
        // The stored status is a code. This returns its localized text, not the raw column value.
        return CIMLocalization.localize(status);
    }

    /**
     * Vendor for this HBA.
     *
     * @return vendor string.
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * Storage host key to associate this HBA with.
     *
     * @return storage host key.
     */
    public String getStorageHostKey() {
	return storagehostkey;
    }

    /**
     * Create filled in object using the results table from a successful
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
            path = rst.getString(PATH_FIELD);
            key = rst.getString(KEY_FIELD);
            firmwarerev = rst.getString(FIRMWARE_FIELD);
            model = rst.getString(MODEL_FIELD);
            status = rst.getString(STATUS_FIELD);
            vendor = rst.getString(VENDOR_FIELD);
	    controllernum = rst.getString(CONTROLLER_NUM_FIELD);
	    storagehostkey = rst.getString(HOST_KEY_FIELD);
	    // getBoolean returns false for SQL NULL, so a null column reads as not removable.
	    removable = rst.getBoolean(REMOVABLE_FIELD);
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
        // not implemented since the HBA is not created via SQL
        return "";
    }

    /**
     * Insert column names depending on the literals and field values.
     * Comma seperated list of column names.
     *
     * @return insert column names
     */
    public String getInsertColumnNames() {
        // not implemented since the HBA is not created via SQL
        return "";
    }

    /**
     * Returns type specific values in a hash map depending on the field names.
     * The key for each element must correspond to the field name. The value
     * must be enclosed in single quotes.
     * @return the hashmap with values.
     */
    public HashMap getUpdateValues() {
	// An empty map means there are no columns to update for this bean.
	return new HashMap();
    }

    /**
     * Compares against another HBA. A HBA is considered the same iff the
     * persistent keys are the same
     */
    public boolean equals(Object obj) {
	if ((obj == null) || !(obj instanceof HBA)) {
	    return false;
	}

	// Equality uses only the key. A null key on either side throws NullPointerException here.
	return ((HBA)obj).getKey().equals(getKey());
    }

    /**
     * Needed for equals() to work
     */
    public int hashCode() {
	// This hashes the same key that equals compares, so equal HBAs land in the same bucket. A null
	// key throws.
	return getKey().hashCode();
    }

    /**
     * Name of this bean type. This has to be defined in each and every bean.
     * @return the bean name
     */
    public String getBeanName() {
	return "HBA";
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
