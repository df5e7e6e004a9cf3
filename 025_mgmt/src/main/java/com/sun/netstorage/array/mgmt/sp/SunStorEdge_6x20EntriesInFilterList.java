package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.CIMInstanceProvider;

/**
 * Instance provider to represent all instances of
 * SunStorEdge_6x20IPHeadersFilter associated with
 * SunStorEdge_6x20FilterList instances.
 */
public class SunStorEdge_6x20EntriesInFilterList
		extends StorEdge_AssociationProvider
		implements CIMInstanceProvider {


	private static final String PROP_GROUP_COMPONENT = "GroupComponent";

	private static final String PROP_PART_COMPONENT = "PartComponent";

	private static final String CLASSNAME =
			"SunStorEdge_6x20EntriesInFilterList";


	/**
	 * Get the name of this Class
	 * @return The name of this class
	 */
	public String getClassName() {
		return CLASSNAME;
	}

	/**
	 * Initialise the class - initialises the superclass and makes sure
	 * the firewall manager exists.
	 * @param cimom - the CIMOMHandle to associate with this object
	 */
	public void initialize (CIMOMHandle cimom) throws CIMException {
		super.initialize (cimom);
		// Getting the singleton here creates the firewall manager at provider start, before any
		// request uses it.
		FirewallManager.getInstance ();
	}


	/**
	 * This is the over-ridden method that traverses the association
	 * to the other end(s) given an association and an end point
	 * of that association.
	 *
	 * @param assocName the association of interest
	 * @param objectName the end of the association supplied by the caller
	 * @param role  - ignored  - typically a class name but inapplicable here.
	 * @param includeQualifiers  - passed on when filtering properties.
	 * @param includeClassOrigin  - passed on when filtering properties.
	 * @param propertyList  - the properties to keep in the returned instances.
	 * @return all components associated with the end point of this association.
	 */
	public CIMInstance[] references(CIMObjectPath assocName,
			CIMObjectPath objectName, String role, boolean includeQualifiers,
			boolean includeClassOrigin, String[] propertyList)
			throws CIMException {
		final String METHOD = "references";

		WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");
		checkAuth ("sunw.nws.provider." + getClassName() + "." +
				METHOD);
		try {
			final Vector keys = objectName.getKeys ();

			// only handle requests for this association class
			if ((assocName != null) &&
					(!assocName.getObjectName().equalsIgnoreCase(
							getClassName()))) {
				return null;
			}
			// An empty array, not null, means a valid end with no associated components.
			CIMInstance[] ret = new CIMInstance[0];
			CIMInstance resultInstance;

			// Return the IPHeadersFilters associated with a
			// FilterList
			if (objectName.getObjectName().equalsIgnoreCase (
					new SunStorEdge_6x20FilterList().getClassName())) {

				String portDirection = null;

				// The FilterList "Name" key holds the direction; if no such key exists
				// portDirection stays null, equals(null) is false, and an empty array comes back.
				for (int i = 0; i < keys.size (); i++) {
					final CIMProperty prop = (CIMProperty) keys.elementAt (i);

					if (prop.getName ().equalsIgnoreCase ("Name")) {
						portDirection = (String) prop.getValue ().getValue ();
						break;
					}
				}
				WBEMDebug.trace2 (getClassName() + "." + METHOD +
						" Direction is " + portDirection);

				List portsConnected = null;
				try {
					portsConnected =
							FirewallManager.getInstance ().findEnabledFilters ();
				} catch (Exception e) {
					WBEMDebug.trace1 (getClassName() + "." + METHOD +
							e.getMessage (), e);
					throw (e);
				}

				final ArrayList instancesForReturn = new ArrayList ();
				FirewallManager mgr = FirewallManager.getInstance ();

				for (int i = 0; i < portsConnected.size (); i++) {

					WBEMDebug.trace2 (getClassName() + "." + METHOD +
							" Building FilterList -> IPHeadersFilter ");
					String connectedPort = (String) portsConnected.get (i);
					FirewallFilterDetails filter =
							mgr.getFilter (connectedPort);

					// check whether this port is on same
					// SunStorEdge_6x20FilterList
					if ((filter != null) &&
							(filter.getDirection().equals (portDirection))) {

						CIMInstance ipHeadersFilter =
								SunStorEdge_6x20IPHeadersFilter.
										getIPHeadersFilterInstance (
										filter, getCimomHandle (),
										objectName.getNameSpace ());

						// A filter that is enabled but yields no IPHeadersFilter instance fails
						// the whole request rather than returning a partial list.
						if (ipHeadersFilter == null) {
							throw new CIMException (
									CIMException.CIM_ERR_FAILED);
						}
						// The association lives in the caller's association namespace when one is
						// given, else in the namespace of the supplied end.
						resultInstance = buildComponent (
								objectName, ipHeadersFilter.getObjectPath (),
								(assocName != null) ? assocName.getNameSpace ()
										: objectName.getNameSpace ());
						// check if any properties listed
						resultInstance = resultInstance.filterProperties (propertyList,
								includeQualifiers, includeClassOrigin);
						WBEMDebug.trace3 (getClassName() + "." + METHOD +
								" Identity created.");
						instancesForReturn.add (resultInstance);
					}
				}
				// build an array to return
				ret = (CIMInstance[])
						instancesForReturn.toArray (new CIMInstance[0]);
				return (ret);

			} else if (objectName.getObjectName ().equalsIgnoreCase (
					new SunStorEdge_6x20IPHeadersFilter().getClassName())) {

				WBEMDebug.trace2 (getClassName() + "." + METHOD +
						" Building IPHeadersFilter -> " +
						" FilterList Identity");
				// Return an FilterList associated with a
				// IPHeaderFilter
				String portDescription = null;
				for (int i = 0; i < keys.size (); i++) {
					final CIMProperty prop = (CIMProperty) keys.elementAt (i);

					if (prop.getName ().equalsIgnoreCase ("Name")) {
						portDescription =
								(String) prop.getValue ().getValue ();
						break;
					}
				}

				FirewallFilterDetails filter = FirewallManager.getInstance (
						).getFilter (portDescription);
				List portsConnected = null;
				try {
					// The enabled list is fetched only for a known filter; with an unknown name
					// both stay null and an empty array is returned.
					if (filter != null) {
						portsConnected = FirewallManager.getInstance (
								).findEnabledFilters ();
					}
				} catch (Exception e) {
					WBEMDebug.trace1 (getClassName() + "." + METHOD +
							e.getMessage (), e);
					throw (e);
				}

				// check whether filter is on SunStorEdge_6x20FilterList
				if (portsConnected != null && filter != null &&
						portsConnected.contains (filter.getName ())) {

					WBEMDebug.trace2 (getClassName() + "." + METHOD +
							" Building IPHeadersFilter->FilterList for: " +
							filter.getName ());
					// At most one FilterList is returned, the one named by the filter's direction.
					ret = new CIMInstance[1];
					CIMInstance filterList =
							SunStorEdge_6x20FilterList.getFilterListInstance (
									filter.getDirection(), getCimomHandle (),
									objectName.getNameSpace ());
					if (filterList == null) {
						throw new CIMException (CIMException.CIM_ERR_FAILED);
					}
					// Argument order matches the other branch: group (FilterList) first, part
					// (IPHeadersFilter) second.
					ret[0] = buildComponent (
							filterList.getObjectPath (), objectName,
							(assocName != null) ? assocName.getNameSpace ()
									: objectName.getNameSpace ());

					WBEMDebug.trace3 (getClassName() + "." + METHOD +
							" Identity created.");
					ret[0] = ret[0].filterProperties (propertyList, includeQualifiers,
							includeClassOrigin);
				}
				return (ret);
			} else {
				CIMException ex = new CIMException (
						CIMException.CIM_ERR_NOT_SUPPORTED);
				throw (ex);
			}
		} catch (CIMException ex) {
			WBEMDebug.trace1 (getClassName() + "." + METHOD +
					" unknown failure.", ex);
			throw (ex);
		} catch (Exception e) {
			WBEMDebug.trace1 (getClassName() + "." + METHOD +
					" Exception " + e.getMessage(), e);
			throw (new CIMException (CIMException.CIM_ERR_FAILED));
		}
	}


	/**
	 * Return an array of CIMObjectPath objects representing all
	 * instances of this object.
	 * @param op the CIMObjectPath object specifying the scope for
	 *          which you want to enumerate all instances of this class
	 * @param cc the CIMClass for this class
	 * @return an array of CIMObjectPath objects representing all
	 *         the instances of this class that are in the
	 *         scope specified by op
	 */
	public CIMObjectPath[] enumerateInstanceNames (
			CIMObjectPath op, CIMClass cc) throws CIMException {

		final String METHOD = "enumerateInstanceNames";

		WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");
		checkAuth ("sunw.nws.provider." + getClassName() + "." +
				METHOD);
		// We have no determinate way of getting the names, so be
		// un-smart and get the instances, then build names from these.
		final CIMInstance[] insts = enumerateInstances (op, false, true, true,
				null, cc);

		final int len = insts.length;
		CIMObjectPath[] paths = new CIMObjectPath[len];

		for (int i = 0; i < len; i++) {
			paths[i] = insts[i].getObjectPath ();
		}

		return (paths);
	}


	/**
	 * Return all the instances of this CIMOM object, one for each
	 * enabled filter.
	 * @param op the CIMObjectPath object specifying the scope for
	 *           which you want to retrieve all instances of this class
	 * @param localOnly - controls if embedded objects are populated.
	 *                    This provider does not have any embedded objects, so
	 *                    this parameter is ignored.
	 * @param includeQualifiers - passed on when filtering properties
	 * @param includeClassOrigin - passed on when filtering properties
	 * @param propertyList - the array of string names of properties that
	 *                       this instance will have
	 * @param cc the CIMClass for this class
	 * @return an array of CIMInstance objects representing all
	 *         the instances of this class that are in the
	 *         scope specified by op
	 */
	public CIMInstance[] enumerateInstances (
			CIMObjectPath op, boolean localOnly, boolean includeQualifiers,
			boolean includeClassOrigin,	String[] propertyList, CIMClass cc)
			throws CIMException {

		final String METHOD = "enumerateInstances";

		WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");
		checkAuth ("sunw.nws.provider." + getClassName() + "." +
				METHOD);
		final ArrayList newInstances = new ArrayList ();
		FirewallManager mgr = FirewallManager.getInstance();
		// The filter map is read before the enabled list; a name enabled but missing from the map
		// is skipped rather than failing.
		HashMap filters = mgr.getFilters ();
		try {
			List enabledFilters = mgr.findEnabledFilters ();
			int eSize = enabledFilters.size ();

			for (int i = 0; i < eSize; i++) {
				String filterName = (String) enabledFilters.get (i);
				FirewallFilterDetails det =
				        (FirewallFilterDetails) filters.get (filterName);

				if (det != null) {
					CIMInstance ipHeadersFilter =
							SunStorEdge_6x20IPHeadersFilter.
									getIPHeadersFilterInstance (det,
									getCimomHandle (), op.getNameSpace ());
					// One association instance is built per enabled filter, pairing it with the
					// FilterList for its direction.
					CIMInstance filterList =
							SunStorEdge_6x20FilterList.getFilterListInstance (
									det.getDirection (), getCimomHandle (),
									op.getNameSpace ());
					CIMInstance instance = buildComponent (
							filterList.getObjectPath (),
							ipHeadersFilter.getObjectPath (), op.getNameSpace ());

					instance = instance.filterProperties (propertyList,
							includeQualifiers, includeClassOrigin);
					newInstances.add (instance);
				}
			}
		} catch (Exception e) {
			WBEMDebug.trace1 (getClassName() + "." + METHOD +
					" unable to load filters data", e);
			throw (new CIMException (CIMException.CIM_ERR_FAILED));
		}

		return ((CIMInstance[]) newInstances.toArray (new CIMInstance[0]));
	}


	/**
	 * Return the requested object.  This call is not supported by this provider.
	 * @param op ignored
	 * @param localOnly ignored
	 * @param includeQualifiers ignored
	 * @param includeClassOrigin ignored
	 * @param propertyList ignored
	 * @param cc ignored
	 * @return never returns
	 * @throws CIMException always CIM_ERR_NOT_SUPPORTED
	 */
	public CIMInstance getInstance (
			final CIMObjectPath op, boolean localOnly,
			boolean includeQualifiers, boolean includeClassOrigin,
			String[] propertyList, CIMClass cc) throws CIMException {

		final String METHOD = "getInstance";

		WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");
		checkAuth ("sunw.nws.provider." + getClassName() + "." +
				METHOD);
		throw (new CIMException (CIMException.CIM_ERR_NOT_SUPPORTED));
	}


	/**
	 * Create an instance of this object.  In this implementation
	 * what we are doing is enabling the IPHeadersFilter in the
	 * FilterList of its direction.
	 * @param op ignored
	 * @param ci instance of this object that we are to create
	 * @return null
	 * @throws CIMException one of CIM_ERR_FAILED or
	 *  CIM_ERR_INVALID_PARAMETER
	 */
	public CIMObjectPath createInstance (CIMObjectPath op, CIMInstance ci)
			throws CIMException {
		final String METHOD = "createInstance";

		checkAuth ("sunw.nws.provider." + getClassName() + "." +
				METHOD);
		WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");

		CIMObjectPath cop = null;

		// getProperty or getValue returning null gives a NullPointerException and so
		// CIM_ERR_FAILED; a value that is not an object path gives ClassCastException and so
		// CIM_ERR_INVALID_PARAMETER.
		try {
			// Note--this will cause an exception if either prop isn't referred
			// to by an object path. Catch and rethrow as IPV
			CIMObjectPath partPath = (CIMObjectPath) ci.getProperty(
					PROP_PART_COMPONENT).getValue().getValue();
			CIMObjectPath groupPath = (CIMObjectPath) ci.getProperty(
					PROP_GROUP_COMPONENT).getValue().getValue();

			WBEMDebug.trace2 (getClassName() + "." + METHOD +
					" Part path is " + partPath);
			WBEMDebug.trace2 (getClassName() + "." + METHOD +
					" Group path is" + groupPath);

			String	ipHeadersFilterDesc = null;
			final Vector partKeys = partPath.getKeys ();

			// check what the portDescription is
			for (Enumeration partEnum = partKeys.elements (); partEnum.hasMoreElements();) {
				CIMProperty prop = (CIMProperty) partEnum.nextElement ();

				if (prop.getName ().equalsIgnoreCase ("Name")) {
					WBEMDebug.trace2 (getClassName() + "." + METHOD +
							" Part Name is " + prop.getName () + "=" +
							prop.getValue ().getValue ());
					ipHeadersFilterDesc = (String) prop.getValue ().getValue ();
				}
			}
			String filterListDirection = null;
			final Vector groupKeys = groupPath.getKeys ();
			for (Enumeration groupEnum = groupKeys.elements (); groupEnum.hasMoreElements();) {
				// check what the direction is
				CIMProperty prop = (CIMProperty) groupEnum.nextElement ();

				if (prop.getName ().equalsIgnoreCase ("Name")) {
					WBEMDebug.trace2 (getClassName() + "." + METHOD +
							" Group Name is " + prop.getName () + "=" +
							prop.getValue ().getValue ());
					filterListDirection = (String) prop.getValue ().getValue ();
				}
			}
			// make sure all the information has been given
			if ((filterListDirection == null) ||
					(ipHeadersFilterDesc == null) ||
					( !isAssociationPossible (ipHeadersFilterDesc,
							filterListDirection))) {
				WBEMDebug.trace1 (getClassName() + "." + METHOD +
						" One of the props is not set or " +
						" association is not possible " +
						" for filter: " + ipHeadersFilterDesc + " in direction: " + filterListDirection);
				throw (new CIMException (
						CIMException.CIM_ERR_INVALID_PARAMETER));
			}
			WBEMDebug.trace2 (getClassName() + "." + METHOD +
					" trying to connect " + filterListDirection + " and " +
					ipHeadersFilterDesc);
			try {
				List enabledFilters = FirewallManager.getInstance ().
						findEnabledFilters ();

				// check whether the port was already connected
				// if yes, do not proceed.
				if (enabledFilters != null && enabledFilters.contains (
						ipHeadersFilterDesc)) {
					WBEMDebug.trace2 (getClassName() + "." + METHOD + " port " +
							ipHeadersFilterDesc + " is already enabled");
				} else {
					WBEMDebug.trace2 (getClassName() + "." + METHOD +
							" toggling " + ipHeadersFilterDesc);
					FirewallManager.getInstance ()
					.toggleFilterState (ipHeadersFilterDesc);
				}
			} catch (Exception e) {
				WBEMDebug.trace1 (getClassName() + "." + METHOD + " " + e.getMessage(), e);
				throw (e);
			}
		} catch (CIMException cim) {
			WBEMDebug.trace1 (getClassName() + "." + METHOD + " " + cim.getMessage(), cim);
			throw (cim);
		} catch (ClassCastException cce) {
			WBEMDebug.trace1 (getClassName() + "." + METHOD + " " + cce.getMessage(), cce);
			throw new CIMException (CIMException.CIM_ERR_INVALID_PARAMETER);
		} catch (Exception ex) {
			WBEMDebug.trace1 (getClassName() + "." + METHOD + " " + ex.getMessage(), ex);
			throw (new CIMException (CIMException.CIM_ERR_FAILED));
		}
		// cop is never assigned, so success always returns null.
		return (cop);
	}


	/**
	 * Setting an existing instances property values.  This is not
	 * supported by this provider.
	 *
	 * @param op ignored
	 * @param ci ignored
	 * @param includeQualifiers ignored
	 * @param propertyList ignored
	 */
	public void setInstance (
			CIMObjectPath op, CIMInstance ci, boolean includeQualifiers, String[]
			propertyList) throws CIMException {

		final String METHOD = "setInstance";

		checkAuth ("sunw.nws.provider." + getClassName() + "." +
				METHOD);
		WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");
		throw (new CIMException (CIMException.CIM_ERR_NOT_SUPPORTED));
	}


	/**
	 * Disable the IPHeadersFilter in its FilterList
	 * @param op containing keys and nameSpace
	 */
	public void deleteInstance (CIMObjectPath op) throws CIMException {
		final String METHOD = "deleteInstance";

		WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");
		checkAuth ("sunw.nws.provider." + getClassName() + "." +
				METHOD);
		try {
			final Vector keys = op.getKeys ();
			CIMObjectPath partPath = null;
			CIMObjectPath groupPath = null;

			// Keys other than GroupComponent and PartComponent are ignored; both must be present
			// or the request is invalid.
			for (Enumeration en = keys.elements (); en.hasMoreElements();) {
				final CIMProperty prop = (CIMProperty) en.nextElement ();

				if (prop.getName().equalsIgnoreCase (PROP_PART_COMPONENT)) {
					// check what the port description is
					WBEMDebug.trace2 (getClassName() + "." + METHOD +
							" Part component is  " + prop.getName () + "=" +
							prop.getValue ().getValue ());
					partPath = (CIMObjectPath) prop.getValue ().getValue ();
				} else if (prop.getName().equalsIgnoreCase (
						PROP_GROUP_COMPONENT)) {
					// check what the direction is
					WBEMDebug.trace2 (getClassName() + "." + METHOD +
							" Group component is " + prop.getName() + "=" +
							prop.getValue().getValue ());
					groupPath = (CIMObjectPath) prop.getValue().getValue ();
				}
			}

			if ((partPath != null) && (groupPath != null)) {
				final Vector partKeys = partPath.getKeys ();
				String partKey = null;
				String groupKey = null;

				for (int i=0; i < partKeys.size (); i++) {
					final CIMProperty prop = (CIMProperty) partKeys.get (i);

					// Key matching here is case-sensitive, unlike the equalsIgnoreCase lookups
					// elsewhere; a key named "name" leaves partKey or groupKey null.
					if (prop.getName ().equals ("Name")) {
						partKey = (String) prop.getValue ().getValue ();
						break;
					}
				}
				final Vector groupKeys = groupPath.getKeys ();

				for (int i=0; i < groupKeys.size (); i++) {
					final CIMProperty prop = (CIMProperty) groupKeys.get (i);

					if (prop.getName ().equals ("Name")) {
						groupKey = (String) prop.getValue ().getValue ();
						break;
					}
				}
				WBEMDebug.trace2 (getClassName() + "." + METHOD +
						" trying to disconnect " + partKey + " and " +
						groupKey);

				// A null partKey makes getFilter look up null; a null groupKey gives false and so
				// CIM_ERR_INVALID_PARAMETER.
				if (isAssociationPossible (partKey, groupKey)) {
					try {
						// check whether the filter is in the filter list
						List enabledFilters =
								FirewallManager.getInstance ().
										findEnabledFilters ();

						// check whether the filter is not enabled
						// if yes, then no need to proceed
						if (enabledFilters != null && ( !enabledFilters.contains
								(partKey))) {
							WBEMDebug.trace2 (getClassName() + "." + METHOD +
									" already disabled");
							return;
						}
						// disable the filter
						FirewallManager.getInstance().toggleFilterState(partKey);
						WBEMDebug.trace2 (getClassName() + "." + METHOD +
								" disabling " + partKey);
					} catch (Exception e) {
						WBEMDebug.trace1 (getClassName() + "." + METHOD +
								" " + e.getMessage(), e);
						throw (e);
					}
				} else {
					WBEMDebug.trace1 (getClassName() + "." + METHOD +
							"  the connection was not possible between " +
							partKey + " and " + groupKey);
					throw (new CIMException (
							CIMException.CIM_ERR_INVALID_PARAMETER));
				}
			} else {
				WBEMDebug.trace1 (getClassName() + "." + METHOD +
						" Keys are not set properly :" + " partPath =" +
						partPath + " groupPath = " + groupPath);
				throw (new CIMException (
						CIMException.CIM_ERR_INVALID_PARAMETER));
			}
		} catch (CIMException cim) {
			WBEMDebug.trace1 (getClassName() + "." + METHOD + " " +
					cim.getMessage(), cim);
			throw (cim);
		} catch (ClassCastException cce) {
			WBEMDebug.trace1 (getClassName() + "." + METHOD + " " +
					cce.getMessage(), cce);
			throw new CIMException (CIMException.CIM_ERR_INVALID_PARAMETER);
		} catch (Exception ex) {
			WBEMDebug.trace1 (getClassName() + "." + METHOD + " " +
					ex.getMessage(), ex);
			throw (new CIMException (CIMException.CIM_ERR_FAILED));
		}
	}


	/**
	 * Verify that the filter name and direction are
	 * correct for the association representation
	 *
	 * @param port filter name String
	 * @param direction filter direction String
	 * @return boolean true if the association is possible
	 * @exception CIMException if the filter does not exist
	 */
	private boolean isAssociationPossible (String port, String direction)
			throws CIMException {
		final String METHOD = "isAssociationPossible";

		WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");
		boolean result = false;
		FirewallFilterDetails filter =
				FirewallManager.getInstance ().getFilter (port);

		// An unknown filter is an error, while a known filter in the other direction only yields
		// false.
		if (filter != null) {
			// Matching is case-sensitive and calls equals on the filter's direction, so that
			// direction must not be null.
			result = filter.getDirection ().equals (direction);
		} else {
			WBEMDebug.trace1 (getClassName() + "." + METHOD +
					" Direction " + direction + " does not exist.");
			throw new CIMException (CIMException.CIM_ERR_INVALID_PARAMETER);
		}

		return (result);
	}


	/**
	 * The query itself is not evaluated; all instances are returned.
	 * @param op the CIMObjectPath object specifying the scope
	 * @param query a String representing the query to be processed.
	 * @param ql query language.
	 * @param cc the CIMClass for this class
	 * @return an array of all the instances, or null if there are none
	 */
	public CIMInstance[] execQuery (CIMObjectPath op, String query, String ql,
			CIMClass cc) throws CIMException {

		final String METHOD = "execQuery";

		WBEMDebug.trace3 (getClassName() + "." + METHOD + " entered");
		checkAuth("sunw.nws.provider." + getClassName() + "." +
				METHOD);

		final CIMInstance[] possibles = enumerateInstances(op, false, true,
				true, null, cc);
		CIMInstance[] forReturn = null;

		if ((possibles != null) && (possibles.length > 0)) {

			int len = possibles.length;

			forReturn = new CIMInstance[len];
			System.arraycopy (possibles, 0, forReturn, 0, len);
		}
		return (forReturn);
	}
}
