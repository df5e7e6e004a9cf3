package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * A one dimensional attribute for GUI Customization.
 */
public class GUIAttribute implements PersistentObject {
    /**
     * Map to "akey".
     */
    public static final String KEY_FIELD = "akey";

    /**
     * Map to "value".
     */
    public static final String VALUE_FIELD = "value";

    /**
     * These stay null until setAttribute or create is called.
     */
    private String key_;
    private String value_;

    static final String sccs_id = "@(#)GUIAttribute.java 1.3   02/01/10 SMI";
    
    /**
     * Set the key and value of this entry.
     *
     * @param key new key
     * @param value new value
     */
    public void setAttribute(String key, String value) {
        key_ = key;
        value_ = value;
    }

    /**
     * Retrieve key.
     *
     * @return key
     */
    public String getKey() {
        return key_;
    }

    /**
     * Retrieve value.
     *
     * @return value
     */
    public String getValue() {
        return value_;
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
            key_ = rst.getString(KEY_FIELD);
            value_ = rst.getString(VALUE_FIELD);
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
        // Each value is escaped and wrapped in single quotes, joined by "', '", so the order must
        // match getInsertColumnNames(). For key O'Brien and value x this gives 'O''Brien', 'x'.
        return new StringBuffer("'").
                                append(escape(getKey())).
                                append("', '").
                                append(escape(getValue())).
                                append("'").
                                toString();
    }

    /**
     * Insert column names depending on the literals and field values.
     * Comma seperated list of column names.
     *
     * @return insert column names
     */
    public String getInsertColumnNames() {
        // This column order must match the value order built in getInsertString().
        return KEY_FIELD + ", " + VALUE_FIELD;
    }

    /**
     * Returns type specific values in a hash map depending on the field names.
     * The key for each element must correspond to the field name. The value
     * must be enclosed in single quotes.
     * @return the hashmap with values.
     */
    public HashMap getUpdateValues() {
	HashMap ret = new HashMap();

	// Each map entry is keyed by column name and holds an already quoted and escaped literal, so
	// callers must not quote it again.
	ret.put(KEY_FIELD, new StringBuffer("'").
        	           append(escape(getKey())).append("'").toString());
	ret.put(VALUE_FIELD, new StringBuffer("'").
	                     append(escape(getValue())).append("'").toString());
	return ret;
    }

    /**
     * Doubles single quotes so the value can be enclosed in single quotes.
     */
    private static String escape(String value) {
        // String.valueOf turns a null into the four letters null, so a null key or value is stored
        // as the text 'null' and not as SQL NULL. For example, it's -> it''s.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Name of this bean type. This has to be defined in each and every bean.
     * @return the bean name
     */
    public String getBeanName() {
	return "GUIAttribute";
    }

    /**
     * Table name associated with this bean. 
     * This is used to form sql statements.
     *
     * @return table name
     */
    public String getTableName() {
	// The table name is the bean name, so renaming the bean also renames the table used in SQL.
	return getBeanName();
    }

}
