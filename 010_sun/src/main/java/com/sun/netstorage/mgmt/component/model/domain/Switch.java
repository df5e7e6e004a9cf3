package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Switch bean.
 */
public class Switch implements PersistentObject {

    /**
     * Field is "model".
     */
    public static final String MODEL_FIELD = "model";

    /**
     * Field is "ipaddr".
     */
    public static final String IP_ADDRESS_FIELD = "ipaddr";

    /**
     * Field is "firmwarerev".
     */
    public static final String FIRMWARE_FIELD = "firmwarerev";

    /**
     * Field is "vendor".
     */
    public static final String VENDOR_FIELD = "vendor";

    /**
     * Field is "name".
     */
    public static final String NAME_FIELD = "name";

    /**
     * Field is "domainid".
     */
    public static final String DOMAIN_ID_FIELD = "domainid";

    /**
     * Field is "wwn".
     */
    public static final String WWN_FIELD = "wwn";

    /**
     * Field is "key".
     */
    public static final String KEY_FIELD = "key";

    /**
     * Field is "status".
     */
    public static final String STATUS_FIELD = "status";

    /**
     * Field is "fabrickey".
     */
    public static final String FABRIC_KEY_FIELD = "fabrickey";

    /**
     * Field is "removable".
     */
    public static final String REMOVABLE_FIELD = "removable";

    /**
     * These stay null or false until create reads a row.
     */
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

    static final String sccs_id = "@(#)Switch.java 1.18   03/01/23 SMI";

    /**
     * Key that uniquely identifies this object.
     *
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * Model number of this switch.
     *
     * @return model string
     */
    public String getModel() {
        return model;
    }

    /**
     * Fabric key associated with this switch.
     *
     * @return key
     */
    public String getFabricKey() {
	return fabrickey ;
    }

    /**
     * Domain Identification for this switch.
     *
     * @return domain id as a string.
     */
    public String getDomainId() {
        return domainid;
    }
    
    /**
     * Whether this switch is removable.
     *
     * @return true if the switch is removable. False otherwise.
     */
    public boolean isRemovable() {
        return removable;
    }
    
    /**
     * Firmware level for this switch.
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
        // The status code is localized here, while the other fields are returned as stored.
        return CIMLocalization.localize(status);
    }

    /**
     * Vendor for this switch.
     *
     * @return vendor string.
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * Name for this switch.
     *
     * @return name string.
     */
    public String getName() {
        return name;
    }

    /**
     * IP address for accessing this switch.
     *
     * @return ip address string.
     */
    public String getIpAddress() {
        return ipaddress;
    }

    /**
     * WWN of this switch.
     *
     * @return WWN string.
     */
    public String getWwn() {
        return wwn;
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
            vendor = rst.getString(VENDOR_FIELD);
            model = rst.getString(MODEL_FIELD);
            firmwarerev = rst.getString(FIRMWARE_FIELD);
            status = rst.getString(STATUS_FIELD);
            domainid = rst.getString(DOMAIN_ID_FIELD);
            ipaddress = rst.getString(IP_ADDRESS_FIELD);
            wwn = rst.getString(WWN_FIELD);
            key = rst.getString(KEY_FIELD);
            // This is null if the row has no fabric.
            fabrickey = rst.getString(FABRIC_KEY_FIELD);
            // getBoolean reads SQL NULL as false, so the switch is treated as not removable.
            removable = rst.getBoolean(REMOVABLE_FIELD);
            } catch (SQLException e) {
            // Any failed read surfaces as PersistenceException.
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
        // not implemented since the switch is not created via SQL
        return "";
    }

    /**
     * Insert column names depending on the literals and field values.
     * Comma seperated list of column names.
     *
     * @return insert column names
     */
    public String getInsertColumnNames() {
        // not implemented since the switch is not created via SQL
        return "";
    }

    /**
     * Name of this bean type. This has to be defined in each and every bean.
     * @return the bean name
     */
    public String getBeanName() {
	return "Switch";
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
	// An empty map means no updates for this bean.
	return new HashMap();
    }

    /**
     * Compares against another Switch. A Switch is considered
     * the same iff the persistent keys are the same
     */
    public boolean equals(Object obj) {
	if ((obj == null) || !(obj instanceof Switch)) {
	    return false;
	}

	// Switches are equal by key only. A null key throws NullPointerException.
	return ((Switch)obj).getKey().equals(getKey());
    }

    /**
     * Needed for equals() to work
     */
    public int hashCode() {
	// This hashes the key used by equals. A null key throws.
	return getKey().hashCode();
    }
}
