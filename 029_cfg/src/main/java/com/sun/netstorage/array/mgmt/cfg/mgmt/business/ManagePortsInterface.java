/*
 * Marker type for port managers that adds no members to ManagerInterface.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;

public interface ManagePortsInterface
            extends ManagerInterface {
}
