/*
 * Marks a domain model that carries one settable ReplicationConfiguration.
 */
package com.sun.netstorage.mgmt.rrm.data.domainmodel;

public interface HasReplicationConfiguration extends DomainModel
{

    public void setReplicationConfiguration(ReplicationConfiguration rc);
    
    public ReplicationConfiguration getReplicationConfiguration();

}
