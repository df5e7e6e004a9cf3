package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.AlarmUpdater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.BaseUpdater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.ConsistencyGroupUpdater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.LicensableFeatureUpdater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.PortUpdater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.ReplicationSetUpdater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.StoragePoolUpdater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.Updater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.VolumeUpdater;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshModule;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.util.Stopwatch;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class contains a set of methods that call back into Unity to
 * retrieve information about its entities.
 *
 * There are methods for alarms, consistency groups, licensable
 * features, ports, replication sets, storage pools and volumes. There
 * is also a method to return device information.
 *
 * All of the methods can be called directly, but the easiest way to
 * get this data into the database is via the <code>refresh</code>
 * method.
 *
 * Each method gets one entity type from Unity, uses a converter to
 * convert the data into RRM data where needed, and stores it in the
 * database through an updater.
 *
 */

public class UnityRefresher implements RefreshModule{
    
    /**
     * The device updater status logger.
     *
     * <table
     *   border="1"
     *   cellpadding="3"
     *   cellspacing="0"
     *   bordercolor="#000000"
     *   width="50%">
     *
     * <tr>
     * <th>Level</th>
     * <th>Message Type</th>
     * <th>Example</th>
     * </tr>
     *
     * <tr>
     * <td>INFO</td>
     * <td>STARTING on [deviceID]</td>
     * <td>STARTING on 156</td>
     * </tr>
     *
     * <tr>
     * <td>INFO</td>
     * <td>FINISHED. Obtained # on [deviceID]</td>
     * <td>FINISHED. Obtained 12 on 156</td>
     * </tr>
     *
     * <tr>
     * <td>ERROR</td>
     * <td>Encountered error while refreshing device [deviceID]. ...</td>
     * <td>Encountered error while refreshing device 155. ...</td>
     * </tr>
     *
     * </table>
     *
     */
    private static final Logger
        upLog = Logger.getLogger("RRMUpdaterStat");
    
    /**
     * The UnityRefresher Class is cached in unityRefresherClass. The field is loaded on first use,
     * before any instance exists.
     */
    private static final Log
        log = Log.getLog(UnityRefresher.unityRefresherClass == null ? (UnityRefresher.unityRefresherClass = classForName("com.sun.netstorage.mgmt.rrm.server.UnityRefresher")) : UnityRefresher.unityRefresherClass);
    
    
    /**
     * Base updater that the per-entity updaters are built on.
     */
    protected Updater updater;
    
    /**
     * This value is set during the constructor as the timestamp for
     * all objects created during the lifetime of this UnityRefresher.
     *
     * <p>NOTE: there is no setter method for this instance variable.
     * To create a new timestamp, you must dispose of this
     * UnityRefresher and create a new one.
     *
     */
    protected Date timestamp;
    
    /**
     * The constructor sets up the unity, converter and updater instance
     * variables.
     *
     * @param unity The RRMUnitySystem object that contains Unity commands.
     *
     */
    public UnityRefresher(RRMUnitySystem unity) throws RRMDatastoreException {
        
        // Stored before anything else, because every get...List method calls into unity.
        this.unity = unity;
        
        // One timestamp for all objects this instance produces. Every later refresh reuses it; it
        // is never updated.
        timestamp = new Date();
        
        converter = new StorEdge6920Converter();
        
        try{
            // The shared base updater is wrapped by each per-entity updater. If it cannot be
            // built, the constructor logs the error and rethrows, so no instance is created
            // without one.
            updater = new BaseUpdater(deviceClass == null ? (deviceClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass);
        } catch (RRMDatastoreException rrmde) {
            log.error("Error constructing updater", rrmde);
            throw rrmde;
        }
        
    }
    
    
    /**
     * This method takes a specific device and makes the appropriate
     * calls back into Unity to return and convert the data into
     * domain objects, which are persisted into the database.
     *
     * <p> All of the methods here implicity start and stop database
     * transactions for each different entity type.
     *
     * <p>If anything goes wrong, the current transaction is
     * rolled back and the type is not reported as refreshed.
     *
     * @param deviceID The unique device ID (to match against other domain objects)
     * @param objectTypes The object types to refresh.
     * @return The types that were refreshed, followed by zeros.
     */
    public int[] refresh(String deviceID, int[] objectTypes) {
        
        // The result is sized to the input, so unrefreshed slots stay 0 at the end. Example: input
        // {2,3,5}, with 3 failing, returns {2,5,0}. An empty input returns an empty array, and a
        // null input throws NullPointerException.
        int[] validTypes = new int[objectTypes.length];
        
        int counter = 0;
        
        // log how long this update took.
        Stopwatch sw =
            new Stopwatch("Refresh of device " + deviceID);
        
        try {
            for(int i=0; i<objectTypes.length; i++){
                
                int type = objectTypes[i];
                
                try {
                    // Each type runs in its own transaction, so a failure in one type leaves
                    // earlier types committed.
                    refresh(deviceID, type);
                    
                    // A type is recorded only after its refresh returns normally. Unknown type
                    // codes also count as refreshed, because the single-type refresh returns an
                    // empty list for them.
                    validTypes[counter++] = objectTypes[i];
                    
                } catch (RRMException rrme) {
                    /*
                     * skip this type without logging; it is not
                     * added to the list of refreshed types.
                     */
                    continue;
                } catch (RuntimeException ex) {
                    // We do not add this type to our list of acceptable
                    // types as it is in an unstable state.
                    String errMsg =
                        "Encountered error while refreshing device "
                        + deviceID + ".  "
                        + "Refresh will continue as necessary.";
                    
                    // RuntimeExceptions are logged to both the class log and the updater status
                    // log. Unlike RRMException, the loop then moves on without recording the type.
                    log.error(errMsg, ex);
                    upLog.error(errMsg, ex);
                }
                
            }
            
        } finally {
            // log the timing (if debugging is enabled)
            log.debug("------" + sw);
        }
        
        // counter is less than the input length exactly when at least one type failed. This branch
        // takes no action.
        if(counter != objectTypes.length){
            // an incomplete update took place
        }
        
        return validTypes;
        
    }
    
    // refreshes a single object type for the device.
    private ArrayList refresh(String deviceID, int objectType) throws RRMException {
        
        ArrayList results = null;
        
        // Type codes 1 to 8 select an entity. Any other code is ignored and returns an empty list
        // without touching Unity or the database.
        switch(objectType){
            
        case 1: // device
            
            results = new ArrayList();
            
            // getDevice always returns null, so this list holds a single null element.
            results.add(getDevice(deviceID));
            break;
            
        case 2: // alarms
            
            results = getAlarmList(deviceID);
            
            break;
            
        case 3: // consistency groups
            
            results = getConsistencyGroupList(deviceID);
            
            break;
            
        case 4: // licensable features
            
            results = getLicensableFeatureList(deviceID);
            
            break;
            
        case 5: // ports
            
            results = getPortList(deviceID);
            
            break;
            
        case 6: // replication sets
            
            results = getReplicationSetList(deviceID);
            
            break;
            
        case 7: // storage pools
            
            results = getStoragePoolList(deviceID);
            
            break;
            
        case 8: // volumes
            
            results = getVolumeList(deviceID);
            
            break;
            
        default:
            results = new ArrayList();
            break;
        }
        
        return results;
    }
    
    /**
     * Get a list of Unity alarms and return an ArrayList with a domain
     * list of alarms in it.
     *
     * @param deviceID The unique device ID
     */
    public ArrayList getAlarmList(String deviceID)
        throws RRMException {
        
        if (upLog.isInfoEnabled()) {
            upLog.info("STARTING on " + deviceID);
        }
        
        ArrayList alarms = new ArrayList(), unityAlarms;
        AlarmUpdater updater = null;
        Stopwatch sw;
        
        try {
            // Unlike the other entity types, alarms go straight to the updater with no converter
            // step, and the request is filtered by this instance's timestamp.
            unityAlarms = unity.getUnityAlarms(timestamp);
                        
            sw = new Stopwatch("Update Alarms");
            
            updater = new AlarmUpdater(this.updater);
            // The transaction starts only after the Unity call, so a Unity failure never leaves a
            // transaction open.
            updater.startTransaction();
            
            alarms = updater.update(deviceID, unityAlarms);
            
            updater.endTransaction();
            // Setting updater to null marks the commit as done, so the finally block will not end
            // the transaction a second time.
            updater = null;
            
            log.debug("------" + sw);
            
        } catch (RRMException rrme) {
            // Maybe the device is down, or the agent is down.
            // maybe unity is down.
            // maybe the domain model objects are messed up. :)
            rollback(updater);
            // Cleared after rollback so the finally block does not also call endTransaction on a
            // rolled-back transaction.
            updater = null;
            throw rrme;
        } catch (RuntimeException ex) {
            
            // If rollback itself throws, that datastore exception replaces this one.
            log.error(ex, ex);
            rollback(updater);
            updater = null;
            throw ex;
        } finally {
            // Reached with a non-null updater only for Errors, which neither catch block handles.
            // In that case the transaction is ended rather than rolled back.
            if(null != updater){
                updater.endTransaction();
                updater = null;
            }
        }
        
        if (upLog.isInfoEnabled()) {
            upLog.info("FINISHED."
                   + " Obtained " + alarms.size()
                   + " on " + deviceID);
        }
        
        return alarms;
    }
    
    /**
     * Return a list of Unity consistency groups, which is, in
     * reality, a list of consistency groups on a Unity device. When
     * called, Unity is called and its consistency group data is
     * retrieved. That data is then converted into domain consistency
     * groups and returned.
     *
     * @param deviceID The unique device ID
     */
    public ArrayList getConsistencyGroupList(String deviceID)
        throws RRMException {
        
        if (upLog.isInfoEnabled()) {
            upLog.info("STARTING on " + deviceID);
        }
        
        ArrayList groups = new ArrayList(), slptGroups;
        ConsistencyGroupUpdater updater = null;
        Stopwatch sw;
        
        try {
            // Raw Unity groups are converted to domain objects, stamped with the shared timestamp,
            // before the transaction starts.
            slptGroups = unity.getUnityGroups();
            
            groups = converter.convert6920ConsistencyGroups(deviceID,
                                                            slptGroups,
                                                            timestamp);

            sw = new Stopwatch("Update Groups");
            
            updater = new ConsistencyGroupUpdater(this.updater);
            updater.startTransaction();
            
            // The list the updater returns replaces the converted list, and its size is what gets
            // logged.
            groups = updater.update(deviceID, groups);
            
            updater.endTransaction();
            updater = null;
            
            log.debug("------" + sw);
            
        } catch (RRMException rrme) {
            // Maybe the device is down, or the agent is down.
            // maybe unity is down.
            // maybe the domain model objects are messed up. :)
            rollback(updater);
            updater = null;
            throw rrme;
        } catch (RuntimeException ex) {
            
            log.error(ex, ex);
            rollback(updater);
            updater = null;
            throw ex;
        } finally {
            if(null != updater){
                updater.endTransaction();
                updater = null;
            }
        }
        
        if (upLog.isInfoEnabled()) {
            upLog.info("FINISHED."
                   + " Obtained " + groups.size()
                   + " on " + deviceID);
        }
        
        return groups;
    }
    
    
    /**
     * Ask Unity for the device information of the device named by
     * <code>deviceID</code>.
     * @param deviceID The device ID of the device.
     *
     * @return Always null.
     */
    public Device getDevice(String deviceID)
        throws RRMException {
        
        
        if (upLog.isInfoEnabled()) {
            upLog.info("STARTING on " + deviceID);
        }
        
        try{
            // The device info result is discarded and RemoteException is only logged, so this
            // method never updates the database and always returns null.
            unity.getDeviceInfo();
        }catch(RemoteException re){
            log.error("Failed to get device info.", re);
        }
        
        if (upLog.isInfoEnabled()) {
            upLog.info("FINISHED on " + deviceID);
        }
        
        return null;
    }
    
    /**
     * Return a list of Unity licensable features for a device. When
     * called, Unity is called and its licensable feature and license
     * data is retrieved. That data is then converted into domain
     * licensed features and returned.
     *
     * @param deviceID The unique device ID
     */
    public ArrayList getLicensableFeatureList(String deviceID)
        throws RRMException {
        
        if (upLog.isInfoEnabled()) {
            upLog.info("STARTING on " + deviceID);
        }
        
        ArrayList features = new ArrayList();
        LicensableFeatureUpdater updater = null;
        
        List slptFeatures;
        HashMap slptLicenses;
        Stopwatch sw;
        
        try {
            // Both features and licenses are fetched before conversion. A failure in either one
            // means no transaction is started.
            slptFeatures = unity.getStorEdge6920LicensableFeatures(deviceID);
            slptLicenses = unity.getStorEdge6920Licenses(deviceID);
            
            features = converter.convert6920LicensableFeatures(deviceID, slptFeatures,
                                                               slptLicenses, timestamp);

            sw = new Stopwatch("Update LicensableFeatures");
            
            updater = new LicensableFeatureUpdater(this.updater);
            updater.startTransaction();
            
            features = updater.update(deviceID, features);
            
            updater.endTransaction();
            updater = null;
            
            log.debug("------" + sw);
            
        } catch (RRMException rrme) {
            // Maybe the device is down, or the agent is down.
            // maybe unity is down.
            // maybe the domain model objects are messed up. :)
            rollback(updater);
            updater = null;
            throw rrme;
        } catch (RuntimeException ex) {
            
            log.error(ex, ex);
            rollback(updater);
            updater = null;
            throw ex;
        } finally {
            if(null != updater){
                updater.endTransaction();
                updater = null;
            }
        }
        
        if (upLog.isInfoEnabled()) {
            upLog.info("FINISHED."
                   + " Obtained " + features.size()
                   + " on " + deviceID);
        }
        
        return features;
        
    }
    
    /**
     * Get a list of Unity ports and return an ArrayList with a domain
     * list of ports in it.
     *
     * @param deviceID The unique device ID
     */
    public ArrayList getPortList(String deviceID)
        throws RRMException {
        
        if (upLog.isInfoEnabled()) {
            upLog.info("STARTING on " + deviceID);
        }
        
        // Starts with capacity 0. This list is replaced on success and only matters if an
        // exception is thrown before replacement.
        ArrayList ports = new ArrayList(0);
        PortUpdater updater = null;
        
        ArrayList slptPorts;
        
        Stopwatch sw;
        
        try {
            slptPorts = unity.getUnityPorts();
            
            ports = converter.convert6920Ports(deviceID, slptPorts,
                                               timestamp);
            
            sw = new Stopwatch("Update Ports");
            
            updater = new PortUpdater(this.updater);
            updater.startTransaction();
            
            ports = updater.update(deviceID, ports);
            
            updater.endTransaction();
            updater = null;
            
            log.debug("------" + sw);
            
        } catch (RRMException rrme) {
            // Maybe the device is down, or the agent is down.
            // maybe unity is down.
            // maybe the domain model objects are messed up. :)
            rollback(updater);
            updater = null;
            throw rrme;
        } catch (RuntimeException ex) {
            
            log.error(ex, ex);
            rollback(updater);
            updater = null;
            throw ex;
        } finally {
            if(null != updater){
                updater.endTransaction();
                updater = null;
            }
        }
        
        if (upLog.isInfoEnabled()) {
            upLog.info("FINISHED."
                   + " Obtained " + ports.size()
                   + " on " + deviceID);
        }
        
        return ports;
    }
    
    /**
     * Get a list of Unity replication sets and return an ArrayList with a domain
     * list of replication sets in it.
     *
     * @param deviceID The unique device ID
     */
    public ArrayList getReplicationSetList(String deviceID)
        throws RRMException {
        
        if (upLog.isInfoEnabled()) {
            upLog.info("STARTING on " + deviceID);
        }
        
        ArrayList sets = new ArrayList(), slptSets;
        ReplicationSetUpdater updater = null;
        Stopwatch sw;
        
        try {
            slptSets = unity.getUnitySets();
            
            sets = converter.convert6920ReplicationSets(deviceID, slptSets,
                                                        timestamp);
            
            sw =
                new Stopwatch("Update Replication Sets");
            
            updater = new ReplicationSetUpdater(this.updater);
            updater.startTransaction();
            
            sets = updater.update(deviceID, sets);
            
            updater.endTransaction();
            updater = null;
            
            log.debug("------" + sw);
            
        } catch (RRMException rrme) {
            // Maybe the device is down, or the agent is down.
            // maybe unity is down.
            // maybe the domain model objects are messed up. :)
            rollback(updater);
            updater = null;
            throw rrme;
        } catch (RuntimeException ex) {
            
            log.error(ex, ex);
            rollback(updater);
            updater = null;
            throw ex;
        } finally {
            if(null != updater){
                updater.endTransaction();
                updater = null;
            }
        }
        
        if (upLog.isInfoEnabled()) {
            upLog.info("FINISHED."
                   + " Obtained " + sets.size()
                   + " on " + deviceID);
        }
        
        return sets;
    }
    
    /**
     * Get a list of Unity storage pools and return an ArrayList with a domain
     * list of storage pools in it.
     *
     * @param deviceID The unique device ID
     */
    public ArrayList getStoragePoolList(String deviceID)
        throws RRMException {
        
        if (upLog.isInfoEnabled()) {
            upLog.info("STARTING on " + deviceID);
        }
        
        ArrayList pools = new ArrayList(), slptPools;
        StoragePoolUpdater updater = null;
        Stopwatch sw;
        
        try {
            slptPools = unity.getUnityStoragePools();
            
            pools = converter.convert6920StoragePools(deviceID, slptPools,
                                                      timestamp);
            
            sw = new Stopwatch("Update Pools");
            
            updater = new StoragePoolUpdater(this.updater);
            updater.startTransaction();
            
            pools = updater.update(deviceID, pools);
            
            updater.endTransaction();
            updater = null;
            
            log.debug("------" + sw);
            
        } catch (RRMException rrme) {
            // Maybe the device is down, or the agent is down.
            // maybe unity is down.
            // maybe the domain model objects are messed up. :)
            rollback(updater);
            updater = null;
            throw rrme;
        } catch (RuntimeException ex) {
            
            log.error(ex, ex);
            rollback(updater);
            updater = null;
            throw ex;
        } finally {
            if(null != updater){
                updater.endTransaction();
                updater = null;
            }
        }
        
        if (upLog.isInfoEnabled()) {
            upLog.info("FINISHED."
                   + " Obtained " + pools.size()
                   + " on " + deviceID);
        }
        
        return pools;
    }
    
    /**
     * Get a list of Unity volumes and return an ArrayList with a domain
     * list of volumes in it.
     *
     * @param deviceID The unique device ID
     */
    public ArrayList getVolumeList(String deviceID)
        throws RRMException {
        
        if (upLog.isInfoEnabled()) {
            upLog.info("STARTING on " + deviceID);
        }
        
        ArrayList volumes = new ArrayList(), slptVolumes;
        VolumeUpdater updater = null;
        Stopwatch sw;
        
        try {
            slptVolumes = unity.getUnityVolumes();
            
            volumes = converter.convert6920Volumes(deviceID, slptVolumes,
                                                   timestamp);
            
            sw = new Stopwatch("Update Volumes");
            
            updater = new VolumeUpdater(this.updater);
            updater.startTransaction();
            
            volumes = updater.update(deviceID, volumes);
            
            updater.endTransaction();
            updater = null;
            
            log.debug("------" + sw);
            
        } catch (RRMException rrme) {
            // Maybe the device is down, or the agent is down.
            // maybe unity is down.
            // maybe the domain model objects are messed up. :)
            rollback(updater);
            updater = null;
            throw rrme;
        } catch (RuntimeException ex) {
            
            log.error(ex, ex);
            rollback(updater);
            updater = null;
            throw ex;
        } finally {
            if(null != updater){
                updater.endTransaction();
                updater = null;
            }
        }
        
        if (upLog.isInfoEnabled()) {
            upLog.info("FINISHED."
                   + " Obtained " + volumes.size()
                   + " on " + deviceID);
        }
        
        return volumes;
    }
    
    /**
     * Rolls back only when a transaction was opened, since a null updater means the failure came
     * before startTransaction. Always returns null, which lets callers clear their reference.
     */
    Updater rollback(Updater updater)
        throws RRMDatastoreException {
        if(null != updater){
            updater.rollbackTransaction();
        }
        
        return null;
    }
    
    protected RRMUnitySystem unity;
    
    /**
     * Built in the constructor and shared by all conversion calls on this instance.
     */
    StorEdge6920Converter converter;
    
    static java.lang.Class unityRefresherClass;
    static java.lang.Class deviceClass;
    
    /* Converts class names to Class references.
     */
    static java.lang.Class classForName(java.lang.String name)
    {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
