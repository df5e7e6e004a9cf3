package com.sun.jade.cim.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * This class is a type-safe enumerator for status values.
 * You can convert from Integer to TestState for any of the
 * valid values.
 */

public class TestState extends ValueMap implements Serializable
{	
    private static final String sccs_id =
	"@(#)TestState.java\t1.6 05/08/03 SMI";
	
    /**
     * Must stay declared before the constants, because each constant's constructor calls getMap
     * and a null map would throw.
     */
    private static Map intMap = new HashMap();

    protected Map getMap() {
		return intMap;
    }    
    /**
     * Return the TestState for an Integer
     * @param  num The Integer value
     * @return The TestState value
     */
    public static TestState toTestState(Integer num) {
		// Unregistered numbers fall back to UNKNOWN instead of null.
		TestState i = ((TestState)intMap.get(num));
		if (i == null) {
			i = UNKNOWN;
		}
		return i;
    }

    
    private String other = null;

    /**
     * Unknown if a test passed or failed.
     */
    public static final TestState UNKNOWN =
	new TestState("Unknown", 0);
    
    /**
     * A state that is not categorized here.
     */
    public static final TestState OTHER =
	new TestState("Other", 1);
    
    /**
     * The test passed.
     */
    public static final TestState PASSED =
	new TestState("Passed", 2);
    
    /**
     * The test failed.
     */
    public static final TestState FAILED =
	new TestState("Failed", 3);

    /**
     * The test is still running.
     */
    public static final TestState IN_PROGRESS =
	new TestState("In Progress", 4);

    /**
	 * The tests have been stopped.
     */
    public static final TestState STOPPED =
	new TestState("Stopped", 5);

    /**
     * Constructor 
     */
    protected TestState(String s, int n) {
		super(s, n);
    }

    /**
     * This is the constructor for OTHER.
     * @param desc  The Description for OTHER.
     */
    public TestState(String desc) {
        other = desc;
        value = "Other";
		number = 1;
    }

    public String toString() {
		// State number 1 is OTHER, which shows its description, when it has one, instead of "Other".
		if (number == 1 && other != null) {
	    	return other;
		}
		return value;
    }    

	public void writeCIMInstance(CIMInstance instance) throws CIMException {
		instance.setProperty("TestState", 
			new CIMValue(new UnsignedInt16(getNumber())));
		// The description property is written only for OTHER, falling back to "Other" when none
		// was given.
		if (getNumber() == OTHER.getNumber()) {
			instance.setProperty("OtherStateDescription", 
				new CIMValue(other != null ? other : getValue()));
		}
	}
    
    public static TestState toTestState(CIMInstance inst) 
	    throws CIMException {
		CIMValue val;
		CIMProperty p;
		if ((p = inst.getProperty("TestState")) == null) {
			return UNKNOWN;
		}

		if ((val = p.getValue()) == null) {
			return UNKNOWN;
		}
		UnsignedInt16 num = (UnsignedInt16) val.getValue();
		Integer i = new Integer(num.intValue());

		// An OTHER state without an OtherStateDescription property resolves to the shared OTHER
		// constant.
		if (num.intValue() == OTHER.getNumber()) {
			if ((p = inst.getProperty("OtherStateDescription")) != null) {
				return new TestState((String) p.getValue().getValue());
			}
		}
        return TestState.toTestState(i);
    }
}
