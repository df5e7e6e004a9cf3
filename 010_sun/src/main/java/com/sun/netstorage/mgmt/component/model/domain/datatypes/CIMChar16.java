package com.sun.netstorage.mgmt.component.model.domain.datatypes;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * CIM Data type for dealing with 16 bit character data. Class
 * contains helper methods for storing into and retrieving information
 * from databases.
 *
 */
public final class CIMChar16 implements CIMData, Cloneable {

    /**
     * Create a new character.
     *
     * @param c wrapper for a character primitive.
     */
    public CIMChar16(Character c) {
        // Kept as given; a null Character leaves value null, and equals, hashCode and toString
        // then throw.
        value =  c;
    }

    /**
     * Create a new character.
     *
     * @param c character.
     */
    public CIMChar16(char c) {
        value = new Character(c);
    }

    /**
     * Compare.
     *
     * @param o Object to be compared to this.
     *
     * @return boolean whether the 2 are equal or not.
     */
    public boolean equals(Object  o) {
        if (!(o instanceof CIMChar16)) {
            return false;
        }
        // Compares the wrapped characters, so two wrappers of the same char are equal.
        return ((CIMChar16) o).value.equals(value);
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
            return super.clone();
        } catch (CloneNotSupportedException x) {
            throw new InternalError();
        }
    }

    /**
     * Text representation of the character.
     *
     * @return String string representation of the character.
     */
    public String toString() {
        return value.toString();
    }

    /**
     * Returns the primitive value.
     *
     * @return char primitive value.
     */
    public char charValue() {
        return value.charValue();
    }

    /**
     * Text representation of the database stored value.
     *
     * @param c CIMChar16 object containing the value.
     *
     * @return String string representation of the character
     * that can be used in a valid SQL query.
     */
    public static String toSQLString(CIMChar16 c) {

        if (c == null) {
            return "null";
        }

        Character ch = (Character) c.getCIMValue();

        if (ch == null) {
            return "null";
        } else {
            // Single quotes are added and a quote character is doubled.
            return "'" +  (ch.charValue() == '\'' ? "''" : ch.toString()) + "'";
        }
    }

    /**
     * Text representation of the database stored value with
     * the option to discard the quotes of the string.
     *
     * @param c CIMChar16 object containing the value.
     * @param omitQuotes boolean if <i>true</i> quotes are discarded from
     * the output.
     *
     * @return String string representation of the character
     * that can be used in a valid SQL query.
     */
    public static String toSQLString(CIMChar16 c, boolean omitQuotes) {

        if (c == null) {
            return "null";
        }

        Character ch = (Character) c.getCIMValue();

        if (ch == null) {
            return "null";
        } else {
            // The quotes are left out only when omitQuotes is true.
            return omitQuotes ? ch.toString() : toSQLString(c);
        }
    }

    /**
     * Return the CIM value.
     *
     * @return Object CIM value (Character).
     */
    public Object getCIMValue() {
        return value;
    }

    /**
     * Return the CIM character data wrapper from a CIM property.
     *
     * @param prop CIMProperty containing the wrapped data.
     *
     * @return CIMChar16 character data wrapper.
     */
    public static CIMChar16 getCIMChar16(CIMProperty prop) {

        if (prop == null) {
            return null;
        }

        CIMValue val = prop.getValue();

        if (val == null) {
            return null;
        }

        Character ch = (Character) val.getValue();

        if (ch == null) {
            return null;
        }

        // Rebuilt from the primitive, so the result holds its own Character.
        return new CIMChar16(ch.charValue());
    }

    /**
     * Return the CIM property given it's name and value.
     *
     * @param name name of the property to return.
     * @param c CIMChar16 value of the property.
     *
     * @return CIMProperty property containing the named value.
     */
    public static CIMProperty getCIMProperty(String name, CIMChar16 c) {
        if (c == null) {
            return null;
        }
        return new CIMProperty(name, new CIMValue(c.getCIMValue()));
    }

    /**
     * Retrieves the character from a database descriptor set.
     *
     * @param set ResultSet value retrieved from the database.
     * @param colName String name of the column in the database.
     *
     * @return CIMChar16 character data wrapper.
     *
     * @exception SQLException If a database exception occured.
     */
    public static CIMChar16 getSQLValue(ResultSet set, String colName)
                      throws SQLException {
        String s = set.getString(colName);

        if (s == null) {
            return null;
        }

        // indexOf of the string itself is always 0, so this is the first character; an empty
        // column value throws StringIndexOutOfBoundsException.
        int index = s.indexOf(s);

        return new CIMChar16(s.charAt(index));
    }

    /**
     * Returns the CIM data type of this object.
     *
     * @return int CIM data type in the CIMData interface.
     */
    public int getCIMDataType() {
        // Reports the scalar type; CIMArray combines this with findArrayType to get the array
        // type.
        return CIMDataType.CHAR16;
    }

    /**
     * SCCS information.
     */
    static final String sccs_id = "@(#)CIMChar16.java 1.8   02/03/04 SMI";

    private Character value;
}
