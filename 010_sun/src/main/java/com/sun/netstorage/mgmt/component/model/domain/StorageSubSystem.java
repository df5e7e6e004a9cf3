package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Storage Sub System bean.
 */
public class StorageSubSystem implements PersistentObject {
    /**
     * Field is "model".
     */
    public static final String MODEL_FIELD = "model";

    /**
     * Field is "devicestate".
     */
    public static final String STATE_FIELD = "devicestate";

    /**
     * Field is "firmwarerev".
     */
    public static final String FIRMWARE_FIELD = "firmwarerev";

    /**
     * Field is "vendor".
     */
    public static final String VENDOR_FIELD = "vendor";

    /**
     * Field is "status".
     */
    public static final String STATUS_FIELD = "status";

    /**
     * Field is "name".
     */
    public static final String NAME_FIELD = "name";

    /**
     * Field is "key".
     */
    public static final String KEY_FIELD = "key";

    /**
     * Field is "subsystemclusterkey".
     */
    public static final String CLUSTER_KEY_FIELD = "subsystemclusterkey";
    
    /**
     * Field is "removable".
     */
    public static final String REMOVABLE_FIELD = "removable";
    
    /**
     * These stay unset until create reads a row.
     */
    private String model;
    private String devicestate;
    private String firmwarerev;
    private String status;
    private String vendor;
    private String name;
    private String subsystemclusterkey;
    private String key;
    private boolean removable;
    static final String sccs_id = 
	    "@(#)StorageSubSystem.java 1.15   03/01/23 SMI";

    /**
     * Key that uniquely identifies this object.
     *
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * Model number of this sub system.
     *
     * @return model string
     */
    public String getModel() {
        return model;
    }
    
    /**
     * State of this storage sub system.
     *
     * @return state string
     */
    public String getDeviceState() {
        return devicestate;
    }

    /**
     * Firmware level for this subsystem.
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
        // The status is stored as a code and localized on read. devicestate is returned raw.
        return CIMLocalization.localize(status);
    }

    /**
     * Vendor for this subsystem.
     *
     * @return vendor string.
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * Name of this subsystem.
     *
     * @return name string
     */
    public String getName() {
        return name;
    }
    
    /**
     * Whether this subsystem is removable.
     *
     * @return true if subsystem is removable. False is not.
     */
    public boolean isRemovable() {
        return removable;
    }

    /**
     * A subsystem could be associated with a cluster.
     *
     * @return key to cluster. null if there is no cluster association
     */
    public String getSubSystemClusterKey() {
	return subsystemclusterkey;
    }
    
    /**
     * Create filled in object using the results table
     * from a successfull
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
            model = rst.getString(MODEL_FIELD);
            devicestate = rst.getString(STATE_FIELD);
            status = rst.getString(STATUS_FIELD);
            firmwarerev = rst.getString(FIRMWARE_FIELD);
            name = rst.getString(NAME_FIELD);
            key = rst.getString(KEY_FIELD);
            vendor = rst.getString(VENDOR_FIELD);
	    // This is null when the subsystem is in no cluster, as getSubSystemClusterKey notes.
	    subsystemclusterkey = rst.getString(CLUSTER_KEY_FIELD);
            // getBoolean reads SQL NULL as false.
            removable = rst.getBoolean(REMOVABLE_FIELD);
            } catch (SQLException e) {
            // Any read failure is wrapped, so callers handle only PersistenceException.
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
        // not implemented since the subsystem is not created via SQL
        return "";
    }

    /**
     * Insert column names depending on the literals and field values.
     * Comma seperated list of column names.
     *
     * @return insert column names
     */
    public String getInsertColumnNames() {
        // not implemented since the subsystem is not created via SQL
        return "";
    }

    /**
     * Name of this bean type. This has to be defined in each and every bean.
     * @return the bean name
     */
    public String getBeanName() {
	return "StorageSubSystem";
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
}
