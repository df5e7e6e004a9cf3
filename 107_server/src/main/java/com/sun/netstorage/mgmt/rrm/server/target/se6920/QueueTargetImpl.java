package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.server.request.ExtendRequest;
import com.sun.netstorage.mgmt.rrm.server.target.QueueTarget;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

/**
 * This class implements the interface for RRM queue target actions.
 */
public class QueueTargetImpl extends PartialTarget implements QueueTarget {

    /** Cached class object, loaded on first use. */
    static Class queueTargetImplClass;

    private static final Log log = Log.getLog(queueTargetImplClass == null ?
                                              (queueTargetImplClass = loadClass("com.sun.netstorage.mgmt.rrm.server.target.se6920.QueueTargetImpl")) :
                                              queueTargetImplClass);

    /**
     * Queue kind identifiers. The values must stay distinct.
     */
    public static final int ASYNC_WRITE_QUEUE = 1;
    public static final int COMMON_GAL_QUEUE  = 2;

    /** Must use the Target constructor for the Target Wrapper. */
    public QueueTargetImpl(PartialTarget pTarget) {
        super(pTarget);
    } /* end QueueTargetImpl(PartialTarget) */

    /** Must use the Target constructor for the Target Wrapper. */
    public QueueTargetImpl(TargetImpl target) {
        super(target);
    } /* end QueueTargetImpl(TargetImpl) */

    /**
     * Extending a queue is not supported; always returns null.
     */
    public ReplicationQueue extend(ExtendRequest extendRequest, ReplicationQueue replicationQueue) throws RRMException {

        // Always null, whatever the request.
        return (null);

    } /* end extend(ExtendRequest, ReplicationQueue) */

    /**
     * Looks up the storage behind the specified queue; the queue details are not returned, so the result is always null.
     */
    public ReplicationQueue getReplicationQueue(ReplicationQueue replicationQueue) throws RRMException {

        // The group target shares this target's device context.
        GroupTargetImpl groupTarget = new GroupTargetImpl(this);
        new SetTargetImpl(this);
        ReplicationGroupEnt1Interface rge = null;
        String poolId = null;
        // GAL queues are looked up through their consistency group. Others take the queue id as a
        // pool id.
        if (replicationQueue.isGAL()) {
            // The id identifies the consistency group owning the queue
            rge = groupTarget.getGroupByGroupId(replicationQueue.getQueueId());
            // Throws when the group is synchronous or its queue storage cannot be read. The
            // storage itself is discarded.
            getGAL(rge);
        } else {
            // The id is assumed to be the pool_id
            poolId = replicationQueue.getQueueId();
        }

        // Null on every path that does not throw.
        return (null);

    } /* end getReplicationQueue(ReplicationQueue) */

    // Returns the asynchronous queue storage of a group; fails when the group replicates synchronously.

    StorageVolumeEnt1Interface getGAL(ReplicationGroupEnt1Interface rge) throws RRMException {

        StorageVolumeEnt1Interface quorumDisk = null;
        GroupTargetImpl target = new GroupTargetImpl(this);
        // Only asynchronous groups have queue storage. Sync mode is rejected before the device is
        // queried, and an unknown mode throws from isModeSync.
        if (RepConfigTargetImpl.isModeSync(target.getParameters(rge))) {
            RRMException rrme = new RRMException("rrm.bol.mode.not.async.e");
            rrme.logNTrace(getClass());
            throw rrme;
        }
        try {
            // Failures are rethrown with the group WWN as the queue identifier.
            quorumDisk = rge.getAsyncQStorage();

        } catch (ConfigMgmtException e) {
            RRMException rrme = handleCME("rrm.bol.queue.vdisk.retrieval.failed.e", e);
            rrme.addArg("rrm.replication.queue", rge.getGroupWwn());
            rrme.addArg("rrm.hostname", getHostname());
            rrme.logNTrace();
            throw rrme;
        }
        return (quorumDisk);

    } /* end getGAL() */

    /**
     * Loads the named class, reporting a missing class as a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return (Class.forName(className));
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

} /* end QueueTargetImpl class */

// END QueueTargetImpl.java
