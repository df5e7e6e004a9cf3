package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * CIM-based implementation of the ReplicationGroupEnt1Interface
 */
public class ReplicationGroupCIM
	implements ReplicationGroupEnt1Interface{

	private String name, description, groupWwn;
	private List sets;

	// The role of this replication group; -1 until loaded from the
	// replication parameters.
	private int role;

	// The sync mode for this replication group; -1 until loaded from the
	// replication parameters.
	private int syncMode;

	// The WWN of the peer array.
	private String peerWwn;

	/**
	 * repParams is the load marker: once it is set, getReplicationParameters makes no further CIM
	 * query, and peerWwn, role, syncMode and queueSize are all filled by that same call.
	 */
	private ReplicationParametersCIM repParams;
	private StorageVolumeEnt1Interface asyncQueue;
	private BigInteger queueSize;

	// 0 until computed by getState().
	private int state = 0;

	private ConfigContext context;
	private CIMOMHandleWrapper handle;
	private CIMInstance instance;
	private String instanceID;
	/**
	 * Built once on the first getKey call and then reused; it holds only the InstanceID property.
	 */
	private ArrayList keys;


	/**
	 * Constructor.
	 *
	 * @param ci A CIM Instance for the ReplicationGroup.
	 * @param context A valid ConfigContext.
	 */
	public ReplicationGroupCIM(CIMInstance ci, ConfigContext context){
		String METHOD = "ReplicationGroupCIM(CIMInstance, ConfigContext)";

		// Store these values.
		this.instance = ci;
		this.context = context;
		// The handle is taken once from the context, and every later associator query goes through
		// it.
		handle = context.getClient();

		// Populate all simple properties.
		CIMValue cimValue = ci.getProperty("Name").getValue();
		if (cimValue != null){
			name = (String)cimValue.getValue();
		}else{
			Trace.error(this,METHOD, "Could not populate ReplicationGroup: name.");
		}

		cimValue = ci.getProperty("Description").getValue();
		if (cimValue != null){
			description = (String)cimValue.getValue();
		}else{
			Trace.error(this,METHOD, "Could not populate ReplicationGroup: description.");
		}

		cimValue = ci.getProperty("InstanceID").getValue();
		if (cimValue != null){
			instanceID = (String)cimValue.getValue();
		}else{
			Trace.error(this,METHOD, "Could not populate ReplicationGroup: instanceID.");
		}

		cimValue = ci.getProperty("ElementName").getValue();
		if (cimValue != null){
			groupWwn = (String)cimValue.getValue();
		}else{
			Trace.error(this,METHOD, "Could not populate ReplicationGroup: group wwn.");
		}

		// These values will be populated upon demand. Set them to default
		// values for now.
		role = -1;
		syncMode = -1;
		// queueSize starts at zero so getAsyncQueueSize returns zero rather than null when no
		// parameters are associated.
		queueSize = BigInteger.ZERO;
	}


	/**
	 * Get the CIM-based key for this ReplicationGroup.
	 *
	 * @return The CIM-based key.
	 */
	public Collection getKey(){
		String METHOD = "getKey";
		Trace.methodBegin(this, METHOD);

		if (keys == null){
			keys = new ArrayList();
			keys.add(new CIMProperty("InstanceID",
									 new CIMValue(instanceID)));
		}

		Trace.methodEnd(this, METHOD);
		return keys;
	}


	/**
	 * Get the description associated with this ReplicationGroup.
	 *
	 * @return The description.
	 */
	public String getDescription(){
		String METHOD = "getDescription";
		Trace.methodBegin(this, METHOD);

		if (description == null){
			return "";
		}

		Trace.methodEnd(this, METHOD);
		return description;
	}


	/**
	 * Get the WWN for the group.
	 *
	 * @return The WWN.
	 */
	public String getGroupWwn(){
		String METHOD = "getGroupWwn";
		Trace.methodBegin(this, METHOD);

		if (groupWwn == null){
			return "";
		}

		Trace.methodEnd(this, METHOD);
		return Convert.wwnToString(groupWwn);
	}


	/**
	 * Get the name associated with this ReplicationGroup.
	 *
	 * @return The name.
	 */
	public String getName(){
		String METHOD = "getName";
		Trace.methodBegin(this, METHOD);

		if (name == null){
			return "";
		}

		Trace.methodEnd(this, METHOD);
		return name;
	}


	/**
	 * Get the WWN for the peer side array.
	 *
	 * @return The peer WWN.
	 *
	 * @throws ConfigMgmtException if the CIM operation cannot be completed.
	 */
	public String getPeerWwn()
		throws ConfigMgmtException{

		String METHOD = "getPeerWwn";
		Trace.methodBegin(this,METHOD);

		// peerWwn is set only as a side effect of loading the replication parameters.
		if (peerWwn == null){
			getReplicationParameters();
		}

		Trace.methodEnd(this,METHOD);

		// The WWN is converted to string form first, then shortened to the remote peer form.
		String tmpWwn = Convert.wwnToString(peerWwn);

		return Convert.toShortRemotePeerWWN(tmpWwn);
	}


	/**
	 * Get all the ReplicationSets for this ReplicationGroup.
	 *
	 * @return The ReplicationSets.
	 *
	 * @throws ConfigMgmtException if the CIM operation cannot be completed.
	 */
	public List getReplicationSets()
		throws ConfigMgmtException{
		String METHOD = "getReplicationSets";
		Trace.methodBegin(this,METHOD);

		// The list is cached only when the query returns at least one set. With no sets it stays
		// null, every call queries again, and callers must handle a null return.
		if (sets == null){

			Trace.verbose(
				this
				, METHOD
				, "Querying CIM for associated ReplicationSet Instance");

			// Get all associated ReplicationSets.
			Enumeration enumeration = handle.associators(
				instance.getObjectPath()
				, "SunStorEdge_DSPMemberOfCollection"
				, "SunStorEdge_DSPReplicationSet"
				, "Collection"
				, "Member"
				, true
				, false
				, null);

			Trace.verbose(
				this
				, METHOD
				, "Returned from querying CIM for associated  ReplicationSet  Instance");

			// Populate the associated objects if applicable.
			if (enumeration != null && enumeration.hasMoreElements()){

				sets = new ArrayList();
				CIMInstance ci;
				ReplicationSetCIM set;

				while (enumeration.hasMoreElements()){
					ci = (CIMInstance)enumeration.nextElement();
					set = new ReplicationSetCIM(ci, context);
					sets.add(set);
				}
			}
		}
		Trace.methodEnd(this,METHOD);
		return sets;
	}


	/**
	 * Get the role of this replicator.
	 *
	 * @return The replicator role.
	 *
	 * @throws ConfigMgmtException if the CIM operation cannot be completed.
	 */
	public int getRole()
		throws ConfigMgmtException{

		String METHOD = "getReplicationSets";
		Trace.methodBegin(this,METHOD);

		// -1 means not loaded. If no parameters are associated, role stays -1 and each call
		// queries again.
		if (role == -1){
			getReplicationParameters();
		}

		Trace.methodEnd(this,METHOD);
		return role;
	}



	/**
	 * Get the sync mode of this replicator.
	 *
	 * @return The sync mode.
	 *
	 * @throws ConfigMgmtException if the CIM operation cannot be completed.
	 */
	public int getSyncMode()
		throws ConfigMgmtException{

		String METHOD = "getSyncMode";
		Trace.methodBegin(this,METHOD);

		if (syncMode == -1) {
			getReplicationParameters();
		}

		Trace.methodEnd(this,METHOD);
		return syncMode;
	}


	/**
	 * Get the ReplicationParameters that are associated with this ReplicationGroup..
	 *
	 * @return The ReplicationParameters.
	 *
	 * @throws ConfigMgmtException if the CIM operation cannot be completed.
	 */
	public ReplicationParametersEnt1Interface getReplicationParameters()
		throws ConfigMgmtException{
		String METHOD = "getReplicationParameters";
		Trace.methodBegin(this,METHOD);

		if (repParams == null){

			Trace.verbose(
				this
				, METHOD
				, "Querying the CIM for associated ReplicationParameters");

			// Get the associated ReplicationParameters.
			Enumeration enumeration = handle.associators(
				instance.getObjectPath()
				, "SunStorEdge_DSPElementSettingData"
				, "SunStorEdge_DSPReplicationParameters"
				, "ManagedElement"
				, "SettingData"
				, true
				, false
				, null);


			Trace.verbose(
				this
				, METHOD
				, "Returned from querying the CIM for associated ReplicationParameters");


			// Populate the associated object.
			if (enumeration != null && enumeration.hasMoreElements()){
				// Only the first associated parameters instance is used; any others are ignored.
				CIMInstance ci = (CIMInstance)enumeration.nextElement();
				repParams = new ReplicationParametersCIM(ci, context);

				// Populate these here while we're at it.
				peerWwn = (String)ci.getProperty("Peer").getValue().getValue();
				role = repParams.getRole();
				syncMode = repParams.getSyncMode();
				// queueSize is loaded here with the other values, and getAsyncQueueSize relies on
				// this.
				queueSize = repParams.getAsyncQueueSize(this);
			}
		}

		Trace.methodEnd(this,METHOD);
		return repParams;
	}


	/**
	 * Get the instance for this ReplicationGroup.
	 *
	 * @return The CIM Instance.
	 */
	public CIMInstance getCIMInstance(){
		String METHOD = "getCIMInstance";
		Trace.methodBegin(this,METHOD);
		Trace.methodEnd(this,METHOD);
		return instance;
	}


	/**
	 * Get the StorageVolume that is being used as the Async queue.
	 *
	 * @return The StorageVolume.
	 *
	 * @throws ConfigMgmtException if the CIM operation cannot be completed.
	 */
	public StorageVolumeEnt1Interface getAsyncQStorage()
		throws ConfigMgmtException{
		String METHOD = "getAsyncQStorage";
		Trace.methodBegin(this, METHOD);

		if (asyncQueue == null){
			getReplicationParameters();
			// getReplicationParameters runs first so that repParams is set before it is used.
			if (repParams != null){
				asyncQueue = (StorageVolumeEnt1Interface)repParams.getAsyncQStorage(this);
			}
		}

		Trace.methodEnd(this, METHOD);
		return asyncQueue;
	}


	/**
	 * Get the configured queue size.
	 *
	 * @return The queue size.
	 */
	public BigInteger getAsyncQueueSize(){
		String METHOD = "getAsyncQueueSize";
		Trace.methodBegin(this, METHOD);

		if (asyncQueue == null){
			try{
				getReplicationParameters();
			}catch(ConfigMgmtException cme){
				Trace.error(this, METHOD, "Error getting parameters for the ReplicationGroup");
			}
		}

		Trace.methodEnd(this, METHOD);
		return queueSize;
	}


	/**
	 * Get the state of this replication group.
	 *
	 * @return The group state.
	 *
	 * @throws ConfigMgmtException if the state cannot be returned.
	 */
	public int getState() throws ConfigMgmtException {
		String METHOD = "getState";
		Trace.methodBegin(this, METHOD);

		// If the state has not been populated here yet, populate it.
		if (state == 0) {

			// Get all ReplicationSets in this group. If any of them are in
			// synchronizing mode (1 or 2), the state of the replication group
			// is synchronizing (4). Else it is ready (3).
			List repSets = getReplicationSets();
			// A null set list counts as empty, which gives state 3.
			int size = repSets == null ? 0 : repSets.size();
			boolean isRepSync = false;

			// The loop stops at the first synchronizing set. For example, set states [3, 2, 3]
			// stop at index 1 and give group state 4.
			for (int i = 0; i < size && !isRepSync; i++) {
				ReplicationSetEnt1Interface repSet =
					    (ReplicationSetEnt1Interface)repSets.get(i);

				if (repSet.getState() == 1 ||
					repSet.getState() == 2) {

					isRepSync = true;
				}
			}

			if (isRepSync) {
				state = 4;
			} else {
				state = 3;
			}
		}

		Trace.methodEnd(this, METHOD);
		return state;
	}


	/**
	 * This method determines whether or not the ReplicationGroup contains a certain
	 * ReplicationSet.
	 *
	 * @param repKey The ReplicationSet, or its key, to look for in the group.
	 *
	 * @return True if it is member and false if not.
	 *
	 * @throws ConfigMgmtException if an error occurs calling the method.
	 */
	public boolean contains(Object repKey)
		throws ConfigMgmtException {

		String METHOD = "contains";
		Trace.methodBegin(this, METHOD);
		boolean found = false;

		// Make sure we have some type of object.
		ReplicationSetEnt1Interface repSet = loadObject(repKey);
		// A null key, or a key that is neither a set nor a Collection, gives false without
		// querying the sets.
		if (repSet != null){

			// Now check to see if it is in the list of sets.
			List repSets = getReplicationSets();
			int size = repSets == null ? 0 : repSets.size();

			for (int i = 0; i < size && !found; i++) {
				ReplicationSetEnt1Interface repSetTemp =
					(ReplicationSetEnt1Interface)repSets.get(i);
				// Membership is compared by name, not by identity, so a set loaded separately from
				// its key still matches.
				if (repSet.getName().equals(repSetTemp.getName())){
					found = true;
				}
			}
		}

		Trace.methodEnd(this, METHOD);
		return found;
	}


	/**
	 * Get the total capacity of all volumes that are in the group.
	 *
	 * @return The total volume capacity.
	 */
	public BigInteger getTotalVolumeCapacity(){
		String METHOD = "getTotalVolumeCapacity";
		BigInteger total = BigInteger.ZERO;
		Trace.methodBegin(this, METHOD);

		// Query errors are traced and swallowed; with no sets the total is zero.
		if (sets == null){
			try{
				getReplicationSets();
			}catch(ConfigMgmtException cex){
				Trace.error(this, METHOD, "Error retreiving replication sets");
			}
		}

		if (sets != null){
			int size = sets.size();
			for (int i = 0; i < size; i ++){
				// The cast holds because getReplicationSets fills the list only with
				// ReplicationSetCIM objects.
				ReplicationSetCIM repSet = (ReplicationSetCIM)sets.get(i);
				if (repSet != null){
					total = total.add(repSet.getVolumeCapacity());
				}
			}
		}

		Trace.methodEnd(this, METHOD);
		return total;
	}


	/**
	 * This method is an internal utility to dynamically get a
	 * ReplicationSet based on the key.
	 *
	 * @param key The ReplicationSet itself or its key collection.
	 *
	 * @return The ReplicationSet, or null if none could be determined.
	 *
	 * @throws ConfigMgmtException if there is a problem.
	 */
	private ReplicationSetEnt1Interface loadObject(Object key)
		throws ConfigMgmtException {
		String METHOD = "loadObject";
		Trace.methodBegin(this, METHOD);

		ReplicationSetEnt1Interface repSet = null;

		if (key != null){
			if (key instanceof ReplicationSetEnt1Interface){
				repSet = (ReplicationSetEnt1Interface)key;
			}else if (key instanceof Collection){
				// Collection keys are resolved through the replication services manager, which may
				// return no set.
				ManageReplicationServicesEnt1Interface manager =
					(ManageReplicationServicesEnt1Interface)ManageDataServicesFactory.getReplicationServicesManager();
				repSet = manager.getReplicationSetByKey((Collection)key);
			}
		}

		Trace.methodEnd(this, METHOD);
		return repSet;
    }
}
