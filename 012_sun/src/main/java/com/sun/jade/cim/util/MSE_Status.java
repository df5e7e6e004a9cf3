package com.sun.jade.cim.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Class MSE_Status
 *   Implements an enumeration for the possible MSE states.
 *
 */
public class MSE_Status extends ValueMap implements Serializable {
    /**
     * SCCS identifier
     */
    private static final String sccs_id = "@(#)MSE_Status.java	1.2 09/07/00 SMI";

    /**
     * ValueMap for this class
     */
    private static Map intMap = new HashMap();

    /**
     * @return Map of integer values to state objects
     */
    protected Map getMap() {
        // Each subclass returns its own static map, so integer codes are looked up per enumeration
        // type.
        return intMap;
    }

    /**
     * @return State
     * @param value integer representation of the state
     */
    public static MSE_Status toMSE_Status(Integer value) {
        // Returns null for an integer that has no constant.
        return (MSE_Status) intMap.get(value);
    }

    /** The possible MSE states
     */
    public static final MSE_Status
	OK  = new MSE_Status("OK", 0);
    public static final MSE_Status
	ERROR  = new MSE_Status("Error", 1);
    public static final MSE_Status
	DEGRADED  = new MSE_Status("Degraded", 2);
    public static final MSE_Status
	UNKNOWN  = new MSE_Status("Unknown", 3);
    public static final MSE_Status
	PRED_FAIL  = new MSE_Status("Pred Fail", 4);
    public static final MSE_Status
	STARTING  = new MSE_Status("Starting", 5);
    public static final MSE_Status
	STOPPING  = new MSE_Status("Stopping", 6);
    public static final MSE_Status
	SERVICE  = new MSE_Status("Service", 7);
    public static final MSE_Status
	STRESSED  = new MSE_Status("Stressed", 8);
    public static final MSE_Status
	NON_RECOVER  = new MSE_Status("NonRecover", 9);

    /**
     * MSE_Status
     * @param value Localized text
     * @param intValue Integer value underlying the actual message
     */
    private MSE_Status(String value, int intValue) {
        super(value, intValue);
    }
}
