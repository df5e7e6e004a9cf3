package com.sun.jade.cim.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class ParameterType
 *   Implements an enumeration for the possible parameter types.
 *
 */
public class ParameterType extends ValueMap implements Serializable {
    /**
     * SCCS identifier
     */
    private static final String sccs_id = "@(#)ParameterType.java	1.2 08/16/00 SMI";

    /**
     * ValueMap for this class
     */
    private static Map intMap = new HashMap();

    /**
     * @return Map of integer values to state objects
     */
    protected Map getMap() {
        return intMap;
    }

    /**
     * @return State
     * @param value integer representation of the state
     */
    public static ParameterType toParameterType(Integer value) {
        return (ParameterType) intMap.get(value);
    }

    /**
     * @return ParameterType
     * @param name String representation of the state
     */
    public static ParameterType toParameterType(String name) {
        // The search is linear and case-insensitive over every registered constant.
        for (Iterator it = intMap.values().iterator(); it.hasNext();) {
	    ParameterType tmp = (ParameterType) it.next();
	    if (tmp.getValue().equalsIgnoreCase(name)) {
		return tmp;
	    }
	}
	// An unmatched name, including null, gives UNKNOWN rather than null, unlike the Integer
	// lookup, which returns null.
	return UNKNOWN;
    }

    /** The possible parameter types
     */
    public static final ParameterType
	UNKNOWN  = new ParameterType("UNKNOWN", 0);
    public static final ParameterType
	INTEGER  = new ParameterType("INTEGER", 1);
    public static final ParameterType
	STRING  = new ParameterType("STRING", 2);
    public static final ParameterType
	CHOICE  = new ParameterType("CHOICE", 3);
    public static final ParameterType
	MULTI_CHOICE  = new ParameterType("MULTI_CHOICE", 4);
    public static final ParameterType
	SLIDER  = new ParameterType("SLIDER", 5);
    public static final ParameterType
	HEX_NUMBER  = new ParameterType("HEX_NUMBER", 6);
    public static final ParameterType
	OCTAL_NUMBER  = new ParameterType("OCTAL_NUMBER", 7);
    public static final ParameterType
	PASSWORD  = new ParameterType("PASSWORD", 8);
    public static final ParameterType
	BOOLEAN  = new ParameterType("BOOLEAN", 9);

    /**
     * ParameterType
     * @param value Localized text
     * @param intValue Integer value underlying the actual message
     */
    private ParameterType(String value, int intValue) {
        super(value, intValue);
    }
}
