/*
 * Read-only view of an array controller: a time value, network addresses, active flag, status
 * code, and Fibre Channel speed and topology codes.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

public interface ControllerInterface extends CoreManagedObjectInterface {
    long getTime();

    String getIpAddress();

    String getGatewayAddress();

    String getNetMask();

    boolean getActive();

    int getStatus();

    int getFcSpeed();

    int getFcTopology();

}
