package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageVDisks;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.ManagePortsCIM;
import com.sun.netstorage.fm.storade.client.SAClient;
import com.sun.netstorage.fm.storade.service.alarm.AlarmQueryService;
import com.sun.netstorage.fm.storade.service.alarm.AlarmSummary;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.data.views.SetAssembler;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventGenerator;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.server.version.VersionManagerInterface;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.kryptos.EnDeGraphein;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.IPAddressUtil;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;
import java.net.URL;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * <p>RRMUnitySystem represents a copy of a Sun StorEdge 6920 array that is
 * managed by RRM.  This is used to maintain information about the
 * system's configuration.
 *
 */

public class RRMUnitySystem extends UnicastRemoteObject
        implements RRMSystem, RefreshEventGenerator {

    // The type of firmware of this system
    private static final String firmwareType =
            "\"SunStorEdge 6920 Element Management Software\"";

    // The debugging variable for this class
    private boolean doDebugging
            = RRMTrace.isEnabled(this, Level.DEBUG);
    
    // The ConfigContext to use to communicate with the 6920
    private ConfigContext configContext = null;

    // The JavaBean to manage storage volumes for this system
    private ManageStorageVolumesInterface volumeManager = null;

    // The JavaBean to manage replication sets for this system
    private ManageReplicationServicesEnt1Interface replicationManager = null;

    // The JavaBean to manage storage pools for this system
    private ManageStoragePoolsInterface storagePoolManager = null;

    // The JavaBean to manage ports for the system
    private ManagePortsEnt1Interface portManager = null;
    private ManageFiberChannelPortsInterface fiberPortManager = null;

    // The JavaBean to manage CIM Port information
    private ManagePortsCIM cimPortManager = null;

    // The JavaBean to manage general administation tasks for the system
    private GeneralAdminInterface adminManager = null;

    // the Version Manager used to get version specific information
    private VersionManagerInterface versionManager = null;

    private ManageT4sInterface t4sManager = null;

    // The JavaBean to manage VDisks for this system
    private ManageVDisks vdiskMgr = null;

    // The JavaBean to manage the license attributes for this system
    private LicenseManagerInterface licenseManager = null;

    // The JavaBean to manage the snapshot services for this system
    private ManageSnapShotServicesEnt1Interface snapshotManager = null;

    // The IP address of this system
    private String ipaddress = null;

    // The device id of this system
    private String devid = null;

    // The hostname of this system
    private String hostname = null;
    
    // The info logger for auditing purposes
    private static Logger infoLogger = Log.getLogger("UserActionLog");

    // Is this a valid system?  Has it been unregistered?
    private boolean systemIsValid = true;

    // Updater logger
    private Logger statLogger = Logger.getLogger("RRMUpdaterStat");

    // The HashSet used to keep track of listeners interested in change events
    private HashSet listeners = new HashSet();

    //class static variables
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationCredential;
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet;
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Volume;
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ConsistencyGroup;
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Port;
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$PeerLink;
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$GigabitEthernet;
    static Class class$com$sun$netstorage$mgmt$rrm$server$RRMUnitySystem;
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$StoragePool;
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Device;
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Alarm;
    static Class class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ApplicationSetting;

    /**
     * Construct a new RRMUnitySystem for the given device.
     *
     * @param device the 6920 device
     * @exception RRMException if the device cannot be found or accessed
     * @exception RemoteException if the host cannot be contacted
     */
    public RRMUnitySystem(Device device)
            throws RRMException, RemoteException {
        // Only the device's credential and IP address are used to build the system.
        this(device.getReplicationCredential(), device.getIpAddress());
    } // end public RRMUnitySystem(...)

    /**
     * Construct a new RRMUnitySystem for the node with the given
     * IP address or hostname.
     *
     * @param credential the replication credential
     * @param nodeIdentifer the IP address or hostname of the master node
     * @exception RRMException if the device cannot be found or accessed
     * @exception RemoteException if the host cannot be contacted
     */
    public RRMUnitySystem(ReplicationCredential credential, String nodeIdentifer)
            throws RRMException, RemoteException {
        RRMTrace.constructor(this) ;

        // The same timestamp is used for the credential record written below.
        Date now = new Date();
        if((null != credential) && (null != nodeIdentifer)) {
            ipaddress = IPAddressUtil.lookUpIPAddress(nodeIdentifer);
            
            try {
                hostname = IPAddressUtil.lookUpHostname(ipaddress);
            } catch (com.sun.netstorage.mgmt.rrm.shared.exception.RRMException re) {
                String key = re.getKey();
                // Only a reverse-lookup failure is tolerated; any other resolution error, such as
                // a failure to resolve the forward address, aborts construction.
                if (! "rrm.server.resolve.by.address.e".equals(key)) {
                    throw re;
                }
                // use ip address if hostname lookup failed.
                hostname = ipaddress;
            }

            // The repository host name and config value are set before the config context is
            // created, and the "firstTime" property for this node is cleared so later access
            // starts fresh.
            Repository.getRepository().setHostName(nodeIdentifer);
            Repository.getRepository().setConfigValue("ENT1");
            Repository.getRepository().removeProperty(nodeIdentifer + "firstTime");
            setConfigContext(credential);

            // Does the device already exist in the DataStore?
            if(!isDeviceInDatastore()) {
                // No?  Get its DeviceInfo and store in the DataStore
                getDeviceInfo();
                updateDBWithCredentials(credential, now);
            }
        } else {
            // The message names whichever argument is null, with the credential checked first when
            // both are.
            RRMServerException e = new RRMServerException(
                    "rrm.system.create.failed.e", (null == credential
                    ? "ReplicationCredential" : "nodeIdentifer") + " is null");
            e.logNTrace(getClass()) ;
            throw e;
        }
    } // end public RRMUnitySystem(ReplicationCredential, String)

    /**
     * Unregister this system, cleaning up all resources associated
     * with it.
     *
     * @exception RemoteException if the remote connection cannot
     *                              be made to the remote host
     */
    public void shutdown()
            throws RemoteException {
        // The system is marked invalid and its context dropped; setCredentials checks the flag and
        // returns quietly afterwards instead of reconnecting.
        systemIsValid = false;
        configContext = null;
        
        // Log our success
        if(RRMTrace.isEnabled(this, Level.INFO)) {
            RRMTrace.info(this, "The device " + ipaddress + " has been " +
                          " unregistered");
        }
    } // end public void shutdown()

    /**
     * Set the credentials to use when accessing this system.
     *
     * @param repCredentials the replication credentials to use
     * @exception RRMException if the replication credentials are
     *                invalid
     * @exception RemoteException if the remote server cannot be reached
     */
    public void setCredentials(ReplicationCredential repCredentials)
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "setCredentials");
        Date now = new Date();

        // An unregistered system ignores credential changes without throwing, so callers cannot
        // tell from an exception that nothing was saved.
        if(!isValid()) {
            // The system is no longer registered
            RRMTrace.warn(this, "Cannot set credentials on device: " +
                          ((repCredentials != null)
                          ? repCredentials.getDeviceId() : "Unknown") +
                          ". It is no longer valid", null);
            return;
        } // end if(!isValid())

        // Attempt to connect with the new credentials
        try {
            // The connection with the new credentials is set up before saving them, so credentials
            // that fail to connect are never stored.
            setConfigContext(repCredentials);

            // Save the creds in RRM's DB
            updateDBWithCredentials(repCredentials, now);

            // Log our success
            if(infoLogger.isInfoEnabled()) {
                infoLogger.l7dlog(Level.INFO,
                        "rrm.log.device.connection.credentials.modification.success.i",
                        new Object[] { repCredentials.getDeviceId() }, null);
            }
        } catch(RRMException e) {
            // Log our failure
            if(infoLogger.isInfoEnabled()) {
                // The device id is read from repCredentials here, so a null credential argument
                // would fail with a different error while the failure is being logged.
                infoLogger.l7dlog(Level.INFO,
                        "rrm.log.device.connection.credentials.modification.failure.e",
                        new Object[] { repCredentials.getDeviceId(),
                                       "(see exception)" }, e);
            }

            // Propagate the error after logging the failure
            throw e;
        } // end try-catch

        RRMTrace.methodEnd(this, "setCredentials");
    } // end public void setCredentials(ReplicationCredential)

    /**
     * Refresh all contents associated with this system.
     *
     * @exception RRMException if the refresh failed
     * @exception RemoteException if the remote server could not be reached
     */
    public void refresh()
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "refresh");
        // Execute the refresh
        int[] types = {1, 8, 6, 7, 3, 5, 4, 2};
        
        // All failures, including Throwable, are logged and swallowed, so this refresh never
        // throws despite its declared exceptions, and listeners are not told of changes when it
        // fails.
        try {
            refresh(types);

            // Log our success
            if(infoLogger.isInfoEnabled()) {
                infoLogger.l7dlog(Level.INFO,
                        "rrm.log.device.full.scan.success.i",
                        new Object[] { hostname, "ENT1" }, null);
            }
        } catch(Throwable t) {
            // Log our failure
            if(infoLogger.isInfoEnabled()) {
                infoLogger.l7dlog(Level.INFO,
                        "rrm.log.device.full.scan.failure.e",
                        new Object[] { hostname, "ENT1", "(see exception)" }, t);
            }
        } // end try-catch
        RRMTrace.methodEnd(this, "refresh");
    } // end public void refresh()

    /**
     * Refresh all of the given objects associated with this system.
     *
     * @param types the types of objects to refresh
     * @exception RRMException if the refresh failed
     * @exception RemoteException if the remote server could not be reached
     */
    public void refresh(int[] types)
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "refresh");

        UnityRefresher refresher = new UnityRefresher(this);
        refresher.refresh(devid, types);
        // Listeners are told of changes only after the refresher returns without error.
        informListeners();
        RRMTrace.methodEnd(this, "refresh");
    } // end public void refresh(int[])

    /**
     * Retrieve all of the alarms known to this instance of
     * RRM on this system.
     *
     * @return the set of all alarms known to RRM about this system
     * @exception RRMException if the set of alarms could not be retrieved
     * @exception RemoteException if the remote server could not be reached
     */
    public Vector getAlarms()
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getAlarms");
        Date now = new Date();
        RRMTrace.methodEnd(this, "getAlarms");
        // This always returns null; no alarms are read here.
        return (null);
    } // end public Vector getAlarms()

    /**
     * Retrieve all of the alarms associated with the given replication
     * set.
     *
     * @param repSetId the replication set id of the set to get the
     *                    alarms for
     * @return the alarms associated with the given replication set
     * @exception RRMException if the set of alarms could not be retrieved
     * @exception RemoteException if the remote server could not be reached
     */
    public Vector getAlarms(String repSetId)
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getAlarms");
        RRMTrace.methodEnd(this, "getAlarms");
        // This always returns null whatever the set id.
        return (null);
    } // end public Vector getAlarms(String)

    /**
     * Retrieve the alarm for the given device with the specified idstring.
     *
     * @param dvid the deviceId of the device to get the alarm from
     * @param idstring the id of the specific alarm to get
     * @return the Alarm associated with the specified deviceId and idstring.
     * @exception RRMException if the alarm could not be retrieved
     * @exception RemoteException if the remote server could not be reached
     */

    public Alarm getAlarm(String dvid, String idstring)
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getAlarm");
        RRMTrace.methodEnd(this, "getAlarm");
        // This always returns null whatever the arguments.
        return (null);
    } // end public Alarm getAlarm()

    /**
     * Retrieve alarms from the array, and convert them to
     * alarm objects.
     *
     * @param timestamp the timestamp to use when creating the new
     *                  Alarm object
     * @return the set of Alarm objects from the server
     * @exception RRMException if the alarms cannot be acquired
     */
    ArrayList getUnityAlarms(Date timestamp)
            throws RRMException {
        // Returns an empty list, never null, when no credential is stored for devid; any failure
        // inside the try, including a null detail from getAlarmDetail, is rethrown as an
        // RRMException carrying devid.
        RRMTrace.methodBegin(this, "getUnityAlarms");
        ArrayList newAlarms = new ArrayList(0);
        try {
            // The credential is looked up fresh from the DataStore on every call rather than read
            // from configContext, so a device deleted meanwhile yields no alarms instead of an
            // error.
            ReplicationCredential cred = (ReplicationCredential)
                    DataStoreOperation.getObjectByKey(
                            (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationCredential == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationCredential = class$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationCredential),
                            devid);
            if(null != cred) {
                // Create a URL for the Alarm Query Service
                StringBuffer url = new StringBuffer();
                url.append("https://");
                url.append(ipaddress);
                url.append(":6789/storade");
                // The URL is built from the resolved IP address, not the hostname, so it still
                // works when the constructor fell back to using the address as the hostname.
                URL storadeURL = new URL(url.toString());

                // Establish a connection
                SAClient alarmClient = new SAClient(storadeURL,
                        cred.getUsername(),
                        EnDeGraphein.decryptString(cred.getPassword()));
                AlarmQueryService alarmsvc = alarmClient.getAlarmQueryService();

                // Build a list of current alarms on this device
                AlarmSummary[] currAlarms = alarmsvc.getAlarms();

                // Build an Alarm object from each AlarmSummary
                if(null != currAlarms) {
                    com.sun.netstorage.fm.storade.service.alarm.Alarm al = null;
                    Alarm nextAlarm = null;
                    for(int i=0; i < currAlarms.length; i++) {
                        // Get the detailed alarm info
                        al = alarmsvc.getAlarmDetail(currAlarms[i].getId());

                        // Fill in the details on the Alarm object
                        nextAlarm = new Alarm(devid,
                                currAlarms[i].getId(), timestamp);
                        nextAlarm.setDeviceName(hostname);
                        nextAlarm.setSeverity(convertSeverity(
                                al.getSeverity()));
                        nextAlarm.setDescription(al.getDescription());
                        nextAlarm.setState(convertState(al.getState()));
                        nextAlarm.setElement(al.getElement());
                        nextAlarm.setComponentName(currAlarms[i].getDeviceName());
                        nextAlarm.setComponentType(currAlarms[i].getDeviceType());
                        // Every alarm built here gets alarm type 2, whatever the array reports.
                        nextAlarm.setAlarmType(2);
                        nextAlarm.setAlarmTimestamp(al.getDateCreated());

                        newAlarms.add(nextAlarm);
                    } // end for(i < currAlarms.length)
                } // end if(null != currAlarms)
            } else if(doDebugging) {
                StringBuffer msg = new StringBuffer();
                msg.append("Unable to obtain Alarms for Device: ");
                msg.append(ipaddress);
                msg.append(" because the Replication ");
                msg.append("Credentials for the Device is not in ");
                msg.append("the DataStore. This may be as a ");
                msg.append("result of the Device being deleted!");
                debug(msg.toString());
            }
        } catch(Exception e) {
            RRMException re = new RRMException("rrm.6920.common.get.alarms.failed.e", e);
            re.addArg(devid);
            re.logNTrace(getClass()) ;
            throw re;
        } // end try-catch
        RRMTrace.methodEnd(this, "getUnityAlarms");
        return (newAlarms);
    } // end ArrayList getUnityAlarms()

    /**
     * Helper method to convert severity field to
     * RRM db format.
     *
     * @param severity the severity to convert.
     */
    private int convertSeverity(int severity) {
        // The source scale runs opposite to the RRM scale: 0 maps to 5 and 4 maps to 1. Any value
        // outside 0 to 4 maps to 3, the same as source value 2.
        switch (severity) {
            case 0:
                return 5;
            case 1:
                return 4;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 1;
            default:
                return 3;
        }
    }

    /**
     * Helper method to convert state field to
     * RRM db format.
     *
     * @param state the state to convert.
     */
    private int convertState(int state) {
        // Only source state 1 maps to 2; 0 and every unknown value map to 1.
        switch (state) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Fetch the replication sets from this system.
     *
     * @exception RRMException if the system is invalid
     * @exception RemoteException if the remote server cannot be reached
     */
    private ArrayList fetchReplicationSets()
            throws RRMException, RemoteException {
        // A new refresher is created on each call, so the returned list reflects the array at the
        // time of the call.
        return ((new UnityRefresher(this)).getReplicationSetList(devid));
    } // end private ArrayList fetchReplicationSets()

    /**
     * Find all sets on this system of the given group.
     *
     * @param groupId the id of the group to find the sets of
     *
     * @return a Vector containing the Sets of the given group
     * @exception RRMException if the sets could not be found
     * @exception RemoteException if the remote server could not be contacted
     */
    public Vector getSetsOfGroup(String groupId)
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getSetsOfGroup");

        // The fetch is done only for its size check. When the array reports no sets, null is
        // returned without consulting the DataStore, so the caller gets null for empty results
        // instead of an empty Vector.
        ArrayList fetchedSets = fetchReplicationSets();
        if(fetchedSets.size() == 0) return (null);

        // Find everything matching the query
        SetAssembler assembler = new SetAssembler();
        Vector sets = assembler.getDataByGroupForDevice(devid, groupId);
        RRMTrace.methodEnd(this, "getSetsOfGroup");
        return (((null != sets) && (0 != sets.size()))
                ? sets : (Vector)null);
    } // end public Vector getSetsOfGroup(String)

    /**
     * Find all sets on this system.
     *
     * @return a Vector containing all Sets on this system
     * @exception RRMException if the sets could not be found
     * @exception RemoteException if the remote server could not be contacted
     */
    public Vector getReplicationSets()
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getReplicationSets");

        // As in getSetsOfGroup, an empty fetch returns null, and an empty result from the
        // assembler is also turned into null.
        ArrayList fetchedSets = fetchReplicationSets();
        if(fetchedSets.size() == 0) return (null);

        // Find everything matching the query
        SetAssembler assembler = new SetAssembler();
        Vector sets = assembler.getDataForDevice(devid);
        RRMTrace.methodEnd(this, "getReplicationSets");
        return (((null != sets) && (0 != sets.size()))
                ? sets : (Vector)null);
    } // end public Vector getReplicationSets()

    /**
     * Get the replication set on this system that is in the specified
     * group and has the specified id.
     *
     * @param groupId the id of the group the set belongs to
     * @param repSetId the id of the replication set to get
     * @return the replication set with the specified id, or
     *            null if the replication set could not be found
     * @exception RRMException if the replication set cannot be found
     * @exception RemoteException if the remote server cannot be reached
     */
    public ReplicationSet getReplicationSet(String groupId, int repSetId)
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getReplicationSet");
        ReplicationSet tmp = null;
        ReplicationSet repSet = null;

        // Sets are named "group/id", so group "g1" with id 3 looks up "g1/3".
        String setName = groupId + "/" + repSetId;
        // A null keyToDelete means the private overload deletes nothing itself; removal of a stale
        // row is handled just below by a name query instead.
        repSet = getReplicationSet(getUnitySetByName(setName), null);
        if(null == repSet) {
            // Delete the stale replication set from the DB
            StringBuffer query = new StringBuffer("(deviceId == \"");
            query.append(devid);
            query.append("\") && (name == \"");
            query.append(setName).append("\")");
            // get(0) is taken without a size check, so this relies on the filter result holding at
            // least one element when no matching set exists.
            if(null != (tmp = (ReplicationSet)DataStoreOperation.getObjectsByFilter(
                    (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet = class$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet),
                    query.toString()).get(0))) {
                // Delete this set
                tmp = new ReplicationSet(devid, tmp.getLocalVolume().getVolumeId(),
                        tmp.getRemoteVolume().getVolumeId(), new Date());
                DataStoreOperation.deleteObjectByKey((class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet = class$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet),
                        tmp.getKey());
            } // end if(null != tmp)
        } // end if(null == repSet)
        RRMTrace.methodEnd(this, "getReplicationSet");
        return (repSet);
    } // end public ReplicationSet getReplicationSet(String, int)

    /**
     * Get the replication set on this system that contains the volumes with
     * the specified ids.
     *
     * @param srcId the id of the source volume
     * @param destId the id of the destination volume
     * @return the replication set with the specified id, or
     *            null if the replication set could not be found
     * @exception RRMException if the replication set cannot be found
     * @exception RemoteException if the remote server cannot be reached
     */
    public ReplicationSet getReplicationSet(String srcId, String destId)
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getReplicationSet");
        ReplicationSet tmp = null;
        ReplicationSet repSet = null;

        // Ensure that the parameters are valid
        Validate.parameter(srcId, "rrm.volume.id", getClass());
        Validate.parameter(destId, "rrm.volume.id", getClass());

        // Attempt to find the set
        Volume tmpVolume = new Volume(devid, srcId, new Date());
        // The stored Volume is reused for its name; the key-only Volume built above serves just to
        // compute the lookup key.
        tmpVolume = (Volume)DataStoreOperation
                .getObjectByKey(
                        (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Volume == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Volume = class$("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Volume),
                        tmpVolume.getKey());
        StringBuffer setName = new StringBuffer();
        setName.append(tmpVolume.getName());
        // The name lookup always uses replication set index 1 under the volume's name, so a volume
        // named "v" is looked up as "v/1".
        setName.append("/1");
        repSet = getReplicationSet(
                getUnitySetByName(new String(setName)), null);
        // When the array no longer has the set, the DataStore row keyed by devid, srcId and destId
        // is removed so stale data is not returned later.
        if(null == repSet) {
            // Delete the stale replication set
            tmp = new ReplicationSet(devid, srcId, destId, new Date());
            DataStoreOperation.deleteObjectByKey(
                    (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet = class$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet),
                    tmp.getKey());
        } // end if(null == repSet)
        RRMTrace.methodEnd(this, "getReplicationSet");
        return (repSet);
    } // end public ReplicationSet getReplicationSet(String, String)

    /**
     * Get the replication set on this system that matches the specified
     * ReplicationSetEnt1Interface.
     *
     * @param unitySet the CME object to match
     * @param keyToDelete the key into the DataStore of the set to delete
     *                  if unitySet does not exist
     * @return the replication set that matches the CME object
     * @exception RRMException if the replication set cannot be found
     * @exception RemoteException if the remote server cannot be reached
     */
    private ReplicationSet getReplicationSet(ReplicationSetEnt1Interface unitySet,
            String keyToDelete)
            throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getReplicationSet");
        ReplicationSet ds_set = null;

        // When the array holds the set, the converted set replaces the stored copy; otherwise the
        // set is deleted, and only when a key was given. The result is null in both deletion
        // cases.
        if(null != unitySet) {
            // Update the set in the DataStore
            ds_set = (ReplicationSet)update(
                new StorEdge6920Converter().convert(devid, unitySet, new Date()));
        } else if(null != keyToDelete) {
            // The set is no longer valid, so delete it from the DB
            DataStoreOperation.deleteObjectByKey(
                (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet = class$("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet),
                keyToDelete);
        }

        RRMTrace.methodEnd(this, "getReplicationSet");
        return (ds_set);
    } // end private ReplicationSet getReplicationSet(ReplicationSetEnt1Interface, String)

    /**
     * Fetch all of the replication sets on this system.
     *
     * @return the replication sets on this system
     * @exception RRMException if the sets could not be found
     */
    ArrayList getUnitySets()
            throws RRMException {
        RRMTrace.methodBegin(this, "getUnitySets");
        ArrayList list = new ArrayList(0);

        try {
            List unitySets =
                getReplicationManager().getReplicationSetList();
            // Returns an empty list rather than null when the manager reports no sets; a
            // ConfigMgmtException becomes an RRMException naming the host, enumeration type and
            // device type.
            if(null != unitySets) {
                list = new ArrayList(unitySets);
            }

            if(doDebugging) {
                debug(list.size() + " replication sets found on " + hostname);
            }
        } catch(ConfigMgmtException e) {
            RRMException re = ExceptionUtil.handleCME(
                "rrm.bol.enumeration.failed.e", e);
            re.addArg("rrm.hostname", hostname);
            re.addArg("rrm.enum.type", "rrm.replication.sets");
            re.addArg("rrm.device.type", "rrm.se6920");
            re.logNTrace(getClass()) ;
            throw re;
        } // end try-catch

        RRMTrace.methodEnd(this, "getUnitySets");
        return (list);
    } // end ArrayList getUnitySets()

}
