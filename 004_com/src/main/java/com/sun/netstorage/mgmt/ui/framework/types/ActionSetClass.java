/*
 * Holds the two allowed values, "normal" and "navigation", as singleton objects that each carry an
 * int code and a string key. valueOf() maps a key back to its object through a table that init()
 * fills once, and toString() returns that same key, so valueOf(x.toString()) yields x.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class ActionSetClass implements Serializable{
    /**
     * Field for normal
     */
    public static final int NORMAL_TYPE = 0;
    public static final ActionSetClass NORMAL = 
				new ActionSetClass(NORMAL_TYPE, "normal");
    /**
     * Field for navigation
     */
    public static final int NAVIGATION_TYPE = 1;
    public static final ActionSetClass NAVIGATION = 
				new ActionSetClass(NAVIGATION_TYPE, "navigation");

    /**
     * Declared after NORMAL and NAVIGATION so that both already exist when init() stores them.
     */
    private static Hashtable _memberTable = init();

    private int type = -1;
    private String stringValue = null;

    private ActionSetClass(int type, String value) {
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
        members.put("normal", NORMAL);
        members.put("navigation", NAVIGATION);
        return members;
    }

    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return ActionSetClass
     */
    public static ActionSetClass valueOf(String type) {
        // A null key skips the lookup, since Hashtable.get(null) would throw NullPointerException,
        // and then falls through to the IllegalArgumentException below.
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            String err = "'" + type + "' is not a valid ActionSetClass";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (ActionSetClass) obj;
    }
}
