package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * CIM Data type for dealing with boolean data. Class contains helper
 * methods for storing into and retrieving information from
 * databases.
 *
 */
public final class CIMBoolean implements CIMData, Cloneable {

    /**
     * Create a new boolean.
     *
     * @param b wrapper of a boolean primitive.
     */
    public CIMBoolean(Boolean b) {
        // The wrapper is kept as given, so a null Boolean makes a CIMBoolean whose value is null.
        value = b;
    }

    /**
     * Create a new boolean.
     *
     * @param b boolean value.
     */
    public CIMBoolean(boolean b) {
        value = new Boolean(b);
    }

    /**
     * Create a new boolean.
     *
     * @param s boolean as a string.
     */
    public CIMBoolean(String s) {
        // Only the text true, ignoring case, gives true; anything else, null included, gives
        // false.
        value = new Boolean(s);
    }

    /**
     * Returns the primitive value.
     *
     * @return boolean primitive value.
     */
    public boolean booleanValue() {
        return value.booleanValue();
    }

    /**
     * Compare.
     *
     * @param o Object to be compared to this.
     *
     * @return boolean whether the 2 are equal or not.
     */
    public boolean equals(Object  o) {
        if (!(o instanceof CIMBoolean)) {
            return false;
        }
        // Throws NullPointerException if the other object holds a null value.
        return ((CIMBoolean) o).value.equals(value);
    }

    /**
     * Get hash code.
     *
     * @return int hashcode value.
     */
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Clone:
     *
     * @return Object newly created object with same data.
     */
    public Object clone() {
        try {
            // The clone shares the Boolean, which is fine since Boolean cannot be changed.
            return super.clone();
        } catch (CloneNotSupportedException x) {
            // Cannot happen because this class implements Cloneable.
            throw new InternalError();
        }
    }

    /**
     * Text representation of the boolean.
     *
     * @return String string representation of the boolean.
     */
    public String toString() {
        return value.toString();
    }

    /**
     * Text representation of the database stored value.
     *
     * @param b CIMBoolean object containing the value.
     *
     * @return String string representation of the boolean
     * that can be used in a valid SQL query.
     */
    public static String toSQLString(CIMBoolean b) {

        // Both a missing wrapper and a wrapped null become the SQL word null.
        if (b == null) {
            return "null";
        }

        Boolean bl = (Boolean) b.getCIMValue();

        if (bl == null) {
            return "null";
        } else {
            // Emits true or false unquoted, as used inside array literals.
            return bl.toString();
        }
    }

    /**
     * Return the CIM value.
     *
     * @return Object CIM value (Boolean).
     */
    public Object getCIMValue() {
        return value;
    }

    /**
     * Return the CIM boolean data wrapper from a CIM property.
     *
     * @param prop CIMProperty containing the wrapped data.
     *
     * @return CIMBoolean data wrapper.
     */
    public static CIMBoolean getCIMBoolean(CIMProperty prop) {

        if (prop == null) {
            return null;
        }

        CIMValue val = prop.getValue();

        if (val == null) {
            return null;
        }

        Boolean b = (Boolean) val.getValue();

        if (b == null) {
            return null;
        }

        // A fresh wrapper is made, so it holds no reference back to the property.
        return new CIMBoolean(b.booleanValue());
    }

    /**
     * Return the CIM property given it's name and value.
     *
     * @param name name of the property to return.
     * @param b CIMBoolean value of the property.
     *
     * @return CIMProperty property containing the named value.
     */
    public static CIMProperty getCIMProperty(String name, CIMBoolean b) {
        if (b == null) {
            return null;
        }
        // No type is given, so the CIMValue works out the type from the Boolean.
        return new CIMProperty(name, new CIMValue(b.getCIMValue()));
    }

    /**
     * Retrieves the boolean from a database descriptor set.
     *
     * @param set ResultSet value retrieved from the database.
     * @param colName String name of the column in the database.
     *
     * @return CIMBoolean boolean data wrapper.
     *
     * @exception SQLException If a database exception occured.
     */
    public static CIMBoolean getSQLValue(ResultSet set, String colName)
                     throws SQLException {

        // getBoolean returns false for SQL NULL, so wasNull must be checked right after to tell
        // NULL apart from false.
        boolean b =  set.getBoolean(colName);
        if (set.wasNull()) {
            return null;
        } else {
            return new CIMBoolean(b);
        }
    }

    /**
     * Returns the CIM data type of this object.
     *
     * @return int CIM data type in the CIMData interface.
     */
    public int getCIMDataType() {
        return CIMDataType.BOOLEAN;
    }

    /**
     * SCCS information.
     */
    static final String sccs_id = "@(#)CIMBoolean.java 1.8   02/03/04 SMI";

    private Boolean value;
}
