package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Interface provide methods for managing VDisks
 */

public interface ManageVDisksInterface
    extends CoreManagerInterface, ManagerInterface {

    /**
     * Bring VDisks online
     *
     */
     public MethodCallStatus online(List vdiskKeys)
        throws ConfigMgmtException;

    /**
     * Take VDisks offline
     *
     */
     public MethodCallStatus offline(List vdiskKeys)
        throws ConfigMgmtException;

 /**
  * gets VDiskInterface by key
  */
     public VDiskInterface getByKey(Collection key)
        throws ConfigMgmtException;

    /**
     * Deletes VDisks.
     *
     */

     public MethodCallStatus delete(Collection vdiskKeys)
        throws ConfigMgmtException, ItemNotFoundException;


    /**
     * Get list of VDisks by tray
     */
     public ArrayList getItemsByTray(String tray, String arrayName)
        throws ConfigMgmtException, ItemNotFoundException;


    /**
     * Get list of all VDisks for a system.
     */
     public ArrayList getItemsBySystem()
        throws ConfigMgmtException;


    /**
     * Get list of all VDisks for a storage domain.
     */
     public ArrayList getItemsByStorageDomain(String storageDomainName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Get list of VDisks by pool
     */
     public ArrayList getItemsByStoragePool(String poolName, String arrayName)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Get list of VDisk(s) by volume key
     */

     public ArrayList getItemsByVolume(String volKey) throws
         ConfigMgmtException, ItemNotFoundException;

    /**
     * Get list of VDisks by array name
     */
     public ArrayList getItemsByArray(String arrayName) throws
         ConfigMgmtException, ItemNotFoundException;

    /**
     * Get list of unassigned VDisks
     */

     public ArrayList getUnassignedVDisks() throws
         ConfigMgmtException;

    /**
     * Get the VDisk with the given name
     */

    public VDiskInterface getItemByName(String name)
       throws ConfigMgmtException;


    /**
     * Initializes the manager with the given context and filter.
     */
     public void init(ConfigContext cfgctx, SearchFilter filter)
         throws ConfigMgmtException;

     /**
      * gets external VDisks for the system
      */

     public ArrayList getExternalItemsBySystem()
         throws ConfigMgmtException;


    /**
     * Scope keys for vdisk managers are the common array scope keys.
     */
    interface ScopeValue extends ManagerInterface.ArrayScope {}

    /**
     * FILTER_TRAY adds tray filtering on top of the common search types.
     */
    interface SearchType extends ManagerInterface.CommonSearchTypes {
        public static final String FILTER_TRAY  = "filter-tray";
    }
}
