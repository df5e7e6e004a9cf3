package com.sun.netstorage.mgmt.rrm.data.operation;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.Date;

/**
 * Operations pertaining to the <code>ReplicationSet</code> domain model
 * object.
 */
public class ReplicationSetOperation extends DataStoreOperation {

    /**
     * Retrieve the <code>ReplicationSet</code> object.
     *
     * @param key the <code>ReplicationSet</code> Key.
     */
    public static ReplicationSet getSet(String key)
    throws RRMException
    {
        return (ReplicationSet) getObjectByKey(ReplicationSet.class, key);
    }

    /**
     * Retrieve the peer (for local or remote side) <code>ReplicationSet</code>
     * object for given <code>ReplicationSet</code> object.
     *
     * @param set the <code>ReplicationSet</code> whose peer object is needed.
     */
    public static ReplicationSet getPeerSet(ReplicationSet set)
    throws RRMException
    {

        // The peer key is built from the configuration's peer with the local and remote volume
        // keys swapped, so set A->B looks up B->A. The Date only satisfies the constructor and
        // plays no part in the lookup.
        ReplicationSet peerSet = new ReplicationSet(
                                     set.getReplicationConfiguration()
                                     .getReplicationPeer(),
                                     set.getRemoteVolumeKey(),
                                     set.getLocalVolumeKey(),
                                     new Date());
        // The temporary object is used only for its key; the result is null when no peer set is
        // stored.
        peerSet = getSet(peerSet.getKey());
        return peerSet;
    }
}
