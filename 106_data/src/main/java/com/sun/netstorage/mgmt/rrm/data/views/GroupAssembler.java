package com.sun.netstorage.mgmt.rrm.data.views;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.query.ConsistencyGroupQuery;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.jdo.Query;

/**
 * This class is responsible for assembling a GroupVO list from the various
 * objects in the datastore.
 */
public class GroupAssembler
{

    /**
     * Assemble the information required to display a list of all pairs with this
     * current device as bound to be the primary device.
     * 
     * @return An assembled list of GroupVO objects if data is known, or an empty
     * list if not.
     * @throws RRMDatastoreException If there were any problems in retrieving the
     * list.
     */
    public Vector getData()
        throws RRMDatastoreException
    {
        Vector groups = new Vector();
        DataStoreHelper helper = null;
        try
        {
            // The transaction spans all lookups in merge so the persistent objects stay readable;
            // it is ended in finally even when an exception is thrown.
            helper = new DataStoreHelper();
            helper.startTransaction();

            Vector consistencyGroups = helper.getGroupsWherePrimary();
            // An empty device id tells merge not to limit secondary groups to one device.
            groups = merge("", consistencyGroups, helper);
            return groups;
        }
        catch (RRMDatastoreException rde)
        {
            throw rde;
        }
        finally
        {
            if (null != helper)
            {
                helper.endTransaction();
            }
        }
    }

    /**
     * Assemble the information required to display a list of all pairs with this
     * current device as bound to be the primary device. This call is identical to
     * getData(), except it only returns replication sets that match a specific
     * remote device.
     * 
     * @param deviceId
     *            The identifier for the remote end of the replication set.
     * @return An assembled list of GroupVO objects if data is known, or an empty
     * list if not.
     * @throws RRMDatastoreException
     *             If there were any problems in retrieving the list.
     */
    public Vector getDataForDevice(String deviceId)
        throws RRMDatastoreException
    {
        Vector groups = new Vector();
        DataStoreHelper helper = null;
        try
        {
            helper = new DataStoreHelper();
            helper.startTransaction();

            // Here the device id limits both the primary groups fetched and the secondary groups
            // added by merge.
            Vector consistencyGroups = helper.getGroupsWherePrimary(deviceId);
            groups = merge(deviceId, consistencyGroups, helper);
            return groups;
        }
        catch (RRMDatastoreException rde)
        {
            throw rde;
        }
        finally
        {
            if (null != helper)
            {
                helper.endTransaction();
            }
        }
    }

    /**
     * This call will get a consistency group by name.
     * 
     * @param deviceId
     *            The device of this consistency group.
     * @param groupName
     *            The name of the consistency group.
     * @return An GroupVO that represents the description view of data from the
     * database, or null if not found.
     * @throws RRMDatastoreException If something goes wrong in the retrieval of the
     * group.
     */
    public GroupVO getDataForDeviceGroupByName(String deviceId, String groupName)
        throws RRMDatastoreException
    {
        ConsistencyGroupQuery cgl = null;
        GroupVO group = null;
        try
        {
            // Query for this group
            cgl = new ConsistencyGroupQuery();
            cgl.startTransaction();

            ConsistencyGroup cg = cgl.getGroupByName(deviceId, groupName);

            if (null != cg)
            {
                Vector cgs = new Vector(1);
                cgs.add(cg);
                // We reuse the use of this method to make a VO
                Vector result = merge(deviceId, cgs, cgl);
                // merge can return null when given a null helper; here the helper is always the
                // query object, so result is non-null.
                if (!result.isEmpty() && 0 < result.size())
                {
                    group = (GroupVO) result.get(0);
                }
            }
        }
        catch (RRMDatastoreException rde)
        {
            throw rde;
        }
        finally
        {
            if (null != cgl)
            {
                cgl.endTransaction();
            }
        }

        // Returns null both when no group has that name and when merge yields no views.
        return group;
    }

    /**
     * This call will get a consistency group VO complete by the logical key.
     * 
     * @param key
     *            The key of the consistency group. This key is made up of the
     * device and the group id.
     * @return A GroupVO representing this group, or null if not found.
     * @throws RRMDatastoreException If there is a problem in retrieving the group.
     */
    public GroupVO getDataForDeviceGroupByKey(String key)
        throws RRMDatastoreException
    {
        DataStoreHelper helper = null;
        // Stays null when no group exists for the key; the transaction is still ended in the
        // finally block.
        GroupVO group = null;
        boolean primary = false;
        try
        {
            helper = new DataStoreHelper();
            helper.startTransaction();
            ConsistencyGroup cgp = null, cgs = null;

            // Resolve the group found with that Key.
            ConsistencyGroup cg = (ConsistencyGroup) helper
                    .getInstanceFromApplicationIdentity(null == consistencyGroupClass ? consistencyGroupClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")
                            : consistencyGroupClass, key);
            if (null != cg)
            {
                // Figure out if this is a primary group or not (role 1 is primary).
                if (1 == cg.getReplicationConfiguration().getReplicatingRole())
                {
                    // We have a primary group.
                    cgp = cg;
                    primary = true;
                }
                else
                {
                    // We have a secondary group.
                    cgs = cg;
                }

                // Find the set known to this group.
                Set s = cg.getReplicationSets();
                // The group may have any number of sets Just get the first
                // one, since we assume all groups are of the same device.
                Iterator it = s.iterator();
                // A group with no sets still yields a GroupVO, with only its own half populated.
                if (!s.isEmpty())
                {
                    ReplicationSet set = (ReplicationSet) it.next();
                    //
                    // Do a search for the corresponding set.
                    //
                    StringBuffer filter = new StringBuffer();
                    filter.append("deviceId == peerDeviceId && ");
                    filter.append("replicationConfiguration.replicatingRole == ");
                    // The counterpart is searched for with the opposite role to this group's.
                    if (primary)
                    {
                        filter.append("DataConstants.RRM_REPLICATION_ROLE_SECONDARY");
                    }
                    else
                    {
                        filter.append("DataConstants.RRM_REPLICATION_ROLE_PRIMARY");
                    }
                    filter.append(" && localVolume.key == localKey");
                    filter.append(" && remoteVolume.key == remoteKey");

                    StringBuffer imps = new StringBuffer("import com.sun");
                    imps.append(".netstorage.mgmt.rrm.shared.constants");
                    imps.append(".DataConstants");

                    Query sets = helper.getQuery(null == replicationSetClass ? replicationSetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")
                            : replicationSetClass, filter.toString());

                    sets.declareImports(imps.toString());
                    sets.declareParameters("String peerDeviceId, String localKey, String remoteKey");

                    // Argument order is peer device, then this set's remote key, then its local
                    // key: the counterpart set stores the same volumes with local and remote
                    // swapped, so its local key equals our remote key and its remote key equals
                    // our local key.
                    Collection subs = (Collection) sets.execute(set.getReplicationConfiguration().getReplicationPeer(),
                            set.getRemoteVolumeKey(), set.getLocalVolumeKey());

                    // We have a result, regardless of how many members it
                    // has, get the first search.
                    Iterator fi = subs.iterator();
                    // Only the first matching set is used; its device and group id identify the
                    // partner group.
                    if (!subs.isEmpty())
                    {
                        ReplicationSet result = (ReplicationSet) fi.next();
                        String id = result.getGroupId();
                        String deviceId = result.getDeviceId();
                        // Create a dummy group.
                        ConsistencyGroup dummy = new ConsistencyGroup(deviceId, id, new java.util.Date());
                        // Find out if the group found is the actual group.
                        ConsistencyGroup actual = (ConsistencyGroup) helper
                                .getInstanceFromApplicationIdentity(null == consistencyGroupClass ? consistencyGroupClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")
                                        : consistencyGroupClass, dummy.getKey());
                        // If the partner group is not stored, that half of the view stays empty.
                        if (null != actual)
                        {
                            if (primary)
                            {
                                cgs = actual;
                            }
                            else
                            {
                                cgp = actual;
                            }
                        }
                    }
                }
                // Create the response object and populate it.
                group = new GroupVO();
                // Both branches make the same call; cgp and cgs already carry the role, so
                // populate needs no flag.
                if (primary)
                {
                    populate(group, cgp, cgs, helper);
                }
                else
                {
                    populate(group, cgp, cgs, helper);
                }
            }
        }
        catch (RRMDatastoreException rde)
        {
            throw rde;
        }
        finally
        {
            if (null != helper)
            {
                helper.endTransaction();
            }
        }
        return group;
    }

    // ///////////////////////////////////////////////////////////////////////
    // Private methods
    // ///////////////////////////////////////////////////////////////////////

    /**
     * Private implemenation of populating a GroupVO.
     * 
     * @param item
     *            The GroupVO to populate.
     * @param primary
     *            The primary ConsistencyGroup.
     * @param secondary
     *            The secondary ConsistencyGroup.
     * @param helper
     *            The helper instance.
     * @return GroupVO complete
     * @throws RRMDatastoreException
     *             If there is a problem in population.
     */
    private GroupVO populate(GroupVO item, ConsistencyGroup primary, ConsistencyGroup secondary, DataStoreHelper helper)
        throws RRMDatastoreException
    {
        // A null item is returned as-is and nothing is read.
        if (null == item)
            return item;
        boolean cachedPrimary = false, cachedSecondary = false;

        /*
         * Secondary is always going to be the replicating end, and we go the
         * horse's mouth for the name.
         */
        if (null != secondary)
        {
            // The secondary's device record is looked up by the group's own device id, so its
            // hostname comes from the secondary's own record.
            Device d = (Device) helper.getInstanceFromApplicationIdentity(null == deviceClass ? deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")
                    : deviceClass, secondary.getDeviceId());
            if (null != d)
            {
                item.setSecondaryDeviceName(d.getHostname());
                item.setSecondaryDeviceId(d.getDeviceId());
                // Marks the secondary device as resolved so the primary branch does not look it up
                // again through the primary's peer.
                cachedSecondary = true;
            }

            item.setSecondaryGroupDescription(secondary.getDescription());
            item.setSecondaryGroupId(secondary.getGroupId());
            item.setSecondaryGroupKey(secondary.getKey());
            item.setSecondaryGroupName(secondary.getName());
            item.setState(secondary.getState());
            Set sets = secondary.getReplicationSets();
            if (null != sets)
            {
                item.setSetCount(sets.size());
            }

            ReplicationConfiguration config = secondary.getReplicationConfiguration();
            if (null != config)
            {
                item.setAutoSynchronize(config.isAutoSynchronize());
                item.setReplicatingMode(config.getReplicatingMode());
                item.setReplicationPriority(config.getReplicationPriority());
                item.setSnapshotAccept(config.getSnapShotAccept());
                item.setSnapshotRequest(config.getSnapShotRequest());

                // The remote peer is the primary end of the relationship.
                Device p = (Device) helper.getInstanceFromApplicationIdentity(null == deviceClass ? deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")
                        : deviceClass, config.getReplicationPeer());
                if (null != p)
                {
                    item.setPrimaryDeviceName(p.getHostname());
                    item.setPrimaryDeviceId(p.getDeviceId());
                    // The primary device found through the secondary's peer is reused, so the
                    // primary branch skips its own device lookup.
                    cachedPrimary = true;
                }
            }

            ReplicationQueue queue = secondary.getReplicationQueue();
            if (null != queue)
            {
                item.setQueueAction(queue.getAction());
                item.setQueueBlockCount(queue.getBlockCount());
                item.setQueuePoolName(queue.getStoragePoolName());
                item.setQueueSize(queue.getSize());
                item.setQueueTime(queue.getTime());
                item.setQueueWrites(queue.getWrites());
            }

            sets = secondary.getReplicationSets();
            if (null != sets && !sets.isEmpty())
            {
                Iterator it = sets.iterator();
                // It is safe to pull out only the first entry.
                if (it.hasNext())
                {
                    ReplicationSet rs = (ReplicationSet) it.next();
                    // Only the first set is read for the domain name; this assumes every set in a
                    // group lives in the same storage domain. A set without a local volume would
                    // throw here.
                    item.setSecondaryDomainName(rs.getLocalVolume().getStorageDomainName());
                }
            }
        }
        /*
         * The primary end of the relationship may or may not exist in the
         * datastore.
         */
        if (null != primary)
        {
            // The primary device is only looked up if the secondary branch did not already resolve
            // it.
            if (!cachedPrimary)
            {
                Device p = (Device) helper.getInstanceFromApplicationIdentity(null == deviceClass ? deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")
                        : deviceClass, primary.getDeviceId());
                if (null != p)
                {
                    item.setPrimaryDeviceName(p.getHostname());
                    item.setPrimaryDeviceId(p.getDeviceId());
                }
            }

            item.setPrimaryGroupDescription(primary.getDescription());
            item.setPrimaryGroupId(primary.getGroupId());
            item.setPrimaryGroupKey(primary.getKey());
            item.setPrimaryGroupName(primary.getName());
            item.setState(primary.getState());
            Set sets = primary.getReplicationSets();
            if (null != sets)
            {
                item.setSetCount(sets.size());
            }

            ReplicationConfiguration config = primary.getReplicationConfiguration();
            if (null != config)
            {
                item.setAutoSynchronize(config.isAutoSynchronize());
                item.setReplicatingMode(config.getReplicatingMode());
                item.setReplicationPriority(config.getReplicationPriority());
                item.setSnapshotAccept(config.getSnapShotAccept());
                item.setSnapshotRequest(config.getSnapShotRequest());

                // The remote peer is the secondary end of the relationship.
                if (!cachedSecondary)
                {
                    Device s = (Device) helper.getInstanceFromApplicationIdentity(null == deviceClass ? deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")
                            : deviceClass, config.getReplicationPeer());
                    if (null != s)
                    {
                        item.setSecondaryDeviceId(s.getDeviceId());
                        item.setSecondaryDeviceName(s.getHostname());
                    }
                }
            }

            ReplicationQueue queue = primary.getReplicationQueue();
            if (null != queue)
            {
                item.setQueueAction(queue.getAction());
                item.setQueueBlockCount(queue.getBlockCount());
                item.setQueuePoolName(queue.getStoragePoolName());
                item.setQueueSize(queue.getSize());
                item.setQueueTime(queue.getTime());
                item.setQueueWrites(queue.getWrites());
            }

            sets = primary.getReplicationSets();
            if (null != sets && !sets.isEmpty())
            {
                Iterator it = sets.iterator();
                // It is safe to pull out only the first entry.
                if (it.hasNext())
                {
                    ReplicationSet rs = (ReplicationSet) it.next();
                    item.setPrimaryDomainName(rs.getLocalVolume().getStorageDomainName());
                }
            }
        }
        return item;
    }

    /**
     * Private method to perform the merge operation of data in the requirem
     * object.
     * 
     * @param deviceId
     *            The local device to get data from.
     * @param consistencyGroups
     *            The primary groups found so far.
     * @param helper
     *            The DataStoreHelper instance.
     * @return A Vector with GroupVO objects, or null if an error occurs.
     * @throws RRMDatastoreException
     *             If there were any problems in retrieving the list.
     */
    private Vector merge(String deviceId, Vector consistencyGroups, DataStoreHelper helper)
        throws RRMDatastoreException
    {

        // Returns null rather than an empty list when there is no helper; callers that test for
        // null handle this, but the getData methods pass it straight through.
        if (null == helper)
            return null;

        StringBuffer imps = new StringBuffer("import com.sun");
        imps.append(".netstorage.mgmt.rrm.shared.constants");
        imps.append(".DataConstants");

        StringBuffer exclusions = new StringBuffer();
        Vector exclusionKeys = new Vector();

        Vector groups = new Vector();

        // Using the groups found above, figure out a secondary
        // for them to operate.
        for (Iterator it = consistencyGroups.iterator(); it.hasNext();)
        {
            GroupVO view = new GroupVO();
            ConsistencyGroup cg = (ConsistencyGroup) it.next();
            // pad with obvious data
            view.setPrimaryGroupKey(cg.toString());
            view.setPrimaryDeviceId(cg.getDeviceId());
            view.setPrimaryGroupId(cg.getGroupId());
            view.setPrimaryGroupName(cg.getName());
            // Assumes the group's replication set collection is non-null; populate guards this
            // case but this loop does not.
            view.setSetCount(cg.getReplicationSets().size());
            view.setState(cg.getState());
            view.setPrimaryGroupDescription(cg.getDescription());

            ReplicationConfiguration rc = cg.getReplicationConfiguration();
            if (null != rc)
            {
                view.setAutoSynchronize(rc.isAutoSynchronize());
                view.setSnapshotAccept(rc.getSnapShotAccept());
                view.setSnapshotRequest(rc.getSnapShotRequest());
                view.setReplicatingMode(rc.getReplicatingMode());
                view.setSecondaryDeviceId(rc.getReplicationPeer());
                view.setReplicationPriority(rc.getReplicationPriority());
            }

            ReplicationQueue rq = cg.getReplicationQueue();
            if (null != rq)
            {
                view.setQueueAction(rq.getAction());
                view.setQueueBlockCount(rq.getBlockCount());
                view.setQueuePoolName(rq.getStoragePoolName());
                view.setQueueSize(rq.getSize());
                view.setQueueTime(rq.getTime());
                view.setQueueWrites(rq.getWrites());
            }

            Device q = helper.getDeviceByIdentifier(view.getPrimaryDeviceId());
            if (null != q)
            {
                view.setPrimaryDeviceName(q.getHostname());
            }

            Device r = helper.getDeviceByIdentifier(view.getSecondaryDeviceId());
            if (null != r)
            {
                view.setSecondaryDeviceName(r.getHostname());
            }

            Set sets = cg.getReplicationSets();
            // For each set in this group, figure out the partner
            // VM, and group. Assume a VM has at least one set.
            Iterator sit = sets.iterator();
            if (!sets.isEmpty())
            {
                // Only the first set of the primary group is used to locate the partner; all sets
                // in a group are taken to pair with the same remote group.
                ReplicationSet ps = (ReplicationSet) sit.next();
                view.setPrimaryDomainName(ps.getLocalVolume().getStorageDomainName());
                // Get the name of the remote VM.
                StringBuffer filter = new StringBuffer();
                filter.append("deviceId == peerDeviceId && ");
                filter.append("replicationConfiguration.replicatingRole == ");
                filter.append("DataConstants.RRM_REPLICATION_ROLE_SECONDARY");
                filter.append(" && localVolume.key == localKey");
                filter.append(" && remoteVolume.key == remoteKey");

                Query sets2 = helper.getQuery(null == replicationSetClass ? replicationSetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")
                        : replicationSetClass, filter.toString());

                sets2.declareImports(imps.toString());
                sets2.declareParameters("String peerDeviceId, String localKey, String remoteKey");

                // loops is never incremented, so the domain name is overwritten by every match and
                // the last match wins; the group id and name are likewise taken from the last
                // match.
                int loops = 0;
                // Find all members that belong to this collective.
                for (Iterator fi = ((Collection) sets2.execute(view.getSecondaryDeviceId(), ps.getRemoteVolumeKey(),
                        ps.getLocalVolumeKey())).iterator(); fi.hasNext();)
                {
                    // Add the set as a member of this group.
                    ReplicationSet ms = (ReplicationSet) fi.next();
                    // Take the secondary information found with the remote end
                    // of the VM.
                    view.setSecondaryGroupId(ms.getGroupId());
                    view.setSecondaryGroupName(ms.getGroupName());
                    if (0 == loops)
                    {
                        view.setSecondaryDomainName(ms.getLocalVolume().getStorageDomainName());
                    }
                    // Exclude the groups found here from the secondary search below.
                    if (0 < exclusions.length())
                        exclusions.append(" && ");
                    // Each matched secondary group adds a numbered clause, so the Nth clause names
                    // parameter excludedKeyN; the number is the size of exclusionKeys before the
                    // add, which keeps clause numbers and list positions aligned.
                    exclusions.append("key != excludedKey").append(exclusionKeys.size());
                    // The key is built as device id, a bar, then group id, for example "dev7|g3",
                    // and is compared against the key field of secondary groups in the query
                    // below.
                    exclusionKeys.add(ms.getDeviceId() + "|" + ms.getGroupId());
                }
            }
            // Now get the group details. This will be wrong if the device
            // resolution was wrong.
            ConsistencyGroup ms = helper.getGroupByIdentifier(view.getSecondaryDeviceId(), view.getSecondaryGroupId());
            if (null != ms)
            {
                view.setSecondaryGroupName(ms.getName());
                view.setSecondaryGroupKey(ms.toString());
                view.setSecondaryGroupDescription(ms.getDescription());
            }

            groups.add(view);
        }

        // Base filter for the second pass: secondary-role groups only, further narrowed by device
        // and by the exclusions collected above.
        StringBuffer filter = new StringBuffer();
        // We only care about secondary groups that are not
        // currently the primary of some other device.
        filter.append("replicationConfiguration.replicatingRole == ");
        filter.append("DataConstants.RRM_REPLICATION_ROLE_SECONDARY");

        Vector parameters = new Vector();
        StringBuffer declarations = new StringBuffer();

        // An empty or null device id means no device filter, which is how getData lists
        // secondaries for every device.
        if (null != deviceId && !deviceId.equals(""))
        {
            filter.append(" && deviceId == deviceIdParam");
            declarations.append("String deviceIdParam");
            parameters.add(deviceId);
        }

        // Exclusions drop secondary groups already shown paired with a primary above, so each
        // secondary appears at most once in the result unless it pairs with more than one primary.
        if (0 < exclusions.length())
        {
            filter.append(" && ").append(exclusions);
            // Declarations must list parameters in the same order as the values in parameters: the
            // device id comes first when present, then excludedKey0, excludedKey1 and so on,
            // matching the order of exclusionKeys.
            for (int i = 0; i < exclusionKeys.size(); i++)
            {
                if (0 < declarations.length())
                    declarations.append(", ");
                declarations.append("String excludedKey").append(i);
            }
            parameters.addAll(exclusionKeys);
        }

        // First get all groups that belong to this device.
        Query group2 = helper.getQuery(null == consistencyGroupClass ? consistencyGroupClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")
                : consistencyGroupClass, filter.toString());

        group2.declareImports(imps.toString());
        // When there is no device filter and nothing to exclude, no parameters are declared and
        // the array passed below is empty.
        if (0 < declarations.length())
        {
            group2.declareParameters(declarations.toString());
        }

        // find all groups for which this VM has ownership
        for (Iterator it = ((Collection) group2.executeWithArray(parameters.toArray())).iterator(); it.hasNext();)
        {
            GroupVO view = new GroupVO();
            ConsistencyGroup cg = (ConsistencyGroup) it.next();
            view.setSecondaryGroupKey(cg.toString());
            view.setSecondaryDeviceId(cg.getDeviceId());
            view.setSecondaryGroupId(cg.getGroupId());
            view.setSecondaryGroupName(cg.getName());
            view.setSetCount(cg.getReplicationSets().size());
            view.setState(cg.getState());
            view.setSecondaryGroupDescription(cg.getDescription());

            ReplicationConfiguration rc = cg.getReplicationConfiguration();
            if (null != rc)
            {
                view.setAutoSynchronize(rc.isAutoSynchronize());
                view.setSnapshotAccept(rc.getSnapShotAccept());
                view.setSnapshotRequest(rc.getSnapShotRequest());
                view.setReplicatingMode(rc.getReplicatingMode());
                view.setPrimaryDeviceId(rc.getReplicationPeer());
                view.setReplicationPriority(rc.getReplicationPriority());
            }

            ReplicationQueue rq = cg.getReplicationQueue();
            if (null != rq)
            {
                view.setQueueAction(rq.getAction());
                view.setQueueBlockCount(rq.getBlockCount());
                view.setQueuePoolName(rq.getStoragePoolName());
                view.setQueueSize(rq.getSize());
                view.setQueueTime(rq.getTime());
                view.setQueueWrites(rq.getWrites());
            }

            Device q = helper.getDeviceByIdentifier(view.getPrimaryDeviceId());
            if (null != q)
            {
                view.setPrimaryDeviceName(q.getHostname());
            }

            Device r = helper.getDeviceByIdentifier(view.getSecondaryDeviceId());
            if (null != r)
            {
                view.setSecondaryDeviceName(r.getHostname());
            }

            groups.add(view);
        }
        return groups;
    }

    /**
     * This will try to determine if there are candidates for consistency group
     * pairings that make sense.
     * 
     * @param primaryDeviceId
     *            The primary device id.
     * @param secondaryDeviceId
     *            The secondary device id.
     * @param primaryStorageDomainName
     *            The name of the domain.
     * @return true if there are candidates that match, false if not.
     * @throws RRMException
     *             If the parameters are not valid, or if there was a problem in
     *             retrieving the candidates.
     */
    public boolean hasConsistencyGroupCandidates(String primaryDeviceId, String secondaryDeviceId,
            String primaryStorageDomainName) throws RRMException
    {
        boolean matches = false;

        // Validate device ids
        Validate.parameter(primaryDeviceId, "rrm.primary", this.getClass());
        Validate.parameter(secondaryDeviceId, "rrm.secondary", this.getClass());

        // Reads every group through getData, so this check opens and closes its own transaction.
        Vector groups = getData();

        if (null != groups && 0 < groups.size())
        {
            for (int loop = 0; loop < groups.size(); loop++)
            {
                GroupVO vo = (GroupVO) groups.get(loop);
                // A candidate needs both ends on the given devices and both groups in the named
                // domain. A null domain name throws here, since only the two device ids are
                // validated.
                if (primaryDeviceId.equals(vo.getPrimaryDeviceId()) && secondaryDeviceId.equals(vo.getSecondaryDeviceId())
                        && primaryStorageDomainName.equals(vo.getPrimaryDomainName())
                        && primaryStorageDomainName.equals(vo.getSecondaryDomainName()))
                {
                    // Stops at the first match; matches itself is never set to true.
                    return true;
                }
            }
        }
        return matches;
    }

    /**
     * This will get the candidate list given the specific input parameters.
     * 
     * @param primaryDeviceId
     *            The primary device id.
     * @param secondaryDeviceId
     *            The secondary device id.
     * @param primaryStorageDomainName
     *            The name of the domain.
     * @return A vector containing GroupVO elements that match the criteria.
     * @throws RRMException
     *             If the parameters are not valid, or if there was a problem in
     *             retrieving the candidates.
     */
    public Vector getConsistencyGroupCandidates(String primaryDeviceId, String secondaryDeviceId,
            String primaryStorageDomainName) throws RRMException
    {
        Vector candidates = new Vector(0);

        // Validate device ids
        Validate.parameter(primaryDeviceId, "rrm.primary", this.getClass());
        Validate.parameter(secondaryDeviceId, "rrm.secondary", this.getClass());

        // The filter is the same as in hasConsistencyGroupCandidates but keeps every matching
        // view.
        Vector groups = getData();

        if (null != groups && 0 < groups.size())
        {
            for (int loop = 0; loop < groups.size(); loop++)
            {
                GroupVO vo = (GroupVO) groups.get(loop);
                if (primaryDeviceId.equals(vo.getPrimaryDeviceId()) && secondaryDeviceId.equals(vo.getSecondaryDeviceId())
                        && primaryStorageDomainName.equals(vo.getPrimaryDomainName())
                        && primaryStorageDomainName.equals(vo.getSecondaryDomainName()))
                {
                    candidates.add(vo);
                }
            }
        }
        return candidates;
    }

    // Resolves a class by name, turning a missing class into a linkage error.
    static Class loadClass(String s)
    {
        try
        {
            // Callers cache the result in the static fields below; the lazy fill is
            // unsynchronized, so two threads may both load the class, which yields the same Class
            // object.
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Filled lazily by the ternaries above on first use and reused after that.
     */
    static Class consistencyGroupClass;
    static Class replicationSetClass;
    static Class deviceClass;
}
