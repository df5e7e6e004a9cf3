package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceDetailsVO;
import com.sun.netstorage.mgmt.rrm.data.views.GroupVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifySetOrGrpPropsVO;
import com.sun.netstorage.mgmt.rrm.data.views.SetVO;
import com.sun.netstorage.mgmt.rrm.server.request.PortReplicationRequest;
import com.sun.netstorage.mgmt.rrm.server.request.RegisterRequest;
import com.sun.netstorage.mgmt.rrm.server.response.ServerResponse;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * RRMClient is used to connect to the RRM server through the "RRMManager" registry entry.
 */
public class RRMClient {
    private static Registry localReg = null;
    private RRMManager manager = null;
    private RRMSystem system = null;
    private String deviceid = null;

    /**
     * Can only be used for destroying the RRMServer
     */
    public RRMClient() throws RRMException {
	// Only manager is set, and system and deviceid stay null. Manager-level calls work on this
	// client, but any method that calls connectionCheck throws "rrm.client.notconnected.e".
	manager = (RRMManager) RMIUtil.lookup("RRMManager");
    }

    public RRMClient(String deviceid) throws RRMException {
	manager = (RRMManager) RMIUtil.lookup("RRMManager");
	try {
	    // A RemoteException from connectTo becomes an RRMException, as in every other method. A
	    // failure in RMIUtil.lookup is not caught here and propagates as it is.
	    system = manager.connectTo(deviceid);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
	// This is assigned only after connectTo succeeds. If the lookup or the connect throws, the
	// constructor does not complete, so no client exists with a deviceid but no system.
	this.deviceid = deviceid;
    }

    public String getDeviceID() throws RRMException {
	connectionCheck();
	return deviceid;
    }

    /**
     * RRMServer state to be uninitialized after this call.
     */
    public void shutdown() throws RRMException {
	connectionCheck();
	try {
	    system.shutdown();
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Get all registered device ids.
     *
     * @return A Collection of Devices
     * @throws RRMException if the list cannot be obtained.
     */
    public Vector getDevices() throws RRMException {
	try {
	    return manager.getDevices();
	} catch(RemoteException e) {
	    throw communicationException(e);
	}

    }

    public DeviceDetailsVO getDeviceById(String thisDeviceId) throws RRMException {
	try {
	    return manager.getDeviceById(thisDeviceId);
	} catch(RemoteException e) {
	    throw communicationException(e);
	}
    }

    public DeviceDetailsVO getDeviceByIp(String sourceIp) throws RRMException {
	try {
	    return manager.getDeviceByIp(sourceIp);
	} catch(RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Set the replication credentials for the given device id in the rrm server. This method can be used to register
     * new device as well as to replace credentials that have expired. The specified device id and credentials must be
     * off the corresponding device. If the device already exist, only the credentials would be updated.
     *
     * @param deviceid The device to register.
     * @param newCredential The replication credential of the device.
     * @throws RRMException if the registration fails
     */
    public Device registerDevice(String deviceid, ReplicationCredential newCredential) throws RRMException {
	try {
	    return manager.registerDevice(deviceid, newCredential);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void unregisterDevice(String devId) throws RRMException {
	try {
	    manager.unregisterDevice(devId);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Unregister multiple devices.
     *
     * @param deviceIds
     *            A Collection of Strings.
     * @throws RRMException
     *             if the unregistration fails
     */

    public void unregisterDevices(Collection deviceIds) throws RRMException {
	try {
	    manager.unregisterDevices(deviceIds);
	} catch(RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void setCredentials(ReplicationCredential credential) throws RRMException {
	connectionCheck();
	try {
	    system.setCredentials(credential);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void refresh() throws RRMException {
	connectionCheck();
	try {
	    system.refresh();
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void refresh(int[] elements) throws RRMException  {
	connectionCheck();
	try {
	    system.refresh(elements);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void refresh(Collection deviceIds) throws RRMException  {
	try {
	    manager.refresh(deviceIds);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public int getAlarmCount(int severity) throws RRMException {
	try {
	    return manager.getAlarmCount(severity);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Gets the alarms, from the connected device if fromDevice is set, else from the manager.
     *
     * @return A Vector containing the alarms.
     * @throws RRMException
     *             if the device is unreachable
     */
    public Vector getAlarms(boolean fromDevice) throws RRMException {
	try {
	    // Manager alarms need no connected device. connectionCheck is reached only when fromDevice
	    // is set.
	    if(!fromDevice) {
		return manager.getAlarms();
	    }
	    connectionCheck();
	    return system.getAlarms();
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public Vector getAlarms(String deviceId, boolean fromDevice) throws RRMException {
    	try {
    	    // Same rule as getAlarms(boolean): only the device path requires a connected client.
    	    if(!fromDevice) {
    		return manager.getAlarms(deviceId);
    	    }
    	    connectionCheck();
        	return system.getAlarms(deviceId);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    }

    public Alarm getAlarm(String alarmKey) throws RRMException {
	try {
	    return manager.getAlarm(alarmKey);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * @return Vector of SetVO objects
     * @see getReplicationSets(boolean fromDevice)
     */
    public Vector getReplicationSets() throws RRMException  {
	try {
	    return manager.getReplicationSets();
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * @return Vector of SetVO objects
     * @see getReplicationSets(boolean fromDevice)
     */
    public Vector getReplicationSets(String deviceId) throws RRMException  {
	try {
	    return manager.getReplicationSets(deviceId);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Gets the available replication sets, from the connected device if fromDevice is set, else from the manager.
     *
     * @return A Vector of replication sets.
     * @throws RRMException if the device is unreachable
     */
    public Vector getReplicationSets(boolean fromDevice) throws RRMException {
	try {
	    // Only the device path checks the connection. The manager path passes this client's
	    // deviceid as it stands.
	    if(fromDevice) {
		connectionCheck();
		return system.getReplicationSets();
	    }
	    return manager.getReplicationSets(deviceid);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Gets the replication set with the given key.
     *
     * @param setKey
     * Key of the replication set
     * @return A SetVO object representing this replication set.
     * @see SetVO
     * @throws RRMException if the server is unreachable
     */
    public SetVO getReplicationSet(String setKey) throws RRMException  {
	try {
	    return manager.getReplicationSet(setKey);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Gets the set for this replication set on the given device.
     *
     * @param deviceId
     * @param setName
     * Name of the replication set
     * @param type
     * @return A SetVO object representing this replication set.
     * @see SetVO
     * @see ReplicationSet
     * @throws RRMException if the device is unreachable
     */
    public SetVO getReplicationSet(String deviceId, String setName, int type) throws RRMException  {
	try {
	    return manager.getReplicationSet(deviceId, setName, type);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Gets the set for this replication set on the connected device.
     *
     * @param setName
     * Name of the replication set
     * @param type
     * @param fromDevice
     * @return A SetVO object representing this replication set.
     * @see SetVO
     * @see ReplicationSet
     * @throws RRMException if the device is unreachable
     */
    public SetVO getReplicationSet(String setName, int type, boolean fromDevice) throws RRMException {
	connectionCheck();
	try {
	    if(fromDevice) {
	        system.getReplicationSet(setName, type);
	    }
	    return manager.getReplicationSet(deviceid, setName, type);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Gets the set for this replication set on the given device.
     *
     * @param setName
     * @return A ReplicationSet object representing this replication set.
     * @see ReplicationSet
     * @throws RRMException if the device is unreachable
     */
     public ReplicationSet getReplicationSet(String deviceId, String setName, String type) throws RRMException {
    	try {
    	    return manager.getReplicationSet(deviceId, setName, type);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    }

    /**
     * Gets the set for this replication set on the connected device.
     *
     * @param setName
     * @return A ReplicationSet object representing this replication set.
     * @see ReplicationSet
     * @throws RRMException if the device is unreachable
     */
     public ReplicationSet getReplicationSet(String setName, String groupName, boolean fromDevice) throws RRMException {
    	connectionCheck();
    	try {
    	    if(fromDevice) {
    		return system.getReplicationSet(setName, groupName);
    	    }
    	    return manager.getReplicationSet(deviceid, setName, groupName);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
        }

    /**
     * Create a replication set with the given attributes and primary and secondary volumes (specified by full-pathnames)
     * using the specified resource pool.
     *
     * @param createSetVO
     *            The attributes of the set to be created
     * @return The newly created ReplicationSet object
     * @see ReplicationSet
     * @throws RRMException if the set cannot be created
     */
    public ReplicationSet createReplicationSet(CreateSetVO createSetVO) throws RRMException {
	connectionCheck();
        try {
    	    return system.createReplicationSet(createSetVO);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    }

    /*
     * @param CreateSetVO - by reference MUST have poolKey / repositoryVolKey fields populated IFF repository Volume *
     * does not exist
     */
    public void createSet(CreateSetVO aCreateSet) throws RRMException {
    	try {
    	    manager.createSet(aCreateSet);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    }

    /**
     * Deletes a replication set instance on the given device.
     *
     * @param deviceId
     * @param setId
     * @throws RRMException if the device is unreachable
     */
    public void deleteSet(String deviceId, String setId) throws RRMException  {

	try {
	    manager.deleteSet(deviceId, setId);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /*
     * Deletes a replication set instance on the given device.
     *
     * @param rset The replication set to be deleted.
     * @see ReplicationSet
     * @throws RRMException if the device is unreachable
     */
    public void deleteSet(ReplicationSet set) throws RRMException {
	connectionCheck();
	try {
	    system.deleteSet(set);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Scoreboards the replication set with the given key.
     *
     * @param setkey
     * @param scoreboard
     * @throws RRMException
     */
    public void scoreboardSet(String setkey, boolean scoreboard) throws RRMException {
    	try {
    	    manager.scoreboardSet(setkey, scoreboard);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    }

    /**
     * Deletes a replication set instance on the connected device.
     *
     * @param setName
     * @param primaryGroupName
     * @see ReplicationSet
     * @throws RRMException if the device is unreachable
     */
    public void deleteReplicationSet(String setName, String primaryGroupName) throws RRMException {
	connectionCheck();
	try {
	    system.deleteReplicationSet(setName, primaryGroupName);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Deletes the given replication sets on the connected device.
     *
     * @param rSetList
     * @throws RRMException
     */

    public void deleteReplicationSets(Collection rSetList) throws RRMException {
	connectionCheck();
	try {
	    system.deleteReplicationSets(rSetList);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Releases a replication set's session. Can be run on a non-source device
     * os succeed, but must be run on the source device so that the replica
     * synchronization state is not changed.
     *
     * @param setkey
     * @param quiesce
     * @see Device
     * @throws RRMException if the device is unreachable
     */
    public void syncSet(String setkey, int quiesce) throws RRMException {
	connectionCheck();
	try {
	    // The quiesce value is passed through unchanged. The javadoc of the collection overload
	    // names TEFlags.IMMEDIATE and TEFlags.NON_IMMEDIATE as its values.
	    system.syncSet(setkey, quiesce);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}

    }

    /**
     * Releases the set sessions of the listed replication sets on this device.
     * The ServerResponse contains details of any sync sets that could not be
     * released.
     *
     * @param setKeys a Collection of Strings.
     * @param quiesce TEFlags.IMMEDIATE or TEFlags.NON_IMMEDIATE
     * @throws RRMException if the device is unreachable
     */
    public ServerResponse syncSet(Collection setKeys, int quiesce) throws RRMException {
	connectionCheck();
	try {
	    // Failures for individual sets are reported in the ServerResponse rather than thrown. Only
	    // communication failures become an RRMException.
	    return system.syncSet(setKeys, quiesce);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Releases a replication groups's session. Can be run on a non-source device
     * os succeed, but must be run on the source device so that the replica
     * synchronization state is not changed.
     *
     * @param groupKey
     * @param quiesce
     * @see Device
     * @throws RRMException if the device is unreachable
     */
    public void syncGroup(String groupKey, int quiesce) throws RRMException {
	connectionCheck();
	try {
	    system.syncGroup(groupKey, quiesce);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * synchronizes each group in a Collection of groupKeys
     *
     * @param groupKeys
     * @see Device
     * @throws RRMException if the device is unreachable
     */
    public void syncGroup(Collection groupKeys, int quiesce) throws RRMException {
	connectionCheck();
	try {
	    system.syncGroup(groupKeys, quiesce);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Snapshots the consistency group with the given key on the connected device.
     */
    public void snapshotGroup(String groupKey) throws RRMException {
	connectionCheck();
	try {
	    system.snapshotGroup(groupKey);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Snapshots the given source set into the given repository on the connected device.
     * @param sourceSet
     * @param repository
     * @throws RRMException
     */
    public void snapshot(String sourceSet, String repository) throws RRMException {
	connectionCheck();
	try {
	    system.snapshot(sourceSet, repository);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * A new method to Snapshot multiple sets, must be used when simulataneous snapshots are required for
     * multiple sets. As an example, to be called if multiple DVR containers are to be snapshot simulataneously.
     * @param repSetNames
     * @throws RRMException
     */
    public void snapshot(Collection repSetNames) throws RRMException {
	connectionCheck();
	try {
	    system.snapshot(repSetNames);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Extend the set specified by the input
     *
     * @param setToExtend - The set to be extended
     * @param sizeInMB - Additional size of the set to be allocated
     *
     */

    public void extendSet(ReplicationSet setToExtend, BigInteger sizeInMB) throws RRMException {
	try {
	    system.extendSet(setToExtend, sizeInMB);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Extend the set specified by the input
     *
     * @param setName - The set to be extended
     * @param sizeInMB - Additional size of the set to be allocated
     */

    public void extendSet(String deviceId, String setName, BigInteger sizeInMB) throws RRMException {
		try {
			manager.extendSet(deviceId, setName, sizeInMB);
		} catch (RemoteException e) {
			throw communicationException(e);
		}
	}

    public void addSetToGroup(String setName, String groupName) throws RRMException {
	connectionCheck();
	try {
	    system.addSetToGroup(setName, groupName);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}

    }

    public void removeSetFromGroup(String deviceId, String setKey) throws RRMException {
    	try {
    	    manager.removeSetFromGroup(deviceId, setKey);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}

        }

    /**
     * Adds a Set to a consistency group. consistency group is created if it does not exist or the Set is added as a
     * secondary, in that case the group must exist. If a secondary set is added to a group of type CG, the group is
     * changed to MCG.
     *
     * @param deviceId
     * @param setKey
     * @param groupKey
     * @param groupType
     * @throws RRMException
     */
    public void addSetToGroup(String deviceId, String setKey, String groupKey, String groupType) throws RRMException {
    	try {
    	    manager.addSetToGroup(deviceId, setKey, groupKey, groupType);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
        }

    public void removeSetFromGroup(String setName) throws RRMException {
	connectionCheck();
	try {
	    system.removeSetFromGroup(setName);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public Vector getConsistencyGroups() throws RRMException {
	try {
	    return manager.getConsistencyGroups();
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * @param deviceId
     * @return Vector
     * @throws RRMException
     */
    public Vector getConsistencyGroups(String deviceId) throws RRMException {
	try {
	    return manager.getConsistencyGroups(deviceId);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Both paths check the connection first, because the manager path is keyed by this client's
     * deviceid.
     */
    public Vector getConsistencyGroups(boolean fromDevice) throws RRMException {
	connectionCheck();
	try {
	    if (!fromDevice) {
	        return manager.getConsistencyGroups(deviceid);
	    } else {
		return system.getConsistencyGroups();
	    }
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * The manager path looks the group up under this client's deviceid, and the device path uses
     * the connected system.
     */
    public ConsistencyGroup getConsistencyGroup(String groupKey, boolean fromDevice) throws RRMException {
	connectionCheck();
	try {
	    if (!fromDevice) {
	        return manager.getConsistencyGroup(deviceid, groupKey);
	    } else {
		return system.getConsistencyGroup(groupKey);
	    }
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Rerturns a ConsistenyGroup for the given device identified by group name
     * @param groupName an internal name if the device is of type Hx, else name on the device is used.
     */
    public ConsistencyGroup getConsistencyGroup(String deviceId, String groupName) throws RRMException  {
	try {
	    return manager.getConsistencyGroup(deviceId, groupName);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }
    
   /**
    * Both branches scope the lookup to the connected device: the manager by deviceid, and the
    * device through system.
    */
   public Vector getSetsOfGroup(String groupKey, boolean fromDevice) throws RRMException {
	connectionCheck();
	try {
	    if (!fromDevice) {
	        return manager.getSetsOfGroup(deviceid, groupKey);
	    } else {
		return system.getSetsOfGroup(groupKey);
	    }
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
   }

    /**
     * @param groupKey
     */
    public void deleteGroup(String groupKey) throws RRMException {
	connectionCheck();
	try {
	    system.deleteGroup(groupKey);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * @param groupName
     */
    public void deleteGroup(String deviceId, String groupName) throws RRMException {
    	try {
    	    manager.deleteGroup(deviceId, groupName);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
        }

    /**
     * Gets the ports of the connected device from the manager.
     */
    public ArrayList getPorts() throws RRMException {
	// The default reads ports from the manager's data, not from the device.
	return getPorts(false);
    }

    public ArrayList getPorts(boolean fromDevice) throws RRMException {
	ArrayList result = null;
	try {
	    // The connection check sits inside the try, but it throws RRMException, not
	    // RemoteException, so it escapes the catch unchanged.
	    connectionCheck();
	    if (fromDevice)
		result = system.getPorts();
	    else
		result = new ArrayList(manager.getPorts(deviceid));
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
	return result;
    }

    public Port getPort(String portKey, boolean fromDevice) throws RRMException {
	Port result = null;
	try {
	    connectionCheck();
	    if (fromDevice) {
	        result = system.getPort(portKey);
	    } else {
		result = manager.getPort(deviceid, portKey);
	    }
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
	return result;
    }

    public void enablePortForReplication(String portKey, boolean enable) throws RRMException {
	try {
	    connectionCheck();
	    system.enablePortForReplication(portKey, enable);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void enablePortForReplication(PortReplicationRequest req) throws RRMException {
	try {
	    connectionCheck();
	    system.enablePortForReplication(req);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public Vector getPeerLinks() throws RRMException {
    	try {
    	    return manager.getPeerLinks();
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
        }

    public Vector getPeerLinks(String deviceId) throws RRMException {
    	try {
    	    return manager.getPeerLinks(deviceId);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
        }

    /**
     * Description: peer links of the connected device
     */
    public Vector getPeerLinks(boolean fromDevice) throws RRMException {
	// The connection is checked for both paths, because the manager path needs this client's
	// deviceid.
	connectionCheck();
    	try {
	    if (!fromDevice) {
	        return manager.getPeerLinks(this.deviceid);
	    } else {
		return system.getPeerLinks();
	    }
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public PeerLink getPeerLink(String linkKey) throws RRMException {
        	try {
        	    return manager.getPeerLink(linkKey);
        	} catch (RemoteException e) {
        	    throw communicationException(e);
        	}
    }
    
    public Vector getPortPeerLinks(String portKey) throws RRMException {
    	try {
    	    return manager.getPortPeerLinks(portKey);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    }
    
    /**
     * The connection is checked even for the manager path, although that path does not use
     * deviceid.
     */
    public PeerLink getPeerLink(String linkKey, boolean fromDevice) throws RRMException {
        	connectionCheck();
        	try {
    	    if (!fromDevice) {
    	        return manager.getPeerLink(linkKey);
    	    } else {
                return system.getPeerLink(linkKey);
            }
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    }

    /**
     * The link is created through the connected device, and the object returned is the one from
     * the device, not the argument.
     */
    public PeerLink createLink(PeerLink link) throws RRMException {
	connectionCheck();
	try {
		return system.createLink(link);
	} catch(RemoteException e) {
		throw communicationException(e);
	}
    }

    public void deleteLink(String linkKey) throws RRMException {
	connectionCheck();
	try {
		// A single key is wrapped in a one-element list, so one link and many links go through the
		// same remote deleteLinks call.
		ArrayList linkKeyList = new ArrayList();
		linkKeyList.add(linkKey);

		system.deleteLinks(linkKeyList);
	} catch(RemoteException e) {
		throw communicationException(e);
	}
    }

    public void deleteLinks(Collection linkKeyList) throws RRMException {
	connectionCheck();
	try {
		system.deleteLinks(linkKeyList);
	} catch(RemoteException e) {
		throw communicationException(e);
	}
    }
    
    public Vector getVolumes() throws RRMException {
    	try {
    	    return manager.getVolumes();
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    	}

    /**
     * Description: Returns the volumes in a device.
     */
    public Vector getVolumes(String deviceId) throws RRMException {
    	try {
    	    return manager.getVolumes(deviceId);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    	}

    /**
     * Description: Returns the volumes in device this client is bonded to.
     */
    public Vector getVolumes(boolean fromDevice) throws RRMException {
	// Both paths require a connected client, since the manager path is keyed by deviceid.
	connectionCheck();
    	try {
    	    if (!fromDevice) {
    		return manager.getVolumes(deviceid);
    	    } else {
		return system.getVolumes();
	    }
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    }

    public Volume getVolume(String deviceId, String volumeKey) throws RRMException {
    	try {
    	    return manager.getVolume(deviceId, volumeKey);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    	}
    /**
     *
     * @param volumeKey
     * @return Volume or null.
     * @throws RRMException
     */
    public Volume getVolume(String volumeKey, boolean fromDevice) throws RRMException {
	// The manager path is keyed by this client's deviceid. The javadoc says a missing key yields
	// null.
	connectionCheck();
    	try {
    	    if (!fromDevice) {
    		return manager.getVolume(this.deviceid, volumeKey);
    	    } else {
		return system.getVolume(volumeKey);
	    }
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    }

    /**
     * This method will check if there is any other host with the same IP address in RRM.
     * If there is, it will return the key of the duplicate host.
     *
     * @return A String representing the key of the other duplicate host.
     * @throws RRMException
     */
    public String getAddress(String devId) throws RRMException{
    	try {
    	    return manager.getAddress(devId);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}

        }


    /**
     * This method will check if there is any other host with the same alternate name in RRM.
     * If there is, it will return the key of the duplicate host.
     *
     * @return A String representing the key of the other duplicate host.
     * @throws RRMException
     */
    public String getHostname(String hostKeyToExclude) throws RRMException{
			try {
				return manager.getHostname(hostKeyToExclude);
			} catch (RemoteException e) {
				throw communicationException(e);
			}
        }

    /* ---------------- Helper Functions ---------------- */

    /*
     * Throws if this client is not connected to a device.
     */
    public void connectionCheck() throws RRMException {
	// A client counts as connected only when deviceid passes Validate.deviceIdentifier. deviceid
	// is set only by the one-argument constructor, after connectTo returns, so a client built with
	// the no-argument constructor fails this check in every method that calls it.
	if (Validate.deviceIdentifier(deviceid, true))
	    return;
	// The exception is logged and traced here before it is thrown, so callers need not log it
	// again.
	RRMException e = new RRMException("rrm.client.notconnected.e");
	e.logNTrace();
	throw e;
    }

    /**
     * This applies the same identifier rule as connectionCheck, but to an argument, and uses its
     * own message key so the two failures can be told apart.
     */
    public void validateDeviceId(String thisDeviceId) throws RRMException {
	if (Validate.deviceIdentifier(thisDeviceId, true))
	    return;
	RRMException e = new RRMException("rrm.client.invalid.deviceid.e");
	e.logNTrace();
	throw e;

    }

    /*
     * f(RemoteException) -> RRMException
     */
    private RRMException communicationException(Exception e) throws RRMException {
	// The wrapper is returned rather than thrown so that callers can write "throw
	// communicationException(e)". That tells the compiler the catch branch ends, so methods with a
	// return value need no dummy return. The RemoteException is kept as the cause, and the wrapper
	// is logged once here.
	RRMException e1 = new RRMException("rrm.client.communications.e", e);
	e1.logNTrace();
	return e1;
    }

    /*
     * Returns Vector of Feature instances.
     */
    public Vector getLicensableFeatures() throws RRMException {
	try {
	    return manager.getFeatures();
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /*
     * Returns Vector of Feature instances.
     */
    public Vector getLicensableFeatures(String deviceId) throws RRMException  {
	try {
	    return manager.getFeatures(deviceId);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Both paths require a connected client, since the manager path is keyed by deviceid.
     */
    public Vector getLicensableFeatures(boolean fromDevice) throws RRMException {
	connectionCheck();
	try {
	    if(!fromDevice) {
    		return manager.getFeatures(deviceid);
	    } else {
		return system.getFeatures();
	    }
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Get the Collection of licenses of the device
     *
     * @param deviceId
     * @return Vector of License instances
     */
    public Vector getLicenses(String deviceId) throws RRMException {
	try {
	    return manager.getLicenses(deviceId);
	} catch(RemoteException e) {
	    throw communicationException(e);
	}

    }

    public Vector getStoragePools(String deviceId) throws RRMException {
	try {
	    return manager.getStoragePools(deviceId);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Get the Collection of storage pools in the device
     */
    public Vector getStoragePools(boolean fromDevice) throws RRMException {
	// Both paths require a connected client, since the manager path is keyed by deviceid.
	connectionCheck();
	try {
	    if (!fromDevice) {
	        return manager.getStoragePools(deviceid);
	    } else {
		return system.getStoragePools();
	    }
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public Vector getStoragePoolsInVolumeDomain(String volumeDomainKey, boolean fromDevice) throws RRMException
    {
	try {
		// Only the device path requires a connection. The manager path works on any client,
		// including one built without a device id.
		if (fromDevice) {
			connectionCheck();
			return system.getStoragePoolsInVolumeDomain(volumeDomainKey);
		}
		return manager.getStoragePoolsInVolumeDomain(volumeDomainKey);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public Vector getStoragePoolsByDomain(String volumeDomainName) throws RRMException {
	connectionCheck();
	try {
	    return system.getStoragePoolsByDomain(volumeDomainName);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Description: get the Storage Pool with the given name
     *
     * @param poolKey
     *            The Storage pool key
     * @return StoragePool
     * @throws RRMException
     */
    public StoragePool getStoragePool(String poolKey, boolean fromDevice) throws RRMException {
	// Both paths require a connected client, since the manager path is keyed by deviceid.
	connectionCheck();
	try {
	    if (!fromDevice) {
	        return manager.getStoragePool(deviceid, poolKey);
	    } else {
		return system.getStoragePool(poolKey);
	    }
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public Vector getGroupVOs() throws RRMException {
		try {
		    return manager.getGroupVOs();
		} catch (RemoteException e) {
		    throw communicationException(e);
		}
    }

    public Vector getGroupVOs(String deviceId, String polKey) throws RRMException {
	try {
	    return manager.getGroupVOs(deviceId, polKey);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * Replication Utility to get volumes that are not part of snapshots or already part of a replication pair. Does not
     * validate that other fields such as volumes of the same size or in the same device groups exist.
     *
     * @param fromDevice
     * @throws RRMException
     */
    public Vector getValidReplicationVolumes(boolean fromDevice) throws RRMException {
	// Both paths require a connected client, since the manager path is keyed by deviceid.
	connectionCheck();
	try {
	    if (fromDevice) {
		return system.getValidReplicationVolumes();
	    } else {
		return manager.getValidReplicationVolumes(deviceid);
	    }
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * This goes straight to the manager without a connection check, so a client built with the
     * no-argument constructor can use it.
     */
    public void shutDownManager() throws RRMException {
	try {
	    manager.shutDownManager();
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void scoreboardGroup(String groupKey, boolean scoreboard) throws RRMException {
	try {
	    manager.scoreboardGroup(groupKey, scoreboard);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public GroupVO getGroupVOByName(String groupName, String devId,
                                    boolean fromDevice) throws RRMException {

    	// On the device path this client must be connected. Otherwise only the devId argument is
    	// validated, so the manager path works on a client without a device.
    	if(fromDevice)
    	    connectionCheck();
    	else
    	    validateDeviceId(devId);

        	try {
    	    if(fromDevice) {
    		// On the device path the manager is asked first, only to find the primary group key.
    		// That key is used to load the group on the device through system.
    		GroupVO vo = manager.getGroupVOByName(groupName, devId);
    		if(vo != null) {
    		    system.getConsistencyGroupByKey(vo.getPrimaryGroupKey());//load group to cache without updating.
    		} else {
    		    // When the manager has no such group, all consistency groups are loaded from the
    		    // device instead. The lookup below can then find a group that was not known
    		    // before.
    		    system.getConsistencyGroups(); //load all consistency groups   
    		}
              }
    	    // The returned value always comes from the manager. On the device path this second
    	    // lookup runs after the device load above, and it may still return null.
    	    return manager.getGroupVOByName(groupName, devId);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
    }

    public GroupVO getGroupVO(String groupKey, boolean fromDevice) throws RRMException {
	// The connection is checked only when the device is used. The manager path needs no connected
	// device.
	if(fromDevice)
	    connectionCheck();

	try {
	    if(fromDevice) {
	              system.getConsistencyGroupByKey(groupKey);//load group to cache without updating.
	    }
	    // As in getGroupVOByName, the result always comes from the manager, even when fromDevice
	    // is set.
	    return manager.getGroupVO(groupKey);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void deleteAlarm(Collection keys) throws RRMException {
	try {
	    manager.deleteAlarm(keys);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * The class and key are passed to the manager unchanged. The caller must cast the result to
     * the type it asked for.
     */
    public Object getObjectByKey(Class clazz, String key) throws RRMException {
	try {
	    return manager.getObjectByKey(clazz, key);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void toSyncMode(String deviceId, String setKey, int quiesce) throws RRMException {
	try {
	    manager.toSyncMode(deviceId, setKey, quiesce);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * This overload acts through the connected device. The overload that takes a deviceId goes
     * through the manager and needs no connection.
     */
    public void toSyncMode(String setKey, int quiesce) throws RRMException {
	connectionCheck();
	try {
	    system.toSyncMode(setKey, quiesce);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void toAsyncMode(String deviceId, String setKey, int quiesce, ModifyAsyncQPropsVO mvo)
	    throws RRMException {
	try {
	    manager.toAsyncMode(deviceId, setKey, quiesce, mvo);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * This overload acts through the connected device. The overload that takes a deviceId goes
     * through the manager and needs no connection.
     */
    public void toAsyncMode(String setKey, int quiesce, ModifyAsyncQPropsVO mvo) throws RRMException {
	connectionCheck();
	try {
	    system.toAsyncMode(setKey, quiesce, mvo);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public void reverseRole(String deviceId, String setName, int quiesce, boolean async) throws RRMException {
	try {
	    manager.reverseRole(deviceId, setName, quiesce, async);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}

    }

    public void toPrimaryRole(String setKey, int quiesce) throws RRMException {
	connectionCheck();
	try {
	    system.toPrimaryRole(setKey, quiesce);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}

    }

    /**
     * @param setKey
     * @param quiesce
     * @throws RRMException
     */
    public void toSecondaryRole(String setKey, int quiesce) throws RRMException {
	connectionCheck();
	try {
	    system.toSecondaryRole(setKey, quiesce);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}

    }


    /**
     * The deviceId argument is passed to the connected system. It does not choose which device the
     * call goes to.
     */
    public void modifySetOrGroupProps(String deviceId, int quiesce, ModifyAsyncQPropsVO mVO, ModifySetOrGrpPropsVO mrVO) throws RRMException {
		connectionCheck();
		try {
		    system.modifySetOrGroupProps(deviceId, quiesce, mVO, mrVO);
		} catch (RemoteException e) {
		    throw communicationException(e);
		}
	}

    public int getReplicationState(String setKey) throws RRMException {
	try {
	    return system.getReplicationState(setKey);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    /**
     * This asks only the manager's data store. No connected device is needed.
     */
    public boolean existInDataStore(Class clazz, String key) throws RRMException {
    	try {
    	    return manager.existInDataStore(clazz, key);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
        }

    public boolean existInDataStore(Object obj) throws RRMException {
    	try {
    	    return manager.existInDataStore(obj);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
        }

    /**
     * Updates the credential on the device (specified by the registerRequest) and in RRM.
     *
     * @param rReq
     * new credential
     * @throws RRMException
     */
    public ServerResponse updateCredential(RegisterRequest rReq) throws RRMException {
	connectionCheck();
	try {
	    // validate() runs before the remote call, so a bad request never reaches the device.
	    // Anything validate() throws propagates unwrapped, because only RemoteException is
	    // converted here.
	    rReq.validate(); //just to be safe!
	    return system.updateCredential(rReq);
	} catch (RemoteException e) {
	    throw communicationException(e);
	}
    }

    public boolean hasConsistencyGroupCandidates(String srcDeviceId, String srcSetKey, String protectedSetTier) throws RRMException {
    	try {
    	    return manager.hasConsistencyGroupCandidates(srcDeviceId, srcSetKey, protectedSetTier);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}
        }

    public Vector getConsistencyGroupCandidates(String deviceId, String srcSetKey, String protectedSetTier) throws RRMException {
    	try {
    	    return manager.getConsistencyGroupCandidates(deviceId, srcSetKey, protectedSetTier);
    	} catch (RemoteException e) {
    	    throw communicationException(e);
    	}

        }

}
