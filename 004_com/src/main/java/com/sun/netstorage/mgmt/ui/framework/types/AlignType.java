/*
 * Defines three alignment values, left, center and right, each an object holding a code from 0 to
 * 2 and its string key. The constants are created in order, then init() registers them by key in a
 * table that valueOf() reads to turn a string back into the shared constant.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class AlignType implements Serializable{
    /**
     * Field for left
     */
    public static final int LEFT_TYPE = 0;
    public static final AlignType LEFT = 
				new AlignType(LEFT_TYPE, "left");
    /**
     * Field for center
     */
    public static final int CENTER_TYPE = 1;
    public static final AlignType CENTER = 
				new AlignType(CENTER_TYPE, "center");
    /**
     * Field for right
     */
    public static final int RIGHT_TYPE = 2;
    public static final AlignType RIGHT = 
				new AlignType(RIGHT_TYPE, "right");

    /**
     * Relies on LEFT, CENTER and RIGHT being initialized first; placed above them, init() would
     * pass null to Hashtable.put and the class would fail to load.
     */
    private static Hashtable _memberTable = init();

    private int type = -1;
    private String stringValue = null;

    private AlignType(int type, String value) {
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
        // Yields the matching *_TYPE code, for example 2 for RIGHT, which suits a switch over the
        // constants.
        return type;
    }

    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("left", LEFT);
        members.put("center", CENTER);
        members.put("right", RIGHT);
        return members;
    }

    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return AlignType
     */
    public static AlignType valueOf(String type) {
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            String err = "'" + type + "' is not a valid AlignType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (AlignType) obj;
    }
}
