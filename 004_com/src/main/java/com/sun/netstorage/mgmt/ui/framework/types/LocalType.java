/*
 * Enumerates eleven values, VALUE_0 to VALUE_10 with codes 0 to 10, each keyed by a dotted string
 * under "esm.local.tab.", such as "esm.local.tab.managed.jobs". The constants are built in order
 * during class setup, and init() then registers each under its key in one shared table. valueOf()
 * converts a key to the shared constant, toString() returns the key, and getType() returns the
 * code.
 */
package com.sun.netstorage.mgmt.ui.framework.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Class to represent a enumeration...
 */
public class LocalType implements Serializable{
    /**
     * Field for esm.local.tab.managed.reports
     */
    public static final int VALUE_0_TYPE = 0;
    public static final LocalType VALUE_0 = 
				new LocalType(VALUE_0_TYPE, "esm.local.tab.managed.reports");
    /**
     * Field for esm.local.tab.managed.alarms
     */
    public static final int VALUE_1_TYPE = 1;
    public static final LocalType VALUE_1 = 
				new LocalType(VALUE_1_TYPE, "esm.local.tab.managed.alarms");
    /**
     * Field for esm.local.tab.managed.jobs
     */
    public static final int VALUE_2_TYPE = 2;
    public static final LocalType VALUE_2 = 
				new LocalType(VALUE_2_TYPE, "esm.local.tab.managed.jobs");
    /**
     * Field for esm.local.tab.managed.topology
     */
    public static final int VALUE_3_TYPE = 3;
    public static final LocalType VALUE_3 = 
				new LocalType(VALUE_3_TYPE, "esm.local.tab.managed.topology");
    /**
     * Field for esm.local.tab.activity.current
     */
    public static final int VALUE_4_TYPE = 4;
    public static final LocalType VALUE_4 = 
				new LocalType(VALUE_4_TYPE, "esm.local.tab.activity.current");
    /**
     * Field for esm.local.tab.activity.history
     */
    public static final int VALUE_5_TYPE = 5;
    public static final LocalType VALUE_5 = 
				new LocalType(VALUE_5_TYPE, "esm.local.tab.activity.history");
    /**
     * Field for esm.local.tab.administration.configuration
     */
    public static final int VALUE_6_TYPE = 6;
    public static final LocalType VALUE_6 = 
				new LocalType(VALUE_6_TYPE, "esm.local.tab.administration.configuration");
    /**
     * Field for esm.local.tab.administration.group
     */
    public static final int VALUE_7_TYPE = 7;
    public static final LocalType VALUE_7 = 
				new LocalType(VALUE_7_TYPE, "esm.local.tab.administration.group");
    /**
     * Field for esm.local.tab.administration.policy
     */
    public static final int VALUE_8_TYPE = 8;
    public static final LocalType VALUE_8 = 
				new LocalType(VALUE_8_TYPE, "esm.local.tab.administration.policy");
    /**
     * Field for esm.local.tab.administration.views
     */
    public static final int VALUE_9_TYPE = 9;
    public static final LocalType VALUE_9 = 
				new LocalType(VALUE_9_TYPE, "esm.local.tab.administration.views");
    /**
     * Field for esm.local.tab.administration.attributes
     */
    public static final int VALUE_10_TYPE = 10;
    public static final LocalType VALUE_10 = 
				new LocalType(VALUE_10_TYPE, "esm.local.tab.administration.attributes");

    /**
     * Declared after all eleven constants. Static fields initialize top to bottom, so otherwise
     * init() would meet null constants and Hashtable.put would throw.
     */
    private static Hashtable _memberTable = init();

    /**
     * The constructor replaces -1 in every constant, because it runs after the field initializers.
     */
    private int type = -1;
    private String stringValue = null;

    /**
     * Private, so the eleven constants are the only instances this class's code makes.
     */
    private LocalType(int type, String value) {
        this.type = type;
        stringValue = value;
    }
    /**
     * Returns the values of the shared table, in an order that follows Hashtable hashing rather
     * than the codes 0 to 10.
     */
    public static Enumeration enumerate() {
        return _memberTable.elements();
    }

    /**
     * Method getType.
     * @return int
     */
    public int getType() {
        // Codes run from 0 to 10 in declaration order, for example 10 for VALUE_10.
        return type;
    }

    /**
     * Adding a value takes three matching steps: a code constant, an object constant declared
     * above _memberTable, and a put here under the same key passed to its constructor.
     */
    private static Hashtable init() {
        Hashtable members = new Hashtable();
        members.put("esm.local.tab.managed.reports", VALUE_0);
        members.put("esm.local.tab.managed.alarms", VALUE_1);
        members.put("esm.local.tab.managed.jobs", VALUE_2);
        members.put("esm.local.tab.managed.topology", VALUE_3);
        members.put("esm.local.tab.activity.current", VALUE_4);
        members.put("esm.local.tab.activity.history", VALUE_5);
        members.put("esm.local.tab.administration.configuration", VALUE_6);
        members.put("esm.local.tab.administration.group", VALUE_7);
        members.put("esm.local.tab.administration.policy", VALUE_8);
        members.put("esm.local.tab.administration.views", VALUE_9);
        members.put("esm.local.tab.administration.attributes", VALUE_10);
        return members;
    }

    public String toString() {
        return stringValue;
    }

    /**
     * Method valueOf.
     * @param type
     * @return LocalType
     */
    public static LocalType valueOf(String type) {
        // For example, "esm.local.tab.activity.history" returns VALUE_5 with code 5, while
        // "esm.local.tab.activity" alone is not a key and throws.
        Object obj = null;
        if (type != null) {
            obj = _memberTable.get(type);
        }
        if (obj == null) {
            // A null input also ends here, with 'null' in the message.
            String err = "'" + type + "' is not a valid LocalType";
            throw new java.lang.IllegalArgumentException(err);
        }
        return (LocalType) obj;
    }
}
