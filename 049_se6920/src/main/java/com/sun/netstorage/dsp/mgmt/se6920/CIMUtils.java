/*
 * Static helpers for reading properties of a CIMInstance: find a property by exact name, pull out
 * its raw value, trace an instance's properties, and compare named properties across two
 * instances. All tracing shares one static traceLevel (default 1) that setTraceLevel changes, and
 * the trace output is tagged with this class, which is looked up on first use and cached in
 * cimUtilsClass.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Useful Utility methods for CIMObjects.
 *
 */

public class CIMUtils {

	/**
	 * Output appears only when traceLevel is above 3; at lower levels the loop walks the
	 * properties and prints nothing.
	 */
	public static void printProperties(CIMInstance inst, boolean keysOnly) {
		// print out inst properties (only the keys if keysOnly is set)
		Enumeration enumeration = null;

		if (keysOnly)
			enumeration = inst.getKeyValuePairs().elements();
		else
			enumeration = inst.getProperties().elements();

		while (enumeration.hasMoreElements()) {
			CIMProperty p = (CIMProperty) enumeration.nextElement();
			if (traceLevel > 3) {
				trace("CIMUtils: property name = " + p.getName());
				trace("CIMUtils: property val  = " + p.getValue());
			}
		}
	}

	/*
	 *  Get property by name.
	 */
	public static CIMProperty getProperty(CIMInstance inst,
			String propertyName) {
		Enumeration enumeration = inst.getProperties().elements();
		CIMProperty retVal = null;
		while (enumeration.hasMoreElements()) {
			CIMProperty p = (CIMProperty) enumeration.nextElement();
			if (traceLevel > 3) {
				trace("CIMUtils: property name = " + p.getName());
				trace("CIMUtils: property val  = " + p.getValue());
			}
			// The match is exact and case-sensitive, and the first match wins; with no match the
			// method returns null.
			if (p.getName().equals(propertyName)) {
				trace("CIMUtils: Found Property: " + p.getValue(), 3);
				retVal = p;
				break;
			}
		}
		return (retVal);
	}

    public static Object getPropertyValue(CIMInstance inst, String propertyName) {
	// find and then extract the value
	Object retVal = null;
	// A missing property and a property with a null CIMValue both give null, so callers cannot
	// tell the two apart.
	CIMProperty prop = getProperty(inst, propertyName);
	if (null != prop) {
	    CIMValue cv = prop.getValue();
	    if (null != cv)
		{ retVal = cv.getValue(); }
        }
        return (retVal);
    }

    /** sets the trace level used by the trace methods
     */
    public static void setTraceLevel(int level) {
        traceLevel = level;
    }
    public static int getTraceLevel() {
        return traceLevel;
    }

    /**
     * The level check is strict, so trace(msg, 3) prints only at level 4 or higher; the default of
     * 1 lets through only calls made with level 0 or below.
     */
    private static int traceLevel = 1;

    public static void trace(String msg) {
		Trace.info(cimUtilsClass == null
				? (cimUtilsClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.CIMUtils"))
                : cimUtilsClass, "trace", msg);
    }

    public static void trace(String msg, int level) {
	if (traceLevel > level)
		Trace.info(cimUtilsClass == null
				? (cimUtilsClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.CIMUtils"))
                : cimUtilsClass, "trace", msg);
    }

    public static void trace(Object obj, String msg) {
	Trace.info(obj.getClass(), "trace", ": " + msg);
    }

    public static void trace(Object obj, String msg, int level) {
	if (traceLevel > level)
	    Trace.info(obj.getClass(), "trace", ": " + msg);
    }

    public static boolean arePropertiesEqual(CIMInstance instA, CIMInstance instB, ArrayList props)
    {
	boolean ret = true;

	try {
	    // An empty list returns true; only the names in props are used, never their values.
	    for ( int i = 0; i < props.size(); i++ ) {
		if ( !instA.getProperty(((CIMProperty)props.get(i)).getName()).getValue().equals( instB.getProperty(((CIMProperty)props.get(i)).getName()).getValue() ) ) {
		    ret = false;
		}
	    }
	}
	catch(Exception e) {
	    // Any exception during lookup or comparison makes the instances count as unequal.
	    ret = false;
	}

	return ret;
    }
    static Class cimUtilsClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
