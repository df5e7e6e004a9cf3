package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationLinkEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageVDisks;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ServiceFinder;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StoragePool;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.EthernetPortCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.FiberChannelPortCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.ManagePortsCIM;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;

public class ManageReplicationServicesCIM
	implements ManageReplicationServicesEnt1Interface {

	/**
	 *	Creates a ManageReplicationServicesCIM object
	 */
	public ManageReplicationServicesCIM() {
	}


	/**
	 * 	Creates a new ReplicationSet
	 *
	 * 	@param  props  Properties object representing the
	 *			 basic properties of the item to create.
	 *
	 * 	@exception  ConfigMgmtException  Thrown due to
	 *				     general business method error.
	 **/
	public void create(Properties props) throws ConfigMgmtException {
		final String METHOD = "create";
		Trace.methodBegin(this,METHOD);

		//Initalize required parameters + defaults for optional ones
		StorageVolume	localVolume = null;	//LocalVolume (REQUIRED)
		String		remoteVolumeWwn = null;	//Required
		String		remotePeerWwn = null;	//Required -- But can be gotten
							//from replication group
		StoragePool	bitmapPool = null;	//Required

		//Params need to gather for both creating new RepGroup or just RepSet
		ReplicationGroupCIM		replicationGroup = null;	//not required
		ReplicationParametersCIM	replicationParams = null;

		Object		asyncQueue = null;	//Required ONLY for Async mode
		String		groupName = null;	//Used if creating new RepGroup
		String		groupDescription = null;
		// The default of 3 means sync, as the comment says. It is always overwritten from the
		// group's or the supplied parameters before use.
		int		mode = 3;		//Sync
		BigInteger	queueSize = BigInteger.ZERO;

		Trace.verbose(this, METHOD, "Parsing creation parameters...");

		// Required inputs are checked in a fixed order: local volume, remote volume WWN, bitmap
		// pool. The first missing one is reported and the rest are not examined.
		Object tmp = props.get("LOCALVOLUME");
		if (tmp == null) {
			Trace.error(this, METHOD, "Invalid Parameter: LocalVolume");
			throw new ConfigMgmtException(
				//These items are "REQUIRED"
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"LocalVolume property not populated.",
				null,
				100);
		}
		// These casts throw ClassCastException, not ConfigMgmtException, when a property holds the
		// wrong type.
		localVolume = (StorageVolume)tmp;

		// getProperty returns null for a non-String value even when the key is present, so a
		// non-String entry is reported as missing. The key is spelled "REMOVEVOLUMEWWN" and
		// callers must use that exact spelling.
		tmp = props.getProperty("REMOVEVOLUMEWWN");
		if (tmp == null) {
			Trace.error(this, METHOD, "Invalid Parameter: RemoteVolumeWwn");
			throw new ConfigMgmtException(
				//These items are "REQUIRED"
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"RemoteVolumeWWN property not populated.",
				null,
				100);
		}
		remoteVolumeWwn = (String)tmp;

		tmp = props.get("BITMAPPOOL");
		if (tmp == null) {
			Trace.error(this, METHOD, "Invalid Parameter: BitmapPool");
			throw new ConfigMgmtException(
				//These items are "REQUIRED"
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"BitmapPool property not populated.",
				null,
				100);
		}
		bitmapPool = (StoragePool)tmp;


		// A supplied replication group takes priority. Its parameters and sync mode replace
		// anything passed separately, and its peer WWN and async queue are used later.
		tmp = props.get("REPLICATIONGROUP");
		if (tmp != null) {
			replicationGroup = (ReplicationGroupCIM)tmp;
			replicationParams = (ReplicationParametersCIM)
				replicationGroup.getReplicationParameters();
			// When the group has no parameters the error is only logged. The code then falls
			// through to the required REPLICATIONPARAMS property below.
			if (replicationParams != null) {
				mode = replicationParams.getSyncMode();
			} else {
			Trace.error(this, METHOD, "Couldn't find ReplicationParameters for ReplicationGroup");
			}

		} else {
			// A group name and description are only read when no existing group is given. They let
			// createRepSetCIMOM ask for a new group to be made.
			groupName = (String)props.get("GROUPNAME");
			groupDescription = (String)props.get("GROUPDESCRIPTION");
		}

		//Grab replication params if none were found on the rep group
		if (replicationParams == null) {
			tmp = props.get("REPLICATIONPARAMS");
			if (tmp == null) {
				Trace.error(this, METHOD, "ReplicationParamters property not populated.");
				throw new ConfigMgmtException(
					//These items are "REQUIRED"
					ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
					null,
					"ReplicationParameters property not populated.",
					null,
					100);
			}
			replicationParams = (ReplicationParametersCIM)tmp;
			mode = replicationParams.getSyncMode();
		}

		//Remote peer comes from the properties unless a replication group was specified
		if (replicationGroup == null) {
			tmp = props.getProperty("REMOTEPEERWWN");
			if (tmp == null) {
				Trace.error(this, METHOD, "Invalid Parameter: RemotePeerWwn");
				throw new ConfigMgmtException(
					//These items are "REQUIRED"
					ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
					null,
					"RemotePeerWWN property not populated.",
					null,
					100);
			}
			remotePeerWwn = Convert.toLargeRemotePeerWWN((String)tmp);
		} else {
			remotePeerWwn = Convert.toLargeRemotePeerWWN(replicationGroup.getPeerWwn());
		}

		//Grab queue pool if ASYNC mode
		if (mode == 2) {
			//If a rep group was passed in then grab it's async storage
			if (replicationGroup != null) {
				// The group's queue storage and size are used as-is. Neither is checked for null
				// or zero on this path.
				asyncQueue = replicationGroup.getAsyncQStorage();
				queueSize = replicationGroup.getAsyncQueueSize();

			//Or else use one passed in
			} else {
				asyncQueue = props.get("ASYNCQUEUE");
				if (asyncQueue == null) {
					Trace.error(this, METHOD, "Invalid Parameter: AsyncQueue missing");
					throw new ConfigMgmtException(
						//These items are "REQUIRED"
						ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
						null,
						"AsyncQueue property not populated.",
						null,
						100);
				}

				//Grab queue size
				queueSize = replicationParams.getAsyncQueueSize(null);
				//QueueSize cant be 0, take 10% of source volume as minimum
				if (queueSize.equals(BigInteger.ZERO)) {
					queueSize = localVolume.getSize().divide(new BigInteger("10"));
					Trace.error(this, METHOD, "QueueSize is 0. Setting Queue size as 10% of localvolume: "+queueSize.toString());

				}
			}
		}

		//At this point all required properties should be populated
		Trace.verbose(this, METHOD, "Done parsing parameters...");

		//Call proper CIMOM method to issue create command
		createRepSetCIMOM(
				localVolume,
				remoteVolumeWwn,
				remotePeerWwn,
				bitmapPool,
				replicationGroup,
				replicationParams,
				asyncQueue,
				queueSize,
				groupName,
				groupDescription);

		Trace.methodEnd(this, METHOD);
	} //create()


	/**
	 *  Deletes a list of ReplicationSets
	 *
	 *  Essentially calls delete on each object in the list
	 *  and assembles results appropriately
	 *
	 *  @param  list  List of repsets, either in primary key collection
	 *		  form or as ReplicationSetCIM objects (the latter
	 *		  when called by deleteReplicationGroup()).
	 *
	 *  @return MethodCallStatus  Status of the last deletion, or null
	 *
	 *  @exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public MethodCallStatus delete(List list) throws ConfigMgmtException {
		final String METHOD = "delete";
		Trace.methodBegin(this,METHOD);

		MethodCallStatus mcs = null;

		//Used in processing RepSet deletion
		ArrayList results = new ArrayList();
		// Once any deletion fails the method stops with an exception carrying every descriptor
		// gathered so far. Sets later in the list are not processed.
		boolean errorOnce = false;

		int size = list.size();
		for (int i = 0; i < size; i++) {
			Object obj = list.get(i);
			ReplicationSetCIM repSet = null;

			// List items may be key collections or ReplicationSetCIM objects. Anything else,
			// including null, is logged as a null set and skipped.
			if (obj != null && obj instanceof Collection)
				repSet = (ReplicationSetCIM)
					 getReplicationSetByKey( (Collection) obj );
			else if (obj != null && obj instanceof ReplicationSetCIM)
				repSet = (ReplicationSetCIM)obj;

			if (repSet == null) {
				Trace.error(this, METHOD, "ReplicationSet is null");
			} else {
				try {
					//Delete Replication Set
					mcs = modifySyncCIMOM(repSet, "2");
					results.add(new ErrorDescriptor(
							ErrorCode.SUCCESS,
							new String[] {repSet.getName() },
							"Deleting RepSet success."));

				} catch (ConfigMgmtException cme) {
					ErrorDescriptor errD = cme.getErrorDescriptor();
					if (errD != null) {
						results.add(errD);
						errorOnce = true;
					}
				}
			}

			//Throw any errors as an array of ErrorDescriptors
			if (errorOnce) {
				throw new ConfigMgmtException(
							results,
							ErrorCode.SUCCESS.getKey(),
							"Results from RepSet deletion",
							300);
			}
		}

		Trace.methodEnd(this, METHOD);
		// Only the status from the last set processed is returned. It is null when the list is
		// empty or every entry resolved to null.
		return mcs;
	} //delete(List)


	/**
	 *  Deletes a RepSet
	 *
	 *  Basically throws object in List and calls delete(List)
	 *
	 *  @param  key  ReplicationSet (or its key) to delete
	 *
	 *  @return MethodCallStatus  Result of delete(List)
	 *
	 *  @exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public MethodCallStatus delete(Object key) throws ConfigMgmtException {
		final String METHOD = "delete";
		Trace.methodBegin(this, METHOD);

		ArrayList list = new ArrayList();
		list.add(key);
		// A single key is wrapped in a one-element list so that error gathering and the returned
		// status behave exactly as in delete(List).
		MethodCallStatus mcs = delete(list);

		Trace.methodEnd(this, METHOD);
		return mcs;
	} //delete(Object)

	/**
	 * 	Returns the maximum objects that the getter method
	 *	getItemList can handle for this resource type.
	 *
	 *	@return  int  The maximum number of object retrievable
	 *		      with the getItemList method.
	 **/
	public int getMaxObjects() {
		final String METHOD = "getMaxObjects";
		Trace.methodBegin(this, METHOD);


		Trace.methodEnd(this, METHOD);
		// This is a fixed limit of 100. getItemList below always returns an empty list, whatever
		// the value.
		return 100;
	} //getMaxObjects()


	/**
	 *      Initializes the ManageReplicationServicesCIM
	 *	object.
	 *
	 *	@param  context  The configuration context object
	 *			 representing the underlying OEM
	 *			 layer connection to the array and
	 *			 any other relevant configuration
	 *			 information.
	 *
	 *	@param  filter  SearchFilter to be used when
	 *		        returning all items managed
	 *			by the ManageReplicationServicesCIM
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *				     general business method error.
	 **/
	public void init(ConfigContext context, SearchFilter filter)
			throws ConfigMgmtException {
		final String METHOD = "init";
		Trace.methodBegin(this, METHOD);

		//Attempt to throw exceptions early on
		if (context == null) {
			Trace.error(this, METHOD, "ConfigContext object is null.");

			Trace.methodEnd(this, METHOD);
			throw new ConfigMgmtException(
						"NULL_VALUE_RETURNED",
						"ConfigContext object is null.");
		}
		this.context = context;

		// Every CIM call in this class goes through this handle. Methods called before a
		// successful init reach a null handle.
		handle = context.getClient();
		if (handle == null) {
			Trace.error(this, METHOD, "Client object is null.");
			Trace.methodEnd(this, METHOD);

			throw new ConfigMgmtException(
						"NULL_VALUE_RETURNED",
						"Client object is null.");
		}

		Trace.methodEnd(this, METHOD);
	} //init(ConfigContext, SearchFilter)


	/**
	 * 	Initializes the object with a scope of management.
	 *	The scope is not used here; this delegates to
	 *	init(ConfigContext, SearchFilter).
	 *
	 *	@param  context  The configuration context object
	 *			 representing the underlying OEM
	 *			 layer connection to the array and
	 *			 any other relevant configuration
	 *			 information.
	 *	@param  scope  An object used to communicate a single
	 *		       starting CIM target and filtering attributes
	 *	@param  filter  A object that allows filtering to be done
	 *			based upon settings in the object.
	 *	@exception  ConfigMgmtException	Thrown due to
	 *					general business method error.
	 **/
	public void init(ConfigContext context, Scope scope, SearchFilter filter)
				throws ConfigMgmtException {
		final String METHOD = "init(ConfigContext, Scope, SearchFilter";
		Trace.methodBegin(this, METHOD);

		//Do common stuff
		init(context, filter);


		Trace.methodEnd(this, METHOD);
	} //init(ConfigContext, Scope, SearchFilter)


	/**
	 * 	Gets a list of currently configured items.
	 *
	 *	@return  List  Always an empty list.
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *				     general business method error.
	 **/
	public List getItemList() throws ConfigMgmtException {
		final String METHOD = "getItemList";
		Trace.methodBegin(this, METHOD);

		//Reduce null pointer exceptions
		ArrayList results = new ArrayList();


		Trace.methodEnd(this, METHOD);
		return results;
	} //getItemList()


	/**
	 * 	Gets a count of currently configured items.
	 *
	 *	@return  int  Always 0.
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *				     general business method error.
	 **/
	public int getItemCount() throws ConfigMgmtException {
		final String METHOD = "getItemCount";
		Trace.methodBegin(this, METHOD);


		Trace.methodEnd(this, METHOD);
		return 0;
	} //getItemCount()

	/**
	 * 	Modifies the properties of a ReplicationSet and/or ReplicationGroup
	 * 	(Not to be confused with "modifying" a replication set synchronization
	 * 	state (ex: resync).
	 *
	 *	@param  key  Replication set (or replication group) object
	 *
	 *	@param  props  Properties object representing the
	 *		       basic properties of the item to modify
	 *		       and their modified values.
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *				     general business method error.
	 **/
	public void modify(Object key, Properties props) throws ConfigMgmtException {
		final String METHOD = "modify";
		Trace.methodBegin(this, METHOD);

		//Pointers and values for AttachReplicationSet call

		//ReplicationGroup
		String grpName = null;
		String grpDescription = null;

		//RepParams parameters
		String rPeer = null;
		int role = 0;
		int mode = 3;
		Boolean snapBResync =  Boolean.FALSE;
		Boolean snapSecondary = Boolean.FALSE;
		Boolean autoSync =  Boolean.FALSE;
		int priority = 128;

		Object queuePool = null;
		BigInteger queueSize = BigInteger.ZERO;
		int queueAction = 1;
		BigInteger queueBlkCount = BigInteger.ZERO;
		int queueTime = 0;
		int queueWrites = 0;

		//Variable used to load modifiable properties
		ReplicationGroupEnt1Interface		repGroupToChg = null;
		StorageVolumeInterface			localVolume = null;
		ReplicationParametersEnt1Interface	repParams = null;
		ReplicationSetEnt1Interface		repSetToChg = null;

		//Overall flag of whether at least 1 property has changed
		boolean propHasChanged = false;

		//Flag is set to true mode is changed
		boolean modeHasChanged = false;

		//Flag is set to true if replication set is removed from
		//replication group
		boolean toRemoveRepSet = false;

		//Error check pointers processed
		if (key instanceof ReplicationSetEnt1Interface) {
			repSetToChg = (ReplicationSetEnt1Interface)key;
			repParams = repSetToChg.getReplicationParameters();
		} else if ( key instanceof ReplicationGroupEnt1Interface) {
			//Do common init functions
			repGroupToChg = (ReplicationGroupEnt1Interface) key;
			repParams = repGroupToChg.getReplicationParameters();
			// For a group key, the group must hold at least one set when REPSET is absent.
			// Otherwise get(0) throws.
			List listRepSets = repGroupToChg.getReplicationSets();

			//Check to see if remove repSet
			//is listed before grabbing first repSet
			Object repSetToRemoveObj = props.get("REPSET");
			// Giving REPSET with a group key means removing that set from the group. It forces a
			// CIMOM call even if nothing else changes, and the "Group" argument is sent as null.
			if (repSetToRemoveObj != null) {
				toRemoveRepSet = true;
				repSetToChg = (ReplicationSetEnt1Interface)repSetToRemoveObj;

				//Signal property changed so that we can make modify call
				//to the CIMOM
				propHasChanged = true;
			} else {
				//Otherwise use the default
				repSetToChg = (ReplicationSetEnt1Interface) listRepSets.get(0);
			}
		} else {
			Trace.error(this, METHOD, "Key object is not an instance of ReplicationSetEnt1Interface or ReplicationGroupEnt1Interface");
			throw new ConfigMgmtException(
				"incorrect.method.parameter",
				"Key object is not an instance of ReplicationSetEnt1Interface or ReplicationGroupEnt1Interface");
		}
		// The peer WWN and local volume always come from the chosen set, not from the properties.
		rPeer = repSetToChg.getPeerWwn();
		localVolume = repSetToChg.getLocalVolume();

		//Grab modifiable attributes and compare for change
		Trace.verbose(this, METHOD, "Parsing modify parameters...");

		//Grab mode and see whether we are going to async
		Object modeObj = props.get("MODE");
		if (modeObj != null) {
			Integer val = (Integer) modeObj;
			mode = val.intValue();
			//Check if has changed
			int currMode = repParams.getSyncMode();
			if (mode != currMode) {
				propHasChanged = true;

			}
			//If going from sync to async a queue is required
			if (currMode == 3 &&
					mode == 2) {

				Trace.verbose(this, METHOD, "Changing from SYNC ---> ASYNC");
				Object queuePoolObj = props.get("ASYNCQUEUE");
				if (queuePoolObj == null) {
					Trace.error(this, METHOD, "Async Queue missing from sync to async");
					throw new ConfigMgmtException(
						"incorrect.method.parameter",
					"Async Queue missing from sync to async modification");
				} else {
					// The queue must be a StoragePool here. Any other type throws
					// ClassCastException.
					queuePool = (StoragePool)queuePoolObj;
				}

				//Check for queue size
				Object queueSizeObj = props.get("QUEUESIZE");
				if (queueSizeObj != null) {
					queueSize = (BigInteger)queueSizeObj;
				} else {
					//QueueSize cant be 0
					queueSize = localVolume.getSize().divide(new BigInteger("10"));
					Trace.error(this, METHOD, "QueueSize is 0. Setting Queue size as 10% of localvolume: "+queueSize.toString());

				}
				//Signal property changed
				modeHasChanged = true;
			}
		} else {
			mode = repParams.getSyncMode();
		}

		//Grab role and compare to old object
		Object roleObj = props.get("ROLE");
		if (roleObj != null) {
			Integer val;
			val = (Integer) roleObj;
			role = val.intValue();
			if (repParams.getRole() != role) {
				Trace.verbose(this, METHOD, "Changing role: "+role);
				propHasChanged = true;
			}
		} else {
			role = repParams.getRole();
		}

		//Grab snapbeforeresync and compare to old object
		Object snapBResyncObj = props.get("SNAPBEFORESYNC");
		if (snapBResyncObj != null) {
			snapBResync = (Boolean) snapBResyncObj;
			if (repParams.isSnapBeforeSync() != snapBResync.booleanValue()) {
				Trace.verbose(this, METHOD, "Changing SnapBeforeResync: "+snapBResync );
				propHasChanged = true;
			}
		} else {
			snapBResync = repParams.isSnapBeforeSync();
		}

		//Grab snap secondary and compare to old object
		Object snapSecObj = props.get("SNAPSECONDARY");
		if (snapSecObj != null) {
			snapSecondary = (Boolean) snapSecObj;
			if (repParams.isSnapWithPrimary() != snapSecondary.booleanValue()){
				Trace.verbose(this, METHOD, "Changing SnapSecondary: "+snapSecondary );
				propHasChanged = true;
			}
		} else {
			snapSecondary = repParams.isSnapWithPrimary();
		}

		//Grab autoResync and compare to old object
		Object autoSyncObj = props.get("AUTOSYNC");
		if (autoSyncObj != null) {
			autoSync = (Boolean) autoSyncObj;
			if (repParams.isAutoSync() != autoSync.booleanValue()) {
				Trace.verbose(this, METHOD, "Changing AutoSync: "+autoSync);
				propHasChanged = true;
			}
		} else {
			autoSync = repParams.isAutoSync();
		}

		//Grab priority and compare to old object
		Object priorityObj = props.get("PRIORITY");
		if (priorityObj != null) {
			Integer val = (Integer) priorityObj;
			priority = val.intValue();
			if (repParams.getPriority() != priority) {
				Trace.verbose(this, METHOD, "Changing priority: "+priority);
				propHasChanged = true;
			}
		} else {
			priority = repParams.getPriority();
		}

		//Grab async queue size for RepSet
		Object queueSizeObj = props.get("QUEUESIZE");
		if (queueSizeObj != null) {
			queueSize = (BigInteger)queueSizeObj;
			if (!repSetToChg.getAsyncQueueSize().equals(queueSize)) {
				Trace.verbose(this, METHOD, "Changing QueueSize: "+queueSize.toString());
				propHasChanged = true;

				// A queue size of zero is only traced. The mode sent is still whatever was chosen
				// above.
				if (queueSize.equals(BigInteger.ZERO)) {
					Trace.verbose(this, METHOD, "QueueSize  is 0 changing mode to Sync");
				}
			}
		} else {
			//When the mode was changed to async the queue size
			//has already been set above
			if (!modeHasChanged) {
				queueSize = repSetToChg.getAsyncQueueSize();
			}
		}

		//Grab async queue action
		Object queueActionObj = props.get("QUEUEACTION");
		if (queueActionObj != null) {
			Integer val = (Integer) queueActionObj;
			queueAction = val.intValue();
			if (repParams.getAsyncQAction() != queueAction) {
				Trace.verbose(this, METHOD, "Changing QueueAction: "+queueAction);
				propHasChanged = true;
			}
		} else {
			queueAction = repParams.getAsyncQAction();
		}

		//Grab queue block count
		Object queueBlkObj = props.get("QUEUEBLOCKCOUNT");
		if (queueBlkObj != null) {
			queueBlkCount = (BigInteger)queueBlkObj;
			if (!repParams.getAsyncQBlockCount().equals(queueBlkCount)) {
				Trace.verbose(this, METHOD, "Changing QueueBlockCount: "+queueBlkCount.toString());
				propHasChanged = true;
			}
		} else {
			queueBlkCount = repParams.getAsyncQBlockCount();
		}

		//Grab queue time count
		Object queueTimeObj = props.get("QUEUETIME");
		if (queueTimeObj != null) {
			Integer val = (Integer) queueTimeObj;
			queueTime = val.intValue();
			if (repParams.getAsyncQTimeCount() != queueTime) {
				Trace.verbose(this, METHOD, "Changing QueueTime: "+queueTime);
				propHasChanged = true;
			}
		} else {
			queueTime = repParams.getAsyncQTimeCount();
		}

		//Grab queue write count
		Object queueWritesObj = props.get("QUEUEWRITES");
		if (queueWritesObj != null) {
			Integer val = (Integer) queueWritesObj;
			queueWrites = val.intValue();
			if (repParams.getAsyncQWriteCount() != queueWrites) {
				Trace.verbose(this, METHOD, "Changing QueueWrites: "+queueWrites);
				propHasChanged = true;
			}
		} else {
			queueWrites = repParams.getAsyncQWriteCount();
		}

		//Grab replication group the set is added to
		if (repGroupToChg == null) {
			Object repGroupToAddObj = props.get("REPGROUP");
			if (repGroupToAddObj != null) {
				repGroupToChg = (ReplicationGroupEnt1Interface)repGroupToAddObj;
				Trace.verbose(this, METHOD, "Changing To RepGroup: "+repGroupToChg.getName());
				propHasChanged = true;
			}
		}

		//Also grab groupname and group description
		CIMObjectPath c_repGroupToChgOp = null;
		if (repGroupToChg != null) {
			Object nameObj = props.get("NAME");
			ReplicationGroupCIM c_repGroupToChg = (ReplicationGroupCIM)repGroupToChg;
			CIMInstance c_repGroupToChgInst = c_repGroupToChg.getCIMInstance();

			// A fresh path is built from the group instance's keys rather than reusing the
			// instance's own path. Name and Description are then added as keys carrying the
			// possibly new values, so a rename travels in the "Group" argument.
			c_repGroupToChgOp = new CIMObjectPath();
			//Copy key properties
			c_repGroupToChgOp.setKeys(c_repGroupToChgInst.getKeys());

			grpName = repGroupToChg.getName();
			grpDescription = repGroupToChg.getDescription();

			if (nameObj != null) {
				grpName = (String)nameObj;

				// These comparisons call getName() and getDescription() on the current group,
				// which must be non-null when NAME or DESCRIPTION is supplied.
				if (!repGroupToChg.getName().equals(grpName))
					propHasChanged = true;
			}

			Object descObj = props.get("DESCRIPTION");
			if (descObj != null) {
				grpDescription = (String)descObj;

				if (!repGroupToChg.getDescription().equals(grpDescription))
					propHasChanged = true;
			}

			//Strap values
			c_repGroupToChgOp.addKey("Name", new CIMValue(grpName));
			c_repGroupToChgOp.addKey("Description",new CIMValue(grpDescription));

			//For an async group that is being changed, use the
			//currently configured queue pool
			if (propHasChanged && c_repGroupToChg.getSyncMode() ==
						2) {

				queuePool = c_repGroupToChg.getAsyncQStorage();
				if (queuePool == null) {
					Trace.error(this, METHOD, "Error retreiving StorageVolume from ReplicationGroup Queue");
					throw new ConfigMgmtException(
						ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
						null,
						"QueuePool not found for GAL",
						null, 100);
				}
			}
		}

		Trace.verbose(this, METHOD, "End of parsing modify parameters...");

		//If nothing has changed no need to attempt modification call
		if (!propHasChanged) {
			Trace.verbose(this, METHOD, "No properties to change");
			return;
		}

		//If no queue pool is known yet, take it from the rep set's
		//replication group, or else from the rep set's queue VDisk
		if (queuePool == null && repSetToChg != null) {
			ReplicationGroupEnt1Interface rgrp = repSetToChg.getReplicationGroup();
			//First check if rep set has rep group
			if (rgrp != null) {
				queuePool = rgrp.getAsyncQStorage();
			} else {
				VDiskEnt1Interface qvd = repSetToChg.getAsyncQStorage();
				if (qvd != null) {
					queuePool = (StoragePool)qvd.getStoragePool();
				}
			}
		}

		//Set any changes to replication parameter CIMInstance
		ReplicationParametersCIM params = (ReplicationParametersCIM)
							repParams;
		CIMInstance		repParamsInst = params.getCIMInstance();
		CIMObjectPath		repParamsPath = repParamsInst.getObjectPath();

		// Writing the updated parameters first lets the "Parameters" argument below refer to an
		// instance that already holds the new values.
		try {
			//Update and save changes
			repParamsInst.setProperty("Peer", new CIMValue(rPeer));
			repParamsInst.setProperty("Role", new CIMValue(new UnsignedInt16(role)));
			repParamsInst.setProperty("Mode", new CIMValue(new UnsignedInt16(mode)));
			repParamsInst.setProperty("SnapBeforeResync", new CIMValue(snapBResync));
			repParamsInst.setProperty("SnapSecondary", new CIMValue(snapSecondary));
			repParamsInst.setProperty("AutoSynchronize", new CIMValue(autoSync));
			repParamsInst.setProperty("ReplicationPriority", new CIMValue(new UnsignedInt16(priority)));
			repParamsInst.setProperty("QueueSize", new CIMValue(new UnsignedInt64(queueSize)));
			repParamsInst.setProperty("QueueAction", new CIMValue(new UnsignedInt16(queueAction)));
			repParamsInst.setProperty("QueueBlockCount", new CIMValue(new UnsignedInt64(queueBlkCount)));
			repParamsInst.setProperty("QueueTime", new CIMValue(new UnsignedInt32(queueTime)));
			repParamsInst.setProperty("QueueWrites", new CIMValue(new UnsignedInt32(queueWrites)));

			//Save changes
			handle.setInstance(repParamsPath, repParamsInst);
		} catch (CIMException cex) {
			Trace.error(this, METHOD, "Error setting new properties to ReplicationParameters");
			throw new ConfigMgmtException(
				"error.systemError",
				"Error setting new properties to ReplicationParameters.");
		}

		//Gather CIM arguments for CIM Operation: AttachOrModifyReplicationSet
		Trace.verbose(this, METHOD, "Creating inargs and outargs for AttachOrModify CIM method");
		CIMArgument[] inArgs = new CIMArgument[8];

		inArgs[0] = new CIMArgument(
				"LocalElement",
				new CIMValue( localVolume.getInstance().getObjectPath()) );

		inArgs[1] = new CIMArgument(
				"SetIndex",
				new CIMValue( new UnsignedInt16(repSetToChg.getSetIndex())) );

		// RemoteElementName is sent as null on modify. The remote volume is only named at
		// creation.
		inArgs[2] = new CIMArgument(
				"RemoteElementName",
				new CIMValue( null ));

		// The bitmap is passed as the pool of the set's bitmap VDisk. A set without a bitmap VDisk
		// fails here with a NullPointerException before the pool check.
		VDisk bp = (VDisk) repSetToChg.getBitmapVDisk();
		StoragePool bpPool = null;

		bpPool = (StoragePool)bp.getStoragePool();

		if (bpPool == null) {
			Trace.error(this, METHOD, "Error retreiving StoragePool for BitMap");
			throw new ConfigMgmtException(
				"error.systemError",
				"Exception - Problems getting associated StoragePool for BitMap.");
		}
		inArgs[3] = new CIMArgument(
				"Bitmap",
				new CIMValue(bpPool.getInstance().getObjectPath()) );

		//No group is passed when there is none or the set is being removed from it
		if (c_repGroupToChgOp == null) {
			inArgs[4] = new CIMArgument(
				"Group",
				new CIMValue( null ));
		} else if (toRemoveRepSet) {
			inArgs[4] = new CIMArgument(
					"Group",
					new CIMValue(null) );
		} else {
			inArgs[4] = new CIMArgument(
					"Group",
					new CIMValue( c_repGroupToChgOp) );
		}

		inArgs[5] = new CIMArgument(
				"Parameters",
				new CIMValue( repParamsInst.getObjectPath() ) );

		//Handle queue choice
		if (queuePool == null) {
			inArgs[6] = new CIMArgument(
				"Queue",
				new CIMValue( null ));
		} else {
			CIMInstance c_inst = null;
			// Queue objects that are neither a StorageVolume nor a StoragePool are sent as a null
			// queue, not rejected.
			if (queuePool instanceof StorageVolume) {
				c_inst = ((StorageVolume)queuePool).getInstance();
			} else if (queuePool instanceof StoragePool) {
				c_inst = ((StoragePool)queuePool).getInstance();
			}
			Trace.verbose(this, METHOD, "QUEUEPOOL: "+c_inst);
			if (c_inst != null) {
				inArgs[6] = new CIMArgument(
						"Queue",
						new CIMValue( c_inst.getObjectPath() ));
			} else {
				inArgs[6] = new CIMArgument(
						"Queue",
						new CIMValue( null ));
			}
		}

		//Add the consumer arg
		ReplicationSetCIM c_repSet = (ReplicationSetCIM)repSetToChg;
		inArgs[7] = new CIMArgument(
				"ReplicationSet",
				new CIMValue(
						c_repSet.getCIMInstance().getObjectPath()));

		CIMArgument[] outArgs = new CIMArgument[3];

		//Get SE Configuration Service Target
		CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
				handle,
				localVolume.getStorageDomainName(),
				0);
		if (Trace.isTraceEnabled(this))
			Trace.verbose(this, METHOD, "Configuration service object path is: " + confServiceObjectPath);

		//Okay, now we can call ReplicationService.AttachOrModifyReplicationSet
		Trace.verbose(this, METHOD, "Calling AttachReplicationSet");
		CIMValue returnCodeValue = handle.invokeMethod(
							confServiceObjectPath,
							"AttachOrModifyReplicationSet",
							inArgs,
							outArgs);
		Trace.verbose(this, METHOD, "Returned from calling AttachReplicationSet");
		int retVal = ((Integer)returnCodeValue.getValue()).intValue();
		Trace.verbose(this, METHOD, "Return code: " + retVal);

		//A job return code (0x1000) is accepted as success
		if (retVal != 0 && retVal != 0x1000) {
			Trace.error(this, METHOD, "Error modifying ReplicationSet: "+retVal);
			throw new ConfigMgmtException(
				new ErrorDescriptor(ErrorCode.CIM_ERROR, retVal, null, "Error code returned: "+retVal),
				300);
		}

		Trace.methodEnd(this, METHOD);
	} //modify(Object, Properties)


	/**
	 * 	Resynchronizes a ReplicationSet in normal sync mode.
	 *
	 * 	@param  key Primary key object of replication set.
	 *
	 * 	@return MethodCallStatus  

	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public MethodCallStatus resync(Object key) throws ConfigMgmtException {
		final String METHOD = "resync";
		Trace.methodBegin(this, METHOD);

		MethodCallStatus mcs = resync(key, false);

		Trace.methodEnd(this, METHOD);
		return mcs;
	} //resync(Object)

	/**
	 * 	Queries a ReplicationSet for the number of modified 
	 *	remote blocks and initiates a resync if over threshhold
	 *
	 * 	@param  key Primary key object of replication set.
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	 public void scoreboard(Object key) throws ConfigMgmtException {
		final String METHOD = "scoreboard";
		Trace.methodBegin(this, METHOD);

		scoreboard(key, false);

		Trace.methodEnd(this, METHOD);
	}

	
	/**
	 * 	Initiates a role reverse of a ReplicationSet.
	 *
	 * 	@param  key Primary key object of replication set.
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public void roleReverse(Object key) throws ConfigMgmtException {
		final String METHOD = "roleReverse";
		Trace.methodBegin(this, METHOD);


		if (key != null) {
			ReplicationSetEnt1Interface repSet = null;
			Collection k = null;
			if (key instanceof Collection) {
				k = (Collection)key;
				repSet = getReplicationSetByKey(k);
			} else if (key instanceof ReplicationSetEnt1Interface){
				repSet = (ReplicationSetEnt1Interface)key;
			}

			if (repSet == null) {
				Trace.error(this, METHOD, "Invalid Parameter: ReplicationSet not found");
				throw new ConfigMgmtException(
					ErrorCode.ITEM_NOT_FOUND.getKey(),
					null,
					"ReplicationSet specified not found.",
					null, 300);
			}
			// 32769 is the operation code sent for a role reverse. The status returned is
			// discarded.
			modifySyncCIMOM((ReplicationSetCIM)repSet,
					"32769");

		} else {
			Trace.error(this, METHOD, "Key object is null");
			throw new ConfigMgmtException(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"ReplicationSet key specified is null.",
				null, 100);
		}

		Trace.methodEnd(this, METHOD);
	} //roleReverse(Object)


	/**
	 * 	Gets all currently configured ReplicationSet instance
	 *
	 *	@return  List A list of ReplicationSetEnt1Interface
	 *		      Objects found, or null if none.
	 *	@exception  ConfigMgmtException  Thrown due to
	 *				     general business method error.
	 **/
	public List getReplicationSetList() throws ConfigMgmtException {
		final String METHOD = "getReplicationSetList";
		Trace.methodBegin(this, METHOD);

		ArrayList replicationSets = null;
		replicationSets = getReplicationSetsCIMOM();

		Trace.methodEnd(this, METHOD);
		return replicationSets;
	} //getReplicationSetList()


	/**
	 * 	Gets a ReplicationSet instance 
	 *
	 *	@return  ReplicationSetEnt1Interface  
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *				     general business method error.
	 **/
	public ReplicationSetEnt1Interface getReplicationSetByKey(Collection key)
					throws ConfigMgmtException {
		final String METHOD = "getReplicationSetByKey";
		Trace.methodBegin(this, METHOD);

		ReplicationSetCIM rs = null;

		if (key != null) {
			//Give proper set of key properties
			CIMObjectPath objPath = new CIMObjectPath("SunStorEdge_DSPReplicationSet", new Vector(key));

			Trace.verbose(this, METHOD, "Querying CIM for ReplicationSet Instance matching key(s)");
			CIMInstance ci = handle.getInstance(
						objPath,
						false, 	//localOnly
						true,	//includeQualifiers
						false,	//includeClassOrigin
						null); //propertyList
			Trace.verbose(this, METHOD, "Returned from querying CIM for ReplicationSet Instance matching key(s)");

			//Set Java object based on ReplicationSet intance found
			if (ci != null) {
				Trace.verbose(this, METHOD, "Creating ReplicationSet Java Object");
				rs = new ReplicationSetCIM(ci, context);
			}

			// No matching instance returns null rather than throwing. Callers such as resync and
			// roleReverse turn null into ITEM_NOT_FOUND.
			if (rs == null) {
				Trace.verbose(this, METHOD, "No instance returned when trying to obtain the ReplicationSet");

				Trace.methodEnd(this, METHOD);
				return null;
			}
		} else {
			Trace.error(this, METHOD, "Key object is null.");
			throw new ConfigMgmtException(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"ReplicationSet key specified is null.",
				null, 100);
		}
		Trace.methodEnd(this, METHOD);
		return rs;
	} //getReplicationSetByKey(Collection)

	/**
	 * 	Gets a ReplicationGroup instance
	 *
	 *	@return  ReplicationGroupEnt1Interface
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *				     general business method error.
	 **/
	public ReplicationGroupEnt1Interface getReplicationGroupByKey(Collection key)
					throws ConfigMgmtException {
		final String METHOD = "getReplicationGroupByKey";
		Trace.methodBegin(this, METHOD);

		ReplicationGroupCIM rg = null;

		if (key != null) {
			//Give proper set of key properties
			CIMObjectPath objPath = new CIMObjectPath("SunStorEdge_DSPReplicationGroup", new Vector(key));

			Trace.verbose(this, METHOD, "Querying CIM for ReplicationGroup Instance matching key(s)");
			CIMInstance ci = null;
			ci = handle.getInstance(
						objPath,
						false, 	//localOnly
						true,	//includeQualifiers
						false,	//includeClassOrigin
						null); //propertyList
			Trace.verbose(this, METHOD, "Returned from querying CIM for ReplicationGroup Instance matching key(s)");

			//Set Java object based on ReplicationGroup intance found
			if (ci != null) {
				Trace.verbose(this, METHOD, "Creating ReplicationGroup Java Object");
				rg = new ReplicationGroupCIM(ci, context);
			}
		} else {
			Trace.error(this, METHOD, "Key object is null.");
			throw new ConfigMgmtException(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"ReplicationGroup key specified is null.",
				null, 100);
		}
		Trace.methodEnd(this, METHOD);
		return rg;
	} //getReplicationGroupByKey(Collection)

	/**
	 * 	Gets all ReplicationGroups.
	 *
	 *	@return  List  A list of ReplicationGroupEnt1Interface, or null if none
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *	                                 general business method error.
	 **/
	public List getReplicationGroupList() throws ConfigMgmtException {
		final String METHOD = "getReplicationGroupList";
		Trace.methodBegin(this, METHOD);

		ArrayList cimomList = null;

		//Query for all ReplicationGroup instances
		Trace.verbose(this, METHOD, "Querying CIM for all \u0016ReplicationGroup Instances");
		Enumeration enumeration = handle.enumerateInstances(
			 	new CIMObjectPath("SunStorEdge_DSPReplicationGroup"),
				false, //localOnly
				false, //deepInheritance
				true, //includeQualifiers
				false, //includeClassOrigins
				null); //propertyList
		Trace.verbose(this, METHOD, "Returned from querying CIM for all \u0016ReplicationGroup Instances");

		//Now loop through enumeration to set up cimomList
		if (enumeration != null && enumeration.hasMoreElements()) {
			cimomList = new ArrayList();

			while(enumeration.hasMoreElements()) {
				CIMInstance ci = (CIMInstance) enumeration.nextElement();
				ReplicationGroupCIM rg = new ReplicationGroupCIM(ci, context);
				if (Trace.isTraceEnabled(this)) {
					Trace.verbose(
						this, METHOD,
						"Adding \u0016ReplicationGroup object to object list: " + rg);
				}
				cimomList.add(rg);
			}
		}

		Trace.methodEnd(this, METHOD);
		return cimomList;
	} //getReplicationGroupList()



	/**
	 * 	Gets a list of associated ReplicationSets based
	 * 	on a StorageVolume in primary key collection form.
	 *
	 * 	@param  key Primary key object of StorageVolume.
	 *
	 *	@return  List  
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *				     general business method error.
	 **/
	public List getReplicationSetListByVolume(Collection key)
					throws ConfigMgmtException {
		final String METHOD = "getReplicationSetListByVolume";
		Trace.methodBegin(this, METHOD);


		ArrayList list = null;

		//Set up object path
		Trace.verbose(this, METHOD, "Querying the CIM for a ReplicationSet instance.");

		// The key must name a StorageVolume. Sets are found through the RemoteStorageSynchronized
		// association, with the volume in the SystemElement role.
		CIMObjectPath objPath = new CIMObjectPath("SunStorEdge_DSPStorageVolume", new Vector(key));

		Enumeration enumRepSet = handle.associators(
				objPath,
				"SunStorEdge_DSPRemoteStorageSynchronized", //assoc_class
				"SunStorEdge_DSPReplicationSet", //result_class
				"SystemElement", //role
				"SyncedElement", //result_role
				true, //includeQualifiers
				false, //includeClassOrigin
				null  ); //PropertyList
		Trace.verbose(this, METHOD, "Returned from querying the CIM for a ReplicationSet instance");

		// An empty list is returned when the enumeration exists but is empty. Null is returned
		// only when no enumeration came back.
		if (enumRepSet != null) {
			list = new ArrayList();

			while(enumRepSet.hasMoreElements()) {
				CIMInstance ci = (CIMInstance)enumRepSet.nextElement();
				ReplicationSetCIM rs = new ReplicationSetCIM(ci, context);
				list.add(rs);
			}
		} else {
			Trace.verbose(this, METHOD, "ReplicationSets not found");
		}


		Trace.methodEnd(this, METHOD);
		return list;
	} //getReplicationSetListByVolume(Collection)


	/**
	 *	Gets a list of objects that represent replication groups for the
	 *	storage system and that are available for the specified origin 
	 *	and destination storage systems
	 *
	 *	@param   volKey Primary Key Object to StorageVolume
	 *	@param   peerWwn String object representing remote peer wwn
	 *
	 *	@return  List
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *	                                 general business method error.
	 **/
	public List getAvailableReplicationGroups(Collection volKey, String peerWwn)
					throws ConfigMgmtException{
		final String METHOD = "getAvailableReplicationGroups(Collection, String)";
		Trace.methodBegin(this, METHOD);

		List list = null;

		//Get StorageVolume based off key
		ManageStorageVolumes volMgr = new ManageStorageVolumes();
		volMgr.init(context, null);
		// An unknown volume key yields null rather than an exception.
		StorageVolume volume = (StorageVolume)volMgr.getByKey(volKey);

		if (volume != null)
			list = getAvailableReplicationGroups(volume, peerWwn);

		Trace.methodEnd(this, METHOD);
		return list;
	}

	/**
	 *	@param   volume Object representing StorageVolume interface
	 *	@param   peerWwn String object representing remote peer wwn
	 *
	 *	@return  List of replication groups in the volume's storage
	 *		 domain, or null if none
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *	                                 general business method error.
	 **/
	public List getAvailableReplicationGroups(StorageVolumeEnt1Interface volume, String peerWwn)
					throws ConfigMgmtException{
		final String METHOD = "getAvailableReplicationGroups(StorageVolume, String)";
		Trace.methodBegin(this, METHOD);

		StorageVolume l_volume = null;

		// Filtering works on the freshly fetched list. Going from the end backwards keeps indices
		// valid while entries are removed.
		List repGroups = getReplicationGroupList();
		List repSets = null;

		//Cycle through all rep groups
		if (repGroups != null) {
			ReplicationGroupEnt1Interface repGrp = null;
			int size = repGroups.size();
			for (int i = size-1; i >= 0; i--) {
				repGrp = (ReplicationGroupEnt1Interface)repGroups.get(i);

				// Groups in state 4 are dropped without looking at their sets.
				if (repGrp.getState() == 4) {
					repGroups.remove(repGrp);
				} else {
					repSets = repGrp.getReplicationSets();

					// Only the first set's local volume decides a group's storage domain. A
					// non-null but empty set list makes get(0) throw.
					if (repSets != null) {
						ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface)repSets.get(0);
						l_volume = (StorageVolume)repSet.getLocalVolume();

						//Remove the ones whose storage domain doesn't match
						if (!l_volume.getStorageDomainName().equals(volume.getStorageDomainName()))
							repGroups.remove(repGrp);
					}
				}
			}

			//If we delete all of them there is no reason to return an empty list
			if (repGroups.isEmpty()) {
				Trace.verbose(this, METHOD, "ReplicationGroups not found");
				repGroups = null;
			}

		}

		Trace.methodEnd(this, METHOD);
		return repGroups;
	} //getAvailableReplicationGroups(StorageVolume, String)


	/**
	 *	Creates a new ReplicationParameters object.
	 *
	 *	@param   role	The role of the new ReplicationParameters
	 *			object
	 *	@param   syncMode	The synchronization mode of the new
	 *				ReplicationParameters object.
	 *	@param   autoSync	The automatic synchronization setting.
	 *	@param   snapBeforeSync
	 *			The "snap before synchronization" setting.
	 *	@param   snapWithPrimary
	 *			The "snap with primary" setting.
	 *	@param   priority	The priority of the new ReplicationParameters
	 *			object.
	 *	@param   writeCount	The write count of the new ReplicationParameters
	 *			object.
	 *	@param   blockCount	The block count of the new ReplicationParameters
	 *			object.
	 *	@param   timeCount	The time count of the new ReplicationParameters
	 *			object.
	 *	@param   queueSize	Async queue size.
	 *	@param   queueAction Action on async queue shortage.
	 **/
	public ReplicationParametersEnt1Interface createReplicationParameters(
								int role,
								int syncMode,
								boolean autoSync,
								boolean snapBeforeSync,
								boolean snapWithPrimary,
								int priority,
								int writeCount,
								BigInteger blockCount,
								int timeCount,
								BigInteger queueSize,
								int queueAction){
		final String METHOD = "createReplicationParameters";
		Trace.methodBegin(this, METHOD);

		// The constructor takes its arguments in a different order from this method. autoSync and
		// snapBeforeSync swap places, and the queue values come in the order size, action, block
		// count, time, write count.
		ReplicationParametersCIM params =
			new ReplicationParametersCIM(
						role,
						syncMode,
						snapBeforeSync,
						snapWithPrimary,
						autoSync,
						priority,
						queueSize,
						queueAction,
						blockCount,
						timeCount,
						writeCount);

		Trace.methodEnd(this, METHOD);
		return params;
	} //createReplicationParameters(vars...)


	/**
	 *	Gets the ReplicationGroup object which corresponds to the primary
	 * 	key variables passed
	 *
	 *	@param   rgName Name of the replication group
	 *	@param   sDomain Object representing local storage domain
	 *
	 *	@return  ReplicationGroupEnt1Interface Object representing the
	 *		 replication group which was found
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *	                                 general business method error.
	 **/
	public ReplicationGroupEnt1Interface getReplicationGroupByName(String rgName, String sDomain)
					throws ConfigMgmtException{
		final String METHOD = "getReplicationGroupByName";
		Trace.methodBegin(this, METHOD);

		ReplicationGroupEnt1Interface repGrp = null;

		Trace.verbose(this, METHOD, "Querying CIM for ReplicationGroup Instance matching name and storage domain");
		Enumeration enumeration = CIMObjectWrapper.execQuery(
			handle,
			"Select * from SunStorEdge_DSPReplicationGroup " +
			"where Name = '"+escapeQueryValue(rgName)+"'");
		Trace.verbose(this, METHOD, "Returned from querying CIM for ReplicationGroup Instance matching name and storage domain");

		if (enumeration != null && enumeration.hasMoreElements())	 {
			Trace.verbose(this, METHOD, "ReplicationSet instance found.");

			CIMInstance ci_grp = (CIMInstance) enumeration.nextElement();
			repGrp = new ReplicationGroupCIM(ci_grp, context);

			//If a source domain is given compare storage domains
			if(sDomain != null) {
				List repsetList = repGrp.getReplicationSets();
				if (repsetList != null && !repsetList.isEmpty()) {
					//Get the local volume of the first rep set of this group
					ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface) repsetList.get(0);
					StorageVolumeInterface l_volume = repSet.getLocalVolume();
					String rDomain= l_volume.getStorageDomainName();
					if (!rDomain.equalsIgnoreCase(sDomain)) {
						Trace.verbose(this, METHOD, "StorageDomain(s) don't match");
						repGrp = null;
					}
				}
			}
		}

		Trace.methodEnd(this, METHOD);
		return repGrp;
	} //getReplicationGroupByName(String, String)


	/**
	 *	Gets the ReplicationSet object which corresponds to the primary
	 * 	key variables passed
	 *
	 *	@param   rsName Name of the replication set
	 *	@param   sDomain Object representing local storage domain
	 *
	 *	@return  ReplicationSetEnt1Interface Object representing the
	 *		 replication set which was found
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *	                                 general business method error.
	 **/
	public ReplicationSetEnt1Interface getReplicationSetByName(String rsName, String sDomain)
					throws ConfigMgmtException{
		final String METHOD = "getReplicationSetByName";
		Trace.methodBegin(this, METHOD);

		ReplicationSetEnt1Interface repSet = null;

		Trace.verbose(this, METHOD, "Querying CIM for ReplicationSet Instance matching name and storage domain");
		Enumeration enumeration = CIMObjectWrapper.execQuery(
			handle,
			"Select * from SunStorEdge_DSPReplicationSet " +
			"where ElementName = '"+escapeQueryValue(rsName)+"'");
		Trace.verbose(this, METHOD, "Returned from querying CIM for ReplicationSet Instance matching name and storage domain");

		if (enumeration != null && enumeration.hasMoreElements())	 {
			Trace.verbose(this, METHOD, "ReplicationSet instance found.");

			CIMInstance ci_rep = (CIMInstance) enumeration.nextElement();
			repSet = new ReplicationSetCIM(ci_rep, context);

			//If a source domain is given compare storage domains
			if(sDomain != null) {
				StorageVolumeInterface l_volume = repSet.getLocalVolume();
				String rDomain= l_volume.getStorageDomainName();
				if (!rDomain.equalsIgnoreCase(sDomain)) {
					Trace.verbose(this, METHOD, "StorageDomain(s) don't match");
					repSet = null;
				}
			}
		}

		Trace.methodEnd(this, METHOD);
		return repSet;
	} //getReplicationSetByName(String, String)

	/**
	 * 	Resynchronizes a ReplicationSet in full sync (if "true" specified)
	 *	or normal sync mode (if "false" specified).
	 *
	 * 	@param  key Primary key object of replication set.
	 *
	 * 	@return MethodCallStatus  

	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public MethodCallStatus resync(Object key, boolean fullSync) throws ConfigMgmtException {
		final String METHOD = "resync";
		Trace.methodBegin(this, METHOD);

		MethodCallStatus mcs = null;

		if (key != null) {
			ReplicationSetCIM repSet = null;
			Collection k = null;
			if (key instanceof Collection) {
				k = (Collection)key;
				repSet = (ReplicationSetCIM)getReplicationSetByKey(k);
			} else if (key instanceof ReplicationSetEnt1Interface){
				repSet = (ReplicationSetCIM)key;
			}

			if (repSet == null) {
				Trace.error(this, METHOD, "Invalid Parameter: ReplicationSet");
				throw new ConfigMgmtException(
					ErrorCode.ITEM_NOT_FOUND.getKey(),
					null,
					"ReplicationSet specified not found.",
					null, 300);
			}
			// retVal is assigned but never read in this method.
			int retVal = -1;
			String sync_type = null;

			// fullSync selects operation 32771, otherwise 4. Both go through modifySyncCIMOM and
			// return its status, which may carry a job.
			if (fullSync)
				sync_type = "32771";
			else
				sync_type = "4";

			mcs = modifySyncCIMOM(repSet, sync_type);


		} else {
			Trace.error(this, METHOD, "Key object is null");
			throw new ConfigMgmtException(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"ReplicationSet key specified is null.",
				null, 100);
		}
		Trace.methodEnd(this, METHOD);
		return mcs;
	} //resync(Object, Boolean)

	/**
	 * 	Queries a ReplicationSet for the number of modified 
	 *	remote blocks and initiates a resync if over threshhold
	 *	in either fast or normal (default) mode
	 *
	 * 	@param  key Primary key object of replication set.
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */

	 public void scoreboard(Object key, boolean fastStart) throws ConfigMgmtException {
		final String METHOD = "scoreboard";
		Trace.methodBegin(this, METHOD);

		if (key != null) {
			ReplicationSetCIM repSet = null;
			Collection k = null;
			if (key instanceof Collection) {
				k = (Collection)key;
				repSet = (ReplicationSetCIM)getReplicationSetByKey(k);
			} else if (key instanceof ReplicationSetEnt1Interface){
				repSet = (ReplicationSetCIM)key;
			}

			if (repSet == null) {
				Trace.error(this, METHOD, "Invalid Parameter: ReplicationSet");
				throw new ConfigMgmtException(
					ErrorCode.ITEM_NOT_FOUND.getKey(),
					null,
					"ReplicationSet specified not found.",
					null, 300);
			}

			String sync_type = null;
			// fastStart selects operation 32770, otherwise 32768. Any returned job status is
			// dropped, as this method is void.
			if (fastStart)
				sync_type = "32770";
			else
				sync_type = "32768";

			modifySyncCIMOM(repSet, sync_type);
		} else {
			Trace.error(this, METHOD, "Key object is null");
			throw new ConfigMgmtException(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"ReplicationSet key specified is null.",
				null, 100);
		}
		Trace.methodEnd(this, METHOD);	}

	/**
	 * 	This method will delete a replication group 
	 *
	 * 	@param  key Primary key object of replication group.
	 *
	 * 	@return MethodCallStatus
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public MethodCallStatus deleteReplicationGroup(Object key) throws ConfigMgmtException {
		final String METHOD = "deleteReplicationGroup";
		Trace.methodBegin(this, METHOD);

		//Grab replication sets based on key
		List repSets = loadRepSets(key);
		MethodCallStatus mcs = null;

		if (repSets == null || repSets.isEmpty()) {
			mcs = new MethodCallStatus();
		} else {
			// Every set in the group is deleted individually, so a failure part-way leaves earlier
			// sets deleted.
			mcs = delete(repSets);
		}

		Trace.methodEnd(this, METHOD);
		return mcs;
	} //deleteReplicationGroup(Object)

	/**
	 * 	Resynchronizes a ReplicationGroup in normal sync mode.
	 *
	 * 	@param  key Primary key object of replication group.
	 *
	 * 	@return MethodCallStatus

	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public MethodCallStatus resyncReplicationGroup(Object key) throws ConfigMgmtException {
		final String METHOD = "resyncReplicationGroup";
		Trace.methodBegin(this, METHOD);

		//Grab replication sets based on key
		List repSets = loadRepSets(key);
		MethodCallStatus mcs = null;

		if (repSets == null || repSets.isEmpty()) {
			mcs = new MethodCallStatus();
		} else {
			// A group is resynced through its first set. This relies on the CIMOM applying the
			// operation group-wide.
			ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface) repSets.get(0);
			if (repSet != null) {
				mcs = resync(repSet);
			}
		}

		Trace.methodEnd(this, METHOD);
		return mcs;
	} //resyncReplicationGroup(Object)


	/**
	 * 	Resynchronizes a ReplicationGroup in full sync (if "true" specified)
	 *	or normal sync mode (if "false" specified).
	 *
	 * 	@param  key Primary key object of replication group.
	 *
	 * 	@return MethodCallStatus  

	 * 	@exception ConfigMgmtException  Thrown due to
	 *				    general business method error.
	 */
	public MethodCallStatus resyncReplicationGroup(Object key, boolean fullSync) throws ConfigMgmtException {
		final String METHOD = "resyncReplicationGroup";
		Trace.methodBegin(this, METHOD);

		//Grab replication sets based on key
		List repSets = loadRepSets(key);
		MethodCallStatus mcs = null;

		if (repSets == null || repSets.isEmpty()) {
			mcs = new MethodCallStatus();
		} else {
			ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface) repSets.get(0);
			if (repSet != null) {
				mcs = resync(repSet, fullSync);
			}
		}

		Trace.methodEnd(this, METHOD);
		return mcs;	}


	/*
	 * This function's purpose is to abstract client from having to get the first
	 * replication set in order to call roleReverse
	 *
	 * Get the repsets for this group and call roleReverse on 1st member
	 *
	 *	@param  key  Primary key object of ReplicationGroupEnt1Interface
	 *
	 *	@exception  ConfigMgmtException  Thrown due to
	 *	                                 general business method error.
	 */
	public void roleReverseReplicationGroup(Object key) throws ConfigMgmtException {
		final String METHOD = "roleReverseReplicationGroup";
		Trace.methodBegin(this, METHOD);

		List repSets = loadRepSets(key);

		if (repSets == null || repSets.isEmpty()) {
			//Do nothing
		} else {
			ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface) repSets.get(0);
			if (repSet != null) {
				roleReverse(repSet);
			}
		}

		Trace.methodEnd(this, METHOD);
	} //roleReverseReplicationGroup(Object)


	/**
	 * This function's purpose is to abstract client from having to get the first
	 * replication set in order to call scoreboard 
	 *
	 * 	Queries a ReplicationGroup for the number of modified 
	 *	remote blocks and initiates a resync if over threshhold
	 *
	 * 	@param  key Primary key object of replication group.
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public void scoreboardReplicationGroup(Object key) throws ConfigMgmtException {
		// The method-name string traced here does not match the method.
		final String METHOD = "resyncReplicationGroup";
		Trace.methodBegin(this, METHOD);

		List repSets = loadRepSets(key);

		if (repSets == null || repSets.isEmpty()) {
			//Do nothing
		} else {
			ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface) repSets.get(0);
			if (repSet != null) {
				scoreboard(repSet);
			}
		}

		Trace.methodEnd(this, METHOD);
	}


	/**
	 * 	Queries a ReplicationGroup for the number of modified 
	 *	remote blocks and initiates a resync if over threshhold
	 *	in either fast or normal (default) mode
	 *
	 * 	@param  key Primary key object of replication group.
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public void scoreboardReplicationGroup(Object key, boolean fastStart) throws ConfigMgmtException {
		final String METHOD = "resyncReplicationGroup";
		Trace.methodBegin(this, METHOD);

		List repSets = loadRepSets(key);

		if (repSets == null || repSets.isEmpty()) {
			//Do nothing
		} else {
			ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface) repSets.get(0);
			if (repSet != null) {
				scoreboard(repSet, fastStart);
			}
		}

		Trace.methodEnd(this, METHOD);	}

	/**
	 * 	This method will enable the port for replication
	 *
	 * 	@param  props Properties to specify more fields depending on
	 *	whether this is FC or ethernet port.
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 *
	 */
	public void enableReplicationPort(Object key, Properties props)
		throws ConfigMgmtException {
		final String METHOD = "enableReplication";
		Trace.methodBegin(this, METHOD);

		//Values for ethernet properties
		String localAddress = null;
		String networkMask = null;
		String defaultGateway = null;
		int wndSize = 0;
		Vector links = null;

		//Verify if key was passed in correctly
		if (key == null) {
			Trace.error(this, METHOD, "Port key specified is null.");
			throw new ConfigMgmtException(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"Port key specified is null.",
				null, 100);
		}
		//Get existing port to save changes within
		ManagePortsCIM mgrPorts = new ManagePortsCIM();
		mgrPorts.init(context, null, null);

		// The key is tried as a Fibre Channel port first, then as an Ethernet port. A Fibre
		// Channel port only has replication switched on and ignores all properties.
		FiberChannelPortCIM fcPort = (FiberChannelPortCIM)
			mgrPorts.getFiberChannelPortByKey((Collection)key);

		if (fcPort == null) {
			EthernetPortCIM etherPort = (EthernetPortCIM)
				mgrPorts.getEthernetPortByKey((Collection)key);

			if (etherPort == null) {
				Trace.error(this, METHOD, "Port specified not found.");
				throw new ConfigMgmtException (
						ErrorCode.ITEM_NOT_FOUND.getKey(),
						new String[] {"Port"},
						"Port specified not found.",
						null,
						100);
			}

			//Validate properties
			Object localAddrProp = props.get("LocalAddress");
			if (localAddrProp == null) {
				Trace.error(this, METHOD, "Invalid Parameter: Local Address property not populated.");
				throw new ConfigMgmtException(
					ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
					null,
					"Local Address property not populated.",
					null,
					100);
			}
			localAddress = (String)localAddrProp;
			EthernetPortCIM.validate(0,
							localAddress, null);

			Object networkMaskProp = props.get("NetworkMask");
			if (networkMaskProp == null) {
				Trace.error(this, METHOD, "Invalid Parameter: Network Mask property not populated.");
				throw new ConfigMgmtException(
					ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
					null,
					"Network Mask property not populated.",
					null,
					100);
			}
			networkMask = (String)networkMaskProp;
			EthernetPortCIM.validate(1,
							networkMask, null);

			Object defaultGateProp=props.get("DefaultGateway");
			if (defaultGateProp == null) {
				Trace.error(this, METHOD, "Invalid Parameter: Default Gateway property not populated.");
				throw new ConfigMgmtException(
					ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
					null,
					"Default Gateway property not populated.",
					null,
					100);
			}
			defaultGateway = (String)defaultGateProp;
			EthernetPortCIM.validate(2,
							defaultGateway, null);

			//Default value exists
			Object wndSizeProp = props.get("WindowSize");
			if (wndSizeProp == null) {
				Trace.error(this, METHOD, "Invalid Parameter: Window Size property not populated.");
				wndSize = etherPort.getWindowSize();
				Trace.error(this, METHOD, "Default Window Size: "+wndSize);
			} else {
				wndSize = ((Integer)wndSizeProp).intValue();
				EthernetPortCIM.validate(3,
								wndSizeProp, null);
			}

			Object linksProp = props.get("Links");
			if (linksProp == null) {
				links = null;
			} else {
				links = (Vector)linksProp;
			}
			//Assign properties matching CreateOrModifyReplicationPort(vars,...) method
			CIMArgument[] inArgs = new CIMArgument[5];

			inArgs[0] = new CIMArgument(
					"LocalAddress",
					new CIMValue(localAddress));

			inArgs[1] = new CIMArgument(
					"NetworkMask",
					new CIMValue(networkMask));

			inArgs[2] = new CIMArgument(
					"DefaultGateway",
					new CIMValue(defaultGateway));

			inArgs[3] = new CIMArgument(
					"TCPWindowSize",
					new CIMValue(new UnsignedInt32(wndSize)) );

			inArgs[4] = new CIMArgument(
					"Port",
					new CIMValue(etherPort.getInstance().getObjectPath()));

			//Get SE Configuration Service Target
			CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
					handle,
					"DEFAULT",
					0);
			Trace.verbose(this, METHOD, "Configuration service object path is: " + confServiceObjectPath);

			//Okay, now we can call ReplicationService.CreateOrModifyReplicationPort
			Trace.verbose(this, METHOD, "Calling CreateOrModifyReplicationPort");
			// No out-arguments are requested, and any non-zero code, including 0x1000, is treated
			// as failure.
			CIMValue returnCodeValue = handle.invokeMethod(
						confServiceObjectPath,
						"CreateOrModifyReplicationPort",
						inArgs,
						null);
			Trace.verbose(this, METHOD, "Returned from calling CreateOrModifyReplicationPort");
			int retVal = ((Integer)returnCodeValue.getValue()).intValue();
			if (Trace.isTraceEnabled(this))
				Trace.verbose(this, METHOD, "Return code: " + retVal);

			if (retVal != 0) {
				Trace.error(this, METHOD, "Error code returned: "+retVal);
				throw new ConfigMgmtException(
					ErrorCode.CIM_ERROR.getKey() + retVal,
					null,
					"Error code returned: "+retVal,
					null, 300);
			}

			//Call helper for adding links
			if (links != null) {
				retVal = replicationLinkHelper(etherPort, links);

				if (Trace.isTraceEnabled(this))
					Trace.verbose(this, METHOD, "Return code: " + retVal);

				if (retVal != 0) {
					Trace.error(this, METHOD, "Error code returned: "+retVal);
					throw new ConfigMgmtException(
						ErrorCode.CIM_ERROR.getKey() + retVal,
						null,
						"Error code returned: "+retVal,
						null, 300);
				}
			}

		} else {
			fcPort.setReplicationEnabled(true);
			fcPort.save();
		}

		Trace.methodEnd(this, METHOD);
	} //enableReplicationPort(Object, Properties)

	/**
	 * 	This method will disable the port for replication
	 *
	 * 	@param  key Primary key of the port
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public void disableReplicationPort(Object key) throws ConfigMgmtException {
		final String METHOD = "disableReplicationPort";
		Trace.methodBegin(this, METHOD);

		//Verify if key was passed in correctly
		if (key == null) {
			Trace.error(this, METHOD, "Port key specified is null.");
			throw new ConfigMgmtException(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"Port key specified is null.",
				null, 100);
		}

		//Get existing port to save changes within
		ManagePortsCIM mgrPorts = new ManagePortsCIM();
		mgrPorts.init(context, null, null);

		FiberChannelPortCIM fcPort = (FiberChannelPortCIM)
			mgrPorts.getFiberChannelPortByKey((Collection)key);

		if (fcPort == null) {
			EthernetPortCIM etherPort = (EthernetPortCIM)
				mgrPorts.getEthernetPortByKey((Collection)key);

			if (etherPort == null) {
				Trace.error(this, METHOD, "Port specified not found.");
				throw new ConfigMgmtException (
						ErrorCode.ITEM_NOT_FOUND.getKey(),
						new String[] {"Port"},
						"Port specified not found.",
						null,
						100);
			}

			//Disabling a port doesn't need any properties
			etherPort.setReplicationEnabled(false);
			etherPort.save();
		} else {
			fcPort.setReplicationEnabled(false);
			fcPort.save();
		}
		Trace.methodEnd(this, METHOD);
	} //disableReplicationPort(Object)

	/**
	 * 	This method will add Replication links to a port
	 *
	 * 	@param  key Primary key of the ethernet port
	 * 	@param  links Replication links to add
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public void addReplicationLinks(Object key, List links) throws ConfigMgmtException {
		final String METHOD = "addReplicationLinks";
		Trace.methodBegin(this, METHOD);

		//Verify if key was passed in correctly
		if (key == null) {
			Trace.error(this, METHOD, "Port key specified is null.");
			throw new ConfigMgmtException(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"Port key specified is null.",
				null, 100);
		}

		//Get existing port to save changes within
		ManagePortsCIM mgrPorts = new ManagePortsCIM();
		mgrPorts.init(context, null, null);

		EthernetPortCIM etherPort = (EthernetPortCIM)
			mgrPorts.getEthernetPortByKey((Collection)key);

		if (etherPort == null) {
			Trace.error(this, METHOD, "Port specified not found.");
			throw new ConfigMgmtException (
					ErrorCode.ITEM_NOT_FOUND.getKey(),
					new String[] {"Port"},
					"Port specified not found.",
					null,
					100);
		}
		//Add to current link list for the port
		ArrayList curLinks = (ArrayList)etherPort.getAssociatedReplicationLinks();
		curLinks.addAll(links);

		//Save links
		int retVal = 0;
		// With nothing to send, the CIM call is skipped and retVal stays 0.
		if (curLinks.size() != 0) {
			retVal = replicationLinkHelper(etherPort, curLinks);
		}

		if (retVal != 0) {
			Trace.error(this, METHOD, "Error code returned: "+retVal);
			throw new ConfigMgmtException(
				ErrorCode.CIM_ERROR.getKey() + retVal,
				null,
				"Error code returned: "+retVal,
				null, 300);
		}
		Trace.methodEnd(this, METHOD);
	} //addReplicationLinks(Object, List)

	/**
	 * 	This method will remove Replication links from a port
	 *
	 * 	@param  key Primary key of the ethernet port
	 * 	@param  links Replication links to remove
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public void removeReplicationLinks(Object key, List links) throws ConfigMgmtException {
		final String METHOD = "removeReplicationLinks";
		Trace.methodBegin(this, METHOD);

		//Verify if key was passed in correctly
		if (key == null) {
			Trace.error(this, METHOD, "Port key specified is null.");
			throw new ConfigMgmtException(
				ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
				null,
				"Port key specified is null.",
				null, 100);
		}

		//Get existing port to save changes within
		ManagePortsCIM mgrPorts = new ManagePortsCIM();
		mgrPorts.init(context, null, null);

		EthernetPortCIM etherPort = (EthernetPortCIM)
			mgrPorts.getEthernetPortByKey((Collection)key);

		if (etherPort == null) {
			Trace.error(this, METHOD, "Port specified not found.");
			throw new ConfigMgmtException (
					ErrorCode.ITEM_NOT_FOUND.getKey(),
					new String[] {"Port"},
					"Port specified not found.",
					null,
					100);
		}
		//Remove links from this port
		ReplicationLinkCIM link = null;
		CIMObjectPath linkPath = null;
		ArrayList results = new ArrayList();
		boolean failed = false;
		// Each link is deleted independently. Failures are gathered and thrown together after all
		// links have been tried, so successful deletions stay done.
		for (int i = 0; i < links.size(); i++) {
			link = (ReplicationLinkCIM)links.get(i);

			//Grab path from CIMInstance variables
			linkPath = link.getInstance().getObjectPath();

			try {
				//Delete from repository
				handle.deleteInstance(linkPath);
				results.add(new ErrorDescriptor(
							ErrorCode.REP_LINK_DELETE_SUCCESS,
							new String[] {link.getRemoteAddress()},
							"Replication Link Deleted."));
			} catch (ConfigMgmtException cme) {
				Trace.error(this, METHOD,"Error occured removing ReplicationLink.");
				failed = true;

				results.add(new ErrorDescriptor(
							ErrorCode.REP_LINK_DELETE_FAILED,
							new String[] {link.getRemoteAddress()},
							"Error Deleting ReplicationLink."));
			}
		}
		if (failed) {

			//Throw the results for each link
			throw new ConfigMgmtException(
							results,
							ErrorCode.SUCCESS.getKey(),
							"Results from ReplicationLink deletion",
							300);
		}
		Trace.methodEnd(this, METHOD);
	} //removeReplicationLinks(Object, List)

	/**
	 * 	This method will create ReplicationLink Objects
	 *
	 * 	@param  remoteAddress Address of the remote peer
	 * 	@param  description Description of the link
	 *
	 * 	@exception ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	public ReplicationLinkEnt1Interface createReplicationLink
			(String remoteAddress, String description) throws ConfigMgmtException {
		final String METHOD = "createReplicationLink";
		Trace.methodBegin(this, METHOD);

		//Create the replication link object
		ReplicationLinkCIM link = new ReplicationLinkCIM(remoteAddress, description);

		Trace.methodEnd(this, METHOD);
		return link;
	} //createReplicationLink(String, String)

	///////////////////
	//PRIVATE METHODS//
	///////////////////


	/**
	 * 	Helper function for creating replication set
	 */
	private void createRepSetCIMOM(
				StorageVolume localVolume,
				String remoteVolumeWwn,
				String remotePeerWwn,
				StoragePool bitmapPool,
				ReplicationGroupCIM replicationGroup,
				ReplicationParametersCIM replicationParams,
				Object 				asyncQueue,
				BigInteger		queueSize,
				String groupName,
				String groupDescription)
					throws ConfigMgmtException {
		final String METHOD = "createRepSetCIMOM";
		Trace.methodBegin(this, METHOD);

		//Gather CIM arguments for CIM Operation: AttachOrModifyReplicationSet
		CIMArgument[] inArgs = new CIMArgument[7];

		inArgs[0] = new CIMArgument(
				"LocalElement",
				new CIMValue( localVolume.getInstance().getObjectPath()) );
		// A new set is always attached with SetIndex 1. modify() instead sends the existing set's
		// index.
		inArgs[1] = new CIMArgument(
				"SetIndex",
				new CIMValue( new UnsignedInt16(1)) );
		inArgs[2] = new CIMArgument(
				"RemoteElementName",
				new CIMValue( remoteVolumeWwn ));
		inArgs[3] = new CIMArgument(
				"Bitmap",
				new CIMValue(bitmapPool.getInstance().getObjectPath()) );

		//Use the given replication group, or describe a new one
		//by name and description
		if (replicationGroup == null) {
			if (groupName != null) {
				CIMObjectPath copGrp =
					new CIMObjectPath("SunStorEdge_DSPReplicationGroup");
				copGrp.addKey("Name", new CIMValue(groupName));
				if (groupDescription != null) {
					copGrp.addKey("Description",new CIMValue(groupDescription));
				}
				inArgs[4] = new CIMArgument(
						"Group",
						new CIMValue(copGrp));
			} else {
				inArgs[4] = new CIMArgument(
						"Group",
						new CIMValue( null ));
			}
		} else {
			inArgs[4] = new CIMArgument(
					"Group",
					new CIMValue( replicationGroup.getCIMInstance().getObjectPath() ) );
		}


		boolean toRemoveFakeParams = false;
		CIMObjectPath repParamsPath = null;
		//Create a replication parameters instance to pass to the CIM method
		if (replicationParams == null) {
			// This branch cannot be reached from create(), which throws before calling when no
			// parameters are found. It only applies to direct callers passing null.
			inArgs[5] = new CIMArgument(
					"Parameters",
					new CIMValue(null) );
		} else {
			HashMap map = new HashMap();


			// The current time in milliseconds is used as the InstanceID key. Two instances
			// created within the same millisecond would get the same key.
			map.put("InstanceID", new Date().getTime()+"");
			try {
				// A new ReplicationParameters instance is created and then fetched back. The
				// object path passed as "Parameters" must point at a stored instance, not at the
				// Java-side ReplicationParametersCIM.
				repParamsPath= CIMObjectWrapper.createInstance(handle, CIMObjectWrapper.instanceKeyBuilder(map), "SunStorEdge_DSPReplicationParameters" );
				CIMInstance repParamsInst = handle.getInstance(
					repParamsPath,
					false, 	//localOnly
					true,	//includeQualifiers
					false,	//includeClassOrigin
					null);

				// The path is replaced by the one on the fetched instance, so later setInstance
				// and the "Parameters" argument use the path the CIMOM reports.
				repParamsPath = repParamsInst.getObjectPath();

				//Set properties
				repParamsInst.setProperty("Role", new CIMValue( new UnsignedInt16(replicationParams.getRole())));
				repParamsInst.setProperty("Mode", new CIMValue(new UnsignedInt16(replicationParams.getSyncMode())));
				repParamsInst.setProperty("AutoSynchronize",
					new CIMValue(new Boolean(replicationParams.isAutoSync())));
				repParamsInst.setProperty("SnapBeforeResync",
					new CIMValue(new Boolean(replicationParams.isSnapBeforeSync())));
				repParamsInst.setProperty("SnapSecondary",
					new CIMValue(new Boolean(replicationParams.isSnapWithPrimary())));
				repParamsInst.setProperty("ReplicationPriority",
					new CIMValue(new UnsignedInt16(replicationParams.getPriority())));
				repParamsInst.setProperty("QueueWrites",
					new CIMValue(new UnsignedInt32(replicationParams.getAsyncQWriteCount())));
				repParamsInst.setProperty("QueueBlockCount",
					new CIMValue(new UnsignedInt64(replicationParams.getAsyncQBlockCount())));
				repParamsInst.setProperty("QueueTime",
					new CIMValue(new UnsignedInt32(replicationParams.getAsyncQTimeCount())));
				repParamsInst.setProperty("QueueAction",
					new CIMValue(new UnsignedInt16(replicationParams.getAsyncQAction())));
				repParamsInst.setProperty("Peer", new CIMValue(remotePeerWwn));
				repParamsInst.setProperty("QueueSize",
					new CIMValue(new UnsignedInt64(queueSize)));

				//Save properties
				handle.setInstance( repParamsPath, repParamsInst);
				// This flag is set once the parameters instance is saved. It is read later to
				// remove the instance if the attach call fails.
				toRemoveFakeParams = true;
			} catch (CIMException ce) {
				Trace.error(this, METHOD, "Errors creating ReplicationParametersCIM.");

				Trace.methodEnd(this, METHOD);
				// A CIMException from any step, whether create, fetch, property set or save,
				// becomes a systemError. The parameters instance may already exist in the
				// repository when this is thrown.
				throw new ConfigMgmtException(
					"error.systemError",
					"Errors creation ReplicationParametersCIM.");
			}

			inArgs[5] = new CIMArgument(
					"Parameters",
					new CIMValue(repParamsPath));
		}
		//Handle queue choice
		if (asyncQueue == null) {
			inArgs[6] = new CIMArgument(
				"Queue",
				new CIMValue( null ));
		} else {

			// Only pool and volume queues produce an argument. Any other non-null type leaves
			// inArgs[6] null, so the array reaches invokeMethod with an empty slot.
			if (asyncQueue instanceof StoragePoolInterface) {
				inArgs[6] = new CIMArgument(
					"Queue",
					new CIMValue( ((StoragePoolInterface)asyncQueue).getInstance().getObjectPath()) );
			} else if (asyncQueue instanceof StorageVolumeInterface){
				inArgs[6] = new CIMArgument(
					"Queue",
					new CIMValue( ((StorageVolumeInterface)asyncQueue).getInstance().getObjectPath()) );
			}
		}

		CIMArgument[] outArgs = new CIMArgument[3];

		//Get SE Configuration Service Target
		CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
				handle,
				localVolume.getStorageDomainName(),
				0);
		if (Trace.isTraceEnabled(this))
			Trace.verbose(this, METHOD, "Configuration service object path is: " + confServiceObjectPath);

		//Okay, now we can call ReplicationService.AttachOrModifyReplicationSet
		Trace.verbose(this, METHOD, "Calling AttachReplicationSet");
		CIMValue returnCodeValue = handle.invokeMethod(
							confServiceObjectPath,
							"AttachOrModifyReplicationSet",
							inArgs,
							outArgs);
		Trace.verbose(this, METHOD, "Returned from calling AttachReplicationSet");
		int retVal = ((Integer)returnCodeValue.getValue()).intValue();
		Trace.verbose(this, METHOD, "Return code: " + retVal);

		//A job return code (0x1000) is accepted as success
		if (retVal != 0 && retVal != 0x1000) {
			Trace.error(this, METHOD, "Error creating ReplicationSet: "+retVal);
			if (toRemoveFakeParams) {
				try {
					handle.deleteInstance(repParamsPath);
				} catch (ConfigMgmtException cme) {
					Trace.error(this, METHOD, "Error removing ReplicationParameters instance.");
				}
			}
			throw new ConfigMgmtException(
				new ErrorDescriptor(ErrorCode.CIM_ERROR, retVal, null, "Error code returned: "+retVal),
				300);
		}

		Trace.methodEnd(this, METHOD);
	} //createRepSetCIMOM(via CIM)


	/**
	 * 	Helper function for changing the synchronization of a
	 *	ReplicationSet (delete, resync, scoreboard, role reverse)
	 */ 
	private MethodCallStatus modifySyncCIMOM(ReplicationSetCIM repSet, String operation) throws ConfigMgmtException {
		final String METHOD = "modifySyncCIMOM";
		Trace.methodBegin(this, METHOD);

		CIMInstance syncInst = null;

		//Set up object path
		Trace.verbose(this, METHOD, "Querying the CIM for a RemoteStorageSynchronized association.");
		Enumeration enumAssoc =  handle.references(
				repSet.getCIMInstance().getObjectPath(),
				"SunStorEdge_DSPRemoteStorageSynchronized",
				"SyncedElement",
				true,	//includeQualifiers
				false,	//includeClassOrigin
				null);
		Trace.verbose(this, METHOD, "Returned from querying the CIM for a RemoteStorageSynchronized association");

		//Invoke the synchronization change on the association found
		if (enumAssoc != null && enumAssoc.hasMoreElements()) {
			Trace.verbose(this, METHOD, "RemoteStorageSynchronized association instance found.");
			syncInst = (CIMInstance)enumAssoc.nextElement();

			//Gather CIM arguments for CIM Operation: ModifySynchronization
			CIMArgument[] inArgs = new CIMArgument[2];

			//Contruct method arguments
			inArgs[0] = new CIMArgument(
					"Operation",
					new CIMValue( new UnsignedInt16(operation)) );
			inArgs[1] = new CIMArgument(
					"Synchronization",
					new CIMValue( syncInst.getObjectPath()));

			CIMArgument[] outArgs = new CIMArgument[1];

			//Get SE Configuration Service Target
			CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
					handle,
					repSet.getLocalVolume().getStorageDomainName(),
					0);
			if (Trace.isTraceEnabled(this))
				Trace.verbose(this, METHOD, "Configuration service object path is: " + confServiceObjectPath);

			//Okay, now we can call ReplicationService.ModifySynchronization
			Trace.verbose(this, METHOD, "Calling ModifySynchronization");
			CIMValue returnCodeValue = handle.invokeMethod(
								confServiceObjectPath,
								"ModifySynchronization",
								inArgs,
								outArgs);

			int retVal = ( (Integer) returnCodeValue.getValue()).intValue();
			Trace.verbose(this, METHOD, "Returned from calling ModifySynchronization. Return value: " +
				retVal);
			MethodCallStatus mcs = null;
			// A job return code means the operation continues asynchronously. The job path is
			// taken from the first out-argument named "Job" (compared case-insensitively) whose
			// value is non-null. It is wrapped in a MethodCallStatus so callers can track the job
			// instead of treating the call as finished.
			if (retVal == 0x1000)	{
				CIMObjectPath jobPath = null;
				// The loop stops at the first match because jobPath becomes non-null. Any later
				// "Job" arguments are ignored.
				for (int i = 0; jobPath == null && i < outArgs.length; ++i) {
					if (outArgs[i].getName().equalsIgnoreCase("Job")
						&& outArgs[i].getValue() != null) {
						jobPath = (CIMObjectPath)outArgs[i].getValue().getValue();
					}
				}
				// An out-argument slot left unset by the CIMOM would make outArgs[i] null. The
				// loop relies on every slot up to the match being filled.
				if (jobPath == null) { 	// a job return code means a job path should be present
					String msg = "Extrinsic method reported job should be present, but none could be found.";
					Trace.error(this, METHOD, msg);
					throw new ConfigMgmtException("NULL_VALUE_RETURNED", msg);
				}
				JobManagerInterface jobMgr = JobManagerFactory.create();
				jobMgr.init(context, null);
				ArrayList jobs = new ArrayList();
				jobs.add(jobMgr.get(jobPath, null));
				mcs = new MethodCallStatus(retVal, jobs);
			} else if (retVal != 0) {
				Trace.error(this, METHOD, "Error doing operation: "+operation);
				throw new ConfigMgmtException(
					new ErrorDescriptor(ErrorCode.CIM_ERROR, retVal, null, "Error code returned: "+retVal),
					300);
			} else {
				mcs = new MethodCallStatus();
				mcs.setReturnCode(retVal);
			}

			Trace.methodEnd(this, METHOD);
			return mcs;

		} else {
			//No remote sync instance found -- throw exception
			Trace.error(this, METHOD, "RemoteStorageSynchronized not found.");
			throw new ConfigMgmtException(
				new ErrorDescriptor(ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "RemoteStorageSynchronized association not found.."),
				100);
		}
	} //modifySync(via CIM)


	/**
	 * 	Gets all currently configured SE ReplicationSet
	 *	instances via CIMOM (CIM instance to java object mapping
	 *	is handled through the CIM package).  If none are found
	 *	null is returned.
	 *
	 *     @return  ArrayList  Found ReplicationSetCIM objects 
	 *
	 */
	private ArrayList getReplicationSetsCIMOM() throws ConfigMgmtException {
		final String METHOD = "getReplicationSetsCIMOM";
		ArrayList cimomList = null;

		//Query for all replicationsets
		Trace.verbose(this, METHOD, "Querying CIM for all \u0016ReplicationSetCIM Instances");
		Enumeration enumeration =
				handle.enumerateInstances(
					 	new CIMObjectPath("SunStorEdge_DSPReplicationSet"),
						false, //localOnly
						false, //deepInheritance
						true, //includeQualifiers
						false, //includeClassOrigins
						null); //propertyList
		Trace.verbose(this, METHOD, "Returned from querying CIM for all ReplicationSetCIM Instances");

		//Now loop through enumeration to set up cimomList
		if (enumeration != null && enumeration.hasMoreElements()) {
			cimomList = new ArrayList();

			while(enumeration.hasMoreElements()) {
				CIMInstance ci =  (CIMInstance) enumeration.nextElement();
				ReplicationSetCIM rs = new ReplicationSetCIM(ci, context);
				if (Trace.isTraceEnabled(this)) {
					Trace.verbose(
						this, METHOD,
						"Adding ReplicationSetCIM object to object list: " + rs);
				}
				cimomList.add(rs);
			}
		}

		Trace.methodEnd(this, METHOD);
		return cimomList;
	} //getReplicationSetsCIMOM(via CIM)

	/**
	 * 	Method used to return a list of the replication
	 *	sets that belong to the object passed in.
	 *
	 *	@param  key Object to ReplicationGroup
	 *
	 *	@return List object of sets associated with key
	 *
	 *	@exception  ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	private List loadRepSets(Object key) throws ConfigMgmtException {
		final String METHOD = "loadRepSets";
		Trace.methodBegin(this, METHOD);

		//Place holder object for method
		ReplicationGroupEnt1Interface repGrp = null;

		//Method return variable
		List repSets = null;

		if (key != null) {
			Collection k = null;
			if (key instanceof ReplicationGroupEnt1Interface)
				repGrp = (ReplicationGroupEnt1Interface)key;
			else if (key instanceof Collection) {
				k = (Collection)key;

			//Load replication group
			repGrp = getReplicationGroupByKey(k);
			}

			if (repGrp != null) {
				//Grab replication sets associated with rep group
				repSets = repGrp.getReplicationSets();

				if (repSets != null && repSets.isEmpty()) {
					Trace.error(this, METHOD, "RepGroup is empty!!!: ." + repGrp.getName());
					throw new ConfigMgmtException(
						new ErrorDescriptor(ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "Replication Group is empty."),
						100);
				}
			} else {
				//No repgroup object
				Trace.error(this, METHOD, "Invalid Parameter: ReplicationGroup not found");
				throw new ConfigMgmtException(
					new ErrorDescriptor(ErrorCode.ITEM_NOT_FOUND, new String[] {"ReplicationGroup"},
					"ReplicationGroup  specified not found."),
					100);
			}
		} else {
			//No key specified
			Trace.error(this, METHOD, "Key object is null");
			throw new ConfigMgmtException(
				new ErrorDescriptor(ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null, "ReplicationSet key specified is null."),
				100);
		}

		Trace.methodEnd(this, METHOD);
		return repSets;
	} //loadRepSets(vars...)

	/**
	 *	Helper to create or modify replication link
	 *
	 *	@param  etherPort  Object representing ethernet port to modify
	 *	@param  links  List of ReplicationLinkCIM objects to be
	 *		       associated with ethernet port
	 *
	 *	@return int representing return value from CIM method
	 *
	 *	@exception  ConfigMgmtException	Thrown due to
	 *					general business method error.
	 */
	private int replicationLinkHelper(EthernetPortCIM etherPort, List links)
				throws ConfigMgmtException {
		final String METHOD = "replicationLinkHelper";
		Trace.methodBegin(this, METHOD);

		//Used to create vector for replication link creation
		Vector linkPaths = new Vector();
		ReplicationLinkCIM curLink = null;
		for (int i = 0; i < links.size(); i++) {
			//Check if has instance else create a new one
			curLink = (ReplicationLinkCIM)links.get(i);

			// A link with no CIM instance is created in the repository first. Existing links reuse
			// their stored path. Either way, the final argument lists every link as a path string.
			if (curLink.getInstance() == null) {
				//Create a new replication link instance and commit
				HashMap map = new HashMap();
				// The InstanceID comes from the wall clock, raised past the last value handed
				// out so links created in a tight loop never share a key.
				map.put("InstanceID", nextLinkId());
				CIMObjectPath repLinkPath= CIMObjectWrapper.createInstance(handle, CIMObjectWrapper.instanceKeyBuilder(map), "SunStorEdge_DSPReplicationLink");
				CIMInstance repLinkInstance = handle.getInstance(
					repLinkPath,
					false, 	//localOnly
					true,	//includeQualifiers
					false,	//includeClassOrigin
					null);
				//set remote addr and description properties
				try {
					repLinkInstance.setProperty("RemoteAddress", new CIMValue(curLink.getRemoteAddress()));
					repLinkInstance.setProperty("Description", new CIMValue(curLink.getDescription()));
				} catch (CIMException ce) {
					Trace.error(this, METHOD, "Error setting properties of ReplicationLink CIMInstance.");
					throw new ConfigMgmtException(
						ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
						null,
						"Error setting properties of ReplicationLink CIMInstance.",
						null,
						100);
				}
				handle.setInstance(repLinkPath, repLinkInstance);

				//Used in updating port at end of method
				linkPaths.add(repLinkPath.toString());

			} else
				linkPaths.add(curLink.getInstance().getObjectPath().toString());


		}

		//Assign properties matching CreateOrModifyReplicationLink(vars,...) method
		CIMArgument[] inArgs = new CIMArgument[2];

		inArgs[0] = new CIMArgument(
				"Links",
				new CIMValue(linkPaths, new CIMDataType(22)));

		inArgs[1] = new CIMArgument(
				"Port",
				new CIMValue(etherPort.getInstance().getObjectPath()));

		//Get SE Configuration Service Target
		CIMObjectPath confServiceObjectPath = ServiceFinder.getService(
				handle,
				"DEFAULT",
				0);
		Trace.verbose(this, METHOD, "Configuration service object path is: " + confServiceObjectPath);

		//Okay, now we can call ReplicationService.CreateOrModifyReplicationLink
		Trace.verbose(this, METHOD, "Calling CreateOrModifyReplicationLink");
		CIMValue returnCodeValue = handle.invokeMethod(
					confServiceObjectPath,
					"CreateOrModifyReplicationLink",
					inArgs,
					null);
		Trace.verbose(this, METHOD, "Returned from calling CreateOrModifyReplicationPort");

		int retVal = ((Integer)returnCodeValue.getValue()).intValue();

		Trace.methodEnd(this, METHOD);
		return retVal;
	} //replicationLinkHelper(var..)

	private static synchronized String nextLinkId() {
		long id = new Date().getTime();
		if (id <= lastLinkId)
			id = lastLinkId + 1;
		lastLinkId = id;
		return id + "";
	}

	/**
	 *	Escapes a value for use inside a single quoted query string literal.
	 */
	private static String escapeQueryValue(String value) {
		if (value == null)
			return null;
		// Backslashes are doubled before quotes are escaped, so the backslash added in front of
		// each quote is not doubled again. For example, a'b becomes a\'b.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}



	//Class Variables
	//
	//The private ConfigurationContext object
	private ConfigContext context;

	//The private CIMOM handle
	private CIMOMHandleWrapper handle;

	//Last InstanceID value handed out for a new replication link
	private static long lastLinkId = 0;

	public List getItemsByArray(String arrayName)
		throws ConfigMgmtException, ItemNotFoundException {
		ManageStorageVolumes msv = new ManageStorageVolumes();
		msv.init(context, null);
		// These delegates create and initialise a new ManageStorageVolumes on every call, passing
		// 1 as the final argument.
		return msv.getItemsByArray(arrayName, 1);
	}

	public List getItemsByDisk(String arrayName, String trayId,
		int diskId)
		throws ConfigMgmtException, ItemNotFoundException {
		ManageStorageVolumes msv = new ManageStorageVolumes();
		msv.init(context, null);
		return msv.getItemsByDisk(arrayName, trayId,
			diskId, 1);
	}

	public List getItemsByTray(String arrayName, String trayId)
		throws ConfigMgmtException, ItemNotFoundException {
		ManageStorageVolumes msv = new ManageStorageVolumes();
		msv.init(context, null);
		return msv.getItemsByTray(arrayName, trayId,
				1);
	}

	public List getItemsByVDisk(String name)
		throws ConfigMgmtException, ItemNotFoundException {
		ManageStorageVolumes msv = new ManageStorageVolumes();
		msv.init(context, null);
		return msv.getItemsByVDisk(name,
			1);
	}

	public boolean doesVDiskHaveRepSets(String name)
                throws ConfigMgmtException, ItemNotFoundException {
                final String METHOD_NAME = "doesVDiskHaveRepSets";
                Trace.methodBegin(this, METHOD_NAME);
                //find the vdisk
                ManageVDisks mvd = new ManageVDisks();
                mvd.init(context, null);
                VDisk vdisk = (VDisk) mvd.getItemByName(name);
                if (vdisk != null) {
                        // This returns without tracing methodEnd. An unknown VDisk name raises
                        // ItemNotFoundException.
                        return vdisk.doesVDiskHaveRepSets();
                } else {
                        Trace.error(this, METHOD_NAME, "VDisk: " + name + " not found");
                        throw new ItemNotFoundException(name);
                }
        }

        public boolean doesArrayHaveRepSets(String arrayName)
                throws ConfigMgmtException, ItemNotFoundException {
                final String METHOD_NAME = "doesArrayHaveRepSets";
                Trace.methodBegin(this, METHOD_NAME);
		// A null tray id is passed to mean the whole array is checked.
		return doesTrayHaveRepSets(arrayName, null);
	}

        public boolean doesTrayHaveRepSets(String arrayName, String trayId)
		throws ConfigMgmtException, ItemNotFoundException {
		final String METHOD_NAME = "doesTrayHaveRepSets";
                Trace.methodBegin(this, METHOD_NAME);

		ManageVDisks mv = new ManageVDisks();
                mv.init(context, null);
                ArrayList vdisks = mv.getItemsByTray(arrayName, trayId);
                int size = vdisks.size();
                for (int i = 0; i < size; i++) {
                        VDisk vdisk = (VDisk) vdisks.get(i);
                        // The first VDisk with replication sets ends the search early with true.
                        if (vdisk.doesVDiskHaveRepSets()) {
                                return true;

                        }
                }
                return false;
        }

	public boolean doesDiskHaveRepSets(String arrayName, String trayId,
		int diskId) 
                throws ConfigMgmtException, ItemNotFoundException {
		final String METHOD_NAME = "doesDiskHaveRepSets";
                Trace.methodBegin(this, METHOD_NAME);
                ManageVDisks mv = new ManageVDisks();
                mv.init(context, null);
                ArrayList vdisks = mv.getItemsByDisk(arrayName, trayId,
			diskId);
		// there should be only one vdisk
                int size = vdisks.size();
                // Only the first VDisk returned for the disk is checked.
                if (size > 0) {
                        VDisk vdisk = (VDisk) vdisks.get(0);
                        return vdisk.doesVDiskHaveRepSets();
                }
                return false;
	}

}
