package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.License;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.data.operation.AlarmOperation;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.data.operation.DeviceOperation;
import com.sun.netstorage.mgmt.rrm.data.views.CreateSetVO;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceAssembler;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceDetailsAssembler;
import com.sun.netstorage.mgmt.rrm.data.views.DeviceDetailsVO;
import com.sun.netstorage.mgmt.rrm.data.views.GroupAssembler;
import com.sun.netstorage.mgmt.rrm.data.views.GroupVO;
import com.sun.netstorage.mgmt.rrm.data.views.ModifyAsyncQPropsVO;
import com.sun.netstorage.mgmt.rrm.data.views.SetAssembler;
import com.sun.netstorage.mgmt.rrm.data.views.SetVO;
import com.sun.netstorage.mgmt.rrm.server.updater.RRMUpdater;
import com.sun.netstorage.mgmt.rrm.server.updater.RRMUpdaterImpl;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.IPAddressUtil;
import com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil;

import java.math.BigInteger;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
  * This class is the starting point for all remote communications with the
  * team manager.
  *
  */
public class RRMManagerImpl extends BaseServer implements RRMManager
{
    // Debugging code
    private boolean doDebugging = RRMTrace.isEnabled(this, Level.DEBUG);

    private Registry localReg = null;
    private static Thread          xmlServer = null;
    private static Logger infoLogger =
            Logger.getLogger("UserActionLog");

    // keeps a cache of System objects for this particular instance of the
    // update server. This can be used if the RRMSystem objects are ever
    // shutdown.
    private static final HashMap systemCache = new HashMap();

    public RRMManagerImpl() throws RRMException, RemoteException
    {
        // startup code

        //
        // The first task before us is to use an SSL socket
        // to publish ourselves in the SSL registry.
        //
        System.out.println("Creating SSL registry");
        try
        {
            // The registry must exist before rebind below, because lookup, rebind and unbind all
            // use localReg.
            localReg = RMIUtil.createRegistry();
        }
        catch (Exception e)
        {
            // unexport this instance before failing
            unexport();
            throw new RemoteException("unable to create registry", e);
        }

        // bind instance of RRMManager
        try
        {
            System.out.print("Registering with SSL registory...");
            // The instance is bound while the constructor is still running. Remote callers may
            // reach it from that point on.
            rebind("RRMManager", this);
            System.out.println("done.");
        }
        catch (RRMException e)
        {
             // The same cleanup applies when binding fails after the registry was created.
             unexport();
             throw new RemoteException("Error in rebind", e);
        }

        System.out.println("success.");
    }


    /**
     * StorEdge TrueCopy:
     * Method to permit the UI and the CLI to connect to a back end task.
     *
     * returns a RRMSystem object representing the selected TrueCopy complex.
     *
     * @param deviceId mapped from the IPAddress of the Tc device.
     */
    public synchronized RRMSystem connectTo(String deviceId)
            throws RRMException, RemoteException {

        // test parameter
        validateParam(deviceId, "rrm.device");

        // Every calling thread uses the same cache, so a system built on one RMI thread is seen
        // by all others.
        // attempt to obtain an instance from the
        // static cache for this specific instance of the class
        RRMSystem system;
        synchronized (systemCache)
        {
            system = (RRMSystem) systemCache.get(deviceId);
        }
        // A cache hit returns at once. The device is not checked again against the datastore, so a
        // system whose device row was removed by another thread is still returned here.
        if (system != null)
        {
            return system;
        }

        // there was no instance in the cache
        Device instanceOfInterest =
            (Device) DataStoreOperation.getObjectByKey(Device.class, deviceId);

        // A missing row is reported with the device id as an argument. The system map is left
        // untouched, so a later call retries the lookup.
        if (instanceOfInterest == null)
        {
            // no managed device with the key specified by deviceId
            // create and throw exception
            RRMException e = new RRMException(
                    "rrm.system.datastore.device.not.found.e",
                    "Device with id = " + deviceId +
                    " not found in the datastore.");
            e.addArg("rrm.device", deviceId);
            e.logNTrace(getClass());
            throw e;
        }

        // Only the two device type codes handled here build a system. Any other code fails before
        // anything is cached, so the map holds only constructed systems.
        switch (instanceOfInterest.getDeviceType())
        {
            case -1:
                system = new RRMTestSystem(instanceOfInterest);
                break;
            case 2:
                // Only this type of system gets the XML notification listener. Test systems built
                // for the other code never report to RRMXMLserver.
                RRMUnitySystem sys = new RRMUnitySystem(instanceOfInterest);
                // add an xml notification listener
                sys.addListener(RRMXMLserver.getInstance());
                system = sys;
                break;
            default:
                throw new RRMServerException("rrm.manager.device.type.unknown.e");
        }

        // drop the system into the static cache for,
        // potential use by other sessions
        // assume a deviceId will always map to a system object
        synchronized (systemCache)
        {
            systemCache.put(deviceId, system);
        }

        // drop instance of mgmt system in cache and return
        return system;

    }

    /**
     * Method to read a device from the datastore given a device Id.
     * @param deviceId The private identifier of the device to read.  Cannot
     *        be <code>null</code>.
     * @return The results of the request.  This value may be <code>null</code>
     *         which means that no results were located.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public DeviceDetailsVO getDeviceById(String deviceId)
        throws RRMException, RemoteException
    {
        DeviceDetailsAssembler assembler = new DeviceDetailsAssembler();
        return assembler.getDataById(deviceId);
    }

    /**
     * Method to read a device from the datastore given an IP address.
     * @param ipAddress The IP address to read by.  Cannot be <code>null</code>.
     * @return The results of the request.  This value may be <code>null</code>
     *         which means that no results were located.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public DeviceDetailsVO getDeviceByIp(String ipAddress)
        throws RRMException, RemoteException
    {
        // Hostnames and addresses are both resolved to an address before the lookup by IP.
        ipAddress = getAddress(ipAddress);
        DeviceDetailsAssembler assembler = new DeviceDetailsAssembler();
        return assembler.getDataByIP(ipAddress);
    }

    /**
     * Method to read a collection of all managed devices from the datastore.
     * @return A <code>Vector</code> of <code>Device</code> objects.  An empty
     *         <code>Vector</code> may be returned if no devices are currently
     *         being managed.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getDevices()
            throws RRMException, RemoteException
    {
        DeviceAssembler assembler = new DeviceAssembler();
        return assembler.getData();
    }

    /**
     * Method to register a device to be managed by this instance of RRM.  Note
     * that after a successful registration, a background update of the device
     * will be scheduled.
     * @param ipAddress The IP address of the device to add.  Cannot be
     *        <code>null</code>.
     * @param credential The credential object which contains connector
     *        information that is needed to connect to the device. Cannot be
     *        <code>null</code>.
     * @return The <code>Device</code> object that was added to the datastore.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Device registerDevice(
            String ipAddress, ReplicationCredential credential)
        throws RRMException, RemoteException
    {

        validateParam(ipAddress, "rrm.ipaddress");

        // only the credential itself, its username and its password
        // are checked here
        validateParam(credential, "rrm.credentials");
        // The credential itself is checked before its getters are called, so the username and
        // password checks never hit a null credential.
        validateParam(credential.getUsername(), "rrm.username");
        validateParam(credential.getPassword(), "rrm.password");

        //handle device
        RRMSystem device = null;

        //determine if there is something in the datastore
        //if there is, we can't register the device twice.
        StringBuffer buf = new StringBuffer();
        // The hostname is resolved to an address before the duplicate check and before the system
        // is built. A host registered once by name and once by address therefore maps to the same
        // key and is caught as a duplicate.
        ipAddress = getAddress(ipAddress);
        buf.append("ipAddress == ");
        buf.append("\"");
        // The value is escaped so that a quote or backslash in the address cannot end the string
        // literal early and change the JDOQL filter.
        buf.append(escapeLiteral(ipAddress));
        buf.append("\"");

        // The existence check comes before any system is built. A second registration of the same
        // address fails here, with nothing new written and no update scheduled.
        if (DataStoreOperation.existInDataStore(buf.toString(), Device.class))
        {
            //this device was already registered -- throw exception
            RRMServerException e = new RRMServerException(
                    "rrm.manager.datastore.instance.already.exists.e");
            e.addArg("rrm.object.type", "rrm.device");
            e.addArg("rrm.hostname", ipAddress);
            e.logNTrace();
            throw e;
        }

        // The credential's own device type picks the system class. An unknown code throws before
        // anything is cached or refreshed.
        switch (credential.getDeviceType())
        {
            case -1:
                device = new RRMTestSystem(credential, ipAddress);
                break;
            case 2:
                try {
                    RRMUnitySystem unity =
                        new RRMUnitySystem(credential, ipAddress);
                    // add an xml notification listener
                    unity.addListener(RRMXMLserver.getInstance());
                    device = unity;
                    if (infoLogger.isInfoEnabled()) {
                        infoLogger.l7dlog(Level.INFO,
                              "rrm.log.device.registration.success.i",
                              new Object[] {ipAddress, "6920"},
                              null);
                    }
                } catch (RRMException e) {
                    if (infoLogger.isInfoEnabled()) {
                        infoLogger.l7dlog(Level.INFO,
                              "rrm.log.device.registration.failure.e",
                              new Object[] {ipAddress, "6920",
                                  "exception"},
                              e);
                    }
                    throw e;
                }

                break;
            default:
                throw new RRMServerException("rrm.manager.device.type.unknown.e");
        }


        // get the device instance now in the datastore
        Device instance = DeviceOperation.getDeviceByIPAddress(ipAddress);
        if (null != instance)
        {
            // store the RRMSystem object in the cache in case it is
            // needed again
            // The system is cached under the stored device id, not the address, so that connectTo,
            // which is keyed by id, finds it.
            synchronized (systemCache)
            {
                systemCache.put(instance.getDeviceId(), device);
            }

            // Launch a background refresh of the settings at this point
            RRMUpdaterImpl.getInstance().refreshSingleNode(
                    instance.getDeviceId());
        }
        else
        {
            RRMTrace.error(this,
                    "Got a null Device object from the data store for ip:" +
                    ipAddress, null);
        }

        // This may return null when the read-back finds no row. Callers must handle that, even
        // though no exception was raised.
        return instance;
    }

    /**
     * Method to unregister a device to no longer be monitored.  Parameters
     * can be either an IP address or hostname.
     * @param ipdeviceid The IP address or hostname of the device to unregister.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public void unregisterDevice(String ipdeviceid)
        throws RRMException, RemoteException
    {
        validateParam(ipdeviceid, "rrm.ipdeviceid.or.hostname");

        //handle device
        DataStoreHelper helper = null;

        try
        {
            //find the device in the datastore
            helper = new DataStoreHelper();
            helper.startTransaction();
            // Three lookups are tried in order: as given against the IP field, as a device
            // identifier, then after resolving it as a hostname. The first non-null match wins, so
            // an id that happens to equal some device's address field matches that device first.
            Device device = helper.getDeviceByIP(ipdeviceid);

            //maybe it was passed in as the device id?
            if (null == device)
            {
                device = helper.getDeviceByIdentifier(ipdeviceid);

            }

            if (null == device)
            {
                //it may also be hostname that was registered before
                //hostnames should resolve the same as ip address as
                device = helper.getDeviceByIP(getAddress(ipdeviceid));
            }

            if (null == device)
            {
                RRMTrace.error(this, "Unable to unregister device " +
                        ipdeviceid + ". It does not exist in the datastore",
                        null);
                //thrown when a device is not managed
                RRMException e = new RRMException("rrm.manager.system.notregistered.e");
                e.logNTrace();
                // The transaction is ended before the exception is thrown. The catch below then
                // rolls back a transaction that has already ended, and the finally block closes
                // the persistence manager.
                helper.endTransaction();
                if(infoLogger.isInfoEnabled()) {
                      infoLogger.l7dlog(Level.INFO,
                              "rrm.log.device.unregistration.failure.e",
                              new Object[] {ipdeviceid, "6920",
                                  "exception"},
                              e);
                }
                throw e;
            }


            // get the device from the cache
            // The one shared cached system for this device is removed and shut down.
            RRMSystem system;
            synchronized (systemCache)
            {
                system = (RRMSystem) systemCache.remove(device.getDeviceId());
            }
            if (system != null)
            {
                // The live system is shut down before its row is deleted, so it stops working
                // against a device that is about to be removed.
                system.shutdown();
            }


            //delete the reference.
            helper.deleteInstance(device);
            // Deletion and commit happen only after a matching device was found. On any
            // RRMException the work is rolled back.
            helper.endTransaction();
           if(infoLogger.isInfoEnabled()) {
                  infoLogger.l7dlog(Level.INFO,
                          "rrm.log.device.unregistration.success.i",
                          new Object[] {ipdeviceid, "6920"}, null);
            }

        }
        catch (RRMException e)
        {
            if (null != helper)
            {
                helper.rollbackTransaction();
            }
            throw e;
        } finally
        {
            if (null != helper)
            {
                // The persistence manager is closed on every path, including success and rethrown
                // failures.
                helper.getPersistenceManager().close();
            }
        }
    }

    /**
     * Method to unregister a collection of devices to no longer be monitored.
     * Each <code>String</code> object in the collection is either an IP address
     * or hostname.
     *
     * @param ids The list of IP addresses or hostnames of devices to
     * unregister.
     *
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public void unregisterDevices(Collection ids)
            throws RRMException, RemoteException {

        validateParam(ids, "rrm.ipdeviceid.or.hostname");

        // Init.
        String id = "";  // keeps track of active id
        RRMException ex = null; // folds all exceptions together

        // attempt to remove each item in ids trapping exceptions as we go.
        for (Iterator i = ids.iterator(); i.hasNext();) {
            try {
                // this is cheesy but it will ensure that we can put the id into
                // the fault collector even we fail to grab it above.
                id = (String) i.next();

                // make the call for the single id
                unregisterDevice(id);
            } catch (RRMException e) {
                // One combined exception is built on the first failure. Each later failure adds
                // its id and cause to it, so every failed id is reported together after the loop.
                if (null == ex) {
                    // keep the parameter arguments and such from the
                    // first registration item
                    ex = new RRMException(
                            "rrm.manager.system.unregister.devices.e");
                    // Argument substitution is turned off because the args are device ids paired
                    // with causes, not message parameters.
                    ex.setSubstituteArgsFlag(false);
                }
                ex.addArg(id, e);
                // we need to see what happened prior to re-throwing the exc.
                RRMTrace.error(this,
                        "Unable to unregister device - " + id, e);
            }
        }
        // if we got a failure then fold the exceptions together and toss...
        if (null != ex) {
            ex.logNTrace();
            throw ex;
        }
    }


    /**
     * Method to set the credentials for a given managed device.
     * @param credential The credential object which contains connector
     *        information that is needed to connect to the device.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public void setCredentials(ReplicationCredential credential)
        throws RRMException, RemoteException
    {
        validateParam(credential, "rrm.credentials");

        //get the managed device from the cache
        RRMSystem system = connectTo(credential.getDeviceId());
        if (system != null)
        {
            system.setCredentials(credential);
        }

    }

    /**
     * Method to refresh (update) a list of managed devices.
     * @param deviceIdList A Collection of device Ids (<code>String</code>).
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public void refresh(Collection deviceIdList)
        throws RRMException, RemoteException
    {
        RRMUpdaterImpl.getInstance().refreshListOfNodes(deviceIdList);
    }

    /**
     * Method to return the number of alarms managed by RRM, filtered by an
     * alarm type.
     * @param type The alarm type to filter the results by.
     * @return The number of alarms in the datastore, based on the alarm type.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public int getAlarmCount(int type)
        throws RRMException, RemoteException
    {
        return AlarmOperation.getAlarmCount(type);
    }

    /**
     * Method to return a collection of all alarms managed by RRM.
     * @return A <code>Vector</code> of <code>Alarm</code> objects, or
     *         <code>null</code> if there are currently no alarms.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getAlarms()
        throws RRMException, RemoteException
    {
        return getDatastoreObjects(Alarm.class);
    }

    /**
     * Method to read a collection of alarms managed by RRM given a specific
     * device.  The <code>deviceId</code> parameter must identify a managed
     * device instance by id.
     * @param deviceId The id of the unique device instance.
     * @return Always <code>null</code>; per-device alarm lookup is not
     *         implemented.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getAlarms(String deviceId)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");

        // Per-device alarms are never read. After validation this always returns null.
        return null;
    }

    /**
     * Method to return a alarm managed by RRM given a specific
     * alarm id.  The <code>alarmId</code> parameter must identify a managed
     * alarm instance by id.
     *
     * @param alarmId The architecture independent private identifier of the
     *        unique alarm instance.
     *
     * @return An instance of <code>Alarm</code> object.  It may be
     *         <code>null</code> if the corresponding <code>Alarm</code>
     *         instance can not be found.
     *
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Alarm getAlarm(String alarmId)
        throws RRMException, RemoteException
    {
        validateParam(alarmId, "rrm.alarm");

        return (Alarm) DataStoreOperation.getObjectByKey(Alarm.class, alarmId);
    }

    /**
     * Method to return a storagepool managed by RRM given a specific
     * device and pool name.  The <code>deviceId</code> and
     * <code>poolId</code> parameters must identify a valid storagepool
     * instance.
     * @param deviceId The id of the unique device instance.
     * @param poolId the name of a storagepool instance.
     * @return A <code>StoragePool</code> instance.  A <code>null</code> value
     *         may be returned if the device id does not reference a
     *         storage pool instance reported by that device.
     * @exception RRMException General exception
     */
    public StoragePool getStoragePool(String deviceId, String poolId)
            throws RRMException {
        // test parameter
        validateParam(deviceId, "rrm.device");
        validateParam(poolId, "rrm.storage.pool");

        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")").append( " && ").
              append("(").append("name").append(" == \"").
              append(escapeLiteral(poolId)).append("\")");

        StoragePool returnvalue =
            (StoragePool) getDatastoreObject(StoragePool.class, where.toString());

        return returnvalue;
    }

    /**
     * Method to read a collection of storage pools managed by RRM given a
     * specific device.  The <code>deviceId</code> parameter must identify a
     * managed device instance by id.
     * @param deviceId The id of the unique device instance.
     * @return A <code>Vector</code> of <code>StoragePool</code>
     *         objects, or <code>null</code> if none were found.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getStoragePools(String deviceId)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");

        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")");

        Vector returnvalue =
            getDatastoreObjects(StoragePool.class, where.toString());

        return returnvalue;
    }

    //--------------------------------------------------------------------------

    /**
     * Method to return an immutable VO State Detail object for a single
     * Set of a particular type from a particular device
     *
     * @param deviceId The id of the unique device instance.
     * @param volKey The volume Key (device dependent) of the interested volume
     * @param setType The int (LOCAL/REMOTE) that identifies the type of set to
     * return
     *
     * @return A <code>SetVO</code> object.
     *
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public SetVO getReplicationSet(String deviceId, String volKey, int setType)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");
        validateParam(volKey, "rrm.volume.name");

        SetAssembler assembler = new SetAssembler();
        return assembler.getData(deviceId, volKey, setType);
    }

    /**
     * Method to return an immutable VO State Detail object for a single
     * Set from the database using the Set ID.
     *
     * @param setId ID of the Set that needs to be looked for
     *
     * @return A <code>SetVO</code> object.
     *
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public SetVO getReplicationSet(String setId)
        throws RRMException, RemoteException
    {
        validateParam(setId, "rrm.replication.set");

        SetAssembler assembler = new SetAssembler();
        return assembler.getData(setId);
    }


    /**
     * Method to read a Set managed by RRM given a specific device and the
     * keys of its local and remote volumes.
     * @param deviceId The id of the unique device instance.
     * @param localKey The id of the replication set's local volume.
     * @param remoteKey The id of the replication set's remote volume.
     * @return An object that implements the <code>ReplicationSet</code>
     *         interface. Return null if not found.
     * @exception RRMException General exception
     */
    public ReplicationSet getReplicationSet(String deviceId, String localKey,
            String remoteKey)
            throws RRMException, RemoteException {
        validateParam(deviceId, "rrm.device");

        StringBuffer where = new StringBuffer();
        where.append("(").append("deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")");

        where.append(" && ");
        where.append("(").append("localVolumeKey").append(" == \"").
              append(escapeLiteral(localKey)).append("\")");

        where.append(" && ");
        where.append("(").append("remoteVolumeKey").append(" == \"").
             append(escapeLiteral(remoteKey)).append("\")");

        return (ReplicationSet)getDatastoreObject(
                ReplicationSet.class, where.toString());
    }


    /**
     * Method to read a collection of replication sets managed by RRM.
     * @return A <code>Vector</code> of ReplicationSet objects.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getReplicationSets()
        throws RRMException, RemoteException
    {
        SetAssembler assembler = new SetAssembler();
        return assembler.getData();
    }

    /**
     * Method to read a collection of replication sets managed by RRM.
     * @param deviceId The id of the unique device instance.
     * @return A <code>Vector</code> of ReplicationSet objects.  A
     *         <code>null</code> value is returned if the device has no sets.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getReplicationSets(String deviceId)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");

        SetAssembler assembler = new SetAssembler();
        Vector results = assembler.getDataForDevice(deviceId);

        // An empty result from the assembler is changed to null, in line with the other per-device
        // reads. A null from the assembler is passed through.
        if (null != results && 0 == results.size())
        {
            //if no values were in the assembler for this device, return
            //null
            return null;
        }

        return results;
    }


    /**
     * Method to read a consistency group managed by RRM.
     * @param deviceId The id of the unique device instance.
     * @param groupId The id of the consistency group.
     * @return The requested ConsistencyGroup instance.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public ConsistencyGroup getConsistencyGroup(String deviceId,
            String groupId) throws RRMException, RemoteException {

        validateParam(deviceId, "rrm.device");

        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")").append(" && ").append("(").
              append("groupId").append(" == \"").
              append(escapeLiteral(groupId)).append("\")");

        return (ConsistencyGroup)getDatastoreObject(
                ConsistencyGroup.class, where.toString());
    }

    /**
     * Method to read a collection of consistency groups managed by RRM.
     * @return A <code>Vector</code> of ConsistencyGroup objects, or
     *         <code>null</code> if none were found.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getConsistencyGroups()
        throws RRMException, RemoteException
    {
        return getDatastoreObjects(ConsistencyGroup.class);
    }

    /**
     * Method to read a collection of consistency groups managed by RRM.
     * @param deviceId The id of the unique device instance.
     * @return A <code>Vector</code> of ConsistencyGroup objects, or
     *         <code>null</code> if none were found.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getConsistencyGroups(String deviceId)
            throws RRMException, RemoteException {

        validateParam(deviceId, "rrm.device");

        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")");

        return getDatastoreObjects(ConsistencyGroup.class, where.toString());
    }

    /**
     * Method to read a collection of SetVO objects for a particular group.
     * @param deviceId The id of the unique device instance.
     * @param groupId The id of the group.
     * @return A <code>Vector</code> of SetVO objects.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getSetsOfGroup(String deviceId, String groupId)
        throws RRMException, RemoteException
    {
        SetAssembler assembler = new SetAssembler();
        return assembler.getDataByGroupForDevice(deviceId, groupId);
    }

    /**
     * Method to read a storage port managed by RRM given a specific device and
     * port name.  The <code>deviceId</code> and <code>portId</code> parameters
     * must identify a unique port instance.
     * @param deviceId The id of the unique device instance.
     * @param portId The id of the unique port.
     * @return An instance of the <code>Port</code> object.  A
     *         <code>null</code> value may be returned if there is not a valid
     *         <code>Port</code> instance associated with the given
     *         key values.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Port getPort(String deviceId, String portId)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");
        validateParam(portId, "rrm.port");

        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")").append(" && ").append("(").
              append("portId").append(" == \"").
              append(escapeLiteral(portId)).append("\")");

        return (Port)getDatastoreObject(Port.class, where.toString());
    }

    /**
     * Method to read a collection of ports managed by RRM.
     * @return A <code>Vector</code> of <code>Port</code> objects, or
     *         <code>null</code> if RRM is not managing any ports.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getPorts()
        throws RRMException, RemoteException
    {
        return getDatastoreObjects(Port.class);
    }

    /**
     * Method to read a collection of ports managed by RRM given a specific
     * device id.
     * @param deviceId The id of the unique device instance.
     * @return A <code>Vector</code> of <code>Port</code> objects, or
     *         <code>null</code> if none were found.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getPorts(String deviceId)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");

        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")");

        return getDatastoreObjects(Port.class, where.toString());
    }

    /**
     * Method to read a collection of peer links managed by RRM.
     * @return A <code>Vector</code> of <code>PeerLink</code> objects, or
     *         <code>null</code> if RRM is not managing any peer links.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getPeerLinks()
        throws RRMException, RemoteException
    {
        return getDatastoreObjects(PeerLink.class);
    }

    /**
     * Method to read a collection of peer links managed by RRM given a
     * specific device.  The <code>deviceId</code> parameter must identify a
     * unique device by id.
     * @param deviceId The id of the unique device instance.
     * @return A <code>Vector</code> of <code>PeerLink</code> objects, or
     *         <code>null</code> if none were found.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getPeerLinks(String deviceId)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");

        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")");

        return getDatastoreObjects(PeerLink.class, where.toString());
    }

    /**
     * Method to read a peer link managed by RRM.
     *
     * @param peerLinkId The id of the unique peerlink instance.
     *
     * @return The specified <code>PeerLink</code> object.  It may return
     *         <code>null</code> if the specified <code>PeerLink</code>
     *         instance is not found.
     *
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public PeerLink getPeerLink(String peerLinkId)
        throws RRMException, RemoteException
    {
        // The id is not validated before the key lookup.
        return (PeerLink) DataStoreOperation.getObjectByKey(
                PeerLink.class, peerLinkId);

    }

    /**
     * Method to read a collection of peer links pointing to a given port.
     *
     * @param portId The id of the unique port instance.  The port has to be
     *        a <code>GigabitEthernet</code> instance in order for it to have
     *        peer link connection.
     *
     * @return A <code>Vector</code> of <code>PeerLink</code> objects.  An empty
     *         <code>Vector</code> may be returned if the port does not have
     *         any peer link connection.
     *
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getPortPeerLinks(String portId)
        throws RRMException, RemoteException
    {

        // The Vector starts empty, so callers always get a non-null result.
        Vector peerLinks = new Vector(0);

        // get the port from the datastore firstly
        Port port = (Port) DataStoreOperation.getObjectByKey(Port.class, portId);

        // Only GigabitEthernet ports carry peer links. Any other port, or a missing one, gives an
        // empty Vector rather than null.
        if (null != port && port instanceof GigabitEthernet)
        {
            Set gePeerLinks = ((GigabitEthernet) port).getPeerLinks();
            if (null != gePeerLinks && !gePeerLinks.isEmpty())
            {
                peerLinks.addAll(gePeerLinks);
            }
        }

        return peerLinks;
    }


    /**
     * Method to read a volume managed by RRM given a unique device and volume
     * id.
     * @param deviceId The id of the unique device instance.
     * @param volumeId The id of the unique volume instance.
     * @return The volume instance requested by the given key values.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Volume getVolume(String deviceId, String volumeId)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");

        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")").append(" && ").append("(").
              append("volumeId").append(" == \"").
              append(escapeLiteral(volumeId)).append("\")");

        return (Volume)getDatastoreObject(Volume.class, where.toString());

    }

    /**
     * Method to read a collection of volumes managed by RRM.
     * @return A <code>Vector</code> of Volume objects, or <code>null</code>
     *         if RRM is not managing any volumes.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getVolumes()
        throws RRMException, RemoteException
    {
        return getDatastoreObjects(Volume.class);
    }

    /**
     * Method to return a <code>Vector</code> of <code>VolumeVO</code> objects 
     * with their properties that identify that they are valid for use in a
     * replication set.  
     * @param deviceId The id of the unique device instance.
     * @return A <code>Vector</code> of <code>VolumeVO</code> objects.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getValidReplicationVolumes(String deviceId)
        throws RRMException, RemoteException
    {
        // test parameter
        validateParam(deviceId, "rrm.device");

        Vector volumes = new Vector();
        DataStoreHelper helper = null;

        try {
            // The device type is read before the transaction starts. Both handled codes use the
            // same Unity lookup. Any other code leaves the empty Vector, so the result is never
            // null.
            int deviceType = DataStoreOperation.getDeviceType(Device.class, 
                    deviceId);
            // The helper is created inside the try, so a failure while reading the type leaves it
            // null and finally skips cleanup.
            helper = new DataStoreHelper();
            helper.startTransaction();
            switch (deviceType) {
            case -1:
                volumes = helper.getUnityValidReplicationVolumes(deviceId);
                break;
            case 2:
                volumes = helper.getUnityValidReplicationVolumes(deviceId);
                break;
            }
            // Instances are made transient before the persistence manager is closed in finally.
            // This keeps them usable after return and across RMI.
            helper.makeInstancesTransient(volumes);
        } catch (RRMException e) {
            if (null != helper) {
                helper.rollbackTransaction(); 
            }
            throw e;
        } finally {
            if (null != helper) {
                // endTransaction runs in finally on every path, including after a rollback in the
                // catch block.
                helper.endTransaction();
                helper.getPersistenceManager().close();
            }
        }
        
        return volumes;
            
    }
    
    /**
     * Method to read a collection of volumes managed by RRM given a
     * specific device.  The <code>deviceId</code> parameter must identify an
     * unique device instance id.
     * @param deviceId The id of the unique device instance.
     * @return A <code>Vector</code> of Volume objects, or <code>null</code>
     *         if none were found.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getVolumes(String deviceId)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");

        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")");

        return getDatastoreObjects(Volume.class, where.toString());
    }

    /**
     * Method to read a collection of features that exist in this instance
     * of RRM.
     *
     * @return A <code>Vector</code> of <code>LicensableFeature</code>
     *         objects, or <code>null</code> if RRM does not have any features.
     *
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getFeatures()
        throws RRMException, RemoteException
    {
        return getDatastoreObjects(LicensableFeature.class);
    }


    /**
     * Method to read a collection of features that exist in this instance
     * of RRM and against a specific device.
     * @param deviceId The id of the unique device instance.
     * @return A <code>Vector</code> of <code>LicensableFeature</code>
     *         objects, or <code>null</code> if RRM has no licensed
     *         features associated with the specified device.
     *
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getFeatures(String deviceId)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");

        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")");

        return getDatastoreObjects(LicensableFeature.class, where.toString());
    }

    /**
     * Method used to retrieve all licenses currently set for a given device
     * @param deviceId String -- id of the device
     * @return Vector -- vector of <code>License</code> objects, or
     * <code>null</code> if the device doesn't have any licenses
     * @throws RRMException any runtime exception thrown by client library
     * @throws RemoteException any remote exception thrown by client library
     */
    public Vector getLicenses(String deviceId)
        throws RRMException, RemoteException
    {
        validateParam(deviceId, "rrm.device");
        StringBuffer where = new StringBuffer();
        where.append("(deviceId").append(" == \"").
              append(escapeLiteral(deviceId)).append("\")");
        return getDatastoreObjects(License.class, where.toString());

    }

    /**
     * Method is used to convert hostname to ip  address.
     * @param hostname String
     * @return ipAddress String
     */
    public String getAddress(String hostname)
        throws RRMException, RemoteException
    {
        validateParam(hostname, "rrm.hostname");
        // The hostname is validated first, so a null never reaches the resolver.
        return IPAddressUtil.lookUpIPAddress(hostname);
    }

    /**
     * Method is used to convert ip address to hostname.
     * @param ipAddress String
     * @return hostname String
     */
    public String getHostname(String ipAddress)
        throws RRMException, RemoteException
    {
        validateParam(ipAddress, "rrm.ipaddress");
        return IPAddressUtil.lookUpHostname(ipAddress);
    }

    /**
     * Create a replication relationship set provided the following minimum set
     * of data have been provided:<br>
     * <ol>
     * <li>Replication Type</li>
     * <li>Primary device id</li>
     * <li>Primary volume id </li>
     * <li>Secondary device id </li>
     * <li>Secondary volume id</li>
     * <li>Set id/name</li>
     * <li>Group id/name</li>
     * </ol>
     * <br>
     * If some of the data was not provided, then the helper should provide
     * safe default values i.e.<br>
     * <ul>
     * <li>Replication Type: TrueCopy Synchronous </li>
     * <li>Set id/name: auto generated </li>
     * <li>Group id/name: See <code>CreateSetVO</code> for additional
     * information.</li>
     * </ul>
     * @param createData The data describing the set to create.
     * @exception RRMException This is the base class that all RRM exceptions
     * derive from.
     * @exception RemoteException This is the base class that all RMI remote
     * exceptions derive from.
     */
    public void createSet(CreateSetVO createData)
        throws RRMException, RemoteException
    {

        String deviceId = createData.getPrimaryDeviceId();

        // The helper is chosen by the primary device, so the create request goes to the handler
        // for that device's type.
        RRMHelper helper = RRMHelperFactory.getHelper(Device.class,
                deviceId);

        helper.createSet(createData);
    }

    /**
     * Deletes a group from a primary or secondary array based upon the data
     * stored within the repository, not from information contained within this
     * class.
     * @param groupId The id of the group; used as the lookup key if present.
     * @param groupName The name of the group; used as the lookup key if the
     * id is <code>null</code>.
     * @exception RRMException This is the base class that all RRM exceptions
     * derive from.
     * @exception RemoteException This is the base class that all RMI remote
     * exceptions derive from.
     */
    public void deleteGroup(String groupId, String groupName)
        throws RRMException, RemoteException
    {
        RRMHelper helper = null;
        String key = null;
        // At least one key is needed. The id is preferred as the lookup key when both are given,
        // but both values are still passed to the helper.
        if (null == groupId && null == groupName) {
            throw new RRMException("rrm.groups.keys.null.e");
        }
        if (null == groupId) {
            key = groupName;
        } else {
            key = groupId;
        }
        helper = RRMHelperFactory.getHelper(ConsistencyGroup.class, key);

        helper.deleteGroup(groupId, groupName);
    }

    /**
     * Deletes a set from a primary or secondary array based upon the data
     * stored within the repository, not from information contained within this
     * class.
     * @param setId The id of the set; used as the lookup key if present.
     * @param setName The name of the set; used as the lookup key if the id
     * is <code>null</code>.
     * @exception RRMException This is the base class that all RRM exceptions
     * derive from.
     * @exception RemoteException This is the base class that all RMI remote
     * exceptions derive from.
     */
    public void deleteSet(String setId, String setName)
        throws RRMException, RemoteException
    {
        String key = null;
        RRMHelper helper = null;
        // As with groups, the id is preferred for choosing the helper, and at least one of the two
        // must be non-null.
        if (null == setId && null == setName) {
            throw new RRMException("rrm.sets.keys.null.e");
        }
        if (null == setId) {
            key = setName;
        } else {
            key = setId;
        }
        helper = RRMHelperFactory.getHelper(ReplicationSet.class, key);

        helper.deleteSet(setId, setName);
    }

    /**
     * Extend a replication relationship set.
     * @param setId The id of the set.
     * @param volumeId The id of the volume to extend.
     * @param newVolumeSize The new size of the volume.
     * @exception RRMException This is the base class that all RRM exceptions
     * derive from.
     * @exception RemoteException This is the base class that all RMI remote
     * exceptions derive from.
     */
    public void extendSet(String setId, String volumeId, BigInteger newVolumeSize)
        throws RRMException, RemoteException
    {
        RRMHelper helper = RRMHelperFactory.getHelper(ReplicationSet.class,
                setId);

        helper.extendSet(setId, volumeId, newVolumeSize);
    }

    /**
     * Scoreboards a set, reducing its messages to an informational only alarm.
     * @param setKey The key of the set.
     * @param scoreboardOn Whether scoreboarding is switched on or off.
     * @exception RRMException This is the base class that
     * all RRM exceptions derive from.
     * @exception RemoteException This is the base class that
     * all RMI remote exceptions derive from.
     */
    public void scoreboardSet(String setKey, boolean scoreboardOn)
        throws RRMException, RemoteException
    {
        RRMHelper helper = RRMHelperFactory.getHelper(ReplicationSet.class,
                setKey);

        helper.scoreboardSet(setKey, scoreboardOn);
    }


    /**
     * Scoreboards a consistency group, reducing its messages to an
     * informational only alarm.
     * @param groupKey The key of the group.
     * @param scoreboardOn Whether scoreboarding is switched on or off.
     * @exception RRMException This is the base class that
     * all the RRM exceptions derive from.
     * @exception RemoteException This is the base class that
     * all the RMI remote exceptions derive from.
     */
    public void scoreboardGroup(String groupKey, boolean scoreboardOn)
        throws RRMException, RemoteException
    {
        RRMHelper helper = RRMHelperFactory.getHelper(ConsistencyGroup.class,
                groupKey);

        helper.scoreboardGroup(groupKey, scoreboardOn);
    }

    /**
     * Synchronize a Set.
     *
     * @param setKey     The key of the set.
     * @param recovery_point_objective The recovery point objective.
     *
     * @exception RRMException This is the base class that all the RRM exceptions
     * derive from.
     * @exception RemoteException This is the base class that all the RMI remote
     * exceptions derive from.
     */
     public void synchronizeSet(String setKey, int recovery_point_objective)
        throws RRMException, RemoteException
    {
        RRMHelper helper = RRMHelperFactory.getHelper(ReplicationSet.class,
                setKey);

        helper.synchronizeSet(setKey, recovery_point_objective);
    }


    /**
     * Reverses the role of the primary and the secondary hosts.  The original
     * primary, which makes the host recipient of the primary role, becomes
     * the new secondary for the new primary.
     * @param primaryDeviceId The id of the primary device.
     * @param key The key of the set or group.
     * @param type 1 for a set, anything else for a consistency group.
     * @param force Whether to reverse forcibly.
     * @exception RRMException This is the base class that all RRM exceptions
     * derive from.
     * @exception RemoteException This is the base class that all RMI remote
     * exceptions derive from.
     */
    public void reverseRole(
            String primaryDeviceId, String key, int type,
            boolean force)
        throws RRMException, RemoteException
    {
        // Type 1 selects the set helper and any other value selects the group helper. The helper
        // is chosen by the primary device id, not by the set or group key.
        RRMHelper helper = RRMHelperFactory.getHelper(type==1?
                ReplicationSet.class : ConsistencyGroup.class,
                primaryDeviceId);

        helper.reverseRole(primaryDeviceId, key, type, force);
    }

    /**
     * Set to synchronus mode from asynchronus mode. This operation is only
     * applicable to asynchronus sets and consistency groups.
     * @param primaryDeviceId The id of the primary device.
     * @param key The key of the set or group.
     * @param type 1 for a set, anything else for a consistency group.
     * @exception RRMException This is the base class that all RRM exceptions
     * derive from.
     * @exception RemoteException This is the base class that all RMI remote
     * exceptions derive from.
     */
    public void toSyncMode(String primaryDeviceId, String key,
            int type)
        throws RRMException, RemoteException
    {
        RRMHelper helper = RRMHelperFactory.getHelper(type==1?
                ReplicationSet.class : ConsistencyGroup.class,
                primaryDeviceId);

        helper.toSyncMode(primaryDeviceId, key, type);
    }

    /**
     * Set to asynchronus mode from synchronus mode.
     * @param primaryDeviceId The id of the primary device.
     * @param key The key of the set or group.
     * @param type 1 for a set, anything else for a consistency group.
     * @param asyncQProps The asynchronous queue properties to apply.
     * @exception RRMException This is the base class that all RRM exceptions
     * derive from.
     * @exception RemoteException This is the base class that all RMI remote
     * exceptions derive from.
     */
    public void toAsyncMode(String primaryDeviceId, String key, int type,
            ModifyAsyncQPropsVO asyncQProps)
        throws RRMException, RemoteException
    {
        RRMHelper helper = RRMHelperFactory.getHelper(type==1?
                ReplicationSet.class : ConsistencyGroup.class,
                primaryDeviceId);

        helper.toAsyncMode(primaryDeviceId, key, type, asyncQProps);
    }

    /**
     * Remove the set from a consistency group. On the primary and secondary
     * host.  No other set of the consistency group will be removed.
     * @param key The key of the set; used as the lookup key if present.
     * @param name The name of the set; used as the lookup key if the key is
     * <code>null</code>.
     * @exception RRMException This is the base class that all RRM exceptions
     * derive from.
     * @exception RemoteException This is the base class that all RMI remote
     * exceptions derive from.
     */

    public void removeSetFromGroup(String key, String name)
        throws RRMException, RemoteException
    {
        RRMHelper helper = null;
        String setKey = null;
        // The key is preferred over the name for choosing the helper. Both originals are forwarded
        // unchanged.
        if (null == key && null == name) {
            throw new RRMException("rrm.sets.keys.null.e");
        }
        if (null == key) {
            setKey = name;
        } else {
            setKey = key;
        }
        helper = RRMHelperFactory.getHelper(ReplicationSet.class, setKey);

        helper.removeSetFromGroup(key, name);
    }

    /**
     * Adds a set to a group.
     * @param setKey The key of the set.
     * @param primaryDeviceId The id of the primary device.
     * @param secondaryDeviceId The id of the secondary device.
     * @param groupName The name of the group.
     * @exception RRMException This is the base class that
     * all RRM exceptions derive from.
     * @exception RemoteException This is the base class that
     * all RMI remote exceptions derive from.
     */
    public void addSetToGroup(String setKey, String primaryDeviceId,
            String secondaryDeviceId, String groupName)
        throws RRMException, RemoteException
    {

        // The helper is chosen by the set key. The device ids and group name are passed through
        // unchanged.
        RRMHelper helper = RRMHelperFactory.getHelper(
                ReplicationSet.class,
                setKey);

        helper.addSetToGroup(setKey, primaryDeviceId, secondaryDeviceId, groupName);
    }

    /**
     * Method to remotely stop a background service of the server.
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public void shutDownManager()
        throws RemoteException
    {
        // The updater is asked to stop first. exit then ends the JVM without waiting for it to
        // finish.
        RRMUpdaterImpl.getInstance().requestStop();

        // Actually nail it...
        exit(0);
    }

    private static void exit(int num) {
        System.out.println("Exiting with status = " + num);
        // System.exit ends the whole process, including the RMI registry and any background
        // threads.
        System.exit(num);
    }


    public static void main(String[] args)
    {

        try
        {
            // construct our instance and put it in SSL registry
            new RRMManagerImpl();
            // Fire up the updater in a background thread
            RRMUpdater updater = RRMUpdaterImpl.getInstance();

            // The updater starts only after the registry binding succeeded, because a failed
            // construction goes straight to exit(1).
            new Thread(updater).start();

            // start xml server at the same time
            RRMXMLserver xmlInstance = RRMXMLserver.getInstance();
            // The XML server thread starts only when it is enabled. xmlServer stays null
            // otherwise.
            if (xmlInstance.isEnabled()) {
                xmlServer = new Thread(xmlInstance);
                xmlServer.start();
            }

        }
        catch (Exception e)
        {
            // cleanly log and exit since we couldn't construct
            String fatal = "Couldn't construct RRMManagerImpl successfully.";
            RRMTrace.error(RRMManagerImpl.class, fatal, e);
            System.out.println(fatal);
            e.printStackTrace();
            // Any startup failure, including one after the updater thread was started, ends the
            // process with status 1.
            exit(1);
        }

    }

    //
    // util
    //

    /**
     * This is a wrapper method used to return the reference to
     * instance that is bound to <code>name</code> in the localRegistry
     * if it exists. The value <code>null</code> is returned if
     * the <code>name</code> does not exist in the RMI registry.<br>
     * <br>
     * When a <code>NotBoundException</code> is caught when doing the
     * lookup, this is <u>not</u> logged nor is it re-thrown since this
     * is an expected condition.<br>
     * @param name of the instance to look for in localRegistry.
     * @return the reference in the localRegistry to the a remote
     * object or <code>null</code>.
     * @exception RRMException An exception other than a
     * <code>NotBoundException</code> was caught while trying to locate
     * <code>name</code> in localRegistry.  The exception contains
     * <code>name</code> as an argument to make it localizable.
     */
    private Remote lookup(String name)
        throws RRMException
    {
        Remote ref = null;

        try
        {
            // A missing name is an expected case and gives null. Every other failure is wrapped,
            // logged with the name, and rethrown.
            ref = localReg.lookup(name);
        }
        catch (NotBoundException nbe)
        {
            // ignore exception and return null
        }
        catch (Exception e)
        {
            RRMServerException ex =
                new RRMServerException("rrm.manager.lookup.name.failed.e",e);
            ex.addArg("name", name);
            ex.logNTrace();
            throw ex;
        }

        return ref;
    }

    /**
     * This is a simple wrapper method for binding <code>name</code>
     * to <code>obj</code> in the localRegistry.<br>
     * <br>
     * @param name is what to bind the object to in localRegistry.
     * @param obj is the object to bind in localRegistry.
     * @exception RRMException An exception occured on the rebind.
     * The argument <code>name</code> is bound to the localized exception
     * for NLS-friendly messages.
     */
    private void rebind(String name, Remote obj)
        throws RRMException
    {
        try
        {

            // rebind replaces any existing binding for the name instead of failing on a duplicate.
            localReg.rebind(name, obj);

        }
        catch (Exception e)
        {
            e.printStackTrace();

            RRMServerException rme =
                new RRMServerException("rrm.manager.rebind.failed.e",e);
            rme.addArg("name", name);
            rme.logNTrace();
            throw rme;
        }
    }

    /**
     * Unbinds <code>name</code> from localRegistry.
     * @param name of instance to unbind from localRegistry.
     * @exception RRMException An exception occured on the operation.  The
     * argument <code>name</code> is added to the exception for display.
     */
    private void unbind(String name)
        throws RRMException
    {
        try
        {
            localReg.unbind(name);
        }
        catch (Exception e)
        {
            RRMServerException rme =
                new RRMServerException("rrm.manager.unbind.failed.e",e);
            rme.addArg("name", name);
            rme.logNTrace();
            throw rme;
        }
    }

    //----------------------------------------------------------------------
    // Utility method for makign calls to the data store
    //----------------------------------------------------------------------

    /**
     * Convenience method to get one Object from the datastore.
     * @param what The class of the Object to retrieve.  This cannot be
     *        <code>null</code> and must be a class found in the domain
     *        model package.
     * @param filter The JDO filter.  This can be <code>null</code>.
     * @return A <code>JDO</code> capable Object or <code>null</code>.
     * @exception RRMException General runtime exception
     */
    private Object getDatastoreObject(Class what, String filter)
        throws RRMException
    {
        Object result = null;
        Vector results = getDatastoreObjects(what, filter);

        // Only the first match is returned. When the filter is not unique, the others are silently
        // dropped.
        if (null != results && 0 != results.size())
        {
            result = results.get(0);
        }

        return result;
    }

    /**
     * Convenience method to get a collection for Objects.
     * @param what The class of the Object to retrieve.  This cannot be
     *        <code>null</code> and must be a class found in the domain
     *        model package.
     * @return A <code>Vector</code> of Objects, or <code>null</code> if no
     *         values could be found.
     * @exception RRMException General runtime exception
     */
    private Vector getDatastoreObjects(Class what)
        throws RRMException
    {
        return getDatastoreObjects(what, null);
    }

    /**
     * Convenience method to get a collection for Objects.
     * @param what The class of the Object to retrieve.  This cannot be
     *        <code>null</code> and must be a class found in the domain
     *        model package.
     * @param filter The JDO filter.  This can be <code>null</code>.
     * @return A <code>Vector</code> of Objects, or <code>null</code> if no
     *         values could be found.
     * @exception RRMException General runtime exception
     */
    private Vector getDatastoreObjects(Class what, String filter)
        throws RRMException
    {
        Vector result = null;

        // This initial empty list is always replaced by one of the branches below.
        Collection results = new ArrayList(0);
        // Both branches make the same call. A null filter asks the datastore for every instance of
        // the class.
        if (null != filter)
        {
            // Calls with a filter
            results =
                DataStoreOperation.getObjectsByFilter(what, filter);
        }
        else
        {
            // Get all of the instances of this item...  Be careful...
            // This could get expensive
            results = DataStoreOperation.getObjectsByFilter(what, null);
        }

        // An empty result is turned into null, not an empty Vector. Every method built on this
        // returns null when nothing matched.
        if (results.size() > 0)
        {
            // There were some results
            result = new Vector(results);
        }

        return result;
    }


    //
    // GROUP VO BATHING
    //

    /**
     * Method to return an immutable VO to represent a device
     * consistency group.  This value object is used to help with bathing.
     *
     * @return A Vector of <code>GroupVO</code> objects (might be empty if RRM is not managing any
     * Consistency Groups
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getGroupVOs()
        throws RRMException, RemoteException
    {
        GroupAssembler assem = new GroupAssembler();
        return assem.getData();
    }


    /**
     * Method to return an immutable VO to represent a device
     * consistency group.  This value object is used to help with bathing.
     * @param primaryDeviceId The device ID for the primary array
     * @param secondaryDeviceId The device ID for the secondary array
     *
     * @return A Vector of <code>GroupVO</code> objects (might be empty if RRM is not managing any
     * Consistency Groups.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getGroupVOs(String primaryDeviceId, String secondaryDeviceId)
        throws RRMException, RemoteException
    {

        validateParam(primaryDeviceId,   "rrm.primary");
        validateParam(secondaryDeviceId, "rrm.secondary");

        //first go get all the groups so far
        Vector vosToReturn = new Vector();
        // All groups are loaded and filtered in memory, so the cost grows with the total number of
        // groups, not with the matches.
        Vector allGroups = getGroupVOs();

        if (allGroups != null)
        {
            //loop through and see which groups match this criteria
            for (int i = 0; i < allGroups.size(); i++)
            {
                GroupVO aVO = (GroupVO)allGroups.get(i);

                // Both ids must match exactly. A group whose roles are reversed relative to the
                // arguments is not included.
                if (primaryDeviceId.equals(aVO.getPrimaryDeviceId()) && secondaryDeviceId.equals(aVO.getSecondaryDeviceId()))
                {
                    vosToReturn.add(aVO);
                }
            }
        }

        return vosToReturn;


    }

    /**
     * Method to read a collection of profiles (only for given a volume domain)
     * @param volumeTypeName the volume domain
     * @return A <code>Vector</code> of profile objects.
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public Vector getStoragePoolsInVolumeDomain(String volumeTypeName)
            throws RRMException, RemoteException
    {
        // The helper starts as null so the catch and finally blocks can tell whether a transaction
        // was ever opened.
        DataStoreHelper helper = null;
        Vector results = null;

        try
        {
            helper = new DataStoreHelper();
            helper.startTransaction();

            results = helper.getStoragePoolsInVolumeDomain(volumeTypeName);

            // As above, the results are detached before close so the caller can still read them.
            helper.makeInstancesTransient(results);
        } catch (RRMException e)
        {
            //rollback
            if (null != helper)
            {
                helper.rollbackTransaction();
            }
            //rethrow exception
            throw e;
        } finally
        {
            if (null != helper)
            {
                helper.endTransaction();
                helper.getPersistenceManager().close();
            }
        }


        return results;
    }

    /**
     * Escapes backslashes and double quotes so that the value can be
     * placed inside a double-quoted JDOQL string literal.
     */
    private static String escapeLiteral(String value)
    {
        if (null == value)
        {
            // A null value stays null. When appended to a StringBuffer it becomes the four
            // characters null, not an escape of anything.
            return null;
        }
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            // Each backslash or double quote gets a backslash in front. For example, a"b\c becomes
            // a\"b\\c, so the value stays one literal inside "...".
            if (c == '\\' || c == '"')
            {
                buf.append('\\');
            }
            buf.append(c);
        }
        return buf.toString();
    }

    /**
     * just a convenience method
     */
    private void debug(String what)
    {
         RRMTrace.debug(this, what, null);
    }


    /**
     * Method to return an immutable VO to represent a device
     * consistency group.  This value object is used to help with bathing.
     *
     * @param deviceId deviceId of the device in which group resides
     * @param name name of the group
     *
     * @return null if group is not found
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public GroupVO getGroupVOByName(String deviceId, String name)
        throws RRMException, RemoteException
    {
        GroupAssembler assem = new GroupAssembler();
        return assem.getDataForDeviceGroupByName(name, deviceId);
    }

    /**
     * Method to return an immutable VO to represent a device
     * consistency group.  This value object is used to help with bathing.
     *
     * @param groupId id of the group
     *
     * @return null if group is not found
     * @exception RRMException General exception
     * @exception RemoteException If there was a problem when doing the
     *            underlying secure RMI
     */
    public GroupVO getGroupVO(String groupId)
        throws RRMException, RemoteException
    {
        GroupAssembler assem = new GroupAssembler();
        return assem.getDataForDeviceGroupByKey(groupId);
    }


    /**
     * Method to delete a collection of alarm instances that are persistable
     * @param alarmIds - list of keys representing alarms in the data store
     * @throws RemoteException  General exception
     * @throws RRMException If there was a problem when doing the
     *         underlying remote method calls on the manager.
     *
     */
    public void deleteAlarm(Collection alarmIds)
            throws RRMException, RemoteException
    {
        //init
        RRMException e = null;

        //validate
        validateParam(alarmIds, "rrm.alarm");

        for (Iterator i = alarmIds.iterator(); i.hasNext();) {
                String key = (String) i.next();
                try {
                        // Every key is tried even after a failure, and each failure is logged with
                        // its key. Only the last failure is rethrown once the loop ends, and
                        // earlier ones survive only in the log.
                        DataStoreOperation.deleteObjectByKey(Alarm.class, key);
                } catch (RRMException ex) {
                        // Only the last exception is kept. Each caught one is logged here with its
                        // key before being replaced.
                        e = ex;
                        Vector<String> argument = new Vector<String>();
                        argument.add(key);
                        RRMLog.doLog(this, "rrm.datastore.instance.delete.failed.e", argument, e);
                }
        }
        if(e != null){
                throw e;
        }
    }

    /**
     * Generic method to retieve persisted data given
     * a key and the object type.
     * @param className The instance type of interest.
     * @param key The key used to retrieve the object of interest
     * @return Object referenced by key, null if not found
     * @throws RRMException General exception
     * @throws RemoteException If there was a problem when doing
     * the underlying remote method calls on the manager.
     */
    public Object getObjectByKey(Class className, String key)
        throws RRMException, RemoteException {
        // This is a direct pass-through to the datastore with no validation of className or key.
        return DataStoreOperation.getObjectByKey(className, key);
    }

    /**
     * Check if a persistable object with the attribute value exists
     * in the datastore.
     * @param className The persitable object type
     * @param key The attribute value that identifies the instance
     * @return boolean indicating that the key value exists in the datastore
     * @throws RRMException
     * @throws RemoteException
     */
    public boolean existInDataStore(Class className, String key)
        throws RRMException, RemoteException {
        return DataStoreOperation.existInDataStore(className, key);
    }

   /**
     * Check if the passed object instance exists in the datastore.
     * @param obj The persitable object of interest
     * @return boolean indicating that the instance exists in the datastore
     * @throws RRMException
     * @throws RemoteException
     */
    public boolean existInDataStore(Object obj)
        throws RRMException, RemoteException
    {
        return DataStoreOperation.existInDataStore(obj);
    }

    /**
     * Checks whether there are consistency group candidates for the given
     * arguments.
     * @param primaryDeviceId The id of the primary device.
     * @param secondaryDeviceId The id of the secondary device.
     * @param groupName The name of the group.
     * @return <code>true</code> if candidates exist.
     * @throws RRMException
     * @throws RemoteException
     */
    public boolean hasConsistencyGroupCandidates(String primaryDeviceId,
            String secondaryDeviceId, String groupName)
        throws RRMException, RemoteException
    {
        GroupAssembler assem = new GroupAssembler();
        return assem.hasConsistencyGroupCandidates(primaryDeviceId,
                secondaryDeviceId, groupName);
    }

    /**
     * Returns the consistency group candidates for the given arguments.
     * @param primaryDeviceId The id of the primary device.
     * @param secondaryDeviceId The id of the secondary device.
     * @param groupName The name of the group.
     * @return A <code>Vector</code> of candidates.
     * @throws RRMException
     * @throws RemoteException
     */
    public Vector getConsistencyGroupCandidates(String primaryDeviceId,
            String secondaryDeviceId, String groupName)
        throws RRMException, RemoteException
    {
        GroupAssembler assem = new GroupAssembler();
        return assem.getConsistencyGroupCandidates(primaryDeviceId,
                secondaryDeviceId, groupName);
    }
}
