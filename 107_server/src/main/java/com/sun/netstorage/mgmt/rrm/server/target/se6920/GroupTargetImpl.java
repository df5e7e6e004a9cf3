/*
 * Presents the 6920's replication groups as ConsistencyGroup objects. Lookups go through a
 * replication services manager that PartialTarget creates and initializes on every call. Groups
 * are listed, or found by name or by group id, and each one is converted by a new
 * StorEdge6920Converter stamped with the device key and target timestamp. A group is deleted by
 * name, and a nonzero return code counts as failure. Package-level helpers read a group's
 * replication parameters through RepConfigTargetImpl and, for groups not in sync mode, its queue
 * volume through QueueTargetImpl; both share this target.
 */
package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.server.request.AddSetToGroupRequest;
import com.sun.netstorage.mgmt.rrm.server.request.DeleteRequest;
import com.sun.netstorage.mgmt.rrm.server.request.RemoveSetFromGroupRequest;
import com.sun.netstorage.mgmt.rrm.server.request.SnapshotRequest;
import com.sun.netstorage.mgmt.rrm.server.target.GroupTarget;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.ArrayList;
import java.util.List;

public class GroupTargetImpl extends PartialTarget implements GroupTarget {
    private static final Log log = Log.getLog(GroupTargetImpl.class);

    public GroupTargetImpl(TargetImpl target) {
        super(target);
    }

    public GroupTargetImpl(PartialTarget target) {
        super(target);
    }

    /**
     * Converts every group in manager order; getGroupList never returns null, so the result is an
     * empty list when there are no groups.
     */
    public ArrayList getList()
    throws RRMException {
        return convert(getGroupList());
    }

    public ConsistencyGroup getConsistencyGroup(ConsistencyGroup cg)
    throws RRMException {
        ReplicationGroupEnt1Interface group = null;

        // The name takes priority, and the group id is used only when the name is null.
        if (null != cg.getName()) {
            group = getGroupByName(cg.getName());
        } else {
            group = getGroupByGroupId(cg.getGroupId());
        }

        // The identifier reported when the lookup finds nothing is the name or id used for it.
        Validate.existsOn(group, "rrm.group.identifier"
            , (null != cg.getName()) ? cg.getName() : cg.getGroupId()
            , "rrm.device", getDeviceKey(), this.getClass());

        return convert(group);
    }

    public ConsistencyGroup addSetToGroup(AddSetToGroupRequest request
        , ReplicationSet newSet
        , ConsistencyGroup existingGroup)
    throws RRMException {
        return null;
    }

    public ConsistencyGroup removeSetFromGroup(RemoveSetFromGroupRequest request
        , ReplicationSet oldSet
        , ConsistencyGroup existingGroup)
    throws RRMException {
        return null;
    }

    public ConsistencyGroup snapshot(SnapshotRequest request
        , ConsistencyGroup existingGroup)
    throws RRMException {
        return null;
    }

    public void delete(DeleteRequest request
        , ConsistencyGroup cg)
    throws RRMException {
        ReplicationGroupEnt1Interface group = null;
        try {
            // Lookup is by name only, while a missing group is reported with cg.getKey().
            group = getGroupByName(cg.getName());

            Validate.existsOn(group
                , "rrm.consistency.group", cg.getKey()
                , "rrm.device", getDeviceKey()
                , getClass());

            // A fresh replication manager is obtained for the delete itself, separate from the one
            // used for the lookup.
            MethodCallStatus status = getReplicationManager().deleteReplicationGroup(group);

            // a null status or a zero return code counts as success
            if (null == status || status.getReturnCode() == 0) {
                if (log.isInfoEnabled()) {
                    log.info("Replication group deleted: "
                        + cg.getName());
                }
            } else {
                // A non-null status with a nonzero return code becomes an RRMException naming the
                // group and host.
                RRMException re = new RRMException("rrm.bol.consistency.group.delete.failed.e"
                    , "Error deleting consistency group " + cg.getName()
                    + " on " + getHostname());
                re.addArg("rrm.consistency.group", cg.getName());
                re.addArg("rrm.hostname", getHostname());
                re.logNTrace();
                throw re;
            }
        } catch (ConfigMgmtException e) {
            // Covers ConfigMgmtException from both the lookup and the delete call.
            RRMException re = handleCME("rrm.bol.consistency.group.delete.failed.e"
                , e);
            re.addArg("rrm.consistency.group", cg.getName());
            re.addArg("rrm.hostname", getHostname());
            re.logNTrace();
            throw re;
        }
    }

    /**
     * Expects a non-null list whose elements are all ReplicationGroupEnt1Interface, and preserves
     * their order.
     */
    ArrayList convert(ArrayList source)
    throws RRMException {
        int count = source.size();
        ArrayList newList = new ArrayList(count);

        for (int i = 0; i < count; i++) {
            newList.add(
                convert((ReplicationGroupEnt1Interface) source.get(i)));
        }

        return newList;
    }

    ConsistencyGroup convert(ReplicationGroupEnt1Interface group)
    throws RRMException {
        StorEdge6920Converter converter = new StorEdge6920Converter();

        return converter.convert(getDeviceKey(), group, getTimestamp());
    }

    ArrayList getGroupList()
    throws RRMException {
        List groups = null;
        // Starting with an empty list means a null result from the manager yields an empty list,
        // not null.
        ArrayList list = new ArrayList(0);

        try {
            groups = getReplicationManager().getReplicationGroupList();

            if (null != groups) {
                // Copies the manager's list into a new ArrayList, so callers get their own list
                // instance.
                list = new ArrayList(groups);
            }
        } catch (ConfigMgmtException e) {
            RRMException re = handleCME("rrm.6920.common.get.groups.failed.e"
            , e);

            // Unlike the other handlers, this adds the device key as a single argument rather than
            // a name and value pair.
            re.addArg(getDeviceKey());
            re.logNTrace(getClass());
            throw re;
        }

        return list;
    }

    ReplicationGroupEnt1Interface getGroupByName(String name)
    throws RRMException {
        ReplicationGroupEnt1Interface group = null;

        try {
            // The second argument to the by-name lookup is always null here.
            group =
                getReplicationManager().getReplicationGroupByName(name, null);
        } catch (ConfigMgmtException e) {
            RRMException re = handleCME("rrm.get.group.by.name.failed.e", e);

            re.addArg("rrm.group.name", name);
            re.addArg("rrm.hostname", getHostname());
            re.logNTrace(getClass());
            throw re;
        }

        return group;
    }

    ReplicationGroupEnt1Interface getGroupByGroupId(String guid)
    throws RRMException {
        ReplicationGroupEnt1Interface group = null;
        ArrayList list = new ArrayList(0);

        // The group id is passed as the only element of the key list.
        list.add(guid);

        try {
            group =
                getReplicationManager().getReplicationGroupByKey(list);
        } catch (ConfigMgmtException e) {
            RRMException re = handleCME("rrm.get.group.by.id.failed.e", e);

            re.addArg("rrm.group.identifier", guid);
            re.addArg("rrm.hostname", getHostname());
            re.logNTrace(getClass());
            throw re;
        }

        return group;
    }

    ReplicationParametersEnt1Interface getParameters(ReplicationGroupEnt1Interface rgei)
    throws RRMException {
        RepConfigTargetImpl impl = new RepConfigTargetImpl(this);

        return impl.getReplicationParameters(rgei);
    }

    StorageVolumeEnt1Interface getGroupQueue(ReplicationGroupEnt1Interface group)
    throws RRMException {
        // A group whose parameters report sync mode raises an RRMException instead of returning a
        // queue volume.
        if (isModeSync(group)) {
            RRMException re =
                new RRMException("rrm.system.replication.set.create.unexpected.sync.mode.e");

            re.addArg("rrm.name", group.getName());
            re.addArg("rrm.hostname", getHostname());
            re.logNTrace();
            throw re;
        }

        QueueTargetImpl impl = new QueueTargetImpl(this);

        // For any other mode, the queue volume comes from QueueTargetImpl.getGAL, built on this
        // target.
        return impl.getGAL(group);
    }

    boolean isModeSync(ReplicationGroupEnt1Interface group)
    throws RRMException {
        // The initial true is always overwritten, because getParameters either returns or throws
        // before the result is assigned.
        boolean result = true;
        ReplicationParametersEnt1Interface params = getParameters(group);
        result = RepConfigTargetImpl.isModeSync(params);
        return result;
    }
}
