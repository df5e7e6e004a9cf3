/*
 * Holds four values whose string keys are "esm.global.tab.managed", "esm.global.tab.unmanaged",
 * "esm.global.tab.activity" and "esm.global.tab.administration", stored as VALUE_0 to VALUE_3 with
 * codes 0 to 3. A static table filled by init() maps each whole key to its constant, so valueOf()
 * accepts only these full dotted strings.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class GlobalType implements Serializable{
    /**
     * Field for esm.global.tab.managed
     */
    public static final int VALUE_0_TYPE = 0;
    public static final GlobalType VALUE_0 = 
				new GlobalType(VALUE_0_TYPE, "esm.global.tab.managed");
    /**
     * Field for esm.global.tab.unmanaged
     */
    public static final int VALUE_1_TYPE = 1;
    public static final GlobalType VALUE_1 = 
				new GlobalType(VALUE_1_TYPE, "esm.global.tab.unmanaged");
    /**
     * Field for esm.global.tab.activity
     */
    public static final int VALUE_2_TYPE = 2;
    public static final GlobalType VALUE_2 = 
				new GlobalType(VALUE_2_TYPE, "esm.global.tab.activity");
    /**
     * Field for esm.global.tab.administration
     */
    public static final int VALUE_3_TYPE = 3;
    public static final GlobalType VALUE_3 = 
				new GlobalType(VALUE_3_TYPE, "esm.global.tab.administration");

    /**
     * Must stay below VALUE_0 to VALUE_3, since init() reads them during the same static setup.
     */
    private static Hashtable _memberTable = init();

    private int type = -1;
    private String stringValue = null;

    private GlobalType(int type, String value) {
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
        // Gives the position code, for example 3 for VALUE_3.
        return type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("esm.global.tab.managed", VALUE_0);
        members.put("esm.global.tab.unmanaged", VALUE_1);
        members.put("esm.global.tab.activity", VALUE_2);
        members.put("esm.global.tab.administration", VALUE_3);
        return members;
    }

    /**
     * Returns the full dotted key, which valueOf() turns back into this same object.
     */
    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return GlobalType
     */
    public static GlobalType valueOf(String type) {
        // The lookup matches the entire string, so a prefix such as "esm.global.tab" or a
        // different case finds nothing and leads to the exception.
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            String err = "'" + type + "' is not a valid GlobalType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (GlobalType) obj;
    }
}
