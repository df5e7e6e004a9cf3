/*
 * Shared base for port rows. create reads the WWN, key, state, GBIC type, removable flag and a SQL
 * array of zone keys from a ResultSet, and the getters return them. The class is abstract, so only
 * subclasses are instantiated. Still, getBeanName and getTableName return Port unless a subclass
 * overrides them. equals accepts any Port, so ports of different subclasses that share a key are
 * equal. The insert and update hooks return nothing.
 */
package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.Array;
import java.sql.SQLException;
import java.util.HashMap;

/**
 *
 * Persistence representation for Port
 *
 *
 */

public abstract class Port implements PersistentObject {

    public static final String GBIC_FIELD = "gbictype";
    public static final String STATE_FIELD = "state";
    public static final String WWN_FIELD = "wwn";
    public static final String KEY_FIELD = "key";
    public static final String ZONE_KEY_FIELD = "zonekey";
    public static final String REMOVABLE_FIELD = "removable";

    private String gbictype;
    private String state;
    private String wwn;
    private String key;
    /**
     * Not null after a successful create: a SQL NULL array becomes a zero-length array.
     */
    private String[] zonekeys;
    private boolean removable;

    static final String sccs_id = "@(#)Port.java 1.17   02/04/30 SMI";

    public HashMap getUpdateValues() {
        return new HashMap();
    }

    public String getKey() {
        return key;
    }

    public String getGbicType() {
        return gbictype;
    }

    public String getState() {
        return state;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this object.
     */
    public String[] getZoneKeys() {
        return zonekeys;
    }

    public String getWwn() {
        return wwn;
    }

    public boolean isRemovable() {
        return removable;
    }

    public void create(java.sql.ResultSet rs, Transaction trans)
    throws com.sun.netstorage.mgmt.component.model.engine.PersistenceException {
       try {
            wwn = rs.getString(WWN_FIELD);
            key = rs.getString(KEY_FIELD);
            state = rs.getString(STATE_FIELD);
            gbictype = rs.getString(GBIC_FIELD);
            // SQL NULL in removable reads as false.
            removable = rs.getBoolean(REMOVABLE_FIELD);
            Array zkeys = rs.getArray(ZONE_KEY_FIELD);
            if (zkeys == null) {
                zonekeys = new String[0];
            } else {
                // The driver's array must be a String[]; any other element type throws
                // ClassCastException, which the SQLException catch does not wrap.
                zonekeys = (String[]) zkeys.getArray();
            }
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

    public String getBeanName() {
        return "Port";
    }

    public String getTableName() {
        return getBeanName();
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof Port))
            return false;

        Port port = (Port) o;
        // Only keys are compared, and this object's key must be non-null for the call to work.
        return port.getKey().equals(getKey());
    }

    public int hashCode() {
        return getKey().hashCode();
    }
}
