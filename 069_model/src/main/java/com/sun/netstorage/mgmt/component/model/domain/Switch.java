/*
 * Switch holds the values of one row of the Switch table, filled in by create from a JDBC
 * ResultSet whose column labels are the *_FIELD constants, and exposes them through getters with
 * no setters. Identity depends only on key: equals and hashCode both use it alone. The insert and
 * update methods return empty results rather than building SQL from the fields.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class Switch implements PersistentObject {
    /**
     * Column labels that create reads; the Java field names can differ from them, as ipaddress is
     * read from "ipaddr".
     */
    public static final String MODEL_FIELD = "model";
    public static final String IP_ADDRESS_FIELD = "ipaddr";
    public static final String FIRMWARE_FIELD = "firmwarerev";
    public static final String VENDOR_FIELD = "vendor";
    public static final String NAME_FIELD = "name";
    public static final String DOMAIN_ID_FIELD = "domainid";
    public static final String WWN_FIELD = "wwn";
    public static final String KEY_FIELD = "key";
    public static final String STATUS_FIELD = "status";
    public static final String FABRIC_KEY_FIELD = "fabrickey";
    public static final String REMOVABLE_FIELD = "removable";


    // Fields
    private String model;
    private String ipaddress;
    private String firmwarerev;
    private String status;
    private String vendor;
    private String name;
    private String domainid;
    private String wwn;
    private String fabrickey;
    private String key;
    private boolean removable;


    /**
     * This is will be used to store sccs info.
     */
    static final String sccs_id = "@(#)Switch.java 1.17   02/02/01 SMI";

    // Getters

    public String getKey() { return key; }
    public String getModel() { return model; }
    public String getFabricKey () { return fabrickey; }
    public String getDomainId () { return domainid; }
    public boolean isRemovable() { return removable; }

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

    public String getIpAddress() {
        return ipaddress;
    }

    public String getWwn() {
        return this.wwn;
    }

    // Persistent object

    public void create(ResultSet rs, Transaction tx)
            throws PersistenceException {

        try {
            // Each column is read by label, so column order in the query does not matter; a SQL
            // NULL leaves the string field null.
            name = rs.getString(NAME_FIELD);
            vendor = rs.getString(VENDOR_FIELD);
            model = rs.getString(MODEL_FIELD);
            firmwarerev = rs.getString(FIRMWARE_FIELD);
            status = rs.getString(STATUS_FIELD);
            domainid = rs.getString(DOMAIN_ID_FIELD);
            ipaddress = rs.getString(IP_ADDRESS_FIELD);
            wwn = rs.getString(WWN_FIELD);
            key = rs.getString(KEY_FIELD);
            fabrickey = rs.getString(FABRIC_KEY_FIELD);
            // For a SQL NULL in this column getBoolean returns false, so removable becomes false.
            removable = rs.getBoolean(REMOVABLE_FIELD);
        } catch (SQLException sqlExc) {
            // The wrapped exception leaves fields read before the failing column updated and later
            // ones unchanged.
            throw new PersistenceException(sqlExc);
        }
    }

    public String getInsertString() {
        return "";
    }

    public String getInsertColumnNames() {
        return "";
    }

    public String getBeanName() {
        return "Switch";
    }

    public String getTableName() {
        return getBeanName();
    }

    public HashMap getUpdateValues() {
        return new HashMap();
    }

    public boolean equals(Object da) {
        if (da == null || !(da instanceof Switch)) {
            return false;
        }

        // Rows with the same key compare equal even if other columns differ; the other object's
        // key must be non-null, which create sets.
        return ((Switch)da).getKey().equals(getKey());
    }

    public int hashCode() {
        // Uses only key, matching equals, so key must be set by create before the object goes into
        // a hashed collection.
        return getKey().hashCode();
    }

}
