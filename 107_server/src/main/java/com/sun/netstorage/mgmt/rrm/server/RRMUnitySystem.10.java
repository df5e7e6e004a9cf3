package com.sun.netstorage.mgmt.rrm.server;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventGenerator;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventListener;
import com.sun.netstorage.mgmt.rrm.server.request.RegisterRequest;
import com.sun.netstorage.mgmt.rrm.server.response.ServerResponse;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Common;
import com.sun.netstorage.mgmt.rrm.server.version.Version;
import com.sun.netstorage.mgmt.rrm.server.version.VersionManagerInterface;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import javax.jdo.Extent;

import org.apache.log4j.Level;

public class RRMUnitySystem
    extends UnicastRemoteObject
    implements RRMSystem, RefreshEventGenerator
{
    /**
     * If set to true, there will be significantly more debugging done.
     */
    private boolean doDebugging = RRMTrace.isEnabled(this, Level.DEBUG);

    /**
     * The Config Management context initialized on to the system
     * denoted by ipaddress
     */
    private ConfigContext configContext = null;

    /**
     * The IP address of this system.
     */
    private String ipaddress = null;

    /**
     * The system's ID.
     */
    private String devid = null;

    /**
     * The system's hostname.
     */
    private String hostname = null;

    /**
     * The set of RefreshEventListeners that are listening to this system
     */
    private HashSet listeners = new HashSet();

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
