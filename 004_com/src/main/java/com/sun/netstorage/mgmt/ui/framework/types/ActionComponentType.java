/*
 * Models a fixed set of two named values, each pairing an int code with a string key. The
 * constants are built first, then init() registers them in a shared lookup table keyed by their
 * strings, which valueOf() and enumerate() read.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class ActionComponentType implements Serializable{
    /**
     * Field for button
     */
    public static final int BUTTON_TYPE = 0;
    public static final ActionComponentType BUTTON = 
				new ActionComponentType(BUTTON_TYPE, "button");
    /**
     * Field for menuItem
     */
    public static final int MENUITEM_TYPE = 1;
    public static final ActionComponentType MENUITEM = 
				new ActionComponentType(MENUITEM_TYPE, "menuItem");

    /**
     * Must stay below the constants: static fields initialize in textual order, so moving this
     * line up would run init() while BUTTON and MENUITEM are still null, and Hashtable rejects
     * null values.
     */
    private static Hashtable _memberTable = init();

    private int type = -1;
    private String stringValue = null;

    private ActionComponentType(int type, String value) {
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
        members.put("button", BUTTON);
        members.put("menuItem", MENUITEM);
        return members;
    }

    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return ActionComponentType
     */
    public static ActionComponentType valueOf(String type) {
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        // A null or unknown key, such as "Button" (the lookup is case-sensitive), ends here and
        // throws.
        if (obj == null) {
            String err = "'" + type + "' is not a valid ActionComponentType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (ActionComponentType) obj;
    }
}
