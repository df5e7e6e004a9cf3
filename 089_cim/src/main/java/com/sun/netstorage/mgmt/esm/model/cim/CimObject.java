package com.sun.netstorage.mgmt.esm.model.cim;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.Property;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

import java.rmi.ConnectException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.CIMSecurityException;
import javax.wbem.client.CIMTransportException;

/**
 *
 * CimObject wraps a single object managed by a CIMOM, identified by
 * a CIMObjectPath and reached through a CimContext.
 *
 * This class is meant to be inherited to form an object bound to a
 * specific CIM class.
 *
 * @see		CimContext
 */
public abstract class CimObject extends TraceableObject implements CimContext {

    private static final String SCCS_ID = "@(#)CimObject.java 1.22  03/12/04 SMI";

    //****************************************************************************
    //****************************************************************************
    // STATICS
    //****************************************************************************
    //****************************************************************************
    /**
     *
     * Convert an Enumeration to an array of CIMOjbectPaths.
     *
     * @param e an Enumeration
     * @return an array of CIMObjectPaths, never null
     */
    protected static CIMObjectPath[] toObjectPathArray(Enumeration e) {
	CIMObjectPath path = null;

	ArrayList a = new ArrayList();
	if (e != null) {
	    Object obj = null;
	    while (e.hasMoreElements()) {
		obj = e.nextElement();
		path = null;
		if (obj instanceof CIMObjectPath) {
		    path = (CIMObjectPath) obj;
		} else if (obj instanceof CIMInstance) {
		    path = ((CIMInstance) obj).getObjectPath();
		}
		if (path != null) {
		    a.add(path);
		}
	    }
	}
	CIMObjectPath paths[] = new CIMObjectPath[a.size()];
	return (CIMObjectPath[]) a.toArray(paths);
    }

    /**
     *
     * Create a CIMObjectPath from an object name and a namespace.
     *
     * @param theObjectName String, may be null for no object name
     * @param theNameSpace String
     * @return CIMObjectPath
     */
    public static CIMObjectPath toNameSpacePath(String theObjectName,
	    String theNameSpace) {

	CIMObjectPath result = new CIMObjectPath();
	// ObjectName
	if (theObjectName == null) {
	    theObjectName = "";
	}
	// NameSpace
	if (theNameSpace != null) {
	    if (theNameSpace.startsWith("/") || theNameSpace.startsWith("\\")) {
		result = new CIMObjectPath(theObjectName, theNameSpace);
	    } else {
		// namespace is badly formed, prepend the /
		result = new CIMObjectPath(theObjectName, "/" + theNameSpace);
	    }
	} else {
	    // theNameSpace was null
	    result = new CIMObjectPath(theObjectName);
	}
	return result;
    }

    /**
     *
     * Create a CIMObjectPath with no ObjectName using only a namespace.
     *
     * @param theNameSpace String
     * @return CIMObjectPath
     */
    public static CIMObjectPath toNameSpacePath(String theNameSpace) {
	return toNameSpacePath(null, theNameSpace);
    }

    /**
     *
     * Check if two paths are equivalent.
     *
     * @param left a CIMObjectPath
     * @param right another CIMObjectPath
     * @return true if equivalent, false otherwise
     */
    public static boolean equals(CIMObjectPath left, CIMObjectPath right) {

	boolean result = false;

	// Two null paths are not equivalent, so two CimObjects that both have null paths are never
	// equal.
	if (left != null && right != null) {
	    if (left == right) {
		result = true;
	    } else {
		// Paths with different object names or namespaces, compared ignoring case, are never
		// equal, whatever their keys. Both getters are dereferenced here, so a path without them
		// throws NullPointerException.
		if (left.getObjectName().equalsIgnoreCase(right.getObjectName())
			&& left.getNameSpace().equalsIgnoreCase(
			right.getNameSpace())) {
		    Vector v1 = left.getKeys();
		    Vector v2 = right.getKeys();
		    CIMProperty prop1, prop2;
		    int v1s = v1.size();
		    int v2s = v2.size();
		    boolean isFound = false;
		    // Key counts must match first, so every left key that finds a right key with a
		    // matching name makes a one-to-one pairing, unless one path repeats a key name.
		    if (v1s == v2s) {
		        for (int i = 0; i < v1s; i++) {
			    isFound = false;
			    prop1 = (CIMProperty) v1.get(i);
			    for (int j = 0; j < v2s; j++) {
			        prop2 = (CIMProperty) v2.get(j);
				if (prop1.getName().equalsIgnoreCase(
				        prop2.getName())) {
				    // names match, does the value?
				    CIMValue val1 = prop1.getValue();
				    CIMValue val2 = prop2.getValue();
				    // strings are compared ignoring case,
				    // a null value matches only a null value
				    if (val1.getValue() instanceof String
					    && val2.getValue() instanceof String) {
					// String key values compare ignoring case, so "Disk1" and "DISK1" match. This
					// must agree with canonicalCode, which lowercases before hashing.
					if (!((String) val1.getValue())
						.equalsIgnoreCase((String) val2
					        .getValue())) {
					    return result;
				        }
				        isFound = true;
				        break;
				    } else {
					// A null value matches only another null value, so this comparison is symmetric.
					if (val1.getValue() == null
						? val2.getValue() != null
						: !val1.getValue().equals(
						val2.getValue())) {
					    return result;
					}
				        isFound = true;
				        break;
				    }
				}
			    }
			    // A left key with no same-named right key means the paths differ, even when the
			    // counts match.
			    if (!isFound) {
			        return result;
			    }
			}
		    } else {
			return result;
		    }
		    result = true;
		}
	    }
	}
	return result;
    }

    /**
     *
     * Integrated function to generate a canonical'ish' int code from Object parameter.
     *
     * @param theObject Object
     * @return int representation for Object
     */
    protected static int canonicalCode(Object theObject) {
	int result = 0;
	String key = null;
	if (theObject instanceof String) {
	    key = (String) theObject;
	} else {
	    if (theObject != null) {
	        key = theObject.toString();
	    }
	}
	if (key != null) {
	    // Lowercasing before hashing keeps hash codes in step with the case-insensitive comparison
	    // in equals(CIMObjectPath, CIMObjectPath).
	    result = key.toLowerCase().hashCode();
	}
	return result;
    }

    /**
     *
     * A convenience method to determine whether a target is in a list of
     * CIMObjectPaths.
     *
     * @param theList a List of CIMObjectPaths
     * @param theTarget a CIMObjectPath
     * @return true if search result is true, false otherwise
     */
    protected static final boolean contains(List theList,
	    CIMObjectPath theTarget) {

	boolean isContained = false;

	for (Iterator i = theList.iterator(); i.hasNext(); ) {
	    CIMObjectPath current = (CIMObjectPath) i.next();
	    if (equals(current, theTarget)) {
	        isContained = true;
	        break;
	    }
	}
	return isContained;
    }
    /**
     *
     * The query language passed to the CIMOM when executing queries.
     */
    public static final String WQL = "WQL";

    //****************************************************************************
    //****************************************************************************
    // QUERY CREATION
    //****************************************************************************
    //****************************************************************************
    /**
     *
     * Create a WQL expression.
     *
     * @param theLeft String to search for
     * @param theRight String
     * @param theOperatorName String
     * @return String WQL Expression.
     */
    public static String createQueryExpr(String theLeft, String theRight,
	    String theOperatorName) {

	String expr = null;
	if (theLeft != null) {
	    StringBuffer buf = new StringBuffer();
	    buf.append(theLeft);
	    buf.append(' ');
	    buf.append(theOperatorName);
	    buf.append(' ');
	    buf.append("'");
	    // The right-hand value is wrapped in single quotes, with quotes and backslashes inside it
	    // escaped. A null left side gives a null expression.
	    buf.append(escapeQueryValue(theRight));
	    buf.append("'");
	    expr = buf.toString();
	}
	return expr;
    }

    /**
     *
     * A convenience method that prepares a WQL EQ statement.
     *
     * @param theLeft a String
     * @param theRight another String
     * @return String
     */
    public static String createQueryEQ(String theLeft, String theRight) {
	return createQueryExpr(theLeft, theRight, "=");
    }

    private static String escapeQueryValue(String theValue) {
	if (theValue == null) {
	    return null;
	}
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i < theValue.length(); i++) {
	    char c = theValue.charAt(i);
	    if (c == '\'' || c == '\\') {
		buf.append('\\');
	    }
	    buf.append(c);
	}
	return buf.toString();
    }

    //****************************************************************************
    //****************************************************************************
    // CIMObject
    //****************************************************************************
    //****************************************************************************
    /**
     * The context of this received upon construction. A CimObject
     * represents the state of a CIMObject owned by the CIMOM
     * represented by theContext.
     */
    private final CimContext myContext;
    /**
     * The ObjectPath of this.
     */
    private final CIMObjectPath myObjectPath;

    /**
     * Bind this to theContext and theObjectPath. theContext must not be null.
     */
    public CimObject(CimContext theContext, CIMObjectPath theObjectPath) {
        super();
        // The context is required because getHandle, toString, hashCode and handleException all
        // use it without a null check. A null object path is allowed until an operation needs one.
        Contract.requires(theContext != null, "theContext != null");
        myContext = theContext;
        myObjectPath = theObjectPath;
    }

    /**
     * Use another CimObject as the context and take over its object path.
     */
    protected CimObject(CimObject theContext) {
	// theContext must not be null, because its path is read before the other constructor checks
	// it.
	this(theContext, theContext.getObjectPath());
    }

    /*
     * The context this was constructed with.
     */
    protected final CimContext getContext() {
        return myContext;
    }

    /*
     * The object path this was constructed with.
     */
    public final CIMObjectPath getObjectPath() {
        return myObjectPath;
    }

    /**
     *
     * Return the NameSpace of this
     *
     * @return String a CIM Namespace
     */
    public final String getNameSpace() {
	return myObjectPath != null ? myObjectPath.getNameSpace() : null;
    }

    /**
     *
     * Check if this has a namespace
     *
     * @return boolean true if this has a CIM Namespace, false otherwise
     */
    public final boolean hasNameSpace() {
	return getNameSpace() != null;
    }
    /**
     * Instance of this, cached from getHandle() and myObjectPath.
     */
    private CIMInstance myInstance = null;

    /**
     * Use the handle in myContext to initialize and answer CIMInstance associated
     * with myObjectPath.
     *
     * @return The CIMInstance associated with the corresponding CimContext.getHandle()
     * and getObjectPath() for this, or null if not found
     */
    protected final CIMInstance getInstance() {
	if (myInstance == null) {
	    String traceID = traceEntry("getInstance()");
	    try {
		checkHandleAndObjectPath();
		// The result is cached until exists() or getPropertyValue(name, true) clears it. Later
		// calls return the cached copy, even if the repository has changed since.
		myInstance = getHandle().getInstance(getObjectPath(),
		            false,
		            false,
		            false,
		            null);
	    } catch (CIMException problem) {
		// A missing instance is not an error. myInstance stays null, so the next call asks the
		// CIMOM again instead of caching the miss.
		if (!"CIM_ERR_NOT_FOUND".equals(problem.getID())) {
		    StringBuffer message = new StringBuffer();
		    message.append("getInstance( ");
		    message.append(getObjectPath().toString());
		    message.append(" )");
		    handleException(problem, message.toString());
		}
	    }
	    traceReturn(traceID, myInstance);
	}
	return myInstance;
    }

    /**
     *
     * A convenience for use when the myInstance and myObjectPath does not match
     * the path passed in. This method won't update myInstance or myObjectPath.
     *
     * @param theInstancePath a CIMObjectPath not to be confused with the internal
     * CimObjectPath of this class -- use with care.
     */
    protected final void deleteInstance(CIMObjectPath theInstancePath) {
	String traceID = super.traceEntry("deleteInstance(rawInstance)");
	try {
	    checkHandle();
	    getHandle().deleteInstance(theInstancePath);
	} catch (CIMException problem) {
	    StringBuffer message = new StringBuffer();
	    message.append(new StringBuffer().append(
		    "deleteInstance(").append(theInstancePath).append(")").
		    toString());
	    handleException(problem, message.toString());
	}
	super.traceReturn(traceID);
    }

    /**
     *
     * Delete the instance at getObjectPath(), if it has been loaded.
     *
     */
    protected final void deleteInstance() {
	// Nothing is deleted unless getInstance() has loaded the instance. myInstance is not cleared
	// afterwards, so the cache still holds the deleted instance.
	if (myInstance != null) {
	    String traceID = super.traceEntry("deleteInstance()");
	    try {
		checkHandleAndObjectPath();
		getHandle().deleteInstance(getObjectPath());
	    } catch (CIMException problem) {
		StringBuffer message = new StringBuffer();
		message.append("deleteInstance( ");
		message.append(getObjectPath().toString());
		message.append(", ");
		message.append(myInstance.toString());
		message.append(" )");
		handleException(problem, message.toString());
	    }
	    super.traceReturn(traceID);
	}
    }

    /**
     *
     * Convenience method for deleting an array of instances. Does not
     * set myInstance or myObjectPath.
     *
     * @param theObjectPaths CIMObjectPath[]
     */
    protected final void deleteInstances(CIMObjectPath[] theObjectPaths) {
	String traceID = super.traceEntry("deleteInstances()");
	// Requires this object's own path, although the paths deleted are the ones passed in.
	checkHandleAndObjectPath();
	CIMOMHandle handle = getHandle();
	CIMObjectPath cimPath = getObjectPath();
	for (int i = 0; i < theObjectPaths.length; i++) {
	    if (theObjectPaths[i] != null) {
	        try {
		    handle.deleteInstance(theObjectPaths[i]);
		    super.traceStep(i, "instance deleted");
		} catch (CIMException problem) {
		    super.traceStep(i, "instance deletion failed");
		}
	    }
	}
	super.traceReturn(traceID);
    }

    /**
     *
     * Update the myInstance to the CIMOM currently connected.
     *
     */
    protected final void setInstance() {
	// Nothing is written unless getInstance() has loaded the instance. Callers change myInstance
	// and then call this to push it back.
	if (myInstance != null) {
	    String traceID = traceEntry("setInstance()");
	    try {
		checkHandleAndObjectPath();
	        getHandle().setInstance(getObjectPath(), myInstance);
	    } catch (CIMException problem) {
		StringBuffer message = new StringBuffer();
		message.append("setInstance( ");
		message.append(getObjectPath().toString());
		message.append(", ");
		message.append(myInstance.toString());
		message.append(" )");
	        handleException(problem, message.toString());
	    }
	    traceReturn(traceID);
	}
    }

    /**
     *
     * The repository may have changed since this'
     * myInstance variable was last cached, so it's
     * possible to refresh the state of this before
     * answering theCIMName via getPropertyValue().
     *
     * @param theCIMName
     * @param isRefresh
     * @return CimValue of value associated with theCIMName
     */
    public final CimValue getPropertyValue(String theCIMName,
	    boolean isRefresh) {
	if (isRefresh) {
	    myInstance = null;
	}
	return getPropertyValue(theCIMName);
    }

    /**
     *
     * Return the CimValue of the property named theCIMName
     * in the CIMInstance of this. If myInstance was previously
     * loaded then myInstance will be used.
     *
     * @param theCIMName String (a valid property from myObjectPath).
     *
     * @return CimValue (the value as it is in the CIMInstance, or a
     * null value if not found)
     */
    public final CimValue getPropertyValue(String theCIMName) {

	String traceID = traceEntry("getPropertyValue()", new Object[] {
	        theCIMName });

	CimValue result = null;

	if (theCIMName != null) {
	    // get the instance
	    CIMInstance cimInstance = getInstance();
	    if (cimInstance != null) {
		CIMProperty cimProp = cimInstance.getProperty(theCIMName);
		if (cimProp != null) {
		    result = new CimValue(cimProp);
		}
	    }
	}
	// fill in the gaps with a null value
	if (result == null) {
	    CIMValue cimValue = new CIMValue(null);
	    result = new CimValue(cimValue);
	}

	traceReturn(traceID, result);
	return result;
    }

    /**
     *
     * Returns a PropertyMap corresponding to the propetries
     * of this.
     *
     * @return PropertyMap
     */
    public final PropertyMap toPropertyMap() {

	PropertyMap result = new PropertyMap();
	// get the instance
	CIMInstance cimInstance = getInstance();
	if (cimInstance != null) {
	    Vector cimPropList = cimInstance.getProperties();
	    CIMProperty cimProp = null;
	    Property valProp = null;
	    for (int i = 0; i < cimPropList.size(); i++) {
		// get the property from the instance
		cimProp = (CIMProperty) cimPropList.get(i);
		if (cimProp != null) {
		    // create the val
		    CimValue cimValue = new CimValue(cimProp);
		    // create the property
		    valProp = cimValue.toProperty();
		    if (valProp != null) {
		        // add to properties
			result.put(valProp);
		    }
		}
	    }
	}
	return result;
    }

    /**
     *
     * Refresh myInstance, then use the
     * getHandle() to check if exists.
     *
     * @return true if myObjectPath is found in the CIMOM currently
     * connected, false otherwise
     */
    public final boolean exists() {
	boolean result = false;
	// refresh myInstance, first
	myInstance = null;
	if (getInstance() != null) {
	    result = true;
	}
	return result;
    }

    /**
     *
     * Guarantee that a handle to the CIMOM is available.
     */
    protected final void checkHandle() {
	Contract.guarantees(getHandle() != null, "getHandle() != null");
    }

    /**
     *
     * Guarantee that a handle to the CIMOM and an object path are available.
     */
    protected final void checkHandleAndObjectPath() {
	Contract.guarantees(getHandle() != null, "getHandle() != null");
	Contract.guarantees(getObjectPath() != null, "getObjectPath() != null");
    }

    /**
     *
     * Enumerate the instance names of a class in a namespace.
     *
     * @param theClassName String
     * @param theNameSpace String
     *
     * @return CIMObjectPath[] all ACTUAL instances of CIM Classes in CIMOM
     * currectly connected.
     */
    protected final CIMObjectPath[] getNames(String theClassName,
	    String theNameSpace) {

	String traceID = traceEntry("getNames()", new Object[] {
	        theClassName,
	        theNameSpace });

	CIMObjectPath[] objectNames = null;

	// An object name of "" stands for no name. A namespace without a leading '/' or '\' gets a '/'
	// prepended, so "root/cimv2" becomes "/root/cimv2".
	CIMObjectPath cop = toNameSpacePath(theClassName, theNameSpace);
	try {
	    checkHandle();
	    objectNames
		    = toObjectPathArray(getHandle().enumerateInstanceNames(cop));
	} catch (CIMException problem) {
	    StringBuffer eMessageBuf = new StringBuffer();
	    eMessageBuf.append("enumerateInstanceNames").append("( namespace=");
	    eMessageBuf.append(theNameSpace).append(", ");
	    eMessageBuf.append("classname=").append(theClassName);
	    eMessageBuf.append(" )");
	    handleException(problem, eMessageBuf.toString());
	}

	traceReturn(traceID, objectNames);
	// Returns null only if handleException returns normally, which it never does, because it
	// always throws.
	return objectNames;
    }

    /**
     *
     * An extension of getNames(String, String) using
     * the namespace of this.
     *
     * @see #getNames(String, String)
     *
     * @param theClassName String
     * @return CIMObjectPath[]
     */
    protected final CIMObjectPath[] getNames(String theClassName) {
	String traceID = traceEntry("getNames()", new Object[] {
	        theClassName });

	CIMObjectPath[] result = getNames(theClassName, getNameSpace());

	traceReturn(traceID, result);
	return result;
    }

    /**
     *
     * Use WQL to find all the instances that match theSimpleQuery against
     * a class named theClassName.
     *
     * @param theClassName String
     * @param theNameSpace String
     * @param theSimpleQuery String[] conditions joined with AND
     *
     * @return CIMObjectPath[] all instances (as paths) found throught the
     * CIMOM connected. If nothing is found then an empty array.
     */
    protected final CIMObjectPath[] queryNames(String theClassName,
	    String theNameSpace, String[] theSimpleQuery) {

	String traceID = traceEntry("queryNames()", new Object[] {
	        theClassName, theNameSpace, theSimpleQuery });

	CIMObjectPath[] instances = null;

	// The query is sent to the namespace path alone, because the class is named in the FROM
	// clause.
	CIMObjectPath cop = toNameSpacePath(null, theNameSpace);

	StringBuffer eQuery = new StringBuffer();
	// The class name and conditions go in unescaped. Each condition is usually built with
	// createQueryEQ, for example name = 'd1'.
	eQuery.append("SELECT * FROM ").append(theClassName);
	if (theSimpleQuery != null && theSimpleQuery.length > 0) {
	    eQuery.append(" WHERE ");
	    for (int i = 0; i < theSimpleQuery.length; i++) {
	        if (i > 0) {
		    eQuery.append(" AND ");
		}
		eQuery.append(theSimpleQuery[i]);
	    }
	}

	try {
	    checkHandle();

	    String query = eQuery.toString();
	    instances = toObjectPathArray(getHandle().execQuery(cop,
		    query,
		    WQL));
	} catch (CIMException problem) {
	    StringBuffer message = new StringBuffer();
	    message.append("queryNames( ");
	    message.append(cop);
	    message.append(", ");
	    message.append(eQuery);
	    message.append(" )");
	    handleException(problem, message.toString());
	}
	traceReturn(traceID, instances);
	return instances;
    }

    /**
     *
     * An extension of queryNames(String, String, String[]) using
     * the namespace of this.
     *
     * @see #queryNames(String, String, String[])
     *
     * @param theClassName String
     * @param theSimpleQuery String[]
     *
     * @return CIMObjectPath[]
     */
    protected final CIMObjectPath[] queryNames(String theClassName,
	    String[] theSimpleQuery) {

	String traceID = traceEntry("queryNames()", new Object[] {
	        theClassName, theSimpleQuery });

	CIMObjectPath[] result = queryNames(theClassName,
	        getNameSpace(),
	        theSimpleQuery);

	traceReturn(traceID, result);
	return result;
    }

    /**
     *
     * Use WQL to find the first instance that matches the query against
     * a class named theClassName.
     *
     * @param theClassName String
     * @param theSimpleQuery String[]
     *
     * @return CIMObjectPath first instance (as an object path) found through
     * the current CIMOM connected to getNameSpace or
     * null if none.
     */
    protected final CIMObjectPath queryName(String theClassName,
	    String[] theSimpleQuery) {

	String traceID = traceEntry("queryName()", new Object[] {
	        theClassName, theSimpleQuery });

	CIMObjectPath result = null;

	// call the queryNames
	CIMObjectPath[] instances = queryNames(theClassName, theSimpleQuery);
	if (instances != null && instances.length > 0) {
	    result = instances[0];
	}
	traceReturn(traceID, result);
	return result;
    }

    /**
     *
     * Find the first instance associated with getObjectPath().
     *
     * @param theAssociation String
     * @param theResultClass String
     * @param theRole String
     * @param theResultRole String
     * @return CIMObjectPath first instance (as an object path) found through
     * the current CIMOM or null if none.
     */
    protected final CIMObjectPath getAssociatedName(String theAssociation,
	    String theResultClass,
	    String theRole, String theResultRole) {
	String traceID = traceEntry("getAssociatedName()", new Object[] {
	        theAssociation, theResultClass, theRole, theResultRole });

	CIMObjectPath result = null;

	//get the first instance
	CIMObjectPath[] instances
		= getAssociatedNames(theAssociation,
		        theResultClass,
		        theRole,
		        theResultRole);

	if (instances != null && instances.length > 0) {
	    result = instances[0];
	}
	traceReturn(traceID, result);
	return result;
    }

    /**
     *
     * An extension of getAssociatedName(String, String, String, String)
     * with no role and no result role.
     *
     * @param theAssociation String
     * @param theResultClass String
     *
     * @return CIMObjectPath first instance (as an object path) found through
     * the current CIMOM or null if none.
     */
    protected final CIMObjectPath getAssociatedName(String theAssociation,
	    String theResultClass) {
	return getAssociatedName(theAssociation, theResultClass, null, null);
    }

    /**
     *
     * A wrapper for CIMOMHandle.associatorNames.
     *
     * @param theAssociation String
     * @param theResultClass String
     * @param theRole String
     * @param theResultRole String
     * @return CIMObjectPath[]
     */
    protected final CIMObjectPath[] getAssociatedNames(String theAssociation,
	    String theResultClass,
	    String theRole,
	    String theResultRole) {
	String traceID = traceEntry("getAssociatedNames()", new Object[] {
	        theAssociation, theResultClass, theRole, theResultRole });

	CIMObjectPath[] result = null;

	try {
	    checkHandleAndObjectPath();
	    result = toObjectPathArray(getHandle().associatorNames(
		    getObjectPath(),
		    theAssociation,
		    theResultClass,
		    theRole,
		    theResultRole));
	} catch (CIMException problem) {
	    StringBuffer message = new StringBuffer();
	    message.append("associatorNames( ");
	    message.append(getObjectPath().toString());
	    message.append(", ");
	    message.append(theAssociation);
	    message.append(", ").append(theResultClass);
	    message.append(", ").append(theRole);
	    message.append(", ").append(theResultRole);
	    message.append(" )");
	    handleException(problem, message.toString());
	}
	traceReturn(traceID, result);
	return result;
    }

    /**
     *
     * An extension of getAssociatedNames(String, String, String, String)
     * with no role and no result role.
     *
     * @param theAssociation String
     * @param theResultClass String
     *
     * @return CIMObjectPath[] all associated instances found.
     */
    protected final CIMObjectPath[] getAssociatedNames(String theAssociation,
	    String theResultClass) {
	return getAssociatedNames(theAssociation, theResultClass, null, null);
    }

    /**
     *
     * A wrapper for CIMOMHandle.referenceNames(cimPath, resultClass, role).
     *
     * @param theResultClass
     * @param theRole
     * @return Array of CIMObjectPaths
     */
    protected final CIMObjectPath[] getReferenceNames(String theResultClass,
	    String theRole) {
	String traceID = traceEntry("getReferenceNames()", new Object[] {
	        theResultClass, theRole });

	CIMObjectPath[] result = null;

	try {
	    checkHandleAndObjectPath();
	    result = toObjectPathArray(getHandle().referenceNames(
		    getObjectPath(),
		    theResultClass,
		    theRole));
	} catch (CIMException problem) {
	    StringBuffer message = new StringBuffer();
	    message.append("referenceNames( ");
	    message.append(getObjectPath().toString());
	    message.append(", ");
	    message.append(theResultClass);
	    message.append(", ").append(theRole);
	    message.append(" )");
	    handleException(problem, message.toString());
	}
	traceReturn(traceID, result);
	return result;
    }

    /**
     *
     * An extension of getReferenceNames(String, String) with no role.
     *
     * @param theResultClass
     *
     * @return Array of CIMObjectPaths
     */
    protected final CIMObjectPath[] getReferenceNames(String theResultClass) {
	return getReferenceNames(theResultClass, null);
    }

    /**
     *
     * An extension of getReferenceNames(String, String) to return the
     * first reference found.
     *
     * @param theResultClass
     * @param theRole
     * @return CIMObjectPath or null if none
     */
    protected final CIMObjectPath getReferenceName(String theResultClass,
	    String theRole) {
	String traceID = traceEntry("getReferenceName()", new Object[] {
	        theResultClass, theRole });

	CIMObjectPath result = null;

	//get the first instance
	CIMObjectPath[] references
		= getReferenceNames(theResultClass, theRole);

	if (references != null && references.length > 0) {
	    result = references[0];
	}
	traceReturn(traceID, result);
	return result;
    }

    /**
     *
     * An extension of getReferenceName(String, String) with no role.
     *
     * @param theResultClass
     *
     * @return CIMObjectPath
     */
    protected final CIMObjectPath getReferenceName(String theResultClass) {
	return getReferenceName(theResultClass, null);
    }

    /**
     *
     * Invoke a method on the object at getObjectPath().
     *
     * @param theMethodName the name of the method
     * @param theInputArguments the input arguments
     * @param theOutputArguments the output arguments
     * @return CimValue returned by the method, or null if none
     */
    protected final CimValue invokeMethod(String theMethodName,
	    CimArgumentMap theInputArguments,
	    CimArgumentMap theOutputArguments) {
	String traceID = traceEntry("invokeMethod()", new Object[] {
	        theMethodName });

	CimValue result = null;

	Contract.requires(theMethodName != null, "theMethodName != null");
	Contract.requires(theInputArguments != null,
	        "theInputs != null");
	Contract.requires(theOutputArguments != null,
	        "theOutputs != null");

	if (isTraceFinest()) {
	    traceFinest(toString(theMethodName,
	        theInputArguments,
	        theOutputArguments));
	}

	try {
	    checkHandleAndObjectPath();
	    CIMValue value = getHandle().invokeMethod(getObjectPath(),
		    theMethodName,
		    theInputArguments.toArray(),
		    theOutputArguments.toArray());
	    if (value != null) {
	        result = new CimValue(value);
	    }
	} catch (CIMException problem) {
	    handleException(problem,
		    toString(theMethodName,
	        theInputArguments,
	        theOutputArguments));
	}
	traceReturn(traceID, result);
	return result;
    }

    private String toString(String theMethodName,
	    CimArgumentMap theInputArguments,
	    CimArgumentMap theOutputArguments) {
	StringBuffer buf = new StringBuffer();
	buf.append("invokeMethod( ");
	buf.append(getObjectPath().toString()).append(", ");
	buf.append(theMethodName).append(",\n\t");
	buf.append(theInputArguments.toString()).append(",\n\t");
	buf.append(theOutputArguments.toString());
	buf.append(" )");
	return buf.toString();
    }

    /**
     *
     * Call the invokeMethod() and get the return code - assumes
     * that the method called does return an unsigned int.
     *
     * @param theMethodName String
     * @param theInputArguments CimArgumentMap
     * @param theOutputArguments CimArgumentMap
     *
     * @return int
     */
    protected final int intMethod(String theMethodName,
	    CimArgumentMap theInputArguments,
	    CimArgumentMap theOutputArguments) {
	String traceID = traceEntry("intMethod()", new Object[] {
	        theMethodName });

	// Integer.MIN_VALUE marks a method that returned no value, which sets it apart from any real
	// unsigned return code.
	int result = Integer.MIN_VALUE;

	CimValue value = invokeMethod(theMethodName,
		theInputArguments,
		theOutputArguments);
	traceFinest("ReturnCode instance: " + value);
	if (value != null) {
	    traceFinest("ReturnCode type: " + value.getObjectValue().getClass());
	    result = value.intValue();
	}
	traceReturn(traceID, new Integer(result));
	return result;
    }

    /**
     *
     * Call the invokeMethod() and get the return code as a long.
     *
     * @param theMethodName String
     * @param theInputArguments CimArgumentMap
     * @param theOutputArguments CimArgumentMap
     *
     * @return long
     */
    protected final long longMethod(String theMethodName,
	    CimArgumentMap theInputArguments,
	    CimArgumentMap theOutputArguments) {
	String traceID = traceEntry("longMethod()", new Object[] {
	        theMethodName });

	// Long.MIN_VALUE marks a method that returned no value.
	long result = Long.MIN_VALUE;

	CimValue returnCode = invokeMethod(theMethodName,
		theInputArguments,
		theOutputArguments);

	if (returnCode != null) {
	    result = returnCode.longValue();
	}

	traceReturn(traceID, new Long(result));
	return result;
    }

    /**
     * Assume that rc is in theValueNumbers and within
     * the String array theValueStrings, find it.
     *
     * @param theValueNumbers an array of strings the storage provider defines as possible
     * values
     * @param theValueStrings an array of strings that associate an index quantity to
     * text
     * @param rc the return code from from a method (theValueNumbers and theValueStrings
     * are used together to identify erros or statuses).
     */
    protected final void handleReturnCode(
	    int rc,
	    String[] theValueNumbers,
	    String[] theValueStrings) {
	Contract.requires(theValueNumbers != null, "theValueNumbers != null");
	Contract.requires(theValueStrings != null, "theValueStrings != null");
	Contract.requires(theValueNumbers.length == theValueStrings.length,
	        "theValueNumbers.length == theValueStrings.length");

	CimValueMap valueMap = new CimValueMap(theValueNumbers, theValueStrings);
	// handleReturnCode(int, Resource) always throws, so this method never returns normally,
	// whatever the value of rc.
	handleReturnCode(rc, valueMap.getResource(rc));
    }

    /**
     *
     * Throw a CimReturnCodeException for the return code.
     *
     * @param rc int signed
     * @param resource the error resource from interpreted from the return code and SNIA Value Map/Strings
     */
    protected final void handleReturnCode(int rc, Resource resource) {
	throw new CimReturnCodeException(rc, resource);
    }

    /**
     *
     * Invoked from deep within subclasses, if an exception is caught
     * then this method will throw a CimObjectException with
     * RES_INTERNAL_ERROR and the Throwable message turned into a String[].
     *
     * @param theException the exception that was caught
     */
    protected final void handleException(Throwable theException) {
	CimObjectException problem
		= new CimObjectException(theException,
		Localization.RES_INTERNAL_ERROR,
		new String[] { theException.getMessage() });
	throw problem;
    }

    /**
     *
     * Invoked from deep within subclasses, if an exception is caught
     * then this method will throw a CimObjectException that is an
     * unchecked form of theException: a connection, a security or
     * an internal error.
     *
     * @param problem the CIMException that was caught
     * @param operation A String, typically the message representing the method
     * and arguments
     * to the exception
     */
    protected final void handleException(CIMException problem, String operation) {
	CimObjectException conversion;
	String handleDesc = null;
	String cimObject = null;

	// myContext is never null, as the constructor requires, so this call needs no null check.
	handleDesc = myContext.toString();

	if (getObjectPath() != null) {
	    cimObject = getObjectPath().toString();
	} else {
	    cimObject = "CIMOM";
	}

	// trace all the details because the throwing might be captured into
	// a string
	if (isTraceError()) {
	    traceError("\toperation: " + operation);
	    traceError("\texception: " + problem.getMessage());
	}
	// Connection problems are tested first, so a transport failure maps to CimConnectionException
	// even if it could also count as security.
	if (isConnectionProblem(problem)) {
	    // Connection
	    conversion = new CimConnectionException(problem, handleDesc);
	} else if (isSecurityProblem(problem)) {
	    // Security
	    conversion = new CimSecurityException(problem, handleDesc);
	} else {
	    // Problem
	    Resource resource = toResource(problem);
	    conversion = new CimObjectException(problem, resource);
	}
	traceThrowing("transform a CIMException to an unchecked form",
	        conversion);
	// This always throws, so code after a call to handleException is reached only when no
	// exception was caught.
	throw conversion;
    }

    private Resource toResource(CIMException theProblem) {
	Resource result = null;
	// Every other CIMException maps to the same internal-error resource, whatever its ID.
	result = Localization.RES_INTERNAL_ERROR;
	return result;
    }

    private boolean isConnectionProblem(CIMException theProblem) {
	boolean result = false;

	// The cast to Object lets the instanceof compile however the exception classes are related.
	if ((Object) theProblem instanceof CIMTransportException) {
	    result = true;
	} else {
	    Object[] params = theProblem.getParams();
	    // A connection failure can also come wrapped as a parameter of a plain CIMException, so
	    // every parameter is checked as well.
	    for (int i = 0; params != null && i < params.length; i++) {
	        Object object = params[i];
	        if (object instanceof ConnectException
		        || object instanceof CIMTransportException) {
		    result = true;
		}
	    }
	}
	return result;
    }

    private boolean isSecurityProblem(CIMException theProblem) {
	boolean result = false;

	if ((Object) theProblem instanceof CIMSecurityException) {
	    result = true;
	}
	return result;
    }

    protected final boolean isDebug() {
	return Boolean.getBoolean("debug");
    }

    /**
     *
     * Proxy to myContext.getHandle() result.
     *
     * @return The handle to the CIMOM currently connected to
     * this.
     */
    public final CIMOMHandle getHandle() {
	return myContext.getHandle();
    }

    /**
     * Two CimObjects are equal when their object paths are equivalent.
     *
     * @param theObject Object
     * @return boolean true if equivalent false otherwise
     */
    public boolean equals(Object theObject) {
	boolean result = false;

	if (theObject instanceof CimObject) {
	    // get the CIMObject
	    CimObject other = (CimObject) theObject;
	    // compare the object paths
	    if (equals(getObjectPath(), other.getObjectPath())) {
	        result = true;
	    }
	}
	return result;
    }

    /**
     * Override of Object.hashCode().
     *
     * @return int
     */
    public int hashCode() {
	int result = 0;
	int key = 0;

	// The sum adds key values, object name and namespace, so key order does not change it.
	// Integer overflow simply wraps around.
	if (myObjectPath != null) {
	    Vector keys = myObjectPath.getKeys();
	    Iterator i = keys.iterator();
	    CIMProperty prop = null;
	    CIMValue value = null;
	    while (i.hasNext()) {
	        prop = (CIMProperty) i.next();
	        if (prop != null) {
		    value = prop.getValue();
		    if (value != null) {
		        key = canonicalCode(value);
		        result += key;
		    }
		}
	    }
	    // add the object name and namespace of the path
	    if (myObjectPath.getObjectName() != null) {
	        key = canonicalCode(myObjectPath.getObjectName());
	        result += key;
	    }
	    if (myObjectPath.getNameSpace() != null) {
	        key = canonicalCode(myObjectPath.getNameSpace());
	        result += key;
	    }
	} else {
	    // With no path, the context's hash is used, although equals returns false for two objects
	    // without paths.
	    result = myContext.hashCode();
	}
	return result;
    }

    /**
     *
     * Override of Object.toString()
     *
     * @return String
     */
    public String toString() {
	StringBuffer buf = new StringBuffer();
	buf.append(myContext.toString());
	if (myObjectPath != null) {
	    buf.append('#');
	    buf.append(myObjectPath.toString());
	}
	return buf.toString();
    }
}
