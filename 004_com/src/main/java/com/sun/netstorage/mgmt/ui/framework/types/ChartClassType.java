/*
 * Enumerates four chart kinds under the keys "historical", "bar", "3D-bar" and "scatter", with
 * codes 0 to 3 held in VALUE_0 to VALUE_3. Each constant stores its code and key, and init() then
 * fills a lookup table from key to constant, which valueOf() uses to parse a string and
 * enumerate() exposes.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class ChartClassType implements Serializable{
    /**
     * Field for historical
     */
    public static final int VALUE_0_TYPE = 0;
    public static final ChartClassType VALUE_0 = 
				new ChartClassType(VALUE_0_TYPE, "historical");
    /**
     * Field for bar
     */
    public static final int VALUE_1_TYPE = 1;
    public static final ChartClassType VALUE_1 = 
				new ChartClassType(VALUE_1_TYPE, "bar");
    /**
     * Field for 3D-bar
     */
    public static final int VALUE_2_TYPE = 2;
    public static final ChartClassType VALUE_2 = 
				new ChartClassType(VALUE_2_TYPE, "3D-bar");
    /**
     * Field for scatter
     */
    public static final int VALUE_3_TYPE = 3;
    public static final ChartClassType VALUE_3 = 
				new ChartClassType(VALUE_3_TYPE, "scatter");

    /**
     * Must follow the four constants in the source, because static initializers run top to bottom
     * and init() stores the constants themselves.
     */
    private static Hashtable _memberTable = init();

    private int type = -1;
    private String stringValue = null;

    private ChartClassType(int type, String value) {
        this.type = type;
        stringValue = value;
    }
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * @return int
     */
    public int getType() {
        return type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("historical", VALUE_0);
        members.put("bar", VALUE_1);
        members.put("3D-bar", VALUE_2);
        members.put("scatter", VALUE_3);
        return members;
    }

    /**
     * Returns the table key, so valueOf(VALUE_2.toString()) gives back VALUE_2.
     */
    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return ChartClassType
     */
    public static ChartClassType valueOf(String type) {
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        // Reached for null and for any key not stored exactly, such as "3d-bar" or "bar " with a
        // trailing space.
        if (obj == null) {
            String err = "'" + type + "' is not a valid ChartClassType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (ChartClassType) obj;
    }
}
