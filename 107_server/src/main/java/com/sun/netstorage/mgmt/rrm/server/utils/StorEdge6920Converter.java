package com.sun.netstorage.mgmt.rrm.server.utils;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.ReplicationLinkCIM;
import com.sun.netstorage.array.mgmt.cfg.license.Summary;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.License;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.convert.ConversionCache;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;

/**
 * Converts the various relevant cim entities relating to 6920 into Domain Model
 * objects suitable for storing in the data store.
 */
public class StorEdge6920Converter {

    private static final Log log = Log.getLog(StorEdge6920Converter.class);

    protected HashMap deviceHostname = null;

    protected ConversionCache cache = new ConversionCache();
    /**
     * Default constructor.
     */
    public StorEdge6920Converter() {

    }

    /**
     * Try to find the device hostname for the device key specified
     * If not found, just return the device key as hostname
     * @param devicekey  Key of the device
     * @return device hostname string
     * @throws RRMException if failed to look up devices from data store
     */
    protected String getDeviceName(String devicekey) throws RRMException {
        // The device map is built lazily, once per converter, under the instance lock so
        // concurrent callers do not load the data store twice. Devices added to the data store
        // later are not seen by this instance.
        synchronized (this) {
            if (deviceHostname == null) {
                deviceHostname = new HashMap();
                ArrayList devicelist = DataStoreOperation.getObjectsByClass(Device.class);
                Iterator it = devicelist.iterator();
                while (it.hasNext()) {
                    Device dev = (Device) it.next();
                    deviceHostname.put(dev.getKey(), dev.getHostname());
                }
            }
        }

        // The read happens outside the lock; this relies on the map never being modified after it
        // is filled.
        String hostname = (String) deviceHostname.get(devicekey);

        // Unknown keys fall back to the key itself, so exception arguments and configuration
        // device names are never null for a non-null key.
        if (hostname == null) {
            hostname = devicekey;
        }
        return hostname;
    }

    /**
     * Normalize a WWN by making sure it consists of 32 characters
     * @param wwn World wide number
     * @param instanceKey  key to identify the instance passed in for exception
     * @param instanceType the type of the instance for exception
     * @param instanceName the name field of the instance for exception
     * @param deviceName   the name of the device to be used for exception
     * @return the normalized wwn
     * @throws RRMException if the param is null
     */
    private String fixWwn(String wwn, String instanceKey, String instanceType, String instanceName,
            String deviceName) throws RRMException {

        // Rejects a null WWN with an exception carrying the instance context, so callers never
        // reach replaceAll with null.
        Validate.value(wwn, instanceKey, instanceType, instanceName,
                "rrm.device", deviceName, getClass());

        String zero_wwn = "00000000000000000000000000000000";
        String temp;

        // Colons are removed first so that colon-separated and plain forms of the same WWN
        // normalize to the same key.
        temp = wwn.replaceAll(":", "");

        // Pads on the left with zeros to 32 characters after the colons are stripped. Example:
        // "20:00:00:11:22:33:44:55" becomes 16 hex digits, so 16 zeros are prefixed. Input already
        // 32 or more characters long is returned unchanged, never truncated.
        if (temp.length() < zero_wwn.length()) {
            String temp2 = zero_wwn.substring(0, zero_wwn.length() - temp.length());
            temp = temp2 + temp;
        }
        return temp;
    }

    /**
     * Convert a 6920 ReplicationGroupEnt1Interface instance to a dedicated rrm
     * domain model instance.
     *
     * @param devicekey the key from which the replication group is associated
     * @param entity a 6920 instance of ReplicationGroupEnt1Interface
     * @param ts scan timestamp
     * @return the converted domain model instance of ConsistencyGroup
     * @exception RRMException if the entity parameter is null or the conversion fails
     */
    public ConsistencyGroup convert(String devicekey,
                                    ReplicationGroupEnt1Interface entity, Date ts)
                                    throws RRMException {

        Validate.parameter(entity, "rrm.consistency.group", getClass());
        String devicename = getDeviceName(devicekey);

        String groupname = null;
        try {
            groupname = entity.getName();
            String groupkey = fixWwn(entity.getGroupWwn(), "rrm.wwn",
                                     "rrm.consistency.group", groupname, devicename);

            ConsistencyGroup consistentGroup = new ConsistencyGroup(devicekey,
                    groupkey, ts);

            // Check if this group is already processed, and return the
            // cached instance
            ConsistencyGroup cachedGroup = (ConsistencyGroup) cache
                    .getConverted(consistentGroup);
            if (null != cachedGroup) {
                return cachedGroup;
            }

            consistentGroup.setName(groupname);
            consistentGroup.setState(getState(devicename, entity));
            consistentGroup.setDescription(entity.getDescription());

            ReplicationParametersEnt1Interface params = getReplicationParameters(devicename, entity);
            String wwn = getPeerWWN(devicename, entity);
            ReplicationConfiguration config = makeConfig(devicekey, wwn, params, groupkey,
                        "rrm.consistency.group", consistentGroup.getName(), ts);
            consistentGroup.setReplicationConfiguration(config);

            // 2 is the asynchronous replication mode
            if (2 == config.getReplicatingMode()) {
                // process async queue
                String queueVolName = null;
                String queuePoolName = null;
                // The group key is passed as the queue id and is used only in error messages.
                StorageVolumeEnt1Interface queueVol = getQueueVolume(devicename, groupkey, entity);
                if (null != queueVol) {
                    queueVolName = queueVol.getName();
                    queuePoolName = queueVol.getStoragePoolName();
                }

                consistentGroup.setReplicationQueue(
                        makeQueue(devicekey, groupkey, true, params, entity
                                .getAsyncQueueSize(), queueVolName, queuePoolName, ts));
            }

            List repSetList = getReplicationSets(devicename, entity);

            // Sets that fail to convert are dropped silently here, so the group may hold fewer
            // sets than the device reports.
            ArrayList replicationsets = convert6920ReplicationSets(devicekey, repSetList, ts);

            Iterator it = replicationsets.iterator();
            while (it.hasNext()) {
                ReplicationSet repset = (ReplicationSet) it.next();
                consistentGroup.addReplicationSet(repset);
            }
            // Caching happens only after a full conversion; any exception leaves nothing cached
            // for this group.
            cache.add(consistentGroup);
            return consistentGroup;

        } catch (RuntimeException e) {
            RRMException re = new RRMException("rrm.6920.convert.repsets.failed.e", e);
            re.addArg("rrm.device", devicekey);
            re.logNTrace(getClass());
            throw re;
        }
    }

    /**
     * Get replication sets from a replication group
     * @param devicename name of the device for exception
     * @param entity a 6920 replication group interface to retrieve the replication sets
     * @return List of ReplicationSetEnt1Interface
     * @throws RRMException if failed
     */
    protected List getReplicationSets(String devicename,
                                      ReplicationGroupEnt1Interface entity) throws RRMException {

        try {
            return entity.getReplicationSets();
        } catch (ConfigMgmtException e) {
            log.error("Get replication sets from group " + entity.getName() +
                      " on device " + devicename + " failed.", e);
            RRMException re = handleCME("rrm.get.repsets.failed.e", e);
            re.addArg("rrm.consistency.group", entity.getName());
            re.addArg("rrm.device", devicename);
            re.logNTrace();
            throw re;
        }
    }

    /**
     * Convert 6920 ReplicationGroupEnt1Interface objects to rrm domain model
     * instances
     *
     * @param devicekey the device key - the devicekey associated with the
     *        replication group
     * @param entities a list of 6920 ReplicationGroupEnt1Interface objects
     * @param ts : the scan timestamp
     * @return the converted replication groups. The returned array
     *         list might be smaller than the input list if any of the input
     *         elements is not converted to a ConsistencyGroup
     * @exception RRMException - this exception is thrown if the input is a null
     *            list
     */
    public ArrayList convert6920ConsistencyGroups(String devicekey, List entities, Date ts)
        throws RRMException {

        Validate.parameter(entities, "rrm.consistency.groups", getClass());

        ArrayList list = new ArrayList(entities.size());

        Iterator it = entities.iterator();
        while (it.hasNext()) {
            // A failed element is skipped and the loop goes on, so one bad group does not stop the
            // rest; the result may be shorter than the input.
            try {
            ReplicationGroupEnt1Interface entry = (ReplicationGroupEnt1Interface) it.next();
            ConsistencyGroup repGroup = convert(devicekey, entry, ts);
                list.add(repGroup);
            } catch (RRMException e) {
                // traced in convert
            }
        }
        return list;
    }

    /**
     * Convert a 6920 license instance to a rrm domain model License object
     *
     * @param devicekey the device key - the license is associated with
     * @param entity a 6920 license instance to be converted
     * @param ts the scan timestamp
     * @return the converted License object
     * @throws RRMException - thrown if entity is null
     */
    public License convert6920License(String devicekey,
                                      com.sun.netstorage.array.mgmt.cfg.license.License entity,
                                      Date ts) throws RRMException {

        Validate.parameter(entity, "rrm.license", getClass());

        long licenseId = entity.getLicenseId();
        License license = new License(devicekey, Long.toString(licenseId), entity.getFeatureName(), ts);
        // The license id is kept twice: as a decimal string key and narrowed to int, which drops
        // the high bits of ids beyond the int range.
        license.setLicenseNumber((int) licenseId);
        license.setAmountLicensed(BigInteger.valueOf(entity.getAmount()));
        return license;
    }

    /**
     * Convert a list of 6920 license instances to rrm model license objects
     *
     * @param devicekey the device key - the license is associated with
     * @param entities list of com.sun.netstorage.array.mgmt.cfg.license
     *        .License objects
     * @param ts the scan timestamp
     * @return the array list of converted License objects - this means the
     *         returned elements might be
     *         smaller than the input entities
     * @throws RRMException - thrown if entities is null
     */
    public ArrayList convert6920Licenses(String devicekey, List entities,
            Date ts) throws RRMException {

        Validate.parameter(entities, "rrm.licenses", getClass());

        ArrayList retval = new ArrayList(entities.size());
        Iterator it = entities.iterator();
        while (it.hasNext()) {
            try {
            com.sun.netstorage.array.mgmt.cfg.license.License entry = (com.sun.netstorage.array.mgmt.cfg.license.License) it
                    .next();

            License license = convert6920License(devicekey, entry, ts);
            retval.add(license);
            } catch (RRMException e) {
                // traced in convert
            }
        }
        return retval;
    }

    /**
     * Convert a 6920 license summary to a rrm domain model
     * LicensableFeature object
     *
     * @param devicekey the device key - the license summary is associated with
     * @param summary the license summary instance
     * @param licensesTable HashMap object which maps the license feature name
     *        (key) to 6920 license objects
     * @param ts the scan timestamp
     * @return the converted LicensableFeature domain model object
     * @throws RRMException - the summary or licensesTable parameter is null
     */
    public LicensableFeature convert6920LicensableFeature(
            String devicekey, Summary summary, HashMap licensesTable, Date ts)
            throws RRMException {

        Validate.parameter(summary, "summary",
                getClass());
        Validate.parameter(licensesTable, "rrm.licenses",
                getClass());

        long inUse = summary.getAmountInUse();
        long licensed = summary.getAmountLicensed();
        // A feature is valid while usage does not exceed the licensed amount; equal counts are
        // valid.
        boolean licenseValid = (inUse <= licensed);
        SE6920Feature se6920feature = new SE6920Feature(devicekey, summary.getFeatureName(), licenseValid,
                BigInteger.valueOf(inUse), BigInteger.valueOf(licensed), ts);

        // Licenses are matched to the summary by feature name; a feature without an entry in the
        // table simply gets no licenses.
        List licensesList = (List) licensesTable.get(se6920feature.getFeatureName());
        if (null != licensesList) {
            ArrayList rrmLicenses = convert6920Licenses(devicekey, licensesList, ts);

            Iterator it = rrmLicenses.iterator();
            while (it.hasNext()) {
                License license = (License) it.next();
                se6920feature.addLicense(license);
            }
        }
        return se6920feature;
    }

    /**
     * Convert an array of 6920 license summary objects to an array of rrm
     * domain model LicensableFeature objects
     *
     * @param devicekey devicekey
     * @param entries the array of summary objects
     * @param licensesTable HashMap object which maps the license feature name
     *        (key) to 6920 license objects
     * @param ts timestamp
     * @return an array list containing the converted rrm domain model
     *         LicensableFeature objects.
     *         Note that this might have fewer elements than the passed in
     *         array.
     * @throws RRMException - the entries parameter is null
     */
    public ArrayList convert6920LicensableFeatures(String devicekey, List entries,
            HashMap licensesTable, Date ts) throws RRMException {

        Validate.parameter(entries, "summaries",
                getClass());

        ArrayList convertedList = new ArrayList(entries.size());

        Iterator it = entries.iterator();
        while (it.hasNext()) {
            try {
            Summary entry = (Summary) it.next();
            LicensableFeature rrmFeature = convert6920LicensableFeature(devicekey, entry, licensesTable, ts);
            convertedList.add(rrmFeature);
            } catch (RRMException e) {
                // traced in above method
            }
        }
        return convertedList;
    }

    /**
     * Helper method to convert a 6920 port to a subtype of rrm domain model
     * Port object
     *
     * @param devicekey the device key
     * @param entity a 6920 port interface instance
     * @param ts the scan timestamp
     * @return the ports and the relationship with devices
     * @exception RRMException conversion exception
     */
    public Port convert(String devicekey, PortEnt1Interface entity, Date ts)
            throws RRMException {

        Validate.parameter(entity, "rrm.port", getClass());

        Port port = null;

        try {
            if (entity instanceof FiberChannelPortEnt1Interface) {
                FiberChannelPortEnt1Interface fcport = (FiberChannelPortEnt1Interface) entity;

                String name = fcport.getPortName();
                String key = fixWwn(fcport.getPortWWN(), "rrm.wwn", "rrm.port", name, devicekey);
                FibreChannel fc = new FibreChannel(devicekey, key, ts);

                // Fibre Channel ports are keyed by normalized WWN, Ethernet ports by port name; a
                // cache hit returns the earlier instance without re-reading the entity.
                Port cachedFC = (Port) cache.getConverted(fc);
                if (null != cachedFC) {
                    return cachedFC;
                }

                fc.setPortNumber(name);
                fc.setSpeed(fcport.getSpeedOperational());
                fc.setReplicationEnabled(fcport.isReplicationEnabled());
                fc.setState(fcport.getLinkState());
                fc.setWorldWideName(key);
                port = fc;

            } else if (entity instanceof EthernetPortEnt1Interface) {

                EthernetPortEnt1Interface ethport = (EthernetPortEnt1Interface) entity;

                String name = ethport.getPortName();
                GigabitEthernet gig = new GigabitEthernet(devicekey, name, ts);
                Port cachedGig = (Port) cache.getConverted(gig);
                if (null != cachedGig) {
                    return cachedGig;
                }
                gig.setPortNumber(name);
                gig.setSpeed(ethport.getSpeedOperational());
                gig.setReplicationEnabled(ethport.isReplicationEnabled());
                gig.setState(ethport.getHardwareState());
                gig.setIpAddress(ethport.getLocalAddress());
                gig.setNetworkMask(ethport.getNetworkMask());
                gig.setDefaultGateway(ethport.getDefaultGateway());
                gig.setMacAddress(ethport.getMACAddress());

                // register instances of peerlink with the gig port
                List peerLinks = ethport.getAssociatedReplicationLinks();
                PeerLink peerLink = null;
                Iterator it = peerLinks.iterator();
                while (it.hasNext()) {
                    ReplicationLinkCIM linkcim = (ReplicationLinkCIM) it.next();
                    peerLink = new PeerLink(devicekey, gig.getKey(),
                                            linkcim.getRemoteAddress(), ts);
                    peerLink.setName(linkcim.getInstance().getName());
                    peerLink.setState(linkcim.getState());
                    peerLink.setStatus(linkcim.getState());
                    peerLink.setDescription(linkcim.getDescription());

                    gig.addPeerLink(peerLink);
                }
                port = gig;

            } else {
                // this should never happen
                if (RRMTrace.isEnabled(StorEdge6920Converter.class, Level.DEBUG)) {
                    StringBuffer errorMessage = new StringBuffer();
                    errorMessage.append("\n\n" + "Unable to determine what the instance of");
                    errorMessage.append(" 6920 PortEnt1Interface is!\n\n");
                    RRMTrace.debug(StorEdge6920Converter.class, errorMessage.toString(), null);
                    RRMException rrme = new RRMException("rrm.6920.convert.ports.failed.e");
                    rrme.addArg("rrm.device", devicekey);
                    throw rrme;
                }
            }

        } catch (ConfigMgmtException e) {
            RRMException re = handleCME("rrm.6920.convert.ports.failed.e", e);
            re.addArg("rrm.device", devicekey);
            re.logNTrace(getClass());
            throw re;
        }
        // Reached only by the first conversion of a port; cached returns leave earlier in the
        // branch.
        cache.add(port);
        return port;
    }

    /**
     * convert 6920 ports to rrm domain model ports
     * @param devicekey the device key
     * @param entries the array of 6920 ports
     * @param ts scan time stamp
     * @return an array list of rrm ports
     * @throws RRMException - thrown if entries is null
     */
    public ArrayList convert6920Ports(String devicekey, List entries, Date ts) throws RRMException {

        Validate.parameter(entries, "rrm.ports", getClass());
        ArrayList retval = new ArrayList(entries.size());
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            try {
            PortEnt1Interface entry = (PortEnt1Interface) it.next();
            Port port = convert(devicekey, entry, ts);
                retval.add(port);
            } catch (RRMException e) {
                // traced in convert
            }
        }
        return retval;
    }

    /**
     * A helper method to make a ReplicationConfiguration instance
     * @param devicekey devicekey used to uniquely differentiate install of RRM
     * @param peerwwn peer wwn, used to uniquely identity the peer device
     * @param rpi Instance of subtype of ReplicationParametersEntInterface
     * @param key the key
     * @param instanceName a string, describe the name of the object we want to create
     *        replication configuration for, used in case of exceptions
     * @param instanceValue string, the actual name of the instance
     * @param ts timestamp
     * @return the configuration
     * @throws RRMException if replication parameter is null or mode or role is not recognized
     */
    protected ReplicationConfiguration makeConfig(String devicekey,
                                                  String peerwwn, ReplicationParametersEnt1Interface rpi,
                                                  String key,
                                                  String instanceName,
                                                  String instanceValue, Date ts) throws RRMException {

        Validate.parameter(rpi, "replication parameters", getClass());

        ReplicationConfiguration config = null;
        config = new ReplicationConfiguration(devicekey, key, ts);
        config.setReplicationPeer(peerwwn);

        int localrole = -1;
        int replicationmode = -1;

        String localdevname = getDeviceName(devicekey);
        // The peer WWN is looked up as a device key; when no device with that key exists the WWN
        // itself becomes the peer device name.
        String peerdevname = getDeviceName(peerwwn);

        // get sync mode
        switch (rpi.getSyncMode()) {
        case 2:
            // asynchronous
            replicationmode = 2;

            break;
        case 3:
            // synchronous
            replicationmode = 3;

            break;

        default:
            RRMException re = new RRMException("rrm.system.replication.mode.unknown.e");
            re.addArg("rrm.mode", String.valueOf(rpi.getSyncMode()));
            re.addArg(instanceName, instanceValue);
            re.addArg("rrm.device", localdevname);
            re.logNTrace(getClass());
            throw re;
        }

        // set local role, and set the primary and secondary device names
        switch (rpi.getRole()) {
        case 1:
            // primary
            localrole = 1;

            config.setPrimaryDeviceName(localdevname);
            config.setSecondaryDeviceName(peerdevname);

            break;
        case 2:
            // secondary
            localrole = 2;

            config.setPrimaryDeviceName(peerdevname);
            config.setSecondaryDeviceName(localdevname);

            break;
        default:
            RRMException re = new RRMException("rrm.system.replication.role.unknown.e");
            re.addArg("rrm.role", String.valueOf(rpi.getRole()));
            re.addArg(instanceName, instanceValue);
            re.addArg("rrm.hostname", localdevname);
            re.logNTrace(getClass());
            throw re;
        }


        config.setReplicationPriority(rpi.getPriority());
        config.setAutoSynchronize(rpi.isAutoSync());
        config.setSnapShotRequest(rpi.isSnapBeforeSync());
        config.setSnapShotAccept(rpi.isSnapWithPrimary());
        config.setReplicatingMode(replicationmode);
        config.setReplicatingRole(localrole);
        return config;
    }

    /**
     * Make a new queue object
     * @param devicekey devicekey
     * @param key key - the key of the replication set or group
     * @param isGroup boolean indicating if the queue is associated with a replication group
     * @param params ReplicationParameterEnt1Interface instance used to get queue properties from
     * @param queueSize size of the queue
     * @param partName the name of the volume the asynchronous queue is placed in
     * @param poolName the name of the pool the queue resides in
     * @param ts timestamp
     * @return a rrm queue object
     */
    protected ReplicationQueue makeQueue(String devicekey, String key, boolean isGroup,
            ReplicationParametersEnt1Interface params, BigInteger queueSize, String partName,
            String poolName, Date ts) {

        // 1 marks a replication set queue, 2 a replication group queue
        int objType = 1;
        if (isGroup) {
            objType = 2;
        }
        ReplicationQueue queue = new ReplicationQueue(devicekey, key, objType, ts);
        // Queue tuning values come from the parameters only when present; size, partition and pool
        // are set in any case and may be null.
        if (null != params) {
            queue.setAction(params.getAsyncQAction());
            queue.setBlockCount(params.getAsyncQBlockCount().longValue());
            queue.setTime(params.getAsyncQTimeCount());
            queue.setWrites(params.getAsyncQWriteCount());
        }
        queue.setSize(queueSize);
        queue.setPartitionName(partName);
        queue.setStoragePoolName(poolName);
        return queue;
    }

    /**
     * Get the state of the replication group in a exception safe way.
     * @param devicename name of the device from which the group belongs to
     * @param entity   instance of replication group
     * @return an constant defined in ReplicationGroup that indicates the state
     * @throws RRMException if exception occurred
     */
    int getState(String devicename,
                 ReplicationGroupEnt1Interface entity) throws RRMException {
        // A null entity is not returned as a default state; it always ends in an exception, like a
        // failed read.
        if (entity != null) {
            try {
                return entity.getState();
            } catch (ConfigMgmtException e) {
                log.error("Get state from group " + entity.getName() +
                          " on device " + devicename + " failed.", e);
             // set unknown synch state for this replication group
                RRMException re = handleCME("rrm.bol.synchronization.state.unknown.e", e);
                re.addArg("rrm.consistency.group", entity.getName());
                re.addArg("rrm.device", devicename);
                re.logNTrace();
                throw re;
            }
        }

        // set unknown synch state for this replication group
        // don't tie it to any replication group
        RRMException re = new RRMException("rrm.bol.synchronization.state.unknown.e");
        re.addArg("rrm.device", devicename);
        re.logNTrace();
        throw re;
    }

    /**
     * Get the state of the replication set in a exception safe way.
     * @param devicename name of the device from which the set belongs to
     * @param entity   instance of replication set
     * @return an constant defined in ReplicationSet that indicates the state
     * @throws RRMException if exception occurred
     */
    int getState(String devicename,
                 ReplicationSetEnt1Interface entity) throws RRMException {
        if (entity != null) {
            try {
                return entity.getState();
            } catch (ConfigMgmtException e) {
                log.error("Get state from replication set " + entity.getName() +
                          " on device " + devicename + " failed.", e);
             // set unknown synch state for this replication set
                RRMException re = handleCME("rrm.bol.synchronization.state.unknown.e", e);
                re.addArg("rrm.replication.set.name", entity.getName());
                re.addArg("rrm.device", devicename);
                re.logNTrace();
                throw re;
            }
        }

        // set unknown synch state for this replication set
        // don't tie it to any replication set
        RRMException re = new RRMException("rrm.bol.synchronization.state.unknown.e");
        re.addArg("rrm.device", devicename);
        re.logNTrace();
        throw re;
    }

    /**
     * Get the synchronization progress in an exception safe way
     * @param devicename name of the device from which the replication set belongs to
     * @param entity instance of Replication Set
     * @return the synchronization progress
     * @throws RRMException if failed to get the progress
     */
    protected int getSyncProgress(String devicename, ReplicationSetEnt1Interface entity)
            throws RRMException {
        // Unlike the other getters, a failed read is traced but not thrown, and progress is
        // reported as 0.
        int syncProgress = 0;
        try {
            syncProgress = entity.getSyncProgress();
        } catch (ConfigMgmtException e) {
            log.error("Get synchronization progress from replication set " + entity.getName() +
                      " on device " + devicename + " failed.", e);
             RRMException re = handleCME("rrm.bol.synchronization.progress.unknown.e", e);
            re.addArg("rrm.replication.set.name", entity.getName());
            re.addArg("rrm.device", devicename);
            re.logNTrace();
        }

        return syncProgress;
    }

    /**
     * Get the set parameters in an exception safe way
     * @param devicename
     * @param entity
     * @return the instance of ReplicationParametersEnt1Interface associated
     *         with the replication set
     * @throws RRMException if exception occured
     */
    protected ReplicationParametersEnt1Interface getReplicationParameters(String devicename, ReplicationSetEnt1Interface entity)
            throws RRMException {
        try {
            return entity.getReplicationParameters();
        } catch (ConfigMgmtException e) {
            log.error("Get replication parameters from replication set " + entity.getName() +
                      " on device " + devicename + " failed.", e);
            RRMException re = handleCME("rrm.bol.set.parameters.retrieval.failed.e", e);
            re.addArg("rrm.replication.set.name", entity.getName());
            re.addArg("rrm.device", devicename);
            re.logNTrace();
            throw re;
        }
    }

    /**
     * Get the group parameters in an exception safe way
     * @param devicename
     * @param entity
     * @return the instance of ReplicationParametersEnt1Interface associated
     *         with the replication group
     * @throws RRMException if exception occured
     */
    protected ReplicationParametersEnt1Interface getReplicationParameters(String devicename, ReplicationGroupEnt1Interface entity)
            throws RRMException {
        try {
            return entity.getReplicationParameters();
        } catch (ConfigMgmtException e) {
            log.error("Get replication parameters from group " + entity.getName() +
                      " on device " + devicename + " failed.", e);

            RRMException re = handleCME("rrm.get.group.parameters.failed.e", e);
            re.addArg("rrm.consistency.group", entity.getName());
            re.addArg("rrm.device", devicename);
            re.logNTrace();
            throw re;
        }
    }

    /**
     * Get a replication set's local volume in an exception safe way
     * @param devicename name of the device on which the set belongs to
     * @param entity instance of the replication set
     * @return instance of StorageVolumeInterface
     * @throws RRMException if exception occurred
     */
    protected StorageVolumeInterface getLocalVolume(String devicename, ReplicationSetEnt1Interface entity)
            throws RRMException {

        try {
            return entity.getLocalVolume();
        } catch (ConfigMgmtException e) {
            log.error("Get local volume from replication set " + entity.getName() +
                      " on device " + devicename + " failed.", e);
            RRMException re = handleCME("rrm.bol.local.volume.retrieval.failed.e", e);
            re.addArg("rrm.replication.set.name", entity.getName());
            re.addArg("rrm.device", devicename);
            re.logNTrace();
            throw re;
        }
    }

    /**
     * Get the peer wwn from a replication set in an exception safe way
     * @param devicename name of the device on which the set belongs to
     * @param entity instance of the replication set
     * @return the peer wwn
     * @throws RRMException if exception occurred
     */
    protected String getPeerWWN(String devicename, ReplicationSetEnt1Interface entity)
            throws RRMException {

        try {
            return fixWwn(entity.getPeerWwn(), "rrm.replication.peer.wwn",
                          "rrm.replication.set", entity.getName(), devicename);
        } catch (ConfigMgmtException e) {
            log.error("Get peer wwn from replication set " + entity.getName() +
                      " on device " + devicename + " failed.", e);
            RRMException re = handleCME("rrm.get.repset.peer.wwn.failed.e", e);
            re.addArg("rrm.replication.set.name", entity.getName());
            re.addArg("rrm.device", devicename);
            re.logNTrace();
            throw re;
        }
    }

    /**
     * Get the peer wwn from a replication group in an exception safe way
     * @param devicename name of the device on which the group belongs to
     * @param entity instance of the replication group
     * @return the peer wwn
     * @throws RRMException if exception occurred
     */
    protected String getPeerWWN(String devicename, ReplicationGroupEnt1Interface entity)
            throws RRMException {

        try {
            return fixWwn(entity.getPeerWwn(), "rrm.replication.peer.wwn", "rrm.consistency.group",
                          entity.getName(), devicename);
        } catch (ConfigMgmtException e) {
            log.error("Get peer wwn from group " + entity.getName() +
                      " on device " + devicename + " failed.", e);
            RRMException re = handleCME("rrm.get.group.peer.wwn.failed.e", e);
            re.addArg("rrm.consistency.group", entity.getName());
            re.addArg("rrm.device", devicename);
            re.logNTrace();
            throw re;
        }
    }

    /**
     * Get the group from a replication set in an exception safe way
     * @param devicename name of the device on which the set belongs to
     * @param entity instance of the replication set
     * @return the replication group
     * @throws RRMException if exception occurred
     */
    protected ReplicationGroupEnt1Interface getGroup(String devicename, ReplicationSetEnt1Interface entity)
            throws RRMException {

        try {
            return entity.getReplicationGroup();
        } catch (ConfigMgmtException e) {
            log.error("Get group from replication set " + entity.getName() +
                      " on device " + devicename + " failed.", e);
            RRMException re = handleCME("rrm.bol.replication.group.retrieval.failed.e", e);
            re.addArg("rrm.replication.set.name", entity.getName());
            re.addArg("rrm.device", devicename);
            re.logNTrace();
            throw re;
        }
    }

    /**
     * Get a queue vdisk in an exception safe way
     * @param devicename name of the device on which the replication set belongs to
     * @param queueId id of the queue object
     * @param entity instance of the replication set
     * @return instance of VDiskEnt1Interface
     * @throws RRMException if exception occured
     */
    protected VDiskEnt1Interface getQueueVDisk(String devicename, String queueId, ReplicationSetEnt1Interface entity)
            throws RRMException {
        try {
            return entity.getAsyncQStorage();
        } catch (ConfigMgmtException e) {
            log.error("Get queue vdisk from replication set " + entity.getName() +
                      " queueId " + queueId + " on device " + devicename + " failed.", e);
            RRMException re = handleCME("rrm.bol.queue.vdisk.retrieval.failed.e", e);
            re.addArg("rrm.replication.set.name", entity.getName());
            re.addArg("rrm.replication.queue", queueId);
            re.addArg("rrm.device", devicename);
            re.logNTrace();
            throw re;
        }
    }

    /**
     * Get queue volume from a replication group in an exception safe way
     * @param devicename _name of the device on which the replication set belongs to
     * @param queueId _id of the queue object
     * @param entity _instance of the replication group
     * @return _instance of StorageVolumeEnt1Interface
     * @throws RRMException if exception occured
     */
    protected StorageVolumeEnt1Interface getQueueVolume(String devicename, String queueId, ReplicationGroupEnt1Interface entity)
            throws RRMException {
        try {
            return entity.getAsyncQStorage();
        } catch (ConfigMgmtException e) {
            log.error("Get queue volume from group " + entity.getName() +
                      " queueId " + queueId + " on device " + devicename + " failed.", e);
             RRMException re = handleCME("rrm.bol.queue.vdisk.retrieval.failed.e", e);
            re.addArg("rrm.replication.queue", queueId);
            re.addArg("rrm.device", devicename);
            re.logNTrace();
            throw re;
        }
    }

    /**
     * A helper method to make a bitmap object
     * @param devicekey the device
     * @param devicename the name of the device for exception and trace purpose
     * @param storagePoolName the storage pool the bitmap resides
     * @param bitmapkey the key of the object the bitmap is associated with
     * @param rsetImpl the replication set
     * @param ts timestamp
     * @return a newly created bitmap instance
     */
    protected Bitmap makeBitmap(String devicekey, String devicename, String storagePoolName, String bitmapkey,
            ReplicationSetEnt1Interface rsetImpl, Date ts) throws RRMException {

        Bitmap bitmap = new Bitmap(devicekey, bitmapkey, ts);

        bitmap.setStoragePoolName(storagePoolName);


        // A missing or unreadable bitmap vdisk is not fatal: the bitmap is still returned, without
        // a partition name.
        try {
            VDiskEnt1Interface vdiskentit = rsetImpl.getBitmapVDisk();

            if (null != vdiskentit) {
                bitmap.setPartitionName(vdiskentit.getName());
            }
        } catch (ConfigMgmtException e) {
            log.error("Get bitmap vdisk from replication set " + rsetImpl.getName() +
                      " bitmap " + bitmap.getKey() + " on device " + devicename + " failed.", e);
             RRMException re = handleCME("rrm.get.bitmap.vdisk.failed.e", e);
            re.addArg("rrm.replication.set.name", rsetImpl.getName());
            re.addArg("rrm.bitmap", bitmap.getKey());
            re.addArg("rrm.device", devicename);
            re.logNTrace();
        }
        bitmap.setSize(rsetImpl.getBitmapSize());
        return bitmap;
    }

    /**
     *  Convert a single 6920 replication set
     * @param devicekey the device this entity is associated with
     * @param rsetImpl the 6920 replication set instance that we want to convert
     * @param ts the scan time stamp
     * @return the converted ReplicationSet instance
     * @exception RRMException if any parameter is null or if there's a
     *            conversion exception
     */
    public ReplicationSet convert(String devicekey,
                                  ReplicationSetEnt1Interface rsetImpl,
                                  Date ts) throws RRMException {

        Validate.parameter(rsetImpl, "rrm.replication.set", getClass());
        String devicename = getDeviceName(devicekey);

        ReplicationSet repset = null;
        try {
        String repsetname = rsetImpl.getName();

        // The local volume goes through the volume conversion and its cache, so a volume shared
        // with an earlier set yields the same instance.
        Volume vol = convert(devicekey, getLocalVolume(devicename, rsetImpl), ts);
        String peerdevwwn = getPeerWWN(devicename, rsetImpl);

        String remotevolwwn = fixWwn(rsetImpl
                                     .getRemoteVolumeWwn(), "rrm.remote.volume.wwn", "rrm.replication.set",
                                     repsetname, devicename);
        // The remote volume is keyed by the peer device WWN in place of a device key, and only its
        // key fields are filled.
        Volume remotevol = new Volume(peerdevwwn, remotevolwwn, ts);

        // initialize the replication set
        repset = new ReplicationSet(devicekey, vol.getKey(), remotevol.getKey(), ts);
        // A set is identified by the local and remote volume keys; the cache check comes after
        // both volumes are built because the key depends on them.
        ReplicationSet cachedSet = (ReplicationSet) cache.getConverted(repset);
        if (null != cachedSet) {
            return cachedSet;
        }
        repset.setLocalVolume(vol);
        repset.setRemoteVolume(remotevol);

        repset.setName(repsetname);
        // With no group, the set key serves as group id for the configuration and queue keys.
        String grpid = repset.getKey();

        boolean isGroup = false;
        ReplicationGroupEnt1Interface rgi = getGroup(devicename, rsetImpl);
        if (null != rgi) {
            String groupname = rgi.getName();
            grpid = fixWwn(rgi
                    .getGroupWwn(), "rrm.wwn", "rrm.consistency.group",
                    groupname, devicename);
            repset.setGroupId(grpid);
            repset.setGroupName(groupname);
            isGroup = true;
        }
        // set the replication set index
        repset.setReplicationSetIndex(rsetImpl.getSetIndex());
        repset.setState(getState(devicename, rsetImpl));
        repset.setSynchronizationProgress(getSyncProgress(devicename, rsetImpl));
        repset.setDescription(rsetImpl.getDescription());

        // a set in a group takes the group's parameters
        ReplicationParametersEnt1Interface rpi = null;

        // A set in a group takes the group's parameters, so mode, role and queue settings match
        // the group.
        if (isGroup) {
            rpi = getReplicationParameters(devicename, rgi);

        } else {
            rpi = getReplicationParameters(devicename, rsetImpl);
        }
        ReplicationConfiguration config = makeConfig(devicekey, peerdevwwn,
                rpi, grpid, "rrm.replication.set.name", repsetname, ts);
        repset.setReplicationConfiguration(config);

        // 2 is the asynchronous replication mode
        if (2 == config.getReplicatingMode()) {
            // handle async queue
            String queueVDName = null;
            String queuePoolName = null;
            VDiskEnt1Interface queueVDisk = getQueueVDisk(devicename, grpid, rsetImpl);
            if (null != queueVDisk) {
                queueVDName = queueVDisk.getName();
                queuePoolName = queueVDisk.getStoragePoolName();
            }
            repset.setReplicationQueue(makeQueue(devicekey, grpid, isGroup, rpi,
                    rsetImpl.getAsyncQueueSize(), queueVDName, queuePoolName, ts));
        }

        // last but not least, replication set's bitmap
        repset.setBitmap(makeBitmap(devicekey, devicename, vol.getStoragePoolName(), repset.getKey(), rsetImpl, ts));
        } catch (NullPointerException e) {
            log.error("Convert replication set " + rsetImpl.getName() +
                      " on device " + devicename + " failed.", e);
            RRMException re = new RRMException("rrm.6920.convert.repsets.failed.e", e);
            re.addArg("rrm.device", devicename);
            re.logNTrace(getClass());
            throw re;
        }
        cache.add(repset);
        return repset;
    }

    /**
     * Convert an array of 6920 replication sets type into rrm domain model objects. When a
     * replication set fails to convert, no exception will be thrown.
     *
     * @param devicekey : key to the device that the entities are associated with
     * @param rsetImplList a list of 6920 replication sets that we want to convert
     * @param ts the scan time stamp
     * @return an array list of the converted replication set instances
     * @throws RRMException if the rsetImplList is null
     */
    public ArrayList convert6920ReplicationSets(String devicekey, List rsetImplList, Date ts)
        throws RRMException {
        Validate.parameter(rsetImplList, "rrm.replication.sets", getClass());
        ArrayList list = new ArrayList(rsetImplList.size());

        Iterator it = rsetImplList.iterator();
        while (it.hasNext()) {
            try {
            ReplicationSetEnt1Interface entry = (ReplicationSetEnt1Interface) it.next();
            ReplicationSet repset = convert(devicekey, entry, ts);
                list.add(repset);
            } catch (RRMException e) {
                // traced in convert
            }
        }
        return list;
    }

    /**
     * convert a 6920 storage pool interface instance to rrm domain model
     * @param devicekey device key of the device the pool is associated with
     * @param entity six9 storage pool entity
     * @param ts timestamp
     * @return a rrm StoragePool instance
     * @throws RRMException if the entity is null
     */
    public StoragePool convert(String devicekey, StoragePoolInterface entity, Date ts) throws RRMException {
        Validate.parameter(entity, "rrm.storage.pool", getClass());

        // Pools are keyed by name and not cached, so each call makes a new instance.
        StoragePool pool = new StoragePool(devicekey, entity.getName(), ts);
        pool.setAvailableCapacity(entity.getUnAllocatedCapacity());
        pool.setConfiguredCapacity(entity.getAllocatedCapacity());
        pool.setSize(entity.getStorageCapacity());
        pool.setStorageDomainName(entity.getStorageDomainName());
        pool.setProfileName(entity.getProfileName());
        return pool;
    }
    /**
     * convert an array of 6920 storage pool to an array list of rrm domain model
     * @param devicekey device key the pool is associated with
     * @param poolList a list of StoragePoolInterface instances
     * @param ts
     * @return ArrayList of rrm storage pools
     * @throws RRMException is thrown if the param is null
     */
    public ArrayList convert6920StoragePools(String devicekey, List poolList, Date ts) throws RRMException {
        Validate.parameter(poolList, "rrm.storage.pools", getClass());

        ArrayList list = new ArrayList(poolList.size());

        Iterator it = poolList.iterator();

        while (it.hasNext()) {
            try {
            StoragePoolInterface poolIface = (StoragePoolInterface) it.next();
            StoragePool pool = convert(devicekey, poolIface, ts);
                list.add(pool);
            } catch (RRMException e) {
                // traced in convert
            }
        }
        return list;
    }

    /**
     * Get the volume type. The result is represented as a constant in a
     * volume object.
     */
    int getVolumeType(StorageVolumeInterface svi) {

        // 5 is the unknown type
        int type = 5;

        String typestr = svi.getType();
        // try to use the names as defined in 6920 so that no one would get
        // confused - in terms of what the types mean
        if ("Snap".equals(typestr)) {
            type = 0;
        } else if ("Stripe".equals(typestr)) {
            type = 1;
        } else if ("Concat".equals(typestr)) {
            type = 2;
        } else if ("Legacy".equals(typestr)) {
            type = 3;
        } else if ("Split".equals(typestr)) {
            type = 4;
        }

        return type;
    }
    /**
     * Convert a StorageVolumeInterface (operating environment - StorageVolume)
     * to something
     * that dmi understands.
     *
     * @param devicekey the device that this volume is associated with.
     * @param svi a StorageVolumeInterface object that we want to convert
     * @param ts
     * @return The newly converted Volume object
     * @throws RRMException
     */
    public Volume convert(String devicekey, StorageVolumeInterface svi, Date ts) throws RRMException {

        Validate.parameter(svi, "rrm.volume", getClass());

        String volumename = svi.getName();

        Volume volume = new Volume(devicekey, fixWwn(svi.getWwn(), "rrm.wwn",
                                   "rrm.volume", volumename, devicekey), ts);

        Volume cachedVolume = (Volume) cache.getConverted(volume);
        if (null != cachedVolume) {
            return cachedVolume;
        }

        volume.setName(volumename);
        volume.setType(getVolumeType(svi));
        volume.setState(svi.getState());
        volume.setCondition(svi.getCondition());
        volume.setRedundancy(svi.getRedundancyType());

        volume.setStoragePoolName(svi.getStoragePoolName());
        volume.setStorageDomainName(svi.getStorageDomainName());

        volume.setTotalCapacity(svi.getCapacity());

        // A failed profile read is non-fatal and leaves an empty profile name, so the volume is
        // still converted.
        try {
            volume.setProfileName(svi.getProfileName());
        } catch (ConfigMgmtException e) {
            RRMException re = handleCME("rrm.get.field.nonfatal.w", e);
            re.addArg("rrm.parameter", "rrm.profile.name");
            re.addArg("rrm.parameter", "rrm.volume");
            re.addArg("rrm.volume", volumename);
            re.addArg("rrm.device", devicekey);
            re.addArg("rrm.profile.name", "");
            re.logNTrace(getClass());
            volume.setProfileName("");
        }

        // set the total snapshots first for now
        int totalSnapshots = 0;
        int availableSnapshots = 0;
        // The pool size is read twice: poolSize may be zeroed by the failure below, while
        // checkedPoolSize keeps the value as read for the upper-bound test.
        int poolSize = svi.getSnapshotPoolSize();
        int checkedPoolSize = svi.getSnapshotPoolSize();
        try {
            totalSnapshots = svi.getNumberOfSnapshots();
        } catch (ConfigMgmtException e) {
            RRMException re = handleCME("rrm.get.field.nonfatal.w", e);
            re.addArg("rrm.parameter", "rrm.number.of.snapshots");
            re.addArg("rrm.parameter", "rrm.volume");
            re.addArg("rrm.volume", volumename);
            re.addArg("rrm.device", devicekey);
            re.addArg("rrm.number.of.snapshots", "0");
            re.logNTrace(getClass());
            // no snapshots are reported as available
            poolSize = 0;
        }

        // Available snapshots are computed only when the pool size read succeeded with a positive
        // value and the second read is below 100; a failed snapshot count forces poolSize to 0 so
        // the volume reports none available. Example: totalSnapshots 3 gives 8 - 3 = 5 available;
        // if totalSnapshots exceeds 8 the result goes negative, as nothing clamps it.
        if ((0 < poolSize) && (100 > checkedPoolSize)) {
            // then we assume 6920 can ask for 8 snapshot volumes
            availableSnapshots = 8 - totalSnapshots;
        }
        volume.setAvailableSnapshots(availableSnapshots);
        volume.setTotalSnapshots(totalSnapshots);
        cache.add(volume);
        return volume;
    }

    /**
     * convert a list of 6920 storage volumes to a rrm volume array
     *
     * @param devicekey the device that this volume is associated with
     * @param entries a list of 6920 storage volume objects. This cannot be
     *        null, or else an exception
     *        will be thrown
     * @param ts timestamp
     * @return an array of rrm volumes.Note that this might return an array with
     *         fewer
     *         volumes as we aren't converting broken objects.
     * @throws RRMException
     */
    public ArrayList convert6920Volumes(String devicekey, List entries, Date ts) throws RRMException {

        Validate.parameter(entries, "rrm.volumes", getClass());

        ArrayList array = new ArrayList(entries.size());

        Iterator it = entries.iterator();
        while (it.hasNext()) {
            try {
            StorageVolumeInterface entry = (StorageVolumeInterface) it.next();
            Volume vol = convert(devicekey, entry, ts);
                array.add(vol);
            } catch (RRMException e) {
                // traced in convert
            }
        }
        return array;
    }

    /**
     * Convert a ConfigMgmtException to RRMException
     * @param msgid message id
     * @param e ConfigMgmtException
     * @return RRMException
     */
    protected RRMException handleCME(String msgid, ConfigMgmtException e) {
        // All ConfigMgmtException translation goes through this one method so subclasses can
        // override it.
        return ExceptionUtil.handleCME(msgid, e);
    }
}
