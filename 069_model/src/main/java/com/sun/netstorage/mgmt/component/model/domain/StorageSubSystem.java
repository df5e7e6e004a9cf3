/*
 * Captures one storage subsystem row: model, state, firmware, vendor, status, name, cluster key
 * and removable flag. create reads them from named ResultSet columns, and the getters return them.
 * The insert and update hooks produce nothing, so the object is read-only. It overrides neither
 * equals nor hashCode, so two instances are equal only when they are the same object, even when
 * their keys match.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.SQLException;
import java.util.HashMap;

/**
 *
 * Persistence representation for StorageSubSystem
 *
 *
 */

public class StorageSubSystem implements PersistentObject {

    public static final String MODEL_FIELD = "model";
    /**
     * The state is read from the devicestate column and returned by getDeviceState.
     */
    public static final String STATE_FIELD = "devicestate";
    public static final String FIRMWARE_FIELD = "firmwarerev";
    public static final String VENDOR_FIELD = "vendor";
    public static final String STATUS_FIELD = "status";
    public static final String NAME_FIELD = "name";
    public static final String KEY_FIELD = "key";
    public static final String CLUSTER_KEY_FIELD = "subsystemclusterkey";
    public static final String REMOVABLE_FIELD = "removable";

    private String model;
    private String devicestate;
    private String firmwarerev;
    private String status;
    private String vendor;
    private String name;
    private String subsystemclusterkey;
    private String key;
    private boolean removable;

    static final String sccs_id = "@(#)StorageSubSystem.java 1.14   02/02/01 SMI";

    public StorageSubSystem() {}

    public String getKey() {
        return key;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceState() {
        return devicestate;
    }

    public String getFirmwarerev() {
        return firmwarerev;
    }

    public String getStatus() {
        return status;
    }

    public String getVendor() {
        return vendor;
    }

    public String getName() {
        return name;
    }

    public boolean isRemovable() {
        return removable;
    }

    public String getSubSystemClusterKey() {
        return subsystemclusterkey;
    }

    public void create(java.sql.ResultSet rs, Transaction trans)
    throws com.sun.netstorage.mgmt.component.model.engine.PersistenceException {
        try {
            model = rs.getString(MODEL_FIELD);
            devicestate = rs.getString(STATE_FIELD);
            status = rs.getString(STATUS_FIELD);
            firmwarerev = rs.getString(FIRMWARE_FIELD);
            name = rs.getString(NAME_FIELD);
            key = rs.getString(KEY_FIELD);
            vendor = rs.getString(VENDOR_FIELD);
            subsystemclusterkey = rs.getString(CLUSTER_KEY_FIELD);
            // SQL NULL in removable reads as false.
            removable = rs.getBoolean(REMOVABLE_FIELD);
        } catch (SQLException e) {
            // Only SQL errors are wrapped; fields read before the failure keep their new values.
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
        return "StorageSubSystem";
    }

    /**
     * The table name is the bean name, StorageSubSystem.
     */
    public String getTableName() {
        return getBeanName();
    }

    /**
     * Empty map: no field of this object is offered for update.
     */
    public HashMap getUpdateValues() {
         return new HashMap();
    }
}
