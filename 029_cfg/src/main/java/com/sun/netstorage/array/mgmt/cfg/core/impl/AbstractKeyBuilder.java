package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * <p>
 * Common behavior of building Keys for a CIMObjectPath
 *
 */
public abstract class AbstractKeyBuilder {

    public AbstractKeyBuilder() {
        Trace.constructor(this);
    }

    /**
     * Loads the CIMInstance identified by the populated fields of the
     * implementing class, restricted to the names of the given properties.
     * 
     * @param handle
     *            A CIMOMHandle wrapper used to access the CIM object manager
     * @param fieldMap
     *            Collection of CIMProperty whose names are requested.
     */
    public CIMInstance newInstance(CIMOMHandleWrapper handle, Collection fieldMap)
	    throws ConfigMgmtException {
	Trace.methodBegin(this, "newInstance");
	// The names are read in the collection's iteration order; every element must be a CIMProperty
	// or the cast throws ClassCastException. An empty collection yields an empty name array.
	String[] strings = new String[fieldMap.size()];
	Object[] fields = fieldMap.toArray();

	for (int i = 0; i < strings.length; i++) {
	    strings[i] = ((CIMProperty) fields[i]).getName();
	}

	return newInstance(handle, strings);
    }

    public CIMInstance newInstance(CIMOMHandleWrapper handle,
	    String[] propertyNames) throws ConfigMgmtException {
	Trace.methodBegin(this, "newInstance");
	try {
	    // The path comes from the current bean property values, so every key field must be set
	    // before this call.
	    CIMObjectPath objectPath = buildPath();

	    return handle.getInstance(objectPath, false,
	    false,
	    false,
	    propertyNames);
	} catch (ConfigMgmtException cme) {
	    // The failure is logged and rethrown unchanged, so callers still see the original
	    // ConfigMgmtException.
	    Trace.error(this, "newInstance", "Failed: " + cme.getMessage());
	    throw cme;
	}
    }

    /**
     * Convenience method for:
     * CIMObjectPath path = new CIMObjectPath(getCreationClassName(), build());
     */
    public CIMObjectPath buildPath() {
	Trace.methodBegin(this, "buildPath");
	return new CIMObjectPath(getCreationClassName(), build());
    }

    /**
     * The heart of this class, <code>build</code> returns a vector of
     * CIMProperty. These CIMProperty objects represent elements that can be used
     * to build a CIMObjectPath. Every bean property of this object is copied
     * as a name/value pair into the Vector.
     */
    public Vector build() {
	Trace.methodBegin(this, "build");

	Vector vector = new Vector();
	Map map;

	try {
	    // get all bean properties.
	    map = PropertyUtils.describe(this);

	    Iterator iterator = map.keySet().iterator();
	    /*
	     * Iterate through map and add to the vector.
	     */
	    while (iterator.hasNext()) {
		Object key = iterator.next();
		try {
		    // A failure on one property is logged and skipped, so the rest of the vector is still
		    // built.
		    addToVector(vector, map, key);
		} catch (IllegalArgumentException e) {
		    Trace.verbose(this, "ACCESSING BEAN", e); //$NON-NLS-1$
		} catch (IllegalAccessException e) {
		    Trace.verbose(this, "ACCESSING BEAN", e); //$NON-NLS-1$
		}

	    }

	} catch (IllegalAccessException e) {
	    Trace.verbose(this, "ACCESSING BEAN", e); //$NON-NLS-1$
	} catch (InvocationTargetException e) {
	    Trace.verbose(this, "ACCESSING BEAN", e); //$NON-NLS-1$
	} catch (NoSuchMethodException e) {
	    Trace.verbose(this, "ACCESSING BEAN", e); //$NON-NLS-1$
	}

	return vector;
    }

    /**
     * Adds the map entry for the given key to the vector as a CIMProperty.
     * Capitalizes the name in order to conform to the CIMBroker's standard.
     */
    public void addToVector(Vector vector, Map map, Object key)
	    throws IllegalArgumentException, IllegalAccessException {
	Trace.methodBegin(this, "addToVector");
	/*
	 * Use the same naming convention as the class definition:
	 * capitalize the first letter of each name.
	 */
	vector.add(new CIMProperty(upperCase(key.toString()), /* name */
		new CIMValue(map.get(key))));/* value */
    }

    /**
     * <p>
     * Convenience method that capitalizes the first letter of a string.
     * 
     * @param orig
     *            The original string
     * 
     * @return String the capitalized version of the original string.
     */
    public String upperCase(String orig) {
	Trace.methodBegin(this, "upperCase");
	// An empty string throws StringIndexOutOfBoundsException from substring(0, 1), and a null
	// string throws NullPointerException.
	return new StringBuffer().append(orig.substring(0, 1).toUpperCase())
		.append(orig.substring(1)).toString();

    }

    public abstract String getCreationClassName();

    public CIMInstance singleton(CIMOMHandleWrapper handle,
	    String[] propertyNames) throws ConfigMgmtException {
	try {
	    Enumeration en = handle.enumerateInstances(new CIMObjectPath(
		    getCreationClassName()),
	    false,
	    false,
	    true,
	    false,
	    propertyNames);

	    // With no instances this throws instead of returning null; when there are several, only
	    // the first one enumerated is returned.
	    if (!en.hasMoreElements())
		throw new ConfigMgmtException("no.instances.found",
			"Found no instances of the Class "
				+ getCreationClassName());
	    return (CIMInstance) en.nextElement();
	} catch (ConfigMgmtException cme) {
	    // The trace names the method "reload", not "singleton".
	    Trace.error(this, "reload", "Failed: " + cme.getMessage());
	    throw cme;
	}

    }

}
