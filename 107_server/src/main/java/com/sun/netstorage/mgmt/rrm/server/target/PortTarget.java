package com.sun.netstorage.mgmt.rrm.server.target;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Port;
import com.sun.netstorage.mgmt.rrm.server.request.PortReplicationRequest;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Provides access to data elements and operations. Implemented by each target to a storage device.
 *
 */
public interface PortTarget {

    /**
     * Gets the latest status for a port.
     *
     * @param   model   The model of the targeted port.
     * @return  The model representing the current state of the targeted port.
     * @throws  RRMException    thrown on errors from this, or a referenced, model or device.
     */
    public Port
        getPort(Port model)
            throws RRMException;


    /**
     * Enables a port for use in data replication.
     *
     * @param   request    The parameters to use on the operation.
     * @param   port       The model of the targeted port.
     * @return  The model representing the current state of the targeted port.
     * @throws  RRMException    thrown on errors from this, or a referenced, model or device.
     */
    public Port
        enablePortForReplication(PortReplicationRequest request, Port port)
            throws RRMException;


}
