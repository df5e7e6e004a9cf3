/*
 * Represents two script inclusion values, "link" and "inline", with codes 0 and 1. Class setup
 * creates both constants, then init() maps each key to its constant, and valueOf() reads that map
 * to turn a string back into the shared object.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class ScriptInclusionType implements Serializable{
    /**
     * Field for link
     */
    public static final int LINK_TYPE = 0;
    public static final ScriptInclusionType LINK = 
				new ScriptInclusionType(LINK_TYPE, "link");
    /**
     * Field for inline
     */
    public static final int INLINE_TYPE = 1;
    public static final ScriptInclusionType INLINE = 
				new ScriptInclusionType(INLINE_TYPE, "inline");

    /**
     * Needs LINK and INLINE built first, because static fields initialize in source order.
     */
    private static Hashtable _memberTable = init();

    private int type = -1;
    private String stringValue = null;

    private ScriptInclusionType(int type, String value) {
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
        members.put("link", LINK);
        members.put("inline", INLINE);
        return members;
    }

    /**
     * Returns "link" or "inline", the same key that valueOf() accepts.
     */
    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return ScriptInclusionType
     */
    public static ScriptInclusionType valueOf(String type) {
        // A null key skips the lookup because Hashtable.get(null) throws NullPointerException; the
        // check below then turns it into an IllegalArgumentException.
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            String err = "'" + type + "' is not a valid ScriptInclusionType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (ScriptInclusionType) obj;
    }
}
