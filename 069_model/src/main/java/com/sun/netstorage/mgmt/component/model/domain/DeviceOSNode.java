/*
 * Maps one database row describing an OS-level device node into an object that is only read.
 * create copies named columns out of a ResultSet, the getters hand them back, and the insert and
 * update hooks return nothing, so the object is never written back. Equality and hashing both rest
 * on path, so a set of nodes holds one entry per path.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.math.BigInteger;
import java.util.HashMap;

/**
 *
 * Persistence representation for DeviceOSNode
 *
 *
 */

public class DeviceOSNode implements PersistentObject {

    /**
     * Column names passed to ResultSet.getString in create; renaming one changes which column is
     * read.
     */
    public static final String LUN_FIELD = "lunid";
    public static final String PATH_FIELD = "path";
    public static final String HOST_KEY_FIELD = "storagehostkey";
    public static final String LOGICAL_DEVICE_KEY_FIELD = "logicaldevicekey";
    public static final String COMPOSITE_NODE_KEY_FIELD = "compositeosnodekey";
    public static final String PORT_KEY_FIELD = "nxportkey";
    public static final String KEY_FIELD = "key";

    private String lunid;
    private String path;
    private String storagehostkey;
    private String logicaldevicekey;
    private String compositeosnodekey;
    private String nxportkey;
    private String key;

    static final String sccs_id = "@(#)DeviceOSNode.java 1.15   02/03/19 SMI";

    /**
     * DeviceOSNode should never be updated
     */
    public HashMap getUpdateValues() {
        return new HashMap();
    }

    public String getLUNId() {
        return lunid;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public String getStorageHostKey() {
        return storagehostkey;
    }

    public String getLogicalDeviceKey() {
        return logicaldevicekey;
    }

    public String getNxPortKey() {
        return nxportkey;
    }

    public String getCompositeOSNodeKey() {
        return compositeosnodekey;
    }

    public void create(java.sql.ResultSet rs, Transaction trans)
    throws com.sun.netstorage.mgmt.component.model.engine.PersistenceException {
        try {
            path = rs.getString(PATH_FIELD);
            storagehostkey = rs.getString(HOST_KEY_FIELD);
            logicaldevicekey = rs.getString(LOGICAL_DEVICE_KEY_FIELD);
            compositeosnodekey = rs.getString(COMPOSITE_NODE_KEY_FIELD);
            nxportkey = rs.getString(PORT_KEY_FIELD);
            key = rs.getString(KEY_FIELD);
            String lun = rs.getString(LUN_FIELD);
            if (lun == null) {
                lunid = null;
            } else {
                // Parses the text as a base-10 integer, drops its low 48 bits (six bytes) and
                // renders the rest in hex. For example, "281474976710656" (2^48) becomes "1" and
                // 2^52 becomes "10". Text that is not a decimal number throws
                // NumberFormatException, which the catch below wraps.
                lunid = new BigInteger(lun).shiftRight(6 * 8).toString(16);
            }
        } catch (Exception e) {
            throw new PersistenceException(e);
        }
    }

    public boolean equals(Object compare) {
        if (compare == null || !(compare instanceof DeviceOSNode))
            return false;

        // Only path is compared, so two nodes with the same path but different keys count as
        // equal.
        DeviceOSNode dev = (DeviceOSNode) compare;
        return dev.getPath().equals(getPath());
    }

    /**
     * Hashes the same field that equals compares, which keeps the two consistent for hash
     * collections.
     */
    public int hashCode() {
        return getPath().hashCode();
    }

    public String getInsertString() {
        return "";
    }

    public String getInsertColumnNames() {
        return "";
    }

    public String getBeanName() {
        return "DeviceOSNode";
    }

    public String getTableName() {
        return getBeanName();
    }
}
