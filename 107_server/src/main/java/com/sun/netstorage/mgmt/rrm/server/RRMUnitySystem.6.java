package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.ReplicationLinkCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.EthernetPortCIM;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim.ManagePortsCIM;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.VolumeUpdater;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventGenerator;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Remote front end for one SE6920 device: device calls go through lazily created managers built
 * from configContext, and results are mirrored into the local data store inside DataStoreHelper or
 * VolumeUpdater transactions.
 */
public class RRMUnitySystem extends UnicastRemoteObject implements RRMSystem, RefreshEventGenerator {

    /////////////////////////////////////////////////////////////////////////
    /*
     *    D A T A    M E M B E R S    S E C T I O N
     */
    /////////////////////////////////////////////////////////////////////////
    /** Enables debugging when debug level tracing is on. */
    private boolean doDebugging = RRMTrace.isEnabled(this, Level.DEBUG);

    /** User information used when connecting to SE6920. */
    private ConfigContext configContext = null;

    /** The type of Volume Manager to be used when accessing the device. */
    private ManageStorageVolumesInterface volumeManager = null;

    /** The type of Replication Manager to be used when accessing the device. */
    private ManageReplicationServicesEnt1Interface replicationManager = null;

    /** The type of CIM Port Manager to be used when accessing the device. */
    private ManagePortsCIM cimPortManager = null;

    /** The Device Id of the SE6920. */
    private String devid = null;

    /** The hostname or IP Address used to contact the SE6920. */
    private String hostname = null;

    /** Objects for writing to Log4j. */
    private static Logger infoLogger = Log.getLogger("UserActionLog");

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

}
