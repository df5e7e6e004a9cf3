package com.sun.netstorage.array.mgmt.util;

import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;

import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.Authorizable;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.CIMMethodProvider;

/**
 * "New style" CIM Instance Provider base class.
 *
 * @see javax.wbem.provider.CIMInstanceProvider
 * @see CIMOMHandle
 * @see CIMClass
 * @see CIMProperty
 * @see javax.wbem.client.CIMClient
 * @see CIMException
 */
public abstract class StorEdge_InstanceProvider implements CIMInstanceProvider,
	CIMMethodProvider,
	Authorizable {

    	/**
     	 * CIM OM handle to be used by the lifetime of the provider.
     	 */
    	private ProviderCIMOMHandle cimomhandle = null;

    	/**
     	 * CIM OM instance provider that was replaced by this EM instance
     	 * provider instance (if any).  This is normally unused.
     	 */
    	private CIMInstanceProvider cimomprov = null;

    	/**
     	 * Prefix of the authorization names checked by this provider.
     	 */
	public static final String AUTHBASE = "sunw.nws.provider";

    	/**
     	 * Authorization utility used to check the rights of the current user.
     	 */
    	private AuthorizationUtility auth = null;

    	/**
     	 * Stored debug level (if any).
     	 */
    	private static String   debugLevel          = null;

    	static {
        	// The level is read once per class load, so a change to the property later has no
        	// effect until the class is reloaded.
        	debugLevel = System.getProperty("wbem.debug.level");
        	if (debugLevel != null && debugLevel.length() > 0) {
	    		// make sure the trace level option 't' is always set
            		if (-1 == debugLevel.indexOf('t')) {
                		// Appending rather than replacing keeps every option the user asked for
                		// while still turning on tracing; a level of "v" becomes "vt".
                		debugLevel += "t";
	    		}
	    		WBEMDebug.traceOpen(debugLevel,
                        	System.getProperty("wbem.debug.device"));
        	}
    	}

    	/**
     	 * return flag whether this provider is to be treated as a collective
     	 * e.g. ClassManager or a singleton.
	 *
     	 */
    	public boolean isMultiClassProvider() {
        	// Subclasses that serve several classes return true here, which makes the enumeration
        	// methods call enumerate(CIMObjectPath) and match against getClassNames() instead of
        	// getClassName().
        	return (false);
    	}

    	/**
     	 * pretty useless junk to ensure all providers carry a "name" attribute
    	 * for use within string building string buffers to print
     	 * comprehensible debugging info.
     	 * <p>
     	 * every inheriting class must replicate this to define themselves as
     	 * the <B>"Solaris_pkgName"</B>
     	 * </p>
     	 *
     	 */
    	public abstract String getClassName();

    	/**
     	 * Each individual class must override this. By default, this
     	 * returns the inheriting provider's getClassName().
     	 *
     	 */
    	public java.util.Vector getClassNames() {
        	// A fresh Vector is built on each call, so callers may change it without affecting
        	// later calls.
        	Vector result = new Vector();
        	result.addElement(this.getClassName());
        	return result;
    	}

    	/**
     	 * <p>
     	 * We store off the CIM OM handle, the "real" instance provider
     	 * this provider <B>replaces</B> and the authorization utility
     	 * for later use.
     	 * </p>
     	 *
     	 */
    	public void initialize(CIMOMHandle cimom) throws CIMException {
        	final String METHOD = "initialize";
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD + " entered");
        	// locally handle to the cimom
        	cimomhandle = (ProviderCIMOMHandle) cimom;
        	// This reads from cimomhandle, so the cast above must succeed first; a handle that is
        	// not a ProviderCIMOMHandle fails with a ClassCastException before anything is stored.
        	cimomprov = cimomhandle.getInternalCIMInstanceProvider();
        	// Every public operation calls checkAuth, which dereferences auth and cimomhandle, so
        	// no request may be served before initialize has run.
        	auth = AuthorizationUtility.getInstance();
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD + " exit");
    	}

    	/**
     	 * clean up all relevant resources.
     	 */
    	public void cleanup() throws CIMException {
        	final String METHOD = "cleanup";
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD + " entered");
        	// cimomprov is kept here; after cleanup, checkAuth and isParent fail with a
        	// NullPointerException until initialize is called again.
        	cimomhandle = null;
        	auth = null;
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD + " exit");
    	}

    	/**
     	 * Returns all instances of a single-class provider.  Providers
     	 * must override this routine; by default it is not supported.
     	 *
	 * @param nameSpace the namespace to be used for these checks.
     	 *
     	 * @return a vector containing all instances, or an empty vector is
     	 *         none are found.
     	 *
     	 * @exception CIMException always, unless overridden.
     	 */
    	protected Vector enumerate(String nameSpace) throws CIMException {
        	final String METHOD = "enumerate";
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD +
			 " entered");
		// Single-class subclasses override this variant; it is reached only when
		// isMultiClassProvider() returns false.
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    	}

    	/**
     	 * Returns all instances of the requested class for a multi-class
     	 * provider.  Providers must override this routine; by default it
     	 * is not supported.
     	 *
     	 * @param op the object path of the class being enumerated.
     	 *
     	 * @return a vector containing all instances, or an empty vector is
     	 *  	   none are found.
     	 *
     	 * @exception CIMException always, unless overridden.
     	 */
    	protected Vector enumerate(CIMObjectPath op)
		throws CIMException {
        	final String METHOD = "enumerate";
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD +
			 " entered");
		// Multi-class subclasses override this variant; it is reached only when
		// isMultiClassProvider() returns true.
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    	}

    	/**
     	 * Implementation of enumerateInstanceNames.
     	 *
     	 * @param  op the CIM object path
     	 * @param  cc the CIM class
     	 *
     	 * @return  an array of the enumerated CIM object paths, or null
     	 *          if there are none
      	 *
     	 * @exception CIMException if something goes wrong on both calls.
     	 */
    	public CIMObjectPath[]
		    enumerateInstanceNames(CIMObjectPath op,
			CIMClass cc) throws CIMException {

        	// The authorization name ends in the method name, so renaming this constant changes
        	// which right is checked.
        	final String METHOD = "enumerateInstanceNames";
        	WBEMDebug.trace3(this.getClassName() + "." + METHOD + " entered");
        	CIMObjectPath[] array = null;

		// authorization check - all enumeration events allowed
		// for this provider
        	checkAuth(AUTHBASE + "." + this.getClassName() + "." +
			METHOD);

        	// deal primarily with arrays, converting if we have to;
        	Vector v = new Vector();

        	// Only the CIMException is caught, traced and rethrown unchanged; runtime exceptions
        	// from a subclass pass through without a trace.
        	try {

            		// Here we do a sanity check against the classes
            		// being enumerated against the class name we are
            		// registered for.  Most multi providers are
            		// implemented for a superclass of the classes
            		// they actually enumerate, e.g., enumerate
            		// againsts subclasses of their parent.  If the
            		// called classname is not one we are registered
            		// for, we throw an exception.

            		if (!(this.isMultiClassProvider() &&
                        		this.getClassNames().contains(op.getObjectName())) &&
                			!((this.isMultiClassProvider() == false) &&
                  			op.getObjectName().equalsIgnoreCase(this.getClassName()))) {
                		// The multi-class test uses Vector.contains, which is case sensitive,
                		// while the single-class test ignores case, so "foo" matches a
                		// single-class provider named "Foo" but not a multi-class list holding
                		// "Foo".
                		WBEMDebug.trace3(this.getClassName() + "." +
						METHOD + " client requested unrecognized class: "+
						op.getObjectName());
                		throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            		}
			else {

				// get appropriate data from either single or
				// multi-class provider
	    			Vector vi = (this.isMultiClassProvider()) ?
					enumerate(op) :
					enumerate(op.getNameSpace());
	    			// Unlike enumerateInstances, no null check is made here, so a null entry from
	    			// enumerate ends in a NullPointerException.
	    			for (int i=0; i < vi.size(); i++) {
					CIMInstance ci = (CIMInstance)vi.elementAt(i);
					CIMObjectPath cop = ci.getObjectPath();
					v.addElement(cop);
	    			}
			}

        	} catch (CIMException ex) {
            		WBEMDebug.trace1(this.getClassName() + "." + METHOD +
			    " unknown failure.", ex);
			throw ex;
        	}

        	// if we are to end up with anything in the vector, then
        	// allocate memory and copy before converting
        	if (v.size() > 0) {
		    	// An empty result is returned as null, not as an empty array, so callers must test
		    	// for null.
		    	array = new CIMObjectPath[v.size()];
            	v.toArray(array);
        	}

        	return array;
    	}

    	/**
     	 * Enumerates the instances of this class in the provided namespace.
     	 *
     	 * @param op the CIMObjectPath containing the namespace to get instances
     	 *            from.
	 * @param localOnly if true retrieve values only for properties
	 *                  that were locally overridden in the instance.
 	 * @param includeQualifiers if true include qualifiers for instance
	 *                          properties.
	 * @param includeClassOrigin if true include the class origin
	 *                          qualifiers.
	 * @param propertyList properties to be returned for the instance.
	 *
	 * @param cc CIMClass representation of the class that declares this
	 *           method.
     	 *
     	 * @return an array containing the instances, or null if there
     	 *         are none
     	 */
    	public CIMInstance[] enumerateInstances(CIMObjectPath op,
                        	boolean localOnly, boolean includeQualifiers,
			boolean includeClassOrigin, String[] propertyList,
			CIMClass cc) throws CIMException {

        	final String METHOD = "enumerateInstances";
        	WBEMDebug.trace3(this.getClassName() + "." + METHOD +
			" entered");

		// authorization check - all enumeration events allowed
		// for this provider
        	checkAuth(AUTHBASE + "." + this.getClassName() + "." +
			METHOD);

        	// deal primarily with arrays, converting if we have to;
        	Vector v = new Vector();

        	try {
            		// Same class test as enumerateInstanceNames, but an unrecognized class is not
            		// an error here: it yields a null result instead of CIM_ERR_INVALID_PARAMETER.
            		if (!(this.isMultiClassProvider() &&
                        		this.getClassNames().contains(op.getObjectName()))
                			&& !((this.isMultiClassProvider() == false) &&
                  			op.getObjectName().equalsIgnoreCase(this.getClassName()))) {

				// nothing required of this provider,
				// so we just fall through and return
				// nothing.
            		} else {

				// get appropriate data from either single or
				// multi-class provider
				Vector vi = (this.isMultiClassProvider()) ?
				    	enumerate(op) :
				    	enumerate(op.getNameSpace());
				for (int i=0; i < vi.size(); i++) {
			    		CIMInstance ci = (CIMInstance)vi.elementAt(i);
			    		// Null entries from enumerate are traced and dropped instead of failing
			    		// the whole enumeration.
			    		if (ci == null) {
						WBEMDebug.trace2(this.getClassName() +
							"." + METHOD + " found null entry at " +
							"index " + i);
			    		} else {
						// filter the return parameters
						ci = ci.filterProperties(propertyList,
					    		includeQualifiers, includeClassOrigin);

						// keep only the locally defined elements
						// if requested
						if (localOnly) {
			    				// This runs after filterProperties, so the property list is
			    				// applied first and the local-only reduction then works on what is
			    				// left.
			    				ci = ci.localElements();
						}

						v.addElement(ci);
			    		}
				}
            		}

        	} catch (CIMException ex) {
            		WBEMDebug.trace1(this.getClassName() + "." + METHOD +
			    " unknown failure.", ex);
			throw ex;
        	}

        	// if we are to end up with anything in the vector, then
        	// allocate memory and copy before converting
        	CIMInstance[] array = null;
        	// As in enumerateInstanceNames, no instances yields null rather than a zero-length
        	// array.
        	if (v.size() > 0) {
		    	array = new CIMInstance[v.size()];
            	v.toArray(array);
        	}

        	return array;
    	}

    	/**
     	 * Gets a specific instance of this class.  Not supported by
     	 * default.
     	 *
     	 * @param op the CIMObjectPath containing the namespace to get
     	 *             instances from.
	 * @param localOnly if true retrieve values only for properties
	 *                  that were locally overridden in the instance.
 	 * @param includeQualifiers if true include qualifiers for instance
	 *                          properties.
	 * @param includeClassOrigin if true include the class origin
	 *                          qualifiers.
	 * @param propertyList properties to be returned for the instance.
	 *
	 * @param cc CIMClass representation of the class that declares this
	 *           method.
     	 *
     	 * @exception CIMException always, unless overridden.
     	 */
    	public CIMInstance getInstance(CIMObjectPath op,
			boolean localOnly, boolean includeQualifiers,
			boolean includeClassOrigin, String[] propertyList,
			CIMClass cc) throws CIMException {

        	final String METHOD = "getInstance";
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD +
			" entered");
        	WBEMDebug.trace2("op=" + op);
        	WBEMDebug.trace2("localOnly=" + localOnly);
        	WBEMDebug.trace2("includeQualifiers=" + includeQualifiers);
        	WBEMDebug.trace2("includeClassOrigin=" + includeClassOrigin);
        	// This prints the array reference, not its elements.
        	WBEMDebug.trace2("propertyList=" + propertyList);
        	WBEMDebug.trace3("cc=" + cc);

		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
	}

    	/**
     	 * Creates the instance provided.  Not supported by default.
    	 *
     	 * @param op a CIMObjectPath containing the namespace to create the
     	 *            instance in.
     	 * @param ci a CIMInstance containing the class - all useful
     	 *        properties may be empty.
     	 *
     	 * @exception CIMException always, unless overridden.
     	 */
    	public CIMObjectPath createInstance(CIMObjectPath op,
			CIMInstance ci) throws CIMException {

        	final String METHOD = "createInstance";
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD +
			" entered");
        	WBEMDebug.trace2("op=" + op);
        	WBEMDebug.trace3("ci=" + ci);

		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    	}

    	/**
     	 * Modifies the instance provided.  Not supported by default.
     	 *
     	 * @param op a CIMObjectPath containing the namespace of
     	 *            the instance.
     	 * @param ci a CIMInstance containing the class - all useful
     	 *        properties may be empty.
	 *
	 * @param includeQualifiers if true include qualifiers for instance
	 *                          properties.
 	 * @param propertyList properties to set for the instance.
	 *
     	 * @exception CIMException always, unless overridden.
     	 */
    	public void setInstance(CIMObjectPath op, CIMInstance ci,
			boolean includeQualifiers, String[] propertyList)
			throws CIMException {

        	final String METHOD = "setInstance";
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD +
			" entered");
        	WBEMDebug.trace2("op=" + op);
        	WBEMDebug.trace2("ci=" + ci);

		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    	}

    	/**
     	 * Deletes the instance provided.  Not supported by default.
     	 *
     	 * @param op the CIMObjectPath of the instance to delete.
     	 *
     	 * @exception CIMException always, unless overridden.
     	 */
    	public void deleteInstance(CIMObjectPath op)
		    	throws CIMException {

        	final String METHOD = "deleteInstance";
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD +
			" entered");
        	WBEMDebug.trace2("op=" + op);

		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
	}


    	/** execQuery, not supported by default.
     	 *
     	 * @param  op    the CIM object path
     	 * @param  query the query text
     	 * @param  ql    the query language
     	 * @param  cc    the CIM class
     	 *
     	 * @throws CIMException always, unless overridden.
     	 */
    	public CIMInstance[] execQuery( CIMObjectPath op,
                        	String query, String ql, CIMClass cc ) throws CIMException {
        	final String METHOD = "execQuery";
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD +
			" entered");
        	WBEMDebug.trace2("op=" + op);
        	WBEMDebug.trace2("query=" + query);
        	WBEMDebug.trace2("ql=" + ql);

		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
   	}

    	/** invokeMethod, not supported by default.
     	 *
     	 * @param op the object path the method is invoked on
     	 * @param sMethodName the name of the method
     	 * @param inParams the input arguments
     	 * @param outParams the output arguments
     	 *
     	 * @throws CIMException always, unless overridden.
     	 */
    	public CIMValue invokeMethod(CIMObjectPath op,
			String sMethodName,
			CIMArgument inParams[],
			CIMArgument outParams[]) throws CIMException {
        	final String METHOD = "invokeMethod";
        	WBEMDebug.trace1(this.getClassName() + "." + METHOD +
			" entered");
        	WBEMDebug.trace2("op= " + op);
        	WBEMDebug.trace2("sMethodName= " + sMethodName);
        	// Array reference only, as for propertyList in getInstance.
        	WBEMDebug.trace2("vInParams= " + inParams);
        	WBEMDebug.trace2("vOutParams= " + outParams);

		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    	}

    	/**
     	 * Determines if a passed in CIMObjectPath is a parent of a
     	 * class that the provider either implements, or of a child
     	 * that a provider is generic for, e.g., supports for n-children.
     	 *
     	 * @param copParent the CIMObjectPath to examine
     	 *
     	 * @param sChildClassName the name of the child class to examine
     	 *        the parents of
     	 *
     	 * @return true if copParent names the child class or one of its
     	 *         superclasses, false otherwise.
     	 */
	protected final boolean isParent(CIMObjectPath copParent,
			String sChildClassName) throws CIMException
	{
        	// The walk asks the CIMOM for one class per level, so the cost grows with the depth of
        	// the hierarchy.
        	final String METHOD = "isParent";
		WBEMDebug.trace2(this.getClassName() + "." + METHOD +
			" entered");

		// the class itself counts as its own parent
		if (copParent.getObjectName().equalsIgnoreCase(
			sChildClassName)) {
			// The comparison ignores case, as CIM class names do.
			return (true);
		}

		// create the starting point of the path to wander up
		CIMObjectPath copChild = new CIMObjectPath(sChildClassName);
		// The child is resolved in the parent's namespace, so both classes must live in the same
		// namespace.
		copChild.setNameSpace(copParent.getNameSpace());

		// get the class, and the first parent if any
		CIMClass clazz = ((CIMOMHandle) cimomhandle).getClass(
			copChild, false, true, true, null);
		// getClass throws a CIMException if the child class is not found; that is not turned into
		// false.
		String sParentClassName = clazz.getSuperClass();

		// A null or empty superclass marks the root of the hierarchy and ends the walk with false.
		while ((sParentClassName != null) &&
	   			!(sParentClassName.equals(""))) {
	    		if (sParentClassName.equalsIgnoreCase(
	        		copParent.getObjectName())) {
	       			return (true);
	    		} else {

	    			copChild = new CIMObjectPath(sParentClassName);
	    			copChild.setNameSpace(copParent.getNameSpace());
	    			clazz = ((CIMOMHandle) cimomhandle).getClass(
				copChild, false, true, true, null);
	    			sParentClassName = clazz.getSuperClass();
	    		}
		}

		WBEMDebug.trace2(this.getClassName() + "." + METHOD +
	    		" exit");
		return (false);

    	}

    	/**
     	 * Determines if a passed in CIMObjectPath is the child of the
     	 * class that the provider either implements, or of a parent that
     	 * a provider is generic for, e.g., supports for n-children.
     	 *
     	 * @param copSrcChild the CIMObjectPath to examine
     	 *
     	 * @param sParentClassName the name of the parent class to look
     	 *        for
     	 *
     	 * @return true if copSrcChild names the parent class or one of its
     	 *         subclasses, false otherwise.
     	 */
	protected final boolean isChild(CIMObjectPath copSrcChild,
			String sParentClassName) throws CIMException
	{
		// Passes this provider's handle and name to the static form, so it needs initialize to
		// have run.
		return isChild(copSrcChild, sParentClassName, cimomhandle,
			getClassName());
	}

    	/**
     	 * Determines if a passed in CIMObjectPath is the child of the
     	 * class that the provider either implements, or of a parent that
     	 * a provider is generic for, e.g., supports for n-children.
     	 *
     	 * @param copSrcChild the CIMObjectPath to examine
     	 *
     	 * @param sParentClassName the name of the parent class to look
     	 *        for
     	 *
     	 * @param cimomhandle the handle used to look up the classes
     	 *
     	 * @param className the name used in the trace output
     	 *
     	 * @return true if copSrcChild names the parent class or one of its
     	 *         subclasses, false otherwise.
     	 */
	public static final boolean isChild(CIMObjectPath copSrcChild,
			String sParentClassName, CIMOMHandle cimomhandle,
			String className) throws CIMException
	{
        	final String METHOD = "isChild";
		WBEMDebug.trace2(className + "." + METHOD +
	    		" entered");

		// Equal names, ignoring case, count as a match without any CIMOM lookup.
		if (copSrcChild.getObjectName().equalsIgnoreCase(
			sParentClassName)) {
	    		return (true);
		}

		// start with the source child on our walk up the tree
		CIMObjectPath copChild =
	    		new CIMObjectPath(copSrcChild.getObjectName());
		// Only the class name and namespace of the source path are kept; key bindings are dropped
		// before the lookup.
		copChild.setNameSpace(copSrcChild.getNameSpace());
		CIMClass clazz = cimomhandle.getClass(copChild,
	    		false, true, true, null);
		String sTestParentClassName = clazz.getSuperClass();

		// Each step moves up one superclass; for C extends B extends A with A as the target, B is
		// tested and then A, taking two lookups.
		while ((sTestParentClassName != null) &&
	   		!(sTestParentClassName.equals(""))) {
	    		if (sTestParentClassName.equalsIgnoreCase(
	        		sParentClassName)) {
	       			return (true);
	    		} else {
	    			copChild = new
	        			CIMObjectPath(sTestParentClassName);
	    			copChild.setNameSpace(copSrcChild.getNameSpace());
	    			clazz = cimomhandle.getClass(copChild,
	        			false, true, true, null);
	    			sTestParentClassName =
	        			clazz.getSuperClass();
	    		}
		}

		WBEMDebug.trace2(className + "." + METHOD +
	    		" exit");
		return (false);
	}

    	/**
     	 * Write an event to the system event log as a Solaris_LogEntry.
     	 *
     	 * @param category component
     	 * @param appName application component name (or binary)
     	 * @param severity info, warning, error
     	 * @param summaryMessage brief text message for the event
     	 * @param detailedMessage detailed text message for the event
     	 * @param data associated event payload data
     	 * @param syslogFlag true if event should also be logged to the
     	 *        syslog
     	 *
     	 */
    	public void logEvent(CIMValue category, String appName,
			CIMValue severity, String summaryMessage,
			String detailedMessage, String data, boolean syslogFlag) {

        	// Every failure inside this method is caught and only traced, so a caller never learns
        	// that the log entry was not written.
        	WBEMDebug.trace2("method entered");
        	try {
            		Vector     keys = new Vector();
            		CIMProperty logsvcKey = null;

            		logsvcKey = new CIMProperty("category");
            		logsvcKey.setValue(category);
            		keys.addElement(logsvcKey);

            		logsvcKey = new CIMProperty("Source");
            		logsvcKey.setValue(new CIMValue(appName));
            		keys.addElement(logsvcKey);

            		logsvcKey = new CIMProperty("severity");
            		logsvcKey.setValue(severity);
            		keys.addElement(logsvcKey);

            		logsvcKey = new CIMProperty("SummaryMessage");
            		logsvcKey.setValue(new CIMValue(summaryMessage));
            		keys.addElement(logsvcKey);

            		logsvcKey = new CIMProperty("DetailedMessage");
            		logsvcKey.setValue(new CIMValue(detailedMessage));
            		keys.addElement(logsvcKey);

        		logsvcKey = new CIMProperty("RecordData");
            		logsvcKey.setValue(new CIMValue(data));
            		keys.addElement(logsvcKey);

            		logsvcKey = new CIMProperty("SyslogFlag");
            		logsvcKey.setValue(
				new CIMValue(new Boolean(syslogFlag)));
            		keys.addElement(logsvcKey);

            		// These properties serve both as the key bindings of the path and as the
            		// property values of the new instance.
            		CIMObjectPath logCOP =
				new CIMObjectPath("Solaris_LogEntry", keys);
        		// A default CIMNameSpace is used, so the entry goes to that namespace whatever
        		// namespace the provider serves.
        		logCOP.setNameSpace((new CIMNameSpace()).getNameSpace());

				CIMClass logClass = ((CIMOMHandle) cimomhandle).getClass(
				logCOP, false, false, false, null);
            		CIMInstance logCI = logClass.newInstance();
        		// setProperties replaces the properties of the instance from newInstance with
        		// exactly the seven built above.
        		logCI.setClassName("Solaris_LogEntry");
            		logCI.setProperties(keys);

            		cimomhandle.createInstance(logCOP, logCI);

        	} catch (Exception ex) {
            		WBEMDebug.trace1(ex.getMessage(), ex);
        	}

        	WBEMDebug.trace2("method exit");
    	}

    	/**
     	 * This normally shouldn't be overriden; it should be used to
     	 * enforce authorization for all object manipulation[s].
     	 *
     	 * @param authString string naming the authorization check that
     	 *        must pass.
     	 *
     	 * @throws CIMException if the user does not have proper
     	 *         authorizations.
     	 */
    	protected void checkAuth(String authString)
		throws CIMException {

		WBEMDebug.trace3("Checking authorization for "+authString);
        	// The current user is taken from the CIMOM handle for each call, so the check follows
        	// whoever made this request.
        	if (!auth.checkAuthName(cimomhandle.getCurrentUser(),
				      	authString)) {
	    		WBEMDebug.trace1("User "+cimomhandle.getCurrentUser()+
			    		" does not have rights to access "+authString);
	    		throw new CIMException(CIMException.CIM_ERR_ACCESS_DENIED);
		}
    	}

    	/*
     	* Default accessor methods not accruing
     	* to the CIMInstanceProvider Interface
     	*/

    	/**
     	 * Retrieve the cimom handle to be used in accessing CIM.
     	 *
     	 * @return the CIMOMHandle being used by the provider.
     	 */
    	protected ProviderCIMOMHandle getCimomHandle() {
        	return cimomhandle;
    	}

    	/**
     	 * returns the cimom instance provider replaced by this
     	 * instance provider (almost anyway).
     	 *
     	 * @return CIM instance provider being replaced.
     	 */
    	protected CIMInstanceProvider getInternalInstanceProvider() {
        	return cimomprov;
    	}

    	/**
    	 * Not read within this class.
    	 */
    	static final String SCCS_ID =
		"@(#)StorEdge_InstanceProvider.java 1.19  02/04/15 ACME";

}
