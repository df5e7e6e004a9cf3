/*
 * Declares the vDisk manager contract. Callers can list vDisks by system, storage domain, pool,
 * volume, array or tray, or only the unassigned or external ones. They can look up one vDisk by
 * name, WWN or key collection, and delete by keys. Queries that name a container also throw
 * ItemNotFoundException, while single-item lookups declare only ConfigMgmtException.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;

public interface ManageVDisksInterface extends CoreManagerInterface, ScopingManager {

    public ArrayList getUnassignedVDisks()
        throws ConfigMgmtException;

    public ArrayList getItemsBySystem()
        throws ConfigMgmtException;

    public ArrayList getItemsByStorageDomain(
        String storageDomainName)
        throws ConfigMgmtException,ItemNotFoundException;

    /**
     * A pool is named together with its storage domain, so the same pool name can be resolved
     * within a given domain.
     */
    public ArrayList getItemsByStoragePool(
        String storagePoolName,
        String storageDomainName)
        throws ConfigMgmtException,ItemNotFoundException;

    public ArrayList getItemsByVolume(
        String volumeName)
        throws ConfigMgmtException,ItemNotFoundException;

    /**
     * Returns one VDiskInterface rather than a list. Its throws clause leaves out
     * ItemNotFoundException, unlike the container queries.
     */
    public VDiskInterface getItemByName(
        String name)
        throws ConfigMgmtException;

    public VDiskInterface getItemByWwn(
        String wwn)
        throws ConfigMgmtException;

    public ArrayList getItemsByArray(
        String name)
        throws ConfigMgmtException,ItemNotFoundException;

    /**
     * Takes two identifiers, id and trayId, to select the tray whose vDisks are listed.
     */
    public ArrayList getItemsByTray(
        String id,
        String trayId)
        throws ConfigMgmtException,ItemNotFoundException;

    public ArrayList getExternalItemsBySystem()
        throws ConfigMgmtException;

    public VDiskInterface getByKey(
        Collection keys)
        throws ConfigMgmtException;

    /**
     * Reports the outcome as a MethodCallStatus. It throws ItemNotFoundException when the keys do
     * not resolve.
     */
    public MethodCallStatus delete(
        Collection keys)
        throws ConfigMgmtException, ItemNotFoundException;
}
