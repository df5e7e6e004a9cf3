/*
 * Reads a logical device row into fields that are then only read back: its device id, its own key
 * and the key of its storage subsystem. The insert and update hooks yield nothing, and key is the
 * identity for equals and hashCode.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.SQLException;
import java.util.HashMap;

public class LogicalDevice implements PersistentObject {

    public static final String DEVICE_ID_FIELD = "deviceid";
    public static final String KEY_FIELD = "key";
    public static final String STORAGE_KEY_FIELD = "storagesubsystemkey";

    private String deviceid;
    private String key;
    private String storagesubsystemkey;

    static final String sccs_id = "@(#)LogicalDevice.java 1.11   02/01/10 SMI";

    public HashMap getUpdateValues() {
        return new HashMap();
    }

    public String getKey() {
        return key;
    }

    public String getDeviceId() {
        return deviceid;
    }

    public void create(java.sql.ResultSet rs, Transaction trans)
    throws com.sun.netstorage.mgmt.component.model.engine.PersistenceException {
       // If a column read fails, fields assigned earlier keep their values and the error is
       // rethrown as PersistenceException.
       try {
            deviceid = rs.getString(DEVICE_ID_FIELD);
            key = rs.getString(KEY_FIELD);
            storagesubsystemkey = rs.getString(STORAGE_KEY_FIELD);
        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    public boolean equals(Object compare) {
        if (compare == null || !(compare instanceof LogicalDevice))
            return false;

        LogicalDevice dev = (LogicalDevice) compare;
        // Only key is compared; deviceid and storagesubsystemkey play no part.
        return dev.getKey().equals(getKey());
    }

    /**
     * Consistent with equals: the same key gives the same hash.
     */
    public int hashCode() {
        return getKey().hashCode();
    }

    public String getInsertString() {
        return "";
    }

    public String getInsertColumnNames() {
        return "";
    }

    public String getBeanName() {
        return "LogicalDevice";
    }

    /**
     * The table name is the bean name, LogicalDevice.
     */
    public String getTableName() {
        return getBeanName();
    }
}
