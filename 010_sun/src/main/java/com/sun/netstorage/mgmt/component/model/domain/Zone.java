package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Zone model.
 *
 */
public class Zone implements PersistentObject {

    /**
     * Database field for name
     */
    public static final String NAME_FIELD = "name";
    /**
     * Database field for key
        */
    public static final String KEY_FIELD = "key";

    /**
     * Database field for Enforcement
     */
    public static final String ENFORCEMENT_FIELD = "enforcement";

    /**
     * Fabric key field in zone.
     */
    public static final String FABRIC_KEY_FIELD = "fabrickey";

    private String name;

    private String enforcement;

    private String key;

    private String fabrickey;

    /**
     * Get KEY
     *
     * @return String key
     */
    public String getKey() {
        return key;
    }

    /**
     * Get Enforment
     *
     * @return String enforcement
     */
    public String getEnforcement() {
        return enforcement;
    }

    /**
     * Get name
     *
     * @return String name
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the fabrickey of the zone.
     *
     * @return String returns fabrickey.
     */
    public String getFabricKey() {
        return fabrickey;
    }

    /**
     * Initialize by using the values from
     * the search result. Needs to go handle each
     * object's specific conversion.
     *
     * @param row   of ResultSet
     * @param txn - The transaction.
     * @exception  PersistenceException PersistenceException
     */
    public void create(ResultSet row, Transaction txn)
        throws PersistenceException {

        try {
            // Any of these four reads may fail midway, leaving the earlier fields set and the
            // later ones unchanged.
            name = row.getString(NAME_FIELD);

            // The column is literally named key, which some SQL dialects treat as a reserved word.
            key = row.getString(KEY_FIELD);

            enforcement = row.getString(ENFORCEMENT_FIELD);

            fabrickey = row.getString(FABRIC_KEY_FIELD);

        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Returns insert string for the object
     * fields that needs to be inserted, needs to
     * come with '<field_value>',
     *
     * @return string in the above format
     */
    public String getInsertString() {
        // Returns an empty string, so this object supplies no values for an insert; it matches the
        // empty column list below.
        return "";
    }

    /**
     * Returns the column names used by the insert
     * string, comma separated.
     *
     * @return string of column names
     */
    public String getInsertColumnNames() {
        // Must stay consistent with getInsertString; both are empty.
        return "";
    }

    /**
     * Get bean name (no pkg name just
     * name of bean)
     *
     * @return String
     */
    public String getBeanName() {
        return "Zone";

    }

    /**
     * Get table name
     *
     * @return String
     */
    public String getTableName() {
        // The table name equals the bean name, Zone.
        return getBeanName();
    }

    /**
     * Get Hashmap of field names to value
     * field name is key
     *
     * @return HashMap
     */
    public HashMap getUpdateValues() {

        // A fresh empty map every call, so an update built from it changes no columns.
        return new HashMap();

    }

    /**
     * SCCS info
     */
    static final String sccs_id =
        "@(#)Zone.java 1.13   02/02/01 SMI";

}
