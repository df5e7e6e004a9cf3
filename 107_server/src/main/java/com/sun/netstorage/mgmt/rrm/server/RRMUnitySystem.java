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
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO;
import java.math.BigInteger;
import java.util.Properties;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import java.util.Collection;
import java.util.Iterator;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.mgmt.rrm.data.views.GroupAssembler;
import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.TimeZone;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.ReplicationLinkCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.EthernetPortCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.FiberChannelPortCIM;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.Updater;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.UpdaterFactory;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.VolumeUpdater;
import com.sun.netstorage.mgmt.rrm.server.request.PortReplicationRequest;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.core.ConnectionFactory;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;
import com.sun.netstorage.mgmt.rrm.server.version.VersionManagerFactory;
import com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import java.util.Locale;
import com.sun.netstorage.array.mgmt.cfg.license.License;
import com.sun.netstorage.array.mgmt.cfg.license.Summary;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.StoragePoolUpdater;
import com.sun.netstorage.mgmt.rrm.shared.constants.ApplicationConstants;
import java.util.HashMap;
import com.sun.netstorage.mgmt.rrm.data.views.ModifySetOrGrpPropsVO;
import com.sun.netstorage.mgmt.rrm.server.request.SyncRequest;
import com.sun.netstorage.mgmt.rrm.server.response.ServerResponse;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventListener;
import com.sun.netstorage.mgmt.rrm.server.request.RegisterRequest;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Common;
import com.sun.netstorage.mgmt.rrm.server.version.Version;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;
import javax.jdo.Extent;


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
                            (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationCredential == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationCredential = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationCredential),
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
                    (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet),
                    query.toString()).get(0))) {
                // Delete this set
                tmp = new ReplicationSet(devid, tmp.getLocalVolume().getVolumeId(),
                        tmp.getRemoteVolume().getVolumeId(), new Date());
                DataStoreOperation.deleteObjectByKey((class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet),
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
                        (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Volume == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Volume = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$Volume),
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
                    (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet),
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
                (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet == null ? (class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : class$com$sun$netstorage$mgmt$rrm$data$domainmodel$ReplicationSet),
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



    /**
     * Creates a new replication set.
     *
     * @param input The data for creating the new replication set.
     * @return The new replication set.
     * @throws RRMException
     * @throws RemoteException
     */
    public ReplicationSet createReplicationSet(CreateSetVO input)
        throws RRMException,
            RemoteException {

        RRMTrace.methodBegin(this, "createReplicationSet");

        Validate.parameter(input, "rrm.replication.set.creation.data", this.getClass());

        // Determine the role for the set on this device (-1 unknown, 1 primary, 2 secondary).
        boolean isPrim = false;
        boolean isSec = false;
        int role = -1;
        // compareToIgnoreCase throws if a device id is null, so the role check runs before
        // validateCreateSet; a null device id in the input surfaces here as a
        // NullPointerException, not as the localized field error.
        if (0 == input.getPrimaryDeviceId().compareToIgnoreCase(devid)) {
            isPrim = true;
            role = 1;
        }
        // When both device ids match this device, the secondary check runs last, so the set is
        // treated as secondary (role 2) and the local volume is taken from the secondary key.
        if (0 == input.getSecondaryDeviceId().compareToIgnoreCase(devid)) {
            isSec = true;
            role = 2;
        }
        // The empty then-branch means the error is thrown only when this device is neither the
        // primary nor the secondary.
        if (isPrim || isSec); else {
            RRMException e = new RRMException("rrm.system.replication.set.create.failed.unknown.role.e");
            e.addArg("rrm.device", devid);
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        validateCreateSet(input);

        // Primary info.
        Volume localVol = null;
        Volume remoteVol = null;
        String remoteDevice = null;
        String spoolName = null;
        String primGroupID = null;
        String primGroupName = null;
        String primGroupDescription = null;
        // Local and remote are swapped by role: the primary's local volume is the secondary's
        // remote volume, and each side uses its own bitmap pool and group fields.
        if (isPrim) {
            localVol = getPrimaryLocalVolume(input);
            remoteVol = getPrimaryRemoteVolume(input);
            remoteDevice = input.getSecondaryDeviceId();
            spoolName = input.getPrimaryBitmapPoolName();
            primGroupID = input.getPrimaryGroupId();
            primGroupName = input.getPrimaryGroupName();
            primGroupDescription = input.getPrimaryGroupDesc();

        // Secondary info.
        } else if (isSec) {
            localVol = getSecondaryLocalVolume(input);
            remoteVol = getSecondaryRemoteVolume(input);
            remoteDevice = input.getPrimaryDeviceId();
            spoolName = input.getSecondaryBitmapPoolName();
            primGroupID = input.getSecondaryGroupId();
            primGroupName = input.getSecondaryGroupName();
            primGroupDescription = input.getSecondaryGroupDesc();
        }

        // Both volumes were checked non-null by the role getters, so toString is the key used for
        // the device lookups below.
        String localVolKey = localVol.toString();
        String remoteVolKey = remoteVol.toString();

        // Setup the parameters for the new set.
        ReplicationParametersEnt1Interface rep_params = null;
        int mode_set;
        int pri_set;
        boolean auto_sync;
        boolean snap_before_sync;
        boolean snap_with_primary;
        ReplicationGroupEnt1Interface set_group = null;

        // Are we using group params?
        if (null != primGroupID) {
            // With a group id, the mode, priority and sync/snapshot flags come from the group, and
            // the input's own values for these are ignored.
            rep_params = getDspGroupParamsFromGroupID(primGroupID, localVolKey, remoteVolKey);

            // Get the required values.
            mode_set = rep_params.getSyncMode();
            pri_set = rep_params.getPriority();
            auto_sync = rep_params.isAutoSync();
            snap_before_sync = rep_params.isSnapBeforeSync();
            snap_with_primary = rep_params.isSnapWithPrimary();

            /* Get the deployed group because it needs to be added to the
             * replication set when it is created.
             */
            set_group = getUnityGroupByGroupId(primGroupID);

        // Not using group params.
        } else {
            mode_set = input.getReplicatingMode();
            pri_set = input.getReplicatingPriority();
            auto_sync = input.isAutoSyncOn();
            snap_before_sync = input.isSyncPITEnabled();
            snap_with_primary = input.isInlinePITEnabled();
        }

        // The queue pool stays null unless the set is asynchronous.
        StoragePoolInterface iqueue_pool = null;
        BigInteger asyncQSizeBytes = null;
        BigInteger asyncQPendingBlocks = null;

        // Without async data store input, the policy, time, reserved value, size and pending block
        // count all go to the replication parameters as zero.
        int asyncQPolicy = 0;
        int asyncQTimeSecs = 0;
        int reservedStr = 0;

        asyncQSizeBytes = new BigInteger("0");
        asyncQPendingBlocks = new BigInteger("0");

        // We only need the async queue if we will be async (mode 2); mode 3 is synchronous.
        if (2 == mode_set) {
            String poolName;

            // A group-based async set takes its queue pool from the group's existing queue; the
            // input's queue fields are checked and used only when no group was found.
            if (null != set_group) {
                // Get the queue pool from the replication group.
                StorageVolumeInterface queue = getGroupQueue(set_group, localVolKey, remoteVolKey, mode_set);
                poolName = getGroupQueuePool(queue);
            } else {
                // Verify the input data store parameters.
                verifyDataStoreQueueParams(isPrim, input);
                poolName = isPrim ? input.getAsyncPrimaryQPoolName() : input.getAsyncSecondaryQPoolName();
                asyncQPolicy = input.getAsyncQueuePolicy();
                asyncQSizeBytes = input.getAsyncQSizeBytes();
                asyncQTimeSecs = input.getAsyncQTimeSecs();
                asyncQPendingBlocks = input.getAsyncQPendingBlocks();
            }
            // Both branches must yield a pool name that resolves on this device, or creation stops
            // before anything is created.
            iqueue_pool = getUnityStoragePoolByName(poolName);
            if (null == iqueue_pool) {
                RRMException e = new RRMException("rrm.general.no.item.by.id");
                e.addArg("rrm.object.type", "rrm.storage.pool.name");
                e.addArg("rrm.storage.pool.name", poolName);
                e.logNTrace();
                throw e;
            }
        } else if (3 == mode_set) {
            ; // good nothing to do
        } else {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.mode");
            e.addArg("rrm.function", "replication set creation");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }


        // Verify the local master / primary volume for the set.
        StorageVolumeInterface primary_ivol = getUnityVolumeByKey(localVolKey);
        // The local volume and bitmap pool must exist on this device and share a domain before the
        // create call is made.
        Validate.existsOn(primary_ivol, "rrm.volume", localVolKey, "rrm.device", hostname, this.getClass());

        // Verify the bitmap pool for this set.
        StoragePoolInterface bpool = getUnityStoragePoolByName(spoolName);
        Validate.existsOn(bpool, "rrm.bitmap.pool", spoolName, "rrm.device", hostname, this.getClass());
        verifyCommonDomain(primary_ivol, localVolKey, bpool, spoolName);


        // On the secondary, check for snapshot space when snapshots before sync are enabled.
        boolean noSpace = false;
        // The snapshot space check is only done on the secondary with snapshot-before-sync
        // enabled; a lack of space does not stop creation and is reported only after the set
        // exists.
        if (isSec && snap_before_sync) {
            noSpace = !hasSnapshotSpace(primary_ivol, localVolKey, remoteVolKey, mode_set);
        }


        // Make the call to create the set.
        ReplicationParametersEnt1Interface params = getReplicationManager().createReplicationParameters(role, mode_set, auto_sync, snap_before_sync, snap_with_primary, pri_set, reservedStr
                                                                  , asyncQPendingBlocks, asyncQTimeSecs, asyncQSizeBytes, asyncQPolicy);

        // The queue is only added to the properties for mode 2, so a null queue pool in mode 3 is
        // never passed on.
        Properties createParams = createReplicationProperties(params, primary_ivol, iqueue_pool, remoteVol, remoteDevice, bpool, set_group, primGroupName, primGroupDescription, mode_set);
        try {
            getReplicationManager().create(createParams);
        } catch (ConfigMgmtException e) {
            RRMException bloe = ExceptionUtil.handleCME("rrm.bol.replication.set.create.failed.e", e);
            bloe.addArg("rrm.hostname", hostname);
            bloe.addArg("rrm.mode",
                (mode_set == 2?"rrm.asynchronous":"rrm.synchronous"));
            bloe.addArg("rrm.local.volume", localVol.getName());
            bloe.addArg("rrm.remote.volume", remoteVol.getName());
            // When the configuration error key has no mapping, a generic unknown CIM error key is
            // attached so the message always has a cause argument.
            String rrmErr = getDRMExceptionKeyFromCME(e.getExceptionKey());
            if (null == rrmErr) {
                rrmErr = "rrm.cbem.unknown.cim.error.occurred.e";
            }
            bloe.addArg(rrmErr);
            bloe.logNTrace();

            // Log it in the user log.
            if (infoLogger.isInfoEnabled()) {
                // The user log names the failed set as the local volume name with "/1" appended.
                infoLogger.l7dlog(Level.INFO, "rrm.log.set.creation.failure.e", new Object[]{localVol.getName()+"/1", hostname}, bloe);
            }
            throw bloe;
        }

        ReplicationSet newSet = null;
        try {
            // The new set is read back by local and remote volume ids; when it belongs to a group,
            // the group is also fetched.
            newSet = getReplicationSet(localVol.getVolumeId(), remoteVol.getVolumeId());
            if (newSet.isInGroup()) {
                getConsistencyGroup(newSet.getGroupId());
            }

            // Log it in the audit log.
            if (infoLogger.isInfoEnabled()) {
                infoLogger.l7dlog(Level.INFO, "rrm.log.set.creation.success.i", new Object[]{newSet.getName(), hostname}, null);
            }
        } catch (RRMException e) {
            // The set was created; report the failed data store update as a non-fatal warning.
            String errMsg = "Error updating the set/group objects.  Set identified by local/remote volume ids " + localVol + '/' + remoteVol + '.';
            if (null != primGroupName) {
                errMsg += "  Group identified by the name " + primGroupName + '.';
            }

            RRMException nonFatalException = new RRMException("rrm.system.ds.update.failed.nonfatal.w", errMsg);
            nonFatalException.addArg("rrm.hostname", hostname);
            nonFatalException.addArg("rrm.exception", e);
            nonFatalException.logNTrace();

            // Log it in the user log.
            if (infoLogger.isInfoEnabled()) {
                infoLogger.l7dlog(Level.INFO, "rrm.log.set.creation.failure.e", new Object[]{localVol.getName() + "/1", hostname}, nonFatalException);
            }

            throw nonFatalException;
        }

        // The set has been created; warn that there is no snapshot space on the secondary.
        if (noSpace) {
            RRMException e = new RRMException("rrm.system.replication.set.create.no.secondary.snap.space.w");
            e.addArg("rrm.local.volume", localVol.getName());
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "createReplicationSet");
        return newSet;
    }


    /**
     * Checks whether there is space in the snapshot pool for a volume.
     * This is only used on the secondary volume.
     *
     * @param primary_ivol The local volume for the set.
     * @param localid The local volume id (for log purposes).
     * @param remoteid The remote volume id (for log purposes).
     * @param mode The replication mode (for log purposes).
     * @return True, if there is space in the pool, false otherwise.
     * @throws RRMException
     */
    private boolean hasSnapshotSpace(StorageVolumeInterface primary_ivol, String localid, String remoteid, int mode)
        throws RRMException {
        RRMTrace.methodBegin(this, "hasSnapshotSpace");

        // Figure out if there is space for the snapshot pool stuff.
        boolean hasSpace = false;
        try {
            // A snapshot pool size of zero or less means there is no snapshot pool, so there is no
            // space.
            if (0 < primary_ivol.getSnapshotPoolSize()) {
                int numsnaps = primary_ivol.getNumberOfSnapshots();
                int percentfull = primary_ivol.getSnapshotPoolPercentFull();
                // Space exists only when fewer than 8 snapshots are held and the pool is below 100
                // percent full; for example 7 snapshots at 99 percent passes, but 8 snapshots or a
                // full pool fails.
                if (8 > numsnaps && 100 > percentfull) {
                    hasSpace = true;
                }
            }
        } catch (ConfigMgmtException e) {
            RRMException bloException = ExceptionUtil.handleCME("rrm.bol.replication.set.create.failed.e", e);
            bloException.addArg("rrm.hostname", hostname);
            bloException.addArg("rrm.mode",
                (mode == 2?"rrm.asynchronous":"rrm.synchronous"));
            bloException.addArg("rrm.local.volume", localid);
            bloException.addArg("rrm.remote.volume", remoteid);
            String rrmErr = getDRMExceptionKeyFromCME(e.getExceptionKey());
            if (null == rrmErr) {
                rrmErr = "rrm.cbem.unknown.cim.error.occurred.e";
            }
            bloException.addArg(rrmErr);
            bloException.logNTrace();
            throw bloException;
        }

        RRMTrace.methodEnd(this, "hasSnapshotSpace");
        return hasSpace;
    }


    /**
     * Gets the primary local volume.
     *
     * @param input The volume info.
     * @return The primary local volume.
     *
     * @throws RRMException
     */
    private Volume getPrimaryLocalVolume(CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "getPrimaryLocalVolume");

        Volume primLocalVol = (Volume)
            DataStoreOperation.getObjectByKey(Volume.class, input.getPrimaryVolumeKey());

        String volId = null;
        // A volume that is missing from the data store, or one whose key string is null, is
        // reported as a missing volume id for the role.
        if ((null == primLocalVol) || (null == (volId = primLocalVol.toString()))) {
            // ERROR:  Volume keys must be defined.
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.primary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "getPrimaryLocalVolume");
        return primLocalVol;
    }


    /**
     * Gets the primary remote volume.
     *
     * @param input The volume info.
     * @return The primary remote volume.
     *
     * @throws RRMException
     */
    private Volume getPrimaryRemoteVolume(CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "getPrimaryRemoteVolume");

        Volume primRemoteVol = (Volume)
            DataStoreOperation.getObjectByKey(Volume.class, input.getSecondaryVolumeKey());

        String volId = null;
        if ((null == primRemoteVol) || (null == (volId = primRemoteVol.toString()))) {
            // ERROR:  Volume keys must be defined.
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.secondary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "getPrimaryRemoteVolume");
        return primRemoteVol;
    }


    /**
     * Gets the secondary local volume.
     *
     * @param input The volume info.
     * @return The secondary local volume.
     *
     * @throws RRMException
     */
    private Volume getSecondaryLocalVolume(CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "getSecondaryLocalVolume");

        Volume secLocalVol = (Volume)
            DataStoreOperation.getObjectByKey(Volume.class, input.getSecondaryVolumeKey());

        String volId = null;
        if ((null == secLocalVol) || (null == (volId = secLocalVol.toString()))) {
            // ERROR:  Volume keys must be defined.
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.secondary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "getSecondaryLocalVolume");
        return secLocalVol;
    }


    /**
     * Gets the secondary remote volume.
     *
     * @param input The volume info.
     * @return The secondary remote volume.
     *
     * @throws RRMException
     */
    private Volume getSecondaryRemoteVolume(CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "getSecondaryRemoteVolume");

        Volume secRemoteVol = (Volume)
            DataStoreOperation.getObjectByKey(Volume.class, input.getPrimaryVolumeKey());

        String volId = null;
        if ((null == secRemoteVol) || (null == (volId = secRemoteVol.toString()))) {
            // ERROR:  Volume keys must be defined.
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.primary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "getSecondaryRemoteVolume");
        return secRemoteVol;
    }


    /**
     * Validate all the fields required to create a set.
     *
     * @param input
     *
     * @throws RRMException
     */
    private void validateCreateSet(CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "validateCreateSet");

        // Each of the six fields checked here is required, whichever role this device has; the
        // first null field found is the one reported.
        if (null == input.getPrimaryVolumeKey()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.primary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }
        if (null == input.getPrimaryDeviceId()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.primary");
            e.addArg("rrm.field1", "rrm.device.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }
        if (null == input.getSecondaryVolumeKey()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.secondary");
            e.addArg("rrm.field1", "rrm.volume.id");
            e.logNTrace();
            throw e;
        }
        if (null == input.getSecondaryDeviceId()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.secondary");
            e.addArg("rrm.field1", "rrm.device.id");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }
        if (null == input.getPrimaryBitmapPoolName()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.primary");
            e.addArg("rrm.field1", "rrm.bitmap.pool");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }
        if (null == input.getSecondaryBitmapPoolName()) {
            RRMException e = new RRMException("rrm.general.no.field.role");
            e.addArg("rrm.role", "rrm.secondary");
            e.addArg("rrm.field1", "rrm.bitmap.pool");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "validateCreateSet");
        return;
    }


    /**
     * Creates the properties for creating a replication set.
     *
     * @param params The replication params.
     * @param master The master / primary local volume.
     * @param queue The queue used by the set.
     * @param secondary_ivol The secondary volume.
     * @param remoteSystemName The name or id of the remote system.
     * @param bpool The bitmap pool.
     * @param group_final The group to which the set belongs.
     * @param groupName The group name.
     * @param groupDescription The group description.
     * @param rmode The replication mode (synchronous / asynchronous).
     * @return The create properties.
     */
    private Properties createReplicationProperties(
          ReplicationParametersEnt1Interface params
        , StorageVolumeInterface master
        , StoragePoolInterface queue
        , Volume secondary_ivol
        , String remoteSystemName
        , StoragePoolInterface bpool
        , ReplicationGroupEnt1Interface group_final
        , String groupName
        , String groupDescription
        , int rmode) {

        RRMTrace.methodBegin(this, "createReplicationProperties");

        Properties prop = new Properties();
        prop.put("REPLICATIONPARAMS", params);
        prop.put("LOCALVOLUME", master);
        // The remote volume is passed by volume id, and the remote system by the peer device id.
        prop.put("REMOVEVOLUMEWWN",secondary_ivol.getVolumeId());
        prop.put("REMOTEPEERWWN", remoteSystemName);

        // Bitmap pool is optional.
        if ((null != bpool)) {
            prop.put("BITMAPPOOL", bpool);
        }
        if (rmode == 2) {
            prop.put("ASYNCQUEUE", queue);
        }
        // A deployed group is passed as an object; otherwise a group name, with an optional
        // description, is passed instead.
        if (null != group_final) {
            prop.put("REPLICATIONGROUP", group_final);
        } else if (null != groupName) {
            prop.put("GROUPNAME", groupName);
            if (null != groupDescription) {
                prop.put("GROUPDESCRIPTION", groupDescription);
            }
        }

        RRMTrace.methodEnd(this, "createReplicationProperties");
        return prop;
    }


    /**
     * Verifies the data store parameters for creating a set in asynchronous mode.
     *
     * @param primary Whether to verify the primary params or secondary.
     * @param input The input replication set creation data.
     * @throws RRMException
     */
    private void verifyDataStoreQueueParams(boolean primary, CreateSetVO input) throws RRMException {

        RRMTrace.methodBegin(this, "verifyDataStoreQueueParams");

        // Verify the queue pool.
        String spool = primary ? input.getAsyncPrimaryQPoolName() : input.getAsyncSecondaryQPoolName();
        // Only the queue pool for this device's role is checked; the other side's pool name may be
        // null.
        if (null == spool) {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.queue");
            e.addArg("rrm.function", "replication set creation");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        // Verify the queue policy.
        int policy = input.getAsyncQueuePolicy();
        // Only policies 1 and 2 are accepted.
        if (1 != policy && 2 != policy) {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.queue.policy");
            e.addArg("rrm.function", "replication set creation");
            e.logNTrace();
            throw e;
        }

        // Queue size is bytes.
        BigInteger size = input.getAsyncQSizeBytes();
        // A size of zero is accepted; only a null or negative size is rejected.
        if ((null == size) || (0 > size.compareTo(new BigInteger("0")))) {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.queue.size");
            e.addArg("rrm.function", "replication set creation");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        // Queue time.
        int time = input.getAsyncQTimeSecs().intValue();
        // Any negative time is rejected; zero is accepted.
        if (-1 >= time) {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.queue.time");
            e.addArg("rrm.function", "replication set creation");
            e.addArg("rrm.hostname", hostname);
            // Unlike the other checks, this error is thrown without logNTrace, so it is not logged
            // here.
            throw e;
        }

        // Queue pending blocks.
        BigInteger pending = input.getAsyncQPendingBlocks();
        // Pending blocks are not checked for null; zero is accepted and negative values are
        // rejected.
        if (0 > pending.compareTo(new BigInteger("0"))) {
            // ERROR:  Invalid field.
            RRMException e = new RRMException("rrm.general.invalid.field");
            e.addArg("rrm.field1", "rrm.replication.queue.blocks");
            e.addArg("rrm.function", "replication set creation");
            e.addArg("rrm.hostname", hostname);
            e.logNTrace();
            throw e;
        }

        RRMTrace.methodEnd(this, "verifyDataStoreQueueParams");
        return;
    }

    /** Helper to gain access to a queue member volume. */
    private StorageVolumeInterface getGroupQueue (
	ReplicationGroupEnt1Interface repGroup,
	String localVolumeId,
	String remoteVolumeId,
	int mode
	) throws RRMException {
	RRMTrace.methodBegin (this, "getGroupQueue");

	int queueType = 1;

	// 1. verify the sync mode is asynchronous
	try {
	    queueType = repGroup.getSyncMode();
	} catch (ConfigMgmtException ce) {
	    RRMException re = ExceptionUtil.handleCME(
		"rrm.bol.replication.set.create.failed.e",
		ce
		);
	    re.addArg("rrm.hostname", hostname);
	    // The mode label comes from the caller's mode argument, not from the group: 2 reads as
	    // asynchronous and anything else as synchronous.
	    re.addArg("rrm.mode", 
		(mode==2)?
		"rrm.asynchronous":
		"rrm.synchronous");
	    re.addArg("rrm.local.volume",localVolumeId);
	    re.addArg("rrm.remote.volume",remoteVolumeId);

	    // Tag the exception with a corresponding RRM key
	    // if one works.
	    String cmeKey = getDRMExceptionKeyFromCME(ce.getExceptionKey());
	    if( null == cmeKey ) {
		cmeKey = "rrm.cbem.unknown.cim.error.occurred.e";
	    }
	    re.addArg(cmeKey);

	    re.logNTrace();
	    throw re;
	}
	// Only sync mode 2, asynchronous, has a queue. Any other mode the array reports is rejected
	// with the group name.
	if (2 != queueType) {
	    RRMException re =
		new RRMException(
		    "rrm.system.replication.set.create.unexpected.sync.mode.e"
		    );
	    re.addArg("rrm.name", repGroup.getName());
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    throw re;
	}

	// 2. find out which volume
	StorageVolumeEnt1Interface asyncQueue = null;
	try {
	    // An asynchronous group without queue storage is an error here. Callers can therefore rely
	    // on a non-null result.
	    asyncQueue = repGroup.getAsyncQStorage();
	    if( null == asyncQueue ) {
		RRMException re = new RRMException(
		    "rrm.general.no.item.by.ref"
		    );
		re.addArg("rrm.object.type", "rrm.replication.queue");
		re.addArg("rrm.field1", "rrm.consistency.group");
		re.addArg("rrm.field2", "rrm.identifier");
		re.addArg("rrm.name", repGroup.getName());
		re.addArg("rrm.hostname", hostname);
		re.logNTrace();
		throw re;
	    }
	} catch (ConfigMgmtException ce) {
	    RRMException re = ExceptionUtil.handleCME(
		"rrm.bol.replication.set.create.failed.e",
		ce
		);
	    re.addArg("rrm.hostname", hostname);
	    re.addArg("rrm.mode", 
		(mode==2)?
		"rrm.asynchronous":
		"rrm.synchronous");
	    re.addArg("rrm.local.volume",localVolumeId);
	    re.addArg("rrm.remote.volume",remoteVolumeId);
	    // Tag the exception with a corresponding RRM key
	    // if one works.
	    String cmeKey = getDRMExceptionKeyFromCME(ce.getExceptionKey());
	    if( null == cmeKey ) {
		cmeKey = "rrm.cbem.unknown.cim.error.occurred.e";
	    }
	    re.addArg(cmeKey);
	    re.logNTrace();
	    throw re;
	}
	RRMTrace.methodEnd (this, "getGroupQueue");
	return asyncQueue;
    }

    private String getGroupQueuePool (
	StorageVolumeInterface asyncQueue
	) throws RRMException {
	RRMTrace.methodBegin (this, "getGroupQueuePool");

	String discoveredPool = null;
	// A queue volume that reports no storage pool is an error. The returned pool name is never
	// null.
	if (null == (discoveredPool = asyncQueue.getStoragePoolName())) {
	    RRMException re = new RRMException(
		"rrm.general.no.item.by.ref"
		);
	    re.addArg("rrm.object.type", "rrm.storage.pool");
	    re.addArg("rrm.field1", "rrm.volume");
	    re.addArg("rrm.field2", "rrm.name");
	    re.addArg("rrm.name", asyncQueue.getName());
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    throw re;
	}
	RRMTrace.methodEnd (this, "getGroupQueuePool");
	return discoveredPool;
    }

    // Repgrp.getReplicationParameters ==>
    // getDspGroupParamsFromGroupID
    private ReplicationParametersEnt1Interface getDspGroupParamsFromGroupID(
	String groupId,
	String localVolumeId,
	String remoteVolumeId
	) throws RRMException {
	RRMTrace.methodBegin (this, "getDspGroupParamsFromGroupID");
	
	ReplicationGroupEnt1Interface
	    repgrp = null;
	// 1. retrieve group
	if (null == (repgrp = getUnityGroupByGroupId(groupId))) {
	    RRMException re = new RRMException(
		"rrm.general.invalid.field"
		);
	    re.addArg("rrm.field1", "rrm.consistency.group");
	    re.addArg("rrm.function", "replication set creation");
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    throw re;
	}

	// Get the ReplicationParameters for this group.
	ReplicationParametersEnt1Interface repParam = null;
	try {
	    repParam = repgrp.getReplicationParameters();
	} catch(ConfigMgmtException ce) {
	    RRMException re = ExceptionUtil.handleCME(
		"rrm.bol.replication.set.create.failed.e",
		ce
		);
	    re.addArg("rrm.hostname", hostname);
	    // No mode is known at this point, so the mode argument is left blank.
	    re.addArg("rrm.mode", "");
	    re.addArg("rrm.local.volume",localVolumeId);
	    re.addArg("rrm.remote.volume",remoteVolumeId);
	    // Tag the exception with a corresponding RRM key
	    // if one works.
	    String cmeKey = getDRMExceptionKeyFromCME(ce.getExceptionKey());
	    if( null == cmeKey ) {
		cmeKey = "rrm.cbem.unknown.cim.error.occurred.e";
	    }
	    re.addArg(cmeKey);
	    re.logNTrace();
	    throw re;
	}
	
	RRMTrace.methodEnd (this, "getDspGroupParamsFromGroupID");
	return repParam;
    }

    /**
     * Replication needs the local volume and the remote pool in the same storage domain. Both
     * names must be present and exactly equal, with a case-sensitive compare.
     */
    void verifyCommonDomain(
	StorageVolumeInterface localVolume, 
	String targetDomain,
	StoragePoolInterface remotePool,
	String targetPool
	) throws RRMException {
	RRMTrace.methodBegin (this, "verifyCommonDomain");
	String localVolumeDomain = null;
	// A local volume with no domain name fails before the remote pool is read.
	if (null == (localVolumeDomain = localVolume.getStorageDomainName())) {
	    RRMException re = new RRMException(
		"rrm.general.no.item.by.ref"
		);
	    re.addArg("rrm.storage.domain", targetDomain);
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    throw re;
	}
	String remotePoolDomain = null;
	if (null == (remotePoolDomain = remotePool.getStorageDomainName())) {
	    RRMException re = new RRMException("rrm.general.no.item.by.ref");
	    re.addArg(
		"rrm.object.type",
		"rrm.storage.domain"
		);
	    re.addArg(
		"rrm.field1",
		"rrm.storage.pool"
		);
	    re.addArg(
		"rrm.field2",
		"rrm.storage.pool.name"
		);
	    re.addArg(
		"rrm.name",
		targetPool
		);
	    re.addArg(
		"rrm.hostname", hostname);
	    re.logNTrace();
	    throw re;
	}
	// The remote pool's domain is listed first and the local volume's second in the mismatch
	// message.
	if (!remotePoolDomain.equals(localVolumeDomain)) {
	    RRMException re = new RRMException("rrm.general.mismatched.fields");
	    re.addArg(
		"rrm.function",
		"replication set creation"
		);
	    re.addArg(
		"rrm.object.type",
		"rrm.storage.domain"
		);
	    re.addArg(
		"rrm.field1",
		remotePoolDomain
		);
	    re.addArg(
		"rrm.field2",
		localVolumeDomain
		);
	    re.addArg(
		"rrm.hostname",
		hostname
		);
	    re.logNTrace();
	    throw re;
	}

	RRMTrace.methodEnd (this, "verifyCommonDomain");
    }

    /** Moves a set (setOrGroup 1) or a group (setOrGroup 2) into asynchronous mode. */
    public void toAsyncMode(
	String setOrGroupKey, 
	int setOrGroup,
	ModifyAsyncQPropsVO asyncQueueProperties
	) throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "toAsyncMode");
	Validate.parameter(
	    setOrGroupKey,
	    "rrm.drm.key",
	    getClass()
	    );
	Object setOrGroupJunkyard = null,
	    setOrGroupElement = null;
	String
	    arg1 = null,
	    arg2 = null,
	    arg3 = null;

	// setOrGroup selects how the key is resolved: 2 looks up a group, 1 looks up a set. Any other
	// value is rejected before any lookup, so, for example, 0 fails with "0 has value 0. Valid
	// values are 1 and 2".
	if (setOrGroup == 2) {
	    setOrGroupElement = getUnityGroupByKey(
		setOrGroupKey
		);
	    setOrGroupJunkyard = setOrGroupElement;
	    arg1 = ((ReplicationGroupEnt1Interface) 
		setOrGroupElement).getName();
	    arg2 = "rrm.log.group.mode.to.async.success.i";
	    arg3 = "rrm.log.group.mode.to.async.failure.e";
	} else if (setOrGroup == 1) {
	    setOrGroupElement = getUnitySetByKey(
		setOrGroupKey
		);
	    setOrGroupJunkyard = setOrGroupElement;
	    arg1 = ((ReplicationSetEnt1Interface) 
		setOrGroupElement).getName();
	    arg2 = "rrm.log.set.mode.to.async.success.i";
	    arg3 = "rrm.log.set.mode.to.async.failure.e";
	} else {
	    RRMException re = new RRMException(
		"rrm.not.equal.e",
		new StringBuffer(Integer.toString(setOrGroup))
		.append(" has value ")
		.append(setOrGroup)
		.append(". Valid values are ")
		.append(1)
		.append(" and ")
		.append(2).toString()
		);
	    re.logNTrace(getClass());
	    throw re;
	}
	
	try {
	    // Mode code 2 asks modifySetOrGroup for asynchronous mode. toSyncMode passes 3 and no
	    // queue properties.
	    modifySetOrGroup(
		setOrGroupJunkyard,
		asyncQueueProperties,
		null, 
		null,
		new Integer(2)
		);
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    arg2, 
		    new Object[] {arg1, hostname},
		    null
		    );
	    }
	} catch (RRMException e) {
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    arg3, 
		    new Object[] {arg1, hostname, "(see exception)"},
		    e
		    );
	    }
	    throw e;
	}
	
	RRMTrace.methodEnd (this, "toAsyncMode");
    }
    

    /** Moves a set (setOrGroup 1) or a group (setOrGroup 2) into synchronous mode. */
    public void toSyncMode(
	String setOrGroupKey, 
	int setOrGroup
	) throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "toSyncMode");
	
	Object setOrGroupJunkyard = null,
	    setOrGroupElement = null;
	String
	    arg1 = null,
	    arg2 = null,
	    arg3 = null;

	// The same key rules apply here as in toAsyncMode, but the key is not checked by Validate
	// first.
	if (setOrGroup == 2) {
	    setOrGroupElement = getUnityGroupByKey(
		setOrGroupKey
		);
	    setOrGroupJunkyard = setOrGroupElement;
	    arg1 = ((ReplicationGroupEnt1Interface) 
		setOrGroupElement).getName();
	    arg2 = "rrm.log.group.mode.to.sync.success.i";
	    arg3 = "rrm.log.group.mode.to.sync.failure.e";
	} else if (setOrGroup == 1) {
	    setOrGroupElement = getUnitySetByKey(
		setOrGroupKey
		);
	    setOrGroupJunkyard = setOrGroupElement;
	    arg1 = ((ReplicationSetEnt1Interface) 
		setOrGroupElement).getName();
	    arg2 = "rrm.log.set.mode.to.sync.success.i";
	    arg3 = "rrm.log.set.mode.to.sync.failure.e";
	} else {
	    RRMException re = new RRMException(
		"rrm.not.equal.e",
		new StringBuffer(Integer.toString(setOrGroup))
		.append(" has value ")
		.append(setOrGroup)
		.append(". Valid values are ")
		.append(1)
		.append(" and ")
		.append(2)
		.toString()
		);
	    re.logNTrace(getClass());
	    throw re;
	}
	
	// Mode code 3 asks modifySetOrGroup for synchronous mode. No queue properties are sent because
	// a synchronous set or group has no queue.
	try {
	    modifySetOrGroup(
		setOrGroupJunkyard,
		null,
		null, 
		null,
		new Integer(3)
		);
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    arg2, 
		    new Object[] {arg1, hostname},
		    null
		    );
	    }
	} catch (RRMException e) {
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    arg3, 
		    new Object[] {arg1, hostname, "(see exception)"},
		    e
		    );
	    }
	    throw e;
	}

	RRMTrace.methodEnd (this, "toSyncMode");
    }

    // Deletes the set from the array; when isJ2EECaller is set, the
    // stored records of the set (and of its group, if it was the last
    // member) are removed as well.
    private void unityDeleteSet(
	ReplicationSet setKey,
	ReplicationSetEnt1Interface set,
	boolean isJ2EECaller
	) throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "unityDeleteSet");
	
	MethodCallStatus result = null;
	try {
	    // Delete the set from the array
	    result = getReplicationManager().delete(
		set
		);

	    // Tell set deletion status
	    if ((null != result) && (result.getReturnCode() != 0)) {
		if (doDebugging) {
		    debug(
			new StringBuffer("Set deletion failed: ")
			.append(setKey.getName())
			.toString());
		    debug(
			new StringBuffer("ReturnCode = ")
			.append(result.getReturnCode())
			.toString()
			);
		}
		RRMException re = new RRMException(
		    "rrm.bol.replication.set.delete.failed.e",
		    Integer.toString(result.getReturnCode())
		    );
		re.addArg("rrm.name", setKey.getName());
		re.addArg("rrm.device", hostname);
		re.logNTrace(getClass());
		if (infoLogger.isInfoEnabled()) {
		    infoLogger.l7dlog(
			Level.INFO,
			"rrm.log.set.delete.failure.e",
			new Object[] {setKey.getName(), hostname, Integer.toString(result.getReturnCode())}, 
			re
			);
		}
		throw re;
	    }
	    if (doDebugging) {
		debug(
		    new StringBuffer("Replication set deleted: ")
		    .append(setKey.getName())
		    .toString()
		    );
	    }
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    "rrm.log.set.delete.success.i", 
		    new Object[] {setKey.getName(), hostname},
		    null
		    );
	    }
	    // Stored records are touched only after the array delete has not reported a failure. If
	    // the array call throws, the records stay as they were.
	    if (isJ2EECaller) {
		ConsistencyGroup
		    groupRecord = null;
		if (setKey.isInGroup()) {
		    groupRecord = (ConsistencyGroup) 
			DataStoreOperation.getObjectByKey(
			    ConsistencyGroup.class,
			    setKey.getGroupKey()
			    );
		    // The group record is removed only when this set is its sole remaining member. A group
		    // with other members, or one whose member list does not hold this set, is kept.
		    if (
			(null != groupRecord) &&
			(1 ==
			 groupRecord.getReplicationSets().size()) &&
			groupRecord.getReplicationSets().contains(setKey)) {
			// was the last member
			DataStoreOperation.deleteObjectByKey(
			    ConsistencyGroup.class,
			    groupRecord.getKey()
			    );
		    }
		}
		
		// Remove the set record and refresh the local volume
		Volume localVol = setKey.getLocalVolume();
		DataStoreOperation.deleteObjectByKey(
		    ReplicationSet.class,
		    setKey.getKey()
		    );
		
		update(getVolume(localVol.getVolumeId()));
	    }
	} catch (ConfigMgmtException ce) {
	    RRMException re = ExceptionUtil.handleCME(
		"rrm.bol.replication.set.delete.failed.e",
		ce
		);
	    if (null != setKey.toString()) {
		re.addArg(
		    "rrm.replication.set.name", 
		    setKey.getName()
		    );
	    } else {
		re.addArg(
		    "rrm.replication.set.name", "rrm.missing.id"
		    );
	    }
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    "rrm.log.set.delete.failure.e",
		    new Object[] {setKey.getName(), hostname, "(see exception)"}, 
		    re
		    );
	    }
	    throw re;
	} catch (Throwable t) {
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    "rrm.log.set.delete.failure.e",
		    new Object[] {setKey.getName(), hostname, "(see exception)"}, 
		    t
		    );
	    }
	}
    }
    
    /**
     * Deletes the replication set in the array. 
     * @exception RRMException Something went wrong.
     * @exception RemoteException Something went wrong.
     */
    public void deleteSet(
	ReplicationSet set
	) throws RRMException, RemoteException {
	
	RRMTrace.methodBegin (this, "deleteSet");
	// A null set is rejected here before any lookup is made.
	Validate.parameter(
	    set,
	    "rrm.replication.set",
	    getClass()
	    );

	ReplicationSet 
	    setKey = null;
        ReplicationSetEnt1Interface
	    internalSet = null;

	setKey =
	    (ReplicationSet) DataStoreOperation.getObjectByKey(
		ReplicationSet.class, set.getKey()
		);

	// With no stored record the set can still be found on the array from its two volume records.
	// If either volume record is missing, or the array has no set joining them, the call fails
	// with object-not-found.
	if(null == setKey ) {
	    // No stored record: look the set up in the array by its volumes.
	    Volume local = 
		(Volume) DataStoreOperation.getObjectByKey(
		    Volume.class,
		    set.getLocalVolumeKey()
		    );
	    Volume remote =
		(Volume) DataStoreOperation.getObjectByKey(
		    Volume.class,
		    set.getRemoteVolumeKey()
		    );
	    if (
		(null == local) ||
		(null == remote) ||
		(null == (internalSet = getUnitySetByIter(
		    local.getVolumeId(),
		    remote.getVolumeId()
		    )))) {
		RRMException cv = new RRMException(
		    "rrm.object.not.found.e");
		cv.addArg("rrm.object.type", "rrm.replication.set");
		cv.addArg("rrm.replication.set", "rrm.missing.id");
		cv.logNTrace();
		throw cv;
	    }
	} 
	// internalSet is still null only when a stored record was found. That set is then looked up on
	// the array by the record's name and deleted with its stored records too (true). A set found
	// through its volumes has no record, so only the array copy is deleted (false).
	if (null == internalSet) {
	    internalSet = getUnitySetByName(setKey.getName());
	    unityDeleteSet(setKey, internalSet, true);
	} else {
	    unityDeleteSet(setKey, internalSet, false);
	}

	RRMTrace.methodEnd (this, "deleteSet");
    }

    /**
     * Deletes the replication set based on the main volume id and the replica volume id.<p>
     *
     * @param mainVolumeId the id of the volume on which the replication set is defined.
     * @param replicaVolumeId the id of the volume that acts as a replica for mainVolumeId.
     * @exception RRMException Something went wrong.
     * @exception RemoteException Something went wrong.
     */
    public void deleteReplicationSet(
	String mainVolumeId,
	String replicaVolumeId
	) throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "deleteReplicationSet");
	
	Date now = new Date();
	// A throwaway set record is built from the device id and both volume ids, so deleteSet can
	// find the stored record or the array set. The creation time is just the current time.
	ReplicationSet doomedSet = new ReplicationSet(
	    devid, 
	    mainVolumeId, 
	    replicaVolumeId, 
	    now
	    );
	deleteSet(doomedSet);
	
	RRMTrace.methodEnd (this, "deleteReplicationSet");
    }

    /**
     * Deletes a collection of replication set based on the main volume id and the replica volume id.<p>
     *
     * @param setsToDelete The collection of sets to delete.  Each set contains at least the main volume id and the replica volume id.
     * @exception RRMException Something went wrong.
     * @exception RemoteException Something went wrong.
     */
    public void deleteReplicationSets(
	Collection setsToDelete
	) throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "deleteReplicationSets");
	
	// Sets are deleted one at a time in collection order. The first failure stops the loop, and
	// sets deleted before it stay deleted.
	Iterator setIter = setsToDelete.iterator();
	ReplicationSet set = null;
	while (setIter.hasNext()) {
	    set = (ReplicationSet) setIter.next();
	    deleteSet(set);
	}

	RRMTrace.methodEnd (this, "deleteReplicationSets");
    }

    /**
     * Toggles whether or not this set is scoreboarded on the array.
     * Sets that belong to a group cannot be scoreboarded.<p>
     */
    public void scoreboardSet(ReplicationSet set,
			      boolean scoreboard)
	throws RRMException, RemoteException {
	RRMTrace.methodBegin (this, "scoreboardSet");

	Validate.parameter(
	    set,
	    "rrm.replication.set",
	    getClass()
	    );

	String cacheKey = set.getKey();
	
	ReplicationSetEnt1Interface 
	    internalSet = getUnitySetByKey(cacheKey), 
	    verification = null;
	// The set must exist on the array under this key before any group check or scoreboard call.
	Validate.existsOn(
	    internalSet,
	    "rrm.replication.set",
	    cacheKey,
	    "rrm.device",
	    hostname,
	    getClass()
	    );
	
	String setName = internalSet.getName();
	try {
	    // Sets that belong to a group are refused before any array call is made, so a grouped set
	    // is never scoreboarded.
	    if (internalSet.getReplicationGroup() != null) {
		RRMException re = new RRMException(
		    "rrm.system.setingroup.scoreboard.e"
		    );
		re.addArg(
		    "rrm.replication.set.name", 
		    setName
		    );
		re.logNTrace(getClass());
		throw re;
	    }
	    getReplicationManager().scoreboard(internalSet, scoreboard);
	    // The set is read again after the scoreboard call because the outcome is only visible in
	    // its error status, not in the call's result.
	    verification = getUnitySetByKey(cacheKey);
	    if (verification.isErrorStatusOn()) {
		RRMException re = new RRMException(
		    "rrm.bol.set.scoreboard.failed.e"
		    );
		re.addArg(verification.getName());
		re.addArg(hostname);
		re.addArg(
		    getMappedDRMReason(
			verification.getErrorStatus()
			));
		re.logNTrace();
		throw re;
	    }
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    "rrm.log.set.suspend.success.i", 
		    new Object[] {setName, hostname},
		    null
		    );
	    }
	} catch (ConfigMgmtException ce) {
	    RRMException re = ExceptionUtil.handleCME(
		"rrm.bol.set.scoreboard.failed.e",
		ce
		);
	    re.addArg("rrm.replication.set.name", setName);
	    re.addArg("rrm.hostname", hostname);
	    re.logNTrace();
	    if (infoLogger.isInfoEnabled()) {
		infoLogger.l7dlog(
		    Level.INFO,
		    "rrm.log.set.suspend.failure.e",
		    new Object[] {setName, hostname, "(see exception)"}, 
		    re
		    );
	    }
	    throw re;
	}
	// The re-read set, not the one read before the change, is passed on along with the original
	// key.
	getReplicationSet(verification, cacheKey);

	RRMTrace.methodEnd (this, "scoreboardSet");
    }

    /**
     * Snapshots every replication set of a stored consistency group together. The group-membership
     * check is off here because every set is expected to be in the group. An empty or null set
     * list does nothing.
     */
    public void snapshotGroup(String consistencyGroupKey) throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "snapshotGroup");
        // check params
        Validate.parameter(consistencyGroupKey, "rrm.consistency.group", this.getClass());

        // get the CG from DM so can lock any replication sets in it
        ConsistencyGroup dmgroup = (ConsistencyGroup)DataStoreOperation.getObjectByKey(ConsistencyGroup.class, consistencyGroupKey);
        // Fails when the group key is not present in the data model.
        Validate.existsOn(dmgroup, "rrm.consistency.group", consistencyGroupKey, "rrm.device", hostname, this.getClass());

        // get the replication sets in the group
        Set sets = dmgroup.getReplicationSets();

        // don't waste time if there aren't any sets in the group
        if (null != sets && 0 < sets.size()) {

            // do the snapshot on the group of replication sets
            snapshot(sets, false);
        }

        RRMTrace.methodEnd(this, "snapshotGroup");
    } // end snapshotGroup()

    /**
     * Snapshots a single replication set identified by its group key and local volume key. Both
     * keys must be non-null and non-empty.
     */
    public void snapshot(String consistencyGroupKey, String localVolumeKey) throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "snapshot single repset");

        // check the params we got passed
        if (null == consistencyGroupKey || consistencyGroupKey.length() <= 0 ||
                null == localVolumeKey || localVolumeKey.length() <= 0) {
            RRMServerException e = new RRMServerException("rrm.parameter.invalid.e");
            e.addArg("rrm.parameter", "rrm.volume");
            e.logNTrace(this.getClass());
            throw e;
        }

        // add the vol to a vector so we can call snapshot
        Vector vol = new Vector(1);
        // The set is built on the fly from the keys rather than read from the data model; the
        // group check below rejects it if it belongs to a group.
        vol.add(new ReplicationSet(devid, consistencyGroupKey, localVolumeKey, new Date()));

        // do the snapshot
        // NOTE: this is not allowed when repset is in group.
        snapshot(vol, true);

        RRMTrace.methodEnd(this, "snapshot single repset");

    } // end snapshot(String)

    /**
     * Snapshot a collection of replication sets.
     * @param sets Collection of replication sets.
     * @throws RRMException
     * @throws RemoteException
     */
    public void snapshot(Collection sets) throws RRMException, RemoteException {
        // Public entry point; the group check is always on, so sets that belong to a group cannot
        // be snapshotted this way.
        snapshot(sets, true);
    }

    /**
     * Snapshot a collection of replication sets.
     * @param sets Collection of replication sets.
     * @param doReplicationSetInGroupCheck true so if any replication sets are in groups an exception thrown.
     * @throws RRMException
     * @throws RemoteException
     */
    private void snapshot(Collection sets, boolean doReplicationSetInGroupCheck)  throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "snapshot collection repsets");

        // make sure the input is valid
        if (null==sets) {
            RRMServerException e = new RRMServerException ("rrm.parameter.invalid.e");
            e.addArg ("rrm.parameter", "rrm.replication.sets");
            e.logNTrace(this.getClass());
            throw e;
        }

        // used for error reporting
        StorageVolumeInterface vol = null;

        // get list of valid bol sets to snapshot
        if (doDebugging) debug ("getting list of valid replication sets");
        // Filters the input down to the sets this system handles; a null result is treated as
        // invalid input.
        Collection validSets = getValidUnitySets(sets);

        if (null == validSets) {
            if (doDebugging) debug ("no valid sets exist for this system");
            RRMServerException e = new RRMServerException("rrm.parameter.invalid.e");
            e.addArg("rrm.parameter", "rrm.replication.sets");
            e.logNTrace(this.getClass());
            throw e;
        }

        // check the states of all of the replication sets
        Iterator i = validSets.iterator();
        int state = -1;
        int firstState = -1;
        boolean firstone = true;

        SimpleDateFormat sdf = null;
        // Snapshot names are built from this pattern in GMT, so a name does not depend on the
        // server's local zone: a snapshot at 14:05:09 on 3 Jan 2024 GMT is named
        // "drm_240103140509". The pattern has only one-second resolution, so two sets snapshotted
        // within the same second get the same name on different volumes.
        sdf = new SimpleDateFormat("yyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        // First pass only reads states and validates; the snapshots are taken in a second pass
        // over the same collection so that a bad set found late cannot leave earlier sets already
        // snapshotted.
        while (i.hasNext()) {

            // get the replication set detail need for messages
            ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface)i.next();

            try {

                // make sure we can continue
                state = repSet.getState();
            } catch (ConfigMgmtException e) {
                RRMException rrme = ExceptionUtil.handleCME("rrm.bol.synchronization.state.unknown.e", e);
                rrme.addArg("rrm.hostname", hostname);
                rrme.addArg("rrm.replication.set.name", repSet.getName());
                rrme.addArg("rrm.local.volume", "Not Specified");
                rrme.addArg("rrm.remote.volume", "Not Specified");
                rrme.logNTrace();

                throw rrme;
            }

            // no snapshot is allowed in state 2
            if (2 == state) {
                // exception
                RRMException ree = new RRMException("rrm.system.snap.not.allowed.e");
                ree.addArg("rrm.replication.set.name", repSet.getName());
                ree.logNTrace(this.getClass());
                throw ree;

            }

            // can only handle one state for snapshot right now
            if (firstone) {
                firstone = false;
                firstState = state;
            }

            // Every set must share the state of the first set read; a mix of states fails the
            // whole request before any snapshot is taken, so no set is snapshotted if a later set
            // would be rejected.
            if (firstState != state) {
                // exception
                RRMException ree = new RRMException("rrm.system.setingroup.state.inconsistent.e");
                ree.logNTrace(this.getClass());
                throw ree;
            }
        }

        // snapshot all of the replication sets
        if (doDebugging) debug ("snapshoting replication sets");

        // reset the iterator
        i = validSets.iterator();

        // take snapshot
        while (i.hasNext()) {

            // get the replication set detail need for messages
            ReplicationSetEnt1Interface repSet = (ReplicationSetEnt1Interface)i.next();

            try {

                // The group check runs in the second pass, so when it is on, sets earlier in the
                // iteration may already have been snapshotted before a grouped set stops the loop.
                if (doReplicationSetInGroupCheck) {
                    // will need to check to see if the local vol is in a group.
                    if (null!=repSet.getReplicationGroup()) {
                        // exception
                        RRMException rree = new RRMException("rrm.system.setingroup.snapshot.e");
                        rree.addArg("rrm.replication.set.name", repSet.getName());
                        rree.logNTrace(this.getClass());
                        throw rree;
                    }
                }

                vol = repSet.getLocalVolume();

                // time of the snapshot
                Date dateOfSnapshot = new Date();

                // get the time stamp in GMT
                String strNow = sdf.format(dateOfSnapshot);

                // create the resulting vol name
                String volName = new StringBuffer("drm_").append(strNow).toString();

                MethodCallStatus results = getSnapshotManager().createSnapshot(vol.getKey(), volName, "Requested by Data Replication Manager") ;

                // see if results were good
                if (null != results && results.getReturnCode() != 0) {

                    if (doDebugging) debug(new StringBuffer("Snapshot failed: ").append(vol.getName()).toString());
                    if (doDebugging) debug(new StringBuffer("ReturnCode = ").append(results.getReturnCode()).toString());

                    // exception on return code
                    RRMServerException rse = new RRMServerException ("rrm.snapshot.create.failed.e",Integer.toString(results.getReturnCode()));
                    rse.addArg("rrm.volume", vol.getName());
                    rse.addArg("rrm.wwn", vol.getWwn());
                    rse.logNTrace(this.getClass());
                    throw rse;
                } else {
                    if (doDebugging) debug(new StringBuffer("Snapshot taken: ").append(vol.getName()).toString());
                    if (infoLogger.isInfoEnabled ()) {
                        infoLogger.l7dlog (Level.INFO, "rrm.log.set.snapshot.success.i", new Object[] {new StringBuffer().append(vol.getName()).append("/1").toString(), hostname}, null);
                    }
                }

                // refresh the replication set so it includes the snapshot taken
                getReplicationSet(getUnitySetByName(repSet.getName()), null);

            } catch (ConfigMgmtException e) {

                String cause = "(see exception)";

                // check sub error
                if (ErrorCode.SNAP_POOLRESERVED_MISSING.getErrorCode() ==  e.getErrorDescriptor().getErrorCode()) {
                    cause = "rrm.snapreservedspaceMissing.e";
                }

                // convert the exception
                RRMException rrme = ExceptionUtil.handleCME("rrm.snapshot.create.failed.e", e);
                rrme.addArg("rrm.volume", vol.getName());
                rrme.addArg("rrm.wwn", vol.getWwn());
                rrme.addArg (cause);
                rrme.logNTrace ();

                if (infoLogger.isInfoEnabled ()) {
                    infoLogger.l7dlog (Level.INFO, "rrm.log.set.snapshot.failure.e", new Object[] {new StringBuffer().append(vol.getName()).append("/1").toString(), hostname, cause}, rrme);
                }

                // exception on ConfigMgmtException
                throw rrme;

            } catch (RRMException rre) {

                // this already been logged as an error.

                if (infoLogger.isInfoEnabled ()) {
                    infoLogger.l7dlog (Level.INFO, "rrm.log.set.snapshot.failure.e", new Object[] {repSet.getName(), hostname, "(see exception)"}, rre);
                }

                // exception
                throw rre;
            }
        }

        RRMTrace.methodEnd(this, "snapshot collection repsets");
    } // end snapshot()

    /**
     * Grows the local volume of a replication set. additionalSpace is compared against the current
     * capacity and must be strictly larger, so it acts as the requested total size.
     */
    public void extendSet(ReplicationSet set, BigInteger additionalSpace) throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "extendSet");
        StorageVolumeInterface vol = null;
        String volumeKey = null;
        String volumeName = "";
        Volume volume = null;

        // make sure we got a valid set
        if (null == set) {
            RRMException e = new RRMException("rrm.object.not.found.e");
            e.addArg("rrm.object.type", "rrm.replication.set");
            e.addArg("rrm.replication.set", "rrm.null");
            e.logNTrace();
            throw e;
        }

        // extract the volume from the set
        // get the local volume of the replication set from the data store
        volume = (Volume)DataStoreOperation.getObjectByKey(Volume.class, set.getLocalVolumeKey());
        
        if (null == volume) {
            RRMException e = new RRMException("rrm.object.not.found.e");
            e.addArg("rrm.object.type", "rrm.volume");
            e.addArg("rrm.replication.set", set.getLocalVolumeKey());
            e.logNTrace();
            throw e;
        }
        volumeKey = volume.toString();
        volumeName = volume.getName();

        if (null == volumeKey || null == (vol = getUnityVolumeByKey (volumeKey))) {
            RRMException e = new RRMException("rrm.object.not.found.e");
            e.addArg("rrm.object.type", "rrm.volume");
            e.addArg("rrm.replication.set", volumeKey);
            e.logNTrace();
            throw e;
        }

        // check to see if we can do simple extention

        // get the original capacity
        BigInteger origCapacity = vol.getCapacity ();

        try {

            // Equal or smaller values fail: with a 100 GB volume, passing 100 GB or 80 GB throws
            // and only values above 100 GB go to the device.
            if (origCapacity.compareTo(additionalSpace) >= 0) {
                RRMException e = new RRMException("rrm.system.extend.volume.failed.e");
                e.addArg("rrm.volume", volumeName);
                e.addArg("rrm.size", additionalSpace);
                e.logNTrace();
                throw e;
            }

            // do the extend
            MethodCallStatus results = vol.extend(additionalSpace);

            // see if results were good
            if (null != results && results.getReturnCode() != 0) {

                // get the drm code
                String drmCode = getMappedDRMReason(results.getReturnCode());

                // exception on return code
                RRMException rse = new RRMException (drmCode, Integer.toString(results.getReturnCode()));
                rse.logNTrace ();
                throw rse;
            }

            if (infoLogger.isInfoEnabled ()) {
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.extend.success.i", new Object[] {new StringBuffer().append(vol.getName()).append("/1").toString(), hostname, origCapacity, additionalSpace}, null);
            }

        } catch (ConfigMgmtException e) {

            // convert the exception
            RRMException rrme = ExceptionUtil.handleCME("rrm.system.extend.volume.failed.e", e);
            rrme.addArg("rrm.volume", volumeName);
            rrme.addArg("rrm.size", additionalSpace);
            rrme.logNTrace();

            if (infoLogger.isInfoEnabled ()) {
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.extend.failure.e", new Object[] {new StringBuffer().append(vol.getName()).append("/1").toString(), hostname, "(see exception)"}, rrme);
            }

            // exception on ConfigMgmtException
            throw rrme;
        }

        // update volume to register the new size
        update(getVolume(vol.getWwn()));

        RRMTrace.methodEnd(this, "extendSet");
    } // end extendSet(ReplicationSet, BigInteger)

    /**
     * Adds a replication set to a consistency group.
     * @param setId String volume id of set.
     * @param groupId String group name.
     * @throws RRMException
     * @throws RemoteException
     */
    public void addSetToGroup(String setId, String groupId) throws RRMException, RemoteException {

        // make sure the input is there
        Validate.parameter(setId, "rrm.replication.set", this.getClass());
        Validate.parameter(groupId, "rrm.consistency.group", this.getClass());

        ReplicationSetEnt1Interface set = null;
        ReplicationGroupEnt1Interface group = null;

        try {

            set = getUnitySetByKey(setId);
            group = getUnityGroupByKey(groupId);

            Properties modificationProperties = new Properties();
            modificationProperties.put("REPGROUP", group);

            getReplicationManager().modify(set, modificationProperties);

            if (infoLogger.isInfoEnabled ()) {
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.added.to.group.success.i", new Object[] {set.getName(), group.getName(), hostname}, null);
            }

            // refresh the group
            getConsistencyGroup(group.getGroupWwn());

        } catch (ConfigMgmtException e) {

            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.set.modify.failed.e", e);
            rrme.addArg("rrm.hostname", hostname);
            rrme.addArg("rrm.replication.set", setId);
            rrme.logNTrace();

            if (infoLogger.isInfoEnabled ()) {
                // set or group may still be null here if the lookup itself threw, so this log call
                // depends on both lookups having returned.
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.added.to.group.failure.e", new Object[] {set.getName(), group.getName(), hostname, "(see exception)"}, rrme);
            }

            // exception on ConfigMgmtException
            throw rrme;
        }

        RRMTrace.methodEnd(this, "addSetToGroup");
    }

    /**
     * Removes a replication set from a consistency group.
     * @param setId String volume id of set.
     * @throws RRMException
     * @throws RemoteException
     */
    public void removeSetFromGroup(String setId) throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "removeSetFromGroup");

        // make sure the input is there
        Validate.parameter(setId, "rrm.replication.set", this.getClass());

        ReplicationSetEnt1Interface set = null;
        ReplicationGroupEnt1Interface group = null;

        try {

            // need to extract the group
            set = getUnitySetByKey(setId);

            if (null == set) {
                RRMException re = new RRMException("rrm.dsp.object.notfound.e");
                re.addArg("rrm.replication.set");
                // The error names the set by its stored name when the data model has it, and falls
                // back to the key otherwise.
                ReplicationSet repset = (ReplicationSet)DataStoreOperation.getObjectByKey(ReplicationSet.class, setId);
                String setName = setId;
                if(null != repset) {
                	setName = repset.getName();
                }
                re.addArg(setName);
                re.addArg(hostname);
                throw re;
            }

            group = set.getReplicationGroup();

            if (null == group) {
                // the set is not in a group
                RRMException re = new RRMException("rrm.set.notingroup.e");
                ReplicationSet repset = (ReplicationSet)DataStoreOperation.getObjectByKey(ReplicationSet.class, setId);
                String setName = setId;
                if(null != repset) {
                	setName = repset.getName();
                }
                re.addArg(setName);
                re.addArg(hostname);
                throw re;
            }

            // remove the set
            Properties modificationProperties = new Properties();
            modificationProperties.put("REPSET", set);
            getReplicationManager().modify(group, modificationProperties);

            if (infoLogger.isInfoEnabled ()) {
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.removed.from.group.success.i", new Object[] {set.getName(), group.getName(), hostname}, null);
            }

            // refresh the group
            getConsistencyGroup(group.getGroupWwn());
            // update replication set passed
            getReplicationSet(getUnitySetByName(set.getName()), setId);

        } catch (ConfigMgmtException e) {

            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.set.modify.failed.e", e);
            rrme.addArg("rrm.hostname", hostname);
            rrme.addArg("rrm.device", setId);
            rrme.logNTrace();

            if (infoLogger.isInfoEnabled ()) {
                infoLogger.l7dlog (Level.INFO, "rrm.log.set.removed.from.group.failure.e", new Object[] {set.getName(), group.getName(), hostname, "(see exception)"}, rrme);
            }

            // exception on ConfigMgmtException
            throw rrme;
        }

        RRMTrace.methodEnd(this, "removeSetFromGroup");
    }

    /**
     * Returns all consistency groups for the device.
     * @return Vector of ConsistencyGroup
     * @throws RRMException
     * @throws RemoteException
     */
    public Vector getConsistencyGroups() throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "getConsistencyGroups");

        // refresh
        UnityRefresher ref = new UnityRefresher(this);
        ref.getConsistencyGroupList(devid);

        // get all of the consistency groups to return
        GroupAssembler ga = new GroupAssembler();
        Vector groups = ga.getDataForDevice(devid);

        // dont return if nothing
        if (groups == null || groups.size() == 0) {
            groups = null;
        }

        RRMTrace.methodEnd(this, "getConsistencyGroups");
        return groups;
    } // end getConsistencyGroups()

    /**
     * @param groupId String group id, not key.
     */
    public ConsistencyGroup getConsistencyGroup(String groupId) throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "getConsistencyGroup");

        // check parms
        Validate.parameter(groupId, "rrm.consistency.group", this.getClass());

        // first need to get this from the device
        ReplicationGroupEnt1Interface bgroup = getUnityGroupByGroupId(groupId);
        return getConsistencyGroup(bgroup, new ConsistencyGroup(devid, groupId, new Date()).getKey());
    }

    /**
     * Looks up the stored group by key, then asks the device for it by its stored name, so a group
     * renamed on the device is treated as gone and deleted from the data model.
     */
    public ConsistencyGroup getConsistencyGroupByKey(String groupKey) throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "getConsistencyGroup");

        // check parms
        Validate.parameter(groupKey, "rrm.consistency.group", this.getClass());

        // get from DM so can get the group_id
        ConsistencyGroup dmgroup = (ConsistencyGroup)DataStoreOperation.getObjectByKey(ConsistencyGroup.class, groupKey);
        Validate.existsOn(dmgroup, "rrm.consistency.group", groupKey, "rrm.device", hostname, this.getClass());

        // need to get this from the device
        ReplicationGroupEnt1Interface bgroup = getUnityGroupByName(dmgroup.getName());

        return getConsistencyGroup(bgroup, groupKey);

    }

    /**
     * Stores the given group in the data model, or deletes the stored
     * group with the given key when the group is null.
     * @param bgroup group on the device, may be null
     * @param groupKey key of the group in the data model
     * @return the stored group, or null
     */
    protected ConsistencyGroup getConsistencyGroup(ReplicationGroupEnt1Interface bgroup, String groupKey) throws RRMException {
        RRMTrace.methodBegin(this, "getConsistencyGroup");
        ConsistencyGroup group = null;
        // A group missing on the device removes the stored copy when a key is given, and null is
        // returned in both cases.
        if (bgroup != null) {
            // update to DM
            StorEdge6920Converter converter = new StorEdge6920Converter();
            group = (ConsistencyGroup)update(converter.convert(devid, bgroup, new Date()));
        } else if (groupKey != null) {

            // delete from DM
            DataStoreOperation.deleteObjectByKey(ConsistencyGroup.class, groupKey);
        }

        RRMTrace.methodEnd(this, "getConsistencyGroup");
        return group;
    } // end getConsistencyGroup()

    /**
     * Returns the device's replication groups as a new list; a null list from the device becomes
     * an empty list, never null.
     */
    ArrayList getUnityGroups () throws RRMException {
        RRMTrace.methodBegin(this, "getUnityGroups");
        // list of replication groups
        ArrayList groups = new ArrayList(0);

        try {
            List unityGroups = getReplicationManager().getReplicationGroupList();
            if (unityGroups != null) {
                groups = new ArrayList(unityGroups);
            } else {
                if (doDebugging) debug("no consistency groups found");
            }

            if (doDebugging) debug (new StringBuffer("found ").append(groups.size()).append(" groups").toString());

        } catch (ConfigMgmtException e) {
            // convert the exception
            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", e);
            rrme.addArg("rrm.hostname", hostname);
            rrme.addArg("rrm.enum.type", "rrm.replication.sets");
            rrme.addArg("rrm.device.type", "rrm.se6920");
            rrme.logNTrace();

            throw rrme;
        }

        RRMTrace.methodEnd(this, "getUnityGroups");
        return groups;
    }

    public void deleteGroup(String key) throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "deleteGroup");
        Validate.parameter(key, "rrm.consistency.group", getClass());

        // Builds a throwaway group from devid and the caller's key only to derive the full store
        // key, which replaces key for every lookup below.
        ConsistencyGroup rrg = new ConsistencyGroup(devid, key, null);
        key = rrg.getKey();
        rrg = (ConsistencyGroup)DataStoreOperation.getObjectByKey(
            ConsistencyGroup.class, key);
        Validate.existsOn(rrg, "rrm.consistency.group", key,
                          "rrm.device", hostname, getClass());
        String name = rrg.getName();
        ReplicationGroupEnt1Interface group = getUnityGroupByName(name);

        // When the device no longer has a group by this name, the device delete is skipped but the
        // stored group is still removed below.
        if (group != null) {
            try {
                MethodCallStatus status = (getReplicationManager()).
                    deleteReplicationGroup(group);
                int returnCode = status.getReturnCode();

                // A nonzero return code means the device refused the delete; throwing here leaves
                // the data store untouched so it still matches the device.
                if ((null != status) && (returnCode != 0)) {
                    // delete failed!
                    if (doDebugging) {
                        debug("Group deletion failed: " + name);
                        debug("ReturnCode = " + returnCode);
                    }
                    RRMException re = new RRMException(
                        "rrm.bol.consistency.group.delete.failed.e",
                        Integer.toString(returnCode));
                    re.addArg("rrm.name",   name);
                    re.addArg("rrm.device",   hostname);
                    re.logNTrace(getClass());
                    if (infoLogger.isInfoEnabled())
                        infoLogger.l7dlog(
                            Level.INFO, "rrm.log.group.delete.failure.e",
                            new Object[]
                            {
                                group.getName(), hostname,
                                Integer.toString(returnCode)
                            }, re);
                    throw re;
                }
                else {
                    if (doDebugging)
                        debug("Replication group deleted: " + name);
                    if (infoLogger.isInfoEnabled())
                        infoLogger.l7dlog(
                            Level.INFO, "rrm.log.group.delete.success.i",
                            new Object[] { group.getName(), hostname }, null);
                }
            }
            catch (ConfigMgmtException cme) {
                RRMException re = ExceptionUtil.handleCME(
                    "rrm.bol.consistency.group.delete.failed.e",
                    cme);
                re.addArg("rrm.name",   name);
                re.addArg("rrm.device", hostname);
                re.logNTrace();
                if (infoLogger.isInfoEnabled())
                    infoLogger.l7dlog(
                        Level.INFO, "rrm.log.group.delete.failure.e",
                        new Object[]
                        {
                            group.getName(), hostname, "(see exception)"
                        }, re);
                throw re;
            }
        }

        VolumeUpdater u = null;
        Volume svmVol = null;
        Iterator iter = null;
        try {
            u = new VolumeUpdater();
            u.startTransaction();
            rrg = (ConsistencyGroup)u.getInstanceFromApplicationIdentity(
                ConsistencyGroup.class, key);

            if (rrg != null) {

                // The sets are read before the group is deleted so they can still be reached and
                // removed afterwards.
                Collection sets = rrg.getReplicationSets();
                u.deleteInstance(rrg);

                if (sets != null) {

                    // The local volumes are collected before their sets are deleted so each one
                    // can be refreshed from the device once the sets are gone.
                    ArrayList local = new ArrayList(sets.size());

                    for (iter = sets.iterator(); iter.hasNext();) {
                        ReplicationSet set = (ReplicationSet)iter.next();
                        local.add(set.getLocalVolume());
                    }

                    u.deleteInstances(sets);
                    Device dev = u.getDeviceByIdentifier(this.devid);
                    for (int i = 0, max = local.size(); i < max; i++) {
                        Volume vol = (Volume)local.get(i);
                        // Each local volume is reread from the device and stamped with the current
                        // time, so its stored state no longer reflects membership in the deleted
                        // group.
                        svmVol = convertVolume(getUnityVolumeByName(vol.getName()),
                                               new Date());
                        u.update(dev, dev, vol, svmVol);
                    }
                }
            }
        }
        catch (RRMException e) {
            // After a rollback, u is set to null so the finally block does not also end the
            // transaction.
            if (u != null) {
                u.rollbackTransaction();
                u = null;
            }
            String str = "Error removing group, " +
                         "group's sets or updating all " +
                         "local volumes in the group.  " +
                         "Group identified by the name " +
                         name + ".";
            RRMException re = new RRMException(
              "rrm.system.ds.update.failed.nonfatal.w", str);
            re.addArg("rrm.object.type", "rrm.consistency.group");
            re.addArg("rrm.hostname", hostname);
            re.addArg("rrm.exception", e);
            re.logNTrace();
            throw re;
        }
        finally {
            // Only reached with a live updater, meaning the work above finished without an
            // RRMException.
            if (u != null) {
                u.endTransaction();
                u = null;
                svmVol  = null;
                iter = null;
            }
        }

        RRMTrace.methodEnd(this, "deleteGroup");
    }

    public ArrayList getPorts() throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getPorts");
        ArrayList results = (new UnityRefresher(this)).
                             getPortList(this.devid);
        RRMTrace.methodEnd(this, "getPorts");
        return results;
    }

    ArrayList getUnityPorts()
        throws RRMException
    {
        RRMTrace.methodBegin(this, "getUnityPorts");
        // An empty list is returned when the port manager yields null.
        ArrayList list = new ArrayList(0);

        try {
            List result = (getPortManager()).getItemList();

            if (result != null) {
                // Copies the manager's list so callers do not hold the original.
                list = new ArrayList(result);
                if (doDebugging)
                    debug("found "+list.size()+" ports");
            } else
                if (doDebugging)
                    debug("no ports found");
        }
        catch (ConfigMgmtException cme) {
            RRMException re = ExceptionUtil.handleCME(
                "rrm.bol.enumeration.failed.e", cme);
            re.addArg("rrm.hostname", this.hostname);
            re.addArg("rrm.enum.type", "rrm.ports");
            re.addArg("rrm.device.type", "rrm.se6920");
            re.logNTrace();
            throw re;
        }

        RRMTrace.methodEnd(this, "getUnityPorts");
        return list;
    }

    public Port getPort(String key) throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getPort");
        Port port = (Port)DataStoreOperation.getObjectByKey(
            Port.class, key);

        // An unknown key returns null without contacting the device; a known port that is missing
        // on the device fails validation.
        if (port != null) {
            String portName = port.getPortNumber();
            PortEnt1Interface unityPort = getPortByName(portName);
            Validate.existsOn(unityPort, "rrm.port", portName,
                              "rrm.device", this.hostname, getClass());
            StorEdge6920Converter converter = new StorEdge6920Converter();
            DomainModel updatedPort = converter.convert(this.devid, unityPort,
                                                 new Date());
            // Refreshes the stored port from the device and returns the stored copy.
            port = (Port)update(updatedPort);
        }
        RRMTrace.methodEnd(this, "getPort");
        return port;
    }

    protected void validate(Port p1, Port p2) throws RRMException {
        RRMTrace.methodBegin(this, "validate");
        Validate.parameter(p1, "rrm.port", getClass());
        Validate.parameter(p2, "rrm.port", getClass());
        Validate.equal(p1, p2, "rrm.port", getClass());
        RRMTrace.methodEnd(this, "validate");
    }

    protected DomainModel update(DomainModel newGuy)
        throws RRMException
    {
        RRMTrace.methodBegin(this, "update");
        DomainModel oldGuy = null;
        // The updater is chosen by the runtime class of newGuy, so a Port and a Volume go through
        // different updaters.
        Updater u = UpdaterFactory.getInstance(newGuy.getClass());

        try {
            u.startTransaction();
            Device dev = ((DataStoreHelper)u).getDeviceByIdentifier(this.devid);
            oldGuy = (DomainModel)((DataStoreHelper)u).getInstanceFromApplicationIdentity(newGuy);
            oldGuy = u.update(dev, dev, oldGuy, newGuy);
        }
        catch (Exception e) {
            RRMException re = new RRMException("temporary", e);
            re.logNTrace(getClass());
            // Rolling back and setting u to null keeps the finally block from ending a transaction
            // that has already been rolled back.
            u.rollbackTransaction();
            u = null;
            throw re;
        }
        finally {
            if (u != null)
                u.endTransaction();
        }

        if (null != oldGuy) {
            // The result is reread by key after the transaction closes, so callers get the
            // persisted state rather than the in-transaction object.
            oldGuy = (DomainModel)DataStoreOperation.getObjectByKey(
                (oldGuy.getClass()), oldGuy.getKey());
        }

        RRMTrace.methodEnd(this, "update");
        return oldGuy;
    }

    protected PortEnt1Interface getPortByName(String name)
        throws RRMException
    {
        RRMTrace.methodBegin(this, "getPortByName");
        PortEnt1Interface port = null;
        ManagePortsEnt1Interface mgr = getPortManager();

        try {
            // Fibre Channel names are tried first and Ethernet only if that finds nothing; null
            // comes back when neither matches.
            port = mgr.getFiberChannelPortByName(name);
            if (port == null)
                port = mgr.getEthernetPortByName(name);
        }
        catch (ConfigMgmtException cme) {
            RRMException re = ExceptionUtil.handleCME(
                "rrm.get.port.by.name.failed.e", cme);
            re.addArg("rrm.port", name);
            re.addArg("rrm.hostname", this.hostname);
            re.logNTrace();
            throw re;
        }

        RRMTrace.methodEnd(this, "getPortByName");
        return port;
    }

    public void enablePortForReplication(String key, boolean enable)
        throws RRMException, RemoteException
    {
        RRMTrace.methodBegin(this, "enablePortForReplication");
        PortReplicationRequest prr = new PortReplicationRequest(
            key, this.devid, enable);
        enablePortForReplication(prr);
        RRMTrace.methodEnd(this, "enablePortForReplication");
    }

    public void enablePortForReplication(PortReplicationRequest prr)
        throws RRMException, RemoteException
    {
        RRMTrace.methodBegin(this, "enablePortForReplication");
        Port port = (Port)DataStoreOperation.getObjectByKey(
            Port.class, prr.getKey());

        if (port != null) {

            String unityPortName = port.getPortNumber();
            ManageReplicationServicesEnt1Interface repMgr = getReplicationManager();
            ManagePortsCIM cimMgr = getCIMPortManager();

            try {

                // Ports that are neither Fibre Channel nor Gigabit Ethernet are left unchanged on
                // the device but are still refreshed below.
                if (port instanceof FibreChannel) {
                    // we'll use CIM for FC ports
                    FiberChannelPortCIM fcPort = (FiberChannelPortCIM)
                        cimMgr.getFiberChannelPortByName(unityPortName);
                    fcPort.setReplicationEnabled(prr.getEnabled());
                    fcPort.save();
                    if (infoLogger.isInfoEnabled())
                        infoLogger.l7dlog(Level.INFO, prr.getEnabled() ?
                            "rrm.log.port.replication.enable.success.i" :
                            "rrm.log.port.replication.disable.success.i",
                            new Object[]{unityPortName, hostname}, null);
                }
                else if (port instanceof GigabitEthernet) {
                    // this is an ethernet port
                    // we'll use ManageReplicationServices for Ethernet ports
                    EthernetPortCIM ethPort = (EthernetPortCIM)
                        cimMgr.getEthernetPortByName(unityPortName);

                    // Only enabling needs the address, mask, gateway, window and link properties;
                    // disabling passes just the port key.
                    if (prr.getEnabled()) {
                        Properties p = makeProperties(prr, port);
                        repMgr.enableReplicationPort(ethPort.getKey(), p);
                        if (infoLogger.isInfoEnabled())
                            infoLogger.l7dlog(Level.INFO,
                                "rrm.log.port.replication.enable.success.i",
                                new Object[]{unityPortName, hostname}, null);
                    }
                    else {
                        repMgr.disableReplicationPort(ethPort.getKey());
                        if (infoLogger.isInfoEnabled())
                            infoLogger.l7dlog(Level.INFO,
                                "rrm.log.port.replication.disable.success.i",
                                new Object[]{unityPortName, hostname}, null);
                    }
                }

                // Rereads the port from the device so the data store shows the new replication
                // setting.
                getPort(prr.getKey());
            }
            catch (ConfigMgmtException cme) {

                RRMException re = ExceptionUtil.handleCME(
                    "rrm.get.port.enable.disable.failed.e", cme);
                re.addArg("rrm.port", unityPortName);
                re.addArg("rrm.hostname", this.hostname);
                re.logNTrace();
                if (infoLogger.isInfoEnabled())
                    infoLogger.l7dlog(Level.INFO, prr.getEnabled() ?
                        "rrm.log.port.replication.enable.failure.e" :
                        "rrm.log.port.replication.disable.failure.e",
                        new Object[]{unityPortName, hostname, "(see exception)"}, re);
                throw re;
            }
        }
        RRMTrace.methodEnd(this, "enablePortForReplication");
    }

    protected Properties makeProperties(PortReplicationRequest prr, Port port)
        throws RRMException, ConfigMgmtException
    {
        RRMTrace.methodBegin(this, "makeProperties");
        Properties props = new Properties();
        // Runs before any field is read, so the properties reflect the repaired request.
        prr.validateAndRepair(port);
        String localAddress = prr.getLocalAddress();
        if (localAddress != null)
            props.put("LocalAddress", localAddress);
        String networkMask = prr.getNetworkMask();
        if (networkMask != null)
            props.put("NetworkMask", networkMask);
        String defaultGateway = prr.getDefaultGateway();
        if (defaultGateway != null)
            props.put("DefaultGateway", defaultGateway);
        Integer size = prr.getTCPWndSize();
        // Each optional setting is added only when present, so the device receives no entry for a
        // missing value.
        if (size != null)
            props.put("WindowSize", size);

        // fill in the links as well
        List links = prr.getPeerLinks();
        // The Links entry is always set, as an empty vector when the request has no peer links.
        Vector list = new Vector(0);
        if (links.size() > 0) {
            list = new Vector(links.size());
            for (Iterator iter = links.iterator(); iter.hasNext(); ) {
                PeerLink perLink = (PeerLink)iter.next();
                list.add(new ReplicationLinkCIM(
                    perLink.getRemoteIpAddress(),
                    perLink.getDescription()
                ));
            }
        }
        // Each peer link becomes one ReplicationLinkCIM with its remote IP address and
        // description, in request order.
        props.put("Links", list);
        RRMTrace.methodEnd(this, "makeProperties");
        return props;
    }

    public Vector getPeerLinks()
    throws RRMException, RemoteException
{
    RRMTrace.methodBegin(this, "getPeerLinks");
    Vector peerLinks = new Vector(0);
    // Called only to refresh the data store from the device; the returned list is not used.
    getPorts();
    // For devid abc the filter reads (deviceId == "abc"), limiting the query to this device's
    // links.
    StringBuffer filter = new StringBuffer("(deviceId == ");
    filter.append('\"').append(this.devid).append('\"');
    filter.append(')');
    peerLinks.addAll(
        DataStoreOperation.getObjectsByFilter(PeerLink.class,
                                              filter.toString()));
    RRMTrace.methodEnd(this, "getPeerLinks");
    return peerLinks;
}

public PeerLink getPeerLink(String appid)
    throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "getPeerLink");
    PeerLink peerLink = null;
    // Refreshes the data store first so the lookup below sees the device's current links.
    getPorts();
    // now find the peerLink from the updated domain model
    peerLink = (PeerLink)DataStoreOperation.getObjectByKey(PeerLink.class, appid);
    RRMTrace.methodEnd(this, "getPeerLink");
    return peerLink;
}

public void createLinks(Collection links)
        throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "createLinks");
    // Links are created in iteration order; an exception stops the loop, and links created before
    // it are not undone here.
    for (Iterator iter = links.iterator(); iter.hasNext(); ) {
        PeerLink link = (PeerLink)iter.next();
        createLink(link);
    }
    RRMTrace.methodEnd(this, "createLinks");
}

    /////////////////////////////////////////////////////////////////////////
    /*
     *    D A T A   M A N A G E M E N T    S E C T I O N
     */
    /////////////////////////////////////////////////////////////////////////


    /**
     * Create replication link for the export system. If the new link
     * is returned not null, it has been written to the database
     * successfully.
     *
     * @param   peerLink   PeerLink to create
     * @return  PeerLink   Copy of PeerLink created
     * @throws  RRMException   if operation failed
     * @see     PeerLink
     */
    public PeerLink createLink(PeerLink peerLink) throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "createLink");

        Validate.parameter(peerLink, "rrm.peer.link", this.getClass());

        String          description  = peerLink.getDescription();
        String          ipAddress    = peerLink.getRemoteIpAddress();

        Validate.parameter(ipAddress, "rrm.ipaddress", this.getClass());

        String portNumber = null;

        PeerLink dbCopyLink = null;
        DataStoreHelper dbHelper = null;

        try {

            // get replication manager
            ManageReplicationServicesEnt1Interface manager = getReplicationManager();
            ManagePortsCIM portManager = getCIMPortManager();
            dbHelper = new DataStoreHelper();
            dbHelper.startTransaction();

            GigabitEthernet dbCopyPort = (GigabitEthernet)dbHelper.getInstanceFromApplicationIdentity(GigabitEthernet.class,
                    peerLink.getPortKey());

            // With no stored port for the link's port key, nothing is sent to the device and no
            // database row is written; the method then returns null rather than failing.
            if (null != dbCopyPort) {
                portNumber = dbCopyPort.getPortNumber();
                EthernetPortCIM cimCopy = (EthernetPortCIM)portManager.getEthernetPortByName(portNumber);

                // doing replication link creation
                ReplicationLinkCIM cimLink = new ReplicationLinkCIM(ipAddress, description);
                Vector newLinks = new Vector(0);
                newLinks.add(cimLink);

                // The device is changed before the database transaction commits; a later failure
                // rolls back only the database, so the device may keep a link the store does not
                // record.
                manager.addReplicationLinks(cimCopy.getKey(), newLinks);

                if (infoLogger.isInfoEnabled())
                    infoLogger.l7dlog(Level.INFO,
                            "rrm.log.link.creation.success.i",
                            new Object[] {portNumber, hostname, ipAddress, ""},
                            null);

                // Now, re-retrieve the CIM copy of the port with the new ReplicationLink
                // present before trying to retrieve the state.
                cimCopy = (EthernetPortCIM)portManager.getEthernetPortByName(portNumber);
                ArrayList alAllLinks =
                        (ArrayList)cimCopy.getAssociatedReplicationLinks();
                if (null != alAllLinks) {
                    for (int i = 0; i < alAllLinks.size(); i++) {
                        ReplicationLinkCIM replinkTemp =
                                (ReplicationLinkCIM)alAllLinks.get(i);

                        if ((null != replinkTemp) &&
                            replinkTemp.getRemoteAddress().equalsIgnoreCase(ipAddress)) {
                            peerLink.setState(replinkTemp.getState());
                            break;
                        }
                    }
                }

                // Check to see if a database copy of this object already exists.
                // If it does not yet exist then create it.
                dbCopyLink = (PeerLink)dbHelper.getInstanceFromApplicationIdentity(PeerLink.class,
                        peerLink.getKey());

                // An existing stored link is updated only when it differs, so repeated creation of
                // the same key does not create a duplicate row.
                if (null != dbCopyLink) {
                    // PeerLink already exists in database, update copy.
                    if (!peerLink.identical(dbCopyLink)) {
                        dbCopyLink.update(peerLink);
                    }
                } else {
                    dbCopyLink = new PeerLink(peerLink.getDeviceId(),
                                              peerLink.getPortKey(),
                                              peerLink.getRemoteIpAddress(),
                                              peerLink.getDateTimestamp());
                    dbCopyLink.setName(peerLink.getName());
                    dbCopyLink.setState(peerLink.getState());
                    dbCopyLink.setStatus(peerLink.getStatus());
                    dbCopyLink.setDescription(peerLink.getDescription());

                    // The new row is created before it is tied to the port, so the relationship
                    // refers to a persisted instance.
                    dbHelper.createInstance(dbCopyLink);

                    // update database relationship
                    dbCopyPort.addPeerLink(dbCopyLink);
                }
            }

            // Reached also when no port was found, so an empty transaction is still closed.
            dbHelper.endTransaction();

        } catch (RRMException ex) {

            // dbHelper stays null if a manager lookup fails before it is built, hence the check
            // before rollback.
            if (null != dbHelper)
                dbHelper.rollbackTransaction();

            RRMException myException = new RRMException("rrm.peerlink.create.failed.e", ex);

            myException.addArg("rrm.peer.link", peerLink.getKey());
            myException.addArg("rrm.ipaddress", peerLink.getRemoteIpAddress());
            myException.addArg("rrm.hostname", hostname);
            myException.logNTrace();

            if (infoLogger.isInfoEnabled())
                infoLogger.l7dlog(Level.INFO,
                        "rrm.log.link.creation.failure.e",
                        new Object[] {portNumber, hostname, ipAddress, "-", "(see exception)"},
                        myException);
            throw myException;

        } catch (ConfigMgmtException ex) {

            if (null != dbHelper)
                dbHelper.rollbackTransaction();

            // Device-side configuration errors are turned into RRMException with the same message
            // key and arguments as the branch above, so callers see one exception type.
            RRMException myException = ExceptionUtil.handleCME("rrm.peerlink.create.failed.e", ex);
            myException.addArg("rrm.peer.link", peerLink.getKey());
            myException.addArg("rrm.ipaddress", peerLink.getRemoteIpAddress());
            myException.addArg("rrm.hostname", hostname);
            myException.logNTrace();

            if (infoLogger.isInfoEnabled())
                infoLogger.l7dlog(Level.INFO,
                        "rrm.log.link.creation.failure.e",
                        new Object[] {portNumber, hostname, ipAddress, "-", "(see exception)"},
                        myException);
            throw myException;
        }

        RRMTrace.methodEnd(this, "createLink");

        return dbCopyLink;
    }

    /**
     * Delete replication links one by one. The first failure stops
     * the operation.
     *
     * @param   links   Collection of link keys to be deleted
     * @throws  RRMException   if operation failed
     */
    public void deleteLinks(Collection links) throws RRMException, RemoteException {
        // Links are deleted in iteration order, each in its own transaction; links deleted before
        // a failure stay deleted. A null collection or a non-String element fails before or during
        // the loop.
        RRMTrace.methodBegin(this, "deleteLinks");
        Iterator it = links.iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            deleteLink(key);
        }
        RRMTrace.methodEnd(this, "deleteLinks");
    }

    /**
     * Delete replication link.
     *
     * @param   linkID   key of the link to be deleted
     * @throws  RRMException   if operation failed
     */
    public void deleteLink(String linkID) throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "deleteLink");

        DataStoreHelper dbHelper = null;
        String portNumber = null;
        String ipAddress = null;

        try {
            // get replication manager
            ManageReplicationServicesEnt1Interface manager = getReplicationManager();
            // get port manager
            ManagePortsCIM portManager = getCIMPortManager();

            dbHelper = new DataStoreHelper();
            dbHelper.startTransaction();

            PeerLink dbCopyLink = (PeerLink)dbHelper.getInstanceFromApplicationIdentity(PeerLink.class,
                    linkID);

            // An unknown link key is not an error: the transaction is simply ended with nothing
            // removed.
            if (null != dbCopyLink) {
                // If we got here, we definitely know the ipaddress.
                ipAddress = dbCopyLink.getRemoteIpAddress();

                GigabitEthernet dbCopyPort = (GigabitEthernet)dbHelper.getInstanceFromApplicationIdentity(GigabitEthernet.class,
                        dbCopyLink.getPortKey());

                if (null != dbCopyPort) {
                    // If we got here, we definitely know the port number.
                    portNumber = dbCopyPort.getPortNumber();

                    // get the targeted port object
                    EthernetPortCIM cimPort = (EthernetPortCIM)portManager.getEthernetPortByName(portNumber);
                    ArrayList targetLinks = (ArrayList)cimPort.getAssociatedReplicationLinks();

                    // Every link on the port with a matching remote address is removed, not only
                    // one, so duplicates to the same address all go.
                    ArrayList linksToDelete = new ArrayList();
                    // targetLinks is used without a null check, unlike the list read in
                    // createLink.
                    for (int i=0; i<targetLinks.size(); i++) {
                        ReplicationLinkCIM targetCIM = (ReplicationLinkCIM)targetLinks.get(i);
                        if ((null != targetCIM) &&
                            targetCIM.getRemoteAddress().equalsIgnoreCase(ipAddress)) {
                            linksToDelete.add(targetCIM);
                        }
                    }
                    manager.removeReplicationLinks(cimPort.getKey(), linksToDelete);

                    if (infoLogger.isInfoEnabled())
                        infoLogger.l7dlog(Level.INFO,
                            "rrm.log.link.deletion.success.i",
                            new Object[] {dbCopyLink.getRemoteIpAddress(), portNumber, hostname},
                            null);

                    // The stored row is deleted only after the device removal call returns; if the
                    // stored port is missing, the stored link is left in place.
                    dbHelper.deleteInstance(dbCopyLink);
                }
            }

            dbHelper.endTransaction();

        } catch (RRMException ex) {

            if (null != dbHelper)
                dbHelper.rollbackTransaction();

            RRMException myException = new RRMException("rrm.peerlink.delete.failed.e", ex);
            myException.addArg("rrm.peer.link", linkID);
            myException.addArg("rrm.hostname", hostname);
            myException.logNTrace();

            // ipAddress and portNumber may still be null here when the failure came before they
            // were read, and are logged as such.
            if (infoLogger.isInfoEnabled())
                infoLogger.l7dlog(Level.INFO,
                        "rrm.log.link.deletion.failure.e",
                        new Object[] {ipAddress, portNumber, hostname, "(see exception)"},
                        myException);
            throw myException;

        } catch (ConfigMgmtException ex) {

            if (null != dbHelper)
                dbHelper.rollbackTransaction();

            RRMException myException = ExceptionUtil.handleCME("rrm.peerlink.delete.failed.e", ex);
            myException.addArg("rrm.peer.link", linkID);
            myException.addArg("rrm.hostname", hostname);
            myException.logNTrace();

            if (infoLogger.isInfoEnabled())
                infoLogger.l7dlog(Level.INFO,
                        "rrm.log.link.deletion.failure.e",
                        new Object[] {ipAddress, portNumber, hostname, "(see exception)"},
                        myException);
            throw myException;
        }

        RRMTrace.methodEnd(this, "deleteLink");
    }


    /////////////////////////////////////////////////////////////////////////
    /*
     *    P E R F O R M    R E F R E S H    S E C T I O N
     */
    /////////////////////////////////////////////////////////////////////////


    public Vector getVolumes() throws RRMException, RemoteException {
        // Each call builds a new refresher, so the list reflects the device at call time; the
        // result is copied into a Vector for the remote caller.
        UnityRefresher refresher = new UnityRefresher(this);
        ArrayList volumes = refresher.getVolumeList(devid);

        return new Vector(volumes);
    }

    public Volume getVolume(String volWwn) throws RRMException, RemoteException {
        RRMTrace.methodBegin(this, "getVolume");

        // NOTE: There are two volume objects to consider here.  The first is the
        // up to the minute volume from Unity and the other is the existing stored
        // volume.

        // Declarations for object types we'll be needing
        StorageVolumeInterface myVolume = null;
        Volume  freshlyServedVolume = null;

        // Remember the time we started.
        Date timestamp = new Date();

        // Now, go get the latest info on the Volume.
        if (null == (myVolume = getUnityVolumeByWwn(volWwn))) {
            // If we got here it means the volume no longer exists.  Deleting
            // the CTE Volume object from the database.
            Volume volume = new Volume(devid, volWwn, timestamp);
            DataStoreOperation.deleteObjectByKey(Volume.class, volume.getKey());

            // And, we don't want to continue since the volume doesn't exist
            // and won't since we just deleted it.
            return null;
        } else {
            // Go convert the volume from its BOL version to our CTE version.
            freshlyServedVolume = convertVolume(myVolume, timestamp);
            // A single-volume write uses isPartialUpdate false, whereas the Vector overload passes
            // true.
            writeVolume(freshlyServedVolume, timestamp);

            RRMTrace.methodEnd(this, "getVolume");
            // Give back the CTE version of the volume.
            return freshlyServedVolume;
        }
    }


    /////////////////////////////////////////////////////////////////////////
    /*
     *    B E H I N D    T H E    S C E N E S    S E C T I O N
     */
    /////////////////////////////////////////////////////////////////////////


    private Volume convertVolume(StorageVolumeInterface vol,
                                 Date timestamp) throws RRMException {
        StorEdge6920Converter converter = new StorEdge6920Converter();
        Volume myVol = converter.convert(devid, vol, timestamp);

        return myVol;
    }

    private ReplicationSet convertSet(ReplicationSetEnt1Interface set,
                                      Date timestamp) throws RRMException {
        ReplicationSet myRS = null;

        // A null set converts to null instead of being passed to the converter.
        if (null != set) {
            StorEdge6920Converter converter = new StorEdge6920Converter();
            myRS = converter.convert(devid, set, timestamp);
        }

        return myRS;
    }

    /**
     * Enumerate all volumes for this device and return the list.
     *
     * @throws RRMException if operation failed
     */
    ArrayList getUnityVolumes() throws RRMException {
        RRMTrace.methodBegin(this, "getUnityVolumes");

        // An empty list, never null, is returned when the device reports no volumes.
        ArrayList volumes = new ArrayList(0);

        try {
            // Go get the typical volume manager
            ManageStorageVolumesInterface volsman = getVolumeManager();
            // Get all the active volumes.
            List vols = volsman.getItemsBySystem();

            if (null != vols) {
                volumes = new ArrayList(vols);
                if (doDebugging) debug("found " + volumes.size() + " volumes");
            } else {
                if (doDebugging) debug("no volumes found");
            }
        } catch (ConfigMgmtException cme) {
            RRMException e2 = ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", cme);
            e2.addArg("rrm.hostname",hostname);
            e2.addArg("rrm.enum.type", "rrm.volumes");
            e2.addArg("rrm.device.type", "rrm.se6920");
            e2.logNTrace();
            throw e2;
        }

        RRMTrace.methodEnd(this, "getUnityVolumes");
        return volumes;
    }

    private void writeVolume(Volume vol, Date timestamp) throws RRMException {
        RRMTrace.methodBegin(this, "writeVolume");

        Vector theVols = new Vector(1);
        theVols.add(vol);

        writeVolumes(theVols, timestamp, false);
        RRMTrace.methodEnd(this, "writeVolume");
    }

    private void writeVolumes(Vector vols, Date timestamp) throws RRMException {
        RRMTrace.methodBegin(this, "writeVolumes");

        writeVolumes(vols, timestamp, true);
        RRMTrace.methodEnd(this, "writeVolumes");
    }

    private void writeVolumes(Vector vols, Date timestamp, boolean isPartialUpdate)
            throws RRMException {
        RRMTrace.methodBegin(this, "writeVolumes");

        VolumeUpdater volumeUpdater = null;

        try {
            volumeUpdater = new VolumeUpdater();
            // The transaction is ended in the try and again in finally, and also in finally after
            // a rollback; any repeat-call handling rests on VolumeUpdater.
            volumeUpdater.startTransaction();

            volumeUpdater.update(volumeUpdater.getDeviceByIdentifier(devid),
                    new ArrayList(vols),
                    isPartialUpdate);

            volumeUpdater.endTransaction();

        } catch (RRMException ex) {
            if (null != volumeUpdater)
                volumeUpdater.rollbackTransaction();

            throw ex;
        } finally {

            if (null != volumeUpdater)
                volumeUpdater.endTransaction();
        }

        RRMTrace.methodEnd(this, "writeVolumes");
    }


    private ConsistencyGroup convertGroup(ReplicationGroupEnt1Interface group, Date timestamp)
            throws RRMException {

        StorEdge6920Converter converter = new StorEdge6920Converter();
        ConsistencyGroup myRG = converter.convert(devid, group, timestamp);

        return myRG;
    }

    private StorageVolumeInterface getUnityVolumeByKey(String key) throws RRMException {
        RRMTrace.methodBegin(this, "getUnityVolumeByKey");
        Volume myVolume = null;

        // A key with no stored volume makes myVolume null and the WWN lookup below throws
        // NullPointerException.
        myVolume = (Volume)DataStoreOperation.getObjectByKey(Volume.class, key);

        RRMTrace.methodEnd(this, "getUnityVolumeByKey");
        return getUnityVolumeByWwn(myVolume.getVolumeId());
    }

    private StorageVolumeInterface getUnityVolumeByName(String volName) throws RRMException {
        RRMTrace.methodBegin(this, "getUnityVolumeByName");
        // Go get the typical volume manager
        ManageStorageVolumesInterface volsman = getVolumeManager();

        StorageVolumeInterface myVolume = null;

        try {
            // Now, use the volume manager to get the volume by the name specified
            myVolume = volsman.getItemByName(volName);
        } catch (ConfigMgmtException cme) {
            RRMException e2 = ExceptionUtil.handleCME("rrm.bol.retrieval.failed.e", cme);
            e2.addArg("rrm.hostname", hostname);
            e2.addArg("rrm.object.type", "rrm.volume");
            e2.addArg("rrm.volume.name", volName);
            e2.logNTrace();
            throw e2;
        }

        RRMTrace.methodEnd(this, "getUnityVolumeByName");
        return myVolume;
    }

    private StorageVolumeInterface getUnityVolumeByWwn(String wwn) throws RRMException {
        RRMTrace.methodBegin(this, "getUnityVolumeByWwn");
        // Declare a volume to represent the one we might be serving back.
        StorageVolumeInterface myVolume = null;
        String normalizedWwn = null;

        // First, normalize the WWN so it can be compared.
        normalizedWwn = fixWwn(wwn, "rrm.wwn", "rrm.volume", wwn);

        // Retrieve list of Unity volumes
        List unityVolumes = getUnityVolumes();

        // getUnityVolumes never returns null, so this branch does not run in practice.
        if (null == unityVolumes) {
            if (doDebugging) debug("volume not found");
            return null;
        }
        // search over the list for the correct volume
        if (doDebugging) debug("searching for volume with wwn " + normalizedWwn);
        // Every call enumerates all device volumes, making a lookup linear in the volume count;
        // the first match wins.
        for (int vndx = 0; vndx < unityVolumes.size(); vndx++) {
            myVolume = (StorageVolumeInterface)unityVolumes.get(vndx);
            // Normalize each volume's WWN the same way before comparing.
            if (fixWwn(myVolume.getWwn(), "rrm.wwn", "rrm.volume", myVolume.getName()).equals(normalizedWwn))
                return myVolume;
        }
        myVolume = null;
        if (doDebugging) debug("no match found");

        RRMTrace.methodEnd(this, "getUnityVolumeByWwn");
        return myVolume;
    }

    private ReplicationSetEnt1Interface getUnitySetByName(String repSetName) throws RRMException {
        RRMTrace.methodBegin(this, "getUnitySetByName");
        RRMTrace.debug(this, "Searching for set named: " + repSetName, null);
        // Declare a object to represent the one we might be serving back.
        ReplicationSetEnt1Interface myRepSet = null;

        try {
            // Use the replication manager to get the object by its name
            myRepSet = getReplicationManager().getReplicationSetByName(repSetName, null);
        } catch (ConfigMgmtException cme) {
            RRMException e2 = ExceptionUtil.handleCME("rrm.bol.retrieval.failed.e", cme);
            e2.addArg("rrm.hostname", hostname);
            e2.addArg("rrm.replication.set", "rrm.replication.set");
            e2.addArg("rrm.name", repSetName);
            e2.logNTrace();

            throw e2;
        }

        RRMTrace.methodEnd(this, "getUnitySetByName");
        return myRepSet;
    }

    private ReplicationGroupEnt1Interface getUnityGroupByGroupId(String groupId) throws RRMException {
        RRMTrace.methodBegin(this, "getUnityGroupByGroupId");
        ReplicationGroupEnt1Interface myGroup = null;

        // Look up the stored group to learn its name; without a stored copy,
        // search the device's groups instead.
        ConsistencyGroup dbGroup = new ConsistencyGroup(devid, groupId, new Date());
        Object             obj = DataStoreOperation.getObjectByKey(ConsistencyGroup.class, dbGroup.getKey());
        // Without a stored copy the device's groups are searched by id; with one, the stored name
        // drives a lookup by name.
        if (obj == null) {
            myGroup = getUnityGroupByIter(groupId);
        } else {
            myGroup = getUnityGroupByName(((ConsistencyGroup)obj).getName());
        }

        RRMTrace.methodEnd(this, "getUnityGroupByGroupId");
        return myGroup;
    }

    private void debug(String s) {
        RRMTrace.debug(this, s, null);
    }

    private ManageStorageVolumesInterface getVolumeManager() throws RRMException {
        RRMTrace.methodBegin(this, "getVolumeManager");

        try {
            // The manager is created and initialised once per object and reused; the check is not
            // synchronised, so concurrent remote calls may each create one.
            if (volumeManager == null) {
                volumeManager = ManageStorageVolumesFactory.getManager();
                volumeManager.init(configContext, null);
            }
        } catch (ConfigMgmtException cme) {
            // If handleManagerCME returns without throwing, a manager that failed init stays
            // cached and is returned.
            handleManagerCME(cme,"rrm.volume.manager");
        }

        RRMTrace.methodEnd(this, "getVolumeManager");
        return volumeManager;
    }

    private ManageReplicationServicesEnt1Interface getReplicationManager() throws RRMException {
        RRMTrace.methodBegin(this, "getReplicationManager");
        try {
            // Same lazy, unsynchronised creation as the volume manager; the cast assumes the
            // factory returns the Ent1 interface.
            if (null == replicationManager) {
                replicationManager = (ManageReplicationServicesEnt1Interface)
                        ManageDataServicesFactory.getReplicationServicesManager();
                replicationManager.init(configContext, null, null);
            }
        } catch (ConfigMgmtException cme) {
            handleManagerCME(cme,"rrm.replication.manager");
        }

        RRMTrace.methodEnd(this, "getReplicationManager");
        return replicationManager;
    }

    /**
     * Get the ManageStoragePool Manager.
     *
     * @return The <code>ManageStoragePoolsInterface</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManageStoragePoolsInterface getStoragePoolManager()
        throws RRMException {

        RRMTrace.methodBegin(this, "getStoragePoolManager");
        try {
            if (null == this.storagePoolManager) {
                this.storagePoolManager =
                    ManageStoragePoolsFactory.getManager();

                // Created and initialized once, then cached for later calls; if init throws,
                // handleManagerCME always throws, but the field already holds the uninitialized
                // manager.
                this.storagePoolManager.init(this.configContext, null);
            }
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.storage.pool.manager");
        }

        RRMTrace.methodEnd(this, "getStoragePoolManager");
        return this.storagePoolManager;
    }// END getStoragePoolManager()

    /**
     * Get the LicenseManager.
     * @return LicenseManagerInterface The License Manager for this system.
     */
    private LicenseManagerInterface getLicenseManager() throws RRMException {
        RRMTrace.methodBegin(this, "getLicenseManager");
        // Cached once without an init step; the factory receives the context directly.
        if (null == this.licenseManager) {
            this.licenseManager =
                LicenseManagerFactory.getManager(this.configContext);
        }
        RRMTrace.methodEnd(this, "getLicenseManager");
        return this.licenseManager;
    }

    /**
     * Get the ManageSnapShotService Manager for SE Unity devices.
     * @return ManageSnapShotServicesEnt1Interface The snapshot Manager for
     * this
     * system.
     */
    private ManageSnapShotServicesEnt1Interface getSnapshotManager()
        throws RRMException {

        RRMTrace.methodBegin(this, "getSnapshotManager");
        try {
            if (null == this.snapshotManager) {
                this.snapshotManager =
                    (ManageSnapShotServicesEnt1Interface)
                    ManageDataServicesFactory.getSnapShotServicesManager();
                // Same cache-once pattern; a failed init leaves the uninitialized manager in the
                // field for later calls.
                this.snapshotManager.init(this.configContext, null, null);
            }
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.snapshot.manager");
        }
        RRMTrace.methodEnd(this, "getSnapshotManager");
        return this.snapshotManager;
    }

    /**
     * Get a device info object for this system and put it into the database.
     *
     * @throws RRMException If there is a problem creating or populating the
     *         device object.
     */
    public void getDeviceInfo() throws RRMException, RemoteException {

        RRMTrace.methodBegin(this, "getDeviceInfo");

        Date now = new Date();
        Device d = null;
        List fcPorts = null;
        String nodeWWN = null;
        String port_id = null;
        String geoProgMarker = "Unknown";
        DataStoreHelper dsh = null;

        try {
            dsh = new DataStoreHelper();


            //have we already gotten the device for this system
            //if deviceId == null Look up the deviceId for this system here
            if (null == this.devid && !isDeviceInDatastore()) {
                fcPorts = this.getFiberChannelPorts();
                if (fcPorts.size() == 0) {
                    RRMServerException see =
                        new RRMServerException("rrm.bol.items.not.found.e");
                    see.addArg("rrm.object.type", "rrm.ports");
                    see.addArg("rrm.hostname", this.ipaddress);
                    see.logNTrace(RRMUnitySystem.class);
                    throw see;
                } else {
                    if (doDebugging) {
                        this.debug("Got list of ports");
                    } // end if debugging
                }

                FiberChannelPortInterface port = null;
                // The node WWN of the first port returned stands for the whole system; the
                // empty-list check above guarantees index 0 exists.
                port = (FiberChannelPortInterface) fcPorts.get(0);
                port_id = port.getPortName();
                nodeWWN = port.getNodeWWN();

                // The normalized WWN becomes the device identifier used for datastore lookup and
                // is stored in devid, so every path must normalize the same way or lookups will
                // miss.
                nodeWWN = fixWwn(nodeWWN, "rrm.node.wwn", "rrm.port", port_id);

                if (doDebugging) {
                    this.debug("    port = " + port_id);
                    this.debug("node wwn = " + nodeWWN);
                }

                //Start a Transaction
                dsh.startTransaction();

                // get a reference to the device object from the
                // datastore if it exists, otherwise create a new
                // one
                d = dsh.getDeviceByIdentifier(nodeWWN);
                // A new Device is created only when none exists for this WWN; an existing one is
                // reused and updated by the second transaction below.
                if (null == d) {
                    // Creating a new Device
                    d = new Device(nodeWWN, now);
                    d.setHostname(this.hostname);
                    d.setIpAddress(this.ipaddress);
                    d.setDeviceType(2);
                    dsh.createInstance(d);

                    if (doDebugging) {
                        this.debug("Creating Device = " + d
                             + " hostname = " + hostname + " ip = " + ipaddress
                            );
                    }
                }// end if deviceWwn lookup
                dsh.endTransaction();

                // Set only after the first transaction ends, so a failure before this point leaves
                // devid null and the next call repeats discovery.
                this.devid = nodeWWN;
            }// end if

            // Get the admin manager
            GeneralAdminInterface adminMgr = this.getAdminManager();

            // get the version manager for the unity system
            VersionManagerInterface vMgr = this.getVersionManager();
            if (doDebugging) {
                this.debug("got adminManager and versionManager");
            }

            // lookup firmware revision
            String firmware_rev = lookupFirmwareRev(vMgr);
            // Find the total external & internal capacity of the system
            BigInteger tot_capacity = this.getInternalT4Capacity();
            // Total capacity is internal disks plus external virtual disks, both in bytes.
            tot_capacity = tot_capacity.add(this.getExternalCapacity());

            // Start Transaction
            dsh.startTransaction();

            // get the device if we haven't already one
            if (null == d) {
                // retrieve RRMRepDevice using deviceId key
                d = dsh.getDeviceByIdentifier(this.devid);
                if (null == d) {
                    // we did not find the device
                    throw deviceNotFoundException();
                }
            }

            // Updating device info
            d.setDeviceType(2);
            d.setHostname(this.hostname);
            d.setIpAddress(this.ipaddress);

            // Populating the rest of device and system info...
            d.setDescription(adminMgr.getDescription());
            d.setModel(adminMgr.getModel());
            d.setState(adminMgr.getStatus());
            d.setVendor(adminMgr.getVendor());
            d.setDeviceType(2);

            // set total capacity in bytes
            d.setTotalCapacity(tot_capacity);
            // set the firmware revision
            d.setFirmwareRev(firmware_rev);
            d.setDateTimestamp(now);

            // End Transaction
            dsh.endTransaction();

            if (doDebugging) {
                this.debug("Populated device object");
            }
        } catch (Exception e) {
            // Any failure, including the device-not-found exception, rolls back and is rewrapped
            // as a population failure carrying devid and address.
            if (null != dsh) {
                dsh.rollbackTransaction();
            } // end if we have a helper

            RRMServerException use =
                new RRMServerException(
                    "rrm.system.object.population.failed.e", e);
            use.addArg("rrm.object.type", "rrm.device");
            use.addArg("rrm.device", this.devid);
            use.addArg("rrm.hostname", this.ipaddress);
            use.logNTrace(this.getClass());
            throw use;
        } finally {
            if (null != dsh) {
                // endTransaction runs on every exit, including after a rollback and after the
                // normal endTransaction above.
                dsh.endTransaction();
            }// end if we have a helper object to kill
        }
        RRMTrace.methodEnd(this, "getDeviceInfo");
    }// END getDeviceInfo();

    /**
     * Returns a <code>List</code> of <code>FiberChannelPort</code> objects.
     *
     * @return A <code>List</code> of <code>FiberChannelPort</code>
     * objects.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem getting the <code>List</code> of ports.
     */
    private ArrayList getFiberChannelPorts() throws RRMException {

        RRMTrace.methodBegin(this, "getFiberChannelPorts");
        ArrayList result = null;
        try {
            result = this.getFiberPortManager().getItemsBySystem();
        } catch (ConfigMgmtException e) {
            RRMException ee =
                ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", e);
            ee.addArg("rrm.hostname", this.ipaddress);
            ee.addArg("rrm.enum.type", "rrm.ports");
            ee.addArg("rrm.device.type", "rrm.se6920");
            ee.logNTrace();
            throw ee;
        } finally {
            RRMTrace.methodEnd(this, "getFiberChannelPorts");
        }
        return result;
    }// END getFiberChannelPorts()


    /**
     * Get the CIM port manager.
     *
     * @return The <code>ManagePortsCIM</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManagePortsCIM getCIMPortManager() throws RRMException {

        RRMTrace.methodBegin(this, "getCIMPortManager");

        if (null == this.cimPortManager) {
            try {
                this.cimPortManager = new ManagePortsCIM();
                this.cimPortManager.init(this.configContext, null, null);
            } catch (ConfigMgmtException e) {
                handleManagerCME(e, "rrm.port.manager");
            }
        }

        RRMTrace.methodEnd(this, "getCIMPortManager");
        return this.cimPortManager;
    }


    /**
     * Get the ManagePorts Manager.
     *
     * @return The <code>ManagePortsEnt1Interface</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManagePortsEnt1Interface getPortManager() throws RRMException {

        RRMTrace.methodBegin(this, "getPortManager");

        try {
            // Unlike the other getters, a new port manager is fetched and initialized on every
            // call, replacing the previous one.
            this.portManager =
                (ManagePortsEnt1Interface)
                ManagePortsFactory.getManager(this.configContext);
            this.portManager.init(this.configContext, null, null);
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.port.manager");
        }

        RRMTrace.methodEnd(this, "getPortManager");
        return this.portManager;
    }

    /**
     * Get the ManageFiberChannelPorts Manager.
     *
     * @return The <code>ManageFiberChannelPortsInterface</code> for this
     * instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManageFiberChannelPortsInterface getFiberPortManager()
        throws RRMException {

        RRMTrace.methodBegin(this, "getFiberPortManager");

        try {
            if (this.fiberPortManager == null) {
                this.fiberPortManager =
                    ManageFiberChannelPortsFactory.getManager();
                this.fiberPortManager.init(this.configContext, null);
            }
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.port.manager");
        }

        RRMTrace.methodEnd(this, "getFiberPortManager");
        return this.fiberPortManager;
    }


    /**
     * Get the ManageVDisks Manager.
     *
     * @return The <code>ManageVDisks</code> Manager for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManageVDisks getVDiskManager() throws RRMException {

        RRMTrace.methodBegin(this, "getVDiskManager");

        try {
            if (vdiskMgr == null) {
                vdiskMgr = new ManageVDisks();
                SearchFilter searchFilter1 = new SearchFilter();
                // Initialized with an empty SearchFilter rather than null, unlike the other
                // managers.
                vdiskMgr.init(configContext, searchFilter1);
            }
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.vdisk.manager");
        }

        RRMTrace.methodEnd(this, "getVDiskManager");
        return vdiskMgr;
    }

    /**
     * Get the total external capacity of this SE 6920 device
     * container.
     * All values returned in BIG INTEGER BYTES.
     *
     * @return The total external capacity of this device.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem getting the total external capacity.
     */
    private BigInteger getExternalCapacity() throws RRMException {

        RRMTrace.methodBegin(this, "getExternalCapacity");
        BigInteger totalCapacity = new BigInteger("0");

        try {
            // Also assigns the cached field, which getVDiskManager already holds.
            vdiskMgr = getVDiskManager();

            ArrayList vdiskList = vdiskMgr.getExternalItemsBySystem();

            if (doDebugging) {
                this.debug(vdiskList.size()  + " external disks.");
            }

            VDisk vdisk;
            BigInteger perdisk;
            // The sum is exact in BigInteger; an empty list yields zero.
            for (int i = 0; i < vdiskList.size(); i++) {
                vdisk = (VDisk) vdiskList.get(i);

                perdisk = vdisk.getTotalCapacity();
                totalCapacity = totalCapacity.add(perdisk);

                if (doDebugging) {
                    this.debug("External disk " + vdisk.getName() + " capacity "
                     + perdisk + " bytes.");
                }
            }
        } catch (ConfigMgmtException e) {
            RRMException ee =
                ExceptionUtil.handleCME("rrm.bol.item.not.found.e", e);
            ee.addArg("rrm.enum.type", "rrm.disks");
            ee.addArg("rrm.hostname", this.ipaddress);
            ee.logNTrace();
            throw ee;
        }

        if (doDebugging) {
            this.debug("Total external capacity = " + totalCapacity + " bytes.");
        }
        RRMTrace.methodEnd(this, "getExternalCapacity");

        return totalCapacity;
    }// END getExternalCapacity()


    /**
     * Convenience method.
     * Get the total internal capacity of this SE 6920 device
     * container.
     * All values returned in BIG INTEGER BYTES.
     *@return The total raw internal capacity of this device.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem getting the total internal capacity.
     */
    private BigInteger getInternalT4Capacity() throws RRMException {

        RRMTrace.methodBegin(this, "getInternalT4Capacity");
        BigInteger totalCapacity = new BigInteger("0");

        try {
            List items = this.getT4sManager().getItemList();

            if (doDebugging) {
                this.debug(items.size() + " internal t4 disks.");
            } // end if debugging

            // Capacity is summed over every disk of every tray of every T4; an empty level
            // contributes zero.
            for (int i = 0; i < items.size(); i++) {

                // get the t4 device
                T4Interface t4 = (T4Interface) items.get(i);
                List trays = t4.getTrays();
                if (doDebugging) {
                    this.debug(t4.getName() + " has " + trays.size() + " trays.");
                }

                // iterate over all trays to get total capacity for t4
                TrayInterface tray;
                for (int t = 0; t < trays.size(); t++) {
                    tray = (TrayInterface) trays.get(t);
                    List disks = tray.getDiskList();

                    if (doDebugging) {
                        this.debug(disks.size() + " internal disks for tray "
                            + tray.getId());
                    }

                    DiskInterface di;
                    BigInteger perdisk;
                    for (int d = 0; d < disks.size(); d++) {
                        di = (DiskInterface) disks.get(d);
                        perdisk = di.getCapacity();

                        if (doDebugging) {
                            this.debug("Internal disk " + di.getName()
                                 + " capacity " + perdisk + " bytes.");
                        }

                        //update totalcapacity
                        totalCapacity = totalCapacity.add(perdisk);
                    }// end disk for loop
                }// end tray for loop
            }// end t4 for loop
        } catch (ConfigMgmtException e) {
            RRMException ee =
                ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", e);
            ee.addArg("rrm.hostname", this.ipaddress);
            ee.addArg("rrm.enum.type", "rrm.disks");
            ee.addArg("rrm.device.type", "rrm.se6920");
            ee.logNTrace();
            throw ee;
        }
        if (doDebugging) {
            this.debug("Total internal t4 capacity = "
                + totalCapacity+ " bytes.");
        }
        RRMTrace.methodEnd(this, "getInternalT4Capacity");

        return totalCapacity;
    }// END getInternalT4Capacity()


    /**
     * Verifies that the <code>ReplicationCredential</code> object is valid by
     * creating a BOL <code>ConfigContext</code> object from it.  Also sets the
     * ConfigContext object for this instance of the box, for use later.
     *
     * @param repCred The <code>ReplicationCredential</code> to be used for
     *     verification.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *     If something goes wrong verifying the credentials.
     */
    private void setConfigContext(ReplicationCredential repCred)
        throws RRMException {

        RRMTrace.methodBegin(this, "setConfigContext");

        // With null credentials the method logs and returns without setting configContext, so
        // later manager getters receive the previous context, possibly null.
        if (null == repCred) {
            RRMTrace.error(this, "setConfigContext():Null ReplicationCredentials"
                , null);
            return;
        }// null check
        try {
            // CIM client protocol defaults to XML unless RMI is configured
            String protocolType = "cim-xml";
            // Only the value "CIM_RMI" in any case selects RMI; a missing, empty or other value
            // keeps cim-xml.
            String tmpStr = RRMAppProperties.getPropertyValue("cimclient.6920.protocol");
            if (null != tmpStr && tmpStr.length() > 0) {
                if (tmpStr.equalsIgnoreCase("CIM_RMI")) {
                    protocolType = "cim-rmi";
                }
            }
            if (RRMTrace.isEnabled(this, Level.INFO)) {
                StringBuffer messBuf = new StringBuffer();
                messBuf.append("USING CIM CLIENT PROTOCOL:\t");
                messBuf.append(protocolType);
                RRMTrace.info(this, messBuf.toString());
            }// end debugging

            this.configContext =
                ConnectionFactory.getConfigContext(
                    repCred.getUsername(),
                    EnDeGraphein.decryptString(
                    repCred.getPassword()),
                    protocolType,
                    true,
                    Locale.getDefault()
                );

        } catch (ConfigMgmtException e) {

            RRMException eee =
                ExceptionUtil.handleCME("rrm.bol.connect.failed.e", e);
            eee.addArg("rrm.hostname", this.ipaddress);
            eee.addArg("rrm.device.type", "rrm.se6920");
            eee.logNTrace();
            throw eee;
        }

        if (doDebugging) {
            this.debug("Successfully verified credendials on node "
                + this.ipaddress + ". Created BOL ConfigContext");
        } // end if debugging


        RRMTrace.methodEnd(this, "setConfigContext");
    }// END setConfigContext


    /**
     * Update the datastore with a valid ReplicationCredential.
     * If this is called, it is assume that creating the configContext
     * did not generate an exception and that there is a device id to work with.
     *
     * @param repCred  The Credentials to save.
     * @param timestamp The timestamp for the update.
     * @throws RRMDatastoreException If there is a problem updating the datastore.
     */
    private void updateDBWithCredentials(ReplicationCredential repCred
        , Date timestamp) throws RRMDatastoreException {

        RRMTrace.methodBegin(this, "updateDBWithCredentials");

        // Parameter checking
        if (null == repCred || null == this.devid || null == this.configContext) {
            String msg;
            if (null == repCred) {
                msg = "ReplicationCredential";
            } else if (null == this.devid) {
                msg = "device";
            } else {
                msg = "configContext";
            }
            RRMTrace.error(this,
                new StringBuffer().append(
                "Null ").append(msg).append(" referfence passed to ").append(
                "updateDBWithCredentials()").toString(), null
                );
            return;
        }
        // parameter check done...


        // Do update here
        DataStoreHelper dsh = null;

        try {
            // Get the datastore helper
            dsh = new DataStoreHelper();

            // Start the Transaction
            dsh.startTransaction();

            // See if the passed in device is in the database
            Device d = dsh.getDeviceByIdentifier(this.devid);
            if (null == d) {
                // The device should be in the datastore by now
                throw deviceNotFoundException();
            }
            // Device is present, update the creds if we can.
            ReplicationCredential rc = d.getReplicationCredential();
            // A missing credential is created with the still-encrypted password from repCred; an
            // existing one is updated in place.
            if (null == rc) {
                d.setReplicationCredential(
                    new ReplicationCredential(
                    this.devid,
                    repCred.getUsername(),
                    repCred.getPassword(),
                    2,
                    timestamp)
                );
            } else {
                rc.setUsername(repCred.getUsername());
                rc.setPassword(repCred.getPassword());
                rc.setDateTimestamp(timestamp);
                // This early return still runs the finally block, ending the transaction, but
                // skips the methodEnd trace.
                return;
            }
        } catch (Exception e) {
            // Errors here are rolled back and then dropped, so callers are not told the update
            // failed.
            if (null != dsh) {
                // rollback
                dsh.rollbackTransaction();
            }
        } finally {
            if (null != dsh) {
                dsh.endTransaction();
            } // endif got helper
        }// end try...finally



        RRMTrace.methodEnd(this, "updateDBWithCredentials");
    }// END updateDBWithCredentials


    /**
     * Checks if the system is valid.
     *
     * @return <code>true</code> if this system is valid,
     *         <code>false</code> if not.
     */
    public boolean isValid() throws RemoteException {

        RRMTrace.methodBegin(this, "isValid");
        boolean result = this.systemIsValid;
        RRMTrace.methodEnd(this, "isValid");
        return result;
    }


    /**
     * Returns the <code>versionManager</code> object, creating it first
     * if it does not exist yet.
     *
     * @return The <code>VersionManagerInterface</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem getting the version manager.
     */
    private VersionManagerInterface getVersionManager() throws RRMException {

        RRMTrace.methodBegin(this, "getVersionManager");
        if (versionManager == null) {
            // Created once; unlike other getters, no init call follows and no ConfigMgmtException
            // is caught here.
            this.versionManager = VersionManagerFactory.getManager(configContext);
        }

        RRMTrace.methodEnd(this, "getVersionManager");
        return versionManager;
    }

    /**
     * Get the Admin manager.
     * Any ConfigMgmtException caught is rethrown as an RRMException.
     *
     * @return The <code>GeneralAdminInterface</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private GeneralAdminInterface getAdminManager() throws RRMException {

        RRMTrace.methodBegin(this, "getAdminManager");
        try {
            if (adminManager == null) {
                adminManager = GeneralAdminFactory.create(configContext);
                adminManager.init(configContext);
            }// end if not already created
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.admin.manager");
        }
        RRMTrace.methodEnd(this, "getAdminManager");
        return adminManager;
    }

    /**
     * Get the T4s Manager.
     *
     * @return The <code>ManageT4sInterface</code> for this instance.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         If there is a problem initializing the object.
     */
    private ManageT4sInterface getT4sManager() throws RRMException {

        RRMTrace.methodBegin(this, "getT4sManager");

        try {
            if (this.t4sManager == null) {
                this.t4sManager = ManageT4sFactory.getManager();
                this.t4sManager.init(this.configContext, null);
            }
        } catch (ConfigMgmtException e) {
            handleManagerCME(e, "rrm.disk.manager");
        }

        RRMTrace.methodEnd(this, "getT4sManager");
        return this.t4sManager;
    }

    /**
     * Convenience method.
     * Wraps a <code>ConfigMgmtException</code> raised while initializing a
     * manager into an <code>RRMException</code>, logs it through
     * <code>ExceptionUtil</code> and throws it.
     *
     * @param ce The exception to handle.
     * @param mtype The type of manager that was being created.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     *         The exception containing information for printing.
     */
    void handleManagerCME(ConfigMgmtException ce
        , String mtype) throws RRMException {

        // Always throws, so callers' code after handleManagerCME in a catch block never runs on
        // failure.
        RRMException ee =
            ExceptionUtil.handleCME(
                "rrm.bol.manager.initialize.failed.e", ce
            );
        ee.addArg("rrm.manager.type", mtype);
        ee.addArg("rrm.hostname", this.ipaddress);
        ee.logNTrace();
        throw ee;
    }// END handleManagerCME

    /**
     * Convenience method.
     * Builds and throws the exception for a device that is missing from
     * the datastore.
     *
     * @return Never returns normally.
     * @throws RRMServerException Always.
     */
    private RRMException deviceNotFoundException() throws RRMServerException {

        /** WARNING: This will niether log nor trace */

        RRMTrace.methodBegin(this, "deviceNotFoundException");

        // The Device is NOT in the database
        RRMServerException rse =
            new RRMServerException(
                "rrm.system.datastore.device.not.found.e"
            );
        // Carries the hostname, not the IP address used by other messages.
        rse.addArg("rrm.hostname", this.hostname);

        RRMTrace.methodEnd(this, "deviceNotFoundException");
        throw rse;
    }// END deviceNotFoundException()


    /**
     * Convenience method
     *
     * Fixes a <code>String</code> containing a WWN: drops anything after the
     * first '.', removes the ':' separators and left pads with zeros to
     * 32 digits.
     */
    private String fixWwn(String input_wwn, String type, String keyName, String keyValue) throws RRMException {
        //verify that nodeWWN is not null
        Validate.value(input_wwn
                , type
                , keyName
                , keyValue
                , "rrm.device"
                , this.hostname
                , this.getClass()
        );

        // Only a '.' after the first character cuts the string; a '.' at index 0 leaves the input
        // whole, and no '.' (-1) leaves it unchanged.
        int idx = input_wwn.indexOf(".");
        if (0 < idx) {
            // anything after the break is dropped
            input_wwn = input_wwn.substring(0, idx);
        }

        // Template of 32 zeros; the leading part is sliced off to left-pad a shorter WWN. Example:
        // "20:00:00:0e:11:22:33:44" becomes "2000000e11223344" (16 digits), then gets 16 zeros
        // prepended. A WWN already 32 digits or longer is returned unpadded and untruncated.
        String full_wwn = "00000000000000000000000000000000";
        String clean_wwn = input_wwn.replaceAll(":", "");

        if (clean_wwn.length() < full_wwn.length()) {
            String zeros = full_wwn.substring(0, full_wwn.length() - clean_wwn.length());
            clean_wwn = zeros + clean_wwn;
        }

        return clean_wwn;
    }// END fixWwn()


    /**
     * Convenience method.
     * Checks to see if this device is in the datastore and
     * sets the devid if it is.
     *
     * @return <code>true</code> if the device is in the datastore.
     *         <code>false</code> if not.
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMException
     */
    private boolean isDeviceInDatastore() throws RRMException {

        RRMTrace.methodBegin(this, "isDeviceInDatastore");

        boolean result = false;
        DataStoreHelper helper = null;
        Device dev = null;

        try {

            helper = new DataStoreHelper();

            //Start a Transaction
            helper.startTransaction();

            // Check to see if the device is in the datastore
            // If so, then it was loaded and we have the deviceId
            dev = helper.getDeviceByIP(this.ipaddress);
            if (null != dev) {
                result = true;
                this.devid = dev.getDeviceId();
            }
            // The return happens inside try, so finally still ends the transaction; only
            // RRMException triggers a rollback.
            return result;
        } catch (RRMException ee) {
            if (null != helper) {
                // rollback
                helper.rollbackTransaction();
            }
            throw ee;
        } finally {
            if (null != helper) {
                helper.endTransaction();
            }//end if null
        }
    }

   /**
    * Retrieves all licensable features configured on the device.
    * <p>
    *
    * The list is obtained through a UnityRefresher for this device.
    *
    * @return a Vector of the licensable features
    * @exception RRMException 
    * @exception RemoteException Thrown if an underlying networking error occurs
    */
   public Vector getFeatures() throws RRMException, RemoteException
   {
        // A new refresher is created on every call, bound to this system, and asked for the
        // features of devid.
        UnityRefresher refresher = new UnityRefresher(this);
        List licensedFeatures = refresher.getLicensableFeatureList(devid);

        return new Vector(licensedFeatures);
   }


   /**
    * Retrieves the licensable feature summaries configured 
    * on the StorEdge 6920 Disk Copy Service Manager.
    * <p>
    * This method retrieves directly from the current configuration on 
    * the StorEdge 6920 Disk Copy Service Manager all the feature information
    * and keeps the summaries whose feature names are mapped to feature type 2. 
    *
    * @param dscmDeviceId - the DCSM identifier
    * @return a list of Summary objects
    * @exception RRMException - If there is a problem with the StorEdge 
    * 6920 Disk Copy Service Manager configuration.
    */
    public List getStorEdge6920LicensableFeatures(String dscmDeviceId)
   throws RRMException {

        List featureSummary = new ArrayList(0);

        try {
            Summary[] sumAry = this.getLicenseManager().getSummary();

            // A null or empty summary array gives an empty list, not an exception.
            if (null != sumAry && 0 < sumAry.length) {
                Integer licFeatType = new Integer(2);
                // The names for feature type 2 come from the mapLicenseFeatures table; a summary
                // is kept only if its feature name is in that list, compared exactly.
                Vector featureNames = (Vector) ApplicationConstants.mapLicenseFeatures.get(licFeatType);

                Summary featureSum = null;
                for (int i = 0; i < sumAry.length; i++) {
                    featureSum = sumAry[i];

                    // Compare the type of the requested feature with each
                    // summary item; only add the matches
                    if (featureNames.contains(featureSum.getFeatureName())) {
                        featureSummary.add(featureSum);
                    }
                }
            }

        } catch (Exception e) {
            RRMException rrmException =
                new RRMException("rrm.6920.common.get.licensablefeatures.failed.e", e);
            rrmException.addArg(dscmDeviceId);
            rrmException.logNTrace(this.getClass());
            throw rrmException;
        }

        return featureSummary;
    }


    /**
     * Retrieves the DRA and DRS licenses on the device, keyed by feature name.
     *
     * @param dscmDeviceId - the DCSM identifier
     * @return a map of "DRA" and "DRS" to lists of License objects
     * @exception RRMException - If the licenses can not be obtained.
     */
    public HashMap getStorEdge6920Licenses(String dscmDeviceId)
        throws RRMException 
    {
        HashMap features = new HashMap(0);

        try 
        {
            License[] licenses = this.getLicenseManager().getLicenses();

            // When the device returns no licenses the map stays empty; otherwise both "DRA" and
            // "DRS" keys are present, each possibly with an empty list.
            if (null != licenses && 0 < licenses.length) 
            {

                ArrayList dra = new ArrayList(0);
                ArrayList drs = new ArrayList(0);

                for (int i = 0; i < licenses.length; i++) 
                {
                    License license = licenses[i];
                    String feat = license.getFeatureName();

                    // Feature names are compared ignoring case; licenses for any other feature are
                    // dropped.
                    if ("DRS".equalsIgnoreCase(feat)) 
                    {
                        drs.add(license);
                    } 
                    else if ("DRA".equalsIgnoreCase(feat)) 
                    {
                        dra.add(license);
                    }
                }
                features.put("DRA", dra);
                features.put("DRS", drs);
            }
        } 
        catch (Exception e) 
        {
            RRMException rrmException =
                new RRMException("rrm.6920.common.get.licenses.failed.e", e);
            rrmException.addArg(dscmDeviceId);
            rrmException.logNTrace(this.getClass());
            throw rrmException;
        }

        return features;
    }


   /**
    * Returns information about StoragePools on the device.
    * <p>
    *
    * The list is obtained through a UnityRefresher for this device.
    * 
    * @return Vector containing StoragePools
    * @exception RRMException 
    * @exception RemoteException Thrown if an underlying networking error occurs
    */
   public Vector getStoragePools() throws RRMException, RemoteException
   {
      
      UnityRefresher refresher = new UnityRefresher(this);
     
      return new Vector(refresher.getStoragePoolList(devid));
     
   }

   /**
    * Retrieves all information about storage pools in the volume domain on the device.
    * <p>
    *
    * See {@link com.sun.netstorage.mgmt.rrm.server.RRMSystem} or an interface model for 
    * a more thorough discussion.
    *
    * @param volumeId key of the volume
    * @return Vector containing StoragePool objects (see method).
    * @exception RRMException Thrown if the specified volume is not found
    * @exception RemoteException Thrown if an underlying networking error occurs
    */
   public Vector getStoragePoolsInVolumeDomain(String volumeId)
      throws RRMException, RemoteException
   {
      RRMTrace.methodBegin(this, "getStoragePoolsInVolumeDomain");
      Date startTime = new Date();
      //Grab the volume by the key
      Volume vol = null;
      StorageVolumeInterface unityVol = null;
      String volUniqueID = "";


      //grab the volume from the rrm data model
      vol = (Volume)DataStoreOperation.getObjectByKey(Volume.class, volumeId);
      //if we found the volume grab the storage domain name
      if(null != vol)
      {     
         volUniqueID = vol.getVolumeId();
         //Grab the volume from the BOL using the id
         unityVol = getUnityVolumeByWwn(volUniqueID);
         if (unityVol == null)
         {
            RRMServerException rrmException =
               new RRMServerException("rrm.bol.item.not.found.e");
               rrmException.addArg("rrm.object.type", "rrm.volume");
               rrmException.addArg("rrm.volume", volUniqueID);
               rrmException.addArg("rrm.hostname", hostname);
               rrmException.logNTrace(this.getClass());
               throw rrmException;
         }
      } else
      {
         RRMServerException rrmException =
            new RRMServerException("rrm.system.get.volume.usingkey.failed.e");
            rrmException.addArg("rrm.volume", volumeId);
            rrmException.addArg("rrm.hostname", hostname);
            rrmException.logNTrace(this.getClass());
            throw rrmException;
      }
     
      // The pools are looked up by the storage domain of the device volume, not by anything stored
      // in the RRM volume record.
      Vector allPoolsInDomain = getStoragePoolsByDomain(unityVol.getStorageDomainName());
     
      RRMTrace.methodEnd(this, "getStoragePoolsInVolumeDomain");
      return allPoolsInDomain;
   }

   /**
    * Retrieves all information about storage pools in the specified storage domain on the device.
    * <p>
    *
    * See {@link com.sun.netstorage.mgmt.rrm.server.RRMSystem} or an interface model for 
    * a more thorough discussion.
    *
    * @param domainName The Unique name of the volume domain
    * @return Vector containing StoragePool objects (see method). 
    * @exception RemoteException Thrown if an underlying networking error occurs
    * @exception RRMException Thrown if the specified volume domain is not found
    */

   public Vector getStoragePoolsByDomain(String domainName)
      throws RRMException, RemoteException
   {
      RRMTrace.methodBegin(this, "getStoragePoolsByDomain");
      Date startTime = new Date();

      List allPools = getUnityStoragePoolsByDomain(domainName);
      
      // A null list from the device is passed back as null, not as an empty Vector, and in that
      // case nothing is written to the data store.
      if (allPools == null)
      {
	return null;
      }
      else
      {
	Vector portedPools = new Vector(allPools.size());

	for(int count =0 ; count < allPools.size(); count++)
	{
	  StoragePoolInterface I_pool = (StoragePoolInterface) allPools.get(count);
	  // Every pool in the list is converted with the same startTime, so all pools from one call
	  // carry one timestamp.
	  StoragePool pool = convertPool(I_pool, startTime);
	  portedPools.add(pool);
	  if(doDebugging)
	  {
	    debug("added storage pool " + pool.getName() + " to return list");
	  }        
	}
	//update storage pool info in database
	writePools(portedPools, startTime);

	RRMTrace.methodEnd(this, "getStoragePoolsByDomain");
	return portedPools;
      }
   }

   /**
    * Retrieves all information about a storage pool on the device.
    * <p>
    *
    * See {@link com.sun.netstorage.mgmt.rrm.server.RRMSystem} or an interface model for 
    * a more thorough discussion.
    *
    * @param name - The name of the StoragePool to retrieve from the device
    * @return StoragePool, or <code>null</code> if the pool is not found on the device
    * @exception RRMException Thrown if the pool information can not be obtained or stored
    * @exception RemoteException Thrown if an underlying networking error occurs
    */
   public StoragePool getStoragePool(String name)
      throws RRMException, RemoteException
   {
      RRMTrace.methodBegin(this, "getStoragePool");
      StoragePool portedPool = null;
      StoragePoolInterface I_pool = null;
      Date startTime = new Date();
      
      I_pool = getUnityStoragePoolByName(name);
     
      
      //if no pool is found remove it from the data store, otherwise convert pool
      if (I_pool == null)
      {
          // A pool missing from the device is removed from the data store; the StoragePool is
          // built only to derive the same key that a stored pool for this device and name would
          // have.
          portedPool = new StoragePool(devid, name, startTime);
          DataStoreOperation.deleteObjectByKey(StoragePool.class,
          portedPool.getKey());
          return null;
      }
      else 
      {
      	portedPool = convertPool(I_pool, startTime);
      	
        // A single pool is written without marking it refreshed, unlike the domain listing, which
        // goes through writePools(pools, date) and marks the pools refreshed.
        writePool(portedPool, startTime);
        RRMTrace.methodEnd(this, "getStoragePool");
        return portedPool;
      }        
   }

   /**
    * Obtain a list of StoragePools in a StorageDomain from the device.
    * <p>
    * This method is only concerned with pool information on the device. 
    * RRM data is not used.
    * 
    * @param domainName The name of the StorageDomain
    * @return List of com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface,
    * or <code>null</code> if no list is returned by the device
    * @exception RRMException - if it fails to obtain the information from the 
    * device or the storage domain is not found.
    */
   private List getUnityStoragePoolsByDomain(String domainName)
      throws  RRMException
   {

      RRMTrace.methodBegin(this, "getUnityStoragePoolsByDomain");

      List domainPools = null;
      
      
      if(doDebugging)
      {
        debug("getting list of storage pools for domain = " + domainName);
      }
      
      try
      {
         domainPools = getStoragePoolManager().getItemsByStorageDomain(domainName);
        
        
      }
      catch(ConfigMgmtException cme)
      {
        RRMException rrmException = ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", cme);
        rrmException.addArg("rrm.hostname", hostname);
        rrmException.addArg("rrm.enum.type", "rrm.storage.pools");
        rrmException.addArg("rrm.device.type", "rrm.se6920");
        rrmException.logNTrace();
        throw rrmException;

      }
      catch(ItemNotFoundException infe)
      {
	RRMServerException se = new RRMServerException("rrm.bol.item.not.found.e", infe);
	se.addArg("rrm.object.type", "rrm.storage.domain");
	se.addArg("rrm.storage.domain", domainName);
	se.addArg("rrm.hostname", hostname);
	se.logNTrace(this.getClass());
	throw se;
     }
      
     
      
      //verify we didn't pull null objects
      if(null == domainPools)
      {
        if(doDebugging)
        {
          debug("no storage pools found in domain = " + domainName);
        }    
        return null;
      }
     
      //return our list
      
      if(doDebugging)
      {
        debug("found " + domainPools.size() + " storage pools in domain = " + domainName);
      }
      RRMTrace.methodEnd(this, "getUnityStoragePoolsByDomain");
      return domainPools;
     
   }
   
   /**
    * Retrieves all information about storage pools on the device.
    * <p>
    * This method is only concerned with pool information on the device. 
    * RRM data is not used.
    *
    * @return ArrayList of com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface
    * @exception RRMException if it fails to obtain the information from the 
    * device.
    */
   ArrayList getUnityStoragePools()
      throws RRMException
   {
      RRMTrace.methodBegin(this, "getUnityStoragePools");
      
      ArrayList allPools = null;
      ArrayList allManaged = null;

     //get the pool or pools 
     try
     {
        allManaged = getStoragePoolManager().getItemsBySystem();
        
     }
     catch(ConfigMgmtException cme)
     {
        RRMException rrmException = ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", cme);
        rrmException.addArg("rrm.hostname", hostname);
        rrmException.addArg("rrm.enum.type", "rrm.storage.pools");
        rrmException.addArg("rrm.device.type", "rrm.se6920");
        rrmException.logNTrace(this.getClass());
        throw rrmException;
        
     }
      
     // A null result from the device becomes an empty list, so callers such as
     // getUnityStoragePoolByName can iterate without a null check.
     if (null == allManaged)
     {
        //create empty array
        allPools = new ArrayList(0);
     } 
     else 
     {
        allPools = new ArrayList(allManaged);
     }
      
    
     if(doDebugging)
     {
      debug("found " + allPools.size() + " storage pools");
     }
     RRMTrace.methodEnd(this, "getUnityStoragePools");
     return allPools;
   }


   /**
    * Obtain a StoragePool from the device.
    * <p>
    * This method is only concerned with pool information on the device. 
    * RRM data is not used.
    * 
    * @return StoragePool, or <code>null</code> if no pool with the name is found
    * @param name - the name of the StoragePool
    * @exception RRMException - if it fails to obtain the information from the 
    * device.
    */
   private StoragePoolInterface getUnityStoragePoolByName(String name)
      throws RRMException
   {
      RRMTrace.methodBegin(this, "getUnityStoragePoolByName");
      StoragePoolInterface pool = null;
      List allPools = null;
      
      RRMTrace.debug(this, "Searching for pool named: "+name, null);
      
      allPools = getUnityStoragePools();
      
      for(int counter=0; counter < allPools.size(); counter++)
      {
        pool = (StoragePoolInterface) allPools.get(counter);
        // Pool names are matched ignoring case, and the first match wins if names differ only in
        // case.
        if(0 == name.compareToIgnoreCase(pool.getName()))
        {
          return pool;
        }
      }
      
      RRMTrace.methodEnd(this, "getUnityStoragePoolByName");
      return null;
   }

   /**
    * Obtain a StoragePool by name within a StorageDomain from the device.
    *
    * @param poolName - the name of the StoragePool
    * @param domainName - the name of the StorageDomain
    * @return the StoragePool found on the device
    * @exception RRMException - if it fails to obtain the information from the
    * device or the pool is not found.
    */
 private StoragePoolInterface getUnityStoragePoolInDomain(String poolName, String domainName)
      throws RRMException
   {
      RRMTrace.methodBegin(this, "getUnityStoragePoolInDomain");
      StoragePoolInterface retrievedPool = null;

      //get the pool or pools 
      try
      {
        retrievedPool = getStoragePoolManager().getItemByName(poolName, domainName);
        
      }
      catch(ConfigMgmtException cme)
      {
        RRMException rrmException = ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", cme);
        rrmException.addArg("rrm.hostname", hostname);
        rrmException.addArg("rrm.enum.type", "rrm.storage.pool");
        rrmException.addArg("rrm.device.type", "rrm.se6920");
        rrmException.logNTrace();
        throw rrmException;
      }
      catch(ItemNotFoundException infe)
      {
	RRMServerException se = new RRMServerException("rrm.bol.pool.not.found.e", infe);
	se.addArg("rrm.storage.pool", poolName);
	se.addArg("rrm.storage.domain", domainName);
	se.addArg("rrm.hostname", hostname);
	se.logNTrace(this.getClass());
	throw se;
      }
     
      
      RRMTrace.methodEnd(this, "getUnityStoragePoolInDomain");
      return retrievedPool;
   }
   
   
   /**
    * Convert a Pool Object retrieved from the BOL to a StoragePool
    * @param I_pool the pool to convert
    * @param poolDate The date to associate to the pool as created/last modified
    * @returns a StoragePool
    */
    private StoragePool convertPool(StoragePoolInterface I_pool, Date poolDate)
      throws RRMException
    {

        StorEdge6920Converter converter = new StorEdge6920Converter();
        return converter.convert(devid, I_pool, poolDate);
    }
   
   
   
   
   /**
    * Triggers an update of the RRM data model with a single StoragePool object from the BOL
    * <p>
    * @param pool - The Storage Pool to update
    * @throws RRMException if updating the data model fails
    */
    private void writePool(StoragePool pool, Date poolDate)
      throws RRMException
    {
      RRMTrace.methodBegin(this, "writePool");

      //temp vector to hold the pools so we can call writePools
      Vector portedPools = new Vector(1);
      //add single pool to returning list
      portedPools.add(pool);
      //write pools to data store; we don't mark them as refreshed
      writePools(portedPools, poolDate, false);

      RRMTrace.methodEnd(this, "writePool");
    }

   
   /**
    * Triggers an update of the RRM data model with a vector of StoragePool objects from the BOL
    * <p>
    * Calls the StoragePoolUpdater with list of ported pools
    * <p>
    * @param pools - Vector of the Storage Pool to update
    * @throws RRMException if updating the data store fails
    */
    private void writePools(Vector pools, Date poolDate)
      throws RRMException
    {
      RRMTrace.methodBegin(this, "writePools");
      writePools(pools, poolDate, true);
      RRMTrace.methodEnd(this, "writePools");
    }
   
    
   /**
    * Triggers an update of the RRM data model with a vector of StoragePool objects from the BOL
    * <p>
    * Calls the StoragePoolUpdater with list of ported pools
    * <p>
    * @param pools - Vector of the Storage Pool to update
    * @param markRefreshed - <code>true</code> indicates the data should be marked as refreshed
    * @throws RRMException if updating the data store fails
    */
    private void writePools(Vector pools, Date poolDate, boolean markRefreshed)
      throws RRMException
    {
      RRMTrace.methodBegin(this, "writePools");

      StoragePoolUpdater poolUpdater = null;

      try
      {
        poolUpdater = new StoragePoolUpdater();
        // The transaction is opened before any lookup or update so that a failure part way through
        // can be rolled back as a whole by the catch below.
        poolUpdater.startTransaction();

        // The copy into an ArrayList hands the updater its own list, so the caller's Vector is not
        // what the updater receives; the device is looked up by devid inside the same transaction
        // as the update.
        poolUpdater.update(poolUpdater.getDeviceByIdentifier(devid), new ArrayList(pools), markRefreshed);
        
        poolUpdater.endTransaction();
      } catch (RRMException rrme)
      {
        // The updater is null only if its constructor threw, in which case there is no transaction
        // to roll back.
        if(null != poolUpdater)
        {
          poolUpdater.rollbackTransaction();
        }
        throw rrme;
      } finally
      {
        // The finally block closes the transaction on both the success and the failure path, so a
        // started transaction is not left open whichever way the method exits.
        if(null != poolUpdater)
        {
          poolUpdater.endTransaction();
        }
      }

      RRMTrace.methodEnd(this, "writePools");
    }

    
    /**
     * Returns the device replication sets for the replication sets contained in the input collection.
     * <p>
     * Sets not found on the device are skipped.
     * @param inputList the list of replication sets to validate
     * @return a collection of the valid device replication sets, or
     * <code>null</code> if there are no valid replication sets
     * @throws RRMException if there is a problem obtaining valid sets
     */
    private Collection getValidUnitySets(Collection inputList)
    throws RRMException
    {
        RRMTrace.methodBegin(this, "getValidUnitySets");
        
        // Sets are looked up on the device one at a time by key; a set the device does not return
        // is left out rather than failing the call.
        Vector validSets = new Vector();
        
        Iterator iter = inputList.iterator();
        while(iter.hasNext())
        {
            ReplicationSet repSet = (ReplicationSet)iter.next();
            
            ReplicationSetEnt1Interface temp = null;

		      //Lookup the unity set
		      temp = getUnitySetByKey(repSet.getKey());
               if(null != temp)
               {
            	//found a set that is valid
            	validSets.add(temp);
               }
            
        }
        
        // An empty result is returned as null, not as an empty collection.
        if(validSets.isEmpty())
        {
            debug("no valid replication sets");
            return null;
        }
        
        RRMTrace.methodEnd(this, "getValidUnitySets");
            
        return validSets;
    }
    
    /**
     * Determines if the updater should be logging.
     * <p>
     * @return <code>true</code> the updater should be logging
     */
     private boolean isUpdaterLogging()
     {
        if(null != statLogger)
        {
            // Level.ALL is the lowest log4j level, so this is true only when the logger is enabled
            // for every level.
            if(statLogger.isEnabledFor(Level.ALL))
            {
             RRMTrace.methodEnd(this, "isUpdaterLogging");
             return true;
            }
        }
        
        return false;
     }
     
    /**
     * Retrieves an array of validated replication volumes on the device.
     * <p>
     * This method triggers a refresh of the device data and then queries 
     * the database for the validated volumes.
     *
     * @return a Vector of ReplicationVolume objects
     * @exception RRMException
     * @exception RemoteException - Thrown if an underlying networking error occurs
     */
    public Vector getValidReplicationVolumes()
        throws RRMException, RemoteException
    {
      RRMTrace.methodBegin(this, "getValidReplicationVolumes");


      //need to trigger the updater(s)
      int[] refresherArray = {8, 6, 3};
      UnityRefresher refresher = new UnityRefresher(this);
      
      // The refresh must finish before the query below, because the query reads validated volumes
      // from the data store rather than from the device, and would otherwise see stale rows.
      refresher.refresh(devid, refresherArray);

      //now lookup the validated replication volumes
      //we need to have our own data store helper for all replication volumes
      DataStoreHelper helper = null;
      Vector repVolList = null;

      try
      {
         // A separate helper with its own transaction is used for the query; it is rolled back on
         // RRMException and always ended in the finally block.
         helper = new DataStoreHelper();
         helper.startTransaction();

         //now query for validated replication volume list
         repVolList = helper.getUnityValidReplicationVolumes(devid);
      }
      catch (RRMException rrme)
      {
        if(null != helper)
        {
           helper.rollbackTransaction();
        }
        throw rrme;
      }
      finally
      {
        if(null != helper)
        {
           helper.endTransaction();
        }
      }
      
      // A null result from the helper is turned into an empty Vector, so callers always get a
      // non-null list, even when no volume is valid.
      if(null == repVolList)
      {
          //create empty vector
          repVolList = new Vector(0);
      }
      
      RRMTrace.methodEnd(this, "getValidReplicationVolumes");
      return repVolList;
    }
    
    /**
     * Suspend a consistency group on a device.
     * <p>
     * Suspends the data flow of the replication sets of a consistency group by 
     * setting the group in the storage host device to Scoreboard mode.
     *
     * @param groupKey identifying the consistency group to be suspended.
     * @param applyChangesImmediately passed on to the device's scoreboard operation
     * @exception RRMException
     * @exception RemoteException - Thrown if an underlying networking error occurs
     */
    public void scoreboardGroup(String groupKey, boolean applyChangesImmediately)
        throws RRMException, RemoteException
    {
        RRMTrace.methodBegin(this, "scoreboardGroup");
        
        // The key is checked before any device call, and the group must exist on this device, or
        // the call fails before anything is changed.
        Validate.parameter(groupKey, "rrm.consistency.group", getClass());
        
        ReplicationGroupEnt1Interface repGroup =
          getUnityGroupByKey(groupKey);

        Validate.existsOn(repGroup, "rrm.consistency.group", groupKey,
            "rrm.device", hostname, getClass());

        String groupName = repGroup.getName();
        
        ReplicationGroupEnt1Interface refreshedRepGroup = null;
        try
        {
            // The caller's flag is passed through unchanged to the device's scoreboard operation.
            getReplicationManager().scoreboardReplicationGroup(repGroup, applyChangesImmediately);

            //Need to get the group again, and verify that no replication set
            //reports an error
            refreshedRepGroup = getUnityGroupByKey(groupKey);
            ReplicationSetEnt1Interface repSet = null;

            for (Iterator i = (refreshedRepGroup.getReplicationSets()).iterator();i.hasNext();)
            {
                repSet = (ReplicationSetEnt1Interface) i.next();
                // The first set reporting an error aborts the method with its mapped reason, so
                // the data model refresh at the end is skipped for a failed suspend.
                if (repSet.isErrorStatusOn())
                {
                    RRMException rrme = new RRMException("rrm.bol.group.scoreboard.failed.e");
                    rrme.addArg(groupName);
                    rrme.addArg(hostname);
                    rrme.addArg(getMappedDRMReason(repSet.getErrorStatus()));
                    rrme.logNTrace();

                    if (infoLogger.isInfoEnabled())
                    {
                        Object[] msgParams = new Object[] {groupName, hostname, "exception"};

                        infoLogger.l7dlog(Level.INFO, "rrm.log.group.suspend.failure.e", msgParams, rrme);
                    }
                    throw rrme;
                }
            }
            
            if(infoLogger.isInfoEnabled())
            {
                Object[] msgParams = new Object[] {groupName, hostname};
                infoLogger.l7dlog(Level.INFO, "rrm.log.group.suspend.success.i", msgParams, null);
            }

        } 
        catch (ConfigMgmtException cme)
        {
            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.group.scoreboard.failed.e", cme);
            rrme.addArg("rrm.consistency.group", groupName);
            rrme.addArg("rrm.hostname", hostname);
            rrme.logNTrace();
          
            if(infoLogger.isInfoEnabled())
            {
                Object[] msgParams = new Object[] {groupName, hostname, "(see exception)"};
                infoLogger.l7dlog(Level.INFO, "rrm.log.group.suspend.failure.e", msgParams, rrme);
            }
               
            throw rrme;
        }
        
        //update RRM data to reflect new state
        getConsistencyGroup(refreshedRepGroup, groupKey);
        
        RRMTrace.methodEnd(this, "scoreboardGroup");
    }
    
    
     /**
     * Synchronize replication set on the StorEdge 6920 Disk Copy Service Manager.
     * <p>
     * Synchronizing a Replication Set means that the StorEdge 6920 Disk Copy Service 
     * Manager will replicate the point in time copy.   
     *
     * @param key identifying the Replication Set to be synchronized.
     * @param syncType type of synchronization (1 for full, 2 for incremental)
     * @exception RRMException <ul>
     * <li> if the synchronization type is not supported.
     * <li> if the replication set is a member of a consistency group.
     * <li> if the replication set is not in the primary role.
     * <li> if the replication set is not in a scoreboard, replicating, or 
     * synchronizing state.
     * <li> if the replication set reports an error after the resync.
     * <li> if an unexpected exception occurs on the device.
     * </ul>
     * @exception RemoteException - Thrown if an underlying networking error occurs
     */
    public void syncSet(String key, int syncType)
    throws RRMException, RemoteException
    {
        RRMTrace.methodBegin(this, "syncSet");
        boolean fullSync = false;
        
        Validate.parameter(key, "rrm.replication.set", getClass());
       
        ReplicationSetEnt1Interface repSet =
        getUnitySetByKey(key);
        
        Validate.existsOn(repSet, "rrm.replication.set", key,
            "rrm.device", hostname, getClass());

        // Only 1 (full) and 2 (incremental) are accepted; any other value is rejected before the
        // device is touched. Type 2 leaves fullSync false.
        if (syncType == 1)
        {
            fullSync = true;
        }else if (syncType != 2)
        {
            //validate the synchronization type

            RRMException rrme = new RRMException("rrm.system.invalid.sync.type.e");
              rrme.addArg("rrm.synchronization.type", new Integer(syncType));
              rrme.addArg("rrm.replication.set", "rrm.replication.set");
              rrme.addArg("rrm.replication.set.name", repSet.getName());
              rrme.addArg("rrm.hostname", hostname);
            rrme.logNTrace(this.getClass());
              throw rrme;
        }
        try
        {
            //verify replication set is not part of group
            if(null != repSet.getReplicationGroup())
            {
                RRMException rrme = new RRMException("rrm.system.setingroup.sync.e");
                rrme.addArg("rrm.replication.set.name", repSet.getName());
                rrme.logNTrace(this.getClass());
                throw rrme;
            }
            
            //validate set is in a primary state
            if (1 != repSet.getReplicationParameters().getRole())            
            {
                RRMException rrme = new RRMException("rrm.not.primary.for.sync.e");
                rrme.addArg("rrm.replication.set", "rrm.replication.set");
                rrme.addArg("rrm.replication.set.name", repSet.getName());
		  rrme.addArg("rrm.hostname", hostname);
                rrme.logNTrace(this.getClass());
                throw rrme;
            }

            
            // Only state 3 triggers a resync. States 1 and 2 are accepted without any device call,
            // because the debug messages treat them as already replicating or synchronizing. Every
            // other state is an error.
            int state = repSet.getState();
            boolean isResynced = false;
            //Verify set is scoreboarding, replicating or synchronizing
            if(3 == state)
            {
                //resync
                getReplicationManager().resync(repSet, fullSync);
                //set resync to true to check for errors
                isResynced = true;
            
            } else if (1 == state)
            {
                if (doDebugging)
                {
                    RRMTrace.debug(this, repSet.getName() +" set on " + hostname + 
                          " is already replicating.  No resync required.  Continuing.", null);
                }
            }
            else if (2 == state)
            {
                if (doDebugging)
                {
                   RRMTrace.debug(this, repSet.getName() +" set on " + hostname + 
                          " is already synchronizing.  No resync required.  Continuing.", null);
                }
            }
            else
            {
                RRMException rrme = new RRMException("rrm.not.scoreboarding.for.sync.e");
                rrme.addArg("rrm.replication.set", "rrm.replication.set");
                rrme.addArg("rrm.replication.set.name", repSet.getName());
                rrme.addArg("rrm.hostname", hostname);
                rrme.logNTrace(this.getClass());
                throw rrme;
            }
            
            
            //check for errors
            //we do this by re-getting the set
            repSet = getUnitySetByKey(key);
            
            // An error is only treated as a sync failure when this call actually resynced; for a
            // set that was already replicating or synchronizing, a pre-existing error status does
            // not fail the call.
            if (repSet.isErrorStatusOn() && isResynced)
            {
               RRMException rrme = new RRMException("rrm.bol.set.sync.failed.e");
               rrme.addArg(hostname);
               rrme.addArg(repSet.getName());
               rrme.addArg(getMappedDRMReason(repSet.getErrorStatus()));
               rrme.logNTrace();
               throw rrme;
            }
            if(infoLogger.isInfoEnabled())
            {
               String messageCode;
               
               // The log message differs depending on whether a resync was issued or the set
               // needed none.
               if(isResynced)
               {
                    messageCode = "rrm.log.set.synchronize.success.i";
               }
               else
               {
                    messageCode = "rrm.log.set.synchronize.unnecessary.i";
               }
               
               Object[] msgParams = new Object[] {repSet.getName(), hostname};
               infoLogger.l7dlog(Level.INFO, messageCode, msgParams, null);
            }
            
        } catch (ConfigMgmtException cme)
        {
            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.set.sync.failed.e", cme);
            rrme.addArg("rrm.hostname", hostname);
            rrme.addArg("rrm.replication.set", repSet.getName());
            rrme.logNTrace();

            if(infoLogger.isInfoEnabled())
            {
               Object[] msgParams = new Object[] {repSet.getName(), hostname, "(see exception)"};
               infoLogger.l7dlog(Level.INFO, "rrm.log.set.synchronize.failure.e", msgParams, rrme);
            }
            throw rrme;
        }
        
        //update RRM data to reflect new state
        getReplicationSet(repSet, key);
        
        RRMTrace.methodEnd(this, "syncSet");
    }

  /**
   * This function will sync the list of consistency groups passed in.
   * @param keys - The list of consistency group names or DRM keys for
   * the groups to be synchronized.
   * @param syncType - The type of synchronization to occur.
   * This type is set within the user interface.
   * @throws RemoteException - If a serious network problem occurs that could
   * not be handled.
   */
  public void syncGroup(Collection keys, int syncType)
        throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "syncGroup");

    // Make sure the key is not null.
    Validate.parameter(keys, "keys", this.getClass());

    // Iterate over the list of keys.
    Iterator iter = keys.iterator();
    // A failure on one key is traced and skipped, so later keys are still synced and the caller
    // gets no exception for it. An empty collection does nothing. Each element must be a String,
    // or the cast throws a ClassCastException, which is not caught here.
    while (iter.hasNext()) {
      // Retrieve the key.
      String key = (String)iter.next();

      // Sync the key.
      try {
        // A RemoteException or any unchecked exception from the single-key sync is not caught, so
        // it ends the whole loop at that key.
        syncGroup(key, syncType);
      }
      catch (RRMException rre) {
        // Loop along to the next key.
        RRMTrace.error(this, "syncGroup(): Sync failed on group " + key +
            ". Look at previous trace messages/logs for details", null);
      }
    }
    RRMTrace.methodEnd(this, "syncGroup");
  }

  /**
   * This function will sync the consistency groups passed in.
   * @param key The DRM key for group to be synchronized.
   * @param syncType - The type of synchronization to occur.
   * This type is set within the user interface.
   * @throws RemoteException - If a serious network problem occurs that could
   * not be handled.
   */
  public void syncGroup(String key, int syncType)
        throws RRMException, RemoteException{
    RRMTrace.methodBegin(this, "syncGroup");

    // Make sure the key is not null.
    Validate.parameter(key, "rrm.consistency.group", this.getClass());

    // Retrieve the Unity object based on the key.
    ReplicationGroupEnt1Interface groupObject = getUnityGroupByKey(key);

    // Ensure the group actually exists on the system.
    Validate.existsOn(groupObject, "rrm.consistency.group", key,
                      "rrm.device", this.hostname, this.getClass());

    // Determine the sync type: 1 is full, 2 is differential.
    boolean fullSync = false;
    // Only 1 and 2 are accepted. The check runs after the existence check, so an unknown key is
    // reported before an invalid sync type. For example, syncType 3 on a valid group raises
    // "rrm.system.invalid.sync.type.e" without contacting the replication manager.
    if (1 == syncType) {
      fullSync = true;
    } else if (2 != syncType) {
      // Something is wrong.  syncType should be either differential or full.
      RRMException rre = new RRMException(
          "rrm.system.invalid.sync.type.e");
      rre.addArg("rrm.synchronization.type", new Integer(syncType));
      rre.addArg("rrm.consistency.group",
                 "rrm.consistency.group");
      rre.addArg("rrm.group.name", groupObject.getName());
      rre.addArg("rrm.hostname", this.hostname);

      // Log and throw the exception
      rre.logNTrace(this.getClass());
      throw rre;
    }

    // This is an auxiliary variable to quicken message passing.
    String groupName = groupObject.getName();

    try {
      // ALWAYS ensure that we're the primary before trying to sync.
      if (groupObject.getReplicationParameters().getRole() != 1) {
        RRMException rre = new RRMException(
            "rrm.not.primary.for.sync.e");
        rre.addArg("rrm.consistency.group",
                   "rrm.consistency.group");
        rre.addArg("rrm.group.name", groupName);
        rre.addArg("rrm.hostname", this.hostname);

        // Log and throw exception
        rre.logNTrace(this.getClass());
        throw rre;
      }

      // Only do a resync on the group if the group is scoreboarding.
      // If it is already syncing or replicating nothing is needed;
      // any other state is treated as a fault.
      boolean successfullyResyncedGroup = false;
      // State 3 is the only state that triggers a resync, and only that path sets the flag that
      // leads to the post-resync error check below. State 4 counts as success without any call to
      // the replication manager, and every other state raises an exception before anything is
      // logged as a success.
      switch (groupObject.getState()) {
        case 3:
          getReplicationManager().resyncReplicationGroup(groupObject,
                                                         fullSync);
          successfullyResyncedGroup = true;
          break;
        case 4:
          if (doDebugging) {
            RRMTrace.debug(this, groupObject.getName() + " group on " +
                            this.hostname +
                            " is already syncing or replicating.  " +
                            "No resync required.  Continuing.", null);
          }
          break;
        default:
          // Something in the group is faulted, so don't bother
          // trying to sync.
          RRMException rre = new RRMException(
              "rrm.not.scoreboarding.for.sync.e");
          rre.addArg("rrm.consistency.group",
                     "rrm.consistency.group");
          rre.addArg("rrm.group.name", groupName);
          rre.addArg("rrm.hostname", this.hostname);

          // Log and throw the exception
          rre.logNTrace(this.getClass());
          throw rre;
      }

      // The group is fetched again by key because the object read before the resync may still show
      // the old set status. Any single set with its error status on fails the whole group, and the
      // first such set stops the loop.
      if (successfullyResyncedGroup) {
        // Refetch the group and check its sets for errors after the resync.
        groupObject = getUnityGroupByKey(key);
        Iterator iter = groupObject.getReplicationSets().iterator();
        while (iter.hasNext()) {
          ReplicationSetEnt1Interface rs = (ReplicationSetEnt1Interface) iter.next();
          if (rs.isErrorStatusOn()) {
            RRMException rre = new RRMException("rrm.bol.group.sync.failed.e");
            rre.addArg(this.hostname);
            rre.addArg(groupName);
            rre.addArg(getMappedDRMReason(rs.getErrorStatus()));
            rre.logNTrace();
            if (infoLogger.isInfoEnabled()) {
              infoLogger.l7dlog(Level.INFO,
                  "rrm.log.group.synchronize.failure.e",
                  new Object[] { groupName, this.hostname, "exception" }, rre);
            }
            throw rre;
          }
        }
      }

      if (infoLogger.isInfoEnabled()) {
        String msg = "rrm.log.group.synchronize.success.i";
        // The message key tells apart an actual resync from a group that was already syncing or
        // replicating.
        if (!successfullyResyncedGroup) {
          msg = "rrm.log.group.synchronize.unnecessary.i";
        }
        infoLogger.l7dlog(Level.INFO, msg,
            new Object[] { groupName, this.hostname }, null);
      }
    } catch (ConfigMgmtException cme) {
      // ConfigMgmtException from the role, state, resync or set checks is converted into an
      // RRMException and logged with a generic failure reason. The role and state RRMExceptions
      // thrown above are not caught here.
      RRMException rre = ExceptionUtil.handleCME(
          "rrm.bol.group.sync.failed.e", cme);
      rre.addArg("rrm.hostname", this.hostname);
      rre.addArg("rrm.consistency.group", groupName);

      rre.logNTrace();
      if (infoLogger.isInfoEnabled()) {
        infoLogger.l7dlog(Level.INFO, "rrm.log.group.synchronize.failure.e",
            new Object[] { groupName, this.hostname, "(see exception)"}, rre);
      }
      throw rre;
    }

    // Get the group again so that its properties are kept updated
    // for the client.
    getConsistencyGroup(groupObject, key);

    RRMTrace.methodEnd(this, "syncGroup");
  }

  /**
   * This function will sync the list of replication sets passed in.
   * @param keys - The list of replication set names for
   * the set to be synchronized.
   * @param syncType - The type of synchronization to occur.
   * This type is set within the user interface.
   * @return A ServerResponse object that contains the results of the sync.
   * A result is only set for the keys whose sync failed, and holds the
   * exception.
   * @throws RemoteException - If a serious network problem occurs that could
   * not be handled.
   */
  public ServerResponse syncSet(Collection keys, int syncType)
        throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "syncSet");

    // Make sure the key is not null.
    Validate.parameter(keys, "keys", this.getClass());

    // Create the response and add the exceptions to the bulk request.
    SyncRequest request = new SyncRequest(keys, ReplicationSet.class,
        syncType);
    ServerResponse response = new ServerResponse(request);

    // Iterate over the list of keys.
    Iterator iter = response.iterator();
    // The response holds one child element per requested key. A child gets a result only when its
    // sync fails, so a child with no result after the loop means that key succeeded.
    while (iter.hasNext()) {
      // Retrieve the key.
      ServerResponse element = (ServerResponse)iter.next();
      String key = element.getRequest().getKey();

      // Sync the key.
      try {
        syncSet(key, syncType);
      }
      catch (RRMException rre) {
        // Update the value within the response.
        RRMTrace.error(this, "syncSet(): Sync failed on group " + key +
            ". Look at previous trace messages/logs for details", null);

        // The exception is stored rather than thrown, so the remaining keys are still processed
        // and all failures come back together in one response.
        element.setResult(rre);
      }
    }
    RRMTrace.methodEnd(this, "syncSet");

    return response;
  }

  /**
   * Modifies the specified set or consistency group's properties.
   *
   * @param key The key of the Set or Group that will be modified.
   * @param type 1 for a replication set, 2 for a consistency group.
   * @param queueProps An object that contains the asynchronous queue
   *   properties that will be modified.
   * @param setOrGrpProps An object that contains the set or group
   *   properties that will be modified.
   * @throws RemoteException Thrown if an RMI/network problem occurs.
   * @throws RRMException Thrown if a problem occurs in modifying the
   *   specified set or group.
   */
  public void modifySetOrGroupProps(String key, int type,
                                    ModifyAsyncQPropsVO queueProps,
                                    ModifySetOrGrpPropsVO setOrGrpProps)
      throws RRMException, RemoteException {
        
    // Validate the key
    Validate.parameter(key, "rrm.drm.key", this.getClass());

    ReplicationSetEnt1Interface set = null;
    ReplicationGroupEnt1Interface group = null;

    // Determine whether we're working with a set or group
    String failedException = null;
    // Type 1 means a replication set and type 2 means a consistency group. Any other value is
    // rejected with "rrm.not.equal.e" before any lookup is made.
    if (type == 1) {
      failedException = "rrm.bol.set.modify.failed.e";
      set = getUnitySetByKey(key);
    } else if (type == 2) {
      failedException = "rrm.bol.group.modify.failed.e";
      group = getUnityGroupByKey(key);
    } else {
      RRMException rre = new RRMException("rrm.not.equal.e",
              type + " has value " + type + ". Valid values are " +
              1 + " and " +
              2);
      rre.logNTrace(this.getClass());
      throw rre;
    }

    // Call the common method shared by set and group.
    Object replicable = (group == null) ? (Object)set : (Object)group;
    modifySetOrGroup(replicable, queueProps, setOrGrpProps, null, null);
  }

  /**
   * Records the success and failure log keys for a set or for a group,
   * both with the same message arguments.
   */
  private void addLog(boolean isSet, HashMap successLog, HashMap failureLog,
      Object [] values, String s_success, String s_failure,
      String g_success, String g_failure) {
    if (isSet) {
      successLog.put(s_success, values);
      failureLog.put(s_failure, values);
    } else {
      successLog.put(g_success, values);
      failureLog.put(g_failure, values);
    }
  }

  /**
   * The HashMap gives no iteration order, so the log lines may appear in any order. Each key must
   * map to an Object array, as addLog stores it.
   */
  private void performLoggingActions(HashMap map, Throwable t) {
    Iterator iter = map.keySet().iterator();
    while(iter.hasNext()) {
      Object key = iter.next();
      infoLogger.l7dlog(Level.INFO, (String)key, (Object[])map.get(key), t);
    }
  }

  /**
   * Handles execution of the modify routines for a set or a group.
   */
  protected void modifySetOrGroup(Object io, ModifyAsyncQPropsVO queueProps,
                                  ModifySetOrGrpPropsVO setOrGrpProps,
                                  Integer role, Integer mode)
      throws RRMException, RemoteException {
    Properties prop = new Properties();
        
    // Variables first defined here so we can reuse them in the
    // log messages.
    String name = "?";
    String qName = null;
    BigInteger blockCount = null;
    BigInteger queueSize = null;
    Integer queueAction = null;
    Integer queueTime = null;
    Integer queueWrites = null;

    // m collects the success log keys and e the failure log keys. Each maps a message key to its
    // argument array. Only the map that matches the outcome is written out, either after modify
    // succeeds or in the catch block.
    HashMap m = new HashMap();
    HashMap e = new HashMap();

    // Any object that is not a set is cast to a group. A null io therefore takes the group branch,
    // and the getName call on it fails before the null check further down is reached.
    boolean isSet = io instanceof ReplicationSetEnt1Interface;
    ReplicationSetEnt1Interface set = null;
    ReplicationGroupEnt1Interface group = null;
    
    // Cast once and get the name for the log messages.
    if (isSet) {
      set = (ReplicationSetEnt1Interface)io;
      name = set.getName();
    } else {
      group = (ReplicationGroupEnt1Interface)io;
      name = group.getName();
    }

    try {
      //Load up the properties
      if (null != role) {
        prop.put("ROLE", role);
        Object[] lmsg = new Object[] {name, this.hostname, "exception"};

        // A role value of 1 logs as primary, and every other value, not only 2, logs as secondary.
        if(role.intValue() == 1) {
          if (infoLogger.isInfoEnabled()) {
            addLog(isSet, m, e, lmsg,
                "rrm.log.set.to.primary.success.i",
                "rrm.log.set.to.primary.failure.e",
                "rrm.log.group.to.primary.success.i",
                "rrm.log.group.to.primary.failure.e");
          }
        }
        else {
          if (infoLogger.isInfoEnabled()) {
            addLog(isSet, m, e, lmsg,
                "rrm.log.set.to.secondary.success.i",
                "rrm.log.set.to.secondary.failure.e",
                "rrm.log.group.to.secondary.success.i",
                "rrm.log.group.to.secondary.failure.e");
          }
        }
      }

      if (null != setOrGrpProps) {
        Integer rep = setOrGrpProps.getReplicationPriority();
        if (rep != null) {
          prop.put("PRIORITY", rep);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {name, rep, this.hostname},
                "rrm.log.set.modify.priority.success.i",
                "rrm.log.set.modify.priority.failure.e",
                "rrm.log.group.modify.priority.success.i",
                "rrm.log.group.modify.priority.failure.e");
          }
        }

        Boolean autoSync = setOrGrpProps.getAutoSynchronize();
        if (autoSync != null) {
          prop.put("AUTOSYNC", autoSync);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {autoSync, name, this.hostname,
                        "exception"},
                "rrm.log.set.modify.autosync.success.i",
                "rrm.log.set.modify.autosync.failure.e",
                "rrm.log.group.modify.autosync.success.i",
                "rrm.log.group.modify.autosync.failure.e");
          }
        }

        Boolean snapBS = setOrGrpProps.getSnapBeforeSync();
        if (snapBS != null) {
          prop.put("SNAPBEFORESYNC", snapBS);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {snapBS, name, this.hostname,
                      "exception"},
                "rrm.log.set.modify.snap.before.sync.success.i",
                "rrm.log.set.modify.snap.before.sync.failure.e",
                "rrm.log.group.modify.snap.before.sync.success.i",
                "rrm.log.group.modify.snap.before.sync.failure.e");
          }
        }

        Boolean snap = setOrGrpProps.getSnapWithPrimary();
        if (snap != null) {
          prop.put("SNAPSECONDARY", snap);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {snap,name, this.hostname,
                      "exception"},
                "rrm.log.set.modify.snap.with.primary.success.i",
                "rrm.log.set.modify.snap.with.primary.failure.e",
                "rrm.log.group.modify.snap.with.primary.success.i",
                "rrm.log.group.modify.snap.with.primary.failure.e");
          }
        }
      }

      if(null != mode) {
        prop.put("MODE", mode);
        if(infoLogger.isInfoEnabled()) {
          // A mode of 3 is logged as synchronous, and any other mode value is logged as
          // asynchronous.
          if (mode.intValue() == 3) {
            addLog (isSet, m, e, new Object[] {name, this.hostname, "exception"},
              "rrm.log.set.mode.to.sync.success.i",
              "rrm.log.set.mode.to.sync.failure.e",
              "rrm.log.group.mode.to.sync.success.i",
              "rrm.log.group.mode.to.sync.failure.e");
          }
          else {
            addLog (isSet, m, e, new Object[] {name, this.hostname, "exception"},
              "rrm.log.set.mode.to.async.success.i",
              "rrm.log.set.mode.to.async.failure.e",
              "rrm.log.group.mode.to.async.success.i",
              "rrm.log.group.mode.to.async.failure.e");
          }
        }
      }
      // The queue pool is chosen from the current role of the object, read before modify runs. So
      // when the same call also changes the role, the pool still follows the old role. For
      // example, a secondary set being made primary in the same call gets the secondary queue pool
      // name.
      if (null != queueProps) {
        int roleValue;
        if (isSet) {
          roleValue = set.getReplicationParameters().getRole();
        }
        else {
          roleValue = group.getRole();
        }

        // The primary uses the primary queue pool, else the secondary one.
        if (roleValue == 1) {
          qName = queueProps.getPriQPoolName();
        }
        else{
          qName = queueProps.getSecQPoolName();
        }
        if (qName != null) {
          StoragePoolInterface priQ = getUnityStoragePoolByName(qName);

          // An unknown pool name stops the whole modification before modify is called, so none of
          // the other collected properties are applied either. This exception is not a
          // ConfigMgmtException, so no failure log entries are written for it.
          if (null == priQ) {
            RRMTrace.error(this,
                "modifySetOrGroup(): Could not get StoragePool object for " +
                "pool:" + qName, null);

            RRMServerException rre = new RRMServerException(
                "rrm.parameter.invalid.e");
            rre.addArg("rrm.storage.pool", "Pool");
            rre.addArg("rrm.storage.pool.name", qName);
            throw rre;
          }
          prop.put("ASYNCQUEUE", priQ);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {qName,name,
                      this.hostname},
                "rrm.log.set.asyncq.pool.success.i",
                "rrm.log.set.asyncq.pool.failure.e",
                "rrm.log.group.asyncq.pool.success.i",
                "rrm.log.group.asyncq.pool.failure.e");
          }
        }

        queueSize = queueProps.getQSize();
        if (queueSize != null) {
          RRMTrace.info(this,
              "Changing AsyncQSize to " + queueSize);
          prop.put("QUEUESIZE", queueSize);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {queueSize,name,this.hostname,
                      "exception"},
                "rrm.log.set.asyncq.extend.success.i",
                "rrm.log.set.asyncq.extend.failure.e",
                "rrm.log.group.asyncq.extend.success.i",
                "rrm.log.group.asyncq.extend.failure.e");
          }
        }

        queueAction = queueProps.getQAction();
        if (queueAction != null) {
          RRMTrace.info(this,
              "Changing AsyncQ action to " + queueAction);
          prop.put("QUEUEACTION", queueAction);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {queueAction,name,this.hostname,
                      "exception"},
                "rrm.log.set.asyncq.action.success.i",
                "rrm.log.set.asyncq.action.failure.e",
                "rrm.log.group.asyncq.action.success.i",
                "rrm.log.group.asyncq.action.failure.e");
          }
        }

        blockCount = queueProps.getQBlockCount();
        if (blockCount != null) {
          RRMTrace.info(this,
              "Changing AsyncQ blockCount to " + blockCount);
          prop.put("QUEUEBLOCKCOUNT", blockCount);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {blockCount,name,this.hostname,
                      "exception"},
                "rrm.log.set.asyncq.blkcount.success.i",
                "rrm.log.set.asyncq.blkcount.failure.e",
                "rrm.log.group.asyncq.blkcount.success.i",
                "rrm.log.group.asyncq.blkcount.failure.e");
          }
        }

        queueTime = queueProps.getQTime();
        if (queueTime != null) {
          RRMTrace.info(this,
              "Changing AsyncQ_full_secs_pending_time to " + queueTime);
          prop.put("QUEUETIME",
              queueTime);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {queueTime,name,this.hostname,
                      "exception"},
                "rrm.log.set.asyncq.time.success.i",
                "rrm.log.set.asyncq.time.failure.e",
                "rrm.log.group.asyncq.time.success.i",
                "rrm.log.group.asyncq.time.failure.e");
          }
        }

        queueWrites = queueProps.getQWrites();
        if (queueWrites != null) {
          RRMTrace.info(this,
              "Changing AsyncQ_full_pending_writes to " + queueWrites);
          prop.put("QUEUEWRITES",
              queueWrites);
          if (infoLogger.isInfoEnabled()) {
            addLog (isSet, m, e, new Object[] {queueWrites,name,this.hostname,
                      "exception"},
                "rrm.log.set.asyncq.writes.success.i",
                "rrm.log.set.asyncq.writes.failure.e",
                "rrm.log.group.asyncq.writes.success.i",
                "rrm.log.group.asyncq.writes.failure.e");
          }
        }
      }

      // Check to ensure that something to actually sent to the
      // modify method().
      if(!prop.isEmpty() && io != null) {
        getReplicationManager().modify(io, prop);

        // Success entries are written only after modify returns. If it throws, the failure entries
        // collected in e are written instead.
        if (infoLogger.isInfoEnabled()) {
          performLoggingActions(m, null);
        }

        // The object is read back by name, not by key, so that the client sees its updated
        // properties.
        if (isSet) {
          getReplicationSet(getUnitySetByName(name), null);
        } else {
          getConsistencyGroup(getUnityGroupByName(name), null);
        }
      }
      else {
        RRMTrace.warn(this,
            "modifySetOrGroup(): This method was  called but no modifications"+
            " took place as all input parameters were null. "+
            "Check whether it is being called correctly", null);
      }
    }
    catch(ConfigMgmtException cme) {
        // ExceptionUtil will convert the bol exceptions to RRM's.
        RRMException rre = ExceptionUtil.handleCME(
            "rrm.bol.set.modify.failed.e", cme);
        rre.addArg("rrm.hostname", this.hostname);

        if (isSet) {
          rre.addArg("rrm.replication.set", name);
        } else {
          rre.addArg("rrm.consistency.group", name);
        }
        // Log the exception.
        rre.logNTrace();

        if (infoLogger.isInfoEnabled()) {
          performLoggingActions(e, rre);
        }
        throw rre;
    }
  }

  /**
   * Makes the volume identified by the key the primary acting in the
   * replication set or consistency group to which it belongs.
   *
   * @param key DRM key that uniquely identifies the Unity object.
   * @param type Request type of the Set (1) or Consistency group (2).
   * @throws RemoteException Thrown when an RMI issue is to be logged.
   * @throws RRMException Thrown on an error.
   */
  public void toPrimaryRole(String key, int type)
      throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "toPrimaryRole");

    ReplicationSetEnt1Interface set = null;
    ReplicationGroupEnt1Interface group = null;
    // Any type other than 1 or 2 throws before the role change is attempted. The lookup also reads
    // the name, so the key must resolve to an existing object.
    boolean isSet = type == 1;
    String name;
    String failedException;
    
    // Determine whether we're working with a set and form unique
    // things based on if it is or not.
    if (isSet) {
      failedException = "rrm.bol.set.modify.failed.e";
      set = getUnitySetByKey(key);
      name = set.getName();
    } else if (type == 2) {
      failedException = "rrm.bol.group.modify.failed.e";
      group = getUnityGroupByKey(key);
      name = group.getName();
    } else {
      RRMException rre = new RRMException("rrm.not.equal.e",
          type + " has value " + type + ". Valid values are " +
          1 + " and " +
          2);
      rre.logNTrace(this.getClass());
      throw rre;
    }

    // Role value 1 is the value that the other methods in this class compare against for the
    // primary role.
    Integer role = new Integer(1);
    modifySetOrGroup(isSet ? (Object)set : (Object)group,
        null, null, role, null);

    RRMTrace.methodEnd(this, "toPrimaryRole");
  }

  /**
   * Makes the volume identified by the key the secondary acting in the
   * replication set or consistency group to which it belongs.
   *
   * @param key DRM key that uniquely identifies the Unity object.
   * @param type Request type of the Set (1) or Consistency group (2).
   * @throws RemoteException Thrown when an RMI issue is to be logged.
   * @throws RRMException Thrown on an error.
   */
  public void toSecondaryRole(String key, int type)
      throws RRMException, RemoteException {
    RRMTrace.methodBegin(this, "toSecondaryRole");

    ReplicationSetEnt1Interface set = null;
    ReplicationGroupEnt1Interface group = null;
    boolean isSet = type == 1;
    String name;
    String failedException;
    
    // Determine whether we're working with a set and form unique
    // things based on if it is or not.
    if (isSet) {
      failedException = "rrm.bol.set.modify.failed.e";
      set = getUnitySetByKey(key);
      name = set.getName();
    } else if (type == 2) {
      failedException = "rrm.bol.group.modify.failed.e";
      group = getUnityGroupByKey(key);
      name = group.getName();
    } else {
      RRMException rre = new RRMException("rrm.not.equal.e",
          type + " has value " + type + ". Valid values are " +
          1 + " and " +
          2);
      rre.logNTrace(this.getClass());
      throw rre;
    }

    // Role value 2 requests the secondary role. In modifySetOrGroup, any value other than 1 is
    // logged as a move to secondary.
    Integer role = new Integer(2);
    modifySetOrGroup(isSet ? (Object)set : (Object)group,
        null, null, role, null);

    RRMTrace.methodEnd(this, "toSecondaryRole");
  }

  /**
   * This function will return the state of a replication set in Unity.
   *
   * @param key The primary key of the set that is in focus.
   * @return The state of the replication set.  The states are based
   * on Unity's states.
   * @throws RRMException If the state could not be obtained.
   */
  public int getReplicationState(String key)
      throws RRMException {
    RRMTrace.methodBegin(this, "getReplicationState");

    // Get the set from the primary key
    ReplicationSetEnt1Interface lun = getUnitySetByKey(key);
    int rval;

    // Only ConfigMgmtException is converted here. The local and remote volume arguments are fixed
    // text, because only the set key is known in this method.
    try {
      // Get the state of the set.
      rval = lun.getState();
    }
    catch(ConfigMgmtException e){
      RRMException rre = ExceptionUtil.handleCME(
          "rrm.bol.synchronization.state.unknown.e", e);
      rre.addArg("rrm.hostname", this.hostname);
      rre.addArg("rrm.replication.set.name", lun.getName());
      rre.addArg("rrm.local.volume", "Not Specified");
      rre.addArg("rrm.remote.volume", "Not Specified");
      rre.logNTrace();
      throw rre;
    }

    RRMTrace.methodEnd(this, "getReplicationState");
    return rval;
  }

    // data store classes that may be used...
    static Class replicationCredentialClass;
    static Class replicationSetClass;
    static Class consistencyGroupClass;
    static Class deviceClass;
    static Class alarmClass;
    static Class applicationSettingClass;

    /**
     * Look up a replication set by the key of a rep set entry in the datastore...
     *
     * @param key String
     * @throws RRMException
     * @return ReplicationSetEnt1Interface
     */
    protected ReplicationSetEnt1Interface getUnitySetByKey(String key)
        throws RRMException
    {
        ReplicationSetEnt1Interface set = null;
        // The data-store class is loaded on first use and cached in the static field by the
        // assignment inside the conditional; the same lazy pattern is used for every domain class
        // below, and the cache check is not synchronized, so concurrent first calls may both load
        // the class, which is harmless since Class.forName returns the same class.
        ReplicationSet replicationSet = 
            (ReplicationSet)DataStoreOperation.getObjectByKey(
                (null == replicationSetClass) ?
                replicationSetClass = loadClass(
                    "com.sun.netstorage.mgmt.rrm.data.domainmodel." +
                    "ReplicationSet") : replicationSetClass, key);
        // A missing key is treated as an error rather than returning null, unlike the iteration
        // lookups, which return null when nothing matches.
        if (null == replicationSet)
        {
            // couldn't find the replicationset with the datastore primary key.
            RRMTrace.error
                (this, "getUnitySetByKey(): Could not find any rep set with" +
                 " key: " + key + " in the datastore. ", null);
            RRMException e =
                new RRMServerException("rrm.get.repsets.failed.e");
            e.addArg(hostname);
            e.logNTrace(getClass());
            throw e;
        }
        // The data-store entry only supplies the name; the live replication set is fetched from
        // the array by that name, so a set renamed on the array but not in the store will not be
        // found here.
        set = getUnitySetByName(replicationSet.getName());
        return set;
    }

    /**
     * This method retrieves a replication group given a name.
     *
     * @param groupName
     * @throws RRMException
     * @return ReplicationGroupInterface
     */
    protected ReplicationGroupEnt1Interface getUnityGroupByName(String groupName)
        throws RRMException
    {
        RRMTrace.methodBegin(this, "getUnityGroupByName");
        ReplicationGroupEnt1Interface group = null;

        try
        {
            // The second argument is passed as null; a ConfigMgmtException from the array is
            // converted into an RRMException carrying the group name and host.
            group =
              getReplicationManager().getReplicationGroupByName(groupName, null);
        }
        catch (ConfigMgmtException e)
        {
            RRMException ex =
                ExceptionUtil.handleCME("rrm.bol.get.group.by.name.failed.e", e);
            ex.addArg("rrm.consistency.group", groupName);
            ex.addArg("rrm.hostname", hostname);
            ex.logNTrace();
            throw ex;
        }

        RRMTrace.methodEnd(this, "getUnityGroupByName");
        return group;
    }

    /**
     * Find a consistency group by key
     *
     * @param key String
     * @throws RRMException
     * @return ReplicationGroupEnt1Interface
     */
    protected ReplicationGroupEnt1Interface getUnityGroupByKey(String key)
        throws RRMException
    {
        ConsistencyGroup consGroup =
            (ConsistencyGroup)DataStoreOperation.getObjectByKey(
                (null == consistencyGroupClass) ?
                consistencyGroupClass = loadClass(
                    "com.sun.netstorage.mgmt.rrm.data.domainmodel." +
                    "ConsistencyGroup") : consistencyGroupClass, key);
        if (null == consGroup)
        {
            // couldn't find the consistency group with the datastore primary key.
            RRMTrace.error
                (this, "getUnityGroupByKey(): Could not find any rep grp with" +
                 " key: " + key + " in the datastore. ", null);
            RRMException e = new RRMServerException(
                "rrm.datastore.exists.in.datastore.failed.e");
            e.addArg(key);
            e.logNTrace(getClass());
            throw e;
        }

        // The consistency group is resolved in two steps: the key gives the stored name, and the
        // name is then looked up live on the array through the replication manager.
        return getUnityGroupByName(consGroup.getName());
    }

    /**
     * Iterates through all the replication sets looking for one with the
     * given local volume ID and remote volume ID. If no replication
     * set matches, null is returned.
     *
     * @param localVolumeId
     * @param remoteVolumeId
     * @throws RRMException
     * @return ReplicationSetEnt1Interface
     */
    private ReplicationSetEnt1Interface getUnitySetByIter(String localVolumeId,
                                                          String remoteVolumeId)
        throws RRMException
    {
        RRMTrace.methodBegin(this, "getUnitySetByIter");
        // Both IDs are normalized with fixWwn so they compare equal to the normalized WWNs read
        // from each set below; comparing raw strings could miss matches that differ only in form.
        String wwn = fixWwn(localVolumeId, "rrm.wwn", "rrm.volume",
                            localVolumeId);
        String remoteWwn = fixWwn(remoteVolumeId, "rrm.wwn", "rrm.volume",
                                  remoteVolumeId);
        ArrayList sets;
        int size;
        ReplicationSetEnt1Interface rsei = null;

        StorageVolumeInterface localVol = null;

        if (doDebugging)
        {
            debug("validating replication sets");
        }
        sets = getUnitySets();

        // A null list means no replication sets, and is reported the same way as no match, by
        // returning null.
        if (null == sets)
        {
            if (doDebugging)
            {
                debug("no replication sets found.");
            }
            return null;
        }
        size = sets.size();
        if (doDebugging)
        {
            debug("searching for a replication set with local volume id = " +
                  localVolumeId + " and remote volume id = " + remoteVolumeId);
        }

        try
        {
            for (int i = 0; i < size; i++)
            {
                rsei = (ReplicationSetEnt1Interface)sets.get(i);
                localVol = rsei.getLocalVolume();
                String lid = fixWwn(localVol.getWwn(), "rrm.wwn",
                                    "rrm.volume", localVol.getName());
                String ok = fixWwn(rsei.getRemoteVolumeWwn(),
                                   "rrm.remote.volume.wwn",
                                   "rrm.replication.set",
                                   rsei.getName());
                // A set matches only when both the remote WWN and the local volume WWN agree; the
                // first such set in list order is returned.
                if (ok.equals(remoteWwn) && lid.equals(wwn))
                {
                    return rsei;
                }
            }
        }
        catch (ConfigMgmtException e)
        {
            RRMException ex =
                ExceptionUtil.handleCME("rrm.bol.local.volume.retrieval.failed.e", e);
            ex.addArg("rrm.hostname", hostname);
            // rsei holds the set being examined when the exception was raised, so the error names
            // the set whose volume could not be read.
            ex.addArg("rrm.replication.set", rsei.getName());
            ex.logNTrace();
            throw ex;
        }

        if (doDebugging)
        {
            debug("no match found");
        }

        // The end trace is only reached when no set matched; early returns skip it.
        RRMTrace.methodEnd(this, "getUnitySetByIter");
        return null;
    }

    /**
     * Iterates through all consistency groups looking for one with
     * the given WWN. If it is found, the consistency group is
     * returned, otherwise null.
     *
     * @param wwn
     * @return ReplicationGroup
     */
    private ReplicationGroupEnt1Interface getUnityGroupByIter(String wwn)
        throws RRMException
    {
        RRMTrace.methodBegin(this, "getUnityGroupByIter");
        ArrayList groups;
        int size;

        if (doDebugging)
        {
            debug("validating consistency groups");
        }
        groups = getUnityGroups();

        if (null == groups)
        {
            if (doDebugging)
            {
                debug("no consistency groups found.");
            }
            return null;
        }
        size = groups.size();
        if (doDebugging)
        {
            debug(
                "searching for a consistency group with a WWN = " + wwn);
        }

        for (int i = 0; i < size; i++)
        {
            ReplicationGroupEnt1Interface group =
                (ReplicationGroupEnt1Interface)groups.get(i);

            // if the wwn checks out, then return the group
            if (group.getGroupWwn().equals(wwn))
            {
                return group;
            }
        }

        if (doDebugging)
        {
            debug("no match found");
        }

        RRMTrace.methodEnd(this, "getUnityGroupByIter");
        return null;
    }

    /**
     * This method causes a system to update its credential information. This
     * is wrapped in a database tansaction to prevent incomplete operations.
     *
     * @param request RegisterRequest An object containing the new credentials
     * for the system.
     * @throws RRMException
     * @throws RemoteException on network errors
     * @return ServerResponse Returns an object describing the result of the request
     */
    public ServerResponse updateCredential(RegisterRequest request)
        throws RRMException, RemoteException
    {
        RRMTrace.methodBegin(this, "updateCredential");
        ServerResponse response =
        new ServerResponse(request);
        DataStoreHelper helper = null;

        try
        {
            // get the device object. Raises exception if no device
            // is found.
            Device device =
                (Device)DataStoreOperation.getObjectByKey(
                (null == deviceClass) ?
                    deviceClass = loadClass(
                        "com.sun.netstorage.mgmt.rrm.data.domainmodel." +
                        "Device") : deviceClass, request.getKey());
            // if null, we got a bogus key...the device no longer exists.
            Validate.parameter(device, "rrm.device", getClass());

            // get the new credential...
            ReplicationCredential newCreds =
                request.getReplicationCredential();
            // The new credential is tried against the device's IP address before anything is
            // stored; if the constructor fails with an RRMException, the stored credential is left
            // unchanged because no transaction has started yet.
            RRMSystem system = new RRMUnitySystem(newCreds,
                                                  device.getIpAddress());


            // con up a database transaction and store the new credential.
            helper = new DataStoreHelper();
            helper.startTransaction();
            // get the stored credential with the new credential's key,
            // so that we can change it...
            ReplicationCredential credential =
                (ReplicationCredential)helper.getInstanceFromApplicationIdentity(
                    (null == replicationCredentialClass) ?
                    replicationCredentialClass = loadClass(
                        "com.sun.netstorage.mgmt.rrm.data.domainmodel." +
                        "ReplicationCredential") : replicationCredentialClass,
                    newCreds.getKey());
            // The key of the new credential must already exist in the store; a credential cannot
            // be created through this path.
            Validate.parameter(credential, "rrm.credentials", getClass());

            // copy over the new credential information and change the
            // credential object.
            credential.setUsername(newCreds.getUsername());
            credential.setPassword(newCreds.getPassword());
            credential.setDateTimestamp(newCreds.getDateTimestamp());
        }
        catch (RRMException e)
        {
            // helper is still null if the failure happened before the transaction began, so there
            // is nothing to roll back in that case.
            if (null != helper)
            {
                helper.rollbackTransaction();
            }
            RRMException re =
            new RRMException("rrm.system.update.credential.failed.e", e);
            re.addArg("rrm.device.id", request.getKey());
            re.logNTrace();
            // Failures are returned inside the response rather than thrown, so the caller must
            // check the response result.
            response.setResult(re);
        }
        finally
        {
            if (null != helper)
            {
                // endTransaction runs on every path, after a rollback as well, so that the
                // transaction is always closed.
                helper.endTransaction();
            }
        }

        RRMTrace.methodEnd(this, "updateCredential");
        return response;
    }

    public void addListener(RefreshEventListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(RefreshEventListener listener)
    {
        listeners.remove(listener);
    }

    private void informListeners()
    {
        // Listeners are called in HashSet order, with no set order; adding a listener twice
        // registers it only once.
        Iterator iter = listeners.iterator();
        while (iter.hasNext())
        {
            ((RefreshEventListener) iter.next()).dataRefresh();
        }
    }

    /**
     * This method looks up the firmware revision
     * of the StorEdge6920 that we're currently connected to.
     *
     * @return String String with the versioning information.
     * @param vmi VersionMangerInterface
     * @throws RRMException if the CIM operation failed
     */
    private String lookupFirmwareRev(VersionManagerInterface vmi)
        throws RRMException
    {
        try
        {
            Version versions[] = vmi.getVersions();
            for (int i = 0; i < versions.length; i++)
            {
                // The item name must match exactly, including the embedded double quotes.
                if (versions[i].getItemName().equals("\"SunStorEdge 6920 Element Management Software\""))
                    return versions[i].getVersion();
            }
            // An empty string is returned when no matching item is present, rather than raising an
            // error.
            return "";
        }
        catch (ConfigMgmtException e)
        {
            RRMException ex =
                ExceptionUtil.handleCME("rrm.version.retrieval.failed.e", e);
            ex.logNTrace(getClass());
            throw ex;
        }
    }

    public void testConnection()
        throws RRMException, RemoteException
    {
        RRMTrace.methodBegin(this, "testConnection");

        ReplicationCredential rc =
            (ReplicationCredential)DataStoreOperation.getObjectByKey(
                (null == replicationCredentialClass) ?
                replicationCredentialClass = loadClass(
                "com.sun.netstorage.mgmt.rrm.data.domainmodel." +
                "ReplicationCredential") : replicationCredentialClass, devid);
        StorEdge6920Common common =
            new StorEdge6920Common();
        boolean result =
            common.verifyConnection(rc, ipaddress);
        // On failure an alarm is recorded or refreshed, then the unreachable exception is always
        // thrown; a successful check only traces the method end.
        if (!result)
        {
            // generate an alarm -- if there isn't one already.
            Date now = new Date();
            StringBuffer msg = new StringBuffer("rrm.system.unreachable.w");
            msg.append(devid);
            // This alarm is built only to compute its key, so an existing alarm for the same
            // device and message can be found and reused instead of stored twice.
            Alarm alarm =
                new Alarm("Sun StorEdge Data Replication Manager",
                          msg.toString(),
                          now);
            DataStoreHelper helper = null;

            try
            {
                helper = new DataStoreHelper();
                helper.startTransaction();

                Alarm instanceAlarm =
                (Alarm)helper.getInstanceFromApplicationIdentity(
                (null == alarmClass) ?
                alarmClass = loadClass(
                    "com.sun.netstorage.mgmt.rrm.data.domainmodel." +
                    "Alarm") : alarmClass, alarm.getKey());

                // if there's an alarm already in the datastore, then just
                // reset its timestamps.
                if (null != instanceAlarm)
                {
                    instanceAlarm.setAlarmTimestamp(now);
                    instanceAlarm.setDateTimestamp(now);
                }
                // otherwise we'll have to create an alarm that gets added
                // to the system. To do this, we'll have to setup the different
                // alarm fields and create and store an alarm object.
                else
                {
                    Alarm newAlarm =
                        new Alarm("Sun StorEdge Data Replication Manager",
                                  msg.toString(),
                                  now);
                    newAlarm.setDeviceName(hostname);
                    // New alarms are created with severity 3 and alarm type 1000.
                    newAlarm.setSeverity(3);
                    ArrayList alarmMessageArgs = new ArrayList(1);
                    alarmMessageArgs.add(hostname);
                    newAlarm.setDescription(
                        ExceptionUtil.getLocalizedMessage(
                        "rrm.system.unreachable.w", alarmMessageArgs));
                    newAlarm.setComponentType(
                        "Sun StorEdge Data Replication Manager");
                    newAlarm.setComponentName(
                        "Sun StorEdge Data Replication Manager");
                    newAlarm.setElement("rrm.drm.alarm.category.communication.failure.e");
                    newAlarm.setAlarmType(1000);
                    newAlarm.setAlarmTimestamp(now);

                    // get the
                    // application setting object from the datastore.
                    Extent t =
                        helper.getPersistenceManager().getExtent(
                        (null == applicationSettingClass) ?
                        applicationSettingClass = loadClass(
                            "com.sun.netstorage.mgmt.rrm.data.domainmodel." +
                            "ApplicationSetting") : applicationSettingClass,
                            true);
                    // there should only be one
                    Iterator iter = t.iterator();
                    // Only the first ApplicationSetting is used, and next() throws if the extent
                    // is empty; that exception is caught below and reported as an alarm creation
                    // failure.
                    ApplicationSetting as =
                        (ApplicationSetting)iter.next();
                    // with that the case, add the alarm
                    // to the application setting.
                    if (null != as)
                    {
                        as.addAlarm(newAlarm);
                    }

                    // close the connection to the extent
                    t.closeAll();
                }
            }
            catch (Exception e)
            {
                // Any failure while storing the alarm rolls back and replaces the unreachable
                // exception with an alarm creation failure.
                if (null != helper)
                {
                    helper.rollbackTransaction();
                }
                // convert the exception into the appropriate client exception
                RRMException ex = new RRMException("rrm.alarm.create.failed.e", e);
                ex.addArg(devid);
                ex.logNTrace(getClass());
                throw ex;
            }
            finally
            {
                // cleanup the transaction
                if (null != helper)
                {
                    helper.endTransaction();
                }

            }
            // just throw the system unreachable exception...
            RRMException ex =
                new RRMException("rrm.system.unreachable.w");
            ex.addArg(hostname);
            ex.logNTrace(getClass());
            throw ex;
        }

        RRMTrace.methodEnd(this, "testConnection");
    }

    private String getMappedDRMReason(int reason)
    {
        switch (reason)
        {
            // Codes not listed fall through to a generic unknown-error key, and the raw code is
            // traced when error tracing is on.
            case 33802:
                return "rrm.cbem.connect.to.remote.volume.failed.e";
            case 33447:
                return "rrm.bol.newvol.size.too.large.e";
            case 33768:
                return "rrm.cbem.link.is.not.operational.e";
            case 33757:
                return "rrm.cbem.snapshot.before.sync.failed.e";
            case 33809:
                return "rrm.cbem.io.error.occurred.during.scoreboarding";
        }
        if (RRMTrace.isEnabled(this, Level.ERROR))
        {
            RRMTrace.error(this, "CIM error occurred: " +
                           Integer.toString(reason), null);
        }
        return "rrm.cbem.unknown.cim.error.occurred.e";
    }

    /**
     * Convert several CME errors into default DRM exception messages if
     * there is a link.
     */
    static String getDRMExceptionKeyFromCME(String key)
    {
        // Conversion of CIM error.
        if ("error.cim.33445".equals(key))
        {
            return "rrm.cbem.slice.retrieval.failed.e";
        }

        if ("error.cim.33724".equals(key))
        {
            return "rrm.cbem.insufficient.space.for.bitmap";
        }

        if ("error.cim.33725".equals(key))
        {
            return "rrm.cbem.insufficient.space.for.asyncq";
        }

        if ("error.cim.33694".equals(key))
        {
            return "rrm.cbem.group.name.already.in.use.e";
        }

        return null;
    }

    /**
     * Finalize closes the connection to the system.
     */
    protected void finalize()
    {
        // if we have a context, inform the system log that we have
        // closed the connection to the array.
        if (configContext != null)
        {
            ArrayList sArgs = new ArrayList();
            sArgs.add(hostname);
            RRMLog.doLog(this, "rrm.log.device.connection.terminated.i", sArgs);
            configContext.getClient().close();
        }
    }

    static Class loadClass(String className)
    {
        try
        {
            // A missing domain class is rethrown as NoClassDefFoundError, an unchecked error, so
            // callers need not declare a checked exception.
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe)
        {
            // rethrow as an error
            throw new NoClassDefFoundError(cnfe.getMessage());
        }

    }
}
