package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

// CHECKSTYLE:OFF
public class UserPO implements PersistentObject {

    /**
     * field - user
     */
    public static final String USER_FIELD = "auser";
    /**
     * field - role
     */
    public static final String ROLE_FIELD = "role";
    /**
     * field - key
     */
    public static final String KEY_FIELD = USER_FIELD;


    /**
     * Get Hashmap of field names to value
     * field name is key
     *
     * @return HashMap
     */
    public HashMap getUpdateValues() {

        // Keys are the column names and values are already quoted SQL literals, so callers can
        // splice them straight into an update statement.
        HashMap returnValue = new HashMap();

        // Single quotes inside the role are doubled so the literal stays closed; a null role
        // becomes the quoted text 'null', not SQL NULL.
        returnValue.put(ROLE_FIELD, "'" + sqlEscape(getRole()) + "'");

        // The user column doubles as the key column (KEY_FIELD is the same name), so an update may
        // rewrite the key value too.
        returnValue.put(USER_FIELD, "'" + sqlEscape(getUser()) + "'");

        return returnValue;

    }

    /**
     * Get key
     *
     * @return String
     */
    public String getKey() {
        // The user column is the key column (KEY_FIELD is the same name), so the key is the user
        // value.
        return user;
    }

    /**
     * Get user
     *
     * @return String
     */
    public String getUser() {
        return user;
    }

    /**
     * Get role
     *
     * @return string
     */
    public String getRole() {
        return role;
    }


    /**
     * Set user
     *
     * @param user String
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Set role
     *
     * @param role String
     */
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Initialize by using the values from
     * the search result. Need to go handle each
     * object's specific conversion
     *
     * @param row   of ResultSet
     * @param txn - The transaction.
     * @exception  PersistenceException if a column can't be read
     */
    public void create(ResultSet row, Transaction txn)
        throws PersistenceException {

        try {
            // Both columns are read by name, so the order of these reads does not matter; any
            // SQLException is wrapped in one PersistenceException.
            setRole(row.getString(ROLE_FIELD));

            setUser(row.getString(USER_FIELD));

        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Returns the column names used by the insert
     * string, comma separated.
     *
     * @return string of column names
     */
    public String getInsertColumnNames() {
        // Must list columns in the same order as getInsertString emits values: user first, then
        // role.
        return USER_FIELD + ", " + ROLE_FIELD;
    }

    /**
     * Returns insert string for the object
     * Please make sure the order of the insert
     * is in the order of the table.
     * fields that needs to be inserted, needs to
     * come with '<field_value>',
     *
     * @return string in the above format
     */
    public String getInsertString() {
        // Order matches getInsertColumnNames. Each value is quoted and escaped, so O'Neil becomes
        // 'O''Neil'.
        return "'" + sqlEscape(getUser()) + "', " +
            "'" + sqlEscape(getRole()) + "'";
    }

    /**
     * Get table name
     *
     * @return String
     */
    public String getTableName() {
        // The table is named after the bean, so renaming getBeanName renames the table used.
        return getBeanName();
    }

    /**
     * Get bean name (no pkg name just
     * name of bean)
     *
     * @return String
     */
    public String getBeanName() {
        return "UserPO";

    }

    /**
     * Doubles single quotes so the value can be placed
     * inside a quoted SQL literal; null becomes "null".
     *
     * @param s value to escape
     * @return String escaped value
     */
    private static String sqlEscape(String s) {
        // String.valueOf turns null into the four letters null before escaping, so a null field is
        // stored as that text.
        return String.valueOf(s).replace("'", "''");
    }


    /**
     * SCCS info
     */
    static final String sccs_id =
        "@(#)UserPO.java 1.2   02/01/10 SMI";

    private String role;

    private String user;

    private String key;
}
// CHECKSTYLE:ON
