package com.sun.netstorage.mgmt.rrm.server;

import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.response.Response;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract for the replication manager. Every method must declare RemoteException for RMI
 * to accept the interface.
 */
public interface ReplicationManager
    extends Remote
{
    
    /**
     * Submit a request to the Replication Manager
     *
     * @param req Request to perform
     */
    public Response submit(Request req)
        throws RemoteException;
    
}
