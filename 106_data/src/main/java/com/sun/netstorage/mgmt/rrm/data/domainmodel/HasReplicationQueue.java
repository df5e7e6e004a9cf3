package com.sun.netstorage.mgmt.rrm.data.domainmodel;

/**
 * A domain model object that holds a ReplicationQueue, set and read here.
 */
public interface HasReplicationQueue extends DomainModel
{
    /** 
     * Sets ReplicationQueue for this object
     * @param replicationQueue
     */
    public void setReplicationQueue(ReplicationQueue replicationQueue);

    /** 
     * Returns ReplicationQueue for this object
     * @return ReplicationQueue
     */
    public ReplicationQueue getReplicationQueue();
    
}
