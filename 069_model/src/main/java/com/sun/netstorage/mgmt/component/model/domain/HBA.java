/*
 * Holds one host bus adapter row read from the database. create fills every field from a ResultSet
 * using the column-name constants, and the getters expose the values. The insert and update hooks
 * supply nothing, so instances are read-only snapshots. Equality and hashing use key alone, which
 * makes key the identity in sets and maps.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.SQLException;
import java.util.HashMap;

/**
 *
 * Persistence representation for HBA
 *
 *
 */

public class HBA implements PersistentObject {

    /**
     * Column labels looked up in create; each must match a column the query selects, or getString
     * throws SQLException.
     */
    public static final String MODEL_FIELD = "model";
    public static final String PATH_FIELD = "path";
    public static final String KEY_FIELD = "key";
    public static final String FIRMWARE_FIELD = "firmwarerev";
    public static final String STATUS_FIELD = "status";
    public static final String VENDOR_FIELD = "vendor";
    public static final String CONTROLLER_NUM_FIELD = "controllernum";
    public static final String HOST_KEY_FIELD = "storagehostkey";
    public static final String REMOVABLE_FIELD = "removable";

    private String model;
    private String path;
    private String key;
    private String firmwarerev;
    private String status;
    private String vendor;
    private String controllernum;
    private String storagehostkey;
    private boolean removable;

    static final String sccs_id = "@(#)HBA.java 1.14   02/02/01 SMI";

    public HBA() {}

    public String getKey() {
        return key;
    }

    public String getControllerNum() {
        return controllernum;
    }

    public String getModel() {
        return model;
    }

    public boolean isRemovable() {
        return removable;
    }

    public String getPath() {
        return path;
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

    public String getStorageHostKey() {
        return storagehostkey;
    }

    public void create(java.sql.ResultSet rs, Transaction trans)
    throws com.sun.netstorage.mgmt.component.model.engine.PersistenceException {
        try {
            path = rs.getString(PATH_FIELD);
            key = rs.getString(KEY_FIELD);
            firmwarerev = rs.getString(FIRMWARE_FIELD);
            model = rs.getString(MODEL_FIELD);
            status = rs.getString(STATUS_FIELD);
            vendor = rs.getString(VENDOR_FIELD);
            controllernum = rs.getString(CONTROLLER_NUM_FIELD);
            storagehostkey = rs.getString(HOST_KEY_FIELD);
            // getBoolean yields false for SQL NULL, so an unknown removable flag reads the same as
            // false.
            removable = rs.getBoolean(REMOVABLE_FIELD);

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

    /**
     * Empty map: no field of this object is offered for update.
     */
    public HashMap getUpdateValues() {
        return new HashMap();
    }

    public boolean equals(Object compare) {
        if (compare == null || !(compare instanceof HBA))
            return false;

        HBA hba = (HBA) compare;
        // Compares keys alone, so two adapters with the same key but a different path or status
        // are equal.
        return hba.getKey().equals(getKey());
    }

    /**
     * Uses the same key as equals, so equal adapters hash alike.
     */
    public int hashCode() {
        return getKey().hashCode();
    }

    public String getBeanName() {
        return "HBA";
    }

    /**
     * The table name is the bean name, so rows come from a table called HBA.
     */
    public String getTableName() {
        return getBeanName();
    }
}
