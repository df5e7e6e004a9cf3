package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 * Represent the StorEdge 6x20 FilterList.  This represents the Firewall
 * rules of the Service Processor.
 * @see SunStorEdge_6x20IPHeadersFilter
 */
public class SunStorEdge_6x20FilterList extends StorEdge_InstanceProvider {


	/////////////////////////////////////////////////////////////////////////
	//
	// 	Private constants
	//
	/////////////////////////////////////////////////////////////////////////

	private static final String PROP_SYSTEM_NAME = "SystemName";
	/**
	 * Key property naming the class of the hosting system; getInstance rejects any path whose
	 * value for it differs from SYSTEM_CREATION_CLASSNAME_VAL.
	 */
	private static final String PROP_SYSTEM_CREATION_CLASSNAME =
	    "SystemCreationClassName";
	private static final String PROP_CREATION_CLASSNAME =
	    "CreationClassName";
	/**
	 * Package-visible key property; its value is the filter direction, one of the DIRECTION_MAP
	 * entries.
	 */
	static final String PROP_NAME = "Name";

	private static final String SYSTEM_CREATION_CLASSNAME_VAL =
	    "SunStorEdge_6x20ApplicationServer";

	private static final String NAME_VAL = "FilterList";

	// The keys for the entries in DIRECTION_MAP
	static final String INPUT = "Input";
	/**
	 * Each direction yields its own FilterList instance, so these three strings are the only valid
	 * values of the Name key.
	 */
	static final String OUTPUT = "Output";
	static final String BOTH = "Both";

	/**
	 * The list of Direction of Filters which can be returned.
	 */
	public static final HashSet DIRECTION_MAP = new HashSet();

	static {

		// The list of valid values which can passed.
        DIRECTION_MAP.add(INPUT);
		// DIRECTION_MAP is a HashSet, so iteration order is not insertion order; callers that
		// index results must not assume Input comes first.
		DIRECTION_MAP.add(OUTPUT);
		DIRECTION_MAP.add(BOTH);
	}


	/////////////////////////////////////////////////////////////////////////
	//
	// 	Private Class Constant
	//
	/////////////////////////////////////////////////////////////////////////

	private static final String CLASSNAME =
	    "SunStorEdge_6x20FilterList";


    // Class' Override methods
    ///////////////////////////////////////////////////////////////////////////
	/**
	 * Initializes the provider and makes sure the firewall manager
	 * is created.
	 */
	public void initialize(CIMOMHandle cimom)
	    throws CIMException {

		// The base provider must be initialized before the firewall manager is touched, since
		// later calls use the CIMOM handle it stores.
		super.initialize(cimom);
		// Called only for its side effect of creating the shared manager at provider load rather
		// than on the first request.
		FirewallManager.getInstance();
	}



	// Class' methods.
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Determine the name of the class.
	 */
	public String getClassName() {

		return CLASSNAME;
	}


	/**
	 * Create the instance to this managed object.
	 *
	 * @param direction	The direction of the list
	 * @param handle 	A <code>CIMOMHandle</code> to the CIMOM
	 * @param nameSpace nameSpace of the requested object
	 * @throws CIMException if a failure occurs while building the
	 * 		instance.
	 */
	protected static CIMInstance getFilterListInstance(String direction,
		CIMOMHandle handle, String nameSpace) throws CIMException {


		// Static method, so it logs with CLASSNAME directly; it cannot use the overridable
		// getClassName().
		final String METHOD = "getFilterListInstance";
		WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

		CIMInstance ci = null;
		try {
		    // get the template class definition
			CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
			cop.setNameSpace(nameSpace);
			// Building from the class definition gives the instance every declared property; keys
			// are then set below.
			ci = handle.getClass(cop, false, true, true, null)
			    .newInstance();
		    // set the class properties
		    ci.setProperty(
		    	PROP_CREATION_CLASSNAME,
				new CIMValue(CLASSNAME));
		    ci.setProperty(PROP_SYSTEM_CREATION_CLASSNAME,
				new CIMValue(SYSTEM_CREATION_CLASSNAME_VAL));
		    ci.setProperty(PROP_SYSTEM_NAME,
				new CIMValue(
				    SunStorEdge_6x20ApplicationServer.getHostID()
					    .toString()));

			// The direction is checked after the common keys are set, so a bad direction still
			// pays for a class lookup before failing; null and unknown values both give
			// INVALID_PARAMETER.
			if ((direction == null) ||
					(!DIRECTION_MAP.contains(direction))) {
				WBEMDebug.trace1(CLASSNAME + "." + METHOD +
					" (Internal Error) Client attempted to " +
					"retireve  an instance with invalid direction " +
					direction);
				throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			}

			ci.setProperty(PROP_NAME,
				new CIMValue(direction));

			// Property Name is the only key varying between instances; all others are fixed, so
			// two calls with one direction give equal paths.
			return (ci);
		} catch (CIMException ce) {
			// CIM errors, including the invalid-direction one, pass through unchanged so the
			// client sees the original error code.
			WBEMDebug.trace1(CLASSNAME + "." + METHOD +
				" failed to build instance", ce);
			throw ce;
		} catch (Exception e) {
			// Any other failure, such as getHostID failing, is reported only as a generic
			// CIM_ERR_FAILED.
			WBEMDebug.trace1(CLASSNAME + "." + METHOD +
				" failed to build instance", e);
			throw new CIMException(CIMException.CIM_ERR_FAILED);
		}
	} // end of getFilterListInstance



	/**
	 * Returns the filter list instance which is specified in the passed
	 * in object path.
	 *
	 * @param op A <code>CIMObjectPath</code> representing the object
	 *        in question.
	 * @param localOnly If true, return only local properties of this instance.
	 * @param includeQualifiers If true, return qualifier information
	 *        of this instance.
	 * @param includeClassOrigin If true, return class origin
	 *        information of this instance.
	 * @param propertyList If not null, return these properties
	 * 		  only.  If null, return all properties.  Ignored if
	 *        localOnly is true.
	 *
	 * @return A <code>CIMInstance</code> representing the object
	 *		   specified by op.
	 * @throw <code>CIMException</code> if there was a problem returning
	 * 		  the instance.
	 */
	public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
		boolean includeQualifiers, boolean includeClassOrigin,
		String[] propertyList, CIMClass cc) throws CIMException {

		final String METHOD = "getInstance";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		// Authorization is checked before any argument checks, so unauthorized callers get no hint
		// of valid keys.
		checkAuth("sunw.nws.provider." + getClassName() + "." +
			METHOD);

		try {
			// The class name comparison ignores case, as CIM class names are case-insensitive.
			if (!op.getObjectName().equalsIgnoreCase(this.getClassName())) {
				WBEMDebug.trace1(getClassName() + "." + METHOD +
					" Wrong class requested: " + op.getObjectName());
				throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			}

			// read the passed in keys.
			Vector keys = op.getKeys();

			// the input values
			String parentClass = null;
			String dirKey = null;

			// Unknown keys are ignored; a missing Name key leaves dirKey null, which
			// getFilterListInstance rejects.
			if ( keys != null ) {
				for ( int i = 0; i < keys.size(); i++ ) {
					CIMProperty prop = (CIMProperty)keys.elementAt( i );

					WBEMDebug.trace2(getClassName() + "." + METHOD +
						" prop  " + prop.getName() + "=" +
						prop.getValue());

					if (prop.getName().equals(PROP_NAME)) {
						// Key names are compared case-sensitively, unlike the class names above.
						dirKey = (String)prop.getValue().getValue();
					} else if (prop.getName().equals(
						PROP_SYSTEM_CREATION_CLASSNAME)) {
						parentClass = (String)prop.getValue().getValue();
					}
				} // end of for
			} // end of if keys

			WBEMDebug.trace2(getClassName() + "." + METHOD +
				" direction key is " + dirKey);

			WBEMDebug.trace2(getClassName() + "." + METHOD +
				" parentClass is " + parentClass);

			// only instances hosted by the application server are served
			if (parentClass == null || !parentClass.equalsIgnoreCase(
				SYSTEM_CREATION_CLASSNAME_VAL)) {

				WBEMDebug.trace1(getClassName() + "." + METHOD +
					" (Internal Error) Client attempted to retrieve " +
					" access point with bad SystemCreationClassName: " +
					parentClass);
				throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
			}

			// The returned instance is built fresh from fixed values; only the direction comes
			// from the client.
			CIMInstance ci = getFilterListInstance(dirKey, getCimomHandle(),
				op.getNameSpace());

			//Filter the instance using the given property list.
			ci = ci.filterProperties(propertyList, includeQualifiers,
				includeClassOrigin);
			// localOnly is applied after the property filter, so it can drop properties the list
			// kept.
			if (localOnly) {
				ci = ci.localElements();
			}
			return ci;

		} catch (CIMException ce) {
			WBEMDebug.trace1(getClassName() + "." + METHOD +
				" unknown failure.", ce);
			throw ce;
		} catch (Exception e) {
			WBEMDebug.trace1(getClassName() + "." + METHOD +
				" Failure: ", e);
			// Non-CIM failures are rethrown with only the message text, losing the original error
			// code.
			throw new CIMException(e.getMessage());
		}
	} // end of getInstance



	/**
	 * Not supported; always throws CIM_ERR_NOT_SUPPORTED.
	 */
	public void setInstance(CIMObjectPath op, CIMInstance ci,
		boolean includeQualifiers, String[] propertyList)
		throws CIMException {

		final String METHOD = "setInstance";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
		checkAuth("sunw.nws.provider." + getClassName() + "." +
			METHOD );

		// The instances are derived, not stored, so there is nothing to modify.
		throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
	}


	/**
	 * Returns one FilterList instance for each direction.
	 *
	 * @param nameSpace nameSpace of the requested objects
	 * @return A <code>Vector</code> containing all CIM SunStorEdge_6x20FilterList
	 * 		CIMInstances.
	 * @throws <code>CIMException</code> if a problem occurs while
	 *			creating the new instances.
	 */
	protected Vector enumerate(String nameSpace) throws CIMException {
		final String METHOD = "enumerate";
		WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

		// Sized to the direction count since exactly one instance is produced per direction.
		Vector v = new Vector(DIRECTION_MAP.size());

		// A failure for any direction aborts the whole enumeration; no partial result is returned.
		for (Iterator i = DIRECTION_MAP.iterator(); i.hasNext(); ) {
            String directionStr = (String) i.next();
			CIMInstance instance = getFilterListInstance(directionStr,
				getCimomHandle(), nameSpace);
			v.addElement(instance);
		}

		return v;
	}

}
