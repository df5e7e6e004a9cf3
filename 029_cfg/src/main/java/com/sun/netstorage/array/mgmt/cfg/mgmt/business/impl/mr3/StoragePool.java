package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.AvailableSpaceForRaidSets;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.QueuedPoolData;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.RaidSetGroup;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.StoragePoolCommon;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

/**
 * Represents the CIM_StoragePool and SunStorEdge_6120ProfilePool
 * OrganizedStoragePool objects.
 */
public class StoragePool extends StoragePoolCommon {

	private String sourceProfileKey;
	private CIMObjectPath domainObjectPath;
	private StorageProfileInterface profile;
	private T4Interface t4;

	/**
	 * Method used to return the associated storage capabilities.
	 *
	 * May be over-written by the child class.
	 *
	 * @throws ConfigMgmtException when unable to return the associated
	 * storage capabilities.
	 */
	public void getAssociatedStorageCapabilities()
		throws ConfigMgmtException {

		final String METHOD = "getAssociatedStorageCapabilities";
		Trace.methodBegin(this, METHOD);

		// Capabilities are loaded once; a non-null path short-circuits any further query.
		if (capObjectPath != null) {

			Trace.verbose(this, METHOD, "Associated Storage Capacilities "
				+ "already loaded.");
			return;
		}

		try {

			Trace.verbose(this, METHOD, "Querying CIM for associated "
				+ "StorageCapabilities.");

			Enumeration enumeration = handle.associators(
				objectPath, getElementCapabilitiesCIMClassName(),
				getStorageCapabilitiesCIMClassName(), "ManagedElement",
				"Capabilities", true, false,
				ConstantsEnt.StorageCapabilitiesProperties.PROP_LIST);

			Trace.verbose(this, METHOD, "Returned from querying CIM for "
				+ "associated StorageCapabilities.");

			if (enumeration == null || !enumeration.hasMoreElements()) {

				Trace.verbose(this, METHOD, "No StorageProfile found.");

			} else {

				Trace.verbose(this, METHOD, "StorageCapabilities instance "
					+ "found.");

				// If several capabilities are associated, the last one listed wins.
				while (enumeration.hasMoreElements()) {

					CIMInstance ci = (CIMInstance) enumeration.nextElement();
					capObjectPath = ci.getObjectPath();
					Trace.verbose(this, METHOD, "Set capObjectPath to: "
						+ capObjectPath);
				}
			}

		} catch (ConfigMgmtException cme) {
			Trace.error(this, METHOD, cme);
			throw cme;

		} catch (NullPointerException npe) {
			Trace.error(this, METHOD, npe);
			throw new ConfigMgmtException(
				"NULL_VALUE_RETURNED",
				"NullPointerException - Problems getting associated "
				+ "StorageProfile name.", npe);

		} catch (Exception e) {
			Trace.error(this, METHOD, e);
			throw new ConfigMgmtException(
				"error.systemError",
				"Exception - Problems getting associated StorageProfile name.",
				e);
		}
	}

	/**
	 * This method retrieves the RaidGroups (SSS VDisk's) which
	 * are associated with this SSS StoragePool
	 *
	 * @return ArrayList containing VDisk objects (SSS)
	 * @throws ConfigMgmtException When there is a problem trying to execute
	 * the query.
	 */

	public ArrayList getAssociatedVDisks() throws ConfigMgmtException {

		final String methodName = "getAssociatedVDisks";

		Trace.methodBegin(this, methodName);
		RaidGroup rg;
		CIMInstance ci;
		ArrayList propMapList; //List of Map elements, with all the rgs properties
		ArrayList raidGroups = new ArrayList();

		try {

			Trace.verbose(this, methodName,
			    "Querying CIM for associated RaidGroups.");

			// The query matches RAID groups whose SourceProfilePoolKey equals this pool's instance
			// ID; the ID is placed in single quotes as is.
			Enumeration enumeration = CIMObjectWrapper.execQuery(
				    context.getClient(), "Select * from " +
				    "SunStorEdge_6120StoragePool where " +
				    "SourceProfilePoolKey" +
				    " = '" + getInstanceID() + "'");

			Trace.verbose(this, methodName,
			    "Returned from querying CIM for RaidGroups.");
			if (enumeration != null && enumeration.hasMoreElements()) {
				Trace.verbose(this, methodName,
					"RaidGroups Instances found.");

				while (enumeration.hasMoreElements()) {
					Trace.verbose(this, methodName,
						"Creating RaidGroups Java Objects.");

					ci = (CIMInstance) enumeration.nextElement();
					rg = new RaidGroup();
					rg.init(context);
					rg.setCIMInstance(ci);

					// A fresh map list per group, since each RaidGroup keeps its own filled list.
					propMapList = ManageRaidGroups.generateRaidGroupMapElements();

					//Sets all the propmapList with real values
					CIMObjectWrapper.populate(rg, propMapList, ci);

					rg.setMapElementList(propMapList);
					raidGroups.add(rg);

					Trace.verbose(this, methodName,
						"The instance added to the list: " + rg.getName());
				}
			}

			// Empty, never null, when no RAID groups match.
			return raidGroups;

		} catch (ConfigMgmtException cme) {
			Trace.error(this, methodName,
				"Failed: " + cme);
			throw cme;

		} catch (NullPointerException npe) {
			Trace.error(this, methodName,
				"NullPointerException - Null returned when trying to " +
				"obtain all the RaidGroup instances: " + npe);
			throw new ConfigMgmtException(
				"NULL_VALUE_RETURNED",
				"NullPointerException - Problems getting all the RaidGroup " +
				"instances.", npe);

		} catch (Exception e) {
			Trace.error(this, methodName,
				"Exception - Exception thrown when trying to obtain all the " +
				"RaidGroup instances: " + e);
			throw new ConfigMgmtException(
				"error.systemError",
				"Exception - Problems getting all the RaidGroup instances.", e);
		}
	}


	/*
	* <p>This method adds a disk to an existing RAIDGroup.</p>
	* <p>There is no implementation for MIDRANGE, just to comply with
	* the Generics class PoolInterface.</p>
	* @param wwn - WWN of the disk wanted to be added to the Pool.
	*/
	public MethodCallStatus addStorageToPool(String wwn)
		throws ConfigMgmtException, ItemNotFoundException {

		final String METHOD = "addStorageToPool(String)";
		Trace.methodBegin(this, METHOD);

		// Always returns null; callers must allow for a null status.
		return null;

	}

	/**
	 * Returns the interface name of the
	 * SunStorEdge_6120ProfileElementCapabilities class.
	 *
	 * @return the interface name of the
	 * SunStorEdge_6120ProfileElementCapabilities class.
	 */
	public String getElementCapabilitiesCIMClassName() {
		return "SunStorEdge_6120ProfileElementCapabilities";
	}

	/**
	 * Returns the interface name of the SunStorEdge_6120HostedProfilePool
	 * class.
	 *
	 * @return String containing the interface name
	 */
	public String getHostedStoragePoolCIMClassName() {
		return "SunStorEdge_6120HostedProfilePool";
	}

	/**
	 * Returns the interface name of the
	 * SunStorEdge_6120ProfileStorageCapabilities class.
	 *
	 * @return the interface name of the
	 * SunStorEdge_6120ProfileStorageCapabilities class.
	 */
	public String getStorageCapabilitiesCIMClassName() {
		return "SunStorEdge_6120ProfileStorageCapabilities";
	}

	/**
	 * Returns the interface name of the
	 * SunStorEdge_6120Cluster class.
	 *
	 * @return the interface name of the
	 * SunStorEdge_6120Cluster class.
	 */
	public String getStorageDomainCIMClassName() {
		return "SunStorEdge_6120Cluster";
	}

	/**
	 * Returns the array of property names of the
	 * SunStorEdge_6120Cluster class.
	 *
	 * @return the array of property names of the
	 * SunStorEdge_6120Cluster class.
	 */
	public String[] getStorageDomainCIMPropertyNames() {
		return Constants.ClusterProperties.CLUSTER_PROP_LIST;
	}

	/**
	 * Returns the object manager property name for the name of the
	 * SunStorEdge_6120Cluster class.
	 *
	 * @return the object manager property name for the name of the
	 * SunStorEdge_6120Cluster class.
	 */
	public String getStorageDomainCIMPropNameForName() {
		return "Name";
	}

	/**
	 * Returns the interface name of the SunStorEdge_6120ProfilePool class.
	 *
	 * @return String containing the interface name.
	 */
	public String getCIMObjectName() {
		return "SunStorEdge_6120ProfilePool";
	}

	/**
	 * Method to be over-written by the individual object adds their
	 * non-common-across-the-board property names.
	 */
	public void addImplementationSpecificElements() {
		// Maps the sourceProfileKey field to the CIM SourceProfileKey property so populate fills
		// it.
		fieldMap.add(
			new MapElement(
				"sourceProfileKey",
				"SourceProfileKey",
				true, false));
	}

	/**
	 * Return the name of the storage profile where this pool's characteristics
	 * were derived.
	 *
	 * The profile is looked up by this pool's source profile key so that a
	 * profile name can be shown.
	 *
	 * @return the profile name, or null when it cannot be loaded.
	 */
	public String getProfileName() {

		Trace.methodBegin(this, "getProfileName");
		// The name is cached after the first successful load; a failed load is only traced and
		// leaves null, so the next call tries again.
		if (profileName == null) {
			try {
				loadProfile();
			} catch (ConfigMgmtException cme) {
				Trace.verbose(this, "getProfileName",
					"Exception when trying to obtain profile name.");
			}
		}

		return profileName;
	}

	/**
	 * Helper method to load the profile associated with this pool.
	 *
	 * @throws ConfigMgmtException When there is a problem loading the profile
	 */
	private void loadProfile() throws ConfigMgmtException {

		Trace.methodBegin(this, "loadProfile");
		Collection keyList = new ArrayList();
		// for this we only need to set up the instance ID
		// we have it as the sourceProfileKey, so we should be able to do this.
		keyList.add(new CIMProperty(
				    "InstanceID",
				    new CIMValue(getSourceProfileKey())));
		ManageStorageProfilesInterface msp =
			ManageStorageProfilesFactory.getManager();
		msp.init(context, null);

		profile = msp.getByKey(keyList);
		// If getByKey returns null this throws NullPointerException, which getProfileName does not
		// catch.
		profileName = profile.getName();
	}

	/**
	 * @return Returns the sourceProfileKey.
	 */
	public String getSourceProfileKey() {
		return sourceProfileKey;
	}

	/**
	 * @param sourceProfileKey The sourceProfileKey to set.
	 */
	public void setSourceProfileKey(String sourceProfileKey) {
		this.sourceProfileKey = sourceProfileKey;
	}

	/**
	 * Return an array of business object property names
	 * representing OS-neutral naming
	 * convention for minimum properties to form this
	 * object.
	 *
	 * @return String array of property names.
	 */
	public String[] getCIMObjectPropertyNames() {
		return Constants.StoragePoolProperties.PROP_LIST;
	}

	/**
	 * Return the CIM specific property name to look up by name.
	 *
	 * @return CIM specific property name.
	 */
	protected String getCIMPropNameForName() {
		return "ElementName";
	}

	/**
	 * Load the parent domain and store off its object path so we don't
	 * have to load up it again.
	 *
	 * @throws ConfigMgmtException fails
	 */
	protected void getAssociatedDomain() throws ConfigMgmtException {

		final String methodName = "getAssociatedDomain";

		Trace.methodBegin(this, methodName);

		// the T4 IP address is the second ':'-separated token of the instance ID
		StringTokenizer st = new StringTokenizer(instanceID, ":");

		String t4IpAddress = null;
		if (st.hasMoreElements()) {
			st.nextElement();
			if (st.hasMoreElements()) {
				t4IpAddress = (String) st.nextElement();
			}
		}

		// A T4 loaded earlier is reused, so the parsed address is only used on the first lookup.
		if (t4 == null) {
			loadT4(t4IpAddress);
		}

		if (t4 != null) {

			domainObjectPath = t4.getInstance().getObjectPath();
			domainName = t4.getName();

			Trace.verbose(this, methodName,
				"domainObjectPath: " + domainObjectPath +
				"domainName: " + domainName);

		} else {

			ConfigMgmtException cme = new ConfigMgmtException(
				"error.objectNotFound",
				"Could not lookup T4 instance with ipAddress: " +
				t4IpAddress);

			Trace.error(this, cme);
			throw cme;
		}
	}

	/**
	 * Return whether this type of object is deletable or not.
	 *
	 * @return whether this type of object is deletable or not.
	 */
	public boolean isDeletable() {
		return false;
	}

	/**
	 * Build the argument array to invoke the add storage-pool function.
	 *
	 * @param storageSettingOP the storage setting
	 * @param raidSetGroups the collection of raid set groups
	 * @param requestedSize the requested size
	 *
	 * @return the argument array to invoke the add storage-pool function
	 * @throws ConfigMgmtException when unable to invoke
	 */
	protected CIMArgument[] buildInArgsForAddStorage(
		CIMObjectPath storageSettingOP,
		List raidSetGroups,
		BigInteger requestedSize) throws ConfigMgmtException {

		final String METHOD = "buildInArgsForAddStorage";
		Trace.methodBegin(this, "buildInArgsForAddStorage");

		// Only one group holding exactly one breakdown is accepted; a null list, an empty list or
		// several breakdowns all fail with ACTION_NOT_SUPPORTED before any argument is built.
		if (raidSetGroups == null
		    || raidSetGroups.size() != 1
		    || ((RaidSetGroup) raidSetGroups.get(0)).getBreakdowns() == null
		    || ((RaidSetGroup) raidSetGroups.get(0)).getBreakdowns().size()
		    != 1) {

			Trace.verbose(this, "buildInArgsForAddStorage",
			    " Midrange provider support one VDisk creation at the time.");

			throw new ConfigMgmtException(
			    "ACTION_NOT_SUPPORTED",
			    "Midrange provider support one VDisk creation at the time.");
		}


		RaidSetGroup.RaidSetBreakdown raidSetBreakdown =
		    (RaidSetGroup.RaidSetBreakdown)
		    ((RaidSetGroup)
		        raidSetGroups.get(0)).getBreakdowns().get(0);

		PoolBreakdownForTray poolBreakdown = raidSetBreakdown.getBreakdown();
		int poolIndex = raidSetBreakdown.getIndex();

		String poolName = poolBreakdown.getSuggestedName(poolIndex);

		CIMArgument ca;
		boolean useSize = false;

		// Always false here: the guard above throws unless raidSetGroups holds exactly one group,
		// so InExtents always carries disk paths and Size always comes from the breakdown.
		if (raidSetGroups == null || raidSetGroups.size() == 0) {
			useSize = true;
			Trace.verbose(this, "buildInArgsForAddStorage",
				      "will create args for size not extents.");
		}
		int cnt = 0;
		// Seven slots, one per argument below; adding an argument means growing this array, or
		// cnt++ overruns it.
		CIMArgument[] cimInArguments = new CIMArgument[7];

		ca =
			new CIMArgument(
				"ElementName",
				new CIMValue(poolName));
		cimInArguments[cnt++] = ca;

		ca =
			new CIMArgument("Goal",
					new CIMValue(storageSettingOP));
		cimInArguments[cnt++] = ca;

		// The T4 is loaded here, but the arguments below do not read it.
		if (t4 == null) {
			loadT4(
				IPUtil.lookUpIP(
					getStorageDomainName()));
		}

		Vector inPools = new Vector();
		// InPools holds this pool's own object path as a string.
		inPools.add(getInstance().getObjectPath().toString());
		ca =
			new CIMArgument(
				"InPools",
				new CIMValue(inPools, new CIMDataType(22)));
		cimInArguments[cnt++] = ca;

		if (!useSize) {

			// for size we do not expect to get extent vector containing
			// data and for actual extents we expect actual disk paths.
			Vector v = new Vector();

			List disks = poolBreakdown.getDisksForPool(poolIndex);

			int disksSize = disks.size();

			for (int l = 0; l < disksSize; l++) {
				v.add(((DiskInterface) disks.get(l)).
					getStorageExtentObjectPath().toString());
			}
			ca =
			    new CIMArgument(
			        "InExtents",
			        new CIMValue(v, new CIMDataType(22)));

		} else {
			ca =
			    new CIMArgument(
			        "InExtents",
			        new CIMValue(null));
		}
		cimInArguments[cnt++] = ca;

		ca =
		    new CIMArgument(
		        "Pool",
		        null);
		// Pool is left null; the provider is given the target pool through InPools.
		cimInArguments[cnt++] = ca;


		if (useSize) {
			ca = new CIMArgument(
			         "Size",
			         new CIMValue(new UnsignedInt64(requestedSize)));
		} else {
			ca = new CIMArgument(
			         "Size",
			         new CIMValue(new UnsignedInt64(
			             poolBreakdown.getPoolCapacity(poolIndex))));
		}
		cimInArguments[cnt++] = ca;

		ca =
				new CIMArgument(
						"JobDescription",
						new CIMValue("job.description.createpool + " +
							poolName));
		cimInArguments[cnt++] = ca;

		// Only dumps the arguments when tracing is on; null slots and null values are logged
		// without failing.
		if (Trace.isTraceEnabled(this)) {
			for (int i = 0; i < cimInArguments.length; i++) {
				if (cimInArguments[i] != null) {
					CIMValue val = cimInArguments[i].getValue();
					if (val != null) {
						Trace.verbose(
							this,
							"buildInArgsForAddStorage", "Index: " + i +
							" have value: " + val.getValue());
					} else {
						Trace.verbose(this, "buildInArgsForAddStorage",
							"Index: " + i + " have null CIMValue.");
					}
				} else {
					Trace.verbose(this, "buildInArgsForAddStorage",
						"index: " + i + " is null.");
				}
			}
		}
		return cimInArguments;
	}


	/**
	 * This method creates an EXTRINSIC method call to create a new VDisk (RAID
	 * SET) for the NA family
	 *
	 * @param storageAmount quantity of storage that he user wants to create
	 * @param numDisks is the number of disks beind selected for raid group
	 * striping
	 *
	 * @return MethodStatusObject on how the method call was processed
	 * @exception ConfigMgmtException in case of a failure to perform the
	 * operation or an invalid call
	 */
	public MethodCallStatus addStorageToPool(
		BigInteger storageAmount, int numDisks)
		throws ConfigMgmtException {

		final String methodName = "addStorageToPool";

		Trace.methodBegin(this, methodName);

		MethodCallStatus mcs = null;

		// The profile supplies array type, segment size, read-ahead, RAID level and spare settings
		// for the space search, so it must be loaded first; loadProfile throws if it cannot be
		// found.
		if (profile == null) {
			loadProfile();
		}

		// The T4 is found through the address resolved from the domain name, and it is the only
		// array considered for space.
		if (t4 == null) {
			loadT4(IPUtil.lookUpIP(getStorageDomainName()));
		}

		ArrayList arraysToConsider = new ArrayList();
		arraysToConsider.add(t4);

		CIMObjectPath setting = getNewSetting(numDisks);

		AvailableSpaceForRaidSets asfrs = new AvailableSpaceForRaidSets(
		    context,
		    profile.getArrayType(),
		    profile.getSegmentSize(),
		    profile.isReadAheadEnabled(),
		    numDisks,
		    profile.getRAIDLevel(),
		    profile.dedicatedSpareExists(),
		    arraysToConsider);

		RaidSetGroup raidSetGroup = asfrs.getRaidSetGroupForSize(storageAmount);

		// A null group or a group without breakdowns means the amount cannot be laid out on this
		// array and is reported as unsupported.
		if (raidSetGroup != null && raidSetGroup.getBreakdowns() != null) {

			List breakdowns = raidSetGroup.getBreakdowns();

			// List is unbounded so we could do multiple operations !!!!!!
			Iterator iter = breakdowns.iterator();
			// Each breakdown is sent as its own extrinsic call, so several calls may run, and only
			// the status of the last one is returned; earlier return codes are only traced.
			while (iter.hasNext()) {

				RaidSetGroup.RaidSetBreakdown raidSetBreakdown =
				    (RaidSetGroup.RaidSetBreakdown) iter.next();

				if (raidSetBreakdown != null) {

					// wrap each breakdown in its own single-breakdown group,
					// since buildInArgsForAddStorage accepts exactly one.
					RaidSetGroup newRaidSetGroup = new RaidSetGroup(
					    raidSetBreakdown.getBreakdown(),
					    raidSetBreakdown.getIndex(),
					    profile.getArrayType());

					ArrayList raidSetGroups = new ArrayList();
					raidSetGroups.add(newRaidSetGroup);

					CIMArgument[] inArgs =
			    buildInArgsForAddStorage(setting, raidSetGroups, null);

					mcs = makeCallToAddStorage(inArgs);

					Trace.verbose(this, methodName,
				      "Extrinsic method returned with code: " +
					  mcs.getReturnCode());
				}
			}

		} else {
			Trace.verbose(this, methodName,
				      "Storage amount " + storageAmount +
				      " is not supported.");

			throw new ConfigMgmtException(
			    "se6x20ui.wizards.pool.error.sizenotsupported",
			    "Storage amount  " + storageAmount + " is not supported.");
		}

		// Stays null when the group has breakdowns but every entry is null, since no call is made
		// then.
		return mcs;
	}

	private void loadT4(String t4IpAddress)throws ConfigMgmtException {

		Trace.methodBegin(this, "loadT4");

		ManageT4sInterface mt4s = ManageT4sFactory.getManager();
		mt4s.init(context, null);

		t4 = mt4s.getT4ByIP(t4IpAddress);
	}

	/**
	 * Return whether this pool is in use or not.
	 *
	 * This will also check if the pool is in use depending on its size and
	 * whether it is a pending add or not.
	 *
	 * @return whether this pool is in use or not.
	 */
	public boolean isInUse() {
		final String methodName = "sssisInUse";

		Trace.methodBegin(this, methodName);

		// Any non-zero capacity means in use; a zero-capacity pool may still be claimed by a
		// queued add, which is checked next.
		boolean isInUse =
			!BigInteger.ZERO.equals(getStorageCapacity());


		if (isInUse) {
			return isInUse;
		}

		// if the pool has any 0 size, we need to check the pending ones

		boolean isInUsePending = false;

		// A failed pending check counts as not in use rather than passing the error to the caller.
		try {
			isInUsePending = isInUsePending();
		} catch (ConfigMgmtException cme) {
			Trace.verbose(this, methodName, cme);
		}

		return isInUsePending;
	}

	/**
	 * Check the pending array for an pending add op for this pool.
	 *
	 * @return whether there is a pending add op for this pool.
	 * @throws ConfigMgmtException when unable to get a parent
	 * domain
	 */
	private boolean isInUsePending() throws ConfigMgmtException {
		final String methodName = "isInUsePending";

		Trace.methodBegin(this, methodName);

		boolean isInUsePending = false;

		String t4IpAddress = IPUtil.lookUpIP(getStorageDomainName());

		if (t4 == null) {
			loadT4(t4IpAddress);
		}

		if (t4 != null) {

			QueuedPoolData qpd = t4.getQueuedPoolData();

			int numQueuedPools = qpd.getNumQueuedPools();

			// Matching is by pool name against each queued entry; the first match is enough.
			for (int i = 0; i < numQueuedPools; i++) {
				if (getName().equals(
					qpd.getProfilePoolName(i))) {
					isInUsePending = true;
					break;
				}
			}

			return isInUsePending;

		} else {

			ConfigMgmtException cme = new ConfigMgmtException(
				"error.objectNotFound",
				"Could not lookup T4 instance with ipAddress: " +
				t4IpAddress);

			Trace.error(this, cme);
			throw cme;
		}
	}

	/**
	 * Return the VDisks associated with this pool.
	 *
	 * @return a list of the associated VDisks.
	 * @throws ConfigMgmtException when unable to return the collection
	 */
	public List getArrayControllers()
		throws ConfigMgmtException {

		final String METHOD = "getArrayControllerNames";
		Trace.methodBegin(this, METHOD);

		// Returns the RAID groups under this pool, the same list as getAssociatedVDisks.
		return getAssociatedVDisks();
	}
}
