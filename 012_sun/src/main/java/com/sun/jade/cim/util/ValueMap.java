package com.sun.jade.cim.util;

import java.io.Serializable;
import java.util.Map;

/**
 * This class is a type-safe enumerator.
 * You can convert from Integer to subclass for any of the
 * valid values.
 */

public abstract class ValueMap implements Serializable
{	
	private static final String sccs_id =
	"@(#)ValueMap.java\t1.3 09/07/00 SMI";
	
	protected abstract Map getMap();
	
    protected String value;
    protected int number;

    /**
     * Unregistered placeholder; -1 matches no registered number.
     */
    protected ValueMap() {
		value = null;
		number = -1;
    }

	protected ValueMap(String s, int n) {
		value = s;
		number = n;
		// Called from the constructor, so the subclass map must already be initialised; a
		// duplicate number replaces the earlier entry.
		getMap().put(new Integer(n), this);
	}
    /**
     * Get the String value.
     * @return The String value.
     */
	public String getValue() {
		return value;
	}

    /**
     * Get the int value.
     * @return The int value.
     */
	public int getNumber() {
		return number;
	}

    public String toString() {
		return value;
    }    
    
    /**
     * Get the Integer value.
     * @return The Integer value.
     */
	public Integer toInteger() {
		return new Integer(number);
	}

    public boolean equals(Object o) {
		if(!(o instanceof ValueMap))
			return false;
	    
		ValueMap sv = (ValueMap)o;
		// Throws NullPointerException when this value is null, as after the no-argument
		// constructor.
		return value.equals(sv.value) &&
			number == sv.number;
    }   
}
