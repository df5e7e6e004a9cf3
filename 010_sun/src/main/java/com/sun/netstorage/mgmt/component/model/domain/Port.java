package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Abstraction of a port. This bean is common for all kinds of ports
 */
public abstract class Port implements PersistentObject {

    /**
     * Mapped to field "gbictype".
     */
    public static final String GBIC_FIELD = "gbictype";

    /**
     * Mapped to field "state".
     */
    public static final String STATE_FIELD = "state";

    /**
     * Mapped to field "wwn".
     */
    public static final String WWN_FIELD = "wwn";

    /**
     * Mapped to field "key".
     */
    public static final String KEY_FIELD = "key";

    /**
     * Mapped to field "zonekey".
     */
    public static final String ZONE_KEY_FIELD = "zonekey";

    /**
     * Field is "removable".
     */
    public static final String REMOVABLE_FIELD = "removable";

    
    private String gbictype;
    private String state;
    private String wwn;
    private String key;
    private String[] zonekeys;
    private boolean removable;

    static final String sccs_id = "@(#)Port.java 1.18   03/01/23 SMI";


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
     * Kind of Gigabit Interface Converter associated with this port.
     *
     * @return kind of gbic associated with this port.
     */
    public String getGbicType() {
        return gbictype;
    }

    /**
     * State of this port.
     *
     * @return localized state string.
     */
    public String getState() {
        return CIMLocalization.localize(state);
    }

    /**
     * Zone Keys that this port is a Member of.
     *
     * @return a list of zone key strings
     */
    public String[] getZoneKeys() {
        // This returns the internal array, not a copy. It is null until create runs.
        return zonekeys;
    }
    /**
     * WWN of this port.
     *
     * @return WWN string.
     */
    public String getWwn() {
        return wwn;
    }

    /**
     * Whether this port is removable.
     *
     * @return true if port is removable. False otherwise
     */
    public boolean isRemovable() {
	return removable;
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
        // Columns are read by label, so the order does not matter. Subclasses call this before
        // reading their own columns.
        try {
            // the names of the fields (first string) is a private thing.
            wwn = rst.getString(WWN_FIELD);
            key = rst.getString(KEY_FIELD);
            state = rst.getString(STATE_FIELD);
            gbictype = rst.getString(GBIC_FIELD);
	    // getBoolean returns false for SQL NULL, so a null column reads as not removable.
	    removable = rst.getBoolean(REMOVABLE_FIELD);
            // zonekey is a SQL array column.
            Array zk = rst.getArray(ZONE_KEY_FIELD);
            // SQL NULL becomes an empty array, so getZoneKeys never returns null after create.
            if(zk == null) {
                zonekeys = new String[0];
            } else {
                // The cast assumes the driver returns the array as String[]. Any other element
                // type throws ClassCastException.
                zonekeys = (String[])zk.getArray();
            }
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
        // not implemented since the port is not created via SQL
        return "";
    }

    /**
     * Insert column names depending on the literals and field values.
     * Comma seperated list of column names.
     *
     * @return insert column names
     */
    public String getInsertColumnNames() {
        // not implemented since the port is not created via SQL
        return "";
    }

    /**
     * Name of this bean type. This has to be defined in each and every bean.
     * @return the bean name
     */
    public String getBeanName() {
	// Subclasses override this, and that also changes the table through getTableName.
	return "Port";
    }

    /**
     * Table name associated with this bean.
     * This is used to form sql statements.
     *
     * @return table name
     */
    public String getTableName() {
	// This delegates to getBeanName, so each subclass maps to its own table.
	return getBeanName();
    }

    /**
     * Compares against another Port. A Port is considered
     * the same iff the persistent keys are the same
     */
    public boolean equals(Object obj) {
	if ((obj == null) || !(obj instanceof Port)) {
	    return false;
	}

	// Equality uses the key only, and any Port subclass instance can be equal to another. A null
	// key throws.
	return ((Port)obj).getKey().equals(getKey());
    }

    /**
     * Needed for equals() to work
     */
    public int hashCode() {
	// This hashes the same key as equals. A null key throws.
	return getKey().hashCode();
    }
}
