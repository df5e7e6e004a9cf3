package com.sun.netstorage.mgmt.esm.model.cim;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ComputerSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.AdminDomain;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.fabric.SwitchSystem;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMObjectPath;

/**
 * CimObjectManager represents the "object manager" instance in CIM of a CIMOM
 * and provides access to instances of other classes.
 */
public final class CimObjectManager extends CimObject {
	/**
	 * SCCS information
	 */
	private static final String SCCS_ID =
		"@(#)CimObjectManager.java 1.11  03/12/01 SMI";

	/**
	 * Attemps to intialize a <code>CimObjectManager</code> based on the CIM
	 * reference available from <i>theContext</i>.
	 *
	 * @param theContext the context to create the <code>CimObjectManager</code>
	 * for.
	 *
	 * @pre theContext != null
	 *
	 * @return The <code>CimObjectManager</code> instance.
	 */
	public static CimObjectManager create
		(
		CimContext theContext
		)
		{
		Contract.requires
			(
			theContext != null,
			"theContext != null"
			);

		// The one-argument constructor passes a null object path, so this instance models the
		// object manager without an intrinsic CIM reference.
		return (new CimObjectManager(theContext));
		}

	/**
	 * Creates a new <code>CimObjectManager</code> for the intrinsic CIM
	 * reference of an existing <code>CIMOMContext</code>.
	 *
	 * @pre theContext != null
	 * @pre theObjectPath != null
	 *
	 * @postcondition always
	 * <pre>
	 * result != null ? true : true
	 * </pre>
	 *
	 * @param theContext The context for the CIMOM to model.  This is required
	 * for access to other CIM instances as well as functions requiring dynamic
	 * sessions with an agent.
	 * @param thePath The intrinsic CIM reference to model.  This must be a
	 * CIM class reference with an associated key value.
	 */
	public CimObjectManager
		(
		CimContext theContext,
		CIMObjectPath thePath
		)
		{
		super(theContext, thePath);
		}

	/**
	 * Creates a new <code>CimObjectManager</code> for an existing
	 * <code>CIMOMContext</code>.
	 *
	 * @pre theContext != null
	 *
	 * @postcondition always
	 * <pre>
	 * result != null ? true : true
	 * </pre>
	 *
	 * @param theContext The context for the CIMOM to model.  This is required
	 * for access to other CIM instances as well as functions requiring dynamic
	 * sessions with an agent.
	 */
	public CimObjectManager
		(
		CimContext theContext
		)
		{
		super(theContext, null);
		}

	/**
	 * The list of known compute systems.
	 */
	private ComputerSystem[] myComputerSystems = null;

	/**
	 * Indicates the list of compute systems currently available on this
	 * CIMOM.
	 *
	 * @return The current array of computer systems.
	 */
	public final ComputerSystem[] getComputerSystems
		(
		)
		{
		// The first successful lookup is cached for the life of this instance; later calls never
		// re-query the CIMOM, so systems added afterwards are not seen.
		if (myComputerSystems == null)
			{
			myComputerSystems = ComputerSystem.create
				(
				this,
				getNames("CIM_ComputerSystem")
				);
			}

		return (myComputerSystems);
		}

	/**
	 * The list of known storage systems.
	 */
	private StorageSystem[] myStorageSystems = null;

	/**
	 * Indicates the list of storage subsystems currently available on this
	 * CIMOM.
	 *
	 * @return The current array of storage systems, or null if no computer
	 * systems are known.
	 */
	public final StorageSystem[] getStorageSystems
		(
		)
		{
		if (myStorageSystems == null)
			{

			// This local shadows the field of the same name; the storage list is built from the
			// cached computer systems rather than a fresh query.
			ComputerSystem[] myComputerSystems = getComputerSystems();
			// If the computer systems come back null, nothing is cached and the next call retries
			// the whole lookup.
			if (myComputerSystems != null)
				{
				myStorageSystems = StorageSystem.create
					(
					this,
					myComputerSystems
					);
				}
			}

		return (myStorageSystems);
		}

	/**
	 * Retrieves a storage system given the name of that storage system.
	 *
	 * @param theName the name of the storage system to retrieve a reference
	 * for.  If this is null, this method will return null;
	 *
	 * @precondition theName != null ? true : true
	 * @postcondition theName != null ?
	 *     (result != null ? true : true) : (result == null)
	 *
	 * @return A reference to the storage system with the given name, if it is
	 * found.  If the storage system cannot be found or <i>theName</i> is
	 * null, then this method returns null.
	 *
	 * @see StorageSystem
	 */
	public final StorageSystem getStorageSystem
		(
		String theName
		)
		{
		StorageSystem result = null;

		if (theName != null)
			{
			// getStorageSystems may return null when no computer systems are known, in which case
			// the loop is skipped and null is returned.
			StorageSystem[] systems = getStorageSystems();

			for (int i = 0; systems != null && i < systems.length; i++)
				{
				StorageSystem current = systems[i];

				// Names compare case-insensitively, and the first system whose Name matches wins,
				// so when names duplicate the earlier array entry is the one returned.
				if (theName.
					equalsIgnoreCase
					(
					current.getPropertyValue("Name").getStringValue()
					)
				   )
					{
					result = current;
					break;
					}
				else
					{
					// check the identifying info as well
					String[] ids = current.getPropertyValue
						(
						"OtherIdentifyingInfo"
						).getStringValues();

					// A system with no OtherIdentifyingInfo entries is skipped here;
					// getStringValues gives an empty array rather than null when the property has
					// no value.
					if (ids != null && ids.length > 0)
						{
						for (int j = 0; j < ids.length; j++)
							{
							if (theName.
								equalsIgnoreCase
								(
								ids[j]
								)
							   )
								{
								result = current;
								break;
								}
							}

						// The inner break only leaves the identifier loop, so this second break is
						// needed to stop scanning further systems once a match is found.
						if (result != null)
							{
							break;
							}
						}
					}
				}
			}


		return (result);
		}

	/**
	 * The list of known switches.
	 */
	private SwitchSystem[] mySwitchSystems = null;

	/**
	 * Indicates the list of switches currently available on this
	 * CIMOM.
	 *
	 * @return The current array of switches, or null if no computer systems
	 * are known.
	 */
	public final SwitchSystem[] getSwitchSystems
		(
		)
		{
		if (mySwitchSystems == null)
			{

			// As with storage systems, the switch list is derived from the cached computer
			// systems, and a null result leaves the field unset for a later retry.
			ComputerSystem[] myComputerSystems = getComputerSystems();
			if (myComputerSystems != null)
				{
				mySwitchSystems = SwitchSystem.create
					(
					this,
					myComputerSystems
					);
				}
			}

		return (mySwitchSystems);
		}

	/**
	 * The list of known admin domains.
	 */
	private AdminDomain[] myAdminDomains_ = null;

	/**
	 * Indicates the list of admin domains currently available on this
	 * CIMOM.
	 *
	 * @return The current array of admin domains.  If none are found, an
	 * empty array is returned and nothing is cached.
	 */
	public final AdminDomain[] getAdminDomains
		(
		)
		{
		if (myAdminDomains_ == null)
			{
			CIMObjectPath sp[] = super.getNames("CIM_AdminDomain");

			// A null name list is not cached, so each call repeats the query until some admin
			// domains are found.
			if (sp == null)
				{
				return (new AdminDomain[0]);
				}

			myAdminDomains_ = AdminDomain.create(this, sp);
			}

		return (myAdminDomains_);
		}

	/**
	 * Indicates the name spaces that are defined above and optionally below
	 * the given name space.
	 *
	 * @pre theName != null ? true : true
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @param theName The name space to retrieve other information about.  If
	 * null, the root name space will be assumed.
	 * @param isDeep Indicates if the query should extend into children of
	 * <i>theName</i>.  If true, then any dependents will be returned.
	 *
	 * @return The array of name spaces available.  If no name spaces are
	 * available, <code>null</code> will be returned.
	 */
	public final CIMObjectPath[] getNameSpaces
		(
		String theName,
		boolean isDeep
		)
		{
		String traceName = traceEntry
			(
			"getNameSpaces()",
			new Object[]
				{
				theName,
				String.valueOf(isDeep)
				}
			);

		CIMObjectPath[] result = null;

		try
			{
			// A null name space is taken as the root, "/", which lets the no-argument overload
			// enumerate everything below the root.
			if (theName == null)
				{
				theName = "/";
				}

			// The handle is checked before the path is built, so a missing session fails through
			// handleException instead of at enumNameSpace.
			checkHandle();

			// The object path will wind up being the name space specified.
			CIMObjectPath op = new CIMObjectPath
				(
				"",
				theName
				);

			// Any CIMException is passed to handleException; if that returns without throwing, the
			// result is still null and null is returned.
			result = toObjectPathArray(getHandle().enumNameSpace(op, isDeep));

			}
		catch (CIMException c)
			{
			handleException(c, traceName);
			}

		traceReturn(traceName, result);

		return (result);
		}

	/**
	 * Indicates the name spaces that are defined, including descendents of
	 * the root name space.
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The array of name spaces available.  If no name spaces are
	 * available, <code>null</code> will be returned.
	 */
	public final CIMObjectPath[] getNameSpaces
		(
		)
		{
		return (getNameSpaces(null, true));
		}

	/**
	 * Convenience method available to provide the public access the
	 * <code>getNames()</code> methods.
	 *
	 * @param theClassName The class to query for.
	 * @param theQuery The query language string to use.
	 *
	 * @pre theClassName != null
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The names identified with the query, if possible.
	 */
	public final CIMObjectPath[] findNames
		(
		String theClassName,
		String theQuery
		)
		{
		return
			(
			getNames
				(
				theClassName,
				theQuery
				)
			);
		}

	/**
	 * Convenience method available to provide the public access the
	 * <code>queryNames()</code> methods.
	 *
	 * @param theClassName The class to query for.
	 * @param theQuery The query language string to use.
	 * @param propertyNames The properties to include in the return.
	 *
	 * @pre theClassName != null
	 *
	 * @postcondition result != null ? true : true
	 *
	 * @return The names identified with the query, if possible.
	 */
	public final CIMObjectPath[] findNames
		(
		String theClassName,
		String theQuery,
		String[] propertyNames
		)
		{
		return (queryNames(theClassName, theQuery, propertyNames));
		}
	}
