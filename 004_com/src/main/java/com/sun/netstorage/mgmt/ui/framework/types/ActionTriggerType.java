/*
 * Represents the two trigger values "onChange" and "onClick" with codes 0 and 1. This class's code
 * builds only the constants below, and a static table maps each string key to its constant for
 * valueOf() and enumerate().
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class ActionTriggerType implements Serializable{
    /**
     * Field for onChange
     */
    public static final int ONCHANGE_TYPE = 0;
    public static final ActionTriggerType ONCHANGE = 
				new ActionTriggerType(ONCHANGE_TYPE, "onChange");
    /**
     * Field for onClick
     */
    public static final int ONCLICK_TYPE = 1;
    public static final ActionTriggerType ONCLICK = 
				new ActionTriggerType(ONCLICK_TYPE, "onClick");

    private static Hashtable _memberTable = init();

    private int type = -1;
    private String stringValue = null;

    /**
     * Private, so the two public constants are the only instances this class's code creates.
     */
    private ActionTriggerType(int type, String value) {
        this.type = type;
        stringValue = value;
    }
    /**
     * Returns the table's values; Hashtable does not keep insertion order, so callers should not
     * expect ONCHANGE before ONCLICK.
     */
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
        members.put("onChange", ONCHANGE);
        members.put("onClick", ONCLICK);
        return members;
    }

    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return ActionTriggerType
     */
    public static ActionTriggerType valueOf(String type) {
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            // For the input "onclick" the message reads 'onclick' is not a valid
            // ActionTriggerType, because keys must match case exactly.
            String err = "'" + type + "' is not a valid ActionTriggerType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (ActionTriggerType) obj;
    }
}
